/*
 * Fills in the declarant, chooses File > Exit and answers Yes to the save question, then checks
 * that the program asked to exit with status 0 and that the contributors file now holds the typed
 * name. A security manager records the exit status instead of letting System.exit end the test
 * JVM.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.atomic.AtomicReference;

import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.After;
import org.junit.Test;

/**
 * Archivo > Salir con la presentación modificada pregunta si se guarda; con "Si" la guarda y sale.
 */
public class SalirTest {

	@After
	public void quitarVigilante() {
		// Removed after every test, even a failing one, so later tests can exit normally.
		System.setSecurityManager(null);
	}

	@Test
	public void preguntaGuardaYSale() throws Exception {
		Modelo415Form form = Usuario.arrancar();
		Usuario.rellenar(form, "declaracionPanel:datosIdentificativosPanel", "nif=12345678Z", "nombre=DECLARANTE SALIDA");
		// System.exit se anota en lugar de terminar la JVM de la prueba.
		AtomicReference<Integer> salida = new AtomicReference<Integer>();
		System.setSecurityManager(new SecurityManager() {
			// Allows every other permission, so only exiting is intercepted.
			public void checkPermission(Permission permiso) {
			}

			public void checkExit(int estado) {
				salida.set(estado);
				// Throwing is what stops the exit; recording comes first so the test can read the
				// status.
				throw new SecurityException("salida " + estado);
			}
		});
		Usuario.menu(form, "archivo:salir");
		assertTrue(Usuario.contestar("Si").contains("guardar"));
		// Polls up to 100 times at 100 ms, about 10 s, because the exit happens on the EDT after
		// the dialog closes.
		for (int i = 0; i < 100 && salida.get() == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(Integer.valueOf(0), salida.get());
		assertTrue(new String(Files.readAllBytes(new File("../Tablas Generales/Contribuyentes.txt").toPath()),
				"ISO-8859-1").contains("DECLARANTE SALIDA"));
	}
}
