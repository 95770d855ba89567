package org.bravanor.grecaext.modelo415.model.dao;

import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;

/**
 * Interfaz de acceso a datos de car. total anual de dec. 415 de un contribuyente del modelo 415 de IBI.
 * 
 */
public interface IDeclaraciones415DAO {

	/**
	 * Listado carac. totales de las declaraciones del contribuyente.
	 * 
	 * @param idContribuyente
	 *            Indica el contribuyente cuyas declaraciones serán devueltas.
	 * @param lista
	 *            Contiene la información de la car. totales de todas las declaraciones del contribuyente.
	 * @return Código de error de la consulta.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int listado(long idContribuyente, List<Declaracion415Lista> lista);

	/**
	 * Listado car. totales de las declaraciones del contribuyente ordenadas por año y fecha.
	 * 
	 * @param idContribuyente
	 *            Contiene el identificador del contribuyente.
	 * @param lista
	 *            Contiene todas las carac. totales de la declaración.
	 * @return Código de error de la consulta.
	 *         -3 No se ha encontrado el contribuyente.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int listadoOrdenado(long idContribuyente, List<Declaracion415Lista> lista);

	/**
	 * Insertar carac. totales de las declaración.
	 * 
	 * @param idContribuyente
	 *            Indica el identificador del contribuyente.
	 * @param lista
	 *            Contiene todas las carac. totales de la declaración.
	 * @return Código de error de la inserción.
	 *         -3 No se ha encontrado el contribuyente.
	 *         -4 Error inesperado al procesar la inserción.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Inserción realizada con éxito.
	 */
	public int cargaMasiva(long idContribuyente, List<Declaracion415> lista);

	/**
	 * Modificar carac. totales de las declaración.
	 * 
	 * @param idContribuyente
	 *            Indica el identificador del contribuyente.
	 * @param lista
	 *            Contiene todas las carac. totales de la declaración.
	 * @return Código de error de la inserción.
	 *         -3 No se ha encontrado el contribuyente.
	 *         -4 Error inesperado al procesar la inserción.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Inserción realizada con éxito.
	 */
	public int actualizacionMasiva(long idContribuyente, List<Declaracion415> lista);

	/**
	 * Borrar carac. totales de una declaración.
	 * 
	 * @param idDeclaracion
	 *            Identificador de la declaración.
	 * @return Código de error de la inserción.
	 *         -3 No se ha encontrado la declaración.
	 *         -4 Error inesperado al procesar la borrado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Borrado realizado con éxito.
	 */
	public int baja(long idDeclaracion);

	/**
	 * Borrar carac. totales de las declaraciones.
	 * 
	 * @param idContribuyente
	 *            Identificador del contribuyente.
	 * @return Código de error de la inserción.
	 *         -4 Error inesperado al procesar la borrado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Borrado realizado con éxito.
	 */
	public int bajaMasiva(long idContribuyente);

}
