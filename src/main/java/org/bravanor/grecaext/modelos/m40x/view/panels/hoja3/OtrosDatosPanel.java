/*
 * Builds section B, "Otros datos", a fixed-layout panel with three yes/no check boxes stacked in
 * one column. initialize, run from the constructor, sets the titled border and the 679 by 94 size.
 * It then adds each box through its lazy getter, so all three exist after construction and each
 * getter keeps returning the instance it first made. Unlike the boxes in the sibling panels, these
 * get no component name and use plain-text labels.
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
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

public class OtrosDatosPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	HashMap<String, JComponent> campos	= new HashMap<String, JComponent>();
	
	private javax.swing.JCheckBox jChkSlne = null;
	private javax.swing.JCheckBox jChkEmpresa = null;
	private javax.swing.JCheckBox jChkIesc = null;


    
	public OtrosDatosPanel() {
		
		initialize();
	
	}
	
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		TitledBorder titledBorder	= BorderFactory.createTitledBorder(null,
															"B) Otros datos", TitledBorder.DEFAULT_JUSTIFICATION,
															TitledBorder.DEFAULT_POSITION,
															new Font("Tahoma", Font.BOLD, 11), Color.black);

		// Layout is null, so each box is placed only by the rectangle its getter sets. Rows start
		// at y 19, 42 and 63, each 21 high, so the last row ends at 84, inside the 94 height.
		this.setSize(679, 94);
		
		this.setLayout(null);
		
		this.setBorder(titledBorder);
		this.add(getJChkSlne(), null);
		this.add(getJChkEmpresa(), null);
		this.add(getJChkIesc(), null);
		
	}
	
	/**
	 * Field lookup by path is not supported by this panel; always returns null.
	 */
	public JComponent buscar(String rutaCampo){
		(StringUtils.defaultString(rutaCampo)).split(":",2);
		return null;
	}
	

	public void addComportamientoMarcas() {
		ItemListener listenerComienzo = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(((JComponent)e.getSource()).getName().trim().equals("previaComienzoBoolean")){
					e.getStateChange();
				}else if(((JComponent)e.getSource()).getName().trim().equals("comienzoBoolean")){
					e.getStateChange();
				}else if(((JComponent)e.getSource()).getName().trim().equals("comienzoNoEstablecidosBoolean")){
					e.getStateChange();
				}else if(((JComponent)e.getSource()).getName().trim().equals("ceseBoolean")){
					e.getStateChange();
				}else if(((JComponent)e.getSource()).getName().trim().equals("modificacioncensalesBoolean")){
					e.getStateChange();
				}else if(((JComponent)e.getSource()).getName().trim().equals("cambioDomicilioBoolean")){
					e.getStateChange();
				}else if(((JComponent)e.getSource()).getName().trim().equals("transformacionSocialBoolean")){
					e.getStateChange();
				}else if(((JComponent)e.getSource()).getName().trim().equals("cambioDenominacionBoolean")){
					e.getStateChange();
				}
					else if (((JComponent)e.getSource()).getName().trim().equals("exportadoresOtrosBoolean")){
						e.getStateChange();
					}
			}
		};
	
		if(listenerComienzo==null){
			return;
		}
	}
	
	/**
	 * This method initializes jChkSlne	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJChkSlne() {
		// The box is created only on the first call. The null check keeps repeated calls,
		// including the one from initialize, from replacing a box already added to the panel.
		if (jChkSlne == null) {
			jChkSlne = new JCheckBox();
			jChkSlne.setBounds(new Rectangle(10, 19, 534, 21));
			// Without an <HTML> wrapper this label is plain text and renders on a single line
			// within the 534-wide bounds.
			jChkSlne.setText("¿Es una SLNE constituida con arreglo a lo dispuesto en el Capítulo XXII de la Ley 2/1995?");
		}
		return jChkSlne;
	}
	
	/**
	 * This method initializes jChkEmpresa	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJChkEmpresa() {
		if (jChkEmpresa == null) {
			jChkEmpresa = new JCheckBox();
			jChkEmpresa.setBounds(new Rectangle(10, 42, 323, 21));
			jChkEmpresa.setText("¿Es empresa operadora de máquinas recreativas?");
		}
		return jChkEmpresa;
	}
	
	/**
	 * This method initializes jChkIesc	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJChkIesc() {
		if (jChkIesc == null) {
			jChkIesc = new JCheckBox();
			// Starts at x 10 like the other rows and, at 529 wide, ends at x 539, inside the 679
			// panel width.
			jChkIesc.setBounds(new Rectangle(10, 63, 529, 21));
			jChkIesc.setText("¿Está obligado a presentar declaración por el Impuesto Especial sobre Combustibles?");
		}
		return jChkIesc;
	}
}
