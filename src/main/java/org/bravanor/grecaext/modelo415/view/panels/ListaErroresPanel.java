/*
 * Shows a list of Err items in a table whose first column is fixed at 17 pixels. Clicking a row
 * stores that error as the current selection and fires a "seleccionado" property change, and this
 * still happens when the same error code is clicked again. setModeloDatos swaps in a new model and
 * reapplies the first column's width.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.view.panels.models.ListaErroresModel;

/**
 * 
 *         Panel con los problemas detectados
 */
public class ListaErroresPanel extends JPanel {

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	private ListaErroresModel listaErroresModel = null;
	private Err seleccionado=null;
	
	public static String CAMPO_SELECCIONADO="seleccionado";
	
	public Err getSeleccionado(){
		return this.seleccionado;
	}
	/**
	 * This is the default constructor
	 */
	public ListaErroresPanel() {
		super();
		this.initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(554, 144);
		this.setLayout(new BorderLayout());
		this.add(this.getJTable(), BorderLayout.CENTER);
		// BorderLayout keeps only the last component added to CENTER, and setting the table as the
		// scroll pane's view moves it there, so the table is shown inside the scroll pane.
		this.add(this.getJScrollPane(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setPreferredSize(new Dimension(728, 60));
			jScrollPane.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setModel(getListaErroresModel());
			jTable.setRowHeight(17);
			jTable.setBackground(new Color (255, 255, 204));
			jTable.setSelectionBackground(new Color(153, 0, 0));
			jTable.setShowGrid(false);
			addListenerTabla();
			// Column 0 is held at exactly 17 pixels, matching the row height.
			this.jTable.getColumnModel().getColumn(0).setMinWidth(17);
			this.jTable.getColumnModel().getColumn(0).setMaxWidth(17);
		}
		return jTable;
	}

	/**
	 * This method initializes jListaErroresModel
	 * 
	 * @return ListaErroresModel
	 */
	private ListaErroresModel getListaErroresModel() {
		if (listaErroresModel == null) {
			listaErroresModel = new ListaErroresModel();
		}
		return listaErroresModel;
	}

	/**
	 * Establece el modelo de datos de la tabla
	 * 
	 * @param errores
	 */
	public void setModeloDatos(List<Err> errores) {
		this.listaErroresModel = new ListaErroresModel(errores);
		// Replacing the model rebuilds the table's columns, so the fixed width of column 0 must be
		// set again.
		this.jTable.setModel(this.listaErroresModel);
		this.jTable.getColumnModel().getColumn(0).setMinWidth(17);
		this.jTable.getColumnModel().getColumn(0).setMaxWidth(17);
		// Lanzar el pintar de jtable
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jTable.updateUI();
			}
		});
	}

	/**
	 * Añade el tratamineto de las acciones generadas sobre la tabla
	 * 
	 */
	private void addListenerTabla() {
		getJTable().addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				Point p = e.getPoint();
				// rowAtPoint returns -1 for a click below the last row, and such clicks are
				// ignored.
				if (getJTable().rowAtPoint(p) != -1) {
					ListaErroresModel modelo = (ListaErroresModel) getJTable()
							.getModel();
					List<Err> errores = modelo.getModeloDatos();
					// The view row is used directly as the index into the model's list.
					Err errorSel = errores.get(getJTable().rowAtPoint(p));
					Err old=seleccionado;
					seleccionado=errorSel;
					// On the first click, or when the code changes, the previous selection is sent
					// as the old value.
					if (old==null ||
							!old.getCodigo().equals(seleccionado.getCodigo())){
//					 Tiene que saltar el cambio de tipo
						firePropertyChange(CAMPO_SELECCIONADO,old,seleccionado);
					}else{
						// When the code is the same as the previous selection, a new Err is sent
						// as the old value instead of the previous one.
						firePropertyChange(CAMPO_SELECCIONADO,new Err(),seleccionado);
					}
				}
			}
		});
	}

}
