package org.bravanor.grecaext.modelos.model.dao;

import java.util.List;

import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

/**
 * Rows travel as plain Object, so callers must cast each result to the stored record type.
 * ContribuyentesDAONew casts every row to ContribuyenteEditable. The boolean results say whether
 * the operation took effect. Failures arrive separately as ExAplicacion, so callers have to handle
 * both a false return and the exception.
 */
public interface IGenericDAO {

	/**
	 * Busqueda en la tabla indica.
	 * 
	 * <p>
	 * Devuelve una lista con los valores que cumplen las condiciones incluidas
	 * en parametros.
	 * </p>
	 * 
	 * @param parametros
	 *            - Datos de la busqueda
	 * @return <code>List</code> de <code>Object</code> con los datos de salida
	 * @throws ExAplicacion
	 *             Si hay algun problema
	 */
	public List<Object> buscar(List<Parametro> parametros)
			throws ExAplicacion;

	/**
	 * Busqueda de todos en tabla
	 * 
	 * <p>
	 * Devuelve un <code>List</code> con todos los datos de la tabla
	 * </p>
	 * 
	 * @return <code>List</code> de <code>Object</code> con los datos de salida
	 * @throws ExAplicacion
	 *             En caso de error
	 */
	public List<Object> buscarTodos() throws ExAplicacion;

	/**
	 * Inserta datos.
	 * <p>
	 * Inserta los datos pasados como parametro en la tabla indicada
	 * </p>
	 * 
	 * @param insertarObject
	 *            - Datos a insertar
	 * @return <code>true</code> si se pudo insertar el dato, <code>false</code>
	 *         en caso contrario
	 * @throws ExAplicacion
	 *             En caso de error
	 */
	public boolean insertar(Object insertarObject) throws ExAplicacion;

	/**
	 * Modifica datos en la tabla indicada.
	 * 
	 * <p>
	 * Modifica los datos pasados como parametro en la tabla indicada.
	 * </p>
	 * 
	 * @param modificarObject
	 *            - Valores a modificar
	 * @return <code>true</code> si se pudo modificar el dato, <code>false</code>
	 *         en caso contrario
	 * @throws ExAplicacion
	 *             En caso de error
	 */
	public boolean modificar(Object modificarObject)
			throws ExAplicacion;

	/**
	 * Elimina datos de la tabla indicada.
	 * <p>
	 * Elimina los datos pasados como parametro de la tabla indicada
	 * </p>
	 * 
	 * @param eliminarObject
	 *            - Valores a eliminar
	 * @return <code>true</code> si se pudo eliminar el dato, <code>false</code>
	 *         en caso contrario
	 * @throws ExAplicacion
	 *             En caso de error
	 */
	public boolean eliminar(Object eliminarObject) throws ExAplicacion;

}
