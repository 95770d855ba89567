package org.bravanor.grecaext.modelo415.model.dto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelos.model.dto.ListaObservable;

/**
 * Clase encargada de describir el modelo 415.
 */
public final class Presentacion415 extends Presentacion implements PropertyChangeListener {
    /**
     * Periodo de liquidación anual.
     */
    private PeriodoLiquidacionAnual periodoLiquidacionAnual;

    /**
     * Presentador.
     */
    private DatosIdentificativos presentador;

    /**
     * Representante del presentador.
     */
    private Representante repPresentador;

    /**
     * Declaraciones del impuesto.
     */
    private ListaObservable declaraciones415;

    /**
     * Total declarantes usados para la impresión.
     */
    private String totalDeclarantesImpresion;

    /**
     * Total declarados usados para la impresión.
     */
    private String totalDeclaradosImpresion;

    /**
     * Marca el municipio usado para la impresión.
     */
    private String municipioImpresion;

    /**
     * Se usa para el formato de presentación telemática.
     */
    private String modeloAdicionalImpresion;

    /**
     * Se usa para el formato de presentación telemática.
     */
    private String ejercicioAdicionalImpresion;

    /**
     * Se usa para el formato de presentación telemática.
     */
    private String nifAdicionalImpresion;

    /**
     * Indicador de si ha sido modificado el objeto.
     */
    private boolean modificado;

    /**
     * Devuelve el periodo de liquidación anual.
     * 
     * @return El periodo de liquidación anual.
     */
    public PeriodoLiquidacionAnual getPeriodoLiquidacionAnual()
    {
        return periodoLiquidacionAnual;
    }

    /**
     * Establece el periodo de liquidación anual.
     * 
     * @param periodoLiquidacionAnual Valor a establecer.
     */
    public void setPeriodoLiquidacionAnual(PeriodoLiquidacionAnual periodoLiquidacionAnual)
    {

        // The listener is removed from the previous object before the new one is attached, so the
        // old object stops refreshing this presentation's timestamp. Null is accepted and simply
        // leaves nothing attached.
        if (this.periodoLiquidacionAnual != null) {
            this.periodoLiquidacionAnual.removePropertyChangeListener(this);
        }

        this.periodoLiquidacionAnual = periodoLiquidacionAnual;

        if (this.periodoLiquidacionAnual != null) {
            this.periodoLiquidacionAnual.addPropertyChangeListener(this);
        }
    }

    /**
     * Devuelve el presentador.
     * 
     * @return El presentador.
     */
    public DatosIdentificativos getPresentador()
    {
        return presentador;
    }

    /**
     * Establece el presentador.
     * 
     * @param presentador Valor a establecer.
     */
    public void setPresentador(DatosIdentificativos presentador)
    {

        if (this.presentador != null) {
            this.presentador.removePropertyChangeListener(this);
        }

        this.presentador = presentador;

        if (this.presentador != null) {
            this.presentador.addPropertyChangeListener(this);
        }
    }

    /**
     * Devuelve el representante del presentador.
     * 
     * @return El representante del presentador.
     */
    public Representante getRepPresentador()
    {
        return repPresentador;
    }

    /**
     * Establece el representante del presentador.
     * 
     * @param repPresentador Valor a establecer.
     */
    public void setRepPresentador(Representante repPresentador)
    {

        if (this.repPresentador != null) {
            this.repPresentador.removePropertyChangeListener(this);
        }

        this.repPresentador = repPresentador;

        if (this.repPresentador != null) {
            this.repPresentador.addPropertyChangeListener(this);
        }
    }

    /**
     * Devuelve las declaraciones.
     * 
     * @return Las declaraciones.
     */
    public List<Declaracion415> getDeclaraciones415()
    {
        return declaraciones415;
    }

    /**
     * Establece las declaraciones.
     * 
     * @param declaraciones415 Valor a establecer.
     */
    public void setDeclaraciones415(List<Declaracion415> declaraciones415)
    {
        // A null list is ignored and the current one kept. Otherwise the elements are moved into a
        // fresh ListaObservable, and the listener moves from the old list to the new one.
        if (declaraciones415 != null) {
            if (this.declaraciones415 != null) {
                this.declaraciones415.removePropertyChangeListener(this);
            }
            this.declaraciones415 = new ListaObservable();
            for (Declaracion415 decl : declaraciones415) {
                this.declaraciones415.add(decl);
            }
            this.declaraciones415.addPropertyChangeListener(this);
        }
    }

    /**
     * Devuelve el total de declarantes usados para la impresión.
     * 
     * @return El total de declarantes.
     */
    public String getTotalDeclarantesImpresion()
    {
        return totalDeclarantesImpresion;
    }

    /**
     * Establece el total de declarantes usados para la impresión.
     * 
     * @param totalDeclarantesImpresion Valor a establecer.
     */
    public void setTotalDeclarantesImpresion(String totalDeclarantesImpresion)
    {
        this.totalDeclarantesImpresion = totalDeclarantesImpresion;
    }

