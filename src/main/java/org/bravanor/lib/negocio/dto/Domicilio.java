package org.bravanor.lib.negocio.dto;

/**
 * Address of a person. codMunici and municipio are set independently, and neither setter updates
 * the other. Unlike the flagged DTOs, this class keeps no modificado flag.
 */
public class Domicilio {
    
    /**
     * Stays 0 until setPersonaId is called.
     */
    long personaId;
    String oficina;
    String via;
    String codPostal;
    String codMunici;
    Municipio municipio;
    
    public long getPersonaId() {
        return personaId;
        
    }
    public void setPersonaId(long idPersona) {
        this.personaId = idPersona;
    }
    public String getCodMunici() {
        return codMunici;
    }
    public void setCodMunici(String codMunici) {
        this.codMunici = codMunici;
    }
    /**
     * @return El c√≥digo Postal
     */
    public String getCodPostal() {
        return codPostal;
    }
    /**
     * Almacena el c√≥digo Postal
     * @param codPostal El c√≥digo Postal
     */
    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }
    /**
     * 
     * @return El domicilio de la oficina
     */
    public String getOficina() {
        return oficina;
    }
    /**
     * Almacena el domicilio de la oficina
     * @param oficina -  El domicilio de la oficina
     */    
    public void setOficina(String oficina) {
        this.oficina = oficina;
    }
    /**
     * @return El nombre de la v√≠a
     */
    public String getVia() {
        return via;
    }
    /**
     * Almacena el nombre de la v√≠a
     * @param via - El nombre de la v√≠a
     */
    public void setVia(String via) {
        this.via = via;
    }
	/**
	 * @return el municipio
	 */
	public Municipio getMunicipio() {
		return municipio;
	}
	/**
	 * @param municipio el municipio a establecer
	 */
	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}
    

}
