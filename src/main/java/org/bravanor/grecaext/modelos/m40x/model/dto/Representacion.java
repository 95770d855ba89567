/*
 * Holds the representation data of a declaration: the representante and mancomunado identities, a
 * one-letter causa code, a one-letter titulo code and a free-text description, as a bindable bean.
 * causa and titulo each hold a single code at a time, and the isX/setX boolean pairs expose each
 * code as its own flag property. Selecting a flag replaces the previous code, and clearing any
 * flag writes ESTADO_NINGUNO. Every real change fires events and updates fechaUltimaModificacion.
 * The bean also listens to its representante and bumps the timestamp on any event from it.
 */
package org.bravanor.grecaext.modelos.m40x.model.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.model.dto.DatosIdentificativos;

/**
 * <p>
 * Model que contiene los datos de la representacion: representante, mancomunado, causa
 * y titulo de la representacion.
 * </p>
 */
public class Representacion extends Model implements PropertyChangeListener {

	/**
	 * Property names used in events; the CAMPO_CAUSA_* and CAMPO_TITULO_* names match the derived
	 * boolean flag properties, so listeners of each flag are notified when the underlying code
	 * changes.
	 */
	public static final String CAMPO_CAUSA = "causa";
	public static final String CAMPO_TITULO = "titulo";
	public static final String CAMPO_FECHA_ULTIMA_MODIFICACION =
			"fechaUltimaModificacion";

	public static final String CAMPO_CAUSA_LEGAL = "causaLegal";
	public static final String CAMPO_CAUSA_INCAPACIDAD = "causaIncapacidad";
	public static final String CAMPO_CAUSA_PER_JURIDICAS_ENTIDADES =
			"causaPerJuridicasEntidades";
	public static final String CAMPO_CAUSA_VOLUNTARIA = "causaVoluntaria";

	public static final String CAMPO_TITULO_NOTARIAL = "tituloNotarial";
	public static final String CAMPO_TITULO_CON_FIRMA = "tituloConFirma";
	public static final String CAMPO_TITULO_SIN_FIRMA = "tituloSinFirma";
	public static final String CAMPO_TITULO_COMPARECENCIA = "tituloComparecencia";
	public static final String CAMPO_TITULO_OTROS = "tituloOtros";
	public static final String CAMPO_TITULO_OTROS_DESCRIPCION = "tituloOtrosDescripcion";

	/**
	 * One-letter codes stored in causa and titulo; each isX method compares its field against
	 * exactly one of them.
	 */
	public static final String CAUSA_LEGAL = "L";
	public static final String CAUSA_INCAPACIDAD = "I";
	public static final String CAUSA_PER_JURIDICAS_ENTIDADES = "J";
	public static final String CAUSA_VOLUNTARIA = "V";
	public static final String TITULO_NOTARIAL = "N";
	public static final String TITULO_CON_FIRMA = "F";
	public static final String TITULO_SIN_FIRMA = "S";
	public static final String TITULO_COMPARECENCIA = "C";
	public static final String TITULO_OTROS = "O";

	/**
	 * Value held by causa and titulo when no option is selected; passing false to any flag setter
	 * writes it.
	 */
	public static final String ESTADO_NINGUNO = " ";

	/**
	 * <p>
	 * Los datos del Representante.
	 * </p>
	 */
	private DatosIdentificativos representante;
	private DatosIdentificativos mancomunado;

	private String causa;
	private String titulo;
	private String tituloOtrosDescripcion;

	/**
	 * Fecha y hora de la ultima modificacion en milisegundos desde 1 de enero de 1970.
	 */
	private long fechaUltimaModificacion;

