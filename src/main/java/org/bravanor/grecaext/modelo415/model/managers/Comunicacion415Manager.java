/*
 * Reads tax-declaration text files in several fixed-width layouts into a Presentacion415 object
 * graph, writes that graph back out as one fixed-width file, and dumps error lists to a text file.
 * Each loader follows the same chain: a public cargarFichero method opens the file, a
 * cargarPresentacion method checks the first line and loops over declarations, a cargarDeclaracion
 * method takes one type-1 line plus the type-2 lines after it, and cargarDatos methods cut fields
 * out by character offset. The current line travels in a ParametroString holder, so a callee that
 * reads ahead leaves the first unconsumed line for its caller. Every line read is upper-cased
 * before any test, and results are 0 for success, -1 for format errors recorded through
 * validacion415.guardarError, -4 for exceptions while parsing or writing and -5 for exceptions
 * opening or creating files. cargarFicheroAdicional must run after cargarFicheroPrincipal, because
 * it merges its records into declarations the principal load created.
 */
package org.bravanor.grecaext.modelo415.model.managers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.model.dto.ParametroString;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.forms.models.Estadistica415Model;
import org.bravanor.grecaext.modelos.model.dto.ListaObservable;

/**
 * Holds no fields; every method works only on its arguments, so parsed data goes into the
 * Presentacion415 passed in, errors into the errores list and erroresHashMap, and counts into the
 * Estadistica415Model where one is given.
 */
public class Comunicacion415Manager {
	
	//*****************************************************************************************************************************************************	
	//OPERACIONES PRIVADAS PARA ARCHIVO MODELO 415 - FORMATO PROPIO
	//*****************************************************************************************************************************************************	

	private void cargarDatosDeclarado(String linea, Declarado415 declarado) {
		// Maps one own-format type-2 line onto declarado by fixed offsets: modelo 1-4, ejercicio
		// 4-8, declarant NIF 8-17, clave 17, declared NIF 18-27, name 27-67, representative flag
		// 67 and amount 68-83, which ends exactly at the 83 characters cargarDeclarado requires.
		// Only a literal "R" turns representante into "S"; a space or any other character gives
		// "N". The amount keeps all 15 characters, untrimmed.
		String representante = "";
		
		declarado.setModeloImpresion(Libs.devolverNumericoMixto(linea.substring(1, 4), 3));
		declarado.setEjercicioImpresion(Libs.devolverNumericoMixto(linea.substring(4, 8), 4));
    	declarado.setNifImpresion(linea.substring(8,17).trim());    	    		
    	declarado.setClave(linea.substring(17, 18).trim());
		declarado.setNif(linea.substring(18, 27).trim());		
		declarado.setNombre(linea.substring(27, 67).trim());
		representante = linea.substring(67, 68);
		declarado.setRepresentanteImpresion(representante);
		declarado.setRepresentante(representante.equals("R") ? "S" : "N");  
		declarado.setImpOperaciones(linea.substring(68, 83));									            				            	
	}
	
	/**
	 * Three outcomes drive the caller's loop. An 83-character type-2 line is loaded and 0 is
	 * returned with clave set. Otherwise clave is set to null, and the result is still 0, meaning
	 * end of this declaration's declarados, only when the record is optional and the line is null
	 * (end of file) or starts a new type-1 declaration. Anything else, including a missing first
	 * declarado, records error 11 and returns -1. The null clave is the end signal the caller
	 * tests, so it has to be cleared on every non-loading path.
	 */
	private int cargarDeclarado(String linea, boolean obligatorio, Declarado415 declarado, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap) {
	
    int codRetorno = 0;
      
    // Null is tested first so substring is never called on a missing line; an empty line still
    // makes substring(0, 1) throw, which the caller turns into -4. Length is tested last, so a
    // type-2 line of 82 or 84 characters falls into the error branch.
    if ((linea != null) && (linea.substring(0, 1).equals("2")) && (linea.length() == 83))
    	cargarDatosDeclarado(linea, declarado);
   	else {   
		declarado.setClave(null);
		if ((obligatorio) ||
			((linea != null) && (!linea.substring(0, 1).equals("1")))) {
			validacion415.guardarError("90000000200000000", 1, "11", " (registro de declarado)", errores, erroresHashMap);
	   		codRetorno = -1;
		}
   	}
    
    return codRetorno;    
	}

	/**
	 * Cuts a 239-character type-1 line. After the declarant NIF (8-17) and name (17-57) come seven
	 * blocks for claves A to G, each a 9-character count followed by a 15-character amount: 7 × 24
	 * = 168 characters, so block A starts at 57 and block G ends at 225. The modality character at
	 * 225 and the 13-character justificante at 226-239 close the record.
	 */
	private void cargarDatosPrincipalesDeclaracion(String linea, Declaracion415 declaracion415) {
		String modalidad = "";
			
		declaracion415.setModeloPrincipalImpresion(Libs.devolverNumericoMixto(linea.substring( 1, 4), 3));		
    	declaracion415.setEjercicioPrincipalImpresion(Libs.devolverNumericoMixto(linea.substring( 4, 8), 4));
    	declaracion415.getDeclarante().setNif(linea.substring(8,17).trim());
    	declaracion415.getDeclarante().setNombre(linea.substring(17,57).trim());
    	declaracion415.setNumDeclaradosClaveImpresion("A", linea.substring(57,66));
    	declaracion415.setImporteClaveImpresion("A", linea.substring(66,81));
    	declaracion415.setNumDeclaradosClaveImpresion("B", linea.substring(81,90));
    	declaracion415.setImporteClaveImpresion("B", linea.substring(90,105));
    	declaracion415.setNumDeclaradosClaveImpresion("C", linea.substring(105,114));
    	declaracion415.setImporteClaveImpresion("C", linea.substring(114,129));
    	declaracion415.setNumDeclaradosClaveImpresion("D", linea.substring(129,138));
    	declaracion415.setImporteClaveImpresion("D", linea.substring(138,153));
    	declaracion415.setNumDeclaradosClaveImpresion("E", linea.substring(153,162));
    	declaracion415.setImporteClaveImpresion("E", linea.substring(162,177));
    	declaracion415.setNumDeclaradosClaveImpresion("F", linea.substring(177,186));
    	declaracion415.setImporteClaveImpresion("F", linea.substring(186,201));
    	declaracion415.setNumDeclaradosClaveImpresion("G", linea.substring(201,210));
    	declaracion415.setImporteClaveImpresion("G", linea.substring(210,225));
    	// The modality is trimmed, so a blank at 225 becomes an empty string and takes the last
    	// branch with both flags "N". "C" and "S" each set exactly one of the two flags to "S";
    	// the raw character is also kept for printing.
    	modalidad = linea.substring(225, 226).trim();
    	declaracion415.getComplementariaSustitutiva().setCompSustImpresion(modalidad);
    	if (modalidad.equals("C")) {
    		declaracion415.getComplementariaSustitutiva().setComplementaria("S");
    		declaracion415.getComplementariaSustitutiva().setSustitutiva("N");
    	} else if (modalidad.equals("S")) {
    		declaracion415.getComplementariaSustitutiva().setComplementaria("N");
    		declaracion415.getComplementariaSustitutiva().setSustitutiva("S");
    	} else {
    		declaracion415.getComplementariaSustitutiva().setComplementaria("N");
    		declaracion415.getComplementariaSustitutiva().setSustitutiva("N");
    	}
    	declaracion415.getComplementariaSustitutiva().setJustificante(Libs.devolverNumericoMixto(linea.substring(226,239), 13));
		
	}		

