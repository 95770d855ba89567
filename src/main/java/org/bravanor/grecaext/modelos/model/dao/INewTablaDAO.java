package org.bravanor.grecaext.modelos.model.dao;

import java.util.List;

import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

/**
 * Tables and municipalities are chosen by numeric id. Each overload without municipio works on the
 * table alone. Every method returns rows as Tabla objects and reports failures through
 * ExAplicacion, so callers catch that exception and don't test for a status value.
 */
public interface INewTablaDAO {

	/**
	 * Obtiene todos los datos de la tabla pasada como parametro.
	 * 
	 * @param tabla
	 *            - Identificador numerico de la tabla.
	 * @param municipio
	 *            - Identificador numerico del municipio.
	 * @return <code>List</code> Lista con todas las lineas de la tabla pasada
	 *         como argumento.
	 * @throws ExAplicacion
	 *             En caso de error.
	 */
	public List<Tabla> obtenerTodos(int tabla, int municipio)
			throws ExAplicacion;

	/**
	 * Obtiene todos los datos de la tabla pasada como parametro.
	 * 
	 * @param tabla
	 *            - Identificador numerico de la tabla.
	 * @return <code>List</code> Lista con todas las lineas de la tabla pasada
	 *         como argumento.
	 * @throws ExAplicacion
	 *             En caso de error.
	 */
	public List<Tabla> obtenerTodos(int tabla) throws ExAplicacion;
	
	/**
	 * Takes a single numeric province id and a search text, and returns matching rows as Tabla
	 * objects.
	 */
	public List<Tabla> buscarMunicipios(int provincias, String dato) throws ExAplicacion;
	/**
	 * Busqueda de registros en la tabla.
	 * 
	 * @param tabla
	 *            - Identificador numerico de la tabla.
	 * @param municipio
	 *            - Identificador numerico del municipio.
	 * @param datos
	 *            - Parametros con los datos a buscar.
	 * @return <code>List</code> - Lista con los registros que coinciden con
	 *         parametros de busqueda.
	 * @throws ExAplicacion
	 *             En caso de error.
	 */
	public List<Tabla> buscar(int tabla, int municipio, List<Parametro> datos)
			throws ExAplicacion;

	/**
	 * Busqueda de registros en la tabla.
	 * 
	 * @param tabla
	 *            - Identificador numerico de la tabla.
	 * @param datos
	 *            - Datos a buscar
	 * @return <code>List</code> - Lista con los registros que coinciden con
	 *         parametros de busqueda.
	 * @throws ExAplicacion
	 *             En caso de error.
	 */
	public List<Tabla> buscar(int tabla, List<Parametro> datos)
			throws ExAplicacion;

}
