/*
 * Builds a fixed-layout address block: a nested DatosDomicilioPanel sits on top, and a row with an
 * e-mail field and a web-address field sits below it. The panel's own getters pass the nested
 * panel's combos and text fields through to callers. The constructor runs initialize, which
 * creates every child through the lazy getters, so the datosDomicilioPanel field is filled before
 * any delegating getter can be called. All positions are absolute pixel bounds inside a 754x156
 * area.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.grecaext.modelos.model.dto.DatosDomicilio;

public class DatosDomicilioExtend extends JPanel {

	private static final long serialVersionUID = 1L;
	private DatosDomicilioPanel datosDomicilioPanel;
	private JTextField jtxfInternet = null;
	private JTextField jtxfEmail = null;
	private JLabel jlblEmail = null;
	private JLabel jlblInternet = null;
	private static final int MAX_EMAIL = 20;
	private static final int MAX_INTERNET = 75;
	
	public DatosDomicilioExtend() {
		super();
		initialize();
	}

	private void initialize() {
		// Justification and position are the TitledBorder defaults; the font and color are set
		// afterwards on the border object instead of through the two null arguments.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "2. - Datos identificativos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		
		jlblInternet = new JLabel();
		jlblInternet.setText("Dominio o direcci\u00f3n de internet");
		jlblInternet.setBounds(new Rectangle(410, 112, 290, 16));
		jlblEmail = new JLabel();
		jlblEmail.setBounds(new Rectangle(5, 111, 334, 16));
		jlblEmail.setText("Direcci\u00f3n correo electr\u00f3nico");
		// With no layout manager the bounds and locations given to each child are their final
		// positions; a layout manager would recompute them and ignore these numbers.
		this.setLayout(null);
        this.setSize(754, 156);
        this.add(getDatosDomicilio(), null);
        this.add(getJtxfInternet(), null);
        this.add(getJtxfEmail(), null);
        this.add(jlblEmail, null);
        this.add(jlblInternet, null);
	}

	/**
	 * Created once and cached, so repeated calls return the same field that initialize added; it
	 * spans x 409 to 744, ending just inside the 754-pixel panel width.
	 */
	public JTextField getJtxfInternet() {
		if (this.jtxfInternet == null) {
			this.jtxfInternet = new JTextField();
			this.jtxfInternet.setName("web");
			this.jtxfInternet.setSize(new Dimension(335, 23));
			this.jtxfInternet.setLocation(new Point(409, 129));
		}
		return this.jtxfInternet;
	}

	/**
	 * Lazily created like the internet field; at x 6 with width 400 it ends at 406, leaving a
	 * 3-pixel gap before the internet field at 409.
	 */
	public JTextField getJtxfEmail() {
		if (this.jtxfEmail == null) {
			this.jtxfEmail = new JTextField();
			this.jtxfEmail.setLocation(new Point(6, 129));
			this.jtxfEmail.setSize(new Dimension(400, 23));
			this.jtxfEmail.setName("email");
		}
		return this.jtxfEmail;
	}
	
	/**
	 * Lazy creator of the nested address panel, placed at y 16 below the title border; its
	 * 92-pixel height ends at 108, just above the e-mail and internet labels at y 111 and 112.
	 */
	public DatosDomicilioPanel getDatosDomicilio() {
		if (this.datosDomicilioPanel == null) {
			this.datosDomicilioPanel = new DatosDomicilioPanel();
			this.datosDomicilioPanel.setName("datosDomicilio");
			this.datosDomicilioPanel.setSize(new Dimension(750, 92));
			this.datosDomicilioPanel.setLocation(new Point(1, 16));
		}
		return this.datosDomicilioPanel;
	}
	
	/**
	 * Reads the field directly instead of calling getDatosDomicilio, relying on the constructor
	 * having already created the nested panel; the getters below follow the same pattern.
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
	
	public JTextField getJtxfFax()  {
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

	public void setModeloDatos(DatosDomicilio modeloDatos) {
	}

}
