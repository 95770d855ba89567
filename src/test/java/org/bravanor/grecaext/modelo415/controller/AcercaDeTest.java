/*
 * Starts the application, picks the about entry from the help menu and checks the model name and
 * the version text that the cover window displays.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertEquals;

import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.bravanor.grecaext.modelos.view.forms.PortadaForm;
import org.junit.Test;

/**
 * ? > Acerca de muestra la portada del programa con su modelo y versión.
 */
public class AcercaDeTest {

	@Test
	public void muestraLaPortada() throws Exception {
		Modelo415Form form = Usuario.arrancar();
		Usuario.menu(form, "ayudar:acercade");
		PortadaForm portada = Usuario.ventana(PortadaForm.class, null);
		assertEquals("MODELO 415", portada.getModelo());
		assertEquals("Versi\u00f3n 2.1.2", portada.getVersion());
	}
}
