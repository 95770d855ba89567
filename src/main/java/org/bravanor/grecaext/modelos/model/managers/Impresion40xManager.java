package org.bravanor.grecaext.modelos.model.managers;

import java.awt.Image;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.bravanor.grecaext.modelos.controller.Impresion;
import org.bravanor.grecaext.modelos.m40x.model.dto.Declaracion40x;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.bravanor.lib.vista.jpg.CodigoBarras;

/**
 * Builds the JasperPrint for sheets 1 and 3 of the 40x declarations from the templates under the
 * path set in the constructor.
 */
public class Impresion40xManager extends Impresion {
  
  /** Ejemplar para el sujeto pasivo */
  public static final int COPIA_SUJETO_PASIVO = 1;
  
  /** Ejemplar para la administracion tributaria */
  public static final int COPIA_ADMINISTRACION = 2;
  
  
  private AuxiliarManager auxiliarManager = null;
  
  
  public Impresion40xManager() {
    // Ruta por defecto
    super();
    // Set after super() so it replaces the default path of Impresion.
    setRutaJasper("/org/bravanor/grecaext/modelos/view/jasper/");
  }
  
  
    
  /**
   * Crea un jasperPrint con los datos correspondientes
   * @param declaracion Objeto que contiene los datos del declarante y de la liquidación
   * @param destinatarioCopia Destinatario de la copia, COPIA_SUJETO_PASIVO o COPIA_ADMINISTRACION
   * @param moduloImpresion true si estamos generando el documento desde el módulo de 
   * impresión, false si lo estamos generando desde el módulo de presentación.
   * @param oficial true si el documento tiene el pie de página (es el documento oficial
   * y no una anonimización del mismo), false en otro caso.
   * @param parametros Parámetros a pasar al informe
   * @param nombreJasper Nombre del fichero Jasper con el que creará el JasperPrint
   * @param texto1 Datos para poner en las observaciones
   * @param texto2 ídem.
   * @return Un objeto JasperPrint para lanzarlo a la impresion o al previsualizador
   * @exception ExAplicacion 
   * @exception JRException Si hay error de creación del JasperPrint
   */
  protected JasperPrint generaPdfHoja140x (
      Declaracion40x declaracion, 
      int destinatarioCopia, 
      boolean moduloImpresion, 
      boolean oficial, 
      HashMap<String, Object> parametros, 
      String nombreJasper, 
      String texto1, 
      String texto2)
      throws ExAplicacion, JRException 
      {
    
    JasperPrint jpDocumento = null;
    
    // Creo la fecha a mostrar en el impreso
    Date fechaDate = new Date();
    // Long date in the JVM default locale, so the printed text changes with the machine's locale.
    DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
    String fecha = df.format(fechaDate);
    
    // Si la provincia del domicilio es Canarias
    boolean domicilioCanarias;
    // A null provincia in the declarant throws NullPointerException here.
    if (declaracion.getDeclarante().getProvincia().equalsIgnoreCase("35") || declaracion.getDeclarante().getProvincia().equalsIgnoreCase("38")) {
      domicilioCanarias = true;
    } else {
      domicilioCanarias = false;
    }
    
    //Establecemos parámetros
    parametros.put("modelo", declaracion.getNumModelo());
    // The leading space is part of the value: a modelo "401" gives " Mod. 401".
    parametros.put("modelo1", " Mod. " + declaracion.getNumModelo());
    parametros.put("administracion", declaracion.getAdministracion());
    parametros.put("texto1", texto1);
    parametros.put("texto2", texto2);
    parametros.put("domicilioCanarias", domicilioCanarias);
    // Both footers are empty strings when the document is not oficial.
    parametros.put("pieDerecho", getPieDerecho(oficial, destinatarioCopia));
    parametros.put("pieIzquierdo", getPieIzquierdo(moduloImpresion, oficial, declaracion));
    parametros.put("oficial", oficial);
    parametros.put("moduloImpresion", moduloImpresion);
    parametros.put("justificante", declaracion.getJustificante());
    parametros.put("datosPersonales", declaracion.getDeclarante());
    parametros.put("anagrama", declaracion.getDeclarante().getAnagrama());
    parametros.put("fecha", fecha);
    parametros.put("fechaArt10_1", declaracion.getFechaEmision());
    // Representante and mancomunado must be non-null even on sheet 1, or these calls throw
    // NullPointerException.
    parametros.put("nombreRep", declaracion.getRepresentacion().getRepresentante().getNombre());
    parametros.put("nombreRepManc", declaracion.getRepresentacion().getMancomunado().getNombre());
    parametros.put("autoLiquidacionComplementaria", declaracion.getComplementariaSustitutiva().getEstado());
    parametros.put("justificanteComplementario", declaracion.getComplementariaSustitutiva().getJustificanteComplementario());
    
    // provincias, municipios and tiposVia come from Impresion. The public entry points call
    // establecerTablas before reaching this.
    addDescripcionesDatosIdentificativos(parametros, declaracion.getDeclarante(), provincias, municipios, tiposVia);
    addDescripcionesDatosDomicilio(parametros, declaracion.getDeclarante().getLocal(), provincias, municipios, tiposVia);
    addDescripcionesDatosDomicilio(parametros, declaracion.getDeclarante().getLocalNotificacion(), provincias, municipios, tiposVia);
    if (oficial) {
      // The barcode is only added to the oficial document.
      parametros.put("cb", generarCodigoDeBarras(declaracion));
    }
    //generar el resto
    jpDocumento = _generaJPrint(nombreJasper, convierteEnCollection(declaracion.getDeclarante()));
    return jpDocumento;
  }
  
  
  
