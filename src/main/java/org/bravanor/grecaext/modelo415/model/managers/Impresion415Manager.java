/*
 * Builds JasperReports documents for model 415 presentations and their declarations, optionally
 * with each declaration's list of declarados, and can write the result to a PDF file. Each public
 * entry point calls setFuentes with the lookup lists and then the private generaPdfPresentacion,
 * which assembles one copy for drafts or two copies for official prints. Each copy fills the
 * inherited parametros map and renders reports in a fixed order. For collective presentations a
 * presenter report comes first, then one declarant report per declaracion, each optionally
 * followed by its declarados report. Official copies also carry Code 39 barcodes and point-cloud
 * images built from fixed-width text records. Because parametros is shared mutable state across
 * reports and calls, a key stays set until it is overwritten or removed, so the order of puts and
 * removes below decides what each report sees.
 */
package org.bravanor.grecaext.modelo415.model.managers;

import java.awt.Image;
import java.util.Calendar;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Constantes415;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.controller.Impresion;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelos.view.PdfCEH;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.bravanor.lib.vista.jpg.CodigoBarras;

/**
 * Generador de pdfs de los modelos 415
 * 
 */
public class Impresion415Manager extends Impresion
{
  /**
   * TIPO_COPIA: Destinatario de la copia
   */
  private static final int COPIA_SUJETO_PASIVO  = 1;
  /**
   * Each copy code goes to both the per-copy generaPdfPresentacion and getPieDerecho;
   * getPieDerecho returns an empty footer for any other value.
   */
  private static final int COPIA_ADMINISTRACION = 2;

  /**
   * The report names passed to _generaJPrint later in this class are bare file names, so they
   * depend on this folder being set first.
   */
  public Impresion415Manager()
  {
    /*
     * Establece la ruta donde se encuentran los informes
     * Hay que modificarlo para cada modelo
     */
    setRutaJasper("/org/bravanor/grecaext/modelo415/view/jasper/");
  }

  /**
   * Generación del documento pdf de una presentación
   * 
   * @param presentacion :
   *          datos de la presentación
   * @param moduloImpresion :
   *          modalidad de impresión
   * @param oficial :
   *          true si es la versión oficial, false si es borrador
   * @param imprimirDeclarados :
   *          true si se imprimen los declarados
   * @throws ExAplicacion
   */
  private JasperPrint generaPdfPresentacion(Presentacion415 presentacion,
                                            boolean moduloImpresion, boolean oficial,
                                            boolean imprimirDeclarados) throws ExAplicacion
  {
    // Stays null until a copy has been built; for drafts no administration copy is ever attempted.
    JasperPrint jpDocumento = null;

    // Official output yields two complete copies: the administration copy first, then the taxpayer
    // copy appended to it. A draft yields only the taxpayer copy, with an empty right footer.
    try
    {
      if (oficial)
        jpDocumento = generaPdfPresentacion(presentacion, COPIA_ADMINISTRACION, moduloImpresion, oficial, imprimirDeclarados);
      // If the administration copy came back null, for example a non-collective presentation with
      // no declaraciones, the taxpayer copy becomes the document instead of being appended to
      // null.
      if (jpDocumento != null)
        addJasperPrint(jpDocumento, generaPdfPresentacion(presentacion, COPIA_SUJETO_PASIVO, moduloImpresion, oficial, imprimirDeclarados));
      else
        jpDocumento = generaPdfPresentacion(presentacion, COPIA_SUJETO_PASIVO, moduloImpresion, oficial, imprimirDeclarados);
    }
    catch (JRException jreEx)
    {
      // Report failures are logged and rethrown as ExErrorGrave with code 0 and the JRException
      // text. ExAplicacion thrown by the inner call passes through unchanged.
      getLog().info("generaPdfPresentacion(exc): " + jreEx);
      throw new ExErrorGrave(0, jreEx.toString());
    }
    // This line is also reached when both copies returned null.
    getLog().info("presentacion generada correctamente");
    // Can be null when the presentation is not collective and has no declaraciones, because no
    // report is ever rendered in that case.
    return jpDocumento;
  } // generaPdfPresentacion

