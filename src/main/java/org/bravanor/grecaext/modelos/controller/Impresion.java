package org.bravanor.grecaext.modelos.controller;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.grecaext.modelos.model.dto.DatosDomicilio;
import org.bravanor.grecaext.modelos.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Base for the report classes. It holds the code tables and one parametros map that is passed to
 * every Jasper fill, so entries put in it last as long as the object.
 */
public abstract class Impresion {
	

	
	protected ArrayList<Tabla>	provincias = new ArrayList<Tabla>();
	protected ArrayList<Tabla>	municipios = new ArrayList<Tabla>();
	protected ArrayList<Tabla>	tiposVia = new ArrayList<Tabla>();
	
	
	private Logger       log;
	
	protected HashMap<String, java.lang.Object> parametros;

	/**
	 * Ruta dentro del contexto de la clase en donde est&aacute;n los
	 * ficheros .jasper, .img, etc.
	 */
	private String rutaJasper = "./";
	
	
	/**
	 * The logo is loaded once here. Every report filled afterwards finds it under
	 * "administracion_tributaria".
	 */
	public Impresion() {
		this.parametros=new HashMap();
		initParametrosIniciales();
	}

    public void setLog(Logger l) {
    	this.log = l;
    }
    public Logger getLog(){
    	return this.log;
    }

	/**
	 * Objetivo: Poner a cada caracter del array de bytes su par
	 * con la operación lógica XOR con el caracter equivalente de
	 * la máscara.
	 *
	 * @param in bytes a codificar
	 */
	protected void codificarParaNube(byte[] in) {
		
		byte mascara[] = {0, 0, 0, 0}; // placeholder
		
		// XOR with a 4-byte mask, cycled by i % 4, changes the array in place. Applying it twice
		// gives back the original bytes, so the same call both encodes and decodes.
		for (int i = 0; i < in.length; i++) in[i] = (byte) (in[i] ^ mascara[i % 4]);

	}	
	

	/**
	 * Genera el byte[] del pdf.
	 * 
	 * @param  plantilla
	 * @param  beans
	 * @return byte[] 
	 * @throws JRException
	 */	
	protected byte[] _generaPdf(
		java.lang.String plantilla, java.util.Collection beans)
			throws JRException {
		
		// Fills and exports in one step; the JasperPrint is not kept.
		return JasperExportManager.exportReportToPdf(
				 _generaJPrint(plantilla, beans));
		
	}
	
	
	/**
	 * Genera el JPrint de un pdf.
	 * 
	 * @param  plantilla
	 * @param  beans
	 * @return JPrint 
	 * @throws JRException
	 */	
	protected JasperPrint _generaJPrint(
		java.lang.String plantilla, java.util.Collection beans)
		throws JRException {

		// The template is a class-path resource. A route without a leading "/" is resolved against
		// the package of the concrete subclass, because getClass() is used.
		InputStream is = this.getClass().getResourceAsStream(
					getRutaJasper() + plantilla);
		
	    JRBeanCollectionDataSource jds =
	    	new JRBeanCollectionDataSource(beans);
	    
	    // Each bean in the collection is one record of the report.
	    return JasperFillManager.fillReport(is, parametros, jds);
	    
	   
	}
	



	
	
