/*
 * Checks database logins and changes passwords by opening a connection from the inherited
 * DataSource with the caller's own user name and password, so the login itself is part of each
 * check. validar then looks the name up in sysusers, while cambiarPassword runs the PRCAMBIARPWD
 * procedure and reads its integer out-parameter. Both log through the Logs given to setLog. Both
 * turn a SQLException into ExAcceso for the connection-failure code, or into ExErrorGrave
 * otherwise.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.bravanor.lib.logging.Logs;
import org.bravanor.lib.negocio.dao.IValidacionDAO;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class ValidacionDAO extends JdbcDaoSupport implements IValidacionDAO {

    private Logs log;


	public boolean validar(String usuario, String password) throws ExAplicacion{
	    boolean valido = false;
		try {
		    // A rejected login throws here, and the handler below sorts it by error code.
		    Connection con =getDataSource().getConnection(usuario,password);
		    try {
		    PreparedStatement ps = con.prepareStatement("SELECT * FROM master.dbo.sysusers WHERE NAME=?");
		    ps.setString(1, usuario);
		    ResultSet rs = ps.executeQuery ();
		    
		    // Only the presence of a first row matters; its columns are never read.
		    if( rs.next() ) {
		    	valido =true;
		    } else {
		    	valido = false;
		    }
		    } finally {
			    con.close();
		    }
	    	return valido;

		} catch(SQLException e) {
			if (e.getErrorCode() == ExAcceso.NO_HAY_CONEXION){
				this.getLog().error(this.getClass(), e.toString(), true);
				throw new ExAcceso(0, "Error de conexi\u00f3n", ExAcceso.TIPO_FUENTE_BD, "Base de datos");
			} else if (e.getErrorCode() == 18456) {
				//contraseña mal
				return false;
			} else {
				this.getLog().error(this.getClass(), e.toString(), true);
				throw new ExErrorGrave(0, e.toString());
			}
		} catch (Exception sqe) {
			this.getLog().error(this.getClass(), sqe.toString(), true);
			throw new ExErrorGrave(0, sqe.toString());
		}
	}


	public boolean cambiarPassword(String usuario, String oldPwd, String newPwd, String fecHoy) throws ExAplicacion{
		try {
		    Connection con =getDataSource().getConnection(usuario,oldPwd);
		    try {
		    CallableStatement cs = con.prepareCall("{CALL PRCAMBIARPWD(?,?,?,?)} ");
		    try {
		    cs.setString(1,usuario);
		    cs.setString(2,oldPwd);
		    cs.setString(3,newPwd);
		    cs.registerOutParameter(4,Types.INTEGER);
		    cs.execute();
		    // A value of 1 returns false and anything else returns true; a null out-parameter
		    // fails on unboxing and ends as ExErrorGrave.
		    Integer salida = (Integer)cs.getObject(4);

		    if(salida.intValue() == 1 ) {
		    	return false;	    	
		    } else {
		    	return true;
		    }    
		    } finally {
		    	cs.close();
		    }
		    } finally {
			    con.close();
		    }
		} catch (SQLException e) {
			// Unlike validar, a wrong old password gives no false result here: any code but the
			// connection one becomes ExErrorGrave.
			if (e.getErrorCode() == ExAcceso.NO_HAY_CONEXION){
				this.getLog().error(this.getClass(), e.toString(), true);
				throw new ExAcceso(0, "Error de conexi\u00f3n", ExAcceso.TIPO_FUENTE_BD, "Base de datos");
			} else {
				this.getLog().error(this.getClass(), e.toString(), true);
				throw new ExErrorGrave(0, e.toString());
			}
		} catch (Exception sqe) {
			this.getLog().error(this.getClass(), sqe.toString(), true);
			throw new ExErrorGrave(0, sqe.toString());
		}
	}    
	    

    /**
     * Must be set before any failure is handled, since every error branch logs through getLog().
     */
    public void setLog(Logs l){
        this.log = l;
    }
    
    public Logs getLog(){
        return this.log;
    }
}
