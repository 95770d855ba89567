package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.bravanor.grecaext.modelos.view.components.FormatterFactory;

/**
 * Implementing FocusListener here lets one instance serve all four account fields registered in
 * their getters.
 */
public class IngresoPanel extends JPanel implements FocusListener {

	private JLabel jlblImporte = null;
	private JLabel jlblIndicador = null;
	private JFormattedTextField jtxfImporte = null;
	private JLabel jlblEuros = null;
	private JLabel jlblFormaPago = null;
	private JCheckBox jchkEfectivo = null;
	private JCheckBox jchkAdeudo = null;
	private JLabel jlblCCC = null;
	private JLabel jlblEntidad = null;
	private JFormattedTextField jtxfEntidad = null;
	private JLabel jlblBarra1 = null;
	private JLabel jlblOficina = null;
	private JFormattedTextField jtxfOficina = null;
	private JLabel jlblBarra2 = null;
	private JLabel jlblDC = null;
	private JFormattedTextField jtxfDC = null;
	private JLabel jlblBarra3 = null;
	private JLabel jlblNumCuenta = null;
	private JFormattedTextField jtxfNumCuenta = null;
	private JCheckBox jchkMarca = null;

	public IngresoPanel() {
		super();
		this.initialize();
		// Same as passing false: the panel starts in D mode with the payment-method row hidden.
		this.setFormaPago(false);
	}

	public IngresoPanel(boolean ingreso) {
		super();
		this.initialize();
		this.setFormaPago(ingreso);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// With a null layout each child is placed only by the bounds, or location and size, that
		// it sets itself.
		this.setLayout(null);
		this.setSize(376, 140);
		this.add(this.getJlblImporte(), null);
		this.add(this.getJlblIndicador(), null);
		this.add(this.getJtxfImporte(), null);
		this.add(this.getJlblEuros(), null);
		this.add(this.getJlblFormaPago(), null);
		this.add(this.getJchkEfectivo(), null);
		this.add(this.getJchkAdeudo(), null);
		this.add(this.getJlblCCC(), null);
		this.add(this.getJlblEntidad(), null);
		this.add(this.getJtxfEntidad(), null);
		this.add(this.getJlblBarra1(), null);
		this.add(this.getJlblOficina(), null);
		this.add(this.getJtxfOficina(), null);
		this.add(this.getJlblBarra2(), null);
		this.add(this.getJlblDC(), null);
		this.add(this.getJtxfDC(), null);
		this.add(this.getJlblBarra3(), null);
		this.add(this.getJlblNumCuenta(), null);
		this.add(this.getJtxfNumCuenta(), null);
		this.add(this.getJchkMarca(), null);
	}

	/**
	 * This method initializes jlblImporte
	 *
	 */
	private JLabel getJlblImporte() {
		// Unlike the public field getters, the private label getters have no null check and build
		// a new label on every call; initialize calls each one once and stores the label in the
		// field that setFormaPago later changes.
		this.jlblImporte = new JLabel();
		this.jlblImporte.setText("Importe");
		this.jlblImporte.setSize(new Dimension(50, 20));
		this.jlblImporte.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.jlblImporte.setLocation(new Point(40, 15));
		return this.jlblImporte;
	}

	/**
	 * This method initializes jlblIndicador
	 *
	 */
	private JLabel getJlblIndicador() {
		this.jlblIndicador = new JLabel();
		this.jlblIndicador.setBounds(new Rectangle(93, 15, 15, 20));
		this.jlblIndicador.setFont(new Font("Dialog", Font.BOLD, 12));
		this.jlblIndicador.setText("  I");
		return this.jlblIndicador;
	}

	/**
	 * This method initializes jlblFormaPago
	 *
	 */
	private JLabel getJlblFormaPago() {
		this.jlblFormaPago = new JLabel();
		this.jlblFormaPago.setBounds(new Rectangle(40, 45, 90, 20));
		this.jlblFormaPago.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.jlblFormaPago.setText("Forma de Pago:");
		return this.jlblFormaPago;
	}