	/** 
	 * A&ntilde;ade las p&aacute;ginas de un JasperPrint a otro. Con
	 * esto se logra que las p&aacute;ginas del primero aparezcan al
	 * final del segundo.
	 * 
	 * @param destino
	 * @param origen
	 */
	protected void addJasperPrint(
			JasperPrint destino, JasperPrint origen) {
		
		// Pages are added after the ones destino already has, in origen's order.
		List paginas = origen.getPages();

		for (int i=0; i<paginas.size(); i++) {
			
			destino.addPage((JRPrintPage) paginas.get(i));
		}
	}	
	
	
	/**
	 * Dada una fecha en formato AAAAMMDD la convierte en un String
	 * con formato DD de mes de AAAA. Si no puede convertir la fecha
	 * devuelve vacío.
	 * @param fecha Fecha a convertir.
	 * @return
	 */
	protected String getFechaFormateada(String fecha) {

		// Only the length is checked. With MM "03" the result is "DD de marzo de AAAA". A month
		// outside 01-12 leaves the name empty but still returns the rest. A null fecha throws
		// NullPointerException.
		if (fecha.length()==8)
			return 
				fecha.substring(6, 8) + " de "
				+ getMes(fecha.substring(4, 6)) + " de "
				+ fecha.substring(0, 4);
		else
			return "";
	}
	
	
	/**
	 * Dado el número de un mes por su formato String devuelve
	 * un String con el nombre.
	 * @param mes
	 * @return
	 */
	private String getMes(String mes) {
		
		int imes=0;
		
		try {
			
			// Leading zeros are accepted: "03" parses to 3. Text that is not a number falls into
			// the catch and yields "".
			imes = Integer.parseInt(mes);
			
			switch(imes) {
				case (1) : return "enero";
				case (2) : return "febrero";
				case (3) : return "marzo";
				case (4) : return "abril";
				case (5) : return "mayo";
				case (6) : return "junio";
				case (7) : return "julio";
				case (8) : return "agosto";
				case (9) : return "septiembre";
				case (10) : return "octubre";
				case (11) : return "noviembre";
				case (12) : return "diciembre";
			}
		} catch (Exception e) { return ""; }
		
		return "";
	}

	
	/**
	 * Se a&ntilde;ade al mapa de par&aacute;metros la 
	 * imagen a utilizar.
	 *
	 */
	protected void initParametrosIniciales() {
		
		try {
			
			// If the read fails, the image is left out of the map and no error is reported.
			parametros.put("administracion_tributaria", (java.awt.Image)             
	            ImageIO.read(this.getClass().getResourceAsStream("/org/bravanor/grecaext/modelos/view/imgs/admon_tributaria.gif")));          
			 
		}catch (IOException e){
		}
	}

	/**
	 * Obtiene la ruta donde se encuentran los 
	 * recursos jasper a utilizar.
	 * @return
	 */
	public String getRutaJasper() {
		return rutaJasper;
	}


	/**
	 * Establece la ruta para los recursos .jasper del proyecto
	 * @param rutaJasper
	 */
	public void setRutaJasper(String rutaJasper) {

		// Makes sure there is a trailing slash so that getRutaJasper() + plantilla forms a path:
		// "/informes" becomes "/informes/", while "./" stays as it is.
		if (!StringUtils.defaultString(rutaJasper).matches(".*/$"))
			rutaJasper += "/";
		
		this.rutaJasper = rutaJasper;
	}
	
	
	/**
	 * Guarda las referencias a las fuentes pasadas por par&aacute;metro.
	 * 
	 * @param provincias
	 * @param municipios
	 * @param tiposVia
	 */
	public void setFuentes(
					java.util.List<Tabla> provincias,
					java.util.List<Tabla> municipios,
					java.util.List<Tabla> tiposVia) {

		// Each list must be an ArrayList, otherwise the cast throws ClassCastException. A null
		// argument keeps the current list. The reference is stored, not a copy.
		if (provincias != null) this.provincias = (ArrayList<Tabla>) provincias;
		if (municipios != null) this.municipios = (ArrayList<Tabla>) municipios;
		if (tiposVia   != null) this.tiposVia   = (ArrayList<Tabla>) tiposVia;
		
	}

