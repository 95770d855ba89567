/*
 * Lays out two checkboxes, each beside its label, and a text field with its label on the second
 * row, all at fixed pixel positions. The panel uses no layout manager, so every component's place
 * comes from the location and size set on it. Public getters expose only the checkboxes and the
 * text field, so callers can read and set them.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ComplementariaSustitutivaPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblComplementaria = null;
	private JCheckBox jchkComplementaria = null;
	private JLabel jlblSustitutiva = null;
	private JCheckBox jchkSustitutiva = null;
	private JLabel jlblJustificante = null;
	private JTextField jtxfJustificante = null;

	/**
	 * This is the default constructor
	 */
	public ComplementariaSustitutivaPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The labels are created here, not lazily, because only initialize() uses them.
		jlblJustificante = new JLabel();
		jlblJustificante.setText("Nº Justificante :");
		jlblJustificante.setLocation(new Point(219, 41));
		jlblJustificante.setSize(new Dimension(95, 16));
		jlblSustitutiva = new JLabel();
		jlblSustitutiva.setText("Declaración Sustitutiva");
		jlblSustitutiva.setLocation(new Point(65, 41));
		jlblSustitutiva.setSize(new Dimension(146, 16));
		jlblComplementaria = new JLabel();
		jlblComplementaria.setText("Declaración Complementaria");
		jlblComplementaria.setLocation(new Point(65, 16));
		jlblComplementaria.setSize(new Dimension(179, 16));
		this.setSize(575, 80);
		// With a null layout, components keep the location and size set on them and don't move
		// when the panel is resized.
		this.setLayout(null);
		this.add(jlblComplementaria, null);
		this.add(getJchkComplementaria(), null);
		this.add(jlblSustitutiva, null);
		this.add(getJchkSustitutiva(), null);
		this.add(jlblJustificante, null);
		this.add(getJtxfJustificante(), null);
	}

	/**
	 * This method initializes jchkComplementaria	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkComplementaria() {
		// The checkbox sits at x=40, just left of its label at x=65, on the first row.
		if (jchkComplementaria == null) {
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setSize(new Dimension(21, 21));
			jchkComplementaria.setLocation(new Point(40, 14));
		}
		return jchkComplementaria;
	}

	/**
	 * This method initializes jchkSustitutiva	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkSustitutiva() {
		// Nothing here links the two checkboxes, so both can be checked at the same time.
		if (jchkSustitutiva == null) {
			jchkSustitutiva = new JCheckBox();
			jchkSustitutiva.setSize(new Dimension(21, 21));
			jchkSustitutiva.setLocation(new Point(40, 39));
		}
		return jchkSustitutiva;
	}

	/**
	 * This method initializes jtxfJustificante	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfJustificante() {
		// The field sits on the same row as the second checkbox, right of its label at x=219.
		if (jtxfJustificante == null) {
			jtxfJustificante = new JTextField();
			jtxfJustificante.setSize(new Dimension(132, 20));
			jtxfJustificante.setLocation(new Point(303, 39));
		}
		return jtxfJustificante;
	}

}