	/**
	 * This method initializes jtxfImporte
	 *
	 */
	public JFormattedTextField getJtxfImporte() {
		if (this.jtxfImporte == null) {
			// Right-aligned, read-only and unfocusable, so it only shows a number set by code;
			// parsing and display follow the factory returned by
			// FormatterFactory.getFactoryNumReal.
			this.jtxfImporte = new JFormattedTextField(FormatterFactory.getFactoryNumReal());
			this.jtxfImporte.setBounds(new Rectangle(110, 15, 200, 20));
			this.jtxfImporte.setEditable(false);
			this.jtxfImporte.setBackground(new Color(255, 255, 216));
			this.jtxfImporte.setFocusable(false);
			this.jtxfImporte.setHorizontalAlignment(JTextField.RIGHT);
		}
		return this.jtxfImporte;
	}

	/**
	 * This method initializes jlblEuros
	 *
	 */
	private JLabel getJlblEuros() {
		this.jlblEuros = new JLabel();
		this.jlblEuros.setBounds(new Rectangle(315, 15, 38, 20));
		this.jlblEuros.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.jlblEuros.setText("euros");
		return this.jlblEuros;
	}

	/**
	 * This method initializes jchkEfectivo
	 *
	 */
	public JCheckBox getJchkEfectivo() {
		if (this.jchkEfectivo == null) {
			this.jchkEfectivo = new JCheckBox();
			this.jchkEfectivo.setName("efectivo");
			this.jchkEfectivo.setText("En efectivo");
			this.jchkEfectivo.setFont(new Font("Tahoma", Font.PLAIN, 11));
			this.jchkEfectivo.setBounds(new Rectangle(130, 45, 80, 20));
			// Disabled and unfocusable, so the user cannot tick it; its state is set only by code,
			// and every setFormaPago call clears it.
			this.jchkEfectivo.setEnabled(false);
			this.jchkEfectivo.setFocusable(false);
		}
		return this.jchkEfectivo;
	}

	/**
	 * This method initializes jchkAdeudo
	 *
	 */
	public JCheckBox getJchkAdeudo() {
		if (this.jchkAdeudo == null) {
			this.jchkAdeudo = new JCheckBox();
			this.jchkAdeudo.setName("adeudo");
			this.jchkAdeudo.setText("E.C. Adeudo en Cuenta");
			this.jchkAdeudo.setFont(new Font("Tahoma", Font.PLAIN, 11));
			this.jchkAdeudo.setBounds(new Rectangle(210, 45, 140, 20));
			this.jchkAdeudo.setEnabled(false);
			this.jchkAdeudo.setFocusable(false);
		}
		return this.jchkAdeudo;
	}

	/**
	 * This method initializes jlblCCC
	 *
	 */
	private JLabel getJlblCCC() {
		this.jlblCCC = new JLabel();
		this.jlblCCC.setBounds(new Rectangle(130, 80, 155, 16));
		this.jlblCCC.setText("Código cuenta cliente (ccc)");
		return this.jlblCCC;
	}

	/**
	 * This method initializes jlblEntidad
	 *
	 */
	private JLabel getJlblEntidad() {
		this.jlblEntidad = new JLabel();
		this.jlblEntidad.setBounds(new Rectangle(100, 95, 40, 16));
		this.jlblEntidad.setFont(new Font("Dialog", Font.PLAIN, 10));
		this.jlblEntidad.setText("Entidad");
		return this.jlblEntidad;
	}

	/**
	 * This method initializes jtxfEntidad
	 *
	 */
	public JFormattedTextField getJtxfEntidad() {
		if (this.jtxfEntidad == null) {
			this.jtxfEntidad = new JFormattedTextField();
			this.jtxfEntidad.setName("entidad");
			this.jtxfEntidad.setBounds(new Rectangle(100, 115, 40, 20));
			this.jtxfEntidad.setEditable(false);
			this.jtxfEntidad.setBackground(new Color(255, 255, 216));
			this.jtxfEntidad.setFocusable(false);
			this.jtxfEntidad.setHorizontalAlignment(JTextField.RIGHT);
			// This panel listens for focus, but the field is created unfocusable and nothing in
			// this class makes it focusable, so focusGained fires only after other code calls
			// setFocusable(true).
			this.jtxfEntidad.addFocusListener(this);
		}
		return this.jtxfEntidad;
	}

