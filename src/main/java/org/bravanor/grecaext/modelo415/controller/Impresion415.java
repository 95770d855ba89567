/*
 * Builds PDF printouts of a presentation and its declarations, plus a separate list of one
 * declaration's declared parties. It fills compiled JasperReports templates and appends each
 * rendered page to one DocumentoPdf. The imprimir entry points choose official, draft or list
 * output by a one-letter code, and they turn any exception into -1. A single parameter map is
 * carried through the presenter page and every declaration page, so keys set for one page stay for
 * the next unless they are overwritten or removed. Official pages also get barcodes and
 * point-cloud images built from fixed-width text records, and place descriptions come from lookup
 * lists set through setFuentes.
 */
package org.bravanor.grecaext.modelo415.controller;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelos.Constantes;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelos.controller.Impresion;
import org.bravanor.grecaext.modelos.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelos.view.PdfCEH;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.bravanor.lib.vista.jpg.CodigoBarras;
import org.bravanor.lib.vista.pdf.DocumentoPdf;

/**
 * Instance state is only the three lookup lists, which setFuentes replaces and every page render
 * reads.
 */
public class Impresion415 extends Impresion{

	//Para no tener que ir a BD a por los nombres de las provincias para
	// cada uno de los NIFs usaré los mapas que se introduzcan con este método
	
	private ArrayList<Tabla> provincias = new ArrayList<Tabla>(); 
	/**
	 * These lists start empty, so until setFuentes supplies real ones every description lookup
	 * finds nothing and the description maps given to the templates stay empty.
	 */
	private ArrayList<Tabla> municipios = new ArrayList<Tabla>();;
	private ArrayList<Tabla> tiposVia = new ArrayList<Tabla>();;

	/**
	 * Template paths are resolved against the process working directory, e.g.
	 * ./jasper/presentador.jasper.
	 */
	private final String rutaJasper = "./jasper/";

	//Copias disponibles para los documentos
	public static final int COPIA_SUJETO_PASIVO = 1;
	/**
	 * Values passed to getPieDerecho to pick the footer text of each copy; any other value gives
	 * an empty footer.
	 */
	public static final int COPIA_ADMINISTRACION = 2;
	
	public static String DIRECTORIO_CODIGOS = "./";
	
	//Genera el archivo pdf de la presentación y todas las declaraciones
	public void generaPdfPresentacion(Presentacion415 presentacion,
									  boolean moduloImpresion,
									  boolean oficial,
									  boolean imprimirDeclarados,
									  String destino)
		throws ExAplicacion{
		
		// All copies go into this one document, which is written to destino only after every
		// render succeeds, so a report failure leaves nothing saved by this call.
		DocumentoPdf pdf = new DocumentoPdf(true);
		
		try{
			// The administration copy is appended first, so it comes before the taxpayer copy in
			// an official document; drafts get only the taxpayer copy.
			if(oficial){
				generaPdfPresentacion(
						pdf,
						presentacion,
						COPIA_ADMINISTRACION,
						moduloImpresion,
						oficial,
						imprimirDeclarados);				
			}

			generaPdfPresentacion(
					pdf,
					presentacion,
					COPIA_SUJETO_PASIVO,
					moduloImpresion,
					oficial,
					imprimirDeclarados);				

			pdf.guardar(destino);
	
		}catch(JRException jreEx){
			getLog().info("generaPdfPresentacion(exc): "+jreEx);
			// Report-engine failures are logged and rethrown as ExErrorGrave with code 0 and the
			// exception text.
			throw new ExErrorGrave(0, jreEx.toString());
		}
		
		getLog().info("presentacion generada correctamente");

	}
	
