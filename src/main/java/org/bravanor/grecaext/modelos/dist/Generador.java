package org.bravanor.grecaext.modelos.dist;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utilidad para la generación de las distribuciones de Grecaext.
 */
public class Generador {

	private int TAM_BUFFER = 2048;
	private byte[] buffer = new byte[TAM_BUFFER];
	private String codModelo = null;
	private String version = null;
	private String ejercicio = null;
	private String dirDestino = null;
	private ArrayList<String> temporales = null;

	/** Construye el generador. */
	public Generador() {
		temporales = new ArrayList<String>();
	}

	/** Prueba para el generador de distribuciones. */
	public static void main(String[] args) {
		Generador gen = new Generador();
		gen.setCodModelo("401");
		gen.setVersion("1_0_0");
		gen.setEjercicio("2008");
		gen.setDirDestino("ejecutables");
		try {
			gen.generaDistPALinux(false);
			gen.generaDistMIWindows(false);
			gen.generaDistPAWindows();
			// This only runs when nothing failed, so temporary files remain after an error.
			gen.limpiarEntorno();
		}
		catch (FileNotFoundException e) {
			System.out.println("No se encontró alguno de los ficheros = " + e);
		}
		catch (IOException ioe) {
			System.out.println("error io");
		}
		System.out.println("TERMINO LA EJECUCION DEL GENERADOR");
	}

	/**
	 * Genera la distribución del programa de ayuda para Windows.
	 * @throws IOException Error en la lectura del fichero o ejecución.
	 */
	private void generaDistPAWindows() throws IOException {
		generaScriptWindows("plantillas/instaladorWindows.nsi", "temp/instalacion.nsi");
		// exec returns without waiting for makensis to finish. instalacion.nsi is not in
		// temporales, so cleanup leaves it in place.
		Runtime.getRuntime().exec("C:\\Archivos de programa\\NSIS\\makensis.exe " +
			"temp\\instalacion.nsi");
	}

	/**
	 * Añade un fichero al zip. Lo añade siempre con el añadido del Directorio
	 * de Trabajo, es decir, como si fuera un entrada de zip relativa.
	 * @param out Entrada del fichero zip donde se añadira el fichero.
	 * @param nombre Nombre del fichero.
	 * @param dirOrigen Directorio origen (local).
	 * @param dirDestino Directorio destino (dentro del zip).
	 * @throws IOException Error en la lectura del fichero o escritura del zip.
	 */
	private void addFicheroComprimido(ZipOutputStream out, String nombre, String dirOrigen, String dirDestino) throws IOException {
		String nombreOrigen = dirOrigen + "/" + nombre;
		String nombreDestino = dirDestino + "/" + nombre;
		out.putNextEntry(new ZipEntry(nombreDestino));
		FileInputStream in = new FileInputStream(new File(nombreOrigen));
		int tam;
		// read returns -1 at the end. The buffer is shared by every call on this instance.
		while ( (tam = in.read(buffer)) > 0 ) {
			out.write(buffer, 0, tam);
		}
		out.closeEntry();
		in.close();
	}

	/**
	 * Genera el script de linux que muestra el programa de ayuda.
	 * @param entrada Nombre del fichero de plantilla.
	 * @param salida Nombre del fichero de destino.
	 * @throws IOException Error en la lectura del fichero o escritura del zip.
	 */
	private void generaScriptLinux(String entrada, String salida) throws IOException {
		StringBuffer sb = new StringBuffer(""); // El contenido del script
		String linea = null; // Una linea del fichero
		RandomAccessFile in = new RandomAccessFile(new File(entrada),"r"); // La lectura del fichero
		FileOutputStream out = new FileOutputStream(new File(salida)); // La escritura del fichero
		long offset = 0;
		long lastIndex = 0;
		// Lee todas las líneas sustituyendo los datos del script
		while ( (linea = in.readLine()) != null ) {
			// The values are regex replacement strings, so a "$" or "\" in them is interpreted.
			// Null values throw, so the setters must be called before generating.
			linea = linea
				.replaceAll("\\{codModelo\\}",getCodModelo())
				.replaceAll("\\{version\\}",getVersion())
				.replaceAll("\\{ejercicio\\}",getEjercicio());
			// Only the last "skip=" in the file counts. Offset is its position in the whole
			// script, not in the line.
			if ( (lastIndex = linea.lastIndexOf("skip=")) != -1 ) {
				offset = lastIndex + sb.length();
			}
			sb.append(linea);
			sb.append("\n");
		}
		// Escribe el tamaño del script tras "skip=" en la plantilla
		sb.replace((int)offset+5,(int)offset+9,""+sb.length());
		out.write(sb.toString().getBytes());
		// Cierra los ficheros
		out.close();
		in.close();
	}
	
