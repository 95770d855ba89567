package org.bravanor.grecaext.modelo415.controller;

import static org.bravanor.grecaext.modelo415.controller.Pantalla415.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.junit.AfterClass;
import org.junit.Test;

/**
 * Dos presentaciones de dos declaraciones se guardan y vuelven tal cual al abrirlas con el programa
 * arrancado de nuevo, desde Archivo > Abrir y desde el árbol, que las lista por declarante.
 */
public class PresentacionesGuardarAbrirTest {

	/** La carpeta de instalación es de todas las pruebas: no dejar datos a las demás. */
	@AfterClass
	public static void sinDatosAlAcabar() throws Exception {
		sinDatos();
	}

	@Test
	public void guardaDosPresentacionesYLasAbreTrasArrancarDeNuevo() throws Exception {
		sinDatos();
		arrancar();
		escribir("presentacionPanel:datosIdentificativosPanel:nif", "00000006Y");
		escribir("presentacionPanel:datosIdentificativosPanel:nombre", "PRESENTADOR");
		declarante("00000001R", "PRIMERO", "00000002W", "00000003A");
		nuevaDeclaracion();
		declarante("00000004G", "SEGUNDO", "00000005M");
		String primera = retrato(form.getModeloDatos());
		Usuario.menu(form, "archivo:guardar");
		esperar(() -> raiz().getChildCount() == 1);

		pestana(Modelo415Form.PESTANA_PRESENTACION);
		boton("nuevaPresentacion");
		esperar(() -> declaraciones().size() == 1 && declaraciones().get(0).getDeclarante().getNif().equals(""));
		declarante("00000007F", "TERCERO", "00000008P");
		nuevaDeclaracion();
		declarante("00000005M", "CUARTO");
		String segunda = retrato(form.getModeloDatos());
		boton("guardar");
		esperar(() -> raiz().getChildCount() == 2);
		assertEquals("00000005M - CUARTO", ((DefaultMutableTreeNode) raiz().getChildAt(1)).getFirstChild().toString());

		Usuario.edt(() -> {
			form.dispose();
			return null;
		});
		arrancar();
		Usuario.menu(form, "archivo:abrir");
		JDialog dialogo = Usuario.ventana(JDialog.class, JTable.class);
		clicFila(Usuario.buscar(dialogo, JTable.class, "Presentaciones"), 0);
		Usuario.pulsar(Usuario.buscar(dialogo, AbstractButton.class, "Abrir"));
		esperar(() -> form.getModeloDatos().getIdPresentacion() == 1);
		assertEquals(primera, retrato(form.getModeloDatos()));

		// Abrir desde el árbol: lo abierto no tiene cambios que guardar.
		Usuario.menu(form, "ver:presentacion");
		opcionDelArbol((DefaultMutableTreeNode) raiz().getChildAt(1), "abrirPresentacion");
		esperar(() -> form.getModeloDatos().getIdPresentacion() == 2);
		assertEquals(segunda, retrato(form.getModeloDatos()));
		Usuario.menu(form, "archivo:nuevaPresentacion:presentacionVacia");
		sinDialogo();
		esperar(() -> form.getModeloDatos().getIdPresentacion() == 0);
	}

	/** Un declarante ya guardado, en un fichero de cientos de contribuyentes, se añade al final. */
	@Test
	public void declaranteYaGuardadoEnUnFicheroGrandeSeAnadeAlFinal() throws Exception {
		sinDatos();
		String[] contribuyentes = new String[320];
		contribuyentes[0] = contribuyente(1, "00000001R", "PRIMERO");
		for (int i = 1; i < contribuyentes.length; i++) {
			contribuyentes[i] = contribuyente(i + 1, String.format("%09d", i + 1), "CONTRIBUYENTE " + (i + 1));
		}
		fichero("../Tablas Generales/Contribuyentes.txt", contribuyentes);
		arrancar();
		declarante("00000001R", "PRIMERO");
		boton("guardar");
		esperar(() -> raiz().getChildCount() == 1);
		// El presentador vacío entra como 321 y el declarante como 322, sin huecos entre líneas.
		List<String> lineas = Files.readAllLines(Paths.get("../Tablas Generales/Contribuyentes.txt"),
				StandardCharsets.ISO_8859_1);
		assertEquals(322, lineas.size());
		assertTrue(lineas.get(321).startsWith("00032200000001RPRIMERO "));
	}

	/** Rellena el declarante de la declaración en pantalla y le añade un declarado por NIF. */
	private static void declarante(String nif, String nombre, String... declarados) throws Exception {
		escribir(NIF_DECLARANTE, nif);
		escribir("declaracionPanel:datosIdentificativosPanel:nombre", nombre);
		escribir(DOMICILIO + "via", "MAYOR");
		pestana(Modelo415Form.PESTANA_DECLARADO);
		JTable tabla = (JTable) campo("declaradosPanel:listaDeclaradosPanel:tablaDeclarados");
		for (String d : declarados) {
			int fila = tabla.getRowCount();
			boton("nuevoDeclarado");
			esperar(() -> tabla.getRowCount() == fila + 1);
			Usuario.edt(() -> {
				tabla.setValueAt(d, fila, 3);
				tabla.setValueAt("DECLARADO " + d, fila, 4);
				tabla.setValueAt("1234,50", fila, 5);
				return null;
			});
		}
	}
}
