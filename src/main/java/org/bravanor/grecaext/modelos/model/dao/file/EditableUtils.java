package org.bravanor.grecaext.modelos.model.dao.file;

import org.apache.commons.lang.StringUtils;

/**
 * Contiene metodos de utilidad para los objetos de tipo editable
 */
public class EditableUtils {

	/**
	 * Devuelve el identificador de un objeto editable para un campo simple
	 * 
	 * @param id
	 *            de cuyo simple id se va a construir la cadena
	 * @return cadena formada por 6 numeros correspondientes al id simple
	 */
	public static String getIdSimple(long id) {
		// leftPad only pads, never truncates: 42 gives "000042", while 1234567 stays 7 digits.
		return StringUtils.leftPad(id + "", 6, "0");
	}

	/**
	 * Devuelve el identificador de un objeto editable para un campo compuesto
	 * 
	 * @param idPadre
	 *            id padre
	 * @param idHijo
	 *            id hijo
	 * @return cadena formada por 12 numeros correspondientes al id compuesto
	 */
	public static String getIdCombinado(long idPadre, long idHijo) {
		// Parent comes first, then child, each padded to 6: (42, 7) gives "000042000007". A part
		// above 6 digits makes the result longer than 12.
		return StringUtils.leftPad(idPadre + "", 6, "0")
				+ StringUtils.leftPad(idHijo + "", 6, "0");
	}

	/**
	 * Comprueba el posible tipo de id que puede tener un objeto editable
	 * 
	 * @param strid
	 *            String con el id a comprobar
	 * @return true en el caso de ser un id compuesto
	 */
	public static boolean isCompuesto(String strid) {

		// Only the length decides; null counts as empty and gives false.
		if (StringUtils.defaultString(strid).length() == 12) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Si el id es simple, obtiene el id simple. Si el id es compuesto, obtiene
	 * el id del padre
	 * 
	 * @param strId
	 *            id del objeto editable
	 * @return en caso de ser compuesto el id del padre, en otro caso, el
	 *         identificador simple
	 * @throws Exception
	 *             si el id tiene menos de 6 caracteres
	 */
	public static long getId1(String strId) throws Exception {

		if (StringUtils.defaultString(strId).length() < 6) {
			throw new NullPointerException();
		}

		// Takes the first 6 characters, e.g. "000042000007" gives 42. Non-digit text throws
		// NumberFormatException.
		return Long.parseLong(strId.substring(0, 6));
	}

	/**
	 * Obtiene el id del hijo de un objeto editable compuesto, falla en el caso
	 * de ser simple
	 * 
	 * @param strId
	 *            id del objeto editable
	 * @return long con el id del hijo
	 */
	public static long getId2(String strId) {

		if (StringUtils.defaultString(strId).length() != 12) {
			throw new NullPointerException();
		}
		// Takes everything after the sixth character, e.g. "000042000007" gives 7.
		return Long.parseLong(strId.substring(6));
	}

}
