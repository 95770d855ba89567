package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.bravanor.grecaext.modelos.view.forms.models.AuxiliarModel;

/**
 * Base modal dialog with two buttons along the bottom. Subclasses add their content and one
 * listener that tells the buttons apart by name.
 */
public class AuxiliarForm extends JDialog {

	// Componentes propios del frame del componente.
	private JButton btnPrincipal = null;

	private JButton btnAuxiliar = null;

	// Variables de tamaño del componente.
	private int hSize;

	private int vSize;

	// Modelo de datos.
	private AuxiliarModel modeloDatos = null;

	/**
	 * hSize and vSize stay 0 here, so the dialog and the button bounds are computed from a zero
	 * size.
	 */
	public AuxiliarForm() {
		setModeloDatos(new AuxiliarModel());
		initialize();
	}

	public AuxiliarForm(AuxiliarModel auxModelo, int hSize, int vSize) {
		super();
		this.hSize = hSize;
		this.vSize = vSize;
		setModeloDatos(auxModelo);
		initialize();
	}

	protected void setModeloDatos(AuxiliarModel modeloDatos) {
		this.modeloDatos = modeloDatos;
	}

	protected AuxiliarModel getModeloDatos() {
		return modeloDatos;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// JDialog forwards setLayout to the content pane, so every child needs explicit bounds.
		this.setLayout(null);
		this.setSize(hSize, vSize);
		this.setResizable(false);
		this.getContentPane().add(getBtnPrincipal(), null);
		this.getContentPane().add(getBtnAuxiliar(), null);
		this.setModal(true);
	}

	/**
	 * This method initializes botonPrincipal
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnPrincipal() {
		if (btnPrincipal == null) {
			btnPrincipal = new JButton();
			// Both button texts must be non-null, since they are compared with equals. An empty
			// text hides its button.
			btnPrincipal.setText(modeloDatos.getTextoBotonPrincipal());
			btnPrincipal.setName("BotonPrincipal");
			// Si el boton auxiliar NO tiene textoBoton, el boton principal debe aparecer
			// centrado.
			if (modeloDatos.getTextoBotonAuxiliar().equals("")) {
				// With hSize 400, a lone button spans x 156 to 245. With both, Principal spans 101
				// to 190 and Auxiliar 210 to 299, a 20 px gap centred on 200. y is vSize - 70, for
				// example 60 when vSize is 130.
				btnPrincipal.setBounds(new Rectangle(hSize / 2 - 44, vSize - 70, 89, 29));
			} else {
				// Si el boton auxiliar tiene textoBoton, el boton principal debe aparecer a su
				// izquierda.
				btnPrincipal.setBounds(new Rectangle(hSize / 2 - 10 - 89, vSize - 70, 89, 29));
			}
			if (modeloDatos.getTextoBotonPrincipal().equals("")) {
				btnPrincipal.setVisible(false);
			}
		}
		return btnPrincipal;
	}

	/**
	 * This method initializes botonAuxiliar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnAuxiliar() {
		if (btnAuxiliar == null) {
			btnAuxiliar = new JButton();
			btnAuxiliar.setText(modeloDatos.getTextoBotonAuxiliar());
			btnAuxiliar.setName("BotonAuxiliar");
			btnAuxiliar.setBounds(new Rectangle(hSize / 2 + 10, vSize - 70, 89, 29));
			if (modeloDatos.getTextoBotonAuxiliar().equals("")) {
				btnAuxiliar.setVisible(false);
			}
		}
		return btnAuxiliar;
	}

	protected JButton getButtonPrincipal() {
		return getBtnPrincipal();
	}

	protected JButton getButtonAuxiliar() {
		return getBtnAuxiliar();
	}

	// Nombres con los que los paneles 415 llaman al boton de accion (principal) y al fijo (auxiliar).
	protected JButton getBotonCambiante() {
		return getBtnPrincipal();
	}

	protected JButton getBotonFijo() {
		return getBtnAuxiliar();
	}

	/**
	 * The buttons must already exist, as initialize builds them. A null listener is ignored.
	 */
	protected void addListenerBotones(ActionListener actionListener) {
		if (actionListener != null) {
			btnPrincipal.addActionListener(actionListener);
			btnAuxiliar.addActionListener(actionListener);
		}
	}

	/**
	 * Removes every listener, including those added by subclasses.
	 */
	protected void deleteListenerBotones() {
		// Borrando todos los listeners de los botones btnPrincipal.
		ActionListener[] listeners = btnPrincipal.getActionListeners();
		for (int i = 0; i < listeners.length; i++) {
			btnPrincipal.removeActionListener(listeners[i]);
		}
		// y del btnAuxiliar.
		listeners = btnAuxiliar.getActionListeners();
		for (int i = 0; i < listeners.length; i++) {
			btnAuxiliar.removeActionListener(listeners[i]);
		}
	}
}
