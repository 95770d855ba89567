/*
 * A JTable that wraps its data model in a TableSorter tied to its header, and drives cell editing
 * from keyboard and mouse. After Tab, an arrow key or a click, it records the selected cell in row
 * and col and opens that cell's editor. posicionarse stores a pending target in rowPos and colPos
 * and requests focus. focusGained then moves the selection to that target, or to the first cell on
 * first entry, and starts editing.
 */
package org.bravanor.grecaext.modelos.view.components;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class JTablaOrdenable extends JTable implements KeyListener ,MouseListener, FocusListener{
	/**
	 * Created once by setTableModel and installed as the table's real model; getModel returns it,
	 * while getTableModel returns the data model it wraps.
	 */
	TableSorter sorter = null;
	
	//variables para controlar el foco del componente cuando se sale de la tabla
	int row = -1; int col = -1;
	// los valores q se guardan en row y col sirven para volver a poner el foco
	// al reentrar a la tabla nos colocamos en los valores q esten en rowPos y colPos sino no estan seteados ponemos en los guardados en row y col
	int rowPos = -1; int colPos = -1;



	public static final int NOT_SORTED = 0;
	public static final int ASCENDING  = 1;
	public static final int DESCENDING = -1;
	
	public JTablaOrdenable(){
		// The default model made by the JTable constructor is the one wrapped here.
		this.setTableModel(this.getModel());
		addFocusListener(this);
		addKeyListener(this);
		addMouseListener(this);
	}
	
	public JTablaOrdenable(int rows,int cols){
		super(rows,cols);
		this.setTableModel(this.getModel());
	}

	public JTablaOrdenable(Object[][] datos,Object[] nombresColumnas){
		super(datos,nombresColumnas);
		this.setTableModel(this.getModel());
	}

	public JTablaOrdenable(TableModel model, TableColumnModel columnModel, ListSelectionModel listSelectionModel){
		super(model,columnModel,listSelectionModel);
		this.setTableModel(this.getModel());
	}

	public JTablaOrdenable(Vector datos,Vector nombresColumnas){
		super(datos,nombresColumnas);
		this.setTableModel(this.getModel());
	}
	
	public JTablaOrdenable(TableModel model){
		// The JTable first builds its own empty model, then the given model is wrapped in the
		// sorter.
		this.setTableModel(model);
	}

	public JTablaOrdenable(TableModel model, TableColumnModel columnModel){
		super(model,columnModel);
		this.setTableModel(this.getModel());
	}

	public TableModel getTableModel(){
		return sorter.getTableModel();
	}

	public void setTableModel(TableModel model){
		// Later calls only swap the data model inside the existing sorter, keeping its header
		// link.
		if (sorter == null){
			sorter=new TableSorter(model);
			sorter.setTableHeader(getTableHeader());
			super.setModel(sorter);
		}
		else sorter.setTableModel(model);
	}
	
	public TableModel getModel(){
		return super.getModel();
	}
	
	public void setModel(TableModel model) {
	    super.setModel(model);
	}
	
	public void reestablecerOrden(){
		// Clears the first sorted column found and stops there.
		for (int i = 0; i < sorter.getColumnCount(); i++){
			if (sorter.getSortingStatus(i) != NOT_SORTED){
				sorter.setSortingStatus(i,NOT_SORTED);
				break;
			}
		}
	}
	
	public int getOrden(int column){
		return sorter.getSortingStatus(column);
	}

	public int getSelectedModelRow(){
		return sorter.modelIndex(this.getSelectedRow());
    }

	/**
	 * Indices are view positions checked against current counts; the move itself happens in
	 * focusGained once focus arrives.
	 */
	public boolean posicionarse(int row,int col){
		if (row > -1 && row < getRowCount() && col > -1 && col < getColumnCount()){
			rowPos = row; colPos = col;
			requestFocusInWindow();
			return true;
		}
		return false;
	}

	public boolean posicionarseEnOrigen(int rowOriginal,int colOriginal){
		// Converts a data-model row to its current view row through the sorter before positioning.
		return posicionarse(sorter.viewIndex(rowOriginal),colOriginal);
	}

	private void actualizaIndices(){
		if (this.getSelectedColumn() != -1 && this.getSelectedRow() != -1){
			row = this.getSelectedRow();
			col = this.getSelectedColumn();
		}
	}
	
	private void enfocarComponente(){
		if (row != -1 && col != -1){
			// Only an editor set on the column itself gets focus and has its text selected, so
			// typing replaces the value; with the table's default editor only editCellAt runs.
			CellEditor ce = this.getColumnModel().getColumn(col).getCellEditor();
			this.editCellAt(row,col);
			if (ce != null && ce instanceof DefaultCellEditor){
				Component comp = ((DefaultCellEditor)ce).getComponent();
				if (comp instanceof JComponent) {
					((JComponent)comp).requestFocusInWindow();
					if (comp instanceof JTextField)	((JTextField)comp).selectAll();
				}
			}
		}
	}
	
	private void desenfocarComponente(int col){
		if (col > -1){
			CellEditor ce = this.getColumnModel().getColumn(col).getCellEditor();
			if (ce != null) ce.stopCellEditing();
		}
	}
	
	private void actualizaIndicesYEnfoca(){
		actualizaIndices();
		enfocarComponente();
	}
	
	public void keyPressed(KeyEvent e) {
		int k = e.getKeyCode();
	}

	public void keyReleased(KeyEvent e){
		// Tab and arrows act on release, after the table has already moved the selection.
		if (e.getKeyCode() == KeyEvent.VK_TAB) {
			actualizaIndicesYEnfoca();
		}

		//cursores
		if (e.getKeyCode() == KeyEvent.VK_RIGHT || 
			e.getKeyCode() == KeyEvent.VK_LEFT ||
			e.getKeyCode() == KeyEvent.VK_UP ||
			e.getKeyCode() == KeyEvent.VK_DOWN) {
			actualizaIndicesYEnfoca();
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
		actualizaIndicesYEnfoca();
	}

	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}
	
	public void mousePressed(MouseEvent e) {}
	
	public void mouseReleased(MouseEvent e) {}

	public void focusGained(FocusEvent e) {
		actualizaIndices();
		if (row != -1 && col != -1) {
			// With a recorded cell and a pending target, editing in the old column is stopped
			// before the selection moves; the target is used once and then cleared. With no
			// pending target, nothing changes here.
			if (rowPos != -1 && colPos != -1){
					//desenfoca componente del viejo
					desenfocarComponente(col);
					//se apaga lo selec de esta tabla
					this.clearSelection();
					if (this.getRowCount() > 0 && rowPos < this.getRowCount()){
						//se ponen las variables y se selecciona el nuevo row
						row = rowPos; col = colPos;
						rowPos = -1; colPos = -1;
						System.out.println("row = "+row+", col = "+col);
						this.setRowSelectionInterval(row,row);
						this.setColumnSelectionInterval(col,col);

						enfocarComponente();			
					}
			}
		}
		else {
			if (colPos != -1 && rowPos != -1) {
				if (this.getRowCount() > 0 && rowPos < this.getRowCount()){
					//se ponen las variables y se selecciona el nuevo row
					row = rowPos; col = colPos;
					rowPos = -1; colPos = -1;
					this.setRowSelectionInterval(row,row);
					this.setColumnSelectionInterval(col,col);
	
					enfocarComponente();			
				}
			}
			else {
				// First entry, with no recorded cell and no target, selects the first cell.
				if (this.getRowCount() > 0){
					//es el caso que sea la 1ra vez, no habia ningun row seteado anteriormente
					row = 0; col = 0;
					this.setRowSelectionInterval(row,row);
					this.setColumnSelectionInterval(col,col);
					enfocarComponente();
				}
			}
		}
	}

	public void focusLost(FocusEvent e) {
	}

}