	/**
	 * This method initializes jlblBarra1
	 *
	 */
	private JLabel getJlblBarra1() {
		this.jlblBarra1 = new JLabel();
		// The slashes sit in the gaps between the code parts: entidad spans x 100 to 140, this
		// slash starts at 144, and oficina starts at 150.
		this.jlblBarra1.setBounds(new Rectangle(144, 115, 5, 20));
		this.jlblBarra1.setText("/");
		return this.jlblBarra1;
	}

	/**
	 * This method initializes jlblOficina
	 *
	 */
	private JLabel getJlblOficina() {
		this.jlblOficina = new JLabel();
		this.jlblOficina.setBounds(new Rectangle(150, 95, 35, 16));
		this.jlblOficina.setFont(new Font("Dialog", Font.PLAIN, 10));
		this.jlblOficina.setText("Oficina");
		return this.jlblOficina;
	}

	/**
	 * This method initializes jtxfOficina
	 *
	 */
	public JFormattedTextField getJtxfOficina() {
		if (this.jtxfOficina == null) {
			this.jtxfOficina = new JFormattedTextField();
			this.jtxfOficina.setBounds(new Rectangle(150, 115, 40, 20));
			this.jtxfOficina.setEditable(false);
			this.jtxfOficina.setBackground(new Color(255, 255, 216));
			this.jtxfOficina.setFocusable(false);
			this.jtxfOficina.setHorizontalAlignment(JTextField.RIGHT);
			this.jtxfOficina.setName("oficina");
			this.jtxfOficina.addFocusListener(this);
		}
		return this.jtxfOficina;
	}

	/**
	 * This method initializes jlblBarra2
	 *
	 */
	private JLabel getJlblBarra2() {
		this.jlblBarra2 = new JLabel();
		// Oficina ends at 150 plus 40 = 190, this slash is at 194, and DC starts at 200.
		this.jlblBarra2.setBounds(new Rectangle(194, 115, 5, 20));
		this.jlblBarra2.setText("/");
		return this.jlblBarra2;
	}

	/**
	 * This method initializes jlblDC
	 *
	 */
	private JLabel getJlblDC() {
		this.jlblDC = new JLabel();
		this.jlblDC.setBounds(new Rectangle(200, 95, 15, 16));
		this.jlblDC.setFont(new Font("Dialog", Font.PLAIN, 10));
		this.jlblDC.setText("DC");
		return this.jlblDC;
	}

	/**
	 * This method initializes jtxfDC
	 *
	 */
	public JFormattedTextField getJtxfDC() {
		if (this.jtxfDC == null) {
			this.jtxfDC = new JFormattedTextField();
			// Half as wide as entidad and oficina; it spans x 200 to 220, where the third slash
			// begins.
			this.jtxfDC.setBounds(new Rectangle(200, 115, 20, 20));
			this.jtxfDC.setEditable(false);
			this.jtxfDC.setBackground(new Color(255, 255, 216));
			this.jtxfDC.setFocusable(false);
			this.jtxfDC.setHorizontalAlignment(JTextField.RIGHT);
			this.jtxfDC.setName("dc");
			this.jtxfDC.addFocusListener(this);
		}
		return this.jtxfDC;
	}

	/**
	 * This method initializes jlblBarra3
	 *
	 */
	private JLabel getJlblBarra3() {
		this.jlblBarra3 = new JLabel();
		this.jlblBarra3.setBounds(new Rectangle(220, 115, 5, 20));
		this.jlblBarra3.setText("/");
		return this.jlblBarra3;
	}

