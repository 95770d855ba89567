/*
 * Runs the distribution generator as a separate Java process inside a temporary folder laid out
 * with templates, model jars and a general table, then checks its outputs. It expects the print
 * zip without the help jars, and a Linux installer whose embedded zip starts at the byte offset
 * written after skip=. The installer's zip is extracted, and its launcher is run with a fake java
 * that records the folder it ran in.
 */
package org.bravanor.grecaext.modelos.dist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * El generador ejecutado como dice el README, desde una carpeta preparada con lo que lee.
 */
public class GeneradorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void escribeElInstaladorLinuxYElZipDeImpresion() throws Exception {
		File dir = tmp.getRoot();
		// La plantilla deja cuatro caracteres tras skip= para el tamaño del script (1000 a 9999 bytes).
		escribir(dir, "plantillas/instaladorLinux", "#!/bin/sh\n# Modelo {codModelo} ({ejercicio}) v{version}\nskip=XXXX\n"
				+ "#".repeat(1000) + "\nexit 0\n");
		escribir(dir, "plantillas/instaladorWindows.nsi", "Name \"Modelo {codModelo} {version}\"\n");
		for (String f : new String[] { "lib/modelo401.jar", "lib/ayuda401.jar", "v_1_0_0/lib/modelo401.jar",
				"v_1_0_0/lib/ayuda401.jar", "v_1_0_0/Modelo 401 - Impresion.exe", "v_1_0_0/Modelo 401 - Instrucciones.doc",
				"v_1_0_0/Modelo 401 - Formato de fichero y validaciones.xls" }) {
			escribir(dir, "Gobierno de Canarias/Modelo 401/" + f, "x");
		}
		escribir(dir, "Gobierno de Canarias/Tablas Generales/2008/Provincias.txt", "\"35\",\"LAS PALMAS\"\n");
		new File(dir, "temp").mkdir();
		new File(dir, "ejecutables").mkdir();

		// The generator runs from the same class folder or jar that loaded the test.
		String clases = new File(Generador.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// The working directory is the prepared folder because the generator reads and writes
		// paths relative to it; stderr is merged so a single read collects all its messages.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", clases, Generador.class.getName())
				.directory(dir).redirectErrorStream(true).start();
		// Output is read fully before waiting, so the child process cannot block on a full pipe.
		String salida = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		// Sin el NSIS de Windows el último paso acaba en el error que informa el programa.
		assertTrue(salida, salida.contains("error io") && salida.contains("TERMINO"));

		// Zip del módulo de impresión: sin los jar de ayuda y con las tablas en Datos.
		List<String> impr = entradas(new FileInputStream(new File(dir, "ejecutables/Impr401V100E08.zip")), null);
		assertTrue(impr.toString(), impr.containsAll(Arrays.asList("Impr401V100E08/lib/modelo401.jar",
				"Impr401V100E08/Modelo 401 - Impresion.exe", "Impr401V100E08/Datos/Provincias.txt")));
		assertFalse(impr.contains("Impr401V100E08/lib/ayuda401.jar"));

		// Instalador de Linux: el zip empieza justo tras el script, en el byte que dice skip=.
		byte[] bin = Files.readAllBytes(new File(dir, "ejecutables/M401V100E08_linux.bin").toPath());
		// ISO-8859-1 maps each byte to one char, so a match in the string sits at the same offset
		// in the bytes.
		Matcher m = Pattern.compile("skip=(\\d+)").matcher(new String(bin, "ISO-8859-1"));
		assertTrue(m.find());
		int skip = Integer.parseInt(m.group(1));
		File inst = new File(dir, "inst");
		// The zip stream starts at byte skip and runs to the end of the file; its entries are
		// extracted under inst so the launcher can be run.
		List<String> linux = entradas(new ByteArrayInputStream(bin, skip, bin.length - skip), inst);
		assertTrue(linux.toString(), linux.contains("Gobierno de Canarias/Modelo 401 (2008)/Datos/Provincias.txt"));

		// El lanzador instalado entra en la carpeta del programa, donde PATH=.:$PATH halla este java.
		File programa = new File(inst, "Gobierno de Canarias/Modelo 401 (2008)");
		// The fake java writes pwd -P, the physical path, one level up so it lands beside the
		// program folder.
		escribir(programa, "java", "#!/bin/sh\npwd -P > ../lanzado.txt\n").setExecutable(true);
		escribir(dir, ".GobiernodeCanarias/.initEnv", new File(inst, "Gobierno de Canarias").getPath());
		ProcessBuilder lanzador = new ProcessBuilder("sh", new File(programa, "ProgramaAyuda401").getPath()).directory(dir);
		// HOME points at the temporary folder, which holds the .initEnv written just above.
		lanzador.environment().put("HOME", dir.getPath());
		lanzador.start().waitFor();
		File lanzado = new File(inst, "Gobierno de Canarias/lanzado.txt");
		// Polls up to 50 times at 100 ms, about 5 s.
		for (int i = 0; i < 50 && lanzado.length() == 0; i++) {
			Thread.sleep(100);
		}
		assertTrue("el lanzador no llegó a la carpeta del programa", lanzado.length() > 0);
		// Both sides resolve symbolic links, so a temporary folder under a linked path still
		// compares equal.
		assertEquals(programa.getCanonicalPath(), new String(Files.readAllBytes(lanzado.toPath())).trim());
	}

	private static File escribir(File dir, String nombre, String texto) throws IOException {
		File f = new File(dir, nombre);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), texto.getBytes("ISO-8859-1"));
		return f;
	}

	/**
	 * Returns every entry name in order; with a destination, non-directory entries are also
	 * written there, each copy reading only its entry's bytes, and it fails if the file already
	 * exists.
	 */
	private static List<String> entradas(InputStream in, File destino) throws IOException {
		List<String> nombres = new ArrayList<String>();
		try (ZipInputStream zip = new ZipInputStream(in)) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				nombres.add(e.getName());
				if (destino != null && !e.isDirectory()) {
					File f = new File(destino, e.getName());
					f.getParentFile().mkdirs();
					Files.copy(zip, f.toPath());
				}
			}
		}
		return nombres;
	}
}
