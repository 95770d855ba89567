/*
 * Holds the state of a dialog that lists presentations and opens or deletes the chosen one, beside
 * the button captions kept by AuxiliarModel. The abrir flag picks the mode, and the two-argument
 * constructor derives the main caption from it: abrir=false gives "Eliminar" and "Cancelar".
 */
package org.bravanor.grecaext.modelos.view.forms.models;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.grecaext.modelos.model.dto.PresentacionLista;

/**
 * Clase contenedora de todos los parametros que va a utilizar la vista de
 * "Abrir presentacion"
 * 
 */
public class AbrirEliminarModel extends AuxiliarModel {

	private long idPresentacion;
	private ArrayList<PresentacionLista> listaPresentaciones;
	private boolean abrir;

	public boolean isAbrir() {
		return abrir;
	}

	public void setAbrir(boolean abrir) {
		this.abrir = abrir;
	}

	public long getIdPresentacion() {
		return idPresentacion;
	}

	public void setIdPresentacion(long idPresentacion) {
		this.idPresentacion = idPresentacion;
	}

	public List<PresentacionLista> getListaPresentaciones() {
		return listaPresentaciones;
	}

	/**
	 * The list must really be an ArrayList, since it is cast to that type; any other List
	 * implementation makes this cast throw ClassCastException.
	 */
	public void setListaPresentaciones(List<PresentacionLista> listaPresentaciones) {
		this.listaPresentaciones = (ArrayList<PresentacionLista>) listaPresentaciones;
	}

	public AbrirEliminarModel(List<PresentacionLista> listaPresentaciones, boolean abrir, String textoBotonPrincipal,
			String textoBotonAuxiliar) {

		super(textoBotonPrincipal, textoBotonAuxiliar);

		// Every constructor reaches this one, so the id is -1 until setIdPresentacion is called.
		this.setIdPresentacion(-1);

		this.setListaPresentaciones(listaPresentaciones);

		this.setAbrir(abrir);
	}

	public AbrirEliminarModel(List<PresentacionLista> listaPresentaciones, boolean abrir) {

		this(listaPresentaciones, abrir, (abrir ? "Abrir" : "Eliminar"), "Cancelar");
	}

	public AbrirEliminarModel() {

		this(new ArrayList<PresentacionLista>(), true, "Abrir", "Cancelar");
	}
}
