/*
 * Shows a print window built on AuxiliarForm, with a draft or auxiliary print-mode choice and a
 * SeleccionarImpresoPanel for opening or saving the output. The full constructor stores the model,
 * lays out the controls, registers the button listener and installs a focus policy that cycles
 * through seven controls. On the main button, the listener writes the print mode, the open flag
 * and the file name into the ImprimirModel and marks it accepted. The window then closes at once
 * when opening is chosen, and otherwise only if a file name was given. The auxiliary button
 * records a cancel and hides the window.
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

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.view.SwingUtils;
import org.bravanor.grecaext.modelos.view.forms.models.DialogoAuxiliarModel;
import org.bravanor.grecaext.modelos.view.forms.models.ImprimirModel;
import org.bravanor.grecaext.modelos.view.panels.SeleccionarImpresoPanel;

public class ImprimirForm2 extends AuxiliarForm {

	private JRadioButton radImpBorrador = null;

	/**
	 * Second print-mode option; its label comes from the model, so modeloDatos must be set before
	 * this button is first built.
	 */
	private JRadioButton radImpAuxiliar = null;

	private SeleccionarImpresoPanel seleccionarImpresoPanel = null;

	/**
	 * Owner frame, used to centre the error dialog.
	 */
	private JFrame padre = null;

	private static final int hSize = 530;

	/**
	 * Fixed window height of 330; the panel at y 82 with height 152 ends at y 234.
	 */
	private static final int vSize = 330;

	private ImprimirModel modeloDatos = null;

	/**
	 * This is the default constructor
	 */
	public ImprimirForm2() {
		super(new ImprimirModel(), hSize, vSize);
		// setModeloDatos must come before initialize because getRadImpAuxiliar reads the model's
		// auxiliary print text.
		setModeloDatos(new ImprimirModel());
		initialize();
	}

	public JFrame getPadre() {
		return padre;
	}

	public void setPadre(JFrame padre) {
		this.padre = padre;
	}

	public ImprimirForm2(JFrame padre, ImprimirModel modeloDatos) {
		super(modeloDatos, hSize, vSize);

		setModeloDatos(modeloDatos);
		setPadre(padre);

		initialize();

		addListenerBotones();

		// Focus is limited to the controls listed in obtenerComponenteAfter; first and last return
		// null, and the default is the draft radio button.
		setFocusTraversalPolicy(new FocusTraversalPolicy() {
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

	/* (sin Javadoc)
	 * @see org.bravanor.grecaext.modelos.view.forms.AuxiliarForm#getModeloDatos()
	 */
	@Override
	public ImprimirModel getModeloDatos() {
		return modeloDatos;
	}

	public void setModeloDatos(ImprimirModel modeloDatos) {
		// The model is kept both in the superclass and in this typed field, which getModeloDatos
		// returns without a cast.
		super.setModeloDatos(modeloDatos);
		this.modeloDatos = modeloDatos;

	}

	private void initialize() {
		setTitle("Imprimir");
		setSize(new Dimension(530, vSize));
		setLocation(new Point(0, 0));

		// Crear el grupo botones de radoButton
		ButtonGroup bgrModosImpresion = new ButtonGroup();
		bgrModosImpresion.add(getRadImpBorrador());
		bgrModosImpresion.add(getRadImpAuxiliar());

		getContentPane().add(getRadImpBorrador(), null);
		getContentPane().add(getRadImpAuxiliar(), null);

		getContentPane().add(getSeleccionarImpresoPanel(), null);
	}

	private JRadioButton getRadImpBorrador() {
		if (radImpBorrador == null) {
			radImpBorrador = new JRadioButton();
			radImpBorrador.setBounds(new Rectangle(16, 20, 139, 18));
			radImpBorrador.setText("Imprimir borrador");
			radImpBorrador.setSelected(true);
		}
		return radImpBorrador;
	}

	private JRadioButton getRadImpAuxiliar() {
		if (radImpAuxiliar == null) {
			radImpAuxiliar = new JRadioButton();
			radImpAuxiliar.setBounds(new Rectangle(16, 47, 139, 18));
			// Reads the model, so a null modeloDatos at this point throws NullPointerException;
			// the constructors set it before initialize for this reason.
			radImpAuxiliar.setText(modeloDatos.getTextoImpresionAuxiliar());

		}
		return radImpAuxiliar;
	}

	private SeleccionarImpresoPanel getSeleccionarImpresoPanel() {
		if (seleccionarImpresoPanel == null) {
			seleccionarImpresoPanel = new SeleccionarImpresoPanel();
			seleccionarImpresoPanel.setBounds(new Rectangle(9, 82, 509, 152));
		}
		return seleccionarImpresoPanel;
	}

	/**
	 * Forward cycle: draft, auxiliary, open, save, Examinar, main button, auxiliary button, and
	 * back to draft; any other component returns null.
	 */
	public Component obtenerComponenteAfter(Component componente) {
		if (componente.equals(getRadImpBorrador())) {
			return getRadImpAuxiliar();

		} else if (componente.equals(getRadImpAuxiliar())) {
			return getSeleccionarImpresoPanel().getRadioButtonAbrir();

		} else if (componente.equals(getSeleccionarImpresoPanel()
				.getRadioButtonAbrir())) {
			return getSeleccionarImpresoPanel().getRadioButtonGuardar();

		} else if (componente.equals(getSeleccionarImpresoPanel()
				.getRadioButtonGuardar())) {
			return getSeleccionarImpresoPanel().getSeleccionarFicheroPanel()
					.getButtonExaminar();

		} else if (componente.equals(getSeleccionarImpresoPanel()
				.getSeleccionarFicheroPanel().getButtonExaminar())) {
			return getButtonPrincipal();

		} else if (componente.equals(getButtonPrincipal())) {
			return getButtonAuxiliar();

		} else if (componente.equals(getButtonAuxiliar())) {
			return getRadImpBorrador();

		}
		return null;
	}

	/**
	 * Exact reverse of the cycle in obtenerComponenteAfter.
	 */
	public Component obtenerComponenteBefore(Component componente) {
		if (componente.equals(getRadImpBorrador())) {
			return getButtonAuxiliar();

		} else if (componente.equals(getButtonAuxiliar())) {
			return getButtonPrincipal();

		} else if (componente.equals(getButtonPrincipal())) {
			return getSeleccionarImpresoPanel()
					.getSeleccionarFicheroPanel().getButtonExaminar();

		} else if (componente.equals(getSeleccionarImpresoPanel()
				.getSeleccionarFicheroPanel().getButtonExaminar())) {
			return getSeleccionarImpresoPanel().getRadioButtonGuardar();

		} else if (componente.equals(getSeleccionarImpresoPanel()
				.getRadioButtonGuardar())) {
			return getSeleccionarImpresoPanel().getRadioButtonAbrir();

		} else if (componente.equals(getSeleccionarImpresoPanel()
				.getRadioButtonAbrir())) {
			return getRadImpAuxiliar();
		} else if (componente.equals(getRadImpAuxiliar())) {
			return getRadImpBorrador();
		}

		return null;
	}

	public Component obtenerComponenteDefault() {
		return getRadImpBorrador();
	}

	private void addListenerBotones() {
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Dispatches on the source's name, ignoring case; a source without a name fails on
				// the null.
				JComponent component = (JComponent) e.getSource();
				String nombre = component.getName();

				if (nombre.equalsIgnoreCase("BotonPrincipal")) {

					// All three values and aceptar true are written before validation, so an empty
					// save attempt leaves the model accepted with an empty file name while the
					// window stays open.
					modeloDatos.setImprimirBorrador(isSeleccionadoRadImpBorrador());
					modeloDatos
							.getSeleccionarImpresoModel()
							.setAbrir(
									seleccionarImpresoPanel
											.isSeleccionadoRadAbrir());
					modeloDatos
							.getSeleccionarImpresoModel()
							.setArchivo(
									seleccionarImpresoPanel
											.getSeleccionarFicheroPanel()
											.getNombreFichero());
					modeloDatos.setAceptar(true);
					// Opening needs no file name, so the window closes without checking it.
					if (seleccionarImpresoPanel.isSeleccionadoRadAbrir())
						setVisible(false);
					else {
						// Example: with the save option selected and an empty name, the error
						// dialog is centred on padre and shown; with a name such as out.pdf, the
						// window hides.
						if (!StringUtils
								.isEmpty(seleccionarImpresoPanel
										.getSeleccionarFicheroPanel()
										.getNombreFichero()))
							setVisible(false);
						else {
							DialogoAuxiliarModel aceptarCancelarModel = new DialogoAuxiliarModel(
									"/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif",
									"<html>Si utiliza la opción 'Guardar' debe seleccionar una ubicación y <br>un nombre para el documento que contiene los impresos.", // texto
									"Aceptar", "");

							DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(
									aceptarCancelarModel);
							SwingUtils.centrar(padre, dialogo);
							dialogo.setVisible(true);

							aceptarCancelarModel = dialogo.getModeloDatos();
						}
					}

				} else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
					// Cancel path: aceptar is set to false and this branch writes no other model
					// field.
					modeloDatos.setAceptar(false);
					setVisible(false);
				} else if (nombre.equalsIgnoreCase("Examinar")) {

				}

			}
		};
		super.addListenerBotones(actionListener);
	}

	/**
	 * Reads the draft radio button directly; the listener uses it to fill imprimirBorrador.
	 */
	public boolean isSeleccionadoRadImpBorrador() {
		return getRadImpBorrador().isSelected();
	}
}
