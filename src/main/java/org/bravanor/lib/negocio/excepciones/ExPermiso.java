/*
 * Permission exception that CambiarPassword throws, with codes 0 to 3, for each refusal.
 */
package org.bravanor.lib.negocio.excepciones;


public class ExPermiso extends ExAplicacion {

    public ExPermiso () {
        super();
    }

    public ExPermiso (int codigo, String descripcion) {
        super(codigo, descripcion);
    }

}
