/*
 * Declares alta, baja and modificacion for a TipoDocumento, returning nothing. busqueda returns a
 * list of the TipoDocumento records that match the given Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.TipoDocumento;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface ITipoDocumentoDAO
{
	public void alta(TipoDocumento tipoDocumento);
	public void baja(TipoDocumento tipoDocumento);
	public void modificacion(TipoDocumento tipoDocumento);
	public List<TipoDocumento> busqueda(Parametro parametros[]) throws ExAplicacion;
}
