/*
 * Builds one sheet of a form as a fixed-layout Swing panel. The constructor calls initialize,
 * which sets a null layout and adds three sub-panels, and each sub-panel is built once by its lazy
 * getter with absolute bounds. A top row holds the ComplementariaSustitutivaPanel on the left and
 * the AdministracionPanel on the right, and the NoDomicilioCanariasPanel fills the area below
 * them. The get/set methods after the getters pass straight through to controls inside those
 * sub-panels, so callers reach every field through this one object. Those pass-through methods
 * read the fields directly, so they depend on initialize having run, which the constructor
 * ensures.
 */
package org.bravanor.grecaext.modelos.m40x.view.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.bravanor.grecaext.modelos.m40x.view.panels.hoja1.DomicilioCanariasPanel;
import org.bravanor.grecaext.modelos.m40x.view.panels.hoja1.NoDomicilioCanariasPanel;
import org.bravanor.grecaext.modelos.view.panels.AdministracionPanel;
import org.bravanor.grecaext.modelos.view.panels.ComplementariaSustitutivaPanel;

/**
 * This is the default JPanel for the Hoja1.
 */
public class Hoja1Panel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Each child panel field stays null until its getter first runs; the getter then builds and
	 * positions it and returns that same instance on every later call.
	 */
	private AdministracionPanel administracionPanel = null;
	private ComplementariaSustitutivaPanel complementariaSustitutivaPanel = null;
	/**
	 * Created only when getPersonaEnCanariasPanel is called; initialize does not call it, so after
	 * construction this field is still null and the panel is not part of the layout.
	 */
	private DomicilioCanariasPanel personaEnCanariasPanel = null;
	private NoDomicilioCanariasPanel personaNoEnCanariasPanel = null;
	/**
	 * This is the default constructor
	 */
	public Hoja1Panel() {
		super();
		// initialize must run here, before any delegating method is used, because those methods
		// dereference the child fields without going through the lazy getters.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// With a null layout each child keeps the bounds its getter set, and the preferred sizes
		// given to children are not used to place them. The width of 764 matches the top row: the
		// 505-wide left panel plus the 258-wide right panel end at x=763.
		this.setLayout(null);
		this.setSize(764, 602);
		// An enclosing scroll pane or layout reads this preferred size, because a null-layout
		// panel cannot compute one from its children.
		this.setPreferredSize(new java.awt.Dimension(764,602));
		// None of the three added panels overlap: the top row ends at y=63 and the lower panel
		// starts at y=68, leaving a 5-pixel gap.
		this.add(getComplementariaSustitutivaPanel(), null);
		this.add(getAdministracionPanel(), null);
		this.add(getPersonaNoEnCanariasPanel(), null);
	}

	/**
	 * This method initializes administracionPanel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.view.panels.AdministracionPanel
	 */
	public AdministracionPanel getAdministracionPanel() {
		// Lazy creation: the first call builds and places the panel, and later calls return it
		// unchanged.
		if (administracionPanel == null) {
			administracionPanel = new AdministracionPanel();
			administracionPanel.setPreferredSize(new Dimension(200, 30));
			// x=505 starts exactly where the 505-wide ComplementariaSustitutivaPanel ends, so the
			// two form one row 63 pixels high.
			administracionPanel.setLocation(new Point(505, 0));
			administracionPanel.setSize(new Dimension(258, 63));
		}
		return administracionPanel;
	}

	/**
	 * This method initializes complementariaSustitutivaPanel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.view.panels.ComplementariaSustitutivaPanel
	 */
	public ComplementariaSustitutivaPanel getComplementariaSustitutivaPanel() {
		if (complementariaSustitutivaPanel == null) {
			complementariaSustitutivaPanel = new ComplementariaSustitutivaPanel();
			complementariaSustitutivaPanel.setPreferredSize(new Dimension(505, 63));
			// No location is set, so the panel keeps the default origin (0,0), which is the left
			// part of the top row.
			complementariaSustitutivaPanel.setSize(new Dimension(505, 63));
		}
		return complementariaSustitutivaPanel;
	}

	/**
	 * This method initializes personaEnCanariasPanel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.m40x.view.panels.hoja1.DomicilioCanariasPanel
	 */
	public DomicilioCanariasPanel getPersonaEnCanariasPanel() {
		if (personaEnCanariasPanel == null) {
			personaEnCanariasPanel = new DomicilioCanariasPanel();
			personaEnCanariasPanel.setPreferredSize(new Dimension(240, 30));
			// Shares the origin (3,68) with the NoDomicilioCanariasPanel and covers the upper 234
			// of that panel's 533 pixels of height.
			personaEnCanariasPanel.setBounds(new Rectangle(3, 68, 761, 234));
		}
		return personaEnCanariasPanel;
	}

	/**
	 * This method initializes personaNoEnCanariasPanel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.m40x.view.panels.hoja1.NoDomicilioCanariasPanel
	 */
	public NoDomicilioCanariasPanel getPersonaNoEnCanariasPanel() {
		if (personaNoEnCanariasPanel == null) {
			personaNoEnCanariasPanel = new NoDomicilioCanariasPanel();
			personaNoEnCanariasPanel.setPreferredSize(new Dimension(240, 30));
			// The bounds 760x533 from (3,68) end at x=763 and y=601, just inside the 764x602
			// parent.
			personaNoEnCanariasPanel.setBounds(new Rectangle(3, 68, 760, 533));
		}
		return personaNoEnCanariasPanel;
	}

	/**
	 * Each method from here on forwards to one child panel. These first ones go to the
	 * NoDomicilioCanariasPanel and expose its text values and controls unchanged.
	 */
	public String getTexto1() {
		return this.personaNoEnCanariasPanel.getTexto1();
	}


	public String getTexto2() {
		return this.personaNoEnCanariasPanel.getTexto2();
	}


	public String getTexto3() {
		return this.personaNoEnCanariasPanel.getTexto3();
	}


	public void setTexto1(String texto1) {
		this.personaNoEnCanariasPanel.setTexto1(texto1);
	}

	public void setTexto2(String texto2) {
		this.personaNoEnCanariasPanel.setTexto2(texto2);
	}

	public void setTexto3(String texto3) {
		this.personaNoEnCanariasPanel.setTexto3(texto3);
	}

	public JComboBox getJcmbMunicipio() {
		return this.personaNoEnCanariasPanel.getJcmbMunicipio();
	}
	
	public JComboBox getJcmbProvincia() {
		return this.personaNoEnCanariasPanel.getJcmbProvincia();
	}

	public JComboBox getJcmbSiglaVia() {
		return this.personaNoEnCanariasPanel.getJcmbSiglaVia();
	}
	
	public JTextField getJtxfAnagrama() {
		return this.personaNoEnCanariasPanel.getJtxfAnagrama();
	}
	
	public JTextField getJtxfCodigoPostal() {
		return this.personaNoEnCanariasPanel.getJtxfCodigoPostal();
	}
	
	public JTextField getJtxfEmail() {
		return this.personaNoEnCanariasPanel.getJtxfEmail();
	}
	
	public JTextField getJtxfEscalera() {
		return this.personaNoEnCanariasPanel.getJtxfEscalera();
	}
	
	public JTextField getJtxfFax() {
		return this.personaNoEnCanariasPanel.getJtxfFax();
	}
	
	public JTextField getJtxfInternet() {
		return this.personaNoEnCanariasPanel.getJtxfInternet();
	}
	
	public JTextField getJtxfNif() {
		return this.personaNoEnCanariasPanel.getJtxfNif();
	}
	
	public JTextField getJtxfNombre() {
		return this.personaNoEnCanariasPanel.getJtxfNombre();
	}
	
	public JTextField getJtxfNombreVia() {
		return this.personaNoEnCanariasPanel.getJtxfNombreVia();
	}
	
	public JTextField getJtxfNumero() {
		return this.personaNoEnCanariasPanel.getJtxfNumero();
	}
	
	public JTextField getJtxfPiso() {
		return this.personaNoEnCanariasPanel.getJtxfPiso();
	}
	
	public JTextField getJtxfPuerta() {
		return this.personaNoEnCanariasPanel.getJtxfPuerta();
	}
	
	public JTextField getJtxfTelefono() {
		return this.personaNoEnCanariasPanel.getJtxfTelefono();
	}
	
	public JRadioButton getJRadEstablPermanenteNo() {
		return this.personaNoEnCanariasPanel.getJRadEstablPermanenteNo();
	}

	public JRadioButton getJRadEstablPermanenteSi() {
		return this.personaNoEnCanariasPanel.getJRadEstablPermanenteSi();
	}
	
	/**
	 * The numbered variants 1 and 2 forward to separate controls of the same child, distinct from
	 * the unnumbered ones above.
	 */
	public JComboBox getJcmbMunicipio1() {
		return this.personaNoEnCanariasPanel.getJcmbMunicipio1();
	}

	public JComboBox getJcmbMunicipio2() {
		return this.personaNoEnCanariasPanel.getJcmbMunicipio2();
	}

	public JComboBox getJcmbProvincia1() {
		return this.personaNoEnCanariasPanel.getJcmbProvincia1();
	}
	
	public JComboBox getJcmbProvincia2() {
		return this.personaNoEnCanariasPanel.getJcmbProvincia2();
	}
	
	public JComboBox getJcmbSiglaVia1() {
		return this.personaNoEnCanariasPanel.getJcmbSiglaVia1();
	}
	
	public JComboBox getJcmbSiglaVia2() {
		return this.personaNoEnCanariasPanel.getJcmbSiglaVia2();
	}

	public JTextField getJtxfCodigoPostal1() {
		return this.personaNoEnCanariasPanel.getJtxfCodigoPostal1();
	}
	
	public JTextField getJtxfCodigoPostal2() {
		return this.personaNoEnCanariasPanel.getJtxfCodigoPostal2();
	}
	
	public JTextField getJtxfEscalera1() {
		return this.personaNoEnCanariasPanel.getJtxfEscalera1();
	}
	
	public JTextField getJtxfEscalera2() {
		return this.personaNoEnCanariasPanel.getJtxfEscalera2();
	}
	
	public JTextField getJtxfFax1() {
		return this.personaNoEnCanariasPanel.getJtxfFax1();
	}
	
	public JTextField getJtxfFax2() {
		return this.personaNoEnCanariasPanel.getJtxfFax2();
	}
	
	public JTextField getJtxfNombreVia1() {
		return this.personaNoEnCanariasPanel.getJtxfNombreVia1();
	}
	
	public JTextField getJtxfNombreVia2() {
		return this.personaNoEnCanariasPanel.getJtxfNombreVia2();
	}
	
	public JTextField getJtxfNumero1() {
		return this.personaNoEnCanariasPanel.getJtxfNumero1();
	}
	
	public JTextField getJtxfNumero2() {
		return this.personaNoEnCanariasPanel.getJtxfNumero2();
	}
	
	public JTextField getJtxfPiso1() {
		return this.personaNoEnCanariasPanel.getJtxfPiso1();
	}
	
	public JTextField getJtxfPiso2() {
		return this.personaNoEnCanariasPanel.getJtxfPiso2();
	}
	
	public JTextField getJtxfPuerta1() {
		return this.personaNoEnCanariasPanel.getJtxfPuerta1();
	}
	
	public JTextField getJtxfPuerta2() {
		return this.personaNoEnCanariasPanel.getJtxfPuerta2();
	}
	
	public JTextField getJtxfTelefono1() {
		return this.personaNoEnCanariasPanel.getJtxfTelefono1();
	}
	
	public JTextField getJtxfTelefono2() {
		return this.personaNoEnCanariasPanel.getJtxfTelefono2();
	}

	/**
	 * Forwards to the top-left panel. initialize always adds that panel, so the field is set once
	 * the constructor returns.
	 */
	public JCheckBox getJchkComplementaria() {
		return this.complementariaSustitutivaPanel.getJchkComplementaria();
	}
	
	public JCheckBox getJchkSustitutiva() {
		return this.complementariaSustitutivaPanel.getJchkSustitutiva();
	}
	
	public JTextField getJtxfJustificante() {
		return this.complementariaSustitutivaPanel.getJtxfJustificante();
	}
	
	/**
	 * Forwards to the top-right AdministracionPanel, which is also always created by initialize.
	 */
	public JComboBox getJcmbAdministracion() {
		return this.administracionPanel.getJcmbAdministracion();
	}
	
	public JTextField getJtxfAdministracion() {
		return this.administracionPanel.getJtxfAdministracion();
	}
	
}
