/*
 * Base model for auxiliary dialogs, storing the captions of a principal and an auxiliary button
 * and an aceptar flag that records the user's choice.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

public class AuxiliarModel {

	private String textoBotonPrincipal;
	private String textoBotonAuxiliar;
	/**
	 * Starts false because no constructor here sets it.
	 */
	private boolean aceptar;
	
	public boolean isAceptar() {
		return aceptar;
	}
	public void setAceptar(boolean aceptar) {
		this.aceptar = aceptar;
	}
	public String getTextoBotonAuxiliar() {
		return textoBotonAuxiliar;
	}
	public void setTextoBotonAuxiliar(String textoBotonAuxiliar) {
		this.textoBotonAuxiliar = textoBotonAuxiliar;
	}
	public String getTextoBotonPrincipal() {
		return textoBotonPrincipal;
	}
	public void setTextoBotonPrincipal(String textoBotonPrincipal) {
		this.textoBotonPrincipal = textoBotonPrincipal;
	}
	
	public AuxiliarModel(String textoBotonPrincipal, String textoBotonAuxiliar) {
		super();
		setTextoBotonPrincipal(textoBotonPrincipal);
		setTextoBotonAuxiliar(textoBotonAuxiliar);
	}

	public AuxiliarModel() {
		// Delegates with empty captions for both buttons.
		this("","");
	}
}
