/*
 * Declares alta, baja and modificacion for a Grupo, each returning an int. busqueda lists Grupo
 * records matching Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.Grupo;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IGrupoDAO
{
	public int alta(Grupo grupo);
	public int baja(Grupo grupo);
	public int modificacion(Grupo grupo);
	public List<Grupo> busqueda(Parametro parametros[]) throws ExAplicacion;
}
