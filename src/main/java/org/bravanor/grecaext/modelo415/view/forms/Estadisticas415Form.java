/*
 * Presents import statistics and the related error list in a modal dialog owned by the given
 * frame. The constructor stores the model and errors, then initialize builds an
 * Estadisticas415Panel from them, installs a content pane holding two absolutely positioned
 * buttons, adds the panel and wires one listener shared by both buttons. Pressing Aceptar only
 * hides the dialog; the error-list button is created hidden.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.view.forms.models.Estadistica415Model;
import org.bravanor.grecaext.modelo415.view.panels.Estadisticas415Panel;



public class Estadisticas415Form extends JDialog {

	
	private JPanel jContentPane = null;
	
	private Estadisticas415Panel estadistica415Panel = null;
	private Estadistica415Model estadistica415 = null;
	/**
	 * Set to false in initialize; the button listener does not change it.
	 */
	private Boolean Aceptar = null;
	List<Err> errores = null;
	
	private JButton btnListaErrores = null;
	private JButton btnAceptar = null;

	public Estadisticas415Form(Estadistica415Model estadistica415,  List<Err> errores, JFrame padre) {
		super(padre);
		this.estadistica415 = estadistica415;
		this.errores = errores;
		initialize();
	}
	
	

	private void initialize() {
		estadistica415Panel = new Estadisticas415Panel(estadistica415,errores);
		this.setSize(648, 589);
		this.setTitle("Estadísticas de importación");
		this.setModal(true);		
		// The content pane is replaced before add(), because JDialog.add forwards to the current
		// content pane, so the statistics panel lands in the same null-layout pane as the buttons.
		this.setContentPane(getJContentPane());


		setAceptar(false);		
		this.add(estadistica415Panel);
	
	
		
	

		this.addListenerBotones();
		
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// Null layout: each child needs explicit bounds, as both buttons get below.
			jContentPane.setLayout(null);
			jContentPane.add(getBtnListaErrores(), null);
			jContentPane.add(getBtnAceptar(), null);
		}
		return jContentPane;
	}

	public Estadistica415Model getEstadistica415() {
		return estadistica415;
	}

	public void setEstadistica415(Estadistica415Model estadistica415) {
		this.estadistica415 = estadistica415;
	}

	public Boolean getAceptar() {
		return Aceptar;
	}

	public void setAceptar(Boolean aceptar) {
		Aceptar = aceptar;
	}

	
	private JButton getBtnListaErrores() {
		if (btnListaErrores == null) {
			
			
		
			btnListaErrores = new JButton();
			
			btnListaErrores.setVisible(false);			
			btnListaErrores.setName("ListaErrores");						
			btnListaErrores.setBounds(new Rectangle(256, 471, 126, 27));
			
		}
		return btnListaErrores;
	}
	private JButton getBtnAceptar() {
		if (btnAceptar == null) {
			
			btnAceptar = new JButton();						
			btnAceptar.setName("Aceptar");								
			// Placed at 493,527 with size 126 by 27, toward the lower right of the 648 by 589
			// dialog.
			btnAceptar.setLocation(new Point(493, 527));
			btnAceptar.setSize(new Dimension(126, 27));
			btnAceptar.setText("Aceptar");
		}
		return btnAceptar;
	}
	
	private void addListenerBotones(){

		ActionListener actionListener = new ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent e){
				
				// The shared listener distinguishes the buttons by component name, ignoring case.
				JComponent com = (JComponent)e.getSource();
				String nombre = com.getName();
	
				if (nombre.equalsIgnoreCase("ListaErrores")){
					
				}
				else
				if (nombre.equalsIgnoreCase("Aceptar")){
					
					Estadisticas415Form.this.setVisible(false);
                                                                          	
				}
			}
		};

		this.getBtnAceptar().addActionListener(actionListener);
		this.getBtnListaErrores().addActionListener(actionListener);
	
	}

	
	
	


}
