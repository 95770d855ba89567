/*
 * Declares one lookup that returns a list of strings for an array of Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IEMailsDAO
{
	public List<String> DevuelveGrupoEmail(Parametro parametros[]) throws ExAplicacion;
}
