package org.bravanor.grecaext.modelo415.model.dto;

import org.apache.commons.lang.StringUtils;

/**
 * Clase encargada de describir el representante de una presentación 415 o declaración 415.
 */
public class Representante extends DatosPersonales {
    // Variables para los eventos
    public static final String CAMPO_CARGO = "cargo";

    /**
     * Cargo que desempeña.
     */
    private String cargo;
    
    /**
     * Indicador de si ha sido modificado el objeto.
     */
    private boolean modificado;

    /**
     * Devuelve si ha sido modificado el representante o sus datos personales.
     * 
     * @return True si ha sido modificado el objeto. False en caso contrario.
     */
    @Override
    public boolean isModificado()
    {
        // The object counts as modified if either the parent's flag or the cargo flag is set.
        if (!super.isModificado() && !this.modificado) {
            return false;
        }

        return true;
    }

    /**
     * Establece el indicador de que ha sido modificado el representante. También se actualiza en el padre.
     * 
     * @param modificado Valor a establecer.
     */
    @Override
    public void setModificado(boolean modificado)
    {
        // Both flags take the same value, so passing false clears the parent's flag as well.
        super.setModificado(modificado);

        this.modificado = modificado;
    }
    
    /**
     * Devuelve el cargo del representante.
     * 
     * @return El cargo del representante.
     */
    public String getCargo()
    {
        return cargo;
    }

    /**
     * Establece el cargo del representante.
     * 
     * @param cargo Valor a establecer.
     */
    public void setCargo(String cargo)
    {
        String old = this.cargo;
        this.cargo = cargo;
        firePropertyChange(CAMPO_CARGO, old, this.cargo);
        if (old != null && !old.equals(cargo)) {
            this.modificado = true;
        }
        if (!StringUtils.defaultString(old).equals(cargo)) {
            setFechaUltimaModificacion(System.currentTimeMillis());
        }
    }

    /**
     * Constructor copia.
     */
    public Representante(Representante representante)
    {
        super(representante);

        // A null source throws NullPointerException here.
        this.setCargo(representante.getCargo());
    }

    /**
     * Constructor principal.
     */
    public Representante()
    {
        // Going from null to "" neither marks modified nor stamps the timestamp.
        this.setCargo("");
    }
    
    /**
     * Busca si los datos están vacíos.
     * 
     * @return Boolean true si se encuentra vacío.
     */
    @Override
    public boolean isVacio()
    {
        // Only null or "" counts as an empty cargo. A cargo made of spaces makes the
        // representative non-empty.
        if (super.isVacio() && StringUtils.defaultString(this.cargo).equals("")) {
            return true;
        }
        
        return false;
    }
}