    /**
     * Devuelve el total de declarados usados para la impresión.
     * 
     * @return El total de declarados usados para la impresión.
     */
    public String getTotalDeclaradosImpresion()
    {
        return totalDeclaradosImpresion;
    }

    /**
     * Establece el valor de los declarados usados para la impresión.
     * 
     * @param totalDeclaradosImpresion Valor a establecer.
     */
    public void setTotalDeclaradosImpresion(String totalDeclaradosImpresion)
    {
        this.totalDeclaradosImpresion = totalDeclaradosImpresion;
    }

    /**
     * Devuelve el modelo adicional (solo para impresión telemática).
     * 
     * @return Modelo adicional.
     */
    public String getModeloAdicionalImpresion()
    {
        return modeloAdicionalImpresion;
    }

    /**
     * Establece el modelo adicional (solo para impresión telemática).
     * 
     * @param modeloAdicionalImpresion Valor a establecer.
     */
    public void setModeloAdicionalImpresion(String modeloAdicionalImpresion)
    {
        this.modeloAdicionalImpresion = modeloAdicionalImpresion;
    }

    /**
     * Devuelve el ejercicio adicional (solo para impresión telemática).
     * 
     * @return Ejercicio adicional.
     */
    public String getEjercicioAdicionalImpresion()
    {
        return ejercicioAdicionalImpresion;
    }

    /**
     * Establece el ejercicio adicional (solo para impresión telemática).
     * 
     * @param ejercicioAdicionalImpresion Valor a establecer.
     */
    public void setEjercicioAdicionalImpresion(String ejercicioAdicionalImpresion)
    {
        this.ejercicioAdicionalImpresion = ejercicioAdicionalImpresion;
    }

    /**
     * Devuelve el NIF adicional (solo para impresión telemática).
     * 
     * @return NIF adicional.
     */
    public String getNifAdicionalImpresion()
    {
        return nifAdicionalImpresion;
    }

    /**
     * Establece el NIF adicional (solo para impresión telemática).
     * 
     * @param nifAdicionalImpresion Valor a establecer.
     */
    public void setNifAdicionalImpresion(String nifAdicionalImpresion)
    {
        this.nifAdicionalImpresion = nifAdicionalImpresion;
    }

    /**
     * Devuelve el municipio usado para la impresión.
     * 
     * @return El municipio de impresión.
     */
    public String getMunicipioImpresion()
    {
        return municipioImpresion;
    }

    /**
     * Establece el municipio usado para la impresión.
     * 
     * @param municipioImpresion Valor a establecer.
     */
    public void setMunicipioImpresion(String municipioImpresion)
    {
        this.municipioImpresion = municipioImpresion;
    }

    /**
     * Devuelve el total de declarantes. Si hay una sola declaración y su declarante no tiene ni nombre ni NIF, el total es 0.
     * 
     * @return El total de declarantes.
     */
    public Integer getTotalDeclarantes()
    {
        /* Los total declarantes sales de las entradas como tal. */
        int num = declaraciones415.size();

        /* En el caso particular que tengamos una única declaración y no tenga NIF ni nombre dentro, será 0 declaraciones. */
        if (num == 1) {
            // Assumes the list is not null and that the declarant's NIF and name are not null.
            // Examples: one declaration with blank NIF and name gives 0, an empty list gives 0,
            // and three declarations give 3.
            DatosIdentificativos declarante = ((Declaracion415) declaraciones415.get(0)).getDeclarante();

            if (declarante.getNif().trim().equals("") && declarante.getNombre().trim().equals("")) {
                return new Integer(0);
            }
        }

        return new Integer(num);
    }

    /**
     * Devuelve el total de declarados. Si falla el cálculo devuelve 0.
     * 
     * @return El total de declarados.
     */
    public Integer getTotalDeclarados()
    {
        int total = 0;

        try {
            /* Consultamos entrada a entrada de la lista de declarantes */
            for (int i = 0; i < declaraciones415.size(); i++) {
                // Any exception while summing discards the partial sum and returns 0, not the
                // total of the entries read so far.
                total += ((Declaracion415) declaraciones415.get(i)).getTotalDeclarados();
            }
        } catch (Exception e) {
            total = 0;
        }

        return total;
    }

    /**
     * Devuelve el total de declarantes formateado.
     * 
     * @return El total de declarantes formateado.
     */
    public String getTotalDeclarantesFormato()
    {
        // The width-3 padding is removed again by trim, so 7 becomes "  7" and then "7" before
        // formatting.
        return Libs.formatearNumero(String.format("%1$3s", getTotalDeclarantes()).trim(), 0, true);
    }

    /**
     * Devuelve el total de declarados formateado.
     * 
     * @return El total de declarados formateado.
     */
    public String getTotalDeclaradosFormato()
    {
        return Libs.formatearNumero(String.format("%1$3s", getTotalDeclarados()).trim(), 0, true);
    }

