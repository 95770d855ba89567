/*
 * Model for a message dialog: an icon path and a text beside the inherited button captions. Every
 * constructor funnels into the four-argument one, which also sets aceptar to false; the shorter
 * forms default the captions to "Aceptar" and "Cancelar".
 */
package org.bravanor.grecaext.modelos.view.forms.models;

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

	public DialogoAuxiliarModel(String icono, String texto, String textoBotonPrincipal, String textoBotonAuxiliar) {

		super(textoBotonPrincipal, textoBotonAuxiliar);

		this.setIcono(icono);
		this.setTexto(texto);

		this.setAceptar(false);
	}

	public DialogoAuxiliarModel(String icono, String texto) {

		this(icono, texto, "Aceptar", "Cancelar");
	}

	public DialogoAuxiliarModel() {

		this("/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif", "", "Aceptar", "Cancelar");
	}
}
