/*
 * Backs an editable Swing table of Declarado415 entries with six columns: a 1-based row number,
 * the key and representative shown by description, then NIF, name and formatted amount. The key
 * and representative columns translate between stored codes and displayed descriptions through two
 * Tabla lookup lists. Only the three-argument constructor sets those lists; the one-argument
 * constructor leaves them null, and columns 1 and 2 then fail on lookup. Edits are written into
 * the Declarado415 objects held in the shared list, followed by a cell update event.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Tabla de declarados. Es editable salvo la columna de numeración.
 */
public class TablaDeclarados415Model extends AbstractTableModel {

    public List<Declarado415> declarados;
    private List<Tabla> claves;
    private List<Tabla> representantes;

    public TablaDeclarados415Model(List<Declarado415> declarados, List<Tabla> claves, List<Tabla> representantes) {
        this.declarados = declarados;
        this.claves = claves;
        this.representantes = representantes;
    }

    public TablaDeclarados415Model(List<Declarado415> declarados) {
        this.declarados = declarados;
    }

    public void setDeclarados(List<Declarado415> declarados) {
        this.declarados = declarados;
    }

    public List<Declarado415> getDeclarados() {
        return declarados;
    }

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
        int idx = -1;
        Declarado415 declarado = declarados.get(row);
        switch (col) {
            case 0:
                // Column 0 comes from position, not stored data: the first row shows "1", the
                // tenth "10", and numbering closes up after a deleteRow.
                return "" + (row + 1);

            case 1:
                // A probe Tabla carrying the stored code and an empty description is matched
                // through Tabla.equals by indexOf. With no match the case breaks out and the cell
                // shows null.
                idx = claves.indexOf(new Tabla(declarado.getClave(), ""));
                if (idx != -1)
                {
                    return claves.get(idx).getDescripcion();
                }
                break;

            case 2:
                idx = representantes.indexOf(new Tabla(declarado.getRepresentante(), ""));
                if (idx != -1)
                {
                    return representantes.get(idx).getDescripcion();
                }
                break;

            case 3:
                return declarado.getNif();

            case 4:
                return declarado.getNombre();

            case 5:
                return declarado.getImpOperacionesFormato();
        }
        return null;
    }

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
        }
        return "";
    }

    public void addRow(Declarado415 declarado) {
        if (declarado != null) {
            declarados.add(declarado);
            fireTableRowsInserted(declarados.size() - 1, declarados.size() - 1);
        }
    }

    public void deleteRow(int row) {
        if (declarados.size() > 0 && row < declarados.size()) {
            declarados.remove(row);
            fireTableRowsDeleted(row, row);
        }
    }

    public boolean isCellEditable(int rowindex, int columnidex) {
        // Only the numbering column is locked, since its value is the row position and has no
        // field to write back to.
        if (columnidex == 0) {
            return false;
        }
        return true;
    }

    public void setValueAt(Object object, int rowindex, int colindex) {
        // Writes to rows past the end are dropped without an event.
        if (rowindex >= declarados.size()) {
            return;
        }
        Declarado415 declarado = declarados.get(rowindex);
        switch (colindex) {
            case 0:
                break;

            case 1:
                // The editor supplies a description, and obtenerCodigo maps it back to the code
                // that is stored. An unknown description stores null.
                declarado.setClave(obtenerCodigo(claves, (String) object));
                break;

            case 2:
                declarado.setRepresentante(obtenerCodigo(representantes, (String) object));
                break;

            case 3:
                declarado.setNif((String) object);
                break;

            case 4:
                declarado.setNombre((String) object);
                break;

            case 5:
                declarado.setImpOperacionesFormato((String) object);
                break;
        }
        // One update event fires for each in-range write, including the no-op column 0.
        fireTableCellUpdated(rowindex, colindex);
    }

    public Class getColumnClass(int col) {
        return String.class;
    }

    public boolean isVacio(int fila) {
        if (fila >= declarados.size()) {
            return true;
        }
        Declarado415 d = declarados.get(fila);
        // A row counts as empty when both NIF and name are empty strings, even if it has an
        // amount. Rows beyond the list also count as empty.
        if (d.getNif().equals("") && d.getNombre().equals("")) {
            return true;
        }
        return false;
    }

    private String obtenerCodigo(List<Tabla> tablas, String descripcion) {
        // Walks the list until a description equals the argument and returns that entry's code. It
        // returns null once the iterator runs out, and the first match wins when descriptions
        // repeat.
        Iterator iterator = tablas.iterator();
        Tabla t;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            t = (Tabla) iterator.next();
        } while (!t.getDescripcion().equals(descripcion));
        return t.getCodigo();
    }
}
