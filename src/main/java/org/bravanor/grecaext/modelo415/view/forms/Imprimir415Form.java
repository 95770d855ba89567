/*
 * Runs a modal print dialog that holds an Imprimir415Panel and records the user's choice in an
 * Imprimir415Model, which the caller reads once the dialog hides. Both constructors build the
 * layout, attach one shared listener to the panel's buttons and clear the model's accept flag. The
 * parent-frame constructor also centres the dialog on its parent and installs a focus policy that
 * takes tab order from the panel. The listener tells the buttons apart by component name and
 * copies the panel's state into the model before hiding the dialog.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.forms.models.Imprimir415Model;
import org.bravanor.grecaext.modelo415.view.panels.Imprimir415Panel;

public class Imprimir415Form extends JDialog {

	private JPanel jContentPane = null;
	private Imprimir415Panel imprimir415Panel = null;
	/**
	 * Created when the field is initialised, so the model already exists when the constructors and
	 * the button listener use it.
	 */
	private Imprimir415Model imprimir415Model = new Imprimir415Model();

	public Imprimir415Form() {
		super();
		initialize();
		imprimir415Model.setAceptar(false);
		addListenerBotones();
	}

	public Imprimir415Form(JFrame framePadre) {
		super(framePadre);
		initialize();
		addListenerBotones();
		imprimir415Model.setAceptar(false);
		SwingUtils415.centrar(framePadre, this);
		// Forward, backward and default focus all come from the panel's lookup methods, and first
		// and last return null.
		setFocusTraversalPolicy(new FocusTraversalPolicy() {

            @Override
            public Component getComponentAfter( Container focusCycleRoot, Component component ) {
               return imprimir415Panel.obtenerComponenteAfter( component );
            }

            @Override
            public Component getComponentBefore( Container focusCycleRoot, Component component ) {
            	return imprimir415Panel.obtenerComponenteBefore( component );
            }

            @Override
            public Component getFirstComponent( Container focusCycleRoot ) {
               return null;
            }

            @Override
            public Component getLastComponent( Container focusCycleRoot ) {
               return null;
            }

            @Override
            public Component getDefaultComponent( Container focusCycleRoot ) {
            	return imprimir415Panel.obtenerComponenteDefault();
            }
         } );

	}

	/**
	 * Needs imprimir415Panel to exist already, so initialize() must run before this; both
	 * constructors keep that order.
	 */
	private void addListenerBotones() {

		ActionListener accionPulsados = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JComponent combo = (JComponent) e.getSource();
				String nombre = combo.getName();

				// The main button copies the radio choice, draft flag and file name into the model
				// and sets aceptar to true before it decides whether to close. For example, with
				// "abrir" not selected and an empty file name, aceptar is true but the dialog
				// stays open.
				if (nombre.equalsIgnoreCase("BotonCambiante")) {
					imprimir415Model.setAbrir(imprimir415Panel.isSeleccionadoRbAbrir());
					imprimir415Model.setImprimirBorrador(imprimir415Panel.isSeleccionadoImpBorrador());
					imprimir415Model.setArchivo(imprimir415Panel.getNombreFichero());
					imprimir415Model.setAceptar(true);

					if (imprimir415Panel.isSeleccionadoRbAbrir()) {
						Imprimir415Form.this.setVisible(false);
					} else {
						if (!StringUtils.isEmpty(imprimir415Panel.getNombreFichero())) {
							Imprimir415Form.this.setVisible(false);
						}
					}
				} else if (nombre.equalsIgnoreCase("BotonFijo")) {
					imprimir415Model.setAceptar(false);
					Imprimir415Form.this.setVisible(false);
				} else if (nombre.equalsIgnoreCase("Examinar")) {
				}

			}
		};

		imprimir415Panel.addListenerBotones(accionPulsados);
	}

	/**
	 * Being modal, setVisible(true) blocks the caller until one of the button branches hides the
	 * dialog. The (0,0) location is replaced when the parent-frame constructor centres the dialog.
	 */
	private void initialize() {

		this.setTitle("Imprimir");
		this.setResizable(true);
		this.setSize(new Dimension(537, 320));
		this.setLocation( new Point(0, 0));
		this.setModal(true);
		this.setContentPane(getJContentPane());
		// JDialog.add goes to the content pane, so the panel fills the centre of its BorderLayout.
		this.add(getImprimir415Panel());

	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
		}
		return jContentPane;
	}

	/**
	 * Creates the panel lazily, once; initialize() and the listener setup then share that same
	 * instance.
	 */
	public Imprimir415Panel getImprimir415Panel() {
		if (imprimir415Panel == null) {

			imprimir415Panel = new Imprimir415Panel();

		}
		return imprimir415Panel;
	}

	public Imprimir415Model getImprimir415Model() {
		return imprimir415Model;
	}

}
