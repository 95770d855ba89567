/*
 * Seeds two saved presentations in the data files, starts the program once for the class and
 * deletes through the interface. Both the tree and the files are checked line by line against
 * lines built with the same Pantalla415 formatters. The second test builds AbrirEliminar415Form
 * directly over the list Persistencia415Manager loads and checks the selection the dialog model
 * returns. Both tests share the program and the data files, and the files are cleared after the
 * class.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.bravanor.grecaext.modelo415.controller.Pantalla415.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelo415.model.managers.Persistencia415Manager;
import org.bravanor.grecaext.modelo415.view.forms.AbrirEliminar415Form;
import org.bravanor.grecaext.modelo415.view.forms.models.AbrirEliminar415Model;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Eliminar una declaración y una presentación guardadas: la presentación 1 tiene las declaraciones
 * 1 y 2, la presentación 2 la declaración 3; cada declaración, un declarado.
 */
public class PresentacionesEliminarTest {

	@BeforeClass
	public static void arrancarConDosPresentaciones() throws Exception {
		// Presentation 2's presenter is contribuyente 4, which has an empty NIF and name.
		fichero("Datos/Presentaciones.txt", presentacion(1, 1), presentacion(2, 4));
		fichero("Datos/Declaraciones.txt", declaracion(1, 1, "NN", 2), declaracion(2, 1, "NN", 3),
				declaracion(3, 2, "NN", 5));
		// Each declared party has id 1 and differs only by its declaration id.
		fichero("Datos/Declarados.txt", declarado(1, 1, "00000002W", "A"), declarado(1, 2, "00000005M", "C"),
				declarado(1, 3, "00000008P", "D"));
		fichero("../Tablas Generales/Contribuyentes.txt", contribuyente(1, "00000006Y", "PRESENTADOR"),
				contribuyente(2, "00000001R", "PRIMERO"), contribuyente(3, "00000004G", "SEGUNDO"),
				contribuyente(4, "", ""), contribuyente(5, "00000007F", "TERCERO"));
		// Started after the files are written, so the program loads these presentations.
		arrancar();
	}

	/** La carpeta de instalación es de todas las pruebas: no dejar datos a las demás. */
	@AfterClass
	public static void sinDatosAlAcabar() throws Exception {
		sinDatos();
	}

	@Test
	public void eliminaUnaDeclaracionYDespuesUnaPresentacion() throws Exception {
		Usuario.menu(form, "archivo:eliminar");
		JDialog dialogo = Usuario.ventana(JDialog.class, JTable.class);
		// Row 0 is presentation 1; row 1 of its declarations is declaration 2, the one expected
		// gone below.
		clicFila(Usuario.buscar(dialogo, JTable.class, "Presentaciones"), 0);
		clicFila(Usuario.buscar(dialogo, JTable.class, "Declaraciones"), 1);
		Usuario.pulsar(Usuario.buscar(dialogo, AbstractButton.class, "Eliminar"));
		// The question is answered "Si"; its text is compared with HTML entities as shown.
		assertTrue(Usuario.contestar("Si").contains("declaraci&oacute;n con todos"));
		// Presentation 1's node keeps a single declaration child.
		esperar(() -> ((DefaultMutableTreeNode) raiz().getChildAt(0)).getChildCount() == 1);
		// Only declaration 2 and its declared party go; the other lines stay in their order.
		assertEquals(Arrays.asList(declaracion(1, 1, "NN", 2), declaracion(3, 2, "NN", 5)), lineas("Declaraciones"));
		assertEquals(Arrays.asList(declarado(1, 1, "00000002W", "A"), declarado(1, 3, "00000008P", "D")),
				lineas("Declarados"));

		// Shows the tree, whose node popup is used next.
		Usuario.menu(form, "ver:presentacion");
		// The second child of the root is presentation 2.
		opcionDelArbol((DefaultMutableTreeNode) raiz().getChildAt(1), "eliminarPresentacion");
		assertTrue(Usuario.contestar("Si").contains("presentaci&oacute;n con todas"));
		esperar(() -> raiz().getChildCount() == 1);
		// Deleting presentation 2 also removes declaration 3 and its declared party.
		assertEquals(Arrays.asList(presentacion(1, 1)), lineas("Presentaciones"));
		assertEquals(Arrays.asList(declaracion(1, 1, "NN", 2)), lineas("Declaraciones"));
		assertEquals(Arrays.asList(declarado(1, 1, "00000002W", "A")), lineas("Declarados"));
	}

	/**
	 * Tras pulsar una declaración de una presentación, elegir otra presentación la elige entera: la
	 * declaración pulsada antes no sigue elegida.
	 */
	@Test
	public void otraPresentacionSeEligeEntera() throws Exception {
		List<Presentacion415Lista> lista = new ArrayList<Presentacion415Lista>();
		// The load must return 0 and fills lista.
		assertEquals(0, new Persistencia415Manager().cargarArbolPresentaciones(lista, true));
		AbrirEliminar415Model modelo = new AbrirEliminar415Model(lista, false);
		AbrirEliminar415Form dialogo = new AbrirEliminar415Form(modelo);
		// Shown through invokeLater so this thread stays free to drive the dialog.
		SwingUtilities.invokeLater(() -> dialogo.setVisible(true));
		esperar(() -> dialogo.isShowing());
		JTable presentaciones = Usuario.buscar(dialogo, JTable.class, "Presentaciones");
		// Picks the last presentation and one of its declarations, then returns to row 0, the case
		// the test covers.
		clicFila(presentaciones, lista.size() - 1);
		clicFila(Usuario.buscar(dialogo, JTable.class, "Declaraciones"), 0);
		clicFila(presentaciones, 0);
		Usuario.pulsar(Usuario.buscar(dialogo, AbstractButton.class, "Eliminar"));
		esperar(() -> !dialogo.isShowing());
		assertTrue(modelo.isAceptar());
		assertEquals(lista.get(0).getIdPresentacion(), modelo.getIdPresentacion());
		// The dialog returns -1 when no declaration is chosen.
		assertEquals(-1, modelo.getIdDeclaracion());
	}

	private static List<String> lineas(String fichero) throws Exception {
		// Files.readAllLines decodes as UTF-8; the seeded lines are plain ASCII, so this matches
		// the ISO-8859-1 bytes written.
		return Files.readAllLines(Paths.get("Datos/" + fichero + ".txt"));
	}
}
