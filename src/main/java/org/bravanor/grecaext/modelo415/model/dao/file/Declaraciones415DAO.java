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
import org.bravanor.grecaext.modelo415.model.dao.IDeclaraciones415DAO;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;

/**
 * Clase Declaraciones415DAO para el acceso a las declaraciones 415 - DAO a fichero
 *
 */
public final class Declaraciones415DAO implements IDeclaraciones415DAO {

  /**
   * Constructor Declaraciones415DAO
   *    - Si el fichero de declaraciones no existe se crea
   *
   */
  public Declaraciones415DAO() {
    // Si no existe se crea el fichero de Declaraciones 415
    if (Constantes415.FICH_DECLARACIONES == null) return; // el módulo de impresión no tiene ficheros de datos
    File f = new File(Constantes415.FICH_DECLARACIONES);
    // Creating an empty file here lets every reader open it without a missing-file case. An
    // IOException is swallowed, so a failure shows up later as -5 from the first read.
    if (!f.exists()) {
      try {
        FileOutputStream out = new FileOutputStream(f);
        out.close();
      } catch (IOException e) { }
    }
  } // Declaraciones415DAO (fin)

  /**
   * Método listado
   *    - Devuelve el listado de declaraciones de una presentación 415
   *
   * @param  idPresentacion415  Id de la presentación 415
   * @param  lista              Lista de las declaraciones
   * @return                    0 - OK
   *                           -4 - Error en la lectura del fichero
   *                           -5 - No se puede acceder al fichero
   */
  public int listado(long idPresentacion415, List<Declaracion415Lista> lista) {
    // Apertura del fichero
    String linea;

    // Record layout used by every method of this class, as column ranges: 0 is the active marker
    // (a space), 1-7 declaración id, 7-13 presentación id, 13 complementaria, 14 sustitutiva,
    // 15-28 its justificante, 28-34 declarante id, 34-47 justificante, 47-55 fecha. A full record
    // is 55 characters.
    try {
      FileInputStream in = new FileInputStream(Constantes415.FICH_DECLARACIONES);
      BufferedReader buff = new BufferedReader(new InputStreamReader(in));
      try {
        do {
          // Se lee una línea del fichero
          linea = buff.readLine();
          if (linea != null) {
            // Lines whose first character is not a space are skipped. An empty line throws here,
            // and a matching line shorter than 55 characters throws below; both end the read with
            // -4.
            if (linea.substring(0, 1).equals(" ")) {
              // The id is compared as a number, so "000012" matches 12.
              if (idPresentacion415 == Long.parseLong(linea.substring(7, 13).trim())) {
                // Se obtienen los campos del registro
                Declaracion415Lista declaracion415Lista = new Declaracion415Lista();
                declaracion415Lista.setIdDeclaracion(Long.parseLong(linea.substring(1, 7).trim()));
                declaracion415Lista.getComplementariaSustitutiva().setComplementaria(linea.substring(13, 14).trim());
                declaracion415Lista.getComplementariaSustitutiva().setSustitutiva(linea.substring(14, 15).trim());
                declaracion415Lista.getComplementariaSustitutiva().setJustificante(linea.substring(15, 28).trim());
                declaracion415Lista.getDeclarante().setIdDatosPersonales(Long.parseLong(linea.substring(28, 34).trim()));
                // Columns 34-47 (the declaración justificante) are not read in this list form;
                // only cargaMasiva reads them.
                declaracion415Lista.setFecha(linea.substring(47, 55).trim());
                // Se inserta el objeto 'Declaracion415Lista' al final de la lista
                lista.add(lista.size(), declaracion415Lista);
              }
            }
          }
        } while (linea != null);
      } catch (Exception e) {
        // Cierre del fichero
        buff.close();
        in.close();
        // Nulling the parameter does not reach the caller. Records added before the failing line
        // stay in the caller's list.
        lista = null;
        return -4; // ERROR EN LA LECTURA DEL FICHERO
      }
      // Cierre del fichero
      buff.close();
      in.close();
    } catch (Exception e1) {
      // -5 also comes from a failing close after a complete read, so the list may be fully filled
      // even when -5 is returned.
      lista = null;
      return -5; // NO SE PUEDE ACCEDER A FICHERO
    }
    return 0;  // OK !!
  } // listado (fin)

