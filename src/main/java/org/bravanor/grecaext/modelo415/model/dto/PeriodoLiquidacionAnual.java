/*
 * A bindable bean holding the ejercicio and periodo strings; each setter fires a change event
 * under the matching CAMPO_ constant, and the constructor starts both at "" so they stay non-null
 * until set otherwise.
 */
package org.bravanor.grecaext.modelo415.model.dto;

import com.jgoodies.binding.beans.Model;

public class PeriodoLiquidacionAnual extends Model
{
	public static final String	CAMPO_EJERCICIO					= "ejercicio";
	public static final String	CAMPO_PERIODO					= "periodo";

	private String				ejercicio;
	private String				periodo;

	public String getEjercicio()
	{
		return ejercicio;
	}

	public void setEjercicio(String ejercicio)
	{
		String old = this.ejercicio;
		this.ejercicio = ejercicio;
		firePropertyChange(CAMPO_EJERCICIO, old, this.ejercicio);
	}

	public String getPeriodo()
	{
		return periodo;
	}

	public void setPeriodo(String periodo)
	{
		String old = this.periodo;
		this.periodo = periodo;
		firePropertyChange(CAMPO_PERIODO, old, this.periodo);
	}

	public PeriodoLiquidacionAnual()
	{
		this.setEjercicio("");
		this.setPeriodo("");
	}

}
