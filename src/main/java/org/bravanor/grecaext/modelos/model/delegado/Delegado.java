/*
 * Gives callers one entry point for auxiliary lookups (administraciones, provincias, municipios,
 * tipos de via and contribuyentes) by forwarding each lookup unchanged to an AuxiliarManager it
 * owns. The constructor picks a FactoryDAO according to the moduloImpresion flag and hands it to
 * that manager, so later queries use the data source chosen then. Most lookups come in two
 * overloads, with and without an ejercicio argument, and each maps to the matching AuxiliarManager
 * overload.
 */
package org.bravanor.grecaext.modelos.model.delegado;

import java.util.List;

import org.bravanor.grecaext.modelos.model.dao.factory.FactoryDAO;
import org.bravanor.grecaext.modelos.model.dto.Contribuyente;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelos.model.managers.AuxiliarManager;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public class Delegado {

    /**
     * Created and configured in the constructor; it is protected, so subclasses share the same
     * manager.
     */
    protected AuxiliarManager auxiliar = null;

    /**
     * Kept only to answer isModuloImpresion; changing it later does not switch the factory already
     * set on the manager.
     */
    boolean moduloImpresion = false;

    public Delegado() {
        this(false);
    }

    public Delegado(boolean moduloImpresion) {
        this.moduloImpresion = moduloImpresion;
        // Selector 2 is passed when moduloImpresion is true and 1 otherwise. Setting the factory
        // here means it is in place before any forwarded query runs.
        FactoryDAO factoryDAO = FactoryDAO.getFactoryDAO(moduloImpresion?2:1);
        auxiliar = new AuxiliarManager();
        auxiliar.setFactoryDAO(factoryDAO);
    }

    public List<Tabla> getAdministraciones(int ejercicio) throws ExAplicacion {
        return auxiliar.getAdministraciones(ejercicio);
    }

    /**
     * Unlike its sibling overloads, this one declares no ExAplicacion.
     */
    public List<Tabla> getMunicipios(int ejercicio, String codigoProvincia) {
        return auxiliar.getMunicipios(ejercicio, codigoProvincia);
    }

    public List<Tabla> getMunicipios(int ejercicio) throws ExAplicacion {
        return auxiliar.getMunicipios(ejercicio);
    }

    public List<Tabla> getProvincias(int ejercicio) throws ExAplicacion {
        return auxiliar.getProvincias(ejercicio);
    }

    public List<Tabla> getTiposVia(int ejercicio) throws ExAplicacion {
        return auxiliar.getTiposVia(ejercicio);
    }

    public List<Tabla> getMunisAdmins(int ejercicio) throws ExAplicacion {
        return auxiliar.getMunisAdmins(ejercicio);
    }

    public String getCodAdministracion(int ejercicio, String codMunicipio)
        throws ExAplicacion {
        return auxiliar.getCodAdministracion(ejercicio, codMunicipio);
    }

    public String getDesAdministracion(int ejercicio, String codAdministracion)
        throws ExAplicacion {
        return auxiliar.getDesAdministracion(ejercicio, codAdministracion);
    }

    public boolean existeProvincia(int ejercicio, String provincia)
        throws ExAplicacion {
        return auxiliar.existeProvincia(ejercicio, provincia);
    }

    public List<Contribuyente> getContribuyentesNif(String nif) throws ExAplicacion {
        return auxiliar.getContribuyentesNif(nif);
    }

    public List<Contribuyente> getContribuyentesNombre(String nombre) throws ExAplicacion {
        return auxiliar.getContribuyentesNombre(nombre);
    }

    public List<Contribuyente> getListadoContribuyentes(String nif) throws ExAplicacion {
        return auxiliar.getListadoContribuyentes(nif);
    }

    /**
     * Returns the manager's boolean result directly and declares no checked exception.
     */
    public boolean alta(Contribuyente contribuyente) {
        return auxiliar.alta(contribuyente);
    }

    /**
     * The overloads without ejercicio forward to AuxiliarManager methods that take no year
     * argument; which ejercicio those use is decided there.
     */
    public boolean existeProvincia(String provincia) throws ExAplicacion {
        return auxiliar.existeProvincia(provincia);
    }

    public List<Tabla> getAdministraciones() throws ExAplicacion {
        return auxiliar.getAdministraciones();
    }

    public String getCodAdministracion(String codMunicipio) throws ExAplicacion {
        return auxiliar.getCodAdministracion(codMunicipio);
    }

    public String getDesAdministracion(String codAdministracion)
        throws ExAplicacion {
        return auxiliar.getDesAdministracion(codAdministracion);
    }

    public List<Tabla> getMunisAdmins() throws ExAplicacion {
        return auxiliar.getMunisAdmins();
    }

    public List<Tabla> getProvincias() throws ExAplicacion {
        return auxiliar.getProvincias();
    }

    public List<Tabla> getTiposVia() throws ExAplicacion {
        return auxiliar.getTiposVia();
    }

    public List<Tabla> getMunicipios() throws ExAplicacion {
        return auxiliar.getMunicipios();
    }

    public boolean isModuloImpresion() {
        return moduloImpresion;
    }
}
