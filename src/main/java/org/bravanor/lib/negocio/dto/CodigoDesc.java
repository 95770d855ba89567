/*
 * Pair of code and description strings set once in the constructor; the fields are package-private
 * and have no accessors.
 */
package org.bravanor.lib.negocio.dto;

/**
 * Par de código y descripción.
 */
public class CodigoDesc {

	String codigo;
	String descripcion;

	public CodigoDesc(String codigo, String descripcion){
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

}