	/**
	 * Consumes one declaration, the current type-1 line plus every type-2 line after it, reading
	 * through buff and leaving in linea the first line it did not use: the next declaration, or
	 * null at end of file. Returns 0 after a complete declaration, -1 if the current line is not a
	 * 239-character type-1 line or a declarado is rejected, and -4 if reading or cutting a line
	 * throws.
	 */
	private int cargarDeclaracionPrincipal(BufferedReader buff, ParametroString linea, Declaracion415 declaracion415, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap) {
	
    // True only for the first declarado, so a declaration with no type-2 line after it fails with
    // -1 instead of ending quietly with an empty list.
    boolean obligatorio = true;   
	  int codRetorno = 0;

    try {
    	if ((linea.getValor() != null) && 
    		(linea.getValor().substring(0, 1).equals("1")) && 
    		(linea.getValor().length() == 239)) {
    		
    	  cargarDatosPrincipalesDeclaracion(linea.getValor(), declaracion415);
      	// Advancing the shared holder is what lets cargarDeclarado see the first candidate
      	// declarado. Each line is upper-cased, so a lower-case "r" or "c" in a flag column still
      	// matches the comparisons in the cargarDatos methods.
      	linea.setValor(buff.readLine());
  
      	if (linea.getValor() != null)
      		linea.setValor(linea.getValor().toUpperCase());
      	
      	List<Declarado415> declarados = new ArrayList<Declarado415>();
      	// A fresh Declarado415 is made after each add because the list keeps the object reference
      	// itself; reusing one instance would turn every entry into the last record read. The
      	// object left over when the loop ends with a null clave is simply dropped.
      	Declarado415 declarado = new Declarado415();
      	// The loop stops in two ways: a nonzero code from cargarDeclarado, which is returned as
      	// is, or a null clave with code 0, meaning this declaration is complete. Example: a type-1
      	// line followed by two valid type-2 lines and another type-1 line gives two declarados,
      	// linea holding that second type-1 line, and a return of 0.
      	while ((codRetorno = cargarDeclarado(linea.getValor(), obligatorio, declarado, validacion415, errores, erroresHashMap)) == 0) {
      		if (declarado.getClave() == null)
      			break;
  				obligatorio = false;  				  				
  				declarados.add(declarado);
  				linea.setValor(buff.readLine());
  	    	if (linea.getValor() != null)
  	    		linea.setValor(linea.getValor().toUpperCase());
  	    	declarado = new Declarado415();
      	}
  			
      	// The declarados are attached even when the loop ended with an error, so a failed
      	// declaration still carries the records read before the bad line.
      	declaracion415.setDeclarados(declarados);
  			
    	} else {
    		validacion415.guardarError("90000000200000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
    		codRetorno = -1;
    	}
   	  
    } catch (Exception e) {
    	// Any exception while reading or cutting, such as an IOException from readLine or
    	// substring(0, 1) on an empty line, becomes -4 with nothing added to errores.
    	codRetorno = -4;
    }
   		
    return codRetorno;
	}
	
	/**
	 * Cuts the 130-character type-0 header of a collective file: presenter NIF and name, street
	 * type (57-59), street name (59-84), number (84-89), postcode (89-94), municipality text
	 * (94-106), phone (106-116), then the declarant total (116-121) and declared total (121-130),
	 * which ends at the record length. Both totals are stored only as text for printing.
	 */
	private void cargarDatosPrincipalesPresentacionColectiva(String linea, Presentacion415 presentacion415, List<Tabla> municipios) {
		
		presentacion415.setNumModelo(Libs.devolverNumericoMixto(linea.substring(1, 4), 3));
		presentacion415.getPeriodoLiquidacionAnual().setEjercicio(Libs.devolverNumericoMixto(linea.substring(4, 8), 4)); 
		presentacion415.getPresentador().setNif(linea.substring(8,17).trim());
		presentacion415.getPresentador().setNombre(linea.substring(17,57).trim());
		presentacion415.getPresentador().getDatosDomicilio().setTipoVia(linea.substring(57,59).trim());
		presentacion415.getPresentador().getDatosDomicilio().setNombreVia(linea.substring(59,84).trim());
		presentacion415.getPresentador().getDatosDomicilio().setNumero(linea.substring(84,89));
		presentacion415.getPresentador().getDatosDomicilio().setCodigoPostal(Libs.devolverNumericoMixto(linea.substring(89,94), 5));    		
		presentacion415.setMunicipioImpresion(linea.substring(94,106).trim());
		presentacion415.getPresentador().getDatosDomicilio().setTelefono(linea.substring(106,116));
		presentacion415.setTotalDeclarantesImpresion(linea.substring(116,121));
		presentacion415.setTotalDeclaradosImpresion(linea.substring(121,130));    		
		
	}
	
	/**
	 * Fills the presenter of an individual file, which has no type-0 header: model and exercise
	 * come from Constantes, text fields become empty, and number, phone and the two totals become
	 * zero strings from Libs.convertirCadenaCeros at widths 5, 10, 5 and 9, the same widths those
	 * fields have in the collective header.
	 */
	private void cargarDatosPrincipalesPresentacionIndividual(Presentacion415 presentacion415) {
		
		presentacion415.setNumModelo(Constantes.NUM_MODELO);
		presentacion415.getPeriodoLiquidacionAnual().setEjercicio(Constantes.EJER_VERSION); 
		presentacion415.getPresentador().setNif("");
		presentacion415.getPresentador().setNombre("");
		presentacion415.getPresentador().getDatosDomicilio().setTipoVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNombreVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNumero(Libs.convertirCadenaCeros(0L, 5));
		presentacion415.getPresentador().getDatosDomicilio().setCodigoPostal("");    		
		presentacion415.setMunicipioImpresion("");
		presentacion415.getPresentador().getDatosDomicilio().setTelefono(Libs.convertirCadenaCeros(0L, 10));
		presentacion415.setTotalDeclarantesImpresion(Libs.convertirCadenaCeros(0L, 5));
		presentacion415.setTotalDeclaradosImpresion(Libs.convertirCadenaCeros(0L, 9));
	}	

	/**
	 * Decides the file kind from its first line. A 130-character type-0 line is a collective
	 * header, which is parsed and then stepped over; a 239-character type-1 line means an
	 * individual file, whose presenter gets defaults while the same line stays in linea to be read
	 * as the first declaration. Any other first line records error 11 and returns -1, and an empty
	 * file records error 10 with the file name in parentheses.
	 */
	private int cargarPresentacionPrincipal(String fichEntrada, BufferedReader buff, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap) {
	
	  int codRetorno = 0;
	  ParametroString linea = new ParametroString();
	
	  try {
	  	linea.setValor(buff.readLine());
	  	if (linea.getValor() == null) {
	  		validacion415.guardarError("90000000200000000", 1, "10", " (" + fichEntrada + ")", errores, erroresHashMap);
	  		codRetorno = -1;      
	  	} else {      
	      linea.setValor(linea.getValor().toUpperCase());
	      if (((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 130)) ||
	      	  ((linea.getValor().substring(0, 1).equals("1")) && (linea.getValor().length() == 239))) {
	      	  
	    	  // Repeats the type-0 test to pick the branch; the outer test has already excluded
	    	  // every other shape, so the else branch here always holds a 239-character type-1
	    	  // line.
	    	  if ((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 130)) {
	    		  
	    		  cargarDatosPrincipalesPresentacionColectiva(linea.getValor(), presentacion415, municipios);
	    		  
	    		  linea.setValor(buff.readLine());
	    		  
	    		  if (linea.getValor() != null)
	    			  linea.setValor(linea.getValor().toUpperCase());
	    	  } else
	    		  cargarDatosPrincipalesPresentacionIndividual(presentacion415);
	    	  
	    	  // Declarations are collected in a new list that replaces whatever presentacion415
	    	  // held, so loading a principal file never merges with earlier data.
	    	  List<Declaracion415> declaraciones415 = new ArrayList<Declaracion415>();   	   
	    	  Declaracion415 declaracion415 = new Declaracion415();
	    	  // Only end of file ends this loop with 0: after each successful declaration it
	    	  // breaks when linea is null, otherwise linea already holds the next type-1 line and
	    	  // a new Declaracion415 is filled. A nonzero code stops the loop and becomes the
	    	  // method's result, while the declarations completed before it are still stored.
	    	  while ((codRetorno = cargarDeclaracionPrincipal(buff, linea, declaracion415, validacion415, errores, erroresHashMap)) == 0) {   	  
	      	  declaraciones415.add(declaracion415);
	      
		    if (linea.getValor() == null)
		  	    break;
		  	  
		  declaracion415 = new Declaracion415();
	    	  };
	    	  
	    	  presentacion415.setDeclaraciones415(declaraciones415);
	    	  
	      } else {
	    	  validacion415.guardarError("90000000200000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    	  codRetorno = -1;		  
	      };

	    };
	  
	  } catch (Exception e) {
		  codRetorno = -4;
	  }
	   
	  return codRetorno;
	}	

	/**
	 * Entry point for the own-format principal file. A missing file records error 09 with its path
	 * and returns -1 without opening anything; otherwise the file is decoded with the platform
	 * default charset, since InputStreamReader gets none, and the parse result is returned. -5
	 * arises only from opening or closing the streams, because cargarPresentacionPrincipal catches
	 * its own exceptions.
	 */
	public int cargarFicheroPrincipal(String fichEntradaPrincipal, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap) {
	
		int codRetorno = 0;
	   
	  File fich = new File(fichEntradaPrincipal);
	  
	  if (!fich.exists()) { 
		 validacion415.guardarError("90000000200000000", 1, "09", " (" + fichEntradaPrincipal + ")", errores, erroresHashMap);
		 codRetorno = -1;
	  } else {
		  try {
			  FileInputStream in = new FileInputStream(fichEntradaPrincipal);			  				  
			  BufferedReader buff = new BufferedReader(new InputStreamReader(in));  
			      		  
		      //Procesar fichero y generar coleccion de errores
		      codRetorno = cargarPresentacionPrincipal(fichEntradaPrincipal, buff, presentacion415, validacion415, municipios, errores, erroresHashMap);		      
			  
			  buff.close();
			  in.close();		    		      
		      
		  } catch(Exception e) {
		     codRetorno = -5;
		  }      		  
	  }  
	  
	  return codRetorno;
	}	

	/**
	 * Cuts a 185-character type-1 line of the additional file into a scratch Declaracion415. The
	 * NIF at 8-17 is stored twice, as print NIF and as declarant NIF, and the second copy is the
	 * key cargarPresentacionAdicional matches on. Address fields run from 22 to 106, then come the
	 * representative's NIF (106-115), name (115-155) and position (155-185), which ends at the
	 * record length.
	 */
	private void cargarDatosAdicionalesDeclaracion(String linea, Declaracion415 declaracion415, List<Tabla> municipios) {
		
		declaracion415.setModeloAdicionalImpresion(Libs.devolverNumericoMixto(linea.substring(1,4), 3));   
		declaracion415.setEjercicioAdicionalImpresion(Libs.devolverNumericoMixto(linea.substring(4,8), 4));    		
		declaracion415.setNifAdicionalImpresion(linea.substring(8,17).trim());        		
		declaracion415.setAdministracionAdicionalImpresion(Libs.devolverNumericoMixto(linea.substring(17,22), 5));
		declaracion415.getDeclarante().setNif(linea.substring(8,17).trim());
		declaracion415.getDeclarante().getDatosDomicilio().setTipoVia(linea.substring(22,24).trim());    		
		declaracion415.getDeclarante().getDatosDomicilio().setNombreVia(linea.substring(24,49).trim());    		
		declaracion415.getDeclarante().getDatosDomicilio().setNumero(linea.substring(49,54));    		
		declaracion415.getDeclarante().getDatosDomicilio().setEscalera(linea.substring(54,56).trim());    		
		declaracion415.getDeclarante().getDatosDomicilio().setPiso(linea.substring(56,58).trim());    		
		declaracion415.getDeclarante().getDatosDomicilio().setPuerta(linea.substring(58,62).trim());    		
		declaracion415.getDeclarante().getDatosDomicilio().setTelefono(linea.substring(62,72));
		declaracion415.getDeclarante().getDatosDomicilio().setFax(linea.substring(72,82));
		declaracion415.getDeclarante().getDatosDomicilio().setMunicipio(Libs.devolverNumericoMixto(linea.substring(82,87), 5));
		declaracion415.setMunicipioImpresion(linea.substring(87,99).trim());
		declaracion415.getDeclarante().getDatosDomicilio().setProvincia(Libs.devolverNumericoMixto(linea.substring(99,101), 2));    		
		declaracion415.getDeclarante().getDatosDomicilio().setCodigoPostal(Libs.devolverNumericoMixto(linea.substring(101,106), 5));
		declaracion415.getRepDeclarante().setNif(linea.substring(106,115).trim());    		
		declaracion415.getRepDeclarante().setNombre(linea.substring(115,155).trim());
		declaracion415.getRepDeclarante().setCargo(linea.substring(155,185).trim());
		
	}	

	/**
	 * Unlike the principal file, a declaration here is one line with no type-2 lines after it: the
	 * line is cut, the next line is read into linea and upper-cased, and 0 is returned. A line
	 * that is null, not type 1 or not 185 characters records error 11 under the additional file's
	 * error code and returns -1; exceptions give -4.
	 */
	private int cargarDeclaracionAdicional(BufferedReader buff, ParametroString linea, Declaracion415 declaracion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap) {

	    int codRetorno = 0;
	
	    try {
	    	if ((linea.getValor() != null) && 
	    		(linea.getValor().substring(0, 1).equals("1")) && 
	    		(linea.getValor().length() == 185)) {
	    		
	    	  cargarDatosAdicionalesDeclaracion(linea.getValor(), declaracion415, municipios);    		    		
	    	  linea.setValor(buff.readLine());
	  
	      	if (linea.getValor() != null)
	      		linea.setValor(linea.getValor().toUpperCase());
	  			
	    	} else {
	    		validacion415.guardarError("90000000300000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    		codRetorno = -1;
	    	}
	   	  
	    } catch (Exception e) {
	    	codRetorno = -4;
	    }
	   		
	    return codRetorno;
	}
	
	/**
	 * Cuts the 126-character type-0 header of the additional file: administration (17-22),
	 * presenter province, municipality, stair, floor, door and fax (22-47), then representative
	 * NIF, name and position (47-126). It writes into the same presenter objects the principal
	 * header filled, adding fields that header does not carry.
	 */
	private void cargarDatosAdicionalesPresentacionColectiva(String linea, Presentacion415 presentacion415) {
		
		//Bloque de campos generales de cabecera INICIO
		presentacion415.setModeloAdicionalImpresion(Libs.devolverNumericoMixto(linea.substring(1,  4), 3));   
		presentacion415.setEjercicioAdicionalImpresion(Libs.devolverNumericoMixto(linea.substring(4,  8), 4));    		
		presentacion415.setNifAdicionalImpresion(linea.substring(8,17).trim());        		
		presentacion415.setAdministracion(Libs.devolverNumericoMixto(linea.substring(17,22), 5));
		presentacion415.getPresentador().getDatosDomicilio().setProvincia(Libs.devolverNumericoMixto(linea.substring(22,24), 2));    		
		presentacion415.getPresentador().getDatosDomicilio().setMunicipio(Libs.devolverNumericoMixto(linea.substring(24,29), 5));
		presentacion415.getPresentador().getDatosDomicilio().setEscalera(linea.substring(29,31).trim());    		
		presentacion415.getPresentador().getDatosDomicilio().setPiso(linea.substring(31,33).trim());    		
		presentacion415.getPresentador().getDatosDomicilio().setPuerta(linea.substring(33,37).trim()); 
		presentacion415.getPresentador().getDatosDomicilio().setFax(linea.substring(37,47));
		presentacion415.getRepPresentador().setNif(linea.substring(47,56).trim());    		
		presentacion415.getRepPresentador().setNombre(linea.substring(56,96).trim());
		presentacion415.getRepPresentador().setCargo(linea.substring(96,126).trim());		    	  
		//Bloque de campos generales de cabecera FIN		 		  
		
	}

	/**
	 * For an individual additional file, sets model and exercise from Constantes and empties the
	 * other header fields, with fax as ten zeros. The empty administration is later replaced in
	 * cargarPresentacionAdicional by the first declaration's value.
	 */
	private void cargarDatosAdicionalesPresentacionIndividual(Presentacion415 presentacion415) {
		
		//Bloque de campos generales de cabecera INICIO
		presentacion415.setModeloAdicionalImpresion(Constantes.NUM_MODELO);   
		presentacion415.setEjercicioAdicionalImpresion(Constantes.EJER_VERSION);    		
		presentacion415.setNifAdicionalImpresion("");        		
		presentacion415.setAdministracion("");
		presentacion415.getPresentador().getDatosDomicilio().setProvincia("");    		
		presentacion415.getPresentador().getDatosDomicilio().setMunicipio("");
		presentacion415.getPresentador().getDatosDomicilio().setEscalera("");    		
		presentacion415.getPresentador().getDatosDomicilio().setPiso("");    		
		presentacion415.getPresentador().getDatosDomicilio().setPuerta(""); 
		presentacion415.getPresentador().getDatosDomicilio().setFax(Libs.convertirCadenaCeros(0L, 10));
		presentacion415.getRepPresentador().setNif("");    		
		presentacion415.getRepPresentador().setNombre("");
		presentacion415.getRepPresentador().setCargo("");		    	  
		//Bloque de campos generales de cabecera FIN		 		  
		
	}	

	/**
	 * Merges the additional file into declarations already loaded by cargarFicheroPrincipal: each
	 * additional declaration is parsed into a scratch object and its address and representative
	 * fields are copied onto the loaded declaration with the same declarant NIF. The first line
	 * must be a 126-character type-0 header or a 185-character type-1 line, otherwise error 11 and
	 * -1; an empty file gives error 10.
	 */
	private int cargarPresentacionAdicional(String fichEntradaAdicional, BufferedReader buff, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap) {
	
	  int codRetorno = 0;
	  ParametroString linea = new ParametroString();
	  // One scratch object serves every pass of the loop; this works because its values are copied
	  // field by field into the matched declaration and the scratch object itself is never stored
	  // anywhere.
	  Declaracion415 declaracion415 = new Declaracion415();
	  boolean encontrado = false;
	
	  try {
	  	linea.setValor(buff.readLine());
	  	if (linea.getValor() == null) {
	  		validacion415.guardarError("90000000300000000", 1, "10", " (" + fichEntradaAdicional + ")", errores, erroresHashMap);
	  		codRetorno = -1;      
	  	} else {      
	      linea.setValor(linea.getValor().toUpperCase());
	      if (((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 126)) ||
	      	  ((linea.getValor().substring(0, 1).equals("1")) && (linea.getValor().length() == 185))) {
	    	  
	    	  if ((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 126)) {	    		  
	    		  cargarDatosAdicionalesPresentacionColectiva(linea.getValor(), presentacion415);
	    		  linea.setValor(buff.readLine());
	    		  if (linea.getValor() != null)
	    			  linea.setValor(linea.getValor().toUpperCase());	    		  
	    	  } else	    		  
	    		  cargarDatosAdicionalesPresentacionIndividual(presentacion415);	    	  
	    	  
	    	  List<Declaracion415> declaraciones415;
	    	  // Each pass handles one additional record. NIFs are compared with both sides trimmed
	    	  // and only the first match is updated. A record whose NIF is absent from the
	    	  // principal data records an error but does not stop the loop, so the method can
	    	  // return 0 with errors listed.
	    	  while ((codRetorno = cargarDeclaracionAdicional(buff, linea, declaracion415, validacion415, municipios, errores, erroresHashMap)) == 0) {
	    		encontrado = false;
	    		declaraciones415 = presentacion415.getDeclaraciones415();
	    		//Busqueda en la coleccion y carga de datos de direccion y declarante
	    	    for (Declaracion415 declaracionAdicional415 : declaraciones415) {			  
	    		  if (declaracionAdicional415.getDeclarante().getNif().trim().equals(declaracion415.getDeclarante().getNif().trim())) {	    			  	  
            	declaracionAdicional415.setModeloAdicionalImpresion(declaracion415.getModeloAdicionalImpresion());
            	declaracionAdicional415.setEjercicioAdicionalImpresion(declaracion415.getEjercicioAdicionalImpresion());
            	declaracionAdicional415.setNifAdicionalImpresion(declaracion415.getNifAdicionalImpresion());
            	declaracionAdicional415.setAdministracionAdicionalImpresion(declaracion415.getAdministracionAdicionalImpresion());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setTipoVia(declaracion415.getDeclarante().getDatosDomicilio().getTipoVia());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setNombreVia(declaracion415.getDeclarante().getDatosDomicilio().getNombreVia());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setNumero(declaracion415.getDeclarante().getDatosDomicilio().getNumero());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setEscalera(declaracion415.getDeclarante().getDatosDomicilio().getEscalera());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setPiso(declaracion415.getDeclarante().getDatosDomicilio().getPiso());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setPuerta(declaracion415.getDeclarante().getDatosDomicilio().getPuerta());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setTelefono(declaracion415.getDeclarante().getDatosDomicilio().getTelefono());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setFax(declaracion415.getDeclarante().getDatosDomicilio().getFax());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setMunicipio(declaracion415.getDeclarante().getDatosDomicilio().getMunicipio());
            	declaracionAdicional415.setMunicipioImpresion(declaracion415.getMunicipioImpresion());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setProvincia(declaracion415.getDeclarante().getDatosDomicilio().getProvincia());
            	declaracionAdicional415.getDeclarante().getDatosDomicilio().setCodigoPostal(declaracion415.getDeclarante().getDatosDomicilio().getCodigoPostal());
            	declaracionAdicional415.getRepDeclarante().setNif(declaracion415.getRepDeclarante().getNif());
            	declaracionAdicional415.getRepDeclarante().setNombre(declaracion415.getRepDeclarante().getNombre());
            	declaracionAdicional415.getRepDeclarante().setCargo(declaracion415.getRepDeclarante().getCargo());	    			  
            		encontrado = true;
            		break;
	    		  }
	    	    }
	    		
	    	  if (!encontrado)
	    		  validacion415.guardarError("90000000300000000", 1, "11", " (nif declarante inexistente en fichero principal)", errores, erroresHashMap);
	    		 
	    	  presentacion415.setDeclaraciones415(declaraciones415);
	      	  
  		      // End of file ends the loop with 0; otherwise linea holds the next record and the
  		      // next pass overwrites the scratch object with it.
  		      if (linea.getValor() == null)
	    	     break;
	    	  
	    	  }
	    	  
	    	  // Runs after the loop for both file kinds. A collective header has already set the
	    	  // administration; in an individual file it is empty, so the value is taken from
	    	  // index 0 of the loaded declarations, the principal file's first declarant, whether
	    	  // or not that one was matched.
	    	  if (presentacion415.getAdministracion().trim().equals(""))
	    		presentacion415.setAdministracion(presentacion415.getDeclaraciones415().get(0).getAdministracionAdicionalImpresion());
	    	  
	    } else {
	    	  validacion415.guardarError("90000000300000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    	  codRetorno = -1;		  
	      };
	
	    };
	  
	  } catch (Exception e) {
		  codRetorno = -4;
	  }
	     
	  return codRetorno;
	}
	
	/**
	 * The additional file is optional: a blank or all-space path returns 0 without reading or
	 * recording anything. Otherwise it follows cargarFicheroPrincipal: a missing file gives error
	 * 09 and -1, stream failures give -5, and the parse code is returned.
	 */
	public int cargarFicheroAdicional(String fichEntradaAdicional, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap) {
	
	  int codRetorno = 0;
	   
	  File fich = new File(fichEntradaAdicional);
	  
	  if (!fichEntradaAdicional.trim().equals("")) { 
		  if (!fich.exists()) { 
			  validacion415.guardarError("90000000300000000", 1, "09", " (" + fichEntradaAdicional + ")", errores, erroresHashMap);
			  codRetorno = -1;
		  } else {
			  try {
				  FileInputStream in = new FileInputStream(fichEntradaAdicional);			  				  
				  BufferedReader buff = new BufferedReader(new InputStreamReader(in));  
				  		  		    		      
			      //Procesar fichero y generar coleccion de errores
			      codRetorno = cargarPresentacionAdicional(fichEntradaAdicional, buff, presentacion415, validacion415, municipios, errores, erroresHashMap);		      
				  
				  buff.close();
				  in.close();		    		      
			      
			  } catch(Exception e) {
			     codRetorno = -5;
			  }      		  
		  }		  
	  }
	   
	  return codRetorno;
	}	

	/**
	 * Returns the index of the first element whose clave sorts after the given one, so equal
	 * claves stay in arrival order. Example: with claves [A, B, B] and clave B, all three compare
	 * as not greater, pos reaches 3 and the new record goes last; with clave A the scan stops at
	 * the first B and returns 1. Every element needs a non-null clave, which holds because the
	 * loaders add only declarados whose clave is set.
	 */
	private int buscarPosicion(List<Declarado415> declaradosOrdenados, String clave) {
	   
	   int pos = 0;
	
	  for (Declarado415 declarado : declaradosOrdenados) {		  
	    if (declarado.getClave().compareTo(clave) > 0) 
	      break;
	    
	    pos++;
	  };
	  
	  return pos;
	}	

	/**
	 * Insertion sort by clave into a new list, leaving the declaration's own list in its original
	 * order. Because buscarPosicion inserts after equal keys, the sort is stable; the cost grows
	 * with the square of the number of declarados, since each insertion scans the list built so
	 * far.
	 */
	private List<Declarado415> ordenarDeclarados(List<Declarado415> declarados) {
	  List<Declarado415> declaradosOrdenados = new ArrayList<Declarado415>(); 
	   
	  for (Declarado415 declarado : declarados) {
	    declaradosOrdenados.add(buscarPosicion(declaradosOrdenados, declarado.getClave()), declarado);
	  };
	  
	  return declaradosOrdenados;
	}	

	/**
	 * Writes presentacion415 as a fixed-width file: an optional type-0 header, one type-1 line per
	 * declaration and, after each, its type-2 lines sorted by clave. An existing file is deleted
	 * and a new one created before writing. Returns 0, -4 when building or writing a line throws
	 * (the file is closed first), or -5 when creating or opening the file fails or closing it
	 * throws.
	 */
	public int generarFicheroOficial(Presentacion415 presentacion415, String fOficial, List<Tabla> municipios) {
	  
	  String linea;
	  String descMunicipio;    
	  RandomAccessFile fich;    
	
	  //Crear el archivo:
	  File fichero = new File(fOficial);
	  try {
		  if (fichero.exists()) {
			  fichero.delete();      
		  };
	
		  fichero.createNewFile();
		  fich = new RandomAccessFile(fOficial, "rw");
		  
		  try {
			  // The header is written only when there is more than one declaration; with exactly
			  // one, the output is an individual file that starts directly with its type-1 line.
			  if (presentacion415.getDeclaraciones415().size() > 1) {		    
				  descMunicipio = Libs.obtenerDescripcionTabla(presentacion415.getPresentador().getDatosDomicilio().getMunicipio(), municipios);
				  // The municipality description is forced to exactly 12 characters, the width of
				  // the municipality field (94-106) the header loader cuts: a shorter one goes
				  // through Libs.completarCadena at width 12 and a longer one is cut, so
				  // "ABCDEFGHIJKLMNOP" becomes "ABCDEFGHIJKL". This keeps the phone and totals
				  // after it at fixed positions.
				  if (descMunicipio.length() < 12)
						descMunicipio = Libs.completarCadena(descMunicipio, 12);
					else if (descMunicipio.length() > 12)
						descMunicipio = descMunicipio.substring(0, 12);
		    
				  // Numeric presenter fields are rebuilt from values: a blank phone becomes 0, any
				  // other phone must parse as a long or the NumberFormatException ends the write
				  // with -4, and both totals are written at widths 5 and 9 from their int values.
				  linea = "0" +
					  presentacion415.getNumModelo() +
					  presentacion415.getPeriodoLiquidacionAnual().getEjercicio() +
					  presentacion415.getPresentador().getNif() +
					  Libs.completarCadena(presentacion415.getPresentador().getNombre(), 40) +
					  presentacion415.getPresentador().getDatosDomicilio().getTipoVia() +
					  Libs.completarCadena(presentacion415.getPresentador().getDatosDomicilio().getNombreVia(), 25) +
					  presentacion415.getPresentador().getDatosDomicilio().getNumero() +
					  presentacion415.getPresentador().getDatosDomicilio().getCodigoPostal() +
					  descMunicipio +
					  Libs.convertirCadenaCeros((!presentacion415.getPresentador().getDatosDomicilio().getTelefono().trim().equals("") ? Long.parseLong(presentacion415.getPresentador().getDatosDomicilio().getTelefono().trim()) : 0L), 10) +
					  Libs.convertirCadenaCeros(presentacion415.getTotalDeclarantes().intValue(), 5) +
			  		  Libs.convertirCadenaCeros(presentacion415.getTotalDeclarados().intValue(), 9);
				  
					 // After the fields the principal loader reads, the header continues with "/",
					 // the version from Constantes at width 8, the presentation justificante, and
					 // the representative's NIF, name and position at widths 9, 40 and 30.
					 linea = linea + "/" + Libs.completarCadena(Constantes.NUM_VERSION, 8) + presentacion415.getJustificante() +
					 Libs.completarCadena(presentacion415.getRepPresentador().getNif().trim(), 9) +
					 Libs.completarCadena(presentacion415.getRepPresentador().getNombre(), 40) +
					 Libs.completarCadena(presentacion415.getRepPresentador().getCargo(), 30);
		      
				  fich.seek(fich.length());
				  // Seeking to the end first makes each write an append; writeBytes writes one
				  // byte per character, its low eight bits.
				  fich.writeBytes(linea);
			  }
		    
		  	//Recorrer las declaraciones
			 for (Declaracion415 declaracion415 : presentacion415.getDeclaraciones415()) {		  		    
		  	  // The clave loop below runs its index from 1 to the pattern length minus two:
		  	  // "[ABCDEFG]" has 9 characters, so i goes 1 to 7 and substring(i, i+1) yields A, B
		  	  // and so on up to G, skipping both brackets. Each clave adds a 9-wide count and its
		  	  // amount text trimmed, seven pairs in all.
		  	  linea = (presentacion415.getDeclaraciones415().size() > 1 ? Constantes.CAR_FIN_LINEA : "") +
					  "1" +
				  	  presentacion415.getNumModelo() +
					  presentacion415.getPeriodoLiquidacionAnual().getEjercicio() +		 
					  declaracion415.getDeclarante().getNif() +
					  Libs.completarCadena(declaracion415.getDeclarante().getNombre(), 40);
		  
				 //Totales por clave (A a G)
		  	for (int i=1; i < "[ABCDEFG]".length()-1; i++)
	  			linea = linea + Libs.convertirCadenaCeros(declaracion415.getNumDeclaradosClave("[ABCDEFG]".substring(i, i+1)).intValue(), 9) + 
	  					declaracion415.getImporteClaveString("[ABCDEFG]".substring(i, i+1)).trim();		 		 		
		  
		  	// Complementaria wins over sustitutiva: "C" if complementaria is "S", else "S" if
		  	// sustitutiva is "S", else a space. The justificante is re-rendered at width 13, a
		  	// blank one counting as 0; a non-numeric one throws and gives -4.
		  	linea = linea + (declaracion415.getComplementariaSustitutiva().getComplementaria().equals("S") ? "C" : 
					  (declaracion415.getComplementariaSustitutiva().getSustitutiva().equals("S") ? "S" : " ")) + 
					  Libs.convertirCadenaCeros((declaracion415.getComplementariaSustitutiva().getJustificante().trim().equals("") ? 0L : Long.parseLong(declaracion415.getComplementariaSustitutiva().getJustificante().trim())), 13);
  
		  	   // The last marker is "C" followed by the presentation justificante when the file
		  	   // holds several declarations, and "I" followed by 13 zeros otherwise, using the
		  	   // same size test as the header.
		  	   linea = linea + "/" + Libs.completarCadena(Constantes.NUM_VERSION, 8) + declaracion415.getJustificante() +		    		     
			    	  Libs.completarCadena(declaracion415.getRepDeclarante().getNif().trim(), 9) +
			    	  Libs.completarCadena(declaracion415.getRepDeclarante().getNombre().trim(), 40) +
			    	  Libs.completarCadena(declaracion415.getRepDeclarante().getCargo().trim(), 30) +
			    	  (presentacion415.getDeclaraciones415().size() > 1 ? "C" : "I") +
					  (presentacion415.getDeclaraciones415().size() > 1 ? presentacion415.getJustificante() : Libs.convertirCadenaCeros(0L, 13));
									
	  	       fich.seek(fich.length());
	  	       fich.writeBytes(linea);
					  
					  //Recorrer declarados
	  	       for (Declarado415 declarado : ordenarDeclarados(declaracion415.getDeclarados())) {
			    	  // Declarados are written in clave order from ordenarDeclarados, not in load
			    	  // order. A representante of "S" is written back as "R" and anything else as
			    	  // a space, reversing the mapping cargarDatosDeclarado applies.
			    	  linea = Constantes.CAR_FIN_LINEA + 
			    	          "2" +
			    	          presentacion415.getNumModelo() +
			    	          presentacion415.getPeriodoLiquidacionAnual().getEjercicio() +
			    	          declaracion415.getDeclarante().getNif() +
			    	          declarado.getClave() +		    		     
			    	          declarado.getNif() +
			    	          Libs.completarCadena(declarado.getNombre(), 40) +
			    	           (declarado.getRepresentante().trim().equals("S") ? "R" : " ") +
			    	          declarado.getImpOperaciones();
					     
			    	  fich.seek(fich.length());
			    	  fich.writeBytes(linea);
			      };
		      	}
		      
	  	} catch (Exception e) {
	  		//error al grabar la linea en el fichero
	  		fich.close();
	  		return -4;
	  	};
		  		
	  	//Cerrar el archivo
	  	fich.close();    
	  
	  } catch (Exception e) {
	  	//error al crear el fichero
	  	return -5;
	  }
	
	  return 0;
	  
	}	

	//*****************************************************************************************************************************************************		
	//Operaciones privadas para Archivo Modelo 180 - BOE 2000
	//*****************************************************************************************************************************************************		

	private void cargarDatosDeclarado180BOE2000(String linea, Declarado415 declarado, String moneda) {
		// Maps a 250-character type-2 line of this layout onto the shared Declarado415 shape.
		// Every record gets clave "A"; the declared NIF sits at 17-26 and a representative NIF at
		// 26-35, and a non-blank representative NIF alone makes representante "S". The
		// 14-character amount at 78-92 loses its first character and the other 13 are parsed as a
		// long, so a non-digit there throws and the declaration loader returns -4.
		String importe = "";   
	  	    
		declarado.setModeloImpresion(Constantes.NUM_MODELO);
		declarado.setEjercicioImpresion(Constantes.EJER_VERSION);
	    declarado.setNifImpresion(linea.substring(8,17).trim());    	    		
		declarado.setClave("A");
		declarado.setNifRepresentanteImportacion(linea.substring(26,35).trim());
		declarado.setRepresentante(declarado.getNifRepresentanteImportacion().equals("") ? "N" : "S");
		declarado.setNif(linea.substring(17,26).trim());
		declarado.setNombre(linea.substring(35,75).trim());
		importe = linea.substring(78,92);
		// With moneda "E" the parsed amount is written at width 15 directly; any other moneda
		// first passes the 13 characters through Libs.convertirAEuros and parses its result.
		if (moneda.equals("E"))			
			declarado.setImpOperaciones(Libs.convertirCadenaCeros(Long.parseLong(importe.substring(1)), 15));			
		else			
			declarado.setImpOperaciones(Libs.convertirCadenaCeros(Long.parseLong(Libs.convertirAEuros(importe.substring(1), false)), 15));
	}
	
	/**
	 * Same contract as cargarDeclarado, with 250-character lines and statistics: each accepted
	 * type-2 line counts as analysed and processed, and a type-2 line that is rejected counts as
	 * analysed and erroneous. Lines that merely end the declaration, null or type 1 when optional,
	 * change no counter.
	 */
	private int cargarDeclarado180BOE2000(String linea, boolean obligatorio, String moneda, Declarado415 declarado, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	    int codRetorno = 0;
	      
	    if ((linea != null) && (linea.substring(0, 1).equals("2")) && (linea.length() ==  250))  {
				estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
				estadistica415.setDdoTotTratados(estadistica415.getDdoTotTratados() + 1);
				cargarDatosDeclarado180BOE2000(linea, declarado, moneda);
	    } else {   
			declarado.setClave(null);
			if ((obligatorio) ||
				((linea != null) && (!linea.substring(0, 1).equals("1")))) {
				if ((linea != null) && linea.substring(0, 1).equals("2")) {
					estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
					estadistica415.setDdoTotErroneos(estadistica415.getDdoTotErroneos() + 1);
				}
				validacion415.guardarError("90000001000000000", 1, "11", " (registro de declarado)", errores, erroresHashMap);
		   		codRetorno = -1;
			}
	    }
	    
	    return codRetorno;    
	}

	/**
	 * Takes the declarant NIF and name, two flag columns at 120 and 121, where only "C" and "S"
	 * respectively set the matching flag to "S", so both can be "S" at once, and the 13-character
	 * justificante at 122-135. The three characters at 107-110 choose the moneda returned through
	 * the holder: "180" gives "P" and any other value gives "E"; the raw three characters are also
	 * stored on the declaration.
	 */
	private void cargarDatosDeclaracion180BOE2000(String linea, Declaracion415 declaracion415, ParametroString moneda) {
		declaracion415.setModeloPrincipalImpresion(Constantes.NUM_MODELO);
    	declaracion415.setEjercicioPrincipalImpresion(Constantes.EJER_VERSION);
    	declaracion415.getDeclarante().setNif(linea.substring(8,17).trim());
    	declaracion415.getDeclarante().setNombre(linea.substring(17,57).trim());
     
    	declaracion415.getComplementariaSustitutiva().setComplementaria((linea.substring(120,121).equals("C") ? "S" : "N"));
    	declaracion415.getComplementariaSustitutiva().setSustitutiva((linea.substring(121,122).equals("S") ? "S" : "N"));
    	declaracion415.getComplementariaSustitutiva().setJustificante(Libs.devolverNumericoMixto(linea.substring(122,135), 13));
    
    	if (linea.substring(107,110).equals("180"))
    		moneda.setValor("P");
    	else
    		moneda.setValor("E");
    	declaracion415.setMonedaImportacion(linea.substring(107,110));
    } 

	/**
	 * Reads one 250-character type-1 line, then its declarados using the moneda that line chose,
	 * with the same loop as cargarDeclaracionPrincipal: the first declarado is required, records
	 * are added only while clave is set, and linea is left on the first line not consumed. Each
	 * accepted declaration counts as analysed and processed; a rejected type-1 line counts as
	 * analysed and erroneous.
	 */
	private int cargarDeclaracion180BOE2000(BufferedReader buff, ParametroString linea, Declaracion415 declaracion415, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	    boolean obligatorio = true;
	    int codRetorno = 0;
	    // The moneda holder lives only for this declaration, so each type-1 line decides the
	    // conversion of its own declarados.
	    ParametroString moneda = new ParametroString();
	    	
	    try {
	    	if ((linea.getValor() != null) && 
	    		(linea.getValor().substring(0, 1).equals("1")) && 
	    		(linea.getValor().length() == 250)) {
				estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
				estadistica415.setDteTotTratados(estadistica415.getDteTotTratados() + 1);
				cargarDatosDeclaracion180BOE2000(linea.getValor(), declaracion415, moneda);
				linea.setValor(buff.readLine());

	      	if (linea.getValor() != null)
	      		linea.setValor(linea.getValor().toUpperCase());
	      	
	      	List<Declarado415> declarados = new ArrayList<Declarado415>();
	      	Declarado415 declarado = new Declarado415();
	      	while ((codRetorno = cargarDeclarado180BOE2000(linea.getValor(), obligatorio, moneda.getValor(), declarado, validacion415, errores, erroresHashMap, estadistica415)) == 0) {
	      		if (declarado.getClave() == null)
	      			break;
  				
  				obligatorio = false;  				  				
  				declarados.add(declarado);
  				linea.setValor(buff.readLine());
	    	    if (linea.getValor() != null)
	    	    	linea.setValor(linea.getValor().toUpperCase());
	    	    declarado = new Declarado415();
	      	};
  			
	      	declaracion415.setDeclarados(declarados);
  			
	    	} else {
				if (linea.getValor().substring(0, 1).equals("1")) {
					estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
					estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
				}
	    		validacion415.guardarError("90000001000000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    		codRetorno = -1;
	    	}
	   	  
	    } catch (Exception e) {
	    	codRetorno = -4;
	    }
	   		
	    return codRetorno;
	}
	
	/**
	 * Resets the presenter to empty values with model and exercise from Constantes and number as
	 * five zeros; nothing is taken from the line, so no header data of this layout reaches the
	 * presentation.
	 */
	private void cargarDatosPresentacion180BOE2000(String linea, Presentacion415 presentacion415, List<Tabla> municipios) {
		
		presentacion415.setNumModelo(Constantes.NUM_MODELO);
		presentacion415.getPeriodoLiquidacionAnual().setEjercicio(Constantes.EJER_VERSION); 	 		
		presentacion415.getPresentador().setNif("");    		
		presentacion415.getPresentador().setNombre("");
		presentacion415.getPresentador().getDatosDomicilio().setTipoVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNombreVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNumero(Libs.convertirCadenaCeros(0L, 5));
		presentacion415.getPresentador().getDatosDomicilio().setCodigoPostal("");    		
		presentacion415.getPresentador().getDatosDomicilio().setTelefono("");
	}
	
	/**
	 * Accepts a first line of type 0 or 1 that is exactly 250 characters. With nuevaPresentacion
	 * the presenter is reset, otherwise the existing presenter is kept so a further file can be
	 * added to the same presentation. A type-0 line is stepped over, while a type-1 line stays in
	 * linea as the first declaration. Each declaration goes both into presentacion415 and into
	 * presentacionAux, which holds only this file's declarations for validation.
	 */
	private int cargarPresentacion180BOE2000(String fichEntrada, BufferedReader buff, boolean nuevaPresentacion, Presentacion415 presentacion415, Presentacion415 presentacionAux, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	  int codRetorno = 0;
	  ParametroString linea = new ParametroString();
	
	  try {
	  	linea.setValor(buff.readLine());
	  	if (linea.getValor() == null) {
	  		validacion415.guardarError("90000001000000000", 1, "10", " (" + fichEntrada + ")", errores, erroresHashMap);
	  		codRetorno = -1;      
	  	} else {      
	      linea.setValor(linea.getValor().toUpperCase());
	      if (((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 250)) ||
	      	  ((linea.getValor().substring(0, 1).equals("1")) && (linea.getValor().length() == 250))) {
	    	  
	    	  if (nuevaPresentacion)
	    		  cargarDatosPresentacion180BOE2000(linea.getValor(), presentacion415, municipios);
	
	    	  if ((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 250)) {
	    		  linea.setValor(buff.readLine());
	    		  if (linea.getValor() != null)
	    			  linea.setValor(linea.getValor().toUpperCase());	    		  
	    	  }
	
	    	  // The existing list is kept and appended to only when hayDeclaracionesReales finds
	    	  // real content; a null list, an empty one or a single empty declaration is replaced
	    	  // by a new ListaObservable. This is independent of nuevaPresentacion: importing two
	    	  // files in a row keeps the first file's declarations and adds the second's after
	    	  // them.
	    	  if (!hayDeclaracionesReales(presentacion415.getDeclaraciones415()))
	    		  presentacion415.setDeclaraciones415(new ListaObservable());
	    	  Declaracion415 declaracion415;
	    	  // The loop returns at the first nonzero code, skipping the end-of-file check;
	    	  // declarations added before the failure stay in both lists.
	    	  do {		    	   	    	  		   	   
	    		declaracion415 = new Declaracion415();
	    		if ((codRetorno = cargarDeclaracion180BOE2000(buff, linea, declaracion415, validacion415, errores, erroresHashMap, estadistica415)) != 0)
	    			return codRetorno;

	    	    List<Declaracion415> declaraciones415 = presentacion415.getDeclaraciones415();
	    	    // Adding at size() appends, keeping file order; the same object goes into both
	    	    // lists, so validation works on exactly the objects that were loaded.
	    	    declaraciones415.add(declaraciones415.size(), declaracion415);
	    	    presentacion415.setDeclaraciones415(declaraciones415);
	    	    declaraciones415 = presentacionAux.getDeclaraciones415();
	    	    declaraciones415.add(declaraciones415.size(), declaracion415);
	    	    presentacionAux.setDeclaraciones415(declaraciones415);
	    		
		      if (linea.getValor() == null)
		  	    break;
	    		      	   	    	  		   	      
	    	  } while (true);
	    	  
	      } else {
		  	  if (linea.getValor().substring(0, 1).equals("1")) {
		  		  estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
		  		  estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
		  	  }
	    	  validacion415.guardarError("90000001000000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    	  codRetorno = -1;		  
	      };
	
	    };
	  
	  } catch (Exception e) {
		  codRetorno = -4;
	  }
	   
	  return codRetorno;
	}	

	/**
	 * Opens the file, parses it and, whenever the file opened, calls validarImportacion on
	 * presentacionAux even if parsing returned an error code. The value returned is the parse code
	 * or -5, never a validation result. A missing file records error 09 and returns -1.
	 */
	public int cargarFichero180BOE2000(String fichEntradaPrincipal, boolean nuevaPresentacion, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
		int codRetorno = 0;
	   
	  File fich = new File(fichEntradaPrincipal);
	  Presentacion415 presentacionAux = new Presentacion415();
	  if (!fich.exists()) { 
		 validacion415.guardarError("90000001000000000", 1, "09", " (" + fichEntradaPrincipal + ")", errores, erroresHashMap);
		 codRetorno = -1;
	  } else {
		  try {
			  FileInputStream in = new FileInputStream(fichEntradaPrincipal);			  				  
			  BufferedReader buff = new BufferedReader(new InputStreamReader(in));
			      		  
		      // The parser appends to presentacionAux's list directly, so that list has to exist
		      // before parsing starts.
		      presentacionAux.setDeclaraciones415(new ListaObservable());
		      //Procesar fichero y generar coleccion de errores
		      codRetorno = cargarPresentacion180BOE2000(fichEntradaPrincipal, buff, nuevaPresentacion, presentacion415, presentacionAux, validacion415, municipios, errores, erroresHashMap, estadistica415);
		      
		      //Validacion:
		      validacion415.validarImportacion(presentacionAux, estadistica415, "167", "180", 3, "[0-9]", errores, erroresHashMap, true);

			  
			  buff.close();
			  in.close();		    		      
		      
		  } catch(Exception e) {
		     codRetorno = -5;
		  }      		  
	  }  
	  
	  return codRetorno;
	}

	//*****************************************************************************************************************************************************		
	//Operaciones privadas para Archivo Modelo 190 - BOE 2001
	//*****************************************************************************************************************************************************		

	private void cargarDatosDeclarado190BOE2001(String linea, Declarado415 declarado, ParametroString clave) {
		// Uses the 180 layout's positions for the NIFs, name and representative, with clave fixed
		// to "A", but takes the amount from 80-94 with no moneda choice: its first character is
		// dropped and the remaining 13 are parsed and rewritten at width 15. The trimmed character
		// at 77 is handed back through the clave holder for the caller to filter on; it is not
		// stored on the declarado.
		String importe = "";   
	  	    
		declarado.setModeloImpresion(Constantes.NUM_MODELO);
		declarado.setEjercicioImpresion(Constantes.EJER_VERSION);
	    declarado.setNifImpresion(linea.substring(8,17).trim());    	    		
		declarado.setClave("A");
		declarado.setNifRepresentanteImportacion(linea.substring(26,35).trim());
		declarado.setRepresentante(declarado.getNifRepresentanteImportacion().equals("") ? "N" : "S");
		declarado.setNif(linea.substring(17,26).trim());
		declarado.setNombre(linea.substring(35,75).trim());
		importe = linea.substring(80,94);
		declarado.setImpOperaciones(Libs.convertirCadenaCeros(Long.parseLong(importe.substring(1)), 15));			
		clave.setValor(linea.substring(77,78).trim());
	}
	
	/**
	 * Same contract and counters as cargarDeclarado180BOE2000 under this layout's error code. The
	 * caller always passes obligatorio false, so a declaration followed directly by another type-1
	 * line or by end of file returns 0 with clave null and keeps an empty list.
	 */
	private int cargarDeclarado190BOE2001(String linea, boolean obligatorio, Declarado415 declarado, ParametroString clave, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	    int codRetorno = 0;
	      
	    if ((linea != null) && (linea.substring(0, 1).equals("2")) && (linea.length() ==  250))  {
				estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
				estadistica415.setDdoTotTratados(estadistica415.getDdoTotTratados() + 1);
				cargarDatosDeclarado190BOE2001(linea, declarado, clave);
	    } else {   
			declarado.setClave(null);
			if ((obligatorio) ||
					((linea != null) && (!linea.substring(0, 1).equals("1")))) {
				if (linea.substring(0, 1).equals("2")) {
					estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
					estadistica415.setDdoTotErroneos(estadistica415.getDdoTotErroneos() + 1);
				}
				validacion415.guardarError("90000001100000000", 1, "11", " (registro de declarado)", errores, erroresHashMap);
		   		codRetorno = -1;
			}
	    }
	    
	    return codRetorno;    
	}

	/**
	 * Reads the declarant NIF, name, the flag columns at 120 and 121 and the justificante at
	 * 122-135; no moneda is set, since this layout's amounts are never converted.
	 */
	private void cargarDatosDeclaracion190BOE2001(String linea, Declaracion415 declaracion415) {
		declaracion415.setModeloPrincipalImpresion(Constantes.NUM_MODELO);
    	declaracion415.setEjercicioPrincipalImpresion(Constantes.EJER_VERSION);
    	declaracion415.getDeclarante().setNif(linea.substring(8,17).trim());
    	declaracion415.getDeclarante().setNombre(linea.substring(17,57).trim());
     
    	declaracion415.getComplementariaSustitutiva().setComplementaria((linea.substring(120,121).equals("C") ? "S" : "N"));
    	declaracion415.getComplementariaSustitutiva().setSustitutiva((linea.substring(121,122).equals("S") ? "S" : "N"));
    	declaracion415.getComplementariaSustitutiva().setJustificante(Libs.devolverNumericoMixto(linea.substring(122,135), 13));    
    } 

	/**
	 * Unlike the other loaders, a declaration may have no declarados, and every accepted type-2
	 * line counts in the statistics while only those whose character 77 is "G" are kept. Example:
	 * three type-2 lines with "G", "B" and "G" there add 3 to analysed and processed and give a
	 * list of two declarados.
	 */
	private int cargarDeclaracion190BOE2001(BufferedReader buff, ParametroString linea, Declaracion415 declaracion415, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	    int codRetorno = 0;
	    	
	    try {
	    	if ((linea.getValor() != null) && 
	    		(linea.getValor().substring(0, 1).equals("1")) && 
	    		(linea.getValor().length() == 250)) {
				estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
				estadistica415.setDteTotTratados(estadistica415.getDteTotTratados() + 1);
				cargarDatosDeclaracion190BOE2001(linea.getValor(), declaracion415);
				linea.setValor(buff.readLine());

	      	if (linea.getValor() != null)
	      		linea.setValor(linea.getValor().toUpperCase());
	      	
	      	List<Declarado415> declarados = new ArrayList<Declarado415>();
	      	Declarado415 declarado = new Declarado415();
	        ParametroString clave = new ParametroString();
	      	while ((codRetorno = cargarDeclarado190BOE2001(linea.getValor(), false, declarado, clave, validacion415, errores, erroresHashMap, estadistica415)) == 0) {
	      		if (declarado.getClave() == null)
	      			break;
  				// clave always holds a value here: a non-null declarado clave means
  				// cargarDatosDeclarado190BOE2001 ran for this record and filled the holder.
  				if (clave.getValor().equals("G"))
  					declarados.add(declarado);
  				linea.setValor(buff.readLine());
	    	    if (linea.getValor() != null)
	    	    	linea.setValor(linea.getValor().toUpperCase());
	    	    declarado = new Declarado415();
	    	    clave = new ParametroString();
	      	};
  			
	      	declaracion415.setDeclarados(declarados);
  			
	    	} else {
				if (linea.getValor().substring(0, 1).equals("1")) {
					estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
					estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
				}
	    		validacion415.guardarError("90000001100000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    		codRetorno = -1;
	    	}
	   	  
	    } catch (Exception e) {
	    	codRetorno = -4;
	    }
	   		
	    return codRetorno;
	}
	
	/**
	 * Resets the presenter exactly as the 180 layout does; nothing is read from the line.
	 */
	private void cargarDatosPresentacion190BOE2001(String linea, Presentacion415 presentacion415, List<Tabla> municipios) {
			
		presentacion415.setNumModelo(Constantes.NUM_MODELO);
		presentacion415.getPeriodoLiquidacionAnual().setEjercicio(Constantes.EJER_VERSION); 	 		
		presentacion415.getPresentador().setNif("");    		
		presentacion415.getPresentador().setNombre("");
		presentacion415.getPresentador().getDatosDomicilio().setTipoVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNombreVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNumero(Libs.convertirCadenaCeros(0L, 5));
		presentacion415.getPresentador().getDatosDomicilio().setCodigoPostal("");    		
		presentacion415.getPresentador().getDatosDomicilio().setTelefono("");
	}
	
	/**
	 * Same flow as cargarPresentacion180BOE2000 for 250-character first lines, using this layout's
	 * declaration loader and error code; presentacionAux again collects only this file's
	 * declarations.
	 */
	private int cargarPresentacion190BOE2001(String fichEntrada, BufferedReader buff, boolean nuevaPresentacion, Presentacion415 presentacion415, Presentacion415 presentacionAux, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	  int codRetorno = 0;
	  ParametroString linea = new ParametroString();
	
	  try {
	  	linea.setValor(buff.readLine());
	  	if (linea.getValor() == null) {
	  		validacion415.guardarError("90000001100000000", 1, "10", " (" + fichEntrada + ")", errores, erroresHashMap);
	  		codRetorno = -1;      
	  	} else {      
	      linea.setValor(linea.getValor().toUpperCase());
	      if (((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 250)) ||
	      	  ((linea.getValor().substring(0, 1).equals("1")) && (linea.getValor().length() == 250))) {
	    	  
	    	  if (nuevaPresentacion)
	    		  cargarDatosPresentacion190BOE2001(linea.getValor(), presentacion415, municipios);
	
	    	  if ((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 250)) {
	    		  linea.setValor(buff.readLine());
	    		  if (linea.getValor() != null)
	    			  linea.setValor(linea.getValor().toUpperCase());	    		  
	    	  }
	
	    	  if (!hayDeclaracionesReales(presentacion415.getDeclaraciones415()))
	    		  presentacion415.setDeclaraciones415(new ListaObservable());
	    	  Declaracion415 declaracion415;
	    	  do {		    	   	    	  		   	   
	    		declaracion415 = new Declaracion415();
	    		if ((codRetorno = cargarDeclaracion190BOE2001(buff, linea, declaracion415, validacion415, errores, erroresHashMap, estadistica415)) != 0)
	    			return codRetorno;
	    		
	    	    List<Declaracion415> declaraciones415 = presentacion415.getDeclaraciones415();
	    	    declaraciones415.add(declaraciones415.size(), declaracion415);
	    	    presentacion415.setDeclaraciones415(declaraciones415);
	    	    declaraciones415 = presentacionAux.getDeclaraciones415();
	    	    declaraciones415.add(declaraciones415.size(), declaracion415);
	    	    presentacionAux.setDeclaraciones415(declaraciones415);
	    		
		      if (linea.getValor() == null)
		  	    break;
	    		      	   	    	  		   	      
	    	  } while (true);
	    	  
	      } else {
		  	  if (linea.getValor().substring(0, 1).equals("1")) {
		  		  estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
		  		  estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
		  	  }
	    	  validacion415.guardarError("90000001100000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    	  codRetorno = -1;		  
	      };
	
	    };
	  
	  } catch (Exception e) {
		  codRetorno = -4;
	  }
	  return codRetorno;
	}	

	/**
	 * Same as cargarFichero180BOE2000, but validarImportacion receives empty strings, 0 and an
	 * empty pattern in place of the values the 180 layout passes.
	 */
	public int cargarFichero190BOE2001(String fichEntradaPrincipal, boolean nuevaPresentacion, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
		int codRetorno = 0;
	   
	  File fich = new File(fichEntradaPrincipal);
	  Presentacion415 presentacionAux = new Presentacion415();
	  if (!fich.exists()) { 
		 validacion415.guardarError("90000001100000000", 1, "09", " (" + fichEntradaPrincipal + ")", errores, erroresHashMap);
		 codRetorno = -1;
	  } else {
		  try {
			  FileInputStream in = new FileInputStream(fichEntradaPrincipal);			  				  
			  BufferedReader buff = new BufferedReader(new InputStreamReader(in));  
			  		  		    		      
		      presentacionAux.setDeclaraciones415(new ListaObservable());
		      codRetorno = cargarPresentacion190BOE2001(fichEntradaPrincipal, buff, nuevaPresentacion, presentacion415, presentacionAux, validacion415, municipios, errores, erroresHashMap, estadistica415);
		      
		      //Validacion:
		      validacion415.validarImportacion(presentacionAux, estadistica415, "", "", 0, "", errores, erroresHashMap, true);

			  
			  buff.close();
			  in.close();		    		      
		      
		  } catch(Exception e) {
		     codRetorno = -5;
		  }      		  
	  }  
	  
	  return codRetorno;
	}

	//*****************************************************************************************************************************************************		
	//Operaciones privadas para Archivo Modelo 347 - BOE 2000
	//*****************************************************************************************************************************************************		

	private void cargarDatosDeclarado347BOE2000(String linea, Declarado415 declarado, String moneda, ParametroString registroDeclarado) {
		// Clave is the single character at 81, not trimmed, and the amount is the 15 characters at
		// 82-97, kept as read when moneda is "E" and otherwise passed through
		// Libs.convertirAEuros. The character at 75 goes back through registroDeclarado so the
		// caller keeps only records marked "D".
		String importe = "";   
	  	    
		declarado.setModeloImpresion(Constantes.NUM_MODELO);
		declarado.setEjercicioImpresion(Constantes.EJER_VERSION);
	    declarado.setNifImpresion(linea.substring(8,17).trim());    	    		
		declarado.setClave(linea.substring(81,82));
		declarado.setNifRepresentanteImportacion(linea.substring(26,35).trim());
		declarado.setRepresentante(declarado.getNifRepresentanteImportacion().equals("") ? "N" : "S");
		declarado.setNif(linea.substring(17,26).trim());
		declarado.setNombre(linea.substring(35,75).trim());
		importe = linea.substring(82,97);
		if (moneda.equals("E"))			
			declarado.setImpOperaciones(importe);			
		else			
			declarado.setImpOperaciones(Libs.convertirAEuros(importe, false));
		registroDeclarado.setValor(linea.substring(75,76));
	}
	
	/**
	 * Same contract and counters as cargarDeclarado180BOE2000 under this layout's error code; with
	 * obligatorio false from the caller, a null line or a type-1 line just ends the declarados.
	 */
	private int cargarDeclarado347BOE2000(String linea, boolean obligatorio, String moneda, Declarado415 declarado, ParametroString registroDeclarado, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	    int codRetorno = 0;
	      
	    if ((linea != null) && (linea.substring(0, 1).equals("2")) && (linea.length() ==  250))  {
				estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
				estadistica415.setDdoTotTratados(estadistica415.getDdoTotTratados() + 1);
				cargarDatosDeclarado347BOE2000(linea, declarado, moneda, registroDeclarado);
	    } else {   
			declarado.setClave(null);
			if ((obligatorio) ||
				((linea != null) && (!linea.substring(0, 1).equals("1")))) {
				if (linea.substring(0, 1).equals("2")) {
					estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
					estadistica415.setDdoTotErroneos(estadistica415.getDdoTotErroneos() + 1);
				}
				validacion415.guardarError("90000001200000000", 1, "11", " (registro de declarado)", errores, erroresHashMap);
		   		codRetorno = -1;
			}
	    }
	    
	    return codRetorno;    
	}

	/**
	 * Moneda is "P" when 107-110 holds "347" and "E" otherwise; the three characters are also
	 * stored on the declaration.
	 */
	private void cargarDatosDeclaracion347BOE2000(String linea, Declaracion415 declaracion415, ParametroString moneda) {
		declaracion415.setModeloPrincipalImpresion(Constantes.NUM_MODELO);
    	declaracion415.setEjercicioPrincipalImpresion(Constantes.EJER_VERSION);
    	declaracion415.getDeclarante().setNif(linea.substring(8,17).trim());
    	declaracion415.getDeclarante().setNombre(linea.substring(17,57).trim());
    
    	declaracion415.getComplementariaSustitutiva().setComplementaria((linea.substring(120,121).equals("C") ? "S" : "N"));
    	declaracion415.getComplementariaSustitutiva().setSustitutiva((linea.substring(121,122).equals("S") ? "S" : "N"));
    	declaracion415.getComplementariaSustitutiva().setJustificante(Libs.devolverNumericoMixto(linea.substring(122,135), 13));
    
    	if (linea.substring(107,110).equals("347"))
    		moneda.setValor("P");
    	else
    		moneda.setValor("E");
    	declaracion415.setMonedaImportacion(linea.substring(107,110));
    } 

	/**
	 * Declarados are optional here, since obligatorio is always false, and only records whose
	 * character 75, trimmed, is "D" are kept, while the others still count as analysed and
	 * processed. Example: lines marked "D", "X" and "D" keep two declarados and add 3 to both
	 * counters.
	 */
	private int cargarDeclaracion347BOE2000(BufferedReader buff, ParametroString linea, Declaracion415 declaracion415, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	    int codRetorno = 0;
	    ParametroString moneda = new ParametroString();
	    	
	    try {
	    	if ((linea.getValor() != null) && 
	    		(linea.getValor().substring(0, 1).equals("1")) && 
	    		(linea.getValor().length() == 250)) {
				estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
				estadistica415.setDteTotTratados(estadistica415.getDteTotTratados() + 1);
				cargarDatosDeclaracion347BOE2000(linea.getValor(), declaracion415, moneda);
				linea.setValor(buff.readLine());
	
	      	if (linea.getValor() != null)
	      		linea.setValor(linea.getValor().toUpperCase());
	      	
	      	List<Declarado415> declarados = new ArrayList<Declarado415>();
	      	Declarado415 declarado = new Declarado415();
	      	ParametroString registroDeclarado = new ParametroString();
	      	while ((codRetorno = cargarDeclarado347BOE2000(linea.getValor(), false, moneda.getValor(), declarado, registroDeclarado, validacion415, errores, erroresHashMap, estadistica415)) == 0) {
	      		if (declarado.getClave() == null)
	      			break;
	      		if (registroDeclarado.getValor().trim().equals("D"))
					declarados.add(declarado);
  				linea.setValor(buff.readLine());
	    	    if (linea.getValor() != null)
	    	    	linea.setValor(linea.getValor().toUpperCase());
	    	    declarado = new Declarado415();
	    	    registroDeclarado = new ParametroString();
	      	};
  			
	      	declaracion415.setDeclarados(declarados);
  			
	    	} else {
				if (linea.getValor().substring(0, 1).equals("1")) {
					estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
					estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
				}
	    		validacion415.guardarError("90000001200000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    		codRetorno = -1;
	    	}
	   	  
	    } catch (Exception e) {
	    	codRetorno = -4;
	    }
	   		
	    return codRetorno;
	}

	/**
	 * Resets the presenter as the other imported layouts do; nothing is read from the line.
	 */
	private void cargarDatosPresentacion347BOE2000(String linea, Presentacion415 presentacion415, List<Tabla> municipios) {
		
		presentacion415.setNumModelo(Constantes.NUM_MODELO);
		presentacion415.getPeriodoLiquidacionAnual().setEjercicio(Constantes.EJER_VERSION); 	 		
		presentacion415.getPresentador().setNif("");    		
		presentacion415.getPresentador().setNombre("");
		presentacion415.getPresentador().getDatosDomicilio().setTipoVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNombreVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNumero(Libs.convertirCadenaCeros(0L, 5));
		presentacion415.getPresentador().getDatosDomicilio().setCodigoPostal("");    		
		presentacion415.getPresentador().getDatosDomicilio().setTelefono("");
	}
	
	/**
	 * Same flow as cargarPresentacion180BOE2000 for 250-character first lines, with this layout's
	 * declaration loader and error code.
	 */
	private int cargarPresentacion347BOE2000(String fichEntrada, BufferedReader buff, boolean nuevaPresentacion, Presentacion415 presentacion415, Presentacion415 presentacionAux, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	  int codRetorno = 0;
	  ParametroString linea = new ParametroString();
	
	  try {
	  	linea.setValor(buff.readLine());
	  	if (linea.getValor() == null) {
	  		validacion415.guardarError("90000001200000000", 1, "10", " (" + fichEntrada + ")", errores, erroresHashMap);
	  		codRetorno = -1;      
	  	} else {      
	      linea.setValor(linea.getValor().toUpperCase());
	      if (((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 250)) ||
	      	  ((linea.getValor().substring(0, 1).equals("1")) && (linea.getValor().length() == 250))) {
	    	  
	    	  if (nuevaPresentacion)
	    		  cargarDatosPresentacion347BOE2000(linea.getValor(), presentacion415, municipios);
	
	    	  if ((linea.getValor().substring(0, 1).equals("0")) && (linea.getValor().length() == 250)) {
	    		  linea.setValor(buff.readLine());
	    		  if (linea.getValor() != null)
	    			  linea.setValor(linea.getValor().toUpperCase());	    		  
	    	  }
	
	    	  if (!hayDeclaracionesReales(presentacion415.getDeclaraciones415()))
	    		  presentacion415.setDeclaraciones415(new ListaObservable());
	    	  Declaracion415 declaracion415;
	    	  do {		    	   	    	  		   	   
	    		declaracion415 = new Declaracion415();
	    		if ((codRetorno = cargarDeclaracion347BOE2000(buff, linea, declaracion415, validacion415, errores, erroresHashMap, estadistica415)) != 0)
	    			return codRetorno;
	
	    	    List<Declaracion415> declaraciones415 = presentacion415.getDeclaraciones415();
	    	    declaraciones415.add(declaraciones415.size(), declaracion415);
	    	    presentacion415.setDeclaraciones415(declaraciones415);
	    	    declaraciones415 = presentacionAux.getDeclaraciones415();
	    	    declaraciones415.add(declaraciones415.size(), declaracion415);
	    	    presentacionAux.setDeclaraciones415(declaraciones415);
	    		
		      if (linea.getValor() == null)
		  	    break;
	    		      	   	    	  		   	      
	    	  } while (true);
	    	  
	      } else {
		  	  if (linea.getValor().substring(0, 1).equals("1")) {
		  		  estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
		  		  estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
		  	  }
	    	  validacion415.guardarError("90000001200000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    	  codRetorno = -1;		  
	      };
	
	    };
	  
	  } catch (Exception e) {
		  codRetorno = -4;
	  }
	   
	  return codRetorno;
	}	

	/**
	 * Same as cargarFichero180BOE2000, with validarImportacion receiving "348", "347", 3, "[0-9]"
	 * and true for this layout.
	 */
	public int cargarFichero347BOE2000(String fichEntradaPrincipal, boolean nuevaPresentacion, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
		int codRetorno = 0;
	   
	  File fich = new File(fichEntradaPrincipal);
	  Presentacion415 presentacionAux = new Presentacion415();
	  if (!fich.exists()) { 
		 validacion415.guardarError("90000001200000000", 1, "09", " (" + fichEntradaPrincipal + ")", errores, erroresHashMap);
		 codRetorno = -1;
	  } else {
		  try {
			  FileInputStream in = new FileInputStream(fichEntradaPrincipal);			  				  
			  BufferedReader buff = new BufferedReader(new InputStreamReader(in));  
			  		  		    		      
		      presentacionAux.setDeclaraciones415(new ListaObservable());
		      //Procesar fichero y generar coleccion de errores
		      codRetorno = cargarPresentacion347BOE2000(fichEntradaPrincipal, buff, nuevaPresentacion, presentacion415, presentacionAux, validacion415, municipios, errores, erroresHashMap, estadistica415);
		      
		      //Validacion:
		      validacion415.validarImportacion(presentacionAux, estadistica415, "348", "347", 3, "[0-9]", errores, erroresHashMap, true);

			  
			  buff.close();
			  in.close();		    		      
		      
		  } catch(Exception e) {
		     codRetorno = -5;
		  }      		  
	  }  
	  
	  return codRetorno;
	}

	//*****************************************************************************************************************************************************		
	//Operaciones privadas para Archivo Modelo 415 - BOC 2001
	//*****************************************************************************************************************************************************		

	private void cargarDatosDeclarado415BOC2001(String linea, Declarado415 declarado, String moneda) {
		// Uses the own-format declarado positions: clave 17, NIF 18-27, name 27-67, flag 67 and
		// amount 68-83. Clave is trimmed, so a blank clave becomes an empty string, which is still
		// non-null and keeps the caller's loop going. The amount is kept as read when moneda is
		// "E" and otherwise passed through Libs.convertirAEuros.
		String importe = "";   
	  	    
		declarado.setModeloImpresion(Constantes.NUM_MODELO);
		declarado.setEjercicioImpresion(Constantes.EJER_VERSION);
	    declarado.setNifImpresion(linea.substring(8,17).trim());    	    		
		declarado.setClave(linea.substring(17,18).trim());
		declarado.setNif(linea.substring(18,27).trim());
		declarado.setNombre(linea.substring(27,67).trim());
		declarado.setRepresentanteImpresion(linea.substring(67,68));
		declarado.setRepresentante(declarado.getRepresentanteImpresion().trim().equals("R") ? "S" : "N");
		importe = linea.substring(68,83);
		if (moneda.equals("E"))			
			declarado.setImpOperaciones(importe);			
		else			
			declarado.setImpOperaciones(Libs.convertirAEuros(importe, false));		
	}
	
	/**
	 * Same contract and counters as cargarDeclarado180BOE2000, but for 83-character type-2 lines
	 * and under this layout's error code; the first declarado after a declaration is required.
	 */
	private int cargarDeclarado415BOC2001(String linea, boolean obligatorio, String moneda, Declarado415 declarado, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	    int codRetorno = 0;
	      
	    if ((linea != null) && (linea.substring(0, 1).equals("2")) && (linea.length() ==  83))  {
				estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
				estadistica415.setDdoTotTratados(estadistica415.getDdoTotTratados() + 1);
				cargarDatosDeclarado415BOC2001(linea, declarado, moneda);
	    } else {   
			declarado.setClave(null);
			if ((obligatorio) ||
				((linea != null) && (!linea.substring(0, 1).equals("1")))) {
				if ((linea != null) && linea.substring(0, 1).equals("2")) {
					estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
					estadistica415.setDdoTotErroneos(estadistica415.getDdoTotErroneos() + 1);
				}
				validacion415.guardarError("90000001300000000", 1, "11", " (registro de declarado)", errores, erroresHashMap);
		   		codRetorno = -1;
			}
	    }
	    
	    return codRetorno;    
	}

	/**
	 * Moneda is the single character at 57, right after the declarant name, rather than a code
	 * compared with a model number; whatever it holds is stored and passed down, and only "E"
	 * skips conversion.
	 */
	private void cargarDatosDeclaracion415BOC2001(String linea, Declaracion415 declaracion415, ParametroString moneda) {
		declaracion415.setModeloPrincipalImpresion(Constantes.NUM_MODELO);
    	declaracion415.setEjercicioPrincipalImpresion(Constantes.EJER_VERSION);
    	declaracion415.getDeclarante().setNif(linea.substring(8,17).trim());
    	declaracion415.getDeclarante().setNombre(linea.substring(17,57).trim());
    	
    	moneda.setValor(linea.substring(57,58));
    	declaracion415.setMonedaImportacion(moneda.getValor());
	} 
	
    /**
     * Accepts a type-1 line of 178 or 294 characters; the fields read here end at 58, so both
     * lengths are handled the same way. The first declarado is required, as in
     * cargarDeclaracionPrincipal.
     */
    private int cargarDeclaracion415BOC2001(BufferedReader buff, ParametroString linea, Declaracion415 declaracion415, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	
	    boolean obligatorio = true;    
	    int codRetorno = 0;
	    ParametroString moneda = new ParametroString();
      
	    try {
	    	if ((linea.getValor() != null) && 
	    		(linea.getValor().substring(0, 1).equals("1")) && 
	    		(linea.getValor().length() == 178 || linea.getValor().length() == 294)) {
				estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
				estadistica415.setDteTotTratados(estadistica415.getDteTotTratados() + 1);
	    		cargarDatosDeclaracion415BOC2001(linea.getValor(), declaracion415, moneda);
	      	linea.setValor(buff.readLine());
	
	      	if (linea.getValor() != null)
	      		linea.setValor(linea.getValor().toUpperCase());
	      	
	      	List<Declarado415> declarados = new ArrayList<Declarado415>();
	      	Declarado415 declarado = new Declarado415();
	      	while ((codRetorno = cargarDeclarado415BOC2001(linea.getValor(), obligatorio, moneda.getValor(), declarado, validacion415, errores, erroresHashMap, estadistica415)) == 0) {
	      		if (declarado.getClave() == null)
	      			break;
  				obligatorio = false;  				  
  				declarados.add(declarado);
  				linea.setValor(buff.readLine());
	    	  if (linea.getValor() != null)
	    	  	linea.setValor(linea.getValor().toUpperCase());
	    	  declarado = new Declarado415();
	      	};
  			
	      	declaracion415.setDeclarados(declarados);
  			
	    	} else {
				if (linea.getValor().substring(0, 1).equals("1")) {
					estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
					estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
				}
	    		validacion415.guardarError("90000001300000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    		codRetorno = -1;
	    	}
	   	  
	    } catch (Exception e) {
	    	codRetorno = -4;
	    }
	   		
	    return codRetorno;
	}
	
	/**
	 * Resets the presenter as the other imported layouts do; nothing is read from the line.
	 */
	private void cargarDatosPresentacion415BOC2001(String linea, Presentacion415 presentacion415, List<Tabla> municipios) {
		
		presentacion415.setNumModelo(Constantes.NUM_MODELO);
		presentacion415.getPeriodoLiquidacionAnual().setEjercicio(Constantes.EJER_VERSION); 	 		
		presentacion415.getPresentador().setNif("");    		
		presentacion415.getPresentador().setNombre("");
		presentacion415.getPresentador().getDatosDomicilio().setTipoVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNombreVia("");
		presentacion415.getPresentador().getDatosDomicilio().setNumero(Libs.convertirCadenaCeros(0L, 5));
		presentacion415.getPresentador().getDatosDomicilio().setCodigoPostal("");    		
		presentacion415.getPresentador().getDatosDomicilio().setTelefono("");
	}
    
    /**
     * Accepts as first line a type-0 header of 130 or 231 characters or a type-1 declaration of
     * 178 or 294; everything after follows cargarPresentacion180BOE2000.
     */
    private int cargarPresentacion415BOC2001(String fichEntrada, BufferedReader buff, boolean nuevaPresentacion, Presentacion415 presentacion415, Presentacion415 presentacionAux, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
    
      int codRetorno = 0;
      ParametroString linea = new ParametroString();
    
      try {
      	linea.setValor(buff.readLine());
      	if (linea.getValor() == null) {
      		validacion415.guardarError("90000001300000000", 1, "10", " (" + fichEntrada + ")", errores, erroresHashMap);
      		codRetorno = -1;      
      	} else {      
	      linea.setValor(linea.getValor().toUpperCase());
	      if (((linea.getValor().substring(0, 1).equals("0")) && ((linea.getValor().length() == 130) || (linea.getValor().length() == 231))) ||
	    		  ((linea.getValor().substring(0, 1).equals("1")) && ((linea.getValor().length() == 178) || (linea.getValor().length() == 294)))) {
	    	  
	    	  if (nuevaPresentacion)
	    		  cargarDatosPresentacion415BOC2001(linea.getValor(), presentacion415, municipios);
	    	  	    	  
	    	  if ((linea.getValor().substring(0, 1).equals("0")) && ((linea.getValor().length() == 130) || (linea.getValor().length() == 231))) {
	    		  linea.setValor(buff.readLine());
	    		  if (linea.getValor() != null)
	    			  linea.setValor(linea.getValor().toUpperCase());	    		  
	    	  }
	    	  
	    	  if (!hayDeclaracionesReales(presentacion415.getDeclaraciones415()))
	    		  presentacion415.setDeclaraciones415(new ListaObservable());
	    	  Declaracion415 declaracion415;
	    	  do {		    	   	    	  		   	   
	    		declaracion415 = new Declaracion415();
	    		if ((codRetorno = cargarDeclaracion415BOC2001(buff, linea, declaracion415, validacion415, errores, erroresHashMap, estadistica415)) != 0)
	    			return codRetorno;
	    		
	    	    List<Declaracion415> declaraciones415 = presentacion415.getDeclaraciones415();
	    	    declaraciones415.add(declaraciones415.size(), declaracion415);
	    	    presentacion415.setDeclaraciones415(declaraciones415);
	    	    declaraciones415 = presentacionAux.getDeclaraciones415();
	    	    declaraciones415.add(declaraciones415.size(), declaracion415);
	    	    presentacionAux.setDeclaraciones415(declaraciones415);	    	    
	    		
	      	  if (linea.getValor() == null)
	  	    	 break;
	    		      	   	    	  		   	      
	    	  } while (true);
	    	  
	      } else {
		  	  if (linea.getValor().substring(0, 1).equals("1")) {
		  		  estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
		  		  estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
		  	  }
	    	  validacion415.guardarError("90000001300000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
	    	  codRetorno = -1;		  
	      };
    
      };
      
      } catch (Exception e) {
    	  codRetorno = -4;
      }
      return codRetorno;
    }

    /**
     * Same as cargarFichero180BOE2000, with validarImportacion receiving "E", "P", 1, "[EP]" and
     * false for this layout.
     */
    public int cargarFichero415BOC2001(String fichEntradaPrincipal, boolean nuevaPresentacion, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
    
    	int codRetorno = 0;
       
      File fich = new File(fichEntradaPrincipal);
      Presentacion415 presentacionAux = new Presentacion415();
      if (!fich.exists()) { 
    	 validacion415.guardarError("90000001300000000", 1, "09", " (" + fichEntradaPrincipal + ")", errores, erroresHashMap);
    	 codRetorno = -1;
      } else {
    	  try {
    		  FileInputStream in = new FileInputStream(fichEntradaPrincipal);			  				  
    		  BufferedReader buff = new BufferedReader(new InputStreamReader(in));  
    		  		  		    		      
    	      presentacionAux.setDeclaraciones415(new ListaObservable());
    	      codRetorno = cargarPresentacion415BOC2001(fichEntradaPrincipal, buff, nuevaPresentacion, presentacion415, presentacionAux, validacion415, municipios, errores, erroresHashMap, estadistica415);
    	      
    	      //Validacion:
    	      validacion415.validarImportacion(presentacionAux, estadistica415, "E", "P", 1, "[EP]", errores, erroresHashMap, false);

    		  
    		  buff.close();
    		  in.close();		    		      
    	      
    	  } catch(Exception e) {
				 codRetorno = -5;	    	     
    	  }      		  
      }  
      
      return codRetorno;
    }

	    //*****************************************************************************************************************************************************		
	    //Operaciones privadas para Archivo Modelo 415 - BOC 2006
	    //*****************************************************************************************************************************************************		

	    private void cargarDatosDeclarado415BOC2006(String linea, Declarado415 declarado) {
			// Same positions as the own-format declarado, with model and exercise from Constantes
			// instead of the line; the amount is stored as read with no moneda conversion.
			declarado.setModeloImpresion(Constantes.NUM_MODELO);
			declarado.setEjercicioImpresion(Constantes.EJER_VERSION);
		    declarado.setNifImpresion(linea.substring(8,17).trim());    	    		
			declarado.setClave(linea.substring(17,18).trim());
			declarado.setNif(linea.substring(18,27).trim());
			declarado.setNombre(linea.substring(27,67).trim());
			declarado.setRepresentanteImpresion(linea.substring(67,68));
			declarado.setRepresentante(declarado.getRepresentanteImpresion().trim().equals("R") ? "S" : "N");
			declarado.setImpOperaciones(linea.substring(68,83));			    		
		}


		/**
		 * Same contract and counters as cargarDeclarado415BOC2001 under this layout's error code:
		 * 83-character type-2 lines, first declarado required.
		 */
		private int cargarDeclarado415BOC2006(String linea, boolean obligatorio, Declarado415 declarado, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
		
		    int codRetorno = 0;
		      
		    if ((linea != null) && (linea.substring(0, 1).equals("2")) && (linea.length() ==  83))  {
					estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
					estadistica415.setDdoTotTratados(estadistica415.getDdoTotTratados() + 1);
					cargarDatosDeclarado415BOC2006(linea, declarado);
		    } else {   
				declarado.setClave(null);
				if ((obligatorio) ||
					((linea != null) && (!linea.substring(0, 1).equals("1")))) {
					if ((linea != null) && linea.substring(0, 1).equals("2")) {
						estadistica415.setDdoTotAnalizados(estadistica415.getDdoTotAnalizados() + 1);
						estadistica415.setDdoTotErroneos(estadistica415.getDdoTotErroneos() + 1);
					}
					validacion415.guardarError("90000001400000000", 1, "11", " (registro de declarado)", errores, erroresHashMap);
			   		codRetorno = -1;
				}
		    }
		    
		    return codRetorno;    
		}

		/**
		 * Reads the declarant NIF and name and, as in the own format, one trimmed modality
		 * character at 225 ("C", "S" or neither) and the justificante at 226-239. Only these
		 * fields are taken from the line.
		 */
		private void cargarDatosDeclaracion415BOC2006(String linea, Declaracion415 declaracion415) {
			String modalidad = "";
			
			declaracion415.setModeloPrincipalImpresion(Constantes.NUM_MODELO);
	    	declaracion415.setEjercicioPrincipalImpresion(Constantes.EJER_VERSION);
	    	declaracion415.getDeclarante().setNif(linea.substring(8,17).trim());
	    	declaracion415.getDeclarante().setNombre(linea.substring(17,57).trim());

	    	modalidad = linea.substring(225,226).trim();    	
	    	if (modalidad.equals("C")) {
	    		declaracion415.getComplementariaSustitutiva().setComplementaria("S");
	    		declaracion415.getComplementariaSustitutiva().setSustitutiva("N");
	    	} else if (modalidad.equals("S")) {
	    		declaracion415.getComplementariaSustitutiva().setComplementaria("N");
	    		declaracion415.getComplementariaSustitutiva().setSustitutiva("S");
	    	} else {
	    		declaracion415.getComplementariaSustitutiva().setComplementaria("N");
	    		declaracion415.getComplementariaSustitutiva().setSustitutiva("N");
	    	}
	    	declaracion415.getComplementariaSustitutiva().setJustificante(Libs.devolverNumericoMixto(linea.substring(226,239), 13));
	    } 

		/**
		 * Accepts type-1 lines of 239 or 354 characters; the fields read end at 239, so both
		 * lengths are handled alike. The first declarado is required.
		 */
		private int cargarDeclaracion415BOC2006(BufferedReader buff, ParametroString linea, Declaracion415 declaracion415, Validacion415Manager validacion415, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
		
		    boolean obligatorio = true;    
		    int codRetorno = 0;
		      
		    try {
		    	if ((linea.getValor() != null) && 
		    		(linea.getValor().substring(0, 1).equals("1")) && 
		    		(linea.getValor().length() == 239 || linea.getValor().length() == 354)) {
					estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
					estadistica415.setDteTotTratados(estadistica415.getDteTotTratados() + 1);
		    		cargarDatosDeclaracion415BOC2006(linea.getValor(), declaracion415);
		      	linea.setValor(buff.readLine());
		
		      	if (linea.getValor() != null)
		      		linea.setValor(linea.getValor().toUpperCase());
		      	
		      	List<Declarado415> declarados = new ArrayList<Declarado415>();
		      	Declarado415 declarado = new Declarado415();
		      	while ((codRetorno = cargarDeclarado415BOC2006(linea.getValor(), obligatorio, declarado, validacion415, errores, erroresHashMap, estadistica415)) == 0) {
		      		if (declarado.getClave() == null)
		      			break;
	  			  	obligatorio = false;  				  			  	
	  			  	declarados.add(declarado);
	  			  	linea.setValor(buff.readLine());
		    	  if (linea.getValor() != null)
		    	  	linea.setValor(linea.getValor().toUpperCase());
		    	  declarado = new Declarado415();
		      	};
	  			
		      	declaracion415.setDeclarados(declarados);
	  			
		    	} else {
					if (linea.getValor().substring(0, 1).equals("1")) {
						estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
						estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
					}
		    		validacion415.guardarError("90000001400000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
		    		codRetorno = -1;
		    	}
		   	  
		    } catch (Exception e) {
		    	codRetorno = -4;
		    }
		   		
		    return codRetorno;
		}
		
		/**
		 * Resets the presenter as the other imported layouts do; nothing is read from the line.
		 */
		private void cargarDatosPresentacion415BOC2006(String linea, Presentacion415 presentacion415, List<Tabla> municipios) {
			
			presentacion415.setNumModelo(Constantes.NUM_MODELO);
			presentacion415.getPeriodoLiquidacionAnual().setEjercicio(Constantes.EJER_VERSION); 	 		
			presentacion415.getPresentador().setNif("");    		
			presentacion415.getPresentador().setNombre("");
			presentacion415.getPresentador().getDatosDomicilio().setTipoVia("");
			presentacion415.getPresentador().getDatosDomicilio().setNombreVia("");
			presentacion415.getPresentador().getDatosDomicilio().setNumero(Libs.convertirCadenaCeros(0L, 5));
			presentacion415.getPresentador().getDatosDomicilio().setCodigoPostal("");    		
			presentacion415.getPresentador().getDatosDomicilio().setTelefono("");
		}
	    
	    /**
	     * Accepts as first line a type-0 header of 130 or 231 characters or a type-1 declaration
	     * of 239 or 354; the rest follows cargarPresentacion180BOE2000.
	     */
	    private int cargarPresentacion415BOC2006(String fichEntrada, BufferedReader buff, boolean nuevaPresentacion, Presentacion415 presentacion415, Presentacion415 presentacionAux, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	    
	      int codRetorno = 0;
	      ParametroString linea = new ParametroString();
	    
	      try {
	      	linea.setValor(buff.readLine());
	      	if (linea.getValor() == null) {
	      		validacion415.guardarError("90000001400000000", 1, "10", " (" + fichEntrada + ")", errores, erroresHashMap);
	      		codRetorno = -1;      
	      	} else {      
		      linea.setValor(linea.getValor().toUpperCase());
		      if (((linea.getValor().substring(0, 1).equals("0")) && ((linea.getValor().length() == 130) || 
		    		  (linea.getValor().length() == 231))) ||
		    		  ((linea.getValor().substring(0, 1).equals("1")) && ((linea.getValor().length() == 239) ||
		    				  (linea.getValor().length() == 354)))) {
		    	  
		    	  if (nuevaPresentacion)
		    		  cargarDatosPresentacion415BOC2006(linea.getValor(), presentacion415, municipios);
		    	  	    	  
		    	  if ((linea.getValor().substring(0, 1).equals("0")) && ((linea.getValor().length() == 130) || (linea.getValor().length() == 231))) {
		    		  linea.setValor(buff.readLine());
		    		  if (linea.getValor() != null)
		    			  linea.setValor(linea.getValor().toUpperCase());	    		  
		    	  }
		    	  
		    	  if (!hayDeclaracionesReales(presentacion415.getDeclaraciones415()))
		    		  presentacion415.setDeclaraciones415(new ListaObservable());
		    	  Declaracion415 declaracion415;
		    	  do {		    	   	    	  		   	   
		    		declaracion415 = new Declaracion415();
		    		if ((codRetorno = cargarDeclaracion415BOC2006(buff, linea, declaracion415, validacion415, errores, erroresHashMap, estadistica415)) != 0)
		    			return codRetorno;
		    		
		    	    List<Declaracion415> declaraciones415 = presentacion415.getDeclaraciones415();
		    	    declaraciones415.add(declaraciones415.size(), declaracion415);
		    	    presentacion415.setDeclaraciones415(declaraciones415);
		    	    declaraciones415 = presentacionAux.getDeclaraciones415();
		    	    declaraciones415.add(declaraciones415.size(), declaracion415);
		    	    presentacionAux.setDeclaraciones415(declaraciones415);		    	    
		    		
		      	  if (linea.getValor() == null)
		  	    	 break;
		    		      	   	    	  		   	      
		    	  } while (true);
		    	  
		      } else {
			  	  if (linea.getValor().substring(0, 1).equals("1")) {
			  		  estadistica415.setDteTotAnalizados(estadistica415.getDteTotAnalizados() + 1);
			  		  estadistica415.setDteTotErroneos(estadistica415.getDteTotErroneos() + 1);
			  	  }
		    	  validacion415.guardarError("90000001400000000", 1, "11", " (registro de declaraci\u00f3n)", errores, erroresHashMap);
		    	  codRetorno = -1;		  
		      };
	    
	      };
	      
	      } catch (Exception e) {
	    	  codRetorno = -4;
	      }
	      
	      return codRetorno;
	    }

	    /**
	     * Same as cargarFichero180BOE2000, with validarImportacion receiving empty strings, 0, an
	     * empty pattern and false for this layout.
	     */
	    public int cargarFichero415BOC2006(String fichEntradaPrincipal, boolean nuevaPresentacion, Presentacion415 presentacion415, Validacion415Manager validacion415, List<Tabla> municipios, List<Err> errores, HashMap<String,Err> erroresHashMap, Estadistica415Model estadistica415) {
	    
	    	int codRetorno = 0;
	       
	      File fich = new File(fichEntradaPrincipal);
	      Presentacion415 presentacionAux = new Presentacion415();
	      if (!fich.exists()) { 
	    	 validacion415.guardarError("90000001400000000", 1, "09", " (" + fichEntradaPrincipal + ")", errores, erroresHashMap);
	    	 codRetorno = -1;
	      } else {
	    	  try {
	    		  FileInputStream in = new FileInputStream(fichEntradaPrincipal);			  				  
	    		  BufferedReader buff = new BufferedReader(new InputStreamReader(in));  
	    		  		  		    		      
	    	      presentacionAux.setDeclaraciones415(new ListaObservable());
	    	      codRetorno = cargarPresentacion415BOC2006(fichEntradaPrincipal, buff, nuevaPresentacion, presentacion415, presentacionAux, validacion415, municipios, errores, erroresHashMap, estadistica415);
	    	      
	    	      //Validacion:
	    	      validacion415.validarImportacion(presentacionAux, estadistica415, "", "", 0, "", errores, erroresHashMap, false);

	    		  
	    		  buff.close();
	    		  in.close();		    		      
	    	      
	    	  } catch(Exception e) {
					 codRetorno = -5;	    	     
	    	  }      		  
	      }  
	      
	      return codRetorno;
	    }

	//*****************************************************************************************************************************************************		
	//Otros
	//*****************************************************************************************************************************************************		
	    private boolean hayDeclaracionesReales(List<Declaracion415> declaraciones) {
	    	
	    	// Separates a list with real content from an empty one: null or empty is false and two
	    	// or more declarations is true. A single declaration is true only if it has declarados
	    	// or if its declarant or representative is not isVacio, so a lone declaration with no
	    	// declarados and both parties empty is false and the importers replace the list
	    	// instead of appending to it.
	    	if (declaraciones == null || declaraciones.size() == 0)
	    		return false;
	    	else if (declaraciones.size() > 1)
	    		return true;
	    	else {
	    		Declaracion415 declaracion = declaraciones.get(0);
		    	if (declaracion.getDeclarados().size() > 0)
		    		return true;
		    	else if (!declaracion.getDeclarante().isVacio() || !declaracion.getRepDeclarante().isVacio())
		    		return true;
		    	else
		    		return false;    		
	    	}
	    }

//****************************************************************************************************************************************************
//TRATAMIENTO FICHERO ERRORES
//****************************************************************************************************************************************************	
	
	public int incluirError(String fichErrores, Err miError) {  
	    
	  // Appends one line made of the error's code, " - ", its description and
	  // Constantes.CAR_FIN_LINEA, creating the file if needed. The file is opened and closed on
	  // every call, so volcadoErrores opens it once per error. Returns 0, -4 if the write fails
	  // (after closing), or -5 if creating or opening fails.
	  RandomAccessFile fich;
	  File fichero = new File(fichErrores);

	  try {
	    //Crear fichero:    
		if (!fichero.exists()) 
			fichero.createNewFile();
		
	    //Abrir fichero
	    fich = new RandomAccessFile(fichErrores, "rw"); 	    
		    
		    try { 	  	    	    
		    		String linea = String.valueOf(miError.getCodigo()) + " - " + 
		    					miError.getDescripcion() + Constantes.CAR_FIN_LINEA;      	      
		    		
			    	fich.seek(fich.length());
			    	fich.writeBytes(linea);
		    } catch (Exception e) {
		    	fich.close();
		    	return -4;
		    };   
				  
		    //Cerrar fichero
		    fich.close();
	    
	  } catch (Exception e) {
	    return -5;
	  }     
	return 0;      
	}

	/**
	 * Rebuilds the error file: an existing file is deleted, then every Err of tipo 1 is appended
	 * through incluirError in list order and other types are skipped. The first failed append
	 * returns -1 at once, leaving the lines written so far. With no tipo 1 errors the old file is
	 * gone, none is created, and 0 is returned.
	 */
	public int volcadoErrores(List<Err> errores, String fErrores) {
		
	  File fichErrores = new File(fErrores);
	    	  
	  if (fichErrores.exists())
		  fichErrores.delete();      
	  
	  for (Err miError : errores) {
		  if (miError.getTipo() == 1)
			  if (incluirError(fErrores, miError) != 0)
				  return -1;	 	   
	  }
	    
	return 0;
	}		
}
