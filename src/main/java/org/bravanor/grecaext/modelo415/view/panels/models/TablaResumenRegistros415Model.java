package org.bravanor.grecaext.modelo415.view.panels.models;

import org.bravanor.grecaext.modelo415.view.forms.models.Estadistica415Model;

/**
 * This is not a Swing table model. It mirrors those method names but holds one
 * Estadistica415Model, so every row shows the same figures.
 */
public class TablaResumenRegistros415Model {

    

    Estadistica415Model estadisticasResumenRegistros=null;


    /** Constructor de la clase. */
    public TablaResumenRegistros415Model(Estadistica415Model estadisticas) {
        // The statistics object is shared, not copied, so later changes to it show up in the
        // table.
        estadisticasResumenRegistros=estadisticas;
        
    }

    /**
     * Devuelve el numero de columnas de la tabla.
     * @return Numero de columnas de la tabla.
     */
    public int getColumnCount() {
        return 7;
    }
    
    /**
     * Devuelve el valor en una celda especificada.
     * @param row La fila, desde 0, donde leer.
     * @param col La columna desde 0, donde leer.
     */
    public Object getValueAt(int row, int col) {
        
        // The row argument is not used, so all rows read the same statistics.
        Estadistica415Model resumenRegistros=estadisticasResumenRegistros;


        switch (col) {
            case 0:
                // Columns 0 and 4 are always blank.
                return "";
            case 1:
                return resumenRegistros.getDteTotAnalizados();
            case 2:
                return resumenRegistros.getDteTotTratados();
            case 3:
                return resumenRegistros.getDteTotCorrectos();
            case 4:
                return "";
            case 5:
                return resumenRegistros.getDteTotErroneos();
            case 6:
                return resumenRegistros.getDtePctTotErroneos();
        }
        // Columns outside 0 to 6 give null.
        return null;
    }
    
    public String getColumnName(int i) {
        switch (i) {
            case 0:
                return "";
            case 1:
                return "Analizados";
            case 2:
                return "Tratados";
            case 3:
                return "Correctos";
            case 4:
                return "%";
            case 5:
                return "Erróneos";
            case 6:
                return "%";
            default:
                return "";
        }
    }


    /**
     * This does nothing; the statistics come only from the constructor.
     */
    public void addRow( Estadistica415Model estadisticasResumenRegistros) {
    }
    
    public boolean isCellEditable(int rowindex, int columnidex) {
       return true;
    }


    public Class getColumnClass(int col) {
        return String.class;
    }

}
