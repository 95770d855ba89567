package org.bravanor.grecaext.modelo415.controller;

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
import org.bravanor.grecaext.modelo415.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Clase que genera el modelo a partir del modelo de datos.
 */
public abstract class Impresion {

    // listas de elementos que muestran las diferentes fuentes
    // de codigos a descripciones con las que se pueden cruzar los campos
    // codigo de los diferentes objetos
    protected ArrayList<Tabla> provincias = new ArrayList<Tabla>();

    protected ArrayList<Tabla> municipios = new ArrayList<Tabla>();

    protected ArrayList<Tabla> tiposVia = new ArrayList<Tabla>();

    // traza de logs
    private Logger log;

    protected HashMap<String, Object> parametros; // para poner algun valor simple

    private String rutaJasper = "./"; // ruta donde se encuentran ficheros
                                        // jasper

    // constructor
    public Impresion() {
        // The map must exist before initParametrosIniciales runs, because that method writes into
        // it. It is called from the constructor, so an override runs before the subclass's own
        // fields are initialised.
        parametros = new HashMap<String, Object>();

        initParametrosIniciales();
    }

    // metodos para log
    public void setLog(Logger l) {
        this.log = l;
    }

    public Logger getLog() {
        return log;
    }

    /******************************************************************
     * MÉTODOS COMUNES A GENERACION DE IMPRESION 415
     ******************************************************************/

