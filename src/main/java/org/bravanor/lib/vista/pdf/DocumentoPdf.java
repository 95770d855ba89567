package org.bravanor.lib.vista.pdf;

import com.artofsolving.jodconverter.DocumentConverter;
import com.artofsolving.jodconverter.DocumentFormat;
import com.artofsolving.jodconverter.DocumentFormatRegistry;
import com.artofsolving.jodconverter.XmlDocumentFormatRegistry;
import com.artofsolving.jodconverter.openoffice.connection.SocketOpenOfficeConnection;
import com.artofsolving.jodconverter.openoffice.converter.OpenOfficeDocumentConverter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BadPdfFormatException;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.RandomAccessFileOrArray;
import com.lowagie.text.pdf.codec.TiffImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.util.ArrayList;

import javax.imageio.IIOException;

import org.apache.commons.lang.ArrayUtils;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;

/**
 * DocumentoPdf, es una clase dentro de este módulo para el tratamiento de
 * documentos pdf
 */

public class DocumentoPdf {
	public final static String PDF = "PDF";
	public final static String TIF = "TIF";
	public final static String DOC = "DOC";
	/**
	 * These are row indexes for addMarca, not flags. Each value moves the mark 16 points down the
	 * page.
	 */
	private static int MARCA_INICIAL=0;
	private static int FIN_DOCUMENTO=1;
	private static int PARIDAD=2;

	public static int ORIENTACION_TEXTO_HORIZONTAL=0;
	public static int ORIENTACION_TEXTO_VERTICAL=1;
	
	private ArrayList<byte[]> contenidos = null;
	
	private boolean autoCerrar = false;
	
	public DocumentoPdf() {
		this(true);
	}

	public DocumentoPdf(boolean autoCerrar) {
		this.autoCerrar = autoCerrar;
		this.contenidos = new ArrayList<byte[]>();
	}
	public DocumentoPdf(InputStream in) throws ExAplicacion {
		this();
		this.addPdf(in);
	}

