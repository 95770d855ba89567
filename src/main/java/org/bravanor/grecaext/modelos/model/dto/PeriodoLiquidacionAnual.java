/*
 * Observable pair of strings, the fiscal year and the period, each setter firing a change event
 * under its CAMPO_ name.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

public class PeriodoLiquidacionAnual extends Model{
	
	
	/**
	 * Variables usadas para almacenar o localizar campos dentro de los modelos
	 */
	public final static String CAMPO_EJERCICIO = "ejercicio";
	public final static String CAMPO_PERIODO   = "periodo";
	
	private String ejercicio;
	private String periodo;
	
	
	public String getEjercicio() {
		return ejercicio;
	}
	public void setEjercicio(String ejercicio) {
		String old = this.ejercicio;
		this.ejercicio = ejercicio;
		this.firePropertyChange(CAMPO_EJERCICIO, old, this.ejercicio);		
	}
	public String getPeriodo() {
		return periodo;
	}
	public void setPeriodo(String periodo) {
		String old = this.periodo;
		this.periodo = periodo;
		this.firePropertyChange(CAMPO_PERIODO, old, this.periodo);		
	}
	
	/**
	 * Going through the setters leaves both fields as empty strings, not null, from the start.
	 */
	public PeriodoLiquidacionAnual(){
		setEjercicio("");
		setPeriodo("");
	}

}
