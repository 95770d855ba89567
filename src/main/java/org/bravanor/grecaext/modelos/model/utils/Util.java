/*
 * Static helpers for comparing dates and amounts, converting numbers to and from zero-padded digit
 * strings with implied decimals, checking and de-accenting alphanumeric text, and rounding to two
 * decimals. numCerosIzqu drops the locale's separators, and sinNumCerosIzqu puts a decimal point
 * back before formatting. Both use default-locale number formats.
 */
package org.bravanor.grecaext.modelos.model.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class Util {

	/**
	 * Created on first use by getDf and shared by every later call to redondea.
	 */
	private static DecimalFormat df = null;

	/* Comparación de fechas */
	public static boolean equal(Date oldDate, Date newDate) {
		if ((oldDate == null && newDate == null) || (oldDate != null && newDate != null &&
				(oldDate.getTime() == newDate.getTime()))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**Compara sin signo. Toma dos decimales
	 * @param n1
	 * @param n2
	 * @return 
	 * si:
	 * <ul>
	 * <li>
	 * ambos argumentos distintos a null
	 * </li>
	 * <li>
	 * signo de ambos igual
	 * </li>
	 * <li>
	 * valor absoluto de diferencia inferior a 0.01
	 * </li>
	 * </ul>
	 * en otro caso false
	 */
	public static boolean isIgual(Number n1, Number n2){
		if(n1==null || n2==null){
			return false;
		}
		// Zero counts as non-negative, so 0 and -0.001 never compare equal even though they differ
		// by less than 0.01.
		if((n1.doubleValue()>=0 && n2.doubleValue()>=0)|| (n1.doubleValue()<0 && n2.doubleValue()<0)){
			/*comprueba el mismo signo*/
		}
		else{
			return false;
		}
		// Compares absolute values. For example, 10.004 against 10.0 gives 0.004 and returns true,
		// while 10.02 against 10.0 gives 0.02 and returns false.
		if(Math.abs(Math.abs(n1.doubleValue()) -Math.abs(n2.doubleValue()))<0.0099999999){
			return true;
		}
		return false;
	}
	
	public static String numConCeros(String cadena) throws ParseException {
		// Null or non-numeric text throws NumberFormatException. For example, "0007" becomes "7"
		// and "000" becomes "".
		long n=Long.parseLong(StringUtils.trim(cadena));
		if(n==0){
			return "";
		}
		return Long.toString(n);
	}

	public static String numCerosIzqu(Number numero, int tamMaximo, boolean signo, int nDecimales) throws ParseException {
		String cadena = "";
		NumberFormat numAux = null;

		// Both '.' and ',' are removed afterwards, leaving digits with implied decimals. With a
		// ',' grouping locale and 2 decimals, 1234.5 gives "1,234.50", which becomes "123450".
		numAux = NumberFormat.getNumberInstance();		
		numAux.setMaximumFractionDigits(nDecimales);
		numAux.setMinimumFractionDigits(nDecimales);

		cadena += numAux.format(numero);
		cadena = Util.replaceAll(cadena, ".", "" );
		cadena = Util.replaceAll(cadena, ",", "" );
		// With tamMaximo 8, "123450" becomes "00123450", or " 0123450" when signo is true.
		// "-12345" becomes "-0012345". A string of exactly tamMaximo characters is returned
		// without a leading space.
		if (cadena.length() <= tamMaximo - 1) {
			if (cadena.indexOf("-") == -1) {
				if (signo) {
					cadena = " "+StringUtils.repeat("0", tamMaximo - 1 - cadena.length()) + cadena;
				} else {
					cadena = (StringUtils.repeat("0", tamMaximo - cadena.length())) + cadena;
				}
			} else {
				cadena = "-" + (StringUtils.repeat("0", tamMaximo - cadena.length())) + cadena.substring(1);
			}
		} else if(cadena.length() > tamMaximo) {
			return "";
		}

		return cadena;
	}

	/**
	 * Empty, blank or "0" input returns "". Null input fails at trim.
	 */
	public static String sinNumCerosIzqu(String cadena, int nDecimales) throws ParseException {
		String cad = "";
		NumberFormat numAux = null;

		if (!cadena.trim().equals("") && !cadena.trim().equals("0")) {
			numAux = NumberFormat.getNumberInstance();		
			numAux.setMaximumFractionDigits(nDecimales);
			numAux.setMinimumFractionDigits(nDecimales);

			// The last nDecimales digits become the fraction. With 2 decimals, "123450" is read as
			// 1234.50 and "5" as 0.05, then formatted in the default locale.
			if (nDecimales > 0) {
				if (cadena.length() > nDecimales) {
					cad = numAux.format(Double.parseDouble(cadena.substring(0, cadena.length() - nDecimales) +
							"." + cadena.substring(cadena.length() - nDecimales)));
				} else if (cadena.length() == nDecimales) {
					cad = numAux.format(Double.parseDouble("0." + cadena.substring(cadena.length() - nDecimales)));
				} else {
					cad = numAux.format(Double.parseDouble("0." + StringUtils.repeat("0", nDecimales - cadena.length()) + cadena));
				}
			} else {
				// With no decimals, Integer.parseInt drops leading zeros, so "0042" becomes "42".
				cad += Integer.parseInt(cadena);
			}

			return cad;
		}

		return "";
	}

	public static String replaceAll(String cadena, String aReemplazar, String reemplazo) throws ParseException{
		// Matches the pattern literally, not as a regular expression, which is why "." works as an
		// argument. Replacing from the last match backwards keeps the earlier positions in ret
		// valid when the replacement has a different length.
		int id = cadena.lastIndexOf(aReemplazar);
		if (id != -1) {
			StringBuffer ret = new StringBuffer(cadena);
			ret.replace(id, id + aReemplazar.length(), reemplazo);
			while ((id = cadena.lastIndexOf(aReemplazar, id -1)) != -1) { 
				ret.replace(id, id + aReemplazar.length(), reemplazo);
			}
			cadena = ret.toString();
			return cadena;
		} else {
			return cadena;
		}
	}

	public static String numConBlancos(String cadena, boolean eliminarCeros) throws ParseException {
		// Blank input or a zero value gives "". Otherwise eliminarCeros chooses between "7" and
		// the original "0007".
		if(StringUtils.isNotBlank(cadena)){
			long n=Long.parseLong(StringUtils.trim(cadena));
			if(n==0){
				return "";
			}
			if(eliminarCeros){
				return Long.toString(n);
			}else{
				return cadena;
			}
		}else{
			return ("");
		}
	}


	public static String convierteAlfanumericos(String str) throws ParseException{
		return convierteAlfanumericos(str, false);
	}
	
	/**
	 * @param convertirMayus true si se desea convertir las letras de la cadena 
	 * pasada a mayúsculas y eliminar acentos
	 * @param str Cadena de entrada
	 * @param correoElectronico true si es un correo electrónico
	 * @return
	 * @throws ParseException si se encuentran caracteres que no sean
	 *  	Se permiten los caracteres A-ZÑ0-9() ,_.- (y @ en caso de correo electrónico)
	 */
	public static String convierteAlfanumericos(boolean convertirMayus, String str, boolean correoElectronico) throws ParseException{
		// This list is placed inside a regex character class, so "A-Z" is a range and the trailing
		// "-" is literal. Lowercase letters are allowed only on the branch that keeps case.
		String caracteresPermitidos="A-ZÑ0-9() ,_.-";
		if(correoElectronico){
			caracteresPermitidos="@"+caracteresPermitidos;
		}		
		if(StringUtils.isBlank(str)){
			// Returns null for null input and "" for whitespace-only input.
			return StringUtils.trim(str);
		}
		String resu=null;
		if (convertirMayus) {
			// Upper-casing first turns lowercase accented letters into uppercase ones before they
			// are mapped. Ñ is kept, and letters such as Ç stay and later fail validation.
			resu = str.trim().toUpperCase()
							.replaceAll("Á", "A")
							.replaceAll("É", "E")
							.replaceAll("Í", "I")
							.replaceAll("Ó", "O")
							.replaceAll("Ú", "U")
							.replaceAll("Ä", "A")
							.replaceAll("Ë", "E") 
							.replaceAll("Ï", "I") 
							.replaceAll("Ö", "O")
							.replaceAll("Ü", "U") 
							.replaceAll("À", "A")
							.replaceAll("È", "E")
							.replaceAll("Ì", "I")
							.replaceAll("Ò", "O")
							.replaceAll("Ù", "U")
							.replaceAll("Â", "A")
							.replaceAll("Ê", "E")
							.replaceAll("Î", "I")
							.replaceAll("Ô", "O")
							.replaceAll("Û", "U");
		} else {
			resu = str.trim()
							.replaceAll("Á", "A")
							.replaceAll("á", "a")
							.replaceAll("É", "E")
							.replaceAll("é", "e")
							.replaceAll("Í", "I")
							.replaceAll("í", "i")
							.replaceAll("Ó", "O")
							.replaceAll("ó", "o")
							.replaceAll("Ú", "U")
							.replaceAll("ú", "u")
							.replaceAll("Ä", "A")
							.replaceAll("ä", "a")
							.replaceAll("Ë", "E")
							.replaceAll("ë", "e")
							.replaceAll("Ï", "I")
							.replaceAll("ï", "i")
							.replaceAll("Ö", "O")
							.replaceAll("ö", "o")
							.replaceAll("Ü", "U")
							.replaceAll("ü", "u")
							.replaceAll("À", "A")
							.replaceAll("à", "a")
							.replaceAll("È", "E")
							.replaceAll("è", "e")
							.replaceAll("Ì", "I")
							.replaceAll("ì", "i")
							.replaceAll("Ò", "O")
							.replaceAll("ò", "o")
							.replaceAll("Ù", "U")
							.replaceAll("ù", "u")
							.replaceAll("Â", "A")
							.replaceAll("â", "a")
							.replaceAll("Ê", "E")
							.replaceAll("ê", "e")
							.replaceAll("Î", "I")
							.replaceAll("î", "i")
							.replaceAll("Ô", "O")
							.replaceAll("ô", "o")
							.replaceAll("Û", "U")
							.replaceAll("û", "u");
							caracteresPermitidos="a-zñ"+caracteresPermitidos;
		}
		// The whole trimmed result must match. "peña-2" becomes "PEÑA-2" and passes, while "a+b"
		// throws ParseException.
		if(!(resu.matches("^["+caracteresPermitidos+"]+$"))){
		  throw new ParseException("Formato alfanumérico incorrecto", 0);  
		} else{				
		  return resu;
		}
	}
	
	/**
	 * This two-argument form upper-cases by default, as does the single-argument form.
	 */
	public static String convierteAlfanumericos(String str, boolean correoElectronico) throws ParseException{
		return convierteAlfanumericos(true, str, correoElectronico);
	}
	
	public static String convierteAlfanumericos(boolean convertirMayus, String str) throws ParseException{
		return convierteAlfanumericos(convertirMayus, str, false);
	}
	
	private static DecimalFormat getDf() {
		if(df==null){
			df = new DecimalFormat( );
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
		}
		return df;
	}

	public static Number redondea(Number cuota) {
		if(cuota != null){
			try{
				// Formats to two decimals and parses back, so 3.14159 becomes 3.14. A value such
				// as 5.0 may come back as a Long. If formatting or parsing throws, the original
				// value is returned.
				return getDf().parse(getDf().format(cuota.doubleValue()));
			}catch(Exception e){
				return cuota;
			}
		}
		return cuota;
	}
	
}
