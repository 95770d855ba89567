/*
 * Builds the fixed-layout "Título de la representación" panel: five check boxes, one per row, for
 * the document that grants the representation. A free-text field sits on the last row beside
 * "Otros". initialize, called from the constructor, sets the border and the 762 by 136 size and
 * adds each control through its lazy getter. Every control therefore exists after construction,
 * and each getter returns that one instance from then on. The shown code adds no button group, so
 * several boxes may be checked together.
 */
package org.bravanor.grecaext.modelos.m40x.view.panels.hoja3;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

public class TituloReprPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	HashMap<String, JComponent> campos = new HashMap<String, JComponent>();
	
	private JCheckBox jchkPoder = null;
	private JCheckBox jchkConFirma = null;
	private JCheckBox jchkSinFirma = null;
	private JCheckBox jchkComparecencia = null;
	private JCheckBox jchkOtros = null;
	private JTextField jtxfOtrosDescripcion = null;

	
	public TituloReprPanel() {
		initialize();
	}

	private void initialize() {
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Título de la representación",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD,
						11), Color.black);

		// Layout is null next, so this size and each getter's rectangle fix the geometry. Rows
		// start at y 19, 42, 63, 84 and 105, and the last row, 23 high, ends at 128, inside the
		// 136 height.
		this.setSize(762, 136);

		this.setLayout(null);

		this.setBorder(titledBorder);

		// Add order matches the top-to-bottom row order: Poder, Con firma, Sin firma,
		// Comparecencia and Otros, with the description field added last.
		this.add(getJchkPoder(), null);
		this.add(getJchkConFirma(), null);
		this.add(getJchkSinFirma(), null);
		this.add(getJchkComparecencia(), null);
		this.add(getJchkOtros(), null);
		this.add(getJtxfOtrosDescripcion(), null);

	}

	/**
	 * Field lookup by path is not supported by this panel; always returns null.
	 */
	public JComponent buscar(String rutaCampo) {
		(StringUtils.defaultString(rutaCampo)).split(":", 2);
		return null;
	}

	public void addComportamientoMarcas() {
		ItemListener listenerComienzo = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (((JComponent) e.getSource()).getName().trim().equals(
						"previaComienzoBoolean")) {
					e.getStateChange();
				} else if (((JComponent) e.getSource()).getName().trim()
						.equals("comienzoBoolean")) {
					e.getStateChange();
				} else if (((JComponent) e.getSource()).getName().trim()
						.equals("comienzoNoEstablecidosBoolean")) {
					e.getStateChange();
				} else if (((JComponent) e.getSource()).getName().trim()
						.equals("ceseBoolean")) {
					e.getStateChange();
				} else if (((JComponent) e.getSource()).getName().trim()
						.equals("modificacioncensalesBoolean")) {
					e.getStateChange();
				} else if (((JComponent) e.getSource()).getName().trim()
						.equals("cambioDomicilioBoolean")) {
					e.getStateChange();
				} else if (((JComponent) e.getSource()).getName().trim()
						.equals("transformacionSocialBoolean")) {
					e.getStateChange();
				} else if (((JComponent) e.getSource()).getName().trim()
						.equals("cambioDenominacionBoolean")) {
					e.getStateChange();
				} else if (((JComponent) e.getSource()).getName().trim()
						.equals("exportadoresOtrosBoolean")) {
					e.getStateChange();
				}
			}
		};

		if (listenerComienzo == null) {
			return;
		}
	}

	/**
	 * This method initializes jchkComparecencia
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkComparecencia() {
		if (jchkComparecencia == null) {
			jchkComparecencia = new JCheckBox();
			// Each of the five box names here carries the "titulo" prefix and "Boolean" suffix,
			// the same pattern CausaReprPanel uses with "causa".
			jchkComparecencia.setName("tituloVoluntariaBoolean");
			jchkComparecencia.setBounds(new Rectangle(10, 84, 324, 21));
			jchkComparecencia
					.setText("<HTML>Comparecencia ante el órgano administrativo</HTML>");
		}
		return jchkComparecencia;
	}

	/**
	 * This method initializes jchkConFirma
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkConFirma() {
		if (jchkConFirma == null) {
			jchkConFirma = new JCheckBox();
			jchkConFirma.setName("tituloConFirmaBoolean");
			jchkConFirma.setBounds(new Rectangle(10, 42, 408, 21));
			jchkConFirma
					.setText("<HTML>Documento privado con firma legitimada notarialmente</HTML>");
		}
		return jchkConFirma;
	}

	/**
	 * This method initializes jchkOtros
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkOtros() {
		if (jchkOtros == null) {
			jchkOtros = new JCheckBox();
			jchkOtros.setName("tituloOtrosBoolean");
			// Only 63 wide, ending at x 73, which leaves room for the description field that
			// begins at x 75 on the same row.
			jchkOtros.setBounds(new Rectangle(10, 105, 63, 23));
			// The action command is set to the same HTML string as the visible text, so
			// ActionEvents from this box carry that string.
			jchkOtros.setActionCommand("<HTML>Otros:</HTML>");
			jchkOtros.setText("<HTML>Otros:</HTML>");

		}
		return jchkOtros;
	}

	/**
	 * This method initializes jchkPoder
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkPoder() {
		if (jchkPoder == null) {
			jchkPoder = new JCheckBox();
			jchkPoder.setName("tituloPoderBoolean");
			jchkPoder.setBounds(new Rectangle(10, 19, 113, 21));
			jchkPoder.setText("<HTML>Poder notarial</HTML>");
		}
		return jchkPoder;
	}

	/**
	 * This method initializes jchkSinFirma
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkSinFirma() {
		if (jchkSinFirma == null) {
			jchkSinFirma = new JCheckBox();
			jchkSinFirma.setName("tituloSinFirmaBoolean");
			jchkSinFirma.setBounds(new Rectangle(10, 63, 338, 21));
			jchkSinFirma
					.setText("<HTML>Documento privado sin firma legitimada notarialmente</HTML>");
		}
		return jchkSinFirma;
	}

	/**
	 * This method initializes jtxfOtrosDescripcion
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfOtrosDescripcion() {
		if (jtxfOtrosDescripcion == null) {
			jtxfOtrosDescripcion = new JTextField();
			// Spans x 75 to 745 at y 105, sharing the Otros row. It is 19 high against the box's
			// 23, so its top lines up with the box but it ends 4 pixels higher.
			jtxfOtrosDescripcion.setBounds(new Rectangle(75, 105, 670, 19));
		}
		return jtxfOtrosDescripcion;
	}
}
