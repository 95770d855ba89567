/*
 * An error record with a severity (T_ERR_LEVE or T_ERR_GRAVE), a code and a description. Only tipo
 * is a bound property; codigo and descripcion change without events. Constructors given no
 * severity use T_ERR_GRAVE, and toString returns the description so the error displays as its
 * text.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

public class Err extends Model {	
	public static final String CAMPO_TIPO = "tipo";
	public static final String CAMPO_CODIGO = "codigo";
	public static final String CAMPO_DESCRIPCION = "descripcion";
	
	public static final int T_ERR_LEVE = 0;
	public static final int T_ERR_GRAVE = 1;

	private int tipo;
	private String codigo;
	private String descripcion;
	
	public int getTipo() {
		return tipo;
	}
	public void setTipo(int tipo) {
		int old = this.tipo;
		this.tipo = tipo;
		// Also called from the constructor, before any listener can be registered.
		this.firePropertyChange(CAMPO_TIPO, old, this.tipo);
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
	
	@Override
	public String toString() {
		return this.descripcion;
	}
	
	public Err(int tipo, String codigo, String descripcion) {
		this.setTipo(tipo);
		this.setCodigo(codigo);
		this.setDescripcion(descripcion);
	}
	
	public Err() {
		this(Err.T_ERR_GRAVE, "", "");
	}
	
	public Err(String codigo, String descripcion) {
		this(Err.T_ERR_GRAVE, codigo, descripcion);
	}
}
