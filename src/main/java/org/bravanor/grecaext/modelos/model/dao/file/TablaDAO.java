/*
 * Loads lookup tables from text files in which each line holds a quoted fixed-width code followed
 * by a quoted description, and reports status codes instead of throwing. carga fills a list and a
 * map supplied by the caller. cargaOrdenada loads into a scratch list, then inserts each row into
 * the caller's list at its position by description. busqueda keeps only the lines whose code
 * starts with a given value. The codes are 0 for success, -4 for a read or parse failure, and -5
 * for an open or close failure.
 */
package org.bravanor.grecaext.modelos.model.dao.file;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelos.model.dao.ITablaDAO;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * @see ITablaDAO
 * Implementacion de ITablaDAO.
 *
 */

public final class TablaDAO implements ITablaDAO {

/*****************************************************************************************
*	Acceso a las tablas auxiliares, que se cargan en el momento de la invocación.
******************************************************************************************/

public int carga(String nombreTabla, int carCodigo, List<Tabla> tabla, HashMap<String,String> tablaHashMap) {

Tabla lineaTabla;
BufferedReader buff=null;
FileInputStream in=null;
String linea;

		try{
			in = new FileInputStream(nombreTabla);
			buff = new BufferedReader(new InputStreamReader(in));
		}
		catch (Exception e){
		tabla=null;
		return -5;
		}

		try{
			try{
				// The list must be an ArrayList, because of the trimToSize cast after the loop.
				do{
					linea = buff.readLine();
					if (linea != null) {

						// Columns are fixed: the code is characters 1 to carCodigo, and the
						// description runs from carCodigo+4 to the character before the last.
						// Example with carCodigo 2 and the line "01","Texto": code "01",
						// description "Texto". A line that is too short throws and yields -4.
						lineaTabla=new Tabla();
						lineaTabla.setCodigo(linea.substring(1,carCodigo+1).trim());
						lineaTabla.setDescripcion(linea.substring(carCodigo + 4,linea.length()-1).trim());
						tabla.add(lineaTabla);
						// A duplicate code overwrites the earlier one in the map, but both rows
						// stay in the list.
						tablaHashMap.put(lineaTabla.getCodigo(),lineaTabla.getDescripcion());
					}
				} while (linea!=null);
				((ArrayList<Tabla>)tabla).trimToSize();
			} catch (Exception e){
				buff.close();
				in.close();
				tabla=null;
				return -4; //error en lectura de datos a través del buffer
			}

			buff.close();
			in.close();
			return 0;
		} catch (Exception e){
			tabla=null;
			return -5;
		}
	}

	/**
	 * Returns the index of the first row whose description sorts after the given one, or the list
	 * size. Equal descriptions therefore go after the existing ones and keep their load order.
	 * Example: [A, C] with B gives 1.
	 */
	private int buscarPosicion(List<Tabla> tabla, String descripcion){
		int pos=0;
		for(Tabla registro:tabla)
		{
			if(registro.getDescripcion().compareTo(descripcion)>0){
					return pos;
			}
			pos++;
		}
		return pos;
	}

	public int cargaOrdenada(String nombreTabla, int carCodigo, List<Tabla> tabla, HashMap<String,String> tablaHashMap) {

	int codRetorno=0;
	ArrayList<Tabla> miTabla=new ArrayList<Tabla>();

		// Rows are inserted into the caller's list, so any rows already there take part in the
		// ordering; carga fills the map as usual.
		if((codRetorno=carga(nombreTabla,carCodigo,miTabla,tablaHashMap))==0){
			for(Tabla registro:miTabla){
				tabla.add(buscarPosicion(tabla, registro.getDescripcion()),registro);
			}
			((ArrayList<Tabla>)tabla).trimToSize();
		}
		return codRetorno;

	}

	public int busqueda(String nombreTabla, int carCodigo, String codigo, List<Tabla> tabla) {

	Tabla lineaTabla;
	BufferedReader buff=null;
	FileInputStream in=null;
	String linea;

		try{
			in = new FileInputStream(nombreTabla);
			buff = new BufferedReader(new InputStreamReader(in));
		}
		catch (Exception e){
		tabla=null;
		return -5;
		}

		try{
			try{
				do{
					linea = buff.readLine();
					// The characters after the first are compared with the trimmed codigo as a
					// prefix of the code column. A null codigo, or a line shorter than that
					// prefix, throws and gives -4.
					if ((linea != null)&&(linea.substring(1,codigo.trim().length()+1).equals(codigo.trim()))) {

						lineaTabla=new Tabla();
						lineaTabla.setCodigo(linea.substring(1,carCodigo+1).trim());
						lineaTabla.setDescripcion(linea.substring(carCodigo + 4,linea.length()-1).trim());
						tabla.add(lineaTabla);
					}
				} while (linea!=null);
				((ArrayList<Tabla>)tabla).trimToSize();
			} catch (Exception e){
				buff.close();
				in.close();
				tabla=null;
				return -4; //error en lectura de datos a través del buffer
			}

			buff.close();
			in.close();
			return 0;
		} catch (Exception e){
			tabla=null;
			return -5;
		}
	}
}
