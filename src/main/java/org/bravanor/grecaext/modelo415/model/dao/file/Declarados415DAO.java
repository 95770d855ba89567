package org.bravanor.grecaext.modelo415.model.dao.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Constantes415;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.model.dao.IDeclarados415DAO;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415Lista;

/**
 * Clase Declarados415DAO para el acceso a los declarados 415 - DAO a fichero
 *
 */
public final class Declarados415DAO implements IDeclarados415DAO {

  /**
   * Constructor Declarados415DAO
   *    - Si el fichero de declarados no existe se crea
   *
   */
  public Declarados415DAO() {
    // Si no existe se crea el fichero de Declarados 415
    if (Constantes415.FICH_DECLARADOS == null) return; // el módulo de impresión no tiene ficheros de datos
    File f = new File(Constantes415.FICH_DECLARADOS);
    // Creating an empty file here lets the readers open it without a missing-file case. A failure
    // is swallowed and shows up later as -5.
    if (!f.exists()) {
      try {
        FileOutputStream out = new FileOutputStream(f);
        out.close();
      } catch (IOException e) { }
    }
  } // Declarados415DAO (fin)

  /**
   * Método listado
   *    - Devuelve el listado de declarados
   *
   * @param  idDeclaracion id de la delaración
   * @param  lista         Lista de los declarados415
   * @return               0 - OK
   *                      -4 - Error en la lectura del fichero
   *                      -5 - No se puede acceder al fichero
   */
  public int listado(long idDeclaracion, List<Declarado415Lista> lista) {
    // Apertura del fichero
    String linea;

    // Record layout as column ranges: 0 is the active marker (a space), 1-7 declarado id, 7-13
    // declaración id, 13 clave, 14 representante, 15-24 nif, 24-99 nombre, 99-114 importe de
    // operaciones. A full record is 114 characters.
    try {
      FileInputStream in = new FileInputStream(Constantes415.FICH_DECLARADOS);
      BufferedReader buff = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
      try {
        do {
          // Se lee una línea del fichero
          linea = buff.readLine();
          if (linea != null) {
            if (linea.substring(0, 1).equals(" ")) {
              // Lines not starting with a space are skipped. An empty line, or a matching line
              // shorter than 99 characters, ends the read with -4.
              if (idDeclaracion == Long.parseLong(linea.substring(7, 13).trim())) {
                // Se obtienen los campos del registro
                Declarado415Lista declarado = new Declarado415Lista();
                declarado.setIdDatosPersonales(Long.parseLong(linea.substring(1, 7).trim()));
                declarado.setClave(linea.substring(13, 14).trim());
                declarado.setNif(linea.substring(15, 24).trim());
                // Column 14 and the importe are not read in this list form, so a matching line
                // needs only 99 characters here.
                declarado.setNombre(linea.substring(24, 99).trim());
                // Se inserta el objeto 'Declarado415Lista' al final de la lista
                lista.add(lista.size(), declarado);
              }
            }
          }
        } while (linea != null);
      } catch (Exception e) {
        // Cierre del fichero
        buff.close();
        in.close();
        // Records added before the failing line stay in the caller's list. A failing close after a
        // full read returns -5 with the list filled.
        lista = null;
        return -4; // ERROR EN LA LECTURA DEL FICHERO
      }
      // Cierre del fichero
      buff.close();
      in.close();
    } catch (Exception e1) {
      lista = null;
      return -5; // NO SE PUEDE ACCEDER A FICHERO
    }
    return 0;  // OK !!
  } // listado (fin)

  /**
   * Método cargaMasiva
   *    - Devuelve el listado de declarados
   *
   * @param  idDeclaracion Id de la declaración
   * @param  lista         Lista de los declarados415
   * @return               0 - OK
   *                      -4 - Error en la lectura del fichero
   *                      -5 - No se puede acceder al fichero
   */
  public int cargaMasiva(long idDeclaracion, List<Declarado415> lista) {
    String linea;

    try {
      FileInputStream in = new FileInputStream(Constantes415.FICH_DECLARADOS);
      BufferedReader buff = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
      try {
        do {
          // Se lee una línea del fichero
          linea = buff.readLine();
          if (linea != null) {
            if (linea.substring(0, 1).equals(" ")) {
              if (idDeclaracion == Long.parseLong(linea.substring(7, 13).trim())) {
                // Se obtienen los campos del registro
                Declarado415 declarado = new Declarado415();
                declarado.setIdDatosPersonales(Long.parseLong(linea.substring(1, 7).trim()));
                declarado.setClave(linea.substring(13, 14).trim());
                declarado.setRepresentante(linea.substring(14, 15).trim());
                declarado.setNif(linea.substring(15, 24).trim());
                declarado.setNombre(linea.substring(24, 99).trim());
                // The importe is kept untrimmed. A matching line shorter than 114 characters ends
                // the read with -4.
                declarado.setImpOperaciones(linea.substring(99, 114));
                // Se inserta el objeto 'Declarado415' al final de la lista
                lista.add(lista.size(), declarado);
              }
            }
          }
        } while (linea != null);
      } catch (Exception e) {
        // Cierre del fichero
        buff.close();
        in.close();
        lista = null;
        return -4; // ERROR EN LA LECTURA DEL FICHERO
      }
      // Cierre del fichero
      buff.close();
      in.close();
    } catch (Exception e1) {
      lista = null;
      return -5; // NO SE PUEDE ACCEDER A FICHERO
    }
    return 0;  // OK !!
  } // cargaMasiva (fin)

