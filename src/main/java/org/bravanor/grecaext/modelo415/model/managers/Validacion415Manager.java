/*
 * Validates the data of a 415 presentation and the arguments of a batch run, storing every finding
 * through inherited helpers in the caller's error list and error map, keyed by a 17-character
 * field id. validarParametrosEntrada checks seven positional arguments and chooses where errors
 * are written. validarPresentacion415 walks the presenter, its representative and each
 * declaration, passing declarants, representatives and declared rows to private helpers.
 * validarImportacion applies a smaller rule set and tallies failures in an Estadistica415Model.
 * Many rules first ask existeError whether an earlier check on the same id failed, so call order
 * inside each method matters.
 */
package org.bravanor.grecaext.modelo415.model.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.model.dto.ComplementariaSustitutiva415;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.model.dto.ParametroString;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.forms.models.Estadistica415Model;

/**
 * Field checks such as validarNIF, validarCampoAlfanumerico and validarCampoNumerico, and the
 * error bookkeeping (guardarError, existeError, borrarErrores), are inherited. This class only
 * orders them for model 415, switches on Constantes.MOD_IMPRESION between printed-form and file
 * rules, and adds the 415 field labels.
 */
public final class Validacion415Manager extends ValidacionManager {

	// Validaciones generales de la aplicacion

	/**
	 * @param args             parametros de entrada
	 * @param comunicacion415  componente con el que comunicar a la parte grafica
	 *                         los progresos realizados
	 * @param validacion415    componente de validacion de campos
	 * @param errores          lista de errores a la que se incorporan los errores
	 *                         encontrados
	 * @param erroresHashMap   tabla de dispersion de errores a la que se
	 *                         incorporan los errores encontrados
	 * @param miFErrores       fichero en el que se almacenaran los errores
	 * @return valor booleano
	 */
	public boolean validarParametrosEntrada(String[] args, Comunicacion415Manager comunicacion415,
			Validacion415Manager validacion415, List<Err> errores, HashMap<String, Err> erroresHashMap,
			ParametroString miFErrores) {
		// Arguments are read by position into fEntradaPrincipal, fEntradaAdicional,
		// imprimirDeclarados, oficial, fImpreso, fControl and fErrores, indexes 0 to 6. Each later
		// block is guarded by codRetorno or returns early, so at most one path error is reported.
		// Locals start as "" so the catch block can tell whether the error file name was ever
		// read.
		String fEntradaPrincipal = "", fEntradaAdicional = "", fImpreso = "";
		String fErrores = "", fControl = "";
		String imprimirDeclarados = "", oficial = "";
		boolean codRetorno = true;
		ParametroString tipoError = new ParametroString();

		// Everything runs inside this try, so an exception from the argument reads or from the
		// substring calls on the file names ends as error code 14 on 90000000100000000 instead of
		// escaping to the caller.
		try {

			// Asignar parametros a variables

			fEntradaPrincipal = args[0].trim();
			// An args array with fewer than seven entries makes one of these reads throw. In that
			// case fErrores is still "" when the catch block runs, so the error destination
			// becomes ./ERRORES.txt.
			fEntradaAdicional = args[1].trim();
			imprimirDeclarados = args[2].trim();
			oficial = args[3].trim();
			fImpreso = args[4].trim();
			fControl = args[5].trim();
			fErrores = args[6].trim();
			// The error destination starts as the raw argument and is replaced below when the name
			// is unusable. fErrores itself keeps the raw text and is still validated as a
			// parameter, so a rejected name is both replaced and reported.
			miFErrores.setValor(args[6].trim());
			int i;
			// Walks back from the end and stops on the last '/', or at -1 when there is none; both
			// ternary branches read the single character at i. Example: "out/err.txt" stops at i =
			// 3 and "err.txt" ends at -1; "/err.txt" stops at 0.
			for (i = fErrores.length() - 1; i >= 0 && !(i == fErrores.length() - 1 ? fErrores.substring(i)
					: fErrores.substring(i, i + 1)).equals("/"); i--)
				;
			// i <= 0 means there is no folder part (no slash, or only a leading slash), so the
			// folder tested is the empty path. Otherwise it is everything before the last slash,
			// e.g. "out" for "out/err.txt".
			File fich = new File(i <= 0 ? "" : fErrores.substring(0, i));
			// Falls back to ./ERRORES.txt when the name is empty, when the text from its second
			// character up to the last four fails formatoValido with the class [0-9A-Za-z:/_-],
			// when it does not end in ".txt", or when its folder is not an existing directory. The
			// empty test must come first: the || chain stops there before substring runs on "". A
			// non-empty name shorter than five characters makes substring(1, length - 4) throw and
			// lands in the catch block.
			if (fErrores.equals("")
					|| !validacion415.formatoValido(fErrores.substring(1, fErrores.length() - 4), 6,
							"[0-9A-Za-z:/_-]", 100, tipoError)
					|| !fErrores.substring(fErrores.length() - 4).equals(".txt") || !fich.isDirectory()
					|| fErrores.substring(i).trim().equals(""))
				miFErrores.setValor("./ERRORES.txt");

			// Validar parametros de entrada

			if (validarParametro(fEntradaPrincipal, true, ".dat", "90000000200000000", comunicacion415, validacion415,
					errores, erroresHashMap)
					&& validarParametro(fEntradaAdicional, false, ".dat", "90000000300000000", comunicacion415,
							validacion415, errores, erroresHashMap)
					&& validarParametro(fControl, true, ".txt", "90000000400000000", comunicacion415,
							validacion415, errores, erroresHashMap)
					&& validarParametro(fErrores, true, ".txt", "90000000500000000", comunicacion415,
							validacion415, errores, erroresHashMap)) {

				// Valida imprimir declarados

				validarCampoAlfanumerico(imprimirDeclarados, true, true, 1, 6, "[SN]", "90000000800000000", errores,
						erroresHashMap);
				// Reached only when the four file parameters pass validarParametro. Those calls
				// are joined with &&, so validation stops at the first failing file and only that
				// file is reported. The additional file alone is passed false as the second
				// argument, and each file is checked against its own extension. existeError then
				// reads back the id that the flag check just wrote.
				if (existeError("90000000800000000", erroresHashMap))
					codRetorno = false;

				// Valida documento oficial / borrador

				if (codRetorno) {
					// Checked only when imprimirDeclarados passed, so at most one flag error
					// appears. The value must be exactly one of O or B.
					validarCampoAlfanumerico(oficial, true, true, 1, 6, "[OB]", "90000000900000000", errores,
							erroresHashMap);
					if (existeError("90000000900000000", erroresHashMap))
						codRetorno = false;
				}

				// Validar rutas de ficheros

				if (codRetorno) {
					// Comprobar que los ficheros de entrada/salida no coinciden
					if (fEntradaPrincipal.equals(fEntradaAdicional)) {
						// The four file names are compared pairwise in a fixed order, six pairs in
						// all. The first pair of equal strings records code 13 against the later
						// file of the pair and returns false at once. fImpreso is not part of
						// these comparisons.
						guardarError("90000000300000000", 1, "13", "", errores, erroresHashMap);
						codRetorno = false;
						return codRetorno;
					} else if (fEntradaPrincipal.equals(fControl)) {
						guardarError("90000000400000000", 1, "13", "", errores, erroresHashMap);
						codRetorno = false;
						return codRetorno;
					} else if (fEntradaPrincipal.equals(fErrores)) {
						guardarError("90000000500000000", 1, "13", "", errores, erroresHashMap);
						codRetorno = false;
						return codRetorno;
					} else if (fEntradaAdicional.equals(fControl)) {
						guardarError("90000000400000000", 1, "13", "", errores, erroresHashMap);
						codRetorno = false;
						return codRetorno;
					} else if (fEntradaAdicional.equals(fErrores)) {
						guardarError("90000000500000000", 1, "13", "", errores, erroresHashMap);
						codRetorno = false;
						return codRetorno;
					} else if (fControl.equals(fErrores)) {
						guardarError("90000000500000000", 1, "13", "", errores, erroresHashMap);
						codRetorno = false;
						return codRetorno;
					}

					// Valida ruta de fichero de errores

					if (i >= 0 && (!fich.isDirectory() || fErrores.substring(i).trim().equals(""))) {
						// i still holds the slash position found for fErrores at the top. With no
						// slash (i = -1) the folder test is skipped; otherwise a missing folder
						// records code 09 on the error-file id.
						guardarError("90000000500000000", 1, "09", "", errores, erroresHashMap);
						codRetorno = false;
					}

					// Valida ruta de fichero de control

					if (codRetorno) {
						// Repeats the same backward search for the last '/' on fControl, reusing i
						// and fich. A missing folder records code 09 on the control-file id.
						for (i = fControl.length() - 1; i >= 0
								&& !(i == fControl.length() - 1 ? fControl.substring(i)
										: fControl.substring(i, i + 1)).equals("/"); i--)
							;
						fich = new File(i <= 0 ? "" : fControl.substring(0, i));
						if (i >= 0 && (!fich.isDirectory() || fControl.substring(i).trim().equals(""))) {
							guardarError("90000000400000000", 1, "09", "", errores, erroresHashMap);
							codRetorno = false;
						}
					}

					// Valida ruta de fichero de impreso

					if (codRetorno) {
						// fImpreso was never passed to validarParametro, so this folder test is
						// the only check it gets. Failure records code 09 on 90000000600000000.
						// Example: "print/out.pdf" requires an existing folder "print".
						for (i = fImpreso.length() - 1; i >= 0
								&& !(i == fImpreso.length() - 1 ? fImpreso.substring(i)
										: fImpreso.substring(i, i + 1)).equals("/"); i--)
							;
						fich = new File(i <= 0 ? "" : fImpreso.substring(0, i));
						// Unlike the error and control files, only the folder is tested here, not
						// the text after the slash.
						if (i >= 0 && !fich.isDirectory()) {
							guardarError("90000000600000000", 1, "09", "", errores, erroresHashMap);
							codRetorno = false;
						}
					}
				}
			} else
				codRetorno = false;
		} catch (Exception e) {
			// Se habia producido una excepcion en la lectura
			// de los parametros de entrada
			guardarError("90000000100000000", 1, "14", "", errores, erroresHashMap);
			// fErrores is still "" only when the arguments ran out before index 6; then errors go
			// to ./ERRORES.txt. If the name was read, miFErrores keeps whatever the try block left
			// in it.
			if (fErrores.trim().equals(""))
				miFErrores.setValor("./ERRORES.txt");
			codRetorno = false;
		}
		// True only when every check reached above passed.
		return codRetorno;
	}

