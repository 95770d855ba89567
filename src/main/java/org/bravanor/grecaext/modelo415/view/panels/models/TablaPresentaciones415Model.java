/*
 * Lists Presentacion415Lista entries in a Swing table with four text columns: NIF, name, fiscal
 * year and issue date. A presentation grouping several declarations is shown under its presenter,
 * and one with a single declaration is shown under that declaration's declarant. The date falls
 * back the same way. The list is shared by reference, addRow and deleteRow change it and fire row
 * events, and TablaPresentacionesSel415Model extends this class to reuse its first three columns.
 */
package org.bravanor.grecaext.modelo415.view.panels.models;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.utils.FormatoFecha;

public class TablaPresentaciones415Model extends AbstractTableModel {

    public TablaPresentaciones415Model(List<Presentacion415Lista> Presentaciones) {
        this.presentaciones = Presentaciones;
    }
    /**
     * Public so the subclass can read it through super. setPresentaciones replaces it without
     * firing an event.
     */
    public List<Presentacion415Lista> presentaciones;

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
        FormatoFecha aux=new FormatoFecha();
        int num;
        switch (col) {
            case 0:
            	// More than one declaration shows the presenter, so three declarations give the
            	// presenter's NIF, while exactly one shows that declaration's declarant. The else
            	// branch reads element 0, so the list of declarations must not be empty.
            	if(presentacion.getDeclaraciones415Lista().size()>1) return presentacion.getPresentador().getNif();
            	else return presentacion.getDeclaraciones415Lista().get(0).getDeclarante().getNif();
            case 1:
            	if(presentacion.getDeclaraciones415Lista().size()>1) return presentacion.getPresentador().getNombre();
            	else return presentacion.getDeclaraciones415Lista().get(0).getDeclarante().getNombre();
            case 2:
            	// The fiscal year comes from the presentation's liquidation period.
            	return presentacion.getPeriodoLiquidacion().getEjercicio();
            case 3:
            	try {
            		// The presentation date takes precedence. Without it, a single
            		// declaration supplies its own date and several declarations give an empty
            		// cell.
            		if(!presentacion.getFecha().equals("")){
            			return FormatoFecha.formatoYMDtoVista(presentacion.getFecha());
            		}
            		else if(presentacion.getDeclaraciones415Lista().size()==1){
            			return FormatoFecha.formatoYMDtoVista(presentacion.getDeclaraciones415Lista().get(0).getFecha());
            		}
            		else return "";
				} catch (ExAplicacion e) {
					// A failed date conversion prints the trace, and the cell falls through to
					// null.
					e.printStackTrace();
				}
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
            case 3:
                return "Emitida";
            default:
                return "";
        }
    }

    public void addRow(Presentacion415Lista presentacion) {
        if (presentacion != null){
            presentaciones.add(presentacion);
            fireTableRowsInserted(presentaciones.size()-1, presentaciones.size()-1);
        }
    }
    public void deleteRow(int row) {
        // A row at or past the end is ignored without an event.
        if (presentaciones.size()>0 && row < presentaciones.size()){
            presentaciones.remove(row);
            fireTableRowsDeleted(row,row);
        }
    }
    
    public boolean isCellEditable(int rowindex, int columnidex) {
       return true;
    }


    public Class getColumnClass(int col) {
        return String.class;
    }


    /**
     * Returns the code of the first entry whose description equals str, or null when no entry
     * does.
     */
    private String obtenerCodigo(List<Tabla> lista, String str) {
        Iterator it =lista.iterator();
        while(it.hasNext()){
            Tabla tabla=(Tabla)it.next();
            if (tabla.getDescripcion().equals(str))
                return tabla.getCodigo();
                
        }
        return null;
    }


	public List<Presentacion415Lista> getPresentaciones() {
		return presentaciones;
	}


	public void setPresentaciones(List<Presentacion415Lista> presentaciones) {
		this.presentaciones = presentaciones;
	}
}
