/*
 * A flat row describing one declaration for a listing: a numeric id plus text fields. It fires no
 * events. The no-argument constructor fills every field except eliminado with "" or, for the
 * complementary flag, "NO". The copy constructor copies every field except eliminado.
 */
package org.bravanor.grecaext.modelos.model.dto;

import org.apache.commons.lang.StringUtils;

public class DeclaracionLista {
	private long idDeclaracion;
	private String nombre;
	private String nif;
	/**
	 * Emission date already held as text; isEmitida only tests whether it is empty.
	 */
	private String fechaEmision;
	private String ejercicio;
	private String periodo;
	private String autoLiquidacionComplementaria;
	private String eliminado;
	
	public String getFechaEmision() {
		return fechaEmision;
	}

	public void setFechaEmision(String fecha) {
		fechaEmision = fecha;
	}
	
	public long getIdDeclaracion() {
		return idDeclaracion;
	}
	
	public void setIdDeclaracion(long idDeclaracion) {
		this.idDeclaracion = idDeclaracion;
	}


	public DeclaracionLista() {
		super();
		this.setIdDeclaracion(0);
		this.setNombre("");
		this.setNif("");
		this.setPeriodo("");
		this.setAutoLiquidacionComplementaria("NO");
		this.setEjercicio("");
		this.setFechaEmision("");
	}
	
	public DeclaracionLista(DeclaracionLista declaracionLista) {
		// Fields are copied directly, bypassing the setters.
		this.idDeclaracion = declaracionLista.idDeclaracion;
		this.nombre = declaracionLista.nombre;
		this.ejercicio = declaracionLista.ejercicio;
		this.periodo = declaracionLista.periodo;
		this.nif = declaracionLista.nif;
		this.autoLiquidacionComplementaria = declaracionLista.autoLiquidacionComplementaria;
		this.fechaEmision = declaracionLista.fechaEmision;
	}
		
	public String getAutoLiquidacionComplementaria() {
		return autoLiquidacionComplementaria;
	}
	public void setAutoLiquidacionComplementaria(
			String autoLiquidacionComplementaria) {
		this.autoLiquidacionComplementaria = autoLiquidacionComplementaria;
	}
	public String getEjercicio() {
		return ejercicio;
	}
	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getPeriodo() {
		return periodo;
	}
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}
	public String getNif() {
		return nif;
	}
	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getEliminado() {
		return eliminado;
	}

	public void setEliminado(String eliminado) {
		this.eliminado = eliminado;
	}
	
	/**
	 * Emitted means fechaEmision holds any text. defaultString turns null into "", so null and ""
	 * both give false, while " " gives true.
	 */
	public boolean isEmitida() {
		return !StringUtils.defaultString(fechaEmision).equals("");
	}

}
