package org.bravanor.grecaext.modelo415.model.dao.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.model.dao.IContribuyentesDAO;
import org.bravanor.grecaext.modelo415.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelo415.model.dto.DatosPersonales;
import org.bravanor.grecaext.modelo415.model.dto.Representante;

/**
 * Acceso a datos de contribuyentes del modelo 415 almacenados en fichero.
 * 
 */
public final class ContribuyentesDAO implements IContribuyentesDAO {

	/**
	 * Class builder.
	 */
	public ContribuyentesDAO() {

		// Si no existe el fichero lo crea
		if (Constantes.FICH_CONTRIBUYENTES == null) return; // el módulo de impresión no tiene ficheros de datos
		File f = new File(Constantes.FICH_CONTRIBUYENTES);
		// The file is created empty here so that the later read methods can open it and return an
		// empty result rather than -5. If creation fails the error is ignored, and every read then
		// returns -5.
		if (!f.exists()) {
			try {
				// Crea el fichero vacío
				FileOutputStream out = new FileOutputStream(f);
				out.close();
			} catch (IOException e) {
			} // Error al crear el fichero vacío
		} // Si el fichero no existe lo crea vacío
	}

	@Override
	public int listado(String nif, List<DatosPersonales> lista) {

		// Lee todos los contribuyentes
		try {
			// Abre ficheros
			FileInputStream in = new FileInputStream(Constantes.FICH_CONTRIBUYENTES);
			BufferedReader buff = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
			String linea;

			// Carga cada registro
			try {
				// A blank NIF lists every record; otherwise the NIF field starting at column 6
				// must begin with the trimmed NIF. A line too short for a substring, or with a
				// non-numeric id, stops the whole listing with -4.
				do {
					linea = buff.readLine();

					// Lee línea
					if (linea != null && (nif.trim().equals("") || linea.substring(6, 6 + nif.trim()
							.length()).equals(nif.trim()))) {
						// Crear nuevo contribuyente
						DatosPersonales datosPersonales = new DatosPersonales();

						datosPersonales.setIdDatosPersonales(Long.parseLong(linea.substring(0, 6)
								.trim()));
						datosPersonales.setNif(linea.substring(6, 15).trim());
						datosPersonales.setNombre(linea.substring(15, 90).trim());

						// Records whose NIF and name are both blank are skipped.
						if (!datosPersonales.getNif().trim().equals("")
								|| !datosPersonales.getNombre().trim().equals("")) {

							// Localiza posición donde incluir el registro
							lista.add(buscarPosicion(lista, datosPersonales.getNif(),
									datosPersonales.getNombre(),
									datosPersonales.getIdDatosPersonales()), datosPersonales);
						} // Nif y Nombre correctos
					} // Se ha recuperado un contribuyente
				} while (linea != null);
			} // Carga cada registro
			catch (Exception e) {
				// Cierra ficheros
				buff.close();
				in.close();
				// Only the local reference is cleared. Entries already added stay in the caller's
				// list.
				lista = null;
				return -4;
			} // Carga cada registro

			// Cierra ficheros
			buff.close();
			in.close();

		} // Lee todos los contribuyentes
		catch (Exception e) {
			lista = null;
			return -5;
		} // Lee todos los contribuyentes

		return 0;
	}

	/**
	 * Localiza la posicion donde insertar un registro con los valores especificados. Se verifica todas
	 * las posiciones para no ofrezcan valores mayores a los utilizados como parámetro.
	 * 
	 * @param lista
	 *            a verificar.
	 * @param nif
	 *            utilizado para la localización.
	 * @param nombre
	 *            utilizado para la localización.
	 * @param idContribuyente
	 *            del contribuyente.
	 * @return la posicion donde se debe insertar el contribuyente.
	 */

	private int buscarPosicion(List<DatosPersonales> lista, String nif, String nombre,
			long idContribuyente) {
		// The list stays sorted by NIF, then name, then id, by inserting each record before the
		// first entry that sorts after it. For example, with NIFs [A, C], a record with NIF B goes
		// to index 1. Entries equal on all three keys keep their reading order.
		int pos = 0;

		// Verifica todas las entradas para localizar donde colocar el elemento
		for (DatosPersonales datosPersonales : lista) {
			// The comparison is lexicographic on the trimmed strings, so ordering depends on
			// character codes, not numeric value.
			if (datosPersonales.getNif().compareTo(nif) > 0) {
				// El nif es menor
				return pos;
			} else if (datosPersonales.getNif().equals(nif)
					&& datosPersonales.getNombre()
					.compareTo(nombre) > 0) {
				// El nif es el mismo pero el nombre es menor
				return pos;
			} else if (datosPersonales.getNif().equals(nif)
					&& datosPersonales.getNombre()
					.equals(nombre)
					&& datosPersonales.getIdDatosPersonales() > idContribuyente) {
				// El nif es el mismo pero el identificador
				// es menor
				return pos;
			} // El nif es el mismo pero el identificador
				// es menor

			pos++;
		} // Verifica todas las entradas para localizar donde colocar el elemento

		// No hay ninguno posterior a él
		return pos;
	}

