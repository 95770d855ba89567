/*
 * Seeds one presentation with a single declaration marked "SS" and no declared parties, then opens
 * it through Archivo > Abrir with the error list shown. Once the substitutive error is listed,
 * clicking it from the presentation tab must bring up the declaration tab with the sustitutiva
 * field focused.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.bravanor.grecaext.modelo415.controller.Pantalla415.*;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.AfterClass;
import org.junit.Test;

/**
 * Un error de la marca de sustitutiva de una declaración lleva, al pulsarlo, a esa casilla de esa
 * declaración. La declaración guardada tiene marcadas complementaria y sustitutiva.
 */
public class PresentacionesErrorSustitutivaTest {

	/** La carpeta de instalación es de todas las pruebas: no dejar datos a las demás. */
	@AfterClass
	public static void sinDatosAlAcabar() throws Exception {
		sinDatos();
	}

	@Test
	public void elErrorDeSustitutivaLlevaASuCasilla() throws Exception {
		fichero("Datos/Presentaciones.txt", presentacion(1, 1));
		fichero("Datos/Declaraciones.txt", declaracion(1, 1, "SS", 2));
		// An empty declared parties file.
		fichero("Datos/Declarados.txt");
		// Contribuyente 1, the presenter, has an empty NIF and name.
		fichero("../Tablas Generales/Contribuyentes.txt", contribuyente(1, "", ""),
				contribuyente(2, "00000001R", "PRIMERO"));
		arrancar();
		// Shows the error list, whose rows are clicked below.
		Usuario.menu(form, "ver:error");
		Usuario.menu(form, "archivo:abrir");
		JDialog dialogo = Usuario.ventana(JDialog.class, JTable.class);
		clicFila(Usuario.buscar(dialogo, JTable.class, "Presentaciones"), 0);
		Usuario.pulsar(Usuario.buscar(dialogo, AbstractButton.class, "Abrir"));
		// Accents are escaped so the text matches the list exactly.
		String error = "Declaraci\u00f3n sustitutiva (declaraci\u00f3n 1)";
		esperar(() -> fila(error) != -1);

		// Restores focus to the main window after the dialog closes, since the final check expects
		// a field to own focus.
		activar();
		// Starting from the presentation tab makes the jump to the declaration tab observable.
		pestana(Modelo415Form.PESTANA_PRESENTACION);
		// The row is looked up on the event thread just before the click.
		clicFila(listaDeErrores(), Usuario.edt(() -> fila(error)));
		esperar(() -> pestanaVisible() == 1
				&& campo("declaracionPanel:complementariaSustitutivaPanel:sustitutiva").isFocusOwner());
	}
}
