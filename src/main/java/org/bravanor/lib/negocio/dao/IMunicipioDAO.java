/*
 * Declares alta, baja and modificacion for a Municipio, returning nothing. busqueda lists the
 * Municipio records that match the Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.Municipio;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IMunicipioDAO
{
	public void alta(Municipio municipio);
	public void baja(Municipio municipio);
	public void modificacion(Municipio municipio);
	public List<Municipio> busqueda(Parametro parametros[]) throws ExAplicacion;
}
