/*
 * Shows an import window that asks for one data file, built on AuxiliarForm, with a file-selection
 * panel added to the inherited main and auxiliary buttons. The full constructor sets the model,
 * lays out the window, registers a button listener and installs a focus policy that cycles through
 * the browse button and the two inherited buttons. Pressing the main button copies the chosen file
 * name into the model's file-selection model, and the window closes only when that name is not
 * empty. The auxiliary button marks the model as not accepted and hides the window, so the model
 * from getModeloDatos carries the outcome.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.view.SwingUtils;
import org.bravanor.grecaext.modelos.view.forms.models.DialogoAuxiliarModel;
import org.bravanor.grecaext.modelos.view.forms.models.ImportarModel;
import org.bravanor.grecaext.modelos.view.panels.SeleccionarFicheroPanel;

public class ImportarForm extends AuxiliarForm {

	private SeleccionarFicheroPanel seleccionarFicheroPanel = null;
	/**
	 * Owner frame, used only to centre the error dialog that appears when no file is chosen.
	 */
	private JFrame padre = null;	

	private static final int hSize = 530;
	private static final int vSize = 170;
	/**
	 * Window height actually used; the panel's vertical position is computed from it, so it must
	 * be set before initialize runs.
	 */
	private int vNewSize = 0;

	
	/**
	 * Typed copy of the model that is also handed to the superclass, so getModeloDatos can return
	 * ImportarModel without a cast.
	 */
	private ImportarModel modeloDatos; 
	/**
	 * This is the default constructor
	 */
	public ImportarForm() {
		// Keeps the default height of 170; this constructor registers no button listener and sets
		// no focus policy.
		super(new ImportarModel(),hSize,vSize);
		vNewSize = vSize;
		setModeloDatos( new ImportarModel());
		initialize();
	}
	
	public JFrame getPadre() {
		return padre;
	}
	
	public void setPadre(JFrame padre) {
		this.padre = padre;
	}
	
	public ImportarForm(JFrame padre, ImportarModel modeloDatos, int vNewSize) {
		super(modeloDatos,hSize,vNewSize);
		// vNewSize is stored before initialize, which sizes the window and positions the panel
		// from it.
		this.vNewSize = vNewSize;
		
		setModeloDatos(modeloDatos);
		setPadre(padre);
		
		initialize();
		
		addListenerBotones();
		
		// Focus moves only among the browse button and the two inherited buttons; first and last
		// return null, and the default component is the browse button.
		setFocusTraversalPolicy( new FocusTraversalPolicy() {
			
			public Component getComponentAfter(Container focusCycleRoot,
					Component aComponent) {
				return obtenerComponenteAfter(aComponent);
			}
			
			public Component getComponentBefore(Container focusCycleRoot,
					Component aComponent) {
				return obtenerComponenteBefore(aComponent);
			}
			
			public Component getFirstComponent(Container focusCycleRoot) {				
				return null;
			}
			
			public Component getLastComponent(Container focusCycleRoot) {				
				return null;
			}
			
			public Component getDefaultComponent(Container focusCycleRoot) {
				return obtenerComponenteDefault();
			}
		});
		
	}
	
	public ImportarForm(JFrame padre, ImportarModel modeloDatos) {
		// Tamaño por defecto
		this(padre, modeloDatos, vSize);		
	}
	
	
	/* (sin Javadoc)
	 * @see org.bravanor.grecaext.modelos.view.forms.AuxiliarForm#getModeloDatos()
	 */
	@Override
	public ImportarModel getModeloDatos() {
		return modeloDatos;
	}
	
	public void setModeloDatos(ImportarModel modeloDatos ) {
		super.setModeloDatos(modeloDatos);
		this.modeloDatos = modeloDatos;
		
	}
	
	private void initialize() {
		setTitle("Importar");
		// Width is the literal 530, the same value as hSize, while the height follows vNewSize.
		setSize(new Dimension(530, vNewSize));
		setLocation(new Point(0,0));
		
		getContentPane().add(getSeleccionarFicheroPanel());
		
	}

	protected SeleccionarFicheroPanel getSeleccionarFicheroPanel() {
		if (seleccionarFicheroPanel == null) {
			seleccionarFicheroPanel = new SeleccionarFicheroPanel();
			// The panel's top sits 151 pixels above the window's bottom edge: with the default 170
			// it lands at y = 170 - 44 - 107 = 19, and a height below 151 would give a negative y.
			seleccionarFicheroPanel.setBounds(new Rectangle(6, vNewSize - 44 - 107, 510, 43));
			
			seleccionarFicheroPanel.setNombreArchivo(false);
			
		}
		return seleccionarFicheroPanel;
	}	
	
	public Component obtenerComponenteAfter(Component componente) {
		
		// Forward cycle: Examinar, then the main button, then the auxiliary button, then back to
		// Examinar; any other component returns null.
		if(componente.equals(getSeleccionarFicheroPanel().getButtonExaminar()))
			return getButtonPrincipal();
		else if (componente.equals(getButtonPrincipal()))
			return getButtonAuxiliar();
		else if(componente.equals(getButtonAuxiliar())){ 
			return getSeleccionarFicheroPanel().getButtonExaminar();
		}
		
		return null;
	}

	public Component obtenerComponenteBefore(Component componente) {
		// Reverse of the forward cycle in obtenerComponenteAfter.
		if(componente.equals(getButtonAuxiliar())){ 
			return getButtonPrincipal(); 
		}
		else if (componente.equals(getButtonPrincipal())) { 
			return getSeleccionarFicheroPanel().getButtonExaminar();  
		}		
		else if(componente.equals(getSeleccionarFicheroPanel().getButtonExaminar())) 
			 return getButtonAuxiliar();				
		return null;
	}	
	
	public  Component obtenerComponenteDefault() {
		return getSeleccionarFicheroPanel().getButtonExaminar();
	}	
		
	private void addListenerBotones() {
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Dispatches on the source component's name, compared ignoring case; a source with
				// no name makes equalsIgnoreCase be called on null and throw.
				JComponent component = (JComponent) e.getSource();
				String nombre = component.getName();

				if (nombre.equalsIgnoreCase("BotonPrincipal")) {

					// The file name is stored and aceptar is set to true before the emptiness
					// check, so after an empty attempt the model already holds aceptar true and an
					// empty name while the window stays open.
					modeloDatos.getSeleccionarFicheroModel().setArchivo(
							seleccionarFicheroPanel.getNombreFichero());
					modeloDatos.setAceptar(true);
					
					if(!StringUtils.isEmpty(seleccionarFicheroPanel.getNombreFichero()))
						setVisible(false);
					else{						
						// For an empty or null name, an error dialog is centred on padre and
						// shown, and the import window stays visible so a file can still be
						// picked.
						DialogoAuxiliarModel aceptarCancelarModel = new DialogoAuxiliarModel(
								"/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif",
								"<html>Debe seleccionar la ubicación y el nombre del fichero <br>del fichero que contiene los datos.", // texto
								"Aceptar", "");

						DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(aceptarCancelarModel);
						SwingUtils.centrar(padre, dialogo);
						dialogo.setVisible(true);
						aceptarCancelarModel =dialogo.getModeloDatos();						
					}
					
						
				} else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
					// Cancel path: aceptar false distinguishes it from a confirmed import.
					modeloDatos.setAceptar(false);
					setVisible(false);
				} 
				
			}
		};
		// The superclass's addListenerBotones receives the listener; which buttons it is attached
		// to is decided there.
		super.addListenerBotones(actionListener);
	}	
}
