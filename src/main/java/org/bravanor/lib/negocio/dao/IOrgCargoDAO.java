/*
 * Declares alta, baja and modificacion for an OrgCargo, returning nothing. busqueda lists the
 * OrgCargo records that match the Parametro criteria.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.OrgCargo;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IOrgCargoDAO
{
	public void alta(OrgCargo orgCargo);
	public void baja(OrgCargo orgCargo);
	public void modificacion(OrgCargo orgCargo);
	public List<OrgCargo> busqueda(Parametro parametros[]) throws ExAplicacion;
}
