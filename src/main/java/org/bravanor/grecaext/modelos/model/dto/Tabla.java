/*
 * Code and description row whose identity is its code alone. equals and hashCode both use only
 * codigo, so sets and maps treat rows as the same by code, while toString hands the description to
 * whatever displays the row.
 */
package org.bravanor.grecaext.modelos.model.dto;

import java.util.Objects;

/**
 * Fila de una tabla general: un código y su descripción. Dos filas son iguales si lo son sus
 * códigos; los combos muestran la descripción.
 */
public class Tabla {
	private String codigo;
	private String descripcion;

	public Tabla() {
		this("", "");
	}

	public Tabla(String codigo, String descripcion) {
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	/**
	 * Copies both strings from another row; the argument must not be null.
	 */
	public Tabla(Tabla tabla) {
		this(tabla.getCodigo(), tabla.getDescripcion());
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

	@Override
	public boolean equals(Object obj) {
		// Rows with the same code match whatever their descriptions: Tabla("01", "A") equals
		// Tabla("01", "B"), and two null codes are also equal.
		return obj instanceof Tabla && Objects.equals(codigo, ((Tabla) obj).codigo);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(codigo);
	}

	@Override
	public String toString() {
		return descripcion;
	}
}
