package org.bravanor.grecaext.modelo415.model.dao;

import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Interfaz de acceso a datos de las tablas del modelo 415 de IBI.
 * 
 */
public interface ITablaDAO {

	/**
	 * Carga general de tabla.
	 * 
	 * @param tabla
	 *            Indica la tabla a consultar.
	 * @param anno
	 *            Indica el año de la consulta.
	 * @param lista
	 *            Contiene los valores.
	 * @param datos
	 *            Colección de parámetros de búsqueda.
	 * @return Código de error de la consulta.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int carga(String tabla, int anno, List<Tabla> lista,
			HashMap<String, String> datos);

	/**
	 * Carga general de tabla.
	 * 
	 * @param tabla
	 *            Indica la tabla a consultar.
	 * @param anno
	 *            Indica el año de la consulta.
	 * @param lista
	 *            Contiene los valores.
	 * @param datos
	 *            Colección de parámetros de búsqueda.
	 * @return Código de error de la consulta.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int cargaOrdenada(String tabla, int anno, List<Tabla> lista,
			HashMap<String, String> datos);

	/**
	 * Recuperación de un valor concreto de una tabla.
	 * 
	 * @param tabla
	 *            Indica la tabla a consultar.
	 * @param anno
	 *            Indica el año de la consulta.
	 * @param valor
	 *            Indica el valor a buscar.
	 * @param lista
	 *            Contiene los valores.
	 * @return Código de error de la consulta.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int busqueda(String tabla, int anno, String valor, List<Tabla> lista);

}
