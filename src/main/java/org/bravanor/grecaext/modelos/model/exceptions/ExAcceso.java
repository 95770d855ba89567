package org.bravanor.grecaext.modelos.model.exceptions;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;

/**
 * Excepciones referentes al acceso a persistencia
 * 
 */
@SuppressWarnings("serial")
public class ExAcceso extends ExAplicacion {
  
  /**
   * El registro ya existe
   */
  public static final int R_DUPLICADO = 1;
  
  /**
   * El registro buscado no existe
   */
  public static final int R_INEXISTENTE = 2;
  
  /**
   * Error de lectura / escritura en la persistencia
   */
  public static final int R_ERROR_LECTURA_ESCRITURA = 3;
  
  /**
   * Error de apertura / cierre de conexión
   */
  public static final int R_ERROR_APERTURA_CIERRE = 4;
  

}
