/*
 * Creates two-way links between Swing fields and JGoodies ValueModels. For text fields, bind
 * installs the given Document and attaches an Enlace, which copies the value into the text and the
 * text back into the value, either on every edit or only on a permanent loss of focus. The Enlace
 * is stored as a client property of the field, keyed by its class, so each field carries at most
 * one. removeComponentPropertyHandler detaches it together with any JGoodies handler. Check boxes
 * go straight to the JGoodies binding.
 */
package org.bravanor.grecaext.modelos.view;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import com.jgoodies.binding.value.ValueModel;

/**
 * Vinculación de los campos de las pantallas con las propiedades de los datos. Un campo de texto
 * se vincula con su propio documento (TamMaximo, TamMaximoNumerico), y vincularlo otra vez suelta
 * la vinculación anterior, de modo que los datos de antes ya no reciben lo que se escribe en él.
 */
public final class Bindings {

	private Bindings() {
	}

	/**
	 * Instala el documento en el campo y vincula su texto con el valor: el texto sigue al valor y
	 * el valor al texto, al escribir o, si commitOnFocusLost, al perder el campo el foco.
	 */
	public static void bind(JTextField campo, ValueModel valor, Document documento, boolean commitOnFocusLost) {
		// The old link must be released before the document is replaced, because it listens on the
		// old document and the old value. The new Enlace then captures the document that was just
		// installed.
		removeComponentPropertyHandler(campo);
		campo.setDocument(documento);
		campo.putClientProperty(Enlace.class, new Enlace(campo, valor, commitOnFocusLost));
	}

	public static void bind(JTextField campo, ValueModel valor) {
		// Keeps the field's current document and commits on every edit.
		bind(campo, valor, campo.getDocument(), false);
	}

	public static void bind(JCheckBox checkBox, ValueModel valor) {
		com.jgoodies.binding.adapter.Bindings.bind(checkBox, valor);
	}

	/**
	 * Suelta la vinculación del componente con sus datos.
	 */
	public static void removeComponentPropertyHandler(JComponent componente) {
		Object enlace = componente.getClientProperty(Enlace.class);
		if (enlace != null) {
			((Enlace) enlace).soltar();
			componente.putClientProperty(Enlace.class, null);
		}
		com.jgoodies.binding.adapter.Bindings.removeComponentPropertyHandler(componente);
	}

	/**
	 * Los oyentes que unen un campo de texto con un valor.
	 */
	private static final class Enlace extends FocusAdapter implements DocumentListener, PropertyChangeListener {
		private final JTextField campo;
		private final Document documento;
		private final ValueModel valor;
		private final boolean commitOnFocusLost;
		/**
		 * Guard that is set while this link writes to either side. setText raises document events
		 * and setValue raises a value change, and the guard makes the link ignore these echoes
		 * instead of sending them straight back.
		 */
		private boolean actualizando;

		Enlace(JTextField campo, ValueModel valor, boolean commitOnFocusLost) {
			this.campo = campo;
			this.documento = campo.getDocument();
			this.valor = valor;
			this.commitOnFocusLost = commitOnFocusLost;
			// The value is shown before any listener is added, so the initial text never reaches
			// the value; a null value shows as an empty field.
			mostrarValor();
			documento.addDocumentListener(this);
			valor.addValueChangeListener(this);
			if (commitOnFocusLost) {
				campo.addFocusListener(this);
			}
		}

		void soltar() {
			documento.removeDocumentListener(this);
			valor.removeValueChangeListener(this);
			campo.removeFocusListener(this);
		}

		private void mostrarValor() {
			actualizando = true;
			try {
				Object v = valor.getValue();
				campo.setText(v == null ? "" : v.toString());
			} finally {
				actualizando = false;
			}
		}

		private void guardarTexto() {
			actualizando = true;
			try {
				// The value always receives the text as a String, whatever type it held before.
				valor.setValue(campo.getText());
			} finally {
				actualizando = false;
			}
		}

		public void propertyChange(PropertyChangeEvent evt) {
			if (!actualizando) {
				mostrarValor();
			}
		}

		public void insertUpdate(DocumentEvent e) {
			// With commitOnFocusLost, typing only changes the text; the value is updated in
			// focusLost.
			if (!actualizando && !commitOnFocusLost) {
				guardarTexto();
			}
		}

		public void removeUpdate(DocumentEvent e) {
			insertUpdate(e);
		}

		public void changedUpdate(DocumentEvent e) {
			insertUpdate(e);
		}

		public void focusLost(FocusEvent e) {
			// Temporary focus losses, such as switching to another window, don't commit.
			if (!e.isTemporary()) {
				guardarTexto();
			}
		}
	}
}
