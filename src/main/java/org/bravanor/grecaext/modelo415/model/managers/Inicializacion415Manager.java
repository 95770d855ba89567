package org.bravanor.grecaext.modelo415.model.managers;

import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Constantes415;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Fills the shared static fields of Constantes and Constantes415 for one of two runtime modes, and
 * loads the general tables, reporting an error if any of them fails to load.
 */
public class Inicializacion415Manager {

	/**
	 * Carga las constantes necesarias para la implementación en la aplicación de cálculo del
	 * módulo de impresión de la declaración
	 */

	public void inicializarConstantesModuloImpresion() {
		// Run this method or inicializarConstantesProgramaAyuda before anything reads Constantes.
		// The later FICH_ values are built from fields assigned earlier, so this order must hold.
		Constantes.MOD_IMPRESION= true;
		Constantes.TIPO_IMPUESTO= "I.G.I.C.";
		Constantes.NUM_MODELO= "415";
		Constantes.NOM_MODELO= "Declaraci\u00f3n anual de operaciones econ\u00f3micas con terceras personas";
		Constantes.NUM_VERSION= "2.1.2";
		Constantes.EJER_INICIAL= "1993";
		Constantes.EJER_VERSION= "2007";
		Constantes.DIR_INSTALACION= "./";
		// Built from DIR_INSTALACION and EJER_VERSION, so both must already be set. Here it gives
		// "./2007/Administraciones.txt".
		Constantes.FICH_ADMINISTRACIONES= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Administraciones.txt";
		Constantes.FICH_TIPOSVIA= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Siglas.txt";
		Constantes.FICH_PROVINCIAS= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Provincias.txt";
		Constantes.FICH_MUNICIPIOS= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Municipios.txt";
		Constantes.FICH_MUNICIPIOS_ADMINISTRACIONES= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Municipios-Administraciones.txt";
		// Uses the platform separator. L_FIN_LINEA is therefore 2 for "\r\n" and 1 for "\n".
		Constantes.CAR_FIN_LINEA= System.getProperty("line.separator");
		Constantes.L_FIN_LINEA= Constantes.CAR_FIN_LINEA.length();
		Constantes.IMG_RUTAMODELO= "/org/bravanor/grecaext/modelo415/view/imgs/";
		Constantes.IMG_ESCUDO= Constantes.IMG_RUTAMODELO + "escudo415.gif";
		Constantes.IMG_PRESENTACION= Constantes.IMG_RUTAMODELO	+ "presentacion415.jpg";	
	}


	/**
	 * Carga las constantes necesarias para la implementación en la aplicación del programa de
	 * ayuda a la declaración
	 */

