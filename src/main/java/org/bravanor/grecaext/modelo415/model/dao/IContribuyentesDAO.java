package org.bravanor.grecaext.modelo415.model.dao;

import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelo415.model.dto.DatosPersonales;
import org.bravanor.grecaext.modelo415.model.dto.Representante;

/**
 * Interfaz de acceso a datos de contribuyentes del modelo 415 de IBI.
 * 
 */
public interface IContribuyentesDAO {

	/**
	 * Listado contribuyentes por NIF.
	 * 
	 * @param nif
	 *            Indica el NIF utilizado como filtro.
	 * @param lista
	 *            Contiene los datos personales del listado de contribuyentes devuelto por la operación.
	 * @return Código de error de la consulta.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int listado(String nif, List<DatosPersonales> lista);

	/**
	 * Recuperación datos del contribuyente.
	 * 
	 * @param idContribuyente
	 *            Indica el identificador del contribuyente a recuperar.
	 * @param datosIdentificativos
	 *            Contiene los datos identificativos y del domicilio del contribuyente a recuperar.
	 * @param representante
	 *            Contiene los datos identificativos del representante del contribuyente a recuperar.
	 * @return Código de error de la consulta.
	 *         -3 No se ha encontrado el contribuyente.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int busqueda(long idContribuyente, DatosIdentificativos datosIdentificativos,
			Representante representante);

	/**
	 * Recuperación datos basicos del contribuyente.
	 * 
	 * @param idContribuyente
	 *            Indica el identificador del contribuyente a recuperar.
	 * @param datosPersonales
	 *            Contiene los datos personales del contribuyente a recuperar.
	 * @return Código de error de la consulta.
	 *         -3 No se ha encontrado el contribuyente.
	 *         -4 Error inesperado al procesar el listado.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Búsqueda realizada con éxito.
	 */
	public int busqueda(long idContribuyente, DatosPersonales datosPersonales);

	/**
	 * Insertar dato contribuyente.
	 * 
	 * @param contribuyente
	 *            Contiene los datos identificativos y del domicilio del contribuyente a dar de alta.
	 * @param representante
	 *            Contiene los datos identificativos del representante del contribuyente a dar de alta.
	 * @return Código de error de la inserción.
	 *         -4 Error inesperado al procesar la inserción.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Inserción realizada con éxito.
	 */
	public int alta(DatosIdentificativos contribuyente, Representante representante);

	/**
	 * Modificar dato contribuyente.
	 * 
	 * @param contribuyente
	 *            Contiene los datos identificativos y del domicilio del contribuyente a modificar.
	 * @param representante
	 *            Contiene los datos identificativos del representante del contribuyente a modificar.
	 * @return Código de error de la inserción.
	 *         -3 No se ha encontrado el contribuyente.
	 *         -4 Error inesperado al procesar la inserción.
	 *         -5 Error inesperado al recuperar el listado.
	 *         0 Inserción realizada con éxito.
	 */
	public int modificacion(DatosIdentificativos contribuyente, Representante representante);

}
