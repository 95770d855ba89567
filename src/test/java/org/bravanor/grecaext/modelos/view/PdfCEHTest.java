/*
 * Runs the PdfCEH example and checks that it leaves a readable PNG at its fixed path, which on
 * Linux sits under the working folder.
 */
package org.bravanor.grecaext.modelos.view;

import static org.junit.Assert.assertNotNull;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * El ejemplo escribe su código de puntos en la ruta fija C:/temp/hola.png, que en Linux es
 * relativa a la carpeta de trabajo.
 */
public class PdfCEHTest {

	@Test
	public void escribeElCodigoDePuntosDelEjemploEnPng() throws Exception {
		File png = new File("C:/temp/hola.png");
		png.getParentFile().mkdirs();
		// Deleting first keeps a PNG from an earlier run from passing the test; ImageIO.read
		// throws if the file is missing and returns null if no reader accepts it.
		png.delete();
		PdfCEH.main(new String[0]);
		assertNotNull("no se escribió el PNG", ImageIO.read(png));
	}
}