	public DocumentoPdf escalar(float escala)
			throws ExAplicacion {
		ByteArrayInputStream in = new ByteArrayInputStream(this.getContenido());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		escalar(in, out, escala);
		// getContenido has just left exactly one entry, so removing index 0 and adding the result
		// replaces the whole document.
		contenidos.remove(0);
		contenidos.add(out.toByteArray());
		return this;
	}
	public void addMarcasEnsobradora(boolean dobleCara) throws ExAplicacion{
		addMarcasEnsobradora(dobleCara, true);
	}
	/**
	 * Método addMarcasEnsobradora<br>
	 * 
	 * Realiza el marcaje de páginas del pdf contenido para la ensobradora<br>
	 *
	 * 
	 * @param dobleCara
	 *            Si a true solo se marcan las páginas impares (caras
	 *            frontales)<br>
	 * @param marcaFinal
	 *            Si a true en la última hoja se hace una marca de fin de
	 *            documento, si no se hace una marca de paridad<br>
	 *            
	 * 
	 * @throws ExAplicacion
	 */
	public void addMarcasEnsobradora(boolean dobleCara, boolean marcaFinal) throws ExAplicacion{
		
		ByteArrayInputStream in = null ;
		try{
			 in = new ByteArrayInputStream(this.getContenido());
		}catch(Exception e){
			
		}
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		PdfReader reader = null;
		// Marked output is always A4. Source pages are laid at the origin without scaling,
		// whatever their own size.
		Document pdf = new Document(PageSize.A4);
		PdfWriter writer = null;

		// Obtenemos el input del documento original y el del temporal
		try {
			// reader para abrir el documento original
			reader = new PdfReader(in);
			// writer para copiar las paginas del documento original al
			// temporal con las marcas
			writer = PdfWriter.getInstance(pdf, out);

		} 
		catch (EOFException e) {
		}
		catch (FileNotFoundException efnof) {
			// The more specific IOException subclasses must be caught before IOException, or the
			// code does not compile. Codes: 10 EOF or no pages, 11 not found, 12 image I/O, 13
			// document, 17 other I/O, 0 anything else.
			throw new ExErrorGrave(11,
					"Documento no encontrado.");
		} catch (IIOException eii) {
			throw new ExErrorGrave(
					12,
					"Error en la lectura/escritura del documento.");
		} catch (DocumentException e) {
			throw new ExErrorGrave(13,
					"Error indefinido en el documento.");
		} catch (IOException ioe) {
			throw new ExErrorGrave(17,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}

		// Obtenemos el documento
		try {
			// abre el documento en el que se añadiran las paginas
			pdf.open();
			// obtiene el contenido de la pagina del documento destino
			PdfContentByte cb = writer.getDirectContent();
			// Obtiene el numero de páginas del documento origen
			int numPags = reader.getNumberOfPages();
			// página del documento padre
			PdfImportedPage pagina;
			// Se agrega pagina a pagina hasta completar el documento padre
			for (int i = 1; i <= numPags;) {
				pagina = writer.getImportedPage(reader, i);
				// Se copia la pagina sin desplazamiento
				cb.addTemplate(pagina, 0, 0);
				// In double-sided mode only odd pages, the front sides, get marks. Even pages are
				// copied unmarked.
				if(dobleCara){
					//PAGINA FRONTAL
					if (i%2 == 1){
						//MARCA DE ENSOBRADO
						addMarca(cb, MARCA_INICIAL);
						//ULTIMA HOJA
						if((numPags%2 == 1 && i == numPags) ||
						   (numPags%2 == 0 && i==numPags-1)){
							if(marcaFinal){
								//FIN DE DOCUMENTO
								addMarca(cb, FIN_DOCUMENTO);
							}else{
								addMarca(cb, PARIDAD);
							}
							
						}else{
							//PARIDAD
							addMarca(cb, PARIDAD);
						}
						
					}
				}else{
					addMarca(cb, MARCA_INICIAL);
					if(i == numPags){
						if(marcaFinal){
							//FIN DE DOCUMENTO
							addMarca(cb, FIN_DOCUMENTO);
						}else{
							addMarca(cb, PARIDAD);
						}
						
					}else{
						//PARIDAD
						addMarca(cb, PARIDAD);
					}
				}
				// This paints the moveTo/lineTo paths built by addMarca. Without it the marks
				// would not be drawn.
				cb.stroke();
				pdf.newPage();
				i++;
			}
			// cierra y libera recursos
			pdf.close();
			
			// The list holds one merged entry here, and it is replaced by the marked version.
			this.contenidos.remove(0);
			contenidos.add(out.toByteArray());
		} catch (Exception e) {
			pdf.close();
			throw new ExErrorGrave(0,e.toString());
		}

	}

	/**
	 * Método addPdf <br>
	 * 
	 * Realiza la concatenación de un pdf<br>
	 *
	 * 
	 * @param inpdf
	 *            contiene el pdf que se desea concatenar al primero<br>
	 *            
	 * @return Documento ---> Continene el DocumentoPdf en el que se ha estado trabajando ya con el pdf que se le añadió.
	 * 
	 * @throws ExAplicacion
	 */
	public DocumentoPdf addPdf(InputStream inpdf) throws ExAplicacion {
		
		PdfReader reader = null;
		
		try {
			// The stream is read once into memory, and PdfReader parses those same bytes.
			byte[] contenido = obtenerContenido(inpdf);
			reader = new PdfReader(contenido);
			// No tiene paginas el documento pdf
			if (reader.getNumberOfPages() <= 0) {
				throw new ExErrorGrave(
						10,
						"Error. No se ha obtenido documento.");
			}

			this.contenidos.add(contenido);
			// The caller's stream is closed only when autoCerrar is set, which the no-argument
			// constructor does.
			if(this.autoCerrar){
				inpdf.close();
			}
			
		} catch (EOFException eof) {
			throw new ExErrorGrave(
					10,
					"EOF Encontrado");
		} catch (FileNotFoundException efnof) {
			throw new ExErrorGrave(
					11,
					"Documento no encontrado.");
		} catch (IIOException eii) {
			throw new ExErrorGrave(
					12,
					"Error en la lectura/escritura del documento.");
		} catch (IOException ioe) {
			throw new ExErrorGrave(
					17,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}
		return this;
	}
	
	public DocumentoPdf addPdf(byte[] inpdf) throws ExAplicacion {
		
		PdfReader reader = null;
		
		try {
			reader = new PdfReader(inpdf);
			// No tiene paginas el documento pdf
			if (reader.getNumberOfPages() <= 0) {
				throw new ExErrorGrave(
						10,
						"Error. No se ha obtenido documento.");
			}
			// The array is stored as given, with no copy. Later changes the caller makes to it
			// change this document.
			this.contenidos.add(inpdf);
		} catch (EOFException eof) {
			throw new ExErrorGrave(
					10,
					"EOF Encontrado");
		} catch (FileNotFoundException efnof) {
			throw new ExErrorGrave(
					11,
					"Documento no encontrado.");
		} catch (IIOException eii) {
			throw new ExErrorGrave(
					12,
					"Error en la lectura/escritura del documento.");
		} catch (IOException ioe) {
			throw new ExErrorGrave(
					17,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}
		return this;
	}

	/**
	 * Método addPdf <br>
	 * 
	 * Realiza la concatenación de un pdf, ajustado previamente a la impresión
	 * a una o doble cara<br>
	 *
	 * 
	 * @param inpdf
	 *            contiene el pdf que se desea concatenar al primero<br>
	 *            
	 * @param dobleCara
	 * 			  si es false se añade una página en blanco tras cada página
	 * 			  del documento.<br>
	 * @return Documento ---> Continene el DocumentoPdf en el que se ha estado trabajando ya con el pdf que se le añadió.
	 * 
	 * @throws ExAplicacion
	 */
	public DocumentoPdf addPdf(InputStream inpdf, boolean dobleCara)
			throws ExAplicacion {
		// pdf temporal para el ajuste de doble cara
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The pages are adjusted for one- or two-sided printing before being added. The in-memory
		// stream lets addPdf rewind it.
		ajustarCarasPDF(inpdf, out, dobleCara);
		return addPdf(new ByteArrayInputStream(out.toByteArray()));
	}

	/**
	 * Método addPdf <br>
	 * 
	 * Realiza la concatenación de un pdf, previamente escalado y ajustado a la
	 * impresión a una o doble cara<br>
	 * 
	 * @param inpdf
	 *            contiene el pdf que se desea concatenar al primero<br>
	 *            
	 * @param escala
	 *            nos aporta la escala con la que se desea escalar el documento
	 *            a añadir.<br>
	 *            
	 * @param dobleCara
	 * 			  nos indica si se va a disponer de un escaner doble cara. En caso afirmativo
	 * 			  añade historias en blanco para correcto ajuste de paginas. En caso negativo
	 * 			  el documento introducido ocuparia todas las caras posibles en los folios
	 * 			  de la bandeja que lo sustenta.<br>
	 * @return Documento ---> Continene el DocumentoPdf en el que se ha estado trabajando ya con el pdf que se le añadió.
	 * 
	 * @throws ExAplicacion
	 */
	public DocumentoPdf addPdf(InputStream inpdf, float escala,
			boolean dobleCara) throws ExAplicacion {
		// pdf temporal para el ajuste de doble cara
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// pdf temporal para el escalado de las paginas
		ByteArrayOutputStream docEscalado = new ByteArrayOutputStream();
		// Obtiene el documento temporal escalado
		escalar(inpdf, docEscalado, escala);
		// Input para el ajuste de de doble cara a partir del temporal escalado
		ByteArrayInputStream docAjustar = new ByteArrayInputStream(docEscalado
				.toByteArray());
		// Genera el documento en out con las paginas ajustadas
		ajustarCarasPDF(docAjustar, out, dobleCara);
		// recoge el documento ajustado y lo concatena al documento padre
		return addPdf(new ByteArrayInputStream(out.toByteArray()));
	}

	/**
	 * Método addTiff <br>
	 * 
	 * Realiza la concatenación de un archivo TIFF al documento PADRE <br>
	 * La conversion es hecha por el API Itext
	 *
	 * 
	 * @param in
	 *            contiene el tiff que se desea concatenar al primero<br>
	 *            
	 * @param dobleCara
	 * 			  nos indica si se va a disponer de un escaner doble cara. En caso afirmativo
	 * 			  añade historias en blanco para correcto ajuste de paginas. En caso negativo
	 * 			  el documento introducido ocuparia todas las caras posibles en los folios
	 * 			  de la bandeja que lo sustenta.<br>
	 * @return Documento ---> Continene el DocumentoPdf en el que se ha estado trabajando ya con el tiff que se le añadió.
	 * 
	 * @throws ExAplicacion
	 */
	public DocumentoPdf addTiff(InputStream in, boolean dobleCara)
			throws ExAplicacion {
		// pdf temporal con el tiff convertido
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// pdf temporal para el ajuste de doble cara
		ByteArrayOutputStream out2 = new ByteArrayOutputStream();

		// Conversion to PDF comes first, because the side adjustment and addPdf only read PDF.
		Tiff2Pdf(in, out);

		ByteArrayInputStream docAjustar = new ByteArrayInputStream(out
				.toByteArray());

		ajustarCarasPDF(docAjustar, out2, dobleCara);
		return addPdf(new ByteArrayInputStream(out2.toByteArray()));
	}

	/**
	 * Método addTiff <br>
	 * 
	 * Realiza la concatenación de un archivo TIFF (previamente escalado) al
	 * documento PADRE <br>
	 * La conversion es hecha por el API Itext
	 *
	 * 
	 * @param in
	 *            contiene el tiff que se desea concatenar al primero<br>
	 *            
	 * @param escala
	 *            nos aporta la escala con la que se desea escalar el documento
	 *            a añadir.<br>
	 *            
	 * @param dobleCara
	 * 			  nos indica si se va a disponer de un escaner doble cara. En caso afirmativo
	 * 			  añade historias en blanco para correcto ajuste de paginas. En caso negativo
	 * 			  el documento introducido ocuparia todas las caras posibles en los folios
	 * 			  de la bandeja que lo sustenta.<br>
	 * @return Documento ---> Continene el DocumentoPdf en el que se ha estado trabajando ya con el tiff que se le añadió.
	 * 
	 * @throws ExAplicacion
	 */
	public DocumentoPdf addTiff(InputStream in, float escala, boolean dobleCara)
			throws ExAplicacion {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream out2 = new ByteArrayOutputStream();
		ByteArrayOutputStream out3 = new ByteArrayOutputStream();

		Tiff2Pdf(in, out);

		// Order: convert, then scale, then adjust sides, then append.
		escalar(new ByteArrayInputStream(out.toByteArray()), out2, escala);

		ByteArrayInputStream docAjustar = new ByteArrayInputStream(out2
				.toByteArray());

		ajustarCarasPDF(docAjustar, out3, dobleCara);

		return addPdf(new ByteArrayInputStream(out3.toByteArray()));
	}

	/**
	 * Método addDoc <br>
	 * 
	 * Realiza la concatenación de un archivo DOC al documento PADRE <br>
	 * La conversion es hecha por el Open Office
	 *
	 * 
	 * @param in
	 *            contiene el DOC que se desea concatenar al primero<br>
	 *            
	 * @param dobleCara
	 * 			  nos indica si se va a disponer de un escaner doble cara. En caso afirmativo
	 * 			  añade historias en blanco para correcto ajuste de paginas. En caso negativo
	 * 			  el documento introducido ocuparia todas las caras posibles en los folios
	 * 			  de la bandeja que lo sustenta.<br>
	 * @return Documento ---> Continene el DocumentoPdf en el que se ha estado trabajando ya con el doc que se le añadió.
	 * 
	 * @throws ExAplicacion
	 */
	public DocumentoPdf addDoc(InputStream in, boolean dobleCara)
			throws ExAplicacion {
		ByteArrayOutputStream outDoc = new ByteArrayOutputStream();
		ByteArrayOutputStream out2 = new ByteArrayOutputStream();

		Doc2Pdf(in, outDoc);

		ByteArrayInputStream docAjustar = new ByteArrayInputStream(outDoc
				.toByteArray());

		ajustarCarasPDF(docAjustar, out2, dobleCara);

		ByteArrayInputStream inDoc = new ByteArrayInputStream(out2
				.toByteArray());
		return addPdf(inDoc);
	}

	/**
	 * Método addDoc <br>
	 * 
	 * Realiza la concatenación de un archivo DOC (previamente escalado) al
	 * documento PADRE <br>
	 * La conversion es hecha por el Open Office
	 *
	 * 
	 * @param in
	 *            contiene el DOC que se desea concatenar al primero<br>
	 *            
	 * @param escala
	 *            nos aporta la escala con la que se desea escalar el documento
	 *            a añadir.<br>
	 *            
	 * @param dobleCara
	 * 			  nos indica si se va a disponer de un escaner doble cara. En caso afirmativo
	 * 			  añade historias en blanco para correcto ajuste de paginas. En caso negativo
	 * 			  el documento introducido ocuparia todas las caras posibles en los folios
	 * 			  de la bandeja que lo sustenta.<br>
	 * @return Documento ---> Continene el DocumentoPdf en el que se ha estado trabajando ya con el doc que se le añadió.
	 * 
	 * @throws ExAplicacion
	 */
	public DocumentoPdf addDoc(InputStream in, float escala, boolean dobleCara)
			throws ExAplicacion {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream out2 = new ByteArrayOutputStream();
		ByteArrayOutputStream out3 = new ByteArrayOutputStream();

		Doc2Pdf(in, out);

		// Order: convert with OpenOffice, then scale, then adjust sides, then append.
		escalar(new ByteArrayInputStream(out.toByteArray()), out2, escala);

		ByteArrayInputStream docAjustar = new ByteArrayInputStream(out2
				.toByteArray());

		ajustarCarasPDF(docAjustar, out3, dobleCara);

		return addPdf(new ByteArrayInputStream(out3.toByteArray()));
	}

	

	/**
	 * Método guardar <br>
	 * 
	 * Realiza grabado en fichero del documento PDF <br>
	 * 
	 * @param pathName
	 * 			  ruta del fichero en el que se guarda el documento<br>
	 * 
	 * @throws ExAplicacion
	 */
	public void guardar(String pathName) throws ExAplicacion {
		File f = new File(pathName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
		} catch (FileNotFoundException e1) {
			throw new ExErrorGrave(11,
			"Documento no encontrado.");
		}
		try {
			// The file holds the merged document, so several parts are merged here first.
			out.write(this.getContenido());
			out.flush();
			out.close();
		} catch (IOException ioe) {
			throw new ExErrorGrave(
					17,
					"Error indefinido en la entrada/salida de datos.");
		} finally {
			// The stream is closed again in case write or flush failed. A second close after
			// success does nothing.
			try {
				out.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Método getContenido <br>
	 * 
	 * devuelve los bytes con todo el contenido Pdf <br>
	 * 
	 * @return byte[]
	 *             
	 * @throws ExAplicacion
	 */
	public byte[] getContenido() throws ExAplicacion {
		
		// Obtiene pdf resultado de la unio de todos los parciales
		if (contenidos.size() > 1) {
			// Merging collapses the list into a single PDF, so index 0 then holds the full
			// document. With an empty list, get(0) throws IndexOutOfBoundsException.
			fusionar();
		}
		
		return contenidos.get(0);
			
		
	}

	/**
	 * Método Tiff2Pdf <br>
	 * 
	 * Metodo estatico <br>
	 * 
	 * Realiza la conversion de un tiff a pdf <br>
	 * 
	 * @param in
	 *            InputStream que contiene el tiff que se desea convertir
	 *            <br>
	 * @param out
	 *            OutputStream en donde colocar el Pdf resultado
	 *            
	 * @throws ExAplicacion
	 */
	public static void Tiff2Pdf(InputStream in, OutputStream out)
			throws ExAplicacion {

		// Every converted TIFF page goes on a page of the default Document size.
		Document pdf = new Document();

		PdfWriter writer = null;
		try {
			writer = PdfWriter.getInstance(pdf, out);
			int pages = 0;
			pdf.open();
			PdfContentByte cb = writer.getDirectContent();
			RandomAccessFileOrArray ra = null;
			int comps = 0;
			ra = new RandomAccessFileOrArray(in);
			// TIFF pages are numbered from 1, hence c + 1. Unreadable (null) pages are skipped.
			comps = TiffImage.getNumberOfPages(ra);
			for (int c = 0; c < comps; c++) {
				Image img = TiffImage.getTiffImage(ra, c + 1);
				if (img != null) {
					// Larger images are shrunk to fit 500x700 with their ratio kept. Smaller ones
					// keep their size.
					if (img.getScaledWidth() > 500 || img.getScaledHeight() > 700) {
						img.scaleToFit(500, 700);
					}
					// Each image sits 20 points from the left and bottom edges of a default-size
					// page.
					img.setAbsolutePosition(20, 20);
					cb.addImage(img);
					pdf.newPage();
					pages++;
				}
			}
			ra.close();
			pdf.close();

		} catch (EOFException e) {
		} catch (FileNotFoundException fnfe) {
			throw new ExErrorGrave(11,
			"Documento no encontrado.");
		} catch (IIOException eii) {
			throw new ExErrorGrave(
					12,
					"Error en la lectura/escritura del documento");
		} catch (DocumentException edo) {
			throw new ExErrorGrave(13,
					"Error indefinido en el documento");
		} catch (IOException ioe) {
			throw new ExErrorGrave(
					17,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}

	}

	/**
	 * Método Doc2Pdf <br>
	 * 
	 * Metodo estatico <br>
	 * 
	 * Realiza la conversion de un doc a pdf mediante OpenOffice <br>
	 * 
	 * @param in
	 *            InputStream que contiene el doc que se desea convertir
	 *            <br>
	 * @param out
	 *            OutputStream en donde colocar el Pdf resultado
	 * 
	 * @throws ExAplicacion
	 */
	public static void Doc2Pdf(InputStream in, OutputStream out)
			throws ExAplicacion {

		// Se comprueba que exista conexion de OpenOffice
		hayConexionOO();
		// Conexion con OpenOffice
		SocketOpenOfficeConnection con = new SocketOpenOfficeConnection();
		try {
			con.connect();
			// Datos para indicar el tipo de fichero
			DocumentFormatRegistry registry = new XmlDocumentFormatRegistry();
			DocumentConverter converter = new OpenOfficeDocumentConverter(con,
					registry);
			// The formats are looked up by extension, so the input is always treated as a Word
			// document.
			DocumentFormat doc = registry.getFormatByFileExtension("doc");
			DocumentFormat pdf = registry.getFormatByFileExtension("pdf");
			// Conversion de doc a pdf
			converter.convert(in, doc, out, pdf);
		} catch (ConnectException econ) {
			throw new ExAcceso(0, "Error de conexión",
					ExAcceso.NO_HAY_CONEXION, "No hay conexión");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}
		con.disconnect();
	}

	
	/**
	 * Método escalar <br>
	 * 
	 * Metodo estatico <br>
	 * 
	 * Realiza el escalado de las paginas de un Pdf<br>
	 *
	 * 
	 * @param in
	 *            InputStream que contiene documento<br>
	 * @param out
	 *            OutputStream donde rellenar documento escalado<br>
	 * @param escala
	 *            escala con la que se coloca cada pagina<br>
	 * @throws ExAplicacion
	 */
	public static void escalar(InputStream in, OutputStream out, float escala)
			throws ExAplicacion {
		PdfReader reader = null;

		// Obtenemos el input del documento original y el del temporal
		try {
			// reader para abrir el documento original
			reader = new PdfReader(in);
		} catch (IOException eio) {
			throw new ExErrorGrave(17,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}

		// Creamos el documento
		Document pdf = new Document(reader.getPageSize(1));
		PdfWriter writer = null;
		try {
			// writer para obtener las paginas a partir del reader original al
			// temporal para escalarlo
			writer = PdfWriter.getInstance(pdf, out);
		} catch (DocumentException edo) {
			try {
				out.close();
			} catch (IOException eio) {
				throw new ExErrorGrave(0,eio.toString());
			}
			pdf.close();
			throw new ExErrorGrave(0,edo.toString());
		}
		// abre el documento en el que se añadiran las paginas
		pdf.open();

		// obtiene el contenido de la pagina del documento destino
		PdfContentByte cb = writer.getDirectContent();
		// Obtiene el numero de páginas del documento origen
		int numPags = reader.getNumberOfPages();
		// página del documento padre
		PdfImportedPage pagina;
		// Se agrega pagina a pagina hasta completar el documento padre
		for (int i = 1; i <= numPags;) {

			pagina = writer.getImportedPage(reader, i);
			// Se escala la pagina y se desplaza 30,70 en direccion (x,y)
			cb.addTemplate(pagina, escala, 0, 0, escala, 30, 70);

			cb.stroke();

			
			pdf.newPage(); // añade una pagina
			i++;
		}
		
		pdf.close();
	}

	
	/**
	 * Método getContenido <br>
	 * 
	 * @param numDoc:
	 *            En caso de tener el DocumentoPdf más de un documento, p.e. algunos tramos iniciales de un documento grande
	 * 
	 * @return Obtiene el contenido del documento definido por numDoc, o null si no existe.
	 * 
	 */
	public byte[] getContenido(int numDoc) {
		// This never merges. An index at or past the end returns null, and a negative index
		// throws.
		if (numDoc < contenidos.size()) {
			return contenidos.get(numDoc);
		}
		return null;
	}

	/**
	 * Método isVacio <br>
	 * 
	 * Indica si el DocumentoPdf esta vacio
	 * 
	 * @return true si no contiene ningun documento
	 */
	public boolean isVacio() {
		if (contenidos.size() == 0) {
			return true;
		}
		return false;
	}

	
	/**
	 * Método copiarEnWriter <br>
	 * 
	 * Copia todas las paginas de un documento en un PdfCopy
	 * 
	 * @param writer
	 *            , donde se copia
	 * @param reader
	 *            , informacion que se copia
	 * @throws ExAplicacion
	 */
	private void copiarEnWriter(PdfCopy writer, PdfReader reader)
			throws ExAplicacion {
		PdfImportedPage pagina = null;
		try {
			// Recorriendo todas las paginas del documento y copiandolas
			for (int pag = 1; pag <= reader.getNumberOfPages(); pag++) {
				pagina = writer.getImportedPage(reader, pag);
				writer.addPage(pagina);
			}
			// This releases the reader's data from the copy. It must come after the last
			// getImportedPage for that reader.
			writer.freeReader(reader);
		} catch (BadPdfFormatException ebad) {
			throw new ExErrorGrave(16, "Formato erróneo de Pdf.");
		} catch (IOException eio) {
			throw new ExErrorGrave(
					17,
					"Error indefinido en la entrada/salida de datos");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}
	}

	
	/**
	 * Método hayConexionOO<br>
	 * 
	 * Metodo estatico <br>
	 * 
	 * Comprueba que se puede conectar con OpenOffice
	 * 
	 * @return true si hay conexion
	 * 
	 * @throws ExAplicacion si no hay conexion
	 * 
	 */
	private static boolean hayConexionOO() throws ExAplicacion{
			
		// This opens and closes a connection only to check it. ConnectException becomes ExAcceso
		// with NO_HAY_CONEXION.
		SocketOpenOfficeConnection con = new SocketOpenOfficeConnection();

		try {
			// Conexión con el Open Office
			con.connect();
			con.disconnect();

			return true;
		} catch (ConnectException econ) {
			throw new ExAcceso(0, "Error de conexion",
					ExAcceso.NO_HAY_CONEXION, "No hay conexión");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}
	}

	/**
	 * Método addMarca<br>
	 * 
	 * Metodo privado <br>
	 * 
	 * Traza la linea de una marca de ensobrado en la pagina<br>
	 * 
	 * 
	 * @param cb
	 *            contenido de la pagina en la que se marca<br>
	 * @param marca
	 *            fila de la marca (MARCA_INICIAL, FIN_DOCUMENTO o PARIDAD)<br>
	 */
	
	private void addMarca(PdfContentByte cb, int marca) {

		// Each mark is a 30-point horizontal line from x 535 to 565, and each row sits 16 points
		// lower. The rows are at y 771, 755 and 739 for MARCA_INICIAL, FIN_DOCUMENTO and PARIDAD.
		cb.moveTo(535, 771 - marca * 16);
		cb.lineTo(565, 771 - marca * 16);
	}
	
	
	/**
	 * Método add <br>
	 * 
	 * Concatena el getContenido de otro DocumentoPdf. Ojo, no comprueba si el contenido del
	 * DocumentoPdf a introducir es válido, así que si al obtener contenido(), da error, podría
	 * dar problemas.
	 * 
	 * @throws ExAplicacion
	 */
	public void add(DocumentoPdf docuPdf) throws ExAplicacion {
		
		// An empty document is skipped. Otherwise its getContenido merges that other document's
		// own list as a side effect.
		if(!docuPdf.isVacio()){
			ByteArrayInputStream bais = new ByteArrayInputStream(docuPdf.getContenido());
			
			addPdf(bais);
		}
	}
	
	/**
	 * Método ajustarCarasPDF<br>
	 * 
	 * Metodo estatico <br>
	 * 
	 * Realiza el ajuste de paginas para escaner doble cara<br>
	 * Simula un escaner doble cara para impresoras de una cara<br>
	 * 
	 * @param in
	 *            nos aporta el documento.<br>
	 * @param out
	 *            documento de salida<br>
	 * @param dobleCara
	 *            si es false se añade una página en blanco tras cada página
	 * <br>
	 * 
	 * @throws ExAplicacion
	 */
	public static void ajustarCarasPDF(InputStream in, OutputStream out,
			boolean dobleCara) throws ExAplicacion {

		PdfReader reader = null;

		// Obtenemos el input del documento original y el del temporal
		try {
			// reader para abrir el documento original
			reader = new PdfReader(in);
		} catch (IOException eio) {
			throw new ExErrorGrave(17,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}

		// Creamos el documento
		Document pdf = new Document(reader.getPageSize(1));
		PdfWriter writer = null;
		try {
			// writer para obtener las paginas a partir del reader original al
			// temporal
			writer = PdfWriter.getInstance(pdf, out);
		} catch (DocumentException edo) {
			try {
				out.close();
			} catch (IOException eio) {
				throw new ExErrorGrave(0,eio.toString());
			}
			pdf.close();
			throw new ExErrorGrave(0,edo.toString());
		}
		pdf.open();

		PdfContentByte cb = writer.getDirectContent();

		int numPags = reader.getNumberOfPages();
		PdfImportedPage pagina;
		for (int i = 1; i <= numPags;) {
			pagina = writer.getImportedPage(reader, i);
			cb.addTemplate(pagina, 0, 0);
			cb.stroke();

			try {
				// control de paginas a añadir para correcto alimentador
				if (!dobleCara) {
					pdf.newPage(); // añade una pagina
					// The new line gives the blank page some content. iText does not emit a page
					// on newPage() if nothing was added to it, so without this the blank reverse
					// side would be dropped.
					pdf.add(Chunk.NEWLINE); // añade salto de linea
				}
				// control de caras por pagina
				pdf.newPage(); // añade una pagina
				i++;
			} catch (DocumentException e) {
				throw new ExErrorGrave(
						14,
						"Error al insertar una página en blanco.");
			} catch (Exception e) {
				throw new ExErrorGrave(0,e.toString());
			}
		}
		// para el caso de que el ultimo caso no nos deje blanco el reverso
		try {
			// The writer's page number is the page still open and empty after the last newPage().
			// If it is even, the pages written so far are odd in number, so adding a line there
			// closes one more page and makes the total even. Example: 3 source pages with
			// dobleCara leave page 4 open, so a blank fourth page is written. With 2 pages, page 3
			// is open and odd, so nothing is added.
			if (writer.getPageNumber() % 2 == 0) {
				pdf.newPage(); // añade una pagina
				pdf.add(Chunk.NEWLINE); // anade salto de linea
			}
		} catch (DocumentException e) {
			throw new ExErrorGrave(
					14,
					"Error al insertar una página en blanco.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}

		pdf.close();
	}
	/**
	 * Método agregarTexto<br>
	 * 
	 * Método estatico <br>
	 * 
	 * Añade texto a documento <br>
	 * 
	 * @param args
	 *            obtiene:<br>
	 *            in: nos aporta el documento.<br>
	 *            out: docuemnto de salida<br>
	 *            texto: texto a añadir<br>
	 *      x --> Posición x: desde el margen izquierdo
	 *      y --> Posición y: desde el margen inferior.
	 *      tamanio --> tamaño del texto en puntos
	 *	soloPagina1 --> Si true, el texto se coloca sólo en la primera página del documento.
	 * <br>
	 * 
	 * @throws ExAplicacion
	 */
	public static void agregarTexto(InputStream in, OutputStream out, String texto, int x, int y, int tamanio, int orientacion, 
				boolean soloPagina1, String tipoLetra, boolean negrita, boolean cursiva) throws ExAplicacion {

		PdfReader reader = null;

		//Obtenemos el input del documento original y el del temporal
		try {
			// reader para abrir el documento original
			reader = new PdfReader(in);
		} catch (IOException eio) {
			throw new ExErrorGrave(17,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}

		// Creamos el documento
		Document pdf = new Document(reader.getPageSize(1));
		PdfWriter writer = null;
		try {
		    // writer para obtener las paginas a partir del reader original al
	          // temporal
			writer = PdfWriter.getInstance(pdf, out);
		} catch (DocumentException edo) {
			try {
				out.close();
			} catch (IOException eio) {
				throw new ExErrorGrave(0,eio.toString());
			}
			pdf.close();
			throw new ExErrorGrave(0,edo.toString());
		}
		pdf.open();

		PdfContentByte cb = writer.getDirectContent();

		int numPags = reader.getNumberOfPages();
		PdfImportedPage pagina;
		for (int i = 1; i <= numPags; i++) {
			// setPageSize applies to the next page opened, so it must precede newPage(). Each
			// output page then keeps its source page's size.
			pdf.setPageSize(reader.getPageSize(i));
			pdf.newPage(); // añade una pagina

			pagina = writer.getImportedPage(reader, i);
			// Se copia la pagina sin desplazamiento
			cb.addTemplate(pagina, 0, 0);

			// This is equivalent to "first page, or every page when soloPagina1 is false".
			if(i == 1 || i>1 && !soloPagina1){
				cb.beginText() ;
		 		
		 		BaseFont bf = null;
		 		try {
		 			String letra = null;
		 			// Only these three exact, case-sensitive names are accepted. Any other value,
		 			// null included, raises ExErrorGrave with code 0.
		 			if("Courier".equals(tipoLetra)){
		 				if(!negrita){
		 					if(!cursiva){
		 						letra = BaseFont.COURIER;
		 					}else{
		 						letra = BaseFont.COURIER_OBLIQUE;
		 					}
		 				}else{
		 					if(!cursiva){
		 						letra = BaseFont.COURIER_BOLD;
		 					}else{
		 						letra = BaseFont.COURIER_BOLDOBLIQUE;
		 					}
		 				}
		 			}else if("Helvetica".equals(tipoLetra)){
		 				if(!negrita){
		 					if(!cursiva){
		 						letra = BaseFont.HELVETICA;
		 					}else{
		 						letra = BaseFont.HELVETICA_OBLIQUE;
		 					}
		 				}else{
		 					if(!cursiva){
		 						letra = BaseFont.HELVETICA_BOLD;
		 					}else{
		 						letra = BaseFont.HELVETICA_BOLDOBLIQUE;
		 					}
		 				}
		 			}else if("Times-Roman".equals(tipoLetra)){
		 				if(!negrita){
		 					if(!cursiva){
		 						letra = BaseFont.TIMES_ROMAN;
		 					}else{
		 						letra = BaseFont.TIMES_ITALIC;
		 					}
		 				}else{
		 					if(!cursiva){
		 						letra = BaseFont.TIMES_BOLD;
		 					}else{
		 						letra = BaseFont.TIMES_BOLDITALIC;
		 					}
		 				}
		 			}else{
		 				throw new ExErrorGrave(
		 						0, "Tipo de letra erróneo (Courier,Helvetica,Times-Roman): "+tipoLetra);
		 			}
					// The standard fonts are CP1252-encoded and not embedded. Characters outside
					// Windows-1252 will not render.
					bf = BaseFont.createFont(letra, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
				} catch (DocumentException e) {
					throw new ExErrorGrave(
							0,e.toString());
				} catch (IOException e) {
					throw new ExErrorGrave(17,
	    			"Error indefinido en la entrada/salida de datos.");
				}
		 		cb.setFontAndSize(bf, tamanio);
		 		// Any value other than ORIENTACION_TEXTO_HORIZONTAL is drawn rotated.
		 		if(orientacion==ORIENTACION_TEXTO_HORIZONTAL) {
		 			cb.setTextMatrix(x, y) ;
		 		}else {
		 			//ORIENTACION_TEXTO_VERTICAL: texto girado 90 grados
		 			cb.setTextMatrix(0,1,-1,0,x,y);
		 		}
		 		cb.showText(texto) ;
		 		cb.endText();
			}
			
		}

		pdf.close();
	}
	/**
	 * Método agregarParrafo<br>
	 * 
	 * Método estatico <br>
	 * 
	 * Añade un parrafo de texto a documento <br>
	 * 
	 * @param args
	 *            obtiene:<br>
	 *            in: nos aporta el documento.<br>
	 *            out: docuemnto de salida<br>
	 *      x --> Posición x: desde el margen izquierdo
	 *      y --> Posición y: limite superior del parrafo, desde el margen inferior.
	 *      tamanio --> tamaño del texto en puntos
	 *	soloPagina1 --> Si true, el texto se coloca sólo en la primera página del documento.
	 * <br>
	 * 
	 * @throws ExAplicacion
	 */
	public static void agregarParrafo(InputStream in, OutputStream out, String texto, int x, int y, int tamanio, float disty, 	
				float escala, int margenLeft, int margenTop, boolean soloPagina1, String tipoLetra, boolean negrita, boolean cursiva, int alinear
			)throws ExAplicacion {

		PdfReader reader = null;

		//Obtenemos el input del documento original y el del temporal
		try {
			// reader para abrir el documento original
			reader = new PdfReader(in);
		} catch (IOException eio) {
			throw new ExErrorGrave(17,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}

		// Creamos el documento
		Document pdf = new Document(reader.getPageSize(1));
		PdfWriter writer = null;
		try {
		    // writer para obtener las paginas a partir del reader original al
	          // temporal
			writer = PdfWriter.getInstance(pdf, out);
		} catch (DocumentException edo) {
			try {
				out.close();
			} catch (IOException eio) {
				throw new ExErrorGrave(0,eio.toString());
			}
			pdf.close();
			throw new ExErrorGrave(0,edo.toString());
		}
		pdf.open();

		PdfContentByte cb = writer.getDirectContent();

		int numPags = reader.getNumberOfPages();
		PdfImportedPage pagina;
		for (int i = 1; i <= numPags; i++) {
			pdf.setPageSize(reader.getPageSize(i));
			pdf.newPage(); // añade una pagina

			pagina = writer.getImportedPage(reader, i);
			// Se escala la pagina y se desplaza margenLeft,margenTop en
			// direccion (x,y)
			cb.addTemplate(pagina, escala, 0, 0, escala, margenLeft,
					margenTop);

			if(i == 1 || i>1 && !soloPagina1){
				
				BaseFont bf = null;
		 		try {
		 			String letra = null;
		 			if("Courier".equals(tipoLetra)){
		 				if(!negrita){
		 					if(!cursiva){
		 						letra = BaseFont.COURIER;
		 					}else{
		 						letra = BaseFont.COURIER_OBLIQUE;
		 					}
		 				}else{
		 					if(!cursiva){
		 						letra = BaseFont.COURIER_BOLD;
		 					}else{
		 						letra = BaseFont.COURIER_BOLDOBLIQUE;
		 					}
		 				}
		 			}else if("Helvetica".equals(tipoLetra)){
		 				if(!negrita){
		 					if(!cursiva){
		 						letra = BaseFont.HELVETICA;
		 					}else{
		 						letra = BaseFont.HELVETICA_OBLIQUE;
		 					}
		 				}else{
		 					if(!cursiva){
		 						letra = BaseFont.HELVETICA_BOLD;
		 					}else{
		 						letra = BaseFont.HELVETICA_BOLDOBLIQUE;
		 					}
		 				}
		 			}else if("Times-Roman".equals(tipoLetra)){
		 				if(!negrita){
		 					if(!cursiva){
		 						letra = BaseFont.TIMES_ROMAN;
		 					}else{
		 						letra = BaseFont.TIMES_ITALIC;
		 					}
		 				}else{
		 					if(!cursiva){
		 						letra = BaseFont.TIMES_BOLD;
		 					}else{
		 						letra = BaseFont.TIMES_BOLDITALIC;
		 					}
		 				}
		 			}else{
		 				throw new ExErrorGrave(
		 						0, "Tipo de letra erróneo (Courier,Helvetica,Times-Roman): "+tipoLetra);
		 			}
					bf = BaseFont.createFont(letra, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
				} catch (DocumentException e) {
					throw new ExErrorGrave(
							0,e.toString());
				} catch (IOException e) {
					throw new ExErrorGrave(17,
	    			"Error indefinido en la entrada/salida de datos.");
				}
				Font font =  new Font(bf,tamanio);

				// Crea objeto frase con referencia hacia la fuente y su tamaño, que mantendrá el salto de línea
				Phrase ph = new Phrase(disty, texto, font);
				//Crea colum-text (mismo que p.add(phrase))
				ColumnText ct = new ColumnText(cb);
				//Coloca nuestra frase al colum-text; una alineacion no valida se trata como 0
				switch (alinear) {
				// Values 0 to 3 are iText's left, center, right and justified alignments.
				case 0:
				case 1:
				case 2:
				case 3:
					// The column spans x to width minus x, giving equal side margins, from y down
					// to the page bottom, with disty as leading. Example: width 595 and x 50 give
					// a column from 50 to 545. Text that does not fit is not written.
					ct.setSimpleColumn(ph, x, 0, pagina.getWidth()-x, y, disty, alinear);
					break;
				default:
					// Alignment values outside 0 to 3 fall back to 0.
					ct.setSimpleColumn(ph, x, 0, pagina.getWidth()-x, y, disty, 0);
					break;
				}
				//Añade 
				try {
					ct.go();
				} catch (DocumentException e) {
					throw new ExErrorGrave(0,e.toString());
				}
			}
			
		}

		pdf.close();
	}

	/**
	 * Método fusionar <br>
	 * 
	 * Pone todos los contenidos de los documentos en un único documento
	 * @throws ExAplicacion
	 * 
	 */
	private void fusionar() throws ExAplicacion {
		// The list becomes a new single-entry list holding the merged bytes. PdfCopy keeps each
		// source page at its own size.
		if (contenidos.size() > 0) {
			// pdf unio de todos los documentos
			PdfReader reader = null;
			Document pdf = new Document();
			PdfCopy writer = null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] total = null;
			try {
				writer = new PdfCopy(pdf, out);
				
				// abre el docuemnto unio total
				pdf.open();
				
				for (int i = 0; i < contenidos.size(); i++) {
					reader = new PdfReader(contenidos.get(i));
					
					copiarEnWriter(writer, reader);
				}
				pdf.close();
				
				total = out.toByteArray();
				out.close();
				writer.close();

			} catch (IOException ioe) {
				throw new ExErrorGrave(0,"IOException = "+ioe.toString());
			} catch (DocumentException de) {
				throw new ExErrorGrave(0,"DocumentException = "+de.toString());
			}
			// A new list replaces the old one, so arrays returned earlier by getContenido(int)
			// keep the pre-merge parts.
			contenidos = new ArrayList<byte[]>();
			contenidos.add(total);
		}
	}

	private static byte[] obtenerContenido(InputStream in) throws ExAplicacion {
		
		byte[] resultado = ArrayUtils.EMPTY_BYTE_ARRAY;
		int size = 10000;
		byte[] buffer = new byte[size];
		int numChars = 0;
		try {
			// Reading continues until end of stream, so the stream's position decides which bytes
			// are stored.
			while ((numChars=in.read(buffer)) != -1){
				// A full read appends the whole buffer, and a short one appends only the bytes
				// read. addAll copies, so reusing the buffer is harmless. Example: 25000 bytes
				// arrive as 10000 + 10000 + 5000.
				if (numChars == size){
					resultado = ArrayUtils.addAll(resultado, buffer);
				}else{
					resultado = ArrayUtils.addAll(resultado, ArrayUtils.subarray(buffer, 0, numChars));	
				}
			}
		
		} catch (EOFException e) {
		}
		catch (FileNotFoundException efnof) {
			throw new ExErrorGrave(11,
					"Documento no encontrado.");
		} catch (IIOException eii) {
			throw new ExErrorGrave(
					12,
					"Error en la lectura/escritura del documento.");
		} catch (IOException eio) {
			throw new ExErrorGrave(17,
	    			"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}
		return resultado;
	}
}
