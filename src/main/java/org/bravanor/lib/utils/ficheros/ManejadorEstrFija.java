/*
 * Reads and writes a fixed-width text file through the random-access handle raf inherited from
 * ManejadorFichero. Every record occupies getTam() characters and records are separated by
 * finLinea, so record n starts at n*(getTam()+finLinea.length()). Reading slices each line at the
 * structure's start offsets and lengths, and either fills a new bean of the structure's class
 * through BeanUtils or builds a map from field name to text. Writing does the reverse, padding or
 * truncating each bean property to its field width. A write either appends, overwrites a given
 * record, or overwrites the record at the current file pointer; unless machaca is set, fields the
 * new bean leaves null keep their old text.
 */
package org.bravanor.lib.utils.ficheros;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;

public class ManejadorEstrFija extends ManejadorFichero {

	/**
	 * When true, an overwrite replaces the whole record with the new bean's values; when false,
	 * the old record is read first so fields the bean cannot supply keep their previous text.
	 */
	private boolean machaca = false;
	
	public ManejadorEstrFija (String fname, EstPosFija estructura) throws ExAplicacion {
		this(fname, estructura, false);
		machaca = false;
	}
	
	public ManejadorEstrFija (String fname, EstPosFija estructura, boolean crearSN) throws ExAplicacion {
		super(fname, estructura, crearSN);
	}

	public boolean isMachaca() {
		return machaca;
	}

	public void setMachaca(boolean machaca) {
		this.machaca = machaca;
	}
	
