/*
 * Extends the inherited DatosPersonalesExtend layout with a titled "Domicilio Fiscal" box that
 * holds a DatosDomicilioPanel, and forwards that inner panel's address combos and text fields. The
 * constructor calls initialize after super(). Through getJPanTitulo, initialize adds the titled
 * box and creates the inner panel, so the delegating getters find it non-null. The inner panel is
 * also registered in the inherited campos under the key "datosDomicilioPanel".
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DatosDomicilioExtend2 extends DatosPersonalesExtend {

	private static final long serialVersionUID = 1L;
	private DatosDomicilioPanel datosDomicilioPanel = null;

	private JPanel jPanTitulo = null;

	/**
	 * This is the default constructor
	 */
	public DatosDomicilioExtend2() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setLayout(null);
		this.setSize(770, 196);
		// The two zeros are the TitledBorder default justification and default position constants.
		this.setBorder(BorderFactory.createTitledBorder(null, "2 - Datos identificativos", 0, 0, new Font("Tahoma", Font.BOLD, 11), Color.black));
		this.setPreferredSize(new Dimension(770, 196));
		this.add(getJPanTitulo(), null);
	}

	/**
	 * This method initializes datosDomicilioPanel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.view.panels.DatosDomicilioPanel	
	 */
	public DatosDomicilioPanel getDatosDomicilioPanel() {
		// Created once; the bounds place it at (3,18) inside jPanTitulo, below that box's title,
		// and because jPanTitulo has a null layout these bounds, not the 777x80 preferred size,
		// decide where it is drawn.
		if (datosDomicilioPanel == null) {
			datosDomicilioPanel = new DatosDomicilioPanel();
			datosDomicilioPanel.setName("datosDomicilioPanel");
			datosDomicilioPanel.setBorder(null);
			datosDomicilioPanel.setBounds(new Rectangle(3, 18, 751, 94));
			datosDomicilioPanel.setPreferredSize(new Dimension(777, 80));
			campos.put("datosDomicilioPanel", datosDomicilioPanel);
		}
		return datosDomicilioPanel;
	}

	/**
	 * This method initializes jPanTitulo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanTitulo() {
		// The titled box sits at y 58 of this panel, and its 129-pixel height ends at 187, inside
		// the 196-pixel size set in initialize.
		if (jPanTitulo == null) {
			jPanTitulo = new JPanel();
			jPanTitulo.setLayout(null);
			jPanTitulo.setBounds(new Rectangle(6, 58, 758, 129));
			jPanTitulo.setBorder(BorderFactory.createTitledBorder(null, "Domicilio Fiscal", 0, 0, new Font("Tahoma", Font.BOLD, 11), Color.black));
			jPanTitulo.add(getDatosDomicilioPanel(), null);
		}
		return jPanTitulo;
	}

	/**
	 * Uses the field directly; it is non-null only because initialize has already run
	 * getJPanTitulo, and each getter below depends on the same order.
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

	public JTextField getJtxtCodigoPostal() {
    	return datosDomicilioPanel.getJtxfCodigoPostal();
    }

	public JTextField getJtxtEscalera() {
    	return datosDomicilioPanel.getJtxfEscalera();
    }

	public JTextField getJtxtFax() {
    	return datosDomicilioPanel.getJtxfFax();
    }

	public JTextField getJtxtNombreVia() {
    	return datosDomicilioPanel.getJtxfNombreVia();
    }

	public JTextField getJtxtNumero() {
    	return datosDomicilioPanel.getJtxfNumero();
    }

	public JTextField getJtxtPiso() {
    	return datosDomicilioPanel.getJtxfPiso();
    }

	public JTextField getJtxtPuerta() {
    	return datosDomicilioPanel.getJtxfPuerta();
    }

	public JTextField getJtxtTelefono() {
    	return datosDomicilioPanel.getJtxfTelefono();
    }

}
