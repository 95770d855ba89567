package org.bravanor.lib.utils;

import org.apache.commons.lang.StringUtils;

public class ValidarNIFCIF {

	// ---------------------------------------------------------------------------------------------------------------
	// NIF ----------------------------------------------------------------------------------------------------------

	// validación -----------------------------------------------------------------------------------------------------

	static public boolean isCorrectoNif(String nif) {

		// Check letters indexed by the number modulo 23. For example, 12345678 % 23 = 14 selects
		// 'Z', so "12345678Z" is valid.
		String letras = "TRWAGMYFPDXBNJZSQVHLCKE";
		int indicenif = 0;
		Integer num = 0;
		// dígitos + letra
		if (!nif.matches("^[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")) {
			// letra + dígitos + letra (tarjeta residente)
			if (!nif.matches("^[KLXYZ][0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")) {
				return false;
			}
		}

		// comprobación de nif de particulares (tarjeta de identidad)
		if (nif.matches("^[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")) {
			// Left-pads with zeros to 9 characters so that positions 0-7 hold the number and
			// position 8 holds the letter. For example, "1234567L" becomes "01234567L".
			while (nif.length() < 9) {
				nif = "0" + nif;
			}
			indicenif = Integer.parseInt((StringUtils.substring(nif, 0, 8))) % 23;
		} else { // comprobación de nif de extranjeros (tarjeta de residencia)
			// The leading K, L or X is skipped and only positions 1-7 are parsed, so those three
			// prefixes give the same letter; a leading Y or Z stands for the digit 1 or 2. This
			// form is not padded, so position 8 is the check letter only for 9-character input.
			if (nif.length() < 9) {
				return false;
			}
			String numero = StringUtils.substring(nif, 1, 8);
			int prefijo = "XYZ".indexOf(nif.charAt(0));
			if (prefijo > 0) {
				numero = prefijo + numero;
			}
			indicenif = Integer.parseInt(numero) % 23;
		}

		String l = StringUtils.substring(nif, 8, 9);
		String ll = StringUtils.substring(letras, indicenif, indicenif + 1);
		if (!l.equals(ll)) {
			return false;
		}
		return true;
	}

	// CIF -----------------------------------------------------------------------------------------------------------

	static public boolean isCorrectoCif(String cif) {

		String letrasCif = "ABCDEFGHIJ";
		// interpretación de una cadena
		if (cif.length() != 9) {
			return false;
		}
		// Positions 1-7 must be digits. The first character is not checked.
		String cif_sin = StringUtils.substring(cif, 1, 8); //sacar las 7 cifras centrales de la cadena
		if (!StringUtils.isNumeric(cif_sin)) {
			return false;
		}

		String temp = "";
		Integer pares = 0;
		Integer impares = 0;

		//Sumamos las cifras pares
		for (int i = 0; i < 3; i++) {
			// Adds the digits at positions 1, 3 and 5 of the central block.
			pares += Integer.parseInt(StringUtils.substring(cif_sin, i * 2 + 1, (i + 1) * 2));
		}
		//Sumamos las cifras impares
		for (int i = 0; i < 4; i++) {
			// Digits at even positions of the central block are doubled and their digits added.
			// For example, 7 becomes 14, which adds 1 + 4 = 5.
			temp = Integer.parseInt(StringUtils.substring(cif_sin, i * 2, i * 2 + 1)) * 2 + "";
			if (temp.length() > 1) {
				impares += Integer.parseInt(StringUtils.substring(temp, 0, 1))
						+ Integer.parseInt(StringUtils.substring(temp, 1, 2));
			} else {
				impares += Integer.parseInt(StringUtils.substring(temp, 0, 1));
			}
		}
		// Control is (10 - sum % 10) with 10 mapped to 0. A sum of 23 gives 7, and a sum of 30
		// gives 0.
		Integer ctrol = (pares + impares) % 10;
		ctrol = 10 - ctrol;
		if (ctrol == 10) {
			ctrol = 0;
		}

		//comprobación de los digitos de control
		Character letraCtrl = StringUtils.substring(cif, 8, 9).toCharArray()[0];
		if ((letraCtrl >= '0') && (letraCtrl <= '9')) {
			if (letraCtrl.toString().equals(ctrol.toString())) {
				return true;
			} else {
				return false;
			}
		} else {
			if (ctrol == 0) {
				// Control 0 is the tenth letter; controls 1-9 map to letters 1-9 through ctrol -
				// 1.
				if (letraCtrl == StringUtils.substring(letrasCif, 9, 10).toCharArray()[0]) {
					return true;
				} else {
					return false;
				}
			} else {
				if (letraCtrl == StringUtils.substring(letrasCif, ctrol - 1, ctrol).toCharArray()[0]) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

}
