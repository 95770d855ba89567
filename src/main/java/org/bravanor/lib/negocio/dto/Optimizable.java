package org.bravanor.lib.negocio.dto;

/**
 * Grupo, Accion, Emisor, Oficina and Municipio have these methods but do not declare this
 * interface.
 */
public interface Optimizable {
	/**
	 * Comprueba s se est√° recursando a una lectura de cach√© para actualizar o no
	 * @return Si se est√° leyendo o no de cach√©.
	 */
	boolean isLeido();
	/**
	 * Fija si se va a leer de cach√© o no.
	 * @param b Si ha sido leido.
	 */
	void setLeido(boolean b);
	/**
	 * Comprueba si ha habido cambios o no especificamente para actualizar o no en BD.
	 * @return Si ha sido modificado o no.
	 */		
	boolean isModificado();
	/**
	 * Fija si ha habido cambios para que se actualice o no en la BD.
	 * @param b Si ha sido modificado.
	 */	
	void setModificado(boolean b);
}
