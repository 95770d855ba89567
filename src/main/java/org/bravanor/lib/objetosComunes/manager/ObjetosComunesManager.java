package org.bravanor.lib.objetosComunes.manager;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.bravanor.lib.negocio.dao.IEmisorDAO;
import org.bravanor.lib.negocio.dao.IOficinaDAO;
import org.bravanor.lib.negocio.dao.ITipoDocumentoDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Emisor;
import org.bravanor.lib.negocio.dto.Oficina;
import org.bravanor.lib.negocio.dto.TipoDocumento;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

/**
 * Clase que se utiliza para recuperar datos que se usan habitualmente en
 * diversos procesos de la aplicación. Recupera la lista de oficinas, emisores y
 * tipo de documentos.
 * 
 **/
public class ObjetosComunesManager {

	/**
	 * The three DAOs stay null until their setters run; every traer method calls its DAO directly,
	 * so a call before injection ends in NullPointerException.
	 */
	private IOficinaDAO oficinaDAO = null;

	private IEmisorDAO emisorDAO = null;

	private ITipoDocumentoDAO tipoDocumentoDAO = null;

	/**
	 * Recupera el objeto DAO de Oficina.
	 * 
	 * @return El objeto DAO.
	 */
	public IOficinaDAO getOficinaDAO() {

		return oficinaDAO;
	}

	/**
	 * Establece el objeto DAO de Oficina.
	 * 
	 * @param oficinadao
	 *            El objeto DAO.
	 */
	public void setOficinaDAO(final IOficinaDAO oficinadao) {

		this.oficinaDAO = oficinadao;
	}

	/**
	 * Recupera el objeto DAO de emisor.
	 * 
	 * @return El objeto DAO.
	 */
	public IEmisorDAO getEmisorDAO() {

		return emisorDAO;
	}

	/**
	 * Establece el objeto DAO de emisor.
	 * 
	 * @param emisordao
	 *            El objeto DAO.
	 */
	public void setEmisorDAO(final IEmisorDAO emisordao) {

		this.emisorDAO = emisordao;
	}

	/**
	 * Recupera el objeto DAO de tipo de documentos.
	 * 
	 * @return El objeto DAO.
	 */
	public ITipoDocumentoDAO getTipoDocumentoDAO() {

		return tipoDocumentoDAO;
	}

	/**
	 * Establece el objeto DAO de tipo de documentos.
	 * 
	 * @param tipodocumento
	 *            El objeto DAO.
	 */
	public void setTipoDocumentoDAO(ITipoDocumentoDAO tipodocumento) {

		this.tipoDocumentoDAO = tipodocumento;
	}

	/**
	 * Devuelve la lista de objetos DTO oficinas con los datos relativos a las
	 * oficinas.
	 * 
	 * @return La lista de oficinas.
	 * @throws ExAplicacion
	 */
	public List<Oficina> traerListaOficinas() throws ExAplicacion {

		// Passes an empty parameter array to the search.
		return getOficinaDAO().busqueda(new Parametro[0]);
	}

	/**
	 * Devuelve la lista de objetos DTO emisor con los datos relativos a los
	 * emisores.
	 * 
	 * @return La lista de emisores.
	 * @throws ExAplicacion
	 */
	public List<Emisor> traerListaEmisores() throws ExAplicacion {

		return getEmisorDAO().busqueda(new Parametro[0]);
	}

	/**
	 * Devuelve la lista de {@link TipoDocumento} con las descripciones de los
	 * tipos de documento.
	 * 
	 * @return Lista de tipos de documento.
	 * @throws ExAplicacion
	 */
	public List<TipoDocumento> traerListaDocumentos()
			throws ExAplicacion {

		// Builds a single filter, Activo = 1, with 0 as the third Parametro argument.
		Object[] parametros = ArrayUtils.EMPTY_OBJECT_ARRAY;
		parametros = ArrayUtils.add(parametros, new Parametro(
				"Activo", Integer.valueOf(1), 0));
		// ArrayUtils.add keeps the component type of the array it receives, here Object, so its
		// result cannot be cast to Parametro[]; each element is copied instead. With this one
		// filter, p has length 1.
		Parametro[] p = new Parametro[parametros.length];
		for (int i = 0; i < parametros.length; i++) {
			p[i] = (Parametro) parametros[i];
		}
		return getTipoDocumentoDAO().busqueda(p);
	}

}
