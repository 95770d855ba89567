package org.bravanor.grecaext.modelos.m40x.model.dto;

import org.bravanor.grecaext.modelos.model.dto.Declaracion;

/**
 * <p>
 * Representa el nodo raiz de la estructura del modelo de datos del formulario M-40x.
 * </p>
 */
public class Declaracion40x extends Declaracion {

	/**
	 * Modificaciones.
	 */
	private CausaPresentacion causaPresentacion;

	private Representacion representacion;

	/**
	 * Constructor inicializando todos los modelos con sus valores por defecto.
	 */
	public Declaracion40x() {
		super();
		// Installs the m40x Declarante so that the cast in getDeclarante succeeds.
		super.setDeclarante(new Declarante());
		setCausaPresentacion(new CausaPresentacion());
		setRepresentacion(new Representacion());
	}

	/**
	 * Constructor que usa la causa de presentacion recibida e inicializa el resto de
	 * modelos con sus valores por defecto.
	 * 
	 * @param causa
	 */
	protected Declaracion40x(final CausaPresentacion causa) {
		super();
		setDeclarante(new Declarante());
		// The setter ignores a null causa, so causaPresentacion stays null for instances built
		// this way.
		setCausaPresentacion(causa);
		setRepresentacion(new Representacion());
	}

	/**
	 * @return Devuelve causaPresentacion.
	 */
	public CausaPresentacion getCausaPresentacion() {
		return causaPresentacion;
	}

	/**
	 * @param causaPresentacion Asigna causaPresentacion.
	 */
	public void setCausaPresentacion(CausaPresentacion causaPresentacion) {
		// Null is ignored and the current value is kept. The previous child is detached first so
		// its events no longer reach this declaration.
		if (causaPresentacion != null) {
			if (this.causaPresentacion != null)
				this.causaPresentacion.removePropertyChangeListener(this);
			this.causaPresentacion = causaPresentacion;
			this.causaPresentacion.addPropertyChangeListener(this);
		}
	}

	@Override
	public Declarante getDeclarante() {
		// Assumes the stored declarante is a Declarante. Any other DatosIdentificativos fails here
		// with ClassCastException.
		return (Declarante) super.getDeclarante();
	}

	/**
	 * @return Devuelve representacion.
	 */
	public Representacion getRepresentacion() {
		return representacion;
	}

	/**
	 * @param representacion Asigna representacion.
	 */
	public void setRepresentacion(Representacion representacion) {
		if (representacion != null) {
			if (this.representacion != null)
				this.representacion.removePropertyChangeListener(this);
			this.representacion = representacion;
			this.representacion.addPropertyChangeListener(this);
		}
	}

}
