/*
 * Holds the date of effect, a set of boolean modification flags and a free-text description for a
 * declaration's cause of presentation, as a bindable bean. Each setter stores the value and fires
 * a property change under the matching CAMPO_ name. When the value really changed, it also stamps
 * fechaUltimaModificacion with the current time, and that fires its own event. A parent that
 * registers itself as listener, as Declaracion40x does, therefore receives both the field event
 * and the timestamp event. The constructor assigns defaults directly, so a new instance fires
 * nothing and starts with a timestamp of 0.
 */
package org.bravanor.grecaext.modelos.m40x.model.dto;

import com.jgoodies.binding.beans.Model;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.model.utils.Util;

/**
 * Causa de presentación de la declaración: fecha de efecto y modificaciones declaradas.
 */

public class CausaPresentacion extends Model {

	/**
	 * Property names passed to firePropertyChange; each string equals the name of the field whose
	 * change it reports.
	 */
	public static final String CAMPO_FECHA_EFECTO = "fechaEfecto";
	public static final String CAMPO_MODIF_DOM_FISCAL = "modifDomFiscal";
	public static final String CAMPO_MODIF_TRANSF_SOCIAL = "modifTransfSocial";
	public static final String CAMPO_MODIF_DENOM_SOCIAL = "modifDenomSocial";
	public static final String CAMPO_MODIF_DATOS_IDENTIF = "modifDatosIdentif";
	public static final String CAMPO_MODIF_OTROS_DATOS = "modifOtrosDatos";
	public static final String CAMPO_MODIF_OTROS = "modifOtros";
	public static final String CAMPO_MODIF_OTROS_DESCRIPCION = "modifOtrosDescripcion";

	/**
	 * Event name raised whenever the modification timestamp moves; every setter here reaches it
	 * after a real change.
	 */
	public static final String CAMPO_FECHA_ULTIMA_MODIFICACION = "fechaUltimaModificacion";

	/**
	 * Fecha de efecto.
	 */
	private Date fechaEfecto;

	/**
	 * Modificaciones.
	 */
	private boolean modifDomFiscal;
	private boolean modifTransfSocial;
	private boolean modifDenomSocial;
	private boolean modifDatosIdentif;
	private boolean modifOtrosDatos;
	private boolean modifOtros;

	/**
	 * Starts as an empty string rather than null; the setter's comparison treats a previous null
	 * as empty too.
	 */
	private String modifOtrosDescripcion;

	/**
	 * Fecha y hora de la ultima modificacion en milisegundos desde 1 de enero de 1970.
	 */
	private long fechaUltimaModificacion;

	/**
	 * Constructor
	 */
	public CausaPresentacion() {
		// inicializamos a null la fecha de efecto
		fechaEfecto = null;

		// inicializar los campos booleanos a false
		modifDomFiscal = false;
		modifTransfSocial = false;
		modifDenomSocial = false;
		modifDatosIdentif = false;
		modifOtrosDatos = false;
		modifOtros = false;
		modifOtrosDescripcion = "";

		// Zero marks an instance never modified; fields are assigned directly instead of through
		// setters so no events fire and this value is not overwritten with the current time.
		fechaUltimaModificacion = 0;
	}

	/**
	 * @return Devuelve fechaEfecto.
	 */
	public Date getFechaEfecto() {
		return fechaEfecto;
	}

