/*
 * Holds the program's shared constants in one abstract class whose members are all static and are
 * read through the class name. Most members are final: regular expressions for allowed characters,
 * error codes paired with their descriptions, field type codes and widths, file names, result
 * codes, field identifiers and classpath image paths. A smaller group is not final and starts as
 * an empty string, zero, false or null: the model descriptions, the installation directory, the
 * data file paths, the line terminator and the per-model images. Because these are static, one
 * assignment is seen by every class that reads them, and a read before any assignment sees those
 * initial values.
 */
package org.bravanor.grecaext.modelos;

/**
 * Declared abstract, so it cannot be instantiated directly.
 */
public abstract class Constantes {
	
	//Tipos de S.O.
	public static int SO_WINDOWS=1;
	public static int SO_LINUX=2;
	
	//Modo de impresión
	public static boolean MOD_IMPRESION;

	//Descripción del tipo de impuesto
	public static String TIPO_IMPUESTO="";
	
	//Descripción Número del modelo
	public static String NUM_MODELO="";

	//Descripción Nombre del modelo
	public static String NOM_MODELO="";

	//Número de versión
	public static String NUM_VERSION="";

	//Ejercicios con vigencia del modelo
	public static String EJER_INICIAL = "";
	public static String EJER_VERSION = "";

	//Mensajes de información sobre obligatoriedad de modelo
	public static String NOT_PRESENTACION = "<html>El modelo correspondiente a la autoliquidaci&oacute;n del &uacute;ltimo per&iacute;odo<p>del a\u00f1o deber&aacute; ser presentado junto con el sobre de la declaraci&oacute;n-<p>" +
	"resumen anual, acompa\u00f1ado de los 'ejemplares para el sobre anual'<p>correspondientes a todos los per&iacute;odos de liquidaci&oacute;n de dicho a\u00f1o.</html>";
	public static String NOT_IMPORTANTE = "<html>Compruebe que el c&oacute;digo de puntos aparece impreso de forma clara<p>en la parte superior derecha de la autoliquidaci&oacute;n. Este c&oacute;digo es muy<p>importante para agilizar el tratamiento de la misma.<p><p>Si necesita corregir la autoliquidaci&oacute;n una vez impresa, no lo<p>haga sobre el papel. Haga las modificaciones en el programa y vuelva a imprimirla.</html>";
	public static String NOT_NOOLVIDE = "<html>- Pegar las etiquetas identificativas en todos los ejemplares de la<p>  autoliquidaci&oacute;n.<p><p>- Firmar la autoliquidaci&oacute;n.</html>";

	//Caracteres permitidos en los campos
	public static final String CAR_NUMERICOS = "[0-9]";
	/**
	 * Each pattern is a single-character class, so it matches exactly one character; a whole field
	 * has to be checked character by character or with a quantifier added. This class allows
	 * digits, capitals A to Z, Ñ, space, comma, period and hyphen, and the hyphen is literal
	 * because it comes last in the brackets.
	 */
	public static final String CAR_ALFANUMERICOS = "[0-9A-Z\u00d1 ,.-]";
	/**
	 * Allows digits, letters of both cases, colon, slash, underscore and hyphen; the period and
	 * the backslash are not in the class.
	 */
	public static final String CAR_FICHEROS = "[0-9A-Za-z:/_-]";
	/**
	 * These two classes match the values of CAR_SI and CAR_NO, and of CAR_OFICIAL and
	 * CAR_BORRADOR.
	 */
	public static final String CAR_MARCA_SN = "[SN]";
	public static final String CAR_MARCA_OB = "[OB]";
	/**
	 * Ten letters, so a digit from 0 to 9 used as an index picks one letter; for example, 3 gives
	 * D.
	 */
	public static final String CAR_CIF_ALFABETICO = "ABCDEFGHIJ";
	/**
	 * Twenty-three letters, so a lookup by position needs an index from 0 to 22; position 0 is T.
	 */
	public static final String CAR_DNI="TRWAGMYFPDXBNJZSQVHLCKE";
	/**
	 * The first NIF character may be a digit or X.
	 */
	public static final String CAR_NIF_INICIAL = "[0-9X]";
	/**
	 * Same as CAR_ALFANUMERICOS but without space, comma, period or hyphen.
	 */
	public static final String CAR_ALFANUMERICOS_GENERAL = "[0-9A-Z\u00d1]";
	/**
	 * Eight characters long, the same as L_FECHA.
	 */
	public static final String CAR_FORMATO_FECHA = "yyyymmdd";

