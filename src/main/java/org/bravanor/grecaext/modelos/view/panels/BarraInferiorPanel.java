/*
 * Builds a one-row status bar with a left label, a wide central label, a progress text label and a
 * progress bar. The constructor builds all four components through initialize(), and the public
 * setters then change their text, maximum and value. setContadorActual never sets the bar past its
 * current maximum.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Clase que devuelve un componente JProgressBar junto con un JLabel para mostrar el texto del progreso.
 * 
 */
public class BarraInferiorPanel extends JPanel {

	private JLabel			lblTextoCentral 	= null;
	private JLabel			lblTextoIzquierdo 	= null;
	private JProgressBar    prbProgreso 		= null;
	private JLabel			lblProgreso 		= null;
	

	/**
	 * Constructor por defecto.
	 */
	public BarraInferiorPanel() {
		super();
		initialize();
	}

	/**
	 * Constructor al que se le pasa un texto.
	 */
	public BarraInferiorPanel(String texto) {
		// this() must run first, because these setters use the label and bar fields directly, and
		// initialize() is what creates them.
		this();
		this.setLblTextoIzquierdo(texto);
		this.setLblTextoCentral("");
		this.setTextoProgreso("");
		// With a maximum of 0, setContadorActual sets the bar to 0 until a caller raises the
		// total.
		this.setTotal(0);
	}

	
	private void setLblTextoIzquierdo(String textoIzquierdo) {
		lblTextoIzquierdo.setText(textoIzquierdo);
	}
	
	private void setLblTextoCentral(String textoCentral) {
		lblTextoCentral.setText(textoCentral);
	}

	public int getContadorActual() {
		return prbProgreso.getValue();
	}

	public void setContadorActual(int contadorActual) {
		// The value is capped at the maximum. With a maximum of 100, a count of 150 shows as 100.
		if (contadorActual < prbProgreso.getMaximum())
			prbProgreso.setValue(contadorActual);
		else
			prbProgreso.setValue(prbProgreso.getMaximum());
	}

	
	public void setTotal(int total) {
		// Changes only the upper bound. The lower bound stays at the 0 set in getPrbProgreso.
		prbProgreso.setMaximum(total);
	}
	
	
	public void setTextoProgreso(String textoProgreso) {
		lblProgreso.setText(textoProgreso);
	}
	
	public String getTextoProgreso() {
		return lblProgreso.getText();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		
		GridBagLayout gbl = new GridBagLayout(); 
		// One constraints object is reused for all four components. GridBagLayout.setConstraints
		// stores a copy, so later changes to gridx and weightx don't affect components that were
		// already placed.
		GridBagConstraints gbc = new GridBagConstraints();
		JLabel lbl = null;
		JProgressBar jpb = null;
		
        setLayout(gbl); // Estableciendo el administrador de diseño
        
        lbl = getLblTextoIzquierdo();
    	gbc.gridx = 0;       // Columna #0
    	gbc.weightx = 0.050;
    	gbl.setConstraints(lbl, gbc);
        add(getLblTextoIzquierdo()); 
        
        lbl = getLblTextoCentral();
    	// Only the order of the gridx values matters, because empty columns take no width. Extra
    	// width is shared by weightx, so this label's 2.0 takes most of it against 0.05, 0.1 and
    	// 0.01.
    	gbc.gridx = 100;
    	gbc.weightx = 2.000;
    	gbl.setConstraints(lbl, gbc);
        add(getLblTextoCentral()); 
        
        lbl = getLblProgreso();
    	gbc.gridx = 450;
    	gbc.weightx = 0.100;
    	gbl.setConstraints(lbl, gbc);
        add(getLblProgreso()); 
        
        
        jpb = getPrbProgreso();
        jpb.setValue(0);
    	gbc.gridx = 500;
    	gbc.weightx = 0.010;
    	gbl.setConstraints(jpb, gbc);
        add(getPrbProgreso()); 
        
	}
	
	/**
	 * This method initializes lblTextoIzquierdo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblTextoIzquierdo() {
		if (lblTextoIzquierdo == null) {
			lblTextoIzquierdo = new JLabel();
			lblTextoIzquierdo.setText("");
		}
		return lblTextoIzquierdo;
	}
	
	/**
	 * This method initializes lblTextoCentral	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblTextoCentral() {
		if (lblTextoCentral == null) {
			lblTextoCentral = new JLabel();
			lblTextoCentral.setText("");
		}
		return lblTextoCentral;
	}

	/**
	 * This method initializes prbProgreso    
	 * 	
	 * @return javax.swing.JProgressBar	
	 */    
	public JProgressBar getPrbProgreso() {
		if (prbProgreso == null) {
			prbProgreso = new JProgressBar();
			prbProgreso.setBounds(new Rectangle(22, 124, 249, 14));
			// The bar starts with a 0 to 100 range. The constructor that takes a text then changes
			// the maximum to 0.
			prbProgreso.setMinimum(0);
			prbProgreso.setMaximum(100);
		}
		return prbProgreso;
	}

	/**
	 * This method initializes lblProgreso	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblProgreso() {
		if (lblProgreso == null) {
			lblProgreso = new JLabel();
			lblProgreso.setText("");
		}
		return lblProgreso;
	}
}
