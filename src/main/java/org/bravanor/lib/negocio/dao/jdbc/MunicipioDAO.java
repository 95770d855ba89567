/*
 * Lists Municipio records from tmunicipio. busqueda selects twelve named columns, narrows them by
 * the Parametro condition when one is given, and sorts by codigo. obtenerMunicipio then copies
 * each row into a Municipio through JdbcTemplate. A resource failure becomes ExAcceso and any
 * other error becomes ExErrorGrave.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.IMunicipioDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Municipio;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class MunicipioDAO extends JdbcDaoSupport implements IMunicipioDAO
{
	
	public void alta(Municipio municipio){
	}

	public void baja(Municipio municipio) {
	}

	public void modificacion(Municipio municipio) {
	}

	public List<Municipio> busqueda(Parametro[] params) throws ExAplicacion {
		List<Municipio> municipio = null;
		Object[] valores = (Object[]) null;
		try
		{
			// The condition is appended straight after the table name, and the trailing spaces
			// keep the two apart.
			StringBuffer SQL = new StringBuffer("Select " +
												"codigo,descripcion,descEtiqueta," +
												"alcalde,via,codigo_Postal,telefono,fax," +
												"islaMenor,descIsla,organismo,resolucion" +
												" from tmunicipio " + " ");
			
			// Without params, valores stays null and no condition is appended, so every row of
			// tmunicipio is returned.
			if ((params != null) && (params.length != 0))
			{
				valores = new Object[params.length];
				SQL.append(Parametro.obtenerCondicion(params,valores));
			}
			
			SQL.append(" order by codigo");

			municipio = obtenerMunicipio(SQL.toString(), valores);

		}
		catch (DataAccessResourceFailureException sqe)
		{
			// JdbcTemplate raises DataAccessResourceFailureException when it cannot obtain a
			// connection; other data-access exceptions fall through to ExErrorGrave.
			throw new ExAcceso(0,"Error de conexión",ExAcceso.TIPO_FUENTE_BD,"Base de datos");
		}
		catch (Exception sqe)
		{
			throw new ExErrorGrave(0, sqe.toString());
		}

		return municipio;
	}
	
	private List obtenerMunicipio(String SQL, Object[] paramsSQL) {
		return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNumber)throws SQLException
				{
					Municipio municipio = new Municipio();
					
					// Labels are read in upper case while the select list uses mixed case such as
					// descEtiqueta; JDBC matches column names case-insensitively, so both refer to
					// the same column.
					municipio.setCodigo(rs.getString("CODIGO"));
					municipio.setDescripcion(rs.getString("DESCRIPCION"));
					municipio.setDescEtiqueta(rs.getString("DESCETIQUETA"));
					
					municipio.setAlcalde(rs.getString("ALCALDE"));
					municipio.setVia(rs.getString("VIA"));
					municipio.setCodigoPostal(rs.getString("CODIGO_POSTAL"));
					municipio.setTelefono(rs.getString("TELEFONO"));
					municipio.setFax(rs.getString("FAX"));
					municipio.setIslaMenor(rs.getString("ISLAMENOR"));
					municipio.setDescIsla(rs.getString("DESCISLA"));
					municipio.setOrganismo(rs.getString("ORGANISMO"));
					municipio.setResolucion(rs.getString("RESOLUCION"));
					
					// Marked as read and unmodified, matching the state the other mappers here
					// give to loaded objects.
					municipio.setLeido(true);
					municipio.setModificado(false);
	
					return municipio;
			}
		});
	}
	
}
