/*
 * Plain, non-observable list row that pairs a filing id with its declarant and date.
 */
package org.bravanor.grecaext.modelos.model.dto;

public class PresentacionLista {
	
	private long idPresentacion;
	private DatosPersonales declarante;
	private String fecha;

	public DatosPersonales getDeclarante() {
		return declarante;
	}
	public void setDeclarante(DatosPersonales declarante) {
		this.declarante = declarante;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public long getIdPresentacion() {
		return idPresentacion;
	}
	public void setIdPresentacion(long idPresentacion) {
		this.idPresentacion = idPresentacion;
	}
	
	
	/**
	 * The defaults avoid nulls: id 0, an empty DatosPersonales declarant and an empty date.
	 */
	public PresentacionLista() {
		super();
		setIdPresentacion(0);
		this.setDeclarante(new DatosPersonales()); 
		this.setFecha("");
	}

}
