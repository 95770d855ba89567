package org.bravanor.grecaext.modelos.model.dao;

import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * All three methods write their rows into the caller-supplied datos list and return an int, so the
 * rows are read from the list afterwards. tipo selects the table within directorio. carga and
 * cargaOrdenada differ only in that the second orders rows by the queried field. busqueda matches
 * a single clave, does not order, and takes no params.
 */
public interface ITablaDAO {
	/**
	 * Carga datos de un fichero y recupera los valores del mismo en una lista.
	 * 
	 * <p>
	 * Coge cada linea del fichero y lo introduce en un objeto dato que a su vez
	 * forma parte de una lista con todos los datos recuperados
	 * </p>
	 * 
	 * <p>
	 * Los parametros se usan en los tipos de tablas que cargan
	 * descripciones de dos campos distintos para un mismo codigo.
	 * </p>
	 * 
	 * @param directorio
	 *            - Directorio de donde recuperar los datos
	 * @param tipo
	 *            - Tipo de tabla.
	 * @param datos
	 *            - Lista donde se ponen los datos
	 * @param params
	 *            - Parametros para la busqueda y ordenación
	 */
	int carga(String directorio, int tipo, List<Tabla> datos,
			HashMap<String, String> params);

	/**
	 * Carga datos de un fichero ordenados y recupera los valores del mismo en
	 * una lista.
	 * 
	 * <p>
	 * Coge cada linea del fichero y lo introduce en un objeto dato que a su vez
	 * forma parte de una lista con todos los datos recuperados
	 * </p>
	 * 
	 * <p>
	 * Carga la tabla ordenando los valores por el campo por el que consulta.
	 * </p>
	 * 
	 * <p>
	 * Los parametros se usan en los tipos de tablas que cargan
	 * descripciones de dos campos distintos para un mismo codigo.
	 * </p>
	 * 
	 * @param directorio
	 *            - Directorio de donde recuperar los datos
	 * @param tipo
	 *            - Tipo de tabla.
	 * @param datos
	 *            - Lista donde se ponen los datos
	 * @param params
	 *            - Parametros para la busqueda y ordenación
	 */
	int cargaOrdenada(String directorio, int tipo, List<Tabla> datos,
			HashMap<String, String> params);

	/**
	 * Busqueda simple
	 * 
	 * <p>
	 * Se busca un valor y se recupera la informacion en una lista de datos.
	 * </p>
	 * <p>
	 * Se busca una determinada tabla en el directorio, se busca por una clave
	 * en concreto y no se ordena
	 * </p>
	 * 
	 * @param directorio
	 *            - Directorio donde se encuentra la tabla.
	 * @param tipo
	 *            - Tipo de información de tabla.
	 * @param clave
	 *            - Clave de la tabla por la cual buscar.
	 * @param datos
	 *            - Lista con los datos recuperados.
	 */
	int busqueda(String directorio, int tipo, String clave, List<Tabla> datos);

}
