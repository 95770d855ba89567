/*
 * Combines personal data with a nested DatosDomicilio and reports changes across both: modificado
 * is the OR of the two parts, and setModificado sets or clears both together. Registering as
 * listener on the address lets any address event stamp this object's fechaUltimaModificacion and
 * republish it as a bound property.
 */
package org.bravanor.grecaext.modelo415.model.dto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class DatosIdentificativos extends DatosPersonales implements PropertyChangeListener {
	private DatosDomicilio datosDomicilio;

	private String CAMPO_FECHA_ULTIMA_MODIFICACION = "fechaUltimaModificacion";

	public boolean isModificado() {
		if (super.isModificado() || datosDomicilio.isModificado()) {
			return true;
		} else {
			return false;
		}
	}

	public void setModificado(boolean modificado) {
		super.setModificado(modificado);

		datosDomicilio.setModificado(modificado);
	}

	public DatosDomicilio getDatosDomicilio() {
		return datosDomicilio;
	}

	/**
	 * Detaching from the previous address first keeps a replaced address from still stamping this
	 * object.
	 */
	public void setDatosDomicilio(DatosDomicilio datosDomicilio) {
		if (this.datosDomicilio != null) {
			this.datosDomicilio.removePropertyChangeListener(this);
		}

		this.datosDomicilio = datosDomicilio;

		if (this.datosDomicilio != null) {
			this.datosDomicilio.addPropertyChangeListener(this);
		}
	}

	public DatosIdentificativos(DatosIdentificativos datosIdentificativos) {
		super(datosIdentificativos);

		setDatosDomicilio(new DatosDomicilio(datosIdentificativos.getDatosDomicilio()));
	}

	public DatosIdentificativos() {
		setDatosDomicilio(new DatosDomicilio());
	}

	public boolean isVacio() {
		if (super.isVacio()) {
			if (datosDomicilio.isVacio()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Reacts to every address property alike, including numeroFormato but not raw setNumero, which
	 * fires nothing.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		long oldFum = this.getFechaUltimaModificacion();
		long newFum = System.currentTimeMillis();

		this.setFechaUltimaModificacion(newFum);

		this.firePropertyChange(CAMPO_FECHA_ULTIMA_MODIFICACION, oldFum, newFum);
	}

}
