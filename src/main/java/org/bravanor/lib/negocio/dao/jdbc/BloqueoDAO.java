/*
 * Calls the PRTABLOQ and PRTABDSB procedures with a table name and a user, each on a connection
 * from the inherited DataSource, and returns the integer status parsed from the third out
 * parameter. bloquear also hands the fourth out parameter back through the caller's StringBuffer.
 * A lost connection becomes ExAcceso, other failures become ExErrorGrave, and cerrar runs in
 * finally.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.bravanor.lib.negocio.dao.IBloqueoDAO;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class BloqueoDAO extends JdbcDaoSupport implements IBloqueoDAO
{
	
	public int bloquear(String tabla, String usuario, StringBuffer otroUsu) throws ExAplicacion
	{
		Connection con = null;
		CallableStatement cs = null;
		try
		{
			
			con = this.getDataSource().getConnection();
			cs = con.prepareCall("{CALL PRTABLOQ (?,?,?,?)}");
			
			cs.setString(1,tabla);
			cs.setString(2,usuario);
			// Type code 4 is java.sql.Types.INTEGER, but the value is read with getString and
			// parsed below.
			cs.registerOutParameter(3,4);
			cs.registerOutParameter(4,java.sql.Types.CHAR);
			
			cs.execute();
			// Moves the statement to its next result before the out parameters are read.
			cs.getMoreResults();
			
			// A null or non-numeric status makes Integer.valueOf throw NumberFormatException,
			// which is reported as ExErrorGrave.
			int ret = Integer.valueOf(cs.getString(3)).intValue();
			
			// The value is appended after whatever the buffer already holds; a SQL NULL appends
			// the text null.
			otroUsu.append(cs.getString(4));
			
			// The second close in cerrar does no harm, because JDBC defines close on an already
			// closed statement or connection as a no-op.
			cs.close();
			con.close();
			
			return ret;
			
		}
		catch(SQLException esql)
		{
			if (esql.getErrorCode()==ExAcceso.NO_HAY_CONEXION)
			{
				throw new ExAcceso(0,"Error de conexión",ExAcceso.TIPO_FUENTE_BD,"Base de datos");
			}
			else
			{
				throw new ExErrorGrave(0, esql.toString());
			}
		}
    	catch(Exception e)
		{
    		throw new ExErrorGrave(0, e.toString());
		}
		finally
		{
			cerrar(cs, con);
		}
	}
	
	public int desbloquear(String tabla, String usuario) throws ExAplicacion
	{
		Connection con = null;
		CallableStatement cs = null;
	
		try
			{
			
				con = this.getDataSource().getConnection();
				cs = con.prepareCall("{CALL PRTABDSB (?,?,?)}");
				cs.setString(1,tabla);
				cs.setString(2,usuario);
				cs.registerOutParameter(3,4);
	    		
	    		cs.execute();
	    		cs.getMoreResults();
	    		
	    		int ret = Integer.valueOf(cs.getString(3)).intValue();
	    		
	    		cs.close();
	    		con.close();
	    		
	    		return ret;
	
			}
			catch(SQLException esql)
			{
				if (esql.getErrorCode()==ExAcceso.NO_HAY_CONEXION)
				{
					throw new ExAcceso(0,"Error de conexión",ExAcceso.TIPO_FUENTE_BD,"Base de datos");
				}
				else
				{
					throw new ExErrorGrave(0, esql.toString());
				}
			}
        	catch(Exception e)
			{
        		throw new ExErrorGrave(0, e.toString());
			}
			finally
			{
				cerrar(cs, con);
			}
	}

	private static void cerrar(CallableStatement cs, Connection con)
	{
		// Separate try blocks let the connection close even when closing the statement fails;
		// errors from either close are dropped.
		try { if (cs != null) cs.close(); } catch (SQLException e) { }
		try { if (con != null) con.close(); } catch (SQLException e) { }
	}

}
