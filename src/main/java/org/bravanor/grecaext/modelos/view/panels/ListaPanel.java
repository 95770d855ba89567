package org.bravanor.grecaext.modelos.view.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;

import org.bravanor.grecaext.modelos.view.panels.models.ListaModel;

/**
 * Generic table whose model is built from objects, column titles and attribute names.
 */
public class ListaPanel extends JPanel {

	private JScrollPane jScrollPane = null;
	private JTable jTable = null;	//  @jve:decl-index=0:visual-constraint="63,62"
	private ListaModel listaModel = null;

	/**
	 * This is the default constructor
	 */
	public ListaPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setSize(554, 144);
        this.setLayout(new BorderLayout());
        this.add(getJTable(), BorderLayout.CENTER);
        // Only the scroll pane stays in CENTER. The table is shown as its viewport view.
        this.add(getJScrollPane(), BorderLayout.CENTER);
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
			jScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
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
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			// Preferred size of the visible viewport. The scrollable area follows the row count,
			// at 17 px per row.
			jTable.setPreferredScrollableViewportSize(new Dimension(300, 300));
			jTable.setModel(getListaModel());
			jTable.setRowHeight(17);
			jTable.setBackground(new Color(255, 255, 204));
			jTable.setSelectionBackground(new Color(173, 190, 215));
			jTable.setShowGrid(true);
		}
		return jTable;
	}

	/**
	 * This method initializes listaModel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.view.panels.models.ListaModel	
	 */
	private ListaModel getListaModel() {
		if (listaModel == null) {
			listaModel = new ListaModel();
		}
		return listaModel;
	}
	
	/**
	 * Crea el listaModel con los objetos, titulos y atributos pasados
	 * @param objetos
	 * @param titulos
	 * @param atributos
	 */
	public void setModeloDatos(List<Object> objetos, List<String> titulos, List<String> atributos){
		listaModel = new ListaModel(objetos, titulos, atributos);
		// The new model rebuilds the columns. updateUI runs immediately, so this method is meant
		// to be called on the event thread.
		jTable.setModel(listaModel);
		
		jTable.updateUI();
	}
}