  /**
   * Generación parcial (copia) del documento pdf de una presentación. Se genera
   * dos veces, una para el sujeto pasivo y otra para la administración
   * 
   * @param presentacion :
   *          datos de la presentación
   * @param destinatarioCopia :
   *          tipo de la copia
   * @param moduloImpresion :
   *          modalidad de impresión
   * @param oficial :
   *          true si es la versión oficial, false si es borrador
   * @param imprimirDeclarados :
   *          true si se imprimen los declarados
   * @return jpDocumento :
   *         Jasperprint con el documento completo
   * @throws ExAplicacion
   * @throws JRException
   */
  private JasperPrint generaPdfPresentacion(Presentacion415 presentacion,
                                            int destinatarioCopia,
                                            boolean moduloImpresion,
                                            boolean oficial,
                                            boolean imprimirDeclarados) throws ExAplicacion,
                                                                        JRException
  {
    // Replaced by the array returned from the declaration version of generarNubePuntos on official
    // copies. Drafts never assign it.
    Image[] nubes = new Image[2];
    JasperPrint jpDocumento = null;
    int decls = 0;

    // Numero de modelo
    parametros.put("numModelo", Constantes415.NUM_MODELO);

    // Every value below goes into the inherited parametros map and stays there for later reports
    // and later calls until it is overwritten or removed. The booleans are boxed because the map
    // holds objects.
    parametros.put("oficial", new Boolean(oficial)); // Oficial/Borrador
    // Modalidad impresion
    parametros.put("moduloImpresion", new Boolean(moduloImpresion));
    // Pie derecho: ejemplar para ..
    parametros.put( "pieDerecho",getPieDerecho(oficial, destinatarioCopia));
    // Pie izquierdo
    parametros.put("pieIzquierdo", getPieIzquierdo(true, oficial, presentacion));

    // Set once per copy and never changed in the loop, so every report of the copy sees the
    // presentation justificante under this key.
    parametros.put("justificante", presentacion.getJustificante());

    // Fecha
    parametros.put("fecha", getFechaFormateada(presentacion.getFecha()));

    // Imprimir presentador colectivo si procede
    if (presentacion.isColectiva())
    {
      // Descripciones de provincias,municipios y tipos de via
      addDescripcionesDatosIdentificativos(parametros,
                                           presentacion.getPresentador(),
                                           provincias,
                                           municipios,
                                           tiposVia);
      getLog().info("d: AddDescripcionesDatosIdentificativos (pre)");
      // The barcode and the single collective point cloud exist only on official prints. Drafts
      // leave any cb or np1 value already in parametros untouched.
      if (oficial)
      {
        getLog().info("a: generarCodigoBarrras(pre)");
        parametros.put("cb",
                       CodigoBarras.codigo39(true, presentacion.getJustificante(),
                                             null));
        getLog().info("d: generarCodigoBarrras(pre)");
        getLog().info("a: generarNubePuntos(pre)");
        // np1 holds the collective image only for the presenter report. Inside the loop, official
        // copies overwrite it with each declaration's principal image.
        parametros.put("np1",
                       generarNubePuntos(presentacion, Constantes.NUM_VERSION,
                                         oficial, moduloImpresion));
      }

      // Numero de calle del domicilio completo del presentador
      parametros.put(
        "numero",
        (presentacion.getPresentador().getDatosDomicilio().getIntegerNumero().intValue() == 0) ? ""
            : presentacion.getPresentador().getDatosDomicilio().getIntegerNumero() + "");

      // Telefono y fax
      parametros.put("telefono", formateaNumero(moduloImpresion, presentacion.getPresentador().getDatosDomicilio().getIntegerTelefono() + "", presentacion.getPresentador().getDatosDomicilio().getTelefono()));
      // With the print module, formateaNumero takes the Integer forms and shows 0 as blank;
      // otherwise it uses the stored text as is. The house number put just above shows 0 as an
      // empty string.
      parametros.put("fax", formateaNumero(moduloImpresion, presentacion.getPresentador().getDatosDomicilio().getIntegerFax() + "", presentacion.getPresentador().getDatosDomicilio().getFax()));

      parametros.put("municipioImpresion",
                     presentacion.getMunicipioImpresion());
      getLog().info("a: _generaPdf (pre.pres.jasper)");
      // The presenter page is rendered before colectiva and justificantePresColec are set below.
      // Those keys therefore affect only the declarant pages that follow, and this page sees
      // whatever values an earlier copy or call left.
      jpDocumento = _generaJPrint("presentador415.jasper",
                                  convierteEnCollection(presentacion));
      getLog().info("d: _generaPdf (pre.pres.jasper)");
      // Drafts store an empty justificantePresColec, so declarant pages of a draft show no
      // presenter reference.
      parametros.put("colectiva", "S");
      if (oficial)
        parametros.put("justificantePresColec",
                       presentacion.getJustificante());
      else
        parametros.put("justificantePresColec", "");
    } // si COLECTIVA
    else
    {
      parametros.put("colectiva", "N");
    }

    // Ejercicio and administracion are set once per copy and shared by every declaration page.
    parametros.put("ejercicio",
                   presentacion.getPeriodoLiquidacionAnual().getEjercicio());
    parametros.put("administracion", presentacion.getAdministracion());
    // Pages are appended in the order of getDeclaraciones415. Each iteration adds one declarant
    // report and, for an individual presentation, possibly its declarados report.
    for (Declaracion415 declaracion : presentacion.getDeclaraciones415())
    {
      decls++;

      // Actualizar el pie izquierdo.
      parametros.put("pieIzquierdo",
                     getPieIzquierdo(true, oficial, presentacion, declaracion));

      // Actualizar la fecha (si se hace impresion masiva)
      parametros.put("fecha", getFechaFormateada(declaracion.getFecha()));

      // Si es individual la DDOS se imprime en el propio impreso
      if (!presentacion.isColectiva() && imprimirDeclarados
          && (declaracion.getDeclarados().size() < Constantes415.MAX_DECLARADOS))
      {
        parametros.put("enImpreso", "S");
        parametros.remove("colectiva"); // para eliminar la cabecera del DDOS
      }
      else
      {
        // N covers collective presentations, prints without declarados, and declarations whose
        // list size is not below MAX_DECLARADOS.
        parametros.put("enImpreso", "N");
      }

      // Descripciones de provincias,municipios y tipos de vía
      addDescripcionesDatosIdentificativos(parametros, declaracion.getDeclarante(),
                                           provincias, municipios, tiposVia);

      // Nubes de puntos y código de barras (solo si versión oficial)
      if (oficial)
      {
        // Both images are recomputed per declaration: np1 gets the principal record and np2 the
        // complementary one.
        getLog().info("a: oficial: generarNubePuntos(pre)");
        nubes = generarNubePuntos(presentacion, declaracion,
                                  Constantes.NUM_VERSION, true, moduloImpresion,
                                  imprimirDeclarados);
        parametros.put("np1", nubes[0]);
        parametros.put("np2", nubes[1]);
        getLog().info("d: oficial: generarNubePuntos(pre)");
        parametros.put("cb",
                       CodigoBarras.codigo39(true, declaracion.getJustificante(),null));
      }

      // Numero de calle del domicilio completo del declarante
      parametros.put(
        "numero",
        (declaracion.getDeclarante().getDatosDomicilio().getIntegerNumero().intValue() == 0) ? ""
            : declaracion.getDeclarante().getDatosDomicilio().getIntegerNumero()+ "");

      // Telefono y fax
      parametros.put("telefono", formateaNumero(moduloImpresion, declaracion.getDeclarante().getDatosDomicilio().getIntegerTelefono() + "", declaracion.getDeclarante().getDatosDomicilio().getTelefono()));
      // These follow the same rules as the presenter fields: a house number of 0 prints blank, and
      // formateaNumero chooses between the Integer and text forms of telephone and fax.
      parametros.put("fax", formateaNumero(moduloImpresion, declaracion.getDeclarante().getDatosDomicilio().getIntegerFax() + "", declaracion.getDeclarante().getDatosDomicilio().getFax()));

      parametros.put("municipioImpresion",
                     declaracion.getMunicipioImpresion());
      getLog().info("a: oficial: _generarPdf(pre.decl.jasper)");

      // The first declarant report becomes the base document when no presenter page exists, that
      // is for individual presentations.
      if (jpDocumento == null)
      {
        jpDocumento = _generaJPrint("declarante415.jasper", convierteEnCollection(declaracion));
      } // Add declarante
      else
      {
        // Later declarant reports, and every declarant report after a presenter page, are appended
        // in sequence.
        addJasperPrint(jpDocumento, _generaJPrint("declarante415.jasper",convierteEnCollection(declaracion)));
      } // Add declarante
      // nifDeclarante is set only for the declarados report just below. Removing it here means a
      // declarant report never sees the previous declaration's NIF.
      if (parametros.containsKey("nifDeclarante"))
        parametros.remove("nifDeclarante");

      // Si la presentacion no es colectiva, se pide imprimir la DDOS y el
      // numero de registros es menor de 26 agregamos la DDOS al declarante
      if (!presentacion.isColectiva() && imprimirDeclarados
          && declaracion.getDeclaradosOrdenados().size() <= Constantes415.MAX_DECLARADOS)
      {
        // Agregamos la lista de declarados juntamente con
        // la declaracion (mismo impreso)

        parametros.put("nifDeclarante", declaracion.getDeclarante().getNif());
        // The declarados report uses getDeclaradosOrdenados as its data source, and its pages
        // follow directly after their declarant's pages.
        addJasperPrint(jpDocumento, _generaJPrint("declarados415.jasper", declaracion.getDeclaradosOrdenados()));
        getLog().info("d: oficial: _generaPdf.ddos.jasper");
      } // no colectiva

    } // for de cada declaracion

    // Null only when no report was rendered, for a non-collective presentation with an empty
    // declaration list.
    return jpDocumento;
  } // generaPdfPresentacion