	@Override
	public int busqueda(long idContribuyente, DatosIdentificativos datosIdentificativos,
			Representante representante) {

		// Busca un contribuyente a partir de su identificador
		try {
			// Abre ficheros
			FileInputStream in = new FileInputStream(Constantes.FICH_CONTRIBUYENTES);
			BufferedReader buff = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
			String linea;

			// Busca registro
			try {
				do {
					linea = buff.readLine();
					// The id is parsed without trim, which relies on ids being written
					// zero-padded. A matching line shorter than 311 characters throws partway
					// through filling the output objects and returns -4.
					if (linea != null
							&& idContribuyente == Long.parseLong(linea.substring(0, 6))) {
						// Concatena campo a campo
						// Datos personales
						datosIdentificativos.setIdDatosPersonales(Long.parseLong(linea.substring(0,
								6).trim()));
						datosIdentificativos.setNif(linea.substring(6, 15).trim());
						datosIdentificativos.setNombre(linea.substring(15, 90).trim());

						// Domicilio
						datosIdentificativos.getDatosDomicilio().setTipoVia(
								linea.substring(90, 92).trim());
						datosIdentificativos.getDatosDomicilio().setNombreVia(
								linea.substring(92, 142).trim());
						datosIdentificativos.getDatosDomicilio().setNumero(
								linea.substring(142, 147).trim());
						datosIdentificativos.getDatosDomicilio().setEscalera(
								linea.substring(147, 149).trim());
						datosIdentificativos.getDatosDomicilio().setPiso(
								linea.substring(149, 151).trim());
						datosIdentificativos.getDatosDomicilio().setPuerta(
								linea.substring(151, 155).trim());
						datosIdentificativos.getDatosDomicilio().setTelefono(
								linea.substring(155, 170).trim());
						datosIdentificativos.getDatosDomicilio().setProvincia(
								linea.substring(170, 172).trim());
						datosIdentificativos.getDatosDomicilio().setMunicipio(
								linea.substring(172, 177).trim());
						datosIdentificativos.getDatosDomicilio().setCodigoPostal(
								linea.substring(177, 182).trim());
						datosIdentificativos.getDatosDomicilio().setFax(
								linea.substring(182, 197).trim());

						// Representante
						representante.setNif(linea.substring(197, 206).trim());
						representante.setNombre(linea.substring(206, 281).trim());
						representante.setCargo(linea.substring(281, 311).trim());

						// Ha recuperado el registro
						break;

					} // Se ha recuperado el registro
				} while (linea != null);
			} // Carga cada registro
			catch (Exception e) {
				// Cierra ficheros
				buff.close();
				in.close();

				// Error de carga
				return -4;
			} // Carga cada registro

			// Cierra ficheros
			buff.close();
			in.close();

			// Ha localizado el registro
			if (linea != null) {
				// El registro existe
				return 0;
			} // Ha localizado el registro

			// El registro no existe
			return -3;

		} // Lee todas los registros
		catch (Exception e) {
			return -5;
		} // Lee todas los registros
	}

	@Override
	public int busqueda(long idContribuyente,
			DatosPersonales datosPersonales) {

		// Busca un contribuyente a partir de su identificador
		try {
			// Abre ficheros
			FileInputStream in = new FileInputStream(Constantes.FICH_CONTRIBUYENTES);
			BufferedReader buff = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
			String linea;

			// Busca registro
			try {
				do {
					linea = buff.readLine();
					// Same matching rule as the other busqueda, but only the first 90 characters
					// are read.
					if (linea != null
							&& idContribuyente == Long.parseLong(linea.substring(0, 6))) {

						// Datos personales
						datosPersonales.setIdDatosPersonales(Long.parseLong(linea.substring(0,
								6).trim()));
						datosPersonales.setNif(linea.substring(6, 15).trim());
						datosPersonales.setNombre(linea.substring(15, 90).trim());

						// Ha recuperado el registro
						break;
					} // Se ha recuperado el registro
				} while (linea != null);
			} // Carga cada registro
			catch (Exception e) {
				// Cierra ficheros
				buff.close();
				in.close();

				// Error de carga
				return -4;
			} // Carga cada registro

			// Cierra ficheros
			buff.close();
			in.close();

			// Ha localizado el registro
			if (linea != null) {
				// El registro existe
				return 0;
			} // Ha localizado el registro

				// El registro no existe
			return -3;

		} // Lee todas los registros
		catch (Exception e) {
			return -5;
		} // Lee todas los registros
	}

