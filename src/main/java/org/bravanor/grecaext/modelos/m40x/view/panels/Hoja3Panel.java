/*
 * Builds another form sheet as a null-layout Swing panel with four sub-panels stacked from top to
 * bottom: RepresentantePanel, RepMancomunadoPanel, TituloReprPanel and OtrosDatosPanel. Each
 * sub-panel is created once by its lazy getter with fixed bounds, and initialize adds all four in
 * vertical order. The OtrosDatosPanel can later be taken out of the container or put back, and a
 * boolean field tracks whether it is currently added. The remaining getters forward to controls
 * inside the sub-panels and read the fields directly, so they rely on the constructor having built
 * them.
 */
package org.bravanor.grecaext.modelos.m40x.view.panels;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.CausaReprPanel;
import org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.OtrosDatosPanel;
import org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.RepMancomunadoPanel;
import org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.RepresentantePanel;
import org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.TituloReprPanel;

/**
 * This is the default JPanel for the Hoja3.
 */
public class Hoja3Panel extends JPanel {

	/**
	 * Each child field is null until its getter first runs, and afterwards holds the single
	 * instance that every later call reuses.
	 */
	private RepresentantePanel representante400Panel = null;
	private RepMancomunadoPanel representanteManc400Panel = null;
	private CausaReprPanel causaRepresentacion400Panel = null;
	private TituloReprPanel tituloRepresentacion400Panel = null;
	private OtrosDatosPanel otrosDatos400Panel = null;
	
	/**
	 * Starts true because initialize adds the OtrosDatosPanel. It records whether that panel is
	 * currently a child of this container, and only setOtrosDatosPanelVisible changes it.
	 */
	private boolean panelOtrosDatosVisible = true;
	
	/**
	 * This is the default constructor
	 */
	public Hoja3Panel() {
		super();
		// initialize must run before any forwarding getter, because those getters dereference the
		// child fields directly.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
	    this.setLayout(null);
        // The actual height is 604 but the preferred height is 637. An enclosing scroll pane or
        // layout that honours the preferred size therefore gives 39 pixels of empty space below
        // the last child, which ends at y=598.
        this.setSize(763,604);
        this.setPreferredSize(new java.awt.Dimension(763,637));
        // Children are added from top to bottom; with a null layout their positions come only from
        // the bounds set in each getter.
        this.add(getRepresentantePanel(), null);
        this.add(getRepMancomunadoPanel(), null);
        this.add(getTituloReprPanel(), null);
        this.add(getOtrosDatosPanel(), null);
	}

	/**
	 * This method initializes representante400Panel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.RepresentantePanel
	 */
	public RepresentantePanel getRepresentantePanel() {
	    if (representante400Panel == null) {
	        representante400Panel = new RepresentantePanel();
	        representante400Panel.setPreferredSize(new java.awt.Dimension(240,30));
	        // Spans y=2 to y=177 and 761 pixels of the 763-pixel width, starting at x=1.
	        representante400Panel.setSize(new java.awt.Dimension(761,175));
	        representante400Panel.setLocation(new java.awt.Point(1,2));
		}
		return representante400Panel;
	}
	
	/**
	 * This method initializes representanteManc400Panel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.RepMancomunadoPanel
	 */
	public RepMancomunadoPanel getRepMancomunadoPanel() {
	    if (representanteManc400Panel == null) {
	        representanteManc400Panel = new RepMancomunadoPanel();
	        representanteManc400Panel.setPreferredSize(new java.awt.Dimension(240,30));
	        representanteManc400Panel.setSize(new java.awt.Dimension(761,175));
	        // Starts at y=175 and, at 175 pixels high, ends at y=350.
	        representanteManc400Panel.setLocation(new java.awt.Point(1,175));
		}
		return representanteManc400Panel;
	}
    
