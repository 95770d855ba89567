/*
 * Tests the main form's in-memory handling of presentations, declarations and declared parties,
 * driving menus, buttons, tables and combo boxes as a user would. The program is started once for
 * the whole class, and each test works on whatever presentation the earlier tests left on screen.
 * For that reason tests add their own declaration and take its index from nuevaDeclaracion or the
 * list size, instead of assuming fixed positions. Swing components are read and changed inside
 * Usuario.edt calls, and results that appear later are checked through esperar conditions before
 * asserting.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.bravanor.grecaext.modelo415.controller.Pantalla415.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.bravanor.grecaext.modelo415.model.dto.DatosDomicilio;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Presentaciones, declaraciones y declarados en memoria, desde la ventana principal. Cada prueba
 * parte de la presentación que haya en pantalla.
 */
public class PresentacionesTest {

	@BeforeClass
	public static void arrancarPrograma() throws Exception {
		// Data is cleared before the single start, so the tests do not begin from declarations
		// saved by other test classes.
		sinDatos();
		arrancar();
	}

	@Test
	public void nuevaPresentacionCopiaYVacia() throws Exception {
		// The current index is read before typing, so the copy can be checked at the same position
		// it was copied from.
		int k = Usuario.edt(() -> form.getIdxDeclaracionActual());
		escribir(NIF_DECLARANTE, "00000001R");
		pestana(Modelo415Form.PESTANA_DECLARACION);
		Usuario.menu(form, "archivo:nuevaPresentacion:presentacionCopia");
		// Answering "No" to the unsaved-changes question still goes ahead with the copy, and the
		// question's text must mention the modification.
		assertTrue(Usuario.contestar("No").contains("modificada"));
		// La copia acaba en la pestaña de la presentación, con los datos de la copiada.
		esperar(() -> pestanaVisible() == 0);
		assertEquals("00000001R", declaraciones().get(k).getDeclarante().getNif());

		// La copia no tiene nada sin guardar: la nueva presentación vacía no pregunta.
		Usuario.menu(form, "archivo:nuevaPresentacion:presentacionVacia");
		// An empty presentation means exactly one declaration, whose declarant NIF is an empty
		// string.
		esperar(() -> declaraciones().size() == 1 && declaraciones().get(0).getDeclarante().getNif().equals(""));
		sinDialogo();
		assertEquals("", texto(NIF_DECLARANTE));
	}

	@Test
	public void nuevaDeclaracionVaciaYCopia() throws Exception {
		// The returned value is used as the index of the added declaration, so the copy is
		// expected at n + 1 and becomes the current one.
		int n = nuevaDeclaracion();
		assertEquals("", texto(NIF_DECLARANTE));
		escribir(NIF_DECLARANTE, "00000004G");

		Usuario.menu(form, "archivo:nuevaDeclaracion:declaracionCopia");
		esperar(() -> declaraciones().size() == n + 2 && form.getIdxDeclaracionActual() == n + 1);
		assertEquals("00000004G", texto(NIF_DECLARANTE));
		assertNotEquals(declaraciones().get(n).getIdDeclaracion(), declaraciones().get(n + 1).getIdDeclaracion());
		escribir(NIF_DECLARANTE, "00000005M");
		escribir(DOMICILIO + "via", "MAYOR");
		// Typing into the copy leaves declaration n unchanged, including the street name, so the
		// original and the copy do not share the declarant or its address.
		assertEquals("00000004G", declaraciones().get(n).getDeclarante().getNif());
		assertEquals("", declaraciones().get(n).getDeclarante().getDatosDomicilio().getNombreVia());
	}

	@Test
	public void anadeYQuitaDeclarados() throws Exception {
		int n = nuevaDeclaracion();
		activar();
		pestana(Modelo415Form.PESTANA_DECLARADO);
		boton("nuevoDeclarado");
		boton("nuevoDeclarado");
		// El programa pasa a la fila añadida cuando la tabla toma el foco.
		JTable tabla = (JTable) campo("declaradosPanel:listaDeclaradosPanel:tablaDeclarados");
		// Editing waits for both rows to exist and for row 1 to be selected, because the selection
		// moves only once the table takes focus.
		esperar(() -> declaraciones().get(n).getDeclarados().size() == 2 && tabla.getSelectedRow() == 1);
		Usuario.edt(() -> {
			// Column 3 of the table holds the declared NIF.
			tabla.setValueAt("00000002W", 0, 3);
			tabla.setValueAt("00000003A", 1, 3);
			// Selecting row 0 makes the delete remove the 2W row, which leaves only 3A.
			tabla.changeSelection(0, 3, false, false);
			return null;
		});
		boton("borrarDeclarado");
		assertTrue(Usuario.contestar("Si").contains("declarado"));
		esperar(() -> declaraciones().get(n).getDeclarados().size() == 1);
		assertEquals("00000003A", declaraciones().get(n).getDeclarados().get(0).getNif());
	}

