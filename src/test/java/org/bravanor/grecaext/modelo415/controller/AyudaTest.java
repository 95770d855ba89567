/*
 * Opens help from the menu and finds the JHelp inside the help window. It then checks that help
 * opens on the requisitos topic and that the displayed page contains the expected amount.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.help.JHelp;
import javax.swing.JEditorPane;

import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.Test;

/**
 * ? > Ayuda abre la ayuda en el tema "requisitos", con los requisitos que valida el programa.
 */
public class AyudaTest {

	@Test
	public void abreLaAyudaEnRequisitos() throws Exception {
		Modelo415Form form = Usuario.arrancar();
		Usuario.menu(form, "ayudar:ayuda");
		JHelp ayuda = Usuario.buscar(Usuario.ventana(Window.class, JHelp.class), JHelp.class, null);
		assertEquals("requisitos", Usuario.edt(() -> ayuda.getModel().getCurrentID().id));
		JEditorPane pagina = Usuario.buscar(ayuda, JEditorPane.class, null);
		// The page text is polled up to 50 times, 100 ms apart, which is about five seconds,
		// before the final assertion.
		for (int i = 0; i < 50 && !Usuario.edt(pagina::getText).contains("3.005,06"); i++) {
			Thread.sleep(100);
		}
		assertTrue(Usuario.edt(pagina::getText).contains("3.005,06"));
	}
}
