/*
 * Shared static helpers for the modelo 415 screen tests. After arrancar, the main window lives in
 * form, and most methods read it, so they need arrancar first. The helpers type into Hoja415Panel
 * fields by colon-separated path, switch tabs, click table rows and tree nodes with synthesized
 * mouse events and read the error list. They also wait for conditions evaluated on the event
 * thread. fichero and the line formatters write the program's fixed-width data files, so a test
 * class can seed known data before arrancar and clear it with sinDatos afterwards.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.bravanor.grecaext.modelo415.view.panels.Hoja415Panel;

/**
 * Lo que el usuario ve y toca en la hoja del modelo 415 de la ventana principal, para las pruebas
 * de presentaciones, declaraciones y declarados.
 */
final class Pantalla415 {

	/**
	 * Paths for Hoja415Panel.buscar, segments joined by colons; DOMICILIO is a prefix that takes a
	 * field name, e.g. DOMICILIO + "via".
	 */
	static final String NIF_DECLARANTE = "declaracionPanel:datosIdentificativosPanel:nif";
	static final String DOMICILIO = "declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:";

	/**
	 * Replaced by each call to arrancar; every test class in the package drives whatever window it
	 * holds.
	 */
	static Modelo415Form form;

	private Pantalla415() {
	}

	/** Arranca el programa con los datos que haya guardados en la instalación. */
	static void arrancar() throws Exception {
		// The program starts in this JVM; ventanaPrincipal then finds its main window.
		ProgramaAyuda415.main(new String[0]);
		form = ProgramaAyuda415Test.ventanaPrincipal();
		// Focus is needed before steps that move focus between fields or expect a field to own it.
		activar();
	}

	/** Sin gestor de ventanas, la ventana principal no recupera el foco al cerrarse un diálogo. */
	static void activar() throws Exception {
		Usuario.edt(() -> {
			form.toFront();
			form.requestFocus();
			return null;
		});
		// Fails with an AssertionError if the window never becomes focused.
		esperar(() -> form.isFocused());
	}

	static void esperar(Callable<Boolean> condicion) throws Exception {
		// The condition runs inside Usuario.edt on every poll, so it may read Swing state
		// directly; a false result from Usuario.esperar becomes an AssertionError.
		if (!Usuario.esperar(() -> Usuario.edt(condicion))) {
			throw new AssertionError("no se llega al estado esperado");
		}
	}

	static Component campo(String ruta) {
		// Fields are searched in area_0_1, which must hold a Hoja415Panel for the cast to succeed.
		return ((Hoja415Panel) form.getCuatroAreasPanel().getArea_0_1()).buscar(ruta);
	}

	static void escribir(String ruta, String texto) throws Exception {
		Usuario.edt(() -> {
			((JTextField) campo(ruta)).setText(texto);
			return null;
		});
	}

	static String texto(String ruta) throws Exception {
		return Usuario.edt(() -> ((JTextField) campo(ruta)).getText());
	}

	static void pestana(String nombre) throws Exception {
		Usuario.edt(() -> {
			form.cambiarPestana(nombre);
			return null;
		});
	}

	/** En el hilo de eventos, como en las condiciones de esperar. */
	static int pestanaVisible() {
		// Not wrapped in Usuario.edt, so the caller must already be on the event thread, as inside
		// an esperar condition.
		return ((Hoja415Panel) form.getCuatroAreasPanel().getArea_0_1()).getPestanaSeleccionada();
	}

	/**
	 * Archivo > Nueva declaración > Vacía desde la pestaña de la presentación: la nueva se muestra
	 * del todo cuando el programa pasa a la pestaña de la declaración. Devuelve su índice.
	 */
	static int nuevaDeclaracion() throws Exception {
		pestana(Modelo415Form.PESTANA_PRESENTACION);
		// The count before adding is the index the new declaration gets: with 2 declarations, the
		// new one is index 2 and the count becomes 3.
		int n = declaraciones().size();
		Usuario.menu(form, "archivo:nuevaDeclaracion:declaracionVacia");
		// All three conditions are awaited so the steps that follow see the new declaration
		// current and its tab (index 1) shown.
		esperar(() -> declaraciones().size() == n + 1 && form.getIdxDeclaracionActual() == n && pestanaVisible() == 1);
		return n;
	}

	static void boton(String nombre) {
		Usuario.pulsar(form.getBotoneraPanel().obtenerBoton(nombre));
	}

	static List<Declaracion415> declaraciones() {
		return form.getModeloDatos().getDeclaraciones415();
	}