	//Caracteres especiales
	public static final String CAR_SI = "S";
	public static final String CAR_NO = "N";
	/**
	 * Both deletion marks are one character, matching L_MARCA.
	 */
	public static final String CAR_BORRADO = "*";
	public static final String CAR_NO_BORRADO = " ";
	public static final String CAR_SEPARADOR = "/";
	
	public static final String CAR_COMPLEMENTARIA="C";
	/**
	 * Has the same value as CAR_SI, so a bare comparison against "S" cannot tell which of the two
	 * meanings a field has.
	 */
	public static final String CAR_SUSTITUTIVA="S";
	/**
	 * Kept as a one-digit string rather than an int, so it compares directly with text taken from
	 * a field.
	 */
	public static final String CAR_JUSTIFICANTE="6";
	public static final String CAR_REPRESENTANTE="R";
	
	public static final String CAR_EUROS = "E";
	public static final String CAR_PESETAS = "P";
	
	public static final String CAR_OFICIAL = "O";
	public static final String CAR_BORRADOR = "B";
	
	/**
	 * Not final and empty, and L_FIN_LINEA also starts at 0; until both are assigned, an empty
	 * terminator and a zero length are seen together.
	 */
	public static String CAR_FIN_LINEA = "";
	
	/**
	 * The extensions include the leading period, so they can be appended directly to a base name.
	 */
	public static final String CAR_EXTENSION_ENTRADA = ".dat";
	public static final String CAR_EXTENSION_OTROS = ".txt";

	//Máximo y mínimo importes en euros
	public static final double MAX_IMPORTE = 999999999999.99;
	public static final double MIN_IMPORTE = -999999999999.99;
	
	//Factor de conversión euro-peseta
	public static final double EUR_PTA = 166.386;
	
	//Validaciones de campos
	
	//Tipos de errores
	public static final int T_ERR_LEVE=0;
	public static final int T_ERR_GRAVE=1;

	//Códigos de error
	public static final String C_ERR_OBLIGATORIO="00";
	public static final String C_ERR_FORMATO_INCORRECTO="01";
	public static final String C_ERR_LONGITUD_INCORRECTA="02";
	public static final String C_ERR_ERRONEO="03";
	public static final String C_ERR_FUERA_RANGO="04";
	public static final String C_ERR_CARACTERES_NO_PERMITIDOS="05";
	public static final String C_ERR_NEGATIVO="06";
	public static final String C_ERR_INCOHERENTE="07";
	public static final String C_ERR_NO_PERMITIDO="08";

	public static final String C_ERR_INEXISTENTE="09";
	public static final String C_ERR_VACIO="10";
	public static final String C_ERR_ESTRUCTURA_ERRONEA="11";
	public static final String C_ERR_ACCESO_FICHERO="12";
	public static final String C_ERR_NOMBRE_DUPLICADO="13";
	public static final String C_ERR_NUMERO_INCORRECTO="14";
	public static final String C_ERR_IMPRESION="15";

	//Descripciones del error
	public static final String D_ERR_OBLIGATORIO=" - obligatorio";
	public static final String D_ERR_FORMATO_INCORRECTO=" - formato incorrecto";
	public static final String D_ERR_LONGITUD_INCORRECTA=" - longitud incorreta";
	public static final String D_ERR_ERRONEO=" - err\u00f3neo";
	public static final String D_ERR_FUERA_RANGO=" - fuera de rango";
	public static final String D_ERR_CARACTERES_NO_PERMITIDOS=" - contiene caracteres no admitidos";
	public static final String D_ERR_NEGATIVO=" - no admite valores negativos";
	public static final String D_ERR_INCOHERENTE=" - incoherente con otro campo";
	public static final String D_ERR_NO_PERMITIDO=" - no permitido";
	public static final String D_ERR_INEXISTENTE=" - inexistente";
	public static final String D_ERR_VACIO=" - fichero vac\u00edo";
	public static final String D_ERR_ESTRUCTURA_ERRONEA=" - estructura de registro incorrecta";
	public static final String D_ERR_ACCESO_FICHERO=" - error accediendo al fichero";
	public static final String D_ERR_NOMBRE_DUPLICADO=" - nombre de fichero duplicado";
	public static final String D_ERR_NUMERO_INCORRECTO=" - n\u00famero de par\u00e1metros incorrecto";
	public static final String D_ERR_IMPRESION=" - error generando el documento en pdf";
	
