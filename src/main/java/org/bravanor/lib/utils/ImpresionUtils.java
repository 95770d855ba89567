package org.bravanor.lib.utils;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BadPdfFormatException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.bravanor.lib.vista.pdf.DocumentoPdf;

/**
 * Clase que contiene métodos comunes usados para la impresion sobre los informes.
 * 
 */
public final class ImpresionUtils {

	/** El directorio base. */
	private String dirBase = "";

	/** La respuesta. */
	private HttpServletResponse response = null;

	/** La peticion. */
	private HttpServletRequest request = null;

	/**
	 * Constructor.
	 * 
	 * @param valorDirBase
	 *            El directorio con las hojas de estilos.
	 * @param valorResponse
	 *            El valor de la respuesta.
	 * @param valorRequest
	 *            El valor de la peticion.
	 */
	public ImpresionUtils(final String valorDirBase,
			final HttpServletResponse valorResponse,
			final HttpServletRequest valorRequest) {

		setDirBase(valorDirBase);
		setResponse(valorResponse);
		setRequest(valorRequest);
	}

	/**
	 * Devuelve el directorio base.
	 * 
	 * @return El directorio base.
	 */
	public String getDirBase() {

		return dirBase;
	}

	/**
	 * Establece el directorio base.
	 * 
	 * @param newdirBase
	 *            El directorio base.
	 */
	public void setDirBase(final String newdirBase) {

		// A null directory keeps the current value, initially "", so template paths never start
		// with the text "null".
		if (newdirBase != null) {

			this.dirBase = newdirBase;
		}
	}

	/**
	 * Devuelve la respuesta.
	 * 
	 * @return La respuesta.
	 */
	public HttpServletResponse getResponse() {

		return response;
	}

	/**
	 * Establece la respuesta.
	 * 
	 * @param newResponse
	 *            La respuesta.
	 */
	public void setResponse(final HttpServletResponse newResponse) {

		this.response = newResponse;
	}

	/**
	 * Devuelve la peticion.
	 * 
	 * @return La peticion.
	 */
	public HttpServletRequest getRequest() {

		return request;
	}

	/**
	 * Establece la peticion.
	 * 
	 * @param newRequest
	 *            La peticion.
	 */
	public void setRequest(final HttpServletRequest newRequest) {

		this.request = newRequest;
	}