  /**
   * Método buscarPosicion
   *    - Devuelve la posición que debe ocupar el registro en la lista, de forma que quede
   *      ordenado por el nif y nombre del declarante y el id de la declaración
   *
   * @param  lista           Lista de las declaraciones (ordenada por declarante)
   * @param  nif             Nif del declarante a insertar
   * @param  nombre          Nombre del declarante a insertar
   * @param  idDeclaracion   ID de la declaración a insertar
   * @return                 Posición (0 - lista.size() )
   */
  private int buscarPosicion(List<Declaracion415Lista> lista, String nif, String nombre, long idDeclaracion) {
    // Precondition: lista is already sorted by nif, then nombre, then declaración id. The result
    // is the index of the first element that sorts strictly after the new one, so equal keys keep
    // arrival order. Each call is linear, so building a list of n records costs about n²/2
    // comparisons.
    int pos = 0;
    Iterator<Declaracion415Lista> iterTemp = lista.iterator();
    while (iterTemp.hasNext()) {
      //Recuperar Objeto Modelo 415
      Declaracion415Lista declaracion415Lista = iterTemp.next();
      // Si el nif del declarante es mayor
      if (declaracion415Lista.getDeclarante().getNif().compareTo(nif) > 0) {
        // Example: with nifs "111" and "333", a new nif "222" gets 1. A new nif "444" falls
        // through and gets 2, the end of the list.
        return pos;
      }
      // Si el nombre del declarante es mayor (para el mismo nif)
      if (declaracion415Lista.getDeclarante().getNif().equals(nif) &&
          declaracion415Lista.getDeclarante().getNombre().compareTo(nombre) > 0) {
        return pos;
      }
      // Si el id de la declaración es mayor (para mismo nif y nombre)
      if (declaracion415Lista.getDeclarante().getNif().equals(nif) &&
          declaracion415Lista.getDeclarante().getNombre().equals(nombre) &&
          declaracion415Lista.getIdDeclaracion() > idDeclaracion) {
        return pos;
      }
      // Incrementando la posición
      pos += 1;
    }
    // Fin de la lista
    return pos;
  } // buscarPosicion (fin)

