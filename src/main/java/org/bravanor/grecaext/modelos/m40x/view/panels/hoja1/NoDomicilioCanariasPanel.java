/*
 * Extends the address panel with a yes/no question row, two radio buttons and two more address
 * panels, one for a local and one for a notification address, all placed at absolute coordinates.
 * The superclass constructor runs first and adds its personal-data and address children under its
 * own border and size. This class's initialize then replaces the border and size and adds all
 * components again in the order it needs. The accessors with suffix 1 forward to the local address
 * panel, and those with suffix 2 forward to the notification panel.
 */
package org.bravanor.grecaext.modelos.m40x.view.panels.hoja1;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.grecaext.modelos.view.panels.DatosDomicilioPanel;

public class NoDomicilioCanariasPanel extends DomicilioCanariasPanel {

	private DatosDomicilioPanel datosDomicilioLocal = null;
	private DatosDomicilioPanel datosDomicilioNoLocal = null;
	private JPanel jPanel = null;
	private JLabel jlblActua = null;
	private JRadioButton jRadEstablPermanenteSi = null;
	private JPanel jPanActua = null;
	private JRadioButton jRadEstablPermanenteNo = null;
	private JLabel jlblLetrero = null;
	private JLabel jlblTitulo2 = null;
	private JLabel jlblTitulo3 = null;

	public NoDomicilioCanariasPanel() {
		super();
		initialize();
	}

