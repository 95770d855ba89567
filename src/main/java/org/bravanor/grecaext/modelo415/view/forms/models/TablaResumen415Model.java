/*
 * Shows summary rows as a four-column, read-only table of key, description, declared count and
 * total amount. Each row is a String array held in a raw list given at construction or through
 * setDatos. setDatos swaps the data without firing any event, so the caller must refresh the table
 * itself.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TablaResumen415Model extends AbstractTableModel {

    public List wrappedData;

    public TablaResumen415Model() {
    }

    public void setDatos(List wrappedData) {
        this.wrappedData = wrappedData;
    }

    public TablaResumen415Model(List wrappedData) {
        this.wrappedData = wrappedData;

    }

    public int getRowCount() {
        return wrappedData.size();
    }

    public int getColumnCount() {
        return 4;
    }

    /**
     * La columna de descripción se devuelve envuelta en HTML.
     */
    public Object getValueAt(int row, int col) {

        // Each element must be a String[] long enough for the requested column. Column 1 is
        // wrapped in html tags so Swing renders its markup and returned as a StringBuffer: {"01",
        // "texto", "3", "150,00"} shows <html>texto</html>.
        String[] h = (String[]) wrappedData.get(row);

        if (col != 1) {
            return h[col];
        } else {
            String cadena = h[col];
            StringBuffer resu = new StringBuffer("");
            resu.append("<html>");
            resu.append(cadena);
            resu.append("</html>");
            return (resu);
        }
    }

    public String getColumnName(int i) {

        switch (i) {
            case 0:
                return ("Clave");

            case 1:
                return ("Descripción");

            case 2:
                return ("Total declarados");

            case 3:
                return ("Total importe");
        }
        return ("");
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
