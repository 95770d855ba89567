/*
 * Displays two read-only totals from a Presentacion415, the number of declarants and the number of
 * declared parties, in fixed-position fields beside a "Resumen de datos" label. setModeloDatos
 * stores the presentation and calls actualizar, which copies both totals into the fields.
 * actualizar can be called again whenever the totals change.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;

public class ResumenPresentacionColectiva415Panel extends JPanel {
	private JLabel etiquetaResumen = null;
	private JLabel etiquetaDeclarantes = null;
	private JLabel etiquetaDeclarados = null;
	private JTextField campoDeclarantes = null;
	private JTextField campoDeclarados = null;
	/**
	 * Null until setModeloDatos is called. actualizar dereferences it, so actualizar must not run
	 * before a model is set.
	 */
	private Presentacion415 modeloDatos = null;

	/**
	 * This is the default constructor
	 */
	public ResumenPresentacionColectiva415Panel() {
		super();

		initialize();
	}

	public void setModeloDatos(Presentacion415 modeloDatos) {
		this.modeloDatos = modeloDatos;
		actualizar();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */

	private void initialize() {

		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"3. - Presentacion Colectiva ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);

		titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
		titledBorder.setTitleColor(Color.black);
		// This replaces the title given to createTitledBorder above, so the accented heading is
		// the one shown.
		titledBorder.setTitle("3. - Presentación Colectiva ");

		etiquetaDeclarados = new JLabel();
		etiquetaDeclarados.setText("Número total de declarados: ");
		etiquetaDeclarados.setBounds(new java.awt.Rectangle(274, 67, 198, 14));

		etiquetaDeclarantes = new JLabel();
		etiquetaDeclarantes.setText("Número total de declarantes: ");
		etiquetaDeclarantes.setBounds(new java.awt.Rectangle(274, 34, 198, 14));

		etiquetaResumen = new JLabel();
		etiquetaResumen.setText("                Resumen de datos : ");
		etiquetaResumen.setBounds(new java.awt.Rectangle(8, 51, 264, 14));
		etiquetaResumen.setFont(new Font("Tahoma", Font.BOLD, 11));
		// With the null layout, each label and field is placed only by the bounds set on it.
		this.setLayout(null);
		this.setSize(700, 103);
		this.setBorder(titledBorder);
		this.setBorder(titledBorder);
		this.setPreferredSize(new java.awt.Dimension(700, 82));
		this.add(etiquetaResumen, null);
		this.add(etiquetaDeclarantes, null);
		this.add(etiquetaDeclarados, null);
		this.add(getCampoDeclarantes(), null);
		this.add(getCampoDeclarados(), null);

	}

	/**
	 * This method initializes campoDeclarantes
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getCampoDeclarantes() {
		if (campoDeclarantes == null) {
			campoDeclarantes = new JTextField();
			// It is neither editable nor focusable, so the user cannot type in it. It stays
			// enabled, so its text is drawn in normal colours rather than greyed out.
			campoDeclarantes.setEditable(false);
			campoDeclarantes.setEnabled(true);
			campoDeclarantes.setHorizontalAlignment(JTextField.RIGHT);
			campoDeclarantes.setBounds(new java.awt.Rectangle(474, 32, 82, 19));
			campoDeclarantes.setBackground(new java.awt.Color(255, 255, 216));
			campoDeclarantes.setFocusable(false);
		}
		return campoDeclarantes;
	}

	/**
	 * This method initializes campoDeclarados
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getCampoDeclarados() {
		if (campoDeclarados == null) {
			campoDeclarados = new JTextField();
			campoDeclarados.setEditable(false);
			campoDeclarados.setForeground(java.awt.Color.black);
			campoDeclarados.setBackground(new java.awt.Color(255, 255, 216));
			campoDeclarados.setHorizontalAlignment(JTextField.RIGHT);
			campoDeclarados.setBounds(new java.awt.Rectangle(474, 64, 82, 19));
			campoDeclarados.setEnabled(true);
			campoDeclarados.setFocusable(false);
		}
		return campoDeclarados;
	}

	/**
	 * A total whose text is "0" shows as an empty field. For example, 3 declarants and 0 declared
	 * show "3" and a blank box. The method writes to the fields directly, relying on initialize
	 * having created them.
	 */
	public void actualizar() {
		String declarantes = modeloDatos.getTotalDeclarantes()
				.toString();
		String declarados = modeloDatos.getTotalDeclarados().toString();

		if (!declarantes.equals("0")) {
			campoDeclarantes.setText(declarantes);
		} else
			campoDeclarantes.setText("");
		if (!declarados.equals("0")) {
			campoDeclarados.setText(declarados);
		} else
			campoDeclarados.setText("");
	}

}