	/**
	 * This runs after the superclass initialize, so the border, size and child order set here
	 * replace the inherited ones.
	 */
	private void initialize() {
		// The label is placed at y 392, where the local address panel (287 + 105) ends.
		jlblTitulo3 = new JLabel();
		jlblTitulo3
				.setText("<html>2. Desarrollo de la actividad fuera de local determinado o en locales indirectamente afectos a la actividad -almacenes, dep\u00f3sitos, centros de direcci\u00f3n... -Se\u00f1ale domicilio a efectos de notificaciones en Canarias</html>");
		jlblTitulo3.setLocation(new Point(7, 392));
		jlblTitulo3.setSize(new Dimension(755, 32));
		// jlblActua must exist before getJPanActua runs, because that method adds it to the
		// question row, and adding a null component throws NullPointerException.
		jlblActua = new JLabel();
		jlblActua
				.setText("\u00bfAct\u00faa en Canarias por medio de establecimiento permanente?");
		jlblActua.setLocation(new Point(7, 3));
		jlblActua.setSize(new Dimension(589, 16));
		this.setLayout(null);
		this.setBorder(BorderFactory.createTitledBorder(null,
				"Persona F\u00edsica o Jur\u00eddica ",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Tahoma", Font.BOLD, 11), Color.black));
		this.setSize(new Dimension(767, 538));
		this.setPreferredSize(new Dimension(752, 538));
		// Container.add first removes a component from its current parent, so the inherited
		// children appear once, in this new order. From top to bottom the stack is: personal data
		// at 16–76, question row at 221–284, local address at 287–392, heading at 392–424 and
		// notification address at 423–516, all within the 538-pixel height.
		this.add(getDatosPersonales(), null);
		this.add(getJPanel(), null);
		this.add(getDatosDomicilio(), null);
		this.add(getJPanActua(), null);
		this.add(getDatosDomicilioLocal(), null);
		this.add(jlblTitulo3, null);
		this.add(getDatosDomicilioNoLocal(), null);
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBorder(null);
			// The nested getJPanel() call returns the field assigned just above; without that
			// earlier assignment the call would recurse without end.
			jPanel.setLayout(new BoxLayout(getJPanel(), BoxLayout.X_AXIS));
			jPanel.setPreferredSize(new Dimension(436, 55));
			jPanel.setBounds(new Rectangle(0, 108, 0, 55));
		}
		return jPanel;
	}

	public JRadioButton getJRadEstablPermanenteSi() {
		if (jRadEstablPermanenteSi == null) {
			jRadEstablPermanenteSi = new JRadioButton();
			jRadEstablPermanenteSi.setText("S\u00ed");
			jRadEstablPermanenteSi.setLocation(new Point(600, 2));
			jRadEstablPermanenteSi.setSize(new Dimension(38, 20));
		}
		return jRadEstablPermanenteSi;
	}

	private JPanel getJPanActua() {
		// jlblTitulo2 and jlblLetrero exist only after this first call, which is why the text
		// accessors below check them for null.
		if (jPanActua == null) {
			jlblTitulo2 = new JLabel();
			jlblTitulo2.setBounds(new Rectangle(6, 47, 493, 14));
			jlblTitulo2
					.setText("1. Local determinado, directamente afecto a la actividad");
			jlblLetrero = new JLabel();
			jlblLetrero
					.setText("En caso afirmativo, consigne los datos del establecimiento permanente principal en Canarias:");
			jlblLetrero.setLocation(new Point(7, 23));
			jlblLetrero.setSize(new Dimension(719, 15));
			jPanActua = new JPanel();
			jPanActua.setLayout(null);
			// Child positions are relative to this row: the question at y 3 with the radio buttons
			// at x 600 and 649, the hint at y 23 and the heading at y 47.
			jPanActua.setBounds(new Rectangle(7, 221, 734, 63));
			jPanActua.add(getJRadEstablPermanenteSi(), null);
			jPanActua.add(jlblActua, null);
			jPanActua.add(jlblLetrero, null);
			jPanActua.add(getJRadEstablPermanenteNo(), null);
			jPanActua.add(jlblTitulo2, null);
		}
		return jPanActua;
	}

	public JRadioButton getJRadEstablPermanenteNo() {
		if (jRadEstablPermanenteNo == null) {
			jRadEstablPermanenteNo = new JRadioButton();
			jRadEstablPermanenteNo.setText("No");
			jRadEstablPermanenteNo.setLocation(new Point(649, 2));
			jRadEstablPermanenteNo.setSize(new Dimension(44, 18));
		}
		return jRadEstablPermanenteNo;
	}

	public DatosDomicilioPanel getDatosDomicilioLocal() {
		if (datosDomicilioLocal == null) {
			datosDomicilioLocal = new DatosDomicilioPanel();
			datosDomicilioLocal.setName("datosDomicilioLocal");
			datosDomicilioLocal.setBounds(new Rectangle(3, 287, 746, 105));
		}
		return datosDomicilioLocal;
	}

	/**
	 * This swaps only the field, so the panel added during initialize stays in the layout, while
	 * the accessors ending in 1 then read from the new panel; passing null makes those accessors
	 * throw.
	 */
	public void setDatosDomicilioLocal(DatosDomicilioPanel datosDomicilioLocal) {
		this.datosDomicilioLocal = datosDomicilioLocal;
	}

	public DatosDomicilioPanel getDatosDomicilioNoLocal() {
		if (datosDomicilioNoLocal == null) {
			datosDomicilioNoLocal = new DatosDomicilioPanel();
			datosDomicilioNoLocal.setName("datosDomicilioNoLocal");
			datosDomicilioNoLocal.setBounds(new Rectangle(3, 423, 746, 93));
			datosDomicilioNoLocal.setBorder(null);
		}
		return datosDomicilioNoLocal;
	}

	/**
	 * This has the same effect as setDatosDomicilioLocal, applied to the panel used by the
	 * accessors ending in 2.
	 */
	public void setDatosDomicilioNoLocal(DatosDomicilioPanel datosDomicilioNoLocal) {
		this.datosDomicilioNoLocal = datosDomicilioNoLocal;
	}

	/**
	 * A call made before the label exists is ignored; after construction the label always exists.
	 */
	public void setTexto1(String texto1) {
		if (jlblActua != null)
			jlblActua.setText(texto1);
	}

	/**
	 * This returns null only while the label has not yet been created.
	 */
	public String getTexto1() {
		return jlblActua == null ? null : jlblActua.getText();
	}

	public void setTexto2(String texto2) {
		if (jlblLetrero != null)
			jlblLetrero.setText(texto2);
	}

	public String getTexto2() {
		return jlblLetrero == null ? null : jlblLetrero.getText();
	}

	public void setTexto3(String texto3) {
		if (jlblTitulo2 != null)
			jlblTitulo2.setText(texto3);
	}

	public String getTexto3() {
		return jlblTitulo2 == null ? null : jlblTitulo2.getText();
	}

	/**
	 * Accessors ending in 1 read the local panel field directly; this set has no email or internet
	 * accessor, unlike the inherited one.
	 */
	public JComboBox getJcmbMunicipio1() {
		return datosDomicilioLocal.getJcmbMunicipio();
	}

	public JComboBox getJcmbProvincia1() {
		return datosDomicilioLocal.getJcmbProvincia();
	}

	public JComboBox getJcmbSiglaVia1() {
		return datosDomicilioLocal.getJcmbSiglaVia();
	}

	public JTextField getJtxfCodigoPostal1() {
		return datosDomicilioLocal.getJtxfCodigoPostal();
	}

	public JTextField getJtxfEscalera1() {
		return datosDomicilioLocal.getJtxfEscalera();
	}

	public JTextField getJtxfFax1() {
		return datosDomicilioLocal.getJtxfFax();
	}

	public JTextField getJtxfNombreVia1() {
		return datosDomicilioLocal.getJtxfNombreVia();
	}

	public JTextField getJtxfNumero1() {
		return datosDomicilioLocal.getJtxfNumero();
	}

	public JTextField getJtxfPiso1() {
		return datosDomicilioLocal.getJtxfPiso();
	}

	public JTextField getJtxfPuerta1() {
		return datosDomicilioLocal.getJtxfPuerta();
	}

	public JTextField getJtxfTelefono1() {
		return datosDomicilioLocal.getJtxfTelefono();
	}

	/**
	 * Accessors ending in 2 mirror the ones ending in 1, but read from the notification address
	 * panel.
	 */
	public JComboBox getJcmbMunicipio2() {
		return datosDomicilioNoLocal.getJcmbMunicipio();
	}

	public JComboBox getJcmbProvincia2() {
		return datosDomicilioNoLocal.getJcmbProvincia();
	}

	public JComboBox getJcmbSiglaVia2() {
		return datosDomicilioNoLocal.getJcmbSiglaVia();
	}

	public JTextField getJtxfCodigoPostal2() {
		return datosDomicilioNoLocal.getJtxfCodigoPostal();
	}

	public JTextField getJtxfEscalera2() {
		return datosDomicilioNoLocal.getJtxfEscalera();
	}

	public JTextField getJtxfFax2() {
		return datosDomicilioNoLocal.getJtxfFax();
	}

	public JTextField getJtxfNombreVia2() {
		return datosDomicilioNoLocal.getJtxfNombreVia();
	}

	public JTextField getJtxfNumero2() {
		return datosDomicilioNoLocal.getJtxfNumero();
	}

	public JTextField getJtxfPiso2() {
		return datosDomicilioNoLocal.getJtxfPiso();
	}

	public JTextField getJtxfPuerta2() {
		return datosDomicilioNoLocal.getJtxfPuerta();
	}

	public JTextField getJtxfTelefono2() {
		return datosDomicilioNoLocal.getJtxfTelefono();
	}
}
