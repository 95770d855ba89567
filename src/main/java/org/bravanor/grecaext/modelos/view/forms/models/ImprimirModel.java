/*
 * Model for the print dialog: an auxiliary print text, a draft flag and a print-selection model on
 * top of the button captions. The constructors chain into the three-argument one, which starts
 * imprimirBorrador as true and creates a new SeleccionarImpresoModel; without arguments the text
 * is "Imprimir documento oficial" and the captions are "Aceptar" and "Cancelar".
 */
package org.bravanor.grecaext.modelos.view.forms.models;

import org.bravanor.grecaext.modelos.view.panels.models.SeleccionarImpresoModel;

public class ImprimirModel extends AuxiliarModel {

	private String textoImpresionAuxiliar;

	private boolean imprimirBorrador;

	private SeleccionarImpresoModel seleccionarImpresoModel;

	public String getTextoImpresionAuxiliar() {
		return textoImpresionAuxiliar;
	}

	public void setTextoImpresionAuxiliar(String textoImpresionAuxiliar) {
		this.textoImpresionAuxiliar = textoImpresionAuxiliar;
	}

	public boolean isImprimirBorrador() {
		return imprimirBorrador;
	}

	public void setImprimirBorrador(boolean imprimirBorrador) {
		this.imprimirBorrador = imprimirBorrador;
	}

	public SeleccionarImpresoModel getSeleccionarImpresoModel() {
		return seleccionarImpresoModel;
	}

	public void setSeleccionarImpresoModel(SeleccionarImpresoModel seleccionarImpresoModel) {
		this.seleccionarImpresoModel = seleccionarImpresoModel;
	}

	public ImprimirModel(String textoImpresionAuxiliar, String textoBotonPrincipal, String textoBotonAuxiliar) {

		super(textoBotonPrincipal, textoBotonAuxiliar);

		this.setTextoImpresionAuxiliar(textoImpresionAuxiliar);
		// Draft printing is on by default; callers turn it off with setImprimirBorrador(false).
		this.setImprimirBorrador(true);
		this.setSeleccionarImpresoModel(new SeleccionarImpresoModel());
	}

	public ImprimirModel(String textoImpresionAuxiliar) {
		this(textoImpresionAuxiliar, "Aceptar", "Cancelar");
	}

	public ImprimirModel() {
		this("Imprimir documento oficial", "Aceptar", "Cancelar");
	}
}
