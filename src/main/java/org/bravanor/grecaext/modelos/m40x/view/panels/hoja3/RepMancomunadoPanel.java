/*
 * Reuses the whole representative form from RepresentantePanel. After the superclass constructor
 * has built that form, it re-applies the same size, layout and preferred size and changes the
 * border title to "Representante Mancomunado ". It also adds a second "Domicilio fiscal" label at
 * the same bounds as the parent's.
 */
package org.bravanor.grecaext.modelos.m40x.view.panels.hoja3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

public class RepMancomunadoPanel extends RepresentantePanel {

	

	private JLabel jlblDomicilio = null;
    
	public RepMancomunadoPanel() {
		super();
		initialize();
	}

	/**
	 * Being private, this does not override the parent's initialize; both run, the parent's first,
	 * so the border set here is the one that stays.
	 */
	private void initialize() {
		jlblDomicilio = new JLabel();
		jlblDomicilio.setBounds(new Rectangle(6, 56, 104, 16));
		jlblDomicilio.setText("Domicilio fiscal");
		this.setLayout(null);
		this.setSize(752, 172);
		this.setBorder(BorderFactory.createTitledBorder(null, "Representante Mancomunado ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11), Color.black));
		this.setPreferredSize(new Dimension(746, 145));
		this.add(jlblDomicilio, null);
	}
}
