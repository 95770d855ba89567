/*
 * Small, fixed-size notice dialog titled Aviso that shows one message in a label placed at
 * absolute coordinates. The message must be set before initialize runs, because the label copies
 * it only when first created; later setMensaje calls change the field but not the visible text.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class MensajeForm extends JDialog {

	private JLabel lblMensaje = null;

	private String mensaje = "";

	public MensajeForm() {
		setMensaje("");
		initialize();
	}

	public MensajeForm(String mensaje) {
		setMensaje(mensaje);
		initialize();
	}

	public MensajeForm(String mensaje, JFrame padre, boolean modal) {
		super(padre, modal);
		setMensaje(mensaje);
		initialize();
		// The dialog is disabled, so it accepts no user input while shown.
		setEnabled(false);
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public void initialize() {
		this.setLayout(null);
		this.setSize(400, 130);
		this.setResizable(false);
		this.setTitle("Aviso");
		this.add(getLblMensaje(), null);
	}

	public JLabel getLblMensaje() {
		if (lblMensaje == null) {
			lblMensaje = new JLabel();
			lblMensaje.setBounds(new Rectangle(13, 7, 400, 51));
			lblMensaje.setText(getMensaje());
		}
		return lblMensaje;
	}

}