  /**
   * With the print module, valorEntero decides the result: "12" gives "12", "0" gives "", and
   * "null" (from a null Integer concatenated with "") gives "". A value beyond int range, such as
   * a 15-digit string, makes parseInt throw, and the result is "". Without the module, valorTexto
   * is returned unchanged.
   */
  private String formateaNumero(boolean moduloImpresion, String valorEntero,
                                String valorTexto)
  {
    // los números se pasan al modulo de impresión con cero de manera que
    // si éste es igual a cero lo escribimos por pantalla en blanco
    if (moduloImpresion)
      try
      {
        if (Integer.parseInt(valorEntero) != 0)
          return valorEntero;
        else
          return "";
      }
      catch (Exception e)
      {
        // Any parse failure prints as blank instead of stopping the document.
        return "";
      }
    else
      return valorTexto;
  }

  /**
   * Drafts always get an empty right footer; official copies name their recipient by copy code.
   */
  private String getPieDerecho(boolean oficial, int destinatarioCopia)
  {
    if (!oficial)
      return "";
    switch (destinatarioCopia)
    {
      case COPIA_SUJETO_PASIVO:
        return "Ejemplar para el sujeto pasivo";
      case COPIA_ADMINISTRACION:
        return "Ejemplar para la Administración";
      default:
        return "";
    }
  }

