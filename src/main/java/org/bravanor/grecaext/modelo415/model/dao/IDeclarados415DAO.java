package org.bravanor.grecaext.modelo415.model.dao;

import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415Lista;

/**
 * Interfaz de acceso a datos de inmuebles declarados de una dec. del modelo 415 de IBI.
 * 
 */
public interface IDeclarados415DAO {

	/**
	 * Listado carac. totales de las declaraciones del contribuyente.
	 * 
	 * @param idDeclaracion 
	 *            Indica la declaración de las declaraciones serán devueltas.
	 * @param lista
	 *            Contiene las cargas de todas los inmuebles declarados.
	 * @return Código de error de la consulta.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int listado(long idDeclaracion, List<Declarado415Lista> lista);

	/**
	 * Insertar carac. totales de las declaración.
	 * 
	 * @param idDeclaracion
	 *            Indica el identificador de la declaración.
	 * @param lista
	 *            Contiene todas las carac. totales de la declaración.
	 * @return Código de error de la inserción.
	 *         -3 No se ha encontrado la declaración.
	 *         -4 Error inesperado al procesar la inserción.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Inserción realizada con éxito.
	 */
	public int cargaMasiva(long idDeclaracion, List<Declarado415> lista);

	/**
	 * Modificar carac. totales de la declaración.
	 * 
	 * @param idDeclaracion 
	 *            Indica el identificador de la declaración.
	 * @param lista
	 *            Contiene todas las carac. totales de la declaración.
	 * @return Código de error de la inserción.
	 *         -3 No se ha encontrado la declaración.
	 *         -4 Error inesperado al procesar la inserción.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Inserción realizada con éxito.
	 */
	public int actualizacionMasiva(long idDeclaracion, List<Declarado415> lista);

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
