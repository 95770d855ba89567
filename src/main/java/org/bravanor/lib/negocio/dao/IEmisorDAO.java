/*
 * Declares alta, baja and modificacion for an Emisor without results. busqueda returns the Emisor
 * records matching Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.Emisor;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IEmisorDAO
{	
	public void alta(Emisor emisor);
	public void baja(Emisor emisor);
	public void modificacion(Emisor emisor);
	public List<Emisor> busqueda(Parametro parametros[]) throws ExAplicacion;
}
