/*
 * Variant of the presentations table that keeps the first three columns of
 * TablaPresentaciones415Model and replaces the date column with the presentation's administration.
 * Its rows come from the inherited presentaciones list, which the superclass constructor fills.
 */
package org.bravanor.grecaext.modelo415.view.panels.models;

import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;

public class TablaPresentacionesSel415Model extends TablaPresentaciones415Model {
	
    public TablaPresentacionesSel415Model(List<Presentacion415Lista> Presentaciones) {
        super(Presentaciones);
    }
    /**
     * Has the same name as the inherited field, but getValueAt reads rows through
     * super.presentaciones, not through this field.
     */
    public List<Presentacion415> presentaciones;

    
    public Object getValueAt(int row, int col) {
    try {
        if (row >= super.presentaciones.size()) {
        return null;
       }
        Presentacion415Lista presentacion = super.presentaciones.get(row);
        int num;
        switch (col) {
            case 0:
            	// Columns 0 to 2 defer to the superclass, so the presenter-or-declarant choice and
            	// the fiscal year are the same in both tables.
            	return super.getValueAt(row, col);
            case 1:
            	return super.getValueAt(row, col);
            case 2:
            	return super.getValueAt(row, col);
            case 3:
            	return presentacion.getAdministracion();
        }
        return null;
        }catch (Exception e){
            e.printStackTrace();
            return col;
        }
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
            case 3:
                return "Administración";
            default:
                return "";
        }
    }
}
