/*
 * Tax line whose amount is computed from a taxable base and a percentage rate, unless the amount
 * is flagged as manual. Setting the base recomputes the amount through setCuota, so listeners get
 * a base event followed by a cuota event. Switching manual mode off also recomputes the amount.
 */
package org.bravanor.grecaext.modelos.model.dto.conceptos;

import org.apache.log4j.Logger;
import org.bravanor.grecaext.modelos.model.utils.Util;

public class ConceptoCalculado extends Concepto {
	
	public static String CAMPO_BASE_IMPONIBLE = "baseImponible";
	public static String CAMPO_TIPO_GRAVAMEN  = "tipoGravamen";
	public static String CAMPO_CUOTA_MANUAL = "cuotaManual";

	private Number baseImponible;
	private Integer tipoGravamen;
	private boolean cuotaManual;
    Logger log = Logger.getRootLogger();


	public ConceptoCalculado() {
		baseImponible = new Double(0);
		tipoGravamen  = new Integer(0);
		cuotaManual = false;
	}
	
	
	public ConceptoCalculado(Number baseImponible, Integer tipoGravamen) {
		super(new Double(0));
		// The rate is set before the base because setBaseImponible unboxes tipoGravamen to
		// recompute the amount. In these constructors tipoGravamen is still null until this call.
		setTipoGravamen(tipoGravamen);
		setBaseImponible(baseImponible);
		cuotaManual = false;
	}
	



	public ConceptoCalculado(String codigo, String descripcion, Number baseImponible, Integer tipoGravamen) {
		super(codigo, descripcion, new Double(0));
		setTipoGravamen(tipoGravamen);
		setBaseImponible(baseImponible);
		cuotaManual = false;
	}


	public ConceptoCalculado(String codigo, Number baseImponible, Integer tipoGravamen) {
		this(codigo, null, baseImponible, tipoGravamen);
		cuotaManual = false;
	}


	public Number getBaseImponible() {
		return baseImponible;
	}


	public void setBaseImponible(Number baseImponible) {
		Number baseOld = this.baseImponible;
		this.baseImponible = Util.redondea(baseImponible);
		firePropertyChange(CAMPO_BASE_IMPONIBLE, baseOld, baseImponible);
		if (!cuotaManual){
			setCuota(calculaCuotaDevengada());
		}
	}
	
	public boolean isCuotaManual() {
		return cuotaManual;
	}


	public void setCuotaManual(boolean cuotaManual) {
		boolean oldCuotaManual = this.cuotaManual;
		this.cuotaManual = cuotaManual;
		// Turning manual mode off replaces any typed amount with the computed one before the flag
		// event fires. Turning it on keeps the current amount so it can be edited through
		// setCuota.
		if (!cuotaManual){
			setCuota(calculaCuotaDevengada());
		}
		firePropertyChange(CAMPO_CUOTA_MANUAL, oldCuotaManual, cuotaManual);
	}


	/**
	 * Amount = base × rate / 100, rounded: a base of 1000 at rate 16 gives 160. A rate of zero or
	 * below gives 0 whatever the base.
	 */
	public Number calculaCuotaDevengada(){
		double bi = baseImponible.doubleValue();
		int tg = tipoGravamen;
		return (tg> 0)?Util.redondea(new Double(bi*((double)tg/100))): new Double(0);
	}
	

	public Integer getTipoGravamen() {
		return tipoGravamen;
	}


	public void setTipoGravamen(Integer tipoGravamen) {
		Integer tipoOld = this.tipoGravamen;
		this.tipoGravamen = tipoGravamen;
		firePropertyChange(CAMPO_TIPO_GRAVAMEN, tipoOld, tipoGravamen);
		log.debug("ConceptoCalculado.tipoGravamen {old=" + tipoOld + ", new= "+tipoGravamen+"}");
	}


	public ConceptoCalculado(Number baseImponible, Integer tipoGravamen,
			Number cuota) {
		super(cuota);
		System.out.println("constructor");
		setTipoGravamen(tipoGravamen);
		setBaseImponible(baseImponible);
	}
	

	
}
