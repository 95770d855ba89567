package org.bravanor.lib.negocio.dto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *  Representaci√≥n de un grupo.
 *  
 */
public class Grupo{

    /**
     * C√≥digo del Grupo
     */
    private String codGrupo;
    /**
     * Descripci√≥n del Grupo
     */
    private String descGrupo;
    /**
     * Coleccion de Acciones
     */
    private List<Accion> acciones; 
    /**
	 * Indicador de cambios<br>
	 * Indica si se ha realizado un cambio
	 */
	private boolean modificado = false;
	/**
	 * Indicador de lectura<br>
	 * Indica si se ha realizado una lectura almacenada en cach√©
	 */
	private boolean leido = false;

	/**
	 * Both constructors start with an empty list, so getAcciones returns null only after
	 * setAcciones(null).
	 */
	public Grupo(){
	    acciones=new ArrayList<>();
	}

	public Grupo(String codGrupo,String descGrupo){
		this.codGrupo	= codGrupo;
		this.descGrupo	= descGrupo;
		acciones=new ArrayList<>();
	}	

	/**
	 * Obtiene la lista de acciones del usuario
	 * @return la colecci√≥n List<Accion> de acciones asignadas al usuario
	 */
	public List<Accion> getAcciones() {
		// Returns the stored list itself. Adding or removing actions through it does not raise
		// modificado.
		return acciones;
	}
	
	/**
	 * Almacena las acciones a asignar al usuario
	 * @param acciones La colecci√≥n List<Accion> a almacenar
	 */
	public void setAcciones(List<Accion> acciones) {
		setModificado(true);
	    // Keeps the given list, not a copy, so later changes by the caller show through.
	    this.acciones = acciones;
	}
	
	/**
	 * Obtiene el c√≥digo del Grupo de usuarios
	 * @return el c√≥digo del grupo
	 */
	public String getCodGrupo() {
		return codGrupo;
	}
	
	/**
	 * Almacena el c√≥digo del Grupo de usuarios
	 * @param codGrupo El c√≥digo del grupo a almacenar
	 */
	public void setCodGrupo(String codGrupo) {
		setModificado(true);
		this.codGrupo = codGrupo;
	}
	
	/**
	 * Obtiene la descripci√≥n del grupo
	 * @return La descripci√≥n del grupo
	 */
	public String getDescGrupo() {
		return descGrupo;
	}
	
	/**
	 * Almacena la descripci√≥n del grupo
	 * @param descripcion La descripci√≥n del grupo a almacenar
	 */
	public void setDescGrupo(String descripcion) {
		setModificado(true);
		this.descGrupo = descripcion;
	}

    /**
	 * Fija si ha habido cambios para que se actualice o no en la BD.
	 * @param m Si ha sido modificado.
	 */
	public void setModificado(boolean m){
		this.modificado=m;
	}

	/**
	 * Comprueba si ha habido cambios o no especificamente para actualizar o no en BD.
	 * @return Si ha sido modificado o no.
	 */
	public boolean isModificado(){
		return this.modificado;
	}

	/**
	 * Fija si se ha realizado una lectura del alacen cach√© en lugar de una lectura del cuentas origen de datos externa
	 * @param l Si ha sido leido.
	 */
	public void setLeido(boolean l){
		this.leido=l;
	}

	/**
	 * Comprueba si se ha recursado a una lectura de cach√© para actualizar o no
	 * @return Si ha sido leido o no.
	 */
	public boolean isLeido(){
		return this.leido;
	}

	 /** Compara la propia instancia con otro objeto. Aplica las siguientes especificaciones:
	 * <ul><li>Sólo si el objeto es del tipo Grupo.</li>
	 * <li>Sólo si el valor en cadena de codGrupo es igual.</li></ul>
	 * Predica la no discriminación de cadenas nulas.
	 * @param o Objeto (Grupo) a contrastar.
	 * @return Positivo si los valores anteriormente citados tienen el mismo valor.
	 */
	@Override
	public boolean equals(Object o){
		if (!(o instanceof Grupo) ) return false;
		Grupo n = (Grupo) o;
		// Only codGrupo counts, trimmed and with null read as "". So " G1" equals "G1", and
		// descGrupo and acciones do not take part.
		if (StringUtils.defaultString(n.getCodGrupo()).trim().equals(StringUtils.defaultString(this.getCodGrupo()).trim()))
			return true;
		else return false;
	}	

	@Override
	public int hashCode(){
		return StringUtils.defaultString(this.getCodGrupo()).trim().hashCode();
	}
}
