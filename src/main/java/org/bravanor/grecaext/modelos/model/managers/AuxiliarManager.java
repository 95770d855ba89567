package org.bravanor.grecaext.modelos.model.managers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.model.dao.IContribuyentesDAONew;
import org.bravanor.grecaext.modelos.model.dao.INewTablaDAO;
import org.bravanor.grecaext.modelos.model.dao.factory.FactoryDAO;
import org.bravanor.grecaext.modelos.model.dto.Contribuyente;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

/**
 * Proporciona servicios relacionados con la provincia, el municipio, y el tipo de vía,
 * realizando las validaciones pertinentes de los mismos. También a los contribuyentes.
 * <p/>
 * Las administraciones, provincias, municipios y tipos de vía se cargan a través del DAO.
 * 
 */
public class AuxiliarManager {
  
  /** Asociadas a las tablas relacionadas con esta factoría */
  public static final int ADMINISTRACIONES  = 0;
  /**
   * These codes are passed as the table code to the DAO's obtenerTodos and buscar, so each value
   * must match the table the DAO expects.
   */
  public static final int MUNICIPIOS        = 1;
  public static final int PROVINCIAS        = 2;
  public static final int SIGLAS            = 3;
  public static final int PERIODOS          = 4;
  public static final int MUNI_ADMIN        = 5;
  public static final int CONTRIBUYENTES    = 6;
  
  /** La factoría de DAOs que nos permite acceso a los DAOs */
  private FactoryDAO factoryDAO = null;
  
  private INewTablaDAO newTablaDAO = null;
  private IContribuyentesDAONew contribuyentesDAONew = null;
  
  
  /**
   * One instance serves every sort, since compare keeps no state between calls.
   */
  private Comparador comparador = new Comparador();
  
  /**
   * Devuelve la factoría de DAOs para obtener acceso a los DAOs
   * @return La factoría de DAOs
   */
  public FactoryDAO getFactoryDAO() {
    return factoryDAO;
  }
  
  /**
   * Determina la factoría de DAOs que permitira el acceso a la persistencia
   * @param factoryDAO La factoría de DAOs
   */
  public void setFactoryDAO(FactoryDAO factoryDAO) {
    // Must be called before any query, because every other method uses the DAOs cached below; a
    // null factory throws NullPointerException on the next line. Changing the factory later takes
    // effect only by calling this again.
    this.factoryDAO = factoryDAO;
    
    // Establecemos los DAOs de Administrador
    newTablaDAO = factoryDAO.getNewTablaDAO();
    contribuyentesDAONew = factoryDAO.getContribuyenteDAO();
  }
  
  /**
   * Carga todos los registros de la tabla indicada para el ejercicio dado.
   * @param ejercicio El ejercicio
   * @param tabla Código de la tabla a cargar
   * @return La lista de registros de la tabla
   */
  private List<Tabla> cargarTablas(int ejercicio, int tabla) throws ExAplicacion {
    List<Tabla> registros = newTablaDAO.obtenerTodos(ejercicio, tabla);
    return registros;
  }
  
  public List<Contribuyente> getContribuyentesNif(String nif) throws ExAplicacion {
    List<Contribuyente> contribuyentes = contribuyentesDAONew.busquedaNif(nif);
    return contribuyentes;
  }
  
  public List<Contribuyente> getContribuyentesNombre(String nombre) throws ExAplicacion {
    List<Contribuyente> contribuyentes = contribuyentesDAONew.busquedaNombre(nombre);
    return contribuyentes;
  }
  
  public List<Contribuyente> getListadoContribuyentes(String nif) throws ExAplicacion {
    List<Contribuyente> contribuyentes = contribuyentesDAONew.listado(nif);
    return contribuyentes;
  }
  
