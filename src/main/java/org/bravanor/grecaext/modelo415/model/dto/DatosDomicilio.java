/*
 * Address record bound as a JGoodies bean: most field setters store the value, fire a change under
 * their CAMPO_ constant, then mark modificado only when a non-null old value changes and stamp
 * fechaUltimaModificacion when the value differs from the old one read with null as "". The house
 * number is kept raw in numero and exposed to bindings through numeroFormato, which converts
 * through Libs on every read and write. Constantes.MOD_IMPRESION decides whether telefono and fax
 * start as Libs.convertirCadenaCeros output or as "", and isVacio follows the same switch.
 */
package org.bravanor.grecaext.modelo415.model.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Libs;

public class DatosDomicilio extends Model {
	public static final String CAMPO_TIPOVIA = "tipoVia";
	public static final String CAMPO_NOMBREVIA = "nombreVia";
	public static final String CAMPO_NUMERO = "numeroFormato";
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

	private boolean modificado;

	private long fechaUltimaModificacion;

	public boolean isModificado() {
		return modificado;
	}

	public void setModificado(boolean m) {
		modificado = m;
	}

	public String getTipoVia() {
		return tipoVia;
	}

	public void setTipoVia(String tipoVia) {
		String old = this.tipoVia;
		this.tipoVia = tipoVia;

		// The event fires before the tracking flags change, so a listener reading isModificado or
		// getFechaUltimaModificacion inside the event sees the values from before this change.
		firePropertyChange(CAMPO_TIPOVIA, old, this.tipoVia);

		if ((old != null) && (old.equals(tipoVia) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(tipoVia) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getNombreVia() {
		return nombreVia;
	}

	public void setNombreVia(String nombreVia) {
		String old = this.nombreVia;
		this.nombreVia = nombreVia;

		firePropertyChange(CAMPO_NOMBREVIA, old, this.nombreVia);

		if ((old != null) && (old.equals(nombreVia) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(nombreVia) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getNumero() {
		return numero;
	}

	/**
	 * Fires no event of its own; bindings watch numeroFormato, whose setter wraps this one and
	 * fires CAMPO_NUMERO.
	 */
	public void setNumero(String numero) {
		String old = this.numero;
		this.numero = numero;

		if ((old != null) && (old.equals(numero) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(numero) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getEscalera() {
		return escalera;
	}

	public void setEscalera(String escalera) {
		String old = this.escalera;
		this.escalera = escalera;

		firePropertyChange(CAMPO_ESCALERA, old, this.escalera);

		if ((old != null) && (old.equals(escalera) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(escalera) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getPiso() {
		return piso;
	}

	public void setPiso(String piso) {
		String old = this.piso;
		this.piso = piso;

		firePropertyChange(CAMPO_PISO, old, this.piso);

		if ((old != null) && (old.equals(piso) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(piso) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getPuerta() {
		return puerta;
	}

	public void setPuerta(String puerta) {
		String old = this.puerta;
		this.puerta = puerta;

		firePropertyChange(CAMPO_PUERTA, old, this.puerta);

		if ((old != null) && (old.equals(puerta) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(puerta) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		String old = this.telefono;
		this.telefono = telefono;

		firePropertyChange(CAMPO_TELEFONO, old, this.telefono);

		if ((old != null) && (old.equals(telefono) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(telefono) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		String old = this.provincia;
		this.provincia = provincia;

		firePropertyChange(CAMPO_PROVINCIA, old, this.provincia);

		if ((old != null) && (old.equals(provincia) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(provincia) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		String old = this.municipio;
		this.municipio = municipio;

		firePropertyChange(CAMPO_MUNICIPIO, old, this.municipio);

		if ((old != null) && (old.equals(municipio) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(municipio) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public void setCodigoPostal(String codigoPostal) {
		String old = this.codigoPostal;
		this.codigoPostal = codigoPostal;

		firePropertyChange(CAMPO_CODIGOPOSTAL, old, this.codigoPostal);

		if ((old != null) && (old.equals(codigoPostal) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(codigoPostal) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		String old = this.fax;
		this.fax = fax;

		firePropertyChange(CAMPO_FAX, old, this.fax);

		if ((old != null) && (old.equals(fax) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(fax) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getCorreoElectronico() {
		return correoElectronico;
	}

	public void setCorreoElectronico(String correoElectronico) {
		String old = this.correoElectronico;
		this.correoElectronico = correoElectronico;

		firePropertyChange(CAMPO_CORREOELECTRONICO, old, this.correoElectronico);

		if ((old != null) && (old.equals(correoElectronico) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(correoElectronico) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getDominioInternet() {
		return dominioInternet;
	}

	public void setDominioInternet(String dominioInternet) {
		String old = this.dominioInternet;
		this.dominioInternet = dominioInternet;

		firePropertyChange(CAMPO_DOMINIOINTERNET, old, this.dominioInternet);

		if ((old != null) && (old.equals(dominioInternet) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(dominioInternet) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * Throws NumberFormatException when numero is null or not a plain integer, unlike the telefono
	 * and fax variants, which fall back to the raw text.
	 */
	public Integer getIntegerNumero() {
		return Integer.parseInt(numero);
	}

	/**
	 * Round-tripping through Integer drops leading zeros, e.g. "0012345" becomes "12345"; anything
	 * that fails to parse, such as null, text or a number beyond int range, is returned unchanged.
	 */
	public String getIntegerTelefono() {
		String cadena;

		try {
			Integer miTelefono = Integer.parseInt(telefono);
			cadena = miTelefono.toString();
		} catch (Exception e) {
			cadena = telefono;
		}
		return cadena;
	}

	/**
	 * Same conversion and fallback as getIntegerTelefono, applied to fax.
	 */
	public String getIntegerFax() {
		String cadena;
		try {
			Integer miFax = Integer.parseInt(fax);
			cadena = miFax.toString();
		} catch (Exception e) {
			cadena = fax;
		}
		return cadena;
	}

	/**
	 * Formatting happens on each read, so numero keeps the raw form set by setNumero.
	 */
	public String getNumeroFormato() {
		return Libs.formatearNumero(numero, 0, false);
	}

	public void setNumeroFormato(String value) {
		// The old display value is captured before conversion so the fired event compares
		// formatted text with formatted text.
		String old = this.getNumeroFormato();

		// Libs.deformatearNumero turns the entered text back into the raw stored form before
		// setNumero applies the usual tracking rules.
		setNumero(Libs.deformatearNumero(value, 5, 0, 2));

		firePropertyChange(CAMPO_NUMERO, old, this.getNumeroFormato());
	}

	/**
	 * Every field is copied through the setters; because the new object's fields start null, no
	 * copy marks modificado, while each non-empty value stamps fechaUltimaModificacion. Events
	 * fire but no listener is attached yet, and the source's modificado and timestamp are not
	 * carried over.
	 */
	public DatosDomicilio(DatosDomicilio datosDomicilio) {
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

	/**
	 * Starting the text fields at "" puts them past the null-old rule, so later edits mark
	 * modificado; "" over null stamps no time.
	 */
	public DatosDomicilio() {
		setTipoVia("");
		setNombreVia("");
		setNumero(Libs.convertirCadenaCeros(0L, 5));
		setEscalera("");
		setPiso("");
		setPuerta("");
		// In MOD_IMPRESION mode telefono and fax start from Libs.convertirCadenaCeros, matching
		// isVacio, which in that mode tests them by parsing to zero instead of by emptiness.
		setTelefono((Constantes.MOD_IMPRESION) ? Libs.convertirCadenaCeros(0L, 15) : "");
		setProvincia("");
		setMunicipio("");
		setCodigoPostal("");
		setFax((Constantes.MOD_IMPRESION) ? Libs.convertirCadenaCeros(0L, 15) : "");
		setCorreoElectronico("");
		setDominioInternet("");
	}

	/**
	 * Returns true only when every field is blank: text fields must be null or "", numero must
	 * parse to zero, and telefono and fax must parse to zero in MOD_IMPRESION mode or be null or
	 * "" otherwise. Any non-blank field falls through to the final false, and a non-numeric
	 * numero, telefono or fax is caught and also gives false. Example: nombreVia "Mayor" fails the
	 * second test and returns false.
	 */
	public boolean isVacio() {
		if (StringUtils.defaultString(tipoVia).equals("")) {
			if (StringUtils.defaultString(nombreVia).equals("")) {
				try {
					if (Integer.parseInt(numero) == 0) {
						if (StringUtils.defaultString(escalera).equals("")) {
							if (StringUtils.defaultString(piso).equals("")) {
								if (StringUtils.defaultString(puerta).equals("")) {
									// Picks the same telefono and fax representation the
									// constructor uses for this mode.
									if (Constantes.MOD_IMPRESION) {

										try {
											if (Integer.parseInt(telefono) == 0) {
												if (StringUtils.defaultString(provincia).equals("")) {
													if (StringUtils.defaultString(municipio).equals("")) {
														if (StringUtils.defaultString(codigoPostal).equals("")) {
															if (StringUtils.defaultString(correoElectronico).equals("")) {
																if (StringUtils.defaultString(dominioInternet)
																		.equals("")) {
																	if (Integer.parseInt(fax) == 0) {
																		return true;
																	} else {
																		return false;
																	}
																}
															}
														}
													}
												}
											}
										} catch (NumberFormatException nfe) {
											// Covers telefono and fax parsing; a null value also
											// raises NumberFormatException here, so a null
											// telefono counts as not empty in this mode.
											return false;
										}
									} else {
										if (StringUtils.defaultString(telefono).equals("")) {
											if (StringUtils.defaultString(provincia).equals("")) {
												if (StringUtils.defaultString(municipio).equals("")) {
													if (StringUtils.defaultString(codigoPostal).equals("")) {
														if (StringUtils.defaultString(correoElectronico).equals("")) {
															if (StringUtils.defaultString(dominioInternet).equals("")) {
																if (StringUtils.defaultString(fax).equals("")) {

																	return true;
																} else {
																	return false;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				} catch (NumberFormatException nfe) {
					return false;
				}
			}
		}

		return false;
	}

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	protected void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}
}
