/*
 * Bindable bean for an address and its contact data, with thirteen string properties. Each setter
 * fires a change event under its CAMPO_ name and may raise the modificado flag. Setters raise the
 * flag only when the previous value was non-null and differs, and only setModificado can clear it,
 * so callers decide when an edit counts as acknowledged. Instances can start empty, from explicit
 * values, or as a copy of another. The getInteger helpers return numero, telefono and fax in
 * parsed form.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

/**
 * <p>Title: DatosDomicilio</p>
 *
 */
public class DatosDomicilio extends Model {

	public static final String CAMPO_TIPOVIA = "tipoVia";
	public static final String CAMPO_NOMBREVIA = "nombreVia";
	public static final String CAMPO_NUMERO = "numero";
	public static final String CAMPO_ESCALERA = "escalera";
	public static final String CAMPO_PISO = "piso";
	public static final String CAMPO_PUERTA = "puerta";
	public static final String CAMPO_TELEFONO = "telefono";
	public static final String CAMPO_PROVINCIA = "provincia";
	public static final String CAMPO_MUNICIPIO = "municipio";
	public static final String CAMPO_CODIGOPOSTAL = "codigoPostal";
	public static final String CAMPO_FAX = "fax";
	public static final String CAMPO_CORREOELECTRONICO = "correoElectronico";
	public static final String CAMPO_DOMINIOINTERNET = "dominioInternet";
	
    /**
     * The no-argument and copy constructors leave these non-null. The explicit-value constructor
     * stores whatever it is given, including null.
     */
    private String tipoVia;
    private String nombreVia;
    private String numero;
    private String escalera;
    private String piso;
    private String puerta;
    private String telefono;
    private String provincia;
    private String municipio;
    private String codigoPostal;
    private String fax;
    private String correoElectronico;
    private String dominioInternet;
    /**
     * Raised by any setter that replaces a non-null value with a different one. It fires no event
     * of its own, so listeners learn of it only by calling isModificado.
     */
    private boolean modificado;

    /**
     * The fields start as null, so each setter moves its field from null to "" without raising
     * modificado. A newly built empty address therefore reads as unmodified.
     */
    public DatosDomicilio() {
    	setTipoVia("");
    	setNombreVia("");
    	setNumero("");
    	setEscalera("");
    	setPiso("");
    	setPuerta("");
    	setTelefono("");
    	setProvincia("");
    	setMunicipio("");
    	setCodigoPostal("");
    	setFax("");
    	setCorreoElectronico("");
    	setDominioInternet("");    	
    }
    
    /**
     * Unlike the constructor, the fields already hold values here. Any field that was non-empty
     * raises modificado, while resetting an already empty address leaves the flag as it was.
     */
    public void resetearDomicilio(){
    	setCodigoPostal("");
    	setCorreoElectronico("");
    	setDominioInternet("");
    	setEscalera("");
    	setFax("");
    	setMunicipio("");
    	setNombreVia("");
    	setNumero("");
    	setPiso("");
    	setProvincia("");
    	setPuerta("");
    	setTelefono("");
    	setTipoVia("");
		 
    }

    /**
     *
     * @param tipoVia String
     * @param nombreVia String
     * @param numero String
     * @param escalera String
     * @param piso String
     * @param puerta String
     * @param telefono String
     * @param provincia String
     * @param municipio String
     * @param codigoPostal String
     * @param fax String
     * @param correoElectronico String
     * @param dominioInternet String
     */
    public DatosDomicilio(String tipoVia, String nombreVia, String numero,
                          String escalera, String piso, String puerta,
                          String telefono, String provincia, String municipio,
                          String codigoPostal, String fax,
                          String correoElectronico, String dominioInternet) {
    	// Assigns the fields directly, bypassing the setters, so no events fire and modificado
    	// stays false. Null arguments are kept as null, which means the first later setter call on
    	// such a field will not raise the flag.
    	this.tipoVia = tipoVia;
    	this.nombreVia = nombreVia;
    	this.numero = numero;
    	this.escalera = escalera;
    	this.piso = piso;
    	this.puerta = puerta;
    	this.telefono = telefono;
    	this.provincia = provincia;
    	this.municipio = municipio;
    	this.codigoPostal = codigoPostal;
    	this.fax = fax;
    	this.correoElectronico = correoElectronico;
    	this.dominioInternet = dominioInternet;
    }

    public boolean isModificado() {
		return modificado;
	}

	/**
	 * The only way to clear the flag, since setters never set it back to false.
	 */
	public void setModificado(boolean modificado) {
		this.modificado = modificado;
	}

	/**
     *
     * @return String
     */
    public String getTipoVia() {

        return tipoVia;
    }

    /**
     *
     * @param tipoVia String
     */
    public void setTipoVia(String tipoVia) {

    	String old = this.tipoVia;
    	this.tipoVia = tipoVia;
                    firePropertyChange(CAMPO_TIPOVIA, old, this.tipoVia);
                    // A null old value never counts as a change, so the first assignment after
                    // null is silent. The reverse does count: old "" and new null gives
                    // !"".equals(null), which is true, so the flag is raised. The event fires
                    // before the flag is set, so a listener reading isModificado during the event
                    // may still see the earlier value.
                    if(old!=null && !old.equals(tipoVia)){
                    	modificado = true;
                    }
    }

    /**
     *
     * @return String
     */
    public String getNombreVia() {
        return nombreVia;
    }

