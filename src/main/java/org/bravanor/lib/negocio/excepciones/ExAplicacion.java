/*
 * Checked exception carrying an integer code and a description; the description is also passed up
 * as the exception message.
 */
package org.bravanor.lib.negocio.excepciones;

/**
 * Excepción base de la aplicación: un código y una descripción, que es también su mensaje.
 */
@SuppressWarnings("serial")
public class ExAplicacion extends Exception {

    private int codigo;

    private String descripcion;

    /**
     * The code stays 0, and the description and message stay null.
     */
    public ExAplicacion () {
        super();
    }

    public ExAplicacion (int codigo, String descripcion) {
        super(descripcion);
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

}
