/*
 * Titled, fixed-layout box for the tax administration: a disabled text field next to an editable
 * combo box, both exposed through public getters for outside code to fill. Each getter creates its
 * component only on the first call, so initialize and later callers share the same instances.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AdministracionPanel extends JPanel {

	private JTextField jtxfAdministracion = null;
	private JComboBox jcmbAdministracion = null;

	public AdministracionPanel() {
		super();
		initialize();
	}

	private void initialize() {
		setLayout(null);
		setSize(457, 53);
		setName("administracionPanel");
		setPreferredSize(new Dimension(457, 53));
		setBorder(BorderFactory.createTitledBorder(null, "Administración Tributaria", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11), Color.black));
		add(getJtxfAdministracion(), null);
		add(getJcmbAdministracion(), null);
	}

	public JTextField getJtxfAdministracion() {
		if (this.jtxfAdministracion == null) {
			this.jtxfAdministracion = new JTextField();
			this.jtxfAdministracion.setPreferredSize(new Dimension(50, 20));
			// Disabled and unfocusable, so the user can't type here; only code can set its text.
			this.jtxfAdministracion.setEnabled(false);
			this.jtxfAdministracion.setBounds(new Rectangle(45, 27, 50, 20));
			this.jtxfAdministracion.setBackground(new Color(255, 255, 216));
			this.jtxfAdministracion.setFocusable(false);
		}

		return this.jtxfAdministracion;
	}

	public JComboBox getJcmbAdministracion() {
		if (this.jcmbAdministracion == null) {
			this.jcmbAdministracion = new JComboBox();
			this.jcmbAdministracion.setPreferredSize(new Dimension(150, 20));
			// Editable, so the user can also type a value that is not among its entries.
			this.jcmbAdministracion.setEditable(true);
			this.jcmbAdministracion.setBounds(new Rectangle(100, 27, 150, 20));
			this.jcmbAdministracion.setName("administracion");
		}
		return this.jcmbAdministracion;
	}
}
