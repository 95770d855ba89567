/*
 * Extends JTable so that it always shows its data through a TableSorter, which wraps the caller's
 * model and is installed as the table's real model. Text columns compare as decimal numbers when
 * both values look like decimals with a comma and two places, and as plain strings otherwise. Key,
 * mouse and focus events record the selected view cell in row and col and open that cell's editor.
 * A caller can request a cell with posicionarse, which stores it in rowPos and colPos and asks for
 * focus. focusGained then selects that cell and starts editing it.
 */
package org.bravanor.grecaext.modelo415.view.components;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.bravanor.grecaext.modelos.view.components.TableSorter;

public class JTablaOrdenable extends JTable implements KeyListener, MouseListener, FocusListener
{  
	/**
	 * Set once by the first setTableModel call; later calls only swap the model it wraps.
	 */
	TableSorter  sorter = null;
	/**
	 * Last selected view cell; -1 while none has been recorded.
	 */
	int row = -1;
	int col = -1;
	/**
	 * Pending view cell set by posicionarse and used by focusGained; both go back to -1 once it
	 * has been applied.
	 */
	int rowPos = -1;
	int colPos = -1;
	
	/**
	 * Compared with the values returned by sorter.getSortingStatus.
	 */
	public static final int NOT_SORTED = 0;
	public static final int ASCENDING = 1;
	public static final int DESCENDING = -1;

	public JTablaOrdenable() 
	{
		super();
		setTableModel(getModel());
		// Only this constructor registers the table as its own listener, so the focus and editing
		// behaviour below applies only to tables built this way.
		addFocusListener(this);
		addKeyListener(this);
		addMouseListener(this);
	}

	public JTablaOrdenable(int rows, int cols) 
	{
		super(rows, cols);
		setTableModel(getModel());
	}

	public JTablaOrdenable(Object[][] rowData, Object[] columnNames) 
	{
		super(rowData, columnNames);
		setTableModel(getModel());
	}

	public JTablaOrdenable(TableModel model, TableColumnModel columnModel, ListSelectionModel listSelectionModel) 
	{
		super(model, columnModel, listSelectionModel);
		setTableModel(getModel());
	}

	public JTablaOrdenable(Vector rowData, Vector columnNames) 
	{
		super(rowData, columnNames);
		setTableModel(getModel());
	}

	public JTablaOrdenable(TableModel model) 
	{
		super();
		// super() gives a default model, but setTableModel then wraps the given model instead.
		setTableModel(model);
	}

	public JTablaOrdenable(TableModel model, TableColumnModel columnModel) 
	{
		super(model, columnModel);
		setTableModel(getModel());
	}

	public TableModel getTableModel() 
	{
		return sorter.getTableModel();
	}
	
	public void setTableModel(TableModel model)
	{
		if (sorter == null)
		{
			// The sorter wraps the data model, and the sorter itself becomes the JTable model.
			sorter = new TableSorter(model);
			sorter.setTableHeader( getTableHeader() );
			sorter.setColumnComparator(String.class, new Comparator() {
	            public int compare(Object o1, Object o2) {
	                String a = (String)o1;
	                String b = (String)o2;
	                //Si los dos strings pasados tiene el formato decimal español, es decir 1234,34 se usa como comparador el decimal de JAVA
	                if( a!=null && b!=null && a.replaceAll("\\.", "").matches("^[0-9]+,[0-9]{2}$") && b.replaceAll("\\.", "").matches("^[0-9]+,[0-9]{2}$")){
	                	// Parsing uses the number format of the default locale.
	                	NumberFormat df = DecimalFormat.getInstance();
		            	df.setMaximumFractionDigits(2);
		            	df.setGroupingUsed(true);
		            	try {
		            		Double c = new Double(df.parse(a).doubleValue());
	                		Double d = new Double(df.parse(b).doubleValue());
	                		return c.compareTo(d);
						} catch (Exception e) {
							// When either value fails to parse, the two values are treated as
							// equal.
							return 0;
						}
	                }
	                else
	                	return ((String)o1).compareTo((String)o2);
	            }
	        });
			super.setModel( sorter );
		}
		else
			sorter.setTableModel( model );
	}
	
	public TableModel getModel()
	{
		return super.getModel();
	}
	
	public void setModel( TableModel model )
	{
		super.setModel( model );
	}
	
	/**
	 * Resets the sort mode (un-sorts) of the first sorted column found.
	 */
	public void reestablecerOrden() 
	{
		// The loop stops after the first sorted column it finds, so any other sorted columns keep
		// their status.
		for (int i = 0; i < sorter.getColumnCount(); i++) {
			if (sorter.getSortingStatus(i) != NOT_SORTED) {
				sorter.setSortingStatus(i, NOT_SORTED);
				break;
			}
		}
	}
	
/**
* Gets the sort mode of the specified column.*/
	public int getOrden(int column)
	{
		return sorter.getSortingStatus(column);
	}
		    