  /**
   * Método actualizacionMasiva
   *    - Agregar personas declaradas de una declaración
   *
   * @param  idDeclaracion     - Id de la declaración
   * @param  declarados415     - Lista de personas declaradas
   * @return  0 - OK (Actualización realizada)
   *         -4 - ERROR EN LA ESCRITURA DEL FICHERO
   *         -5 - NO SE PUEDE ACCEDER AL FICHERO
   */
  public int actualizacionMasiva(long idDeclaracion, List<Declarado415> declarados415) {
    // Creando el objeto de apertura del fichero
    RandomAccessFile fich;
    // Numbering restarts at 1 on every call instead of continuing from the file, so ids are unique
    // only among the declarados written in one call.
    long id = 1;

    try {
      fich = new RandomAccessFile(Constantes415.FICH_DECLARADOS, "rw");
      try {
        // Se escribiran registros con la información de los Declarados415
        Iterator<Declarado415> iter = declarados415.iterator();
        // The fixed fields add up to 1+6+6+1+1+9+75 = 99 characters. The importe is appended as is
        // and must be exactly 15 characters for cargaMasiva to cut columns 99-114. writeBytes
        // keeps only the low byte of each char.
        while (iter.hasNext()) {
          // Objeto declarado
          Declarado415 declarado = iter.next();
          // Cadena de escritura
          String linea = ((fich.length() == 0) ? "" : Constantes.CAR_FIN_LINEA)
                  + " "
                  + Libs.convertirCadenaCeros(id, 6)
                  + Libs.convertirCadenaCeros(idDeclaracion, 6)
                  + Libs.completarCadena(declarado.getClave().trim(), 1)
                  + Libs.completarCadena(declarado.getRepresentante().trim(), 1)
                  + Libs.completarCadena(declarado.getNif().trim(), 9)
                  + Libs.completarCadena(declarado.getNombre().trim(), 75)
                  + declarado.getImpOperaciones();
          fich.seek(fich.length());
          fich.writeBytes(linea);
          // Actualizando el ID del registro
          declarado.setIdDatosPersonales(id);
          // Nuevo identificador
          id += 1;
        }
      } catch (Exception e) {
        // Se cierra el fichero
        fich.close();
        // Lines written before the failure stay in the file, and their DTOs already carry their
        // new ids.
        return -4; // ERROR EN LA ESCRITURA DEL FICHERO
      }
      fich.close();
    } catch (Exception e) {
      return -5; // NO SE PUEDE ACCEDER AL FICHERO
    }
    return 0;  // OK !!
  } // actualizacionMasiva (fin)

  /**
   * Método bajaMasiva
   *    - Borra los declarados de una declaración
   *
   * @param  idDeclaracion Id de la declaración
   * @return               0 - OK
   *                      -4 - Error en la lectura del fichero
   *                      -5 - No se puede acceder al fichero
   */
  public int bajaMasiva(long idDeclaracion) {
    // Archivo original
    File fich = new File(Constantes415.FICH_DECLARADOS);
    // Archivo temporal
    File fichTemp = new File(".//temp.txt");
    // Valor de la posicion de la siguiente línea a escribir en el archivo temporal
    long pos = 0;

    try {
      // Se elimina el archivo temporal si existe previamente
      if (fichTemp.exists()) {
        fichTemp.delete();
      }
      fichTemp.createNewFile();
      FileInputStream in = new FileInputStream(Constantes415.FICH_DECLARADOS);
      BufferedReader buff = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
      // This is the same ./temp.txt used by the declaraciones deletions, so these calls must not
      // overlap with them.
      RandomAccessFile temp = new RandomAccessFile(".//temp.txt", "rw");
      try {
        // Línea de lectura
        String linea;
        do {
          // Se lee una línea del archivo original
          linea = buff.readLine();
          if (linea != null) {
            // Se copian al archivo temporal todas las líneas salvo las de la declaración borrada
            if (idDeclaracion != Long.parseLong(linea.substring(7, 13))) {
              pos = temp.length();
              temp.seek(pos);
              temp.writeBytes(((pos == 0) ? "" : Constantes.CAR_FIN_LINEA) + linea);
            }
          }
        } while (linea != null);
      } catch (Exception e) {
        in.close();
        buff.close();
        temp.close();
        return -4; // ERROR EN LA LECTURA DEL FICHERO
      }
      in.close();
      buff.close();
      temp.close();
      // The original file is replaced only after a complete copy.
      if (!Libs.sustituirFichero(fichTemp, fich)) {
        return -4;
      }

    } catch (Exception e1) {
      return -5; // NO SE PUEDE ACCEDER A FICHERO
    }
    return 0;  // OK !!
  } // bajaMasiva (fin)

} // Declarados415DAO (fin)