  public boolean alta(Contribuyente contribuyente) {
    return contribuyentesDAONew.alta(contribuyente);
  }
  
  
  /**
   * Devuelve la lista con las administraciones
   * @return La lista de administraciones
   * @exception ExAplicacion -
   */
  public List<Tabla> getAdministraciones(int ejercicio) throws ExAplicacion {
    // Sorts in place the list returned by the DAO, so that list must be modifiable.
    List<Tabla> administraciones = cargarTablas(ejercicio, AuxiliarManager.ADMINISTRACIONES);
    
    // Ordenamos la lista por descripción
    Collections.sort(administraciones, comparador);
    return administraciones;
  }
  
  public List<Tabla> getAdministraciones() throws ExAplicacion {
    // Overloads without an ejercicio always query with ejercicio 0.
    return getAdministraciones(0);
  }
  
  /**
   * Devuelve la lista con los municipios
   * @return La lista de municipios
   * @exception ExAplicacion -
   */
  public List<Tabla> getMunicipios(int ejercicio) throws ExAplicacion {
    // Unlike the other lists, municipalities are returned in DAO order, not sorted.
    return  cargarTablas(ejercicio, AuxiliarManager.MUNICIPIOS);
  }
  
  public List<Tabla> getMunicipios() throws ExAplicacion {
    return getMunicipios(0);
  }
  
  /**
   * Devuelve la lista con las provincias
   * @return La lista de provincias
   * @exception ExAplicacion -
   */
  public List<Tabla> getProvincias(int ejercicio) throws ExAplicacion {
    List<Tabla> provincias = cargarTablas(ejercicio, AuxiliarManager.PROVINCIAS);
    
    // Ordenamos la lista por descripción
    Collections.sort(provincias, comparador);
    return provincias;
  }
  
  public List<Tabla> getProvincias() throws ExAplicacion {
    return getProvincias(0);
  }
  
  /**
   * Devuelve true si existe una provincia con el código provincia recibido, false
   * en otro caso.
   * @param provincia El código de la provincia a comprobar su existencia
   * @return true si existe, false en otro caso.
   */
  public boolean existeProvincia(int ejercicio, String provincia) throws ExAplicacion {
    
    // Chequeo rápido de si es null o en blanco
    String pStr = StringUtils.defaultString(provincia).trim();
    List<Tabla> resu;
    
    // Null or blank codes return false without querying. The query below sends the code as
    // received, not the trimmed pStr.
    if (pStr.equals("")) {
      return false;
    }
    
    List<Parametro> params = new ArrayList<Parametro>();
    params.add(new Parametro("codigo", provincia));
    
    resu = newTablaDAO.buscar(ejercicio, AuxiliarManager.PROVINCIAS, params);
    // A code exists only when exactly one row matches; zero or several rows both give false.
    if (resu.size() == 1) {
      return true;
    } else {
      return false;
    }
    
  }
  
  public boolean existeAdministracion(int ejercicio, String administracion) throws ExAplicacion {
    
    // Chequeo rápido de si es null o en blanco
    String pStr = StringUtils.defaultString(administracion).trim();
    List<Tabla> resu;
    
    if (pStr.equals("")) {
      return false;
    }
    
    List<Parametro> params = new ArrayList<Parametro>();
    params.add(new Parametro("codigo", administracion));
    
    resu = newTablaDAO.buscar(ejercicio, AuxiliarManager.ADMINISTRACIONES, params);
    if (resu.size() == 1) {
      return true;
    } else {
      return false;
    }
    
  }
  
  
  public boolean existeAdministracion(String administracion) throws ExAplicacion {
    return existeAdministracion(0, administracion);
  }
  
  public boolean existeProvincia(String provincia) throws ExAplicacion {
    return existeProvincia(0, provincia);
  }
  