	/**
	 * Localiza la posición del contribuyente con el NIF y nombre indicados.
	 * 
	 * @param fich
	 *            a utilizar en la búsqueda.
	 * @param nif
	 *            del contribuyente a buscar.
	 * @param nombre
	 *            del contribuyente a buscar.
	 * @return la posición del contribuyente si existe o el número de líneas del fichero si no
	 *         existe.
	 */
	private long buscarContribuyente(RandomAccessFile fich, String nif, String nombre) {
		long pos = 0;

		// Records are 311 characters long, and each record except the first is preceded by a line
		// separator. Record pos therefore starts at pos*311 + max(pos-1, 0)*L_FIN_LINEA, which is
		// the end of record pos-1. For example, pos 0 is at 0, pos 1 is at 311, and pos 2 is at
		// 622 + L_FIN_LINEA.
		try {
			// Lee ficheros
			fich.seek(pos);

			// Localiza el contribuyente
			while ((pos * Constantes.L_REG_CONTRIBUYENTE) + (((pos - 1) < 0) ? (0) : (pos - 1)) * Constantes.L_FIN_LINEA < fich
					.length()) {

				// Offsets are counted in bytes and assume one byte per character, so readLine and
				// writeBytes keep only one byte per char. If no record matches, the loop stops
				// after counting every record, so the returned value is the record count.
				String linea = fich.readLine();
				if (linea != null && linea.substring(6, 15).trim().equals(nif.trim())
						&& linea.substring(15, 90).trim().equals(nombre.trim())) {
					// Contribuyente localizado
					return pos;
				}
				pos++; // Cambia de línea
			} // Ficheros

			// El contribuyente no existe
			return pos;

		} // Localiza la pocisión del contribuyente
		catch (Exception e) {
			// The -4L result can never be a valid position, so callers test for a negative value
			// to detect a read error.
			return -4L;
		} // Localiza la pocisión del contribuyente
	}

