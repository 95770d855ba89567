/*
 * Holds one data-access object per reference table, plus one for taxpayers. Each table DAO starts
 * as its own file-backed TablaDAO and can be swapped through its setter. cargarTablas fills
 * caller-supplied lists and maps from five table files in a fixed sequence, and
 * buscarAdministracion runs a lookup on the municipality-administration table. No load order is
 * enforced between the two methods.
 */
package org.bravanor.grecaext.modelos.model.managers;

import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelos.Constantes;
import org.bravanor.grecaext.modelos.model.dao.IContribuyentesDAONew;
import org.bravanor.grecaext.modelos.model.dao.ITablaDAO;
import org.bravanor.grecaext.modelos.model.dao.file.TablaDAO;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class PersistenciaManager {

	/**
	 * Has no default instance, so getContribuyentesDao returns null until setContribuyentesDao has
	 * been called.
	 */
	private IContribuyentesDAONew contribuyentesDao;

	/**
	 * Each table DAO field gets a separate TablaDAO instance, so replacing one through its setter
	 * leaves the others untouched.
	 */
	private ITablaDAO clavesDao = new TablaDAO();

	private ITablaDAO administracionesDao = new TablaDAO();

	private ITablaDAO tiposViaDao = new TablaDAO();

	private ITablaDAO provinciasDao = new TablaDAO();

	private ITablaDAO municipiosDao = new TablaDAO();

	private ITablaDAO municipiosAdministracionesDao = new TablaDAO();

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

	public IContribuyentesDAONew getContribuyentesDao() {
		return contribuyentesDao;
	}

	public void setContribuyentesDao(IContribuyentesDAONew contribuyentesDao) {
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
	 * Carga las tablas en orden; se detiene en la primera que devuelva un código distinto de 0
	 * 
	 * @return int
	 */
	public int cargarTablas(List<Tabla> administraciones, HashMap<String, String> administracionesHashMap, List<Tabla> tiposVia, HashMap<String, String> tiposViaHashMap, List<Tabla> provincias, HashMap<String, String> provinciasHashMap, List<Tabla> municipios, HashMap<String, String> municipiosHashMap, List<Tabla> municipiosAdministraciones, HashMap<String, String> municipiosAdministracionesHashMap) {
		int codRetorno = 0;
		// Each assignment inside a condition keeps the code of the latest load. A nonzero code at
		// any step skips every later table and is returned as is. The second argument (5 or 2) is
		// passed to the DAO unchanged.
		if ((codRetorno = getAdministracionesDao().cargaOrdenada(Constantes.FICH_ADMINISTRACIONES, 5, administraciones, administracionesHashMap)) == 0) {
			if ((codRetorno = getTiposViaDao().cargaOrdenada(Constantes.FICH_TIPOSVIA, 2, tiposVia, tiposViaHashMap)) == 0) {
				if ((codRetorno = getProvinciasDao().cargaOrdenada(Constantes.FICH_PROVINCIAS, 2, provincias, provinciasHashMap)) == 0) {
					if ((codRetorno = getMunicipiosDao().cargaOrdenada(Constantes.FICH_MUNICIPIOS, 5, municipios, municipiosHashMap)) == 0) {
						// This last table is loaded with carga rather than cargaOrdenada, and its
						// code, zero or not, becomes the method's result.
						codRetorno = getMunicipiosAdministracionesDao().carga(Constantes.FICH_MUNICIPIOS_ADMINISTRACIONES, 5, municipiosAdministraciones, municipiosAdministracionesHashMap);
					}
				}
			}
		}
		return codRetorno;
	}

	/**
	 * Busca la administración correspondiente a un municipio
	 * 
	 * @return int
	 */
	public int buscarAdministracion(String codigo, List<Tabla> tabla) {
		int codRetorno = 0;
		// Uses the same file constant and numeric argument as the load in cargarTablas, passes the
		// caller's list to the DAO and returns the DAO's code directly.
		codRetorno = getMunicipiosAdministracionesDao().busqueda(Constantes.FICH_MUNICIPIOS_ADMINISTRACIONES, 5, codigo, tabla);
		return codRetorno;
	}
}
