/*
 * Builds a fixed-layout panel titled "Causa de la representación" that holds four check boxes for
 * the cause of representation. The constructor runs initialize, which sets the border and size and
 * adds each box through its lazy getter. Every box therefore exists once construction ends, and
 * later getter calls return that same instance. Callers read or set the selection through the
 * public getters. The shown code puts the boxes in no button group, so several may be checked at
 * once.
 */
package org.bravanor.grecaext.modelos.m40x.view.panels.hoja3;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class CausaReprPanel extends JPanel {

	private javax.swing.JCheckBox jchkLegal = null;
	private javax.swing.JCheckBox jchkIncapacidad = null;
	private javax.swing.JCheckBox jchkPersonas = null;
	private javax.swing.JCheckBox jchkVoluntaria = null;
    

    
	public CausaReprPanel() {
		
		initialize();
	
	}
	
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		TitledBorder titledBorder	= BorderFactory.createTitledBorder(null,
															"Causa de la representación", TitledBorder.DEFAULT_JUSTIFICATION,
															TitledBorder.DEFAULT_POSITION,
															new Font("Tahoma", Font.BOLD, 11), Color.black);

		// With the null layout set next, this 679 by 48 size and the bounds given in the getters
		// are the only geometry. Every box sits at y 19, below the titled border's caption, and
		// ends at y 40.
		this.setSize(679, 48);
		
		this.setLayout(null);
		
		this.setBorder(titledBorder);
		// The boxes run left to right in add order: Legal spans x 10 to 78, Incapacidad 102 to
		// 277, Personas 295 to 502 and Voluntaria 521 to 652, all inside the 679 width.
		this.add(getJchkLegal(), null);
		this.add(getJchkIncapacidad(), null);
		this.add(getJchkPersonas(), null);
		this.add(getJchkVoluntaria(), null);
	}
	

	/**
	 * This method initializes jchkIncapacidad	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkIncapacidad() {
		if (jchkIncapacidad == null) {
			jchkIncapacidad = new JCheckBox();
			jchkIncapacidad.setName("causaIncapacidadBoolean");
			jchkIncapacidad.setBounds(new Rectangle(102, 19, 175, 21));
			// The <HTML> wrapper makes Swing render the label as HTML rather than plain text; the
			// other three boxes use the same wrapper.
			jchkIncapacidad.setText("<HTML>Por incapacidad de obrar</HTML>");
			
		}
		return jchkIncapacidad;
	}
    
	/**
	 * This method initializes jchkLegal	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkLegal() {
		if (jchkLegal == null) {
			jchkLegal = new JCheckBox();
			jchkLegal.setName("causaLegalBoolean");
			jchkLegal.setBounds(new Rectangle(10, 19, 68, 21));
			jchkLegal.setText("<HTML>Legal</HTML>");
		}
		return jchkLegal;
	}
	

	/**
	 * This method initializes jchkPersonas	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkPersonas() {
		if (jchkPersonas == null) {
			jchkPersonas = new JCheckBox();
			jchkPersonas.setName("causaPersonasBoolean");
			jchkPersonas.setBounds(new Rectangle(295, 19, 207, 21));
			jchkPersonas.setText("<HTML>Personas jurídicas y entidades</HTML>");
		}
		return jchkPersonas;
	}

	/**
	 * This method initializes jchkVoluntaria	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkVoluntaria() {
		if (jchkVoluntaria == null) {
			jchkVoluntaria = new JCheckBox();
			jchkVoluntaria.setName("causaVoluntariaBoolean");
			jchkVoluntaria.setBounds(new Rectangle(521, 19, 131, 21));
			jchkVoluntaria.setText("<HTML>Voluntaria</HTML>");
			
		}
		return jchkVoluntaria;
	}
}
