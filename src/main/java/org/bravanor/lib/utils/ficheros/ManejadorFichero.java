package org.bravanor.lib.utils.ficheros;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;

/**
 * Clase para el acceso a ficheros de texto de acceso aleatorio Recibe el
 * nombre, si existe el fichero o en el caso de que no lo haya podemos crearlo.
 * Contiene el método leer y la estructura con la que se debe leer el fichero.
 * También tiene un getter para el nombre del fichero y la estructura.
 */
public abstract class ManejadorFichero {

    /**
     * Clase java que nos crea el acceso aleatorio al sistema de ficheros, con
     * un modo de lectura escritura.
     */
    protected RandomAccessFile raf = null;
    /**
     * Nombre del fichero.
     */
    protected String nombreFichero;
    /**
     * Número de líneas del fichero.
     */
    private Integer numLineas = null;
    /**
     * Lista de incidencias.
     */
    private ArrayList<String> incidencias = null;
    /**
     * Fin de línea
     */
    protected String finLinea;
    /**
     * Estructura del fichero para realizar el parse a Objeto.
     */
    protected Estructura estructura;

    /**
     * Primer Constructor. Recibe el nombre del fichero y una estructura.
     * Utiliza el segundo constructor enviando el parámetro de crearSN a false.
     * @param fname cadena que contiene el nombre del fichero.
     * @param est objeto de tipo estructura que contiene la estructura de campos
     *             separados.
     * @throws ExAplicacion si la estructura es nula o no se puede acceder al
     * fichero
     */
    public ManejadorFichero(String fname, Estructura est) throws ExAplicacion {
        this(fname, est, false);
    }

    /**
     * Constructor que sería llamado por el primer constructor. Recibe un
     * mombre de fichero, la estructura del fichero y si se debe crear si no
     * existe anteriormente.
     * @param fname cadena que contee el nombre del fichero.
     * @param est objeto de tipo estructura que contiene la estructura de campos
     *            separados.
     * @param crearSN con un valor de true hace que se se cree el fichero.
     * @throws ExAplicacion si la estructura es nula o no se puede acceder al
     * fichero
     */
    public ManejadorFichero(String fname, Estructura est, 
            boolean crearSN) throws ExAplicacion {

        // -1 marks "not counted yet". incrementNumLineas and resetearNumLineas read it as 0, and
        // the count below replaces it once the file is open.
        numLineas = Integer.valueOf(-1);
        // The structure is checked before the file is touched, so a null structure never opens or
        // creates a file.
        if (est == null) {
            throw new ExCampoIncorrecto(8, "La estructura es nula");
        }
        estructura = est;
        File fd = new File(fname);
        nombreFichero = fname;
        finLinea = System.getProperty("line.separator");
        // A missing file is accepted only when crearSN is true. The "rw" open below then creates
        // it empty.
        if ((!fd.exists()) && (!crearSN)) {
            throw new ExAcceso(5, "El fichero especificado no existe",
                    ExAcceso.TIPO_FUENTE_SF, fname);
        }
        try {
            // Mode "rw" needs write access even if the caller only reads. A read-only file
            // therefore fails here with FileNotFoundException, reported as ExAcceso code 5.
            this.raf = new RandomAccessFile(fd, "rw");
            // Counting scans the whole file once and leaves the pointer at byte 0, where a fresh
            // open starts.
            this.numLineas = this.getNumLineas();
        } catch (FileNotFoundException e) {
            throw new ExAcceso(5, e.toString(), ExAcceso.TIPO_FUENTE_SF, fname);
        }
    }

    /**
     * Método para saber si está abierto el acceso aleatorio al fichero.
     * @return true si el fichero está abierro.
     */
    public boolean isAbierto() {
        // The open state depends only on whether raf is set. cerrar clears it so that abrir can
        // reopen.
        if (this.raf != null) {
            return true;
        }
        return false;
    }

