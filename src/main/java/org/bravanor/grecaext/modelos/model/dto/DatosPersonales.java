package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Title: DatosPersonales</p>
 *
 * <p>Description: En esta clase se contienen los datos personales del contribuyente</p>
 *
 */
public class DatosPersonales extends Model{
	/**
	 * El NIF del contribuyente
	 */
	public static final String CAMPO_NIF = "nif";
	public static final String CAMPO_NOMBRE = "nombre";
	public static final String CAMPO_ANAGRAMA = "anagrama";
	public static final String CAMPO_FECHA_ULTIMA_MODIFICACION = "fechaUltimaModificacion";

	/**
	 * The only field equals compares. It fires no event.
	 */
	private long idDatosPersonales;

	private String nif;

	/**
	* El nombre del contribuyente
	*/
	private String nombre;

	/**
	 * Anagrama que identifica el sujeto pasivo
	 */
	private String anagrama;

	/**
	 * Fecha de ˙ltima modificaciÛn de toda la ficha
	 */
	protected long fechaUltimaModificacion;

	/**
	 * Constructor vacio (sin parametros)
	 */
	public DatosPersonales() {
		// Defaults: id 0, and empty NIF, name and anagrama.
		this(0, "", "", "");
	}

	public long getIdDatosPersonales() {
		return idDatosPersonales;
	}

	public void setIdDatosPersonales(long idDatosPersonales) {
		this.idDatosPersonales = idDatosPersonales;
	}

	/**
	 * Devuelve el NIF del contribuyente
	 * @return String
	 */
	public String getNif() {
		return nif;
	}

	/**
	 * Fija el NIF del contribuyente
	 * @param nif String
	 */
	public void setNif(String nif) {
		String old = null;
		old = this.nif;
		this.nif = nif;
		firePropertyChange(CAMPO_NIF, old, nif);
		// defaultString treats a null old value as "", so going from null to "" leaves the
		// timestamp unchanged. The event is fired either way.
		if(!StringUtils.defaultString(old).equals(nif))setFechaUltimaModificacion(System.currentTimeMillis());
	}

	/**
	 * Devuelve el nombre del contribuyente
	 * @return cadena
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Fija el nombre del contribuyente
	 * @param nombre cadena con el nombre del contribuyente
	 */
	public void setNombre(String nombre) {
		String old = null;
		old = this.nombre;
		this.nombre = nombre;
		firePropertyChange(CAMPO_NOMBRE, old, nombre);
		if(!StringUtils.defaultString(old).equals(nombre))setFechaUltimaModificacion(System.currentTimeMillis());
	}

	/**
	 * Devuelve el anagrama del contribuyente
	 * @return cadena
	 */
	public String getAnagrama() {
		return anagrama;
	}

	/**
	 * Establece el Anagrama para el contribuyente
	 * @param anagrama cadena
	 */
	public void setAnagrama(String anagrama) {
		String old = null;
		old = this.anagrama;
		this.anagrama = anagrama;
		firePropertyChange(CAMPO_ANAGRAMA, old, anagrama);
		if(!StringUtils.defaultString(old).equals(anagrama)) setFechaUltimaModificacion(System.currentTimeMillis());
	}

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	/**
	 * Fires only when the millisecond value differs, so two changes within the same millisecond
	 * produce one event.
	 */
	protected void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		long old = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = fechaUltimaModificacion;
		if(old!=fechaUltimaModificacion)firePropertyChange(CAMPO_FECHA_ULTIMA_MODIFICACION, old, this.fechaUltimaModificacion);
	}

	/**
	 * Constructor con todos los par·metros
	 *
	 * @param nif
	 *            NIF del contribuyente
	 * @param nombre
	 *            Nombre del contribuyente
	 * @param anagrama
	 *            Anagrama que se supone que tiene el contribuyente Anagrama
	 */
	public DatosPersonales(long idDatosPersonales,String nif, String nombre, String anagrama) {
		this.idDatosPersonales = idDatosPersonales;
		this.nif = nif;
		this.nombre = nombre;
		this.anagrama = anagrama;
		// Set directly at creation, so no event is fired.
		fechaUltimaModificacion = System.currentTimeMillis();
	}

	/**
	 * Constructor sin anagrama
	 *
	 * @param nif
	 *            NIF del contribuyente
	 * @param nombre
	 *            Nombre del contribuyente
	 */
	public DatosPersonales(long idDatosPersonales,String nif, String nombre) {
		// anagrama is null here, unlike the "" given by the no-argument constructor.
		this(idDatosPersonales,nif, nombre, null);
	}

	/**
	 * Constructor sin anagrama ni id de datos personales
	 *
	 * @param nif
	 *            NIF del contribuyente
	 * @param nombre
	 *            Nombre del contribuyente
	 */
	public DatosPersonales(String nif, String nombre) {
		this(0,nif, nombre, null);
	}

	/**
	 * Constructor sin id de datos personales
	 *
	 * @param nif
	 *            NIF del contribuyente
	 * @param nombre
	 *            Nombre del contribuyente
	 * @param anagrama
	 *				Anagrama del contribuyente
	 */
	public DatosPersonales(String nif, String nombre, String anagrama) {
		this(0,nif, nombre, anagrama);
	}

	/**
	 * Only the id is compared. Objects left at the default id 0 are all equal to each other,
	 * whatever their NIF or name.
	 */
	@Override
	public boolean equals(Object o){
		if(!(o instanceof DatosPersonales))return false;
		DatosPersonales d = (DatosPersonales)o;

		if(getIdDatosPersonales() == d.getIdDatosPersonales())return true;

		return false;
	}
}
