/*
 * Backs a Swing JTable with a list of Declaracion415Lista, one row per declaration and five text
 * columns. The constructor keeps the caller's list by reference, so addRow and deleteRow change
 * that list in place and then fire the matching row event so the view redraws. For each element,
 * getValueAt reads the declarant's NIF and name, a one-letter complementary or substitutive flag,
 * the receipt number and the issue date.
 */
package org.bravanor.grecaext.modelo415.view.panels.models;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.utils.FormatoFecha;

public class TablaDeclaraciones415Model extends AbstractTableModel {

    public TablaDeclaraciones415Model(List<Declaracion415Lista> Declaraciones) {
        this.declaraciones = Declaraciones;
    }
    /**
     * Public and replaceable through setDeclaraciones, which only swaps the reference and fires no
     * table event, so the caller must refresh the view itself.
     */
    public List<Declaracion415Lista> declaraciones;

    public int getRowCount() {
        return declaraciones.size();
    }

    public int getColumnCount() {
        return 5;
    }

    public Object getValueAt(int row, int col) {
        // Rows at or past the end read as null instead of throwing.
        if (row >= declaraciones.size()) {
            return null;
        }
        Declaracion415Lista declaracion = declaraciones.get(row);
        FormatoFecha aux=new FormatoFecha();
        switch (col) {
        	case 0:
                return declaracion.getDeclarante().getNif();
            case 1:
                return declaracion.getDeclarante().getNombre();
            case 2:
            	// Complementary takes precedence over substitutive, so when both flags are true
            	// the cell shows "C". When neither flag is set, the cell is an empty string.
            	if(declaracion.getComplementariaSustitutiva().getComplementariaBoolean()){
            		return "C";
            	}else if(declaracion.getComplementariaSustitutiva().getSustitutivaBoolean()){
            		return "S";
            	}else if(!(declaracion.getComplementariaSustitutiva().getComplementariaBoolean() | declaracion.getComplementariaSustitutiva().getSustitutivaBoolean())){
            		return "";
            	}
            case 3:
            	return declaracion.getComplementariaSustitutiva().getJustificante();
            case 4:
            	try {
            		// An empty stored date shows as an empty cell. Otherwise
            		// FormatoFecha.formatoYMDtoVista converts it for display, and if that throws
            		// ExAplicacion the trace is printed and the cell is null.
            		if(declaracion.getFecha().equals("")){
            			return "";
            		}
					return  FormatoFecha.formatoYMDtoVista(declaracion.getFecha());
				} catch (ExAplicacion e) {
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
                return "C/S";
            case 3:
                return "Justificante";
            case 4:
                return "Emitida";
            default:
                return "";
        }
    }

    public void addRow(Declaracion415Lista declaracion) {
        if (declaracion != null){
            declaraciones.add(declaracion);
            // The new element is at the last index, so the insertion event covers exactly that one
            // row.
            fireTableRowsInserted(declaraciones.size()-1, declaraciones.size()-1);
        }
    }
    public void deleteRow(int row) {
        // A row at or past the end changes nothing and fires no event. Listeners are notified only
        // after the element has been removed.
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
     * Linear search that returns the code of the first entry whose description equals str, or null
     * when no entry matches.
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


	public void setDeclaraciones(List<Declaracion415Lista> declaraciones) {
		this.declaraciones = declaraciones;
	}

    
    
}