    /**
     * This method initializes tituloRepresentacion400Panel  
     *  
     * @return org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.TituloReprPanel
     */
    public TituloReprPanel getTituloReprPanel() {
        if (tituloRepresentacion400Panel == null) {
            tituloRepresentacion400Panel = new TituloReprPanel();
            tituloRepresentacion400Panel.setPreferredSize(new java.awt.Dimension(240,30));
            tituloRepresentacion400Panel.setSize(new java.awt.Dimension(761,135));
            // y=354 leaves a 4-pixel gap below the RepMancomunadoPanel; at 135 pixels high, this
            // panel ends at y=489.
            tituloRepresentacion400Panel.setLocation(new java.awt.Point(1,354));
        }
        return tituloRepresentacion400Panel;
    }
    
    /**
     * This method initializes otrosDatos400Panel  
     *  
     * @return org.bravanor.grecaext.modelos.m40x.view.panels.hoja3.OtrosDatosPanel
     */
    public OtrosDatosPanel getOtrosDatosPanel() {
        if (otrosDatos400Panel == null) {
            otrosDatos400Panel = new OtrosDatosPanel();
            otrosDatos400Panel.setPreferredSize(new java.awt.Dimension(240,30));
            otrosDatos400Panel.setSize(new java.awt.Dimension(761,106));
            // y=492 sits 3 pixels below the TituloReprPanel. Ending at y=598, this is the last
            // child inside the 604-high panel.
            otrosDatos400Panel.setLocation(new java.awt.Point(1,492));
        }
        return otrosDatos400Panel;
    }
    
    /**
     * Hace visible o no el panel de "OtrosDatos"
     * 
     */
    public void setOtrosDatosPanelVisible(boolean panelOtrosDatosVisible) {
        // Acts only when the requested state differs from the tracked one. Passing true while the
        // panel is removed re-adds it, and passing false while it is present removes it; a request
        // that matches the current state changes nothing. The getter returns the same instance, so
        // a re-added panel keeps its earlier bounds at (1,492) and its controls are the same
        // objects as before.
        if (panelOtrosDatosVisible && ! this.panelOtrosDatosVisible) {
            this.add(getOtrosDatosPanel());
            this.panelOtrosDatosVisible = panelOtrosDatosVisible;
        } else {
            if (! panelOtrosDatosVisible && this.panelOtrosDatosVisible) {
                this.remove(getOtrosDatosPanel());
                this.panelOtrosDatosVisible = panelOtrosDatosVisible;
            }
        }
        // Both calls run on every invocation, even when nothing changed. revalidate refreshes the
        // component tree after an add or remove, and repaint redraws the area a removed panel
        // leaves behind.
        this.revalidate();
        this.repaint();
    }
    
    /**
     * Indica cuando el panel "OtrosDatos" es visible o no
     * 
     */
    public boolean getOtrosDatosPanelVisible() {
        // Reports the tracked flag rather than Component.isVisible, because hiding here takes the
        // panel out of the container instead of calling setVisible.
        return this.panelOtrosDatosVisible;
    }
    
    /**
     * These getters forward to the RepresentantePanel's controls. The getJtxt names below map to
     * the child's getJtxf methods.
     */
    public JComboBox getJcmbMunicipio() {
        return this.representante400Panel.getJcmbMunicipio();
    }
    
    public JComboBox getJcmbProvincia() {
        return this.representante400Panel.getJcmbProvincia();
    }

    public JComboBox getJcmbSiglaVia() {
        return this.representante400Panel.getJcmbSiglaVia();
    }
    
    public JTextField getJtxfNif() {
        return this.representante400Panel.getJtxfNif();
    }
    
    public JTextField getJtxfNombre() {
        return this.representante400Panel.getJtxfNombre();
    }

    public JTextField getJtxtCodigoPostal() {
        return this.representante400Panel.getJtxfCodigoPostal();
    }
    
    public JTextField getJtxtEscalera() {
        return this.representante400Panel.getJtxfEscalera();
    }

    public JTextField getJtxtFax() {
        return this.representante400Panel.getJtxfFax();
    }
    
