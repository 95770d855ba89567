/*
 * Modal-capable list picker: a sortable table inside a scroll pane, with Seleccionar and Cancelar
 * buttons below and thin spacer panels at the sides. Callers load rows through setModeloDatos and
 * show the dialog. Once it hides, they read getSeleccionado for the chosen row index, or -1 after
 * a cancel. A double-click or the Seleccionar button stores the row and hides the dialog.
 * Components are created lazily by their getters, and initialize must run before setModeloDatos,
 * because that method uses the table field directly.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import org.bravanor.grecaext.modelos.view.components.JTablaOrdenable;
import org.bravanor.grecaext.modelos.view.panels.models.ListaModel;

public class ListaForm extends JDialog {

	/**
	 * Mirrors listaModel after each setModeloDatos call and stays null until then, unlike
	 * listaModel, which getListaModel fills with an empty model during construction.
	 */
	private ListaModel modeloDatos = null;

	private JPanel panel = null;

	private JScrollPane jScrollPane = null;

	private JTablaOrdenable jtblListado = null;

	private JButton jbtnSeleccionar = null;

	private JButton jbtnCancelar = null;

	private ListaModel listaModel = null;

	/**
	 * Index from getSelectedModelRow for the picked entry; -1 means no choice has been made.
	 */
	private int seleccionado = -1;

	public ListaForm() {
		super();
		initialize();
	}

	public ListaForm(JFrame padre, boolean modal) {
		super(padre, modal);
		initialize();
	}

	private void initialize() {
		setSize(new Dimension(750, 500));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getPanel(), BorderLayout.CENTER);
		getContentPane().add(getSurPanel(), BorderLayout.SOUTH);
		// getPanelSeparador returns a new panel on each call, so east and west get distinct
		// spacers; a Swing component has only one parent, and adding the same panel twice would
		// move it rather than duplicate it.
		getContentPane().add(getPanelSeparador(), BorderLayout.EAST);
		getContentPane().add(getPanelSeparador(), BorderLayout.WEST);
	}

	private JPanel getSurPanel() {
		JPanel panel = new JPanel();
		panel.setSize(new Dimension(750, 40));
		panel.setPreferredSize(new Dimension(750, 40));
		panel.add(getJbtnSeleccionar());
		panel.add(getJbtnCancelar());
		return panel;
	}

	private JPanel getPanelSeparador() {
		JPanel panel = new JPanel();
		panel.setSize(new Dimension(3, 3));
		panel.setPreferredSize(new Dimension(3, 3));
		return panel;
	}

	public JButton getJbtnSeleccionar() {
		if (jbtnSeleccionar == null) {
			jbtnSeleccionar = new JButton();
			jbtnSeleccionar.setName("botonSeleccionar");
			jbtnSeleccionar.setText("Seleccionar");
			jbtnSeleccionar.setMnemonic(KeyEvent.VK_S);
			jbtnSeleccionar.setBounds(150, 400, 150, 30);
			jbtnSeleccionar.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// When no row is selected, the click does nothing: the dialog stays open and
					// seleccionado keeps its value.
					if (getJtblListado().getSelectedRow() != -1) {
						seleccionado = getJtblListado().getSelectedModelRow();
						ListaForm.this.setVisible(false);
					}
				}
			});
		}
		return jbtnSeleccionar;
	}

	public JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setName("botonCancelar");
			jbtnCancelar.setText("Cancelar");
			jbtnCancelar.setMnemonic(KeyEvent.VK_C);
			jbtnCancelar.setBounds(320, 400, 150, 30);
			jbtnCancelar.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Reset before hiding, so a caller reading getSeleccionado after a cancel sees
					// -1 even if an earlier choice was stored.
					seleccionado = -1;
					ListaForm.this.setVisible(false);
				}
			});
		}
		return jbtnCancelar;
	}

	private JPanel getPanel() {
		if (panel == null) {
			panel = new JPanel();
			panel.setSize(400, 400);
			panel.setLayout(new BorderLayout());
			panel.add(getJtblListado(), BorderLayout.CENTER);
			panel.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return panel;
	}

	public JTablaOrdenable getJtblListado() {
		if (jtblListado == null) {
			jtblListado = new JTablaOrdenable();

			// Starts with the empty model from getListaModel, so the table has a model before any
			// data is loaded.
			jtblListado.setTableModel(getListaModel());
			jtblListado.setRowHeight(17);
			jtblListado.setSelectionBackground(new Color(0xAD, 0xBE, 0xD7));
			jtblListado.setShowGrid(true);
			jtblListado.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Only a double-click chooses; a single click just moves the selection.
					if (e.getClickCount() == 2) {
						setSeleccionado(getJtblListado().getSelectedModelRow());
						ListaForm.this.setVisible(false);
					}
				}
			});
		}
		return jtblListado;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setPreferredSize(new Dimension(728, 60));
			jScrollPane.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
			// Making the table the viewport view lets the scroll pane show its header and scroll
			// the rows.
			jScrollPane.setViewportView(getJtblListado());

		}
		return jScrollPane;
	}

	private ListaModel getListaModel() {
		if (listaModel == null) {
			listaModel = new ListaModel();
		}
		return listaModel;
	}

	/**
	 * Builds a fresh model on each call, so earlier rows are dropped, and updateUI makes the table
	 * refresh for the new model. jtblListado must already exist, which initialize guarantees
	 * through getPanel.
	 */
	public void setModeloDatos(List<Object> objetos, List<String> titulos, List<String> atributos) {
		listaModel = new ListaModel(objetos, titulos, atributos);
		jtblListado.setTableModel(listaModel);
		jtblListado.updateUI();
		modeloDatos = listaModel;
	}

	public ListaModel getModeloDatos() {
		return modeloDatos;
	}

	/**
	 * Read this after the dialog hides; closing it from the title bar leaves the value as it was,
	 * because only the two buttons and the double-click set it.
	 */
	public int getSeleccionado() {
		return seleccionado;
	}

	public void setSeleccionado(int seleccion) {
		this.seleccionado = seleccion;
	}
}
