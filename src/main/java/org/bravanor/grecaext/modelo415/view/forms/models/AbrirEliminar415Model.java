/*
 * Holds the data for a dialog that either opens or deletes a presentation: the list to choose
 * from, the mode flag, and the chosen presentation and declaration ids, which start at -1 until
 * set. Button captions go to AuxiliarModel, whose aceptar flag completes the result.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;

public class AbrirEliminar415Model extends AuxiliarModel {

	private long idPresentacion;
	private long idDeclaracion;
	private ArrayList<Presentacion415Lista> listaPresentaciones;
	private boolean abrir;

	public boolean isAbrir() {
		return abrir;
	}

	public void setAbrir(boolean abrir) {
		this.abrir = abrir;
	}

	public List<Presentacion415Lista> getListaPresentaciones() {
		return listaPresentaciones;
	}

	public void setListaPresentaciones(List<Presentacion415Lista> listaPresentaciones) {
		// The cast needs an ArrayList or null; any other List implementation throws
		// ClassCastException here.
		this.listaPresentaciones = (ArrayList<Presentacion415Lista>) listaPresentaciones;
	}

	public long getIdDeclaracion() {
		return idDeclaracion;
	}

	public void setIdDeclaracion(long id) {
		this.idDeclaracion = id;
	}

	public long getIdPresentacion() {
		return idPresentacion;
	}

	public void setIdPresentacion(long id) {
		this.idPresentacion = id;
	}

	public AbrirEliminar415Model(List<Presentacion415Lista> listaPresentaciones,boolean abrir, String textoBotonPrincipal, String textoBotonAuxiliar) {
		super(textoBotonPrincipal, textoBotonAuxiliar);
		setIdPresentacion(-1);
		setIdDeclaracion(-1);
		setListaPresentaciones(listaPresentaciones);
		setAbrir(abrir);
	}
	
	public AbrirEliminar415Model(List<Presentacion415Lista> listaPresentaciones,boolean abrir) {	
		// Captions follow the mode: abrir true gives Abrir and false gives Eliminar, with Cancelar
		// on the auxiliary button.
		this(listaPresentaciones,abrir,abrir ? "Abrir" : "Eliminar", "Cancelar");
	}
	
	public AbrirEliminar415Model() {	
		// Defaults to an empty list in open mode.
		this(new ArrayList<Presentacion415Lista>(),true,"Abrir", "Cancelar");
	}
}