	/**
	 * A&ntilde;ade al HashMap pasado por par&aacute;metro las
	 * descripciones de los c&oacute;digos de provincia, municipio
	 * y tipo de v&iacute;a pasados en el objeto
	 * {@link DatosIdentificativos}.
	 * 
	 * @param parametros		los par&aacute;metros ajustados
	 * @param datosIdentificativos los datos con los c&oacute;digos
	 * @param provincias		listado de provincias
	 * @param municipios		listado de municipios
	 * @param tiposVia			listado de tipos de v&iacute;as
	 */
	protected void addDescripcionesDatosIdentificativos(
			java.util.HashMap parametros,
			DatosIdentificativos datosIdentificativos,
			java.util.List<Tabla> provincias,
			java.util.List<Tabla> municipios,
			java.util.List<Tabla> tiposVia) {

		HashMap<String, String> provinciasMap = null;
		HashMap<String, String> municipiosMap = null;
		HashMap<String, String> tiposViaMap = null;

		// The three maps are created once and registered in parametros. Later calls add to the
		// same maps, so descriptions accumulate across declarations.
		provinciasMap = (parametros.containsKey("provincias")) ?
				(HashMap<String, String>) parametros.get("provincias")
				: new HashMap<String, String>();

		municipiosMap = (parametros.containsKey("municipios")) ?
				(HashMap<String, String>) parametros.get("municipios")
				: new HashMap<String, String>();
		
		tiposViaMap = (parametros.containsKey("tiposVia")) ?
				(HashMap<String, String>) parametros.get("tiposVia")
				: new HashMap<String, String>();
		
		if(!parametros.containsKey("provincias")) parametros.put("provincias", provinciasMap);
		if(!parametros.containsKey("municipios")) parametros.put("municipios", municipiosMap);
		if(!parametros.containsKey("tiposVia")) parametros.put("tiposVia", tiposViaMap);
		
		// Only the codes present in this domicile are added.
		addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio().getProvincia(), provincias, provinciasMap);
		addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio().getMunicipio(), municipios, municipiosMap);
		addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio().getTipoVia(), tiposVia, tiposViaMap);

	}

	/**
	 * A&ntilde;ade al HashMap pasado por par&aacute;metro las
	 * descripciones de los c&oacute;digos de provincia, municipio
	 * y tipo de v&iacute;a pasados en el objeto
	 * {@link DatosDomicilio}.
	 * 
	 * @param parametros		los par&aacute;metros ajustados
	 * @param ddom 			los datos con los c&oacute;digos
	 * @param provincias		listado de provincias
	 * @param municipios		listado de municipios
	 * @param tiposVia			listado de tipos de v&iacute;as
	 */
	protected void addDescripcionesDatosDomicilio(
			java.util.HashMap parametros,
			DatosDomicilio ddom,
			java.util.List<Tabla> provincias,
			java.util.List<Tabla> municipios,
			java.util.List<Tabla> tiposVia) {

		HashMap<String, String> provinciasMap = null;
		HashMap<String, String> municipiosMap = null;
		HashMap<String, String> tiposViaMap = null;

		provinciasMap = (parametros.containsKey("provincias")) ?
				(HashMap<String, String>) parametros.get("provincias")
				: new HashMap<String, String>();

		municipiosMap = (parametros.containsKey("municipios")) ?
				(HashMap<String, String>) parametros.get("municipios")
				: new HashMap<String, String>();
		
		tiposViaMap = (parametros.containsKey("tiposVia")) ?
				(HashMap<String, String>) parametros.get("tiposVia")
				: new HashMap<String, String>();
		
		if(!parametros.containsKey("provincias")) parametros.put("provincias", provinciasMap);
		if(!parametros.containsKey("municipios")) parametros.put("municipios", municipiosMap);
		if(!parametros.containsKey("tiposVia")) parametros.put("tiposVia", tiposViaMap);
		
		addEntradaSiNecesario(ddom.getProvincia(), provincias, provinciasMap);
		addEntradaSiNecesario(ddom.getMunicipio(), municipios, municipiosMap);
		addEntradaSiNecesario(ddom.getTipoVia(), tiposVia, tiposViaMap);

	}
	
	
	
	/**
	 * Adds the description of codigoTabla to destino unless it is already there. The lookup uses
	 * List.indexOf with a probe Tabla whose description is empty, so a match depends on
	 * Tabla.equals. An unknown code adds nothing.
	 */
	private void addEntradaSiNecesario( String codigoTabla, List<Tabla> fuente, HashMap<String, String> destino ) {
		
		int index = 0;
		
		if(!destino.containsKey(codigoTabla)) {
			index = fuente.indexOf(new Tabla(codigoTabla, ""));
			if(index != -1) {
				Tabla aux = fuente.get(index);
				// The key is the code as stored in the table.
				destino.put(aux.getCodigo(), aux.getDescripcion());
			}
		}
	}
	
	
	
	/**
	 * Wraps one bean in a one-element collection, so the report gets a single record.
	 */
	protected Collection convierteEnCollection(Object o) {
		
        Vector v = new Vector();
        v.add(o);
        return v;
	}
}
