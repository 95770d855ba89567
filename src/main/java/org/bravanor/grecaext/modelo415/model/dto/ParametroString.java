/*
 * Mutable String holder that a called method fills for its caller; it starts as an empty string
 * rather than null, though setValor accepts null.
 */
package org.bravanor.grecaext.modelo415.model.dto;

/**
 * Parámetro de salida: el llamado deja en él un valor para quien lo llamó, como ParametroInt.
 */
public class ParametroString {
	/**
	 * Getter
	 */
	public String getValor() {
		return valor;
	}
	/**
	 * Setter
	 */
	public void setValor(String valor) {
		this.valor=valor;
	}
	private String valor="";
}
