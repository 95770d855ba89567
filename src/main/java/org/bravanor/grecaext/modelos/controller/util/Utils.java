package org.bravanor.grecaext.modelos.controller.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Clase de utilidades para la depuración de errores
 *
 */
public class Utils {
	public static String getPropiedadesSistema() {
		StringBuffer sb = new StringBuffer();
		// Date only, with no time of day.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		sb.append("-- Propiedades del sistema (").append(sdf.format(new Date())).append(") ---\n\n");

		Properties props = System.getProperties();
		// Includes default properties. The order follows the Properties table and is not sorted.
		for (Enumeration e = props.propertyNames(); e.hasMoreElements(); ) {
			String nombProp = (String)e.nextElement();
			sb.append("[").append(nombProp).append("]");
			sb.append("=[").append(props.getProperty(nombProp)).append("]\n");			
		}

		sb.append("\n-- Fin de propiedades del sistema --\n");
		
		return sb.toString();
	}
	 	
	/**
	 * Obtiene la pila de un error
	 * @param e Error o exception
	 * @return Devuelve el mensaje formateado
	 */
	public static String getPilaError(Throwable e) {
		StringBuffer sb = new StringBuffer();
		
		// Obtengo la última info para sacar en un fichero_log apropiado
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Vuelco la traza de pila de error en el PrintStream
		e.printStackTrace(new PrintStream(baos));
		
		// Converted with the platform default charset.
		String pila = baos.toString();
		
		// Cierro el stream de salida
		try {
			baos.close();
		}
		catch (IOException e1) {}

		// Ahora genero ya la info de ese area de error. Aquí puedo ir volcando
		// poco a poco
		sb.append("-- Error o excepción --\n\n");
		sb.append("[Resultado de la pila de errores]\n");
		sb.append(pila);	
		sb.append("\n[Fin resultado de la pila de errores]\n");
		sb.append("[Descripcion del error]\n");
		// A null message appears as "null". No newline is added, so the end marker continues on
		// the same line.
		sb.append(e.getMessage());
		sb.append("[Fin descripcion del error]\n");
	
	return sb.toString();
	}

	/**
	 * Obtengo la info acumulada de una error grave de una aplicación para pasarlo
	 * a un fichero de log
	 * 
	 * @param e Error o exception
	 * @return String con la info para depuración de errores
	 */
	public static String getInfoDepuracion(Throwable e) {
		StringBuffer sb = new StringBuffer();
		
		// No newline after the banner, so the properties header follows on the same line.
		sb.append("** INFORMACION DE DEPURACION DE ERRORES **");
		sb.append(Utils.getPropiedadesSistema());
		sb.append(Utils.getPilaError(e));
		
		return sb.toString();
	}
	
	/**
	 * Vuelca la info de depuración de un error grave a un fichero
	 * 
	 * @param error Excepción controlada por el programa
	 * @param fname Nombre del fichero
	 */
	public static void errorGrave2Fich(Throwable error, String fname) {
		try {
			// Overwrites any existing file. Write errors are swallowed, so no caller learns that
			// the log was not written.
			FileOutputStream fos = new FileOutputStream(new File(fname));
			fos.write(getInfoDepuracion(error).getBytes());
			fos.close();
		} 
		catch(IOException ioe){} 
	}
	
	public static void errorGrave2Fich(Throwable error) {
		// The path is resolved against the process working directory.
		errorGrave2Fich(error, "./errores.log");
	}
}