	// Validaciones parte

	// Complementaria y sustitutiva

	/**
	 * @param complementariaSustitutiva complementaria o sustitutiva
	 * @param modelo                    numero de modelo
	 * @param subpagina                 subpagina
	 * @param errores                   lista de errores a la que se incorporan los
	 *                                  errores encontrados
	 * @param erroresHashMap            tabla de dispersion de errores a la que se
	 *                                  incorporan los errores encontrados
	 */
	private void validarComplementariaSustitutiva(ComplementariaSustitutiva415 complementariaSustitutiva, String modelo,
			String subpagina, List<Err> errores, HashMap<String, Err> erroresHashMap) {
		// In print mode a single field, compSustImpresion, may be empty or C/S and is reported
		// under the sustitutiva id. In file mode complementaria and sustitutiva must each be S or
		// N and may not both be S. Every rule here reports on the sustitutiva id except the
		// justificante, so existeError on that one id gates the later rules.
		String complementaria = complementariaSustitutiva.getComplementaria();
		String sustitutiva = complementariaSustitutiva.getSustitutiva();
		// Trimmed so that a justificante of only spaces counts as empty for the rule at 208.
		String justificante = complementariaSustitutiva.getJustificante().trim();
		String comSustImpresion = complementariaSustitutiva.getCompSustImpresion();
		if (Constantes.MOD_IMPRESION)
			validarCampoAlfanumerico(comSustImpresion, false, true, 1, 6, "[CS]",
					Libs.componerNombreCampo("02PPP010300000000", subpagina, "000000"), errores, erroresHashMap);
		else {
			validarCampoAlfanumerico(complementaria, true, true, 1, 6, "[SN]",
					Libs.componerNombreCampo("02PPP010200000000", subpagina, "000000"), errores, erroresHashMap);
			validarCampoAlfanumerico(sustitutiva, true, true, 1, 6, "[SN]",
					Libs.componerNombreCampo("02PPP010300000000", subpagina, "000000"), errores, erroresHashMap);
			// The pair is compared only when sustitutiva itself passed; both "S" records code 08
			// with the complementaria remark.
			if (!existeError(Libs.componerNombreCampo("02PPP010300000000", subpagina, "000000"), erroresHashMap)) {
				if (sustitutiva.equals("S") && complementaria.equals("S"))
					guardarError(Libs.componerNombreCampo("02PPP010300000000", subpagina, "000000"), 1, "08",
							" (con la marca de complementaria)", errores, erroresHashMap);
			}
		}
		if (!existeError(Libs.componerNombreCampo("02PPP010300000000", subpagina, "000000"), erroresHashMap)) {
			// A justificante given together with sustitutiva "N" records code 00. In print mode
			// sustitutiva still comes from getSustitutiva, not from compSustImpresion. Example:
			// "N" with justificante "123" is an error, while "S" with an empty one is left to
			// validarJustificante.
			if (sustitutiva.equals("N") && !justificante.equals(""))
				guardarError(Libs.componerNombreCampo("02PPP010300000000", subpagina, "000000"), 1, "00", "",
						errores, erroresHashMap);
		}
		// Both boolean arguments follow sustitutiva being "S", so with "N" or any other value both
		// are false. The model number is passed along with the justificante.
		validarJustificante(justificante, sustitutiva.equals("S"), sustitutiva.equals("S"), modelo,
				Libs.componerNombreCampo("02PPP010400000000", subpagina, "000000"), errores, erroresHashMap);
	}

	// Representante

	/**
	 * @param nifRep         nif del representante
	 * @param idCampoNif     identificador del campo nif del representante
	 * @param nombreRep      nombre del representante
	 * @param idCampoNombre  identificador del campo nombre del representante
	 * @param cargoRep       cargo del representante
	 * @param idCampoCargo   identificador del campo cargo del representante
	 * @param nif            nif del declarante
	 * @param permitido      columna lleno-vacio permitido
	 * @param errores        lista de errores a la que se incorporan los errores
	 *                       encontrados
	 * @param erroresHashMap tabla de dispersion de errores a la que se incorporan
	 *                       los errores encontrados
	 */
	private void validarRepresentante(String nifRep, String idCampoNif, String nombreRep, String idCampoNombre,
			String cargoRep, String idCampoCargo, String nif, boolean permitido, List<Err> errores,
			HashMap<String, Err> erroresHashMap) {
		// The representative becomes obligatorio when any of its three fields has content. Outside
		// print mode it also becomes obligatorio when the represented party's NIF is non-empty and
		// starts with something other than a digit or X. Example: a NIF starting with B makes all
		// three fields obligatorio even when empty; one starting with 7 or X does not. The empty
		// test runs before substring(0, 1), so an empty NIF cannot throw.
		boolean obligatorio = !nifRep.trim().equals("") || !nombreRep.trim().equals("") || !cargoRep.trim().equals("")
				|| (!Constantes.MOD_IMPRESION
						&& !(nif.trim().equals("")) && !(nif.trim().substring(0, 1).matches("[0-9X]")));

		// Each id is cleared with borrarErrores right before it is validated again, so repeated
		// calls leave only this pass's result for that id. The modes differ only in order: NIF
		// then name in print mode, name then NIF otherwise. Cargo is checked the same way in both,
		// with length 30 against 75 for the name.
		if (Constantes.MOD_IMPRESION) {
			borrarErrores(idCampoNif, errores, erroresHashMap);
			validarNIF(nifRep, obligatorio, permitido, idCampoNif, errores, erroresHashMap);
			borrarErrores(idCampoNombre, errores, erroresHashMap);
			validarCampoAlfanumerico(nombreRep, obligatorio, permitido, 75, 6, "[0-9A-ZÑ ,.-]", idCampoNombre, errores,
					erroresHashMap);
		} else {
			borrarErrores(idCampoNombre, errores, erroresHashMap);
			validarCampoAlfanumerico(nombreRep, obligatorio, permitido, 75, 6, "[0-9A-ZÑ ,.-]", idCampoNombre, errores,
					erroresHashMap);
			borrarErrores(idCampoNif, errores, erroresHashMap);
			validarNIF(nifRep, obligatorio, permitido, idCampoNif, errores, erroresHashMap);
		}
		borrarErrores(idCampoCargo, errores, erroresHashMap);
		validarCampoAlfanumerico(cargoRep, obligatorio, permitido, 30, 6, "[0-9A-ZÑ ,.-]", idCampoCargo, errores,
				erroresHashMap);
	}

