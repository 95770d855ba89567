package org.bravanor.grecaext.modelo415.view.forms.models;

/**
 * Todos los métodos han de ser públicos. Sólo se permite que cada método
 * ejerza una función. No puede incluir lógica de negocio. Sólo datos. El modelo no requiere ni realiza
 * operaciones con el menejador de tablas (jTable) del formulario
 */
public class TablaResumenRegistros415Model {

    Estadistica415Model estadisticasResumenRegistros = null;

    public TablaResumenRegistros415Model(Estadistica415Model estadisticas) {
        // The statistics object is kept by reference, so later changes to it show in getValueAt.
        this.estadisticasResumenRegistros = estadisticas;
    }

    public int getColumnCount() {
        return 7;
    }

    public Object getValueAt(int row, int col) {
        // The row argument is ignored, so every row reads the same single statistics object.
        Estadistica415Model resumenRegistros = this.estadisticasResumenRegistros;

        // Columns 0 and 4 are always empty text, columns 1, 2, 3, 5 and 6 come from the statistics
        // object, and any other column gives null.
        switch (col) {
            case 0:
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


            default:
                return null;
        }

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

        }
        return "";
    }

    /**
     * Does nothing. The statistics are fixed by the constructor.
     */
    public void addRow(Estadistica415Model estadisticasResumenRegistros) {
    }

    public boolean isCellEditable(int rowindex, int columnidex) {
        return true;
    }

    public Class getColumnClass(int col) {
        return String.class;
    }
}
