/*
 * Observable record of a filing: tax type, model number and name, tax office, receipt and date,
 * plus an id and a modificado flag. Changes to the id, tax office, receipt or date set modificado.
 * The type and model setters fire binding events but leave the flag alone. The id, receipt and
 * date setters fire no events. None of the setters clears the flag; only setModificado can, and it
 * fires nothing.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

import org.bravanor.grecaext.modelos.Constantes;

public class Presentacion extends Model {
	
    /**
     * Atributos para localizar propiedades del modelo
     */
    public final static String CAMPO_TIPOIMPUESTO  = "tipoImpuesto";
	public final static String CAMPO_NUMMODELO     = "numModelo";
	public final static String CAMPO_NOMMODELO     = "nomModelo";
	public final static String CAMPO_ADMINISTRACION = "administracion";

	private long idPresentacion;
    private String tipoImpuesto;
	private String numModelo;
	private String nomModelo;
	private String administracion;
	private String justificante;
	private String fecha;
	private boolean modificado;
	
	public boolean isModificado() {
		return modificado;
	}

	public void setModificado(boolean modificado) {
		this.modificado = modificado;
	}

	public long getIdPresentacion(){
		return idPresentacion;
	}
	
	public void setIdPresentacion(long idPresentacion){
		long old = this.idPresentacion;
		this.idPresentacion = idPresentacion;
		// The id field starts at 0, so building with a nonzero id marks the record as modified:
		// new Presentacion(5, ...) starts with modificado true, while the no-argument constructor
		// leaves it false.
		if (old != idPresentacion) {
			modificado = true;
		}
	}
	
	public String getTipoImpuesto() {
		return tipoImpuesto;
	}
	public void setTipoImpuesto(String tipoImpuesto) {
		String old = this.tipoImpuesto;
		this.tipoImpuesto = tipoImpuesto;
		this.firePropertyChange(CAMPO_TIPOIMPUESTO, old, this.tipoImpuesto);		
	}
	public String getNumModelo() {
		return numModelo;
	}
	public void setNumModelo(String numModelo) {
		String old = this.numModelo;
		this.numModelo = numModelo;
		this.firePropertyChange(CAMPO_NUMMODELO, old, this.numModelo);		
	}
	public String getNomModelo() {
		return nomModelo;
	}
	public void setNomModelo(String nomModelo) {
		String old = this.nomModelo;
		this.nomModelo = nomModelo;
		this.firePropertyChange(CAMPO_NOMMODELO, old, this.nomModelo);		
	}
	public String getAdministracion() {
		return administracion;
	}
	public void setAdministracion (String administracion) {
		String old = this.administracion;
		this.administracion = administracion;
		this.firePropertyChange(CAMPO_ADMINISTRACION, old, this.administracion);
		// A first assignment over null does not count as a modification, but replacing a non-null
		// value with a different one, or with null, does.
		if (old != null) {
			if (!old.equals(administracion)) {
				modificado = true;
			}
}		
	}
	public String getJustificante() {
		return justificante;
	}
	public void setJustificante(String justificante) {
		String old = this.justificante;
		this.justificante = justificante;
		if (old != null) {
			if (!old.equals(justificante)) {
				modificado = true;
			}
	}
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		String old = this.fecha;
		this.fecha = fecha;
		if (old != null) {
			if (!old.equals(fecha)) {
				modificado = true;
			}
	}
	}
	
    /**
     * Builds a fresh filing from the constant tax type and model, copying only the tax office of
     * the given filing. Every field starts at null or 0, so none of these calls marks the copy as
     * modified.
     */
    public Presentacion(Presentacion presentacion) {
		super();
		this.setIdPresentacion(0);
		this.setTipoImpuesto(Constantes.TIPO_IMPUESTO);
		this.setNumModelo(Constantes.NUM_MODELO);
		this.setNomModelo(Constantes.NOM_MODELO);
		
		this.setAdministracion(presentacion.getAdministracion());
		this.setJustificante("");
		this.setFecha("");
	}

	public Presentacion(int idPresentacion ,String tipoImpuesto,  String numModelo, String nomModelo, String administracion, String justificante, String fecha) {
		super();
		this.setIdPresentacion(idPresentacion);
		this.setTipoImpuesto(tipoImpuesto);
		this.setNumModelo(numModelo);
		this.setNomModelo(nomModelo);
		this.setAdministracion(administracion);
		this.setJustificante(justificante);
		this.setFecha(fecha);
	}

	public Presentacion() {
		this(0, "", "", "", "", "", "");
	}

}
