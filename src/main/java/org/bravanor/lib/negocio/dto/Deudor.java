package org.bravanor.lib.negocio.dto;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Debtor data on top of Persona: spouse NIF and name, plus fallecido and solvencia kept as plain
 * strings.
 */
public class Deudor extends Persona{
    String nifConyuge;
    String nombreCon;
    String fallecido;
    String solvencia;
    
    /**
     * Leaves every field null, including those inherited from Persona as far as this constructor
     * is concerned.
     */
    public Deudor(){
        
    }
    
    public Deudor(long personaId, String nif,String nombre,String sujeto, String apellido1, String apellido2,
            String telefono, String tipoPersona,ArrayList<Domicilio> domicilios, String nifConyuge, String nombreCon, String fallecido,String solvencia){
        super(personaId, nif, nombre, sujeto, apellido1, apellido2, telefono, tipoPersona,domicilios);
        this.nifConyuge=nifConyuge;
        this.nombreCon=nombreCon;
        this.fallecido=fallecido;
        this.solvencia=solvencia;
    }
    
    /**
     * @return NIF de su conyuge
     */
    public String getNifConyuge() {
        return nifConyuge;
    }
    /** establece el NIF de su conyuge
     * @param nifConyuge El NIF del conyuge
     */
    public void setNifConyuge(String nifConyuge) {
        this.nifConyuge = nifConyuge;
    }

    public String getNombreCon() {
        return nombreCon;
    }

    public void setNombreCon(String nombreCon) {
        this.nombreCon = nombreCon;
    }

    public String getFallecido() {
        return fallecido;
    }

    public void setFallecido(String fallecido) {
        this.fallecido = fallecido;
    }
    
    
    public String getSolvencia() {
        return solvencia;
    }

    public void setSolvencia(String solvencia) {
        this.solvencia = solvencia;
    }

    /**
     * Compara el valor de sólo un atributo
     * Compara la propia instancia con otro objeto. Aplica las siguientes especificaciones:
	 * <ul><li>Sólo si el objeto es de tipo Deudor.</li>
	 * <li>Sólo si el valor en cadena de la propiedad personaId es igual.</li></ul>
     */
    @Override
    public boolean equals(Object o){
        
        // Null and objects of other types give false.
        if (!(o instanceof Deudor) ) return false;
        Deudor d = (Deudor) o;
        
		// String.valueOf never returns null, so defaultString has no effect here. Two debtors
		// whose personaId are both 0 compare equal.
		if (StringUtils.defaultString(String.valueOf(d.getPersonaId())).equals(String.valueOf(StringUtils.defaultString(String.valueOf(this.getPersonaId())))))
			return true;
		else return false;
    }

    @Override
    public int hashCode(){
        return String.valueOf(this.getPersonaId()).hashCode();
    }
}
