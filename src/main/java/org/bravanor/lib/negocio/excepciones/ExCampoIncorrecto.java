/*
 * Checked ExAplicacion subtype for a field with a wrong or missing value; it forwards the code and
 * description unchanged.
 */
package org.bravanor.lib.negocio.excepciones;


/**
 * Excepción para un campo o parámetro con un valor incorrecto o ausente.
 */
public class ExCampoIncorrecto extends ExAplicacion {

    public ExCampoIncorrecto () {
        super();
    }

    public ExCampoIncorrecto (int codigo, String descripcion) {
        super(codigo, descripcion);
    }

}