    /**
     * Método para abrir el fichero si no lo está.
     * @throws ExAplicacion ExAcceso
     */
    public void abrir() throws ExAplicacion {
        try {
            // Calling abrir on an open file does nothing. Reopening recounts the lines and rewinds
            // to the start, so any earlier pointer position is lost.
            if (!this.isAbierto()) {
                File fd = new File(this.nombreFichero);
                this.raf = new RandomAccessFile(fd, "rw");
                this.numLineas = this.getNumLineas();
                this.inicio();
            }
        } catch (FileNotFoundException e) {
            throw new ExAcceso(3, e.toString(), 
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
    }

    /**
     * Método para cerrar el fichero si está abierto.
     * @throws ExAplicacion ExAcceso
     */
    public void cerrar() throws ExAplicacion {
        try {
            if (this.isAbierto()) {
                this.raf.close();
                // Clearing the reference after close makes isAbierto false, which abrir relies on
                // to reopen.
                this.raf = null;
            }
        } catch (IOException e) {
            throw new ExAcceso(3, e.toString(), 
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
    }

    /**
     * Método que cuenta las líneas.
     * @return int número de líneas del fichero.
     * @throws ExAplicacion ExAcceso
     */
    public int getNumLineas() throws ExAplicacion {
        if (!this.isAbierto()) {
            throw new ExAcceso(3, "El archivo no está abierto",
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
        // The count is rebuilt from zero on every call, at the cost of reading the whole file.
        // readLine accepts \n, \r and \r\n, and a final line without a terminator still counts:
        // "a\nb" and "a\nb\n" both give 2, and an empty file gives 0.
        this.numLineas = 0;
        try {
            // The pointer is saved and restored so that counting does not disturb sequential
            // reading.
            long posActual = this.raf.getFilePointer();
            this.raf.seek(0L);
            while (this.raf.readLine() != null) {
                this.numLineas = this.numLineas + 1;
            }
            this.raf.seek(posActual);
        } catch (IOException e) {
            throw new ExAcceso(3, e.toString(), 
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
        return this.numLineas;
    }

    /**
     * Método para inrementar el número de líneas.
     * @return int número de líneas del fichero antes de incrementarlo.
     */
    protected int incrementNumLineas() {
        if (this.numLineas == -1) {
            this.numLineas = 0;
        }
        // Returns the count before increasing it. With 5 lines it returns 5 and stores 6, which is
        // the zero-based index of the line being added.
        Integer nl = this.numLineas;
        this.numLineas = this.numLineas + 1;
        return nl.intValue();
    }

    /**
     * Método para resetear el número de líneas.
     * @return int número de líneas del fichero
     */
    protected int resetearNumLineas() {
        // Despite its name, this does not set the count to zero. It only turns -1 into 0 and
        // returns the current count.
        if (this.numLineas == -1) {
            this.numLineas = 0;
        }
        return this.numLineas.intValue();
    }

    /**
     * El puntero al fichero lo coloca al inicio del fichero.
     * @throws ExAplicacion ExAcceso
     */
    public void inicio() throws ExAplicacion {
        if (this.raf != null) {
            try {
                this.raf.seek(0L);
            } catch (IOException e) {
                throw new ExAcceso(3, e.toString(), 
                        ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
            }
        } else {
            throw new ExAcceso(5, "El fichero no está abierto",
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
    }

    /**
     * Devolver la posición en bytes de una línea del fichero.
     * @param numLinea número de la línea a buscar.
     * @return el número de bytes desde el principio del fichero hasta esa linea.
     * @throws ExAplicacion ExAcceso, ExCampoIncorecto
     */
    public long getPosicion(long numLinea) throws ExAplicacion {
        long cont = 0L;
        long pos = 0L;
        if (this.raf == null) {
            throw new ExAcceso(5, "El fichero no está abierto", 
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
        // The valid range is 0 to the line count inclusive, and the upper value gives the position
        // just after the last line. This check rescans the file.
        if ((numLinea < 0L) || (numLinea > this.getNumLineas())) {
            throw new ExAcceso(5, "Número de línea de fichero incorrecta", 
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
        try {
            pos = 0L;
            // The pointer is left at the returned position, so the next read starts at line
            // numLinea. Example: for "ab\ncd\n", lines 0, 1 and 2 give 0, 3 and 6.
            this.raf.seek(pos);
            // Stopping at end of file prevents reading past it. Falling short of numLinea is
            // reported as ExCampoIncorrecto code 9.
            while ((cont < numLinea) && (pos < this.raf.length())) {
                this.raf.readLine();
                pos = this.raf.getFilePointer();
                cont += 1L;
            }
            if (cont != numLinea) {
                throw new ExCampoIncorrecto(9,
                        "El número de línea supera el número de lineas del fichero");
            }
        } catch (IOException e) {
            throw new ExAcceso(3, e.toString(), 
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
        return pos;
    }

    /**
     * Método para poner el puntero al final del fichero.
     * @throws ExAplicacion ExAcceso
     */
    public void fin() throws ExAplicacion {
        if (this.raf != null) {
            try {
                // After this seek, writes append to the file.
                long fin = this.raf.length();
                this.raf.seek(fin);
            } catch (IOException e) {
                throw new ExAcceso(3, e.toString(), 
                        ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
            }
        } else {
            throw new ExAcceso(5, "El fichero no está abierto", 
                    ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");
        }
    }

    /**
     * Getter para el fin de línea del sistema donde se ejecuta.
     * @return a String, el fin de línea que tiene definido en la máquina virtual
     * en la que se está ejecutando.
     */
    public String getFinLinea() {
        return this.finLinea;
    }

    /**
     * Getter del nombre del fichero.
     * @return un String con el nombre del fichero.
     */
    public String getNombreFichero() {
        return this.nombreFichero;
    }

    /**
     * Getter de la estructura del fichero.
     * @return a Estructura de tipo Estructura con la estructura del fichero.
     */
    public Estructura getEstructura() {
        return this.estructura;
    }

    /**
     * Método abstracto que deberán implementar las clases derivadas para leer 
     * la siguiente línea
     * @return un objeto
     * @throws ExAplicacion excepcion
     */
    public abstract Object leer() throws ExAplicacion;

    /**
     * Método abstracto que deberán implementar las clases derivadas para 
     * leer una línea determinada
     * @param numLinea número de línea
     * @return a objeto Object que debe ser recogido por el objeto que invoca el
     * método. Objeto parseado con la estructura de campos de la clase que
     * debe indicarse en concreto.
     * @throws ExAplicacion excepcion
     */
    public abstract Object leer(long numLinea) throws ExAplicacion;

    /**
     * Método abstracto que deberán implementar las clases derivadas para escribir
     * un objeto en la posición del puntero.
     * @param objeto a Object objeto
     * @return boolean a true y en caso de falso lanza excepción
     * @throws ExAplicacion excepcion
     */
    public abstract boolean escribir(Object objeto) throws ExAplicacion;

    /**
     * Método que pueden sobrescribir las clases derivadas para escribir un
     * objeto en una línea determinada. Por defecto no escribe nada.
     * @param obj objeto
     * @param numLinea número de línea
     * @return boolean false en la implementación por defecto
     * @throws ExAplicacion ExAcceso
     */
    public boolean escribir(Object obj, long numLinea) throws ExAplicacion {
        // The default does nothing and returns false. Subclasses that support writing at a given
        // line must override it.
        return false;
    }

    /**
     * Método para construir un objeto a partir de una cadena
     * @param cadena a String con la cadena leida del fichero
     * @return a object construido a partir de la cadena.
     * @throws ExAplicacion excepcion
     */
    protected abstract Object construirObjeto(String cadena) 
            throws ExAplicacion;
    
    /**
     * Método para construir una cadena a partir de un objeto
     * @param obj objeto a convertir en cadena
     * @return a String con la cadena que se escribirá en el fichero.
     * @throws ExAplicacion excepcion
     */
    protected abstract String construirCadena(Object obj) 
            throws ExAplicacion;

    /**
     * Método para añadir una Incidencia a la lista de incidencias.
     * @param campo de tipo String, segun es el campo es la incidencia.
     */
    protected void addIncidencia(String campo) {
        // The list is created lazily on the first incident.
        if (this.incidencias == null) {
            this.incidencias = new ArrayList<String>();
        }
        this.incidencias.add(campo);
    }

    /**
     * Método para vaciar la lista de incidencias.
     */
    protected void flushIncidencias() {
        // A new list replaces the old one. Any array already returned by getIncidencias is a
        // separate copy and keeps its contents.
        this.incidencias = new ArrayList<String>();
    }

    /**
     * Método para obtener la lista de incidencias.
     * @return String[] qu equivale a un array de String con todas las
     * incidencias.
     */
    public String[] getIncidencias() {
        // With no incidents this returns null, not an empty array, so callers must check for null.
        if ((this.incidencias == null) || (this.incidencias.size() == 0)) {
            return null;
        }
        // The array is a copy, so changing it does not change the internal list.
        String[] incids = new String[this.incidencias.size()];
        for (int i = 0; i < incids.length; 
                i++) {
            incids[i] = this.incidencias.get(i);
        }
        return incids;
    }
}
