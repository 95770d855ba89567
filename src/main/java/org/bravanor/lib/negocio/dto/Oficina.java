package org.bravanor.lib.negocio.dto;

/**
 * Every data setter raises modificado, even when the value does not change. Only setModificado
 * clears it.
 */
public class Oficina {


	/**
	 *	CÛdigo de la Oficina
	 */
	String codOficina;
	/**
	 *	Denomiancion de la Oficina
	 */
	String desOficina;
	/**
	 *	Direccion postal de la Oficina
	 */
	String direccion;
	/**
	 *	TelÈfono
	 */
	String tlf;
	/**
	 *	NÔøΩ de Fax
	 */
	String fax;
	/**
	 *	Nombre de la Cajera
	 */
	String cajera;
	/**
	 *	Nombre del Jefe de Caja
	 */
	String jefeCaja;
	/**
	 *	Nombre del representante del Banco que recauda
	 */
	String persBancoNombre;
	/**
	 *	TelÈfono del representante del Banco
	 */
	String persBancoTfno;
	/**
	 *	c.e. exacto del representante del Banco
	 */
	String persBancoEmail;
	/**
	 *	CÛdigo Postal de la Oficina
	 */
	String codPostal;
	/**
	 *	Email de la Oficina
	 */
	String direcGre;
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

	
	public String getCajera() {
		return cajera;
	}
	public void setCajera(String cajera) {
		// The same pattern is repeated in each setter below, so a new field needs the same call to
		// stay tracked.
		setModificado(true);
		this.cajera = cajera;
	}
	public String getCodOficina() {
		return codOficina;
	}
	public void setCodOficina(String codOficina) {
		setModificado(true);
		this.codOficina = codOficina;
	}
	public String getCodPostal() {
		return codPostal;
	}
	public void setCodPostal(String codPostal) {
		setModificado(true);
		this.codPostal = codPostal;
	}
	public String getDesOficina() {
		return desOficina;
	}
	public void setDesOficina(String desOficina) {
		setModificado(true);
		this.desOficina = desOficina;
	}
	public String getDireccion() {
		return direccion;
	}
	public void setDireccion(String direccion) {
		setModificado(true);
		this.direccion = direccion;
	}
	public String getDirecGre() {
		return direcGre;
	}
	public void setDirecGre(String direcGre) {
		setModificado(true);
		this.direcGre = direcGre;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		setModificado(true);
		this.fax = fax;
	}
	public String getJefeCaja() {
		return jefeCaja;
	}
	public void setJefeCaja(String jefeCaja) {
		setModificado(true);
		this.jefeCaja = jefeCaja;
	}
	/**
	 * Comprueba si se ha recursado alaeer de cachÈ para actualizar o no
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
		// Callers reset this to false once the office has been stored.
		this.modificado=m;
	}
	public String getPersBancoEmail() {
		return persBancoEmail;
	}
	public void setPersBancoEmail(String persBancoEmail) {
		setModificado(true);
		this.persBancoEmail = persBancoEmail;
	}
	public String getPersBancoNombre() {
		return persBancoNombre;
	}
	public void setPersBancoNombre(String persBancoNombre) {
		setModificado(true);
		this.persBancoNombre = persBancoNombre;
	}
	public String getPersBancoTfno() {
		return persBancoTfno;
	}
	public void setPersBancoTfno(String persBancoTfno) {
		setModificado(true);
		this.persBancoTfno = persBancoTfno;
	}
	public String getTlf() {
		return tlf;
	}
	public void setTlf(String tlf) {
		setModificado(true);
		this.tlf = tlf;
	}
	
}
