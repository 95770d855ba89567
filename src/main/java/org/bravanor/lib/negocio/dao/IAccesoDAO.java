package org.bravanor.lib.negocio.dao;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;

/** 
 * Interfaz que define los métodos para registrar las entradas y salidas de los usuarios.
 */
public interface IAccesoDAO
{
	// Constantes
	public static final int		PROCESO_CORRECTO				= 0,
								PRIMER_INTENTO_FALLIDO			= 1,
								SEGUNDO_INTENTO_FALLIDO			= 2,
								TERCER_INTENTO_FALLIDO			= 3,
								ERROR_SQL						= 7,
								USUARIO_INEXISTENTE_EN_TUSUARIO	= 8,
								USUARIO_INEXISTENTE_EN_SQL		= 9,
								SIN_ACCESO		 				= 10;

	/**
	 * Both methods return an int status. The constants above are the codes this interface defines.
	 */
	public int registrarEntrada(String usuario, String equipo, String ip, String aplicacion, boolean acceso) throws ExAplicacion;
	public int registrarSalida(String usuario, String equipo, String ip, String aplicacion) throws ExAplicacion;
}
