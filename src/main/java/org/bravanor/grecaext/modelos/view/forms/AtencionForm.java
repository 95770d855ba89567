/*
 * Shows a modal notice dialog with three grey-bordered text blocks stacked top to bottom, bold
 * "IMPORTANTE:" and "NO OLVIDE:" headings in the gaps above the second and third blocks, and one
 * Aceptar button that only hides it. Construction runs initialize, which builds the content pane
 * once through lazy getters, and each getter copies its text field into a new label at that
 * moment. Every child is placed with fixed pixel bounds on a null layout inside a fixed 445 by 464
 * window.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AtencionForm extends JDialog {

	private static final long serialVersionUID = 0;

	private JPanel jContentPane = null;

	private JPanel panPrimero = null;

	private JLabel lblPrimero = null;

	private JPanel panSegundo = null;

	private JLabel lblSegundo = null;

	private JPanel panTercero = null;

	private JLabel lblTercero = null;

	private JButton Aceptar = null;

	private JPanel panOnSegundo = null;

	private JLabel lblOnSegundo = null;

	private JPanel panOnTercero = null;

	private JLabel lblOnTercero = null;

	// Variables de textos.
	private String textoPanPrimero = null;

	private String textoPanSegundo = null;

	private String textoPanTercero = null;

	// Para control de boton aceptar.
	private boolean aceptarPulsado;

	/**
	 * initialize sets this flag to true and the Aceptar listener never changes it, so it reads
	 * true unless a caller has used setAceptarPulsado.
	 */
	public boolean isAceptarPulsado() {
		return aceptarPulsado;
	}

	public void setAceptarPulsado(boolean aceptarPulsado) {
		this.aceptarPulsado = aceptarPulsado;
	}

	/**
	 * Constructor con la ventana padre.
	 */
	public AtencionForm(JFrame padre) {
		// The three text fields stay null here, so the three blocks show labels with no text.
		super(padre);
		initialize();
	}

	/**
	 * Constructor con los textos de los paneles y la ventana padre.
	 */
	public AtencionForm(String textoPanPrimero, String textoPanSegundo,
			String textoPanTercero, JFrame padre) {
		super(padre);
		// The texts must be stored before initialize, because the panel getters read them only
		// once, when they create the labels; changing the fields later does not update what is
		// shown.
		this.textoPanPrimero = textoPanPrimero;
		this.textoPanSegundo = textoPanSegundo;
		this.textoPanTercero = textoPanTercero;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Each initialization resets the flag to true.
		aceptarPulsado = true;
		this.setSize(445, 464);
		this.setResizable(false);
		// Being modal, a call to setVisible(true) blocks the caller until the Aceptar button hides
		// the dialog again.
		this.setModal(true);
		this.setTitle("Atención");
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// With a null layout each child keeps its own bounds; for example panOnSegundo starts
			// at y 131 with height 19, ending at y 150, exactly where panSegundo begins.
			jContentPane.setLayout(null);
			jContentPane.add(getPanPrimero(), null);
			jContentPane.add(getPanSegundo(), null);
			jContentPane.add(getPanTercero(), null);
			jContentPane.add(getAceptar(), null);
			jContentPane.add(getPanOnSegundo(), null);
			jContentPane.add(getPanOnTercero(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes panPrimero
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanPrimero() {
		if (panPrimero == null) {
			lblPrimero = new JLabel();
			// The label is 399 by 116 at offset 12,5 inside a 414 by 124 panel, leaving room for
			// the 2 pixel grey border.
			lblPrimero.setBounds(new Rectangle(12, 5, 399, 116));
			lblPrimero.setText(textoPanPrimero);
			panPrimero = new JPanel();
			panPrimero.setLayout(null);
			panPrimero.setBounds(new Rectangle(13, 5, 414, 124));
			panPrimero.setBorder(BorderFactory
					.createLineBorder(Color.gray, 2));
			panPrimero.add(lblPrimero, null);
		}
		return panPrimero;
	}

	/**
	 * This method initializes panSegundo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanSegundo() {
		if (panSegundo == null) {
			lblSegundo = new JLabel();
			lblSegundo.setText(textoPanSegundo);
			lblSegundo.setLocation(new Point(12, 5));
			lblSegundo.setSize(new Dimension(397, 133));

			panSegundo = new JPanel();
			panSegundo.setLayout(null);
			// This block spans y 150 to 291, below the first block (5 to 129) and its heading
			// strip.
			panSegundo.setLocation(new Point(13, 150));
			panSegundo.setSize(new Dimension(414, 141));
			panSegundo.setName("Segundo");
			panSegundo.setBorder(BorderFactory
					.createLineBorder(Color.gray, 2));
			panSegundo.add(lblSegundo, null);
		}
		return panSegundo;
	}

	/**
	 * This method initializes panTercero
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanTercero() {
		if (panTercero == null) {
			lblTercero = new JLabel();
			lblTercero.setText(textoPanTercero);
			lblTercero.setLocation(new Point(12, 4));
			lblTercero.setSize(new Dimension(398, 69));
			panTercero = new JPanel();
			panTercero.setLayout(null);
			// Starting at y 317 and 75 high, this block ends at 392, just above the button at y
			// 399.
			panTercero.setLocation(new Point(13, 317));
			panTercero.setSize(new Dimension(413, 75));
			panTercero.setBorder(BorderFactory.createLineBorder(
					Color.gray, 2));
			panTercero.add(lblTercero, null);
		}
		return panTercero;
	}

	/**
	 * This method initializes Aceptar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAceptar() {
		if (Aceptar == null) {
			Aceptar = new JButton();
			Aceptar.setBounds(new Rectangle(156, 399, 129, 24));
			Aceptar.setText("Aceptar");
			Aceptar.setName("Aceptar");
			Aceptar.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// The dialog is hidden, not disposed, so it keeps its components and can be
					// shown again with the same texts.
					AtencionForm.this.setVisible(false);
				}
			});
		}
		return Aceptar;
	}

	/**
	 * This method initializes panOnSegundo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanOnSegundo() {
		if (panOnSegundo == null) {
			lblOnSegundo = new JLabel();
			lblOnSegundo.setText("IMPORTANTE:");
			lblOnSegundo.setLocation(new Point(0, 1));
			lblOnSegundo.setSize(new Dimension(111, 19));
			lblOnSegundo.setPreferredSize(new Dimension(111, 19));
			lblOnSegundo.setFont(new Font("Dialog", Font.BOLD, 14));
			panOnSegundo = new JPanel();
			// A null layout here means the heading label is placed only by its own location and
			// size.
			panOnSegundo.setLayout(null);
			panOnSegundo.setLocation(new Point(24, 131));
			panOnSegundo.setSize(new Dimension(108, 19));
			panOnSegundo.add(lblOnSegundo, null);
		}
		return panOnSegundo;
	}

	/**
	 * This method initializes panOnTercero
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanOnTercero() {
		if (panOnTercero == null) {
			lblOnTercero = new JLabel();
			lblOnTercero.setText("NO OLVIDE:");
			lblOnTercero.setFont(new Font("Dialog", Font.BOLD, 14));
			// This panel keeps JPanel's default layout manager, so its label gets no bounds of its
			// own and is placed by that layout.
			panOnTercero = new JPanel();
			panOnTercero.setBounds(new Rectangle(16, 295, 100, 25));
			panOnTercero.add(lblOnTercero, null);
		}
		return panOnTercero;
	}
}
