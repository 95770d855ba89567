/*
 * Two-column version of the declarations table that shows only each declarant's NIF and name from
 * a shared list of Declaracion415Lista. As in the full model, the list is held by reference and
 * rows are added or removed in place with the matching row event. Column indices without a case
 * read as null.
 */
package org.bravanor.grecaext.modelo415.view.panels.models;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class TablaDeclaracionesSel415Model extends AbstractTableModel {

    public TablaDeclaracionesSel415Model(List<Declaracion415Lista> Declaraciones) {
        this.declaraciones = Declaraciones;
    }
    public List<Declaracion415Lista> declaraciones;

    public int getRowCount() {
        return declaraciones.size();
    }

    public int getColumnCount() {
        return 2;
    }

    public Object getValueAt(int row, int col) {
        // Out-of-range rows read as null rather than throwing.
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

    @Override
	public String getColumnName(int i) {
        switch (i) {
            case 0:
                return "N.I.F.";
            case 1:
                return "Nombre";
            default:
                return "";
        }
    }

    public void addRow(Declaracion415Lista declaracion) {
        if (declaracion != null){
            declaraciones.add(declaracion);
            // The element is appended at the end, so the insertion event names only the last
            // index.
            fireTableRowsInserted(declaraciones.size()-1, declaraciones.size()-1);
        }
    }
    public void deleteRow(int row) {
        // A row at or past the end changes nothing and fires no event.
        if (declaraciones.size()>0 && row < declaraciones.size()){
            declaraciones.remove(row);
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
     * Returns the code of the first entry whose description matches str exactly, or null when no
     * entry does.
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


	public List<Declaracion415Lista> getDeclaraciones() {
		return declaraciones;
	}


	/**
	 * Only swaps the reference and fires no table event, so the view refreshes only when the
	 * caller triggers it.
	 */
	public void setDeclaraciones(List<Declaracion415Lista> declaraciones) {
		this.declaraciones = declaraciones;
	}

    
    
}
