package org.bravanor.grecaext.modelo415.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase usada para poder recibir el listado de presentaciones 415.
 */
public final class Presentacion415Lista {
    /**
     * ID de la presentación.
     */
    private long idPresentacion;

    /**
     * Presentador.
     */
    private DatosPersonales presentador;

    /**
     * Periodo de la liquidación anual.
     */
    private PeriodoLiquidacionAnual periodoLiquidacion;

    /**
     * Declaraciones incluidas en la presentación.
     */
    private ArrayList<Declaracion415Lista> declaraciones415Lista;

    /**
     * Fecha de la presentación.
     */
    private String fecha;

    /**
     * Devuelve la fecha
     * 
     * @return La fecha.
     */
    public String getFecha()
    {
        return fecha;
    }

    /**
     * Establece la fecha.
     * 
     * @param fecha Valor a establecer.
     */
    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    /**
     * Devuelve el ID.
     * 
     * @return El ID.
     */
    public long getIdPresentacion()
    {
        return idPresentacion;
    }

    /**
     * Establece el ID de la presentación.
     * 
     * @param idPresentacion Valor a establecer.
     */
    public void setIdPresentacion(long idPresentacion)
    {
        this.idPresentacion = idPresentacion;
    }

    /**
     * Devuelve el presentador.
     * 
     * @return Los datos del presentador.
     */
    public DatosPersonales getPresentador()
    {
        return presentador;
    }

    /**
     * Establece el presentador.
     * 
     * @param presentador Valor a establecer.
     */
    public void setPresentador(DatosPersonales presentador)
    {
        this.presentador = presentador;
    }

    /**
     * Devuelve la liquidación anual.
     * 
     * @return Periodo de la liquidación anual.
     */
    public PeriodoLiquidacionAnual getPeriodoLiquidacion()
    {
        return periodoLiquidacion;
    }

    /**
     * Establece el periodo de la liquidación anual.
     * 
     * @param periodoLiquidacion Valor a establecer.
     */
    public void setPeriodoLiquidacion(PeriodoLiquidacionAnual periodoLiquidacion)
    {
        this.periodoLiquidacion = periodoLiquidacion;
    }

    /**
     * Devuelve las declaraciones.
     * 
     * @return Las declaraciones.
     */
    public List<Declaracion415Lista> getDeclaraciones415Lista()
    {
        // Returns the stored list itself, so callers can modify it directly.
        return declaraciones415Lista;
    }

    /**
     * Establece las declaraciones.
     * 
     * @param declaraciones Valor a establecer.
     */
    public void setDeclaraciones415Lista(List<Declaracion415Lista> declaraciones)
    {
        // Any list that is not an ArrayList is copied into a new ArrayList. Null is accepted. An
        // ArrayList from the caller is stored itself, not a copy, so later changes to it show up here.
        this.declaraciones415Lista = (declaraciones == null || declaraciones instanceof ArrayList)
            ? (ArrayList<Declaracion415Lista>) declaraciones
            : new ArrayList<Declaracion415Lista>(declaraciones);
    }

    /**
     * Constructor principal de la clase.
     */
    public Presentacion415Lista()
    {
        // Every reference starts non-null, so the getters return null only after an explicit null
        // is set.
        this.setIdPresentacion(0);
        this.presentador = new DatosPersonales();
        this.periodoLiquidacion = new PeriodoLiquidacionAnual();
        this.declaraciones415Lista = new ArrayList<Declaracion415Lista>();
        this.setFecha("");
    }
}
