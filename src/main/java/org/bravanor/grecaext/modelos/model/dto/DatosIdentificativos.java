package org.bravanor.grecaext.modelos.model.dto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * <p>Title: DatosIdentificativos</p> <br>
 * <br>
 * <p>Description: Es la clase en la que se guardan informaci—n relacionada con
 * la identificaci—n del contribuyente.</p> <br>
 * <br>
 *
 */
public class DatosIdentificativos extends DatosPersonales implements PropertyChangeListener {

	/**
	 * Address getters and setters delegate to this object. Its events are re-fired from here, so
	 * listeners on this bean see address changes too.
	 */
	private DatosDomicilio datosDomicilio;

	/**
	 * Constructor que reutiliza los datos de domicilio de otro objeto
	 */
	public DatosIdentificativos(DatosIdentificativos datosIdentificativos) {
		// Shares the same DatosDomicilio instance rather than copying it, so edits made through
		// either object reach both. NIF, name and anagrama start from the empty defaults.
		setDatosDomicilio(datosIdentificativos.getDatosDomicilio());
	}

	public DatosIdentificativos() {
		setDatosDomicilio(new DatosDomicilio());
	}

	public DatosDomicilio getDatosDomicilio() {
		return datosDomicilio;
	}

	/**
	 * A null argument is ignored and the current address is kept. The listener is removed from the
	 * previous address first, so its changes stop propagating here.
	 */
	public void setDatosDomicilio(DatosDomicilio datosDomicilio) {
		if(datosDomicilio != null){
			if(this.datosDomicilio != null){
				this.datosDomicilio.removePropertyChangeListener(this);
			}
			this.datosDomicilio = datosDomicilio;
			this.datosDomicilio.addPropertyChangeListener(this);
		}
	}

	/**
	 * Devuelve el c‚digo postal domiciliado
	 *
	 * @return String
	 */
	public String getCodigoPostal() {
		return datosDomicilio.getCodigoPostal();
	}

	/**
	 * Devuelve el correo electr—nico domiciliado
	 *
	 * @return String
	 */
	public String getCorreoElectronico() {
		return datosDomicilio.getCorreoElectronico();
	}

	/**
	 * Devuelve el dominio de Internet
	 *
	 * @return String
	 */
	public String getDominioInternet() {
		return datosDomicilio.getDominioInternet();
	}

	/**
	 * Devuelve la escalera domiciliada como String
	 *
	 * @return escalera
	 */
	public String getEscalera() {
		return datosDomicilio.getEscalera();
	}

	/**
	 * Devuelve el n£mero de fax domiciliado
	 *
	 * @return String
	 */
	public String getFax() {
		return datosDomicilio.getFax();
	}

	/**
	 * Devuelve el municipio domiciliado
	 *
	 * @return municipio
	 */
	public String getMunicipio() {
		return datosDomicilio.getMunicipio();
	}

	/**
	 * Devuelve el n£mero de domiciliado
	 *
	 * @return String
	 */
	public String getNumero() {
		return datosDomicilio.getNumero();
	}

	/**
	 * Devuelve el piso domiciliado
	 *
	 * @return String
	 */
	public String getPiso() {
		return datosDomicilio.getPiso();
	}

	/**
	 * Devuelve la provincia domiciliada
	 *
	 * @return String
	 */
	public String getProvincia() {
		return datosDomicilio.getProvincia();
	}

	/**
	 * Devuelve la puerta domiciliada
	 *
	 * @return String
	 */
	public String getPuerta() {
		return datosDomicilio.getPuerta();
	}

	/**
	 * Devuelve el tel‚fono domicilio del contribuyente
	 * @return tel‚fono
	 */
	public String getTelefono() {
		return datosDomicilio.getTelefono();
	}

	/**
	 * Devuelve el tipo de vÚa del domicilio como String
	 * @return String
	 */
	public String getTipoVia() {
		return datosDomicilio.getTipoVia();
	}

	/**
	 * Devuelve el nombre de vÚa del domicilio como String
	 *
	 * @return nombreVia
	 */
	public String getNombreVia() {
		return datosDomicilio.getNombreVia();
	}

	/**
	 * Fija el c‚digo postal domiciliado
	 *
	 * @param codigoPostal C‚digo postal del domicilio
	 */
	public void setCodigoPostal(String codigoPostal) {
		datosDomicilio.setCodigoPostal(codigoPostal);
	}

	/**
	 * Fija el correo electr—nico
	 *
	 * @param correoElectronico String
	 */
	public void setCorreoElectronico(String correoElectronico) {
		datosDomicilio.setCorreoElectronico(correoElectronico);
	}

	/**
	 * Fija el dominio de internet
	 *
	 * @param dominioInternet String
	 */
	public void setDominioInternet(String dominioInternet) {
		datosDomicilio.setDominioInternet(dominioInternet);
	}

	/**
	 * Fija la escalera
	 *
	 * @param escalera String
	 */
	public void setEscalera(String escalera) {
		datosDomicilio.setEscalera(escalera);
	}

	/**
	 * introduce el n£mero de fax
	 *
	 * @param fax N£mero de fax
	 */
	public void setFax(String fax) {
		datosDomicilio.setFax(fax);
	}

	/**
	 * Fija el municipio
	 *
	 * @param municipio String
	 */
	public void setMunicipio(String municipio) {
		datosDomicilio.setMunicipio(municipio);
	}

	/**
	 * Fija el nombre de vÚa
	 *
	 * @param nombreVia String
	 */
	public void setNombreVia(String nombreVia) {
		datosDomicilio.setNombreVia(nombreVia);
	}

	/**
	 * fija el n£mero del domicilio
	 * @param numero String
	 */
	public void setNumero(String numero) {
		datosDomicilio.setNumero(numero);
	}

	/**
	 * Fija el piso del domicilio
	 * @param piso String
	 */
	public void setPiso(String piso) {
		datosDomicilio.setPiso(piso);
	}

	/**
	 * Fija el tipo de vÚa
	 *
	 * @param tipoVia String
	 */
	public void setTipoVia(String tipoVia) {
		datosDomicilio.setTipoVia(tipoVia);
	}

	/**
	 * Fija la provincia
	 *
	 * @param provincia String
	 */
	public void setProvincia(String provincia) {
		datosDomicilio.setProvincia(provincia);
	}

	/**
	 * Fija la puerta
	 *
	 * @param puerta String
	 */
	public void setPuerta(String puerta) {
		datosDomicilio.setPuerta(puerta);
	}

	/**
	 * fija el tel‚fono
	 *
	 * @param telefono String
	 */
	public void setTelefono(String telefono) {
		datosDomicilio.setTelefono(telefono);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Re-fires the event under the same property name, with this object as its source. Address
		// names therefore share the namespace of this bean's own properties.
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		// Every address change stamps the modification time. Changes made before the address was
		// attached are not seen.
		setFechaUltimaModificacion(System.currentTimeMillis());

	}
}
