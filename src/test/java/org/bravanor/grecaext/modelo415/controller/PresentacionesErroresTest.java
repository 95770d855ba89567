/*
 * Runs against one program started in @BeforeClass on empty data. Saving a declaration without the
 * declarant's NIF and name is refused and nothing is written. An invalid NIF brings a warning and
 * an error list entry, and clicking the entry returns to that declaration and field. With
 * automatic review off, the list only changes on Revisar. The Ver menu items and the toolbar
 * buttons show and hide the tree and error areas in step. The tests share the window, so each sets
 * the state it needs.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.bravanor.grecaext.modelo415.controller.Pantalla415.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Los errores de la presentación en pantalla: al guardar, en la lista de errores (revisión
 * automática y Revisar) y al pulsar uno; y lo que muestra el menú Ver.
 */
public class PresentacionesErroresTest {

	@BeforeClass
	public static void arrancarPrograma() throws Exception {
		sinDatos();
		arrancar();
	}

	@Test
	public void guardarSinNifONombreDelDeclaranteSeRechaza() throws Exception {
		nuevaDeclaracion();
		Usuario.menu(form, "archivo:guardar");
		// The save is refused both from the menu and, after only the NIF is filled, from the
		// toolbar button.
		assertTrue(Usuario.contestar(null).contains("Debe rellenar el nif y nombre"));
		escribir(NIF_DECLARANTE, "00000001R");
		boton("guardar");
		assertTrue(Usuario.contestar(null).contains("Debe rellenar el nif y nombre"));
		// sinDatos left the file empty, so length 0 shows nothing was saved.
		assertEquals(0, new File("Datos/Presentaciones.txt").length());
	}

	@Test
	public void nifErroneoEnLaListaDeErroresYSuCampo() throws Exception {
		// Checked first because ver:error toggles the list, and another test may have left it
		// shown.
		if (!Usuario.edt(() -> listaDeErrores().isShowing())) {
			Usuario.menu(form, "ver:error");
		}
		int k = nuevaDeclaracion();
		activar();
		JTextField nif = (JTextField) campo(NIF_DECLARANTE);
		// Declaration numbers in messages are 1-based: k = 2 gives "declaración 3".
		String error = "N.I.F. (declarante) (declaraci\u00f3n " + (k + 1) + ") - err\u00f3neo";
		// The field takes focus first, so transferFocus below leaves it and sets off the check of
		// the typed NIF.
		Usuario.edt(() -> nif.requestFocusInWindow());
		esperar(() -> nif.isFocusOwner());
		escribir(NIF_DECLARANTE, "00000010A");
		Usuario.edt(() -> {
			nif.transferFocus();
			return null;
		});
		assertTrue(Usuario.contestar(null).contains("Nif err"));
		esperar(() -> fila(error) != -1);

		// Pulsar el error lleva a su declaración y a su campo.
		activar();
		// Moving to the first declaration makes the error click below move back to declaration k.
		Usuario.pulsar((AbstractButton) campo("declaracionPanel:anteriorSiguientePanel:primero"));
		esperar(() -> form.getIdxDeclaracionActual() == 0);
		pestana(Modelo415Form.PESTANA_PRESENTACION);
		clicFila(listaDeErrores(), Usuario.edt(() -> fila(error)));
		esperar(() -> form.getIdxDeclaracionActual() == k && nif.isFocusOwner());

		// Sin revisión automática, la lista cambia al pulsar Revisar.
		Usuario.menu(form, "herramientas:revisionAutomatica");
		esperar(() -> form.getBotoneraPanel().obtenerBoton("revisar").isEnabled());
		escribir(NIF_DECLARANTE, "00000010X");
		Usuario.edt(() -> {
			nif.transferFocus();
			return null;
		});
		// A fixed pause, then the old error must still be listed, showing the list did not refresh
		// by itself.
		Thread.sleep(500);
		assertTrue(Usuario.edt(() -> fila(error) != -1));
		Usuario.menu(form, "herramientas:revisar");
		esperar(() -> fila(error) == -1);
		// Toggled back on so the window stays in the state the other tests expect.
		Usuario.menu(form, "herramientas:revisionAutomatica");
		esperar(() -> form.isRevisionAutomatica());
	}

	@Test
	public void verMuestraYOcultaPresentacionesYErrores() throws Exception {
		String[][] vistas = { { "ver:presentacion", "presentacion" }, { "ver:error", "error" } };
		// Each area pairs with the menu item and button on the same index of vistas.
		Component[] areas = { form.getCuatroAreasPanel().getArea_0_0(), form.getCuatroAreasPanel().getArea_1_1() };
		for (int i = 0; i < 2; i++) {
			AbstractButton menu = SwingUtils415.obtenerMenu(form.getJMenuBar(), vistas[i][0]);
			AbstractButton boton = form.getBotoneraPanel().obtenerBoton(vistas[i][1]);
			Component area = areas[i];
			// The starting state is recorded because both controls toggle rather than set.
			boolean antes = Usuario.edt(() -> area.isShowing());
			Usuario.pulsar(menu);
			// After the menu item, the area flips and the button mirrors the new state.
			esperar(() -> area.isShowing() != antes && boton.isSelected() != antes);
			Usuario.pulsar(boton);
			// The button restores the area and the menu item follows it.
			esperar(() -> area.isShowing() == antes && menu.isSelected() == antes);
		}
	}
}
