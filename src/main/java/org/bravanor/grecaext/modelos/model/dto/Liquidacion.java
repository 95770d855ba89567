/*
 * Computes a settlement from two RelacionConceptos lists. diferencia is the devengos total minus
 * the deducciones total, and resultado is diferencia minus paraDeducir. It listens to both lists,
 * and a change in either fires events for that total, diferencia and resultado; setParaDeducir
 * fires paraDeducir and resultado. The derived values are recomputed on each getter call, and
 * their empty setters only let the binding layer treat them as writable properties.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;
import org.bravanor.grecaext.modelos.model.dto.conceptos.RelacionConceptos;

public class Liquidacion extends Model implements PropertyChangeListener {
	private RelacionConceptos devengos = null;
	private RelacionConceptos deducciones = null; 
	private Number paraDeducir = null;
	
	public static String CAMPO_TOTAL_DEVENGOS = "totalDevengos";
	public static String CAMPO_TOTAL_DEDUCCIONES = "totalDeducciones";
	public static String CAMPO_DIFERENCIA = "diferencia";
	public static String CAMPO_PARA_DEDUCIR = "paraDeducir";
	public static String CAMPO_RESULTADO = "resultado";
	
	Logger log = Logger.getLogger("org.bravanor.modelo418.debug");
	
	/**
	 * The lists must be set before setParaDeducir, which computes resultado from them. A null list
	 * is ignored by its setter, so the field stays null and that computation throws
	 * NullPointerException.
	 */
	public Liquidacion(RelacionConceptos devengos, RelacionConceptos deducciones, Number paraDeducir) {
		this.setDevengos(devengos);
		this.setDeducciones(deducciones);
		this.setParaDeducir(paraDeducir);
	}
	
	public Liquidacion(RelacionConceptos devengos, RelacionConceptos deducciones) {
		this(devengos, deducciones, new Double(0));
	}
	
	public Liquidacion() {
		this(new RelacionConceptos(), new RelacionConceptos(), new Double(0));
	}
	
	/**
	 * A null argument is ignored; otherwise the listener moves to the new list. Swapping lists
	 * fires no total or resultado event.
	 */
	public void setDevengos(RelacionConceptos devengos) {
		if (devengos != null) {
			if (this.devengos != null) this.devengos.removePropertyChangeListener(this);
			this.devengos = devengos;
			this.devengos.addPropertyChangeListener(this);	
		}
	}
	
	public void setDeducciones(RelacionConceptos deducciones) {
		if (deducciones != null) {
			if (this.deducciones != null) this.deducciones.removePropertyChangeListener(this);
			this.deducciones = deducciones;
			this.deducciones.addPropertyChangeListener(this);	
		}
	}
	
	public RelacionConceptos getDevengos() {
		return devengos;	
	}
	
	public RelacionConceptos getDeducciones() {
		return deducciones;
	}
	
	public Number getTotalDevengos() {
		return this.devengos.getTotalCuotas();
	}
	
	// Solo existe para que jgoodies binding me permita usar el método predicado
	public void setTotalDevengos(Number d) {}
	
	public Number getTotalDeducciones() {
		return this.deducciones.getTotalCuotas();
	}
	
	// Solo existe para que jgoodies binding me permita usar el método predicado
	public void setTotalDeducciones(Number d) {}

	public Number getDiferencia() {
		return new Double(this.devengos.getTotalCuotas().doubleValue() - this.deducciones.getTotalCuotas().doubleValue());
	}
	
	// Solo existe para que jgoodies binding me permita usar el método predicado
	public void setDiferencia(Number diferencia) {}
	
	/**
	 * Null is ignored, as is a value equal as a double to the current one: Integer 5 after Double
	 * 5.0 changes nothing. On a change it stores the value, fires paraDeducir, then fires
	 * resultado; the two branches differ only in that equality test.
	 */
	public void setParaDeducir(Number paraDeducir) {	
		Number oldDeducir = this.paraDeducir;
		Number oldRValue = null;
		Number newRValue = null;
		
		if (paraDeducir != null) {
			if (oldDeducir != null) {
				// Compared as double, so an equal value is not stored again.
				if (paraDeducir.doubleValue() != oldDeducir.doubleValue()) {
					this.paraDeducir = paraDeducir;
					this.firePropertyChange(Liquidacion.CAMPO_PARA_DEDUCIR, oldDeducir, paraDeducir);
					log.debug("Liquidacion.paraDeducir {old="+oldDeducir+", new= "+paraDeducir+"}");
					newRValue = this.getResultado();
					// The old value is invented rather than remembered: -1 when the new result is
					// 0, otherwise 0, so it always differs from the new one and the event is not
					// dropped as a no-change. Example: resultado 70 is sent with old 0, and
					// resultado 0 with old -1.
					oldRValue = (newRValue.doubleValue() == 0d) ? new Double(-1d) : new Double(0d);
					this.firePropertyChange(Liquidacion.CAMPO_RESULTADO, oldRValue, newRValue);
					log.debug("Liquidacion.resultado {old=0, "+newRValue+"}");
				}
			} else {
				this.paraDeducir = paraDeducir;
				this.firePropertyChange(Liquidacion.CAMPO_PARA_DEDUCIR, oldDeducir, paraDeducir);
				log.debug("Liquidacion.paraDeducir {old="+oldDeducir+", new= "+paraDeducir+"}");
				newRValue = this.getResultado();
				oldRValue = (newRValue.doubleValue() == 0d) ? new Double(-1d) : new Double(0d);
				this.firePropertyChange(Liquidacion.CAMPO_RESULTADO, oldRValue, newRValue);		
				log.debug("Liquidacion.resultado {old=0, "+newRValue+"}");
			}
		}
	}
	
	public Number getParaDeducir() {
		return this.paraDeducir;
	}
	
	/**
	 * Example: devengos 500, deducciones 200 and paraDeducir 50 give diferencia 300 and resultado
	 * 250. Throws NullPointerException while paraDeducir is null.
	 */
	public Number getResultado() {
		return new Double(this.getDiferencia().doubleValue() - this.getParaDeducir().doubleValue());			
	}

	// Solo existe para que jgoodies binding me permita usar el método predicado
	public void setResultado(Number r) {}
	
	/**
	 * Events not coming from a RelacionConceptos are ignored. The source is matched by identity to
	 * choose which total to announce. diferencia and resultado are announced in every case, in
	 * that order, because both depend on either total.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getSource() instanceof RelacionConceptos) {
			RelacionConceptos rc = (RelacionConceptos) e.getSource();
			Number oldValue = null; Number newValue = null;	
			
			if (rc == this.devengos) {
				newValue = this.getTotalDevengos();
				oldValue = (newValue.doubleValue() == 0d) ? new Double(-1d) : new Double(0d);
				this.firePropertyChange(Liquidacion.CAMPO_TOTAL_DEVENGOS, oldValue, newValue);	
				log.debug("Liquidacion.totalDevengos {old=0, "+newValue+"}");
			} else if (rc == this.deducciones) {
				newValue = this.getTotalDeducciones();
				oldValue = (newValue.doubleValue() == 0d) ? new Double(-1d) : new Double(0d);
				this.firePropertyChange(Liquidacion.CAMPO_TOTAL_DEDUCCIONES, oldValue, newValue);
				log.debug("Liquidacion.totalDeducciones {old=0, "+newValue+"}");
			}
			
			newValue = this.getDiferencia();
			oldValue = (newValue.doubleValue() == 0d) ? new Double(-1d) : new Double(0d);
			this.firePropertyChange(Liquidacion.CAMPO_DIFERENCIA, oldValue, newValue);
			log.debug("Liquidacion.diferencia {old=0, "+newValue+"}");
			
			newValue = this.getResultado();
			oldValue = (newValue.doubleValue() == 0d) ? new Double(-1d) : new Double(0d);
			this.firePropertyChange(Liquidacion.CAMPO_RESULTADO, oldValue, newValue);
			log.debug("Liquidacion.resultado {old=0, "+newValue+"}");
		}
	}
}
