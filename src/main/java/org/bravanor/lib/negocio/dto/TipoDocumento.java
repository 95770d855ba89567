/*
 * Document-type record with code, description and act fields, plus the same modified and read
 * flags that Usuario uses. Each field setter raises modificado, while leido changes only through
 * setLeido.
 */
package org.bravanor.lib.negocio.dto;

public class TipoDocumento {

	String codDocumento;
	String desDocumento;
	String actDocumento;

    private boolean modificado, leido;

    /**
     * Both flags start false, and the three String fields stay null until set.
     */
    public TipoDocumento(){
    	modificado = false;
    	leido = false;
    }

	public String getActDocumento() {
		return actDocumento;
	}

	/**
	 * The flag is raised before the assignment and stays true even if the same value is written
	 * again.
	 */
	public void setActDocumento(String actDocumento) {
		setModificado(true);
		this.actDocumento = actDocumento;
	}

	public String getCodDocumento() {
		return codDocumento;
	}

	public void setCodDocumento(String codDocumento) {
		setModificado(true);
		this.codDocumento = codDocumento;
	}

	public String getDesDocumento() {
		return desDocumento;
	}

	public void setDesDocumento(String desDocumento) {
		setModificado(true);
		this.desDocumento = desDocumento;
	}

    public boolean isLeido() {
		return leido;
	}

	public void setLeido(boolean l) {
		this.leido = l;
	}

	public boolean isModificado() {
		return this.modificado;
	}

	public void setModificado(boolean m) {
		this.modificado = m;
	}

}