	public int getSelectedModelRow()
	{
		// Converts the selected view row into a row index of the wrapped model.
		return sorter.modelIndex( this.getSelectedRow() );
	}
	
	/**
	 * Marca la fila y columna (de la vista) en la que situarse cuando la tabla reciba el foco
	 * y solicita el foco. Devuelve false si la fila o la columna están fuera de rango.
	 */
	public boolean posicionarse(int row, int col){
		
		// The bounds are checked against the view's rows and columns.
		if( !(row > -1 && row < this.getRowCount() && col > -1 && col < this.getColumnCount()) ){
			return false;
		}

		rowPos = row;
		colPos = col;
		requestFocusInWindow();
		
		return true;
	}
	
	public boolean posicionarseEnOrigen(int rowOriginal, int colOriginal){
		// Only the row is converted from model order to view order; the column index is used as
		// given.
		return posicionarse(this.sorter.viewIndex(rowOriginal), colOriginal);
	}

	private void actualizaIndices(){
		// When nothing is selected, the last recorded cell is kept.
		if(this.getSelectedColumn() != -1 && this.getSelectedRow() != -1)
		{
			row = this.getSelectedRow();
			col = this.getSelectedColumn();
		}
	}
	
	private void enfocarComponente() {
		
		
		if(row != -1 && col != -1)
		{
			
			CellEditor ce =  this.getColumnModel().getColumn(col).getCellEditor();
			// Editing starts even when the column has no editor of its own. Focus and select-all
			// apply only to an editor set on the column that is a DefaultCellEditor.
			editCellAt(row, col);
			
			if(ce != null && ce instanceof DefaultCellEditor){
				Component comp = ((DefaultCellEditor) ce).getComponent();
				if(comp instanceof JComponent){
					((JComponent)comp).requestFocusInWindow();
					if(comp instanceof JTextField){
						((JTextField)comp).selectAll();
					}
				}
			}
		}
	}
	
	private void desenfocarComponente(int col){
		if(col > -1){
			CellEditor ce =  this.getColumnModel().getColumn(col).getCellEditor();
			if(ce != null){
				// Commits any edit in progress on the column's editor before the selection moves.
				ce.stopCellEditing();
			}
		}
	}
	
	private void actualizaIndicesYEnfoca(){
		actualizaIndices();
		enfocarComponente();
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		e.getKeyCode();
	}

	@Override
	public void keyReleased(KeyEvent e) {

		// Runs on release, after the table's key handling has already moved the selection.
		if(e.getKeyCode() == KeyEvent.VK_TAB) actualizaIndicesYEnfoca();
		
		if (e.getKeyCode() == KeyEvent.VK_RIGHT  || e.getKeyCode() == KeyEvent.VK_LEFT 
				|| e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) 
					actualizaIndicesYEnfoca();
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void mouseClicked(MouseEvent e) {
		actualizaIndicesYEnfoca();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}

	@Override
	public void focusGained(FocusEvent e) {
		actualizaIndices();
		// If no cell is selected, the table takes the pending position if one exists, and
		// otherwise cell (0,0) when there are rows.
		if(row == -1 || col == -1){
			if(colPos != -1 && rowPos != -1){
				// A pending row that is beyond the current row count is kept unused until a later
				// focus gain in which it fits.
				if(this.getRowCount() > 0 && rowPos < this.getRowCount()){
					row = rowPos;
					col = colPos;
					rowPos = -1;
					colPos = -1;
				
					this.setRowSelectionInterval(row,row);
					this.setColumnSelectionInterval(col,col);

					enfocarComponente();
				}
			}
			else {
				if(this.getRowCount() > 0){
					row = 0;
					col = 0;
					this.setRowSelectionInterval(row,row);
					this.setColumnSelectionInterval(col,col);

					enfocarComponente();
				}
			}
		}
		else {
			if(rowPos != -1 && colPos != -1){
				
				// If a cell is already selected and a position is pending, the current edit is
				// committed and the selection cleared before moving to the new cell.
				desenfocarComponente(col);
				this.clearSelection();
				if(this.getRowCount() > 0 && rowPos < this.getRowCount()){
					row = rowPos;
					col = colPos;
					rowPos = -1;
					colPos = -1;
					System.out.println("row = " + row + ", col = " + col);
					this.setRowSelectionInterval(row,row);
					this.setColumnSelectionInterval(col,col);

					enfocarComponente();
				}
			}
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		
	}	
}
