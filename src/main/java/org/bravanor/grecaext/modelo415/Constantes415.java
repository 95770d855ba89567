/*
 * Holds the fixed values for form 415 declarations and for converting files of forms 180, 190, 347
 * and 415. It defines the seven operation keys with their legal texts and minimum amounts, and
 * single-character patterns for the file marks. It also defines the page, section and field codes
 * that compose each 17-character field key, and the record types and lengths for each file layout.
 * It lists the numbered import formats with their labels, and the names of the three data files.
 * The class only stores values; other code reads them directly, and the last six file-name fields
 * are static and not final.
 */
package org.bravanor.grecaext.modelo415;

public final class Constantes415 extends Constantes {
	
	/**
	 * Upper bound on declared parties, kept as a plain count; nothing here enforces it.
	 */
	public static final int MAX_DECLARADOS = 25;
	/**
	 * Threshold quoted in the texts for keys A, B, D and E (3.005,06 euros); key C uses the lower
	 * value below, and keys F and G state no amount.
	 */
	public static final double MIN_IMPORTE_DECLARADO = 3005.06;
	/**
	 * Threshold for key C only, matching the 300,51 quoted in CLAVE_TXT_C.
	 */
	public static final double MIN_IMPORTE_DECLARADO_C = 300.51;
	/**
	 * Single-letter keys A to G; each has a CLAVE_TXT_ description with the same suffix, and all
	 * seven letters appear in CAR_CLAVES.
	 */
	public static final String CLAVE_A = "A";
	public static final String CLAVE_B = "B";
	public static final String CLAVE_C = "C";
	public static final String CLAVE_D = "D";
	public static final String CLAVE_E = "E";
	public static final String CLAVE_F = "F";
	public static final String CLAVE_G = "G";
	public static final String CLAVE_TXT_A = "Compras: adquisiciones de bienes y servicios superiores a 3.005,06 euros";
	public static final String CLAVE_TXT_B = "Ventas: entregas de bienes y prestaciones de servicios superiores a 3.005,06 euros";
	public static final String CLAVE_TXT_C = "Pagos por mediación superiores a 300,51";
	public static final String CLAVE_TXT_D = "Compras: adquisiciones efectuadas al margen de cualquier actividad empresarial o profesional por Entidades Públicas, superiores a 3.005,06 euros";
	public static final String CLAVE_TXT_E = "Subvenciones, auxilios y ayudas satisfechos por las Administraciones Públicas, superiores a 3.005,06 euros";
	public static final String CLAVE_TXT_F = "Ventas agencias de viajes: servicios de mediación documentados mediante facturas emitidas por agencias de viajes, al amparo de lo previsto en la disposición adicional cuarta del Reglamento por el que se regulan la obligaciones de facturación aprobado por el artículo primero del Real Decreto 1496/2003";
	public static final String CLAVE_TXT_G = "Compras agencias de viajes: prestaciones de servicios de transportes de viajeros y de sus equipajes por vía aérea a que se refiere la disposición adicional cuarta del Reglamento por el que se regulan las obligaciones de facturación";
	/**
	 * Patterns in regular-expression character-class form, each matching one character: any of the
	 * seven key letters, C or S, a space or R, and E or P. The space in CAR_MARCA_REP is
	 * significant, since a blank counts as a valid mark.
	 */
	public static final String CAR_CLAVES="[ABCDEFG]";
	public static final String CAR_MARCA_CS="[CS]";		//Sustitutiva, Complementaria
	public static final String CAR_MARCA_REP="[ R]";	//Representante,espacio
	public static final String CAR_MONEDA="[EP]";
	/**
	 * Paired three-character currency codes per form, euro then peseta, in line with
	 * L_MONEDA_180_347 = 3; form 415 instead uses one letter (L_MONEDA_415 = 1) checked against
	 * CAR_MONEDA.
	 */
	public static final String CAR_EUROS_180="167";
	public static final String CAR_PESETAS_180="180";
	public static final String CAR_EUROS_347="348";
	public static final String CAR_PESETAS_347="347";
	public static final String CAR_DECLARADO_347="D";
	public static final String CAR_SEPARADOR_ADICIONALES = "/";
	public static final String CAR_COLECTIVA = "C";
	public static final String CAR_INDIVIDUAL = "I";
	public static final String CAR_LISTADO_DECLARADOS = "D";
	
