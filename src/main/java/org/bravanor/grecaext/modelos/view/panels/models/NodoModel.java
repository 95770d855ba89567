/*
 * Plain holder for a tree node: its own id, its parent's id and a label, with toString returning
 * the label so a Swing tree or list displays it.
 */
package org.bravanor.grecaext.modelos.view.panels.models;

public class NodoModel {

	
	
	private long identificador;
	private long identificadorPadre;
	private String descripcion;
	
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(long identificador) {
		this.identificador = identificador;
	}
	
	public long getIdentificadorPadre() {
		return identificadorPadre;
	}

	public void setIdentificadorPadre(long identificadorPadre) {
		this.identificadorPadre = identificadorPadre;
	}
	public NodoModel(long identificador,String descripcion) {
		// Nodes built without a parent get -1 as their parent id.
		this(identificador,-1,descripcion);
	}
	public NodoModel(long identificador,long identificadorPadre,String descripcion) {
		 this.identificador=identificador;
		 this.descripcion=descripcion;
		 this.identificadorPadre = identificadorPadre;
	}
	/**
	 * Both ids keep the default 0, and label must be non-null because toString is called on it.
	 */
	public NodoModel(Object label){
		descripcion=label.toString();
	}
	
	public String toString()
	{
		return descripcion;
	}
}
