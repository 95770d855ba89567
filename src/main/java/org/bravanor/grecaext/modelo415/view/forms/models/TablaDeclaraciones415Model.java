/*
 * Presents a list of Declaracion415Lista entries as a five-column, non-editable Swing table:
 * declarant NIF, declarant name, a C/S marker, the justificante value and the stored date
 * converted for display. The model keeps no copy of the list. addRow and deleteRow change the
 * shared list and then fire the matching single-row event so an attached JTable redraws only that
 * row. setDeclaraciones swaps the list without firing any event.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.utils.FormatoFecha;

public class TablaDeclaraciones415Model extends AbstractTableModel {

    public List<Declaracion415Lista> declaraciones;

    public TablaDeclaraciones415Model(List<Declaracion415Lista> declaraciones) {
        this.declaraciones = declaraciones;
    }

    public int getRowCount() {
        return declaraciones.size();
    }

    public int getColumnCount() {
        return 5;
    }

    public Object getValueAt(int row, int col) {
        // Rows at or beyond the list size yield null rather than an index error.
        if (row >= declaraciones.size()) {
            return null;
        }

        Declaracion415Lista declaracion = declaraciones.get(row);
        // A new formatter is built on every cell read, though only column 4 uses it.
        FormatoFecha formato = new FormatoFecha();

        switch (col) {
            case 0:
                return declaracion.getDeclarante().getNif();

            case 1:
                return declaracion.getDeclarante().getNombre();

            case 2:
                // Complementary takes precedence over substitute, so if both flags are true the
                // cell shows "C". With neither flag set, the third branch returns an empty string.
                if (declaracion.getComplementariaSustitutiva().getComplementariaBoolean()) {
                    return "C";
                } else if (declaracion.getComplementariaSustitutiva().getSustitutivaBoolean()) {
                    return "S";
                } else if (!(declaracion.getComplementariaSustitutiva().getComplementariaBoolean() | declaracion.getComplementariaSustitutiva().getSustitutivaBoolean())) {
                    return "";
                }
            case 3:
                return declaracion.getComplementariaSustitutiva().getJustificante();

            case 4:
                try {
                    // An empty stored date gives an empty cell without calling the formatter. Any
                    // other value goes through formatoYMDtoVista. If that throws ExAplicacion, the
                    // trace is printed and the cell ends as null.
                    if (declaracion.getFecha().equals("")) {
                        return "";
                    } else {
                        return formato.formatoYMDtoVista(declaracion.getFecha());
                    }
                } catch (ExAplicacion e) {
                    e.printStackTrace();
                }
        }

        return null;
    }

    public String getColumnName(int i) {
        switch (i) {
            case 0:
                return "N.I.F.";

            case 1:
                return "Nombre";

            case 2:
                return "C/S";

            case 3:
                return "Justificante";

            case 4:
                return "Emitida";

        }
        return "";
    }

    public void addRow(Declaracion415Lista declaracion) {
        if (declaracion != null) {
            declaraciones.add(declaracion);
            // The new row is always the last one, so the event's first and last index are both
            // size − 1. For a list that grew from 3 to 4 entries, the event covers row 3 only.
            this.fireTableRowsInserted(declaraciones.size() - 1, declaraciones.size() - 1);
        }
    }

    public void deleteRow(int row) {
        // Indexes at or past the end are ignored and fire nothing. The delete event reports the
        // index the row had before removal.
        if (declaraciones.size() > 0 && row < declaraciones.size()) {
            declaraciones.remove(row);
            this.fireTableRowsDeleted(row, row);
        }
    }

    /**
     * Indica si la celda es editable.
     * @param rowindex índice de la fila
     * @param columnidex índice de la columna
     * @return false, ninguna celda es editable
     */
    public boolean isCellEditable(int rowindex, int columnidex) {
        return false;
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