	//Tipos de campo
	public static final int F_ENTERO=0;
	public static final int F_REAL=1;
	public static final int F_ENTERO_SIN_SIGNO=2;
	public static final int F_REAL_SIN_SIGNO=3;
	public static final int F_ENTERO_POSITIVO=4;
	public static final int F_REAL_POSITIVO=5;
	public static final int F_ALFANUMERICO=6;
	public static final int F_FECHA=7;

	//Longitud de los campos
	public static final int L_IDFICHERO=6;
	public static final int L_MODELO=3;
	public static final int L_EJERCICIO=4;
	public static final int L_ADMINISTRACION=5;
	public static final int L_MARCA=1;
	public static final int L_JUSTIFICANTE=13;
	public static final int L_NIF=9;
	public static final int L_NOMBRE=75;
	public static final int L_TIPO_VIA=2;
	public static final int L_TIPO_VIA_DESCRIPCION=30;
	public static final int L_NOMBRE_VIA=50;
	public static final int L_NUMERO=5;
	public static final int L_ESCALERA=2;
	public static final int L_PISO=2;
	public static final int L_PUERTA=4;
	public static final int L_TELEFONO=15;
	public static final int L_PROVINCIA=2;
	public static final int L_PROVINCIA_DESCRIPCION=40;
	public static final int L_MUNICIPIO=5;
	public static final int L_MUNICIPIO_DESCRIPCION=50;
	public static final int L_CODIGO_POSTAL=5;
	public static final int L_FAX=15;
	public static final int L_CARGO=30;
	public static final int L_IMPORTE=15;
	public static final int L_FECHA=8;
	public static final int L_PORCENTAJE=5;
	public static final int L_EPIGRAFE=5;
	public static final int L_ACTIVIDAD=40;
	public static final int L_PAR_FICHERO=100;
	/**
	 * The only length that is not final; it starts at 0 and is paired with CAR_FIN_LINEA.
	 */
	public static int L_FIN_LINEA=0;
	public static final int L_NUM_VERSION=8;

	public static final int L_REG_CONTRIBUYENTE = 311;

	//Códigos especiales
	public static final String COD_LINEA = "LLLLLL";
	public static final String COD_SUBPAG = "PPP";
	public static final String COD_NOLINEA = "000000";
	public static final String COD_NOSUBPAG = "000";
	public static final String COD_NOSUBCAM = "00";

	// Directorio de instalación
	public static String DIR_INSTALACION;

	// Nombres de los ficheros de datos
	public static final String NOM_FICH_CONTRIBUYENTES = "Contribuyentes.txt";
	public static final String NOM_FICH_ADMINISTRACIONES = "Administraciones.txt";
	public static final String NOM_FICH_TIPOSVIA = "Siglas.txt";
	public static final String NOM_FICH_PROVINCIAS = "Provincias.txt";
	public static final String NOM_FICH_MUNICIPIOS = "Municipios.txt";
	public static final String NOM_FICH_MUNICIPIOS_ADMINISTRACIONES = "Municipios-Administraciones.txt";

	// Ficheros de datos
	public static String FICH_CONTRIBUYENTES;
	public static String FICH_ADMINISTRACIONES;
	public static String FICH_TIPOSVIA;
	public static String FICH_PROVINCIAS;
	public static String FICH_MUNICIPIOS;
	public static String FICH_MUNICIPIOS_ADMINISTRACIONES;

