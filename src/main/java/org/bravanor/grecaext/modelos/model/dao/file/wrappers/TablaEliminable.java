/*
 * Wraps a Tabla so it can be handled as an Eliminable, forwarding codigo and descripcion to the
 * wrapped object.
 */
package org.bravanor.grecaext.modelos.model.dao.file.wrappers;

import org.bravanor.grecaext.modelos.model.dao.file.Eliminable;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class TablaEliminable implements Eliminable {

    Tabla tabla = null;

    public TablaEliminable() {
        // The no-argument form starts from a new Tabla, so the accessors always have an object to
        // act on.
        this.tabla = new Tabla();
    }

    public TablaEliminable(Tabla t) {
        this.tabla = t;
    }

    public void setTabla(Tabla t) {
        this.tabla = t;
    }

    public Tabla getTabla() {
        return this.tabla;
    }

    public String getEliminado() {
        // Returns null, not the empty string that ContribuyenteEditable returns. setEliminado
        // ignores its input, so a Tabla carries no eliminado state.
        return null;
    }

    public void setEliminado(String s) {
        // No hace nada
    }

    public String getCodigo() {
        return tabla.getCodigo();
    }

    public String getDescripcion() {
        return tabla.getDescripcion();
    }

    public void setCodigo(String codigo) {
        tabla.setCodigo(codigo);
    }

    public void setDescripcion(String descripcion) {
        tabla.setDescripcion(descripcion);
    }

}