	/**
	 * This method initializes jlblNumCuenta
	 *
	 */
	private JLabel getJlblNumCuenta() {
		this.jlblNumCuenta = new JLabel();
		this.jlblNumCuenta.setBounds(new Rectangle(225, 95, 80, 16));
		this.jlblNumCuenta.setFont(new Font("Dialog", Font.PLAIN, 10));
		this.jlblNumCuenta.setText("Núm. de cuenta");
		return this.jlblNumCuenta;
	}

	/**
	 * This method initializes jtxfNumCuenta
	 *
	 */
	public JFormattedTextField getJtxfNumCuenta() {
		if (this.jtxfNumCuenta == null) {
			this.jtxfNumCuenta = new JFormattedTextField();
			// Starts at 225, after the third slash spanning 220 to 225, and ends at 305.
			this.jtxfNumCuenta.setBounds(new Rectangle(225, 115, 80, 20));
			this.jtxfNumCuenta.setEditable(false);
			this.jtxfNumCuenta.setBackground(new Color(255, 255, 216));
			this.jtxfNumCuenta.setFocusable(false);
			this.jtxfNumCuenta.setHorizontalAlignment(JTextField.RIGHT);
			this.jtxfNumCuenta.setName("numCuenta");
			this.jtxfNumCuenta.addFocusListener(this);
		}
		return this.jtxfNumCuenta;
	}

	/**
	 * selectAll is deferred with invokeLater so it runs after Swing finishes the focus change,
	 * including the formatted field's own focus handling, which can replace the text and clear a
	 * selection made at once. The cast holds because only the four JFormattedTextField account
	 * fields register this listener.
	 */
	public void focusGained(final FocusEvent e) {
		/** Selecciona todo el contenido del field */
		final Runnable runSelectText = new Runnable() {
			public void run() {
				((JFormattedTextField) e.getSource()).selectAll();
			}
		};
		SwingUtilities.invokeLater(runSelectText);
	}

	/**
	 * Required by FocusListener; nothing happens when an account field loses focus.
	 */
	public void focusLost(final FocusEvent e) {
	}

	public void setFormaPago(boolean ingreso) {
		if (ingreso) {
			this.jlblFormaPago.setVisible(true);
			this.jchkAdeudo.setVisible(true);
			// Selections are cleared in both modes, so each switch starts with neither payment
			// method ticked.
			this.jchkAdeudo.setSelected(false);
			this.jchkEfectivo.setVisible(true);
			this.jchkEfectivo.setSelected(false);
			this.jlblIndicador.setText("  I");
			// Reapplies the state the account fields are created with, undoing any editable or
			// focusable change made from outside.
			this.jtxfEntidad.setEditable(false);
			this.jtxfEntidad.setBackground(new Color(255, 255, 216));
			this.jtxfEntidad.setFocusable(false);
			this.jtxfOficina.setEditable(false);
			this.jtxfOficina.setBackground(new Color(255, 255, 216));
			this.jtxfOficina.setFocusable(false);
			this.jtxfDC.setEditable(false);
			this.jtxfDC.setBackground(new Color(255, 255, 216));
			this.jtxfDC.setFocusable(false);
			this.jtxfNumCuenta.setEditable(false);
			this.jtxfNumCuenta.setBackground(new Color(255, 255, 216));
			this.jtxfNumCuenta.setFocusable(false);
		} else {
			this.jlblFormaPago.setVisible(false);
			this.jchkAdeudo.setVisible(false);
			this.jchkEfectivo.setVisible(false);
			this.jchkAdeudo.setSelected(false);
			this.jchkEfectivo.setSelected(false);
			this.jlblIndicador.setText(" D");
		}

	}

	/**
	 * This method initializes jchkMarca
	 *
	 */
	public JCheckBox getJchkMarca() {
		// A 13 by 13 disabled checkbox with no text, at x 21 and y 18 to the left of the amount
		// label at x 40; only code can tick it.
		if (this.jchkMarca == null) {
			this.jchkMarca = new JCheckBox();
			this.jchkMarca.setLocation(new Point(21, 18));
			this.jchkMarca.setEnabled(false);
			this.jchkMarca.setSize(new Dimension(13, 13));
		}
		return this.jchkMarca;
	}

}
