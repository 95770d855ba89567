package org.bravanor.grecaext.modelo415.model.managers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.model.dto.ParametroString;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

// Metodos de Validacion
public class ValidacionManager {

	// Valida el parametro de linea de comandos y genera el error correspondiente
	// si no es valido
	protected boolean validarParametro(String fichero, boolean obligatorio, String carExtension, String idCampo, Comunicacion415Manager comunicacion, ValidacionManager validacion, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		// A non-empty fichero is taken as one leading character, the name, then a four-character
		// extension compared with carExtension. Example: "Xdatos.txt" checks "datos" and ".txt".
		// It must have at least five characters or substring throws. An empty optional fichero
		// returns true with nothing recorded.
		ParametroString tipoError = new ParametroString();

		// Obligatorio
		if (fichero.equals("") && obligatorio) {
			guardarError(idCampo, 1, "00", "", errores, erroresHashMap);
			return (false);
		}

		// Formato
		if (!fichero.equals("") && !formatoValido(fichero.substring(1, fichero.length() - 4), 6, "[0-9A-Za-z:/_-]", 100, tipoError)) {
			guardarError(idCampo, 1, tipoError.getValor(), "", errores, erroresHashMap);
			return (false);
		}

		// Extension
		if (!fichero.equals("") && !fichero.substring(fichero.length() - 4).equals(carExtension)) {
			guardarError(idCampo, 1, "03", " (extensión incorrecta)", errores, erroresHashMap);
			return (false);
		}

		return (true);

	}

	// Comprueba que una cadena es del formato deseado
	//
	// dato: dato a comprobar
	//
	// formato:
	// 0, 1 Numerico con signo, el primer caracter puede ser " " o "-" y el resto
	// son caracteres permitidos
	// 2, 3 Numerico sin signo, la cadena contiene solo caracteres permitidos
	// 4, 5 Numerico con signo que no admite negativos, el primer caracter debe
	// ser " " (un "-" se rechaza como valor negativo) y el resto son caracteres
	// permitidos
	// 6 Alfanumerico, la cadena solo contiene caracteres admitidos
	// 7 Fecha, la cadena contiene la representacion de una fecha
	//
	// longitud: numero maximo de caracteres admitidos por la cadena. Si el formato
	// es de longitud fija se debe indicar el numero fijo de caracteres
	//
	// carPermitidos: expresion regular con los caracteres permitidos
	// (Alfanumerico), ejemplo "[0-9]" para campos numericos
	//
	// tipoError: contiene el tipo de error:
	// "01" formato incorrecto
	// "02" longitud incorreta
	// "05" contiene caracteres no admitidos
	// "06" no admite valores negativos
	public boolean formatoValido(String dato, int formato, String carPermitidos, int longitud, ParametroString tipoError) {

		// Any exception in the checks below, such as a null dato, is reported as "02".
		try {

			switch (formato) {

				case 0:
				case 1:
					if (dato.length() != longitud) {
						tipoError.setValor("02");
						return (false);
					}
					if (!dato.substring(0, 1).matches("[ -]")) {
						tipoError.setValor("01");
						return (false);
					}
					// The quantifier applies to carPermitidos, so it must be a single atom such as
					// a character class. Example with longitud 5: "-0123" and " 0123" pass, while
					// "00123" fails on its first character.
					if (!dato.substring(1).matches(carPermitidos + "{" + (longitud - 1) + "}")) {
						tipoError.setValor("01");
						return (false);
					}
					return (true);
				case 2:
				case 3:
					if (dato.length() != longitud) {
						tipoError.setValor("02");
						return (false);
					}
					if (!dato.matches(carPermitidos + "{" + longitud + "}")) {
						tipoError.setValor("01");
						return (false);
					}
					return (true);
				case 4:
				case 5:
					if (dato.length() != longitud) {
						tipoError.setValor("02");
						return (false);
					}
					if (!dato.substring(0, 1).equals(" ") && !dato.substring(0, 1).equals("-")) {
						tipoError.setValor("01");
						return (false);
					}
					if (!dato.substring(1).matches(carPermitidos + "{" + (longitud - 1) + "}")) {
						tipoError.setValor("01");
						return (false);
					}
					// The sign is checked only after the digits. With longitud 5, "-0123" is well
					// formed but rejected with "06", while "-01A3" gets "01".
					if (dato.substring(0, 1).equals("-")) {
						tipoError.setValor("06");
						return (false);
					}
					return (true);
				case 6:
					// Here longitud is a maximum, not a fixed length.
					if (dato.length() > longitud) {
						tipoError.setValor("02");
						return (false);
					}
					// The quantifier equals the actual length, so every character must be allowed.
					// Example: "AB1" with "[0-9A-Z]" is matched against "[0-9A-Z]{3}". An empty
					// dato builds "{0}" and passes.
					if (!dato.matches(carPermitidos + ((dato.length() == 1) ? "" : "{" + dato.length() + "}"))) {
						tipoError.setValor("05");
						return (false);
					}
					return (true);
				case 7:
					if (dato.length() != longitud) {
						tipoError.setValor("02");
						return (false);
					}
					SimpleDateFormat sdf;
					// Length has already been enforced; any parse failure is reported as "01".
					try {
						sdf = new SimpleDateFormat("yyyyMMdd");
						sdf.setLenient(false);
						sdf.parse(dato);
					} catch (Exception e) {
						tipoError.setValor("01");
						return (false);
					}
					return (true);
				// Unknown format numbers are accepted without any check.
				default:
					return (true);

			}

		}

		catch (Exception e) {
			tipoError.setValor("02");
			return (false);
		}

	}

