/*
 * Shows a list of Err objects in a table whose first column is fixed at 17 pixels, and reports
 * clicks on rows as property changes. The constructor builds the table lazily over an empty
 * ListaErroresModel. Later, setModeloDatos swaps in a model built from a caller's list. A mouse
 * listener maps the clicked row back to the Err in the current model's list, stores it as the
 * selection and fires a change on the CAMPO_SELECCIONADO property, so callers watch the selection
 * with addPropertyChangeListener and read it with getSeleccionado.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelos.view.panels.models.ListaErroresModel;

public class ListaErroresPanel extends JPanel {

	private JScrollPane jScrollPane = null;
	private JTable jTable = null;	//  @jve:decl-index=0:visual-constraint="63,62"
	private ListaErroresModel listaErroresModel = null;
	/**
	 * Last clicked error; it is null until the first click on a row and is kept across
	 * setModeloDatos calls.
	 */
	private Err seleccionado = null;
	/**
	 * Property name used by both branches of the click listener when firing a selection event.
	 */
	public static String CAMPO_SELECCIONADO = "seleccionado";
	
	/**
	 * This is the default constructor
	 */
	public ListaErroresPanel() {
		super();
		initialize();
	}
    
    public Err getSeleccionado(){
           return this.seleccionado;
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
			jTable.setModel(getListaErroresModel());
			jTable.setRowHeight(17);
			jTable.setBackground(new Color(255, 255, 204));
			jTable.setSelectionBackground(new Color(153, 0, 0));
			jTable.setShowGrid(false);
			
			addListenerTabla();
			
			jTable.getColumnModel().getColumn(0).setMinWidth(17);
			jTable.getColumnModel().getColumn(0).setMaxWidth(17);
		}
		return jTable;
	}

	/**
	 * This method initializes listaErroresModel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.view.panels.models.ListaErroresModel	
	 */
	private ListaErroresModel getListaErroresModel() {
		if (listaErroresModel == null) {
			listaErroresModel = new ListaErroresModel();
		}
		return listaErroresModel;
	}
	
	/**
	 * Crea el listaErroresModel con la lista de errores pasada
	 * @param errores
	 */
	public void setModeloDatos(List<Err> errores){
		listaErroresModel = new ListaErroresModel(errores);
		// Relies on jTable already existing, which the constructor ensures. Setting a new model
		// rebuilds the table's columns, so the 17-pixel limit on column 0 has to be applied again
		// below.
		jTable.setModel(listaErroresModel);
		
		jTable.getColumnModel().getColumn(0).setMinWidth(17);
		jTable.getColumnModel().getColumn(0).setMaxWidth(17);
		
		SwingUtilities.invokeLater(new Runnable(){
            public void run() {
            	jTable.updateUI();
            }
     });
	}
	
	private void addListenerTabla(){
		getJTable().addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e) {
				Err errorSel;
				Point p = e.getPoint();
				// rowAtPoint gives -1 for a click below the last row, and such clicks are ignored.
				// The view row indexes the model list directly, as no sorter is installed on this
				// table.
				if (getJTable().rowAtPoint(p) != -1) {
					ListaErroresModel modelo = (ListaErroresModel) getJTable().getModel();
					List<Err> errores = modelo.getModeloDatos();
					errorSel = errores.get(getJTable().rowAtPoint(p));
					
					Err old = seleccionado;
					seleccionado = errorSel;

					// A repeat click on an error with the same code passes a fresh Err as the old
					// value, so that old and new differ and listeners are still notified;
					// firePropertyChange sends nothing when both values are non-null and equal.
					if (old != null && old.getCodigo().equals(seleccionado.getCodigo())){//Si se vuelve a seleccionar el mismo error
						firePropertyChange(CAMPO_SELECCIONADO, new Err(), seleccionado);
					}else{
						firePropertyChange(CAMPO_SELECCIONADO, old, seleccionado);
					}
				}
			}
		});
	}
}
