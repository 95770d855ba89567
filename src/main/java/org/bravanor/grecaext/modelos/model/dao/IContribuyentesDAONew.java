package org.bravanor.grecaext.modelos.model.dao;

import java.util.List;

import org.bravanor.grecaext.modelos.model.dto.Contribuyente;

/**
 * In ContribuyentesDAONew the lookups never return null. A missing id gives an empty
 * Contribuyente, and no match gives an empty list. listado returns the record with the given nif
 * and every record after it in file order. alta and modificacion report refusal as false.
 */
public interface IContribuyentesDAONew {

	/**
	 * Busqueda de contribuyente por id
	 * 
	 * @param idContribuyente
	 *            id a buscar
	 * @return resultado busqueda
	 */
	Contribuyente busqueda(long idContribuyente);

	/**
	 * Busqueda de contribuyente por nif
	 * 
	 * @param nif
	 *            nif a buscar
	 * @return resultado busqueda
	 */
	List<Contribuyente> busquedaNif(String nif);

	/**
	 * Busqueda de contribuyente por nombre
	 * 
	 * @param nombre
	 *            nombre a buscar
	 * @return resultado busqueda
	 */
	List<Contribuyente> busquedaNombre(String nombre);

	/**
	 * Busqueda de contribuyente
	 * 
	 * @param nif
	 *            nif a buscar
	 * @param nombre
	 *            nombre a buscar
	 * @return resultado busqueda
	 */
	List<Contribuyente> busqueda(String nif, String nombre);

	/**
	 * Alta de contribuyente
	 * 
	 * @param contribuyente
	 *            datos del contribuyente a dar de alta
	 * @return <code>true</code> si no ha habido problemas.
	 *         <code>false</code>en caso contrario
	 */
	boolean alta(Contribuyente contribuyente);

	/**
	 * Modificacion de contribuyente
	 * 
	 * @param contribuyente
	 *            datos del contribuyente
	 * @return <code>true</code> si no ha habido problemas.
	 *         <code>false</code>en caso contrario
	 */
	boolean modificacion(Contribuyente contribuyente);

	/**
	 * Listado de contribuyentes
	 * 
	 * @param nif
	 *            nif del contribuyente base para obtener todos a partir de el
	 * @return lista de contribuyentes listados
	 */
	List<Contribuyente> listado(String nif);

}
