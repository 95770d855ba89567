/*
 * Presents another TableModel's rows sorted by one column. It keeps two index maps, vistaAModelo
 * from view row to model row and modeloAVista back, and reordenar rebuilds both on every model
 * change and every change of sort column or direction. Cell reads and writes go through
 * modelIndex, while column metadata passes straight through. A mouse listener on the attached
 * header cycles the clicked column's status. Events from the wrapped model are fired again to this
 * model's listeners after the maps are rebuilt.
 */
package org.bravanor.grecaext.modelos.view.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Modelo de tabla que presenta las filas de otro modelo ordenadas por una columna. Un clic en la
 * cabecera de una columna pasa su orden de sin ordenar a ascendente, a descendente y otra vez a
 * sin ordenar. Los índices de la vista se traducen a los del modelo con modelIndex y viewIndex.
 */
@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class TableSorter extends AbstractTableModel implements TableModelListener {

	// The status values also multiply the comparison result: 1 keeps the natural order and -1
	// reverses it.
	public static final int NOT_SORTED = 0;
	public static final int ASCENDING = 1;
	public static final int DESCENDING = -1;

	private TableModel tableModel;
	private JTableHeader tableHeader;
	// Model column being sorted, or -1 when nothing is sorted.
	private int columna = -1;
	private int orden = NOT_SORTED;
	// Boxed so that Arrays.sort can take a Comparator over row numbers.
	private Integer[] vistaAModelo;
	private int[] modeloAVista;
	private final Map<Class, Comparator> comparadores = new HashMap<Class, Comparator>();

	private final MouseAdapter clicCabecera = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			int vista = tableHeader.columnAtPoint(e.getPoint());
			if (vista != -1) {
				// The header reports a view column. It is converted to the model index so that
				// sorting still follows the right column after columns are dragged into a new
				// order.
				int col = tableHeader.getColumnModel().getColumn(vista).getModelIndex();
				int estado = getSortingStatus(col);
				setSortingStatus(col, estado == NOT_SORTED ? ASCENDING : estado == ASCENDING ? DESCENDING : NOT_SORTED);
			}
		}
	};

	public TableSorter(TableModel tableModel) {
		setTableModel(tableModel);
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	public void setTableModel(TableModel tableModel) {
		if (this.tableModel != null) {
			this.tableModel.removeTableModelListener(this);
		}
		this.tableModel = tableModel;
		if (tableModel != null) {
			tableModel.addTableModelListener(this);
		}
		// A new model starts unsorted, and a structure change is fired because its columns may
		// differ.
		columna = -1;
		orden = NOT_SORTED;
		reordenar();
		fireTableStructureChanged();
	}

	public void setTableHeader(JTableHeader tableHeader) {
		if (this.tableHeader != null) {
			this.tableHeader.removeMouseListener(clicCabecera);
		}
		this.tableHeader = tableHeader;
		if (tableHeader != null) {
			tableHeader.addMouseListener(clicCabecera);
		}
	}

	public int getSortingStatus(int column) {
		return column == columna ? orden : NOT_SORTED;
	}

	public void setSortingStatus(int column, int status) {
		// Clearing the status also forgets the column, so getSortingStatus then reports NOT_SORTED
		// for every column.
		columna = status == NOT_SORTED ? -1 : column;
		orden = status;
		reordenar();
		// Any row may move, so the whole data is reported as changed and the header is repainted.
		fireTableDataChanged();
		if (tableHeader != null) {
			tableHeader.repaint();
		}
	}

	public void setColumnComparator(Class type, Comparator comparator) {
		// A comparator is found by the exact class the model gives for the column; subclasses
		// don't inherit one.
		comparadores.put(type, comparator);
	}

	/**
	 * Fila del modelo que se muestra en la fila viewIndex de la vista.
	 */
	public int modelIndex(int viewIndex) {
		// Indexes outside the map come back unchanged; for example, -1 stays -1.
		return viewIndex < 0 || viewIndex >= vistaAModelo.length ? viewIndex : vistaAModelo[viewIndex];
	}

	/**
	 * Fila de la vista en la que se muestra la fila modelIndex del modelo.
	 */
	public int viewIndex(int modelIndex) {
		return modelIndex < 0 || modelIndex >= modeloAVista.length ? modelIndex : modeloAVista[modelIndex];
	}

	private void reordenar() {
		int filas = tableModel == null ? 0 : tableModel.getRowCount();
		vistaAModelo = new Integer[filas];
		for (int i = 0; i < filas; i++) {
			vistaAModelo[i] = i;
		}
		// The column check keeps a stale sort column from being used after the model loses
		// columns.
		if (orden != NOT_SORTED && columna < getColumnCount()) {
			final Comparator comparador = comparadores.containsKey(tableModel.getColumnClass(columna))
					? comparadores.get(tableModel.getColumnClass(columna)) : null;
			// Arrays.sort on objects is stable, so rows with equal keys keep their model order.
			Arrays.sort(vistaAModelo, new Comparator<Integer>() {
				public int compare(Integer a, Integer b) {
					Object o1 = tableModel.getValueAt(a, columna);
					Object o2 = tableModel.getValueAt(b, columna);
					int r;
					if (o1 == null || o2 == null) {
						// Nulls sort before any value when ascending and after every value when
						// descending, because the result is multiplied by orden.
						r = o1 == o2 ? 0 : o1 == null ? -1 : 1;
					} else if (comparador != null) {
						r = comparador.compare(o1, o2);
					} else if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
						r = ((Comparable) o1).compareTo(o2);
					} else {
						r = o1.toString().compareTo(o2.toString());
					}
					return orden * r;
				}
			});
		}
		modeloAVista = new int[filas];
		for (int i = 0; i < filas; i++) {
			// Builds the inverse map. With column values [B, null, A] sorted ascending,
			// vistaAModelo is [1, 2, 0] and modeloAVista becomes [2, 0, 1].
			modeloAVista[vistaAModelo[i]] = i;
		}
	}

	public void tableChanged(TableModelEvent e) {
		reordenar();
		// When unsorted, view rows equal model rows, so the event's row range can be forwarded
		// unchanged; header events are structural anyway. When sorted, the changed rows may have
		// moved anywhere, so the whole data is reported as changed.
		if (orden == NOT_SORTED || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
		} else {
			fireTableDataChanged();
		}
	}

	public int getRowCount() {
		return tableModel == null ? 0 : tableModel.getRowCount();
	}

	public int getColumnCount() {
		return tableModel == null ? 0 : tableModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(modelIndex(row), column);
	}

	public void setValueAt(Object aValue, int row, int column) {
		tableModel.setValueAt(aValue, modelIndex(row), column);
	}
}