	//Genera el archivo pdf de la presentación y todas las declaraciones
	public void generaPdfPresentacion(DocumentoPdf pdf,
									  Presentacion415 presentacion,
									  int destinatarioCopia,
									  boolean moduloImpresion,
									  boolean oficial,
									  boolean imprimirDeclarados)
		throws ExAplicacion, JRException{

		// This map is shared by the presenter page and every declaration page in the loop below;
		// keys written for one page stay visible to later pages unless they are overwritten or
		// removed.
		HashMap parametros = new HashMap();
		// Replaced by the two images generated for each declaration when the output is official.
		Image nubes[] = new Image[2];
		
		parametros.put("oficial", new Boolean(oficial));
		parametros.put("moduloImpresion", new Boolean(moduloImpresion));
		// Both footer texts are empty strings for drafts.
		parametros.put("pieDerecho", getPieDerecho(oficial, destinatarioCopia));
		// This presenter footer is overwritten for each declaration inside the loop.
		parametros.put("pieIzquierdo", getPieIzquierdo(true, oficial, presentacion));
		parametros.put("fechaPresColec", getFechaFormateada(presentacion.getFechaPresColec()));

		// A presenter page is printed only for collective presentations, meaning the declarant
		// total is not exactly one; its address descriptions are added to the shared maps first.
		if(this.isColectiva(presentacion)){
			
			/////////////////////////////////////////////////
			//////////// GENERACION DE LA LISTA DE PROVINCIAS //////////
			this.addDescripcionesDatosIdentificativos(parametros, 
											presentacion.getPresentador(),
											this.provincias,
											this.municipios,
											this.tiposVia);
			getLog().info("d: AddDescripcionesDatosIdentificativos (pre)");
			
			
			/////////////////////////////////////////////////
			//Generación del código de barras//////
			if(oficial){
				getLog().info("a: generarCodigoBarrras(pre)");
				// The barcode and point cloud are official-only; in a draft this method never sets
				// the keys cb and np1.
				parametros.put("cb", this.generarCodigoDeBarras(presentacion));
				getLog().info("d: generarCodigoBarrras(pre)");

				/////////////////////////////////////////////////
				//Generación de la nube de puntos//////////////////////////////////
				getLog().info("a: generarNubePuntos(pre)");
				parametros.put("np1",this.generarNubePuntos(presentacion,
											Constantes.NUM_VERSION,
											oficial,
											moduloImpresion));
			}
			
			// A house number of zero prints as blank rather than 0; getIntegerNumero must not be
			// null here, since intValue is called on it.
			parametros.put("numero", presentacion.getPresentador().getDatosDomicilio().getIntegerNumero().intValue() == 0 ?
											   "" :
											   presentacion.getPresentador().getDatosDomicilio().getIntegerNumero()+"");
			// In print-module mode phone and fax come from their integer forms, blank when zero or
			// unparsable; otherwise the stored text is used as it is.
			parametros.put("telefono", this.formateaNumero(moduloImpresion,
						   	     										String.valueOf(presentacion.getPresentador().getDatosDomicilio().getIntegerTelefono()),
						   	     										presentacion.getPresentador().getDatosDomicilio().getTelefono()));
			parametros.put("fax", this.formateaNumero(moduloImpresion,
											  		  String.valueOf(presentacion.getPresentador().getDatosDomicilio().getIntegerFax()),
						     						  presentacion.getPresentador().getDatosDomicilio().getFax()));
			getLog().info("a: _generaPdf (pre.pres.jasper)");
			/////////////////////////////////////////////////
			//Generación del documento del presentador//
			pdf.addPdf(new ByteArrayInputStream(_generaPdf( rutaJasper+"presentador.jasper",
														  this.convierteEnCollection(presentacion),
														  parametros)));
			
			getLog().info("d: _generaPdf (pre.pres.jasper)");
			// colectiva is set only after the presenter page is rendered, so on a fresh map that
			// page is filled without this key.
			parametros.put("colectiva", "S");
		}else{
			parametros.put("colectiva", "N");
		}

		// Fiscal year, administration and collective receipt are set once and shared by all
		// declaration pages.
		parametros.put("ejercicio", presentacion.getPeriodoLiquidacion().getEjercicio());
		parametros.put("administracion", presentacion.getAdministracion());
		parametros.put("justificantePresColec", presentacion.getJustificantePresColec());
		
		// Each declaration appends a declarant page and, optionally, a declared-parties page; the
		// shared map is updated key by key before each render.
		for(Declaracion415 declaracion:presentacion.getDeclaraciones415()){
			parametros.put("pieIzquierdo", getPieIzquierdo(true, oficial, presentacion, declaracion));
			
			// fecha is overwritten for each declaration, so every page shows its own declaration
			// date.
			parametros.put("fecha", getFechaFormateada(declaracion.getFecha()));

			// Declared parties are printed on paper only for a single-declarant presentation, when
			// requested and with at most 25 declared; then colectiva is removed, so later renders
			// see no colectiva key. Example: 25 declared qualifies, 26 falls back to enImpreso N.
			if(!this.isColectiva(presentacion) && imprimirDeclarados && declaracion.getDeclarados().size()<=25){
				parametros.put("enImpreso", "S");
				parametros.remove("colectiva");
			}else{
				parametros.put("enImpreso", "N");
			}

			// Adds this declarant's province, municipality and street-type descriptions to the
			// maps already in parametros, which keep the entries of earlier parties.
			this.addDescripcionesDatosIdentificativos(parametros, 
										declaracion.getDeclarante(),
										provincias,
										municipios,
										tiposVia);

			
			if(oficial){
				getLog().info("a: oficial: generarNubePuntos(pre)");
				// Two point-cloud images per declaration: np1 for the main record and np2 for the
				// second record, which holds declared slots 11 to 25.
				nubes = this.generarNubePuntos(presentacion,
														declaracion,
														Constantes.NUM_VERSION,
														true,
														moduloImpresion,
														imprimirDeclarados);
				parametros.put("np1",nubes[0]);
				parametros.put("np2", nubes[1]);
				getLog().info("d: oficial: generarNubePuntos(pre)");
				// This barcode holds the declaration's receipt number and replaces any presenter
				// barcode left in the map.
				parametros.put("cb", generarCodigoDeBarras(declaracion));
			}
			
			// Same blank-for-zero rule as the presenter's house number, applied to the declarant.
			parametros.put("numero", declaracion.getDeclarante().getDatosDomicilio().getIntegerNumero().intValue() == 0 ?
					   						 "" :
					   						 declaracion.getDeclarante().getDatosDomicilio().getIntegerNumero()+"");
			parametros.put("telefono", this.formateaNumero(moduloImpresion,
					   	            										 String.valueOf(declaracion.getDeclarante().getDatosDomicilio().getIntegerTelefono()),
					   	            										 declaracion.getDeclarante().getDatosDomicilio().getTelefono()));
			parametros.put("fax", this.formateaNumero(moduloImpresion,
							   			     					  String.valueOf(declaracion.getDeclarante().getDatosDomicilio().getIntegerFax()),
							   			     					  declaracion.getDeclarante().getDatosDomicilio().getFax()));
			getLog().info("a: oficial: _generarPdf(pre.decl.jasper)");
			pdf.addPdf(new ByteArrayInputStream(_generaPdf( rutaJasper + "declarante.jasper",
															this.convierteEnCollection(declaracion),
															parametros)));
			getLog().info("d: oficial: _generarPdf(pre.decl.jasper)");
			// Cleared before the list page decision, so a list page only sees the NIF of its own
			// declarant.
			if(parametros.containsKey("nifDeclarante"))
					parametros.remove("nifDeclarante");
				
			// Same condition as enImpreso, checked on the ordered list, whose entries become the
			// data rows of declarados.jasper.
			if(!this.isColectiva(presentacion) && imprimirDeclarados && declaracion.getDeclaradosOrdenados().size()<=25){
				parametros.put("nifDeclarante",declaracion.getDeclarante().getNif());

				getLog().info("a: oficial: _generaPdf.ddos.jasper");
				pdf.addPdf(new ByteArrayInputStream(_generaPdf( rutaJasper + "declarados.jasper",
						declaracion.getDeclaradosOrdenados(),
						parametros)));
				getLog().info("d: oficial: _generaPdf.ddos.jasper");

			}
			
		}

	}

