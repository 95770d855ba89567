/*
 * For each of the six import formats, builds a small fixed-width file with one declarant and one
 * declared party and imports it through the Import dialog. It checks that no errors show and that
 * the declared party reaches the main window with its NIF and amount, and a second test checks
 * that a bad NIF is listed. The static helpers build the records, drive the dialog and wait for
 * results; GenerarTest reuses them.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.view.forms.Estadisticas415Form;
import org.bravanor.grecaext.modelo415.view.forms.Importar415Form;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.bravanor.grecaext.modelo415.view.panels.Estadisticas415Panel;
import org.bravanor.grecaext.modelo415.view.panels.models.ListaErroresModel;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Herramientas > Importar: un fichero de cada formato, escrito con los registros que lee
 * Comunicacion415Manager, se valida, se muestran sus estadísticas y la presentación importada queda en
 * la ventana principal.
 */
public class ImportarTest {

	/**
	 * Shared by both tests, so every import goes into the same main window, started once.
	 */
	private static Modelo415Form form;

	@BeforeClass
	public static void arrancar() throws Exception {
		form = Usuario.arrancar();
	}

	@Test
	public void importaCadaFormatoYLoMuestra() throws Exception {
		String[] formatos = { "Modelo 180 B.O.E. 2000", "Modelo 190 B.O.E. 2001", "Modelo 190 B.O.E. 2003",
				"Modelo 347 B.O.E. 2000", "Modelo 415 B.O.C. 2001", "Modelo 415 B.O.C. 2006" };
		// Each format gets its own declarant and declared NIFs, built from 10000000 + f and
		// 20000000 + f, so declaracion finds the result of this import.
		for (int f = 1; f <= 6; f++) {
			String dte = nif(10000000 + f);
			String ddo = nif(20000000 + f);
			assertEquals(formatos[f - 1], new ArrayList<String>(), importar(form, formatos[f - 1], fichero(f, dte, ddo)));
			Declarado415 declarado = declaracion(form, dte).getDeclarados().get(0);
			// Every format must give the same 15-digit amount string, even though formats 1 to 3
			// write only 13 digits.
			assertEquals(formatos[f - 1], Arrays.asList(ddo, "000000000500000"),
					Arrays.asList(declarado.getNif(), declarado.getImpOperaciones()));
		}
	}

	@Test
	public void unNifErroneoSeMuestraEnLasEstadisticas() throws Exception {
		// The letter for 12345678 is Z, not A, so validation must report this declared party in
		// the error list.
		List<String> errores = importar(form, "Modelo 415 B.O.C. 2006", fichero(6, nif(30000000), "12345678A"));
		assertTrue(errores.toString(), errores.toString().contains("N.I.F. (declarado 1) (declaraci\u00f3n 1) - err\u00f3neo"));
	}

	/** N.I.F. de D.N.I. válido para el número dado. */
	static String nif(int numero) {
		// Pads the number to eight digits and appends the letter at position numero mod 23 in the
		// table: 10000001 mod 23 is 15, which gives 10000001S.
		return String.format("%08d", numero) + "TRWAGMYFPDXBNJZSQVHLCKE".charAt(numero % 23);
	}

	/** Registro de la longitud dada con cada campo en su posición y blancos en el resto. */
	static String registro(int longitud, Object... posicionesYCampos) {
		// Starts from longitud blanks and overwrites each field at its 0-based position;
		// registro(6, 1, "AB") gives " AB   ". A field that runs past longitud lengthens the line,
		// and a later field overwrites an earlier one where they overlap.
		StringBuilder linea = new StringBuilder(String.format("%-" + longitud + "s", ""));
		for (int i = 0; i < posicionesYCampos.length; i += 2) {
			String campo = (String) posicionesYCampos[i + 1];
			linea.replace((Integer) posicionesYCampos[i], (Integer) posicionesYCampos[i] + campo.length(), campo);
		}
		return linea.toString();
	}