	// Comprueba que una cadena es un posible valor numerico
	// Un valor 0 (cero) se trata como no consignado
	private void validarNumerico(String dato, boolean obligatorio, boolean permitido, int longitud, int formato, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		ParametroString tipoError = new ParametroString();
		// -1 stands for text that is blank, non-numeric or outside the int range, so such text
		// never counts as zero. "0000", " 0000" and "-0000" all parse to 0 and are treated as not
		// entered.
		int valor = -1;

		// Convierte el valor en numerico
		try {
			valor = Integer.parseInt(dato.trim());
		} catch (Exception e) {
			valor = -1;
		}

		// Previsto el tratamiento de la nulidad de los campos
		if (!permitido && valor != 0) {
			guardarError(idCampo, 1, "08", "", errores, erroresHashMap);
		} else if (permitido && obligatorio && valor == 0) {
			guardarError(idCampo, 1, "00", "", errores, erroresHashMap);
		} else if (!formatoValido(dato, formato, "[0-9]", longitud, tipoError)) {
			guardarError(idCampo, 1, tipoError.getValor(), "", errores, erroresHashMap);
		}

	}

	// Comprueba que una cadena es un posible valor numerico
	// Genera el texto fuera del rango en caso de error
	private void validarNumerico(String dato, boolean obligatorio, boolean permitido, int longitud, int formato, double minValor, double maxValor, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		ParametroString tipoError = new ParametroString();
		int valor = -1;

		// Convierte el valor en numerico
		try {
			valor = Integer.parseInt(dato.trim());
		} catch (Exception e) {
			valor = -1;
		}

		// Previsto el tratamiento de la nulidad de los campos
		if (!permitido && valor != 0) {
			guardarError(idCampo, 1, "08", "", errores, erroresHashMap);
		} else if (permitido && obligatorio && valor == 0) {
			guardarError(idCampo, 1, "00", "", errores, erroresHashMap);
		} else if (!formatoValido(dato, formato, "[0-9]", longitud, tipoError)) {
			guardarError(idCampo, 1, tipoError.getValor(), "", errores, erroresHashMap);
		}

		// Runs only when nothing is recorded for idCampo, which relies on the caller having
		// cleared the field first. Formats 0, 2 and 4 read a plain number; formats 1, 3 and 5 go
		// through Libs.valorImporte. Both bounds are inclusive.
		if (!existeError(idCampo, erroresHashMap) && !dato.equals("")) {

			switch (formato) {

				case 0:
				case 2:
				case 4:
					if ((Double.parseDouble(dato.trim())) < minValor || (Double.parseDouble(dato.trim())) > maxValor) {
						guardarError(idCampo, 1, "04", " (" + minValor + " - " + maxValor + ")", errores, erroresHashMap);
					}
					break;
				case 1:
				case 3:
				case 5:
					if ((Libs.valorImporte(dato.trim())) < minValor || (Libs.valorImporte(dato.trim())) > maxValor) {
						guardarError(idCampo, 1, "04", " (" + minValor + " - " + maxValor + ")", errores, erroresHashMap);
					}
					break;

			}

		}

	}

