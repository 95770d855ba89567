/*
 * Provides a modal, fixed-size dialog with absolute positioning and two named buttons whose texts
 * come from an AuxiliarModel. A button with empty text is hidden, and the main button centers
 * itself when the auxiliary one has no text. The model must be set before initialize runs, since
 * the button getters read its texts. Subclasses then attach one ActionListener to both buttons
 * through addListenerBotones and tell the buttons apart by name.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.bravanor.grecaext.modelo415.view.forms.models.AuxiliarModel;

public class AuxiliarForm extends JDialog {
	
    private JButton btnPrincipal = null;
    private JButton btnAuxiliar = null;
    
    private int hSize;
    private int vSize;
    
    private AuxiliarModel modeloDatos = null;
    
	public AuxiliarForm() {
	    super();
	    this.setModeloDatos(new AuxiliarModel());
	    initialize();
    }

	/**
	 * hSize and vSize are stored before initialize, which sizes the dialog and positions the
	 * buttons from them.
	 */
	public AuxiliarForm(AuxiliarModel modeloDatos,int hSize, int vSize) {
	    super();
	    this.hSize = hSize;
	    this.vSize = vSize;
	    this.setModeloDatos(modeloDatos);
	    initialize();
    }
	
	protected void setModeloDatos(AuxiliarModel modeloDatos) {
		this.modeloDatos = modeloDatos;
	}
	
	protected AuxiliarModel getModeloDatos() {
	    return modeloDatos;
	}

    private void initialize() {
        this.setLayout(null);
        this.setSize(hSize,vSize);
        this.setResizable(false);
        getContentPane().add(getBtnPrincipal(), null);
        getContentPane().add(getBtnAuxiliar(), null);
        this.setModal(true);
     }
        
    private JButton getBtnPrincipal() {
        if (btnPrincipal == null) {
            btnPrincipal = new JButton();
            btnPrincipal.setText(modeloDatos.getTextoBotonPrincipal());
            btnPrincipal.setName("BotonPrincipal");
            // With no auxiliary text, the 89-pixel button is centered, spanning x 221 to 310 for
            // hSize 530; otherwise it ends 10 pixels left of center (x 166 to 255) and the
            // auxiliary button starts 10 pixels right of it (x 275), leaving a 20-pixel gap.
            if ((modeloDatos.getTextoBotonAuxiliar()).equals(""))
                btnPrincipal.setBounds(new Rectangle(hSize/2-44, vSize-70, 89, 29));
            else
                btnPrincipal.setBounds(new Rectangle(hSize/2-10-89, vSize-70, 89, 29));
            if ((modeloDatos.getTextoBotonPrincipal()).equals("")) btnPrincipal.setVisible(false);
        }
        return btnPrincipal;
    }
    private JButton getBtnAuxiliar() {
        if (btnAuxiliar == null) {
            btnAuxiliar = new JButton();
            btnAuxiliar.setText(modeloDatos.getTextoBotonAuxiliar());
            btnAuxiliar.setName("BotonAuxiliar");
            btnAuxiliar.setBounds(new Rectangle(hSize/2+10, vSize-70, 89, 29));
            if ((modeloDatos.getTextoBotonAuxiliar()).equals("")) btnAuxiliar.setVisible(false);
        }
        return btnAuxiliar;
    }

    protected JButton getButtonPrincipal() {
        return getBtnPrincipal();
    }
    protected JButton getButtonAuxiliar() {
        return getBtnAuxiliar();
    }
	
	/**
	 * Reads the button fields directly, so it must run after the constructor has built them; a
	 * null listener is ignored.
	 */
	protected void addListenerBotones(ActionListener listener) {
	    if (listener != null ) {
			btnPrincipal.addActionListener(listener);
			btnAuxiliar.addActionListener(listener);
	    }
	}	
	
	/**
	 * Removes every listener from both buttons, including those added by subclasses.
	 */
	protected void deleteListenerBotones() {
	    ActionListener[] listeners = btnPrincipal.getActionListeners();
	    for(int i = 0; i < listeners.length; ++i) btnPrincipal.removeActionListener(listeners[i]);
	    listeners = btnAuxiliar.getActionListeners();
	    for(int i = 0; i < listeners.length; ++i) btnAuxiliar.removeActionListener(listeners[i]);
	    
	}
	
}
