/*
 * Form model for generating a presentation. It joins a file-selection submodel and a
 * form-selection submodel with a flag that records whether a file is required. Each constructor
 * builds fresh submodels, so separate form models never share selection state unless a setter
 * replaces them.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import org.bravanor.grecaext.modelos.view.panels.models.SeleccionarFicheroModel;
import org.bravanor.grecaext.modelo415.view.panels.models.SeleccionarImpresoModel;

public class GenerarPresentacion415Model extends AuxiliarModel {
	
	public boolean isFicheroObligatorio() {
		return ficheroObligatorio;
	}
	public void setFicheroObligatorio(boolean value) {
		this.ficheroObligatorio = value;
	}
	private boolean ficheroObligatorio;
	
	public SeleccionarFicheroModel getSeleccionarFicheroModel() {
		return seleccionarFicheroModel;
	}
	public void setSeleccionarFicheroModel(
			SeleccionarFicheroModel seleccionarFicheroModel) {
		this.seleccionarFicheroModel = seleccionarFicheroModel;
	}
	private SeleccionarFicheroModel seleccionarFicheroModel;

	public SeleccionarImpresoModel getSeleccionarImpresoModel() {
		return seleccionarImpresoModel;
	}
	public void setSeleccionarImpresoModel(SeleccionarImpresoModel value) {
		this.seleccionarImpresoModel = value;
	}
	private SeleccionarImpresoModel seleccionarImpresoModel;

	/**
	 * The button texts go to the superclass constructor before the submodels are created and the
	 * flag is stored.
	 */
	public GenerarPresentacion415Model(boolean ficheroObligatorio, String textoBotonPrincipal, String textoBotonAuxiliar) {
		super(textoBotonPrincipal, textoBotonAuxiliar);
		this.setSeleccionarFicheroModel(new SeleccionarFicheroModel());
		this.setSeleccionarImpresoModel(new SeleccionarImpresoModel());
		this.setFicheroObligatorio(ficheroObligatorio);
	}
	public GenerarPresentacion415Model(boolean ficheroObligatorio) {
		// Uses the button texts "Generar" and "Cancelar".
		this(ficheroObligatorio, "Generar", "Cancelar");
	}
	public GenerarPresentacion415Model() {
		// With no arguments the file is required (true).
		this(true, "Generar", "Cancelar");
	}

}
