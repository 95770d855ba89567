/*
 * Holds a declaration's header data as a bound bean and keeps fechaUltimaModificacion as the
 * millisecond time of its last recorded change. This object registers itself as listener on its
 * three child beans: declarante, complementariaSustitutiva and periodoLiquidacionAnual. Any event
 * from them reaches propertyChange, which sets the timestamp to now and fires its event. The
 * string setters update the timestamp only when a non-null previous value changes. setFechaEmision
 * updates it when Util.equal reports a difference.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import org.bravanor.grecaext.modelos.model.utils.Util;

public class Declaracion extends Model implements PropertyChangeListener {
	public static final String CAMPO_JUSTIFICANTE = "justificante";
	public static final String CAMPO_ADMINISTRACION = "administracion";
	public static final String CAMPO_VERSION_MODELO = "versionModelo";
	public static final String CAMPO_FECHA_ULTIMA_MODIFICACION = "fechaUltimaModificacion";
	public static final String CAMPO_FECHA_EMISION = "fechaEmision";
	
	private DatosIdentificativos declarante;
	private Date fechaEmision;
	private Complementaria complementariaSustitutiva;
	private String numModelo;
	private String administracion;
	private String justificante;
	private String versionModelo;
	
	/**
	 * Milliseconds as returned by System.currentTimeMillis, written both through the protected
	 * setter and directly by several setters.
	 */
	private long fechaUltimaModificacion;
	
	private PeriodoLiquidacionAnual periodoLiquidacionAnual;
	
	/**
	 * Public, and also reachable through its getter and setter; setting it fires no event and
	 * leaves the timestamp alone.
	 */
	public long idDeclaracion;

	
	public Declaracion() {
		this.setDeclarante(new DatosIdentificativos());		
		// The field is assigned here and the same object is passed to the setter below; the
		// setter's remove-then-add leaves exactly one listener registration on it.
		this.periodoLiquidacionAnual = new PeriodoLiquidacionAnual();
		Complementaria c = new Complementaria();
		this.setComplementariaSustitutiva(c);
		this.setPeriodoLiquidacionAnual(periodoLiquidacionAnual);
		
		// Each string field starts as null, so these first assignments fire no event and do not
		// set the timestamp.
		this.setJustificante("");
		this.setAdministracion("");
		this.setIdDeclaracion(0);
		this.setVersionModelo("");
		this.setFechaEmision(null);
	}
	
	/**
	 * Copies references, not objects: the child beans are shared with the source, and this copy
	 * adds itself as a further listener on them. A change in a shared child therefore updates the
	 * timestamp of both declarations. The timestamp is not copied but set to the current time at
	 * the end.
	 */
	public Declaracion(Declaracion declaracion) {
		this.setDeclarante(declaracion.getDeclarante());
		this.setComplementariaSustitutiva(declaracion.getComplementariaSustitutiva());
		this.setPeriodoLiquidacionAnual(declaracion.getPeriodoLiquidacionAnual());
		this.setNumModelo(declaracion.getNumModelo());
		this.setJustificante(declaracion.getJustificante());
		this.setAdministracion(declaracion.getAdministracion());
		this.setNumModelo(declaracion.getNumModelo());
		this.setFechaEmision(declaracion.getFechaEmision());
		this.setVersionModelo(declaracion.getVersionModelo());
		this.setIdDeclaracion(declaracion.getIdDeclaracion());
		this.setFechaUltimaModificacion(System.currentTimeMillis());
	}
	
	
	public DatosIdentificativos getDeclarante() {
		return declarante;
	}

	/**
	 * A null argument is ignored; otherwise the listener moves from the previous child to the new
	 * one, with no event for the declarante property itself and no timestamp change.
	 */
	public void setDeclarante(DatosIdentificativos declarante) {
		if (declarante != null) {
			if (this.declarante != null) this.declarante.removePropertyChangeListener(this);
			this.declarante = declarante;
			this.declarante.addPropertyChangeListener(this);	
		}
	}

	public Date getFechaEmision() {
		return fechaEmision;
	}

	/**
	 * The fechaEmision event is fired before the comparison, and only a difference reported by
	 * Util.equal updates the timestamp.
	 */
	public void setFechaEmision(Date fechaEmision) {
		Date old = this.fechaEmision;
		this.fechaEmision = fechaEmision;
		this.firePropertyChange(CAMPO_FECHA_EMISION, old, this.fechaEmision);
		if (!Util.equal(old, fechaEmision)) {
			this.setFechaUltimaModificacion(System.currentTimeMillis());
		}
	}

	public String getAdministracion() {
		return administracion;
	}

	public void setAdministracion(String administracion) {
		String old = this.administracion;
		this.administracion = administracion;
		// Skipped when the previous value is null, so the first assignment is silent. Example:
		// null→"A" silent; "A"→"B" fires and stamps; "B"→null fires; null→"C" silent again. The
		// timestamp field is written directly, so no fechaUltimaModificacion event is fired.
		if (old != null && !old.equals(administracion)) {
			this.fechaUltimaModificacion = System.currentTimeMillis();
			this.firePropertyChange(CAMPO_ADMINISTRACION, old, this.administracion);
		}
	}

	public Complementaria getComplementariaSustitutiva() {
		return complementariaSustitutiva;
	}

	/**
	 * Same listener handoff as setDeclarante; null is ignored.
	 */
	public void setComplementariaSustitutiva(
			Complementaria complementariaSustitutiva) {
		if (complementariaSustitutiva != null) {
			if (this.complementariaSustitutiva != null) this.complementariaSustitutiva.removePropertyChangeListener(this);
			this.complementariaSustitutiva = complementariaSustitutiva;
			this.complementariaSustitutiva.addPropertyChangeListener(this);	
		}
	}

	public long getIdDeclaracion() {
		return idDeclaracion;
	}

	public void setIdDeclaracion(long idDeclaracion) {
		this.idDeclaracion = idDeclaracion;
	}

	public String getJustificante() {
		return justificante;
	}

	public void setJustificante(String justificante) {
		String old = this.justificante;
		this.justificante = justificante;
		// Same rule as setAdministracion: reacts only when a non-null previous value differs.
		if (old != null && !old.equals(justificante)) {
			this.fechaUltimaModificacion = System.currentTimeMillis();
			this.firePropertyChange(CAMPO_JUSTIFICANTE, old, this.justificante);
		}
	}

	public String getNumModelo() {
		return numModelo;
	}

	public void setNumModelo(String numModelo) {
		this.numModelo = numModelo;
	}

	public PeriodoLiquidacionAnual getPeriodoLiquidacionAnual() {
		return periodoLiquidacionAnual;
	}

	public void setPeriodoLiquidacionAnual(
			PeriodoLiquidacionAnual periodoLiquidacionAnual) {
		if (periodoLiquidacionAnual != null) {
			if (this.periodoLiquidacionAnual != null) this.periodoLiquidacionAnual.removePropertyChangeListener(this);
			this.periodoLiquidacionAnual = periodoLiquidacionAnual;
			this.periodoLiquidacionAnual.addPropertyChangeListener(this);
		}
		
	}

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}
	
	// NOTE: Getter y setter son diferentes porque no quiero que la fecha de 
	//       última modificación la cambie nadie excepto yo mismo.
	
	protected void setFechaUltimaModificacion(long ultimaModificacion) {
		long old = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = ultimaModificacion;
		// Only a different value fires the timestamp event.
		if (old != ultimaModificacion) {
			this.firePropertyChange(CAMPO_FECHA_ULTIMA_MODIFICACION, old, this.fechaUltimaModificacion);
		}
	}

	public String getVersionModelo() {
		return versionModelo;
	}

	public void setVersionModelo(String versionModelo) {
		String old = this.versionModelo;
		this.versionModelo = versionModelo;
		// Same rule as setAdministracion: a null previous value makes the call silent.
		if (old != null && !old.equals(versionModelo)) {
			this.fechaUltimaModificacion = System.currentTimeMillis();
			this.firePropertyChange(CAMPO_VERSION_MODELO, old, this.versionModelo);
		}
	}

	/**
	 * Reacts to every event from any registered child, whatever its property name. The old
	 * timestamp is read first so the event carries it; two changes in the same millisecond give
	 * equal old and new values.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		long oldUtimaModificacion = this.getFechaUltimaModificacion();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		this.firePropertyChange(Declaracion.CAMPO_FECHA_ULTIMA_MODIFICACION, oldUtimaModificacion, this.fechaUltimaModificacion);
	}
	
}
