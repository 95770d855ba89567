package org.bravanor.grecaext.modelo415.model.dao.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Constantes415;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.model.dao.IPresentaciones415DAO;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;

/**
 * Maneja las presentaciones de declaración de impuestos del modelo 415 de un usuario
 *
 */
public final class Presentaciones415DAO implements IPresentaciones415DAO {
	
	//**************************************************************************************************
	//  CONSTRUCTORES / INICIALIZACION
	//**************************************************************************************************

	/**
	 * Crea el fichero de presentaciones del modelo 415 vacío si aún no existe
	 */
	public Presentaciones415DAO() {
		// Creating the empty file up front lets the readers open it rather than fail with -5. An
		// IOException here is ignored, so a later open will report -5 instead.
		if (Constantes415.FICH_PRESENTACIONES == null) return; // el módulo de impresión no tiene ficheros de datos
		File				f = new File(Constantes415.FICH_PRESENTACIONES);
		if (!f.exists()) {
			try {
				FileOutputStream	out = new FileOutputStream(f);
				out.close();
			} catch (IOException e) {}
		}
	}

	//**************************************************************************************************
	//  PRIVADOS
	//**************************************************************************************************

	/**
	* Proceso de búsqueda de la posición  que ocuparía un registro en una lista ordenada que tiene como llave de ordenación: ejercicio + nif + nombre + idPresentacion415
	*
	* @param lista - Lista ordenada
	* @param ejercicio - variable 1 que conforma la llave de ordenación de la lista (Ej., ejercicio del modelo del cual se pide el listado) 
	* @param nif - variable 2 que conforma la llave de ordenación de la lista (Ej., NIF del Cliente que pide el listado) 
	* @param nombre - variable 3 que conforma la llave de ordenación de la lista (Ej., Nombre del presentador) 
	* @param idPresentacion415 - variable 4 que conforma la llave de ordenación de la lista (un contador para que el orden de los registro sea el mismo que el de existencia en el fichero que almacena los datos de la lista)
	* @return - Número que indica la posición que ocuparía un registro en una lista ordenada que tiene como llave de ordenación: ejercicio + nif + nombre + idPresentacion415
	*/
	@SuppressWarnings("unused")
	private int buscarPosicion(List<Presentacion415Lista> lista, String ejercicio, String nif, String nombre, long idPresentacion415) {
		// Linear scan that returns the index of the first element whose key is strictly greater.
		// Each check applies only when all earlier key parts are equal, so the order is ejercicio,
		// then nif, then nombre, then id. Equal keys land after existing ones and keep file order.
		// An empty list gives 0.
		int			pos = 0;
    	for (Presentacion415Lista presentacion415Lista : lista) {
    		if (presentacion415Lista.getPeriodoLiquidacion().getEjercicio().compareTo(ejercicio) > 0) {
        		return pos;
    		}
    		if (presentacion415Lista.getPeriodoLiquidacion().getEjercicio().equals(ejercicio) && presentacion415Lista.getPresentador().getNif().compareTo(nif) > 0) {
        		return pos;
    		}
    		if (presentacion415Lista.getPeriodoLiquidacion().getEjercicio().equals(ejercicio) && presentacion415Lista.getPresentador().getNif().equals(nif)
    				&& presentacion415Lista.getPresentador().getNombre().compareTo(nombre) > 0) {
    			return pos;
    		}
    		if (presentacion415Lista.getPeriodoLiquidacion().getEjercicio().equals(ejercicio) && presentacion415Lista.getPresentador().getNif().equals(nif)
    				&& presentacion415Lista.getPresentador().getNombre().equals(nombre) && presentacion415Lista.getIdPresentacion() > idPresentacion415) {
    			return pos;
    		}
    		pos++;
    	}
    	return pos;
	}

	//**************************************************************************************************
	//  PUBLICOS
	//**************************************************************************************************
	