	/**
	 * Simple constructor que inicializa los modelos a sus valores por defecto.
	 */
	public Representacion() {
		super();
		setRepresentante(new DatosIdentificativos());
		setMancomunado(new DatosIdentificativos());

		// Going through the setters from null fires events and stamps the current time, because
		// defaultString(null) is an empty string and differs from ESTADO_NINGUNO.
		setCausa(ESTADO_NINGUNO);
		setTitulo(ESTADO_NINGUNO);
		setTituloOtrosDescripcion("");

		// Resets the timestamp that the setter calls above have just set, so a new instance starts
		// at 0; the direct assignment fires no event.
		fechaUltimaModificacion = 0;
	}

	/**
	 * @return Devuelve causa.
	 */
	public String getCausa() {
		return causa;
	}

	/**
	 * @param causa Asigna causa.
	 */
	public void setCausa(String causa) {
		String old = this.causa;
		this.causa = causa;
		// defaultString makes a previous null compare as an empty string; the new code is compared
		// as given.
		if (!StringUtils.defaultString(old).equals(causa)) {
			// One event per derived flag is raised with the old and new codes, so listeners of
			// every causa flag hear of the switch; after moving from L to V, isCausaLegal returns
			// false and isCausaVoluntaria true.
			firePropertyChange(CAMPO_CAUSA, old, causa);
			firePropertyChange(CAMPO_CAUSA_INCAPACIDAD, old, causa);
			firePropertyChange(CAMPO_CAUSA_LEGAL, old, causa);
			firePropertyChange(CAMPO_CAUSA_PER_JURIDICAS_ENTIDADES, old, causa);
			firePropertyChange(CAMPO_CAUSA_VOLUNTARIA, old, causa);
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve titulo.
	 */
	public String getTitulo() {
		return titulo;
	}

	/**
	 * @param titulo Asigna titulo.
	 */
	public void setTitulo(String titulo) {
		String old = this.titulo;
		this.titulo = titulo;
		if (!StringUtils.defaultString(old).equals(titulo)) {
			// Same pattern as setCausa: the generic titulo event plus one event for each titulo
			// flag, all carrying the old and new codes.
			firePropertyChange(CAMPO_TITULO, old, titulo);
			firePropertyChange(CAMPO_TITULO_COMPARECENCIA, old, titulo);
			firePropertyChange(CAMPO_TITULO_CON_FIRMA, old, titulo);
			firePropertyChange(CAMPO_TITULO_NOTARIAL, old, titulo);
			firePropertyChange(CAMPO_TITULO_SIN_FIRMA, old, titulo);
			firePropertyChange(CAMPO_TITULO_OTROS, old, titulo);
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	/**
	 * @return Devuelve tituloOtrosDescripcion.
	 */
	public String getTituloOtrosDescripcion() {
		return tituloOtrosDescripcion;
	}

	/**
	 * @param desc Asigna tituloOtrosDescripcion.
	 */
	public void setTituloOtrosDescripcion(String desc) {
		String old = this.tituloOtrosDescripcion;
		this.tituloOtrosDescripcion = desc;
		// Only the timestamp event is raised here; no event under CAMPO_TITULO_OTROS_DESCRIPCION
		// fires.
		if (!StringUtils.defaultString(old).equals(tituloOtrosDescripcion)) {
			setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public boolean isCausaIncapacidad() {
		// Relies on causa being non-null; the constructor sets it to ESTADO_NINGUNO.
		return causa.equals(CAUSA_INCAPACIDAD);
	}

	public void setCausaIncapacidad(boolean c) {
		// Clearing is not tied to this code: with causa set to L, setCausaIncapacidad(false) still
		// writes ESTADO_NINGUNO, so any false clears whichever causa is selected.
		setCausa(c ? CAUSA_INCAPACIDAD : ESTADO_NINGUNO);
	}

	public boolean isCausaLegal() {
		return causa.equals(CAUSA_LEGAL);
	}

	public void setCausaLegal(boolean c) {
		setCausa(c ? CAUSA_LEGAL : ESTADO_NINGUNO);
	}

	public boolean isCausaPerJuridicasEntidades() {
		return causa.equals(CAUSA_PER_JURIDICAS_ENTIDADES);
	}

	public void setCausaPerJuridicasEntidades(boolean c) {
		setCausa(c ? CAUSA_PER_JURIDICAS_ENTIDADES : ESTADO_NINGUNO);
	}

	public boolean isCausaVoluntaria() {
		return causa.equals(CAUSA_VOLUNTARIA);
	}

	public void setCausaVoluntaria(boolean c) {
		setCausa(c ? CAUSA_VOLUNTARIA : ESTADO_NINGUNO);
	}

	public boolean isTituloComparecencia() {
		return titulo.equals(TITULO_COMPARECENCIA);
	}

	public void setTituloComparecencia(boolean c) {
		// Selecting one titulo replaces whatever code titulo held, so the titulo flags act as a
		// single choice.
		setTitulo(c ? TITULO_COMPARECENCIA : ESTADO_NINGUNO);
	}

	public boolean isTituloConFirma() {
		return titulo.equals(TITULO_CON_FIRMA);
	}

	public void setTituloConFirma(boolean c) {
		setTitulo(c ? TITULO_CON_FIRMA : ESTADO_NINGUNO);
	}

	public boolean isTituloNotarial() {
		return titulo.equals(TITULO_NOTARIAL);
	}

	public void setTituloNotarial(boolean c) {
		setTitulo(c ? TITULO_NOTARIAL : ESTADO_NINGUNO);
	}

	public boolean isTituloSinFirma() {
		return titulo.equals(TITULO_SIN_FIRMA);
	}

	public void setTituloSinFirma(boolean c) {
		setTitulo(c ? TITULO_SIN_FIRMA : ESTADO_NINGUNO);
	}

	public boolean isTituloOtros() {
		return titulo.equals(TITULO_OTROS);
	}

	public void setTituloOtros(boolean c) {
		setTitulo(c ? TITULO_OTROS : ESTADO_NINGUNO);
	}

	/**
	 * @return Devuelve mancomunado.
	 */
	public DatosIdentificativos getMancomunado() {
		return mancomunado;
	}

	/**
	 * @param mancomunado Asigna mancomunado.
	 */
	public void setMancomunado(DatosIdentificativos mancomunado) {
		this.mancomunado = mancomunado;
	}

	/**
	 * @return Devuelve representante.
	 */
	public DatosIdentificativos getRepresentante() {
		return representante;
	}

	/**
	 * @param representante Asigna representante.
	 */
	public void setRepresentante(DatosIdentificativos representante) {
		// A null representante is ignored; otherwise the listener moves from the old object to the
		// new one, so only the current representante can bump the timestamp.
		if (representante != null) {
			if (this.representante != null) {
				this.representante.removePropertyChangeListener(this);
			}
			this.representante = representante;
			this.representante.addPropertyChangeListener(this);
		}
	}

	/**
	 * @return Devuelve fechaUltimaModificacion.
	 */
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	/**
	 * @param fechaUltimaModificacion Asigna fechaUltimaModificacion.
	 */
	protected void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		long old = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = fechaUltimaModificacion;
		// Fires only when the value differs, so two changes within the same millisecond yield a
		// single timestamp event.
		if (old != fechaUltimaModificacion) {
			firePropertyChange(CAMPO_FECHA_ULTIMA_MODIFICACION, old,
					this.fechaUltimaModificacion);
		}
	}

	/**
	 * Cualquier cambio del representante actualiza la fecha de ultima modificacion.
	 */
	public void propertyChange(final PropertyChangeEvent evt) {

		// Any event from a source this bean listens to counts as a modification, whatever property
		// it names.
		long oldUtimaModificacion = getFechaUltimaModificacion();

		// The field is written directly rather than through setFechaUltimaModificacion, and the
		// event then carries the old and new times.
		fechaUltimaModificacion = System.currentTimeMillis();

		firePropertyChange(CAMPO_FECHA_ULTIMA_MODIFICACION, oldUtimaModificacion,
				fechaUltimaModificacion);

	}

}
