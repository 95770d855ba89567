/*
 * Personal data extended with a cargo field; the representative id is the DatosPersonales id under
 * another name.
 */
package org.bravanor.grecaext.modelos.model.dto;

import org.apache.commons.lang.StringUtils;

public class Representante extends DatosPersonales {
	
	public final static String CAMPO_CARGO = "cargo";

	private String cargo;

	public String getCargo() {
		return cargo;
	}
	/**
	 * Fires the cargo event and stamps the last-modification time when the text changes, treating
	 * a null old value as empty. Going from null to "" leaves the timestamp alone, while going
	 * from "" to null updates it.
	 */
	public void setCargo(String cargo) {
		String old = null;
		old = this.cargo;
		this.cargo = cargo;
		firePropertyChange(CAMPO_CARGO, old, cargo);
		if (!StringUtils.defaultString(old).equals(cargo)){
			setFechaUltimaModificacion(System.currentTimeMillis());
		}			
	}
	
	public void setIdRepresentante (long idRepresentante){
		setIdDatosPersonales(idRepresentante);
	}
	
	public long getIdRepresentante (){
		return getIdDatosPersonales();
	}

	public Representante() {
		this(0, null, null, null, null);
	}
	
	/**
	 * Stores cargo directly, so construction fires no cargo event and sets no timestamp.
	 */
	public Representante(long idRepresentante, String nif, String nombre, String anagrama, String cargo){
		super(idRepresentante, nif, nombre, anagrama);
		this.cargo = cargo;
	}
	
	public Representante(String nif, String nombre, String anagrama, String cargo){
		this(0, nif, nombre, anagrama, cargo);
	}

	public Representante(String nif, String nombre, String cargo) {
		this(0, nif, nombre, null, cargo);
	}
}
