package org.bravanor.grecaext.modelos.model.dao.file;

/**
 * Interfaz que derivan todos los objetos que pueden ser dados de baja
 * 
 */
public interface Eliminable {

	/**
	 * Obtiene si el objeto ha sido eliminado
	 * 
	 * @return the eliminado
	 */
	public String getEliminado();

	/**
	 * Establece si el objeto esta eliminado o no.
	 * 
	 * @param eliminado
	 *            the eliminado to set
	 */
	public void setEliminado(String eliminado);

}
