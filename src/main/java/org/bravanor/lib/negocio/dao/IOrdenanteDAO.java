/*
 * Declares alta, baja and modificacion for an Ordenante, returning nothing. busqueda lists the
 * Ordenante records that match the Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.Ordenante;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IOrdenanteDAO
{
	public void alta(Ordenante ordenante);
	public void baja(Ordenante ordenante);
	public void modificacion(Ordenante ordenante);
	public List<Ordenante> busqueda(Parametro parametros[]) throws ExAplicacion;
}
