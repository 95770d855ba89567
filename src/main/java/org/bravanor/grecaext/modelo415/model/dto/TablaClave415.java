package org.bravanor.grecaext.modelo415.model.dto;

/**
 * Clase encargada de representar una fila de la tabla de claves del modelo 415.
 */
public class TablaClave415 {
    /**
     * Número de declarados por clave.
     */
    private Integer numDeclarados;

    /**
     * Importe total de las operaciones por clave.
     */
    private Double importeOperaciones;

    /**
     * Devuelve el número de declarados.
     * 
     * @return Número de declarados.
     */
    public Integer getNumDeclarados()
    {
        return numDeclarados;
    }

    /**
     * Establece el número de declarados.
     * 
     * @param numDeclarados Valor a establecer.
     */
    public void setNumDeclarados(Integer numDeclarados)
    {
        this.numDeclarados = numDeclarados;
    }

    /**
     * Devuelve el importe total de las operaciones.
     * 
     * @return Importe total de las operaciones.
     */
    public Double getImporteOperaciones()
    {
        return importeOperaciones;
    }

    /**
     * Establece el importe total de las operaciones.
     * 
     * @param importeOperaciones Valor a establecer.
     */
    public void setImporteOperaciones(Double importeOperaciones)
    {
        // Plain setter that fires no event, unlike the other DTOs in this package.
        this.importeOperaciones = importeOperaciones;
    }

    /**
     * Constructor principal de la clase.
     * 
     * @param numDeclarados Número de declarados a establecer.
     * @param importeOperaciones Importe total de las operaciones.
     */
    public TablaClave415(Integer numDeclarados, Double importeOperaciones)
    {
        // Nulls are accepted as given. The getters then return null, and unboxing that value
        // throws NullPointerException.
        this.setNumDeclarados(numDeclarados);
        this.setImporteOperaciones(importeOperaciones);
    }

    /**
     * Constructor por defecto, con valores a cero.
     */
    public TablaClave415()
    {
        // Zero defaults, not nulls, so callers can unbox both getters without a null check.
        this(new Integer(0), new Double(0.0));
    }
}
