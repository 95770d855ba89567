/*
 * Binds the IDeudorDAO operations to JdbcDaoSupportBaseDAO, which adds a Logs reference to
 * Spring's JdbcDaoSupport.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import org.bravanor.lib.negocio.dao.IDeudorDAO;
import org.bravanor.lib.negocio.dto.Deudor;

public class DeudorDAO extends JdbcDaoSupportBaseDAO implements IDeudorDAO
{
	
	public void alta(Deudor deudor){
		
	}

	public void baja(Deudor deudor) {

	}

	public void modificacion(Deudor deudor) {
	
	}
}
