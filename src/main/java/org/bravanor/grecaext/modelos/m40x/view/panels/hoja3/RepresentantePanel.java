/*
 * Extends the shared personal-data panel with a fiscal-address block for a representative. The
 * constructor lets DatosPersonalesPanel build its part, then initialize adds a "Domicilio fiscal"
 * label and a DatosDomicilioPanel below it, under a titled border. The address getters forward to
 * the embedded panel, so callers reach its combo boxes and text fields directly from this panel.
 */
package org.bravanor.grecaext.modelos.m40x.view.panels.hoja3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.grecaext.modelos.view.panels.DatosDomicilioPanel;
import org.bravanor.grecaext.modelos.view.panels.DatosPersonalesPanel;
import org.bravanor.grecaext.modelos.view.panels.IDatoIdentificativosPanel;

public class RepresentantePanel extends DatosPersonalesPanel implements
		IDatoIdentificativosPanel {

	

	
	private DatosDomicilioPanel datosDomicilioPanel = null;
	private JLabel jlblDomicilio = null;
	public RepresentantePanel() {
		super();
		initialize();
	}


	/**
	 * @return Devuelve el datosDomicilioPanel.
	 */
	public DatosDomicilioPanel getDatosDomicilioPanel() {
		// Created lazily. The forwarding getters below read the field directly rather than through
		// this method, so they rely on initialize having called it first.
		if (datosDomicilioPanel == null) {
			datosDomicilioPanel = new DatosDomicilioPanel();
			// Starts at y 74, just under the label that ends at y 72 (56 plus 16), and reaches
			// down to y 170 of the 172-pixel height.
			datosDomicilioPanel.setBounds(new Rectangle(3, 74, 747, 96));
		}
		return datosDomicilioPanel;
	}

	

	private void initialize() {
		jlblDomicilio = new JLabel();
		jlblDomicilio.setBounds(new Rectangle(6, 56, 104, 16));
		jlblDomicilio.setText("Domicilio fiscal");
		this.setLayout(null);
		this.setSize(752, 172);
		this.setBorder(BorderFactory.createTitledBorder(null, "Representante ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11), Color.black));
		this.setPreferredSize(new Dimension(746, 145));
		this.add(getDatosDomicilioPanel(), null);
		this.add(jlblDomicilio, null);
	}


	/**
	 * Like every getter after it, this returns the embedded panel's own component rather than a
	 * copy it makes, so changes made through it show in the address block.
	 */
	public JComboBox getJcmbMunicipio() {
		return datosDomicilioPanel.getJcmbMunicipio();
	}

	public JComboBox getJcmbProvincia() {
		return datosDomicilioPanel.getJcmbProvincia();
	}

	public JComboBox getJcmbSiglaVia() {
		return datosDomicilioPanel.getJcmbSiglaVia();
	}

	public JTextField getJtxfCodigoPostal() {
		return datosDomicilioPanel.getJtxfCodigoPostal();
	}

	public JTextField getJtxfEscalera() {
		return datosDomicilioPanel.getJtxfEscalera();
	}

	public JTextField getJtxfFax() {
		return datosDomicilioPanel.getJtxfFax();
	}

	public JTextField getJtxfNombreVia() {
		return datosDomicilioPanel.getJtxfNombreVia();
	}

	public JTextField getJtxfNumero() {
		return datosDomicilioPanel.getJtxfNumero();
	}

	public JTextField getJtxfPiso() {
		return datosDomicilioPanel.getJtxfPiso();
	}

	public JTextField getJtxfPuerta() {
		return datosDomicilioPanel.getJtxfPuerta();
	}

	public JTextField getJtxfTelefono() {
		return datosDomicilioPanel.getJtxfTelefono();
	}


}
