/*
 * Sends log messages through one of two log4j setups chosen when the object is built. With server
 * level 0 only a console logger at DEBUG exists. Any other level creates a database logger and a
 * file logger at INFO, and each info or error call picks one of them with its boolean flag. debug
 * writes only in console mode. The overloads taking a Class put the class name in braces in front
 * of the message and then pass it to the plain-message methods.
 */
package org.bravanor.lib.logging;

import java.io.IOException;

import javax.sql.DataSource;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Clase que proporciona un objeto log personalizable mediante log4j.
 * El modo se especifica al llamar al constructor:
 * 
 * 0 (DEST_DB): 	Muestra por consola los mensajes de depuración, informativos y de error.
 * Otro valor:		Registra los mensajes informativos y de error en base de datos
 * 				o en archivo, según se indique en cada llamada.
*/
public class Logs
{
	public static final int		DEST_DB   = 0;
	public static final int		DEST_FILE = 1;

	/**
	 * Only one mode's loggers are ever non-null: the console logger alone, or the database and
	 * file loggers together. The null check on logConsola in debug, info and error relies on this.
	 */
	private Logger logBaseDatos,
				   logArchivo,
				   logConsola;

	public Logs(int nivelServidor, DataSource dataSource, String jdbcPattern, String fileName, String filePattern)
	{
		// The raw value 0 is tested here. Every other value, including DEST_FILE, selects
		// database-plus-file mode.
		if (nivelServidor==0)
		{
			// log4j returns the same logger for the same name, so every Logs instance built in
			// this mode adds one more appender to that shared logger.
			logConsola=Logger.getLogger("org.bravanor.consola");
			logConsola.setLevel(Level.DEBUG);
			logConsola.addAppender(crearConsola());
			logArchivo=null;
			logBaseDatos=null;
		}
		else
		{
			logBaseDatos=Logger.getLogger("org.bravanor.log.bd");
			logBaseDatos.setLevel(Level.INFO);
			// The database appender runs jdbcPattern as its SQL statement against the given
			// DataSource for each event it receives.
			logBaseDatos.addAppender(crearDataSourceAppender(dataSource, jdbcPattern));
			
			logArchivo=Logger.getLogger("org.bravanor.log.archivo");
			logArchivo.setLevel(Level.INFO);
			RollingFileAppender fa = crearFileAppender(fileName, filePattern);
			// If the log file cannot be opened, crearFileAppender returns null and file-mode
			// messages go to the console instead.
			logArchivo.addAppender(fa != null ? fa : crearConsola());
			
			logConsola=null;
		}
	}
	
	public Logs(int nivelServidor, DataSource dataSource, String jdbcPattern)
	{
		// The defaults write to salida.log with a pattern that pads the level to five characters
		// and adds the thread, date, category and message.
		this(nivelServidor, dataSource, jdbcPattern, "salida.log", "%5p %t '%d' %t %c - %m%n");
	}
	
    private RollingFileAppender crearFileAppender(String nombre, String patron)
    {
        // Crear patron
        PatternLayout layout = new PatternLayout();
        layout.setConversionPattern(patron);
        
        // Crear el fileAppender
        RollingFileAppender fa = null;
		try
		{
			// The true argument opens the file in append mode, so existing content is kept across
			// restarts.
			fa = new RollingFileAppender(layout, nombre, true);
		} catch (IOException e)
		{
			System.err.println("Error opening log file " + nombre + ": " + e.getMessage());
		}
		if (fa != null)
		{
	        // The file rolls over at 5MB and keeps 3 backups, so at most about 20MB stays on disk:
	        // the current file plus three backups of 5MB each.
	        fa.setMaxFileSize("5MB");
	        fa.setMaxBackupIndex(3);
		}
     
        return fa;
    }
    
    private JDBCDataSourceAppender crearDataSourceAppender(DataSource dataSource, String pattern)
    {
		JDBCDataSourceAppender jdbcAppender=new JDBCDataSourceAppender(dataSource);
		jdbcAppender.setSql(pattern);
		
		return jdbcAppender;
	}

	private ConsoleAppender crearConsola()
    {
        // Crear patron
        PatternLayout layout = new PatternLayout();
        layout.setConversionPattern("%5p [%t] (%F:%L) - %m%n");
        
        // Crear el consoleAppender 
        ConsoleAppender ca = new ConsoleAppender(layout, "System.out");
     
        return ca;
    }
        
    public void debug(String msg)
    {
    	// Outside console mode, debug messages are silently dropped.
    	if (logConsola!=null)
    		logConsola.debug(msg);
    }
    
    /**
     * Prefixes the class name in braces, e.g. "{org.bravanor.X} msg".
     */
    public void debug(Class clase, String msg)
    {
    	msg="{"+clase.getName()+"} "+msg;
    	this.debug(msg);
    }
    
    public void info(String msg, boolean basedatos)
    {
    	// In console mode the basedatos flag is ignored.
    	if (logConsola!=null)
    		logConsola.info(msg);
    	else
    	{
    		if (basedatos)
    			logBaseDatos.info(msg);
    		else
    			logArchivo.info(msg);
    	}
     }

    public void info(String msg)
    {
    	// Without a flag, info messages go to the file logger.
    	info(msg, false);
    }
    
    public void error(String msg, boolean basedatos)
    {
    	if (logConsola!=null)
    		logConsola.error(msg);
    	else
    	{
    		if (basedatos)
    			logBaseDatos.error(msg);
    		else
    			logArchivo.error(msg);
    	}
     }

    public void error(String msg)
    {
    	// Without a flag, error messages also go to the file logger.
    	this.error(msg, false);
    }
    
    public void error(Class clase, String msg, boolean basedatos)
    {
    	msg="{"+clase.getName()+"} "+msg;
    	this.error(msg, basedatos);
    }
    
    public void error(Class clase, String msg)
    {
    	this.error(clase, msg, false);
    }
}
