/*
 * Shows a list of Declaracion415Lista entries as a two-column table of declarant NIF and name.
 * Every cell reports itself editable, but no setValueAt is defined, so AbstractTableModel's empty
 * default discards edits. Additions and removals go straight to the shared list, and each fires a
 * single-row event. setDeclaraciones replaces the list without any event.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class TablaDeclaracionesSel415Model extends AbstractTableModel {

    public List<Declaracion415Lista> declaraciones;

    public TablaDeclaracionesSel415Model(List<Declaracion415Lista> declaraciones) {
        this.declaraciones = declaraciones;
    }

    public int getRowCount() {
        return declaraciones.size();
    }

    public int getColumnCount() {
        return 2;
    }

    public Object getValueAt(int row, int col) {
        // Out-of-range rows give null, and any column other than 0 or 1 also falls through to
        // null.
        if (row >= declaraciones.size()) {
            return null;
        }

        Declaracion415Lista declaracion = declaraciones.get(row);

        switch (col) {
            case 0:
                return declaracion.getDeclarante().getNif();

            case 1:
                return declaracion.getDeclarante().getNombre();

        }

        return null;
    }

    public String getColumnName(int i) {
        switch (i) {
            case 0:
                return "N.I.F.";

            case 1:
                return "Nombre";

        }

        return "";
    }

    public void addRow(Declaracion415Lista declaracion) {
        if (declaracion != null) {
            declaraciones.add(declaracion);
            // An appended row is announced as a one-row insert at the last index, size − 1.
            this.fireTableRowsInserted(declaraciones.size() - 1, declaraciones.size() - 1);
        }
    }

    public void deleteRow(int row) {
        // Removal only happens for an index inside the list, and the deletion event reuses that
        // same index so a JTable stays in step with the list.
        if (declaraciones.size() > 0 && row < declaraciones.size()) {
            declaraciones.remove(row);
            this.fireTableRowsDeleted(row, row);
        }
    }

    /**
     * Indica si la celda es editable.
     * @param rowindex índice de la fila
     * @param columnidex índice de la columna
     * @return true, todas las celdas son editables
     */
    public boolean isCellEditable(int rowindex, int columnidex) {
        return (true);
    }

    public Class getColumnClass(int col) {
        return String.class;
    }

    private String obtenerCodigo(List<Tabla> tablas, String descripcion) {
        for (Tabla t : tablas) {
            if (t.getDescripcion().equals(descripcion)) {
                return t.getCodigo();
            }
        }
        return null;
    }

    /**
     * @return the declaraciones
     */
    public List<Declaracion415Lista> getDeclaraciones() {
        return declaraciones;
    }

    /**
     * @param declaraciones the declaraciones to set
     */
    public void setDeclaraciones(List<Declaracion415Lista> declaraciones) {
        this.declaraciones = declaraciones;
    }
}
