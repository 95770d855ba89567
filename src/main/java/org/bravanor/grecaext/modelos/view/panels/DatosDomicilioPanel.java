/*
 * Lays out a two-row address form with absolute positions, each input with a label above it. The
 * first row holds the street type combo, street name, number, staircase, floor, door and phone;
 * the second holds province, municipality, postal code and fax. initialize adds every label and
 * input by calling their getters once; input getters create their component lazily and cache it,
 * while label getters build a new label on each call. Other panels reach the inputs through the
 * public getters, and resetearDatosDomicilio blanks the text fields once initialize has created
 * them.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel x defecto para mostrar los datos de domicilio
 */
public class DatosDomicilioPanel extends JPanel {

	/**
	 * Label fields are reassigned on each label getter call, while the input fields stay null
	 * until their getter first runs and then keep that one instance.
	 */
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JTextField jtxfNombreVia = null;
	private JTextField jtxfNumero = null;
	private JLabel jLabel4 = null;
	private JTextField jtxfEscalera = null;
	private JLabel jLabel5 = null;
	private JTextField jtxfPiso = null;
	private JLabel jLabel6 = null;
	private JTextField jtxfPuerta = null;
	private JLabel jLabel7 = null;
	private JTextField jtxfTelefono = null;
	private JLabel jLabel8 = null;
	private JLabel jLabel9 = null;
	private JLabel jLabel10 = null;
	private JLabel jLabel11 = null;
	private JLabel jLabel12 = null;
	private JComboBox jcmbProvincia = null;
	private JComboBox jcmbMunicipio = null;
	private JComboBox jcmbSiglaVia = null;
	private JTextField jtxfCodigoPostal = null;
	private JTextField jtxfFax = null;

	public DatosDomicilioPanel() {
		super();
		initialize();
	}

	/**
	 * The panel is 745 wide but prefers 778; because it uses a null layout, its children keep the
	 * positions set in their own getters whatever size the parent gives it.
	 */
	private void initialize() {
		this.setLayout(null);
        this.setSize(745, 89);
        this.setPreferredSize(new Dimension(778, 89));
        // Add order affects only stacking, not placement, because positions come from fixed bounds
        // and no two components here overlap.
        this.add(getJLabelSG(), null);
        this.add(getJcmbSiglaVia(), null);
        this.add(getJLabelNombreViaPublica(), null);
        this.add(getJtxfNombreVia(), null);
        this.add(getJtxfNumero(), null);
        this.add(getJLabelNumero(), null);
        this.add(getJtxfEscalera(), null);
        this.add(getJLabelEscalera(), null);
        this.add(getJtxfPiso(), null);
        this.add(getJLabelPiso(), null);
        this.add(getJtxfPuerta(), null);
        this.add(getJLabelPuerta(), null);
        this.add(getJtxfTelefono(), null);
        this.add(getJLabelTelefono(), null);
        this.add(getJLabelMunicipio(), null);
        this.add(getJLabelProvincia(), null);
        this.add(getJLabelCodigoPostal(), null);
        this.add(getJLabelFax(), null);
        this.add(getJcmbProvincia(), null);
        this.add(getJcmbMunicipio(), null);
        this.add(getJtxfCodigoPostal(), null);
        this.add(getJtxfFax(), null);
	}

