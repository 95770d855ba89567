/*
 * Starts the help program through its real main method and checks the visible main window: the
 * presentation tree starts empty, the province and address-prefix combos are filled from the
 * general tables, and a presentations file exists under the working folder. ventanaPrincipal polls
 * the frame list until the window shows, and Usuario.arrancar reuses it.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.Test;

/**
 * Arranque del programa de ayuda tal como lo hace el usuario, desde la carpeta de instalación.
 */
public class ProgramaAyuda415Test {

	@Test
	public void arrancaConLaVentanaPrincipalYLasTablasGenerales() throws Exception {
		ProgramaAyuda415.main(new String[0]);
		Modelo415Form form = ventanaPrincipal();
		assertNotNull("la ventana principal no se muestra", form);

		List<JComboBox> combos = new ArrayList<JComboBox>();
		buscar(form.getContentPane(), combos);
		// El árbol está oculto hasta Ver > Presentaciones.
		JTree arbol = buscar(form.getCuatroAreasPanel().getArea_0_0(), new ArrayList<JComboBox>());
		assertNotNull("sin árbol de presentaciones", arbol);
		assertEquals(0, arbol.getModel().getChildCount(arbol.getModel().getRoot()));
		boolean provincias = false;
		boolean siglas = false;
		for (JComboBox combo : combos) {
			for (int i = 0; i < combo.getItemCount(); i++) {
				Object item = combo.getItemAt(i);
				provincias |= "SANTA CRUZ DE TENERIFE".equals(item);
				siglas |= "CALLE".equals(item);
			}
		}
		assertTrue("las provincias no están en su combo", provincias);
		assertTrue("las siglas no están en su combo", siglas);
		// The path is relative to the working folder, the installation folder the test runs from.
		assertTrue(new File("Datos/Presentaciones.txt").exists());
	}

	/**
	 * Polls up to 100 times at 100 ms, about 10 s, and returns null on timeout; the array lets the
	 * anonymous Runnable hand back its result, and if several matching frames are showing the last
	 * one wins.
	 */
	static Modelo415Form ventanaPrincipal() throws Exception {
		for (int i = 0; i < 100; i++) {
			final Modelo415Form[] encontrada = new Modelo415Form[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (Frame f : Frame.getFrames()) {
						if (f instanceof Modelo415Form && f.isShowing()) {
							encontrada[0] = (Modelo415Form) f;
						}
					}
				}
			});
			if (encontrada[0] != null) {
				return encontrada[0];
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Recurses depth first and collects every combo into the given list; combos and trees are
	 * containers too, so their own children are searched as well. A tree met directly at a level
	 * replaces any found before at that level, while one from a subtree is kept only if none was
	 * found yet.
	 */
	static JTree buscar(Container c, List<JComboBox> combos) {
		JTree arbol = null;
		for (Component hijo : c.getComponents()) {
			if (hijo instanceof JComboBox) {
				combos.add((JComboBox) hijo);
			} else if (hijo instanceof JTree) {
				arbol = (JTree) hijo;
			}
			if (hijo instanceof Container) {
				JTree t = buscar((Container) hijo, combos);
				arbol = arbol == null ? t : arbol;
			}
		}
		return arbol;
	}
}