  public boolean existeTipoVia(int ejercicio, String tipoVia) throws ExAplicacion {
    
    // Chequeo rápido de si es null o en blanco
    String pStr = StringUtils.defaultString(tipoVia).trim();
    List<Tabla> resu;
    
    if (pStr.equals("")) {
      return false;
    }
    
    List<Parametro> params = new ArrayList<Parametro>();
    params.add(new Parametro("codigo", tipoVia));
    
    resu = newTablaDAO.buscar(ejercicio, AuxiliarManager.SIGLAS, params);
    if (resu.size() == 1) {
      return true;
    } else {
      return false;
    }
    
  }
  
  public boolean existeTipoVia(String tipoVia) throws ExAplicacion {
    return existeTipoVia(0, tipoVia);
  }
  
  // Incluye las siglas que para el usuario son tipo vía
  public List<Tabla> getTiposVia(int ejercicio) throws ExAplicacion {
    List<Tabla> tiposVia = cargarTablas(ejercicio, AuxiliarManager.SIGLAS);
    
    // Ordenamos la lista por descripción
    Collections.sort(tiposVia, comparador);
    return tiposVia;
  }
  
  public List<Tabla> getTiposVia() throws ExAplicacion {
    return getTiposVia(0);
  }
  
  public List<Tabla> getMunisAdmins(int ejercicio) throws ExAplicacion {
    return cargarTablas(ejercicio, AuxiliarManager.MUNI_ADMIN);
  }
  
  public List<Tabla> getMunisAdmins() throws ExAplicacion {
    return getMunisAdmins(0);
  }
  
  public String getCodAdministracion(int ejercicio, String codMunicipio) throws ExAplicacion {
    List<Parametro> params = new ArrayList<Parametro>();
    params.add(new Parametro("codigo", codMunicipio));
    List<Tabla> lista = newTablaDAO.buscar(ejercicio, AuxiliarManager.MUNI_ADMIN, params);
    // An empty result makes get(0) throw IndexOutOfBoundsException; with several matches the first
    // row's description is returned.
    return lista.get(0).getDescripcion();
  }
  
  public String getCodAdministracion(String codMunicipio) throws ExAplicacion {
    return getCodAdministracion(0, codMunicipio);
  }
  
  public String getDesAdministracion(int ejercicio, String codAdministracion) throws ExAplicacion {
    List<Parametro> params = new ArrayList<Parametro>();
    params.add(new Parametro("codigo", codAdministracion));
    List<Tabla> lista = newTablaDAO.buscar(ejercicio, AuxiliarManager.ADMINISTRACIONES, params);
    return lista.get(0).getDescripcion();
  }
  
  public String getDesAdministracion(String codAdministracion) throws ExAplicacion {
    return getDesAdministracion(0, codAdministracion);
  }
  
  public List<Tabla> getMunicipios(int ejercicio, String codigoProvincia) {
    try {
      // Any failure, checked or not, is swallowed and turned into null, so callers must test for
      // null instead of catching.
      return newTablaDAO.buscarMunicipios(ejercicio, codigoProvincia);
    } catch (Exception e) {
      return null;
    }
  }
  
  public List<Tabla> getMunicipios(String codigoProvincia) {
    return getMunicipios(0, codigoProvincia);
  }
  
  /**
   * Comparador entre tablas cualesquiera, por su descripción.
   */
  public class Comparador implements Comparator {
    
    /**
     * Comparación entre dos objetos Tabla.
     * @param t1 El objeto t1 a comparar
     * @param t2 El objeto t2 a comparar
     * @return negativo, 0 o positivo, en función de que t1 sea menor, igual o mayor que t2,
     * según la descripción; -1 si alguno es null
     */
    public int compare(Object t1, Object t2) {
      // Returns -1 for a null on either side, whatever the order, so the result is not
      // antisymmetric for nulls.
      if ((t1 == null) || (t2 == null)) {
        return -1;
      } else {
        // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zona" sorts
        // before "avenida". A null description throws NullPointerException.
        return (((Tabla) t1).getDescripcion().compareTo(((Tabla) t2).getDescripcion()));
      }
    }
  }
}