	/**
	 * This method initializes jLabel2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelSG() {
		// Unlike the input getters this one has no null check, so every call makes a fresh label
		// and overwrites the field; only the label created during initialize is on screen.
		jLabel2 = new JLabel();
		jLabel2.setText("S.G.");
		jLabel2.setSize(new Dimension(44, 15));
		jLabel2.setLocation(new Point(3, 5));
		return jLabel2;
	}

	/**
	 * This method initializes jLabel3	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelNombreViaPublica() {
		// Placed at x 133 to line up with the street-name field below it, 3 pixels right of the
		// street type combo, which ends at 130.
		jLabel3 = new JLabel();
		jLabel3.setText("Nombre de la vía pública");
		jLabel3.setLocation(new Point(133, 5));
		jLabel3.setSize(new Dimension(242, 15));
		return jLabel3;
	}

	/**
	 * This method initializes jLabel4	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelNumero() {
		// The number column starts at 471 and, at width 45, ends at 516, leaving 2 pixels before
		// the staircase column at 518; the floor (546) and door (583) columns keep the same
		// 2-pixel spacing.
		jLabel4 = new JLabel();
		jLabel4.setText("Número");
		jLabel4.setLocation(new Point(471, 5));
		jLabel4.setSize(new Dimension(45, 15));
		return jLabel4;
	}

	/**
	 * This method initializes jLabel5	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelEscalera() {
		jLabel5 = new JLabel();
		jLabel5.setText("Esc.");
		jLabel5.setLocation(new Point(518, 5));
		jLabel5.setSize(new Dimension(26, 15));
		return jLabel5;
	}

	/**
	 * This method initializes jLabel6	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelPiso() {
		jLabel6 = new JLabel();
		jLabel6.setText("Piso");
		jLabel6.setLocation(new Point(546, 5));
		jLabel6.setSize(new Dimension(35, 15));
		return jLabel6;
	}

	/**
	 * This method initializes jLabel7	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelPuerta() {
		jLabel7 = new JLabel();
		jLabel7.setText("Puerta");
		jLabel7.setLocation(new Point(583, 5));
		jLabel7.setSize(new Dimension(40, 15));
		return jLabel7;
	}

	/**
	 * This method initializes jLabel8	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelTelefono() {
		jLabel8 = new JLabel();
		jLabel8.setText("Teléfono");
		jLabel8.setLocation(new Point(625, 5));
		jLabel8.setSize(new Dimension(83, 15));
		return jLabel8;
	}

	/**
	 * This method initializes jLabel9	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelMunicipio() {
		// Second-row labels sit at y 48, between the first-row inputs ending at 45 and the
		// second-row inputs starting at 66.
		jLabel9 = new JLabel();
		jLabel9.setText("Municipio");
		jLabel9.setLocation(new Point(278, 48));
		jLabel9.setSize(new Dimension(81, 15));
		return jLabel9;
	}

	/**
	 * This method initializes jLabel10	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelProvincia() {
		jLabel10 = new JLabel();
		jLabel10.setText("Provincia");
		jLabel10.setSize(new Dimension(89, 15));
		jLabel10.setLocation(new Point(3, 48));
		return jLabel10;
	}

	/**
	 * This method initializes jLabel11	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelCodigoPostal() {
		jLabel11 = new JLabel();
		jLabel11.setText("Cód. Postal");
		jLabel11.setLocation(new Point(563, 48));
		jLabel11.setSize(new Dimension(67, 15));
		return jLabel11;
	}

	/**
	 * This method initializes jLabel12	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelFax() {
		jLabel12 = new JLabel();
		jLabel12.setText("Fax");
		jLabel12.setSize(new Dimension(41, 15));
		jLabel12.setLocation(new Point(633, 48));
		return jLabel12;
	}

	/** 
	 * This method initializes the jcmbSiglaVia  ComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbSiglaVia() {
		// Editable, so the user can type a street type that is not among the combo's items as well
		// as pick one.
		if (jcmbSiglaVia == null) {
			jcmbSiglaVia = new JComboBox();
			jcmbSiglaVia.setLocation(new Point(3, 25));
			jcmbSiglaVia.setSize(new Dimension(127, 19));
			jcmbSiglaVia.setName("tipoVia");
			jcmbSiglaVia.setEditable(true);
		}
		return jcmbSiglaVia;
	}

	/**
	 * This method initializes jtxfNombreVia	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNombreVia() {
		if (jtxfNombreVia == null) {
			jtxfNombreVia = new JTextField();
			jtxfNombreVia.setName("via");
			jtxfNombreVia.setLocation(new Point(133, 25));
			jtxfNombreVia.setSize(new Dimension(336, 20));
		}
		return jtxfNombreVia;
	}

	/**
	 * This method initializes jtxfNumero	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNumero() {
		if (jtxfNumero == null) {
			jtxfNumero = new JTextField();
			jtxfNumero.setName("numero");
			jtxfNumero.setLocation(new Point(471, 25));
			jtxfNumero.setSize(new Dimension(45, 20));
		}
		return jtxfNumero;
	}

	/**
	 * This method initializes jtxfEscalera	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfEscalera() {
		if (jtxfEscalera == null) {
			jtxfEscalera = new JTextField();
			jtxfEscalera.setName("escalera");
			jtxfEscalera.setLocation(new Point(518, 25));
			jtxfEscalera.setSize(new Dimension(26, 20));
		}
		return jtxfEscalera;
	}

	/**
	 * This method initializes jtxfPiso	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfPiso() {
		if (jtxfPiso == null) {
			jtxfPiso = new JTextField();
			jtxfPiso.setName("piso");
			jtxfPiso.setLocation(new Point(546, 25));
			jtxfPiso.setSize(new Dimension(35, 20));
		}
		return jtxfPiso;
	}

	/**
	 * This method initializes jtxfPuerta	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfPuerta() {
		if (jtxfPuerta == null) {
			jtxfPuerta = new JTextField();
			jtxfPuerta.setName("puerta");
			jtxfPuerta.setLocation(new Point(583, 25));
			jtxfPuerta.setSize(new Dimension(40, 20));
		}
		return jtxfPuerta;
	}

	/**
	 * This method initializes jtxfTelefono	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfTelefono() {
		// Starts with empty text set explicitly; at x 625 with width 119 it ends at 744, the same
		// right edge the fax field reaches on the second row (632 + 112).
		if (jtxfTelefono == null) {
			jtxfTelefono = new JTextField();
			jtxfTelefono.setLocation(new Point(625, 25));
			jtxfTelefono.setName("telefono");
			jtxfTelefono.setText("");
			jtxfTelefono.setSize(new Dimension(119, 20));
		}
		return jtxfTelefono;
	}

	/**
	 * This method initializes jcmbProvincia	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbProvincia() {
		// Province and municipality are editable combos on the second row; province spans 3 to
		// 275, and municipality starts 3 pixels later at 278.
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setName("provincia");
			jcmbProvincia.setLocation(new Point(3, 66));
			jcmbProvincia.setSize(new Dimension(272, 20));
			jcmbProvincia.setEditable(true);
		}
		return jcmbProvincia;
	}

	/**
	 * This method initializes jcmbMunicipio	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setName("municipio");
			jcmbMunicipio.setLocation(new Point(278, 66));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(285, 20));
		}
		return jcmbMunicipio;
	}

	/**
	 * This method initializes jtxfCodigoPostal	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfCodigoPostal() {
		// Its x of 563 matches the postal-code label; at width 67 it ends at 630, 2 pixels before
		// the fax field at 632.
		if (jtxfCodigoPostal == null) {
			jtxfCodigoPostal = new JTextField();
			jtxfCodigoPostal.setName("codigoPostal");
			jtxfCodigoPostal.setLocation(new Point(563, 66));
			jtxfCodigoPostal.setSize(new Dimension(67, 20));
		}
		return jtxfCodigoPostal;
	}

	/**
	 * This method initializes jtxfFax	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfFax() {
		if (jtxfFax == null) {
			jtxfFax = new JTextField();
			jtxfFax.setText("");
			jtxfFax.setLocation(new Point(632, 66));
			jtxfFax.setSize(new Dimension(112, 20));
			jtxfFax.setName("fax");
		}
		return jtxfFax;
	}

	/**
	 * Blanks the eight text fields only; the three combo boxes keep their selection or typed text.
	 * It reads the fields directly, which works because the constructor's initialize has already
	 * created each of them.
	 */
	public void resetearDatosDomicilio() {
		jtxfCodigoPostal.setText("");
		jtxfEscalera.setText("");
		jtxfFax.setText("");
		jtxfNombreVia.setText("");
		jtxfNumero.setText("");
		jtxfPiso.setText("");
		jtxfPuerta.setText("");
		jtxfTelefono.setText("");
	}

}
