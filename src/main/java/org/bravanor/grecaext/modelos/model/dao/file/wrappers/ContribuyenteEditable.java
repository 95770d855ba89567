/*
 * Adapts a Contribuyente to the Editable interface by forwarding each property to the wrapped
 * object; address properties go through its getDatosDomicilio(). Setters trim text and let null
 * through unchanged, so values written through them carry no leading or trailing whitespace.
 * Eliminado, Id and FechaUltModificacion are not stored: their getters return fixed values and
 * their setters ignore the input. The wrapper shares the Contribuyente it was given, so changes
 * made through it are visible to anyone holding that object.
 */
package org.bravanor.grecaext.modelos.model.dao.file.wrappers;

import org.bravanor.grecaext.modelos.model.dao.file.Editable;
import org.bravanor.grecaext.modelos.model.dto.Contribuyente;

public class ContribuyenteEditable implements Editable {

    /**
     * The wrapped object that every accessor reads and writes; the no-argument constructor fills
     * it with a new Contribuyente.
     */
    Contribuyente contribuyente = null;

    public ContribuyenteEditable() {
        super();
        this.contribuyente = new Contribuyente();
    }

    public ContribuyenteEditable(Contribuyente contribuyente) {
        super();
        this.contribuyente = contribuyente;
    }

    @Override
    public boolean equals(Object contribuyente) {
        boolean igual = false;
        if ((contribuyente != null) && (contribuyente instanceof ContribuyenteEditable)) {
            igual = ((ContribuyenteEditable) contribuyente).getContribuyente().equals(this.contribuyente);
        }
        return igual;
    }

    public Contribuyente getContribuyente() {
        return contribuyente;
    }

    /**
     * Despite its name, this replaces the wrapped Contribuyente, so later accessors act on the new
     * object.
     */
    public void setDeclaracion418(Contribuyente contribuyente) {
        this.contribuyente = contribuyente;
    }

    /**
     * Always the empty string, since no eliminado state is kept for a Contribuyente here;
     * setEliminado discards its argument to match.
     */
    public String getEliminado() {
        return "";
    }

    public void setEliminado(String s) {
        // No hace nada
    }

    public long getIdDatosPersonales() {
        return this.contribuyente.getIdDatosPersonales();
    }

    /**
     * The numeric id is passed straight to the Contribuyente; only the String setters trim.
     */
    public void setIdDatosPersonales(long idDatosPersonales) {
        this.contribuyente.setIdDatosPersonales(idDatosPersonales);
    }

    public String getNif() {
        return this.contribuyente.getNif();
    }

    public void setNif(String nif) {
        // For example, "  B123 " is stored as "B123", while null stays null rather than becoming
        // an empty string.
        this.contribuyente.setNif((nif == null)?null:nif.trim());
    }

    public String getNombre() {
        return this.contribuyente.getNombre();
    }

    public void setNombre(String nombre) {
        this.contribuyente.setNombre((nombre == null)?null:nombre.trim());
    }

    /**
     * Sigla maps to the address's tipoVia, and Via below maps to its nombreVia.
     */
    public String getSigla() {
        return this.contribuyente.getDatosDomicilio().getTipoVia();
    }

    public void setSigla(String sigla) {
        this.contribuyente.getDatosDomicilio().setTipoVia((sigla == null)?null:sigla.trim());
    }

    public String getVia() {
        return this.contribuyente.getDatosDomicilio().getNombreVia();
    }

    public void setVia(String via) {
        this.contribuyente.getDatosDomicilio().setNombreVia((via == null)?null:via.trim());
    }

    public String getNumero() {
        return this.contribuyente.getDatosDomicilio().getNumero();
    }

    public void setNumero(String numero) {
        this.contribuyente.getDatosDomicilio().setNumero((numero == null)?null:numero.trim());
    }

    public String getEscalera() {
        return this.contribuyente.getDatosDomicilio().getEscalera();
    }

    public void setEscalera(String escalera) {
        this.contribuyente.getDatosDomicilio().setEscalera((escalera == null)?null:escalera.trim());
    }

    public String getPiso() {
        return this.contribuyente.getDatosDomicilio().getPiso();
    }

    public void setPiso(String piso) {
        this.contribuyente.getDatosDomicilio().setPiso((piso == null)?null:piso.trim());
    }

    public String getPuerta() {
        return this.contribuyente.getDatosDomicilio().getPuerta();
    }

    public void setPuerta(String puerta) {
        this.contribuyente.getDatosDomicilio().setPuerta((puerta == null)?null:puerta.trim());
    }

    public String getTelefono() {
        return this.contribuyente.getDatosDomicilio().getTelefono();
    }

    public void setTelefono(String telefono) {
        this.contribuyente.getDatosDomicilio().setTelefono((telefono == null)?null:telefono.trim());
    }

    public String getProvincia() {
        return this.contribuyente.getDatosDomicilio().getProvincia();
    }

    public void setProvincia(String provincia) {
        this.contribuyente.getDatosDomicilio().setProvincia((provincia == null)?null:provincia.trim());
    }

    public String getMunicipio() {
        return this.contribuyente.getDatosDomicilio().getMunicipio();
    }

    public void setMunicipio(String municipio) {
        this.contribuyente.getDatosDomicilio().setMunicipio((municipio == null)?null:municipio.trim());
    }

    public String getCodigoPostal() {
        return this.contribuyente.getDatosDomicilio().getCodigoPostal();
    }

    public void setCodigoPostal(String codigoPostal) {
        this.contribuyente.getDatosDomicilio().setCodigoPostal((codigoPostal == null)?null:codigoPostal.trim());
    }

    public String getFax() {
        return this.contribuyente.getDatosDomicilio().getFax();
    }

    public void setFax(String fax) {
        this.contribuyente.getDatosDomicilio().setFax((fax == null)?null:fax.trim());
    }

    public String getNifRepresentante() {
        return this.contribuyente.getNifRepresentante();
    }

    public void setNifRepresentante(String nifRepresentante) {
        // Trims like the other setters, so a value of only spaces becomes the empty string, not
        // null.
        this.contribuyente.setNifRepresentante((nifRepresentante == null)?null:nifRepresentante.trim());
    }

    public String getNombreRepresentante() {
        return this.contribuyente.getNombreRepresentante();
    }

    public void setNombreRepresentante(String nombreRepresentante) {
        this.contribuyente.setNombreRepresentante((nombreRepresentante == null)?null:nombreRepresentante.trim());
    }

    public String getCargoRepresentante() {
        // The representative's cargo is kept in the Contribuyente's own cargo property, not in the
        // address.
        return this.contribuyente.getCargo();
    }

    public void setCargoRepresentante(String cargo) {
        this.contribuyente.setCargo((cargo == null)?null:cargo.trim());
    }

    public long getFechaUltModificacion() {
        // Constant 0L: no modification time is tracked for this wrapper.
        return 0L;
    }

    public String getId() {
        // Fixed "000000" for every instance. setId ignores its argument, so the id cannot be
        // changed through the wrapper.
        return "000000";
    }

    public void setId(String id) {
        // No hace nada
    }

}