	// Lista de declarados

	/**
	 * @param declarados     lista de declarados a validar
	 * @param subpagina      subpagina
	 * @param nifDeclarante  nif del declarante
	 * @param errores        lista de errores a la que se incorporan los errores
	 *                       encontrados
	 * @param erroresHashMap tabla de dispersion de errores a la que se incorporan
	 *                       los errores encontrados
	 */
	private void validarListaDeclarados(List<Declarado415> declarados, String subpagina, String nifDeclarante,
			List<Err> errores, HashMap<String, Err> erroresHashMap) {
		String linea = "";
		double valMinimo;
		if (declarados.size() == 0)
			guardarError(Libs.componerNombreCampo("03PPP0201LLLLLL03", subpagina, Libs.convertirCadenaCeros(1L, 6)),
					1, "00", " (debe existir al menos un declarado para cada declaración)", errores, erroresHashMap);
		else {
			for (int i = 0; i < declarados.size(); i++) {
				linea = Libs.convertirCadenaCeros(i + 1, 6);
				// Print mode adds the model, year and repeated NIF columns of each row. That NIF
				// is compared with nifDeclarante, both trimmed, only after the NIF itself passed;
				// a mismatch records code 03.
				if (Constantes.MOD_IMPRESION) {
					validarModelo(declarados.get(i).getModeloImpresion(), true, true,
							Libs.componerNombreCampo("03PPP0001LLLLLL01", subpagina, linea), errores, erroresHashMap);
					validarEjercicio(declarados.get(i).getEjercicioImpresion(), true, true, true,
							Libs.componerNombreCampo("03PPP0001LLLLLL02", subpagina, linea), errores, erroresHashMap);
					validarNIF(declarados.get(i).getNifImpresion(), true, true,
							Libs.componerNombreCampo("03PPP0001LLLLLL03", subpagina, linea), errores, erroresHashMap);
					if (!existeError(Libs.componerNombreCampo("03PPP0001LLLLLL03", subpagina, linea),
							erroresHashMap)) {
						if (!(declarados.get(i).getNifImpresion().trim().equals(nifDeclarante.trim())))
							guardarError(Libs.componerNombreCampo("03PPP0001LLLLLL03", subpagina, linea), 1, "03",
									" (no coincide con el N.I.F. del declarante)", errores, erroresHashMap);
					}
				}
				// The clave is obligatorio in both modes and must be a single letter from A to G.
				validarCampoAlfanumerico(declarados.get(i).getClave(), true, true, 1, 6, "[ABCDEFG]",
						Libs.componerNombreCampo("03PPP0201LLLLLL01", subpagina, linea), errores, erroresHashMap);
				// Print mode takes an optional blank-or-R marker under id ...06. File mode takes
				// an obligatorio S/N under id ...02, so the two modes never report on the same id.
				if (Constantes.MOD_IMPRESION) {
					validarCampoAlfanumerico(declarados.get(i).getRepresentanteImpresion(), false, true, 1, 6, "[ R]",
							Libs.componerNombreCampo("03PPP0201LLLLLL06", subpagina, linea), errores,
							erroresHashMap);
				} else {
					validarCampoAlfanumerico(declarados.get(i).getRepresentante(), true, true, 1, 6, "[SN]",
							Libs.componerNombreCampo("03PPP0201LLLLLL02", subpagina, linea), errores,
							erroresHashMap);
				}
				validarNIF(declarados.get(i).getNif(), true, true,
						Libs.componerNombreCampo("03PPP0201LLLLLL03", subpagina, linea), errores, erroresHashMap);
				validarCampoAlfanumerico(declarados.get(i).getNombre(), true, true, 75, 6, "[0-9A-ZÑ ,.-]",
						Libs.componerNombreCampo("03PPP0201LLLLLL04", subpagina, linea), errores, erroresHashMap);
				// The lower bound depends on the clave: exactly "C" gives 300.51, and anything
				// else, including an invalid clave, gives 3005.06; the upper bound is
				// 9.9999999999999E11. Example: an amount of 500.00 is above the bound for clave C
				// but below the one used for clave A.
				valMinimo = declarados.get(i).getClave().equals("C") ? 300.51D : 3005.06D;
				validarCampoNumerico(declarados.get(i).getImpOperaciones(), true, true, 15, 3, valMinimo,
						9.9999999999999E11, Libs.componerNombreCampo("03PPP0201LLLLLL05", subpagina, linea), errores,
						erroresHashMap);
			}
		}
	}

	// Presentador

