package org.bravanor.grecaext.modelo415.model.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.Constantes;

/**
 * Clase encargada de describir la tabla presentaciones.
 */
public class Presentacion extends Model {
    /* Variables para los eventos */
    public static final String CAMPO_TIPOIMPUESTO = "tipoImpuesto";
    /**
     * These names are passed to firePropertyChange, so listeners bound by property name depend on
     * them matching the bean properties.
     */
    public static final String CAMPO_NUMMODELO = "numModelo";
    public static final String CAMPO_NOMMODELO = "nomModelo";
    public static final String CAMPO_ADMINISTRACION = "administracion";
    public static final String CAMPO_FECHA_ULTIMA_MODIFICACION = "fechaUltimaModificacion";

    /**
     * ID de la presentación.
     */
    private long idPresentacion;

    /**
     * Tipo de impuesto.
     */
    private String tipoImpuesto;

    /**
     * Número del modelo.
     */
    private String numModelo;

    /**
     * Nombre del modelo.
     */
    private String nomModelo;

    /**
     * Administración.
     */
    private String administracion;

    /**
     * Número del justificante de la presentación.
     */
    private String justificante;

    /**
     * Fecha de presentación.
     */
    private String fecha;

    /**
     * Indicador de si ha sido modificado el objeto.
     */
    private boolean modificado;

    /**
     * Fecha-hora de la última modificación del documento. En milisegundos.
     */
    private long fechaUltimaModificacion;

    /**
     * Devuelve el ID de la presentación
     * 
     * @return El ID.
     */
    public long getIdPresentacion()
    {
        return idPresentacion;
    }

    /**
     * Establece el ID de la presentación.
     * 
     * @param idPresentacion Valor a establecer.
     */
    public void setIdPresentacion(long idPresentacion)
    {
        long old = this.idPresentacion;
        this.idPresentacion = idPresentacion;
        // Only a real change of id marks the object modified. No event is fired for the id.
        if (old != idPresentacion) {
            this.modificado = true;
        }
    }

    /**
     * Devuelve el tipo de impuesto.
     * 
     * @return El tipo de impuesto.
     */
    public String getTipoImpuesto()
    {
        return tipoImpuesto;
    }

    /**
     * Establece el tipo de impuesto.
     * 
     * @param tipoImpuesto Valor a establecer.
     */
    public void setTipoImpuesto(String tipoImpuesto)
    {
        String old = this.tipoImpuesto;
        this.tipoImpuesto = tipoImpuesto;
        // This setter fires an event but changes neither modificado nor fechaUltimaModificacion.
        firePropertyChange(CAMPO_TIPOIMPUESTO, old, this.tipoImpuesto);
    }

    /**
     * Devuelve el número del modelo.
     * 
     * @return Número del modelo.
     */
    public String getNumModelo()
    {
        return numModelo;
    }

    /**
     * Establece el número del modelo.
     * 
     * @param numModelo Valor a establecer.
     */
    public void setNumModelo(String numModelo)
    {
        String old = this.numModelo;
        this.numModelo = numModelo;
        firePropertyChange(CAMPO_NUMMODELO, old, this.numModelo);
    }

    /**
     * Devuelve el nombre del modelo.
     * 
     * @return El nombre del modelo.
     */
    public String getNomModelo()
    {
        return nomModelo;
    }

    /**
     * Establece el nombre del modelo.
     * 
     * @param nomModelo Valor a establecer.
     */
    public void setNomModelo(String nomModelo)
    {
        String old = this.nomModelo;
        this.nomModelo = nomModelo;
        firePropertyChange(CAMPO_NOMMODELO, old, this.nomModelo);
    }

    /**
     * Devuelve la administración.
     * 
     * @return La administración.
     */
    public String getAdministracion()
    {
        return administracion;
    }

    /**
     * Establece la administración.
     * 
     * @param administracion Valor a establecer.
     */
    public void setAdministracion(String administracion)
    {
        String old = this.administracion;
        this.administracion = administracion;
        firePropertyChange(CAMPO_ADMINISTRACION, old, this.administracion);
        // Only a change from a non-null value marks the object modified. The first assignment
        // after construction starts from null, so the constructors never set modificado.
        if (old != null && !old.equals(administracion)) {
            this.modificado = true;
        }
        // defaultString turns a null old value into "", so going from null to "" leaves the
        // timestamp alone. Going from null to any other value, or to null itself ("" never equals
        // null), stamps the current time.
        if (!StringUtils.defaultString(old).equals(administracion)) {
            setFechaUltimaModificacion(System.currentTimeMillis());
        }
    }

