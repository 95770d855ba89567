package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel con los datos identificativos
 */
public class DatosIdentificativosPanel extends DatosPersonalesPanel implements IDatoIdentificativosPanel {

	private DatosDomicilioPanel datosDomicilioPanel = null;

	public DatosIdentificativosPanel() {
		super();
		initialize();
	}

	/**
	 * Same "2. - Datos identificativos" border as DatosDomicilioExtend. The border is fully
	 * configured before setBorder, and the address panel is added last.
	 */
	private void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "2. - Datos identificativos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
		titledBorder.setTitleColor(java.awt.Color.black);
		this.setLayout(null);
        this.setSize(755, 147);
		this.setBorder(titledBorder);
        this.setPreferredSize(new Dimension(753, 147));
        this.add(getDatosDomicilioPanel(), null);
	}

	/**
	 * This method initializes datosDomicilioPanel
	 * 
	 * @return org.bravanor.grecaext.modelos.view.panels.DatosDomicilioPanel
	 */
	public DatosDomicilioPanel getDatosDomicilioPanel() {
		// Built once and reused. At (4, 55) it ends at y 144 (55 + 89) and x 749 (4 + 745), inside
		// the 755 x 147 panel. Its height of 89 matches the size DatosDomicilioPanel sets for
		// itself.
		if (datosDomicilioPanel == null) {
			datosDomicilioPanel = new DatosDomicilioPanel();
			datosDomicilioPanel.setName("datosDomicilioPanel");
			datosDomicilioPanel.setBounds(new Rectangle(4, 55, 745, 89));
			datosDomicilioPanel.setPreferredSize(new Dimension(777, 80));
		}
		return datosDomicilioPanel;
	}

	/**
	 * Devuelve el JTextField del codigo postal del panel de datos de domicilio
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCodigoPostal() {
		// This and the following getters forward to the inner panel, which the constructor always
		// creates through initialize. They return the same components that panel holds.
		return datosDomicilioPanel.getJtxfCodigoPostal();
	}

	/**
	 * Devuelve el JTextField escalera del panel de datos de domicilio
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfEscalera() {
		return datosDomicilioPanel.getJtxfEscalera();
	}

	/**
	 * Devuelve el JTextField fax del panel de datos de domicilio
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfFax() {
		return datosDomicilioPanel.getJtxfFax();
	}

	/**
	 * Devuelve el JTextField del nombre de vía del panel de datos de domicilio
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNombreVia() {
		return datosDomicilioPanel.getJtxfNombreVia();
	}

	/**
	 * Devuelve el JTextField del número de domicilio del panel de datos de domicilio
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNumero() {
		return datosDomicilioPanel.getJtxfNumero();
	}

	/**
	 * Devuelve el JTextField del piso del panel de datos de domicilio
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfPiso() {
		return datosDomicilioPanel.getJtxfPiso();
	}

	/**
	 * Devuelve el JTextField de puerta del panel de datos de domicilio
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfPuerta() {
		return datosDomicilioPanel.getJtxfPuerta();
	}

	/**
	 * Devuelve el JTextField de teléfono del panel de datos de domicilio
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfTelefono() {
		return datosDomicilioPanel.getJtxfTelefono();
	}

	/**
	 * Devuelve el JCombobox del municipio del panel de datos de domicilio
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbMunicipio() {
		return datosDomicilioPanel.getJcmbMunicipio();
	}
	
	/**
	 * Devuelve el JCombobox de la provincia del panel de datos de domicilio
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbProvincia() {
		return datosDomicilioPanel.getJcmbProvincia();
	}
	
	/**
	 * Devuelve el JCombobox de la sigla de la vía del panel de datos de domicilio
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbSiglaVia() {
		return datosDomicilioPanel.getJcmbSiglaVia();
	}
}