	//Genera un listado con los declarados de una declaración
	public void generaPdfListadoDeclarados(Declaracion415 declaracion,
										   String ejercicio,
										   String destino)
		throws ExAplicacion{
		
		// Renders the list into a fresh document and saves it to destino; report errors become
		// ExErrorGrave(0, text).
		DocumentoPdf pdf = new DocumentoPdf(true);
		
		try{
			generaPdfListadoDeclarados(
					pdf,
					declaracion,
					ejercicio);				
			pdf.guardar(destino);

		}catch(JRException jreEx){
			getLog().info("generaPdfListadoDeclarados(exc):"+jreEx);
			throw new ExErrorGrave(0, jreEx.toString());
		}

	}
	
	/**
	 * Renders listaDeclarados.jasper with the declarant's NIF, the given fiscal year and the
	 * current local date and time as parameters, one data row per entry of getDeclarados.
	 */
	public void generaPdfListadoDeclarados(DocumentoPdf pdf,
			Declaracion415 declaracion,
			String ejercicio)
		throws ExAplicacion, JRException{

		HashMap parametros = new HashMap();
		// The print date is built in day/month/year order and the time as hour:minute in the
		// default time zone; Calendar.MONTH is zero-based, hence the +1, e.g. March gives 2+1 = 3.
		Calendar 	fecha = Calendar.getInstance();
		String fImpresion = Libs.convertirCadenaCeros(fecha.get(Calendar.DATE),2)+"/"+
							Libs.convertirCadenaCeros(fecha.get(Calendar.MONTH)+1,2)+"/"+
							Libs.convertirCadenaCeros(fecha.get(Calendar.YEAR),4),
		hImpresion = Libs.convertirCadenaCeros(fecha.get(Calendar.HOUR_OF_DAY),2)+":"+
					 Libs.convertirCadenaCeros(fecha.get(Calendar.MINUTE),2);

		if(parametros.containsKey("nifDeclarante"))
			parametros.remove("nifDeclarante");

		if(parametros.containsKey("ejercicio"))
			parametros.remove("ejercicio");

		if(parametros.containsKey("fecha"))
			parametros.remove("fecha");
		
		if(parametros.containsKey("hora"))
			parametros.remove("hora");
		

		parametros.put("nifDeclarante",declaracion.getDeclarante().getNif());
		parametros.put("ejercicio",ejercicio);
		parametros.put("fecha",fImpresion);
		parametros.put("hora",hImpresion);
	
		getLog().info("a:_generaPdf(listaDdos");
		pdf.addPdf(new ByteArrayInputStream(_generaPdf( rutaJasper + "listaDeclarados.jasper",
				declaracion.getDeclarados(),
				parametros)));
		getLog().info("d:_generaPdf(listaDdos");
	}
	
