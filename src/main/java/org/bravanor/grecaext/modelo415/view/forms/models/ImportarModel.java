/*
 * Base import form model that holds one file-selection submodel. Its default button texts are
 * "Importar" and "Cancelar".
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import org.bravanor.grecaext.modelos.view.panels.models.SeleccionarFicheroModel;

public class ImportarModel extends AuxiliarModel {
	
	public SeleccionarFicheroModel getSeleccionarFicheroModel() {
		return seleccionarFicheroModel;
	}
	public void setSeleccionarFicheroModel(
			SeleccionarFicheroModel seleccionarFicheroModel) {
		this.seleccionarFicheroModel = seleccionarFicheroModel;
	}
	private SeleccionarFicheroModel seleccionarFicheroModel;

	public ImportarModel(String textoBotonPrincipal, String textoBotonAuxiliar) {
		super(textoBotonPrincipal, textoBotonAuxiliar);
		// A new SeleccionarFicheroModel is created for each instance after the superclass has
		// taken the button texts.
		this.setSeleccionarFicheroModel(new SeleccionarFicheroModel());
	}
	public ImportarModel() {
		this("Importar", "Cancelar");
	}

}
