/*
 * Read-only Swing table that summarizes figures per key. Each row is a String array read by
 * position as key, description, total declared and total amount.
 */
package org.bravanor.grecaext.modelo415.view.panels.models;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TablaResumen415Model extends AbstractTableModel {
    public TablaResumen415Model() {

    }

    /**
     * The no-argument constructor leaves wrappedData null, so wrappedData must be assigned before
     * the table asks for rows.
     */
    public TablaResumen415Model(List datos ) {
        this.wrappedData = datos;
    }

    public List wrappedData;
    public int getRowCount() {
        return wrappedData.size();
    }

    public int getColumnCount() {
        return 4;
    }

    public Object getValueAt(int row, int col) {
        // Each element must be a String array with at least four entries. Column 1 is wrapped in
        // html tags so that a Swing label renders it as HTML, so "A" becomes "<html>A</html>".
        String [] h = (String[])wrappedData.get(row);
        if (col == 1 ){
            String cadena = h[col];
            StringBuffer resu = new StringBuffer("");
            resu.append("<html>");
            resu.append(cadena);
            resu.append("</html>");
            return resu;
        }else{
            return h[col];
        }
    }

    @Override
	public String getColumnName(int i) {
        switch (i) {
            case 0:
                return "Clave";
            case 1:
                return "Descripción";
            case 2:
                return "Total declarados";
            case 3:
                return "Total importe";
            default:
                return "";
        }
    }

    public boolean isCellEditable(int row, int col) {
          return false;
    }
 
  /**
   * Edits are discarded, and isCellEditable already returns false for every cell.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

}
