/*
 * Serious-error exception that AdministracionManager throws when the stored password date is
 * unusable.
 */
package org.bravanor.lib.negocio.excepciones;


public class ExErrorGrave extends ExAplicacion {

    public ExErrorGrave () {
        super();
    }

    public ExErrorGrave (int codigo, String descripcion) {
        super(codigo, descripcion);
    }

}
