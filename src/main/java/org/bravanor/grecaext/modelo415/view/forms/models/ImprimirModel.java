/*
 * Print form model holding an extra print text, a draft flag and a form-selection submodel, built
 * on the shared button-text model.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import org.bravanor.grecaext.modelo415.view.panels.models.SeleccionarImpresoModel;

public class ImprimirModel extends AuxiliarModel {

	public String getTextoImpresionAuxiliar() {
		return textoImpresionAuxiliar;
	}
	public void setTextoImpresionAuxiliar(String textoImpresionAuxiliar) {
		this.textoImpresionAuxiliar = textoImpresionAuxiliar;
	}
	private String textoImpresionAuxiliar;
	
	public boolean isImprimirBorrador() {
		return imprimirBorrador;
	}
	/**
	 * The parameter imprimirCopia is stored in imprimirBorrador.
	 */
	public void setImprimirBorrador(boolean imprimirCopia) {
		this.imprimirBorrador = imprimirCopia;
	}
	private boolean imprimirBorrador;
	
	public SeleccionarImpresoModel getSeleccionarImpresoModel() {
		return seleccionarImpresoModel;
	}
	public void setSeleccionarImpresoModel(
			SeleccionarImpresoModel seleccionarImpresoModel) {
		this.seleccionarImpresoModel = seleccionarImpresoModel;
	}
	private SeleccionarImpresoModel seleccionarImpresoModel;
	
	public ImprimirModel(String textoImpresionAuxiliar, String textoBotonPrincipal, String textoBotonAuxiliar) {
		super(textoBotonPrincipal, textoBotonAuxiliar);
		this.setTextoImpresionAuxiliar(textoImpresionAuxiliar);
		// Draft printing is on by default in every constructor path, since all of them end here.
		this.setImprimirBorrador(true);
		this.setSeleccionarImpresoModel(new SeleccionarImpresoModel());
	}
	public ImprimirModel(String textoImpresionAuxiliar) {
		// Keeps the given text and uses "Aceptar" and "Cancelar" for the buttons.
		this(textoImpresionAuxiliar, "Aceptar", "Cancelar");
	}
	public ImprimirModel() {
		// Default text is "Imprimir documento oficial".
		this("Imprimir documento oficial", "Aceptar", "Cancelar");
	}

}