	// Modos de apertura de fichero
	public static final String M_LECTURA = "r";
	public static final String M_ESCRITURA = "w";
	public static final String M_LECTURA_ESCRITURA = "rw";

	// Resultados de la ejecución
	public static final int R_OK = 0;
	public static final int R_ERROR = -1;
	public static final int R_DUPLICADO = -2;
	public static final int R_INEXISTENTE = -3;
	public static final int R_ERROR_LECTURA_ESCRITURA = -4;
	public static final int R_ERROR_APERTURA_CIERRE = -5;

	//Identificadores de los aptdos., subapartados y campos del modelo
	public static final String PAG_GENERAL = "90";
	public static final String APTDO_PARAMETROS = "00";
	public static final String APTDO_FICHEROS = "01";
	public static final String APTDO_IMPRESION = "02";
	
	/**
	 * Each identifier is 17 characters long and begins with 90, the value of PAG_GENERAL. The six
	 * parameter identifiers differ only in the digit before the last eight zeros, which runs from
	 * 1 to 6.
	 */
	public static final String CAM_PAR_LISTA="90000000100000000";
	public static final String CAM_PAR_FENTRADA_PRINCIPAL="90000000200000000";
	public static final String CAM_PAR_FENTRADA_ADICIONAL="90000000300000000";
	public static final String CAM_PAR_FCONTROL="90000000400000000";
	public static final String CAM_PAR_FERRORES="90000000500000000";
	public static final String CAM_PAR_FIMPRESO="90000000600000000";

	/**
	 * Characters six and seven hold 01 here and 02 in CAM_IMP_IMPRESION, matching APTDO_FICHEROS
	 * and APTDO_IMPRESION; in the parameter identifiers they hold 00, matching APTDO_PARAMETROS.
	 */
	public static final String CAM_FICH_FDATOS="90000010100000000";

	public static final String CAM_IMP_IMPRESION="90000020100000000";

	//Ficheros de control, iconos y textos de botones
	public static final String FICH_CONTROL = "FLAG";
	public static final String FICH_ERRORES = "ERRORES";
	/**
	 * The paths begin with "/", so Class.getResource looks them up from the classpath root rather
	 * than relative to the class's package.
	 */
	public static final String ICO_ERROR = "/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif";
	public static final String ICO_AVISO = "/org/bravanor/grecaext/modelos/view/imgs/ErrorAviso2.gif";
	public static final String ICO_ERROR_LISTA = "/org/bravanor/grecaext/modelos/view/imgs/error.gif";
	public static final String ICO_AVISO_LISTA = "/org/bravanor/grecaext/modelos/view/imgs/errorAviso.gif";
	public static final String BOT_ACEPTAR = "Aceptar";
	public static final String BOT_CONTINUAR = "Continuar";
	public static final String BOT_CANCELAR = "Cancelar";
	public static final String BOT_ABRIR = "Abrir";
	public static final String BOT_ELIMINAR = "Eliminar";
	public static final String BOT_GENERAR = "Generar";	
	public static final String BOT_IMPORTAR = "Importar";
	public static final String BOT_SELECCIONAR = "Seleccionar";
	public static final String BOT_SI = "S\u00ed";
	public static final String BOT_NO = "No";

