package org.bravanor.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Clase que contiene un método que permite verificar si una fecha
 * tiene un formato valido.
 * 
 */
public class FechaUtilidades {

	/**
	 * Devuelve un booleano indicando si la fecha pasada como parametro es
	 * valida, siempre que tenga formato dd/MM/yyyy.
	 * 
	 * @param valor
	 *            Texto con la fecha.
	 * @return Indica si la fecha es valida.
	 */
	public static boolean FechaValida(String valor) {

		// Uses the default pattern dd/MM/yyyy.
		return FechaValida(valor, "dd/MM/yyyy");
	}

	/**
	 * Devuelve un booleano indicando si la fecha pasada como parametro es
	 * valida, segun el formato facilitado.
	 * 
	 * @param fecha
	 *            Texto con la fecha.
	 * @param formato
	 *            El formato de la fecha, por ejemplo: "dd/MM/yyyy".
	 * @return Indica si la fecha es valida.
	 */
	@SuppressWarnings("all")
	public static boolean FechaValida(String fecha, String formato) {

		// analisis estricto segun el formato
		SimpleDateFormat formateo = new SimpleDateFormat(formato);
		// Strict mode rejects impossible dates such as 31/02/2024 instead of rolling them into
		// March.
		formateo.setLenient(false);

		try {

			// Only the leading text has to match; characters after a valid date are not checked.
			formateo.parse(fecha);
		} catch (ParseException epar) {

			// si falla el parsing devueleve invalido.
			return false;
		} catch (Exception e) {

			// A null date ends here and yields false.
			return false;
		}

		return true;
	}
}
