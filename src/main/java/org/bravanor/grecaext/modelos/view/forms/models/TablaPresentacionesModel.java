package org.bravanor.grecaext.modelos.view.forms.models;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelos.model.dto.PresentacionLista;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.utils.FormatoFecha;

/**
 * Clase que contiene el modelo para la tabla de presentaciones disponibles.
 * 
 */
public class TablaPresentacionesModel extends AbstractTableModel {

	/**
	 * La lista de presentaciones
	 */
	public List<PresentacionLista> presentaciones;

	/**
	 * The list is stored as given, not copied. addRow and deleteRow change the caller's list, so
	 * it must be non-null and mutable.
	 */
	public TablaPresentacionesModel(List<PresentacionLista> presentaciones) {

		this.presentaciones = presentaciones;
	}

	/**
	 * Nos informa de el numero de filas que existe en la tabla
	 * 
	 * @return El numero de filas de la tabla
	 */
	@Override
	public int getRowCount() {

		// Any row count shown comes straight from the shared list.
		return this.presentaciones.size();
	}

	/**
	 * El número de columnas que hay en la tabla
	 * 
	 * @return El número de columnas de la tabla
	 */
	@Override
	public int getColumnCount() {

		// This must match the cases handled in getValueAt and getColumnName (0 to 2).
		return 3;
	}

	/**
	 * El objeto contenido en una celda concreta de la tabla
	 * 
	 * @param row
	 *            El indice de fila de la tabla
	 * @param col
	 *            El indice de la columna de la tabla
	 * @return El objeto (de tipo cadena) que estará en la celda indicada
	 */
	@Override
	public Object getValueAt(int row, int col) {

		// A row past the end gives null instead of throwing, e.g. row 5 of a 5-element list.
		if (row >= this.presentaciones.size()) {

			return null;
		}

		PresentacionLista presentacion = this.presentaciones.get(row);

		new FormatoFecha();

		switch (col) {

		case 0:
			return presentacion.getDeclarante().getNif();
		case 1:
			return presentacion.getDeclarante().getNombre();
		// An empty date stays empty. If formatting throws ExAplicacion, the trace is printed and
		// the cell falls through to null.
		case 2:
			try {
				return presentacion.getFecha().equals("") ? ""
						: FormatoFecha.formatoYMDtoVista(presentacion.getFecha());
			} catch (ExAplicacion e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * El nombre de cada una de las columnas que saldrá en la cabecera de la
	 * tabla.
	 * 
	 * @param i
	 *            El indice de la columna
	 * @return El nombre de la columna
	 */
	@Override
	public String getColumnName(int i) {

		// Any index other than 0 to 2 gets an empty header.
		switch (i) {

		case 0:
			return "N.I.F.";
		case 1:
			return "Nombre";
		case 2:
			return "Emitida";
		}

		return "";
	}

	/**
	 * Agrega filas a la tabla
	 * 
	 * @param presentacion
	 *            Los datos de presentacion de la fila agregada
	 */
	public void addRow(PresentacionLista presentacion) {

		if (presentacion != null) {

			this.presentaciones.add(presentacion);
			// The new row is always the last one: after adding to 4 rows the size is 5, so row 4
			// is reported.
			fireTableRowsInserted(this.presentaciones.size() - 1, this.presentaciones.size() - 1);
		}
	}

	/**
	 * Elimina la fila especificada en el parametro.
	 * 
	 * Los datos que estaban ahi se pierden definitivamente
	 * 
	 * @param row
	 *            La fila a eliminar
	 */
	public void deleteRow(int row) {

		// A row at or past the end, or any row of an empty list, leaves the table unchanged.
		if (this.presentaciones.size() > 0 && row < this.presentaciones.size()) {

			this.presentaciones.remove(row);
			// Listeners are told only after the removal, so they see the list without the row.
			fireTableRowsDeleted(row, row);
		}
	}

	/**
	 * Informa a quien pregunte si una celda en concreto es editable o no. Por
	 * defecto, todas las celdas son editables.
	 * 
	 * @param rowindex
	 *            El indice de la fila
	 * @param columnidex
	 *            El indice de la columna
	 * @return true si la celda es editable, false si no lo es
	 */
	@Override
	public boolean isCellEditable(int rowindex, int columnidex) {

		// Siempre es editable
		return true;
	}

	/**
	 * Devuelve el tipo de objeto que contienen las celdas de una columna. Útil
	 * sobre todo para ordenar las columnas. Por defecto se devuelve String
	 * 
	 * @param col
	 *            El indice de la columna
	 * @return El tipo de objeto contenido en la columna
	 */
	@Override
	public Class getColumnClass(int col) {

		// Las columnas se ordenan como cadena
		return String.class;
	}

	/**
	 * This returns the same list the model changes, not a copy.
	 */
	public List<PresentacionLista> getPresentaciones() {

		return presentaciones;
	}

	/**
	 * Replacing the list fires no table event.
	 */
	public void setPresentaciones(List<PresentacionLista> presentaciones) {

		this.presentaciones = presentaciones;
	}
}
