package org.bravanor.grecaext.modelos.model.dto;

/**
 * Clase DTO para transportar parámetros pequeños y simples de manera agnóstica, de manera que facilite 
 * la comunicación el resto de clases sin transportar datos innecesarios y de una manera más sencilla
 */

public class ParametroInt {
	/**
	 * Getter
	 */
	public int getValor() {
		return valor;
	}
	/**
	 * Setter
	 */
	public void setValor(int valor) {
		this.valor=valor;
	}
	/**
	 * Starts at 0, so reading the value before any set call returns 0.
	 */
	private int valor=0;
}
