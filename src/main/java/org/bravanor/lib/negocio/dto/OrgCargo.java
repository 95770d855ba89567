/*
 * Plain data holder for an OrgCargo record: eight String fields with getters and setters and no
 * validation or change tracking. NegocioManager.traerListaOrgCargo returns lists of it.
 */
package org.bravanor.lib.negocio.dto;

public class OrgCargo {

	/**
	 * Fields are package-private, so code in this package can bypass the accessors.
	 */
	String codigo;
	String descripcion;
	/**
	 * Holds the ordenante as a String value, not as an Ordenante reference.
	 */
	String ordenante;
	String orgLiq;
	String litMeca;
	String ente;
	String codOrgAeat;
	String codRecAeat;


	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodOrgAeat() {
		return codOrgAeat;
	}

	public void setCodOrgAeat(String codOrgAeat) {
		this.codOrgAeat = codOrgAeat;
	}

	public String getCodRecAeat() {
		return codRecAeat;
	}

	public void setCodRecAeat(String codRecAeat) {
		this.codRecAeat = codRecAeat;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getEnte() {
		return ente;
	}

	public void setEnte(String ente) {
		this.ente = ente;
	}

	public String getLitMeca() {
		return litMeca;
	}

	public void setLitMeca(String litMeca) {
		this.litMeca = litMeca;
	}

	public String getOrdenante() {
		return ordenante;
	}

	public void setOrdenante(String ordenante) {
		this.ordenante = ordenante;
	}

	public String getOrgliq() {
		return orgLiq;
	}

	public void setOrgLiq(String orgLiq) {
		this.orgLiq = orgLiq;
	}

}
