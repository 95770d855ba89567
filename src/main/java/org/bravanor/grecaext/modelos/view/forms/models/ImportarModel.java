/*
 * Model for the import dialog: the inherited button captions plus a file-selection model. Each
 * instance gets its own new SeleccionarFicheroModel in the constructor, so the getter returns null
 * only after setSeleccionarFicheroModel(null); the default captions are "Importar" and "Cancelar".
 */
package org.bravanor.grecaext.modelos.view.forms.models;

import org.bravanor.grecaext.modelos.view.panels.models.SeleccionarFicheroModel;

/**
 * Clase contenedora de todos los parametros que va a utilizar la vista de
 * "Importar presentacion"
 * 
 */
public class ImportarModel extends AuxiliarModel {

	private SeleccionarFicheroModel seleccionarFicheroModel;

	public SeleccionarFicheroModel getSeleccionarFicheroModel() {
		return seleccionarFicheroModel;
	}

	public void setSeleccionarFicheroModel(SeleccionarFicheroModel seleccionarFicheroModel) {
		this.seleccionarFicheroModel = seleccionarFicheroModel;
	}

	public ImportarModel(String textoBotonPrincipal, String textoBotonAuxiliar) {

		super(textoBotonPrincipal, textoBotonAuxiliar);

		this.setSeleccionarFicheroModel(new SeleccionarFicheroModel());
	}

	public ImportarModel() {
		this("Importar", "Cancelar");
	}
}
