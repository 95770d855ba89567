/*
 * Adapts a DeclaracionLista to the Editable interface, forwarding values to the wrapped object
 * without trimming them. The one conversion is the emission date, turned from compact ddMMyyyy
 * text into slash-separated dd/MM/yyyy text. Unlike the other wrappers, eliminado is stored in the
 * wrapped object, while Id and FechaUltModificacion stay fixed.
 */
package org.bravanor.grecaext.modelos.model.dao.file.wrappers;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.model.dao.file.Editable;
import org.bravanor.grecaext.modelos.model.dto.DeclaracionLista;
import org.bravanor.grecaext.modelos.model.utils.MiSmpleDateFormat;

public class Declaracion4xxListaEditable implements Editable {

    DeclaracionLista declaracionLista = null;

    public Declaracion4xxListaEditable() {
        super();
        this.declaracionLista = new DeclaracionLista();
    }

    public Declaracion4xxListaEditable(DeclaracionLista declaracionLista) {
        super();
        this.declaracionLista = declaracionLista;
    }

    public long getFechaUltModificacion() {
        return 0L;
    }

    public Long getIdDeclaracion() {
        return this.declaracionLista.getIdDeclaracion();
    }

    public void setIdDeclaracion(Long id) {
        this.declaracionLista.setIdDeclaracion(id);
    }

    public String getEliminado() {
        return this.declaracionLista.getEliminado();
    }

    public void setEliminado(String s) {
        this.declaracionLista.setEliminado(s);
    }

    /**
     * Null or whitespace-only input stores null. Otherwise the text is parsed with the ddMMyyyy
     * pattern and written back as dd/MM/yyyy, with slashes between day, month and year. If parsing
     * throws ParseException, the exception propagates before the set call, so the previous date
     * stays.
     */
    public void setFechaEmision(String fecha) throws ParseException {
        String fechaEmision = null;
        if (!StringUtils.isEmpty(StringUtils.defaultString(fecha).trim())) {
            Date fechaDate = new Date();
            MiSmpleDateFormat formato = new MiSmpleDateFormat("ddMMyyyy");
            MiSmpleDateFormat formatoVisual = new MiSmpleDateFormat("dd/MM/yyyy");
            fechaDate = formato.parse(fecha);
            fechaEmision = formatoVisual.format(fechaDate);
        }

        this.declaracionLista.setFechaEmision(fechaEmision);
    }

    public void setComplementaria(String complementaria) {
        // Complementaria is stored as the DTO's autoLiquidacionComplementaria property.
        this.declaracionLista.setAutoLiquidacionComplementaria(complementaria);
    }

    public void setEjercicio(String ejercicio) {
        this.declaracionLista.setEjercicio(ejercicio);
    }

    public void setNif(String nif) {
        this.declaracionLista.setNif(nif);
    }

    public void setNombre(String nombre) {
        this.declaracionLista.setNombre(nombre);
    }

    public void setPeriodo(String periodo) {
        this.declaracionLista.setPeriodo(periodo);
    }

    public DeclaracionLista getDeclaracionLista() {
        return declaracionLista;
    }

    public void setDeclaracionLista(DeclaracionLista declaracionLista) {
        this.declaracionLista = declaracionLista;
    }

    public String getId() {
        // Fixed "000000"; setId discards its input, and getFechaUltModificacion likewise always
        // returns 0L.
        return "000000";
    }

    public void setId(String id) {
        // No hace nada
    }

}
