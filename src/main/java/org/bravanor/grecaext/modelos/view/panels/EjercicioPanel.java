/*
 * Builds a small null-layout panel with a titled border, showing an exercise label and a single
 * text field that is read-only, unfocusable and pale yellow, so its value can only be set by code
 * through getJtxfEjercicio.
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

public class EjercicioPanel extends JPanel {

	private JLabel jLabel = null;
	private JTextField jtxfEjercicio = null;

	public EjercicioPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"1. - Ejercicio", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
		titledBorder.setTitleColor(Color.black);
		jLabel = new JLabel();
		jLabel.setText("Ejercicio: ");
		jLabel.setLocation(new Point(26, 28));
		jLabel.setSize(new Dimension(78, 14));
		jLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
		jLabel.setName("etiEjercicio");
		this.setLayout(null);
		this.setSize(241, 53);
		// Size and preferred size are both 241 by 53, so a parent layout gives the panel exactly
		// the area its fixed-position children need.
		this.setPreferredSize(new Dimension(241, 53));
		this.setBorder(titledBorder);
		this.add(jLabel, null);
		this.add(getJtxfEjercicio(), null);

	}

	public JTextField getJtxfEjercicio() {
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new JTextField();
			// Under the null layout the bounds set next decide placement; this 40 by 20 preferred
			// size only matches them.
			jtxfEjercicio.setPreferredSize(new Dimension(40, 20));
			jtxfEjercicio.setBounds(new Rectangle(105, 25, 40, 20));
			jtxfEjercicio.setName("ejercicio");
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBackground(new Color(255, 255, 216));
			jtxfEjercicio.setFocusable(false);
		}
		return jtxfEjercicio;
	}

}