	/**
	 * @param presentacion415      componente con todos los datos de una presentacion
	 *                             415
	 * @param obligatorio          columna lleno-vacio obligatorios
	 * @param permitido            columna lleno-vacio permitido
	 * @param tiposViaHashMap      tabla de dispersion de tipos de via
	 * @param provincias           lista de provicincias
	 * @param municipiosHashMap    tabla de dispersion de municipios
	 * @param municipiosHashMapAdm tabla de dispersion de municipios por
	 *                             administracion
	 * @param existeAdicional      hay entradas en el adicional
	 * @param errores              lista de errores a la que se incorporan los
	 *                             errores encontrados
	 * @param erroresHashMap       tabla de dispersion de errores a la que se
	 *                             incorporan los errores encontrados
	 */
	private void validarPresentador(Presentacion415 presentacion415, boolean obligatorio, boolean permitido,
			HashMap<String, String> tiposViaHashMap, List<Tabla> provincias, HashMap<String, String> municipiosHashMap,
			HashMap<String, String> municipiosHashMapAdm, boolean existeAdicional, List<Err> errores,
			HashMap<String, Err> erroresHashMap) {

		// Every field is cleared and then validated again, the same pattern as
		// validarRepresentante. The caller passes one value for both obligatorio and permitido.
		// Número, escalera, piso, puerta, teléfono and fax are never obligatorio. Provincia and
		// municipio are obligatorio only outside print mode, and the municipio check also gets the
		// provincia and the presentation's administracion.
		borrarErrores("01000020100000000", errores, erroresHashMap);
		validarNIF(presentacion415.getPresentador().getNif(), obligatorio, permitido, "01000020100000000", errores,
				erroresHashMap);
		borrarErrores("01000020200000000", errores, erroresHashMap);
		validarCampoAlfanumerico(presentacion415.getPresentador().getNombre(), obligatorio, permitido, 75, 6,
				"[0-9A-ZÑ ,.-]", "01000020200000000", errores, erroresHashMap);
		borrarErrores("01000020300000000", errores, erroresHashMap);
		validarTipoVia(presentacion415.getPresentador().getDatosDomicilio().getTipoVia(), obligatorio, permitido,
				tiposViaHashMap, "01000020300000000", errores, erroresHashMap);
		borrarErrores("01000020400000000", errores, erroresHashMap);
		validarCampoAlfanumerico(presentacion415.getPresentador().getDatosDomicilio().getNombreVia(), obligatorio,
				permitido, 50, 6, "[0-9A-ZÑ ,.-]", "01000020400000000", errores, erroresHashMap);
		borrarErrores("01000020500000000", errores, erroresHashMap);
		validarCampoNumerico(presentacion415.getPresentador().getDatosDomicilio().getNumero(), false, permitido, 5, 2,
				"01000020500000000", errores, erroresHashMap);
		borrarErrores("01000020600000000", errores, erroresHashMap);
		validarCampoAlfanumerico(presentacion415.getPresentador().getDatosDomicilio().getEscalera(), false, permitido,
				2, 6, "[0-9A-ZÑ ,.-]", "01000020600000000", errores, erroresHashMap);
		borrarErrores("01000020700000000", errores, erroresHashMap);
		validarCampoAlfanumerico(presentacion415.getPresentador().getDatosDomicilio().getPiso(), false, permitido, 2, 6,
				"[0-9A-ZÑ ,.-]", "01000020700000000", errores, erroresHashMap);
		borrarErrores("01000020800000000", errores, erroresHashMap);
		validarCampoAlfanumerico(presentacion415.getPresentador().getDatosDomicilio().getPuerta(), false, permitido, 4,
				6, "[0-9A-ZÑ ,.-]", "01000020800000000", errores, erroresHashMap);
		// Teléfono goes through validarCampoNumerico with length 10 in print mode and through
		// validarCampoAlfanumerico with length 15 otherwise. The fax further down follows the same
		// split.
		if (Constantes.MOD_IMPRESION) {
			borrarErrores("01000020900000000", errores, erroresHashMap);
			validarCampoNumerico(presentacion415.getPresentador().getDatosDomicilio().getTelefono(), false, permitido,
					10, 2, "01000020900000000", errores, erroresHashMap);
		} else {
			borrarErrores("01000020900000000", errores, erroresHashMap);
			validarCampoAlfanumerico(presentacion415.getPresentador().getDatosDomicilio().getTelefono(), false,
					permitido, 15, 6, "[0-9A-ZÑ ,.-]", "01000020900000000", errores, erroresHashMap);
		}
		borrarErrores("01000021000000000", errores, erroresHashMap);
		validarProvincia(presentacion415.getPresentador().getDatosDomicilio().getProvincia(),
				obligatorio && !Constantes.MOD_IMPRESION, permitido, provincias, "01000021000000000", errores,
				erroresHashMap);
		borrarErrores("01000021100000000", errores, erroresHashMap);
		validarMunicipio(presentacion415.getPresentador().getDatosDomicilio().getMunicipio(),
				obligatorio && !Constantes.MOD_IMPRESION, permitido, municipiosHashMap, municipiosHashMapAdm,
				presentacion415.getPresentador().getDatosDomicilio().getProvincia(), presentacion415.getAdministracion(),
				"01000021100000000", errores, erroresHashMap);

		// Print mode also checks the municipality name typed on the form, reported under
		// 01000000600000000.
		if (Constantes.MOD_IMPRESION) {
			borrarErrores("01000000600000000", errores, erroresHashMap);
			validarCampoAlfanumerico(presentacion415.getMunicipioImpresion(), obligatorio, permitido, 12, 6,
					"[0-9A-ZÑ ,.-]", "01000000600000000", errores, erroresHashMap);
		}

		// Cleared once before the código postal check, which receives the presenter's provincia.
		borrarErrores("01000021200000000", errores, erroresHashMap);
		if (Constantes.MOD_IMPRESION)
			validarCodigoPostal(presentacion415.getPresentador().getDatosDomicilio().getCodigoPostal(), obligatorio,
					permitido, presentacion415.getPresentador().getDatosDomicilio().getProvincia(),
					"01000021200000000", errores, erroresHashMap);
		else {
			validarCodigoPostal(presentacion415.getPresentador().getDatosDomicilio().getCodigoPostal(), obligatorio,
					permitido, presentacion415.getPresentador().getDatosDomicilio().getProvincia(),
					"01000021200000000", errores, erroresHashMap);
		}
		if (Constantes.MOD_IMPRESION) {
			borrarErrores("01000021300000000", errores, erroresHashMap);
			validarCampoNumerico(presentacion415.getPresentador().getDatosDomicilio().getFax(), false, permitido, 10, 2,
					"01000021300000000", errores, erroresHashMap);
		} else {
			borrarErrores("01000021300000000", errores, erroresHashMap);
			validarCampoAlfanumerico(presentacion415.getPresentador().getDatosDomicilio().getFax(), false, permitido,
					15, 6, "[0-9A-ZÑ ,.-]", "01000021300000000", errores, erroresHashMap);
		}
	}

	// Presentacion 415