	/**
	 * Picks the text to print for a numeric address field. In print-module mode it returns
	 * textoEntero only if it parses as a non-zero int, else an empty string: "915" gives "915",
	 * while "0" and "abc" give "". Outside that mode textoOriginal is returned unchanged.
	 */
	private String formateaNumero(boolean moduloImpresion,
									   			  String textoEntero,
									   			  String textoOriginal){
		boolean okEntero;
		int entero = 0;
		
		if(moduloImpresion){
			try{
				entero = Integer.parseInt(textoEntero);
				okEntero = true;
				
			}catch(Exception ex){
				okEntero = false;
			}

			if(okEntero && entero != 0){
				return textoEntero;
			}else{
				return "";
			}
			
		}else{
			return textoOriginal;
		}

	}
	
	/**
	 * Replaces the lookup lists used for descriptions, and a null argument keeps the current list.
	 * Non-null arguments must be ArrayList instances because of the casts, and the same list
	 * objects are kept, so later changes the caller makes to them are seen here.
	 */
	public void setFuentes(List<Tabla> provincias,
						   List<Tabla> municipios,
						   List<Tabla> tiposVia)
	{
		if(provincias != null)
			this.provincias = (ArrayList)provincias;
		
		if(municipios != null)
			this.municipios = (ArrayList)municipios;

		if(tiposVia != null)
			this.tiposVia = (ArrayList)tiposVia;
	}
	
