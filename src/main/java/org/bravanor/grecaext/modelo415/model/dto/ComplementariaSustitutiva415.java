/*
 * Holds the complementary and substitutive flags, each kept as an "S" or "N" string, plus a
 * justificante text and a print value, as a JGoodies bound bean. The tracked setters share one
 * rule pair: modificado is raised only when a non-null old value changes, and
 * fechaUltimaModificacion is stamped whenever the new value differs from the old one read with
 * null as "". The boolean accessors wrap the string setters and fire the bound events, since the
 * string setters of the two flags fire nothing themselves.
 */
package org.bravanor.grecaext.modelo415.model.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;

public final class ComplementariaSustitutiva415 extends Model {
	public static final String CAMPO_COMPLEMENTARIA = "complementariaBoolean";
	public static final String CAMPO_JUSTIFICANTE = "justificante";
	public static final String CAMPO_SUSTITUTIVA = "sustitutivaBoolean";

	private String complementaria;

	private String sustitutiva;

	private String justificante;

	private String compSustImpresion;

	private boolean modificado;

	private long fechaUltimaModificacion;

	public boolean isModificado() {
		return modificado;
	}

	public void setModificado(boolean m) {
		modificado = m;
	}

	public String getComplementaria() {
		return complementaria;
	}

	public void setComplementaria(String complementaria) {
		String old = this.complementaria;
		this.complementaria = complementaria;

		// A null old value, as on first assignment in a constructor, never marks the object as
		// modified; a real change such as "S" to "N" does.
		if ((old != null) && (old.equals(complementaria) == false)) {
			modificado = true;
		}

		// Null old is read as "", so going from null to "N" stamps the time while leaving
		// modificado false; setting null over "" also stamps it, because "".equals(null) is false.
		if (StringUtils.defaultString(old).equals(complementaria) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}

	}

	public String getSustitutiva() {
		return sustitutiva;
	}

	public void setSustitutiva(String sustitutiva) {
		String old = this.sustitutiva;
		this.sustitutiva = sustitutiva;

		if ((old != null) && (old.equals(sustitutiva) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(sustitutiva) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}

	}

	public String getJustificante() {
		return justificante;
	}

	public void setJustificante(String justificante) {
		String old = this.justificante;
		this.justificante = justificante;

		firePropertyChange(CAMPO_JUSTIFICANTE, old, this.justificante);

		if ((old != null) && (old.equals(justificante) == false)) {
			modificado = true;
		}

		if (StringUtils.defaultString(old).equals(justificante) == false) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getCompSustImpresion() {
		return compSustImpresion;
	}

	public void setCompSustImpresion(String compSustImpresion) {
		this.compSustImpresion = compSustImpresion;
	}

	/**
	 * Throws NullPointerException when complementaria is null; the default constructor assigns "N"
	 * first.
	 */
	public boolean getComplementariaBoolean() {
		return complementaria.equals("S");
	}

	public void setComplementariaBoolean(boolean complementaria) {
		// The old flag is read before the setter runs, otherwise the fired event would carry the
		// new value on both sides.
		boolean old = this.getComplementariaBoolean();
		this.setComplementaria(complementaria ? "S" : "N");
		firePropertyChange(CAMPO_COMPLEMENTARIA, old, complementaria);
	}

	public boolean getSustitutivaBoolean() {
		return getSustitutiva().equals("S");
	}

	public void setSustitutivaBoolean(boolean sustitutiva) {
		boolean old = this.getSustitutivaBoolean();
		this.setSustitutiva(sustitutiva ? "S" : "N");
		firePropertyChange(CAMPO_SUSTITUTIVA, old, sustitutiva);
	}

	/**
	 * Copies the values through the setters, so the copy starts with modificado false and stamps
	 * its time only for non-empty values; the source's flag and timestamp are not carried over.
	 */
	public ComplementariaSustitutiva415(ComplementariaSustitutiva415 complementariaSustitutiva) {
		setComplementaria(complementariaSustitutiva.getComplementaria());
		setSustitutiva(complementariaSustitutiva.getSustitutiva());

		setJustificante(complementariaSustitutiva.getJustificante());
		setCompSustImpresion(complementariaSustitutiva.getCompSustImpresion());
	}

	public ComplementariaSustitutiva415() {
		setComplementaria("N");
		setSustitutiva("N");

		setJustificante("");

		this.setCompSustImpresion(" ");
	}

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	protected void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

}
