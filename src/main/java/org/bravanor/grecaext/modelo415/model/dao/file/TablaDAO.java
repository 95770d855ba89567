package org.bravanor.grecaext.modelo415.model.dao.file;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelo415.model.dao.ITablaDAO;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Gestión de tablas de datos cerradas
 * 
 *
 */
public final class TablaDAO implements ITablaDAO {
	
	/**
	* Carga una tabla en una lista dinámica
	* 
	* @param nombreTabla - Nombre del fichero a cargar 
	* @param carCodigo - Número de caracteres del campo código 
	* @param tabla - Lista de registros a cargar
	* @return	0 - si todo fue OK,
	* 			-4 - error en la gestión del fichero,
	* 			-5 - error en la apertura del fichero
	*/
	public int carga(String nombreTabla, int carCodigo, List<Tabla> tabla, HashMap<String, String> tablaHashMap) {
	    
		BufferedReader		buff;
		FileInputStream		in;
		String				linea;
		Tabla				lineaTabla;
	    
		try {
	    	
	    	in = new FileInputStream(nombreTabla);
		    buff = new BufferedReader(new InputStreamReader(in));
		    
			try {
	    	    do {
	    	    	linea = buff.readLine();
	        	    if (linea != null) {
			    		lineaTabla = new Tabla();
			    		// The code occupies columns 1 to carCodigo, and the description starts at
			    		// carCodigo+4 and drops the last character. With carCodigo 2, the code is
			    		// chars 1-2 and the description runs from char 6 to length-2. A shorter
			    		// line throws and returns -4, leaving rows already read in tabla and the
			    		// map.
			    		lineaTabla.setCodigo(linea.substring(1, carCodigo+1).trim());
			    		lineaTabla.setDescripcion(linea.substring(carCodigo+4, linea.length()-1).trim());
	                    tabla.add(lineaTabla);
	                    // With a duplicate code, the map keeps the last description while the list
	                    // keeps every row.
	                    tablaHashMap.put(lineaTabla.getCodigo(), lineaTabla.getDescripcion());
	        	    }
	    	    } while (linea != null);
			} catch (Exception e) {
				buff.close();
				in.close();
				tabla = null;
				return -4;
			}
			buff.close();
	    	in.close();
	    } catch(Exception e) {
	    	tabla = null;
	    	return -5;
	    }
		return 0;
	}

	/**
	* Proceso de búsqueda de la posición  que ocuparía un registro en una lista ordenada por descripción
	*
	* @param tabla - Lista ordenada
	* @param descripcion - descripción que conforma la llave de ordenación de la lista 
	* @return - Número que indica la posición que ocuparía un registro en una lista ordenada por descripción
	*/
	private int buscarPosicion(List<Tabla> tabla, String descripcion) {
		// This returns the first strictly greater position, so equal descriptions keep load order.
		// compareTo is case sensitive.
		int			pos = 0;
    	for (Tabla registro : tabla) {
    		if (registro.getDescripcion().compareTo(descripcion) > 0) {
        		return pos;
    		}
    		pos++;
    	}
    	return pos;
	}
	
	/**
	* Carga ordenada de una lista de datos de tabla cerrada
	* 
	* @param nombreTabla - Nombre del fichero a cargar 
	* @param carCodigo - Número de caracteres del campo código 
	* @param tabla - Lista de registros a cargar
	* @return	0 - si todo fue OK,
	* 			-4 - error en la gestión del fichero,
	* 			-5 - error en la apertura del fichero
	*/
	public int cargaOrdenada(String nombreTabla, int carCodigo, List<Tabla> tabla, HashMap<String, String> tablaHashMap) {
	    
		List<Tabla>			miTabla;
		int					codRetorno = 0;
	    
		codRetorno = 0;
		miTabla = new ArrayList<Tabla>();
		// If carga fails, tabla is untouched but the map may already hold the rows read before the
		// error.
		codRetorno = carga(nombreTabla, carCodigo, miTabla, tablaHashMap);
		if (codRetorno == 0) {
	    	for (Tabla registro : miTabla) {
	    		// A non-empty tabla must already be sorted by description for the result to stay
	    		// sorted.
	    		tabla.add(buscarPosicion(tabla, registro.getDescripcion()), registro);
	    	}
		} else {
			return codRetorno;
		}
		return codRetorno;
	}

	/**
	 * Busca en la tabla de datos cerrada el valor buscado
	 * 
	 * @param nombreTabla - Nombre del fichero a cargar 
	 * @param carCodigo - Número de caracteres del campo código 
	 * @param codigo - código a buscar en la tabla
	 * @param tabla - Lista de registros a cargar
	 * @return	0 - si todo fue OK,
	 * 			-4 - error en la gestión del fichero,
	 * 			-5 - error en la apertura del fichero
	 */
	public int busqueda(String nombreTabla, int carCodigo, String codigo, List<Tabla> tabla) {
		
		BufferedReader		buff;
		FileInputStream		in;
		String				linea;
		Tabla				lineaTabla;
	    
		try {
	    	
	    	in = new FileInputStream(nombreTabla);
		    buff = new BufferedReader(new InputStreamReader(in));
		    
			try {
	    	    do {
	    	    	linea = buff.readLine();
	        	    // This is a prefix match: code "1" also matches "10" and "12". All matches are
	        	    // appended, with no early stop.
	        	    if (linea != null && linea.substring(1, codigo.trim().length()+1).equals(codigo.trim())) {
			    		lineaTabla = new Tabla();
			    		lineaTabla.setCodigo(linea.substring(1, carCodigo+1).trim());
			    		lineaTabla.setDescripcion(linea.substring(carCodigo+4, linea.length()-1).trim());
	                    tabla.add(lineaTabla);
	        	    }
	    	    } while (linea != null);
			} catch (Exception e) {
				buff.close();
				in.close();
				tabla = null;
				return -4;
			}
			buff.close();
	    	in.close();
	    } catch(Exception e) {
	    	tabla = null;
	    	return -5;
	    }
		return 0;
	}
}
