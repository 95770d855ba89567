/*
 * A jTDS data source whose server, database, user and encrypted password are all picked by one
 * index, level, from four parallel lists. The constructor fixes the server and database, and the
 * String setters do nothing, so later configuration cannot replace them. getPooledConnection()
 * decrypts the chosen password before connecting.
 */
package org.bravanor.lib.negocio.ds;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import net.sourceforge.jtds.jdbcx.JtdsDataSource;

import org.bravanor.lib.utils.EncriptarDesencriptar;

public class SQLServerDataSource extends JtdsDataSource{

	private static final long serialVersionUID = -3203548681658561883L;
	
	/**
	 * All four are read at the same index; an empty list makes get fail on index -1.
	 */
	private List servers,dbs,users,pass;
	private int level;
	EncriptarDesencriptar codificador;

	public SQLServerDataSource(int level,List servers, List dbs,List users,List pass){
		super.setServerName(get(level,servers));
		super.setDatabaseName(get(level,dbs));
		this.servers = servers;
		this.dbs = dbs;
		this.users = users;
		this.pass = pass;
		this.level = level;
		codificador = new EncriptarDesencriptar();
	}

	public PooledConnection getPooledConnection() throws SQLException{
		try {
			// Any failure, decryption included, is rethrown as a SQLException that carries only
			// the message.
			return super.getPooledConnection(get(this.level,this.users),codificador.desencriptar(get(this.level,this.pass)));
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}
	
	@Override
	public PooledConnection getPooledConnection(String u,String p) throws SQLException {
		return super.getPooledConnection(u,p);
	}

	/**
	 * Closing the returned connection also closes the pooled connection behind it.
	 */
	public Connection getConnection() throws SQLException {
		final PooledConnection pc = this.getPooledConnection();
		pc.addConnectionEventListener(new ConnectionEventListener() {
			public void connectionClosed(ConnectionEvent ev) {
				try { pc.close(); } catch (SQLException e) { }
			}
			public void connectionErrorOccurred(ConnectionEvent ev) {
			}
		});
		return pc.getConnection();
	}

	@Override
	public void setServerName(String n) {
	}
	
	@Override
	public void setDatabaseName(String d) {
	}
		
	@Override
	public String getServerName() {
		return super.getServerName();
	}

	/**
	 * Uses the given level but leaves the level field unchanged, so getUser and getPassword keep
	 * the constructor's choice.
	 */
	public void setServerName(int level) {
		super.setServerName(get(level,this.servers));
	}

	public void setDatabaseName(int level) {
		super.setDatabaseName(get(level,this.dbs));
	}
	
	public String getUser(){
		return get(this.level,this.users);
	}

	public String getPassword(){
		return get(this.level,this.pass);
	}

	/**
	 * Clamps a level past the end to the last entry: with three entries, level 5 returns the entry
	 * at index 2.
	 */
	private String get(int level,List l){
	    if(l.size()>level)
	    	return (String)l.get(level);
	    else
	    	return (String)l.get(l.size()-1);
	}

	public int getLevel(){
		return level;
	}
}
