/*
 * Exposes a list of Presentacion415Lista entries to a Swing table as three columns: the
 * presenter's NIF, the presenter's name and the exercise year of the settlement period. The list
 * is held by reference, so the rows shown follow whatever the caller's list holds, and no change
 * events are fired. Cells are read-only through AbstractTableModel's default.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;

public class ListaPresentacion415Model extends AbstractTableModel {

    private static int COLUMNAS = 3;
    List <Presentacion415Lista> presentacionesLista = null;

    public ListaPresentacion415Model(List<Presentacion415Lista> presentacionesLista) {
        this.presentacionesLista = presentacionesLista;
    }

    /** Número de filas */
    public int getRowCount() {
        return presentacionesLista.size();
    }

    /** Número de columnas */
    public int getColumnCount() {
        return COLUMNAS;
    }

    /** Contenido de las celdas */
    public Object getValueAt(int x, int y) {
        // Rows past the end of the list and columns from 3 up give null without reading the list,
        // so (5, 1) on a four-entry list yields null.
        if (x < presentacionesLista.size() && y < COLUMNAS) {
            Presentacion415Lista p = presentacionesLista.get(x);

            switch (y) {
                case 0:
                    return p.getPresentador().getNif();

                case 1:
                    return p.getPresentador().getNombre();

                case 2:
                    return p.getPeriodoLiquidacion().getEjercicio();
            }
        }

        return null;
    }

    /** Nombre de las columnas */
    @Override
    public String getColumnName(int y) {
        if (y < COLUMNAS) {
            switch (y) {
                case 0:
                    return "NIF";

                case 1:
                    return "APELLIDOS Y NOMBRE";

                case 2:
                    return "EJERCICIO";
            }
        }

        return null;
    }
}
