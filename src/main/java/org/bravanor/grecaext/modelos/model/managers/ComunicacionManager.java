package org.bravanor.grecaext.modelos.model.managers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import org.bravanor.grecaext.modelos.Constantes;
import org.bravanor.grecaext.modelos.model.dto.Err;

/**
 * Clase que proporciona servicios de generación de ficheros de errores.
 * 
 */
public class ComunicacionManager {
  
  /**
   * Incluye un error en un fichero especificado
   * @return 0 Si la operación ha finalizado correctamente, otro valor en otro caso<br>
   * <ul> 
   * <li> -4 Error en escritura del fichero
   * <li> -5 Error en operación sobre fichero
   * </ul>
   */
  public int incluirError(String fichErrores, Err miError) {
    RandomAccessFile fich;
    File fichero;
    String linea;
    
    fichero = new File(fichErrores);
    try {
      // The file is created if missing; opening with "rw" below would also create it.
      if ( !fichero.exists() ) {
        fichero.createNewFile();
      }
      
      fich = new RandomAccessFile(fichErrores, "rw");
      try {
        linea = miError.getCodigo() + " - " + miError.getDescripcion() +
            Constantes.CAR_FIN_LINEA;
        // Moving to the end makes each call append one line instead of overwriting earlier ones.
        fich.seek(fich.length());
        fich.writeBytes(linea);
      } catch (Exception e) {
        // A failure while writing returns -4 after closing. Failures while opening or closing
        // return -5.
        fich.close();
        return -4;
      }
      
      fich.close();
    } catch (Exception e) {
      return -5;
    }
    return 0;
  }
  
  
  /**
   * Vuelca los errores al fichero especificado
   * @return 0 Si la operación ha finalizado correctamente, otro valor en otro caso<br>
   * <ul> 
   * <li> -1 Error en volcado del fichero
   * </ul>
   */
  public int volcadoErrores(List<Err> errores, String fErrores) {
    File fichErrores;
    
    // Inicializar file
    fichErrores = new File(fErrores);
    if (fichErrores.exists()) {
      // Deleting first leaves only this run's errors. If no error has tipo 1, no file is created.
      fichErrores.delete();
    }
    
    // Incluir errores de tipo 1
    for (Err miError: errores) {
      // Only errors of tipo 1 are written. The loop stops at the first failure, leaving the lines
      // written so far.
      if (miError.getTipo() == 1) {
        if (incluirError(fErrores, miError) != 0) {
          return -1;
        }
      }
    }
    return 0;
  }
  
}
