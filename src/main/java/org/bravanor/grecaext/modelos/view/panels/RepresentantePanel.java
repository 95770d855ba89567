/*
 * Builds a titled Representante group box holding three labelled text fields, for full name, NIF
 * and position, placed at fixed pixel positions. Callers fill and read the fields through the
 * public getters. Each getter creates its field once and returns that same instance afterwards, so
 * the field added in initialize is the one a caller reaches. Each field also carries a component
 * name, nombre, nif or cargo, so it can be looked up by name.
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

@SuppressWarnings("serial")
public class RepresentantePanel extends JPanel {
	private JLabel jLabel = null;
	private JTextField jtxfNombre = null;
	private JLabel jLabel1 = null;
	private JTextField jtxfNif = null;
	private JLabel jLabel2 = null;
	private JTextField jtxfCargo = null;

	/**
	 * This is the default constructor
	 */
	public RepresentantePanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Representante", //$NON-NLS-1$
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				null, null);

		titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11)); //$NON-NLS-1$
		titledBorder.setTitleColor(Color.black);
		jLabel2 = new JLabel();
		jLabel2.setText("Cargo o empleo"); //$NON-NLS-1$
		jLabel2.setSize(new Dimension(356, 15));
		jLabel2.setName("etiCargo"); //$NON-NLS-1$
		jLabel2.setLocation(new Point(138, 56));
		jLabel1 = new JLabel();
		jLabel1.setBounds(new Rectangle(15, 56, 105, 15));
		jLabel1.setPreferredSize(new Dimension(21, 16));
		jLabel1.setName("etiNif"); //$NON-NLS-1$
		jLabel1.setText("NIF"); //$NON-NLS-1$
		jLabel = new JLabel();
		jLabel.setText("Apellidos y nombre"); //$NON-NLS-1$
		jLabel.setSize(new Dimension(241, 15));
		jLabel.setName("etiNombre"); //$NON-NLS-1$
		jLabel.setLocation(new Point(16, 20));
		// With a null layout nothing is sized automatically, so every label and field carries
		// explicit bounds. The name field spans the first row at y 35. The NIF and position fields
		// share the second row at y 72: the NIF field is 114 pixels wide and starts at x 14, and
		// the position field starts at x 136.
		this.setLayout(null);
		this.setSize(746, 96);
		this.setBorder(titledBorder);
		// Fixes the preferred size to the 746 by 96 bounds, so a parent with a layout manager
		// reserves the full area.
		this.setPreferredSize(new Dimension(746, 96));
		this.add(jLabel, null);
		this.add(getJtxfNombre(), null);
		this.add(jLabel1, null);
		this.add(getJtxfNif(), null);
		this.add(jLabel2, null);
		this.add(getJtxfCargo(), null);
	}

	/**
	 * This method initializes jtxfNombre
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setName("nombre"); //$NON-NLS-1$
			jtxfNombre.setBounds(new Rectangle(14, 35, 715, 20));
		}

		return jtxfNombre;
	}

	/**
	 * This method initializes jtxfNif
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setPreferredSize(new Dimension(114, 20));
			jtxfNif.setSize(new Dimension(114, 20));
			jtxfNif.setName("nif"); //$NON-NLS-1$
			jtxfNif.setLocation(new Point(14, 72));
		}

		return jtxfNif;
	}

	/**
	 * This method initializes jtxfCargo
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCargo() {
		if (jtxfCargo == null) {
			jtxfCargo = new JTextField();
			jtxfCargo.setPreferredSize(new Dimension(595, 20));
			jtxfCargo.setSize(new Dimension(595, 20));
			jtxfCargo.setName("cargo"); //$NON-NLS-1$
			jtxfCargo.setLocation(new Point(136, 72));
		}

		return jtxfCargo;
	}
}