    /**
     * Elimina la declaración de la lista.
     * 
     * @param posicion Posición a eliminar.
     */
    public void eliminarDeclaracion(int posicion)
    {
        // Removal is by index, and an out-of-range position throws from the list. The flag set
        // here is this class's own modificado field, separate from the one in Presentacion.
        this.declaraciones415.remove(posicion);

        this.modificado = true;
    }

    /**
     * Inserta la declaración en la lista.
     * 
     * @param declaracion415 Declaración a insertar.
     */
    public void insertarDeclaracion(Declaracion415 declaracion415)
    {
        this.declaraciones415.add(declaracion415);

        this.modificado = true;
    }

    /**
     * Constructor copia. Copia la configuración de los datos parcialmente.
     */
    public Presentacion415(Presentacion415 presentacion415)
    {
        // The parent copy constructor already resets id, justificante and fecha. Calling these
        // setters again leaves those values unchanged.
        super(presentacion415);

        /* Campos propios de la presentación 415. */
        this.setIdPresentacion(0);
        this.setJustificante("");
        this.setFecha("");

        // These child objects are shared with the source, not copied. Because the setters register
        // this copy as a listener, edits made through the source's children also refresh this
        // copy's timestamp.
        this.setPeriodoLiquidacionAnual(presentacion415.getPeriodoLiquidacionAnual());
        this.setPresentador(presentacion415.getPresentador());
        this.setRepPresentador(presentacion415.getRepPresentador());

        this.declaraciones415 = new ListaObservable();

        for (Declaracion415 declaracion415 : presentacion415.getDeclaraciones415()) {
            // Declarations are copied one by one with the Declaracion415 copy constructor, so
            // edits to the copy's declarations do not reach the source's. setDeclaraciones415, by
            // contrast, reuses the same elements.
            this.declaraciones415.add(new Declaracion415(declaracion415));
        }

        this.declaraciones415.addPropertyChangeListener(this);

        this.setTotalDeclarantesImpresion(presentacion415.getTotalDeclarantesImpresion());
        this.setTotalDeclaradosImpresion(presentacion415.getTotalDeclaradosImpresion());
        this.setMunicipioImpresion(presentacion415.getMunicipioImpresion());
        this.setModeloAdicionalImpresion(presentacion415.getModeloAdicionalImpresion());
        this.setEjercicioAdicionalImpresion(presentacion415.getEjercicioAdicionalImpresion());
        this.setNifAdicionalImpresion(presentacion415.getNifAdicionalImpresion());
    }

    /**
     * Constructor principal de la clase. Todos los parámetros iniciales son por defecto.
     */
    public Presentacion415()
    {
        super(0, Constantes.TIPO_IMPUESTO, Constantes.NUM_MODELO, Constantes.NOM_MODELO, "", "", "");

        this.setPeriodoLiquidacionAnual(new PeriodoLiquidacionAnual());
        // This must come after setPeriodoLiquidacionAnual, which creates the object being
        // dereferenced.
        this.periodoLiquidacionAnual.setEjercicio(Constantes.EJER_VERSION);
        this.setPresentador(new DatosIdentificativos());
        if (Constantes.MOD_IMPRESION) {
            // The fax is only given this initial value when Constantes.MOD_IMPRESION is true.
            this.presentador.getDatosDomicilio().setFax(Libs.convertirCadenaCeros(0L, 10));
        }
        this.setRepPresentador(new Representante());
        this.declaraciones415 = new ListaObservable();
        this.declaraciones415.addPropertyChangeListener(this);
        // The print totals start as convertirCadenaCeros results of widths 5 and 9.
        this.setTotalDeclarantesImpresion(Libs.convertirCadenaCeros(0L, 5));
        this.setTotalDeclaradosImpresion(Libs.convertirCadenaCeros(0L, 9));
        this.setMunicipioImpresion("");
        this.setModeloAdicionalImpresion("");
        this.setEjercicioAdicionalImpresion("");
        this.setNifAdicionalImpresion("");
    }

    /**
     * Método que determina si la declaración es colectiva, con un único declarante o no.
     * 
     * @return True si es colectiva. False en caso contrario.
     */
    public boolean isColectiva()
    {
        // Every count other than exactly 1 counts as collective, including 0, that is, an empty
        // list or a single blank declarant.
        if (this.getTotalDeclarantes() != 1) {
            return true;
        }

        return false;
    }

    /**
     * Método que escucha a las propiedades dentro del documento y informa a los listener superiores interesados a esta presentación.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Cualquier modificación actualiza la fecha de la última modificación.

        long oldFum = this.getFechaUltimaModificacion();
        // Any event from a child object, whatever the property and whether or not the value really
        // changed, stamps the current time and forwards it as CAMPO_FECHA_ULTIMA_MODIFICACION.
        // Neither modificado flag is touched.
        long newFum = System.currentTimeMillis();

        this.setFechaUltimaModificacion(newFum);

        this.firePropertyChange(Presentacion.CAMPO_FECHA_ULTIMA_MODIFICACION, oldFum, newFum);
    }
}
