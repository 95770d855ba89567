package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.bravanor.grecaext.modelos.view.forms.models.DialogoAuxiliarModel;

/**
 * Modal message dialog. Icon and text come from the model, and the title depends on the icon.
 * Principal sets aceptar to true and Auxiliar sets it to false.
 */
public class DialogoAuxiliarForm extends AuxiliarForm {

	// Label para mostrar el mensaje con iconos.
	private JLabel lblMensaje = null;

	// Tamaño de la ventana, compartido entre instancias.
	private static int hSize = 400;

	private static int vSize = 130;

	// Referencia al modelo de datos.
	private DialogoAuxiliarModel modeloDatos = null;

	public DialogoAuxiliarForm() {
		this(new DialogoAuxiliarModel());
	}

	public DialogoAuxiliarForm(DialogoAuxiliarModel modeloDatos) {
		this(modeloDatos, hSize, vSize);
	}

	public DialogoAuxiliarForm(DialogoAuxiliarModel modeloDatos, int hSize, int vSize) {
		super(modeloDatos, hSize, vSize);
		// Stored statically, so this size also applies to later dialogs built with the
		// one-argument constructor until a button here resets it to 400 x 130.
		DialogoAuxiliarForm.hSize = hSize;
		DialogoAuxiliarForm.vSize = vSize;
		// Assigned after super() because this class's field initializers run only then. initialize
		// and getLblMensaje read it.
		setModeloDatos(modeloDatos);
		initialize();
		// Añadiendo listeners.
		addListenerBotones();
		// Control de secuencia de gestión de focus.
		setFocusTraversalPolicy(new FocusTraversalPolicy() {

			public Component getComponentAfter(Container aContainer, Component aComponent) {
				return obtenerComponenteAfter(aComponent);
			}

			public Component getComponentBefore(Container aContainer, Component aComponent) {
				return obtenerComponenteBefore(aComponent);
			}

			public Component getFirstComponent(Container aContainer) {
				return null;
			}

			public Component getLastComponent(Container aContainer) {
				return null;
			}

			public Component getDefaultComponent(Container aContainer) {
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
		this.modeloDatos = modeloDatos;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Estableciendo el titulo del dialogo dependiendo del icono.
		if (modeloDatos.getIcono() == "/org/bravanor/grecaext/modelos/view/imgs/ErrorAviso2.gif") {
			setTitle("Aviso");
		} else if (modeloDatos.getIcono() == "/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif") {
			setTitle("Error");
		} else {
			setTitle("");
		}
		setSize(new Dimension(hSize, vSize));
		setLocation(new Point(0, 0));
		this.getContentPane().add(getLblMensaje());
	}

	/**
	 * This method initializes lblMensaje
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getLblMensaje() {
		if (lblMensaje == null) {
			lblMensaje = new JLabel();
			lblMensaje.setBounds(new Rectangle(13, 7, 400, 100));
			// TOP alignment keeps icon and text at the top of the 100 px label. In the default 130
			// px dialog the buttons start at y 60, inside the label's area.
			lblMensaje.setVerticalAlignment(SwingConstants.TOP);
			lblMensaje.setText(modeloDatos.getTexto());
			// The icon path must name a resource on the class path.
			lblMensaje.setIcon(new ImageIcon(getClass().getResource(
					modeloDatos.getIcono())));
		}
		return lblMensaje;
	}

	/**
	 * The two buttons alternate in both directions; any other component gives null.
	 */
	public Component obtenerComponenteAfter(Component componente) {
		// Si el componente es el boton Principal, se devuelve el siguiente.
		if (componente.equals(this.getButtonPrincipal())) {
			return this.getButtonAuxiliar();
		}
		// Si el componente es el boton auxiliar, se devuelve el anterior.
		if (componente.equals(this.getButtonAuxiliar())) {
			return this.getButtonPrincipal();
		}
		return null;
	}

	public Component obtenerComponenteBefore(Component componente) {
		// Si el componente es el boton auxiliar, se devuelve el anterior.
		if (componente.equals(this.getButtonAuxiliar())) {
			return this.getButtonPrincipal();
		}
		// Si el componente es el boton Principal, se devuelve el siguiente.
		if (componente.equals(this.getButtonPrincipal())) {
			return this.getButtonAuxiliar();
		}
		return null;
	}

	/**
	 * Principal gets the focus first.
	 */
	public Component obtenerComponenteDefault() {
		return this.getButtonPrincipal();
	}

	/**
	 * Agregando los listeners a los botones
	 */
	private void addListenerBotones() {
		ActionListener actionListener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JComponent component = (JComponent) e.getSource();
				// AuxiliarForm names the buttons "BotonPrincipal" and "BotonAuxiliar". The
				// case-insensitive compare is what lets the lower-case literals below match.
				String nombre = component.getName();
				// Si el boton pulsado es Principal, salimos aceptando.
				if (nombre.equalsIgnoreCase("botonPrincipal")) {
					modeloDatos.setAceptar(true);
					// Dejando datos del objeto por defecto.
					DialogoAuxiliarForm.hSize = 400;
					DialogoAuxiliarForm.vSize = 130;
					setVisible(false);

				}
				// Si el boton pulsado es Auxiliar, salimos sin gestionar los
				// datos.
				else if (nombre.equalsIgnoreCase("botonAuxiliar")) {
					modeloDatos.setAceptar(false);
					// Dejando datos del objeto por defecto.
					DialogoAuxiliarForm.hSize = 400;
					DialogoAuxiliarForm.vSize = 130;
					setVisible(false);
				}
			}
		};
		super.addListenerBotones(actionListener);
	}
}
