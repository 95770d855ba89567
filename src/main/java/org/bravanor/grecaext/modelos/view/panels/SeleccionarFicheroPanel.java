/*
 * Lets the user pick a file through a chooser opened by the Examinar button and shows the chosen
 * path in a read-only text pane. The nombreArchivo flag, set by the owner, picks one of two modes.
 * With the flag on, the chooser starts at a file named TER followed by Constantes.EJER_VERSION,
 * and any other name is refused with a message dialog. With it off, any file is accepted. An
 * accepted file's absolute path is kept in rutaAbsoluta and returned by getNombreFichero, while
 * the pane shows at most 60 characters of it.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.bravanor.grecaext.modelos.Constantes;
import org.bravanor.grecaext.modelos.view.forms.DialogoAuxiliarForm;
import org.bravanor.grecaext.modelos.view.forms.models.DialogoAuxiliarModel;

public class SeleccionarFicheroPanel extends JPanel {

	private JTextPane jtxfArchivo = null;
	private JLabel lblArchivo = null;
	private JButton btnExaminar = null;// @jve:decl-index=0:visual-constraint="346,7"

	private File fichSeleccionado = null;

	/**
	 * Owner component passed to the chooser dialog.
	 */
	private JPanel parent = this;
	private boolean nombreArchivo;

	private String rutaAbsoluta = null;

	/**
	 * This is the default constructor
	 */
	public SeleccionarFicheroPanel() {

		super();

		initialize();

	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {

		lblArchivo = new JLabel();
		lblArchivo.setText("Archivo:");
		lblArchivo.setLocation(new Point(10, 20));
		lblArchivo.setSize(new Dimension(75, 18));

		this.setLayout(null);
		this.setSize(528, 41);

		this.add(getJtxfArchivo(), null);
		this.add(lblArchivo, null);
		this.add(getBtnExaminar(), null);

	}

	/**
	 * This method initializes jtxfArchivo
	 *
	 * @return javax.swing.JTextPane
	 */
	public JTextPane getJtxfArchivo() {

		if (jtxfArchivo == null) {

			jtxfArchivo = new JTextPane();
			jtxfArchivo.setBounds(new Rectangle(60, 21, 338, 16));
			jtxfArchivo.setBackground(new Color(255, 255, 216));
			// Later calls override earlier ones, leaving the pane at (67, 20), 340 by 20 pixels,
			// with the light gray line border.
			jtxfArchivo.setLocation(67, 20);
			jtxfArchivo.setBorder(BorderFactory.createEtchedBorder());
			jtxfArchivo.setSize(340, 20);
			jtxfArchivo.setBorder(BorderFactory.createLineBorder(Color.lightGray));
			jtxfArchivo.setEditable(false);

		}

		return jtxfArchivo;

	}

	/**
	 * This method initializes btnExaminar
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnExaminar() {

		if (btnExaminar == null) {

			btnExaminar = new JButton();
			btnExaminar.setBounds(new Rectangle(407, 9, 99, 23));
			btnExaminar.setText("Examinar");
			// Final bounds are (412, 18), 99 by 23, since setLocation moves the rectangle set just
			// before.
			btnExaminar.setLocation(412, 18);

			btnExaminar.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

					// Abre el explorador para seleccionar el fichero
					JFileChooser fc = new JFileChooser();

					String nombreArchivo = null;

					if(isNombreArchivo()) {

						// In this mode each click resets the preselected file to the required
						// name, so an earlier choice is not reopened.
						fichSeleccionado = new File("TER" + Constantes.EJER_VERSION);

						if (fichSeleccionado != null) {

							fc.setSelectedFile(fichSeleccionado);

						}


						fc.setRequestFocusEnabled(false);


						if (fc.showDialog(parent, "Seleccionar") != JFileChooser.APPROVE_OPTION) {
							return;
						}

						nombreArchivo = "TER" + Constantes.EJER_VERSION;

						// Only the bare file name is compared, and case-sensitively, so the file
						// may sit in any folder.
						if(!fc.getSelectedFile().getName().equals(nombreArchivo)) {

							// On a refused name only the text is cleared; rutaAbsoluta keeps its
							// previous value.
							jtxfArchivo.setText("");

							JFrame frame = null;

							DialogoAuxiliarModel aceptarCancelarModel = new DialogoAuxiliarModel(
									"/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif",
									"El nombre del archivo tiene que ser " + nombreArchivo,
									"Aceptar", "");

							DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(aceptarCancelarModel);

							dialogo.setLocation(300, 300);
							dialogo.setVisible(true);
							aceptarCancelarModel = dialogo.getModeloDatos();

						} else {

							fichSeleccionado = fc.getSelectedFile();

							if (fichSeleccionado != null) {

								jtxfArchivo.setText(fc.getSelectedFile().getAbsolutePath());
								rutaAbsoluta = fc.getSelectedFile().getAbsolutePath();


								String ruta = rutaAbsoluta;

								// Long paths are truncated for display: a 75-character path shows
								// its first 60 characters plus three dots, 63 in all, while
								// getNombreFichero still returns the full path.
								if (ruta.length() > 60)
									ruta = ruta.substring(0, 60) + "...";

								jtxfArchivo.setText(ruta);

							}

						}

					} else {

						// Reopens the chooser at the last chosen file. A cancel keeps the
						// previous path.
						if (fichSeleccionado != null) {

							fc.setSelectedFile(fichSeleccionado);

						}

						if (fc.showDialog(parent, "Seleccionar") != JFileChooser.APPROVE_OPTION) {
							return;
						}

						fichSeleccionado = fc.getSelectedFile();

						if (fichSeleccionado != null) {

							rutaAbsoluta = fc.getSelectedFile().getAbsolutePath();


							String ruta = rutaAbsoluta;

							if (ruta.length() > 60)
								ruta = ruta.substring(0, 60) + "...";

							jtxfArchivo.setText(ruta);

						}

					}

				}

			});

		}

		return btnExaminar;

	}

	public String getNombreFichero(){
		// Returns null until a file has been accepted.
		return rutaAbsoluta;
	}

	public JButton getButtonExaminar() {

		return getBtnExaminar();
	}

	// Nombre con el que lo llaman los paneles 415.
	public JButton getBotonExaminar() {

		return getBtnExaminar();
	}

	public JTextPane getTextPaneArchivo() {

		return getJtxfArchivo();

	}

	public boolean isNombreArchivo() {
		return nombreArchivo;
	}

	public void setNombreArchivo(boolean nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}

}