	/**
	 * @param presentacion415                   componente con todos los datos de
	 *                                          una presentacion 415
	 * @param administracionesHashMap           tabla de dispersion de
	 *                                          administraciones
	 * @param tiposViaHashMap                   tabla de dispersion de tipos de via
	 * @param provincias                        lista de provicincias
	 * @param municipiosHashMap                 tabla de dispersion de municipios
	 * @param municipiosAdministracionesHashMap tabla de dispersion de municipios
	 *                                          por administracion
	 * @param existeAdicional                   hay entradas en el adicional
	 * @param errores                           lista de errores a la que se
	 *                                          incorporan los errores encontrados
	 * @param erroresHashMap                    tabla de dispersion de errores a la
	 *                                          que se incorporan los errores
	 *                                          encontrados
	 */
	public void validarPresentacion415(Presentacion415 presentacion415,
			HashMap<String, String> administracionesHashMap, HashMap<String, String> tiposViaHashMap,
			List<Tabla> provincias, HashMap<String, String> municipiosHashMap,
			HashMap<String, String> municipiosAdministracionesHashMap, boolean existeAdicional, List<Err> errores,
			HashMap<String, Err> erroresHashMap) {
		// declaracionesHashMap collects declarant NIFs for the duplicate test and exists only for
		// this call, so duplicates are detected within one presentation. obligatorio is true only
		// for more than one declarant; it drives the presenter's data and its representative.
		HashMap<String, String> declaracionesHashMap = new HashMap<>();
		int contador = 0;

		// Valida numero de declarantes y declarados para activar los campos si es un
		// impreso
		boolean obligatorio = presentacion415.getTotalDeclarantes().intValue() > 1;

		// Identificacion de la pagina

		if (Constantes.MOD_IMPRESION) {
			// In print mode the additional file's header is checked first. Model and year are
			// obligatorio only when existeAdicional; the NIF also needs more than one declarant. A
			// valid NIF must equal the presenter's NIF after trimming, otherwise code 03 is
			// recorded.
			validarModelo(presentacion415.getModeloAdicionalImpresion(), existeAdicional, true, "01000000300000000",
					errores, erroresHashMap);
			validarEjercicio(presentacion415.getEjercicioAdicionalImpresion(), existeAdicional, true, true,
					"01000000400000000", errores, erroresHashMap);
			validarNIF(presentacion415.getNifAdicionalImpresion(), obligatorio && existeAdicional, true,
					"01000000500000000", errores, erroresHashMap);
			if (!existeError("01000000500000000", erroresHashMap)) {
				if (existeAdicional)
					if (!presentacion415.getNifAdicionalImpresion().trim()
							.equals(presentacion415.getPresentador().getNif().trim()))
						guardarError("01000000500000000", 1, "03",
								" (no coincide con el N.I.F. del presentador del fichero principal)", errores,
								erroresHashMap);
			}
		}

		// Model and year are obligatorio in every mode. The administracion is obligatorio only
		// outside print mode and is checked against administracionesHashMap.
		validarModelo(presentacion415.getNumModelo(), true, true, "01000000100000000", errores, erroresHashMap);
		contador++;
		validarAdministracion(presentacion415.getAdministracion(), !Constantes.MOD_IMPRESION, true,
				administracionesHashMap, "01000000200000000", errores, erroresHashMap);
		contador++;
		validarEjercicio(presentacion415.getPeriodoLiquidacionAnual().getEjercicio(), true, true, true,
				"01000010100000000", errores, erroresHashMap);
		contador++;

		// Validacion del presentador

		validarPresentador(presentacion415, obligatorio, obligatorio, tiposViaHashMap, provincias, municipiosHashMap,
				municipiosAdministracionesHashMap, existeAdicional, errores, erroresHashMap);

		// Datos generales de la presentacion

		if (Constantes.MOD_IMPRESION) {
			// The number passed with each printed total is 0 for a single declarant, and otherwise
			// the presentation's own count. Example: with 3 declarants and 40 declared rows, the
			// printed fields are checked with 3 and 40; with 1 declarant both are checked with 0.
			validarCampoNumerico(presentacion415.getTotalDeclarantesImpresion(), false, true, 5, 2,
					(presentacion415.getTotalDeclarantes().intValue() == 1 ? 0
							: presentacion415.getTotalDeclarantes().intValue()),
					"01000030100000000", errores, erroresHashMap);
			validarCampoNumerico(presentacion415.getTotalDeclaradosImpresion(), false, true, 9, 2,
					(presentacion415.getTotalDeclarantes().intValue() == 1 ? 0
							: presentacion415.getTotalDeclarados().intValue()),
					"01000030200000000", errores, erroresHashMap);
		}

		// Datos del representate del presentador

		validarRepresentante(presentacion415.getRepPresentador().getNif(), "01000040200000000",
				presentacion415.getRepPresentador().getNombre(), "01000040100000000",
				presentacion415.getRepPresentador().getCargo(), "01000040300000000",
				presentacion415.getPresentador().getNif(), obligatorio, errores, erroresHashMap);
		// Outside print mode the presentation's justificante is optional and checked together with
		// the model number. The date is optional, of length 8 from [0-9].
		if (!Constantes.MOD_IMPRESION) {
			validarJustificante(presentacion415.getJustificante(), false, true, presentacion415.getNumModelo(),
					"01000050100000000", errores, erroresHashMap);
			validarCampoAlfanumerico(presentacion415.getFecha(), false, true, 8, 7, "[0-9]", "01000050200000000",
					errores, erroresHashMap);
			contador++;
		}

		// Validacion de las declaraciones

		boolean individual = presentacion415.getDeclaraciones415().size() == 1;
		// Loops to getTotalDeclarantes, not to the list size, so getDeclaraciones415 must hold at
		// least that many entries or get(i) throws. Each declaration's ids use a three-character
		// subpagina built from i + 1, filling the PPP slot. individual is true when the list has
		// exactly one entry.
		for (int i = 0; i < presentacion415.getTotalDeclarantes().intValue(); i++) {
			String subpagina = Libs.convertirCadenaCeros((i + 1), 3);
			Declaracion415 declaracion415 = presentacion415.getDeclaraciones415().get(i);
			// Print-mode header of each declaration. Fields of the additional file are obligatorio
			// only when existeAdicional. Its administracion must match the presentation's when the
			// latter is not blank, and that match is tested only after the field itself passed.
			if (Constantes.MOD_IMPRESION) {
				validarModelo(declaracion415.getModeloPrincipalImpresion(), true, true,
						Libs.componerNombreCampo("02PPP000100000000", subpagina, "000000"), errores, erroresHashMap);
				validarModelo(declaracion415.getModeloAdicionalImpresion(), existeAdicional, true,
						Libs.componerNombreCampo("02PPP000300000000", subpagina, "000000"), errores, erroresHashMap);
				validarEjercicio(declaracion415.getEjercicioPrincipalImpresion(), true, true, true,
						Libs.componerNombreCampo("02PPP000200000000", subpagina, "000000"), errores, erroresHashMap);
				validarEjercicio(declaracion415.getEjercicioAdicionalImpresion(), existeAdicional, true, true,
						Libs.componerNombreCampo("02PPP000400000000", subpagina, "000000"), errores, erroresHashMap);
				validarNIF(declaracion415.getNifAdicionalImpresion(), existeAdicional, true,
						Libs.componerNombreCampo("02PPP000500000000", subpagina, "000000"), errores, erroresHashMap);
				validarAdministracion(declaracion415.getAdministracionAdicionalImpresion(),
						existeAdicional && !presentacion415.getAdministracion().trim().equals(""), true,
						administracionesHashMap, Libs.componerNombreCampo("02PPP000600000000", subpagina, "000000"),
						errores, erroresHashMap);
				if (!existeError(Libs.componerNombreCampo("02PPP000600000000", subpagina, "000000"),
						erroresHashMap)) {
					if (existeAdicional && !presentacion415.getAdministracion().trim().equals(""))
						if (!declaracion415.getAdministracionAdicionalImpresion().trim()
								.equals(presentacion415.getAdministracion().trim()))
							guardarError(Libs.componerNombreCampo("02PPP000600000000", subpagina, "000000"), 1, "03",
									" (no coincide con la administración del presentador)", errores, erroresHashMap);
				}
			}

			// Complementaria / Sustitutiva

			validarComplementariaSustitutiva(declaracion415.getComplementariaSustitutiva(),
					presentacion415.getNumModelo(), subpagina, errores, erroresHashMap);

			// Identificacion del declarante

			validarNIF(declaracion415.getDeclarante().getNif(), true, true,
					Libs.componerNombreCampo("02PPP020100000000", subpagina, "000000"), errores, erroresHashMap);
			// The duplicate test runs only for a NIF that passed, so invalid NIFs never enter
			// declaracionesHashMap. Example: declarants P, Q, P get the duplicate error on the
			// third declaration only.
			if (!existeError(Libs.componerNombreCampo("02PPP020100000000", subpagina, "000000"), erroresHashMap)) {
				if (repeticionesDeclarante(declaracionesHashMap, declaracion415.getDeclarante().getNif()))
					guardarError(Libs.componerNombreCampo("02PPP020100000000", subpagina, "000000"), 1, "03",
							" (declarante duplicado para esta presentacion)", errores, erroresHashMap);
			}
			contador++;
			// The declarant's name is obligatorio in both modes, with length 75 as for the
			// presenter and declared rows.
			validarCampoAlfanumerico(declaracion415.getDeclarante().getNombre(), true, true, 75, 6, "[0-9A-ZÑ ,.-]",
					Libs.componerNombreCampo("02PPP020200000000", subpagina, "000000"), errores, erroresHashMap);
			contador++;
			// Address rules depend on the mode and on individual. In print mode tipo vía is
			// optional; for a single declaration outside print mode it is obligatorio. With
			// several declarations the overload taking an extra true argument is used, and the
			// fields below follow the same three-way split.
			if (Constantes.MOD_IMPRESION)
				validarTipoVia(declaracion415.getDeclarante().getDatosDomicilio().getTipoVia(), false, true,
						tiposViaHashMap, Libs.componerNombreCampo("02PPP020300000000", subpagina, "000000"), errores,
						erroresHashMap);
			else if (individual)
				validarTipoVia(declaracion415.getDeclarante().getDatosDomicilio().getTipoVia(),
						!Constantes.MOD_IMPRESION, true, tiposViaHashMap,
						Libs.componerNombreCampo("02PPP020300000000", subpagina, "000000"), errores, erroresHashMap);
			else
				validarTipoVia(declaracion415.getDeclarante().getDatosDomicilio().getTipoVia(), false, true, true,
						tiposViaHashMap, Libs.componerNombreCampo("02PPP020300000000", subpagina, "000000"), errores,
						erroresHashMap);
			contador++;
			if (individual)
				validarCampoAlfanumerico(declaracion415.getDeclarante().getDatosDomicilio().getNombreVia(),
						!Constantes.MOD_IMPRESION, true, 50, 6, "[0-9A-ZÑ ,.-]",
						Libs.componerNombreCampo("02PPP020400000000", subpagina, "000000"), errores, erroresHashMap);
			else
				validarCampoAlfanumerico(declaracion415.getDeclarante().getDatosDomicilio().getNombreVia(), false, true,
						true, 50, 6, "[0-9A-ZÑ ,.-]",
						Libs.componerNombreCampo("02PPP020400000000", subpagina, "000000"), errores, erroresHashMap);
			contador++;
			// Número is validated only for a single declaration; with several it is not checked at
			// all.
			if (individual)
				validarCampoNumerico(declaracion415.getDeclarante().getDatosDomicilio().getNumero(), false, true, 5, 2,
						Libs.componerNombreCampo("02PPP020500000000", subpagina, "000000"), errores, erroresHashMap);
			contador++;
			validarCampoAlfanumerico(declaracion415.getDeclarante().getDatosDomicilio().getEscalera(), false, true, 2,
					6, "[0-9A-ZÑ ,.-]", Libs.componerNombreCampo("02PPP020600000000", subpagina, "000000"), errores,
					erroresHashMap);
			contador++;
			validarCampoAlfanumerico(declaracion415.getDeclarante().getDatosDomicilio().getPiso(), false, true, 2, 6,
					"[0-9A-ZÑ ,.-]", Libs.componerNombreCampo("02PPP020700000000", subpagina, "000000"), errores,
					erroresHashMap);
			contador++;
			validarCampoAlfanumerico(declaracion415.getDeclarante().getDatosDomicilio().getPuerta(), false, true, 4, 6,
					"[0-9A-ZÑ ,.-]", Libs.componerNombreCampo("02PPP020800000000", subpagina, "000000"), errores,
					erroresHashMap);
			// Teléfono is optional in both modes and ignores individual: numeric length 10 in
			// print mode, text length 15 otherwise.
			if (Constantes.MOD_IMPRESION)
				validarCampoNumerico(declaracion415.getDeclarante().getDatosDomicilio().getTelefono(), false, true, 10,
						2, Libs.componerNombreCampo("02PPP020900000000", subpagina, "000000"), errores,
						erroresHashMap);
			else
				validarCampoAlfanumerico(declaracion415.getDeclarante().getDatosDomicilio().getTelefono(), false, true,
						15, 6, "[0-9A-ZÑ ,.-]", Libs.componerNombreCampo("02PPP020900000000", subpagina, "000000"),
						errores, erroresHashMap);
			contador++;
			// For a single declaration, provincia, municipio and código postal are obligatorio
			// only outside print mode, because the flag passed is !MOD_IMPRESION.
			if (individual)
				validarProvincia(declaracion415.getDeclarante().getDatosDomicilio().getProvincia(),
						!Constantes.MOD_IMPRESION, true, provincias,
						Libs.componerNombreCampo("02PPP021000000000", subpagina, "000000"), errores, erroresHashMap);
			else
				validarProvincia(declaracion415.getDeclarante().getDatosDomicilio().getProvincia(), false, true, true,
						provincias, Libs.componerNombreCampo("02PPP021000000000", subpagina, "000000"), errores,
						erroresHashMap);
			contador++;
			// The presentation's administracion reaches the municipio check only when there is
			// exactly one declarant; otherwise "" is passed.
			if (individual)
				validarMunicipio(declaracion415.getDeclarante().getDatosDomicilio().getMunicipio(),
						!Constantes.MOD_IMPRESION, true, municipiosHashMap, municipiosAdministracionesHashMap,
						declaracion415.getDeclarante().getDatosDomicilio().getProvincia(),
						(presentacion415.getTotalDeclarantes().intValue() == 1 ? presentacion415.getAdministracion()
								: ""),
						Libs.componerNombreCampo("02PPP021100000000", subpagina, "000000"), errores, erroresHashMap);
			else
				validarMunicipio(declaracion415.getDeclarante().getDatosDomicilio().getMunicipio(), false, true, true,
						municipiosHashMap, municipiosAdministracionesHashMap,
						declaracion415.getDeclarante().getDatosDomicilio().getProvincia(),
						(presentacion415.getTotalDeclarantes().intValue() == 1 ? presentacion415.getAdministracion()
								: ""),
						Libs.componerNombreCampo("02PPP021100000000", subpagina, "000000"), errores, erroresHashMap);
			contador++;
			// Print mode also checks the typed municipality name, optional, under
			// 02PPP000700000000.
			if (Constantes.MOD_IMPRESION)
				validarCampoAlfanumerico(declaracion415.getMunicipioImpresion(), false, true, 12, 6, "[0-9A-ZÑ ,.-]",
						Libs.componerNombreCampo("02PPP000700000000", subpagina, "000000"), errores, erroresHashMap);
			if (individual)
				validarCodigoPostal(declaracion415.getDeclarante().getDatosDomicilio().getCodigoPostal(),
						!Constantes.MOD_IMPRESION, true,
						declaracion415.getDeclarante().getDatosDomicilio().getProvincia(),
						Libs.componerNombreCampo("02PPP021200000000", subpagina, "000000"), errores, erroresHashMap);
			else
				validarCodigoPostal(declaracion415.getDeclarante().getDatosDomicilio().getCodigoPostal(), false, true,
						true, declaracion415.getDeclarante().getDatosDomicilio().getProvincia(),
						Libs.componerNombreCampo("02PPP021200000000", subpagina, "000000"), errores, erroresHashMap);
			contador++;
			// Fax is numeric length 10 in print mode and text length 15 for a single declaration.
			// With several declarations outside print mode it is not checked.
			if (Constantes.MOD_IMPRESION)
				validarCampoNumerico(declaracion415.getDeclarante().getDatosDomicilio().getFax(), false, true, 10, 2,
						Libs.componerNombreCampo("02PPP021300000000", subpagina, "000000"), errores, erroresHashMap);
			else if (individual)
				validarCampoAlfanumerico(declaracion415.getDeclarante().getDatosDomicilio().getFax(), false, true, 15,
						6, "[0-9A-ZÑ ,.-]", Libs.componerNombreCampo("02PPP021300000000", subpagina, "000000"),
						errores, erroresHashMap);
			contador++;
			if (Constantes.MOD_IMPRESION) {
				// Recorre las claves A a G de "[ABCDEFG]"
				for (int j = 1; j < ("[ABCDEFG]".length() - 1); j++) {
					String linea = Libs.convertirCadenaCeros(j, 6);
					validarCampoNumerico(
							declaracion415.getNumDeclaradosClaveImpresion("[ABCDEFG]".substring(j, j + 1)), false, true,
							9, 2, declaracion415.getNumDeclaradosClave("[ABCDEFG]".substring(j, j + 1)).intValue(),
							Libs.componerNombreCampo("02PPP0301LLLLLL01", subpagina, linea), errores, erroresHashMap);
					validarCampoNumerico(declaracion415.getImporteClaveImpresion("[ABCDEFG]".substring(j, j + 1)), false,
							true, 15, 3,
							declaracion415.getImporteClave("[ABCDEFG]".substring(j, j + 1)).doubleValue(),
							Libs.componerNombreCampo("02PPP0301LLLLLL02", subpagina, linea), errores, erroresHashMap);
				}
			}

			// Datos de los representantes

			validarRepresentante(declaracion415.getRepDeclarante().getNif(),
					Libs.componerNombreCampo("02PPP040200000000", subpagina, "000000"),
					declaracion415.getRepDeclarante().getNombre(),
					Libs.componerNombreCampo("02PPP040100000000", subpagina, "000000"),
					declaracion415.getRepDeclarante().getCargo(),
					Libs.componerNombreCampo("02PPP040300000000", subpagina, "000000"),
					declaracion415.getDeclarante().getNif(),
					!(declaracion415.getDeclarante().getNif().trim().equals("")), errores, erroresHashMap);

			// The representative call above allows content only when the declarant's NIF is not
			// blank. Outside print mode the declaration's justificante and date are optional, with
			// the same rules as the presentation's.
			if (!Constantes.MOD_IMPRESION) {
				validarJustificante(declaracion415.getJustificante(), false, true, presentacion415.getNumModelo(),
						Libs.componerNombreCampo("02PPP050100000000", subpagina, "000000"), errores, erroresHashMap);
				contador++;
				validarCampoAlfanumerico(declaracion415.getFecha(), false, true, 8, 7, "[0-9]",
						Libs.componerNombreCampo("02PPP050200000000", subpagina, "000000"), errores, erroresHashMap);
				contador++;
			}

			// Declared rows are checked last, against the declarant's NIF as given, even if that
			// NIF failed its own check.
			validarListaDeclarados(declaracion415.getDeclarados(), subpagina, declaracion415.getDeclarante().getNif(),
					errores, erroresHashMap);
		}
	}