	/**
	 * Genera el informe en PDF y lo guarda en la sesion como {@link DocumentoPdf}.
	 * 
	 * @param plantilla
	 *            La hoja de estilos a utilizar.
	 * @param beans
	 *            Los datos sobre los que actua la plantilla.
	 * @param params
	 *            Los parametros extra sobre la plantilla para completar los datos de cabecera.
	 * @param varSession
	 *            El nombre de la variable de sesion.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public void paraSession(final String plantilla,
			final Collection beans, final HashMap params, final String varSession)
			throws ExAplicacion {

		// The base directory is joined to the template name with no separator, so it must end with
		// one, e.g. "/informes/" + "ventas.jasper".
		final byte[] resultado = generaPDF(this.getDirBase() + plantilla, beans,
				params);

		final DocumentoPdf docu = new DocumentoPdf(true);

		docu.addPdf(new ByteArrayInputStream(resultado));
		// The PDF is stored in the session under varSession; paraDescarga(String) reads it from
		// there and removes it after sending.
		request.getSession().setAttribute(varSession, docu);
	}

	/**
	 * Metodo usado para imprimir el informe directamente en pantalla. Vuelca el PDF en la respuesta.
	 * 
	 * @param documento
	 *            El documento PDF a volcar.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public void paraPantalla(final DocumentoPdf documento)
			throws ExAplicacion {

		// Headers go before the stream is obtained and written, because a servlet ignores header
		// changes once the response is committed. The attachment disposition makes the browser
		// download the file under the fixed name nombre_archivo.pdf.
		response.setHeader("Expires", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("Cache-Control", //$NON-NLS-1$
				"must-revalidate, post-check=0, pre-check=0"); //$NON-NLS-1$
		response.setHeader("Pragma", "public"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setContentType("application/pdf");
		response.addHeader("Content-disposition", //$NON-NLS-1$
				"attachment; filename=\"nombre_archivo.pdf\""); //$NON-NLS-1$

		// The content is buffered first only so its size can go into Content-Length before the
		// body is written.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		// Actuaiza el stream de salida y lo devuelve como respuesta al cliente
		try {

			baos.write(documento.getContenido());
			response.setContentLength(baos.size());
			ServletOutputStream out = null;
			out = response.getOutputStream();
			baos.writeTo(out);
			baos.flush();
		} catch (IOException e) {

			throw new ExErrorGrave(0,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {

			throw new ExErrorGrave(0, e.toString());
		}
	}
	
	/**
	 * Metodo usado para imprimir el informe directamente en pantalla. Vuelca el PDF en la respuesta.
	 * 
	 * @param plantilla
	 *            La hoja de estilos a utilizar.
	 * @param beans
	 *            Los datos sobre los que actua la plantilla.
	 * @param params
	 *            Los parametros extra sobre la plantilla para completar los datos de cabecera.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public void paraPantalla(final String plantilla, final Collection beans,
			final HashMap params) throws ExAplicacion {

		// Delegates to the static variant with the base directory prefixed and this instance's
		// response; that path sets no headers or content type, only the bytes.
		ImpresionUtils.paraPantalla(this.getDirBase() + plantilla, beans,
				params, this.getResponse());
	}
	
	/**
	 * Metodo usado para imprimir el informe directamente en pantalla. Vuelca el PDF
	 * guardado como atributo de la peticion en la respuesta.
	 * 
	 * @param varSession
	 *            El nombre del atributo con el documento.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public void paraPantalla(final String varSession)
			throws ExAplicacion {

		// The document is looked up among request attributes, not the session. A missing attribute
		// gives NullPointerException on getContenido, reported as ExErrorGrave with its text.
		DocumentoPdf docuPdf = (DocumentoPdf) 
				request.getAttribute(varSession);
		
		//Actuaiza el stream de salida y lo devuelve como respuesta al cliente
		try {
			// The attribute is removed only after the write succeeds; any exception leaves it in
			// place.
			ServletOutputStream out = response.getOutputStream();			
			out.write(docuPdf.getContenido());
			out.flush();
		} catch (IOException eio) {
			
			throw new ExErrorGrave(0, "Error indefinido en la entrada/salida de datos.");		
		} catch (Exception e) {
			
			throw new ExErrorGrave(0, e.toString());
		}
				
		//Borra el atributo de la peticion
		request.removeAttribute(varSession);
	}


	/**
	 * Metodo usado para imprimir el informe directamente en pantalla. Vuelca el PDF en la respuesta.
	 * 
	 * @param plantilla
	 *            La hoja de estilos a utilizar.
	 * @param beans
	 *            Los datos sobre los que actua la plantilla.
	 * @param params
	 *            Los parametros extra sobre la plantilla para completar los datos de cabecera.
	 * @param response
	 *            La respuesta a la que se vuelca el PDF.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public static void paraPantalla(final String plantilla,
			final Collection beans, final HashMap params,
			final HttpServletResponse response) throws ExAplicacion {

		// An ExAplicacion from generaPDF is rethrown as is; this catch must stay before the
		// generic one, which would otherwise replace it with e.toString(). The stream is closed
		// after writing, so nothing more can be added to the response.
		try {

			ServletOutputStream out = null;
			out = response.getOutputStream();

			out.write(generaPDF(plantilla, beans, params));
			out.flush();
			out.close();
		} catch (ExAplicacion eapli) {

			throw eapli;
		} catch (IOException e) {

			throw new ExErrorGrave(0,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {

			throw new ExErrorGrave(0, e.toString());
		}
	}

	/**
	 * Metodo usado para imprimir el informe como descarga. Vuelca el PDF en la respuesta del navegador.
	 * 
	 * @param plantilla
	 *            La hoja de estilos a utilizar.
	 * @param beans
	 *            Los datos sobre los que actua la plantilla.
	 * @param params
	 *            Los parametros extra sobre la plantilla para completar los datos de cabecera.
	 * @param nombreSalida
	 *            El nombre que se le pone a la descarga en la salida.
	 * @param response
	 *            La respuesta a la que se vuelca el PDF.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public static void paraDescarga(final String plantilla,
			final Collection beans, final HashMap params,
			final String nombreSalida, final HttpServletResponse response)
			throws ExAplicacion {

		// The report is generated before any header is set, so a generation failure throws while
		// the response is still untouched.
		final byte[] salida = generaPDF(plantilla, beans, params);

		response.setHeader("Expires", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("Cache-control", //$NON-NLS-1$
				"must-revalidate,post-check=0,pre-check=0"); //$NON-NLS-1$
		response.setHeader("Pragma", "public"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setContentType("application/pdf");
		// nombreSalida goes between the quotes as given and ".pdf" is appended, e.g. "factura"
		// gives filename="factura.pdf".
		response.addHeader("Content-disposition", //$NON-NLS-1$
				"attachment;" + "filename=\"" + nombreSalida + ".pdf\""); //$NON-NLS-1$

		try {

			ServletOutputStream outs = response.getOutputStream();
			outs.write(salida);
			outs.flush();
			outs.close();
		} catch (IOException eio) {

			throw new ExErrorGrave(0,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {

			throw new ExErrorGrave(0, e.toString());
		}
	}

	/**
	 * Metodo usado para imprimir el informe como descarga. Vuelca el PDF en la respuesta del navegador.
	 * 
	 * @param resultado
	 *            El contenido del PDF.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public void paraDescarga(final byte[] resultado) throws ExAplicacion {

		// Goes through the static variant, so the download name is always nombre_archivo.pdf.
		ImpresionUtils.paraDescarga(resultado, this.response);
	}

	/**
	 * Metodo usado para imprimir el informe como descarga. Vuelca el PDF en la respuesta del navegador.
	 * 
	 * @param resultado
	 *            El contenido del PDF.
	 * @param response
	 *            La respuesta del servidor.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public static void paraDescarga(final byte[] resultado,
			final HttpServletResponse response) throws ExAplicacion {

		response.setHeader("Expires", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("Cache-control", //$NON-NLS-1$
				"must-revalidate,post-check=0,pre-check=0"); //$NON-NLS-1$
		response.setHeader("Pragma", "public"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setContentType("application/pdf");
		response.addHeader(
				"Content-disposition", "attachment;filename=\"nombre_archivo.pdf\""); //$NON-NLS-1$

		try {

			ServletOutputStream outs = response.getOutputStream();
			outs.write(resultado);
			outs.flush();
			outs.close();
		} catch (IOException e) {

			throw new ExErrorGrave(0,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {

			throw new ExErrorGrave(0, e.toString());
		}
	}

	/**
	 * Metodo usado para imprimir el informe como descarga. Vuelca el PDF en la respuesta del navegador.
	 * 
	 * @param varSession
	 *            El nombre de la variable de sesion.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public void paraDescarga(final String varSession)
			throws ExAplicacion {

		// Reads the document stored by paraSession; a missing attribute fails on getContenido and
		// surfaces as ExErrorGrave. The attribute is removed only after a successful write, so a
		// failure leaves it in the session.
		final DocumentoPdf docuPdf = (DocumentoPdf) this.request
				.getSession().getAttribute(varSession);

		response.setHeader("Expires", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("Cache-Control", //$NON-NLS-1$
				"must-revalidate, post-check=0, pre-check=0"); //$NON-NLS-1$
		response.setHeader("Pragma", "public"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setContentType("application/pdf");
		response.addHeader("Content-disposition", //$NON-NLS-1$
				"attachment; filename=\"nombre_archivo.pdf\""); //$NON-NLS-1$

		try {

			ServletOutputStream outs = response.getOutputStream();

			outs.write(docuPdf.getContenido());
			outs.flush();
			outs.close();
		} catch (IOException eio) {

			throw new ExErrorGrave(0,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {

			throw new ExErrorGrave(0, e.toString());
		}

		request.getSession().removeAttribute(varSession);
	}

	/**
	 * Realiza la impresion directa de un informe. Puede mostrar o no el dialogo de seleccion de impresion.
	 * 
	 * @param plantilla
	 *            La plantilla con la estructura del informe.
	 * @param beans
	 *            Los datos sobre los que actua la plantilla.
	 * @param params
	 *            Los parametros extra sobre la plantilla para completar los datos de cabecera.
	 * @param seleccionarImpresora
	 *            Indica si se muestra el dialogo de seleccion de impresora.
	 * @param response
	 *            La respuesta del servidor.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public static void paraImpresionDirecta(final String plantilla,
			final Collection beans, final HashMap params,
			final boolean seleccionarImpresora,
			final HttpServletResponse response)
			throws ExAplicacion {

		// Only the content type is set here; no caching or disposition headers are added.
		response.setContentType("application/pdf");
		try {

			// Generación del PDFs
			ServletOutputStream out = null;
			out = response.getOutputStream();

			final byte[] docByte = generaPDF(plantilla, beans, params);
			// The generated PDF is read back so its pages can be copied into a new document
			// carrying a print script; the first page's size sets the page size of that document.
			PdfReader reader = new PdfReader(docByte);
			PdfCopy writer = null;
			Document pdf = new Document(reader.getPageSize(1));

			writer = new PdfCopy(pdf, out);
			pdf.open();
			// Adds document-level JavaScript that prints on opening; the flag is concatenated as
			// text, e.g. false gives "this.print(false);", and true asks the viewer to show the
			// printer dialog.
			writer.addJavaScript("this.print("			//$NON-NLS-1$
					+ seleccionarImpresora + ");"); 	//$NON-NLS-1$

			// Copia las páginas
			for (int i = 1; i <= reader.getNumberOfPages(); i++) {

				writer.addPage(writer.getImportedPage(reader, i));
			}

			// Closing the document writes the finished PDF to out; it has to happen before the
			// stream is flushed and closed.
			pdf.close();
			out.flush();
			out.close();
		} catch (ExAplicacion eapli) {

			throw eapli;
		} catch (BadPdfFormatException ebad) {

			// This catch precedes the DocumentException one because BadPdfFormatException is a
			// subtype of it.
			throw new ExErrorGrave(0, "Formato incorrecto para construir"
					+ " el PDF");
		} catch (IOException eio) {

			throw new ExErrorGrave(0,
					"Error indefinido en la entrada/salida de datos.");
		} catch (DocumentException edoc) {

			throw new ExErrorGrave(0, "Error al crear un documento");
		} catch (Exception e) {

			throw new ExErrorGrave(0, e.toString());
		}
	}

	/**
	 * Genera el PDF con el JasperPrint.
	 * 
	 * @param plantilla
	 *            La plantilla con la estructura del informe.
	 * @param beans
	 *            Los datos sobre los que actua la plantilla.
	 * @param params
	 *            Los parametros extra sobre la plantilla para completar los datos de cabecera.
	 * @return El obj byte[].
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public static byte[] generaPDF(final String plantilla,
			final Collection beans, final HashMap params)
			throws ExAplicacion {

		// Each element of beans becomes one row of the report's data source, read through its
		// getters.
		JRBeanCollectionDataSource jds = new JRBeanCollectionDataSource(beans);

		try {

			// plantilla is the path of a compiled report file, loaded on every call; the whole PDF
			// is built in memory and returned as one byte array.
			JasperPrint jprint = JasperFillManager.fillReport(plantilla,
					params, jds);
			return JasperExportManager.exportReportToPdf(jprint);
		} catch (JRException ejre) {

			// Any JRException becomes ExErrorGrave with code 0 and a fixed message; other
			// exceptions carry their toString().
			throw new ExErrorGrave(0, "Error al generar el PDF"
					+ " con el JasperReports");
		} catch (Exception e) {

			throw new ExErrorGrave(0, e.toString());
		}
	}

	/**
	 * Metodo usado para imprimir el informe como descarga. Vuelca el DOC en la respuesta del navegador.
	 * 
	 * @param resultado
	 *            El contenido del documento.
	 * @param response
	 *            La respuesta a la que se vuelca el DOC.
	 * @throws ExAplicacion
	 *             Por errores.
	 */
	public static void paraDescargaDOC(final byte[] resultado, final HttpServletResponse response)
			throws ExAplicacion {

		response.setHeader("Expires", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("Cache-control", //$NON-NLS-1$
				"must-revalidate,post-check=0,pre-check=0"); //$NON-NLS-1$
		response.setHeader("Pragma", "public"); //$NON-NLS-1$ //$NON-NLS-2$
		// Sent as application/doc under the fixed name nombre_archivo.doc; the bytes are written
		// unchanged.
		response.setContentType("application/doc");
		response.addHeader("Content-disposition", //$NON-NLS-1$
				"attachment;" + "filename=\"nombre_archivo.doc\""); //$NON-NLS-1$

		try {

			ServletOutputStream outs = response.getOutputStream();
			outs.write(resultado);
			outs.flush();
			outs.close();
		} catch (IOException eio) {

			throw new ExErrorGrave(0,
					"Error indefinido en la entrada/salida de datos.");
		} catch (Exception e) {

			throw new ExErrorGrave(0, e.toString());
		}
	}


}
