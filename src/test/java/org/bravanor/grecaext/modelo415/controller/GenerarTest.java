/*
 * Builds a collective presentation through the user interface, generates the official output into
 * a temporary folder and checks it end to end. The justificante given to the first declaration
 * must be 13 characters long and must appear both in the saved data file and in TER2007, and the
 * PDF must not be empty. Reading TER2007 back with the 2006 importer must give, without errors,
 * the same declarants and declared parties that the window holds.
 */
package org.bravanor.grecaext.modelo415.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.managers.Comunicacion415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Validacion415Manager;
import org.bravanor.grecaext.modelo415.view.forms.GenerarPresentacion415Form;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.bravanor.grecaext.modelo415.view.forms.models.Estadistica415Model;
import org.bravanor.grecaext.modelo415.view.panels.SeleccionarImpresoPanel;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelos.view.forms.AtencionForm;
import org.junit.Test;

/**
 * Herramientas > Generar presentación oficial: guarda la presentación, escribe el fichero TER2007 y
 * los impresos oficiales en PDF.
 */
public class GenerarTest {

	/**
	 * Presentación colectiva sin errores: dos declaraciones importadas y los datos del presentador
	 * escritos en la ventana.
	 */
	static void presentacionColectiva(Modelo415Form form, String dte1, String dte2, String ddo) throws Exception {
		// Two format-6 declarations with different declarants share one declared party; they are
		// imported as one file, which must raise no errors.
		List<String> lineas = new ArrayList<String>(ImportarTest.fichero(6, dte1, ddo));
		lineas.addAll(ImportarTest.fichero(6, dte2, ddo));
		assertEquals(new ArrayList<String>(), ImportarTest.importar(form, "Modelo 415 B.O.C. 2006", lineas));
		// Waits until the second declarant is shown before filling in the presenter, so both
		// declarations are present.
		ImportarTest.declaracion(form, dte2);
		Usuario.rellenar(form, "presentacionPanel:datosIdentificativosPanel", "nif=" + ImportarTest.nif(41500000),
				"nombre=PRESENTADOR", "tipoVia=CALLE", "via=MAYOR", "provincia=SANTA CRUZ DE TENERIFE",
				"municipio=SANTA CRUZ DE TENERIFE", "codigoPostal=38001");
		Usuario.rellenar(form, "presentacionPanel:administracionPanel", "administracion=TENERIFE");
	}

	@Test
	public void generaTer2007YElPdfOficial() throws Exception {
		Modelo415Form form = Usuario.arrancar();
		presentacionColectiva(form, ImportarTest.nif(41500001), ImportarTest.nif(41500002), ImportarTest.nif(41500003));
		File carpeta = Files.createTempDirectory("generar").toFile();
		File ter = new File(carpeta, "TER2007");

		Usuario.menu(form, "herramientas:generar");
		// The first answer accepts a prompt whose text mentions saving.
		assertTrue(Usuario.contestar("Si").contains("guardar"));
		// El ejercicio 2007 no es el ejercicio en curso: es un aviso, que no se corrige.
		assertTrue(Usuario.contestar("No").contains("avisos"));
		GenerarPresentacion415Form dialogo = Usuario.ventana(GenerarPresentacion415Form.class, null);
		Usuario.elegirFichero(Usuario.buscar(dialogo, AbstractButton.class, "Examinar"), ter);
		// The PDF path is given as the base name oficial; the check below expects the file
		// oficial.pdf.
		Usuario.elegirFichero(Usuario.buscar(Usuario.buscar(dialogo, SeleccionarImpresoPanel.class, null),
				AbstractButton.class, "Examinar"), new File(carpeta, "oficial"));
		Usuario.pulsar(Usuario.buscar(dialogo, AbstractButton.class, "BotonPrincipal"));
		Usuario.pulsar(Usuario.buscar(Usuario.ventana(AtencionForm.class, null), AbstractButton.class, "Aceptar"));
		// Con los impresos escritos, la presentación se guarda con los justificantes asignados.
		Declaracion415 primera = Usuario.edt(() -> form.getModeloDatos().getDeclaraciones415().get(0));
		File declaraciones = new File("Datos/Declaraciones.txt");
		// The test waits until the justificante has 13 characters and also appears in
		// Datos/Declaraciones.txt.
		assertTrue(Usuario.esperar(() -> primera.getJustificante().length() == 13
				&& Usuario.leer(declaraciones).contains(primera.getJustificante())));
		assertTrue(Usuario.leer(ter).contains(primera.getJustificante()));
		assertTrue("sin impresos oficiales", new File(carpeta, "oficial.pdf").length() > 0);

		// El fichero oficial se lee con el formato de importación de 2006 y da la presentación.
		Presentacion415 leida = new Presentacion415();
		List<Err> errores = new ArrayList<Err>();
		// A return of 0 together with an empty error list means the generated file passes the
		// import validation.
		assertEquals(0, new Comunicacion415Manager().cargarFichero415BOC2006(ter.getPath(), true, leida,
				new Validacion415Manager(), null, errores, new HashMap<String, Err>(), new Estadistica415Model()));
		assertEquals(new ArrayList<Err>(), errores);
		// Compares only the fields that texto collects, not the whole model.
		assertEquals(texto(form.getModeloDatos()), texto(leida));
	}

	/** Declarantes y declarados de la presentación, con lo que guarda el fichero oficial. */
	private static String texto(Presentacion415 presentacion) {
		// Writes one line per declarant with NIF and name, followed by one line per declared party
		// with key, NIF, name, representative and amount. Lines follow list order, so the
		// declarations must come back in the same order.
		StringBuilder texto = new StringBuilder();
		for (Declaracion415 d : presentacion.getDeclaraciones415()) {
			texto.append(d.getDeclarante().getNif()).append(' ').append(d.getDeclarante().getNombre()).append('\n');
			for (Declarado415 ddo : d.getDeclarados()) {
				texto.append(ddo.getClave()).append(' ').append(ddo.getNif()).append(' ').append(ddo.getNombre())
						.append(' ').append(ddo.getRepresentante()).append(' ').append(ddo.getImpOperaciones()).append('\n');
			}
		}
		return texto.toString();
	}
}