	/**
	 * Page codes, which form the first two characters of every CAM_ key: "01" for CAM_PRE_, "02"
	 * for CAM_DTE_ and "03" for CAM_DDO_ keys.
	 */
	public static final String PAG_PRESENTACION = "01";
	public static final String PAG_DECLARACION = "02";
	public static final String PAG_DECLARADOS = "03";
	/**
	 * Section codes fill characters 6-7 of a CAM_ key. Some values repeat (DATOS_IDENTIFICATIVOS
	 * and DECLARADOS are both "02"; PRESENTACION_COLECTIVA and RESUMEN_DECLARADOS are both "03"),
	 * so a section is only identified together with its page.
	 */
	public static final String APTDO_GENERAL = "00";
	public static final String APTDO_EJERCICIO = "01";
	public static final String APTDO_DATOS_IDENTIFICATIVOS = "02";
	public static final String APTDO_DECLARADOS = "02";
	public static final String APTDO_PRESENTACION_COLECTIVA = "03";
	public static final String APTDO_RESUMEN_DECLARADOS = "03";
	public static final String APTDO_REPRESENTANTE = "04";
	public static final String APTDO_DATOS_PRESENTACION = "05";
	/**
	 * Each key is page (2) + three characters + section (2) + field (2) + six characters + column
	 * (2). For example, CAM_PRE_NIF "01000020100000000" splits into 01 / 000 / 02 / 01 / 000000 /
	 * 00, which is field 01 of section 02 on page 01.
	 */
	public static final String CAM_PRE_MODELO = 					"01000000100000000";
	public static final String CAM_PRE_ADMINISTRACION = 			"01000000200000000";
	public static final String CAM_PRE_MODELO_ADICIONAL = 			"01000000300000000";
	public static final String CAM_PRE_EJERCICIO_ADICIONAL = 		"01000000400000000";
	public static final String CAM_PRE_NIF_ADICIONAL = 				"01000000500000000";
	public static final String CAM_PRE_MUNICIPIO_IMPRESION = 		"01000000600000000";
	public static final String CAM_PRE_EJERCICIO = 					"01000010100000000";
	public static final String CAM_PRE_NIF = 						"01000020100000000";
	public static final String CAM_PRE_NOMBRE = 					"01000020200000000";
	public static final String CAM_PRE_TIPOVIA = 					"01000020300000000";
	public static final String CAM_PRE_NOMBREVIA = 					"01000020400000000";
	public static final String CAM_PRE_NUMERO = 					"01000020500000000";
	public static final String CAM_PRE_ESCALERA = 					"01000020600000000";
	public static final String CAM_PRE_PISO = 						"01000020700000000";
	public static final String CAM_PRE_PUERTA = 					"01000020800000000";
	public static final String CAM_PRE_TELEFONO = 					"01000020900000000";
	public static final String CAM_PRE_PROVINCIA = 					"01000021000000000";
	public static final String CAM_PRE_MUNICIPIO = 					"01000021100000000";
	public static final String CAM_PRE_CODIGOPOSTAL = 				"01000021200000000";
	public static final String CAM_PRE_FAX = 						"01000021300000000";
	public static final String CAM_PRE_TOTALDTES = 					"01000030100000000";
	public static final String CAM_PRE_TOTALDDOS = 					"01000030200000000";
	public static final String CAM_PRE_NOMBREREP = 					"01000040100000000";
	public static final String CAM_PRE_NIFREP = 					"01000040200000000";
	public static final String CAM_PRE_CARGOREP = 					"01000040300000000";
	public static final String CAM_PRE_JUSTIFICANTE =   			"01000050100000000";
	public static final String CAM_PRE_FECHA = 						"01000050200000000";
	/**
	 * Declaration keys use the letters PPP in characters 3-5 instead of the zeros that
	 * presentation keys use.
	 */
	public static final String CAM_DTE_MODELO_PRINCIPAL=    		"02PPP000100000000";    	//Principal
	public static final String CAM_DTE_EJERCICIO_PRINCIPAL= 		"02PPP000200000000";    	//Principal
	public static final String CAM_DTE_MODELO_ADICIONAL=    		"02PPP000300000000";    	//Adicionales
	public static final String CAM_DTE_EJERCICIO_ADICIONAL= 		"02PPP000400000000";    	//Adicionales
	public static final String CAM_DTE_NIF_ADICIONAL= 				"02PPP000500000000";    	//Adicionales
	public static final String CAM_DTE_ADMINISTRACION_ADICIONAL=	"02PPP000600000000";    	//Adicionales
	public static final String CAM_DTE_MUNICIPIO_IMPRESION = 		"02PPP000700000000";
	public static final String CAM_DTE_EJERCICIO = 					"02PPP010100000000";
	public static final String CAM_DTE_COMPLEMENTARIA = 			"02PPP010200000000";
	public static final String CAM_DTE_SUSTITUTIVA = 				"02PPP010300000000";
	public static final String CAM_DTE_JUSTIF_COM_SUS = 			"02PPP010400000000";
	public static final String CAM_DTE_NIF = 						"02PPP020100000000";
	public static final String CAM_DTE_NOMBRE = 					"02PPP020200000000";
	public static final String CAM_DTE_TIPOVIA = 					"02PPP020300000000";
	public static final String CAM_DTE_NOMBREVIA = 					"02PPP020400000000";
	public static final String CAM_DTE_NUMERO = 					"02PPP020500000000";
	public static final String CAM_DTE_ESCALERA = 					"02PPP020600000000";
	public static final String CAM_DTE_PISO = 						"02PPP020700000000";
	public static final String CAM_DTE_PUERTA = 					"02PPP020800000000";
	public static final String CAM_DTE_TELEFONO = 					"02PPP020900000000";
	public static final String CAM_DTE_PROVINCIA = 					"02PPP021000000000";
	public static final String CAM_DTE_MUNICIPIO = 					"02PPP021100000000";
	public static final String CAM_DTE_CODIGOPOSTAL = 				"02PPP021200000000";
	public static final String CAM_DTE_FAX = 						"02PPP021300000000";
	/**
	 * The only page-02 keys with LLLLLL in characters 10-15; the last two characters (01, 02) tell
	 * the two totals apart, while all other page-02 keys end in 00.
	 */
	public static final String CAM_DTE_TOTAL_ENTIDADES = 			"02PPP0301LLLLLL01";
	public static final String CAM_DTE_TOTAL_OPERACIONES =			"02PPP0301LLLLLL02";
	public static final String CAM_DTE_NOMBREREP = 					"02PPP040100000000";
	public static final String CAM_DTE_NIFREP = 					"02PPP040200000000";
	public static final String CAM_DTE_CARGOREP = 					"02PPP040300000000";
	public static final String CAM_DTE_JUSTIFICANTE =   "02PPP050100000000";
	public static final String CAM_DTE_FECHA = 						"02PPP050200000000";
	public static final String CAM_DTE_MONEDA =   					"02PPP050300000000";
	/**
	 * Declared-party keys from section 02 onward share the prefix 03PPP0201LLLLLL and differ only
	 * in the trailing column number 01 to 08. Section 00 uses 0001 with columns 01 to 03, and the
	 * declarant's own data in section 01 uses fixed keys ending in 00.
	 */
	public static final String CAM_DDO_MODELO=	   					"03PPP0001LLLLLL01";
	public static final String CAM_DDO_EJERCICIO= 					"03PPP0001LLLLLL02";
	public static final String CAM_DDO_NIF_PRINCIPAL= 				"03PPP0001LLLLLL03";
	public static final String CAM_DDO_NIF_DECLARANTE= 				"03PPP010100000000";
	public static final String CAM_DDO_NOMBRE_DECLARANTE= 			"03PPP010200000000";
	public static final String CAM_DDO_CLAVE=	 					"03PPP0201LLLLLL01";
	public static final String CAM_DDO_REPRESENTANTE= 				"03PPP0201LLLLLL02";
	public static final String CAM_DDO_NIF= 						"03PPP0201LLLLLL03";
	public static final String CAM_DDO_NOMBRE= 						"03PPP0201LLLLLL04";
	public static final String CAM_DDO_IMPORTE= 					"03PPP0201LLLLLL05";
	public static final String CAM_DDO_REPRESENTANTE_IMPRESION= 	"03PPP0201LLLLLL06";
	public static final String CAM_DDO_NIF_REPRESENTANTE= 			"03PPP0201LLLLLL07";
	public static final String CAM_DDO_REPRESENTANTE_IMPORTACION=	"03PPP0201LLLLLL08";
	/**
	 * Field widths in characters for fixed-width records; the record type, separator and key code
	 * each take exactly one character.
	 */
	public static final int L_TIPO_REGISTRO                = 1;
	public static final int L_SEPARADOR                    = 1;
	public static final int L_COD_CLAVE                    = 1;
	public static final int L_NOMBRE_FICHERO               = 40;
	public static final int L_NOMBRE_VIA_FICHERO           = 25;
	public static final int L_MUNICIPIO_FICHERO            = 12;
	public static final int L_TELEFONO_FICHERO             = 10;
	public static final int L_FAX_FICHERO                  = 10;
	public static final int L_TOT_DECLARANTES              = 5;
	public static final int L_TOT_DECLARADOS               = 9;
	public static final int L_TELEFONO_IMPORTACION         = 9;
	public static final int L_IMPORTE_DECLARADOS_180_190   = 14;
	public static final int L_SUBCLAVE              = 2;
	public static final int L_PAIS                  = 3;
	public static final int L_MONEDA_180_347        = 3;
	public static final int L_MONEDA_415            = 1;
	/**
	 * The print lengths equal the 415 layouts: presentation 130 equals both 415 presentation
	 * lengths, declaration 239 equals the 2006 one, and declared 83 equals both 415 declared
	 * lengths.
	 */
	public static final int L_REG_PRESENTACION_IMPRESION           	= 130;
	public static final int L_REG_PRESENTACION_ADICIONAL_IMPRESION 	= 126;
	public static final int L_REG_DECLARACION_IMPRESION          	= 239;
	public static final int L_REG_DECLARACION_ADICIONAL_IMPRESION	= 185;
	public static final int L_REG_DECLARADO_IMPRESION            	= 83;
	/**
	 * Per-layout record lengths; every 180, 190 and 347 layout is 250 characters for all three
	 * record kinds. The 415 layouts differ by record kind and have longer variants for additional
	 * data.
	 */
	public static final int L_REG_PRESENTACION                 		= 43;
	public static final int L_REG_DECLARACION                  		= 55;
	public static final int L_REG_DECLARADO                    		= 114;
	public static final int L_REG_PRESENTACION_180_2000        		= 250;
	public static final int L_REG_DECLARACION_180_2000         		= 250;
	public static final int L_REG_DECLARADO_180_2000           		= 250;
	public static final int L_REG_PRESENTACION_190_2001        		= 250;
	public static final int L_REG_DECLARACION_190_2001         		= 250;
	public static final int L_REG_DECLARADO_190_2001           		= 250;
	public static final int L_REG_PRESENTACION_347_2000        		= 250;
	public static final int L_REG_DECLARACION_347_2000         		= 250;
	public static final int L_REG_DECLARADO_347_2000           		= 250;
	public static final int L_REG_PRESENTACION_415_2001        		= 130;
	public static final int L_REG_PRESENTACION_415_2001_ADICIONALES=231;
	public static final int L_REG_DECLARACION_415_2001         		= 178;
	public static final int L_REG_DECLARACION_415_2001_ADICIONALES=294;
	public static final int L_REG_DECLARADO_415_2001           		= 83;
	public static final int L_REG_PRESENTACION_415_2006        		= 130;
	public static final int L_REG_PRESENTACION_415_2006_ADICIONALES	= 231;
	public static final int L_REG_DECLARACION_415_2006         		= 239;
	public static final int L_REG_DECLARACION_415_2006_ADICIONALES	= 354;
	public static final int L_REG_DECLARADO_415_2006           		= 83;
	/**
	 * Negative int result code, apart from the positive IMP_ format numbers.
	 */
	public static final int R_DUPLICADO_PRESENTACION = -101;
	
