/*
 * Declares alta, baja and modificacion for a Deudor, none of which returns a value.
 */
package org.bravanor.lib.negocio.dao;

import org.bravanor.lib.negocio.dto.Deudor;

public interface IDeudorDAO
{
	public void alta(Deudor deudor);
	public void baja(Deudor deudor);
	public void modificacion(Deudor deudor);
}
