/*
 * Declares alta, baja and modificacion for an Oficina. Only alta may throw any Exception. busqueda
 * lists Oficina records matching Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.Oficina;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IOficinaDAO
{
	public void alta(Oficina oficina) throws Exception;
	public void baja(Oficina oficina);
	public void modificacion(Oficina oficina);
	public List<Oficina> busqueda(Parametro parametros[]) throws ExAplicacion;
}
