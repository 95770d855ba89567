/*
 * Base for the dialog models: keeps the main and auxiliary button captions plus the aceptar flag.
 * Subclass constructors pass their captions up through the two-argument constructor, while the
 * no-argument one leaves both captions empty.
 */
package org.bravanor.grecaext.modelos.view.forms.models;

/**
 * Se utiliza para contener los datos comunes a todos los otros modelos
 * auxiliares
 * 
 */
public class AuxiliarModel {

	private String textoBotonPrincipal;

	private String textoBotonAuxiliar;

	/**
	 * No constructor here sets it, so it stays false until setAceptar is called.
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

		this.setTextoBotonPrincipal(textoBotonPrincipal);
		this.setTextoBotonAuxiliar(textoBotonAuxiliar);
	}

	public AuxiliarModel() {
		this("", "");
	}
}
