package org.bravanor.lib.utils.ficheros;

import java.util.ArrayList;

import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;

/**
 * Esta clase es una heredada de {@link Estructura}
 * que se puede utilizar para leer y escribir en ficheros de
 * posición fija (registros de longitud fija
 * ).
 * Por ejemplo:
 * "0123456789A\n" se traduce a:
 * campoA->"0123", campoB->"45678" y campoC->"9A"
 * 
 */
public class EstPosFija extends Estructura {

    /** Posiciones de inicio. */
    protected ArrayList<Integer> inicios = new ArrayList<Integer>();
    
    /** Longitudes. */
    protected ArrayList<Integer> longitudes = new ArrayList<Integer>();
    
    /** Caracteres en que debe rellenarse cada campo. */
    protected ArrayList<Character> caracRelleno = new ArrayList<Character>();
    
    /** Alineación de cada campo, por ejemplo el texto se recoge con espacios.
     * delante o detrás según el formato del campo. */
    protected ArrayList<Integer> alineaciones = new ArrayList<Integer>();

    /**
     * Values stored per field in alineaciones.
     */
    public static int ALIN_DERECHA = 0;
    public static int ALIN_IZQUIERDA = 1;
    public static int ALIN_CENTRADO = 2;

    /**
     * Creamos una Estructura capaz de procesar un fichero de longitud fija.
     * @param clase Clase del objeto java asociado a cada registro.
     * @throws ExCampoIncorrecto Si se produce cualquier incorrección en las propiedades del objeto. 
     */
    public EstPosFija(Class clase) throws ExCampoIncorrecto {
    	super(clase);
    }

    /**
     * Obtiene el inicio de la posición
     * de un campo pudiendo ser null en caso de no existir éste.
     * @param nombre
     * @return the inicio
     */
    protected Integer getInicio(String nombre) {
    	// Position of the name as given by getPosicion; null means the field does not exist.
    	Integer pos = getPosicion(nombre);
    	if (pos != null) {
    		return inicios.get(pos);
    	} else {
    		return null;
    	}
    }

    /**
     * Obtiene la longitud
     * de un campo pudiendo ser null en caso de no existir éste.
     * @param nombre
     * @return the longitud
     */
    protected Integer getLongitud(String nombre) {
    	Integer pos = getPosicion(nombre);
    	if (pos != null) {
    		return longitudes.get(pos);
    	} else {
    		return null;
    	}
    }

    /**
     * Añade un campo al final, relleno con espacios y alineado a la derecha.
     * @param n Nombre del nuevo campo.
     * @param l Su longitud.
     * @return this (para poder encadenar más llamadas).
     * @throws ExCampoIncorrecto
     */
    public EstPosFija addCampo(String n, int l) throws ExCampoIncorrecto {
        return this.addCampo(n, l, ' ', EstPosFija.ALIN_DERECHA);
    }

    /**
     * Añade un campo al final. Se ignora si el campo ya existe o si la longitud no es positiva.
     * @param n Nombre del nuevo campo.
     * @param l Su longitud.
     * @param carRe Caracter de relleno.
     * @param ali Alineación.
     * @return this (para poder encadenar más llamadas).
     * @throws ExCampoIncorrecto
     */
    public EstPosFija addCampo(String n, int l, char carRe, int ali) throws ExCampoIncorrecto {
    	int inicio = 0;
    	// inicios, longitudes, nombres, caracRelleno and alineaciones are parallel lists indexed
    	// by field position. They must keep the same size and order.
    	int ultimo = this.nombres.size();
    	// A duplicate name or a length of zero or less is ignored silently, with no exception.
    	if (	(!this.nombres.contains(n)) &&
    			l > 0){
	    	// Fields are contiguous: each start is the previous start plus the previous length.
	    	// Lengths 4, 5 and 2 give starts 0, 4 and 9, as in the class example, for a record of
	    	// 11.
	    	if (this.inicios.size() > 0 && this.longitudes.size() > 0) {
	    		ultimo--;
	    		inicio = this.inicios.get(ultimo) + this.longitudes.get(ultimo);
	    	}
			this.inicios.add(inicio);
			this.longitudes.add(l);
			this.nombres.add(n);
			this.caracRelleno.add(carRe);
			this.alineaciones.add(ali);
    	}
        return this;
    }

    /**
     * @return the inicios
     */
    public ArrayList<Integer> getInicios() {
        return inicios;
    }

    /**
     * @param inicios the inicios to set
     */
    public void setInicios(ArrayList<Integer> inicios) {
        // Replacing one list on its own breaks the parallel-index rule unless it has one entry per
        // name in the same order.
        this.inicios = inicios;
    }

    /**
     * @return the longitudes
     */
    public ArrayList<Integer> getLongitudes() {
        return longitudes;
    }

    /**
     * @param longitudes the longitudes to set
     */
    public void setLongitudes(ArrayList<Integer> longitudes) {
        this.longitudes = longitudes;
    }

    /**
     * Obtiene el tamaño del registro.
     * @return suma de las longitudes de los campos
     */
	public long getTam() {
		long tam = 0;
		// Iterates over nombres, so longitudes needs at least as many entries as there are names.
		// For example, 4 + 5 + 2 gives 11.
		for (int i = 0; i < this.nombres.size(); i++) {
			tam += this.longitudes.get(i);
		}
		return tam;
	}

	/**
	 * @return the alineaciones
	 */
	public ArrayList<Integer> getAlineaciones() {
		return alineaciones;
	}

	/**
	 * @param alineaciones the alineaciones to set
	 */
	public void setAlineaciones(ArrayList<Integer> alineaciones) {
		this.alineaciones = alineaciones;
	}

	/**
	 * @return the caracRelleno
	 */
	public ArrayList<Character> getCaracRelleno() {
		return caracRelleno;
	}

	/**
	 * @param caracRelleno the caracRelleno to set
	 */
	public void setCaracRelleno(ArrayList<Character> caracRelleno) {
		this.caracRelleno = caracRelleno;
	}

}
