/*
 * Holds the state for choosing one 415 declaration: a declaration id that fires property changes,
 * the list the choice is made from, and an accept flag. The id starts at -1, and the no-argument
 * constructor leaves the list null.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import com.jgoodies.binding.beans.Model;

import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;

public class Seleccionar415Model extends Model {

	/**
	 * The property name fired when the id changes; listeners bound to the id must use this key.
	 */
	public static final String CAMPO_ID = "id";

	private long id;

	private List<Declaracion415Lista> listaDeclaraciones;

	private boolean aceptar;

	public boolean isAceptar() {
		return aceptar;
	}

	public void setAceptar(boolean aceptar) {
		this.aceptar = aceptar;
	}

	public List<Declaracion415Lista> getListaDeclaraciones() {
		return listaDeclaraciones;
	}

	public void setListaDeclaraciones(List<Declaracion415Lista> listaDeclaraciones) {
		// Stores the given list reference as it is and fires no property change.
		this.listaDeclaraciones = listaDeclaraciones;
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {

		long oldValue = this.id;
		this.id = id;
		// Fires under CAMPO_ID with the old and new long values.
		firePropertyChange(CAMPO_ID, oldValue, this.id);

	}

	public Seleccionar415Model(List<Declaracion415Lista> listaDeclaraciones) {
		super();

		setId(-1);
		setListaDeclaraciones(listaDeclaraciones);
		setAceptar(false);

	}

	public Seleccionar415Model() {
		this(null);
	}

}
