/*
 * Base manager holding the contribuyentes DAO and six table DAOs, each its own file-backed
 * instance that a setter can replace. It loads the reference tables and looks up taxpayers and
 * administrations. cargarTablas reads five tables in a fixed order and stops at the first nonzero
 * return code, which it returns; the other two methods forward one DAO call and return its code.
 */
package org.bravanor.grecaext.modelo415.model.managers;

import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.model.dao.IContribuyentesDAO;
import org.bravanor.grecaext.modelo415.model.dao.ITablaDAO;
import org.bravanor.grecaext.modelo415.model.dao.file.ContribuyentesDAO;
import org.bravanor.grecaext.modelo415.model.dao.file.TablaDAO;
import org.bravanor.grecaext.modelo415.model.dto.DatosPersonales;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class PersistenciaManager {
	/**
	 * These methods and Persistencia415Manager reach the fields through the getters, so an
	 * implementation set with a setter is used by every later call.
	 */
	private IContribuyentesDAO contribuyentesDao = new ContribuyentesDAO();
	/**
	 * Each table has its own TablaDAO instance, so replacing one through its setter affects only
	 * that table.
	 */
	private ITablaDAO clavesDao = new TablaDAO();
	private ITablaDAO administracionesDao = new TablaDAO();
	private ITablaDAO tiposViaDao = new TablaDAO();
	private ITablaDAO provinciasDao = new TablaDAO();
	private ITablaDAO municipiosDao = new TablaDAO();
	private ITablaDAO municipiosAdministracionesDao = new TablaDAO();
	
	// getters y setters
	public ITablaDAO getAdministracionesDao() {
		return administracionesDao;
	}

	public void setAdministracionesDao(ITablaDAO administracionesDao) {
		this.administracionesDao = administracionesDao;
	}

	public ITablaDAO getClavesDao() {
		return clavesDao;
	}

	public void setClavesDao(ITablaDAO clavesDao) {
		this.clavesDao = clavesDao;
	}

	public IContribuyentesDAO getContribuyentesDao() {
		return contribuyentesDao;
	}

	public void setContribuyentesDao(IContribuyentesDAO contribuyentesDao) {
		this.contribuyentesDao = contribuyentesDao;
	}

	public ITablaDAO getMunicipiosAdministracionesDao() {
		return municipiosAdministracionesDao;
	}

	public void setMunicipiosAdministracionesDao(ITablaDAO municipiosAdministracionesDao) {
		this.municipiosAdministracionesDao = municipiosAdministracionesDao;
	}

	public ITablaDAO getMunicipiosDao() {
		return municipiosDao;
	}

	public void setMunicipiosDao(ITablaDAO municipiosDao) {
		this.municipiosDao = municipiosDao;
	}

	public ITablaDAO getProvinciasDao() {
		return provinciasDao;
	}

	public void setProvinciasDao(ITablaDAO provinciasDao) {
		this.provinciasDao = provinciasDao;
	}

	public ITablaDAO getTiposViaDao() {
		return tiposViaDao;
	}

	public void setTiposViaDao(ITablaDAO tiposViaDao) {
		this.tiposViaDao = tiposViaDao;
	}

	/**
	 * Each table is read into both its List and its HashMap, which the caller supplies and the DAO
	 * fills. Administraciones, tipos de vía, provincias and municipios go through cargaOrdenada,
	 * and the municipio-administración relation goes through carga. A table is read only if every
	 * table before it returned 0, so after a failure the later lists and maps stay as the caller
	 * passed them.
	 */
	public int cargarTablas(List<Tabla> administraciones, HashMap<String, String> administracionesHashMap, List<Tabla> tiposVia,
			HashMap<String, String> tiposViaHashMap, List<Tabla> provincias, HashMap<String, String> provinciasHashMap,
			List<Tabla> municipios, HashMap<String, String> municipiosHashMap, List<Tabla> municipiosAdministraciones,
			HashMap<String, String> municipiosAdministracionesHashMap) {
		int codRetorno;
		
		codRetorno = 0;
		
		// leer la tabla de administraciones
		if ((codRetorno = getAdministracionesDao().cargaOrdenada(Constantes.FICH_ADMINISTRACIONES, 5, administraciones, administracionesHashMap))
				== 0)
			// leer la tabla de tipos de vía
			if ((codRetorno = getTiposViaDao().cargaOrdenada(Constantes.FICH_TIPOSVIA, 2, tiposVia, tiposViaHashMap))
					== 0)
				// leer la tabla de provincias
				if ((codRetorno = getProvinciasDao().cargaOrdenada(Constantes.FICH_PROVINCIAS, 2, provincias, provinciasHashMap))
						== 0)
					// leer la tabla de municipios
					if ((codRetorno = getMunicipiosDao().cargaOrdenada(Constantes.FICH_MUNICIPIOS, 5, municipios, municipiosHashMap))
							== 0)
						// leer la tabla de relación municipios administración
						codRetorno = getMunicipiosAdministracionesDao().carga(Constantes.FICH_MUNICIPIOS_ADMINISTRACIONES, 5, municipiosAdministraciones,
								municipiosAdministracionesHashMap);
		return codRetorno;
	}

	/**
	 * Forwards nif and the caller's list to the contribuyentes DAO listing and returns its code.
	 */
	public int cargarListaContribuyentes(String nif, List<DatosPersonales> contribuyentes) {
		int codRetorno;
		
		codRetorno = 0;

		codRetorno = getContribuyentesDao().listado(nif, contribuyentes);

		return codRetorno;
	}
	
	public int buscarAdministracion(String codigo, List<Tabla> tabla) {
		int codRetorno;
		
		codRetorno = 0;

		// Searches the municipio-administración file for codigo, passing the same file constant
		// and numeric argument that cargarTablas uses for that table; matches go into tabla.
		codRetorno = getMunicipiosAdministracionesDao().busqueda(Constantes.FICH_MUNICIPIOS_ADMINISTRACIONES, 5,
				codigo, tabla);

		return codRetorno;
	}
	
}