	/**
	* Obtiene un listado de presentaciones del modelo 415 de un usuario - ordenado por ejercicio, NIF y Nombre del presentador
	* 
	* @param lista - Lista a rellenar
	* @return	0 - si todo ha ido bien
	*			-4 - error de lectura en el fichero
	* 			-5 - error de apertura del fichero de presentaciones del modelo 415
	*/
	public int listadoOrdenado(List<Presentacion415Lista> lista) {
	    
		BufferedReader		buff;
		FileInputStream		in;
		String				linea;
	    
		try {
	    	
	    	in = new FileInputStream(Constantes415.FICH_PRESENTACIONES);
		    buff = new BufferedReader(new InputStreamReader(in));
			try {
	    	    do {
	    	    	linea = buff.readLine();
	        	    // Only lines whose first character is a space are loaded as records. An empty
	        	    // line makes substring throw, which ends the read with -4.
	        	    if (linea != null && linea.substring(0,1).equals(" ")) {
	                	Presentacion415Lista	presentacion415Lista = new Presentacion415Lista();
	        	    	// Fixed columns: 0 is the marker, 1-6 id, 7-10 ejercicio, 11-15
	        	    	// administracion, 16-21 personal-data id, 22-34 justificante, 35-42 fecha,
	        	    	// 43 characters in all. A shorter line throws and ends with -4.
	        	    	presentacion415Lista.setIdPresentacion(Long.parseLong(linea.substring(1, 7).trim()));
	        	    	presentacion415Lista.getPeriodoLiquidacion().setEjercicio(linea.substring(7, 11).trim());
	        	    	presentacion415Lista.getPresentador().setIdDatosPersonales(Long.parseLong(linea.substring(16, 22).trim()));
	        	    	presentacion415Lista.setFecha(linea.substring(35, 43).trim());
	                    // Inserting at the key position keeps lista sorted as it grows. Each
	                    // insert scans the list, so n lines cost about n*n/2 comparisons. The nif
	                    // and nombre are not read from the line here, so their part of the
	                    // ordering rests on what a new Presentacion415Lista holds.
	                    lista.add(buscarPosicion(lista,
	                    						 presentacion415Lista.getPeriodoLiquidacion().getEjercicio(),
	                    						 presentacion415Lista.getPresentador().getNif(),
	                    						 presentacion415Lista.getPresentador().getNombre(),
	                    						 presentacion415Lista.getIdPresentacion()),
	                    		  presentacion415Lista);
	        	    }
	    	    } while (linea != null);
			} catch (Exception e) {
				// Records added before the failure remain in the caller's list.
				buff.close();
				in.close();
				lista = null;
				return -4;
			}
			buff.close();
	    	in.close();
	    } catch(Exception e) {
	    	lista = null;
	    	return -5;
	    }
		return 0;
	}
	
	/**
	* Obtiene una presentación del modelo 415 de un usuario solicitada
	* 
	* @param idPresentacion415	- identificador del modelo 415 de una presentación solicitada
	* @param presentacion415	- datos del modelo 415 de una presentación solicitada
	* @return	0 - si todo ha ido bien
	* 			-3 - no se ha encontrado la presentación del modelo 415 solicitada
	*			-4 - error de lectura en el fichero
	* 			-5 - error de apertura del fichero de presentaciones del modelo 415
	*/
	public int busqueda(long idPresentacion415, Presentacion415 presentacion415) {

		BufferedReader		buff;
		FileInputStream		in;
		String				linea;

		try {
			in = new FileInputStream(Constantes415.FICH_PRESENTACIONES);
		    buff = new BufferedReader(new InputStreamReader(in));
			
			try {
	    	    do {
	    	    	linea = buff.readLine();
	    			// The id field is parsed untrimmed, so a space inside it throws. A bad id on
	    			// any earlier active line gives -4 even if the wanted record comes later.
	    			if (linea != null && linea.substring(0,1).equals(" ") && idPresentacion415 == Long.parseLong(linea.substring(1, 7))) {
	    	    		presentacion415.setIdPresentacion(Long.parseLong(linea.substring(1, 7).trim()));
	    	    		presentacion415.getPeriodoLiquidacionAnual().setEjercicio(linea.substring(7, 11).trim());
	    	    		presentacion415.setAdministracion(linea.substring(11, 16).trim());
	    	    		presentacion415.getPresentador().setIdDatosPersonales(Long.parseLong(linea.substring(16, 22).trim()));
	    	    		presentacion415.setJustificante(linea.substring(22, 35).trim());
	    	    		presentacion415.setFecha(linea.substring(35, 43).trim());
	    	    		// The first match wins, and leaving the loop with linea non-null marks the
	    	    		// record as found.
	    	    		break;
	    	    	}
	            } while (linea != null);
			} catch (Exception e) {
				buff.close();
				in.close();
				return -4;
			}
			buff.close();
	    	in.close();
	    	// linea is null only when end of file was reached without a match.
	    	if (linea != null) {
	    		return 0;
	    	} else {
	    		return -3;
	    	}
	    } catch(Exception e) {
	    	return -5;
	    }
	}