    public JTextField getJtxtNombreVia() {
        return this.representante400Panel.getJtxfNombreVia();
    }
    
    public JTextField getJtxtNumero() {
        return this.representante400Panel.getJtxfNumero();
    }
    
    public JTextField getJtxtPiso() {
        return this.representante400Panel.getJtxfPiso();
    }
    
    public JTextField getJtxtPuerta() {
        return this.representante400Panel.getJtxfPuerta();
    }
    
    public JTextField getJtxtTelefono() {
        return this.representante400Panel.getJtxfTelefono();
    }
    
    
    
    
    
    /**
     * The Manc-suffixed accessors forward to the same-named controls of the RepMancomunadoPanel.
     * That is a separate instance, so they return different components from the unsuffixed
     * accessors above.
     */
    public JTextField getJtxfNifManc() {
        return this.representanteManc400Panel.getJtxfNif();
    }
    
    public JTextField getJtxfNombreManc() {
        return this.representanteManc400Panel.getJtxfNombre();
    }
    
    
    public JComboBox getJcmbSiglaViaManc() {
        return this.representanteManc400Panel.getJcmbSiglaVia();
    }

    public JTextField getJtxtNombreViaManc() {
        return this.representanteManc400Panel.getJtxfNombreVia();
    }
    
    public JTextField getJtxtNumeroManc() {
        return this.representanteManc400Panel.getJtxfNumero();
    }
    
    public JTextField getJtxtEscaleraManc() {
        return this.representanteManc400Panel.getJtxfEscalera();
    }
    
    public JTextField getJtxtPisoManc() {
        return this.representanteManc400Panel.getJtxfPiso();
    }
    
    public JTextField getJtxtPuertaManc() {
        return this.representanteManc400Panel.getJtxfPuerta();
    }
    
    public JTextField getJtxtTelefonoManc() {
        return this.representanteManc400Panel.getJtxfTelefono();
    }

    
    public JComboBox getJcmbMunicipioManc() {
        return this.representanteManc400Panel.getJcmbMunicipio();
    }
    
    public JComboBox getJcmbProvinciaManc() {
        return this.representanteManc400Panel.getJcmbProvincia();
    }

    public JTextField getJtxtCodigoPostalManc() {
        return this.representanteManc400Panel.getJtxfCodigoPostal();
    }
    
    public JTextField getJtxtFaxManc() {
        return this.representanteManc400Panel.getJtxfFax();
    }

    
    
    
    
    
    
    
    /**
     * These forward to the TituloReprPanel's check boxes and its description field.
     */
    public JCheckBox getJchkComparecencia() {
        return this.tituloRepresentacion400Panel.getJchkComparecencia();
    }
    
    public JCheckBox getJchkConFirma() {
        return this.tituloRepresentacion400Panel.getJchkConFirma();
    }
    
    public JCheckBox getJchkOtros() {
        return this.tituloRepresentacion400Panel.getJchkOtros();
    }
    
    public JTextField getJtxfOtrosDescripcion() {
        return this.tituloRepresentacion400Panel.getJtxfOtrosDescripcion();
    }
    
    public JCheckBox getJchkPoder() {
        return this.tituloRepresentacion400Panel.getJchkPoder();
    }
    
    public JCheckBox getJchkSinFirma() {
        return this.tituloRepresentacion400Panel.getJchkSinFirma();
    }
    
    
    
    /**
     * These forward to the OtrosDatosPanel. They still work while that panel is removed from the
     * container, because the field keeps the instance, but the returned controls are then not
     * displayed.
     */
    public JCheckBox getJChkEmpresa() {
        return this.otrosDatos400Panel.getJChkEmpresa();
    }
    
    public JCheckBox getJChkIesc() {
        return this.otrosDatos400Panel.getJChkIesc();
    }
    
    public JCheckBox getJChkSlne() {
        return this.otrosDatos400Panel.getJChkSlne();
    }
    
}
