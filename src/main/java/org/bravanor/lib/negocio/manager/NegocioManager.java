/*
 * Passes search criteria straight to the Ordenante, OrgCargo and Municipio DAOs and returns their
 * lists unchanged. The three DAOs start null and are injected through the setters, so a query made
 * before its DAO is set fails with NullPointerException.
 */
package org.bravanor.lib.negocio.manager;

import java.util.List;

import org.bravanor.lib.negocio.dao.IMunicipioDAO;
import org.bravanor.lib.negocio.dao.IOrdenanteDAO;
import org.bravanor.lib.negocio.dao.IOrgCargoDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Municipio;
import org.bravanor.lib.negocio.dto.Ordenante;
import org.bravanor.lib.negocio.dto.OrgCargo;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public class NegocioManager {
 
	private IOrdenanteDAO ordenanteDAO = null;
	private IOrgCargoDAO orgCargoDAO = null;
	private IMunicipioDAO municipioDAO= null;


	public IOrdenanteDAO getOrdenanteDAO() {
		return ordenanteDAO;
	}

	public void setOrdenanteDAO(IOrdenanteDAO ordenanteDAO) {
		this.ordenanteDAO = ordenanteDAO;
	}

	public IOrgCargoDAO getOrgCargoDAO() {
		return orgCargoDAO;
	}

	public void setOrgCargoDAO(IOrgCargoDAO orgCargoDAO) {
		this.orgCargoDAO = orgCargoDAO;
	}

	public IMunicipioDAO getMunicipioDAO() {
		return municipioDAO;
	}

	public void setMunicipioDAO(IMunicipioDAO municipioDAO) {
		this.municipioDAO = municipioDAO;
	}


	public List<Ordenante> traerListaOrdenante(Parametro[] param) throws ExAplicacion {		

		return getOrdenanteDAO().busqueda(param);
				
	}

	public List<OrgCargo> traerListaOrgCargo(Parametro[] param) throws ExAplicacion {		

		return getOrgCargoDAO().busqueda(param);
				
	}

	/**
	 * Passes an empty Parametro array rather than null. What an empty criteria list matches is
	 * decided by the DAO.
	 */
	public List<Municipio> traerListaMunicipio() throws ExAplicacion {		

		return getMunicipioDAO().busqueda(new Parametro[0]);
				
	}	

	/**
	 * Same lookup with caller-supplied criteria; the array is handed to the DAO as is.
	 */
	public List<Municipio> traerListaMunicipio(Parametro[] param) throws ExAplicacion {		

		return getMunicipioDAO().busqueda(param);
				
	}	

}
