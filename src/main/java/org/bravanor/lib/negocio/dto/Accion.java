package org.bravanor.lib.negocio.dto;

import org.apache.commons.lang.StringUtils;

/**
 * Only the setters for codAccion, desAccion and codAplicacion raise modificado. The constructors
 * and the flag setters do not.
 */
public class Accion{

	
	/**
	 *Aplazamientos y Fraccionamientos
	 */
	public static final String APLAZ_FRAC = "A";
	/**
	 *Modificaciones de Datos
	 */
	public static final String MODIF_DATOS = "C";
	/**
	 *Gestion del deudor
	 */
	public static final String GESTION_DEUDOR = "D";	
	/**
	 *Embargos
	 */
	public static final String EMBARGOS = "E";
	/**
	 *Gesti√≥n de Recaudaci√≥n Ejecutivas
	 */
	public static final String GRE = "G";
	/**
	 *Emisi√≥n de Masivo
	 */
	public static final String EMMASIVO = "M";
	/**
	 *Notificaciones
	 */
	public static final String NOTIFICACIONES = "N";
	/**
	 *Recurso de Reposici√≥n
	 */
	public static final String RECURSOS = "R";
	/**
	 *Acuses del Servicio de correos. Ficheros del Servicio de Correos
	 */
	public static final String AET = "T";
	/**
	 *Encargo de Fondos
	 */
	public static final String ENCARGOS = "X";
	/**
	 *Venta de Impresos
	 */
    public static final String VENTA_IMPRESOS = "I";
    /**
     * Acciones para Solicitud de certificados de deuda
     */
    public static final String SOLCERT="S";
    
    
    public static final String CARGA_DOCUMENTOS_MG="WBCARGAMG";
    public static final String IMPRESION_DOCUMENTOS_MG="WBIMPRESIONMG";
    public static final String IMPRESION_DOCUMENTOS_OOLL="WBIMPRESIONOOLL";
    public static final String CONSULTA_INTEGRAL_DEUDOR="WBCTAINTDEU";
    public static final String CONSULTA_AUDITORIA_MG="WBCTAAUDITMG";
    public static final String CONSULTA_COMUNICACIONES_MG="WBCTACOMUNICMG";
    public static final String CONSULTA_ESTADO_DOCUMENTOS_MG="WBCTAESTDOCMG";
 
    
    

	/**
	 * CÛdigo de Acciones
	 */
	private String codAccion;
	/**
	 * DescripciÛn de Acciones
	 */	
	private String desAccion;
	/**
	 * CÛdigo de la aplicaciÛn, ej: Aplazamentos, GRE, etc
	 */
	private String codAplicacion;
    /**
	 * Indicador de cambios<br>
	 * Indica si se ha realizado un cambio
	 */
	private boolean modificado = false;
	/**
	 * Indicador de lectura<br>
	 * Indica si se ha realizado una lectura almacenada en cachÈ
	 */
	private boolean leido = false;

	/**
	 * Leaves all codes null and both flags false.
	 */
	public Accion(){

	}

	/**
	 * Does not raise modificado, so a freshly built instance reads as unchanged.
	 */
	public Accion(String codAccion, String desAccion, String codAplicacion){
		this.codAccion	= codAccion;
		this.desAccion	= desAccion;
		this.codAplicacion = codAplicacion;
	}

	/**
	 * Obtiene el cÛdigo de Acciones
	 * @return El cÛdigo de Acciones
	 */	
	public String getCodAccion() {
		return codAccion;
	}

	/**
	 * Almacena el cÛdigo de Acciones
	 * @param codAccion El cÛdigo de Acciones
	 */
	public void setCodAccion(String codAccion) {
		// The flag is raised even when the new value equals the old one.
		setModificado(true);
		this.codAccion = codAccion;
	}

	/**
	 * Obtiene el cÛdigo de aplicaciÛn
	 * @return El cÛdigo de aplicaciÛn
	 */
	public String getCodAplicacion() {
		return codAplicacion;
	}

	/**
	 * Almacena el cÛdigo de aplicaciÛn
	 * @param codAplicacion El cÛdigo de aplicaciÛn
	 */
	public void setCodAplicacion(String codAplicacion) {
		setModificado(true);
		this.codAplicacion = codAplicacion;
	}

	/**
	 * Obtiene la descripciÛn de Acciones
	 * @return La descripciÛn de Acciones
	 */	
	public String getDesAccion() {
		return desAccion;
	}

	/**
	 * Almacena la descripciÛn de Acciones
	 * @param desAccion La descripciÛn de Acciones
	 */	
	public void setDescAccion(String desAccion) {
		setModificado(true);
		this.desAccion = desAccion;
	}

	/**
	 * Fija si ha habido cambios para que se actualice o no en la BD.
	 * @param m Si ha sido modificado.
	 */
	public void setModificado(boolean m){
		// Nothing here clears the flag. Callers reset it to false after storing the instance.
		this.modificado=m;
	}

	/**
	 * Comprueba si ha habido cambios o no especificamente para actualizar o no en BD.
	 * @return Si ha sido modificado o no.
	 */
	public boolean isModificado(){
		return this.modificado;
	}

	/**
	 * Fija si se ha realizado una lectura del almacÈn cachÈ en lugar de una lectura del cuentas origen de datos externa
	 * @param l Si ha sido leido.
	 */
	public void setLeido(boolean l){
		this.leido=l;
	}

	/**
	 * Comprueba si se ha recursado a una lectura de cachÈ para actualizar o no
	 * @return Si ha sido leido o no.
	 */
	public boolean isLeido(){
		return this.leido;
	}
	
	 /** Compara la propia instancia con otro objeto. Aplica las siguientes especificaciones:
	 * <ul><li>Sólo si el objeto es del tipo Accion.</li>
	 * <li>Sólo si el valor en cadena de codAccion y codAplicacion es igual.</li></ul>
	 * Predica la no discriminación de cadenas nulas.
	 * @param o Objeto (Accion) a contrastar.
	 * @return Positivo si los valores anteriormente citados tienen el mismo valor.
	 */
	@Override
	public boolean equals(Object o){
		// Null and objects of other types are never equal to an Accion.
		if (!(o instanceof Accion) ) return false;
		Accion n = (Accion) o;
		// Codes are trimmed and null is read as an empty string. So " A " equals "A", and null
		// equals "". desAccion and both flags do not take part.
		if (StringUtils.defaultString(n.getCodAccion()).trim().equals(StringUtils.defaultString(this.getCodAccion()).trim())
				&& StringUtils.defaultString(n.getCodAplicacion()).trim().equals(StringUtils.defaultString(this.getCodAplicacion()).trim()))
			return true;
		else return false;
	}

	@Override
	public int hashCode(){
		return 31 * StringUtils.defaultString(this.getCodAccion()).trim().hashCode()
				+ StringUtils.defaultString(this.getCodAplicacion()).trim().hashCode();
	}
}
