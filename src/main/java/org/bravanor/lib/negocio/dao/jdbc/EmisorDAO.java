/*
 * Lists Emisor records from nxjeremi. busqueda selects sixteen named columns, narrows them by the
 * condition built from a Parametro array when one is given, and orders them by codigo.
 * obtenerEmisores then maps each row onto an Emisor through JdbcTemplate. A resource failure
 * becomes ExAcceso and any other error becomes ExErrorGrave.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.IEmisorDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Emisor;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class EmisorDAO extends JdbcDaoSupport implements IEmisorDAO
{
	
	public void alta(Emisor emisor){
	}

	public void baja(Emisor emisor) {
	}

	public void modificacion(Emisor emisor) {
	}

	public List<Emisor> busqueda(Parametro[] params) throws ExAplicacion {
		List<Emisor> emisor = null;
		Object[] valores = (Object[]) null;
		try
		{
			// The trailing spaces keep the table name apart from the condition appended next.
			StringBuffer SQL = new StringBuffer("Select " +
												"codigo,superior,nivel,escudo,descripcion,provincia,isla," +
												"ciudad,direc,tfno,fax,pos,cp,lugcomp,accemisor,oficina" +
												" from nxjeremi " + " ");
			
			// With null or empty params no condition is added and valores stays null, so the query
			// runs with no bind values and returns every row in codigo order.
			if ((params != null) && (params.length != 0))
			{
				valores = new Object[params.length];
				SQL.append(Parametro.obtenerCondicion(params,valores));
			}
			
			SQL.append(" order by codigo");

			emisor = obtenerEmisores(SQL.toString(), valores);

		}
		catch (DataAccessResourceFailureException sqe)
		{
			// JdbcTemplate raises DataAccessResourceFailureException when it cannot get a
			// connection; other data-access errors fall through to the generic handler.
			throw new ExAcceso(0,"Error de conexión",ExAcceso.TIPO_FUENTE_BD,"Base de datos");
		}
		catch (Exception sqe)
		{
			throw new ExErrorGrave(0, sqe.toString());
		}

		return emisor;
	}
	private Object[] construirParamsSolicitud(Emisor emisor)
	{
		return new Object[] { 
				emisor.getCodEmisor(),
				emisor.getSuperior(),
				emisor.getNivel(),
				emisor.getEscudo(),
				emisor.getDescripcion(),
				emisor.getProvincia(),
				emisor.getIsla(),
				emisor.getCiudad(),
				emisor.getDireccion(),
				emisor.getTfno(),
				emisor.getFax(),
				emisor.getPosicion(),
				emisor.getCp(),
				emisor.getLugcomp(),
				emisor.getAccEmisor(),
				emisor.getOficina()
		};
					
	}
	
	private List obtenerEmisores(String SQL, Object[] paramsSQL) {
		return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNumber)throws SQLException
			{
				Emisor emisor = new Emisor();
				
				emisor.setCodEmisor(rs.getString("CODIGO"));
				
				emisor.setSuperior(rs.getString("SUPERIOR"));
				
				emisor.setNivel(rs.getString("NIVEL"));
		
				emisor.setEscudo(rs.getString("ESCUDO"));
				
				emisor.setDescripcion(rs.getString("DESCRIPCION"));
				
				emisor.setProvincia(rs.getString("PROVINCIA"));
				
				emisor.setIsla(rs.getString("ISLA"));
					
				emisor.setCiudad(rs.getString("CIUDAD"));
				
				emisor.setDireccion(rs.getString("DIREC"));
				
				emisor.setTfno(rs.getString("TFNO"));
				
				emisor.setFax(rs.getString("FAX"));
				
				// getInt turns a SQL NULL in POS into 0.
				emisor.setPosicion(rs.getInt("POS"));
				
				emisor.setCp(rs.getString("CP"));
				
				emisor.setLugcomp(rs.getString("LUGCOMP"));
				
				// getBoolean reads a SQL NULL in ACCEMISOR as false.
				emisor.setAccEmisor(rs.getBoolean("ACCEMISOR"));
				
				emisor.setOficina(rs.getString("OFICINA"));
				
				// The new Emisor is marked as read and unmodified, the same state the other
				// mappers here give to loaded rows.
				emisor.setLeido(true);
				emisor.setModificado(false);

				return emisor;
			}
		});
	}
	
}