	/**
	 * Reads the line at the current file pointer and builds a bean from it, which leaves the
	 * pointer at the next record; at end of file readLine gives null and so does this method.
	 */
	public Object leer() throws ExAplicacion {
		String l = null;
		Object obj = null;

		if(!isAbierto())
			throw new ExAcceso(5, "El fichero no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		try {
			l = raf.readLine();
			if(l != null)
				obj = construirObjeto (l);
		} catch (IOException e) {
			throw new ExAcceso(5, "Error al leer línea del fichero", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		
		}

		return obj;
	}

	/* 
	 * Lee el fichero y devuelve el objeto contenido en la linea numLinea
	 */
	public Object leer(long numLinea) throws ExAplicacion {
		Object obj = null;
		int numLineas = 0;		
		long pos = 0;
		String l = null;
	
		numLineas = this.getNumLineas();

		if(!isAbierto())
			throw new ExAcceso(5, "El fichero no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		// Negative numbers and numbers above getNumLineas() give null instead of an exception.
		if(numLinea < 0 || numLinea>numLineas)
			return null;

		// Records are fixed width, so the offset is computed directly: with getTam() 20 and a
		// two-character finLinea, record 2 starts at 2*22 = 44.
		pos = numLinea*(this.getEstructura().getTam() + finLinea.length());

		try {
			raf.seek(pos);
			l = raf.readLine();
		} catch (IOException e) {
			throw new ExAcceso(5, "Error al leer línea del fichero", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		
		}

		obj = this.construirObjeto (l);

		return obj;		
	}
	
	/**
	 * Works like leer() but returns the raw field texts keyed by field name and builds no bean;
	 * _escribirActual uses it to fetch the record it is about to overwrite.
	 */
	protected HashMap<String, String> leerTodos () throws ExAplicacion {
		String l = null;
		HashMap<String, String> tabla = null;

		if(!isAbierto())
			throw new ExAcceso(5, "El fichero no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		try {
			l = raf.readLine();
			if(l != null)
				tabla = construirTablaHash (l, null);
		} catch (IOException e) {
			throw new ExAcceso(5, "Error al leer línea del fichero", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		
		}

		return tabla;
	}
	
	/* 
	 * Lee el fichero y devuelve la tabla de valores contenida en la linea numLinea
	 */
	public HashMap<String, String> leerTodos(long numLinea) throws ExAplicacion {
		HashMap<String, String> tabla = null;
		int numLineas = 0;		
		long pos = 0;
		String l = null;
	
		numLineas = this.getNumLineas();

		if(!isAbierto())
			throw new ExAcceso(5, "El fichero no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		if(numLinea < 0 || numLinea>numLineas)
			return null;

		pos = numLinea*(this.getEstructura().getTam() + finLinea.length());

		try {
			raf.seek(pos);
			l = raf.readLine();
		} catch (IOException e) {
			throw new ExAcceso(5, "Error al leer línea del fichero", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		
		}

		// _escribir(Object, EstPosFija, long) calls this to get the old field texts of the record
		// it overwrites.
		tabla = this.construirTablaHash (l, null);

		return tabla;		
	}

	/* (non-Javadoc)
	 * @see org.bravanor.lib.utils.ficheros.ManejadorFichero#escribir(java.lang.Object)
	 */
	public boolean escribir(Object obj) throws ExAplicacion {
		// Appends obj as a new record at the end of the file.
		return this.escribir(obj, false);
	}
	
	/**
	 * When posActual is true, the record at the current file pointer is overwritten; when false,
	 * obj is appended.
	 */
	public boolean escribir(Object obj, boolean posActual) throws ExAplicacion {
		return this._escribir (obj, null, posActual);
	}
	
	protected boolean _escribir (Object obj, EstPosFija est, boolean posActual) throws ExAplicacion {
		String lineaFich = null;
		
		if(!isAbierto())
			throw new ExAcceso(5, "El fichero no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		if (obj == null)
			throw new ExCampoIncorrecto ();

		if(posActual)
			return this._escribirActual (obj, est);
		else {			
			try {
				// Nos situamos al final del fichero para seguir añadiendo objetos
				this.fin();
				// The separator goes before the new record only when the file already has content,
				// so the file never starts with finLinea and the last record has no terminator;
				// getNumLineas allows for this by rounding up.
				if(raf.length()!=0){
					lineaFich = finLinea;
					lineaFich = lineaFich.concat(this.construirCadena(obj));
				} else
					lineaFich = this.construirCadena(obj);
				
				raf.write(lineaFich.getBytes("ISO-8859-1"));
				this.incrementNumLineas();
			} catch (IOException e){
				throw new ExAcceso(5, "Error al escribir en el fichero", 
						ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		
			}					
		}

		return true;
	}
	
	/**
	 * Adds finLinea on whichever side a record written at the current pointer needs, so records
	 * stay separated and the last one stays unterminated. posUlt is where the last record starts,
	 * given that it has no terminator. At offset 0 a terminator is appended only if more records
	 * follow; at end of file it is prepended, as when appending; anywhere else it is appended
	 * unless the pointer sits on the last record. Example: tam 20, two-character finLinea, three
	 * records of total length 64, so posUlt is 44; a write at 22 gets a terminator appended, while
	 * a write at 44 gets none.
	 */
	protected String incorporarFinLinea (String lineaFich) throws IOException {
		long posUlt = 0;
		
		if(raf.length()!=0)
			posUlt = raf.length()-this.getEstructura().getTam();
		
		if(raf.getFilePointer()==0) {
			if(raf.length()!=0 && posUlt!=0) 
				lineaFich = lineaFich.concat(finLinea); // fin de línea a la derecha
		} else if(raf.getFilePointer()==raf.length()) {
			String cadena = finLinea;
			lineaFich = cadena.concat(lineaFich);			// fin de línea a la izquierda
		} else if(raf.getFilePointer() != posUlt) {
			lineaFich = lineaFich.concat(finLinea);
		}
		
		return lineaFich;
	}

	public boolean escribir(Object obj, long numLinea) throws ExAplicacion {
		return this._escribir (obj, null, numLinea);
	}

	/**
	 * Overwrites record numLinea, or appends when numLinea equals the current count; a number
	 * below 0 or above the count throws ExAcceso.
	 */
	protected boolean _escribir (Object obj, EstPosFija est, long numLinea) throws ExAplicacion {
		long posActual = 0;
		String lineaFich = null;
		
		if(!isAbierto())
			throw new ExAcceso(5, "El fichero no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		if(numLinea < 0 || numLinea>this.getNumLineas())
			throw new ExAcceso(5, "Número de línea de fichero incorrecta", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		if (obj == null)
			throw new ExCampoIncorrecto ();
				
		try {
			if(numLinea == this.getNumLineas())
				return this._escribir (obj, est, false);
			
			if(machaca)
				lineaFich = this.construirCadena(obj);
			else {
				// leerTodos(long) moves the file pointer, so the write position is recomputed and
				// sought again afterwards.
				HashMap<String, String> objAnt = this.leerTodos (numLinea);
				
				if ( objAnt == null )
					lineaFich = this.construirCadena(obj);
				else
					lineaFich = this.construirCadena(obj, objAnt);
			}
						
			// Calculamos la posición donde se debe escribir
			posActual = numLinea*(this.getEstructura().getTam()+finLinea.length());
			
			raf.seek(posActual);

			// If the seek lands on the end of the file, this write adds a record instead of
			// replacing one, so the count is increased.
			if(raf.getFilePointer()==raf.length())
				this.incrementNumLineas();
			
			// Incluir correctamente el caracter de fin de línea
			lineaFich = this.incorporarFinLinea (lineaFich);
						
			// ISO-8859-1 writes one byte per character, so byte offsets in the file match the
			// character arithmetic of the offset formula.
			raf.write(lineaFich.getBytes("ISO-8859-1"));
		} catch (IOException e){
			throw new ExErrorGrave (1, e.toString());
		}		

		return true;
	}

	/**
	 * Overwrites the record that starts at the current file pointer, so the caller must have
	 * placed raf at the start of a record.
	 */
	protected boolean _escribirActual (Object obj, EstPosFija est) throws ExAplicacion {
		String lineaFich = null;
		
		if(!isAbierto())
			throw new ExAcceso(5, "El fichero no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		if (obj == null)
			throw new ExCampoIncorrecto ();
				
		try {
			if(machaca)
				lineaFich = this.construirCadena(obj);
			else {
				// leerTodos() moves the pointer past the old record, so the position is saved here
				// and restored with seek before writing.
				long posActual = raf.getFilePointer();
				HashMap<String, String> objAnt = this.leerTodos ();
				
				raf.seek(posActual);

				if ( objAnt == null )
					lineaFich = this.construirCadena(obj);
				else
					lineaFich = this.construirCadena(obj, est, objAnt);
			}
						
			if(raf.getFilePointer()==raf.length())
				this.incrementNumLineas();

			// Incluir correctamente el caracter de fin de linea
			lineaFich = this.incorporarFinLinea (lineaFich);
						
			raf.write(lineaFich.getBytes("ISO-8859-1"));
		} catch (IOException e){
			throw new ExAcceso(5, "Error al escribir en el fichero", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		
		}		

		return true;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.lib.utils.ficheros.ManejadorFichero#construirCadena(java.lang.Object)
	 */
	protected String construirCadena(Object obj) throws ExAplicacion {
		// Joins every structure field in order. A property that BeanUtils cannot read stays null,
		// and alinearCadena writes it as pure padding.
		String lineaFich = null;
		String valor = null;
		EstPosFija miEstructura = null;
		
		if(obj != null) {
			miEstructura = this.getEstructura();		

			lineaFich = new String ();
			for (int i=0; i<miEstructura.getNombres().size(); i++){
				// Obtenemos el dato del objeto
				valor = null;
				try {					
					valor = BeanUtils.getProperty(obj, miEstructura.getNombres().get(i));
				} catch(Exception e){ }					

				lineaFich = this.alinearCadena (valor, miEstructura, i, lineaFich);
			}
		}
		else
			throw new ExCampoIncorrecto ();

		return lineaFich;
	}
	
	/**
	 * Merges obj with objAnt field by field: obj's property is used unless it is null or cannot be
	 * read, in which case the same-named property of objAnt is taken.
	 */
	protected String construirCadena(Object obj, Object objAnt) throws ExAplicacion {
		String lineaFich = null;
		String valor = null;
		EstPosFija miEstructura = this.getEstructura();
		
		if(obj != null && objAnt!=null) {
			lineaFich = new String ();
			for (int i=0; i<miEstructura.getNombres().size(); i++){
				// Obtenemos el dato del objeto con el que se intenta machacar
				valor = null;
				try {					
					valor = BeanUtils.getProperty(obj, miEstructura.getNombres().get(i));
					if ( valor == null ) {
						try {
							valor = BeanUtils.getProperty(objAnt, miEstructura.getNombres().get(i));
						} catch(Exception e){ }	
					}
				} catch(Exception e1){ 
					try {
						valor = BeanUtils.getProperty(objAnt, miEstructura.getNombres().get(i));
					} catch(Exception e){ }					
				}
									
				lineaFich = this.alinearCadena (valor, miEstructura, i, lineaFich);
			}
		}
		else
			throw new ExCampoIncorrecto ();

		return lineaFich;
	}

	/**
	 * Like construirCadena(Object, Object), but objAnt is a map from name to text, and every field
	 * name of the structure must be a key in it; maps that construirTablaHash builds from the same
	 * structure supply all of them. A non-null est replaces the handler's structure.
	 */
	protected String construirCadena(Object obj, Estructura est, HashMap objAnt) throws ExAplicacion {
		String lineaFich = null;
		String valor = null;
		String valorAnt = null;
		EstPosFija miEstructura = this.getEstructura();
		
		if(obj != null && objAnt!=null) {
			if( est == null )
				miEstructura = this.getEstructura();
			else
				miEstructura = (EstPosFija) est;
			
			lineaFich = new String ();
			for (int i=0; i<miEstructura.getNombres().size(); i++){
				// Obtenemos el dato del objeto con el que se intenta machacar
				valor = null;
				valorAnt = null;
				valorAnt = objAnt.get (miEstructura.getNombres().get(i)).toString();
				try {					
					valor = BeanUtils.getProperty(obj, miEstructura.getNombres().get(i));
					if ( valor == null )
						valor = valorAnt;
				} catch(Exception e1){ 		
					valor = valorAnt;
				}
									
				// Comprobamos su longitud
				int longitud = miEstructura.getLongitudes().get(i);
				
				// Same truncate-or-pad rule as alinearCadena; for example, with width 5 the value
				// "1234567" becomes "12345".
				if(valor.length () > longitud)
					lineaFich = lineaFich.concat(valor.substring(0, longitud));
				else {
					switch ( miEstructura.getAlineaciones().get(i) ) {
					case 0:
						lineaFich = lineaFich.concat (StringUtils.leftPad (valor, longitud, miEstructura.getCaracRelleno().get(i)));
						break;
					case 1:
						lineaFich = lineaFich.concat (StringUtils.rightPad (valor, longitud, miEstructura.getCaracRelleno().get(i)));
						break;				
					}						
				}
			}
		}
		else
			throw new ExCampoIncorrecto ();

		return lineaFich;
	}
	
	/**
	 * Appends valor to lineaFich at exactly the field's width. Longer values are cut to the width;
	 * shorter ones are padded with the field's fill character, on the left for alignment 0 (value
	 * right-justified) and on the right for alignment 1. Example: width 5, fill '0', alignment 0
	 * turns "42" into "00042". A null value becomes a run of fill characters as long as the width.
	 */
	protected String alinearCadena(String valor, EstPosFija miEstructura,
			int i, String lineaFich) {
		if(valor != null){
			// Comprobamos su longitud
			int longitud = miEstructura.getLongitudes().get(i);
			
			if(valor.length () > longitud)
				lineaFich = lineaFich.concat(valor.substring(0, longitud));
			else {
				// Rellenar
				
				switch ( miEstructura.getAlineaciones().get(i) ) {
				case 0:
					lineaFich = lineaFich.concat (StringUtils.leftPad (valor, longitud, miEstructura.getCaracRelleno().get(i)));
					break;
				case 1:
					lineaFich = lineaFich.concat (StringUtils.rightPad (valor, longitud, miEstructura.getCaracRelleno().get(i)));
					break;				
				}						
			}  
		} else {
			// Comprobamos su longitud
			int longitud = miEstructura.getLongitudes().get(i);
			String relleno = new String ();
			
			switch ( miEstructura.getAlineaciones().get(i) ) {
			case 0:
				relleno = StringUtils.leftPad ("", longitud, miEstructura.getCaracRelleno().get(i));
				break;
			case 1:
				relleno = StringUtils.rightPad ("", longitud, miEstructura.getCaracRelleno().get(i));
				break;				
			}
			
			lineaFich = lineaFich.concat(relleno);
		}
		return lineaFich;
	}
	
	protected Object construirObjeto (String l) throws ExAplicacion {
		return this.construirObjeto (l, this.estructura.getClase(), null);
	}

	/**
	 * Creates an instance of clase through its public no-argument constructor and sets each field
	 * from the substring [inicio, inicio+longitud) of l. A line shorter than getTam(), or a field
	 * running past its end, throws ExErrorGrave; a null line throws ExCampoIncorrecto. Example:
	 * starts 0 and 5 with lengths 5 and 3 split the line "00042ABC" into "00042" and "ABC".
	 */
	protected Object construirObjeto (String l, Class clase, EstPosFija miEstructura) 
			throws ExAplicacion {
		Object obj = null;
		int beginIndex = 0, endIndex = 0;
		
		if (miEstructura==null)
			miEstructura = this.getEstructura();		
		
		if(l!=null){
			if (l.length() < miEstructura.getTam()) {
				throw new ExErrorGrave (4, 
						"Error al leer la línea del fichero, longitud incorrecta");
			}
			
			try {		
				Constructor constructor = clase.getConstructor();
				obj = constructor.newInstance ();
			} catch (Exception e){
				throw new ExErrorGrave (0, e.toString());
			}
			
			// Clears the incidences from the previous read; a setter that throws then adds its
			// field name as an incidence instead of failing the whole read.
			super.flushIncidencias();
			
			for (int i=0; i<miEstructura.getNombres().size(); i++){
				beginIndex = miEstructura.getInicios().get(i);
				endIndex = miEstructura.getInicios().get(i).intValue() +
						miEstructura.getLongitudes().get(i).intValue();
				
				if(beginIndex>l.length() || endIndex>l.length())
					throw new ExErrorGrave (5, 
							"Error al leer línea del fichero, formato incorrecto");
				
				try {
  						BeanUtils.setProperty(obj,
  								miEstructura.getNombres().get(i), 
  								l.substring(beginIndex, endIndex));				
				} catch (IllegalAccessException e) {
	  		    } catch (InvocationTargetException e) {
	  				super.addIncidencia(miEstructura.getNombres().get(i));
  		        }
			}
			
			return obj;
		}

		throw new ExCampoIncorrecto ();
	}
	
	protected HashMap<String, String> construirTablaHash(String l, EstPosFija est) throws ExAplicacion{
		HashMap<String, String> tabla = new HashMap<String, String> ();
		EstPosFija miEstructura;
		int beginIndex = 0, endIndex = 0;
		
		if (est==null)
			miEstructura = this.getEstructura();
		else
			miEstructura = est;
		
		if(l!=null){
			// The total-length check applies only to the handler's own structure. With an explicit
			// est, only the per-field bounds check below limits the line, which lets
			// validarRegistro test a line against each candidate layout.
			if ((est==null) && (l.length() < miEstructura.getTam())) {
				throw new ExErrorGrave (4, 
						"Error al leer la línea del fichero, longitud incorrecta");
			}
					
			for (int i=0; i<miEstructura.getNombres().size(); i++){
				beginIndex = miEstructura.getInicios().get(i);
				endIndex = miEstructura.getInicios().get(i).intValue() +
						miEstructura.getLongitudes().get(i).intValue();
				
				if(beginIndex>l.length() || endIndex>l.length())
					throw new ExErrorGrave (5, 
							"Error al leer línea del fichero, formato incorrecto");
				
				tabla.put(miEstructura.getNombres().get(i), 
						l.substring(beginIndex, endIndex));				
			}
			
			return tabla;
		}
		throw new ExCampoIncorrecto ();
	}
	
	public EstPosFija getEstructura(){
		return (EstPosFija)this.estructura;
	}
	
	public int getNumLineas () throws ExAplicacion {

		if(!isAbierto()) 
			throw new ExAcceso(3, "El archivo no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");

		try {
			
			long tamLinea = this.getEstructura().getTam() +
					this.getFinLinea().length();
			long tamTotal = raf.length();
			
			// Counts records by rounding up, because the last record has no terminator: with
			// getTam() 20 and a two-character finLinea, a three-record file is 20+2+20+2+20 = 64
			// bytes, and 64/22 = 2 remainder 20 gives 3.
			return (int)(tamTotal/tamLinea + (tamTotal%tamLinea != 0 ? 1 : 0));
		} catch (IOException ioe) {
			throw new ExErrorGrave (4, "Error al contar el número de líneas");
		}
    }
}