		public void inicializarConstantesProgramaAyuda() {
		// Unlike the print module, this mode sets the HTML notice texts, FICH_CONTRIBUYENTES and
		// the Constantes415 data files.
		Constantes.MOD_IMPRESION= false;
		Constantes.TIPO_IMPUESTO= "I.G.I.C.";
		Constantes.NUM_MODELO= "415";
		Constantes.NOM_MODELO= "Declaraci\u00f3n anual de operaciones econ\u00f3micas con terceras personas";
		Constantes.NUM_VERSION= "2.1.2";
		Constantes.EJER_INICIAL= "1993";
		Constantes.EJER_VERSION= "2007";
		// HTML text with entities and <p> breaks. It must keep its <html> wrapper to be read as
		// HTML.
		Constantes.NOT_PRESENTACION= "<html>Los ficheros y/o impresos obtenidos podr&aacute;n ser entregados en su Administraci&oacute;n<p>Tributaria Insular durante el mes de Marzo de cada a\u00f1o. Si utiliza alg&uacute;n tipo de <p>soporte para la presentaci&oacute;n de ficheros oficiales, etiqu&eacute;telo seg&uacute;n la norma <p>contenida en el apartado 'Presentaci&oacute;n de soportes' contenido en 'Temas de ayuda'.</html>";
		Constantes.NOT_IMPORTANTE= "<html>Compruebe que el c&oacute;digo de puntos aparece impreso de forma clara en la parte<p>superior derecha de la declaraci&oacute;n. Este c&oacute;digo es muy importante para agilizar<p>el tratamiento de la misma.<p><p>Si necesita corregir la declaraci&oacute;n una vez impresa, no lo haga sobre el papel.<p>Haga las modificaciones en el programa y vuelva a imprimirla.</html>";
		Constantes.NOT_NOOLVIDE= "<html>- Pegar las etiquetas identificativas en todos los ejemplares de la declaraci&oacute;n.<p><p>- Firmar la declaraci&oacute;n.</html>";
		// General tables are read from here, for example "../Tablas Generales/2007/Siglas.txt".
		Constantes.DIR_INSTALACION= "../Tablas Generales/";
		Constantes.FICH_CONTRIBUYENTES= Constantes.DIR_INSTALACION + "Contribuyentes.txt";
		Constantes.FICH_ADMINISTRACIONES= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Administraciones.txt";
		Constantes.FICH_TIPOSVIA= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Siglas.txt";
		Constantes.FICH_PROVINCIAS= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Provincias.txt";
		Constantes.FICH_MUNICIPIOS= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Municipios.txt";
		Constantes.FICH_MUNICIPIOS_ADMINISTRACIONES= Constantes.DIR_INSTALACION + Constantes.EJER_VERSION + "/" + "Municipios-Administraciones.txt";
		// Los ficheros de datos propios del modelo están en otro directorio
		Constantes.DIR_INSTALACION= "./Datos/";
		// DIR_INSTALACION has just been reassigned, so the general table paths above must stay
		// before that reassignment. After this method it holds "./Datos/", giving for example
		// "./Datos/" + NOM_FICH_PRESENTACIONES.
		Constantes415.FICH_PRESENTACIONES= Constantes.DIR_INSTALACION + Constantes415.NOM_FICH_PRESENTACIONES;
		Constantes415.FICH_DECLARACIONES= Constantes.DIR_INSTALACION + Constantes415.NOM_FICH_DECLARACIONES;
		Constantes415.FICH_DECLARADOS= Constantes.DIR_INSTALACION + Constantes415.NOM_FICH_DECLARADOS;
		Constantes.CAR_FIN_LINEA= System.getProperty("line.separator");
		Constantes.L_FIN_LINEA= Constantes.CAR_FIN_LINEA.length();
		Constantes.IMG_RUTAMODELO= "/org/bravanor/grecaext/modelo415/view/imgs/";
		Constantes.IMG_ESCUDO= Constantes.IMG_RUTAMODELO + "escudo415.gif";
		Constantes.IMG_PRESENTACION= Constantes.IMG_RUTAMODELO	+ "presentacion415.jpg";	
	}

	
	/**
	 * Carga en las listas (List y HashMap) las tablas necesarias para:
	 * <li> Administración tributaria gestora del impuesto
	 * <li> Siglas aplicables en los tipos de vías
	 * <li> Provincias
	 * <li> Municipios
	 * <li> Municipios-Administración (componentes de todas las administraciones)
	 * Si la carga falla, guarda en la lista de <code>Err</code> y en el HashMap de
	 * errores un error indicando el fichero de la primera tabla vacía.
	 * Finalmente devuelve un <code>int</code> indicando resultado de la carga.
	 * 
	 * @param persistencia				PersistenciaManager para poder utilizar las tablas generales y cargarlas
	 * @param validacion				ValidacionManager para guardar los errores
	 * @param administraciones			<code>List&lt;Tabla&gt;</code> para devolver listado de las administraciones cargadas
	 * @param administracionesHashMap	HashMap&lt;String, String&gt; para devolver listado de las administraciones cargadas
	 * @param tiposVia					<code>List&lt;Tabla&gt;</code> para devolver listado de los tipos de vía cargados
	 * @param tiposViaHashMap			HashMap&lt;String, String&gt; para devolver listado de los tipos de vía cargados
	 * @param provincias				<code>List&lt;Tabla&gt;</code> para devolver listado de las provincias cargadas
	 * @param provinciasHashMap			HashMap&lt;String, String&gt; para devolver listado de las provincias cargadas
	 * @param municipios				<code>List&lt;Tabla&gt;</code> para devolver listado de los municipios
	 * @param municipiosHashMap			HashMap&lt;String, String&gt; para devolver listado de los municipios
	 * @param municipiosAdministraciones <code>List&lt;Tabla&gt;</code> para devolver listado de la composición de las
	 * 									administraciones cargadas (para saber los municipios que cada una tiene)
	 * @param municipiosAdministracionesHashMap
	 * 									HashMap&lt;String, String&gt; para devolver listado de la composición de las
	 * 									administraciones cargadas (para saber los municipios que cada una tiene)
	 * @param errores					<code>List&lt;Err&gt;</code> con errores encontrados en la carga
	 * @param erroresHashMap			HashMap&lt;String, Err&gt; con errores encontrados en la carga
	 * @return							<code>int</code> Código de retorno con el resultado proceso
	 */
	
	public int cargarTablas(	PersistenciaManager persistencia, ValidacionManager validacion,
								List<Tabla> administraciones, HashMap<String, String> administracionesHashMap,
								List<Tabla> tiposVia, HashMap<String, String> tiposViaHashMap,
								List<Tabla> provincias, HashMap<String, String> provinciasHashMap,
								List<Tabla> municipios, HashMap<String, String> municipiosHashMap,
								List<Tabla> municipiosAdministraciones, HashMap<String, String> municipiosAdministracionesHashMap,
								List<Err> errores, HashMap<String, Err> erroresHashMap) {
		// Zero means every table loaded. Any other value comes unchanged from
		// persistencia.cargarTablas.
		int codRetorno= 0;
		String tabla= "";
		
		if ( (codRetorno= persistencia.cargarTablas(administraciones, administracionesHashMap,
													tiposVia, tiposViaHashMap,
													provincias, provinciasHashMap,
													municipios, municipiosHashMap,
													municipiosAdministraciones, municipiosAdministracionesHashMap))
				 != 0) {
			// Checks the lists in a fixed order and names only the first empty one. If none is
			// empty, tabla stays "" and the error carries no file name. The file paths come from
			// Constantes, so an initialisation method must have run first.
			if (administraciones.size() == 0)
				tabla= " (" + Constantes.FICH_ADMINISTRACIONES + ")";
			else if (tiposVia.size() == 0)
				tabla= " (" + Constantes.FICH_TIPOSVIA + ")";
			else if (provincias.size() == 0)
				tabla= " (" + Constantes.FICH_PROVINCIAS + ")";
			else if (municipios.size() == 0)
				tabla= " (" + Constantes.FICH_MUNICIPIOS + ")";
			else if (municipiosAdministraciones.size() == 0)
				tabla= " (" + Constantes.FICH_MUNICIPIOS_ADMINISTRACIONES + ")";
			
			// Exactly one error is recorded per failed load, in both errores and erroresHashMap.
			validacion.guardarError("90000010100000000", 1, "09", tabla, errores, erroresHashMap);
		}
		
		return codRetorno;
	}
	
}
