/*
 * Holds a user's account data: identity, workplace, password dates and validity, groups and role.
 * Every field setter raises a modified flag. Equality and hashing use only the trimmed user code,
 * so the other fields play no part when users are compared or used as keys. AdministracionManager
 * reads fecPWD and mesesVigPWD to decide password expiry, and it merges the groups' actions into a
 * Credencial.
 */
package org.bravanor.lib.negocio.dto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Usuario
{

	/**
	 * Role codes stored in rol. A new Usuario has rol 0, which equals ROL_USUARIO, and Credencial
	 * grants every action to ROL_ADMINISTRADOR.
	 */
	public static final int ROL_USUARIO = 0;
	public static final int ROL_ADMINISTRADOR = 1;
	public static final int ROL_JEFE_UNIDAD = 2;

    private String codUsuario;
    private String nombre;
    private String lugarTrabajo;
    private String oficina;
    private String claveMeca;
    private String fecClaveMeca;
    private String fecPWD;

    /**
     * Password validity in months. AdministracionManager treats 999 as never expiring; for any
     * other value it adds this many months to fecPWD.
     */
    private int mesesVigPWD;

    private List<Grupo> grupos;
    private String puesto;
    private int rol;

    /**
     * modificado is raised by every field setter and cleared only through setModificado, while
     * leido changes only through setLeido; both start false.
     */
    private boolean modificado, leido;

    public Usuario()
    {
    	 grupos = new ArrayList<Grupo>();
    }

    /**
     * Assigns fields directly instead of through the setters, so an instance built here starts
     * with modificado false. puesto and rol keep their defaults (null and 0).
     */
    public Usuario(String identificador, String nombre, String lugarTrabajo, String oficina, String claveMeca, String fecClaveMeca, String fecPWD, int mesesVigPWD)
    {
        codUsuario = identificador;
        this.nombre = nombre;
        this.lugarTrabajo = lugarTrabajo;
        this.oficina = oficina;
        this.claveMeca = claveMeca;
        this.fecClaveMeca = fecClaveMeca;
        this.fecPWD = fecPWD;
        this.mesesVigPWD = mesesVigPWD;
        grupos = new ArrayList<Grupo>();
    }

    public String getClaveMeca()
    {
        return claveMeca;
    }

    public void setClaveMeca(String claveMeca) {
    	setModificado(true);
        this.claveMeca = claveMeca;
    }

    public String getCodUsuario()
    {
        return codUsuario;
    }

    public void setCodUsuario(String codigo)
    {
    	setModificado(true);
        codUsuario = codigo;
    }

    public String getFecClaveMeca()
    {
        return fecClaveMeca;
    }

    public void setFecClaveMeca(String fecClaveMeca) {
    	setModificado(true);
        this.fecClaveMeca = fecClaveMeca;
    }

    public String getFecPWD() {
        return fecPWD;
    }

    public void setFecPWD(String fecPWD) {
    	setModificado(true);
        this.fecPWD = fecPWD;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing groups changes this user
     * without raising modificado.
     */
    public List<Grupo> getGrupos()
    {
        return grupos;
    }

    public void setGrupos(List<Grupo> grupos)
    {
    	setModificado(true);
        this.grupos = grupos;
    }

    public String getLugarTrabajo()
    {
        return lugarTrabajo;
    }

    public void setLugarTrabajo(String lugarTrabajo)
    {
    	setModificado(true);
        this.lugarTrabajo = lugarTrabajo;
    }

    public String getNombre()
    {
        return nombre;
    }

    public void setNombre(String nombre)
    {
    	setModificado(true);
        this.nombre = nombre;
    }

    public String getOficina()
    {
        return oficina;
    }

    public void setOficina(String oficina)
    {
    	setModificado(true);
        this.oficina = oficina;
    }

    public String getPuesto()
    {
        return puesto;
    }

    public void setPuesto(String puesto)
    {
    	setModificado(true);
        this.puesto = puesto;
    }

    public int getRol()
    {
        return rol;
    }

    public void setRol(int rol) {
    	setModificado(true);
        this.rol = rol;
    }

    public int getMesesVigPWD()
    {
        return mesesVigPWD;
    }

    public void setMesesVigPWD(int meses)
    {
    	setModificado(true);
        mesesVigPWD = meses;
    }

    public void setModificado(boolean m)
    {
        modificado = m;
    }

    public boolean isModificado()
    {
        return modificado;
    }

    public void setLeido(boolean l)
    {
        leido = l;
    }

	public boolean isLeido()
	{
        return leido;
    }

    /**
     * Two users are equal when their codes match after trimming, with null treated as empty. So "
     * A1 " equals "A1", and two users with null codes are equal. Any non-Usuario, including null,
     * gives false.
     */
    public boolean equals(Object o)
    {

        if(!(o instanceof Usuario))
            return false;
        Usuario n = (Usuario)o;
        if(StringUtils.defaultString(n.getCodUsuario()).trim().equals(StringUtils.defaultString(getCodUsuario()).trim()))
        	return true;
        else
        	return false;
    }

    /**
     * Hashes the same trimmed, null-safe code that equals compares, so users that are equal always
     * share a hash.
     */
    @Override
    public int hashCode(){
        return StringUtils.defaultString(getCodUsuario()).trim().hashCode();
    }

}
