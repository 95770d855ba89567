/*
 * Runs ModuloImpresion415 as a separate java process, as the user starts it, and inspects the PDF
 * it writes with the com.lowagie PdfReader and PdfTextExtractor. The helper imprimir copies
 * example files from ../ejemplos into a TemporaryFolder and passes seven arguments: main file,
 * additional file, declared flag, print type, PDF base path, control file and errors file. It also
 * requires exit code 0. The tests compare page counts, page text and the number of XObjects per
 * page for the "O" and "B" print types. An edited input file must produce error lines and no PDF.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * El módulo de impresión tal como lo arranca el usuario: un proceso java propio cuya carpeta de
 * trabajo es la de las tablas generales (lee ./2007/), con los ejemplos de instalacion/ejemplos.
 */
public class ModuloImpresion415Test {

	/**
	 * The .dat files are read and written with this charset so accented bytes survive the edit
	 * round trip; the child process uses the same encoding.
	 */
	private static final Charset ISO = Charset.forName("ISO-8859-1");

	/**
	 * Each test gets an empty folder, so the checks that control.txt, errores.txt and the PDF do
	 * not exist only see what that test's run wrote.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void colectivaOficialDosEjemplaresConCodigosYSinFicheroDeControl() throws Exception {
		// "N" is the declared flag and "O" the print type; the collective example also needs its
		// additional file.
		PdfReader pdf = new PdfReader(imprimir("colectiva.dat", "colectiva_adicional.dat", "N", "O").getPath());
		// Presentador y los dos declarantes, primero el ejemplar de la Administración y luego el del sujeto pasivo.
		String[] paginas = { "HOJA DEL PRESENTADOR", "COMERCIAL ATLANTICO SA", "PEREZ GARCIA JUAN" };
		// Six pages: three sheets (presenter and two declarants) in each of two copies.
		assertEquals(6, pdf.getNumberOfPages());
		for (int p = 1; p <= 6; p++) {
			String texto = new PdfTextExtractor(pdf).getTextFromPage(p);
			// (p - 1) % 3 repeats the sheet order in each copy: page 4 gives index 0, the
			// presenter again.
			assertTrue(texto, texto.contains(paginas[(p - 1) % 3]));
			// Pages 1 to 3 form the first copy and pages 4 to 6 the second.
			assertTrue(texto, texto.contains(p <= 3 ? "Ejemplar para la Administración" : "Ejemplar para el sujeto pasivo"));
			// El logotipo, el código de barras y el de puntos.
			assertTrue("página " + p + " sin códigos", imagenes(pdf, p) >= 3);
		}
		// Los importes del fichero van en céntimos (000000000450050) y los números sin ceros delante.
		String declarante = new PdfTextExtractor(pdf).getTextFromPage(2);
		// Worked example: the field 000000000450050 is 450050 cents, printed as 4.500,50.
		assertTrue(declarante, declarante.contains("4.500,50") && declarante.contains("Clave B:  1"));
		String presentador = new PdfTextExtractor(pdf).getTextFromPage(1);
		assertTrue(presentador, presentador.contains("total de declarados: 3"));
		// A control file path is passed, but this run must not create it.
		assertFalse(new File(carpeta.getRoot(), "control.txt").exists());
		assertFalse(new File(carpeta.getRoot(), "errores.txt").exists());
	}

	@Test
	public void colectivaBorradorUnEjemplarSinCodigos() throws Exception {
		PdfReader pdf = new PdfReader(imprimir("colectiva.dat", "colectiva_adicional.dat", "N", "B").getPath());
		// With "B" there is a single copy: three sheets, three pages.
		assertEquals(3, pdf.getNumberOfPages());
		for (int p = 1; p <= 3; p++) {
			assertTrue(new PdfTextExtractor(pdf).getTextFromPage(p).contains("BORRADOR"));
			// Solo el logotipo.
			assertTrue("página " + p + " con códigos", imagenes(pdf, p) <= 1);
		}
	}

	@Test
	public void individualConDeclaradosAnadeSuHoja() throws Exception {
		// An individual file has no additional file, so an empty path is passed; "S" adds the
		// declared parties sheet.
		PdfReader pdf = new PdfReader(imprimir("individual.dat", "", "S", "O").getPath());
		assertEquals(4, pdf.getNumberOfPages());
		// p takes 1 and 3: each copy is a declarant page followed by its declared parties page.
		for (int p = 1; p <= 4; p += 2) {
			assertTrue(new PdfTextExtractor(pdf).getTextFromPage(p).contains("DISTRIBUCIONES TEIDE SL"));
			String declarados = new PdfTextExtractor(pdf).getTextFromPage(p + 1);
			assertTrue(declarados, declarados.contains("INDUSTRIAS GUANCHES SA") && declarados.contains("43555666Z"));
		}
	}

	@Test
	public void nifYTotalErroneosEscribenUnaLineaPorErrorYNingunPdf() throws Exception {
		// The source example is read relative to the test's working directory, not the child
		// process's.
		String datos = new String(Files.readAllBytes(new File("../ejemplos/colectiva.dat").toPath()), ISO);
		// The two replacements produce the two errors checked below: the count line ending
		// 000000003 becomes 000000004, and one NIF gets another final letter.
		datos = datos.replace("000000003\n", "000000004\n").replace("78456123H", "78456123A");
		Files.write(new File(carpeta.getRoot(), "erronea.dat").toPath(), datos.getBytes(ISO));
		// Input errors still end with exit code 0, since imprimir asserts it; the result shows up
		// only in the files.
		File pdf = imprimir("erronea.dat", "colectiva_adicional.dat", "N", "O");
		List<String> errores = Files.readAllLines(new File(carpeta.getRoot(), "errores.txt").toPath(), ISO);
		// Exactly one line per error; the list text is shown if the count differs.
		assertEquals(errores.toString(), 2, errores.size());
		// Total de declarados de la cabecera; N.I.F. del declarado 2 de la declaración 1.
		assertTrue(errores.get(0), errores.get(0).startsWith("0100003020000000003 "));
		assertTrue(errores.get(1), errores.get(1).startsWith("0300102010000020303 "));
		// With errors no PDF is written, only errores.txt.
		assertFalse(pdf.exists());
		assertFalse(new File(carpeta.getRoot(), "control.txt").exists());
	}

	/**
	 * Copia los ejemplos a la carpeta temporal (las rutas solo admiten [0-9A-Za-z:/_-]) y ejecuta
	 * ModuloImpresion415 con los siete argumentos; devuelve el pdf que debe escribir.
	 */
	private File imprimir(String principal, String adicional, String declarados, String impreso) throws Exception {
		// rutas holds the paths of the copies, or "" when no file is given, so the argument is
		// passed as an empty string rather than left out.
		String[] rutas = new String[2];
		String[] nombres = { principal, adicional };
		for (int i = 0; i < 2; i++) {
			File destino = new File(carpeta.getRoot(), nombres[i]);
			// Files that already exist are not copied, so a test can first write its own input
			// (such as erronea.dat, which ../ejemplos does not have).
			if (!nombres[i].equals("") && !destino.exists())
				Files.copy(new File("../ejemplos", nombres[i]).toPath(), destino.toPath());
			rutas[i] = nombres[i].equals("") ? "" : destino.getPath();
		}
		// Base path without extension; the module's PDF is expected at this path plus ".pdf",
		// which is what this method returns.
		String base = carpeta.getRoot().getPath() + "/impreso";
		// The same JVM and classpath as the test run the module, headless and with ISO-8859-1 as
		// the default encoding.
		Process proceso = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=ISO-8859-1",
				"-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), ModuloImpresion415.class.getName(),
				rutas[0], rutas[1], declarados, impreso, base, carpeta.getRoot().getPath() + "/control.txt",
				carpeta.getRoot().getPath() + "/errores.txt").directory(new File("../Tablas Generales"))
				.redirectErrorStream(true).redirectOutput(new File(carpeta.getRoot(), "salida.log")).start();
		// waitFor blocks until the module ends; any exit code other than 0 fails the test.
		assertEquals(0, proceso.waitFor());
		return new File(base + ".pdf");
	}

	/**
	 * Counts the entries of the page's XObject resource dictionary; a page with no XObject
	 * dictionary counts 0.
	 */
	private static int imagenes(PdfReader pdf, int pagina) {
		PdfDictionary recursos = pdf.getPageN(pagina).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		return recursos == null ? 0 : recursos.size();
	}
}
