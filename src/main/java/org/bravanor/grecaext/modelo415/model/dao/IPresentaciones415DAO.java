package org.bravanor.grecaext.modelo415.model.dao;

import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;

/**
 * Interfaz de acceso a datos del modelo 415 de IBI.
 * 
 */
public interface IPresentaciones415DAO {

	/**
	 * Listado de todas las presentaciones.
	 * 
	 * @param lista
	 *            Contiene la información de todas los contribuyentes.
	 * @return Código de error de la consulta.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int listadoOrdenado(List<Presentacion415Lista> lista);

	/**
	 * Recuperación datos de la presentación por el identificador.
	 * 
	 * @param idPresentacion
	 *            Indica el identificador de la presentación a consultar.
	 * @param presentacion
	 *            Contiene todos los datos de la presentación.
	 * @return Código de error de la consulta.
	 *         -3 No se ha encontrado la presentación.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int busqueda(long idPresentacion, Presentacion415 presentacion);

	/**
	 * Insertar dato de la presentación.
	 * 
	 * @param presentacion
	 *            Contiene todos los datos de la presentación.
	 * @return Código de error de la inserción.
	 *         -4 Error inesperado al procesar la inserción.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Inserción realizada con éxito.
	 */
	public int actualizacionMasiva(Presentacion415 presentacion);

	/**
	 * Modificar dato de la presentación.
	 * 
	 * @param presentacion
	 *            Contiene todos los datos de la presentación.
	 * @return Código de error de la inserción.
	 *         -3 No se ha encontrado la presentación.
	 *         -4 Error inesperado al procesar la inserción.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Inserción realizada con éxito.
	 */
	public int modificacion(Presentacion415 presentacion);

	/**
	 * Borrar a una presentación.
	 * 
	 * @param idPresentacion
	 *            Indica el identificador de la presentación a borrar.
	 * @return Código de error de la inserción.
	 *         -3 No se ha encontrado la presentación.
	 *         -4 Error inesperado al procesar la borrado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Borrado realizado con éxito.
	 */
	public int bajaMasiva(long idPresentacion);

}
