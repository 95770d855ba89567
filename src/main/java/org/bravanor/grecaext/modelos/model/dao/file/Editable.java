package org.bravanor.grecaext.modelos.model.dao.file;

/**
 * Interfaz implementada por todos los objetos que pueden sufrir operaciones de
 * modificacion
 * 
 */
public interface Editable extends Eliminable {

	/**
	 * Devuelve el identificador del objeto en el formato de doble identificador
	 * 
	 * @return idEditable
	 */
	public String getId();

	/**
	 * Establece el identificador del objeto
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(String id);

	/**
	 * Devuelve la fecha de ultima modificacion del objeto
	 * 
	 * @return the fechaUltModificacion
	 */
	public long getFechaUltModificacion();

}