	@Override
	public int alta(DatosIdentificativos contribuyente, Representante representante) {

		// Inserta un nuevo contribuyente
		try {
			// The "rw" mode creates the file if it does not exist.
			RandomAccessFile fich = new RandomAccessFile(Constantes.FICH_CONTRIBUYENTES, "rw");

			// Inserta el contribuyente
			try {
				// Busca el contribuyente
				long posicion = buscarContribuyente(fich, contribuyente.getNif(), contribuyente.getNombre());
				// If the NIF and name are not found, posicion equals the record count and its
				// offset equals the file length, so the new record is appended at the end of the
				// file. The stored id is posicion+1, so ids follow record order starting at 1: the
				// first record gets 000001.
				if (posicion<0)
					return -4;
				
				// Si el contribuyente ya existe recalcula la posición de escritura
				if ((posicion * Constantes.L_REG_CONTRIBUYENTE) + (((posicion - 1) < 0) ? (0) : (posicion - 1))
						* Constantes.L_FIN_LINEA < fich.length())
					posicion = (fich.length() + Constantes.L_FIN_LINEA)
							/ (Constantes.L_REG_CONTRIBUYENTE + Constantes.L_FIN_LINEA);

				// Formar cadena de texto campo a campo
				String linea = (posicion == 0 ? "" : Constantes.CAR_FIN_LINEA)
						+ Libs.convertirCadenaCeros(posicion + 1, 6)
						+ Libs.completarCadena(contribuyente.getNif().trim(), 9)
						+ Libs.completarCadena(contribuyente.getNombre().trim(), 75)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getTipoVia().trim(), 2)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getNombreVia().trim(), 50)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getNumero().trim(), 5)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getEscalera().trim(), 2)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getPiso().trim(),
								2)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getPuerta().trim(), 4)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getTelefono().trim(),
								15)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getProvincia().trim(),
								2)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getMunicipio().trim(),
								5)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getCodigoPostal().trim(),
								5)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getFax().trim(), 15)
						+ Libs.completarCadena(representante.getNif().trim(), 9)
						+ Libs.completarCadena(representante.getNombre().trim(), 75)
						+ Libs.completarCadena(representante.getCargo().trim(), 30);

				// Mueve el puntero a la posición de escritura
				fich.seek((posicion * Constantes.L_REG_CONTRIBUYENTE) + (((posicion - 1) < 0) ? (0) : (posicion - 1))
						* Constantes.L_FIN_LINEA);

				// Escribe los valores
				fich.writeBytes(linea);

				// Actualiza el contribuyente
				contribuyente.setIdDatosPersonales(posicion + 1);

			} // Insertar un contribuyente
			catch (Exception e) {
				// An inner failure returns -4 and leaves the contribuyente id untouched. Only an
				// outer failure resets the id to 0.
				fich.close();
				return -4;
			} // Insertar un contribuyente

			// Cierra fichero
			fich.close();

		} // Insertar un nuevo registro
		catch (Exception e) {
			contribuyente.setIdDatosPersonales(0L);
			return -5;
		} // Insertar un nuevo registro

		return 0;
	}

	/**
	 * Localiza la posición del contribuyente con el identificador indicado.
	 * 
	 * @param fich
	 *            a utilizar en la búsqueda.
	 * @param idContribuyente
	 *            del que se quiere buscar.
	 * @return la posición del contribuyente si existe o el número de líneas del fichero si no
	 *         existe.
	 */
	private long buscarContribuyente(RandomAccessFile fich, long idContribuyente) {
		long pos = 0L;

		try {
			// Lee ficheros
			fich.seek(pos);

			// Localiza el contribuyente
			while ((pos * Constantes.L_REG_CONTRIBUYENTE) + (((pos - 1) < 0) ? (0) : (pos - 1)) * Constantes.L_FIN_LINEA < fich
					.length()) {

				// Lee una línea
				String linea = fich.readLine();
				// This lookup trims the id before parsing, but one non-numeric id field anywhere
				// before the match makes the whole search return -4.
				if (linea != null && idContribuyente == Long.parseLong(linea.substring(0, 6).trim())) {

					// Contribuyente localizado
					return pos;
				} // Elemento localizado

				pos += 1; // Cambia de línea

			} // Carga cada registro

			// El contribuyente no existe
			return pos;

		} // Localiza la pocisión del contribuyente
		catch (Exception e) {
			return -4L;
		} // Localiza la pocisión del contribuyente
	}

	@Override
	public int modificacion(DatosIdentificativos contribuyente, Representante representante) {

		// Modifica a un contribuyente
		try {
			// The record is rewritten in place. The field widths add up to 311 and match the read
			// offsets: 6 id, 9 NIF, 75 name, 107 address, 9 NIF, 75 name and 30 cargo. Changing
			// any width would shift every record that follows.
			RandomAccessFile fich = new RandomAccessFile(Constantes.FICH_CONTRIBUYENTES, "rw");

			// Modifica el contribuyente
			try {
				// Busca el contribuyente
				long pos = buscarContribuyente(fich, contribuyente.getIdDatosPersonales());
				// A negative value means a read error. An offset equal to the file length means
				// the id was not found.
				if (pos<0)
					return -4;
				
				// El registro no existe
				if ((pos * Constantes.L_REG_CONTRIBUYENTE) + (((pos - 1) < 0) ? (0) : (pos - 1)) * Constantes.L_FIN_LINEA == fich
						.length())
					return -3;

				// Formar cadena de texto campo a campo
				String linea = (pos == 0 ? "" : Constantes.CAR_FIN_LINEA)
						+ Libs.convertirCadenaCeros(contribuyente.getIdDatosPersonales(), 6)
						+ Libs.completarCadena(contribuyente.getNif().trim(), 9)
						+ Libs.completarCadena(contribuyente.getNombre().trim(), 75)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getTipoVia().trim(),
								2)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getNombreVia().trim(),
								50)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getNumero().trim(), 5)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getEscalera().trim(),
								2)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getPiso().trim(),
								2)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getPuerta().trim(), 4)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getTelefono().trim(),
								15)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getProvincia().trim(),
								2)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getMunicipio().trim(),
								5)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getCodigoPostal().trim(),
								5)
						+ Libs.completarCadena(contribuyente.getDatosDomicilio().getFax().trim(), 15)
						+ Libs.completarCadena(representante.getNif().trim(), 9)
						+ Libs.completarCadena(representante.getNombre().trim(), 75)
						+ Libs.completarCadena(representante.getCargo().trim(), 30);

				// Mueve el puntero a la posición del elemento a modificar
				fich.seek((pos * Constantes.L_REG_CONTRIBUYENTE) + (((pos - 1) < 0) ? (0) : (pos - 1)) * Constantes.L_FIN_LINEA);

				// Escribe los valores
				fich.writeBytes(linea);

			} // Modificar un contribuyente
			catch (Exception e) {
				fich.close();
				return -4;
			} // Modificar un contribuyente

			// Cierra fichero
			fich.close();

		} // Modificar un registro
		catch (Exception e) {
			return -5;
		} // Modificar un registro

		return 0;
	}

}