	/**
	 * Añade una declaración de impuestos de un usuario al que pertenece la presentación modelo 415 enviada como parámetro  
	 * 
	 * @param presentacion415 - datos del modelo 415 a añadir
	 * @return	0 - si todo fue OK,
	 *			-4 - error en la gestión del fichero de presentaciones del modelo 415 del usuario,
	 * 			-5 - error en la apertura del fichero de presentaciones del modelo 415 del usuario
	 */
	public int actualizacionMasiva(Presentacion415 presentacion415) {
	    
		String				linea;
		long				id = 1;
	    
		try {
			RandomAccessFile	fich = new RandomAccessFile (Constantes415.FICH_PRESENTACIONES, "rw");
			
			try {
				fich.seek(0);
				// The whole file is scanned, and the new id is the id of the last active line plus
				// one, so ids rise only while they grow in file order. An empty file, or one with
				// no active line, gives id 1.
				do {
					linea = fich.readLine();
					if (linea != null && linea.substring(0,1).equals(" ")) {
						id = Integer.parseInt(linea.substring(1,7))+1;
					}
				} while (linea != null);
	 	 		// The separator goes before the record, never after, so the file never ends with
	 	 		// one. The offset formula in buscarPresentacion and modificacion depends on this.
	 	 		// Field widths 1+6+4+5+6+13+8 must total 43.
	 	 		linea=  (fich.length() == 0 ? "" : Constantes.CAR_FIN_LINEA) +
	 	 				((Character)' ').toString() +
						Libs.convertirCadenaCeros(id,6) +
						Libs.completarCadena(presentacion415.getPeriodoLiquidacionAnual().getEjercicio().trim(),4) +
						Libs.completarCadena(presentacion415.getAdministracion().trim(),5) +
						Libs.convertirCadenaCeros(presentacion415.getPresentador().getIdDatosPersonales(),6) +
						Libs.completarCadena(presentacion415.getJustificante().trim(),13) +
						Libs.completarCadena(presentacion415.getFecha().trim(),8);
	 	 		fich.seek(fich.length());
	 	 		fich.writeBytes(linea);
				// The id is set on the object only after the write succeeded.
				presentacion415.setIdPresentacion(id);
			} catch (Exception e) {
				fich.close();
				return -4;
			}
			fich.close();
			return 0;
		} catch (Exception e) {
			return -5;
		}
	}
	
	/**
	 * Busca un registro de presentación del modelo 415 en el fichero
	 * 
	 * @param fich - fichero de presentaciones del modelo 415 a actualizar
	 * @param idPresentacion415 - identificador del modelo 415 a localizar en el fichero
	 * @return posición donde se encuentra el modelo 415 buscado
	 * 			-4 - error en la gestión del fichero de presentaciones del modelo 415
	 */
	private long buscarPresentacion(RandomAccessFile fich, long idPresentacion415) {
	    
		String				linea;
		long				pos = 0;
		
		try {
			fich.seek(pos);
			// This is the offset of record pos including the separator before it: pos*43 plus
			// pos-1 separators, or 0 for pos 0. With a two-byte separator, pos 3 starts at
			// 3*43+2*2 = 133. The loop stops once the offset reaches the file length.
			while(pos*43+(pos-1 < 0 ? 0 : pos-1)*Constantes.L_FIN_LINEA < fich.length()) {
				// pos tracks the record index only while every line is exactly 43 characters.
				linea = fich.readLine();
				if (linea != null && linea.substring(0,1).equals(" ") && idPresentacion415 == Long.parseLong(linea.substring(1, 7).trim())) {
					return pos;
				}
				pos ++;
			}
		} catch (Exception e) {
			return -4;
		}
		// When the id is not found, the record count is returned. Callers detect it by its offset
		// equalling the file length.
		return pos;
 	}

