/*
 * Builds a null-layout panel with labelled NIF and name text fields under a titled border; the
 * boolean constructor makes both fields read-only with a pale yellow background after initialize
 * has created them.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class DatosPersonalesPanel extends JPanel {

	private JLabel jLabel = null;
	private JTextField jtxfNif = null;
	private JTextField jtxfNombre = null;
	private JLabel jlblNombre = null;

	public DatosPersonalesPanel() {
		super();
		initialize();
	}

	public DatosPersonalesPanel(boolean noEditable) {
		super();
		initialize();
		if (noEditable) {
			// Runs after initialize, which creates both fields through their getters; before that
			// call they are null.
			jtxfNif.setEditable(false);
			jtxfNif.setBackground(new Color(255, 255, 216));
			jtxfNombre.setEditable(false);
			jtxfNombre.setBackground(new Color(255, 255, 216));
		}
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"2 - Datos identificativos", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
		titledBorder.setTitleColor(Color.black);
		jlblNombre = new JLabel();
		jlblNombre.setText("Apellidos y nombre o razón social");
		jlblNombre.setSize(new Dimension(258, 15));
		jlblNombre.setLocation(new Point(107, 18));
		jLabel = new JLabel();
		jLabel.setBounds(new Rectangle(12, 18, 45, 15));
		jLabel.setText("NIF");
		this.setLayout(null);
		this.setSize(757, 72);
		this.setBorder(titledBorder);
		// The preferred size matches the real size, so a parent layout reserves the whole 757 by
		// 72 area, while the null layout places each child only by its own bounds.
		this.setPreferredSize(new Dimension(757, 72));
		this.add(jLabel, null);
		this.add(getJtxfNif(), null);
		this.add(getJtxfNombre(), null);
		this.add(jlblNombre, null);
	}

	/**
	 * This method initializes jtxfNif
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(5, 34));
			// The component name is jtxfNif while the name field uses nombre; code that locates
			// components by name must use these exact strings.
			jtxfNif.setName("jtxfNif");
			jtxfNif.setSize(new Dimension(91, 20));
		}
		return jtxfNif;
	}

	/**
	 * This method initializes jtxfNombre
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(97, 34));
			jtxfNombre.setName("nombre");
			// Width 651 from x 97 ends at 748, filling the row inside the 757-pixel panel.
			jtxfNombre.setSize(new Dimension(651, 20));
		}
		return jtxfNombre;
	}

	public JLabel getJlblNombre() {
		return jlblNombre;
	}

	/**
	 * Only replaces the field; the label added by initialize stays on the panel.
	 */
	public void setJlblNombre(JLabel jlblNombre) {
		this.jlblNombre = jlblNombre;
	}

}