	/** Pulsa y suelta el botón del ratón sobre el área dada, como hace el usuario. */
	static void clic(Component c, Rectangle r, boolean derecho) throws Exception {
		// BUTTON3 is the right button, BUTTON1 the left.
		int boton = derecho ? InputEvent.BUTTON3_MASK : InputEvent.BUTTON1_MASK;
		Usuario.edt(() -> {
			// Press, release and click are sent in that order, as a real click produces, so
			// listeners reacting to any of the three see it; the point 2 pixels inside the
			// rectangle lands within the cell or row.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), boton, r.x + 2, r.y + 2, 1, false));
			}
			return null;
		});
	}

	static void clicFila(JTable tabla, int fila) throws Exception {
		// Column 1 of the row; the rectangle includes cell spacing.
		clic(tabla, Usuario.edt(() -> tabla.getCellRect(fila, 1, true)), false);
	}

	/** Elige la opción del menú emergente de un nodo del árbol: clic para elegirlo, clic derecho. */
	static void opcionDelArbol(DefaultMutableTreeNode nodo, String opcion) throws Exception {
		JTree arbol = arbol();
		TreePath ruta = new TreePath(nodo.getPath());
		Rectangle r = Usuario.edt(() -> {
			// Scrolling before taking the bounds keeps the click point inside the visible part of
			// the tree.
			arbol.scrollPathToVisible(ruta);
			return arbol.getPathBounds(ruta);
		});
		// The left click selects the node first, so the popup menu opened by the right click acts
		// on it.
		clic(arbol, r, false);
		clic(arbol, r, true);
		// A one-element array lets the polled lambda keep the item found between polls.
		AbstractButton[] item = new AbstractButton[1];
		esperar(() -> {
			for (Window w : Window.getWindows()) {
				// Every showing window is searched, since the popup may be shown in a window of
				// its own; the first item found is kept.
				item[0] = item[0] == null && w.isShowing() ? Usuario.buscar(w, AbstractButton.class, opcion) : item[0];
			}
			// The item is pressed only once it is showing.
			return item[0] != null && item[0].isShowing();
		});
		Usuario.pulsar(item[0]);
	}

	/** El árbol de presentaciones, se vea o no. */
	static JTree arbol() {
		return Usuario.buscar((Container) form.getCuatroAreasPanel().getArea_0_0(), JTree.class, null);
	}

	static DefaultMutableTreeNode raiz() {
		return (DefaultMutableTreeNode) arbol().getModel().getRoot();
	}

	static JTable listaDeErrores() {
		return Usuario.buscar((Container) form.getCuatroAreasPanel().getArea_1_1(), JTable.class, null);
	}

	/** Fila de la lista de errores con ese texto, o -1; en el hilo de eventos. */
	static int fila(String texto) {
		JTable lista = listaDeErrores();
		// Column 1 holds the error text; contains allows a partial text, and the first matching
		// row wins.
		for (int i = 0; i < lista.getRowCount(); i++) {
			if (String.valueOf(lista.getValueAt(i, 1)).contains(texto)) {
				return i;
			}
		}
		return -1;
	}

	/** Ningún diálogo de mensaje a la vista. */
	static void sinDialogo() throws Exception {
		// Absence cannot be waited for, so a fixed pause gives any dialog time to appear before
		// checking.
		Thread.sleep(500);
		for (Window w : Window.getWindows()) {
			JOptionPane panel = w.isShowing() ? Usuario.buscar(w, JOptionPane.class, null) : null;
			// Fails with the message of any option pane found in a showing window.
			assertNull("diálogo inesperado", panel == null ? null : panel.getMessage());
		}
	}

	/** Los datos de la presentación tal como se teclean, sin identificadores. */
	static String retrato(Presentacion415 p) {
		// Leaves out identifiers, so a presentation saved and reloaded under new ids still gives
		// the same text.
		StringBuilder s = new StringBuilder(p.getPresentador().getNif() + " " + p.getPresentador().getNombre());
		for (Declaracion415 d : p.getDeclaraciones415()) {
			s.append(" | ").append(retrato(d));
		}
		return s.toString();
	}

	static String retrato(Declaracion415 d) {
		StringBuilder s = new StringBuilder(d.getDeclarante().getNif() + " " + d.getDeclarante().getNombre() + " "
				+ d.getDeclarante().getDatosDomicilio().getNombreVia() + " " + d.getDeclarante().getDatosDomicilio().getMunicipio());
		for (Declarado415 x : d.getDeclarados()) {
			// The key and NIF are appended with no space between them.
			s.append(" ; ").append(x.getClave()).append(x.getNif()).append(' ').append(x.getNombre())
					.append(' ').append(x.getImpOperacionesFormato());
		}
		return s.toString();
	}

	/** Las pruebas comparten la carpeta de instalación: cada clase parte de los datos que escribe. */
	static void sinDatos() throws Exception {
		// Contribuyentes.txt lives in ../Tablas Generales, next to the installation data, and is
		// cleared with the rest.
		for (String nombre : new String[] { "Datos/Presentaciones.txt", "Datos/Declaraciones.txt",
				"Datos/Declarados.txt", "../Tablas Generales/Contribuyentes.txt" }) {
			// With no lines, fichero leaves an empty file.
			fichero(nombre);
		}
	}

	/** Escribe un fichero de datos del programa con las líneas dadas, como las deja el programa. */
	static void fichero(String nombre, String... lineas) throws Exception {
		// Lines are joined with the platform separator, with none after the last line; paths are
		// relative to the working directory.
		Files.write(Paths.get(nombre), String.join(System.lineSeparator(), lineas).getBytes("ISO-8859-1"));
	}

	static String presentacion(int id, int idPresentador) {
		// Example: presentacion(1, 4) gives " 000001" + "2007" + 5 spaces + "000004" + 21 spaces,
		// 43 characters in all.
		return String.format(" %06d2007%5s%06d%21s", id, "", idPresentador, "");
	}

	static String declaracion(int id, int idPresentacion, String marcas, int idDeclarante) {
		// Example: declaracion(1, 1, "NN", 2) gives " 000001000001NN" + 13 spaces + "000002" + 21
		// spaces; every caller passes two mark characters.
		return String.format(" %06d%06d%s%13s%06d%21s", id, idPresentacion, marcas, "", idDeclarante, "");
	}

	static String declarado(int id, int idDeclaracion, String nif, String nombre) {
		// NIF padded to 9, name to 75, and the fixed amount 10000 written as 000000000010000.
		return String.format(" %06d%06dAN%-9s%-75s%015d", id, idDeclaracion, nif, nombre, 10000);
	}

	static String contribuyente(int id, String nif, String nombre) {
		// Example: contribuyente(322, "00000001R", "PRIMERO") starts with "00032200000001RPRIMERO
		// " and the name is padded to 127.
		return String.format("%06d%-9s%-127s00000%164s", id, nif, nombre, "");
	}
}
