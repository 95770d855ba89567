package org.bravanor.lib.utils.ficheros;

import java.util.HashMap;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;

/**
 * Esta clase es una heredada de {@link EstPosFija}
 * que se pueden utilizar para leer y escribir en ficheros de
 * registros de longitud fija concatenados (registros de longitud fija
 * ).
 * Por ejemplo:
 * "0123456789A\n" se traduce a:
 * campoA->"0123", campoB->"45678", campoC->"9A" y registro[3]->"K123456789"
 * 
 */
public class EstRegistro extends EstPosFija {

    /** Siguiente registro/estructura. */
    EstRegistro siguiente = null;

    /** Posiciones de los campos que son pk, con su valor fijo. */
    HashMap<Integer,String> pks = null;

    /**
     * Creamos una {@link Estructura} capaz de procesar un fichero de
     * registros de longitud fija concatenados.
     * @param clase Clase del objeto java asociado a cada registro.
     * @throws ExAplicacion Si se produce cualquier incorrección en las propiedades del objeto. 
     */
    public EstRegistro(Class clase) throws ExAplicacion {
    	super(clase);
    	this.pks = new HashMap<Integer,String>();
    }

    /**
     * @return the the valores pk
     */
    public HashMap<Integer,String> getPks() {
        return pks;
    }

    /**
     * Covariant override so that calls chained on an EstRegistro keep its type; fields added here
     * are never pk.
     */
    @Override
    public EstRegistro addCampo(String n, int l) throws ExCampoIncorrecto {
    	this.addCampo(n, l, false, null);
        return this;
    }

    /**
     * Añade un campo al final de la lista actual.
     * @param n Nombre del nuevo campo.
     * @param l Su longitud.
     * @param pk if true indica que el campo es pk.
     * @param valFijo valor predefinido en caso de ser pk.
     * @return this (para poder encadenar más llamadas).
     * @throws ExCampoIncorrecto si el campo es pk y su valor es null
     */
    public EstRegistro addCampo(String n, int l, boolean pk, String valFijo) throws ExCampoIncorrecto {
    	// The field is added before valFijo is checked, so the exception below leaves it in the
    	// structure. A name that already exists is not added again, but it can still be marked as
    	// pk.
    	super.addCampo(n, l);
    	if (pk){
    		if (valFijo == null) {
    			throw new ExCampoIncorrecto(2, "La clave de la estructura no puede ser nula");
    		}
    		Integer i = getPosicion(n);
			if (i!=null) { 
				// The key is the field's position, not its name. Marking the same field again
				// overwrites its fixed value.
				this.pks.put(i, valFijo);
			}
    	}
        return this;
    }
    
	/**
	 * Añade una referencia a la estructura siguiente.
	 * @param est Siguiente estructura.
	 * @return this (para poder encadenar más llamadas).
	 * @throws ExAplicacion 
	 */
	public EstRegistro addSiguiente(EstRegistro est)  throws ExAplicacion {
		// Only direct self-reference is rejected; longer cycles through siguiente are not checked.
		if (est==this) throw new ExErrorGrave(1, "No se puede referenciar una estructura a s\u00ed misma");
		// Fails only when both clase and pks are null. The constructor always creates pks, so only
		// setPks(null) can make it null.
		if (this.clase==null && this.pks==null) throw new ExCampoIncorrecto(2,"Debe indicar primero la clase y la clave");
		this.siguiente = est;
		return this;
	}

	/**
	 * @return the siguiente
	 */
	public EstRegistro getSiguiente() {
		return siguiente;
	}

	/**
	 * @param pks the pks to set
	 */
	public void setPks(HashMap<Integer, String> pks) {
		this.pks = pks;
	}

}
