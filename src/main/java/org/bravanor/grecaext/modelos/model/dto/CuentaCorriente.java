/*
 * Bindable bean holding the four parts of an account (entidad, oficina, digitoControl, cuenta) as
 * separate strings. Each part has a setter that fires a change event under its CAMPO_ name, so
 * bound form fields follow edits. Instances start either empty or as a copy of another instance.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

public class CuentaCorriente  extends Model{
    
    public static final String CAMPO_ENTIDAD = "entidad";
    public static final String CAMPO_OFICINA = "oficina";
    public static final String CAMPO_DIGITOCONTROL = "digitoControl";
    public static final String CAMPO_CUENTA = "cuenta";
    
    private String entidad;
    private String oficina;
    private String digitoControl;
    private String cuenta;
    
    /**
     * Going through the setters leaves every part as "" rather than null. The events fired here
     * reach no listener, because none can be attached before construction ends.
     */
    public CuentaCorriente() {
    	setCuenta("");
        setDigitoControl("");
        setOficina("");
        setEntidad("");		
	}
    /**
     * @return the cuenta
     */
    public String getCuenta() {
    	
            return cuenta;
    }
    /**
     * Reads the source's fields directly, so a null argument throws NullPointerException. Only the
     * values are copied; listeners registered on the source are not carried over to the new
     * instance.
     */
    public CuentaCorriente(CuentaCorriente cuenta){
    	setCuenta(cuenta.cuenta);
        setDigitoControl(cuenta.digitoControl);
        setOficina(cuenta.oficina);
        setEntidad(cuenta.entidad); 
    }
    /**
     * @param cuenta the cuenta to set
     */
    public void setCuenta(String cuenta) {
    	
            String old = this.cuenta;
            this.cuenta = cuenta;
            firePropertyChange(CAMPO_CUENTA, old, this.cuenta);    	
    }
    /**
     * @return the digitoControl
     */
    public String getDigitoControl() {
    	
            return digitoControl;
    }
    /**
     * @param digitoControl the digitoControl to set
     */
    public void setDigitoControl(String digitoControl) {
    	
            String old = this.digitoControl;
            this.digitoControl = digitoControl;
            firePropertyChange(CAMPO_DIGITOCONTROL, old, this.digitoControl);  	
    }
    /**
     * @return the entidad
     */
    public String getEntidad() {
    	
            return entidad;
    }
    /**
     * @param entidad the entidad to set
     */
    public void setEntidad(String entidad) {
    	
            String old = this.entidad;
            this.entidad = entidad;
            firePropertyChange(CAMPO_ENTIDAD, old, this.entidad);    	
    }
    /**
     * @return the oficina
     */
    public String getOficina() {
    	
            return oficina;
    }
    /**
     * @param oficina the oficina to set
     */
    public void setOficina(String oficina) {
    	
            String old = this.oficina;
            this.oficina = oficina;
            firePropertyChange(CAMPO_OFICINA, old, this.oficina);      	
    }
	
	public boolean isValido() {
		return true;
	}

}
