/*
 * Holds one municipality record as twelve string fields with plain getters and setters, plus the
 * modificado and leido flags. None of the setters touches modificado, so a caller that changes
 * fields must set that flag itself. Domicilio keeps one of these as its municipio.
 */
package org.bravanor.lib.negocio.dto;

/**
 * Declares the same four flag methods as Optimizable without implementing that interface, so it
 * cannot be passed where an Optimizable is required.
 */
public class Municipio {

    /**
     * The fields have package access, so classes in this package can read and write them without
     * going through the setters.
     */
    String codigo;
    String descripcion;
    String descEtiqueta;
    String alcalde;
    String via;
    String codigoPostal;
    String telefono;
    String fax;
    String islaMenor;
    String descIsla;
    String organismo;
    String resolucion;
	/**
	 * Indicador de cambios<br>
	 * Indica si se ha realizado un cambio
	 */
	private boolean modificado = false;
	/**
	 * Indicador de lectura<br>
	 * Indica si se ha realizado una lectura almacenada en cach√©
	 */
	private boolean leido = false;
	public String getAlcalde() {
		return alcalde;
	}
	public void setAlcalde(String alcalde) {
		this.alcalde = alcalde;
	}
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getCodigoPostal() {
		return codigoPostal;
	}
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
	public String getDescEtiqueta() {
		return descEtiqueta;
	}
	public void setDescEtiqueta(String descEtiqueta) {
		this.descEtiqueta = descEtiqueta;
	}
	public String getDescIsla() {
		return descIsla;
	}
	public void setDescIsla(String descIsla) {
		this.descIsla = descIsla;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getIslaMenor() {
		return islaMenor;
	}
	public void setIslaMenor(String islaMenor) {
		this.islaMenor = islaMenor;
	}
	public String getOrganismo() {
		return organismo;
	}
	public void setOrganismo(String organismo) {
		this.organismo = organismo;
	}
	public String getResolucion() {
		return resolucion;
	}
	public void setResolucion(String resolucion) {
		this.resolucion = resolucion;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	public String getVia() {
		return via;
	}
	public void setVia(String via) {
		this.via = via;
	}
	public boolean isLeido() {
		return leido;
	}
	/**
	 * Only stores the flag; nothing in this class reads it.
	 */
	public void setLeido(boolean leido) {
		this.leido = leido;
	}
	public boolean isModificado() {
		return modificado;
	}
	/**
	 * The flag starts false and changes only through this method, whatever the other setters do.
	 */
	public void setModificado(boolean modificado) {
		this.modificado = modificado;
	}

}
