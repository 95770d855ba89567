package org.bravanor.lib.negocio.dto;

/**
 * Every data setter raises modificado, even when the value does not change. setLeido and
 * setModificado are the only setters that leave it alone.
 */
public class Emisor {

	/**
	 * El CÛdigo
	 */
	String codEmisor;
	/**
	 * El CÛdigo del dominio superior
	 */
	String superior;
	/**
	 * El Nivel
	 */
	String nivel;
	/**
	 * La imagen del escudo del emisor
	 */
	String escudo;
	/**
	 * La descripciÛn
	 */
	String descripcion;
	String provincia;
	String isla;
	String ciudad;
	/**
	 * Direccion
	 */
	String direccion;
	/**
	 * El telÈfono
	 */
	String tfno;
	/**
	 * El fax
	 */
	String fax;
	/**
	 * NormalizaciÛn del nivel
	 */
	int posicion;
	/**
	 * CÛdigo Postal
	 */
	String cp;
	/**
	 * Boolean wrapper, so it can also be null besides true and false.
	 */
	Boolean accEmisor;
	String lugcomp;
	String oficina;
    /**
	 * Indicador de cambios<br>
	 * Indica si se ha realizado un cambio
	 */
	private boolean modificado = false;
	/**
	 * Indicador de lectura<br>
	 * Indica si se ha realizado una lectura almacenada en cachÈ
	 */
	private boolean leido = false;	
	
	public Boolean getAccEmisor() {
		return accEmisor;
	}
	public void setAccEmisor(Boolean accEmisor) {
		// Raising the flag before assigning has the same effect as after; nothing reads the old
		// value.
		setModificado(true);
		this.accEmisor = accEmisor;
	}
	public String getCiudad() {
		return ciudad;
	}
	public void setCiudad(String ciudad) {
		setModificado(true);
		this.ciudad = ciudad;
	}
	public String getCodEmisor() {
		return codEmisor;
	}
	public void setCodEmisor(String codEmisor) {
		setModificado(true);
		this.codEmisor = codEmisor;
	}
	public String getCp() {
		return cp;
	}
	public void setCp(String cp) {
		setModificado(true);
		this.cp = cp;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		setModificado(true);
		this.descripcion = descripcion;
	}
	public String getDireccion() {
		return direccion;
	}
	public void setDireccion(String direccion) {
		setModificado(true);
		this.direccion = direccion;
	}
	public String getEscudo() {
		return escudo;
	}
	public void setEscudo(String escudo) {
		setModificado(true);
		this.escudo = escudo;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		setModificado(true);
		this.fax = fax;
	}
	public String getIsla() {
		return isla;
	}
	public void setIsla(String isla) {
		setModificado(true);
		this.isla = isla;
	}
	/**
	 * Comprueba si se ha recursado a una lectura de cachÈ para actualizar o no
	 * @return Si ha sido leido o no.
	 */
	public boolean isLeido() {
		return leido;
	}
	/**
	 * Fija si se ha realizado una lectura del almacÈn cachÈ en lugar de una lectura del cuentas origen de datos externa
	 * @param l Si ha sido leido.
	 */	
	public void setLeido(boolean l) {
		this.leido=l;
	}
	public String getLugcomp() {
		return lugcomp;
	}
	public void setLugcomp(String lugcomp) {
		setModificado(true);
		this.lugcomp = lugcomp;
	}
	/**
	 * Comprueba si ha habido cambios o no especificamente para actualizar o no en BD.
	 * @return Si ha sido modificado o no.
	 */	
	public boolean isModificado() {
		return modificado;
	}
	/**
	 * Fija si ha habido cambios para que se actualice o no en la BD.
	 * @param m Si ha sido modificado.
	 */	
	public void setModificado(boolean m) {
		// Nothing here ever clears the flag. Callers reset it after saving.
		this.modificado=m;
	}
	public String getNivel() {
		return nivel;
	}
	public void setNivel(String nivel) {
		setModificado(true);
		this.nivel = nivel;
	}
	public String getOficina() {
		return oficina;
	}
	public void setOficina(String oficina) {
		setModificado(true);
		this.oficina = oficina;
	}
	/**
	 * posicion is 0 until set.
	 */
	public int getPosicion() {
		return posicion;
	}
	public void setPosicion(int posicion) {
		setModificado(true);
		this.posicion = posicion;
	}
	public String getProvincia() {
		return provincia;
	}
	public void setProvincia(String provincia) {
		setModificado(true);
		this.provincia = provincia;
	}
	public String getSuperior() {
		return superior;
	}
	public void setSuperior(String superior) {
		setModificado(true);
		this.superior = superior;
	}
	public String getTfno() {
		return tfno;
	}
	public void setTfno(String tfno) {
		setModificado(true);
		this.tfno = tfno;
	}

}