  /**
   * Crea un jasperPrint con los datos correspondientes
   * @param declaracion Objeto que contiene los datos del declarante y de la liquidación
   * @param destinatarioCopia Destinatario de la copia, COPIA_SUJETO_PASIVO o COPIA_ADMINISTRACION
   * @param moduloImpresion true si estamos generando el documento desde el módulo de 
   * impresión, false si lo estamos generando desde el módulo de presentación.
   * @param oficial true si el documento tiene el pie de página (es el documento oficial
   * y no una anonimización del mismo), false en otro caso.
   * @param parametros Parámetros a pasar al informe
   * @param nombreJasper Nombre del fichero Jasper con el que creará el JasperPrint
   * @return Un objeto JasperPrint para lanzarlo a la impresion o al previsualizador
   * @exception ExAplicacion 
   * @exception JRException Si hay error de creación del JasperPrint
   */
  protected JasperPrint generaPdfHoja340x (
      Declaracion40x declaracion, 
      int destinatarioCopia, 
      boolean moduloImpresion, 
      boolean oficial, 
      HashMap<String, Object> parametros, 
      String nombreJasper)
      throws ExAplicacion, JRException 
      {
    
    JasperPrint jpDocumento = null;
    
    // Creo la fecha a mostrar en el impreso
    Date fechaDate = new Date();
    
    //Establecemos parámetros
    parametros.put("modelo", declaracion.getNumModelo());
    parametros.put("modelo1", " Mod. " + declaracion.getNumModelo());
    parametros.put("pieDerecho", getPieDerecho(oficial, destinatarioCopia));
    parametros.put("pieIzquierdo", getPieIzquierdo(moduloImpresion, oficial, declaracion));
    parametros.put("oficial", oficial);
    parametros.put("moduloImpresion", moduloImpresion);
    parametros.put("justificante", declaracion.getJustificante());
    parametros.put("datosPersonales", declaracion.getDeclarante());
    parametros.put("anagrama", declaracion.getDeclarante().getAnagrama());
    // Sheet 3 receives the Date itself, while sheet 1 receives formatted text, so each template
    // must expect its own type.
    parametros.put("fecha", fechaDate);
    parametros.put("fechaArt10_1", declaracion.getFechaEmision());
    
    addDescripcionesDatosIdentificativos(parametros, declaracion.getRepresentacion().getRepresentante(), provincias, municipios, tiposVia);
    addDescripcionesDatosIdentificativos(parametros, declaracion.getRepresentacion().getMancomunado(), provincias, municipios, tiposVia);
    if (oficial) {
      parametros.put("cb", generarCodigoDeBarras(declaracion));
    }
    //generar el resto
    jpDocumento = _generaJPrint(nombreJasper, convierteEnCollection(declaracion.getRepresentacion()));
    return jpDocumento;
  }
  
  
  private Image generarCodigoDeBarras(Declaracion40x declaracion) throws ExErrorGrave {
    String texto = declaracion.getJustificante();
    // The barcode encodes only the justificante.
    return CodigoBarras.codigo39(true, texto, null);
  }
  
  
  /**
   * Genera un JasperPrint para visualización
   * @param declaracion Objeto que contiene los datos del declarante y de la liquidación
   * @param destinatarioCopia Destinatario de la copia, COPIA_SUJETO_PASIVO o COPIA_ADMINISTRACION
   * @param oficial true si el documento tiene el pie de página (es el documento oficial
   * y no una anonimización del mismo), false en otro caso.
   * @param parametros Parámetros a pasar al informe
   * @param nombreJasper el nombre del fichero jasper a usar
   * @param texto1 Datos para poner en las observaciones
   * @param texto2 ídem.
   * @return Un objeto JasperPrint para lanzarlo al previsualizador
   * @exception ExAplicacion 
   */
  public JasperPrint impresionVisualHoja140x(Declaracion40x declaracion, int destinatarioCopia, boolean oficial,
      HashMap<String, Object> parametros, String nombreJasper, String texto1, String texto2) throws ExAplicacion {
    
    JasperPrint jpDocumento = null;
    
    establecerTablas(declaracion);
    
    // Generar los pdf
    try {
      // moduloImpresion is false here, so the oficial left footer starts with "PA".
      jpDocumento = generaPdfHoja140x(declaracion, destinatarioCopia, false, oficial, parametros, nombreJasper, texto1, texto2);
    }
    catch (JRException e) {
      e.printStackTrace();
    }
    return jpDocumento;
  }
  
  
  
  
  /**
   * Genera un JasperPrint para visualización
   * @param declaracion Objeto que contiene los datos del declarante y de la liquidación
   * @param destinatarioCopia Destinatario de la copia, COPIA_SUJETO_PASIVO o COPIA_ADMINISTRACION
   * @param oficial true si el documento tiene el pie de página (es el documento oficial
   * y no una anonimización del mismo), false en otro caso.
   * @param parametros Parámetros a pasar al informe
   * @param nombreJasper el nombre del fichero jasper a usar
   * @return Un objeto JasperPrint para lanzarlo al previsualizador
   * @exception ExAplicacion 
   */
  public JasperPrint impresionVisualHoja340x(Declaracion40x declaracion, int destinatarioCopia, boolean oficial,
      HashMap<String, Object> parametros, String nombreJasper) throws ExAplicacion {
    
    JasperPrint jpDocumento = null;
    
    establecerTablas(declaracion);
    
    try {
      jpDocumento = generaPdfHoja340x(declaracion, destinatarioCopia, false, oficial, parametros, nombreJasper);
    }
    catch (JRException e) {
      e.printStackTrace();
    }
    return jpDocumento;
  }
  
  
  /**
   * Carga las provincias, tipos de vía y municipios y los establece como fuentes
   * de descripciones para la impresión
   */
  public void establecerTablas(Declaracion40x declaracion) throws ExAplicacion {
    List<Tabla> provincias=null;
    List<Tabla> tiposVia=null;
    List<Tabla> municipios=null;
    
    int ejercicio=0;
    
    // Tables are reloaded on every call with ejercicio 0. Provinces and road types come back
    // sorted; municipalities do not.
    provincias = getAuxiliarManager().getProvincias();
    tiposVia = getAuxiliarManager().getTiposVia();
    municipios = getAuxiliarManager().getMunicipios();
    
    // The argument order is provincias, municipios, tiposVia, unlike the loading order above.
    setFuentes(provincias, municipios, tiposVia);
    
    
  }
  
