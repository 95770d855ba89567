/*
 * Extends the auxiliary dialog model with an icon, given as a resource path string, and a message
 * text.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

public class DialogoAuxiliarModel extends AuxiliarModel {

	private String icono;
	private String texto;

	public String getIcono() {
		return icono;
	}
	public void setIcono(String icono) {
		this.icono = icono;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public DialogoAuxiliarModel(String icono,String texto,String textoBotonPrincipal, String textoBotonAuxiliar) {
		super(textoBotonPrincipal,textoBotonAuxiliar);
		setIcono(icono);
		setTexto(texto);
		// Resets the inherited aceptar flag so each new dialog starts unaccepted.
		setAceptar(false);
	}
	public DialogoAuxiliarModel(String icono,String texto) {
		// Defaults the captions to Aceptar and Cancelar.
		this(icono,texto,"Aceptar", "Cancelar");
	}
	public DialogoAuxiliarModel() {
		// Defaults to a fixed error image resource and empty text.
		this("/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif","","Aceptar", "Cancelar");
	}
}
