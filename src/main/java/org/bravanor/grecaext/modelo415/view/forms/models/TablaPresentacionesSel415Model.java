/*
 * Narrows the presentation table to three headed columns, NIF, name and exercise year, by
 * delegating each cell to the parent's getValueAt. Rows past the end and columns other than 0 to 2
 * give null.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;

public class TablaPresentacionesSel415Model extends TablaPresentaciones415Model {

    public List<Presentacion415> presentaciones;

    public TablaPresentacionesSel415Model(List<Presentacion415Lista> presentaciones) {
        super(presentaciones);
    }

    @Override
    public Object getValueAt(int row, int col) {
        try {
            // super.presentaciones is needed because the field of the same name declared in this
            // class hides the parent's list.
            if (row >= super.presentaciones.size()) {
                return null;
            }

            Presentacion415Lista presentacion = super.presentaciones.get(row);

            switch (col) {
                case 0:
                    return super.getValueAt(row, col);

                case 1:
                    return super.getValueAt(row, col);

                case 2:
                    return super.getValueAt(row, col);

            }

        } catch (Exception e) {
            e.printStackTrace();
            return col;
        }
        return null;

    }

    @Override
    public String getColumnName(int i) {
        switch (i) {
            case 0:
                return "N.I.F.";

            case 1:
                return "Nombre";

            case 2:
                return "Ejercicio";

        }
        return "";
    }
}