	/**
	 * @param fechaEfecto Asigna fechaEfecto.
	 */
	public void setFechaEfecto(Date fechaEfecto) {
		// The previous value is kept so both the change test and the event can use it after the
		// field is overwritten.
		Date old = this.fechaEfecto;
		this.fechaEfecto = fechaEfecto;
		// Only a change reported by Util.equal fires the event and stamps the time, so setting the
		// same date twice leaves fechaUltimaModificacion untouched.
		if (!Util.equal(old, fechaEfecto)) {
			firePropertyChange(CAMPO_FECHA_EFECTO, old, this.fechaEfecto);
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve modifDatosIdentif.
	 */
	public boolean isModifDatosIdentif() {
		return modifDatosIdentif;
	}

	/**
	 * @param modifDatosIdentif Asigna modifDatosIdentif.
	 */
	public void setModifDatosIdentif(boolean modifDatosIdentif) {
		boolean old;
		// Arguments are evaluated left to right, so old captures the previous flag before the
		// second argument writes the new one into the field.
		firePropertyChange(CAMPO_MODIF_DATOS_IDENTIF, old = this.modifDatosIdentif,
				this.modifDatosIdentif = modifDatosIdentif);
		// The timestamp moves only on a real change: old false and new true stamps the current
		// time, while false to false leaves it as it was.
		if (old != modifDatosIdentif) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve modifDenomSocial.
	 */
	public boolean isModifDenomSocial() {
		return modifDenomSocial;
	}

	/**
	 * @param modifDenomSocial Asigna modifDenomSocial.
	 */
	public void setModifDenomSocial(boolean modifDenomSocial) {
		boolean old;
		firePropertyChange(CAMPO_MODIF_DENOM_SOCIAL, old = this.modifDenomSocial,
				this.modifDenomSocial = modifDenomSocial);
		if (old != modifDenomSocial) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve modifDomFiscal.
	 */
	public boolean isModifDomFiscal() {
		return modifDomFiscal;
	}

	/**
	 * @param modifDomFiscal Asigna modifDomFiscal.
	 */
	public void setModifDomFiscal(boolean modifDomFiscal) {
		boolean old;
		firePropertyChange(CAMPO_MODIF_DOM_FISCAL, old = this.modifDomFiscal,
				this.modifDomFiscal = modifDomFiscal);
		if (old != modifDomFiscal) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve modifOtros.
	 */
	public boolean isModifOtros() {
		return modifOtros;
	}

	/**
	 * @param modifOtros Asigna modifOtros.
	 */
	public void setModifOtros(boolean modifOtros) {
		boolean old;
		firePropertyChange(CAMPO_MODIF_OTROS, old = this.modifOtros,
				this.modifOtros = modifOtros);
		if (old != modifOtros) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve modifOtrosDatos.
	 */
	public boolean isModifOtrosDatos() {
		return modifOtrosDatos;
	}

	/**
	 * @param desc Asigna modifOtrosDescripcion.
	 */
	public void setModifOtrosDescripcion(String desc) {
		String old;
		firePropertyChange(CAMPO_MODIF_OTROS_DESCRIPCION,
				old = this.modifOtrosDescripcion, this.modifOtrosDescripcion = desc);
		// defaultString turns a null previous description into an empty string before comparing,
		// so replacing null with an empty string counts as no change and leaves the timestamp
		// alone.
		if (!StringUtils.defaultString(old).equals(this.modifOtrosDescripcion)) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve modifOtrosDescripcion.
	 */
	public String getModifOtrosDescripcion() {
		return modifOtrosDescripcion;
	}

	/**
	 * @param modifOtrosDatos Asigna modifOtrosDatos.
	 */
	public void setModifOtrosDatos(boolean modifOtrosDatos) {
		boolean old;
		firePropertyChange(CAMPO_MODIF_OTROS_DATOS, old = this.modifOtrosDatos,
				this.modifOtrosDatos = modifOtrosDatos);
		if (old != modifOtrosDatos) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve modifTransfSocial.
	 */
	public boolean isModifTransfSocial() {
		return modifTransfSocial;
	}

	/**
	 * @param modifTransfSocial Asigna modifTransfSocial.
	 */
	public void setModifTransfSocial(boolean modifTransfSocial) {
		boolean old;
		firePropertyChange(CAMPO_MODIF_TRANSF_SOCIAL, old = this.modifTransfSocial,
				this.modifTransfSocial = modifTransfSocial);
		if (old != modifTransfSocial) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
		this.modifTransfSocial = modifTransfSocial;
	}

	/**
	 * @param fechaUltimaModificacion Asigna fechaUltimaModificacion.
	 */
	protected void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		// Fires only when the value differs, so two changes within the same millisecond produce a
		// single timestamp event.
		long old = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = fechaUltimaModificacion;
		if (old != fechaUltimaModificacion) {
			firePropertyChange(CAMPO_FECHA_ULTIMA_MODIFICACION, old,
					this.fechaUltimaModificacion);
		}
	}

}