  /**
   * Método listadoOrdenado
   *    - Devuelve el listado de declaraciones de una presentación 415, ordenado por declarante
   *
   * @param  idPresentacion415  Id de la presentación 415
   * @param  lista              Lista de las declaraciones
   * @return                    0 - OK
   *                           -4 - Error en la lectura del fichero
   *                           -5 - No se puede acceder al fichero
   */
  public int listadoOrdenado(long idPresentacion415, List<Declaracion415Lista> lista) {
    // Apertura del fichero
    String linea;

    try {
      FileInputStream in = new FileInputStream(Constantes415.FICH_DECLARACIONES);
      BufferedReader buff = new BufferedReader(new InputStreamReader(in));
      try {
        do {
          // Se lee una línea del fichero
          linea = buff.readLine();
          if (linea != null) {
            if (linea.substring(0, 1).equals(" ")) {
              if (idPresentacion415 == Long.parseLong(linea.substring(7, 13).trim())) {
                // Se obtienen los campos del registro
                Declaracion415Lista declaracion415Lista = new Declaracion415Lista();
                declaracion415Lista.setIdDeclaracion(Long.parseLong(linea.substring(1, 7).trim()));
                declaracion415Lista.getComplementariaSustitutiva().setComplementaria(linea.substring(13, 14).trim());
                declaracion415Lista.getComplementariaSustitutiva().setSustitutiva(linea.substring(14, 15).trim());
                declaracion415Lista.getComplementariaSustitutiva().setJustificante(linea.substring(15, 28).trim());
                declaracion415Lista.getDeclarante().setIdDatosPersonales(Long.parseLong(linea.substring(28, 34).trim()));
                declaracion415Lista.setFecha(linea.substring(47, 55).trim());
                // El nif y el nombre del declarante, para ordenar, se leen de los contribuyentes
                new ContribuyentesDAO().busqueda(declaracion415Lista.getDeclarante().getIdDatosPersonales(), declaracion415Lista.getDeclarante());
                // Se inserta el objeto 'Declaracion415Lista' en su posición ordenada
                lista.add(buscarPosicion(lista, declaracion415Lista.getDeclarante().getNif(),
                    declaracion415Lista.getDeclarante().getNombre(), declaracion415Lista.getIdDeclaracion()),
                         declaracion415Lista);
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
  } // listadoOrdenado (fin)

  /**
   * Método cargaMasiva
   *    - Devuelve el listado de declaraciones de una presentación 415
   *
   * @param  idPresentacion415  Id de la presentación 415
   * @param  lista              Lista de las declaraciones
   * @return                    0 - OK
   *                           -4 - Error en la lectura del fichero
   *                           -5 - No se puede acceder al fichero
   */
  public int cargaMasiva(long idPresentacion415, List<Declaracion415> lista) {
    // Apertura del fichero
    String linea;

    try {
      FileInputStream in = new FileInputStream(Constantes415.FICH_DECLARACIONES);
      BufferedReader buff = new BufferedReader(new InputStreamReader(in));
      try {
        do {
          // Se lee una línea del fichero
          linea = buff.readLine();
          if (linea != null) {
            if (linea.substring(0, 1).equals(" ")) {
              if (idPresentacion415 == Long.parseLong(linea.substring(7, 13).trim())) {
                // Se obtienen los campos del registro
                Declaracion415 declaracion415 = new Declaracion415();
                declaracion415.setIdDeclaracion(Long.parseLong(linea.substring(1, 7).trim()));
                declaracion415.getComplementariaSustitutiva().setComplementaria(linea.substring(13, 14).trim());
                declaracion415.getComplementariaSustitutiva().setSustitutiva(linea.substring(14, 15).trim());
                declaracion415.getComplementariaSustitutiva().setJustificante(linea.substring(15, 28).trim());
                declaracion415.getDeclarante().setIdDatosPersonales(Long.parseLong(linea.substring(28, 34).trim()));
                declaracion415.setJustificante(linea.substring(34, 47).trim());
                declaracion415.setFecha(linea.substring(47, 55).trim());
                // Se inserta el objeto 'Declaracion415' al final de la lista
                lista.add(lista.size(), declaracion415);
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
   *    - Agregar declaraciones 415 de una presentación 415
   *
   * @param  idPresentacion       Id Presentación 415
   * @param  declaraciones415     Lista con Declaraciones 415
   * @return  0 - OK (Actualización realizada)
   *         -4 - ERROR EN LA LECTURA/ESCRITURA DEL FICHERO
   *         -5 - NO SE PUEDE ACCEDER AL FICHERO
   */
  public int actualizacionMasiva(long idPresentacion, List<Declaracion415> declaraciones415) {
    // Creando el objeto de apertura del fichero
    RandomAccessFile fich;
    // Stays 1 when the file has no active record, so a fresh file starts numbering at 1.
    long id = 1;
    String linea;

    try {
      fich = new RandomAccessFile(Constantes415.FICH_DECLARACIONES, "rw");
      try {
        // Recuperando el nº de identificación (último registro activo + 1)
        fich.seek(0);
        do {
          linea = fich.readLine();
          if (linea != null) {
            if (linea.substring(0, 1).equals(" ")) {
              // The next id is taken from the last active line in file order, not the largest id,
              // so ids stay unique only while records are appended in increasing id order.
              // Example: a last line with "000041" gives 42.
              id = Integer.parseInt(linea.substring(1, 7)) + 1;
            }
          }
        } while (linea != null);
        // Se escribiran registros con la información de las Declaraciones 415
        Iterator<Declaracion415> iter = declaraciones415.iterator();
        // Field widths must match the reader column ranges: 1+6+6+1+1+13+6+13+8 = 55 characters.
        // The line terminator goes before each record except the first one in an empty file, so
        // the file never ends with a terminator.
        while (iter.hasNext()) {
          // Objeto Declaración 415
          Declaracion415 declaracion415 = iter.next();
          // Cadena de escritura
          linea = ((fich.length() == 0) ? "" : Constantes.CAR_FIN_LINEA)
                  + " "
                  + Libs.convertirCadenaCeros(id, 6)
                  + Libs.convertirCadenaCeros(idPresentacion, 6)
                  + Libs.completarCadena(declaracion415.getComplementariaSustitutiva().getComplementaria().trim(), 1)
                  + Libs.completarCadena(declaracion415.getComplementariaSustitutiva().getSustitutiva().trim(), 1)
                  + Libs.completarCadena(declaracion415.getComplementariaSustitutiva().getJustificante().trim(), 13)
                  + Libs.convertirCadenaCeros(declaracion415.getDeclarante().getIdDatosPersonales(), 6)
                  + Libs.completarCadena(declaracion415.getJustificante().trim(), 13)
                  + Libs.completarCadena(declaracion415.getFecha().trim(), 8);
          // Seeking to the end before each write keeps appends at the end even if the pointer
          // moves.
          fich.seek(fich.length());
          // writeBytes keeps only the low byte of each char, so characters above U+00FF are stored
          // altered.
          fich.writeBytes(linea);
          // Actualizando el ID del registro
          declaracion415.setIdDeclaracion(id);
          // Nuevo identificador
          id += 1;
        }
      } catch (Exception e) {
        // Se cierra el fichero
        fich.close();
        // Lines written before the failure stay in the file, and their DTOs already carry their
        // new ids.
        return -4; // ERROR EN LA LECTURA/ESCRITURA DEL FICHERO
      }
      fich.close();
    } catch (Exception e) {
      return -5; // NO SE PUEDE ACCEDER AL FICHERO
    }
    return 0;  // OK !!
  } // actualizacionMasiva (fin)

  /**
   * Método baja
   *    - Borra una declaración
   *
   * @param  idDeclaracion415  Id de la declaración
   * @return                   0 - OK
   *                          -4 - Error en la lectura del fichero
   *                          -5 - No se puede acceder al fichero
   */
  public int baja(long idDeclaracion415) {
    // Archivo original
    File fich = new File(Constantes415.FICH_DECLARACIONES);
    // Archivo temporal
    File fichTemp = new File(".//temp.txt");
    // Línea de lectura
    String linea = "";
    // Valor de la posicion de la siguiente línea a escribir en el archivo temporal
    long pos = 0;

    try {
      // Se elimina el archivo temporal si existe previamente
      if (fichTemp.exists()) {
        fichTemp.delete();
      }
      // The temp path is fixed and also used by bajaMasiva and by the declarados deletion, so
      // these deletions must not run at the same time.
      fichTemp.createNewFile();
      FileInputStream in = new FileInputStream(Constantes415.FICH_DECLARACIONES);
      BufferedReader buff = new BufferedReader(new InputStreamReader(in));
      RandomAccessFile temp = new RandomAccessFile(".//temp.txt", "rw");
      try {
        do {
          // Se lee una línea del archivo original
          linea = buff.readLine();
          if (linea != null) {
            // Se copian al archivo temporal todas las líneas salvo la de la declaración borrada
            if (idDeclaracion415 != Long.parseLong(linea.substring(1, 7))) {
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
      // The original file is replaced only after the whole copy succeeded. Between the delete and
      // the rename, no file exists under the original name.
      if (!Libs.sustituirFichero(fichTemp, fich)) {
        return -4;
      }

    } catch (Exception e1) {
      return -5; // NO SE PUEDE ACCEDER A FICHERO
    }
    return 0;  // OK !!
  } // baja (fin)

  /**
   * Método bajaMasiva
   *    - Borra un conjunto de declaraciones
   *
   * @param  idPresentacion415  Id de la presentación 415
   * @return                    0 - OK
   *                           -4 - Error en la lectura del fichero
   *                           -5 - No se puede acceder al fichero
   */
  public int bajaMasiva(long idPresentacion415) {
    // Archivo original
    File fich = new File(Constantes415.FICH_DECLARACIONES);
    // Archivo temporal
    File fichTemp = new File(".//temp.txt");
    // Línea de lectura
    String linea = "";
    // Valor de la posicion de la siguiente línea a escribir en el archivo temporal
    long pos = 0;

    try {
      // Se elimina el archivo temporal si existe previamente
      if (fichTemp.exists()) {
        fichTemp.delete();
      }
      fichTemp.createNewFile();
      FileInputStream in = new FileInputStream(Constantes415.FICH_DECLARACIONES);
      BufferedReader buff = new BufferedReader(new InputStreamReader(in));
      RandomAccessFile temp = new RandomAccessFile(".//temp.txt", "rw");
      try {
        do {
          // Se lee una línea del archivo original
          linea = buff.readLine();
          if (linea != null) {
            // Se copian al archivo temporal todas las líneas salvo las de la presentación borrada
            if (idPresentacion415 != Long.parseLong(linea.substring(7, 13))) {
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
      // As in baja, the original file is replaced only after a complete copy.
      if (!Libs.sustituirFichero(fichTemp, fich)) {
        return -4;
      }

    } catch (Exception e1) {
      return -5; // NO SE PUEDE ACCEDER A FICHERO
    }
    return 0;  // OK !!
  } // bajaMasiva (fin)

} // Declaraciones415DAO (fin)
