/*
 * Adds an abrir flag to SeleccionarFicheroModel; it starts false and is read through
 * isAbrirGuardar.
 */
package org.bravanor.grecaext.modelos.view.panels.models;

public class SeleccionarImpresoModel extends SeleccionarFicheroModel{

	private boolean abrir;

	public boolean isAbrirGuardar() {
		return abrir;
	}

	public void setAbrir(boolean abrir) {
		this.abrir = abrir;
	}
	
	public SeleccionarImpresoModel(){
		setAbrir(false);
	}
	
}
