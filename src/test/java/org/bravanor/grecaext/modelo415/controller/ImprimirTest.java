/*
 * Drives Archivo > Imprimir through the main window. It first prints the empty presentation loaded
 * at start, which must stop with an error message and leave no PDF. It then builds and saves a
 * collective presentation and prints both the draft and the list of declared parties into a
 * temporary folder. The helper imprimir only works on the ImprimirForm dialog, so each print must
 * open the menu item first. The presentations tree is polled to confirm the save before printing.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTree;

import org.bravanor.grecaext.modelo415.view.forms.ImprimirForm;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.Test;

/**
 * Archivo > Imprimir: una presentación con errores no se imprime; la presentación guardada se
 * imprime en PDF como borrador y como lista de declarados.
 */
public class ImprimirTest {

	@Test
	public void imprimeElBorradorYLaListaDeDeclarados() throws Exception {
		Modelo415Form form = Usuario.arrancar();
		// A new temporary folder per run, so a PDF left by an earlier run can never satisfy the
		// existence and length checks.
		File carpeta = Files.createTempDirectory("imprimir").toFile();

		// La presentación vacía del arranque tiene errores: el borrador se detiene con su mensaje.
		Usuario.menu(form, "archivo:imprimir");
		// The file is given without extension; the checks below look for the same name with ".pdf"
		// added.
		imprimir("Imprimir borrador", new File(carpeta, "vacia"));
		assertTrue(Usuario.contestar(null).contains("Existen errores"));
		// The missing file shows that the error message stopped the print rather than only
		// warning.
		assertFalse(new File(carpeta, "vacia.pdf").exists());

		GenerarTest.presentacionColectiva(form, ImportarTest.nif(41500011), ImportarTest.nif(41500012),
				ImportarTest.nif(41500013));
		Usuario.menu(form, "archivo:guardar");
		// The tree in area_0_0 shows the save: its root gains one child only once the presentation
		// is stored.
		JTree arbol = ProgramaAyuda415Test.buscar(form.getCuatroAreasPanel().getArea_0_0(), new ArrayList<JComboBox>());
		// The tree model is read inside Usuario.edt, so the check runs on the event thread on
		// every poll.
		assertTrue("sin guardar", Usuario.esperar(
				() -> Usuario.edt(() -> arbol.getModel().getChildCount(arbol.getModel().getRoot()) == 1)));

		Usuario.menu(form, "archivo:imprimir");
		imprimir("Imprimir borrador", new File(carpeta, "borrador"));
		// El ejercicio 2007 no es el ejercicio en curso: es un aviso, que no se corrige.
		assertTrue(Usuario.contestar("No").contains("avisos"));
		// Polled for a non-empty file rather than asserted once, so the check does not depend on
		// when writing finishes.
		assertTrue("sin borrador", Usuario.esperar(() -> new File(carpeta, "borrador.pdf").length() > 0));

		Usuario.menu(form, "archivo:imprimir");
		imprimir("Lista de declarados", new File(carpeta, "lista"));
		assertTrue("sin lista de declarados", Usuario.esperar(() -> new File(carpeta, "lista.pdf").length() > 0));
	}

	/** Elige el impreso y el fichero donde guardarlo en el diálogo Imprimir, y acepta. */
	private static void imprimir(String impreso, File fichero) throws Exception {
		// Looks for the dialog the preceding menu call opened; calling this without opening the
		// menu first leaves nothing to find.
		ImprimirForm dialogo = Usuario.ventana(ImprimirForm.class, null);
		// The radio or toggle button named by impreso is selected on the event thread.
		Usuario.edt(() -> {
			Usuario.buscar(dialogo, AbstractButton.class, impreso).setSelected(true);
			return null;
		});
		// The Examinar button opens the file chooser, where the given file is picked.
		Usuario.elegirFichero(Usuario.buscar(dialogo, AbstractButton.class, "Examinar"), fichero);
		// Pressing the main button accepts the dialog and starts the print.
		Usuario.pulsar(Usuario.buscar(dialogo, AbstractButton.class, "BotonPrincipal"));
	}
}
