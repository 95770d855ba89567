package org.bravanor.grecaext.modelo415.view.panels.models;

import org.bravanor.grecaext.modelos.view.panels.models.SeleccionarFicheroModel;

/**
 * Clase que define los datos del modelo para la pantalla de seleccionar impreso.
 */
public class SeleccionarImpresoModel extends SeleccionarFicheroModel {

	/**
	 * Indica si el impreso se va a abrir o guardar de forma permanente.
	 * True: abrir, False: guardar de forma permanente.
	 */
	private boolean abrir;
	
	/**
	 * Obtiene un booleano para saber si se abre o se guarda el impreso.
	 * 
	 * @return Booleano para saber si se abre o se guarda el impreso.
	 */
	public boolean isAbrirGuardar() {
		// true means open the form and false means save it permanently.
		return this.abrir;
	}
	
	/**
	 * Fija el booleano de abrir.
	 * 
	 * @param abrir Booleano de abrir.
	 */
	public void setAbrir(boolean abrir) {
		this.abrir = abrir;
	}
	
	/**
	 * Constructor por defecto.
	 */
	public SeleccionarImpresoModel () {
		// The default is save, matching the Guardar radio button that SeleccionarImpresoPanel
		// selects initially.
		this.setAbrir(false);
	}
}