	/**
	 * Modifica una declaración de impuestos 
	 * 
	 * @param presentacion415 -	datos del modelo 415 a actualizar
	 * @return	0 - si todo fue OK,
	 * 			-3 - no se ha podido realizar la actualización de datos del usuario dado que el modelo 415 no existe,
	 * 			-4 - error en la gestión del fichero de presentaciones del modelo 415,
	 * 			-5 - error en la apertura del fichero de presentaciones del modelo 415
	 */
	public int modificacion(Presentacion415 presentacion415) {
	    
		String				linea = "";
		long				pos;
	    
		try {
			RandomAccessFile	fich = new RandomAccessFile (Constantes415.FICH_PRESENTACIONES, "rw");
			
			try {
				pos = buscarPresentacion(fich, presentacion415.getIdPresentacion());
				if (pos < 0) {
					fich.close();
					return -4;
				}
				// An offset equal to the file length means the search ran off the end, so the id
				// is not present.
				if (pos*43+(pos-1 < 0 ? 0 : pos-1)*Constantes.L_FIN_LINEA == fich.length()) {
					fich.close();
					return -3;
				}
 	 			// The record is rewritten in place with the same 43-character layout and
 	 			// leading-separator rule, so the following records keep their offsets. A record of
 	 			// another length would shift or overwrite them.
 	 			linea= (pos == 0 ? "" : Constantes.CAR_FIN_LINEA) +
 	 					((Character)' ').toString() +
 	 					Libs.convertirCadenaCeros(presentacion415.getIdPresentacion(),6) +
 	 					Libs.completarCadena(presentacion415.getPeriodoLiquidacionAnual().getEjercicio().trim(),4) +
 	 					Libs.completarCadena(presentacion415.getAdministracion().trim(),5) +
 	 					Libs.convertirCadenaCeros(presentacion415.getPresentador().getIdDatosPersonales(),6) +
 	 					Libs.completarCadena(presentacion415.getJustificante().trim(),13) +
 	 					Libs.completarCadena(presentacion415.getFecha().trim(),8);
				fich.seek(pos*43+(pos-1 < 0 ? 0 : pos-1)*Constantes.L_FIN_LINEA);
				fich.writeBytes(linea);
			} catch (Exception e) {
				fich.close();
				return -4;
			}
			fich.close();
			return 0;
		} catch (Exception e) {
			return -5;
		}
	}

	/**
	 * Borrar una presentación del modelo 415
	 *  
	 * @param idPresentacion - identificador de presentación del modelo 415 a borrar
	 * @return	0 - si todo fue OK,
	 * 			-4 - error en la gestión del fichero de presentaciones del modelo 415,
	 * 			-5 - error en la apertura del fichero de presentaciones del modelo 415
	 */
	public int bajaMasiva(long idPresentacion) {
	    
		File				fich = new File(Constantes415.FICH_PRESENTACIONES);
		// The working file is relative to the current directory, and any existing copy is
		// replaced.
		File				fichTemp = new File(".//temp.txt");
		long				pos = 0;
		BufferedReader		buff;
		FileInputStream		in;
		RandomAccessFile	temp;
		String				linea;
		
		// Apertura de fichero temporal de trabajo
 		try {
 			if (fichTemp.exists()) {
 				fichTemp.delete();
 			}
 			fichTemp.createNewFile();
       	    in = new FileInputStream(Constantes415.FICH_PRESENTACIONES);
       	    buff = new BufferedReader(new InputStreamReader(in));
    		temp = new RandomAccessFile(".//temp.txt", "rw");
		    
    		try {
    			//Localización de la presentación del modelo 415 y borrado de la misma
        	    do {
    	    		linea = buff.readLine();
    	    		// Every line with a different id is copied without checking the marker column.
    	    		// A line shorter than 7 characters or with a non-numeric id throws and gives
    	    		// -4. An id not present leaves the content unchanged and still returns 0.
    	    		if (linea != null && idPresentacion != Long.parseLong(linea.substring(1, 7))) {
       	 	 			pos = temp.length();
       	 	 			temp.seek(pos);
       	 	 			// A separator is written only between lines, matching the layout
       	 	 			// actualizacionMasiva writes.
       	 	 			temp.writeBytes((pos == 0 ? "" : Constantes.CAR_FIN_LINEA) + linea);
    	    		}
    	    	} while (linea != null);
        	} catch (Exception e) {
            	// On a read error the original file is left as it was.
            	in.close();
            	buff.close();
            	temp.close();
        		return -4;
        	}
    	    in.close();
    	    buff.close();
    	    temp.close();
    	    // Sustitución o traspaso del fichero temporal de trabajo al general
    	    if (!Libs.sustituirFichero(fichTemp, fich)) {
    	    	return -4;
    	    }
 		} catch (Exception e) {
 			return -5;
 		}
 		return 0;
	}

}
