/*
 * Returns the EMAIL values of the TEMAILS rows that match a required Parametro filter. The
 * condition built by Parametro.obtenerCondicion is appended to the query, and its values are bound
 * through JdbcTemplate in obtenerEmails.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.IEMailsDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class EMailsDAO extends JdbcDaoSupport implements IEMailsDAO
{
	public List<String> DevuelveGrupoEmail(Parametro[] params) throws ExAplicacion
	{
		// Unlike the other searches here, a missing filter is an error: ExErrorGrave with code 1,
		// thrown before the try block so it is not wrapped again.
		if ((params == null) || (params.length == 0))
			 throw new ExErrorGrave(1,"Es obligatorio el parámetro para poder realizar la búsqueda");
		
		List<String> emails = null;

		try
		{
			StringBuffer SQL = new StringBuffer("SELECT * FROM TEMAILS ");
			Object[] valores = (Object[]) null;

			if ((params != null) && (params.length != 0))
			{
				valores = new Object[params.length];
				SQL.append(Parametro.obtenerCondicion(params, valores));
			}

			List<String> query = obtenerEmails(SQL.toString(), valores);

			emails= query;

		}
		catch (DataAccessResourceFailureException daef)
		{
			// A resource failure from JdbcTemplate becomes ExAcceso; anything else becomes
			// ExErrorGrave.
			throw new ExAcceso(0, "Error de conexión",ExAcceso.TIPO_FUENTE_BD, "Base de datos");
		}
		catch (Exception e)
		{
			throw new ExErrorGrave(0, e.toString());
		}
		return emails;
	}

	private List obtenerEmails(String SQL, Object[] paramsSQL)
	{
		return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper()
		{
			// Only EMAIL is read, although the query selects every column.
			public String mapRow(ResultSet rs, int rowNumber)throws SQLException
			{
				String email;
				
				email = rs.getString("EMAIL");

				return email;
			}
		});
	}
	
}
