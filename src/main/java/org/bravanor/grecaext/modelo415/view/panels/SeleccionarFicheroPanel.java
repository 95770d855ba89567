package org.bravanor.grecaext.modelo415.view.panels;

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

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.view.forms.DialogoAuxiliarForm;
import org.bravanor.grecaext.modelo415.view.forms.models.DialogoAuxiliarModel;

/**
 * Panel que permite seleccionar un archivo a través de un {@link JFileChooser}
 */
public class SeleccionarFicheroPanel extends JPanel {

	/**
	 * Campo de texto donde aparece la ruta del archivo seleccionado
	 */
	private JTextPane txpArchivo = null;

	/**
	 * Etiqueta por defecto
	 */
	private JLabel lblArchivo = null;

	/**
	 * Botón que abre el {@link JFileChooser} para examinar archivos
	 */
	private JButton btnExaminar = null;

	/**
	 * Archivo seleccionado por el usuario
	 */
	private File fichSeleccionado = null;

	/**
	 * Panel padre
	 */
	private JPanel parent = this;

	/**
	 * Indica si es una llamada para seleccionar el archivo "TER" o es para una
	 * selección general
	 */
	private boolean nombreArchivo;

	/**
	 * Nombre del fichero que se ha seleccionado
	 */
	private String rutaAbsoluta = null;

	/**
	 * Constructor por defecto de {@link SeleccionarFicheroPanel}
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
		this.lblArchivo = new JLabel();
		this.lblArchivo.setText("Archivo:");
		this.lblArchivo.setLocation(new Point(10, 20));
		this.lblArchivo.setSize(new Dimension(75, 18));
		// Absolute layout: each child is placed only by its own location and size, so moving a
		// control means editing its coordinates below.
		this.setLayout(null);
		this.setSize(544, 60);
		this.add(getTxpArchivo(), null);
		this.add(this.lblArchivo, null);
		this.add(getBtnExaminar(), null);
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getTxpArchivo() {
		if (this.txpArchivo == null) {

			this.txpArchivo = new JTextPane();
			// The later setLocation and setSize override these bounds, so the field ends up at x
			// 67, y 20, 340 by 20 pixels.
			this.txpArchivo.setBounds(new Rectangle(60, 21, 338, 16));
			this.txpArchivo.setBackground(new Color(255, 255, 216));
			this.txpArchivo.setLocation(67, 20);
			this.txpArchivo.setBorder(BorderFactory.createEtchedBorder());
			this.txpArchivo.setSize(340, 20);

			// This line border replaces the etched border set above.
			this.txpArchivo.setBorder(BorderFactory
					.createLineBorder(Color.lightGray));
			// Read only, so the shown path changes only through the Examinar button.
			this.txpArchivo.setEditable(false);
		}
		return this.txpArchivo;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnExaminar() {
		if (this.btnExaminar == null) {
			this.btnExaminar = new JButton();
			// The setLocation below moves the button to 412, 18 and keeps the 83 by 23 size.
			this.btnExaminar.setBounds(new Rectangle(407, 9, 83, 23));
			this.btnExaminar.setText("Examinar");
			this.btnExaminar.setLocation(412, 18);
			this.btnExaminar.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					JFileChooser fc = new JFileChooser();
					String nombreArchivo = null;

					// In "TER" mode the chooser opens with the expected name preselected, and only
					// a file whose name matches it exactly, with the same case, is accepted.
					if (isNombreArchivo()) {
						fichSeleccionado = new File("TER"
								+ Constantes.EJER_VERSION);
						if (fichSeleccionado != null) {
							fc.setSelectedFile(fichSeleccionado);
						}
						fc.setRequestFocusEnabled(false);
						if (fc.showDialog(parent, "Seleccionar") != JFileChooser.APPROVE_OPTION) {
							return;
						}

						nombreArchivo = "TER" + Constantes.EJER_VERSION;
						// On a mismatch the shown text is cleared, but rutaAbsoluta keeps any
						// earlier value, so getNombreFichero can still return it.
						if (!fc.getSelectedFile().getName().equals(nombreArchivo)) {
							txpArchivo.setText("");

							JFrame frame = null;
							DialogoAuxiliarModel aceptarCancelarModel = new DialogoAuxiliarModel(
									"/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif",
									"El nombre del archivo tiene que ser "
											+ nombreArchivo, "Aceptar", "");
							DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(
									aceptarCancelarModel);
							dialogo.setLocation(300, 300);
							dialogo.setVisible(true);

							aceptarCancelarModel = dialogo.getModeloDatos();

						} else {
							fichSeleccionado = fc.getSelectedFile();
							if (fichSeleccionado != null) {
								txpArchivo.setText(fc.getSelectedFile()
										.getAbsolutePath());
								rutaAbsoluta = fc.getSelectedFile()
										.getAbsolutePath();
								String ruta = rutaAbsoluta;
								// Only the display is cut to 60 characters plus "...";
								// rutaAbsoluta keeps the full path. For example, a 75 character
								// path shows as 63 characters.
								if (ruta.length() > 60) {
									ruta = ruta.substring(0, 60) + "...";
								}
								// Replaces the full path written just above with the shortened
								// one.
								txpArchivo.setText(ruta);
							}

						}
					} else {
						// In general mode the chooser reopens on the last chosen file.
						if (fichSeleccionado != null) {
							fc.setSelectedFile(fichSeleccionado);
						}
						if (fc.showDialog(parent, "Seleccionar") != JFileChooser.APPROVE_OPTION) {
							return;
						}

						// If the chooser returns no file, fichSeleccionado becomes null and the
						// shown text and rutaAbsoluta are left unchanged.
						fichSeleccionado = fc.getSelectedFile();
						if (fichSeleccionado != null) {
							rutaAbsoluta = fc.getSelectedFile()
									.getAbsolutePath();
							String ruta = rutaAbsoluta;
							if (ruta.length() > 60) {
								ruta = ruta.substring(0, 60) + "...";
							}

							txpArchivo.setText(ruta);
						}

					}
				}

			});
		}
		return this.btnExaminar;
	}

	/**
	 * Devuelve el nombre del fichero seleccionado por el usuario
	 * 
	 * @return Nombre del fichero seleccionado por el usuario
	 */
	public String getNombreFichero() {
		// This is the full absolute path, not only the name, and it is never shortened. It stays
		// null until a file is accepted.
		return this.rutaAbsoluta;
	}

	/**
	 * Devuelve el botón "Examinar..." que permite al usuario seleccionar el
	 * archivo
	 * 
	 * @return Botón "Examinar..." que permite al usuario seleccionar el archivo
	 */
	public JButton getButtonExaminar() {
		return this.getBtnExaminar();
	}

	/**
	 * Devuelve el Campo de texto donde aparece la ruta del archivo
	 * seleccionado.
	 * 
	 * @return Campo de texto donde aparece la ruta del archivo seleccionado.
	 */
	public JTextPane getTextPaneArchivo() {
		return this.getTxpArchivo();
	}

	/**
	 * Indica si es una llamada para seleccionar el archivo "TER..." o es para
	 * una selección general
	 * 
	 * @return true: si es una llamada para seleccionar el archivo "TER..."
	 */
	public boolean isNombreArchivo() {
		return nombreArchivo;
	}

	/**
	 * Indica al componente si es una llamada para seleccionar el archivo
	 * "TER..." o si es para una selección general
	 * 
	 * @param nombreArchivo
	 */
	public void setNombreArchivo(boolean nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}

}
