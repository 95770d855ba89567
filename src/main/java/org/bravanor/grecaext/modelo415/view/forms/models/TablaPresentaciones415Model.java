/*
 * Lists Presentacion415Lista entries as four read-only columns: NIF, name, exercise year and issue
 * date. A presentation with more than one declaration is shown by its presenter. One with a single
 * declaration is shown by that declarant, and the date column falls back the same way. Row changes
 * go to the shared list followed by a one-row insert or delete event.
 * TablaPresentacionesSel415Model reuses getValueAt for its first three columns.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.utils.FormatoFecha;

public class TablaPresentaciones415Model extends AbstractTableModel {

    public List<Presentacion415Lista> presentaciones;

    public TablaPresentaciones415Model(List<Presentacion415Lista> presentaciones) {
        this.presentaciones = presentaciones;
    }

    public int getRowCount() {
        return presentaciones.size();
    }

    public int getColumnCount() {
        return 4;
    }

    public Object getValueAt(int row, int col) {
        if (row >= presentaciones.size()) {
            return null;
        }

        Presentacion415Lista presentacion = presentaciones.get(row);
        FormatoFecha formato = new FormatoFecha();
        
        int idx = -1;

        switch (col) {
            case 0:
                // With more than one declaration the presenter is shown. Otherwise the else branch
                // reads index 0, so the presentation needs at least one declaration.
                if (presentacion.getDeclaraciones415Lista().size() > 1) {
                    return presentacion.getPresentador().getNif();
                } else {
                    return presentacion.getDeclaraciones415Lista().get(0).getDeclarante().getNif();
                }

            case 1:
                // Same rule as column 0, applied to the name.
                if (presentacion.getDeclaraciones415Lista().size() > 1) {
                    return presentacion.getPresentador().getNombre();
                } else {
                    return presentacion.getDeclaraciones415Lista().get(0).getDeclarante().getNombre();
                }

            case 2:

                return presentacion.getPeriodoLiquidacion().getEjercicio();

            case 3:
                try {
                    // The presentation's own date is used when non-empty. Otherwise a
                    // single-declaration presentation borrows that declaration's date. Two
                    // declarations with an empty date show "", while one declaration with a stored
                    // date shows that date converted.
                    if (!presentacion.getFecha().equals("")) {
                        return formato.formatoYMDtoVista(presentacion.getFecha());
                    } else {
                        if (presentacion.getDeclaraciones415Lista().size() == 1) {
                            return formato.formatoYMDtoVista(presentacion.getDeclaraciones415Lista().get(0).getFecha());
                        } else {
                            return "";
                        }
                    }
                } catch (ExAplicacion e) {
                    // A failed conversion prints the trace and the cell ends as null.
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
                return "Ejercicio";

            case 3:
                return "Emitida";

        }
        return "";
    }

    public void addRow(Presentacion415Lista presentacion) {
        if (presentacion != null) {
            presentaciones.add(presentacion);
            // Inserted rows are always appended, so the event range is the single index size − 1.
            this.fireTableRowsInserted(presentaciones.size() - 1, presentaciones.size() - 1);
        }
    }

    public void deleteRow(int row) {
        // Invalid indexes are ignored. A valid removal shifts later rows up and fires a delete for
        // the removed index.
        if (presentaciones.size() > 0 && row < presentaciones.size()) {
            presentaciones.remove(row);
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
     * @return the presentaciones
     */
    public List<Presentacion415Lista> getPresentaciones() {
        return presentaciones;
    }

    /**
     * @param presentaciones the presentaciones to set
     */
    public void setPresentaciones(List<Presentacion415Lista> presentaciones) {
        this.presentaciones = presentaciones;
    }
}
