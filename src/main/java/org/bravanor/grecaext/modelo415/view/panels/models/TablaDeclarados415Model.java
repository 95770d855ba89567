/*
 * Editable Swing table of Declarado415 records with six columns: a row number, a key and a
 * representative shown by description, then NIF, name and formatted amount. Two lookup lists of
 * Tabla map between stored codes and visible descriptions: getValueAt turns a code into its
 * description, and setValueAt turns an edited description back into a code. Edits are written
 * straight into the Declarado415 objects of the shared list and fire a cell update. addRow and
 * deleteRow change the list in place and fire row events.
 */
package org.bravanor.grecaext.modelo415.view.panels.models;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class TablaDeclarados415Model extends AbstractTableModel {
    
    /**
     * Columns 1 and 2 read claves and representantes, so they need this constructor. The
     * one-argument form leaves both lists null.
     */
    public TablaDeclarados415Model(List<Declarado415> Declarados, List<Tabla> Claves, List<Tabla>Representantes) {
        this.declarados = Declarados; 
        this.claves=Claves;
        this.representantes=Representantes;
    }

    public TablaDeclarados415Model(List<Declarado415> Declarados) {
        this.declarados = Declarados;   
    }

    public void setDeclarados(List<Declarado415> Declarados) {
        declarados=Declarados;   
    }

    public List<Declarado415> getDeclarados() {
        return declarados;  
    }

    public List<Declarado415> declarados;
    private List<Tabla> claves;
    private List<Tabla> representantes;

    public int getRowCount() {
        return declarados.size();
    }

    public int getColumnCount() {
        return 6;
    }

    public Object getValueAt(int row, int col) {
        if (row >= declarados.size()) {
            return null;
        }
        Declarado415 Declarado = declarados.get(row);
        int num;
        switch (col) {
            
            case 0:
                // One-based row number, so row 0 shows "1". It is not stored on the record, and
                // column 0 is the only read-only column.
                return (row + 1) + "";
           
            case 1:
                // indexOf compares entries with Tabla.equals against a probe that holds the code
                // and an empty description, so a match depends on how equals treats the
                // description. When nothing matches, the break leads to a null cell.
                num = claves.indexOf(new Tabla(Declarado.getClave(), ""));
                if (num != -1) {
                    return claves.get(num).getDescripcion();
                }   
                break;
            case 2:
                num = representantes.indexOf(new Tabla(Declarado.getRepresentante(), ""));
                if (num != -1) {
                    return representantes.get(num).getDescripcion();
                }               
                break;
            case 3:
                return Declarado.getNif();
            case 4:     
                return Declarado.getNombre();
            case 5: 
                return Declarado.getImpOperacionesFormato();
                
        }
        return null;
    }

    @Override
	public String getColumnName(int i) {
        switch (i) {
            case 0:
                return " ";
            case 1:
                return "Clave";
            case 2:
                return "Rpte";
            case 3:
                return "N.I.F.";
            case 4:
                return "Apellidos y nombre o razón social";
            case 5:
                return "Importe operaciones";
            default:
                return "";
        }
    }

    public void addRow(Declarado415 Declarado) {
        if (Declarado != null){
            declarados.add(Declarado);
            fireTableRowsInserted(declarados.size()-1, declarados.size()-1);
        }
    }
    public void deleteRow(int row) {
        if (declarados.size()>0 && row < declarados.size()){
            declarados.remove(row);
            fireTableRowsDeleted(row,row);
        }
    }
    
    public boolean isCellEditable(int rowindex, int columnidex) {
        // Only the row-number column is locked, and every other column accepts edits.
        if(columnidex==0){
            return false;     
        }
    return true;
    }

    public void setValueAt(Object valor, int fila, int columna) {
        if (fila >= declarados.size()) {
            return; 
        }
        Declarado415 Declarado = declarados.get(fila);
        switch (columna) {
            case 1:
                // The edited description is mapped back to its code, and text that matches no
                // description stores null as the key.
                Declarado.setClave(obtenerCodigo(claves, (String)valor)); 
                break;
            case 2:
                Declarado.setRepresentante(obtenerCodigo(representantes, (String)valor));
                break;
            case 3:
                Declarado.setNif((String)valor);    
                break;
            case 4: 
                Declarado.setNombre((String)valor);
                break;
            case 5:
                Declarado.setImpOperacionesFormato((String)valor);
        }
        // Fired for every in-range call, including column indices that have no case above.
        fireTableCellUpdated(fila, columna);
    }

    public Class getColumnClass(int col) {
        return String.class;
    }
    
    /**
     * A row counts as empty when it lies past the end of the list, or when both its NIF and its
     * name are empty strings.
     */
    public boolean isVacio(int fila){
        if(fila>=declarados.size()) return true;
        Declarado415 Declarado = declarados.get(fila);
        if (Declarado.getNif().equals("") && Declarado.getNombre().equals("")) return true;    
            return false;
    }
    
    /**
     * Reverse of the lookup in getValueAt: returns the code of the first entry whose description
     * equals str, or null when none does.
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
}
