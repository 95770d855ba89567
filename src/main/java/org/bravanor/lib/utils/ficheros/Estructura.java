/*
 * Base for record layouts: it holds the Java class each record maps to and the ordered list of
 * field names, and it finds a name's position in that list. Subclasses fill the names.
 */
package org.bravanor.lib.utils.ficheros;

import java.util.ArrayList;

import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;

/**
 * Clase base de las estructuras de fichero ({@link EstDelimitada}, {@link EstPosFija}).
 * Guarda la clase del objeto java asociado a cada registro y los nombres de sus campos,
 * en el orden en que aparecen en el registro. Las clases heredadas añaden los campos.
 */
public abstract class Estructura {

    /** Clase del objeto java asociado a cada registro. */
    protected Class clase;

    /** Nombres de los campos (propiedades del objeto), en orden. */
    protected ArrayList<String> nombres = new ArrayList<String>();

    /**
     * Creamos una Estructura sin campos.
     * @param clase Clase del objeto java asociado a cada registro.
     * @throws ExCampoIncorrecto Si la clase es nula.
     */
    public Estructura(Class clase) throws ExCampoIncorrecto {
    	// A null class is refused with code 1 before anything is stored.
    	if (clase == null) {
    		throw new ExCampoIncorrecto(1, "La clase de la estructura no puede ser nula");
    	}
    	this.clase = clase;
    }

    /**
     * @return the clase
     */
    public Class getClase() {
        return clase;
    }

    /**
     * @return the nombres
     */
    public ArrayList<String> getNombres() {
        // Returns the live list rather than a copy, so changes made by callers alter the layout.
        return nombres;
    }

    /**
     * Obtiene la posición de un campo en la lista de nombres.
     * @param nombre Nombre del campo.
     * @return la posición, o null si el campo no existe.
     */
    public Integer getPosicion(String nombre) {
    	// indexOf matches by equals and returns the first occurrence: with names [nif, nombre,
    	// nif], getPosicion("nif") is 0 and getPosicion("x") is null.
    	int pos = this.nombres.indexOf(nombre);
    	if (pos != -1) {
    		return Integer.valueOf(pos);
    	} else {
    		return null;
    	}
    }
}