	/**
	 * One-character record type codes, one for each of the three record kinds, matching
	 * L_TIPO_REGISTRO = 1.
	 */
	public static final String REG_PRESENTACION = "0";
	public static final String REG_DECLARACION = "1";
	public static final String REG_DECLARADO = "2";
	/**
	 * Parameter keys use the page prefix 90 with field numbers 08 to 14. There is one input-file
	 * key for each import format except 190 of 2003.
	 */
	public static final String CAM_PAR_IMPRIMIR_DECLARADOS= 	    "90000000800000000";
	public static final String CAM_PAR_OFICIAL_BORRADOR= 	        "90000000900000000";
	public static final String CAM_PAR_FENTRADA_180_2000= 	        "90000001000000000";
	public static final String CAM_PAR_FENTRADA_190_2001= 	        "90000001100000000";
	public static final String CAM_PAR_FENTRADA_347_2000= 	        "90000001200000000";
	public static final String CAM_PAR_FENTRADA_415_2001= 	        "90000001300000000";
	public static final String CAM_PAR_FENTRADA_415_2006= 	        "90000001400000000";
	/**
	 * Import format numbers 1 to 6, each with an IMP_TXT_ label of the same suffix below.
	 */
	public static final int IMP_180_2000 = 1;
	public static final int IMP_190_2001 = 2;
	public static final int IMP_190_2003 = 3;
	public static final int IMP_347_2000 = 4;
	public static final int IMP_415_2001 = 5;
	public static final int IMP_415_2006 = 6;
	public static final String IMP_TXT_180_2000 = "Modelo 180 B.O.E. 2000";
	public static final String IMP_TXT_190_2001 = "Modelo 190 B.O.E. 2001";
	public static final String IMP_TXT_190_2003 = "Modelo 190 B.O.E. 2003";
	public static final String IMP_TXT_347_2000 = "Modelo 347 B.O.E. 2000";
	public static final String IMP_TXT_415_2001 = "Modelo 415 B.O.C. 2001";
	public static final String IMP_TXT_415_2006 = "Modelo 415 B.O.C. 2006";
	/**
	 * Field counts per record kind: 21 each for presentation and declaration, and 5 for declared
	 * parties.
	 */
	public static final int NCAM_PRESENTACION = 21;
	public static final int NCAM_DECLARACION = 21;
	public static final int NCAM_DECLARADO = 5;	
  
  /**
   * File names are static but not final, so any code can replace them at run time.
   */
  public static String NOM_FICH_PRESENTACIONES = "Presentaciones.txt";
	public static String NOM_FICH_DECLARACIONES = "Declaraciones.txt";
	public static String NOM_FICH_DECLARADOS = "Declarados.txt";
	/**
	 * Full file paths; with no initializer they hold null until assigned.
	 */
	public static String FICH_PRESENTACIONES;
	public static String FICH_DECLARACIONES;
	public static String FICH_DECLARADOS;

}
