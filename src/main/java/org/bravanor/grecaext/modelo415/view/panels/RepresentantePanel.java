/*
 * Edits a representative's full name, NIF and position in three fixed-position text fields, each
 * bound to a property of a Representante model. The constructor lays out the fields and then binds
 * them to a fresh Representante, so they are bound from the start. setModeloDatos later rebinds
 * all three fields to another instance. Fields are registered by component name in campos, which
 * buscar and getNombreCampos read.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import org.bravanor.grecaext.modelos.view.Bindings;
import com.jgoodies.binding.beans.PropertyAdapter;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.Representante;
import org.bravanor.grecaext.modelo415.view.TamMaximo;

public class RepresentantePanel extends JPanel {

	private static int TAM_NOMBRE = 75;
	private static int TAM_NIF = 9;
	private static int TAM_CARGO = 30;
	private JLabel etiquetaNombre = null;
	private JTextField nombreTextField = null;
	private JLabel etiquetaNif = null;
	private JTextField nifTextField = null;
	private JLabel etiquetaCargo = null;
	private JTextField cargoTextField = null;
	private Representante modeloDatos = null;
	/**
	 * Maps a field name to its text field. It is created in initialize before any field getter
	 * runs, because each getter stores its field here on first call.
	 */
	protected HashMap<String, JComponent> campos = null;

	/**
	 * This is the default constructor
	 */
	public RepresentantePanel() {
		super();
		initialize();
		Representante representante = new Representante();
		setModeloDatos(representante);
	}

	public Representante getModeloDatos() {
		return modeloDatos;
	}

	/**
	 * Each field is bound through a PropertyAdapter on the property of the same meaning. The
	 * binding also gets a TamMaximo built from that field's constant (75, 9 or 30) and a character
	 * class of digits, A-Z, Ñ, space, comma, period and hyphen. The constructor calls this only
	 * after initialize, which creates the campos map that the getters write to.
	 */
	public void setModeloDatos(Representante representante) {
		modeloDatos = representante;

		Bindings.bind(getJTextField(), new PropertyAdapter(modeloDatos,
				"nombre", true), new TamMaximo(TAM_NOMBRE, true,
				"[0-9A-ZÑ ,.-]"), false);
		Bindings.bind(getJTextField1(), new PropertyAdapter(modeloDatos, "nif",
				true), new TamMaximo(TAM_NIF, true, "[0-9A-ZÑ ,.-]"), false);
		Bindings.bind(getJTextField2(), new PropertyAdapter(modeloDatos,
				"cargo", true), new TamMaximo(TAM_CARGO, true,
				"[0-9A-ZÑ ,.-]"), false);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Must come before the field getters below, since each one puts its new field into this
		// map.
		this.campos = new HashMap<String, JComponent>();

		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Representante", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
		titledBorder.setTitleColor(Color.black);
		etiquetaCargo = new JLabel();
		etiquetaCargo.setText("Cargo o empleo");
		etiquetaCargo.setSize(new java.awt.Dimension(356, 15));
		etiquetaCargo.setName("etiCargo");
		etiquetaCargo.setLocation(new java.awt.Point(138, 56));
		etiquetaNif = new JLabel();
		etiquetaNif.setBounds(new java.awt.Rectangle(15, 56, 105, 15));
		etiquetaNif.setPreferredSize(new java.awt.Dimension(21, 16));
		etiquetaNif.setName("etiNif");
		etiquetaNif.setText("NIF");
		etiquetaNombre = new JLabel();
		etiquetaNombre.setText("Apellidos y nombre");
		etiquetaNombre.setSize(new java.awt.Dimension(241, 15));
		etiquetaNombre.setName("etiNombre");
		etiquetaNombre.setLocation(new java.awt.Point(16, 20));
		// With a null layout, every child is placed only by the bounds, sizes and locations set on
		// it.
		this.setLayout(null);
		this.setSize(746, 96);
		this.setBorder(titledBorder);
		this.setPreferredSize(new java.awt.Dimension(746, 96));
		this.add(etiquetaNombre, null);
		this.add(getJTextField(), null);
		this.add(etiquetaNif, null);
		this.add(getJTextField1(), null);
		this.add(etiquetaCargo, null);
		this.add(getJTextField2(), null);
	}

	/**
	 * This method initializes nombreTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJTextField() {
		if (nombreTextField == null) {
			nombreTextField = new JTextField();
			nombreTextField.setName("nombre");
			nombreTextField.setBounds(new java.awt.Rectangle(14, 35, 715, 20));
			campos.put("nombre", nombreTextField);
		}
		return nombreTextField;
	}

	/**
	 * This method initializes nifTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	protected JTextField getJTextField1() {
		if (nifTextField == null) {
			nifTextField = new JTextField();
			nifTextField.setPreferredSize(new java.awt.Dimension(114, 20));
			nifTextField.setSize(new java.awt.Dimension(114, 20));
			nifTextField.setName("nif");
			nifTextField.setLocation(new java.awt.Point(14, 72));
			campos.put("nif", nifTextField);
		}
		return nifTextField;
	}

	/**
	 * This method initializes cargoTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	protected JTextField getJTextField2() {
		if (cargoTextField == null) {
			cargoTextField = new JTextField();
			cargoTextField.setPreferredSize(new java.awt.Dimension(595, 20));
			cargoTextField.setSize(new java.awt.Dimension(595, 20));
			cargoTextField.setName("cargo");
			cargoTextField.setLocation(new java.awt.Point(136, 72));
			campos.put("cargo", cargoTextField);
		}
		return cargoTextField;
	}

	/**
	 * Both title accessors cast the current border, so they act on whatever TitledBorder is
	 * installed, including one a parent panel sets in place of the original.
	 */
	public String getTitulo() {
		return ((TitledBorder) this.getBorder()).getTitle();
	}

	public void setTitulo(String titulo) {
		((TitledBorder) this.getBorder()).setTitle(titulo);
	}

	/**
	 * A null name becomes an empty string, which matches no key, so the result is null. The valid
	 * keys are "nombre", "nif" and "cargo".
	 */
	public JComponent buscar(String nombreCampo) {
		return campos.get(StringUtils.defaultString(nombreCampo));
	}

	/**
	 * Returns the three keys in HashMap iteration order, which need not match their on-screen
	 * order. toArray on the empty array allocates one of the right size.
	 */
	public String[] getNombreCampos() {
		String[] t = {};
		return campos.keySet().toArray(t);
	}
}