	/**
	 * Stores nif in the map and returns whether it was already there. Both branches store it, so a
	 * third or later repeat is also reported. Keys are used as given, without trimming.
	 */
	private boolean repeticionesDeclarante(HashMap<String, String> declaracionesHashMap, String nif) {
		// Comprobar si el declarante coincide con el de alguna otra declaración. Si es
		// así, se devuelve verdadero.
		if (declaracionesHashMap.containsKey(nif)) {
			declaracionesHashMap.put(nif, nif);
			return true;
		} else {
			declaracionesHashMap.put(nif, nif);
			return false;
		}
	}

	// Importacion

	/**
	 * @param presentacion415         componente con todos los datos de una
	 *                                presentacion 415
	 * @param estadistica415          componente con todas las estadisticas de
	 *                                validacion de 415
	 * @param monedaEuros             texto de euros en el paquete de mensajes de
	 *                                idioma
	 * @param monedaPesetas           texto de pesetas en el paquete de mensajes de
	 *                                idioma
	 * @param longMoneda              longitud del campo moneda
	 * @param carMoneda               caracteres permitidos en el campo moneda
	 * @param errores                 lista de errores a la que se incorporan los
	 *                                errores encontrados
	 * @param erroresHashMap          tabla de dispersion de errores a la que se
	 *                                incorporan los errores encontrados
	 * @param validarNifRepresentante validar nif de representante o de
	 *                                representado
	 */
	public void validarImportacion(Presentacion415 presentacion415, Estadistica415Model estadistica415,
			String monedaEuros, String monedaPesetas, int longMoneda, String carMoneda, List<Err> errores,
			HashMap<String, Err> erroresHashMap, boolean validarNifRepresentante) {
		// Import path: a reduced set of rules whose failures are also counted in estadistica415.
		// Each failing field adds 1 to its own counter, read through existeError right after the
		// check. A declarant or declared row with one or more failing fields adds 1 to the
		// matching total, once.
		int j;

		// Validacion de las declaraciones
		for (int i = 0; i < presentacion415.getTotalDeclarantes().intValue(); i++) {
			String subpagina = Libs.convertirCadenaCeros((i + 1), 3);
			Declaracion415 declaracion415 = presentacion415.getDeclaraciones415().get(i);
			// Set by any failing field of this declarant. Example: a bad NIF and a bad name add 1
			// each to DteNifErroneos and DteNombreErroneos, but only 1 to DteTotErroneos.
			boolean declaranteErroneo = false;
			// Validar nif
			validarNIF(declaracion415.getDeclarante().getNif(), true, true,
					Libs.componerNombreCampo("02PPP020100000000", subpagina, "000000"), errores, erroresHashMap);
			if (existeError(Libs.componerNombreCampo("02PPP020100000000", subpagina, "000000"), erroresHashMap)) {
				estadistica415.setDteNifErroneos(estadistica415.getDteNifErroneos() + 1);
				declaranteErroneo = true;
			}
			// Validar nombre
			validarCampoAlfanumerico(declaracion415.getDeclarante().getNombre(), true, true, 75, 6, "[0-9A-ZÑ ,.-]",
					Libs.componerNombreCampo("02PPP020200000000", subpagina, "000000"), errores, erroresHashMap);

			if (existeError(Libs.componerNombreCampo("02PPP020200000000", subpagina, "000000"), erroresHashMap)) {
				estadistica415.setDteNombreErroneos(estadistica415.getDteNombreErroneos() + 1);
				declaranteErroneo = true;
			}

			// Validar moneda
			if (monedaEuros.length() > 0) {
				// Moneda is checked only when monedaEuros is non-empty. It must pass the caller's
				// length and character class and, after trimming, equal monedaEuros or
				// monedaPesetas; otherwise code 03 is recorded.
				validarCampoAlfanumerico(declaracion415.getMonedaImportacion(), true, true, longMoneda, 6, carMoneda,
						Libs.componerNombreCampo("02PPP050300000000", subpagina, "000000"), errores, erroresHashMap);
				if (!existeError(Libs.componerNombreCampo("02PPP050300000000", subpagina, "000000"),
						erroresHashMap)) {
					if (!(declaracion415.getMonedaImportacion().trim().equals(monedaEuros.trim())
							|| declaracion415.getMonedaImportacion().trim().equals(monedaPesetas.trim()))) {
						guardarError(Libs.componerNombreCampo("02PPP050300000000", subpagina, "000000"), 1, "03", "",
								errores, erroresHashMap);
					}
				}
				// Counted once, whether the failure came from the format check or from the
				// currency match.
				if (existeError(Libs.componerNombreCampo("02PPP050300000000", subpagina, "000000"),
						erroresHashMap)) {
					estadistica415.setDteMonedaErroneos(estadistica415.getDteMonedaErroneos() + 1);
					declaranteErroneo = true;
				}
			}

			if (declaranteErroneo) {
				estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
			}

			List<Declarado415> declarados = declaracion415.getDeclarados();
			// The repeated NIF on each row must match the declarant's after trimming, as in
			// validarListaDeclarados. validarNifRepresentante picks one of two checks: an optional
			// NIF under id ...07, or an optional blank-or-R marker under id ...08. The amount is
			// checked without the lower and upper bounds that validarListaDeclarados passes.
			for (j = 0; j < declarados.size(); j++) {
				// Validacion declarados
				String linea = Libs.convertirCadenaCeros((j + 1), 6);
				boolean declaradoErroneo = false;
				// Validar nif declarante
				validarNIF(declarados.get(j).getNifImpresion(), true, true,
						Libs.componerNombreCampo("03PPP0001LLLLLL03", subpagina, linea), errores, erroresHashMap);
				// Only a NIF that passed is compared with the declarant's, and a mismatch records
				// code 03 with the same remark as validarListaDeclarados.
				if (!existeError(Libs.componerNombreCampo("03PPP0001LLLLLL03", subpagina, linea), erroresHashMap)) {
					if (!(declarados.get(j).getNifImpresion().trim()
							.equals(declaracion415.getDeclarante().getNif().trim())))
						guardarError(Libs.componerNombreCampo("03PPP0001LLLLLL03", subpagina, linea), 1, "03",
								" (no coincide con el N.I.F. del declarante)", errores, erroresHashMap);
				}
				if (existeError(Libs.componerNombreCampo("03PPP0001LLLLLL03", subpagina, linea), erroresHashMap)) {
					estadistica415.setDdoNifDteErroneos(estadistica415.getDdoNifDteErroneos() + 1);
					declaradoErroneo = true;
				}
				// Validar clave
				validarCampoAlfanumerico(declarados.get(j).getClave(), true, true, 1, 6, "[ABCDEFG]",
						Libs.componerNombreCampo("03PPP0201LLLLLL01", subpagina, linea), errores, erroresHashMap);
				if (existeError(Libs.componerNombreCampo("03PPP0201LLLLLL01", subpagina, linea), erroresHashMap)) {
					estadistica415.setDdoClaveErroneos(estadistica415.getDdoClaveErroneos() + 1);
					declaradoErroneo = true;
				}
				// Validar nif representante
				if (validarNifRepresentante) {
					validarNIF(declarados.get(j).getNifRepresentanteImportacion(), false, true,
							Libs.componerNombreCampo("03PPP0201LLLLLL07", subpagina, linea), errores, erroresHashMap);
					if (existeError(Libs.componerNombreCampo("03PPP0201LLLLLL07", subpagina, linea),
							erroresHashMap)) {
						estadistica415.setDdoNifRepErroneos(estadistica415.getDdoNifRepErroneos() + 1);
						declaradoErroneo = true;
					}
				}
				// Validar representante
				if (!validarNifRepresentante) {
					validarCampoAlfanumerico(declarados.get(j).getRepresentanteImpresion(), false, true, 1, 6, "[ R]",
							Libs.componerNombreCampo("03PPP0201LLLLLL08", subpagina, linea), errores, erroresHashMap);
					if (existeError(Libs.componerNombreCampo("03PPP0201LLLLLL08", subpagina, linea),
							erroresHashMap)) {
						estadistica415.setDdoRepErroneos(estadistica415.getDdoRepErroneos() + 1);
						declaradoErroneo = true;
					}
				}
				// Validar nif declarado
				validarNIF(declarados.get(j).getNif(), true, true,
						Libs.componerNombreCampo("03PPP0201LLLLLL03", subpagina, linea), errores, erroresHashMap);
				if (existeError(Libs.componerNombreCampo("03PPP0201LLLLLL03", subpagina, linea), erroresHashMap)) {
					estadistica415.setDdoNifErroneos(estadistica415.getDdoNifErroneos() + 1);
					declaradoErroneo = true;
				}
				// Validar apellidos y razon social declarado
				validarCampoAlfanumerico(declarados.get(j).getNombre(), true, true, 75, 6, "[0-9A-ZÑ ,.-]",
						Libs.componerNombreCampo("03PPP0201LLLLLL04", subpagina, linea), errores, erroresHashMap);
				if (existeError(Libs.componerNombreCampo("03PPP0201LLLLLL04", subpagina, linea), erroresHashMap)) {
					estadistica415.setDdoNombreErroneos(estadistica415.getDdoNombreErroneos() + 1);
					declaradoErroneo = true;
				}
				// Validar importe
				validarCampoNumerico(declarados.get(j).getImpOperaciones(), true, true, 15, 3,
						Libs.componerNombreCampo("03PPP0201LLLLLL05", subpagina, linea), errores, erroresHashMap);
				if (existeError(Libs.componerNombreCampo("03PPP0201LLLLLL05", subpagina, linea), erroresHashMap)) {
					estadistica415.setDdoImporteErroneos(estadistica415.getDdoImporteErroneos() + 1);
					declaradoErroneo = true;
				}
				// Counted once per declared row, however many of its fields failed.
				if (declaradoErroneo) {
					estadistica415.setDdoTotErroneos(estadistica415.getDdoTotErroneos() + 1);
				}
			}
		}
	}

