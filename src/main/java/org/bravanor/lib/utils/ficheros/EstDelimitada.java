package org.bravanor.lib.utils.ficheros;

import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;

/**
 * Esta clase es una heredada de {@link Estructura}
 * que se pueden utilizar para leer y escribir en ficheros de texto
 * de registros de longitud variable delimitados por una cadena, y separados por otra.
 * Por ejemplo, "nombre;apellido1;apellido2\n"
 * Puede emplearse para ficheros .csv
 * 
 */
public final class EstDelimitada extends Estructura {
	/**
	 * Null when built with the two-argument constructor. ManejadorEstrDelimitada calls toString on
	 * it while reading and writing, so it must be set before the structure is used with that
	 * handler.
	 */
	protected Character delimitadorCampo;	
	protected Character	separadorCampo;

    
    /**
     * Creamos una Estructura capaz de procesar un fichero como el del ejemplo inferior:
     * <pre>
	 * "Nombre";"Apellido1";"Apellido2"\n
	 * "Ana";"Lopez";"Ruiz"\n
	 * </pre>
     * @param clase Clase del objeto java asociado a cada registro.
     * @param del Caracter que delimita cada campo. 
     * @param sep Caracter que separa los campos. 
     * @throws ExCampoIncorrecto Si se produce cualquier incorrección en las propiedades del objeto. 
     */
    public EstDelimitada(Class clase, Character del, Character sep) throws ExCampoIncorrecto {
		super(clase);
		this.delimitadorCampo = del;
		this.separadorCampo = sep;
    }

    /**
     * Creamos una Estructura sin delimitador de campo, como la del ejemplo:
     * <pre>
	 * Nombre;Apellido1;Apellido2
	 * Ana;Lopez;Ruiz
	 * </pre>	
     * @param clase Clase del objeto java asociado a cada registro.
     * @param sep Caracter que separa los campos. 
     * @throws ExCampoIncorrecto Si se produce cualquier incorrección en las propiedades del objeto. 
     */
    public EstDelimitada(Class clase, Character sep) throws ExCampoIncorrecto {
    	// No field delimiter; the fields are only split by the separator.
    	this(clase, null, sep);
    }
    
    /**
     * Añade un campo al final de la lista actual, si no existe ya.
     * @param n Nombre del nuevo campo.
     * @return this (para poder encadenar más llamadas).
     */
    public EstDelimitada addCampo(String n) {
    	// A repeated name is ignored without error. The order of addition is the column order in
    	// the file.
    	if (!this.nombres.contains(n)){
    		this.nombres.add(n);
    	}
        return this;
    }

	/**
	 * @return the delimitadorCampo
	 */
	public Character getDelimitadorCampo() {
		return delimitadorCampo;
	}

	/**
	 * @param delimitadorCampo the delimitadorCampo to set
	 */
	public void setDelimitadorCampo(Character delimitadorCampo) {
		this.delimitadorCampo = delimitadorCampo;
	}

	/**
	 * @return the separadorCampo
	 */
	public Character getSeparadorCampo() {
		return separadorCampo;
	}

	/**
	 * @param separadorCampo the separadorCampo to set
	 */
	public void setSeparadorCampo(Character separadorCampo) {
		this.separadorCampo = separadorCampo;
	}
}
