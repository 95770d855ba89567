/*
 * Acts as the user for the Swing tests. Clicks are queued with invokeLater so that modal dialogs
 * never block the test thread, while reads and edits run through edt, which waits for its result.
 * ventana, esperar and contestar poll at fixed intervals until the expected window or state
 * appears, and buscar finds components by name or button text inside them.
 */
package org.bravanor.grecaext.modelo415.controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;

/**
 * Lo que hace el usuario en las pruebas: arrancar el programa, pulsar menús y botones, rellenar
 * campos, esperar las ventanas que se abren y contestar sus diálogos.
 */
final class Usuario {

	private Usuario() {
	}

	/**
	 * Arranca el programa sobre una instalación sin datos guardados, y los borra también al terminar
	 * la JVM de la prueba, para que no los encuentren las pruebas siguientes.
	 */
	static Modelo415Form arrancar() throws Exception {
		// Deletes before starting so the program finds no saved data, and again when the JVM ends;
		// each call adds another shutdown hook.
		borrarDatos();
		Runtime.getRuntime().addShutdownHook(new Thread(Usuario::borrarDatos));
		ProgramaAyuda415.main(new String[0]);
		return ProgramaAyuda415Test.ventanaPrincipal();
	}

	private static void borrarDatos() {
		for (String datos : new String[] { "Datos/Presentaciones.txt", "Datos/Declaraciones.txt",
				"Datos/Declarados.txt", "../Tablas Generales/Contribuyentes.txt" }) {
			new File(datos).delete();
		}
	}

	/** Pulsa la opción de menú de la ruta dada, p. ej. "archivo:imprimir". */
	static void menu(Modelo415Form form, String ruta) {
		pulsar(SwingUtils415.obtenerMenu(form.getJMenuBar(), ruta));
	}

	/** Pulsa sin esperar, para que los diálogos modales que se abran no paren la prueba. */
	static void pulsar(AbstractButton boton) {
		SwingUtilities.invokeLater(boton::doClick);
	}

	/**
	 * Runs the action on the EDT and waits for it, so it must not be called from the EDT itself,
	 * where invokeAndWait throws. A checked exception is wrapped in a RuntimeException and reaches
	 * the caller wrapped again by invokeAndWait.
	 */
	static <T> T edt(Callable<T> accion) throws Exception {
		AtomicReference<T> resultado = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				resultado.set(accion.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return resultado.get();
	}

	/** Espera hasta 30 s a que se cumpla la condición y dice si se cumple. */
	static boolean esperar(Callable<Boolean> condicion) throws Exception {
		// The condition runs on the test thread, not on the EDT, at most 300 times 100 ms; the
		// final call checks it once more, so the result reflects the latest state even after a
		// timeout.
		for (int i = 0; i < 300 && !condicion.call(); i++) {
			Thread.sleep(100);
		}
		return condicion.call();
	}

	/** Texto del fichero, vacío si no existe. */
	static String leer(File fichero) throws Exception {
		return fichero.exists() ? new String(Files.readAllBytes(fichero.toPath()), "ISO-8859-1") : "";
	}

	/** Espera hasta 30 s la ventana visible de la clase dada que contenga un componente de la clase dada. */
	static <T extends Window> T ventana(Class<T> tipo, Class<?> contenido) throws Exception {
		for (int i = 0; i < 300; i++) {
			T encontrada = edt(() -> {
				for (Window w : Window.getWindows()) {
					// A null content class accepts any showing window of the type.
					if (tipo.isInstance(w) && w.isShowing() && (contenido == null || buscar(w, contenido, null) != null)) {
						return tipo.cast(w);
					}
				}
				return null;
			});
			if (encontrada != null) {
				return encontrada;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no se muestra " + tipo.getSimpleName());
	}

	/** Primer componente de la clase dada con el nombre o el texto de botón dado (cualquiera si es null). */
	static <T> T buscar(Container c, Class<T> tipo, String nombre) {
		// Searches depth first, a component before its children, and returns the first match; with
		// a null name any component of the type matches.
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo) && (nombre == null || nombre.equals(hijo.getName())
					|| (hijo instanceof AbstractButton && nombre.equals(((AbstractButton) hijo).getText())))) {
				return tipo.cast(hijo);
			}
			T t = hijo instanceof Container ? buscar((Container) hijo, tipo, nombre) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/**
	 * En el panel de la ruta dada escribe en el campo de texto o elige en el desplegable de cada
	 * "nombre=valor", en orden.
	 */
	static void rellenar(Container c, String rutaPaneles, String... valores) throws Exception {
		// Each segment of the path is looked up inside the one before; a segment that is not found
		// yields null and the next lookup fails.
		for (String panel : rutaPaneles.split(":")) {
			c = buscar(c, Container.class, panel);
		}
		Container paneles = c;
		edt(() -> {
			for (String valor : valores) {
				// A value without "=" fails here, and any text after a second "=" is dropped.
				String[] partes = valor.split("=");
				Component campo = buscar(paneles, Component.class, partes[0]);
				if (campo instanceof JComboBox) {
					((JComboBox<?>) campo).setSelectedItem(partes[1]);
				} else {
					((JTextField) campo).setText(partes[1]);
				}
			}
			return null;
		});
	}

	/** Espera el diálogo de mensaje, pulsa su botón de texto dado (o el único) y devuelve el mensaje. */
	static String contestar(String boton) throws Exception {
		Window dialogo = ventana(Window.class, JOptionPane.class);
		JOptionPane panel = buscar(dialogo, JOptionPane.class, null);
		// A null button text presses the first button found in the dialog.
		pulsar(buscar(panel, AbstractButton.class, boton));
		// Polls until the dialog is hidden, so the next step starts only after the answer has been
		// handled.
		while (dialogo.isShowing()) {
			Thread.sleep(50);
		}
		return String.valueOf(panel.getMessage());
	}

	/** Pulsa el botón Examinar dado y elige el fichero en el selector que se abre. */
	static void elegirFichero(AbstractButton examinar, File fichero) throws Exception {
		pulsar(examinar);
		JFileChooser selector = buscar(ventana(Window.class, JFileChooser.class), JFileChooser.class, null);
		edt(() -> {
			selector.setSelectedFile(fichero);
			selector.approveSelection();
			return null;
		});
	}
}
