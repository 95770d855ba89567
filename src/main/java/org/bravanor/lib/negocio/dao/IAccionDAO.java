/*
 * Declares alta, baja and modificacion for an Accion, each returning an int. busqueda lists Accion
 * records matching Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.Accion;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IAccionDAO
{
	public int alta(Accion accion);
	public int baja(Accion accion);
	public int modificacion(Accion accion);
	public List<Accion> busqueda(Parametro parametros[]) throws ExAplicacion;
}
