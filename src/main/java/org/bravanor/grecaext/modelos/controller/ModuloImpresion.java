package org.bravanor.grecaext.modelos.controller;

import java.io.IOException;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Sets up the file log: logger "org.bravanor.log.archivo" at INFO level, writing to M415.log.
 */
public class ModuloImpresion {

	Logger log = Logger.getLogger("org.bravanor.log.archivo");

	public ModuloImpresion() {

		log.setLevel(Level.INFO);
		
		 log.addAppender(crearFileAppender("M415.log", "%5p '%d' - %m%n"));
	}

	private Appender crearFileAppender(String nombre, String patron) {

		PatternLayout layout = new PatternLayout();
		layout.setConversionPattern(patron);

		RollingFileAppender fa = null;

		// Appends to the file in the working directory. It rolls over at 20MB and keeps three
		// backups.
		try {
			fa=new RollingFileAppender(layout, nombre, true);
		} catch (IOException e) {
			// On failure only "Error" is printed, and a console appender is returned.
			System.out.println("Error");
		}
		if (fa != null) {
			fa.setMaxFileSize("20MB");
			fa.setMaxBackupIndex(3);
		}
		

		return fa != null ? fa : new ConsoleAppender(layout);
	}

	public Logger getLog() {
		return log;
	}

	public void setLog(Logger log) {
		this.log = log;
	}

}