  private String getPieDerecho(boolean oficial, int destinatarioCopia) {
    if (oficial == false) {
      return "";
    } 
    // Any other destinatarioCopia gives an empty right footer.
    switch (destinatarioCopia) {
      case COPIA_SUJETO_PASIVO:
        return "Ejemplar para el sujeto pasivo";
      case COPIA_ADMINISTRACION:
        return "Ejemplar para la Administración";
    }
    return "";
  }
  
  
  private String getPieIzquierdo(boolean moduloImpresion, boolean oficial, Declaracion40x declaracion) {
    if (oficial == false) {
      return "";
    } 
    
    // Only the year is printed.
    SimpleDateFormat df = new SimpleDateFormat("yyyy");
    Date fecha = new Date();
    StringBuffer pie;
    
    // The result looks like "MI-401-1.0.0-" followed by the NIF, the year and the justificante,
    // each part separated by "-".
    pie = new StringBuffer("");
    
    if (moduloImpresion) {
      pie.append("MI");
    } else {
      pie.append("PA");
    }
    pie.append("-");
    pie.append(declaracion.getNumModelo());
    pie.append("-");
    pie.append("1.0.0");
    pie.append("-");
    pie.append(declaracion.getDeclarante().getNif());
    pie.append("-");
    // Uses the year of the effective date when it is present; otherwise it uses the current year.
    if (declaracion.getCausaPresentacion().getFechaEfecto() != null) {
      pie.append(df.format(declaracion.getCausaPresentacion().getFechaEfecto()));
    } else {
      pie.append(df.format(fecha));
    }
    pie.append("-");
    pie.append(declaracion.getJustificante());
    return pie.toString();
  }
  
  public AuxiliarManager getAuxiliarManager() {
    return auxiliarManager;
  }
  
  /**
   * Must be set before establecerTablas, which otherwise throws NullPointerException.
   */
  public void setAuxiliarManager(AuxiliarManager auxiliarManager) {
    this.auxiliarManager = auxiliarManager;
  }
}
