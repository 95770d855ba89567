package org.bravanor.lib.negocio.tipos;

/**
 * Tipos de mensajes utilizados en el control exceptivo.
 */
public class Mensajes {

	/** Mensaje: No encriptado. */
	public static final String NO_ENCRIPTADO = Messages.getString("Mensajes.0");
	
	/** Mensaje: Base de Datos No Responde. */
	public static final String BD_NO_RESPONDE = Messages.getString("Mensajes.1");
	
	/** Mensaje: Fallo de integridad. */
	public static final String FALLO_INTEGRIDAD = Messages.getString("Mensajes.2");
	
	/** Mensaje: Error sin especificar. */
	public static final String SIN_ESPECIFICAR = Messages.getString("Mensajes.3");
	
	/** Mensaje: Error Grave. */
	public static final String ERROR_GRAVE = Messages.getString("Mensajes.4");

	/** Mensaje: Login no correcto. */
	public static final String LOGIN_NO_CORRECTO = Messages.getString("Mensajes.5");
	
	/** Mensaje: No permiso de entrada. */
	public static final String NO_PERMISO_ENTRADA = Messages.getString("Mensajes.6");
	
	/** Mensaje: Password no segura. */
	public static final String PASSWORD_NO_SEGURA = Messages.getString("Mensajes.7");
	
	/** Mensaje: Passwords no coinciden. */
	public static final String PASSWORDS_NO_COINCIDENTES = Messages.getString("Mensajes.8");
	
	/** Mensaje: Login existente. */
	public static final String LOGIN_EXISTENTE = Messages.getString("Mensajes.9");
	

	/** Mensaje: Fin de sesion. */
	public static final String FIN_SESION = Messages.getString("Mensajes.10");
	
	/** Mensaje: Usuario sin credencial. */
	public static final String USUARIO_SIN_CREDENCIAL = Messages.getString("Mensajes.11");
	
	/** Mensaje: Credencial no valida. */
	public static final String CREDENCIAL_NO_VALIDA = Messages.getString("Mensajes.12");
	
	/** Error al obtener credencial. */
	public static final String ERR_OBTENER_CREDENCIAL = Messages.getString("Mensajes.13");
	
	/** Mensaje: No permiso de accion.*/
	public static final String NO_PERMISO_ACCION = Messages.getString("Mensajes.14");

	/** Mensaje: Fecha no valida.*/
	public static final String FECHA_NO_VALIDA = Messages.getString("Mensajes.15");
	
	/** Mensaje: Parametros de filtro no correctos. */
	public static final String PARAMETROS_NO_CORRECTOS = Messages.getString("Mensajes.16");

	/** Mensaje: Usuario no existe.*/
	public static final String USUARIO_NO_EXISTE = Messages.getString("Mensajes.17");	
		
	/** Mensaje: No existen datos.*/
	public static final String NO_EXISTEN_DATOS = Messages.getString("Mensajes.18");
	
	/** Mensaje: Seleccion: Precisa filtro.*/
	public static final String SEL_PRECISAR_FILTRO = Messages.getString("Mensajes.19");
}
