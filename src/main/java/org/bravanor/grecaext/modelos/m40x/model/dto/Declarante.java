package org.bravanor.grecaext.modelos.m40x.model.dto;

import java.beans.PropertyChangeEvent;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.model.dto.DatosDomicilio;
import org.bravanor.grecaext.modelos.model.dto.DatosIdentificativos;

/**
 * Datos identificativos del declarante, ampliados con su condicion, locales, firmante y
 * cargo.
 */
public class Declarante extends DatosIdentificativos {

	/**
	 * Property names used for events and bindings of the fields added by this class.
	 */
	public static final String CAMPO_CONDICION = "condicion";
	public static final String CAMPO_CARGO = "cargo";
	public static final String CAMPO_FIRMANTE = "firmante";

	/**
	 * Condicion en que actúa (dejando nulo no queda ninguna opcion seleccionada).
	 */
	private Boolean condicion;

	/**
	 * Local.
	 */
	private DatosDomicilio local;

	/**
	 * Local a efecto de notificaciones.
	 */
	private DatosDomicilio localNotificacion;

	/**
	 * Nombre de la persona responsable de la declaración.
	 */
	private String firmante;

	/**
	 * Cargo del firmante.
	 */
	private String cargo;

	/**
	 * Simple constructor que inicializa los modelos a sus valores por defecto.
	 */
	public Declarante() {
		super();
		// Null leaves no condicion option selected.
		setCondicion(null);
		setLocal(new DatosDomicilio());
		setLocalNotificacion(new DatosDomicilio());
	}

	/**
	 * Constructor inicializa los datos identificativos con los de su referencia.
	 * 
	 * @param datosIdentificativos
	 */
	public Declarante(final DatosIdentificativos datosIdentificativos) {
		// Only the identifying data is taken from the argument. Condicion stays null, and
		// local and localNotificacion start empty.
		super(datosIdentificativos);
		setLocal(new DatosDomicilio());
		setLocalNotificacion(new DatosDomicilio());
	}

	/**
	 * @return Devuelve cargo.
	 */
	public String getCargo() {
		return cargo;
	}

	/**
	 * @param cargo Asigna cargo.
	 */
	public void setCargo(String cargo) {
		String old = this.cargo;
		firePropertyChange(CAMPO_CARGO, old, this.cargo = cargo);
		// The comparison runs after the event fires and treats old null as "". Going from null to
		// "" notifies listeners but leaves the timestamp unchanged.
		if (!StringUtils.defaultString(old).equals(cargo)) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve firmante.
	 */
	public String getFirmante() {
		return firmante;
	}

	/**
	 * @param firmante Asigna firmante.
	 */
	public void setFirmante(String firmante) {
		String old = this.firmante;
		firePropertyChange(CAMPO_FIRMANTE, old, this.firmante = firmante);
		if (!StringUtils.defaultString(old).equals(firmante)) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * Resetea los datos del domicilio local.
	 */
	public void resetearLocal() {
		// Requires local to be set.
		local.resetearDomicilio();
	}

	/**
	 * Resetea los datos del domicilio local de notificación.
	 */
	public void resetearLocalNotificacion() {
		localNotificacion.resetearDomicilio();
	}

	/**
	 * @return Devuelve condicion.
	 */
	public Boolean getCondicion() {
		return condicion;
	}

	/**
	 * @param condicion Asigna condicion.
	 */
	public void setCondicion(Boolean condicion) {
		Boolean old;
		firePropertyChange(CAMPO_CONDICION, old = this.condicion, this.condicion =
				condicion);
		if (old != condicion) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve local.
	 */
	public DatosDomicilio getLocal() {
		return local;
	}

	/**
	 * @param local Asigna local.
	 */
	public void setLocal(DatosDomicilio local) {
		// Null is ignored and the current local is kept. The old local is detached so its edits
		// stop updating this declarante.
		if (local != null) {
			if (this.local != null) {
				this.local.removePropertyChangeListener(this);
			}
			this.local = local;
			this.local.addPropertyChangeListener(this);
		}
	}

	/**
	 * @return Devuelve localNotificacion.
	 */
	public DatosDomicilio getLocalNotificacion() {
		return localNotificacion;
	}

	/**
	 * @param localNotificacion Asigna localNotificacion.
	 */
	public void setLocalNotificacion(DatosDomicilio localNotificacion) {
		if (localNotificacion != null) {
			if (this.localNotificacion != null) {
				this.localNotificacion.removePropertyChangeListener(this);
			}
			this.localNotificacion = localNotificacion;
			this.localNotificacion.addPropertyChangeListener(this);
		}
	}

	/**
	 * Solo atiende a cambios de domicilios; los de los locales propios actualizan la
	 * fecha de ultima modificacion.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Events from sources other than DatosDomicilio are dropped. Identity comparison singles
		// out the two locals, and events from any other DatosDomicilio are passed to the
		// superclass.
		if (evt.getSource() instanceof DatosDomicilio) {
			DatosDomicilio dd = (DatosDomicilio) evt.getSource();
			if (dd == localNotificacion || dd == local) {
				setFechaUltimaModificacion(System.currentTimeMillis());
			} else {
				super.propertyChange(evt);
			}
		}
	}

}
