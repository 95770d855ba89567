/*
 * Fixed-layout row that shows a read-only amount: a caption, a bold marker, a right-aligned
 * numeric field with a "euros" suffix, and two disabled check boxes. Positions are absolute in a
 * 411x46 panel, with every component on the row at y=15 except the small check box at (7,19). Only
 * the field and the two check boxes have public getters, so outside code sets the amount and ticks
 * the boxes through them, while the labels are built once by initialize.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.bravanor.grecaext.modelos.view.components.FormatterFactory;

public class ACompensarPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel jlblImporte = null;
	private JLabel jlblIndicador = null;
	private JFormattedTextField jtxfImporte = null;
	private JLabel jlblEuros = null;
	private JCheckBox jchkSinAct = null;
	private JCheckBox jchkMarca = null;

	public ACompensarPanel() {

		super();

		initialize();
	}

	private void initialize() {

		setLayout(null);
		setSize(411, 46);

		this.add(getJlblImporte(), null);
		this.add(getJlblIndicador(), null);
		this.add(getJtxfImporte(), null);
		this.add(getJlblEuros(), null);
		this.add(getJchkSinAct(), null);
		this.add(getJchkMarca(), null);
	}

	/**
	 * Unlike the public getters, this builds a new label on every call; initialize is its only
	 * caller, so only one label is added.
	 */
	private JLabel getJlblImporte() {

		this.jlblImporte = new JLabel();
		this.jlblImporte.setText("Importe");
		this.jlblImporte.setSize(new Dimension(45, 20));
		this.jlblImporte.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.jlblImporte.setLocation(new Point(22, 15));

		return this.jlblImporte;
	}

	private JLabel getJlblIndicador() {

		this.jlblIndicador = new JLabel();
		this.jlblIndicador.setFont(new Font("Dialog", Font.BOLD, 12));
		this.jlblIndicador.setSize(new Dimension(15, 20));
		this.jlblIndicador.setLocation(new Point(68, 15));
		this.jlblIndicador.setText(" C");

		return this.jlblIndicador;
	}

	public JFormattedTextField getJtxfImporte() {

		if (this.jtxfImporte == null) {

			// Its text is formatted by the factory from FormatterFactory.getFactoryNumReal;
			// because the field is neither editable nor focusable, it only displays the amount
			// that outside code sets.
			this.jtxfImporte = new JFormattedTextField(FormatterFactory.getFactoryNumReal());
			this.jtxfImporte.setEditable(false);
			this.jtxfImporte.setBackground(new Color(255, 255, 216));
			this.jtxfImporte.setSize(new Dimension(200, 20));
			// It spans x=82 to 282, so the "euros" label placed at 282 sits right after it.
			this.jtxfImporte.setLocation(new Point(82, 15));
			this.jtxfImporte.setFocusable(false);
			this.jtxfImporte.setHorizontalAlignment(SwingConstants.RIGHT);
		}

		return this.jtxfImporte;
	}

	private JLabel getJlblEuros() {

		this.jlblEuros = new JLabel();
		this.jlblEuros.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.jlblEuros.setSize(new Dimension(38, 20));
		this.jlblEuros.setLocation(new Point(282, 15));
		this.jlblEuros.setText("euros");

		return this.jlblEuros;
	}

	public JCheckBox getJchkSinAct() {

		if (this.jchkSinAct == null) {

			this.jchkSinAct = new JCheckBox();
			this.jchkSinAct.setName("sinActividad");
			this.jchkSinAct.setText("Sin actividad");
			this.jchkSinAct.setFont(new Font("Tahoma", Font.PLAIN, 11));
			this.jchkSinAct.setSize(new Dimension(85, 20));
			this.jchkSinAct.setLocation(new Point(320, 15));
			this.jchkSinAct.setEnabled(false);
			this.jchkSinAct.setFocusable(false);
		}

		return this.jchkSinAct;
	}

	public JCheckBox getJchkMarca() {

		if (this.jchkMarca == null) {

			this.jchkMarca = new JCheckBox();
			this.jchkMarca.setLocation(new Point(7, 19));
			this.jchkMarca.setEnabled(false);
			this.jchkMarca.setSize(new Dimension(12, 12));
		}

		return this.jchkMarca;
	}
}
