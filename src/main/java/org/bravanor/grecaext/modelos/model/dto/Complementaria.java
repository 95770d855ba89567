/*
 * Holds a state code in estado ("C", "S" or a single space) and exposes it both as that string and
 * as two derived boolean bean properties. All flag changes route through setEstado, which fires
 * events for estado and both flags so views bound to any of the three stay in step.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;

public class Complementaria extends Model {
	
	public static final String CAMPO_COMPLEMENTARIA = "complementaria";
	public static final String CAMPO_SUSTITUTIVA = "sustitutiva";	
	public static final String CAMPO_ESTADO = "estado";
	public static final String CAMPO_JUSTIFICANTE_COMPLEMENTARIO = "justificanteComplementario";
	public static final String ESTADO_COMPLEMENTARIA = "C";
	public static final String ESTADO_SUSTITUTIVA = "S";
	public static final String ESTADO_NINGUNO = " ";
	
	private String estado = ESTADO_NINGUNO;	
	private String justificanteComplementario = "";	
	
	/**
	 * @return the estado
	 */
	public String getEstado() {
		return estado;
	}
	/**
	 * @param estado the estado to set
	 */
	public void setEstado(String estado) {
		// The flags are read before estado is overwritten because they are computed from it.
		// defaultString treats a null old value as "". Events fire only when the code really
		// changes; for example, going from " " to "C" fires estado " " to "C" and complementaria
		// false to true.
		String old = this.estado;		
		boolean oldc = isComplementaria();
		boolean olds = isSustitutiva();
		this.estado = estado;
		if (!StringUtils.defaultString(old).equals(estado)) {
			firePropertyChange(CAMPO_ESTADO, old, estado);
			firePropertyChange(CAMPO_COMPLEMENTARIA, oldc, isComplementaria());
			firePropertyChange(CAMPO_SUSTITUTIVA, olds, isSustitutiva());
		}
	}
	/**
	 * @return the complementaria
	 */
	public boolean isComplementaria() {
		return estado.equals(ESTADO_COMPLEMENTARIA);
	}
	/**
	 * @param c the complementaria to set
	 */
	public void setComplementaria(boolean c) {
		// Passing false writes ESTADO_NINGUNO whatever the current code, so
		// setComplementaria(false) also clears an "S". setSustitutiva works the same way in
		// reverse.
		setEstado(c ? ESTADO_COMPLEMENTARIA : ESTADO_NINGUNO);
	}
	/**
	 * @param s the sustitutiva to set
	 */
	public void setSustitutiva(boolean s) {
		setEstado(s ? ESTADO_SUSTITUTIVA : ESTADO_NINGUNO);
	}
	/**
	 * @return the sustitutiva
	 */
	public boolean isSustitutiva() {
		return estado.equals(ESTADO_SUSTITUTIVA);
	}
	/**
	 * @return the justificanteComplementario
	 */
	public String getJustificanteComplementario() {
		return justificanteComplementario;
	}
	/**
	 * @param justificanteComplementario the justificanteComplementario to set
	 */
	public void setJustificanteComplementario(String justificanteComplementario) {
		String old = this.justificanteComplementario;
		this.justificanteComplementario = justificanteComplementario;
		// Unlike setEstado, this setter has no equality check of its own before firing.
		firePropertyChange(CAMPO_JUSTIFICANTE_COMPLEMENTARIO, old, this.justificanteComplementario);
	}

}