	// Comprueba que una cadena es un posible valor numerico
	// Comprueba el valor en caso de que no se genere un error por tipo, rango, ...
	private void validarNumerico(String dato, boolean obligatorio, boolean permitido, int longitud, int formato, double valorEsperado, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		ParametroString tipoError = new ParametroString();
		int valor = -1;

		// Convierte el valor en numerico
		try {
			valor = Integer.parseInt(dato.trim());
		} catch (Exception e) {
			valor = -1;
		}

		// Previsto el tratamiento de la nulidad de los campos
		if (!permitido && valor != 0) {
			guardarError(idCampo, 1, "08", "", errores, erroresHashMap);
		} else if (permitido && obligatorio && valor == 0) {
			guardarError(idCampo, 1, "00", "", errores, erroresHashMap);
		} else if (!formatoValido(dato, formato, "[0-9]", longitud, tipoError)) {
			guardarError(idCampo, 1, tipoError.getValor(), "", errores, erroresHashMap);
		}

		// Same gate as the range variant. The comparison uses exact double equality with
		// valorEsperado.
		if (!existeError(idCampo, erroresHashMap) && !dato.equals("")) {

			switch (formato) {

				case 0:
				case 2:
				case 4:
					if (!(Double.parseDouble(dato.trim()) == (valorEsperado))) {
						guardarError(idCampo, 1, "03", " (valor esperado: " + valorEsperado + ")", errores, erroresHashMap);
					}
					break;
				case 1:
				case 3:
				case 5:
					if (!(Libs.valorImporte(dato.trim()) == (valorEsperado))) {
						guardarError(idCampo, 1, "03", " (valor esperado: " + valorEsperado + ")", errores, erroresHashMap);
					}
					break;

			}

		}

	}

	// Comprueba que una cadena es un posible valor alfanumerico
	// Permite la no consignación del campo con advertencia
	private void validarAlfanumerico(String dato, boolean obligatorio, boolean mostrarAdvertencia, boolean permitido, int longitud, int formato, String carPermitidos, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		// Only the first matching branch records anything. An empty, allowed, optional field gets
		// the advisory "16" with tipo 0, which still takes the map entry for idCampo.
		ParametroString tipoError = new ParametroString();

		// Previsto el tratamiento de la nulidad de los campos
		if (!permitido && !dato.equals("")) {
			guardarError(idCampo, 1, "08", "", errores, erroresHashMap);
		}
		// Obligatorio
		else if (permitido && obligatorio && dato.equals("")) {
			guardarError(idCampo, 1, "00", "", errores, erroresHashMap);
		}
		// No obligado a presentar un valor
		else if (permitido && !obligatorio && dato.equals("")) {
			guardarError(idCampo, 0, "16", "", errores, erroresHashMap);
		}
		// Formato
		else if (!dato.equals("") && !formatoValido(dato, formato, carPermitidos, longitud, tipoError)) {
			guardarError(idCampo, 1, tipoError.getValor(), "", errores, erroresHashMap);
		}

	}

	// Comprueba que una cadena es un posible valor alfanumerico
	private void validarAlfanumerico(String dato, boolean obligatorio, boolean permitido, int longitud, int formato, String carPermitidos, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		// Same rules without the "16" advisory: an empty optional field records nothing.
		ParametroString tipoError = new ParametroString();

		// Previsto el tratamiento de la nulidad de los campos
		if (!permitido && !dato.equals("")) {
			guardarError(idCampo, 1, "08", "", errores, erroresHashMap);
		}
		// Obligatorio
		else if (permitido && obligatorio && dato.equals("")) {
			guardarError(idCampo, 1, "00", "", errores, erroresHashMap);
		}
		// Formato
		else if (!dato.equals("") && !formatoValido(dato, formato, carPermitidos, longitud, tipoError)) {
			guardarError(idCampo, 1, tipoError.getValor(), "", errores, erroresHashMap);
		}

	}

