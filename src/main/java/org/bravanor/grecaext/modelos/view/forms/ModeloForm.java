/*
 * Base frame whose helpers show message, yes/no and error dialogs through SwingUtils with this
 * frame as parent, and create an ImprimirDialog owned by it.
 */
package org.bravanor.grecaext.modelos.view.forms;

import javax.swing.JFrame;

import org.bravanor.grecaext.modelos.view.SwingUtils;

public class ModeloForm extends JFrame {
	
	public ModeloForm() {
		super();
	}
	
	public ModeloForm(boolean visible) {
		this();
		setVisible(false);
	}

	public void mostrarDialogoAceptar(String info) {
		SwingUtils.mostrarDialogoAceptar(this, info);
	}
	public int mostrarDialogoSiNo(String info) {
		return SwingUtils.mostrarDialogoSiNo(this, info);
	}
	
	/**
	 * Makes the same SwingUtils.mostrarDialogo call as mostrarDialogo, so both return the same
	 * kind of option code.
	 */
	public int mostrarDialogoSiNoCancelar(String info) {
		return SwingUtils.mostrarDialogo(this, info);
	}
	
	public int mostrarDialogo(String info) {
		return SwingUtils.mostrarDialogo(this, info);
	}

	public void mostrarDialogoError(String info) {
		SwingUtils.mostrarDialogoError(this, info);
	}
	public ImprimirDialog mostrarDialogoImpresion() {
		ImprimirDialog id = new ImprimirDialog(this);
		return id;
	}
}
