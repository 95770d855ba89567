/*
 * Extends SeleccionarImpresoModel with a draft-print flag, which fires a property change on every
 * set, and an accept flag, which fires none. A new model starts with draft printing on and aceptar
 * false.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import org.bravanor.grecaext.modelos.view.panels.models.SeleccionarImpresoModel;

public class Imprimir415Model extends SeleccionarImpresoModel {

	/**
	 * The property name passed to firePropertyChange, which listeners bound to the draft flag must
	 * use.
	 */
	public static final String CAMPO_IMPRIMIR_BORRADOR = "imprimirBorrador";

	private boolean imprimirBorrador;

	private boolean aceptar;

	public boolean isAceptar() {
		return aceptar;
	}

	public void setAceptar(boolean aceptar) {
		this.aceptar = aceptar;
	}

	public boolean isImprimirBorrador() {
		return imprimirBorrador;
	}

	public void setImprimirBorrador(boolean imprimirBorrador) {

		boolean oldValue = this.imprimirBorrador;
		this.imprimirBorrador = imprimirBorrador;
		firePropertyChange(CAMPO_IMPRIMIR_BORRADOR, oldValue, this.imprimirBorrador);

	}

	public Imprimir415Model() {

		super();
		// Goes through the setter, so listeners added later never see this first change; the
		// default ends up as true.
		setImprimirBorrador(true);
		setAceptar(false);

	}

}
