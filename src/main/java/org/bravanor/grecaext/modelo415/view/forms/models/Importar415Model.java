/*
 * Import form model that adds a new-presentation flag, a list of format rows and a selected format
 * index to the shared import model.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class Importar415Model extends ImportarModel {
	
	public boolean isNuevaPresentacion() {
		return nuevaPresentacion;
	}
	public void setNuevaPresentacion(boolean nuevaPresentacion) {
		this.nuevaPresentacion = nuevaPresentacion;
	}
	private boolean nuevaPresentacion;

	public List<Tabla> getFormatos() {
		return formatos;
	}
	public void setFormatos(List<Tabla> formatos) {
		// The cast requires an ArrayList; passing any other List implementation throws
		// ClassCastException here and in the constructor.
		this.formatos = (ArrayList<Tabla>)formatos;
	}
	private ArrayList<Tabla> formatos;

	public int getFormatoFichero() {
		return formatoFichero;
	}
	public void setFormatoFichero(int formatoFichero) {
		this.formatoFichero = formatoFichero;
	}
	private int formatoFichero;

	public Importar415Model(List<Tabla> formatos) {
		super();
		// A new instance starts with the flag false and format index 0.
		this.setNuevaPresentacion(false);
		this.setFormatoFichero(0);
		this.setFormatos((ArrayList<Tabla>)formatos);
	}
	public Importar415Model() {
		// Starts with an empty, non-null format list.
		this(new ArrayList<Tabla>());
	}

}
