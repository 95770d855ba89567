/*
 * Shows two checkboxes, for complementary and substitute declaration, plus a justificante text
 * field, all bound to a ComplementariaSustitutiva415 through Bindings and JGoodies
 * PropertyAdapters. Item listeners keep the two boxes mutually exclusive and allow editing the
 * field only while the substitute box is selected; leaving that state clears both the field and
 * the model's justificante. Each component is also stored in the inherited campos map under its
 * name, and getNombreCampos returns those keys.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import org.bravanor.grecaext.modelos.view.Bindings;
import com.jgoodies.binding.beans.PropertyAdapter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.grecaext.modelo415.model.dto.ComplementariaSustitutiva415;
import org.bravanor.grecaext.modelo415.model.dto.PeriodoLiquidacionAnual;
import org.bravanor.grecaext.modelo415.view.TamMaximo;

/**
 * JPanel para los datos de la regularización conforme al modelo 415.
 *
 *
 */
public class ComplementariaSustitutiva415Panel extends EjercicioPanel {

	/**
	 * Maximum length of the justificante, passed to TamMaximo together with the allowed-character
	 * pattern.
	 */
	private static int TAM_JUSTIFICANTE = 13;

	private JCheckBox jCheckBox = null;
	private JCheckBox jCheckBox1 = null;
	private JLabel jLabel2 = null;
	private JTextField jTextField = null;
	private ComplementariaSustitutiva415 modeloDatos = null;
	
	/**
	 * Crea un nuevo panel con los datos de la regularización. 
	 *
	 */
	public ComplementariaSustitutiva415Panel() {
		super();
		initialize();
		setModeloDatos(new ComplementariaSustitutiva415());
	}

	
	/**
	 * Asigna el modelo de datos para la regularización y los bindings.
	 *
	 * @param complementariaSustitutiva modelo de datos.
	 *
	 */
	public void setModeloDatos(ComplementariaSustitutiva415 complementariaSustitutiva) {
		// Assigned before binding, so item events the checkboxes fire from here on clear the
		// justificante of this model and not of the one it replaces.
		this.modeloDatos = complementariaSustitutiva;
		
		// The third PropertyAdapter argument turns on observing the bean's property changes, so
		// model updates flow back into the components.
		Bindings.bind(getJCheckBox(), new PropertyAdapter(complementariaSustitutiva, "complementariaBoolean", true));
		Bindings.bind(getJCheckBox1(), new PropertyAdapter(complementariaSustitutiva, "sustitutivaBoolean", true));
		Bindings.bind(getJTextField(), new PropertyAdapter(complementariaSustitutiva, "justificante", true),
				new TamMaximo(TAM_JUSTIFICANTE, true, "[0-9A-ZÑ ,.-]"), true);
		// Sets the field's state from the loaded flags directly rather than waiting for item
		// events. Complementary wins if both flags are set. With neither set, the field keeps
		// whatever state it already had, which is read-only on a new panel.
		if (this.modeloDatos.getComplementariaBoolean()) {
			jTextField.setEditable(false);
			jTextField.setBackground(new Color(255, 255, 216));
			jTextField.setFocusable(false);
		}
		else if (this.modeloDatos.getSustitutivaBoolean()) {
			jTextField.setEditable(true);
			jTextField.setBackground(new Color(255, 255, 255));
			jTextField.setFocusable(true);
		}
	}
	
	/**
	 * Asigna el modelo de datos para la presentación y la regularización.
	 *
	 * @param periodoLiquidacionAnual modelo de la presentación.
	 * @param complementariaSustitutiva modelo de la regularización.
	 *
	 */
	public void setModeloDatos(PeriodoLiquidacionAnual periodoLiquidacionAnual,
			ComplementariaSustitutiva415 complementariaSustitutiva) {
		// Parent model first, then this panel's own model and bindings.
		super.setModeloDatos(periodoLiquidacionAnual);
		setModeloDatos(complementariaSustitutiva);
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize() {
		jLabel2 = new JLabel();
		jLabel2.setText("Nº Justificante: ");
		jLabel2.setSize(new Dimension(111, 20));
		jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLocation(new Point(372, 35));
		this.setSize(691, 76);
		this.setPreferredSize(new Dimension(455, 60));
		this.add(jLabel2);
		this.add(getJCheckBox(), null);
		this.add(getJCheckBox1(), null);
		this.add(getJTextField(), null);

	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setName("complementaria");
			jCheckBox.setText("Declaración complementaria");
			jCheckBox.setBounds(new Rectangle(183, 14, 212, 21));
			jCheckBox.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Selecting complementary clears the substitute box, which fires that box's
					// DESELECTED branch and clears the field too. Deselecting this box does
					// nothing, so the field stays read-only.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						if (jCheckBox1.isSelected()) {
							jCheckBox1.setSelected(false);
						}
						jTextField.setText("");
						// Clears the model directly as well as the field, so the stored
						// justificante is emptied without depending on the field's binding.
						ComplementariaSustitutiva415Panel.this.modeloDatos.setJustificante("");
						jTextField.setEditable(false);
						jTextField.setBackground(new Color(255, 255, 216));
						jTextField.setFocusable(false);
					}
				}
			});
			campos.put("complementaria", jCheckBox);
		}
		return jCheckBox;
	}

	/**
	 * This method initializes jCheckBox1	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox1() {
		if (jCheckBox1 == null) {
			jCheckBox1 = new JCheckBox();
			jCheckBox1.setName("sustitutiva");
			jCheckBox1.setText("Declaración sustitutiva");
			jCheckBox1.setBounds(new Rectangle(183, 34, 184, 21));
			jCheckBox1.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Example: with complementary selected, ticking substitute unticks
					// complementary (whose listener ignores DESELECTED) and then makes the field
					// editable with a white background.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						if (jCheckBox.isSelected()) {
							jCheckBox.setSelected(false);
						}
						jTextField.setEditable(true);
						jTextField.setBackground(new Color(255, 255, 255));
						jTextField.setFocusable(true);
					}
					else if (e.getStateChange() == ItemEvent.DESELECTED) {
						// Unticking substitute returns the field to read-only pale yellow
						// (255,255,216) and empties it in both the field and the model.
						jTextField.setText("");
						ComplementariaSustitutiva415Panel.this.modeloDatos.setJustificante("");
						jTextField.setEditable(false);
						jTextField.setBackground(new Color(255, 255, 216));
						jTextField.setFocusable(false);
					}
				}
			});
			campos.put("sustitutiva", jCheckBox1);
		}
		return jCheckBox1;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setPreferredSize(new Dimension(40, 20));
			jTextField.setName("justificante");
			jTextField.setBounds(new Rectangle(489, 35, 183, 20));
			jTextField.setHorizontalAlignment(JTextField.LEFT);
			// Starts read-only until substitute is selected or a loaded model has the substitute
			// flag.
			jTextField.setEditable(false);
			jTextField.setBackground(new Color(255, 255, 216));
			jTextField.setFocusable(false);
			campos.put("justificante", jTextField);
		}
		return jTextField;
	}

	@Override
	public String[] getNombreCampos() {
		// The empty array only gives the element type; toArray allocates one sized to the key set,
		// filled in the map's iteration order.
		String[] t = {};
		return campos.keySet().toArray(t);
	}
	  
}
