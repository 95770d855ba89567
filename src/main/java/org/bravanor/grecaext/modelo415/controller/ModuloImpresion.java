/*
 * Sets up a logger writing at INFO level to a size-rolled file named M415.log, falling back to the
 * console when that file cannot be opened; subclasses get the logger through getLog.
 */
package org.bravanor.grecaext.modelo415.controller;

import java.io.IOException;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class ModuloImpresion {

    Logger log = Logger.getLogger("org.bravanor.log.archivo");

    public ModuloImpresion() {
        log.setLevel(Level.INFO);
        // Log4j returns the same logger for the same name, so each new instance adds one more
        // appender to that shared logger.
        log.addAppender(crearFileAppender("M415.log",
                "%5p '%d' - %m%n"));
    }

    // When the file cannot be opened, a console appender is returned instead.
    private Appender crearFileAppender(String nombre,
            String patron) {

        PatternLayout layout = new PatternLayout();
        layout.setConversionPattern(patron);

        RollingFileAppender fa = null;

        try {
            // The true flag appends to an existing M415.log instead of truncating it.
            fa = new RollingFileAppender(layout, nombre, true);

        } catch (IOException e) {
            System.out.println("Error");
        }

        if (fa != null) {
            // Rolls the file over at 20MB and keeps up to three backups.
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
