/*
 * Reads Accion records from TPROGRAMA. busqueda builds the SQL from a Parametro filter with a
 * codigo,aplicacion ordering, and obtenerAcciones runs it through JdbcTemplate, mapping each row
 * onto an Accion.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.IAccionDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Accion;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class AccionDAO extends JdbcDaoSupport implements IAccionDAO
{
	
	public int alta(Accion accion) {
		return 0;
	}

	public int baja(Accion accion) {
		return 0;
	}

	public int modificacion(Accion accion) {
		return 0;
	}

	public List<Accion> busqueda(Parametro[] params) throws ExAplicacion {
		// A null or empty filter returns null without querying, so callers get null rather than
		// the whole table.
		if ((params == null) || (params.length == 0))
			return null;
		
		List<Accion> acciones = null;
		
		try
		{
			StringBuffer SQL = new StringBuffer("SELECT * FROM TPROGRAMA ");
			Object[] valores = (Object[]) null;
			
			if ((params != null) && (params.length != 0))
			{
				// valores has one slot per Parametro and goes to obtenerCondicion together with
				// the parameters; the same array is then passed to query as its bind arguments.
				valores = new Object[params.length];
				SQL.append(Parametro.obtenerCondicion(params,valores));
			}
			
			SQL.append(" order by codigo,aplicacion");
				
			acciones = obtenerAcciones(SQL.toString(), valores);
			
			return acciones;

		}
		catch (DataAccessResourceFailureException sqe)
		{
			// JdbcTemplate reports an unreachable data source as
			// DataAccessResourceFailureException, which becomes ExAcceso; every other failure
			// becomes ExErrorGrave.
			throw new ExAcceso(0,"Error de conexión",ExAcceso.TIPO_FUENTE_BD,"Base de datos");
		}
		catch (Exception sqe)
		{
			throw new ExErrorGrave(0, sqe.toString());
		}
	}
	
	private List obtenerAcciones(String SQL, Object[] paramsSQL) {
		return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNumber)throws SQLException
			{
				Accion accion = new Accion();
				
				accion.setCodAccion(rs.getString("CODIGO"));
				accion.setDescAccion(rs.getString("DESCRIPCION"));
				
				accion.setCodAplicacion(rs.getString("APLICACION"));
								
				// The object is marked as read and unmodified, the state given here to freshly
				// loaded rows.
				accion.setLeido(true);
				accion.setModificado(false);

				return accion;
			}
		});
	}
}
