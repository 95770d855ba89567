/*
 * Asks where to write the presentation file and whether the official printed forms should be
 * opened or saved to a chosen document, and reports the choice through a
 * GenerarPresentacion415Model. The two-argument constructor stores the model and parent frame,
 * lays out a file panel, a note label and a printed-forms panel at fixed positions, then installs
 * a button listener and a focus policy; the no-argument constructor only builds the layout. On the
 * principal button the panels' values are copied into the model and validated. A failed check
 * shows an error DialogoAuxiliarForm centred on the parent and keeps this form open; otherwise the
 * form is hidden with aceptar true.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.forms.models.DialogoAuxiliarModel;
import org.bravanor.grecaext.modelo415.view.forms.models.GenerarPresentacion415Model;
import org.bravanor.grecaext.modelo415.view.panels.SeleccionarFicheroPanel;
import org.bravanor.grecaext.modelo415.view.panels.SeleccionarImpresoPanel;

public class GenerarPresentacion415Form extends AuxiliarForm {
	private JLabel lblObligatoriedad = null;
	private SeleccionarFicheroPanel seleccionarFicheroPanel = null;
		
	private SeleccionarImpresoPanel seleccionarImpresoPanel = null;
	
	/**
	 * Frame on which the validation error dialogs are centred.
	 */
	private JFrame padre = null;
	
	/**
	 * Fixed size 530 by 300, passed to AuxiliarForm and applied again in initialize.
	 */
	private static final int hSize = 530;
	private static final int vSize = 300;

	private GenerarPresentacion415Model modeloDatos = null;

	public GenerarPresentacion415Form() {	
		super(new GenerarPresentacion415Model(),hSize,vSize);
        setModeloDatos(new GenerarPresentacion415Model());
		initialize();
		
	}

	public JFrame getPadre() {
		return this.padre;
	}
	public void setPadre(JFrame padre) {
		this.padre = padre;
	}

	public GenerarPresentacion415Form(JFrame padre, GenerarPresentacion415Model modeloDatos) {

		super(modeloDatos,hSize,vSize);

		setModeloDatos(modeloDatos);
		this.setPadre(padre);			
		initialize();

		addListenerBotones();		
			
		setFocusTraversalPolicy(new java.awt.FocusTraversalPolicy() {   
													
			public java.awt.Component getComponentAfter(java.awt.Container focusCycleRoot, java.awt.Component component)                                                                   
			{								
				return obtenerComponenteAfter(component);
			}                                                                   

			public java.awt.Component getComponentBefore(java.awt.Container focusCycleRoot, java.awt.Component component)                                                                    
			{                                                                                        
				return obtenerComponenteBefore(component);
			}                                                                      

			public java.awt.Component getFirstComponent(java.awt.Container focusCycleRoot)                                                                   
			{		

				return null;
			}                                                                    

			public java.awt.Component getLastComponent(java.awt.Container focusCycleRoot)                                                                  
			{		

				return null;
			}                                                                   

			public java.awt.Component getDefaultComponent(java.awt.Container focusCycleRoot)                                                                      
			{		

				return obtenerComponenteDefault();

			}                                                               
		});

	}
	@Override
	public GenerarPresentacion415Model getModeloDatos() {				
		return modeloDatos;
	}
	public void setModeloDatos(GenerarPresentacion415Model modeloDatos) {							
		super.setModeloDatos(modeloDatos);
		this.modeloDatos =modeloDatos;				
	}	
	
	private void initialize() {

		this.setTitle("Generar presentación oficial");

		this.setSize(new Dimension(hSize, vSize));

		this.setLocation(new Point(0, 0));

		
		// Components are stacked by hand: the file panel spans y 9 to 57, the note y 60 to 78, and
		// the printed-forms panel y 82 to 215.
		getContentPane().add(getLblObligatoriedad(), null);
		getContentPane().add(getSeleccionarFicheroPanel(), null);
		getContentPane().add(getSeleccionarImpresoPanel(), null);
		
	}
	
	private JLabel getLblObligatoriedad() {
		if(lblObligatoriedad == null) {
			lblObligatoriedad = new JLabel();
			// Explains the (*) marker in the file panel's border title.
			lblObligatoriedad.setText("(*) Obligatorio únicamente en caso de presentación colectiva o individual de más de 25 declarados.");
			lblObligatoriedad.setFont(new Font("Tahoma", Font.PLAIN, 10));
			lblObligatoriedad.setLocation(new Point(8, 60));
			lblObligatoriedad.setSize(new Dimension(500, 18));
		}
		return lblObligatoriedad;
	}

	private SeleccionarImpresoPanel getSeleccionarImpresoPanel() {
		if(seleccionarImpresoPanel == null) {
			seleccionarImpresoPanel = new SeleccionarImpresoPanel();
			seleccionarImpresoPanel.setBorder(BorderFactory.createTitledBorder(null, "Impresos oficiales", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11), Color.black));
			seleccionarImpresoPanel.setBounds(new Rectangle(8, 82, 509, 133));
		}
		return seleccionarImpresoPanel;
	}

	private SeleccionarFicheroPanel getSeleccionarFicheroPanel() {
		if(seleccionarFicheroPanel == null) {
			seleccionarFicheroPanel = new SeleccionarFicheroPanel();
			seleccionarFicheroPanel.setBorder(BorderFactory.createTitledBorder(null, "Fichero para presentación en soporte (*)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11), Color.black));
			seleccionarFicheroPanel.setSize(new Dimension(509, 48));
			seleccionarFicheroPanel.setLocation(new Point(8, 9));
			seleccionarFicheroPanel.setNombreArchivo(true);
		}
		return seleccionarFicheroPanel;
	}

	/**
	 * Tab cycle over six controls: file Examinar, Abrir, Guardar, printed-forms Examinar,
	 * principal, auxiliary, then back to the file Examinar; any other component yields null.
	 */
	public Component obtenerComponenteAfter(Component componente)
	{	
		if(componente.equals(this.getSeleccionarFicheroPanel().getButtonExaminar()))
			
			return this.getSeleccionarImpresoPanel().getRadioButtonAbrir();
		
		if(componente.equals(this.getSeleccionarImpresoPanel().getRadioButtonAbrir()))
			return this.getSeleccionarImpresoPanel().getRadioButtonGuardar();		
		

		if(componente.equals(this.getSeleccionarImpresoPanel().getRadioButtonGuardar()))
			return this.getSeleccionarImpresoPanel().getSeleccionarFicheroPanel().getButtonExaminar();		
		
		if(componente.equals(this.getSeleccionarImpresoPanel().getSeleccionarFicheroPanel().getButtonExaminar()))
			return this.getButtonPrincipal();

		if(componente.equals(this.getButtonPrincipal()))
			return this.getButtonAuxiliar();
		
		if(componente.equals(this.getButtonAuxiliar()))
			return this.getSeleccionarFicheroPanel().getButtonExaminar();
		
		return null;
	}
	/**
	 * Walks the same six-step cycle in reverse, so Shift+Tab from the file Examinar wraps to the
	 * auxiliary button.
	 */
	public Component obtenerComponenteBefore(Component componente)
	{		
		if(componente.equals(this.getButtonAuxiliar()))
			return this.getButtonPrincipal();

		
		if(componente.equals(this.getButtonPrincipal()))
			return this.getSeleccionarImpresoPanel().getSeleccionarFicheroPanel().getButtonExaminar();		
		
		if(componente.equals(this.getSeleccionarImpresoPanel().getSeleccionarFicheroPanel().getButtonExaminar()))
			return this.getSeleccionarImpresoPanel().getRadioButtonGuardar();
		
		if(componente.equals(this.getSeleccionarImpresoPanel().getRadioButtonGuardar()))
			return this.getSeleccionarImpresoPanel().getRadioButtonAbrir();		
		
		if(componente.equals(this.getSeleccionarImpresoPanel().getRadioButtonAbrir()))
			return this.getSeleccionarFicheroPanel().getButtonExaminar();		
		
		
		if(componente.equals(this.getSeleccionarFicheroPanel().getButtonExaminar()))
			return this.getButtonAuxiliar();
		
		return null;
	}
	/**
	 * Initial focus goes to the first control of the Tab cycle.
	 */
	public Component obtenerComponenteDefault()
	{		
		return this.getSeleccionarFicheroPanel().getButtonExaminar();
	}

	private void addListenerBotones(){



		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				// Buttons are told apart by component name, ignoring case; the listener is
				// attached through AuxiliarForm.addListenerBotones.
				JComponent com = (JComponent) e.getSource();
				String nombre = com.getName();

				if (nombre.equalsIgnoreCase("BotonPrincipal")) {	
					// Panel values are written to the model before validation, so the model holds
					// the user's entries even when the form stays open after an error.
					modeloDatos.getSeleccionarFicheroModel().setArchivo(GenerarPresentacion415Form.this.seleccionarFicheroPanel.getNombreFichero());
					modeloDatos.getSeleccionarImpresoModel().setAbrir(GenerarPresentacion415Form.this.seleccionarImpresoPanel.isSeleccionadoRadAbrir());
					modeloDatos.getSeleccionarImpresoModel().setArchivo(GenerarPresentacion415Form.this.seleccionarImpresoPanel.getSeleccionarFicheroPanel().getNombreFichero());					
					
					modeloDatos.setAceptar(true);
					
					DialogoAuxiliarModel aceptarCancelarModel = null;
										
					// && binds tighter than ||, so this reads as (file name empty and file
					// mandatory) or (forms document name empty and Abrir not selected);
					// StringUtils.isEmpty treats null and "" alike. Example: file not mandatory,
					// Guardar chosen with no document name gives false || true, so an error is
					// shown.
					if(StringUtils.isEmpty(GenerarPresentacion415Form.this.seleccionarFicheroPanel.getNombreFichero()) && modeloDatos.isFicheroObligatorio()
					    || (StringUtils.isEmpty(GenerarPresentacion415Form.this.seleccionarImpresoPanel.getSeleccionarFicheroPanel().getNombreFichero())) && !GenerarPresentacion415Form.this.seleccionarImpresoPanel.isSeleccionadoRadAbrir()){
						// The file check is repeated only to choose the message; when both
						// conditions fail, just the missing-file message appears.
						if(StringUtils.isEmpty(GenerarPresentacion415Form.this.seleccionarFicheroPanel.getNombreFichero()) && modeloDatos.isFicheroObligatorio()){
							aceptarCancelarModel = new DialogoAuxiliarModel("/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif", 
							        "<html>Debe seleccionar una ubicación para el <br>fichero del soporte.", "Aceptar", "");	
							// The error dialog is centred on padre before being shown; its
							// returned model is read back after setVisible returns.
							DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(aceptarCancelarModel);
							SwingUtils415.centrar(padre, dialogo);
							dialogo.setVisible(true);
							aceptarCancelarModel = dialogo.getModeloDatos();
						}	
						else{
							aceptarCancelarModel = new DialogoAuxiliarModel("/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif", 
									"<html>Si utiliza la opción 'Guardar' debe seleccionar una ubicación y <br>un nombre para el documento que contiene los impresos.", "Aceptar", "");	
							DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(aceptarCancelarModel);
							SwingUtils415.centrar(padre, dialogo);
							dialogo.setVisible(true);
							aceptarCancelarModel = dialogo.getModeloDatos();
						}
					}
					else {
	
						// Validation passed: hiding the form hands control back to whoever showed
						// it, with aceptar already true.
						GenerarPresentacion415Form.this.setVisible(false);
								
}
				}			

			

				else
					if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
						// Cancel path: aceptar becomes false and the form hides; the model keeps
						// whatever a previous principal press copied into it.
						modeloDatos.setAceptar(false);
						GenerarPresentacion415Form.this.setVisible(false);
					}

			}
		};


		super.addListenerBotones(actionListener);

	}
	
	
}