	/**
	 * Makes sure parametros holds three String-to-String maps under provincias, municipios and
	 * tiposVia, creating each on first use, then adds the party's codes to them. Because the maps
	 * are reused, each call only grows them: after the presenter and two declarants, provincias
	 * holds descriptions for all their distinct province codes found in the list.
	 */
	private void addDescripcionesDatosIdentificativos(HashMap parametros, 
												      DatosIdentificativos datosIdentificativos,
												      List<Tabla> provincias,
												      List<Tabla> municipios,
												      List<Tabla> tiposVia)
	{

		HashMap<String, String> provinciasMap=null;
		HashMap<String, String> municipiosMap=null;
		HashMap<String, String> tiposViaMap=null;
		
		//Copio el valor que fuera en el MAP a los mapas locales
		provinciasMap = parametros.containsKey("provincias") ?
						(HashMap<String, String>)parametros.get("provincias")  :
						new HashMap<String, String>(); 

		municipiosMap = parametros.containsKey("municipios") ?
						(HashMap<String, String>)parametros.get("municipios")  :
						new HashMap<String, String>(); 
		
		tiposViaMap = parametros.containsKey("tiposVia") ?
				      (HashMap<String, String>)parametros.get("tiposVia")  :
				      new HashMap<String, String>(); 
		
		//Si el MAP no lo tiene, lo meto
		if(!parametros.containsKey("provincias"))
			parametros.put("provincias", provinciasMap);

		if(!parametros.containsKey("municipios"))
			parametros.put("municipios", municipiosMap);		

		if(!parametros.containsKey("tiposVia"))
			parametros.put("tiposVia", tiposViaMap);		

		this.addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio().getProvincia(), provincias, provinciasMap);
		this.addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio().getMunicipio(), municipios, municipiosMap);
		this.addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio().getTipoVia(), tiposVia, tiposViaMap);

	}
	
	/**
	 * Copies one code's description from the lookup list into destino, keyed by the list entry's
	 * own code. Codes already present are skipped, and codes not found in fuente are left out, so
	 * the template finds no description for them. The search uses indexOf with a probe Tabla that
	 * has an empty description, so it depends on how Tabla.equals compares entries.
	 */
	private void addEntradaSiNecesario(String codigoTabla,
									   List<Tabla> fuente,
									   HashMap<String, String> destino)
	{
		int index=0;
		//si no estaba ya la entrada, la añado
		if(!destino.containsKey(codigoTabla)){
			index = fuente.indexOf(new Tabla(codigoTabla,""));
			
			if(index != -1){
				Tabla aux = fuente.get(index);				
				destino.put(aux.getCodigo(), aux.getDescripcion());
			}
		}	

	}
	
	/**
	 * Any total other than one, including zero, counts as collective; getTotalDeclarantes must not
	 * return null.
	 */
	private boolean isColectiva(Presentacion415 presentacion){
			if(presentacion.getTotalDeclarantes().intValue() != 1){
				return true;
			}else{
				return false;
			}
	}
	
	/**
	 * Wraps one object as a single-row data collection for the report engine.
	 */
	private Collection convierteEnCollection(Object o){
		Vector v = new Vector();
		
		v.add(o);
		
		return v;
	}

	/**
	 * Right footer text: empty for drafts and for unknown copy codes.
	 */
	private String getPieDerecho(boolean oficial,
								 int destinatarioCopia){
		if(!oficial){
			return "";
		}
		
		switch(destinatarioCopia){
			case COPIA_SUJETO_PASIVO:
				return "Ejemplar para el sujeto pasivo";
			case COPIA_ADMINISTRACION:
				return "Ejemplar para la Administración";
			default:
				return "";
		}
	}
	
	/**
	 * Left footer of the presenter page, joined with hyphens: mode prefix, model number, program
	 * version, presenter NIF, fiscal year and collective receipt, e.g.
	 * MI-<model>-<version>-<nif>-<year>-<receipt>. Both callers in this class pass true for
	 * moduloImpresion, so the prefix they get is MI.
	 */
	private String getPieIzquierdo(boolean moduloImpresion,
								   boolean oficial,
								   Presentacion415 presentacion){
		
		if(!oficial){
			return "";
		}
		StringBuffer pie = new StringBuffer("");

		if(moduloImpresion){
			pie.append("MI");
		}else{
			pie.append("PA");
		}
		pie.append("-");
		pie.append(presentacion.getNumModelo());
		pie.append("-");
		pie.append(Constantes.NUM_VERSION);
		pie.append("-");
		pie.append(presentacion.getPresentador().getNif());
		pie.append("-");
		pie.append(presentacion.getPeriodoLiquidacion().getEjercicio());
		pie.append("-");
		pie.append(presentacion.getJustificantePresColec());

		return pie.toString();
	}
	
	
	/**
	 * Same layout as the presenter footer, but with the declarant's NIF and the declaration's own
	 * receipt number.
	 */
	private String getPieIzquierdo(boolean moduloImpresion,
								   boolean oficial,
								   Presentacion415 presentacion,
								   Declaracion415 declaracion){
		
		if(!oficial){
			return "";
		}
		
		StringBuffer pie = new StringBuffer("");

		if(moduloImpresion){
			pie.append("MI");
		}else{
			pie.append("PA");
		}
		pie.append("-");
		pie.append(presentacion.getNumModelo());
		pie.append("-");
		pie.append(Constantes.NUM_VERSION);
		pie.append("-");
		pie.append(declaracion.getDeclarante().getNif());
		pie.append("-");
		pie.append(presentacion.getPeriodoLiquidacion().getEjercicio());
		pie.append("-");
		pie.append(declaracion.getJustificante());
		
		return pie.toString();
	}
		
	/**
	 * Builds the presenter's fixed-width record and turns it into the point-cloud image. Text
	 * fields are right-padded with spaces and some numeric fields are left-padded with zeros;
	 * StringUtils pads but does not cut longer values, so the widths hold only when every value
	 * fits. When all fields fit, the record is 361 characters long.
	 */
	private Image generarNubePuntos(Presentacion415 presentacion,
			   						String version,
			   						boolean oficial,
			   						boolean moduloImpresion)
		throws ExErrorGrave{


		StringBuffer texto = new StringBuffer();
		
		texto.append(StringUtils.rightPad(presentacion.getNumModelo(),3));
		texto.append(StringUtils.rightPad(version, 8));
		texto.append("0");
		texto.append(StringUtils.rightPad(presentacion.getPeriodoLiquidacion().getEjercicio(),4));
		texto.append(StringUtils.rightPad(presentacion.getJustificantePresColec(),13));
		texto.append(StringUtils.rightPad(presentacion.getAdministracion(),5));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getNif(),9));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getNombre(),75));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getTipoVia(),2));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getNombreVia(),50));
		// The house number is zero-padded to five characters, e.g. 7 becomes 00007, and a zero or
		// unparsable number in print-module mode becomes 00000.
		texto.append(StringUtils.leftPad(
						this.formateaNumero(moduloImpresion,
											presentacion.getPresentador().getDatosDomicilio().getIntegerNumero()+"",
											presentacion.getPresentador().getDatosDomicilio().getNumero()),
						5, "0"));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getEscalera(),2));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getPiso(),2));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getPuerta(),4));
		texto.append(StringUtils.rightPad(
						this.formateaNumero(moduloImpresion,
											String.valueOf(presentacion.getPresentador().getDatosDomicilio().getIntegerTelefono()),
											presentacion.getPresentador().getDatosDomicilio().getTelefono()),
						15));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getMunicipio(),5));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getProvincia(),2));
		texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getCodigoPostal(),5));
		texto.append(StringUtils.rightPad(
				this.formateaNumero(moduloImpresion,
									String.valueOf(presentacion.getPresentador().getDatosDomicilio().getIntegerFax()),
									presentacion.getPresentador().getDatosDomicilio().getFax()),
				15));
		
		// The counts use the print-module text forms when moduloImpresion is set and the numeric
		// totals otherwise; they are zero-padded to 5 and 9 characters.
		texto.append(StringUtils.leftPad((moduloImpresion ?
										  presentacion.getTotalDeclarantesImpresion() :
										  presentacion.getTotalDeclarantes()+""),
										  5, "0"));
		texto.append(StringUtils.leftPad(moduloImpresion ?
										 presentacion.getTotalDeclaradosImpresion() :
										 presentacion.getTotalDeclarados()+"", 9, "0"));		
		texto.append(StringUtils.rightPad(presentacion.getRepPresentador().getNombre(),75));
		texto.append(StringUtils.rightPad(presentacion.getRepPresentador().getNif(),9));
		texto.append(StringUtils.rightPad(presentacion.getRepPresentador().getCargo(),30));
		texto.append(StringUtils.rightPad(presentacion.getFechaPresColec(),8));
				
		// getBytes uses the platform default charset, so accented names are encoded according to
		// the platform the code runs on.
		return PdfCEH.crearPdf(texto.toString().getBytes());

	}

	/**
	 * Builds two fixed-width records for one declaration. texto is the main page, with declarant
	 * data, per-key totals and declared slots 1 to 10. textoComplementario is the second page,
	 * with slots 11 to 25 and only the shared header fields. Both are rendered through PdfCEH with
	 * the 0.25 argument.
	 */
	private Image[] generarNubePuntos(Presentacion415 presentacion,
									  Declaracion415 declaracion,
									  String version,
									  boolean oficial,
									  boolean moduloImpresion,
									  boolean imprimirDeclarados)
		throws ExErrorGrave{


		boolean presentacionEnSoporte = false;
		
		StringBuffer texto = new StringBuffer();
		StringBuffer textoComplementario = new StringBuffer();
		
		texto.append(StringUtils.rightPad(presentacion.getNumModelo(),3));
		textoComplementario.append(StringUtils.rightPad(presentacion.getNumModelo(),3));
		
		texto.append(StringUtils.rightPad(version, 8));
		textoComplementario.append(StringUtils.rightPad(version, 8));

		// The header markers differ between the two records: the main record gets 1 and 1, the
		// second record 1 and 2.
		texto.append("1");																			//Número correlativo de página
		textoComplementario.append("1");
		
		texto.append("1");																			//Total de páginas
		textoComplementario.append("2");

		texto.append(StringUtils.rightPad(presentacion.getPeriodoLiquidacion().getEjercicio(),4));
		textoComplementario.append(StringUtils.rightPad(presentacion.getPeriodoLiquidacion().getEjercicio(),4));
		
		texto.append(StringUtils.rightPad(declaracion.getJustificante(),13));
		textoComplementario.append(StringUtils.rightPad(declaracion.getJustificante(),13));
		
		// The administration code goes only into the main record.
		texto.append(StringUtils.rightPad(presentacion.getAdministracion(),5));
	
		// Three delivery flags follow, with exactly one X. The X is in the first position for
		// printed declared parties (single declarant, requested, at most 25), in the third for
		// collective presentations, and in the second otherwise. Every case except the first sets
		// presentacionEnSoporte, which leaves all 25 declared slots blank.
		if(imprimirDeclarados && !this.isColectiva(presentacion) && declaracion.getTotalDeclarados() <= 25){
			texto.append("X");	//En impreso
			textoComplementario.append("X");
			texto.append(" ");	//En soporte
			textoComplementario.append(" ");
			texto.append(" ");
			textoComplementario.append(" ");
		}else{
			presentacionEnSoporte = true;
			texto.append(" ");	//En impreso
			textoComplementario.append(" ");
			if(this.isColectiva(presentacion)){
				texto.append(" ");
				texto.append("X");	//En soporte
				textoComplementario.append(" ");
				textoComplementario.append("X");
			}
			else{
				texto.append("X");
				texto.append(" ");
				textoComplementario.append("X");
				textoComplementario.append(" ");
			}
		}

		// The complementary and substitute markers and the related receipt go only into the main
		// record; calling equals on "S" requires both values to be non-null.
		texto.append(StringUtils.rightPad(declaracion.getComplementariaSustitutiva().getComplementaria().equals("S") ? "X" : " ",1));
		texto.append(StringUtils.rightPad(declaracion.getComplementariaSustitutiva().getSustitutiva().equals("S") ? "X" : " ",1));
		texto.append(StringUtils.rightPad(declaracion.getComplementariaSustitutiva().getJustificante(),13));

		
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getNif(),9));
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getNombre(),75));
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getTipoVia(),2));
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getNombreVia(),50));
		texto.append(StringUtils.leftPad(
				  		this.formateaNumero(moduloImpresion,
  							               	declaracion.getDeclarante().getDatosDomicilio().getIntegerNumero()+"",
  							               	declaracion.getDeclarante().getDatosDomicilio().getNumero()),
				   		5, "0"));
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getEscalera(),2));
		
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getPiso(),2));
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getPuerta(),4));
		texto.append(StringUtils.rightPad(
				this.formateaNumero(moduloImpresion,
									String.valueOf(declaracion.getDeclarante().getDatosDomicilio().getIntegerTelefono()),
									declaracion.getDeclarante().getDatosDomicilio().getTelefono()),
									15));
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getMunicipio(),5));
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getProvincia(),2));
		texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getCodigoPostal(),5));
		texto.append(StringUtils.rightPad(
				this.formateaNumero(moduloImpresion, 
									String.valueOf(declaracion.getDeclarante().getDatosDomicilio().getIntegerFax()),
									declaracion.getDeclarante().getDatosDomicilio().getFax()),
				15));

		// Per-key count and amount for keys A to G, chosen by the global Constantes.MOD_IMPRESION
		// flag rather than the moduloImpresion argument; they are appended without padding, so the
		// record width depends on the lengths these getters return.
		texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("A") : declaracion.getNumDeclaradosClaveString("A"));
		texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("A") : declaracion.getImporteClaveString("A"));

		texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("B") : declaracion.getNumDeclaradosClaveString("B"));
		texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("B") : declaracion.getImporteClaveString("B"));

		texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("C") : declaracion.getNumDeclaradosClaveString("C"));
		texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("C") : declaracion.getImporteClaveString("C"));

		texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("D") : declaracion.getNumDeclaradosClaveString("D"));
		texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("D") : declaracion.getImporteClaveString("D"));

		texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("E") : declaracion.getNumDeclaradosClaveString("E"));
		texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("E") : declaracion.getImporteClaveString("E"));

		texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("F") : declaracion.getNumDeclaradosClaveString("F"));
		texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("F") : declaracion.getImporteClaveString("F"));

		texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("G") : declaracion.getNumDeclaradosClaveString("G"));
		texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("G") : declaracion.getImporteClaveString("G"));
		
		// The collective receipt goes into both records, blank-padded to 13.
		texto.append(StringUtils.rightPad(presentacion.getJustificantePresColec(),13));
		textoComplementario.append(StringUtils.rightPad(presentacion.getJustificantePresColec(),13));
		
		texto.append(StringUtils.rightPad(declaracion.getRepDeclarante().getNombre(),75));
		texto.append(StringUtils.rightPad(declaracion.getRepDeclarante().getNif(),9));
		texto.append(StringUtils.rightPad(declaracion.getRepDeclarante().getCargo(),30));
		texto.append(StringUtils.rightPad(declaracion.getFecha(),8));
		textoComplementario.append(StringUtils.rightPad(declaracion.getFecha(),8));

		// Each declared slot is 101 characters: key 1, name 75, representative flag 1, NIF 9,
		// amount 15. In soporte mode ten empty slots go into the main record and fifteen into the
		// second.
		if(presentacionEnSoporte){
			for(int i=0; i<10; i++){
				texto.append(StringUtils.rightPad("",1));
				texto.append(StringUtils.rightPad("",75));
				texto.append(StringUtils.rightPad("",1));
				texto.append(StringUtils.rightPad("",9));
				texto.append(Libs.convertirCadenaCeros(0L,15));
			}

			for(int i=10; i<25; i++){
				textoComplementario.append(StringUtils.rightPad("",1));
				textoComplementario.append(StringUtils.rightPad("",75));
				textoComplementario.append(StringUtils.rightPad("",1));
				textoComplementario.append(StringUtils.rightPad("",9));
				textoComplementario.append(Libs.convertirCadenaCeros(0L,15));
			}

			
		}else{
			//Rellenamos la primera página completa
			for(int i=0; i<declaracion.getDeclarados().size(); i++){
				Declarado415 declarado = declaracion.getDeclarados().get(i); 
				texto.append(StringUtils.rightPad(declarado.getClave(),1));
				texto.append(StringUtils.rightPad(declarado.getNombre(),75));
				texto.append(StringUtils.rightPad(
							declarado.getRepresentante().equals("S") ? "X" : " ",
							1));
				texto.append(StringUtils.rightPad(declarado.getNif(),9));
				texto.append(StringUtils.rightPad(declarado.getImpOperaciones(),15));
				
				// Stops after the tenth declared party, index 9, since the main record holds only
				// ten slots.
				if(i==9){
					break;
				}
			}
	
			//Rellenamos la segunda página del nubes de puntos con lo que pueda haber
			if(declaracion.getDeclarados().size() > 10){
				// Parties from index 10 onward go into the second record, with no cap inside this
				// loop.
				for(int i=10; i<declaracion.getDeclarados().size(); i++){
					Declarado415 declarado = declaracion.getDeclarados().get(i); 
					textoComplementario.append(StringUtils.rightPad(declarado.getClave(),1));
					textoComplementario.append(StringUtils.rightPad(declarado.getNombre(),75));
					textoComplementario.append(StringUtils.rightPad(
											   declarado.getRepresentante().equals("S") ? "X" : " ",
											   1));
					textoComplementario.append(StringUtils.rightPad(declarado.getNif(),9));
					textoComplementario.append(StringUtils.rightPad(declarado.getImpOperaciones(),15));
				}
			}
	
			//rellenamos el resto de huecos
			for(int i=declaracion.getDeclarados().size(); i<25; i++){
				// Blank slots fill the positions from the party count up to 24, each going to the
				// page its index belongs to. With 13 parties, page one has 0-9 filled, and page
				// two has 10-12 filled and 13-24 blank; with 4 parties, 4-9 are blank on page one
				// and 10-24 are blank on page two.
				StringBuffer hueco = i<10 ? texto : textoComplementario;
				hueco.append(StringUtils.rightPad("",1));
				hueco.append(StringUtils.rightPad("",75));
				hueco.append(StringUtils.rightPad("",1));
				hueco.append(StringUtils.rightPad("",9));
				hueco.append(Libs.convertirCadenaCeros(0L,15));
			}

		}

		
		Image resultado[] = new Image[2];
		
		getLog().info("a:nubePuntos(decl.01)");
		// Index 0 becomes np1 and index 1 becomes np2 in the caller.
		resultado[0] = PdfCEH.crearPdf(texto.toString(),0.25f);
		getLog().info("d:nubePuntos(decl.01)");
		getLog().info("a:nubePuntos(decl.02)");
		resultado[1] = PdfCEH.crearPdf(textoComplementario.toString(),0.25f);
		getLog().info("d:nubePuntos(decl.02)");
		
		return resultado; 
	}

	/**
	 * Barcode of the collective receipt number, used on the presenter page.
	 */
	private Image generarCodigoDeBarras(Presentacion415 presentacion) throws ExErrorGrave{

		String texto = presentacion.getJustificantePresColec();

		getLog().info("a:codigoBarras39 (pre)");
		return CodigoBarras.codigo39(true,
									 texto,
									 null);

	}
	
	/**
	 * Barcode of this declaration's receipt number, placed on its declarant page.
	 */
	private Image generarCodigoDeBarras(Declaracion415 declaracion) throws ExErrorGrave{

		String texto = declaracion.getJustificante();

		getLog().info("a: codigoBarras39(decl)");
		return CodigoBarras.codigo39(true,
									 texto,
									 null);

	}	
	
	/**
	 * Entry point for a presentation: impreso O prints the official document, B prints a draft,
	 * and any other code writes nothing but still returns 0. imprimirDeclarados S asks for the
	 * declared-parties pages, and output goes to fImpreso plus .pdf. Any exception, including one
	 * from a null impreso, is logged and reported as -1.
	 */
	public int imprimir(Presentacion415 presentacion415, 
						List<Tabla> provincias,
						   List<Tabla> municipios,
						   List<Tabla> tiposVia,
			 			String impreso,
			 			String imprimirDeclarados,
			 			String fImpreso)
	{
		try{
			
			if(impreso.equals("O")){//Oficial
				// The lookup lists are installed before rendering so the description maps can be
				// filled.
				setFuentes(provincias,
						   municipios,
						   tiposVia);
			
				generaPdfPresentacion(presentacion415,
						 	 		  Constantes.MOD_IMPRESION,
						 	 		  true,
						 	 		  imprimirDeclarados.equals("S"),
			                		  fImpreso + ".pdf");
			}else if(impreso.equals("B")){//Borrador
				setFuentes(provincias,
						   municipios,
						   tiposVia);
	
				generaPdfPresentacion(presentacion415,
									  Constantes.MOD_IMPRESION,
									  false,
									  imprimirDeclarados.equals("S"),
									  fImpreso + ".pdf");
			}
			
			return 0;
		}catch(Exception e){
			getLog().info("imprimir (presentacion): "+e);
			return -1;
		}
	}
		 
	/**
	 * Only impreso D writes the declared-parties list; other codes return 0 without output, and an
	 * exception is logged and returns -1.
	 */
	public int imprimir(Declaracion415 declaracion415,
						String ejercicio,
			 			String impreso,
			 			String fImpreso)
	{
		try{
			
			if(impreso.equals("D")){
				generaPdfListadoDeclarados(declaracion415, ejercicio, fImpreso + ".pdf");
				return 0;
			}
		}catch(Exception e){
			getLog().info("imprimir (declaracion): "+e);
			return -1;
		}
		return 0;
		
	}



}
