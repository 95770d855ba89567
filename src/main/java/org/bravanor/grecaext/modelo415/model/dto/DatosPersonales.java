/*
 * Bound bean for a person: an id plus nif, nombre and anagrama, with the same text tracking as the
 * other records, where modificado rises only when a non-null old value changes and
 * fechaUltimaModificacion is stamped when the text differs from the old one read with null as "".
 * The id is tracked apart and compared as a number, and equality and emptiness are decided from
 * the id first.
 */
package org.bravanor.grecaext.modelo415.model.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;

public class DatosPersonales extends Model {

	public static final String CAMPO_NIF = "nif";
	public static final String CAMPO_NOMBRE = "nombre";
	public static final String CAMPO_ANAGRAMA = "anagrama";

	private long idDatosPersonales;

	private String nif;

	private String nombre;

	private String anagrama;

	private long fechaUltimaModificacion;

	private boolean modificado;

	public boolean isModificado() {
		return modificado;
	}

	public void setModificado(boolean m) {
		modificado = m;
	}

	public long getIdDatosPersonales() {
		return idDatosPersonales;
	}

	/**
	 * Primitive, so no null rule applies: any different id, including a non-zero id copied into a
	 * fresh object, sets modificado, while timestamp and events are untouched.
	 */
	public void setIdDatosPersonales(long idDatosPersonales) {
		long old = this.idDatosPersonales;
		this.idDatosPersonales = idDatosPersonales;

		if (old != idDatosPersonales) {
			modificado = true;
		}
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		String old = this.nif;
		this.nif = nif;

		firePropertyChange(CAMPO_NIF, old, this.nif);

		if ((old != null) && (old.equals(nif) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(nif) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		String old = this.nombre;
		this.nombre = nombre;

		firePropertyChange(CAMPO_NOMBRE, old, this.nombre);

		if ((old != null) && (old.equals(nombre) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(nombre) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getAnagrama() {
		return anagrama;
	}

	public void setAnagrama(String anagrama) {
		String old = this.anagrama;
		this.anagrama = anagrama;

		firePropertyChange(CAMPO_ANAGRAMA, old, anagrama);

		if ((old != null) && (old.equals(anagrama) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(anagrama) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * Copies id, nif and nombre through the setters; with a non-zero source id the copy starts
	 * with modificado true.
	 */
	public DatosPersonales(DatosPersonales datosPersonales) {
		setIdDatosPersonales(datosPersonales.getIdDatosPersonales());

		setNif(datosPersonales.getNif());
		setNombre(datosPersonales.getNombre());
	}

	public DatosPersonales(long idDatosPersonales, String nif, String nombre) {
		setIdDatosPersonales(idDatosPersonales);

		setNif(nif);
		setNombre(nombre);
	}

	public DatosPersonales() {
		// Id 0 matches the field default and "" over null stamps nothing, so a default object has
		// modificado false and timestamp 0.
		this(0, "", "");
	}

	/**
	 * Two objects are equal when their ids match, whatever their nif, nombre or anagrama; any two
	 * new objects with id 0 are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DatosPersonales)) {
			return false;
		}

		DatosPersonales d = (DatosPersonales) o;

		if (this.getIdDatosPersonales() == d.getIdDatosPersonales()) {
			return true;
		}

		return false;
	}

	/**
	 * A non-zero id alone makes the record non-empty; otherwise only nif and nombre are checked.
	 */
	public boolean isVacio() {
		if (idDatosPersonales != 0) {
			return false;
		}

		if (StringUtils.defaultString(nif).equals("")) {
			if (StringUtils.defaultString(nombre).equals("")) {
				return true;
			}
		}

		return false;
	}

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	protected void setFechaUltimaModificacion(long fechaUltimaModificacion) {

		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

}