	// Comprueba que el valor de un campo se corresponda con el modelo
	protected void validarModelo(String dato, boolean obligatorio, boolean permitido, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 3, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Format 2 with length 3 already forces exactly three digits before the comparison with
		// Constantes.NUM_MODELO.
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("") && !miDato.equals(Constantes.NUM_MODELO)) {
			guardarError(idCampo, 1, "03", "", errores, erroresHashMap);
		}

	}

	// Comprueba que un campo exista en la tabla de administraciones
	protected void validarAdministracion(String dato, boolean obligatorio, boolean permitido, HashMap<String, String> administracionesHashMap, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();
		boolean encontrado = false;

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 5, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que exista
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			// The lookup key is the trimmed value.
			if (administracionesHashMap.containsKey(miDato)) {
				encontrado = true;
			}
			if (!encontrado) {
				guardarError(idCampo, 1, "09", "", errores, erroresHashMap);
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con el ejercicio
	// Para un modelo anual el ejercicio en curso es el anterior al actual
	protected void validarEjercicio(String dato, boolean obligatorio, boolean permitido, boolean modeloAnual, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();
		String ejercicioCurso;
		Calendar fecha = Calendar.getInstance();

		// For an annual model the expected year is one before the current calendar year, read from
		// the system clock on each call.
		if (modeloAnual) {
			fecha.add(Calendar.YEAR, -1);
			ejercicioCurso = ((Integer) fecha.get(Calendar.YEAR)).toString();
		}
		else {
			ejercicioCurso = ((Integer) fecha.get(Calendar.YEAR)).toString();
		}

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 4, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que sea congruente con el inicio de la obligación de declarar
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("") && miDato.compareTo(Constantes.EJER_INICIAL) < 0) {
			// Format 2 fixed the value to four digits, so string comparison orders years
			// correctly. Each check runs only if none before it fired, so at most one entry is
			// recorded.
			guardarError(idCampo, 1, "03", " (anterior al ejercicio de inicio del impuesto)", errores, erroresHashMap);
		}
		// Debe coincidir con el ejercicio de la version
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("") && !miDato.equals(Constantes.EJER_VERSION)) {
			guardarError(idCampo, 1, "03", " (no coincide con el ejercicio de la versión de la aplicación)", errores, erroresHashMap);
		}
		// Debe coincidir con el ejercicio en curso
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("") && !miDato.equals(ejercicioCurso)) {
			// Recorded with tipo 0, as the advisory "16" is, unlike the tipo 1 entries above.
			guardarError(idCampo, 0, "03", " (no coincide con el ejercicio en curso)", errores, erroresHashMap);
		}

	}

	// Comprueba la validez de un identificador de un documento
	// (modelo en las tres primeras cifras y digito de control modulo 7)
	public boolean validarNumJustificante(String dato) {

		try {
			// The first twelve digits, read as one number, are reduced modulo 7. The last position
			// must hold 0 when the remainder is 0, and otherwise 7 minus the remainder. Example:
			// leading digits 000000000010 give 10 mod 7 = 3, so the check digit must be 4.
			long digCtrl = (Long.parseLong(dato.substring(0, 12))) - ((Long.parseLong(dato.substring(0, 12))) / 7) * 7;

			if (digCtrl != 0) {
				digCtrl = ((Byte.parseByte("7")) - digCtrl);
			}
			// Both the model number in the first three characters and the check digit must match.
			// Fewer than twelve characters, or nothing after the twelfth, throws and ends in
			// false.
			if (!(dato.substring(0, 3).equals(Constantes.NUM_MODELO)) || !(Long.parseLong(dato.substring(12)) == digCtrl)) {
				return (false);
			}
			return (true);
		} catch (Exception e) {
			return (false);
		}

	}

	// Comprueba la validez de un identificador de un documento del modelo indicado
	// (digito de control modulo 7)
	public boolean validarNumJustificante(String dato, String numModelo) {

		try {
			// Same modulo 7 rule as the single-argument version, but the prefix is compared with
			// numModelo instead of Constantes.NUM_MODELO.
			long digCtrl = (Long.parseLong(dato.substring(0, 12))) - ((Long.parseLong(dato.substring(0, 12))) / 7) * 7;

			if (digCtrl != 0) {
				digCtrl = ((Byte.parseByte("7")) - digCtrl);
			}
			if (!(dato.substring(0, 3).equals(numModelo)) || !(Long.parseLong(dato.substring(12)) == digCtrl)) {
				return (false);
			}
			return (true);
		} catch (Exception e) {
			return (false);
		}

	}

	// Comprueba que el valor de un campo se corresponda con un justificante válido
	protected void validarJustificante(String dato, boolean obligatorio, boolean permitido, String modelo, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 13, 6, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que tenga un identificador válido
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("") && !validarNumJustificante(miDato)) {
			// Format 6 allows up to 13 digits, so shorter values get here and fail
			// validarNumJustificante with "03".
			guardarError(idCampo, 1, "03", "", errores, erroresHashMap);
		}

	}

	// Valida un CIF con caracter de control alfabetico
	private boolean validarCIFAlfabetico(String dato) {

		try {
			String sCentro = dato.substring(1, 8);
			int ind = 0;
			String valor;
			long lCentro = Long.parseLong(sCentro);
			if (sCentro.equals(Libs.convertirCadenaCeros(lCentro, 7))) {
				// Characters at offsets 1, 3, 5 and 7 are doubled and their digits summed; those
				// at 2, 4 and 6 are added as they are. Example: central digits 1234567 give
				// 2+2+6+4+1+6+5 = 26.
				for (int i = 0; i < 7; i++) {
					if (!(i == 1) && !(i == 3) && !(i == 5)) {
						// Formatting the product as text lets a two-digit value such as 14
						// contribute 1 + 4, while a one-digit value contributes itself.
						valor = String.format("%1$3s", Long.parseLong(dato.substring(i + 1, i + 2).trim()) * 2).trim();
						ind += (Integer.parseInt(valor.substring(0, 1)) + (valor.length() > 1 ? Integer.parseInt(valor.substring(1, 2)) : 0));
					} else {
						ind += Integer.parseInt(dato.substring(i + 1, i + 2));
					}
				}
				// pos runs from 1 to 10 and maps to A..J. A sum of 26 gives pos 4, letter D, so
				// "B1234567D" passes. A sum ending in 0 gives J.
				int pos = 10 - (ind % 10);
				return ("ABCDEFGHIJ".substring(pos - 1, pos).equals(dato.substring(8)));
			} else {
				return (false);
			}
		} catch (Exception e) {
			return (false);
		}

	}

	// Valida un CIF con caracter de control numerico
	private boolean validarCIFNumerico(String dato) {

		try {
			String sCentro = dato.substring(1, 8);
			int ind = 0;
			long lCentro = Long.parseLong(sCentro);
			if (sCentro.equals(Libs.convertirCadenaCeros(lCentro, 7))) {
				// Same weighting as validarCIFAlfabetico. Here each doubled value is padded to two
				// characters so that both of its digits can be added.
				for (int i = 0; i < 7; i++) {
					if (!(i == 1) && !(i == 3) && !(i == 5)) {
						String valor = Libs.convertirCadenaCeros((Integer.parseInt(dato.substring(i + 1, i + 2))) * 2, 2);
						ind += (Integer.parseInt(valor.substring(0, 1)) + Integer.parseInt(valor.substring(1, 2)));
					} else {
						ind += Integer.parseInt(dato.substring(i + 1, i + 2));
					}
				}
				// The control digit is (10 - sum % 10) % 10. The example sum of 26 gives 4, so
				// "B12345674" passes.
				int pos = (ind % 10 == 0) ? 0 : 10 - (ind % 10);
				return (dato.substring(8).equals(Libs.convertirCadenaCeros(pos, 1)));
			} else {
				return (false);
			}
		} catch (Exception e) {
			return (false);
		}

	}

	// Valida un DNI
	private boolean validarDNI(String dato) {

		try {
			String sIni = dato.substring(0, 1);
			int iIni;
			if (sIni.compareTo("0") >= 0 && sIni.compareTo("9") <= 0) {
				while (dato.length() < 9) {
					dato = "0" + dato;
				}
				iIni = 1;
			} else {
				iIni = 2;
			}
			// With a leading digit, sCentro is the first eight characters. For K, L, M or X the
			// letter is skipped, and only the seven digits at positions 1 to 7 count.
			String sCentro = dato.substring(iIni - 1, 8);
			long lCentro = Long.parseLong(sCentro);
			// The digits must render back to exactly the same characters through
			// Libs.convertirCadenaCeros at this width, or the identifier is rejected.
			if (!sCentro.equals(Libs.convertirCadenaCeros(lCentro, 9 - iIni))) {
				return (false);
			} else {
				// sCentro modulo 23 picks the control letter, and pos is 1-based. Example:
				// 12345678 % 23 = 14, so pos is 15 and the letter is Z; "12345678Z" passes.
				int pos = (Integer.parseInt(sCentro) % 23) + 1;
				return ("TRWAGMYFPDXBNJZSQVHLCKE".substring(pos - 1, pos).equals(dato.substring(8)));
			}
		} catch (Exception e) {
			return (false);
		}

	}

	// Comprueba un NIF (incluye NIE)
	// Para DNI/NIE utiliza el algoritmo del modulo 23
	// Para las entidades utiliza el algoritmo del modulo 10
	public boolean validarNIF(String dato) {

		try {
			String ini = dato.substring(0, 1);
			// substring(8) throws for fewer than nine characters, and the catch turns that into
			// false.
			String fin = dato.substring(8);
			// First letters A-H and N accept either a digit or a letter A-J as control character.
			// P, Q and S accept only a letter. Digits and K, L, M, X go to the modulo 23 check.
			// Any other first character fails.
			if (ini.compareTo("A") >= 0 && ini.compareTo("H") <= 0 || ini.equals("N")) {
				if (fin.compareTo("0") >= 0 && fin.compareTo("9") <= 0) {
					return (validarCIFNumerico(dato));
				} else if (fin.compareTo("A") >= 0 && fin.compareTo("J") <= 0) {
					return (validarCIFAlfabetico(dato));
				} else {
					return (false);
				}
			} else if (ini.equals("P") || ini.equals("Q") || ini.equals("S")) {
				if (fin.compareTo("A") >= 0 && fin.compareTo("J") <= 0) {
					return (validarCIFAlfabetico(dato));
				} else {
					return (false);
				}
			} else if (ini.compareTo("0") >= 0 && ini.compareTo("9") <= 0 || ini.equals("K") || ini.equals("L") || ini.equals("M") || ini.equals("X")) {
				return (validarDNI(dato));
			} else {
				return (false);
			}
		} catch (Exception e) {
			return (false);
		}

	}

	// Comprueba que un dato sea un NIF
	protected void validarNIF(String dato, boolean obligatorio, boolean permitido, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 9, 6, "[0-9A-ZÑ]", idCampo, errores, erroresHashMap);

		// Valida que tenga un NIF válido
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("") && !validarNIF(miDato)) {
			// Format 6 allows up to nine characters, so shorter values get here and fail with
			// "03".
			guardarError(idCampo, 1, "03", "", errores, erroresHashMap);
		}

	}

	// Comprueba que el valor de un campo se corresponda con un identificador de
	// tipo de vía
	protected void validarTipoVia(String dato, boolean obligatorio, boolean permitido, HashMap<String, String> tiposViaHashMap, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();
		boolean encontrado = false;

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 2, 6, "[0-9A-ZÑ]", idCampo, errores, erroresHashMap);

		// Valida que exista el tipo Via
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			if (tiposViaHashMap.containsKey(miDato)) {
				encontrado = true;
			}
			if (!encontrado) {
				guardarError(idCampo, 1, "09", "", errores, erroresHashMap);
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con un identificador de
	// tipo de vía
	// Emite una advertencia si el campo no obligatorio no se consigna
	protected void validarTipoVia(String dato, boolean obligatorio, boolean mostrarAdvertencia, boolean permitido, HashMap<String, String> tiposViaHashMap, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();
		boolean encontrado = false;

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, mostrarAdvertencia, permitido, 2, 6, "[0-9A-ZÑ]", idCampo, errores, erroresHashMap);

		// Valida que exista el tipo Via
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			if (tiposViaHashMap.containsKey(miDato)) {
				encontrado = true;
			}
			if (!encontrado) {
				guardarError(idCampo, 1, "09", "", errores, erroresHashMap);
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con un identificador de
	// provincia
	protected void validarProvincia(String dato, boolean obligatorio, boolean mostrarAdvertencia, boolean permitido, List<Tabla> provincias, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();
		boolean encontrado = false;

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, mostrarAdvertencia, permitido, 2, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que exista la provincia
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			// The lookup depends on Tabla equality with an entry built from dato and an empty
			// second value.
			if (provincias.contains(new Tabla(dato, ""))) {
				encontrado = true;
			}
			if (!encontrado) {
				guardarError(idCampo, 1, "09", "", errores, erroresHashMap);
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con un identificador de
	// provincia
	protected void validarProvincia(String dato, boolean obligatorio, boolean permitido, List<Tabla> provincias, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();
		boolean encontrado = false;

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 2, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que exista la provincia
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			if (provincias.contains(new Tabla(dato, ""))) {
				encontrado = true;
			}
			if (!encontrado) {
				guardarError(idCampo, 1, "09", "", errores, erroresHashMap);
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con un identificador de
	// municipio
	// y lo haga con el de la provincia si ha sido informada
	// Emite una advertencia si el campo no obligatorio no se consigna
	// Para los municipios de las provincias 35 y 38 comprueba ademas que la
	// administración tributaria sea la correcta
	protected void validarMunicipio(String dato, boolean obligatorio, boolean mostrarAdvertencia, boolean permitido, HashMap<String, String> municipiosHashMap, HashMap<String, String> municipiosAdministracionesHashMap, String provincia, String administracion, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();
		boolean encontrado = false;

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, mostrarAdvertencia, permitido, 5, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que exista el municipio
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			if (municipiosHashMap.containsKey(miDato)) {
				encontrado = true;
			}
			if (!encontrado) {
				guardarError(idCampo, 1, "09", "", errores, erroresHashMap);
			}
			// Valida que sea congruente con la informacion de la provincia
			else if (!provincia.trim().equals("") && !miDato.substring(0, 2).equals(provincia)) {
				guardarError(idCampo, 1, "07", " (provincia)", errores, erroresHashMap);
			}
			// Valida que sea congruente con la informacion de la administración tributaria
			else if (!administracion.trim().equals("") && (dato.substring(0, 2).equals("35") || dato.substring(0, 2).equals("38"))) {
				encontrado = false;
				if ((municipiosAdministracionesHashMap.containsKey(miDato)) && municipiosAdministracionesHashMap.get(miDato).equals(administracion.trim())) {
					encontrado = true;
				}
				if (!encontrado) {
					guardarError(idCampo, 1, "07", " (Administración)", errores, erroresHashMap);
				}
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con un identificador de
	// municipio
	// y lo haga con el de la provincia si ha sido informada
	// Para los municipios de las provincias 35 y 38 comprueba ademas que la
	// administración tributaria sea la correcta
	protected void validarMunicipio(String dato, boolean obligatorio, boolean permitido, HashMap<String, String> municipiosHashMap, HashMap<String, String> municipiosAdministracionesHashMap, String provincia, String administracion, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();
		boolean encontrado = false;

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 5, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que exista el municipio
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			if (municipiosHashMap.containsKey(miDato)) {
				encontrado = true;
			}
			if (!encontrado) {
				guardarError(idCampo, 1, "09", "", errores, erroresHashMap);
			}
			// Valida que sea congruente con la informacion de la provincia
			else if (!provincia.trim().equals("") && !miDato.substring(0, 2).equals(provincia)) {
				guardarError(idCampo, 1, "07", " (provincia)", errores, erroresHashMap);
			}
			// Valida que sea congruente con la informacion de la administración tributaria
			else if (!administracion.trim().equals("") && (dato.substring(0, 2).equals("35") || dato.substring(0, 2).equals("38"))) {
				encontrado = false;
				if ((municipiosAdministracionesHashMap.containsKey(miDato)) && municipiosAdministracionesHashMap.get(miDato).equals(administracion.trim())) {
					encontrado = true;
				}
				if (!encontrado) {
					guardarError(idCampo, 1, "07", " (Administración)", errores, erroresHashMap);
				}
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con un código postal
	// y lo haga con el de la provincia si ha sido informada
	// Emite una advertencia si el campo no obligatorio no se consigna
	protected void validarCodigoPostal(String dato, boolean obligatorio, boolean mostrarAdvertencia, boolean permitido, String provincia, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, mostrarAdvertencia, permitido, 5, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que sea congruente con la provincia
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			// When a province is given, the postal code's first two digits must equal it. Example:
			// provincia "35" accepts "35001".
			if (!provincia.trim().equals("") && !dato.substring(0, 2).equals(provincia)) {
				guardarError(idCampo, 1, "07", " (provincia)", errores, erroresHashMap);
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con un código postal
	// y lo haga con el de la provincia si ha sido informada
	protected void validarCodigoPostal(String dato, boolean obligatorio, boolean permitido, String provincia, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 5, 2, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que sea congruente con la provincia
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("")) {
			if (!provincia.trim().equals("") && !dato.substring(0, 2).equals(provincia)) {
				guardarError(idCampo, 1, "07", " (provincia)", errores, erroresHashMap);
			}
		}

	}

	// Comprueba que el valor de un campo se corresponda con una fecha
	// y sea congruente con el ejercicio declarado
	protected void validarFecha(String dato, boolean obligatorio, boolean permitido, String ejercicio, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, 8, 7, "[0-9]", idCampo, errores, erroresHashMap);

		// Valida que sea congruente con el ejercicio declarado
		if (!existeError(idCampo, erroresHashMap) && !miDato.equals("") && !(Integer.parseInt(miDato) == 0)) {
			// The eight-character date is compared as text with the year. Example: "20231231"
			// sorts before "2024" and is rejected, while any "2024mmdd" sorts after "2024" and
			// passes. An all-zero date skips this check.
			if (miDato.compareTo(ejercicio) < 0) {
				guardarError(idCampo, 1, "03", " (anterior al ejercicio declarado)", errores, erroresHashMap);
			}
		}

	}

	// Comprueba que un dato presente el formato de un numero
	protected void validarCampoNumerico(String dato, boolean obligatorio, boolean permitido, int longitud, int formato, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarNumerico(dato, obligatorio, permitido, longitud, formato, idCampo, errores, erroresHashMap);

	}

	// Comprueba que un dato presente el formato de un numero
	// y este entre los rangos permitidos
	protected void validarCampoNumerico(String dato, boolean obligatorio, boolean permitido, int longitud, int formato, double minValor, double maxValor, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarNumerico(dato, obligatorio, permitido, longitud, formato, minValor, maxValor, idCampo, errores, erroresHashMap);

	}

	// Comprueba que un dato presente el formato de un numero
	// y tome el valor previsto
	protected void validarCampoNumerico(String dato, boolean obligatorio, boolean permitido, int longitud, int formato, double valorEsperado, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarNumerico(dato, obligatorio, permitido, longitud, formato, valorEsperado, idCampo, errores, erroresHashMap);

	}

	// Comprueba que un dato corresponda con una cadena alfanumerica
	// Permite la no consignación del campo con advertencia
	protected void validarCampoAlfanumerico(String dato, boolean obligatorio, boolean mostrarAdvertencia, boolean permitido, int longitud, int formato, String carPermitidos, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, mostrarAdvertencia, permitido, longitud, formato, carPermitidos, idCampo, errores, erroresHashMap);

	}

	// Comprueba que un dato corresponda con una cadena alfanumerica
	protected void validarCampoAlfanumerico(String dato, boolean obligatorio, boolean permitido, int longitud, int formato, String carPermitidos, String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		String miDato = dato.trim();

		// Borra posibles errores previamente detectados
		borrarErrores(idCampo, errores, erroresHashMap);

		// Valida el formato
		validarAlfanumerico(miDato, obligatorio, permitido, longitud, formato, carPermitidos, idCampo, errores, erroresHashMap);

	}

	// Verifica si existe un error anterior en el campo
	protected boolean existeError(String idCampo, HashMap<String, Err> erroresHashMap) {

		// Warnings with tipo 0 count too, since guardarError puts every entry in the map.
		if (erroresHashMap.containsKey(idCampo)) {
			return (true);
		}
		return (false);

	}

	// Devuelve el nombre del campo
	protected String nombreCampo(String idCampo, int subpagina, int linea) {

		// Cada elemento se corresponde con los datos de un campo
		if (idCampo.equals("90000000100000000")) {
			return ("Lista de parámetros de entrada");
		}
		if (idCampo.equals("90000000200000000")) {
			return ("Fichero de entrada principal");
		}
		if (idCampo.equals("90000000300000000")) {
			return ("Fichero de entrada adicional");
		}
		if (idCampo.equals("90000000400000000")) {
			return ("Fichero de control");
		}
		if (idCampo.equals("90000000500000000")) {
			return ("Fichero de errores");
		}
		if (idCampo.equals("90000010100000000")) {
			return ("Fichero de datos");
		}
		if (idCampo.equals("90000020100000000")) {
			return ("Generación de impresos");
		}

		// Unknown identifiers give an empty name, leaving only the error text in the description.
		return ("");

	}

	// Borra errores anteriores en el array de errores y el
	// HashMap del control de los existentes
	public void borrarErrores(String idCampo, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		Err miError;

		// Puede existir el campo pero no el error
		if (erroresHashMap.containsKey(idCampo)) {
			// List.remove drops the first element equal to the Err held in the map. Without a map
			// entry the list is left untouched.
			miError = erroresHashMap.get(idCampo);
			errores.remove(miError);
			erroresHashMap.remove(idCampo);
		}

	}

	// Devuelve el texto del tipo de error
	public String textoError(String codError) {

		if (codError.equals("00")) {
			return (" - obligatorio");
		}
		if (codError.equals("01")) {
			return (" - formato incorrecto");
		}
		if (codError.equals("02")) {
			return (" - longitud incorreta");
		}
		if (codError.equals("03")) {
			return (" - erróneo");
		}
		if (codError.equals("04")) {
			return (" - fuera de rango");
		}
		if (codError.equals("05")) {
			return (" - contiene caracteres no admitidos");
		}
		if (codError.equals("06")) {
			return (" - no admite valores negativos");
		}
		if (codError.equals("07")) {
			return (" - incoherente con otro campo");
		}
		if (codError.equals("08")) {
			return (" - no permitido");
		}
		if (codError.equals("09")) {
			return (" - inexistente");
		}
		if (codError.equals("10")) {
			return (" - fichero vacío");
		}
		if (codError.equals("11")) {
			return (" - estructura de registro incorrecta");
		}
		if (codError.equals("12")) {
			return (" - error accediendo al fichero");
		}
		if (codError.equals("13")) {
			return (" - nombre de fichero duplicado");
		}
		if (codError.equals("14")) {
			return (" - número de parámetros incorrecto");
		}
		if (codError.equals("15")) {
			return (" - error generando el documento en pdf");
		}
		if (codError.equals("16")) {
			return (" - no se ha consignado el campo");
		}
		// Unknown codes give an empty text.
		return ("");

	}

	// Guarda el error generado en el arrayList y el HashMap.
	// Tengase en cuenta que el HashMap se utiliza para controlar que no se generar
	// mas de un error por campo, a fin de evitar errores de formato posteriores por
	// un error inicial
	public void guardarError(String idCampo, int tipError, String codError, String detError, List<Err> errores, HashMap<String, Err> erroresHashMap) {

		Err miError = new Err();

		String miIdCampo;
		int subpagina, linea;

		// La subpaginas van de 000 a 999 y poseen longitud de 3
		if (!idCampo.substring(2, 5).equals("000")) {
			miIdCampo = idCampo.substring(0, 2) + "PPP" + idCampo.substring(5);
			subpagina = Integer.parseInt(idCampo.substring(2, 5));
		} else {
			miIdCampo = idCampo;
			subpagina = 0;
		}

		// Los numeros de linea van de 000000 a 999999 y poseen longitud de 6
		if (!idCampo.substring(9, 15).equals("000000")) {
			miIdCampo = miIdCampo.substring(0, 9) + "LLLLLL" + idCampo.substring(15);
			linea = Integer.parseInt(idCampo.substring(9, 15));
		} else {
			linea = 0;
		}

		miError.setTipo(tipError);
		// The stored code is idCampo followed by the two-digit error code.
		miError.setCodigo(idCampo + codError);
		miError.setDescripcion(nombreCampo(miIdCampo, subpagina, linea) + textoError(codError) + detError);
		errores.add(miError);
		// put replaces any earlier entry for idCampo while the list keeps both. For that reason
		// the validators check existeError before recording a second entry for the same field.
		erroresHashMap.put(idCampo, miError);

	}

}