	/**
	 * Genera el script de windows que muestra el programa de ayuda.
	 * @param entrada Nombre del fichero de plantilla.
	 * @param salida Nombre del fichero de destino.
	 * @throws IOException Error en la lectura del fichero o escritura del zip.
	 */
	private void generaScriptWindows(String entrada, String salida) throws IOException {
		StringBuffer sb = new StringBuffer(""); // El contenido del script
		String linea = null; // Una linea del fichero
		RandomAccessFile in = new RandomAccessFile(new File(entrada),"r"); // La lectura del fichero
		FileOutputStream out = new FileOutputStream(new File(salida)); // La escritura del fichero
		String nombreFichero = "M"+getNombreFicheroDist();
		// Lee todas las líneas sustituyendo los datos del script
		while ( (linea = in.readLine()) != null ) {
			linea = linea
				.replaceAll("\\{codModelo\\}",getCodModelo())
				.replaceAll("\\{version\\}",getVersion().replaceAll("_","."))
				.replaceAll("\\{ejercicio\\}",getEjercicio())
				.replaceAll("\\{versionOriginal\\}","v_"+getVersion())
				.replaceAll("\\{nombreFichero\\}",nombreFichero);
			sb.append(linea);
			sb.append("\n");
		}
		out.write(sb.toString().getBytes());
		// Cierra los ficheros
		out.close();
		in.close();
	}

	/**
	 * Borra todo el entorno temporal que haya sido tocado.
	 */
	private void limpiarEntorno() {
		for (int i=0; i<temporales.size(); i++) {
			// A failed delete returns false and is ignored.
			new File(temporales.get(i)).delete();
		}
	}
	
