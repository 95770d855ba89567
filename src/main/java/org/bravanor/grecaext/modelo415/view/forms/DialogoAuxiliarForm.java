/*
 * Shows a small message dialog with an icon and text taken from a DialogoAuxiliarModel, and
 * records which of the two inherited buttons closed it. The constructors hand the model to
 * AuxiliarForm, build the message label from it, and register one listener that writes aceptar
 * into the model and hides the dialog. A caller therefore reads the answer from getModeloDatos()
 * after setVisible(true) returns, as GenerarPresentacion415Form does. The full constructor also
 * installs a focus policy that cycles between the principal and auxiliary buttons.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.bravanor.grecaext.modelo415.view.forms.models.DialogoAuxiliarModel;

public class DialogoAuxiliarForm extends AuxiliarForm {
	private JLabel lblMensaje = null;
	/**
	 * Static, so a size given to the three-argument constructor also becomes the size of later
	 * instances built with the shorter constructors, until a button press resets it to 400 by 130.
	 */
	private static int hSize = 400;
	private static int vSize = 130;

	private DialogoAuxiliarModel modeloDatos = null;

	public DialogoAuxiliarForm() {		

		super(new DialogoAuxiliarModel(),hSize,vSize);
		setModeloDatos(new DialogoAuxiliarModel());
		addListenerBotones();

		initialize();
	}

	public DialogoAuxiliarForm(DialogoAuxiliarModel modeloDatos) {

		this(modeloDatos, hSize, vSize);
	}

	public DialogoAuxiliarForm(DialogoAuxiliarModel modeloDatos, int hSize, int vSize) {

		super(modeloDatos,hSize,vSize);

		this.hSize=hSize;
		this.vSize=vSize;
		// The model must be stored before initialize(), which reads its icon and text.
		setModeloDatos(modeloDatos);

		initialize();

		addListenerBotones();

		// Tab and Shift+Tab are routed to obtenerComponenteAfter/Before, and initial focus to the
		// principal button; first and last component queries return null.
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
	public DialogoAuxiliarModel getModeloDatos() {				
		return modeloDatos;
	}
	public void setModeloDatos(DialogoAuxiliarModel modeloDatos) {							
		super.setModeloDatos(modeloDatos);
		this.modeloDatos =modeloDatos;				
	}		

	private void initialize() {				
		// Picks the title by comparing the model's icon path by reference (==) against two literal
		// paths; any other value leaves the title empty.
		if(modeloDatos.getIcono() == "/org/bravanor/grecaext/modelos/view/imgs/ErrorAviso2.gif")
			this.setTitle("Aviso");
		else if (modeloDatos.getIcono() == "/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif")
			this.setTitle("Error");
		else
			this.setTitle("");

		this.setSize(new Dimension(hSize, vSize));
		this.setLocation(new Point(0, 0));

		// getLblMensaje builds the label only on its first call, so later changes to the model's
		// text or icon are not reflected.
		getContentPane().add(getLblMensaje());	
	}
	

	public JLabel getLblMensaje() {
		if (lblMensaje == null) {
			
			lblMensaje = new JLabel();
			// Fixed bounds 400 wide from x 13; top vertical alignment makes multi-line HTML text
			// start at the top and grow downward.
			lblMensaje.setBounds(new Rectangle(13, 7, 400, 100));
			lblMensaje.setVerticalAlignment(SwingConstants.TOP);
			lblMensaje.setText(modeloDatos.getTexto());
		
			// The icon path is resolved with Class.getResource; the leading slash makes it
			// absolute from the classpath root.
			lblMensaje.setIcon(new ImageIcon(getClass()
					.getResource(modeloDatos.getIcono())));
		}
		return lblMensaje;
	}

	
	public Component obtenerComponenteAfter(Component componente)
	{	
		// Tab order is a two-step cycle, principal to auxiliary and back; any other component
		// yields null.
		if(componente.equals(this.getButtonPrincipal()))
			return this.getButtonAuxiliar();
		
		if(componente.equals(this.getButtonAuxiliar()))
			return this.getButtonPrincipal();
		
		return null;
	}
	public Component obtenerComponenteBefore(Component componente)
	{		
		if(componente.equals(this.getButtonAuxiliar()))
			return this.getButtonPrincipal();

		if(componente.equals(this.getButtonPrincipal()))
			return this.getButtonAuxiliar();

		return null;
	}
	public Component obtenerComponenteDefault()
	{		
		return this.getButtonPrincipal();
	}
	private void addListenerBotones(){



		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Buttons are told apart by component name, ignoring case; a source with any other
				// name leaves the dialog open and the model unchanged.
				JComponent com = (JComponent) e.getSource();
				String nombre = com.getName();

				if (nombre.equalsIgnoreCase("botonPrincipal")) {
					
					modeloDatos.setAceptar(true);
					// Restores the shared default size so a custom size from one dialog does not
					// carry over to the next.
					hSize = 400;
	    			vSize = 130;					
					DialogoAuxiliarForm.this.setVisible(false);
				}
				else
					if (nombre.equalsIgnoreCase("botonAuxiliar")){
						
						 modeloDatos.setAceptar(false);
						 hSize = 400;
				    	 vSize = 130;					
						 DialogoAuxiliarForm.this.setVisible(false);
					}

			}
		};


		super.addListenerBotones(actionListener);

	}	
	
}