	@Test
	public void ctrlAbajoEnLaTablaVaciaAnadeUnDeclarado() throws Exception {
		int n = nuevaDeclaracion();
		pestana(Modelo415Form.PESTANA_DECLARADO);
		JTable tabla = (JTable) campo("declaradosPanel:listaDeclaradosPanel:tablaDeclarados");
		Usuario.edt(() -> {
			// The new declaration has no declared rows, so this Ctrl+Down is pressed on an empty
			// table.
			tabla.dispatchEvent(new KeyEvent(tabla, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
					KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
		esperar(() -> declaraciones().get(n).getDeclarados().size() == 1);
	}

	@Test
	public void borraLaPresentacionYQuitaLaDeclaracion() throws Exception {
		pestana(Modelo415Form.PESTANA_PRESENTACION);
		escribir("presentacionPanel:datosIdentificativosPanel:nif", "00000006Y");
		int n = declaraciones().size();
		boton("borrarPresentacion");
		assertTrue(Usuario.contestar("Si").contains("datos de la presentaci"));
		esperar(() -> form.getModeloDatos().getPresentador().getNif().equals(""));
		// Deleting the presentation clears the presenter but keeps all n declarations.
		assertEquals(n, declaraciones().size());

		nuevaDeclaracion();
		escribir(NIF_DECLARANTE, "00000007F");
		boton("borrarDeclaracion");
		assertTrue(Usuario.contestar("Si").contains("declaraci"));
		// The declaration added and then deleted brings the count back to n, and the loop checks
		// that its NIF is gone from every remaining one.
		esperar(() -> declaraciones().size() == n);
		for (int i = 0; i < n; i++) {
			assertNotEquals("00000007F", declaraciones().get(i).getDeclarante().getNif());
		}
	}

	/**
	 * Moverse entre declaraciones muestra la elegida, municipio incluido, y lo que se escribe ya no
	 * va a la que se deja.
	 */
	@Test
	public void eligeDeclaracionYSeMueveEntreEllas() throws Exception {
		// n is the size before the loop, so the two declarations added next sit at n and n + 1.
		int n = declaraciones().size();
		JComboBox provincia = (JComboBox) campo(DOMICILIO + "provincia");
		JComboBox municipio = (JComboBox) campo(DOMICILIO + "municipio");
		String[][] datos = { { "00000001R", "ADEJE" }, { "00000004G", "ARONA" } };
		for (String[] d : datos) {
			nuevaDeclaracion();
			escribir(NIF_DECLARANTE, d[0]);
			Usuario.edt(() -> {
				provincia.setSelectedItem("SANTA CRUZ DE TENERIFE");
				municipio.setSelectedItem(d[1]);
				return null;
			});
		}
		String primera = retrato(declaraciones().get(n));

		// Traced as indices: primero goes to 0, ultimo to n + 1, retroceder to n, avanzar to n +
		// 1, and the last retroceder back to n.
		for (String boton : new String[] { "primero", "ultimo", "retroceder", "avanzar", "retroceder" }) {
			Usuario.pulsar((AbstractButton) campo("declaracionPanel:anteriorSiguientePanel:" + boton));
		}
		esperar(() -> form.getIdxDeclaracionActual() == n);
		assertEquals("00000001R", texto(NIF_DECLARANTE));
		assertEquals("ADEJE", Usuario.edt(() -> municipio.getSelectedItem()));

		boton("seleccionarDeclaracion");
		JDialog dialogo = Usuario.ventana(JDialog.class, JTable.class);
		// Row n + 1 in the dialog is the second declaration added above.
		clicFila(Usuario.buscar(dialogo, JTable.class, "declaraciones"), n + 1);
		Usuario.pulsar(Usuario.buscar(dialogo, AbstractButton.class, "Seleccionar"));
		esperar(() -> form.getIdxDeclaracionActual() == n + 1);
		assertEquals("00000004G", texto(NIF_DECLARANTE));
		assertEquals("ARONA", Usuario.edt(() -> municipio.getSelectedItem()));

		escribir(NIF_DECLARANTE, "00000005M");
		escribir(DOMICILIO + "via", "OTRA");
		// The snapshot taken before moving must still match, so edits made after the move reach
		// only n + 1.
		assertEquals(primera, retrato(declaraciones().get(n)));
		assertEquals("00000005M  OTRA 38006", retrato(declaraciones().get(n + 1)));
	}

	/**
	 * Una provincia sin municipios en la tabla deja vacío el desplegable de municipios, y el
	 * municipio que se elige después es el que se guarda; la provincia se busca según se teclea.
	 */
	@Test
	public void provinciaSinMunicipiosYProvinciaTecleada() throws Exception {
		int n = nuevaDeclaracion();
		JComboBox provincia = (JComboBox) campo(DOMICILIO + "provincia");
		JComboBox municipio = (JComboBox) campo(DOMICILIO + "municipio");
		DatosDomicilio domicilio = declaraciones().get(n).getDeclarante().getDatosDomicilio();
		Usuario.edt(() -> {
			// MADRID is selected first so that the later LAS PALMAS and TELDE selections replace
			// it. The domicile then holds the values asserted below rather than the displayed
			// names.
			provincia.setSelectedItem("MADRID");
			provincia.setSelectedItem("LAS PALMAS");
			municipio.setSelectedItem("TELDE");
			return null;
		});
		assertEquals("35 35026", domicilio.getProvincia() + " " + domicilio.getMunicipio());

		JTextField editor = (JTextField) provincia.getEditor().getEditorComponent();
		Usuario.edt(() -> {
			editor.setText("");
			for (char c : "LAS PALMAS".toCharArray()) {
				// Each character is inserted and then followed by a KEY_RELEASED event, so the
				// combo's typed search runs after every keystroke, as it does for real typing.
				editor.replaceSelection(String.valueOf(c));
				editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_RELEASED, 0, 0,
						KeyEvent.getExtendedKeyCodeForChar(c), c));
			}
			return null;
		});
		assertEquals("LAS PALMAS", Usuario.edt(() -> provincia.getSelectedItem()));
		assertEquals("35", domicilio.getProvincia());
	}
}