    public void setNombreVia(String nombreVia) {

    	String old = this.nombreVia;
    	this.nombreVia = nombreVia;
                    firePropertyChange(CAMPO_NOMBREVIA, old, this.nombreVia);
                    if(old!=null && !old.equals(nombreVia)){
                    	modificado = true;
                    }
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {

    	String old = this.numero;
    	this.numero = numero;
                    firePropertyChange(CAMPO_NUMERO, old, this.numero);
                    if(old!=null && !old.equals(numero)){
                    	modificado = true;
                    }
    }

    public String getEscalera() {
        return escalera;
    }

    public void setEscalera(String escalera) {
    	
    	String old = this.escalera;
    	this.escalera = escalera;
                    firePropertyChange(CAMPO_ESCALERA, old, this.escalera);
                    if(old!=null && !old.equals(escalera)){
                    	modificado = true;
                    }
    }

    public String getPiso() {
        return piso;
    }

    public void setPiso(String piso) {
    	
    	String old = this.piso;
    	this.piso = piso;
                    firePropertyChange(CAMPO_PISO, old, this.piso);
                    if(old!=null && !old.equals(piso)){
                    	modificado = true;
                    }
    }

    public String getPuerta() {
        return puerta;
    }

    public void setPuerta(String puerta) {
    	
    	String old = this.puerta;
    	this.puerta = puerta;
                    firePropertyChange(CAMPO_PUERTA, old, this.puerta);
                    if(old!=null && !old.equals(puerta)){
                    	modificado = true;
                    }
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
    	
    	String old = this.telefono;
    	this.telefono = telefono;
                    firePropertyChange(CAMPO_TELEFONO, old, this.telefono);
                    if(old!=null && !old.equals(telefono)){
                    	modificado = true;
                    }
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
    	
    	String old = this.provincia;
    	this.provincia = provincia;
                    firePropertyChange(CAMPO_PROVINCIA, old, this.provincia);
                    if(old!=null && !old.equals(provincia)){
                    	modificado = true;
                    }
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
    	
    	String old = this.municipio;
    	this.municipio = municipio;
                    firePropertyChange(CAMPO_MUNICIPIO, old, this.municipio);
                    if(old!=null && !old.equals(municipio)){
                    	modificado = true;
                    }
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        String old = this.codigoPostal;
        this.codigoPostal = codigoPostal;
        firePropertyChange(CAMPO_CODIGOPOSTAL, old, this.codigoPostal);
        if(old!=null && !old.equals(codigoPostal)){
        	modificado = true;
        }
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
    	
    	String old = this.fax;
    	this.fax = fax;
                    firePropertyChange(CAMPO_FAX, old, this.fax);
                    if(old!=null && !old.equals(fax)){
                    	modificado = true;
                    }
    }

    /**
     *
     * @return String
     */
    public String getCorreoElectronico() {

        return correoElectronico;
    }

    /**
     *
     * @param correoElectronico String
     */
    public void setCorreoElectronico(String correoElectronico) {
  
    	String old = this.correoElectronico;
    	this.correoElectronico = correoElectronico;
                    firePropertyChange(CAMPO_CORREOELECTRONICO, old, this.correoElectronico);
                    if(old!=null && !old.equals(correoElectronico)){
                    	modificado = true;
                    }
    }

    /**
     *
     * @return String
     */
    public String getDominioInternet() {
        return dominioInternet;
    }

    /**
     *
     * @param dominioInternet String
     */
    public void setDominioInternet(String dominioInternet) {
        String old = this.dominioInternet;
        this.dominioInternet = dominioInternet;
        firePropertyChange(CAMPO_DOMINIOINTERNET, old, this.dominioInternet);
        if(old!=null && !old.equals(dominioInternet)){
        	modificado = true;
        }
    }

    public Integer getIntegerNumero() {
        // Integer.parseInt throws NumberFormatException on null, "", non-digits, or above 2147483647.
        // In those cases, including the default "", 0 is returned, which callers show as blank.
        try {
            return Integer.parseInt(numero);
        } catch (NumberFormatException e) {
            return Integer.valueOf(0);
        }
    }

    /**
     * Round-trips the value through Integer to drop leading zeros; for example, "00912" becomes
     * "912". Any value Integer cannot parse (null, "", spaces, letters, or a number above
     * 2147483647) is returned unchanged.
     */
    public String getIntegerTelefono() {
        try {
                    Integer miTelefono = Integer.parseInt(telefono);
                    return miTelefono.toString();
            } catch (Exception e) {
                return telefono;
            }
    }

    /**
     * Applies the same normalisation as getIntegerTelefono, but to fax.
     */
    public String getIntegerFax() {
        try {
                    Integer miFax = Integer.parseInt(fax);
                    return miFax.toString();
            } catch (Exception e) {
                return fax;
            }
    }

	/**
	 *
	 * @param datosDomicilio DatosDomicilio
	 */
	public DatosDomicilio(DatosDomicilio datosDomicilio) {
		// Runs on a fresh instance whose fields are null, so copying never raises modificado, and
		// the source's own flag is not copied. A null argument throws NullPointerException.
		setTipoVia(datosDomicilio.getTipoVia());
		setNombreVia(datosDomicilio.getNombreVia());
		setNumero(datosDomicilio.getNumero());
		setEscalera(datosDomicilio.getEscalera());
		setPiso(datosDomicilio.getPiso());
		setPuerta(datosDomicilio.getPuerta());
		setTelefono(datosDomicilio.getTelefono());
		setProvincia(datosDomicilio.getProvincia());
		setMunicipio(datosDomicilio.getMunicipio());
		setCodigoPostal(datosDomicilio.getCodigoPostal());
		setFax(datosDomicilio.getFax());
		setCorreoElectronico(datosDomicilio.getCorreoElectronico());
		setDominioInternet(datosDomicilio.getDominioInternet());
	}


}
