/*
 * Records access events by calling the stored procedure named in nombreProc, with a connection
 * taken from the inherited DataSource. registrarEntrada and registrarSalida send the same six-slot
 * call and differ only in the action code in slot three. Both read a SMALLINT out parameter as the
 * result, turn a lost connection into ExAcceso and any other failure into ExErrorGrave, and close
 * the statement and connection in finally.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.bravanor.lib.negocio.dao.IAccesoDAO;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class AccesoDAO extends JdbcDaoSupport implements IAccesoDAO
{
	
	/**
	 * Both methods splice this name unquoted into the call text, so any procedure put here must
	 * take the same six parameters.
	 */
	protected String nombreProc = "PRACCESO";
	

	public AccesoDAO() {

	}
	
	public int registrarEntrada(String usuario, String aplicacion,
			 String fEntrada, String hEntrada, boolean correcto) throws ExAplicacion
	{
		Connection con= null;
		CallableStatement cs = null;
		Integer resultado = null;
		String accion;
		
		
		// The action code is V when correcto is true and F when it is false; registrarSalida sends
		// S instead.
		if (correcto)
			accion = "V";
		else
			accion = "F";
		
		
		try
		{
			con = this.getDataSource().getConnection();
			
			cs = con.prepareCall(new StringBuilder("{CALL ").append(this.nombreProc).append("(?,?,?,?,?,?)}").toString());
			
			// Every input is trimmed, so a null argument throws NullPointerException here, and the
			// generic Exception handler reports it as ExErrorGrave.
			cs.setString(1,usuario.trim());
			cs.setString(2,aplicacion.trim());
			cs.setString(3,accion.trim());
			cs.setString(4,fEntrada.trim());
			cs.setString(5,hEntrada.trim());
			
			// Parametro de salida de tipo SMALLINT
			cs.registerOutParameter(6,5);		
			cs.execute();
			
			// The cast expects the driver to return the SMALLINT as an Integer; any other type
			// raises ClassCastException, which also ends as ExErrorGrave.
			resultado = (Integer)cs.getObject(6);
			
			
		}
		catch(SQLException e){
			// Only the vendor code equal to ExAcceso.NO_HAY_CONEXION becomes ExAcceso; an
			// exception thrown here is not caught by the sibling Exception handler.
			if (e.getErrorCode()==ExAcceso.NO_HAY_CONEXION)
			{
				throw new ExAcceso(0,"Error de conexión",ExAcceso.TIPO_FUENTE_BD,"Base de datos");
			}
			else
			{
				throw new ExErrorGrave(0, e.toString());
			}
		}
		catch(Exception sqe)
		{
			throw new ExErrorGrave(0, sqe.toString());
		}		
		finally
		{
						
				// Close errors are swallowed, so they neither replace the returned value nor hide
				// an exception already propagating.
				try { 
					if (cs != null)
						cs.close();
					if (con != null)
						con.close();
				}	
				catch (SQLException e){}
		}
		return resultado;
	}
	
	
	public int registrarSalida(String usuario, String aplicacion,
			 		   String fEntrada, String hEntrada) throws ExAplicacion
	{
	
		Connection con= null;
		CallableStatement cs = null;
		Integer resultado = null;
		
		
		try
		{
			con = this.getDataSource().getConnection();
			
			cs = con.prepareCall(new StringBuilder("{CALL ").append(this.nombreProc).append("(?,?,?,?,?,?)}").toString());
			
			cs.setString(1,usuario.trim());
			cs.setString(2,aplicacion.trim());
			cs.setString(3,"S");
			cs.setString(4,fEntrada.trim());
			cs.setString(5,hEntrada.trim());
			
			// Parametro de salida de tipo SMALLINT
			cs.registerOutParameter(6,5);	
			cs.execute();
			
			resultado = (Integer)cs.getObject(6);
			
			
		}
		catch(SQLException e){
			if (e.getErrorCode()==ExAcceso.NO_HAY_CONEXION)
			{
				throw new ExAcceso(0,"Error de conexión",ExAcceso.TIPO_FUENTE_BD,"Base de datos");
			}
			else
			{
				throw new ExErrorGrave(0, e.toString());
			}
		}
		catch(Exception sqe)
		{
			throw new ExErrorGrave(0, sqe.toString());
		}		
		finally
		{
						
				try { 
					if (cs != null)
						cs.close();
					if (con != null)
						con.close();
				}	
				catch (SQLException e){}
		}
		return resultado;
	}

}
