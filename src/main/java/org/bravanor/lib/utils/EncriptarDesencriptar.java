/*
 * Offers desencriptar, which ignores its argument and always throws UnsupportedOperationException,
 * so every caller must be ready for that exception.
 */
package org.bravanor.lib.utils;

/**
 * Sustituto que rehúsa: esta versión no incluye el descifrado de contraseñas.
 * {@link #desencriptar(String)} lanza siempre una excepción.
 */
public class EncriptarDesencriptar {

	/**
	 * No disponible en esta versión.
	 * @param cadena cadena cifrada
	 * @return nunca devuelve nada
	 * @throws UnsupportedOperationException siempre
	 */
	public String desencriptar(String cadena) {
		throw new UnsupportedOperationException("La desencriptación no está disponible en esta versión");
	}
}