	/** Una declaración con un declarado de 5.000,00 euros, en el formato de la opción dada (1 a 6). */
	static List<String> fichero(int formato, String dte, String ddo) {
		// Fifteen digits read as hundredths, which gives the 5,000.00 amount; formats 1 to 3 use
		// only the last 13 digits.
		String importe = "000000000500000";
		switch (formato) {
		case 1: // 180: moneda 167 (euros), importe de 13 cifras tras el signo
			return Arrays.asList(registro(250, 0, "1180", 8, dte, 17, "DECLARANTE 180", 107, "167"),
					registro(250, 0, "2180", 8, dte, 17, ddo, 35, "DECLARADO 180", 79, importe.substring(2)));
		case 2:
		case 3: // 190: solo se toman los declarados de clave G
			return Arrays.asList(registro(250, 0, "1190", 8, dte, 17, "DECLARANTE 190"),
					registro(250, 0, "2190", 8, dte, 17, ddo, 35, "DECLARADO 190", 77, "G", 81, importe.substring(2)));
		case 4: // 347: moneda 348 (euros), solo los registros D
			return Arrays.asList(registro(250, 0, "1347", 8, dte, 17, "DECLARANTE 347", 107, "348"),
					registro(250, 0, "2347", 8, dte, 17, ddo, 35, "DECLARADO 347", 75, "D", 81, "B", 82, importe));
		case 5: // 415 de 2001: moneda E
			return Arrays.asList(registro(178, 0, "14152001", 8, dte, 17, "DECLARANTE 2001", 57, "E"),
					registro(83, 0, "24152001", 8, dte, 17, "B", 18, ddo, 27, "DECLARADO 2001", 68, importe));
		default: // 415 de 2006
			return Arrays.asList(registro(239, 0, "14152006", 8, dte, 17, "DECLARANTE 2006"),
					registro(83, 0, "24152006", 8, dte, 17, "B", 18, ddo, 27, "DECLARADO 2006", 68, importe));
		}
	}

	/** Importa las líneas con el formato dado y devuelve los errores que muestran las estadísticas. */
	static List<String> importar(Modelo415Form form, String formato, List<String> lineas) throws Exception {
		File fichero = File.createTempFile("importar", ".txt");
		// Files.write encodes the lines in UTF-8 and puts a line separator after each record.
		Files.write(fichero.toPath(), lineas);
		Usuario.menu(form, "herramientas:importar");
		Importar415Form dialogo = Usuario.ventana(Importar415Form.class, null);
		Usuario.edt(() -> {
			Usuario.buscar(dialogo, JComboBox.class, null).setSelectedItem(formato);
			return null;
		});
		Usuario.elegirFichero(Usuario.buscar(dialogo, AbstractButton.class, "Examinar"), fichero);
		Usuario.pulsar(Usuario.buscar(dialogo, AbstractButton.class, "BotonPrincipal"));
		Estadisticas415Form estadisticas = Usuario.ventana(Estadisticas415Form.class, null);
		ListaErroresModel tabla = Usuario.buscar(estadisticas, Estadisticas415Panel.class, null).getListaErroresModel();
		List<String> errores = new ArrayList<String>();
		// Column 1 of the statistics error table holds the message text collected here.
		for (int fila = 0; fila < tabla.getRowCount(); fila++) {
			errores.add(String.valueOf(tabla.getValueAt(fila, 1)));
		}
		Usuario.pulsar(Usuario.buscar(estadisticas, AbstractButton.class, "Aceptar"));
		// Si la importación falla, su mensaje de error queda a la vista.
		Usuario.edt(() -> {
			for (Window w : Window.getWindows()) {
				// Any dialog still showing after the statistics window closes adds its message, so
				// an empty list means both validation and import went through.
				JOptionPane mensaje = w.isShowing() ? Usuario.buscar(w, JOptionPane.class, null) : null;
				if (mensaje != null) {
					errores.add(String.valueOf(mensaje.getMessage()));
				}
			}
			return null;
		});
		return errores;
	}

	/** Espera en la ventana principal la declaración del declarante dado. */
	static Declaracion415 declaracion(Modelo415Form form, String nifDeclarante) throws Exception {
		// Polls up to 100 times, 100 ms apart, which is about ten seconds, and returns the first
		// declaration with that NIF; the test fails if it never appears.
		for (int i = 0; i < 100; i++) {
			Declaracion415 encontrada = Usuario.edt(() -> {
				for (Declaracion415 d : form.getModeloDatos().getDeclaraciones415()) {
					if (d.getDeclarante().getNif().equals(nifDeclarante)) {
						return d;
					}
				}
				return null;
			});
			if (encontrada != null) {
				return encontrada;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no se muestra la declaración de " + nifDeclarante);
	}
}