  /**
   * Obtiene el valor del pie izquierdo de la primera página
   * 
   * @param moduloImpresion :
   *          true si se imprime con el módulo de impresión
   * @param oficial
   * @param presentacion
   * @return
   */
  private String getPieIzquierdo(boolean moduloImpresion, boolean oficial,
                                 Presentacion415 presentacion)
  {

    // Draft pages carry no left footer.
    if (!oficial)
      return "";

    // Both callers in this class pass true, so the result reads MI-model-version-presenter
    // NIF-ejercicio-presentation justificante, with hyphens between the parts.
    StringBuffer pie = new StringBuffer("");
    if (moduloImpresion)
      pie.append("MI");
    else
      pie.append("PA");
    pie.append("-");
    pie.append(presentacion.getNumModelo());
    pie.append("-");
    pie.append(Constantes.NUM_VERSION);
    pie.append("-");
    pie.append(presentacion.getPresentador().getNif());
    pie.append("-");
    pie.append(presentacion.getPeriodoLiquidacionAnual().getEjercicio());
    pie.append("-");
    pie.append(presentacion.getJustificante());

    return pie.toString();
  }

  /**
   * Obtiene el valor del pie izquierdo (de las páginas siguientes a la primera)
   * 
   * @param moduloImpresion :
   *          true si se imprime con el módulo de impresión
   * @param oficial
   * @param presentacion
   * @param declaracion
   * @return
   */
  private String getPieIzquierdo(boolean moduloImpresion, boolean oficial,
                                 Presentacion415 presentacion,
                                 Declaracion415 declaracion)
  {

    // The per-declaration footer is empty on drafts as well.
    if (!oficial)
      return "";

    StringBuffer pie = new StringBuffer("");
    if (moduloImpresion)
      pie.append("MI");
    else
      pie.append("PA");
    pie.append("-");
    pie.append(presentacion.getNumModelo());
    pie.append("-");
    pie.append(Constantes.NUM_VERSION);
    pie.append("-");
    // This version differs from the presentation footer only here and in the last field, which use
    // the declarant NIF and the declaration justificante.
    pie.append(declaracion.getDeclarante().getNif());
    pie.append("-");
    pie.append(presentacion.getPeriodoLiquidacionAnual().getEjercicio());
    pie.append("-");
    pie.append(declaracion.getJustificante());

    return pie.toString();
  }

