/*
 * Observable tax line with a code, a description and an amount (cuota). The amount is rounded with
 * Util.redondea on every set, and it is the only field that fires change events.
 */
package org.bravanor.grecaext.modelos.model.dto.conceptos;

import com.jgoodies.binding.beans.Model;

import org.apache.log4j.Logger;
import org.bravanor.grecaext.modelos.model.utils.Util;

public class Concepto extends Model {

	public static String CAMPO_CUOTA = "cuota";
	public static String CAMPO_DESCRIPCION = "descripcion";
	
	private String codigo;
	private String descripcion;
	private Number cuota;
    Logger log = Logger.getRootLogger();


	/**
	 * Empty code and description and a zero amount. The other constructors do not call this one,
	 * so any code or description they leave unassigned stays null.
	 */
	public Concepto() {
		codigo = "";
		descripcion = "";
		cuota = new Double(0);
	}
	
	public Number getCuota() {
		return cuota;
	}

	public void setCuota(Number cuota) {
		Number cuotaOld = this.cuota;
		// Stores the rounded value and logs each set at debug level.
		this.cuota = Util.redondea(cuota);
		firePropertyChange(CAMPO_CUOTA, cuotaOld, cuota);
		log.debug("Concepto.cuota {old=" + cuotaOld + ", new= " + cuota + "}");
	}


	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}


	public Concepto(Number cuota) {
		super();
		setCuota(cuota);
	}

	public Concepto(String codigo, String descripcion, Number cuota) {
		super();
		setCodigo(codigo);
		setDescripcion(descripcion);
		setCuota(cuota);
	}


	public Concepto(String codigo, Number cuota) {
		this(codigo, null, cuota);
	}
}
