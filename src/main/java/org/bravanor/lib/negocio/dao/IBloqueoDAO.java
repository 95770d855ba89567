package org.bravanor.lib.negocio.dao;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;

/**
 * Each method returns an int status.
 */
public interface IBloqueoDAO
{
	/**
	 * Método para bloquear una entidad.
	 *
	 * @param usuario		Usuario que desea bloquear el recurso.
	 * @param recurso		Recurso que quiere bloquearse.
	 */
	public int bloquear(String usuario, String recurso, StringBuffer usuarioBloquador) throws ExAplicacion;

	/**
	 * Método para desbloquear una entidad.
	 *
	 * @param usuario		Usuario que desea desbloquear el recurso.
	 * @param recurso		Recurso que quiere desbloquearse.
	 */
	public int desbloquear(String usuario, String recurso) throws ExAplicacion;

}