    /**
     * Devuelve el número de justificante de la presentación.
     * 
     * @return El número de justificante.
     */
    public String getJustificante()
    {
        return justificante;
    }

    /**
     * Establece el número de justificante de la presentación.
     * 
     * @param justificante Valor a establecer.
     */
    public void setJustificante(String justificante)
    {
        String old = this.justificante;
        this.justificante = justificante;
        if (old != null && !old.equals(justificante)) {
            this.modificado = true;
        }
        // Same timestamp rule as in setAdministracion. This setter fires no property change event.
        if (!StringUtils.defaultString(old).equals(justificante)) {
            setFechaUltimaModificacion(System.currentTimeMillis());
        }
    }

    /**
     * Devuelve la fecha de la presentación.
     * 
     * @return La fecha de la presentación.
     */
    public String getFecha()
    {
        return fecha;
    }

    /**
     * Establece la fecha de la presentación.
     * 
     * @param fecha Valor a establecer.
     */
    public void setFecha(String fecha)
    {
        String old = this.fecha;
        this.fecha = fecha;
        // Unlike the other setters, fecha fires no event and never touches
        // fechaUltimaModificacion.
        if (old != null && !old.equals(fecha)) {
            this.modificado = true;
        }
    }

    /**
     * Constructor copia. Copia la configuración de los datos parcialmente.
     */
    public Presentacion(Presentacion presentacion)
    {
        /* Campos propios de la presentación. */
        this.setIdPresentacion(0);
        // Only administracion is taken from the source. Id, justificante and fecha are reset, and
        // type, number and name come from Constantes. A null source throws NullPointerException at
        // the getAdministracion call.
        this.setTipoImpuesto(Constantes.TIPO_IMPUESTO);
        this.setNumModelo(Constantes.NUM_MODELO);
        this.setNomModelo(Constantes.NOM_MODELO);
        this.setAdministracion(presentacion.getAdministracion());
        this.setJustificante("");
        this.setFecha("");
    }

    /**
     * Crea la presentación rellenando los datos de la presentación.
     * 
     * @param idPresentacion ID de la presentación.
     * @param tipoImpuesto Tipo de impuesto.
     * @param numModelo Número del modelo.
     * @param nomModelo Nombre del modelo.
     * @param administracion Administración de la hacienda.
     * @param justificante Número de justificante.
     * @param fecha Fecha de la presentación.
     */
    public Presentacion(int idPresentacion, String tipoImpuesto, String numModelo, String nomModelo, String administracion, String justificante, String fecha)
    {
        /* Campos propios de la presentación. */
        this.setIdPresentacion(idPresentacion);
        // All fields start null here, so these calls never set modificado. A non-empty
        // administracion or justificante does stamp fechaUltimaModificacion with the current time.
        this.setTipoImpuesto(tipoImpuesto);
        this.setNumModelo(numModelo);
        this.setNomModelo(nomModelo);
        this.setAdministracion(administracion);
        this.setJustificante(justificante);
        this.setFecha(fecha);
    }

    /**
     * Constructor principal de la clase. Todos los parámetros iniciales son por defecto.
     */
    public Presentacion()
    {
        // With every value empty, neither modificado nor fechaUltimaModificacion changes, so the
        // timestamp stays 0.
        this(0, "", "", "", "", "", "");
    }

    /**
     * Devuelve la fecha-hora de la última modificación con los datos del modelo.
     */
    public long getFechaUltimaModificacion() {
        return fechaUltimaModificacion;
    }

    /**
     * Setter protegido para la fecha-hora de última modificación del modelo con datos.
     * 
     * @param fechaUltimaModificacion Fecha-hora a establecer. En milisegundos.
     */
    protected void setFechaUltimaModificacion(long fechaUltimaModificacion) {
        // No event is fired here. Subclasses that want listeners told about the new value must
        // fire CAMPO_FECHA_ULTIMA_MODIFICACION themselves.
        this.fechaUltimaModificacion = fechaUltimaModificacion;
    }
}
