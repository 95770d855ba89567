/*
 * Static helpers for the program's fixed-width digit strings. They parse amounts with two implied
 * decimals, pad or zero-fill to a width, compute parity and modulo-7 check digits, and look up
 * entries in code/description tables. They also convert between plain digit strings and dotted,
 * comma-decimal display text, and reorder dates and epigraph codes. The class keeps no state, and
 * some helpers build on others: convertirAEuros on valorImporte, generarJustificante on
 * convertirCadenaCeros, devolverNumericoMixto on completarCadena. Several formatters catch any
 * exception and return their input, so malformed text passes through unformatted.
 */
package org.bravanor.grecaext.modelo415;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class Libs {

	public Libs(){
	}

	/**
	 * Reads the last two characters as cents, so "12345" gives 123 + 45/100 = 123.45. An empty
	 * string gives 0, and a one-character string throws because the first substring would end at
	 * -1.
	 */
	public static final double valorImporte(String numero){
		double valor = 0;
		if (!numero.equals("")){
			valor = Double.parseDouble(numero.substring(0,numero.length()-2));
			valor+= Double.parseDouble(numero.substring(numero.length()-2))/100D;
		}

		return valor;
	}

	/**
	 * Always returns exactly longitud characters: longer text is cut on the right and shorter text
	 * gets trailing spaces, so ("ab", 4) gives "ab  ".
	 */
	public static final String completarCadena(String cadena, int longitud){
		String miCadena = cadena;

		if (miCadena.length() > longitud){
			miCadena = miCadena.substring(0,longitud);
		}

		while (miCadena.length() < longitud){
			miCadena = miCadena+" ";
		}

		return miCadena;
	}

	/**
	 * Left-pads with zeros, so (7, 3) gives "007"; a number with more digits keeps its leftmost
	 * ones, so (12345, 3) gives "123".
	 */
	public static final String convertirCadenaCeros(long valor, int longitud){
		String miCadena = String.format("%1$3s",valor).trim();

		if (miCadena.length() > longitud){
			miCadena = miCadena.substring(0,longitud);
		}

		while (miCadena.length() < longitud){
			miCadena = "0"+miCadena;
		}

		return miCadena;
	}

	/**
	 * Keeps characters 0-1, 5-8 and 15 onward of nombre, putting subpagina where 2-4 were and
	 * linea where 9-14 were; nombre needs at least 15 characters or substring throws.
	 */
	public static final String componerNombreCampo(String nombre, String subpagina, String linea){
		return nombre.substring(0,2) + subpagina + nombre.substring(5,9) + linea + nombre.substring(15);
	}

	/**
	 * Sums the digits and returns "0" for an even sum and "1" for an odd one: "123" sums to 6 and
	 * gives "0". A non-digit throws NumberFormatException, and empty input gives "0".
	 */
	public static final String calcularDigitoParidad(String cadena){
		int valor = 0;
		for(int i = 0; i < cadena.length(); i++){
			valor += Integer.parseInt(cadena.substring(i, i+1));
		}
		if(valor % 2 == 0){
			return "0";
		}else{
			return "1";
		}
	}
	/**
	 * Prefix match on the trimmed description. Returns the first match's trimmed code, or "" when
	 * none matches; a trimmed description shorter than descripcion throws.
	 */
	public static final String obtenerCodigoTabla(String descripcion, List<Tabla>tabla){
		Tabla regTabla = null;
		Iterator<Tabla> iteradorTabla = tabla.iterator();
		while (iteradorTabla.hasNext()){
			regTabla = iteradorTabla.next();
			if (regTabla.getDescripcion().trim().substring(0,descripcion.length()).equals(descripcion)){
				return regTabla.getCodigo().trim();
			}
		}

		return "";
	}

	/**
	 * Same search with the roles swapped: the first trimmed code starting with codigo yields its
	 * trimmed description.
	 */
	public static final String obtenerDescripcionTabla(String codigo, List<Tabla>tabla){
		Tabla regTabla = null;
		Iterator<Tabla> iteradorTabla = tabla.iterator();
		while (iteradorTabla.hasNext()){
			regTabla = iteradorTabla.next();
			if (regTabla.getCodigo().trim().substring(0,codigo.length()).equals(codigo)){
				return regTabla.getDescripcion().trim();
			}
		}

		return "";
	}
	public static final String obtenerDescripcionTabla(String codigo, HashMap<String, String>tablaHashMap){
		if(tablaHashMap.containsKey(codigo)){
			return tablaHashMap.get(codigo);
		}else{
			return "";
		}
	}
	/**
	 * Divides the valorImporte amount by 166.386 and returns whole cents, zero-filled to 14 digits
	 * when signo is true and to 15 otherwise. For example, "100000" is 1000.00, which gives about
	 * 6.0101 and then "00000000000601".
	 */
	public static final String convertirAEuros(String importe, boolean signo){
		String importeEuros = "";
        double importeEntero = valorImporte(importe)/166.386D;
		int cent;
		int euros;
		// The last digit of the value times 1000 decides rounding: above 4, one cent is added
		// before truncating. For 6.0157 that digit comes from 6015, so the result is 602 cents;
		// for 6.0101 it comes from 6010, so the result stays 601.
		String carRedondeo = String.format("%1$3s", (int) (importeEntero*1000D)).trim();
		carRedondeo = carRedondeo.substring(carRedondeo.length()-1);
		if (carRedondeo.compareTo("4") > 0) {
			cent = (int) (importeEntero*100D+1D);
		}
		else {
			cent = (int) (importeEntero*100D);
		}
		importeEuros = String.format("%1$3s", cent).trim();
		while (importeEuros.length() != (signo ? 14:15)) importeEuros = "0" + importeEuros;

		return importeEuros;
	}

	/**
	 * Turns digits with decimales implied decimals into display text, with a comma before the
	 * decimals and optional dots between thousands. For example, ("-123456789", 2, true) gives
	 * "-1.234.567,89", and blank input comes back as "".
	 */
	public static final String formatearNumero(String numero, int decimales, boolean separadoresDeMil){
		String signo = "";
		String parteEntera = "";
		String parteDecimal = "";
		String numeroSeparadores = "";

		try{
			numero = numero.trim();
			if (numero.length() != 0){
				// The result is discarded; this only makes non-numeric text throw into the catch.
				Double.parseDouble(numero);

				if (numero.substring(0,1).equals("-")){
					signo = "-";
					numero = numero.substring(1);
				}

				if (decimales > 0) {
					parteEntera = numero.substring(0,numero.length() - decimales);
					parteDecimal = numero.substring(numero.length() - decimales);
				} else {
					parteEntera = numero;
				}
	
				// Strips leading zeros but never the last character. A lone "0" is kept before
				// decimals ("0,45") and emptied when there are none.
				while (parteEntera.substring(0,1).equals("0")) {
					if (parteEntera.length() > 1) {
						parteEntera = parteEntera.substring(1);
					} else {
						if (decimales == 0) {
							parteEntera = "";
						}
						break;
					}
				}
				
				if (separadoresDeMil){
					for (int i = parteEntera.length() - 1; i >= 0; i--){
						// A dot follows each digit whose 0-based position from the right is a
						// nonzero multiple of 3, so "1234567" becomes "1.234.567".
						if ((parteEntera.length() - i - 1)  % 3 == 0 && i != parteEntera.length() - 1) {
							numeroSeparadores = parteEntera.substring(i, i+1) + "."+numeroSeparadores;
						}else{
							numeroSeparadores = parteEntera.substring(i, i+1)+numeroSeparadores;
						}
					}
				}else{
					numeroSeparadores = parteEntera;
				}

				if (decimales > 0){
					numero = numeroSeparadores+","+parteDecimal;
				}else{
					numero = numeroSeparadores;
				}

				if (signo.length() != 0){
					numero = signo+numero; 
				}
			}
		}catch (Exception e){
			// Returns numero as it stood at the failure: trimmed, and already without its minus
			// sign if the sign had been split off.
			return numero;
		}

		return numero;
	}

	/**
	 * Reverses formatearNumero into fixed-width digits. Dots are dropped, the text after the first
	 * comma is the decimal part, the integer part is zero-filled on the left to enteros, and the
	 * decimals are cut or right-padded to decimales. formato 0 and 4 give the sign slot ("-" or a
	 * space) plus the integer part, 1 and 5 add the decimals, and 2 and 3 are the same without the
	 * sign. For example, ("-1.234,5", 6, 2, 1) gives "-00123450".
	 */
	public static final String deformatearNumero(String numero, int enteros, int decimales, int formato){
		String signo = "";
		String parteEntera = "";
		String parteDecimal = "";

		try{
			numero = numero.trim();
			if (numero.length() != 0){
			
				if (numero.substring(0,1).equals("-")){
					signo = "-";
				} else {
					signo= " ";
				}

                int jIni = 0;
                if(signo.equals("-")){
                    jIni = 1;
                }
				for (int i=jIni; i < numero.length(); i++){
					if (!numero.substring(i,i+1).equals(".") && !numero.substring(i,i+1).equals(",")){
						parteEntera += numero.substring(i,i+1);
					}else{
						if (numero.substring(i,i+1).equals(",")){
							parteDecimal = numero.substring(i+1);
							break;
						}
					}
				}
				
				// Non-numeric text throws here and comes back trimmed; with decimales 0 the
				// decimal part is not checked.
				Double.parseDouble(parteEntera + ((decimales > 0) ? "." + parteDecimal : ""));

				
			} else {
				signo= " ";
			}

			// Only pads; an integer part longer than enteros is kept whole.
			while (parteEntera.length() < enteros){
				parteEntera =  "0"+parteEntera;
			}

			if (parteDecimal.length() > decimales){
				parteDecimal = parteDecimal.substring(0, decimales);
			} else if (parteDecimal.length() < decimales) {
				while (parteDecimal.length() < decimales) {
					parteDecimal = parteDecimal + "0";
				}
			}

			switch(formato){
				case 0:
				case 4:
					numero = signo + parteEntera;
					break;
				case 1:
				case 5:
					numero = signo + parteEntera+parteDecimal;
					break;
				case 2:
					numero = parteEntera;
					break;
				case 3:
					numero = parteEntera+parteDecimal;
					break;
			}
		}catch (Exception e){
			return numero;
		}

		return numero;
	}

	/**
	 * Replaces fichero with temporal: deletes fichero, then renames temporal to its name, or
	 * copies it there when the rename fails (for example across file systems).
	 * 
	 * @return false when the delete fails or neither the rename nor the copy succeeds
	 */
	public static boolean sustituirFichero(File temporal, File fichero){
		// delete() also returns false for a missing fichero, so a missing target ends the method
		// before temporal is touched.
		if (!fichero.delete()) {
			return false;
		}
		if (temporal.renameTo(fichero)) {
			return true;
		}
		try {
			Files.copy(temporal.toPath(), fichero.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Any os.name that does not contain WINDOWS, compared case-insensitively, maps to SO_LINUX.
	 */
	public static int obtenerSistemaOperativo(){
		Properties props = System.getProperties();
		String so = ((String)props.get("os.name")).toUpperCase();


		if (so.contains("WINDOWS")){
			return Constantes.SO_WINDOWS;
		}else{
			return Constantes.SO_LINUX;
		}
	}
	/**
	 * Concatenates NUM_MODELO, EJER_VERSION from its fourth character, a literal 6, seven random
	 * digits and a check digit; the whole prefix must be digits and fit in a long.
	 */
	public static String generarJustificante(){
		String justificante = Constantes.NUM_MODELO;

		justificante += Constantes.EJER_VERSION.substring(3);

		justificante += "6";
		
		Random rnd = new Random(); 
		int secuencial = rnd.nextInt();
		secuencial = secuencial < 0 ? -secuencial:secuencial;
		// Keeps the last seven digits, so 123456789 becomes 3456789; shorter values are
		// zero-filled by convertirCadenaCeros.
		if (secuencial > 9999999) secuencial = secuencial % 10000000;
		justificante += convertirCadenaCeros(secuencial,7);

		// Computes the prefix modulo 7, and the check digit is 7 minus that remainder. A remainder
		// of 3 gives 4, and a remainder of 0 stays 0.
		long digCtrl = Long.parseLong(justificante) - (Long.parseLong(justificante)/7L)*7L;
		if (digCtrl != 0L) digCtrl = Byte.parseByte("7") - digCtrl;
		justificante += convertirCadenaCeros(digCtrl,1);

		return justificante;
	}

	/**
	 * Same construction as the no-argument overload; ejerVersion needs at least three characters.
	 */
	public static String generarJustificante(String numModelo, String ejerVersion){
		String justificante = numModelo;

		justificante += ejerVersion.substring(3);

		justificante += "6";

		Random rnd = new Random();
		int secuencial = rnd.nextInt();
		secuencial = secuencial < 0 ? -secuencial:secuencial;
		if (secuencial > 9999999) secuencial = secuencial % 10000000;
		justificante += convertirCadenaCeros(secuencial,7);

		long digCtrl = Long.parseLong(justificante) - (Long.parseLong(justificante)/7L)*7L;
		if (digCtrl != 0L) digCtrl = Byte.parseByte("7") - digCtrl;
		justificante += convertirCadenaCeros(digCtrl,1);

		return justificante;
	}
	/**
	 * Five characters become first.trimmed middle three.last, so "12345" gives "1.234.5". Two to
	 * four characters become first.rest, so "123" gives "1.23". One character or more than five
	 * pass unchanged, and "" returns through the catch.
	 */
	public static String formatearEpigrafe(String epigrafe){
		if (epigrafe.length() <= 5){
			try{
				if (epigrafe.length() == 5){
					return epigrafe.substring(0,1)+"."+epigrafe.substring(1,4).trim()+"."+epigrafe.substring(4);
				}else{
					if (epigrafe.length() == 1){
						return epigrafe;
					}else{
						return epigrafe.substring(0,1)+"."+epigrafe.substring(1);
					}
				}
			}catch (Exception e){
				return epigrafe;
			}
		}else{
			return epigrafe;
		}
	}
	/**
	 * Drops every dot and keeps all other characters in order: "1.234.5" gives "12345".
	 */
	public static String deformatearEpigrafe(String epigrafe){
		String epigrafeDeformateado = "";

		for (int i = 0; i < epigrafe.length(); i++){
			if (i < epigrafe.length() - 1 && !epigrafe.substring(i,i+1).equals(".")){
				epigrafeDeformateado += epigrafe.substring(i,i+1);
			}else{
				if (i == epigrafe.length() - 1 && !epigrafe.substring(i).equals(".")){
					epigrafeDeformateado += epigrafe.substring(i);
				}
			}
		}

		return epigrafeDeformateado;
	}

	/**
	 * Reorders characters 0-3, 4-5 and 6 onward as 6-onward/4-5/0-3; text shorter than six
	 * characters comes back unchanged.
	 */
	public static String formatearFecha(String fecha){
		try {
			return fecha.substring(6) + "/" + fecha.substring(4,6) + "/" + fecha.substring(0,4);
		} catch(Exception e) {
			return fecha;
		}
	}

	/**
	 * Joins characters 6 onward, 3-4 and 0-1 with no separator, undoing formatearFecha.
	 */
	public static String deformatearFecha(String fecha){
		try {
			return fecha.substring(6) + fecha.substring(3,5) + fecha.substring(0,2);
		} catch(Exception e) {
			return fecha;
		}
	}

	/**
	 * For example, "000" with longitud 3 is numerically zero and exactly that long, so it becomes
	 * three spaces. Any other value, or a non-numeric one, comes back unchanged.
	 */
	public static String devolverNumericoMixto(String numero, int longitud){
		try{
			if (Long.parseLong(numero.trim()) == 0 && numero.trim().length() == longitud) {
				return Libs.completarCadena("", longitud);
			} else {
				return numero;
			}
		}catch (Exception e){
			return numero;
		}
	}

}
