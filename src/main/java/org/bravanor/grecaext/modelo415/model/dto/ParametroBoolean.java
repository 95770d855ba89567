/*
 * Mutable boolean holder that a called method sets so its caller can read the result afterwards;
 * it reads false until set.
 */
package org.bravanor.grecaext.modelo415.model.dto;

/**
 * Parámetro de salida: el llamado deja en él un valor para quien lo llamó, como ParametroInt.
 */
public class ParametroBoolean {
	/**
	 * Getter
	 */
	public boolean getValor() {
		return valor;
	}
	/**
	 * Setter
	 */
	public void setValor(boolean valor) {
		this.valor=valor;
	}
	private boolean valor=false;
}
