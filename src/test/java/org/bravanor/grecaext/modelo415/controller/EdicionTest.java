/*
 * Drives Cut, Copy and Paste from the Edit menu between the presenter's name and street fields,
 * and checks the text of both fields after each paste.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertEquals;

import java.awt.Container;

import javax.swing.JTextField;

import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.Test;

/**
 * Edición > Cortar, Copiar y Pegar pasan el texto seleccionado de un campo a otro.
 */
public class EdicionTest {

	@Test
	public void cortaCopiaYPega() throws Exception {
		Modelo415Form form = Usuario.arrancar();
		Container presentador = Usuario.buscar(form, Container.class, "presentacionPanel");
		JTextField nombre = Usuario.buscar(presentador, JTextField.class, "nombre");
		JTextField via = Usuario.buscar(presentador, JTextField.class, "via");

		// Cutting empties the name field, and pasting over the empty, selected street field puts
		// the cut text there.
		seleccionar(nombre, "EMPRESA");
		Usuario.menu(form, "edicion:cortar");
		seleccionar(via, "");
		Usuario.menu(form, "edicion:pegar");
		assertEquals("", Usuario.edt(nombre::getText));
		assertEquals("EMPRESA", Usuario.edt(via::getText));

		// Copying leaves the source intact, so both fields end up with the same text.
		seleccionar(via, "MAYOR");
		Usuario.menu(form, "edicion:copiar");
		seleccionar(nombre, "");
		Usuario.menu(form, "edicion:pegar");
		assertEquals("MAYOR", Usuario.edt(nombre::getText));
		assertEquals("MAYOR", Usuario.edt(via::getText));
	}

	/** Escribe el texto en el campo, lo selecciona y espera a que el campo tenga el foco. */
	private static void seleccionar(JTextField campo, String valor) throws Exception {
		// Each try writes the text again and selects it, for up to 100 tries 100 ms apart, until
		// the field owns the focus.
		for (int i = 0; i < 100 && !Usuario.edt(() -> {
			campo.setText(valor);
			campo.selectAll();
			campo.requestFocus();
			return campo.isFocusOwner();
		}); i++) {
			Thread.sleep(100);
		}
	}
}
