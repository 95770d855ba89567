/*
 * Plain data holder for an Ordenante record: sixteen String fields, each with a matching getter
 * and setter. It has no validation. Unlike Usuario and TipoDocumento, it has no modified flag, so
 * changes leave no trace on the object. NegocioManager.traerListaOrdenante returns lists of it.
 */
package org.bravanor.lib.negocio.dto;

public class Ordenante {

	/**
	 * Fields are package-private, so other classes in this package can read and write them
	 * directly without going through the accessors.
	 */
	String codigo;
	String descripcion;
	String oficina;
	String provincia;
	String isla;
	String ciudad;
	String litTesorero;
	String paTesorero;
	String paResolucion;
	/**
	 * tesorero, litTesorero and paTesorero are independent fields, and setting one leaves the
	 * others untouched.
	 */
	String tesorero;
	String direcOrd;
	String tfnoOrd;
	String faxOrd;
	String orgConv;
	String basConv;
	/**
	 * fecConv is a String like every other field here, and nothing in this class checks its
	 * format.
	 */
	String fecConv;


	/**
	 * Each accessor only moves the reference in or out: null is accepted and returned as is.
	 */
	public String getBasConv() {
		return basConv;
	}

	public void setBasConv(String basConv) {
		this.basConv = basConv;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getDirecOrd() {
		return direcOrd;
	}

	public void setDirecOrd(String direcOrd) {
		this.direcOrd = direcOrd;
	}

	public String getFaxOrd() {
		return faxOrd;
	}

	public void setFaxOrd(String faxOrd) {
		this.faxOrd = faxOrd;
	}

	public String getFecConv() {
		return fecConv;
	}

	public void setFecConv(String fecConv) {
		this.fecConv = fecConv;
	}

	public String getIsla() {
		return isla;
	}

	public void setIsla(String isla) {
		this.isla = isla;
	}

	public String getLitTesorero() {
		return litTesorero;
	}

	public void setLitTesorero(String litTesorero) {
		this.litTesorero = litTesorero;
	}

	public String getOficina() {
		return oficina;
	}

	public void setOficina(String oficina) {
		this.oficina = oficina;
	}

	public String getOrgConv() {
		return orgConv;
	}

	public void setOrgConv(String orgConv) {
		this.orgConv = orgConv;
	}

	public String getPaResolucion() {
		return paResolucion;
	}

	public void setPaResolucion(String paResolucion) {
		this.paResolucion = paResolucion;
	}

	public String getPaTesorero() {
		return paTesorero;
	}

	public void setPaTesorero(String paTesorero) {
		this.paTesorero = paTesorero;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getTesorero() {
		return tesorero;
	}

	public void setTesorero(String tesorero) {
		this.tesorero = tesorero;
	}

	public String getTfnoOrd() {
		return tfnoOrd;
	}

	public void setTfnoOrd(String tfnoOrd) {
		this.tfnoOrd = tfnoOrd;
	}
	
}