	// Imágenes comunes a todos los diseños
	public static final String IMG_RUTA = "/org/bravanor/grecaext/modelos/view/imgs/";
	public static final String IMG_ABRIR = "/org/bravanor/grecaext/modelos/view/imgs/abrir.gif";
	public static final String IMG_GUARDAR = "/org/bravanor/grecaext/modelos/view/imgs/guardar.gif";
	public static final String IMG_ELIMINAR = "/org/bravanor/grecaext/modelos/view/imgs/eliminar.gif";
	public static final String IMG_IMPRIMIR = "/org/bravanor/grecaext/modelos/view/imgs/imprimir.gif";
	public static final String IMG_SALIR = "/org/bravanor/grecaext/modelos/view/imgs/salir.gif";
	public static final String IMG_DECLARACION_COPIA = "/org/bravanor/grecaext/modelos/view/imgs/declaracionCopia.gif";
	public static final String IMG_DECLARACION_VACIA = "/org/bravanor/grecaext/modelos/view/imgs/declaracionVacia.gif";
	public static final String IMG_PRESENTACION_COPIA = "/org/bravanor/grecaext/modelos/view/imgs/presentacionCopia.gif";
	public static final String IMG_PRESENTACION_VACIA = "/org/bravanor/grecaext/modelos/view/imgs/presentacionVacia.gif";
	public static final String IMG_CORTAR = "/org/bravanor/grecaext/modelos/view/imgs/cortar.gif";
	public static final String IMG_COPIAR = "/org/bravanor/grecaext/modelos/view/imgs/copiar.gif";
	public static final String IMG_PEGAR = "/org/bravanor/grecaext/modelos/view/imgs/pegar.gif";
	public static final String IMG_REVISAR = "/org/bravanor/grecaext/modelos/view/imgs/revisar.gif";	
	public static final String IMG_IMPORTAR = "/org/bravanor/grecaext/modelos/view/imgs/importar.gif";	
	public static final String IMG_GENERAR = "/org/bravanor/grecaext/modelos/view/imgs/generar.gif";	
	public static final String IMG_MAIL = "/org/bravanor/grecaext/modelos/view/imgs/mail.gif";
	public static final String IMG_AYUDA = "/org/bravanor/grecaext/modelos/view/imgs/ayuda.gif";
	public static final String IMG_ACERCA_DE = "/org/bravanor/grecaext/modelos/view/imgs/acercaDe.gif";

	public static final String IMG_NUEVO_PRESENTADOR = "/org/bravanor/grecaext/modelos/view/imgs/nuevoPresentador.gif";
	public static final String IMG_SELECCIONAR_PRESENTADOR = "/org/bravanor/grecaext/modelos/view/imgs/seleccionarPresentador.gif";
	public static final String IMG_ELIMINAR_PRESENTADOR = "/org/bravanor/grecaext/modelos/view/imgs/eliminarPresentador.gif";

	public static final String IMG_NUEVO_DECLARANTE = "/org/bravanor/grecaext/modelos/view/imgs/nuevoDeclarante.gif";
	public static final String IMG_SELECCIONAR_DECLARANTE = "/org/bravanor/grecaext/modelos/view/imgs/seleccionarDeclarante.gif";
	public static final String IMG_ELIMINAR_DECLARANTE = "/org/bravanor/grecaext/modelos/view/imgs/eliminarDeclarante.gif";

	public static final String IMG_NUEVO_DECLARADO = "/org/bravanor/grecaext/modelos/view/imgs/nuevoDeclarado.gif";
	public static final String IMG_ELIMINAR_DECLARADO = "/org/bravanor/grecaext/modelos/view/imgs/eliminarDeclarado.gif";
	public static final String IMG_SELECCIONAR_DECLARADO = "/org/bravanor/grecaext/modelos/view/imgs/seleccionarDeclarado.gif";

	public static final String IMG_BTNERROR = "/org/bravanor/grecaext/modelos/view/imgs/btnerror.gif";
	
	public static final String IMG_VER_PRESENTACIONES = "/org/bravanor/grecaext/modelos/view/imgs/verPresentaciones.gif";
	public static final String IMG_PRESENTADOR = "/org/bravanor/grecaext/modelos/view/imgs/Presentador.gif";
	public static final String IMG_DECLARANTE = "/org/bravanor/grecaext/modelos/view/imgs/Declarante.gif";
	public static final String IMG_DECLARADOS = "/org/bravanor/grecaext/modelos/view/imgs/Declarados.gif";

	public static final String IMG_LOGO_ADMINISTRACION = "/org/bravanor/grecaext/modelos/view/imgs/admon_tributaria.gif";

	// Imágenes particulares a cada diseño
	public static String IMG_RUTAMODELO="";
	public static String IMG_ESCUDO="";
	public static String IMG_PRESENTACION="";

	//==========================================
	// Provincias
	//==========================================
	public static final String PROV_LASPALMAS="35";
	public static final String PROV_SANTACRUZ="38";
}
