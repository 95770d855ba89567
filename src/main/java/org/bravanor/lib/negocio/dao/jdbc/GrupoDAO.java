/*
 * Looks up Grupo records in TGRUPTBJO that match a required Parametro filter, ordered by codigo.
 * obtenerGrupos copies each row's CODIGO and DESCRIPCION into a Grupo through JdbcTemplate.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.IGrupoDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Grupo;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class GrupoDAO extends JdbcDaoSupport implements IGrupoDAO
{
	
	public int alta(Grupo grupo) {
		return 0;
	}

	public int baja(Grupo grupo) {
		return 0;
	}

	public int modificacion(Grupo grupo) {
		return 0;
	}

	public List<Grupo> busqueda(Parametro[] params) throws ExAplicacion {
		// A null or empty filter returns null before any query, so callers see null rather than an
		// empty list.
		if ((params == null) || (params.length == 0))
			return null;
		
		List<Grupo> grupos = null;
		
		try
		{
			StringBuffer SQL = new StringBuffer("SELECT * FROM TGRUPTBJO ");
			// Because empty input has already returned, the condition is always appended here and
			// valores always has one slot per Parametro.
			Object[] valores = new Object[params.length];
			SQL.append(Parametro.obtenerCondicion(params,valores));
			SQL.append(" order by codigo");

			grupos = obtenerGrupos(SQL.toString(),valores);
			
			return grupos;

		}
		catch (DataAccessResourceFailureException sqe)
		{
			// A connection failure reported by JdbcTemplate becomes ExAcceso; every other
			// exception becomes ExErrorGrave carrying its toString text.
			throw new ExAcceso(0,"Error de conexión",ExAcceso.TIPO_FUENTE_BD,"Base de datos");
		}
		catch (Exception sqe)
		{
			throw new ExErrorGrave(0, sqe.toString());
		}
	}
	
	private List obtenerGrupos(String SQL, Object[] paramsSQL) {
		return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNumber)throws SQLException
			{
				Grupo grupo = new Grupo();
				
				grupo.setCodGrupo(rs.getString("CODIGO"));
				grupo.setDescGrupo(rs.getString("DESCRIPCION"));
								
				grupo.setLeido(true);
				grupo.setModificado(false);

				return grupo;
			}
		});
	}
}
