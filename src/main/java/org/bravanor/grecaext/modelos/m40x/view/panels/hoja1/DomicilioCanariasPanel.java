/*
 * Builds a fixed-size titled panel that stacks a personal-data panel above an address panel and
 * exposes their text fields and combo boxes through IDatosIdentificativosPanel4. Each child is
 * created lazily by its getter, and initialize calls both getters from the constructor, so both
 * fields are set once construction ends. Every other accessor forwards to one of the two children
 * by reading the field directly, which depends on that construction order.
 */
package org.bravanor.grecaext.modelos.m40x.view.panels.hoja1;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.grecaext.modelos.view.panels.DatosDomicilioExtend;
import org.bravanor.grecaext.modelos.view.panels.DatosDomicilioPanel;
import org.bravanor.grecaext.modelos.view.panels.DatosPersonalesExtend;
import org.bravanor.grecaext.modelos.view.panels.IDatosIdentificativosPanel4;

public class DomicilioCanariasPanel extends JPanel implements
		IDatosIdentificativosPanel4 {
	private static final long serialVersionUID = 1L;

	private DatosPersonalesExtend datosPersonales = null;
	private DatosDomicilioExtend datosDomicilio = null;

	public DomicilioCanariasPanel() {
		super();
		initialize();
	}

	private void initialize() {
		// With a null layout, each child keeps only the bounds it is given, so a child added
		// without a size would be drawn zero-sized.
		this.setLayout(null);
		this.setSize(779, 242);
		this.setBorder(BorderFactory
				.createTitledBorder(
						null,
						"A) Persona f\u00edsica/jur\u00eddica o entidad con domicilio fiscal en Canarias ",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.DEFAULT_POSITION,
						new Font("Tahoma", Font.PLAIN, 11),
						new Color(0, 70, 213)));
		// The preferred size matches setSize, so a parent that uses a layout manager reserves the
		// same 779 by 242 area that the fixed child bounds assume.
		this.setPreferredSize(new Dimension(779, 242));
		// Calling the getters here both creates the children and fixes their z-order, with
		// personal data first.
		this.add(getDatosPersonales(), null);
		this.add(getDatosDomicilio(), null);
	}

	public DatosPersonalesExtend getDatosPersonales() {
		// The first call builds and positions the panel; later calls return the same instance, so
		// callers and subclasses share one component.
		if (datosPersonales == null) {
			datosPersonales = new DatosPersonalesExtend();
			datosPersonales.setName("datosPersonales");
			datosPersonales.setSize(new Dimension(750, 60));
			datosPersonales.setLocation(new Point(3, 16));
			datosPersonales.setPreferredSize(new Dimension(750, 60));
			datosPersonales.setBorder(null);
		}
		return datosPersonales;
	}

	public DatosDomicilioExtend getDatosDomicilio() {
		if (datosDomicilio == null) {
			datosDomicilio = new DatosDomicilioExtend();
			datosDomicilio.setName("datosDomicilio");
			// The bounds reach y = 56 + 159 = 215, which fits inside the 242-pixel height set
			// above.
			datosDomicilio.setBounds(new Rectangle(3, 56, 751, 159));
			datosDomicilio.setBorder(null);
		}
		return datosDomicilio;
	}

	@Override
	public JComboBox getJcmbMunicipio() {
		// This reads the field rather than calling getDatosDomicilio(), so it relies on initialize
		// having already created the panel.
		return datosDomicilio.getJcmbMunicipio();
	}

	@Override
	public JComboBox getJcmbProvincia() {
		return datosDomicilio.getJcmbProvincia();
	}

	@Override
	public JComboBox getJcmbSiglaVia() {
		return datosDomicilio.getJcmbSiglaVia();
	}

	@Override
	public JTextField getJtxfCodigoPostal() {
		return datosDomicilio.getJtxfCodigoPostal();
	}

	@Override
	public JTextField getJtxfEmail() {
		return datosDomicilio.getJtxfEmail();
	}

	@Override
	public JTextField getJtxfEscalera() {
		return datosDomicilio.getJtxfEscalera();
	}

	@Override
	public JTextField getJtxfFax() {
		return datosDomicilio.getJtxfFax();
	}

	@Override
	public JTextField getJtxfInternet() {
		return datosDomicilio.getJtxfInternet();
	}

	@Override
	public JTextField getJtxfNombreVia() {
		return datosDomicilio.getJtxfNombreVia();
	}

	@Override
	public JTextField getJtxfNumero() {
		return datosDomicilio.getJtxfNumero();
	}

	@Override
	public JTextField getJtxfPiso() {
		return datosDomicilio.getJtxfPiso();
	}

	@Override
	public JTextField getJtxfPuerta() {
		return datosDomicilio.getJtxfPuerta();
	}

	@Override
	public JTextField getJtxfTelefono() {
		return datosDomicilio.getJtxfTelefono();
	}

	public JTextField getJtxfAnagrama() {
		// This method has no @Override, so callers reach it only through the concrete class, not
		// through the interface.
		return datosPersonales.getJtxfAnagrama();
	}

	@Override
	public JTextField getJtxfNif() {
		return datosPersonales.getJtxfNif();
	}

	@Override
	public JTextField getJtxfNombre() {
		return datosPersonales.getJtxfNombre();
	}

	@Override
	public DatosDomicilioPanel getDatosDomicilioPanel() {
		// This returns the inner address panel held by the extended wrapper, not the wrapper
		// itself.
		return datosDomicilio.getDatosDomicilio();
	}
}
