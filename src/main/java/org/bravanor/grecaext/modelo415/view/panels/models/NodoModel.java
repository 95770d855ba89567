package org.bravanor.grecaext.modelo415.view.panels.models;

/**
 * Nodo de la estructura.
 */
public class NodoModel {

	/**
	 * Identificador del nodo.
	 */
	private long identificador;
	
	/**
	 * Identificador padre.
	 */
	private long identificadorPadre;
	
	/**
	 * Descripción del nodo.
	 */
	private String descripcion;
	
	/**
	 * Obtiene la descripción del nodo.
	 * 
	 * @return La descripción del nodo.
	 */
	public String getDescripcion() {
		return this.descripcion;
	}

	/**
	 * Fija la descripcion del nodo.
	 * 
	 * @param descripcion La descripción del nodo que se fija.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * Obtiene el identificador del nodo.
	 * 
	 * @return El identificador del nodo.
	 */
	public long getIdentificador() {
		return this.identificador;
	}
	
	/**
	 * Fija el identificador del nodo.
	 * 
	 * @param identificador El identificador que se fija.
	 */
	public void setIdentificador(long identificador) {
		this.identificador = identificador;
	}
	
	/**
	 * Obtiene el identificador padre.
	 * 
	 * @return El identificador padre.
	 */
	public long getIdentificadorPadre() {
		return this.identificadorPadre;
	}

	/**
	 * Fija el identificador del nodo padre.
	 * 
	 * @param identificadorPadre El identificador del nodo padre que se fija.
	 */
	public void setIdentificadorPadre(long identificadorPadre) {
		this.identificadorPadre = identificadorPadre;
	}
	
	/**
	 * Constructor estableciendo el identificador y la descripción del nodo.
	 * 
	 * @param identificador Identificador del nodo
	 * @param descripcion Descripción del nodo.
	 */
	public NodoModel(long identificador, String descripcion) {
		// A parent identifier of -1 marks a node without a parent.
		this(identificador, -1, descripcion);
	}
	
	/**
	 * Constructor estableciendo el identificador del nodo, padre y la descripción del nodo.
	 * 
	 * @param id Identificador del nodo.
	 * @param idPadre Identificador del padre del nodo.
	 * @param descripcion Descripción del nodo.
	 */
	public NodoModel(long id, long idPadre, String descripcion) {
		this.identificador = id;
		this.descripcion = descripcion;
		this.identificadorPadre = idPadre;
	}

	/**
	 * Constructor estableciendo el objeto.
	 * 
	 * @param nodo Objecto.
	 */
	public NodoModel(Object nodo) {
		// Only the description is set here. identificador and identificadorPadre stay 0, not -1 as
		// in the other constructors. nodo must not be null.
		this.descripcion = nodo.toString();
	}
	
	/**
	 * Devuelve la descripción del módelo de la estructura.
	 * 
	 */
	@Override
	public String toString() {
		// Lists and trees that render through toString display the description. It is null if none
		// was set.
		return this.descripcion;
	}
	
}
