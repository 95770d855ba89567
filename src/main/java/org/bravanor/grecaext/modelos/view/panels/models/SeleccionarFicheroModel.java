/*
 * Bean holding the selected file path as a bound property: setArchivo fires a change under
 * CAMPO_ARCHIVO with the old and new values, so views bound to the model follow each new
 * selection.
 */
package org.bravanor.grecaext.modelos.view.panels.models;

import com.jgoodies.binding.beans.Model;

/**
 * Clase que define los datos del modelo para la pantalla de seleccionar fichero: el archivo elegido.
 */
public class SeleccionarFicheroModel extends Model {

	public static final String CAMPO_ARCHIVO = "archivo";

	/**
	 * Ruta del archivo seleccionado.
	 */
	private String archivo;

	public String getArchivo() {
		return archivo;
	}

	public void setArchivo(String archivo) {
		String oldValue = this.archivo;
		this.archivo = archivo;
		firePropertyChange(CAMPO_ARCHIVO, oldValue, this.archivo);
	}
}