	/**
	 * Crea un zip que servirá de input para el instalador de Windows.
	 * @param incluyeEjercicio Indica si se debe incluir el ejercicio en la tabla general.
	 * @throws IOException Error en la escritura de los ficheros.
	 */
	private void generaDistMIWindows(boolean incluyeEjercicio) throws IOException {
		// Crea el fichero destino
		String nombreZip = "Impr"+getNombreFicheroDist();
		// The destination directory must already exist, or FileOutputStream throws.
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(getDirDestino()+"/"+nombreZip+".zip")));
		zos.setLevel(Deflater.DEFAULT_COMPRESSION);
		String baseDirOrigen = "Gobierno de Canarias/Modelo "+getCodModelo()+"/v_"+getVersion();
		String baseDirDestino = nombreZip;

		// Lib
		String[] ficherosJar = obtenerFicheros(baseDirOrigen+"/lib","jar");
		for (int i=0; i<ficherosJar.length; i++) {
			// Jars whose name starts with "ayuda" are left out of this zip.
			if ( !ficherosJar[i].matches("^ayuda.*$") ) {
				addFicheroComprimido(zos,ficherosJar[i],baseDirOrigen+"/lib",baseDirDestino+"/lib");
			}
		}

		// Ejecutable, instrucciones y formato de validaciones
		addFicheroComprimido(zos,"Modelo "+getCodModelo()+" - Impresion.exe",baseDirOrigen,baseDirDestino);
		String fichDoc = "Modelo "+getCodModelo()+" - Instrucciones.doc";
		String fichXls = "Modelo "+getCodModelo()+" - Formato de fichero y validaciones.xls";
		addFicheroComprimido(zos, fichDoc, baseDirOrigen,baseDirDestino);
		addFicheroComprimido(zos, fichXls, baseDirOrigen,baseDirDestino);

		// Tablas del ejercicio en un nivel por debajo o en el mismo, según parámetro
		String dirTablasGrales = baseDirDestino;
		// Example: "Impr401V100E08/2008" when true, "Impr401V100E08/Datos" otherwise.
		if ( incluyeEjercicio ) {
			dirTablasGrales += "/"+getEjercicio();
		}
		else {
			dirTablasGrales += "/Datos";
		}
		String[] ficherosTxt = obtenerFicheros("Gobierno de Canarias/Tablas Generales/"+getEjercicio(),"txt");
		for (int i=0; i<ficherosTxt.length; i++) {
			addFicheroComprimido(zos,ficherosTxt[i],"Gobierno de Canarias/Tablas Generales/"+getEjercicio(),dirTablasGrales);
		}

		// Cierra el fichero
		zos.close();
	}

	/**
	 * Crea un zip que servirá de input para el instalador de linux.
	 * @param nombreZip Nombre del fichero de destino.
	 * @param incluyeEjercicio Indica si se debe incluir el ejercicio en la tabla general.
	 * @throws IOException Error en la escritura de los ficheros.
	 */
	private void creaZipPALinux(String nombreZip, boolean incluyeEjercicio) throws IOException {
		// Crea el fichero destino
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(nombreZip)));
		zos.setLevel(Deflater.DEFAULT_COMPRESSION);
		String baseDirOrigen = "Gobierno de Canarias/Modelo "+getCodModelo()+"/v_"+getVersion();
		String baseDirDestino = "Gobierno de Canarias/Modelo "+getCodModelo()+" ("+getEjercicio()+")";

		// Añade las librerías
		String[] ficherosJar = obtenerFicheros(baseDirOrigen+"/lib","jar");
		for (int i=0; i<ficherosJar.length; i++) {
			addFicheroComprimido(zos,ficherosJar[i],baseDirOrigen+"/lib",baseDirDestino+"/lib");
		}

		// Crea el directorio Datos vacío
		zos.putNextEntry(new ZipEntry(baseDirDestino+"/Datos/"));
		// Añade el script de linux
		FileOutputStream fos = new FileOutputStream(new File("temp/ProgramaAyuda"+getCodModelo()));
		StringBuffer sb = new StringBuffer("");
		sb.append("#!/bin/sh\n");
		sb.append("PATH=.:$PATH\n");
		sb.append("export PATH\n");
		sb.append("cd \"`cat ~/.GobiernodeCanarias/.initEnv`\"\n");
		sb.append("cd \"Modelo "+getCodModelo()+" ("+getEjercicio()+")\"\n");
		sb.append("java -cp ");
		// Jars are joined with ":" and the last one has no separator. An empty jar list fails with
		// index -1.
		for (int i=0; i<ficherosJar.length-1; i++) {
			sb.append("lib/"+ficherosJar[i]+":");
		}
		sb.append("lib/"+ficherosJar[ficherosJar.length-1]+" ");
		sb.append("org.bravanor.grecaext.modelo"+getCodModelo()+".controller.ProgramaAyuda"+getCodModelo()+" &\n");
		// The script must be closed before it is added to the zip, so all its bytes are on disk.
		fos.write(sb.toString().getBytes());
		fos.close();
		addFicheroComprimido(zos,"ProgramaAyuda"+getCodModelo(),"temp",baseDirDestino);
		temporales.add("temp/ProgramaAyuda"+getCodModelo());
		
		// Añade las tablas generales
		String[] ficherosTxt = obtenerFicheros("Gobierno de Canarias/Tablas Generales/"+getEjercicio(),"txt");
		for (int i=0; i<ficherosTxt.length; i++) {
			addFicheroComprimido(
				zos,
				ficherosTxt[i],
				"Gobierno de Canarias/Tablas Generales/"+getEjercicio(),
				(incluyeEjercicio?"Gobierno de Canarias/Tablas Generales/"+getEjercicio():(baseDirDestino+"/Datos"))
			);
		}
		
		// Cierra el fichero
		zos.close();
	}

	/**
	 * Genera la distribución del programa de ayuda para Linux.
	 * @param incluyeEjercicio Indica si se debe incluir el ejercicio en la tabla general.
	 * @throws IOException Error en la escritura de los ficheros.
	 */
	private void generaDistPALinux(boolean incluyeEjercicio) throws IOException {
		String distLinuxScript = "temp/distLinuxScript";
		String distLinuxZip = "temp/distLinuxZip";
		String distLinuxInstalador = getDirDestino()+"/M"+getNombreFicheroDist()+"_linux.bin";
		// Generación del script
		generaScriptLinux("plantillas/instaladorLinux",distLinuxScript);
		temporales.add(distLinuxScript);
		// Creación del .zip
		creaZipPALinux(distLinuxZip,incluyeEjercicio);
		temporales.add(distLinuxZip);
		// Creación del instalador - Merge de bin y zip
		copyFile(new File[] {new File(distLinuxScript),new File(distLinuxZip)},new File(distLinuxInstalador));
	}

	/** 
	 * Copia los ficheros pasados a uno destino, concatenados. 
	 * @param in Ficheros de entrada.
	 * @param out Fichero de salida.
	 * @throws IOException Se ha producido un error en la escritura de los ficheros.
	 */
	private void copyFile(File[] in, File out) throws IOException {
		FileChannel inChannel = null;
		FileChannel outChannel = new FileOutputStream(out).getChannel();
		try {
			for (int i=0; i<in.length; i++) {
				inChannel = new FileInputStream(in[i]).getChannel();
				inChannel.transferTo(0,inChannel.size(),outChannel);
				inChannel.close();
				// Clearing the field stops the finally block from closing an already-closed
				// channel. The finally block closes only the channel left open by a failure.
				inChannel = null;
			}
		}
		catch (IOException e) {
			throw e;
		}
		finally {
			// Cierra los ficheros
			if (inChannel != null) inChannel.close();
			if (outChannel != null) outChannel.close();
		}
	}

	/**
	 * Devuelve todos los ficheros de un directorio con una extension determinada.
	 * @param directorio Directorio del que se quieren obtener los ficheros.
	 * @param extension Extensión de los ficheros que se quieren devolver.
	 * @return Los nombres de todos los ficheros con esa extensión existentes en el directorio.
	 */
	private String[] obtenerFicheros(String directorio,final String extension) {
		File f = new File(directorio);
		return f.list(
			new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// The extension is inserted into a regex, and matching is case-sensitive.
					return name.matches("^.*\\."+extension+"$");
				}
			}
		);
	}

/*****************************************************************************
 * GETTERS Y SETTERS
 ****************************************************************************/

	public String getCodModelo() {
		return codModelo;
	}
	
	public void setCodModelo(String codModelo) {
		this.codModelo = codModelo;
	}
	
	public String getEjercicio() {
		return ejercicio;
	}
	
	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getDirDestino() {
		return dirDestino;
	}
	
	public void setDirDestino(String dirDestino) {
		this.dirDestino = dirDestino;
	}
	
	/** El nombre que se le quiere dar al instalador generado. */
	private String getNombreFicheroDist() {
		// Example: "401", "1_0_0", "2008" gives "401V100E08". Every "20" is removed from the year,
		// so "2020" yields an empty year.
		return this.getCodModelo()+"V"+this.getVersion().replaceAll("_","")+"E"+this.getEjercicio().replaceAll("20","");
	} 
}