  /**
   * Genera la nube de puntos de una presentación colectiva
   * 
   * @param presentacion
   * @param version
   * @param oficial
   * @param moduloImpresion
   * @return
   * @throws ExErrorGrave
   */
  private Image generarNubePuntos(Presentacion415 presentacion,
                                  String version, boolean oficial,
                                  boolean moduloImpresion) throws ExErrorGrave
  {
    // Builds one fixed-width record. Text fields are right-padded with spaces, and the house
    // number and totals are left-padded with zeros. If no value exceeds its width, the widths add
    // up to 361 characters, since StringUtils.rightPad never shortens a longer value.
    StringBuffer texto = new StringBuffer();

    // Field order and widths define the record layout. Reordering or resizing any field shifts
    // every later field.
    texto.append(StringUtils.rightPad(presentacion.getNumModelo(), 3));
    texto.append(StringUtils.rightPad(version, 8));
    texto.append("0"); // tipo impresion normal
    texto.append(StringUtils.rightPad(presentacion.getPeriodoLiquidacionAnual().getEjercicio(),
                                      4));
    texto.append(StringUtils.rightPad(presentacion.getJustificante(), 13));
    texto.append(StringUtils.rightPad(presentacion.getAdministracion(), 5));
    // The presenter NIF takes 9 characters and the name 75. A value longer than its width pushes
    // every following field right.
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getNif(),
                                      9));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getNombre(),
                                      75));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getTipoVia(),
                                      2));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getNombreVia(),
                                      50));
    // A house number of 12 becomes "00012". With the print module a 0 becomes "" and then "00000".
    texto.append(StringUtils.leftPad(formateaNumero(moduloImpresion, presentacion.getPresentador().getDatosDomicilio().getIntegerNumero() + "", presentacion.getPresentador().getDatosDomicilio().getNumero()),
                                     5, "0"));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getEscalera(),
                                      2));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getPiso(),
                                      2));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getPuerta(),
                                      4));
    // Telephone and fax pass through formateaNumero, so a zero Integer becomes 15 spaces with the
    // print module.
    texto.append(StringUtils.rightPad(formateaNumero(moduloImpresion, presentacion.getPresentador().getDatosDomicilio().getIntegerTelefono() + "", presentacion.getPresentador().getDatosDomicilio().getTelefono()),
                                      15));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getMunicipio(),
                                      5));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getProvincia(),
                                      2));
    texto.append(StringUtils.rightPad(presentacion.getPresentador().getDatosDomicilio().getCodigoPostal(),
                                      5));
    texto.append(StringUtils.rightPad(formateaNumero(moduloImpresion, presentacion.getPresentador().getDatosDomicilio().getIntegerFax() + "", presentacion.getPresentador().getDatosDomicilio().getFax()),
                                      15));
    // The +"" applies only to the else branch. With 3 declarants and no print module the field is
    // "00003"; the declarados total takes 9 digits.
    texto.append(StringUtils.leftPad(moduloImpresion ? presentacion.getTotalDeclarantesImpresion()
            : presentacion.getTotalDeclarantes()+"", 5, "0"));
    texto.append(StringUtils.leftPad(moduloImpresion ? presentacion.getTotalDeclaradosImpresion()
                                         : presentacion.getTotalDeclarados()+"",
                                     9, "0"));
    // The representative's name, NIF and office take 75, 9 and 30 characters.
    texto.append(StringUtils.rightPad(presentacion.getRepPresentador().getNombre(),
                                      75));
    texto.append(StringUtils.rightPad(presentacion.getRepPresentador().getNif(),
                                      9));
    texto.append(StringUtils.rightPad(presentacion.getRepPresentador().getCargo(),
                                      30));
    texto.append(StringUtils.rightPad(presentacion.getFecha(), 8));
    // Unlike the declaration images, this passes the bytes of the string in the platform default
    // charset and no scale value.
    return PdfCEH.crearPdf(texto.toString().getBytes());
  }

  /**
   * Genera las nubes de puntos (principal y complementaria) de una declaración
   * 
   * @param presentacion
   * @param declaracion
   * @param version
   * @param oficial
   * @param moduloImpresion
   * @param imprimirDeclarados
   * @return
   * @throws ExErrorGrave
   */
  private Image[] generarNubePuntos(Presentacion415 presentacion,
                                    Declaracion415 declaracion, String version,
                                    boolean oficial, boolean moduloImpresion,
                                    boolean imprimirDeclarados) throws ExErrorGrave
  {
    // Builds two records that share a header. texto carries the declaration data, the A to G key
    // totals and the first 10 declarado slots. textoComplementario carries only the header fields,
    // the justificante, the date and the declarado slots from index 10 up to MAX_DECLARADOS.
    boolean presentacionEnSoporte = false;
    StringBuffer texto = new StringBuffer();
    StringBuffer textoComplementario = new StringBuffer();

    texto.append(StringUtils.rightPad(presentacion.getNumModelo(), 3));
    textoComplementario.append(StringUtils.rightPad(presentacion.getNumModelo(),
                                                    3));
    texto.append(StringUtils.rightPad(version, 8));
    textoComplementario.append(StringUtils.rightPad(version, 8));
    // Ordinaria Complementaria
    texto.append("1"); // 1 = individual
    textoComplementario.append("1"); // 1 = individual
    texto.append("1"); // 1 = ordinaria
    textoComplementario.append("2"); // 2 = complementaria
    texto.append(StringUtils.rightPad(presentacion.getPeriodoLiquidacionAnual().getEjercicio(),
                                      4));
    textoComplementario.append(StringUtils.rightPad(presentacion.getPeriodoLiquidacionAnual().getEjercicio(),
                                                    4));
    texto.append(StringUtils.rightPad(declaracion.getJustificante(), 13));
    textoComplementario.append(StringUtils.rightPad(declaracion.getJustificante(),
                                                    13));
    // Only the principal record has the administracion field, so the two records diverge in layout
    // from here on.
    texto.append(StringUtils.rightPad(presentacion.getAdministracion(), 5));
    // This is the on-media case: declarados are not printed, the presentation is collective, or
    // the declaration total exceeds MAX_DECLARADOS. Every case appends a three-character flag
    // group: " X " for individual on media, "  X" for collective, and "X  " when the declarados
    // are printed.
    if ((!imprimirDeclarados)
        || (presentacion.isColectiva() || declaracion.getTotalDeclarados() > Constantes415.MAX_DECLARADOS))
    {
      presentacionEnSoporte = true;
      texto.append(" ");
      textoComplementario.append(" "); // se indica que estan en soporte
      // magnetico
      if (presentacion.isColectiva())
      {
        texto.append(" ");
        texto.append("X"); // colectiva-magnetico
        textoComplementario.append(" ");
        textoComplementario.append("X");
      }
      else
      {
        texto.append("X");
        texto.append(" ");// individual-magnetico
        textoComplementario.append("X");
        textoComplementario.append(" ");
      }
    }
    else
    {
      texto.append("X");
      textoComplementario.append("X"); // se indica que estan impresos
      texto.append(" ");
      textoComplementario.append(" ");
      texto.append(" ");
      textoComplementario.append(" "); // No se precisa indicar colectiva
    }

    // Each indicator is one character: X when the value is "S", otherwise a space.
    texto.append(StringUtils.rightPad((declaracion.getComplementariaSustitutiva().getComplementaria().equals("S")) ? "X"
                                              : " ", 1));// complementaria
    texto.append(StringUtils.rightPad((declaracion.getComplementariaSustitutiva().getSustitutiva().equals("S")) ? "X"
                                              : " ", 1)); // sustitutiva
    // The complementary or substitutive justificante comes next, padded to 13.
    texto.append(StringUtils.rightPad(declaracion.getComplementariaSustitutiva().getJustificante(),
                                      13));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getNif(), 9));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getNombre(),75));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getTipoVia(),
                                      2));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getNombreVia(),50));
    texto.append(StringUtils.leftPad(formateaNumero(moduloImpresion, declaracion.getDeclarante().getDatosDomicilio().getIntegerNumero() + "", declaracion.getDeclarante().getDatosDomicilio().getNumero()),
                                     5, "0"));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getEscalera(),2));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getPiso(),2));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getPuerta(),4));
    texto.append(StringUtils.rightPad(formateaNumero(moduloImpresion, declaracion.getDeclarante().getDatosDomicilio().getIntegerTelefono() + "", declaracion.getDeclarante().getDatosDomicilio().getTelefono()),15));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getMunicipio(),5));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getProvincia(),2));
    texto.append(StringUtils.rightPad(declaracion.getDeclarante().getDatosDomicilio().getCodigoPostal(),5));
    texto.append(StringUtils.rightPad(formateaNumero(moduloImpresion, declaracion.getDeclarante().getDatosDomicilio().getIntegerFax() + "", declaracion.getDeclarante().getDatosDomicilio().getFax()),15));
    // Counts and amounts for keys A to G are appended as returned, without padding. Whether the
    // Impresion or String form is used follows Constantes.MOD_IMPRESION, not the moduloImpresion
    // parameter.
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("A")
            : declaracion.getNumDeclaradosClaveString("A"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("A")
            : declaracion.getImporteClaveString("A"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("B")
            : declaracion.getNumDeclaradosClaveString("B"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("B")
            : declaracion.getImporteClaveString("B"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("C")
            : declaracion.getNumDeclaradosClaveString("C"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("C")
            : declaracion.getImporteClaveString("C"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("D")
            : declaracion.getNumDeclaradosClaveString("D"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("D")
            : declaracion.getImporteClaveString("D"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("E")
            : declaracion.getNumDeclaradosClaveString("E"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("E")
            : declaracion.getImporteClaveString("E"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("F")
            : declaracion.getNumDeclaradosClaveString("F"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("F")
            : declaracion.getImporteClaveString("F"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getNumDeclaradosClaveImpresion("G")
            : declaracion.getNumDeclaradosClaveString("G"));
    texto.append(Constantes.MOD_IMPRESION ? declaracion.getImporteClaveImpresion("G")
            : declaracion.getImporteClaveString("G"));
    // Both records end their header with the presentation justificante and, after the
    // representative data, the declaration date.
    texto.append(StringUtils.rightPad(presentacion.getJustificante(), 13));
    textoComplementario.append(StringUtils.rightPad(presentacion.getJustificante(),13));
    // The representative fields appear only in the principal record.
    texto.append(StringUtils.rightPad(declaracion.getRepDeclarante().getNombre(),75));
    texto.append(StringUtils.rightPad(declaracion.getRepDeclarante().getNif(),9));
    texto.append(StringUtils.rightPad(declaracion.getRepDeclarante().getCargo(),30));
    texto.append(StringUtils.rightPad(declaracion.getFecha(), 8));
    textoComplementario.append(StringUtils.rightPad(declaracion.getFecha(), 8));
    // In the on-media case every declarado slot is blank: exactly 10 go into texto and
    // MAX_DECLARADOS minus 10 go into textoComplementario, whatever the real list holds.
    if (presentacionEnSoporte)
    {
      for (int i = 0; i < 10; i++)
      {
        texto.append(StringUtils.rightPad("", 1));
        texto.append(StringUtils.rightPad("", 75));
        texto.append(StringUtils.rightPad("", 1));
        texto.append(StringUtils.rightPad("", 9));
        // Each blank slot is 1+75+1+9 spaces followed by whatever Libs.convertirCadenaCeros
        // returns for 0 with width 15.
        texto.append(Libs.convertirCadenaCeros(0L, 15)); // importeDeclarado
      }
      for (int i = 10; i < Constantes415.MAX_DECLARADOS; i++)
      {
        textoComplementario.append(StringUtils.rightPad("", 1));
        textoComplementario.append(StringUtils.rightPad("", 75));
        textoComplementario.append(StringUtils.rightPad("", 1));
        textoComplementario.append(StringUtils.rightPad("", 9));
        textoComplementario.append(Libs.convertirCadenaCeros(0L, 15)); // importeDeclarado
      }

    }
    else
    {

      // At most 10 declarados reach the principal record because of the break at i == 9. With 4
      // declarados, indexes 0 to 3 are written here and the padding loop below fills 4 to 9 in
      // texto and the rest in textoComplementario.
      for (int i = 0; i < declaracion.getDeclarados().size(); i++)
      {
        Declarado415 declarado = declaracion.getDeclarados().get(i);
        texto.append(StringUtils.rightPad(declarado.getClave(), 1));
        texto.append(StringUtils.rightPad(declarado.getNombre(), 75));
        // The representative flag becomes X when getRepresentante is "S", otherwise a space.
        texto.append(StringUtils.rightPad((declarado.getRepresentante().equals("S")) ? "X" : " ",1));
        texto.append(StringUtils.rightPad(declarado.getNif(), 9));
        texto.append(StringUtils.rightPad(declarado.getImpOperaciones(), 15));

        if (i == 9)
          break; // solo se pueden meter 10 en la primera pagina
      }
      // Declarados from index 10 onward go into the complementary record, each using the same
      // 1+75+1+9+15 slot layout.
      if (declaracion.getDeclarados().size() > 10)
      {
        for (int i = 10; i < declaracion.getDeclarados().size(); i++)
        {
          Declarado415 declarado = declaracion.getDeclarados().get(i);
          textoComplementario.append(StringUtils.rightPad(declarado.getClave(),1));
          textoComplementario.append(StringUtils.rightPad(declarado.getNombre(), 75));
          textoComplementario.append(
                                     StringUtils.rightPad((declarado.getRepresentante().equals("S")) ? "X"
                                                                  : " ", 1));
          textoComplementario.append(StringUtils.rightPad(declarado.getNif(), 9));
          textoComplementario.append(StringUtils.rightPad(declarado.getImpOperaciones(),15));
        }
      }

      // Pads with blank slots from the declarados count up to 25: slots below 10 go into texto,
      // the rest into textoComplementario. With 12 declarados, indexes 10 and 11 are written
      // above and 13 blank slots follow, 15 in all.
      for (int i = declaracion.getDeclarados().size(); i < Constantes415.MAX_DECLARADOS; i++)
      {
        // The slot index decides the target, so the principal record always ends with exactly 10
        // slots.
        StringBuffer hueco = (i < 10) ? texto : textoComplementario;
        hueco.append(StringUtils.rightPad("", 1));
        hueco.append(StringUtils.rightPad("", 75));
        hueco.append(StringUtils.rightPad("", 1));
        hueco.append(StringUtils.rightPad("", 9));
        hueco.append(Libs.convertirCadenaCeros(0L, 15)); // importeDeclarado
      }
    }

    Image[] resultado = new Image[2];
    getLog().info("a:nubePuntos(decl.01)");
    // The scale argument 0.25f is passed to crearPdf as is for both images.
    resultado[0] = PdfCEH.crearPdf(texto.toString(), 0.25f);
    getLog().info("d:nubePuntos(decl.01)");

    getLog().info("a:nubePuntos(decl.02)");
    // The complementary image is always created, even with 10 or fewer declarados. It then holds
    // only header data and blank slots.
    resultado[1] = PdfCEH.crearPdf(textoComplementario.toString(),
                                   0.25f);
    getLog().info("d:nubePuntos(decl.02)");


    return resultado;
  }

  /**
   * Genera la presentación indicándole un fichero de salida
   * 
   * @param presentacion
   * @param moduloImpresion
   * @param oficial
   * @param imprimirDeclarados
   * @param nombreFich
   */
  private void generaParaFichero(Presentacion415 presentacion,
                                 boolean moduloImpresion, boolean oficial,
                                 boolean imprimirDeclarados, String nombreFich)
  {
    // Builds the full document, official or draft, and exports it straight to nombreFich as a PDF.
    JasperPrint jpDocumento = null;
    try
    {
      jpDocumento = generaPdfPresentacion(presentacion,
                                          moduloImpresion, oficial,
                                          imprimirDeclarados);
      JasperExportManager.exportReportToPdfFile(jpDocumento, nombreFich);
    }
    catch (ExAplicacion e)
    {
      // Both checked exceptions are printed and wrapped in RuntimeException. The int-returning
      // imprimir catches them and turns them into -1.
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    catch (JRException e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  /**
   * Imprime una presentación por pantalla (impresión visual)
   * 
   * @param presentacion
   * @param listaProvincias
   * @param listaMunicipios
   * @param listaTiposVia
   * @param impreso
   * @param imprimirDeclarados
   * @param fImpreso
   * @return
   * @throws ExAplicacion
   */
  public JasperPrint impresionVisual(Presentacion415 presentacion,
                                     List<Tabla> listaProvincias,
                                     List<Tabla> listaMunicipios,
                                     List<Tabla> listaTiposVia, String impreso,
                                     String imprimirDeclarados, String fImpreso) throws ExAplicacion
  {
    // setFuentes runs before generation because generaPdfPresentacion reads the inherited
    // provincias, municipios and tiposVia when it describes addresses. The value "O" selects the
    // official print; any other value gives a draft.
    setFuentes(listaProvincias, listaMunicipios, listaTiposVia);
    return generaPdfPresentacion(presentacion,
                                 Constantes.MOD_IMPRESION,
                                 impreso.equals("O"),
                                 imprimirDeclarados.equals("S"));
  }

  /**
   * Imprime una presentación
   * 
   * @param presentacion415
   * @param listaProvincias
   * @param listaMunicipios
   * @param listaTiposVia
   * @param impreso
   * @param imprimirDeclarados
   * @param fImpreso
   * @return
   */
  public int imprimir(Presentacion415 presentacion415,
                      List<Tabla> listaProvincias, List<Tabla> listaMunicipios,
                      List<Tabla> listaTiposVia, String impreso,
                      String imprimirDeclarados, String fImpreso)
  {
    try
    {
      // "O" writes an official file and "B" a draft. For example, fImpreso "salida" gives
      // "salida.pdf". Any other code writes nothing and still returns 0.
      if (impreso.equals("O"))
      { // Impreso: oficial
        setFuentes(listaProvincias, listaMunicipios, listaTiposVia);
        generaParaFichero(presentacion415, Constantes.MOD_IMPRESION, true,
                          imprimirDeclarados.equals("S"), fImpreso + ".pdf");
      }
      else if (impreso.equals("B"))
      { // Impreso: borrador
        setFuentes(listaProvincias, listaMunicipios, listaTiposVia);
        generaParaFichero(presentacion415, Constantes.MOD_IMPRESION, false,
                          imprimirDeclarados.equals("S"), fImpreso + ".pdf");
      }
      return 0;
    }
    catch (Exception e)
    {
      // Any failure, including the wrapped RuntimeException from generaParaFichero, is logged and
      // reported as -1 instead of being propagated.
      getLog().info("imprimir (presentacion): " + e);
    }
    return -1;
  }

  /**
   * Genera el documento con la presentación
   * 
   * @param presentacion
   * Datos de la presentacion a imprimir
   * @param listaProvincias
   * Son necesarias para imprimir los datos identificativos (domicilio)
   * @param listaMunicipios
   * @param listaTiposVia
   * @param oficial
   * @param imprimirDeclarados
   * @return
   */
  public JasperPrint imprimir(Presentacion415 presentacion,
                              List<Tabla> listaProvincias, List<Tabla> listaMunicipios,
                              List<Tabla> listaTiposVia, boolean oficial,
                              boolean imprimirDeclarados) throws Exception
  {
    // Unlike the int version, this returns the document in memory and lets exceptions reach the
    // caller.
    JasperPrint jpdoc = null;

    // Same order as the other entry points: lookup lists first, then generation with the module
    // flag from Constantes.MOD_IMPRESION.
    setFuentes(listaProvincias, listaMunicipios, listaTiposVia);
    jpdoc = generaPdfPresentacion(presentacion,
                                  Constantes.MOD_IMPRESION, oficial,
                                  imprimirDeclarados);

    return jpdoc;
  }

  /**
   * Genera un pdf con el listado de declarados de una declar. individual
   * 
   * @param declaracion
   *          declaracion que contiene el listado de declarados a imprimir
   * @param ejercicio
   * @return
   * @throws Exception
   */
  public JasperPrint generaListaDeclarados(Declaracion415 declaracion,
                                           String ejercicio) throws Exception
  {
    // nombre fichero jasper: listaDeclarados415
    // Calendar months are zero-based, hence the +1.
    Calendar fecha = Calendar.getInstance();
    // The date is formatted as day/month/year with zero padding from Libs.convertirCadenaCeros,
    // and the time as hour:minute. For example, hour 9 and minute 7 give "09:07".
    String fImpresion = Libs.convertirCadenaCeros(fecha.get(Calendar.DAY_OF_MONTH),
                                                  2)
        + "/"
        + Libs.convertirCadenaCeros((fecha.get(Calendar.MONTH) + 1), 2)
        + "/"
        + Libs.convertirCadenaCeros(fecha.get(Calendar.YEAR), 4);
    String hImpresion = Libs.convertirCadenaCeros(fecha.get(Calendar.HOUR_OF_DAY), 2)
        + ":"
        + Libs.convertirCadenaCeros(fecha.get(Calendar.MINUTE), 2);

    // These keys are shared with presentation generation. Here fecha becomes the print date and
    // hora is added, and generaPdfPresentacion sets fecha and ejercicio again when it runs.
    if (parametros.containsKey("nifDeclarante"))
      parametros.remove("nifDeclarante");
    if (parametros.containsKey("ejercicio"))
      parametros.remove("ejercicio");
    if (parametros.containsKey("fecha"))
      parametros.remove("fecha");
    if (parametros.containsKey("hora"))
      parametros.remove("hora");

    // Other keys left by an earlier presentation call, such as enImpreso or colectiva, stay in
    // parametros and are also visible to this report.
    parametros.put("nifDeclarante", declaracion.getDeclarante().getNif());
    parametros.put("ejercicio", ejercicio);
    parametros.put("fecha", fImpresion);
    parametros.put("hora", hImpresion);
    getLog().info("a:_generaPdf(listaDdos");
    // The data source is getDeclarados, in list order, whereas the presentation flow uses
    // getDeclaradosOrdenados for its declarados report.
    return _generaJPrint("listaDeclarados415.jasper",
                        declaracion.getDeclarados());
  } // generaListaDeclarados

}