	// Descripcion de los campos

	@Override
	protected String nombreCampo(String idCampo, int subpagina, int linea) {
		// The parent's label wins; the 415 ids below are looked up only when super returns "". Ids
		// are compared in template form, with PPP and LLLLLL left as letters and the numbers
		// supplied in subpagina and linea. For 02PPP0301LLLLLL01 and 02 the letter comes from
		// "[ABCDEFG]": linea 1 gives A and 7 gives G, matching the loop in validarPresentacion415.
		// Any id not listed returns "".
		String nombre = super.nombreCampo(idCampo, subpagina, linea);
		if (!nombre.equals(""))
			return nombre;
		// Campos equivalentes de pagina principal y adicional colectiva
		if (idCampo.equals("01000000100000000"))
			return "Modelo";
		else if (idCampo.equals("01000000200000000"))
			return "Administracion";
		else if (idCampo.equals("01000000300000000"))
			return "Modelo presentación colectiva (fichero adicional)";
		else if (idCampo.equals("01000000400000000"))
			return "Ejercicio presentación colectiva (fichero adicional)";
		else if (idCampo.equals("01000000500000000"))
			return "N.I.F. presentador (fichero adicional)";
		// Campos pagina principal
		// Presentador
		else if (idCampo.equals("01000010100000000"))
			return "Ejercicio (presentación)";
		else if (idCampo.equals("01000020100000000"))
			return "N.I.F. (presentador)";
		else if (idCampo.equals("01000020200000000"))
			return "Apellidos y nombre / Razón social (presentador)";
		else if (idCampo.equals("01000020300000000"))
			return "Tipo vía (presentador)";
		else if (idCampo.equals("01000020400000000"))
			return "Nombre vía (presentador)";
		else if (idCampo.equals("01000020500000000"))
			return "Número (presentador)";
		else if (idCampo.equals("01000020600000000"))
			return "Escalera (presentador)";
		else if (idCampo.equals("01000020700000000"))
			return "Piso (presentador)";
		else if (idCampo.equals("01000020800000000"))
			return "Puerta (presentador)";
		else if (idCampo.equals("01000020900000000"))
			return "Teléfono (presentador)";
		else if (idCampo.equals("01000021000000000"))
			return "Provincia (presentador)";
		else if (idCampo.equals("01000021100000000"))
			return "Municipio (presentador)";
		else if (idCampo.equals("01000000600000000"))
			return "Nombre de municipio (presentador)";
		else if (idCampo.equals("01000021200000000"))
			return "Código postal (presentador)";
		else if (idCampo.equals("01000021300000000"))
			return "Fax (presentador)";
		// Datos generales de la presentacion
		else if (idCampo.equals("01000030100000000"))
			return "Total declarantes";
		else if (idCampo.equals("01000030200000000"))
			return "Total declarados";
		// Datos del representante del presentador
		else if (idCampo.equals("01000040100000000"))
			return "Apellidos y nombre / Razón social (representante presentador)";
		else if (idCampo.equals("01000040200000000"))
			return "N.I.F. (representante presentador)";
		else if (idCampo.equals("01000040300000000"))
			return "Cargo (representante presentador)";
		// Datos del justificante y fecha
		else if (idCampo.equals("01000050100000000"))
			return "Número de justificante (presentación colectiva)";
		else if (idCampo.equals("01000050200000000"))
			return "Fecha (presentación colectiva)";
		// Campos pagina secundaria
		// Identificacion de la pagina
		else if (idCampo.equals("02PPP000100000000"))
			return "Modelo (declaración " + subpagina + ") (fichero principal)";
		else if (idCampo.equals("02PPP000200000000"))
			return "Ejercicio (declaración " + subpagina + ") (fichero principal)";
		else if (idCampo.equals("02PPP000300000000"))
			return "Modelo (declaración " + subpagina + ") (fichero adicional)";
		else if (idCampo.equals("02PPP000400000000"))
			return "Ejercicio (declaración " + subpagina + ") (fichero adicional)";
		else if (idCampo.equals("02PPP000500000000"))
			return "N.I.F. declarante (declaración " + subpagina + ") (fichero adicional)";
		else if (idCampo.equals("02PPP000600000000"))
			return "Administración (declaración " + subpagina + ") (fichero adicional)";
		// Datos generales de la declaracion
		else if (idCampo.equals("02PPP010100000000"))
			return "Ejercicio (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP010200000000"))
			return "Declaración complementaria (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP010300000000"))
			return "Declaración sustitutiva (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP010400000000"))
			return "Número de justificante declaración presentada (declaración " + subpagina + ")";
		// Datos identificativos del declarante
		else if (idCampo.equals("02PPP020100000000"))
			return "N.I.F. (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP020200000000"))
			return "Apellidos y nombre / Razón social (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP020300000000"))
			return "Tipo vía (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP020400000000"))
			return "Nombre vía (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP020500000000"))
			return "Número (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP020600000000"))
			return "Escalera (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP020700000000"))
			return "Piso (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP020800000000"))
			return "Puerta (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP020900000000"))
			return "Teléfono (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP021000000000"))
			return "Provincia (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP021100000000"))
			return "Municipio (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP000700000000"))
			return "Nombre de municipio (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP021200000000"))
			return "Código postal (declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP021300000000"))
			return "Fax (declarante) (declaración " + subpagina + ")";
		// Datos del resumen de la relacion declarada
		else if (idCampo.equals("02PPP0301LLLLLL01"))
			return "Número total entidades relacionadas clave " + "[ABCDEFG]".substring(linea, linea + 1) + " (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP0301LLLLLL02"))
			return "Importe total operaciones clave " + "[ABCDEFG]".substring(linea, linea + 1) + " (declaración " + subpagina + ")";
		// Datos representantes del declarante
		else if (idCampo.equals("02PPP040100000000"))
			return "Apellidos y nombre / Razón social (representante declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP040200000000"))
			return "N.I.F. (representante declarante) (declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP040300000000"))
			return "Cargo (representante declarante) (declaración " + subpagina + ")";
		// Datos del justificante
		else if (idCampo.equals("02PPP050100000000"))
			return "Número de justificante(declaración " + subpagina + ")";
		else if (idCampo.equals("02PPP050200000000"))
			return "Fecha(declaración " + subpagina + ")";
		// Moneda
		else if (idCampo.equals("02PPP050300000000"))
			return "Moneda(declaración " + subpagina + ")";
		// Lista de declarados
		// Identificativo del declarado
		else if (idCampo.equals("03PPP0001LLLLLL01"))
			return "Modelo (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0001LLLLLL02"))
			return "Ejercicio (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0001LLLLLL03"))
			return "N.I.F. declarante (declarado " + linea + ") (declaración " + subpagina + ")";
		// Datos generales de la relacion declarada
		else if (idCampo.equals("03PPP010100000000"))
			return "N.I.F. declarante (relación declarados) (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP010200000000"))
			return "Apellidos y nombre / Razón social declarante (relación declarados) (declaración " + subpagina + ")";
		// Datos del declarado
		else if (idCampo.equals("03PPP0201LLLLLL01"))
			return "Clave (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0201LLLLLL02"))
			return "Representante (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0201LLLLLL03"))
			return "N.I.F. (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0201LLLLLL04"))
			return "Apellidos y nombre / Razón social (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0201LLLLLL05"))
			return "Importe operaciones (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0201LLLLLL06"))
			return "Representante (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0201LLLLLL07"))
			return "Nif representante (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("03PPP0201LLLLLL08"))
			return "Representante (declarado " + linea + ") (declaración " + subpagina + ")";
		else if (idCampo.equals("90000001400000000"))
			return "Fichero de entrada";
		else if (idCampo.equals("90000001300000000"))
			return "Fichero de entrada";
		else if (idCampo.equals("90000001200000000"))
			return "Fichero de entrada";
		else if (idCampo.equals("90000001100000000"))
			return "Fichero de entrada";
		else if (idCampo.equals("90000001000000000"))
			return "Fichero de entrada";
		else if (idCampo.equals("90000000600000000"))
			return "Directorio destino";
		else if (idCampo.equals("90000000800000000"))
			return "Impresión de declarados";
		else if (idCampo.equals("90000000900000000"))
			return "Documento oficial / borrador";
		else
			return "";
	}

}
