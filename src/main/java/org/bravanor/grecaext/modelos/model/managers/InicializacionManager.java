/*
 * Abstract base whose subclasses supply the two constant-initialization steps, while cargarTablas
 * is shared. cargarTablas passes the lists and hash maps to PersistenciaManager.cargarTablas,
 * which fills them, and returns that call's code unchanged. On a nonzero code, it checks which
 * table came back empty.
 */
package org.bravanor.grecaext.modelos.model.managers;

import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelos.Constantes;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public abstract  class InicializacionManager {
  
  public abstract void inicializarConstantesProgramaAyuda(); 
  
  public abstract void inicializarConstantesModuloImpresion();
  
  /**
  * Carga a memoria las tablas de administración, tipos de vía, provincias, municipios
  * y municipios-administración
  */
  public int cargarTablas(PersistenciaManager persistencia,
      ValidacionManager validacion,
      List<Tabla>administraciones, HashMap<String, String>administracionesHashMap,
      List<Tabla>tiposVia, HashMap<String, String>tiposViaHashMap,
      List<Tabla>provincias, HashMap<String, String>provinciasHashMap,
      List<Tabla>municipios, HashMap<String, String>municipiosHashMap,
      List<Tabla>municipiosAdministraciones, HashMap<String, String>municipiosAdministracionesHashMap,
      List<Err>errores, HashMap<String, Err>erroresHashMap
      ) {
    
    int codRetorno;
    String tabla="";
    
    // On a nonzero code, the first empty list picks the file name for tabla, checked in this
    // order: administrations, road types, provinces, municipalities, municipality-administrations.
    // For example, if only provinces is empty, tabla becomes " (" + FICH_PROVINCIAS + ")".
    if ((codRetorno = persistencia.cargarTablas(administraciones, administracionesHashMap, 
       tiposVia, tiposViaHashMap, provincias, provinciasHashMap,
       municipios, municipiosHashMap, municipiosAdministraciones,
       municipiosAdministracionesHashMap)) != 0) {
       if (administraciones.size() == 0) {
         tabla=" ("+Constantes.FICH_ADMINISTRACIONES+")";
       } else if (tiposVia.size() == 0) {
         tabla=" ("+Constantes.FICH_TIPOSVIA+")";
       } else if (provincias.size() == 0) {
         tabla=" ("+Constantes.FICH_PROVINCIAS+")";
       } else if (municipios.size() == 0) {
         tabla=" ("+Constantes.FICH_MUNICIPIOS+")";
       } else if (municipiosAdministraciones.size() == 0) {
         tabla=" ("+Constantes.FICH_MUNICIPIOS_ADMINISTRACIONES+")";
       }
     }
    // Zero means every table loaded; any other value is the persistence code as returned.
    return codRetorno;
  }
  
}
