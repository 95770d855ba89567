/*
 * Builds an Impreso group box with two mutually exclusive radio buttons, Abrir Documento and
 * Guardar Documento, above an embedded SeleccionarFicheroPanel. The embedded Examinar button is
 * enabled only while Guardar is selected. Choosing Abrir disables the button and clears the
 * displayed path. Abrir starts selected, so the button also starts disabled.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class SeleccionarImpresoPanel extends JPanel {

	private JRadioButton jradAbrir = null;
	private JRadioButton jradGuardar = null;

	private SeleccionarFicheroPanel seleccionarFicheroPanel = null;

	public SeleccionarFicheroPanel getSeleccionarFicheroPanel() {

		if(seleccionarFicheroPanel == null) {

			seleccionarFicheroPanel = new SeleccionarFicheroPanel();
			seleccionarFicheroPanel.setBounds(new Rectangle(5, 71, 513, 43));
			// Disabled at creation to match the initial Abrir selection; the radio listener
			// toggles it afterwards.
			seleccionarFicheroPanel.getButtonExaminar().setEnabled(false);

		}

		return seleccionarFicheroPanel;
	}

	/**
	 * This is the default constructor
	 */
	public SeleccionarImpresoPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {

        // Null layout: each child, including the file panel at (5, 71), is placed by its own
        // bounds within the 523 by 128 area.
        this.setLayout(null);
        this.setSize(new Dimension(523, 128));

        this.setBorder(BorderFactory.createTitledBorder(null, "Impreso",  //$NON-NLS-1$
			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
			new Font("Tahoma", Font.BOLD, 11), Color.black)); //$NON-NLS-1$
        this.setFont(new Font("Tahoma", Font.BOLD, 11)); //$NON-NLS-1$

        // The group allows only one radio to be selected at a time; the buttons hold a reference
        // to it, so a local variable is enough.
        ButtonGroup group = new ButtonGroup();

        group.add(getJradGuardar());
        group.add(getJradAbrir());

        this.add(getJradGuardar(), null);
        this.add(getJradAbrir(), null);

        this.add(getSeleccionarFicheroPanel(), null);

        addListenerRadioButtom();
	}

	/**
	 * This method initializes jradAbrir
	 *
	 * @return javax.swing.JRadioButton
	 */
	public JRadioButton getJradAbrir() {

		if (jradAbrir == null) {

			jradAbrir = new JRadioButton();
			jradAbrir.setText("Abrir Documento");
			jradAbrir.setLocation(new Point(7, 19));
			jradAbrir.setSize(new Dimension(438, 23));
			jradAbrir.setSelected(true);
			jradAbrir.setVisible(true);


		}

		return jradAbrir;

	}

	/**
	 * This method initializes jradGuardar
	 *
	 * @return javax.swing.JRadioButton
	 */
	public JRadioButton getJradGuardar() {

		if (jradGuardar == null) {

			jradGuardar = new JRadioButton();
			jradGuardar.setText("Guardar Documento");
			jradGuardar.setSize(new Dimension(445, 23));
			jradGuardar.setLocation(new Point(7, 44));
			jradGuardar.setSelected(false);
			jradGuardar.setVisible(true);

		}

		return jradGuardar;

	}

	/**
	 * True while the Abrir option is selected, which is the initial state.
	 */
	public boolean isSeleccionadoRadAbrir() {

		return getJradAbrir().isSelected();

	}

	private void addListenerRadioButtom() {

		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Both radios share this listener, and it reads the selection after the click has
				// changed it, so it works whichever button fired.
				if(isSeleccionadoRadAbrir()) {

					getSeleccionarFicheroPanel().getButtonExaminar().setEnabled(false);
					// Clears only the visible text; the stored path that the file panel returns
					// from getNombreFichero is left as it was.
					getSeleccionarFicheroPanel().getTextPaneArchivo().setText("");

				} else {

					getSeleccionarFicheroPanel().getButtonExaminar().setEnabled(true);

				}

			}
		};

		getJradAbrir().addActionListener(actionListener);
		getJradGuardar().addActionListener(actionListener);

	}

	public JRadioButton getRadioButtonGuardar() {

		return getJradGuardar();

	}

	public JRadioButton getRadioButtonAbrir() {

		return getJradAbrir();

	}

	// Nombre con el que lo llaman los paneles 415.
	public SeleccionarFicheroPanel getSFicheroP() {

		return getSeleccionarFicheroPanel();

	}

}