    // aplica en el sitio una mascara XOR de 4 bytes de forma ciclica
    protected void codificarParaNube(byte[] in) {
        // Byte i is combined with mask byte i % 4, so the mask repeats every four bytes. The array
        // is changed in place, and applying the method twice restores the input.
        byte[] mascara = { 0x00, 0x00, 0x00, 0x00 }; // MASCARA_PLACEHOLDER
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) (in[i] ^ mascara[i % 4]);
        }
    }

    protected byte[] _generaPdf(String plantilla, Collection beans) throws JRException {
        return JasperExportManager.exportReportToPdf(_generaJPrint(plantilla,
                beans));
    }

    protected JasperPrint _generaJPrint(String plantilla, Collection beans)
            throws JRException {

        try {
            // The path is rutaJasper + plantilla, resolved on the classpath relative to this
            // class. With the default "./" the template is looked up in this class's package.
            // getResourceAsStream returns null when the resource is not found.
            InputStream is = getClass().getResourceAsStream(
                    getRutaJasper() + plantilla);
            JRBeanCollectionDataSource jds = new JRBeanCollectionDataSource(
                    beans);

            // The same parametros map is used for every fill, so values put there for one report
            // are still present for later ones.
            return JasperFillManager.fillReport(is, parametros, jds);
        } catch (JRException jre) {
            // setLog must have been called before this point, because getLog() is used without a
            // null check.
            getLog().error(jre);
            throw jre;
        }
    }

    protected void addJasperPrint(JasperPrint destino, JasperPrint origen) {
        // Pages are appended to destino in origen's order, after any pages destino already holds.
        List paginas = origen.getPages();
        for (int i = 0; i < paginas.size(); i++) {
            JRPrintPage page = (JRPrintPage) paginas.get(i);
            destino.addPage(page);
        }
    }

    /**
     * Expects aaaammdd: year at 0-3, month at 4-5, day at 6-7. For example, month "04" gives "dd
     * de abril de aaaa". Any other length returns "", and a null argument throws.
     */
    protected String getFechaFormateada(String fecha) {
        if (fecha.length() == 8) {
            return fecha.substring(6, 8) + " de "
                    + getMes(fecha.substring(4, 6)) + " de "
                    + fecha.substring(0, 4);
        }
        return "";
    }

    /**
     * "04" parses to 4. Text that is not a number, or a number outside 1-12, returns "" because
     * the exception is swallowed. The caller then prints an empty month between the two "de".
     */
    private String getMes(String mes) {
        int imes = 0;

        try {
            imes = Integer.parseInt(mes);

            switch (imes) {
                case 1:
                    return "enero";
                case 2:
                    return "febrero";
                case 3:
                    return "marzo";
                case 4:
                    return "abril";
                case 5:
                    return "mayo";
                case 6:
                    return "junio";
                case 7:
                    return "julio";
                case 8:
                    return "agosto";
                case 9:
                    return "septiembre";
                case 10:
                    return "octubre";
                case 11:
                    return "noviembre";
                case 12:
                    return "diciembre";
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Carga los datos iniciales para todos los informes.. solo se rellena la
     * imagen de la administracion tributaria.
     * 
     */
    protected void initParametrosIniciales() {
        // Cargo la imagen de cabecera
        try {
            // If reading throws IOException, the key is left unset and reports are filled without
            // the header image.
            parametros.put(
                    "administracion_tributaria",
                    ImageIO.read(getClass()
                            .getResourceAsStream(
                                    "/org/bravanor/grecaext/modelos/view/imgs/admon_tributaria.gif")));
        } catch (IOException e) {
        }
    }

    /**
     * @return the rutaJasper
     */
    public String getRutaJasper() {
        return rutaJasper;
    }

    /**
     * nos aseguramos de que esta ruta termine con un "/" antes de nada
     * 
     * @param rutaJasper
     *            the rutaJasper to set
     */
    public void setRutaJasper(String rutaJasper) {
        // defaultString keeps matches() from failing on null. The check adds the missing slash so
        // that "plantillas" becomes "plantillas/" and joins cleanly with a template name.
        if (!StringUtils.defaultString(rutaJasper).matches(".*/$")) {
            rutaJasper += "/";
        }
        this.rutaJasper = rutaJasper;
    }

    /**
     * Nos permite indicar cuales seran las listas de elementos que se usardan
     * para coger la descripcion
     * 
     * @param provincias
     * @param municipios
     * @param tiposVia
     */
    public void setFuentes(List<Tabla> provincias, List<Tabla> municipios,
            List<Tabla> tiposVia) {
        // A null argument keeps the current list. Non-null lists must really be ArrayList or the
        // cast throws ClassCastException. The caller's list is kept by reference, not copied.
        if (provincias != null) {
            this.provincias = (ArrayList<Tabla>) provincias;
        }
        if (municipios != null) {
            this.municipios = (ArrayList<Tabla>) municipios;
        }
        if (tiposVia != null) {
            this.tiposVia = (ArrayList<Tabla>) tiposVia;
        }
    }

    /**
     * The parametros, provincias, municipios and tiposVia arguments shadow the fields of the same
     * names. Any existing "provincias", "municipios" or "tiposVia" entry must be a HashMap<String,
     * String>. Because the maps are reused, entries accumulate across calls.
     */
    protected void addDescripcionesDatosIdentificativos(HashMap parametros,
            DatosIdentificativos datosIdentificativos,
            List<Tabla> provincias, List<Tabla> municipios,
            List<Tabla> tiposVia) {
        // tres pasadas, una por cada item porque a veces no tienen descripcion
        // si no lo encontramos

        HashMap<String, String> provinciasMap = null; // formato
        // #codigo:#descripcion
        HashMap<String, String> municipiosMap = null; // formato
        // #codigo:#descripcion
        HashMap<String, String> tiposViaMap = null; // formato #codigo:#descripcion

        // tratamos de coger los maps
        provinciasMap = parametros.containsKey("provincias") ? (HashMap<String, String>) parametros
                .get("provincias") : new HashMap<String, String>();
        municipiosMap = parametros.containsKey("municipios") ? (HashMap<String, String>) parametros
                .get("municipios") : new HashMap<String, String>();
        tiposViaMap = parametros.containsKey("tiposVia") ? (HashMap<String, String>) parametros
                .get("tiposVia") : new HashMap<String, String>();

        if (!parametros.containsKey("provincias")) {
            parametros.put("provincias", provinciasMap);
        }

        if (!parametros.containsKey("municipios")) {
            parametros.put("municipios", municipiosMap);
        }

        if (!parametros.containsKey("tiposVia")) {
            parametros.put("tiposVia", tiposViaMap);
        }

        // ahora comprobamos las cosas y si nos hace falta se anade
        addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio()
                .getProvincia(), provincias, provinciasMap);
        addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio()
                .getMunicipio(), municipios, municipiosMap);
        addEntradaSiNecesario(datosIdentificativos.getDatosDomicilio()
                .getTipoVia(), tiposVia, tiposViaMap);
    }

    // este metodo tratamos de que agregue a la entrada map entuncas que se
    // encuentran en la lista
    // si no esta ya en el mapa
    private void addEntradaSiNecesario(String codigoTabla, List<Tabla> fuente,
            HashMap<String, String> destino) {
        int index = 0;
        // A code already in the map is not searched again. A code not found in fuente is never
        // added, so it is searched again on every call.
        if (!destino.containsKey(codigoTabla)) {
            // buscamos su coincidencia en la lista
            index = fuente.indexOf(new Tabla(codigoTabla, ""));

            if (index != -1) {
                Tabla aux = fuente.get(index);
                destino.put(aux.getCodigo(), aux.getDescripcion());
            }
        }
    }

    // transforma rapidamente un objeto en un vector para que sea compatible con
    // el tratamiento de jasper
    protected Collection convierteEnCollection(Object o) {
        // Wrapping the object in a one-element collection makes the bean data source yield exactly
        // one record.
        Vector v = new Vector();
        v.add(o);
        return v;
    }

}
