/*
 * Validates identity numbers, 13-digit justificante numbers, address and personal-data groups and
 * dates, and collects each failure as an Err. Group validators build each error code from
 * hoja+grupo+repet, a two-digit field position counted up from inicioDeGrupo, and a two-digit
 * reason suffix. They push results through addError into the shared errores list, which callers
 * read after a run. Message texts come from getMensaje, which searches the registered resource
 * bundles newest first. When an AuxiliarManager is set through setAuxiliarManager, street types,
 * provinces and municipalities are also looked up; without one, those lookups are skipped.
 */
package org.bravanor.grecaext.modelos.model.managers;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.model.dto.DatosDomicilio;
import org.bravanor.grecaext.modelos.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelos.model.dto.DatosPersonales;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public class ValidacionManager {

	/**
	 * Letters A to J, indexed by the alphabetic CIF control value minus one; a control value of 10
	 * (a sum ending in 0) selects J.
	 */
	private static String CAR_CIF_ALFABETICO = "ABCDEFGHIJ";
	/**
	 * DNI check letters: the letter at index (number mod 23) is the expected last character, e.g.
	 * 12345678 mod 23 = 14 gives Z.
	 */
	public static final String CAR_DNI = "TRWAGMYFPDXBNJZSQVHLCKE";


	/**
	 * Allows only digits, uppercase letters, Ñ, space and the punctuation , & ( ) _ . -, so
	 * lowercase is rejected. The * also matches an empty string, which leaves emptiness to the
	 * mandatory check.
	 */
	protected static final String REGEXP_ALFANUMERICOS = "^[0-9A-ZÑ ,\\&\\(\\)\\_\\.-]*$";
	/**
	 * These two patterns match any single line, so the first e-mail and domain checks fail only on
	 * line terminators; the _VALIDO patterns below do the stricter format check.
	 */
	protected static final String REGEXP_CORREOELECTRONICO = "^.*$";
	protected static final String REGEXP_DOMINIOINTERNET = "^.*$";

	protected static final String REGEXP_CORREOELECTRONICO_VALIDO = "^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$";
	protected static final String REGEXP_DOMINIOINTERNET_VALIDO = "^[\\w-\\.]+[\\w-]+\\.+[\\w-]{2,4}$";

	protected static final String REGEXP_NUMERICOS = "^[0-9]*$";

	/**
	 * Values returned by getTipoDocumento; TIPO_CUALQUIERA is only used as a requested type in
	 * validarNifCif, where it accepts either kind.
	 */
	public static int TIPO_INCORRECTO = 0;
	public static int TIPO_DNI = 1;
	public static int TIPO_CIF = 2;
	public static int TIPO_CUALQUIERA = 3;
	/**
	 * Lower bound used by the validarFecha overloads that take no limInf; GregorianCalendar months
	 * are zero-based, so month 0 is January.
	 */
	protected static final Date FECHA_INFERIOR_DEFECTO = new GregorianCalendar(1993, 0, 1).getTime();
	/**
	 * Fixed digit placed as the fifth character of each generated justificante, after the model
	 * number and the year's last digit.
	 */
	public static String NUM_JUST_FIJO = "6";

	private AuxiliarManager auxiliarManager = null;
	/**
	 * Accumulated validation errors; addError creates the list on first use and nothing in this
	 * class clears it, so errors from successive calls accumulate.
	 */
	protected List<Err> errores = null;
	/**
	 * Separate list filled by addErrFormato and reset to an empty list by limpiarErrFormato.
	 */
	protected List<Err> errFormato = null;
	/**
	 * When false, validarDatosDomicilio skips the municipality coherence and existence checks.
	 */
	private boolean programaAyuda = true;

	/**
	 * Bundles are kept in registration order; getMensaje searches them from the last added back to
	 * the first, so later bundles override earlier keys.
	 */
	private ResourceBundle[] rbs = null;
	/**
	 * One formatter reused by getMensaje; its pattern is replaced on every parameterised lookup.
	 */
	private MessageFormat mf = null;
	private static int MAXRB = 10;
	private int numRbs;

	/**
	 * Values already confirmed by the AuxiliarManager. Only successful lookups are cached, and the
	 * key is the value alone, not the ejercicio.
	 */
	HashSet<String> cacheTiposVias = new HashSet<String>();
	HashSet<String> cacheProvincias = new HashSet<String>();
	
    /**
     * Loaded once in setAuxiliarManager; stays null when no manager was set or loading threw.
     */
    protected List<Tabla> municipios = null;
    protected List<Tabla> munisAdmin = null;
    
	public ValidacionManager() {
		this(true);
		
	}
	
	/**
	 * Registers the base validation bundle first, so any bundle added later through
	 * addResourceBundle takes precedence over it.
	 */
	public ValidacionManager(boolean programaAyuda) {
		this.programaAyuda = programaAyuda;
		rbs = new ResourceBundle[MAXRB];
		numRbs = 0;
		addResourceBundle("org.bravanor.grecaext.modelos.model.managers.validacion");
		mf = new MessageFormat("");
	}

	/**
	 * Once MAXRB bundles are held, returns false and ignores the new one. An unknown bundle name
	 * makes ResourceBundle.getBundle throw MissingResourceException out of this method.
	 */
	protected boolean addResourceBundle(String rbStr) {
		if (numRbs < MAXRB) {
			rbs[numRbs] = ResourceBundle.getBundle(rbStr);
			numRbs++;
			return true;
		}
		return false;
	}

	/**
	 * Tries each bundle from newest to oldest and skips those without the key; if none has it, the
	 * code itself is returned as the message. With parameters, the text is treated as a
	 * MessageFormat pattern whose {0}, {1} and so on are filled from params in order.
	 */
	protected String getMensaje(String codMsg, Object[] params) {
		for (int i = numRbs - 1; i >= 0; i--) {
			try {
				if (params == null || params.length == 0) {
					return rbs[i].getString(codMsg);
				} else {
					mf.applyPattern(rbs[i].getString(codMsg));
					return mf.format(params);
				}
			} catch (MissingResourceException mre) {
			}
		}
		return codMsg;
	}

	protected String getMensaje(String codMsg) {
		return getMensaje(codMsg, null);
	}

	/**
	 * Builds a 13-digit number from the 3-character model, the last digit of the year,
	 * NUM_JUST_FIJO, a 7-digit random sequence and a check digit. For example, model 303, a year
	 * ending in 4 and sequence 1 give 303460000001, whose remainder mod 7 is 4, so the check digit
	 * is 3 and the result is 3034600000013. Returns null when the model is not exactly 3
	 * characters or anyo is below 1990; a model containing non-digits makes Long.parseLong throw
	 * NumberFormatException.
	 */
	public String generarJustificante(String numModelo, int anyo) {
		String justificante = null;
		if (StringUtils.defaultString(numModelo).length() == 3 && anyo >= 1990) {
			int ultDigitoAnyo = anyo % 10;
			// Seeded from the clock. Taking the remainder mod 10^7 and then Math.abs keeps the
			// sequence in 0..9999999, and leftPad widens it to exactly 7 digits.
			Random rnd = new Random(System.currentTimeMillis());
			int secuencial = Math.abs(rnd.nextInt() % (int) Math.pow(10, 7));
			justificante = numModelo + ultDigitoAnyo + NUM_JUST_FIJO + StringUtils.leftPad(secuencial + "", 7, '0');
			long justLong = Long.parseLong(justificante);
			int digCtrl = generaDigitoCtrl(justLong);
			justificante = justificante + digCtrl;
			return justificante;
		}
		return justificante;

	}

	/**
	 * Uses the current calendar year in the default time zone.
	 */
	public String generarJustificante(String numModelo) {
		GregorianCalendar gc = new GregorianCalendar();
		return generarJustificante(numModelo, gc.get(Calendar.YEAR));
	}

	/**
	 * Accepts only 13-character strings whose last character is a digit equal to the check digit
	 * recomputed from the first 12. When numModeloChk is non-null, the first three characters must
	 * also equal it. Parse failures return false instead of throwing.
	 */
	public boolean validarJustificante(String justificante, String numModeloChk) {
		int digCtrl = 0;
		int digCtrlChk = 0;
		String numModelo = null;
		long justLong = 0;
		if (StringUtils.defaultString(justificante).length() != 13) {
			return false;
		}
		numModelo = justificante.substring(0, 3);
		try {
			digCtrl = Integer.parseInt(justificante.substring(12));
		} catch (NumberFormatException nfe) {
			return false;
		}
		try {
			justLong = Long.parseLong(justificante.substring(0, 12));
		} catch (NumberFormatException nfe) {
			return false;
		}
		digCtrlChk = generaDigitoCtrl(justLong);
		if (digCtrlChk == digCtrl && (numModeloChk == null || numModelo.equals(numModeloChk))) {
			return true;
		}
		return false;
	}

	public boolean validarJustificante(String justificante) {
		return validarJustificante(justificante, null);
	}

	/**
	 * The check digit is 0 when the value is divisible by 7 and otherwise 7 minus the remainder,
	 * so (value + check digit) mod 7 is 0; e.g. a remainder of 4 gives 3.
	 */
	private int generaDigitoCtrl(long justLong) {
		// justLong - (justLong/7)*7 is the remainder of integer division by 7.
		int digCtrl = (int) (justLong - (justLong / 7) * 7);
		digCtrl = (digCtrl == 0 ? digCtrl : 7 - digCtrl);
		return digCtrl;
	}

	/**
	 * Checks a CIF whose last character is a letter. Characters 1 to 7 must be plain digits. Those
	 * at string indexes 1, 3, 5 and 7 are doubled and the digits of each product are summed; the
	 * others are added as they are. The expected letter is CAR_CIF_ALFABETICO at position 10 minus
	 * (sum mod 10). For example, P1234567 sums to 26, and 10 - 6 = 4 selects D. Any exception,
	 * such as from a short string, yields false.
	 */
	private boolean validarCIFAlfabetico(String dato) {
		int ind = 0;
		try {
			String sCentro = dato.substring(1, 8);
			long lCentro = Long.parseLong(sCentro);
			// Comparing the block with its zero-padded parse rejects signs such as +000001, which
			// Long.parseLong alone would accept.
			if (sCentro.equals(StringUtils.leftPad(lCentro + "", 7, '0'))) {
				for (int i = 0; i < 7; i++) {
					if ((i != 1) && (i != 3) && (i != 5)) {
						// Right-aligns the doubled digit in width 3 and trims it, leaving one or
						// two digits; a doubled digit is at most 18.
						String valor = String.format("%1$3s", Long.parseLong(dato.substring(i + 1, i + 2).trim()) * 2).trim(); 
						ind += Integer.parseInt(valor.substring(0, 1)) + ((valor.length() > 1) ? Integer.parseInt(valor.substring(1, 2)) : 0);
					} else {						
						ind += Integer.parseInt(dato.substring(i + 1, i + 2));
					}
				}
				int pos = 10 - (ind % 10);
				// dato.substring(8) takes everything from index 8, so a string longer than nine
				// characters fails this comparison.
				return CAR_CIF_ALFABETICO.substring(pos - 1, pos).equals(dato.substring(8));
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Uses the same weighted sum as the alphabetic form, but the control is a digit: 0 when the
	 * sum ends in 0, otherwise 10 minus its last digit. For example, B12345674 passes because the
	 * sum 26 gives 4.
	 */
	private boolean validarCIFNumerico(String dato) {
		int ind = 0;
		try {
			String sCentro = dato.substring(1, 8);
			long lCentro = Long.parseLong(sCentro);
			if (sCentro.equals(StringUtils.leftPad(lCentro + "", 7, '0'))) {
				for (int i = 0; i < 7; i++) {
					if ((i != 1) && (i != 3) && (i != 5)) {
						String valor = StringUtils.leftPad((Integer.parseInt(dato.substring(i + 1, i + 2)) * 2) + "", 2,'0');
						ind += Integer.parseInt(valor.substring(0, 1)) + Integer.parseInt(valor.substring(1, 2));
					} else {
						ind += Integer.parseInt(dato.substring(i + 1, i + 2));
					}
				}
				int pos = ((ind % 10) == 0) ? 0 : (10 - (ind % 10));
				return dato.substring(8).equals(StringUtils.leftPad(pos + "", 1, '0'));
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A value starting with a digit is zero-padded on the left to nine characters, and its first
	 * eight characters form the number. With a letter prefix, only characters 1 to 7 are used, so
	 * the prefix adds nothing. The expected letter is CAR_DNI at number mod 23; e.g. 12345678Z
	 * passes.
	 */
	private boolean validarDNI(String dato) {
		try {
			int iIni;
			String sIni = dato.substring(0, 1);
			// Comparing one-character strings works as a digit test on the first character.
			if (sIni.compareTo("0") >= 0 && sIni.compareTo("9") <= 0) {
				while (dato.length() < 9) {
					dato = "0" + dato;
				}
				iIni = 1;
			} else {
				iIni = 2;
			}
			String sCentro = dato.substring(iIni - 1, 8);
			long lCentro = Long.parseLong(sCentro);
			// Rejects a number block containing signs by requiring it to equal its own zero-padded
			// parse.
			if (!sCentro.equals(StringUtils.leftPad(lCentro + "", 9 - iIni, '0'))) {
				return false;
			}
			int pos = (Integer.parseInt(sCentro) % 23) + 1;
			return CAR_DNI.substring(pos - 1, pos).equals(dato.substring(8));

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Chooses the check from the first character and the tail from index 8. A-H or N go to the
	 * numeric CIF check with a digit tail and to the alphabetic one with an A-J tail; P, Q and S
	 * accept only the alphabetic form; digits and K, L, M, X go to validarDNI. A null value or one
	 * shorter than eight characters throws inside and returns false. An eight-character value
	 * starting with a digit still reaches validarDNI, which pads it.
	 */
	public boolean validarNIF(String dato) {
		try {
			String ini = dato.substring(0, 1);
			String fin = dato.substring(8);
			if ((ini.compareTo("A") >= 0 && ini.compareTo("H") <= 0) || ini.equals("N")) {
				if (fin.compareTo("0") >= 0 && fin.compareTo("9") <= 0) {
					return validarCIFNumerico(dato);
				} else if (fin.compareTo("A") >= 0 && fin.compareTo("J") <= 0) {
					return validarCIFAlfabetico(dato);
				} else {
					return false;
				}
			} else if (ini.equals("P") || ini.equals("Q") || ini.equals("S")) {
				if (fin.compareTo("A") >= 0 && fin.compareTo("J") <= 0) {
					return validarCIFAlfabetico(dato);
				} else {
					return false;
				}
			} else if ((ini.compareTo("0") >= 0 && ini.compareTo("9") <= 0) || ini.equals("K") || ini.equals("L") || ini.equals("M") || ini.equals("X")) {
				return validarDNI(dato);
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Classifies by shape only: a digit or K, L, M, X, then seven digits and a CAR_DNI letter, is
	 * a DNI; the CIF patterns need a leading letter, seven digits and a digit or A-J. No check
	 * character is verified here, and null is treated as empty, giving TIPO_INCORRECTO.
	 */
	public int getTipoDocumento(String nifCif) {
		String doc = StringUtils.defaultString(nifCif);

		if (doc.matches("^[0-9KLMX][0-9]{7}[" + CAR_DNI + "]$" )) {
			return (TIPO_DNI);
		} else if (doc.matches("^[A-HN][0-9]{7}([0-9]|[A-J])$" )) {
			return TIPO_CIF;
		} 
		else if (doc.matches("^[P|Q|S][0-9]{7}[A-J]$")) {
			return TIPO_CIF;
		}
		return (TIPO_INCORRECTO);
	}

	/**
	 * Returns whether an error was actually added; the validators use this as a "field failed"
	 * flag before running follow-up lookups.
	 */
	protected boolean addError(Err error) {
		if (error != null) {
			if (errores == null) {
				errores = new ArrayList<Err>();
			}
			errores.add(error);
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * Same lazy list creation as addError, but targeting errFormato.
	 */
	protected boolean addErrFormato(Err error) {
		if (error != null) {
			if (errFormato == null) {
				errFormato = new ArrayList<Err>();
			}
			errFormato.add(error);
			return (true);
		} else {
			return (false);
		}
	}

	public void limpiarErrFormato() {
		errFormato = new ArrayList<Err>();
	}

	public List<Err> getErrFormato() {
		return errFormato;
	}

	/**
	 * Any Err with tipo 1 counts as serious, and every Err built in this class uses tipo 1. A null
	 * list returns false.
	 */
	public boolean contieneErrorGrave(List<Err> errores) {
		Err error = null;
		if (errores == null) {
			return false;
		}
		for (Iterator iterator = errores.iterator(); iterator.hasNext();) {
			error = (Err) iterator.next();
			if (error.getTipo() == 1) {
				return true;
			}
		}
		return false;
	}

	public AuxiliarManager getAuxiliarManager() {
		return auxiliarManager;
	}

    /**
     * Loads the municipality lists once, when the manager is set. If loading throws, the exception
     * is dropped and the lists keep their previous values; passing null clears the manager but not
     * the lists.
     */
    public void setAuxiliarManager(AuxiliarManager auxiliar){
        this.auxiliarManager = auxiliar;
        
        if (auxiliar!=null) {
            try {
                municipios = auxiliar.getMunicipios();
                munisAdmin = auxiliar.getMunisAdmins();
            } catch (Exception e) {
                
            }
        }
        
    }
	
	/**
	 * Returns the first failure only. The mandatory check runs when codObligatorio is non-null and
	 * the value is null or "" (whitespace is not empty). The pattern check runs when
	 * codRegexNoValida is non-null, with null treated as "". Both messages are built with the same
	 * params.
	 */
	protected Err validarCampo(String valor, String codObligatorio, String regex, String codRegexNoValida, String msgObligatorio, String msgRegex, Object[] params) {
		if (codObligatorio != null && StringUtils.isEmpty(valor)) {
			return new Err(1, codObligatorio, getMensaje(msgObligatorio, params));
		}
		if (codRegexNoValida != null && !StringUtils.defaultString(valor).matches(regex)) {
			return new Err(1, codRegexNoValida, getMensaje(msgRegex, params));
		}
		return null;
	}

	protected Err validarCampoAlfaNumerico(String valor, String codObligatorio, String codRegexNoValida, Object[] params) {
		return validarCampo(valor, codObligatorio, REGEXP_ALFANUMERICOS, codRegexNoValida, "OBLIGATORIO", "CARNOVAL", params);
	}

	protected Err validarCampoNumerico(String valor, String codObligatorio, String codFormatoIncorrecto, Object[] params) {
		return validarCampo(valor, codObligatorio, REGEXP_NUMERICOS, codFormatoIncorrecto, "OBLIGATORIO", "FORMINCO", params);
	}

	/**
	 * A null code disables the check; values are trimmed first, so whitespace-only values count as
	 * absent.
	 */
	protected Err validarCampoNoPermitido(String valor, String codNoPermitido, String msgNoPermitido, Object[] params) {
		if (codNoPermitido != null && !StringUtils.defaultString(valor).trim().equals("")) {
			return new Err(1, codNoPermitido, getMensaje(msgNoPermitido, params));
		}
		return null;
	}

	protected Err validarCampoNoPermitido(String valor, String codNoPermitido, Object[] params) {
		return validarCampoNoPermitido(valor, codNoPermitido, "NOPERMITIDO", params);
	}

	/**
	 * The checksum runs only after the numeric check passes. An empty value that passes because
	 * codObligatorio is null still fails the 13-character length test and is reported with
	 * codErroneo.
	 */
	protected Err validarJustificante(String justificante, String numModelo, String codObligatorio, String codFormInco, String codErroneo) {
		Object[] params = { "justificante", "o" };
		Err err = validarCampoNumerico(justificante, codObligatorio, codFormInco, params);
		if (err == null) {
			if (!validarJustificante(justificante, numModelo)) {
				err = new Err(1, codErroneo, getMensaje("ERRONEO", params));
			}
		}
		return err;
	}

	/**
	 * True only when every listed field is null or ""; e-mail and domain are considered only when
	 * their flags are set.
	 */
	protected boolean isVacio(DatosDomicilio dom,boolean tratarCorreo,boolean tratarDominio) {
		if (StringUtils.isEmpty(dom.getTipoVia())
				&& StringUtils.isEmpty(dom.getNombreVia())
				&& StringUtils.isEmpty(dom.getNumero())
				&& StringUtils.isEmpty(dom.getPiso())
				&& StringUtils.isEmpty(dom.getEscalera())
				&& StringUtils.isEmpty(dom.getPuerta())
				&& StringUtils.isEmpty(dom.getTelefono())
				&& StringUtils.isEmpty(dom.getProvincia())
				&& StringUtils.isEmpty(dom.getMunicipio())
				&& StringUtils.isEmpty(dom.getCodigoPostal())
				&& StringUtils.isEmpty(dom.getFax())
				&& (!tratarCorreo || StringUtils.isEmpty(dom.getCorreoElectronico()))
				&& (!tratarDominio || StringUtils.isEmpty(dom.getDominioInternet()))){
			return true;
		}
		return false;
		
	}

	protected boolean isVacio(DatosPersonales pers, boolean tratarAnagrama) {
		if (StringUtils.isEmpty(pers.getNombre())
				&& StringUtils.isEmpty(pers.getNif())
				&& (!tratarAnagrama || StringUtils.isEmpty(pers.getAnagrama()))) {
			return true;
		}
		return false;
	}

	/**
	 * Passes iden to the DatosPersonales overload, then checks its nested address; both must be
	 * empty.
	 */
	protected boolean isVacio(DatosIdentificativos iden, boolean tratarAnagrama, boolean tratarCorreo, boolean tratarDominio) {
		if (isVacio(iden, tratarAnagrama)
				&& isVacio(iden.getDatosDomicilio(), tratarCorreo, tratarDominio)) {
			return true;
		}
		return false;
	}

	public boolean isProgramaAyuda() {
		return this.programaAyuda;
	}

	public void setProgramaAyuda(boolean programaAyuda) {
		this.programaAyuda = programaAyuda;
	}

	/**
	 * Validates the address fields in a fixed order, one position each: tipo de vía, nombre,
	 * número, escalera, piso, puerta, teléfono, provincia, municipio, código postal, fax, then
	 * e-mail and domain when enabled. Suffixes are 01 missing, 02 format, 03 invalid characters,
	 * 05 not found, 09 erroneous and 12 inconsistent. For example, hoja 1, grupo 2, repet 3 and
	 * inicioDeGrupo 4 give 1230401 for a missing tipo de vía. A non-numeric inicioDeGrupo throws
	 * NumberFormatException.
	 */
	public void validarDatosDomicilio(DatosDomicilio dom, int ejercicio, String hoja, String grupo,String repet, String inicioDeGrupo, boolean correoElect, boolean dominioInt) throws ExAplicacion {
		String error = hoja + grupo + repet;
		boolean huboErr = false;
		Integer position = Integer.parseInt(inicioDeGrupo);
		huboErr = addError(validarCampoAlfaNumerico(dom.getTipoVia(),error + StringUtils.leftPad(String.valueOf(position),2,'0') + "01", error + StringUtils.leftPad(String.valueOf(position),2,'0') + "03", new Object[] { "tipo de vía", "o" }));
		// The lookup runs only for a value that passed the format check and was not confirmed
		// earlier. Unknown types are not cached, so they are looked up again on each call.
		if (!huboErr && getAuxiliarManager() != null && !cacheTiposVias.contains(dom.getTipoVia())){
			if (!getAuxiliarManager().existeTipoVia(ejercicio, dom.getTipoVia())){
				addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "05", getMensaje("INEXISTENTE",new Object[]{"tipo de vía"})));
			}else{
				cacheTiposVias.add(dom.getTipoVia());
			}
		}
		position = position+1;
		addError(validarCampoAlfaNumerico(dom.getNombreVia(), error + StringUtils.leftPad(String.valueOf(position),2,'0') + "01", error + StringUtils.leftPad(String.valueOf(position),2,'0') + "03", new Object[] { "nombre de via", "o" }));
		position = position+1;
		addError(validarCampoNumerico(dom.getNumero(), error + StringUtils.leftPad(String.valueOf(position),2,'0') + "01", error + StringUtils.leftPad(String.valueOf(position),2,'0') + "02", new Object[]{"número", "o"}));
		position = position+1;
		addError(validarCampoAlfaNumerico(dom.getEscalera(), null, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "03", new Object[] {"escalera","a"}));
		position = position+1;
		addError(validarCampoAlfaNumerico(dom.getPiso(), null, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "03", new Object[] {"piso","o"}));
		position = position+1;
		addError(validarCampoAlfaNumerico(dom.getPuerta(), null, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "03", new Object[] { "puerta", "a" }));
		position = position+1;
		addError(validarCampoNumerico(dom.getTelefono(), null, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "02", new Object[]{"telefono","o"}));
		position = position+1;
		// The province is mandatory, and its format failure uses suffix 02 rather than 03.
		huboErr = addError(validarCampoAlfaNumerico(dom.getProvincia(), error + StringUtils.leftPad(String.valueOf(position),2,'0') + "01", error + StringUtils.leftPad(String.valueOf(position),2,'0') + "02", new Object[]{"provincia", "a"}));
		if (!huboErr && getAuxiliarManager() != null && !cacheProvincias.contains(dom.getProvincia())){
			if (!getAuxiliarManager().existeProvincia(ejercicio, dom.getProvincia())){
				addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "05", getMensaje("INEXISTENTE",new Object[]{"provincia"})));
			}else{
				cacheProvincias.add(dom.getProvincia());
			}
		}
		position = position+1;
		huboErr = addError(validarCampoAlfaNumerico(dom.getMunicipio(), error + StringUtils.leftPad(String.valueOf(position),2,'0') + "01", error + StringUtils.leftPad(String.valueOf(position),2,'0') + "02", new Object[]{"municipio", "o"}));

        if (!huboErr && isProgramaAyuda() && getAuxiliarManager() != null) {
			// The first two characters of the municipality code must equal the province; the check
			// is skipped when the province is empty.
			if (StringUtils.isNotEmpty(dom.getProvincia()) && !dom.getProvincia().equals(StringUtils.left(dom.getMunicipio(), 2))){
				addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "12", getMensaje("INCOHERENTE",new Object[]{"municipio", "(provincia)"})));
			}
            
            if (municipios != null) {
                // Existence is tested with List.contains on a Tabla built from the municipality
                // code and an empty second value, so matching depends on how Tabla defines
                // equality.
                if (!municipios.contains(new Tabla (dom.getMunicipio(), ""))) {
                    addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "05", getMensaje("INEXISTENTE",new Object[]{"municipio"})));
                }                    
            }


		}
		position = position+1;
		huboErr = addError(validarCampoNumerico(dom.getCodigoPostal(), error + StringUtils.leftPad(String.valueOf(position),2,'0') + "01", error + StringUtils.leftPad(String.valueOf(position),2,'0') + "02", new Object[]{"código postal", "o"}));
		// After the numeric check, a postal code must have exactly five digits and its first two
		// must equal the province, e.g. 28001 needs province 28. The pattern is built from two
		// digits, so it acts as an equality test.
		if (!huboErr){
			String codPostal = StringUtils.defaultString(dom.getCodigoPostal());
			if (codPostal.length() != 5){
				addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "02", getMensaje("FORMINCO",new Object[]{"código postal", "o"})));
			}else if (!StringUtils.defaultString(dom.getProvincia()).matches("^" + codPostal.substring(0, 2) + "$")){
				addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "12", getMensaje("INCOHERENTE",new Object[]{"código postal", "(provincia)"})));  
			}
		}
		position = position+1;
		addError(validarCampoAlfaNumerico(dom.getFax(), null, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "03", new Object[] {"fax","o"}));
		// The e-mail and domain positions advance only when their flags are set, so with
		// correoElect false the domain takes the slot right after fax.
		if (correoElect){
			position = position+1;
			// The loose pattern runs first, with suffix 03. The stricter _VALIDO pattern runs only
			// on a non-empty value that passed it and reports suffix 09.
			huboErr =addError(validarCampo(dom.getCorreoElectronico(), null, REGEXP_CORREOELECTRONICO,  error + StringUtils.leftPad(String.valueOf(position),2,'0') + "03", null, "CARNOVAL", new Object[] {"correo electrónico","o"}));
			if (!huboErr && !StringUtils.isEmpty(dom.getCorreoElectronico())){
				addError(validarCampo(dom.getCorreoElectronico(), null, REGEXP_CORREOELECTRONICO_VALIDO,  error + StringUtils.leftPad(String.valueOf(position),2,'0') + "09", null, "ERRONEO", new Object[] {"correo electrónico","o"}));
			}   	
		}
		if (dominioInt){
			position = position+1;
			huboErr = addError(validarCampo(dom.getDominioInternet(), null, REGEXP_DOMINIOINTERNET,  error + StringUtils.leftPad(String.valueOf(position),2,'0') + "03", null, "CARNOVAL", new Object[] {"dominio de internet","o"}));
			if (!huboErr && !StringUtils.isEmpty(dom.getDominioInternet())){
				addError(validarCampo(dom.getDominioInternet(), null, REGEXP_DOMINIOINTERNET_VALIDO,  error + StringUtils.leftPad(String.valueOf(position),2,'0') + "09", null, "ERRONEO", new Object[] {"dominio de internet","o"}));
			}   	
		}
	}
	
	public void validarDatosDomicilio(DatosDomicilio dom, int ejercicio, String hoja, String grupo,String repet, String inicioDeGrupo, boolean correoElect, boolean dominioInt, boolean AdminMunic) throws ExAplicacion {
        validarDatosDomicilio(dom, ejercicio, hoja, grupo,
                    repet, inicioDeGrupo, correoElect, dominioInt);
    }
	
	
	/**
	 * Reports suffix 08 for each address field that holds a value, using the same positions as
	 * validarDatosDomicilio. Here, though, the e-mail and domain positions always advance, so the
	 * domain is always two slots after fax. Null and "" count as empty, while whitespace counts as
	 * a value.
	 */
	public void noPermitirDatosDomicilio(DatosDomicilio dom, int ejercicio, String hoja, String grupo,String repet, String inicioDeGrupo, boolean correoElect, boolean dominioInt) throws ExAplicacion {
		String error = hoja + grupo + repet;
		Integer position = Integer.parseInt(inicioDeGrupo);
		if (!StringUtils.isEmpty(dom.getTipoVia())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"tipo de vía", "o"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getNombreVia())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"nombre de via", "o"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getNumero())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"número", "o"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getEscalera())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"escalera", "a"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getPiso())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"piso", "o"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getPuerta())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"puerta", "a"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getTelefono())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"telefono", "o"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getProvincia())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"provincia", "a"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getMunicipio())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"municipio", "o"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getCodigoPostal())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"código postal", "o"})));
		}
		position = position+1;
		if (!StringUtils.isEmpty(dom.getFax())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"fax", "o"})));
		}
		position = position+1;
		if ( correoElect && !StringUtils.isEmpty(dom.getCorreoElectronico())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"correo electrónico", "o"})));
		}
		position = position+1;
		if (dominioInt && !StringUtils.isEmpty(dom.getDominioInternet())){
			addError(new Err(1, error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08", getMensaje("NOPERMITIDO",new Object[]{"dominio de internet", "o"})));
		}
	}
	
	
	
	/**
	 * A null date gives suffix 01. A date strictly before limInf gives 15 and one strictly after
	 * limSup gives 04, so both bounds are inclusive. A null bound disables that side, and bounds
	 * appear in messages as dd/MM/yyyy.
	 */
	public void validarFecha(String codigo, String nombre, Date fecha, Date limInf, Date limSup) {
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		if (fecha == null) {
			addError(new Err(1, codigo + "01", getMensaje("OBLIGATORIO", new Object[] { nombre, "a" })));
		} else {
			if (limInf != null && limInf.after(fecha)) {
				addError(new Err(1, codigo + "15", getMensaje("VALINF", new Object[] { nombre, df.format(limInf) })));
			}
			if (limSup != null && limSup.before(fecha)) {
				addError(new Err(1, codigo + "04", getMensaje("VALSUP", new Object[] { nombre, df.format(limSup) })));
			}
		}
	}



	public void validarFecha(String codigo, Date fecha, Date limInf, Date limSup) {
		this.validarFecha(codigo, "fecha", fecha, limInf, limSup);
	}
	
	/**
	 * Applies FECHA_INFERIOR_DEFECTO as the lower bound.
	 */
	public void validarFecha(String codigo, String nombre, Date fecha, Date limSup) {
		this.validarFecha(codigo, nombre, fecha, FECHA_INFERIOR_DEFECTO, limSup);
	}


	
	/**
	 * Passes a null upper bound to the overload above, so the default lower bound still applies.
	 */
	public void validarFecha(String codigo, String nombre, Date fecha) {
		this.validarFecha(codigo, nombre, fecha, null);
	}
	

	/**
	 * A value shaped like a CIF must start with one of caracteresPermitidos, which is inserted raw
	 * into a character class; e.g. "ABN" gives ^[ABN][0-9]{7}([0-9]|[A-J])$. Any other value only
	 * needs REGEXP_ALFANUMERICOS. The checks that follow stop at the first failure.
	 */
	protected Err validarNifCif(String otroDatoIdentificativo, String caracteresPermitidos, int tipoDocumento, String codObligatorio, String codCarNoValidos, String codErroneo, String codNoPermitido) {
		Object[] params = { "nif", "o", "" };
		String expresionRegular = null;
		Err err = null;
		if (getTipoDocumento(otroDatoIdentificativo) == TIPO_CIF) {
			expresionRegular = "^[" + caracteresPermitidos + "]" + "[0-9]{7}([0-9]|[A-J])$";
		}
		else {
			expresionRegular = REGEXP_ALFANUMERICOS;
		}
		err = validarCampo(otroDatoIdentificativo, codObligatorio, expresionRegular, codCarNoValidos, "OBLIGATORIO", "CARNOVAL", params);

		// With codObligatorio null, an empty value passes validarCampo but is classified
		// TIPO_INCORRECTO here and reported with codErroneo.
		if (err == null && getTipoDocumento(otroDatoIdentificativo) == TIPO_INCORRECTO) {
			err = new Err(1, codErroneo, getMensaje("ERRONEO", params));			
		}
		// The shape test above does not verify check characters, so this call is what rejects a
		// well-formed number with a wrong control.
		if (err == null && !validarNIF(otroDatoIdentificativo)) {
			err = new Err(1, codErroneo, getMensaje("ERRONEO", params));
		}		
		// TIPO_CUALQUIERA skips the comparison; for other requested types, the third message
		// parameter states whether a legal or a natural person is expected.
		if (err == null && tipoDocumento != TIPO_CUALQUIERA && tipoDocumento != getTipoDocumento(otroDatoIdentificativo)) {
			if (tipoDocumento == TIPO_CIF) {
				params[2] = "(debe corresponder a una persona jurídica)";
			}
			else if (tipoDocumento == TIPO_DNI) {
				params[2] = "(debe corresponder a una persona física)";
			}
			err = new Err(1, codNoPermitido, getMensaje("NOPERMITIDO", params));			
		}
		return err;
	}

	
	/**
	 * The NIF sits at inicioDeGrupo with suffixes 01, 03, 08 and 09 for missing, invalid
	 * characters, wrong type and erroneous. Nombre at the next position is mandatory and reports
	 * invalid characters as 09. Anagrama, when handled, is optional at the position after that.
	 */
	public void validarDatosPers(DatosPersonales pers, String hoja, String grupo,String repet, String inicioDeGrupo, boolean tratarAnagrama, int tipoDocumento, String caracteresPermitidos) {
		String codError = hoja + grupo + repet;
		String codigoObligatorio;
		String codCarNoValidos;
		String codigoNoPermitido;
		String codErroneo;
		Integer position = Integer.parseInt(inicioDeGrupo);	
		codigoObligatorio= codError + StringUtils.leftPad(String.valueOf(position),2,'0') + "01";
		codCarNoValidos= codError + StringUtils.leftPad(String.valueOf(position),2,'0') + "03";
		codigoNoPermitido= codError + StringUtils.leftPad(String.valueOf(position),2,'0') + "08";
		codErroneo= codError + StringUtils.leftPad(String.valueOf(position),2,'0') + "09";
		addError(validarNifCif(pers.getNif(),caracteresPermitidos,tipoDocumento,codigoObligatorio,codCarNoValidos,codErroneo,codigoNoPermitido));
		position = Integer.valueOf(position.intValue()+1);
		addError(validarCampoAlfaNumerico(pers.getNombre(), codError + StringUtils.leftPad(String.valueOf(position),2,'0') + "01", codError + StringUtils.leftPad(String.valueOf(position),2,'0') + "09", new Object[]{"nombre","o"}));
		if (tratarAnagrama){
			position = Integer.valueOf(position.intValue()+1);
			addError(validarCampoAlfaNumerico(pers.getAnagrama(), null, codError + StringUtils.leftPad(String.valueOf(position),2,'0') + "09", new Object[]{"anagrama","o"}));
		}
	}
	
	/**
	 * Reports suffix 08 for a NIF, a nombre or, with tratarAnagrama set, an anagrama that is
	 * neither null nor "", at the same positions as validarDatosPers.
	 */
	public void noPermitirDatosPers(DatosPersonales pers, String hoja, String grupo,String repet, String inicioDeGrupo, boolean tratarAnagrama, int tipoDocumento, String caracteresPermitidos) {		
		String error = hoja + grupo + repet;
		Integer position = Integer.parseInt(inicioDeGrupo);	
		if (!StringUtils.isEmpty(pers.getNif())){
			addError(new Err(1,error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08",getMensaje("NOPERMITIDO",new Object[]{"nif","o"})));			
		}
		position = Integer.valueOf(position.intValue()+1);
		if (!StringUtils.isEmpty(pers.getNombre())){
			addError(new Err(1,error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08",getMensaje("NOPERMITIDO",new Object[]{"nombre","o"})));			
		}
		if (tratarAnagrama){
			position = Integer.valueOf(position.intValue()+1);
			if (!StringUtils.isEmpty(pers.getAnagrama())){
				addError(new Err(1,error + StringUtils.leftPad(String.valueOf(position),2,'0') + "08",getMensaje("NOPERMITIDO",new Object[]{"anagrama","o"})));			
			}
		}
	}

}
