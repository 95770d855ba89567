/*
 * Carries a logged-in user's code, role, permitted actions, password-expiry flag and session start
 * date and time. AdministracionManager.isValido builds it after a successful login, and salida
 * later sends the stored start date and time back to log the exit. isPermitidoAccion checks single
 * actions against the list, and administrators are allowed everything.
 */
package org.bravanor.lib.negocio.manager;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.bravanor.lib.negocio.dto.Accion;
import org.bravanor.lib.negocio.dto.Usuario;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;

public final class Credencial {

	private String codUsuario;
	private List<Accion> acciones;
	private int rol;
	private String fechaInicio;
	private String horaInicio;

	private boolean cambiarPass;

	public String getFechaInicio() {
		return fechaInicio;
	}
	public void setFechaInicio(String fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public String getHoraInicio() {
		return horaInicio;
	}
	public void setHoraInicio(String horaInicio) {
		this.horaInicio = horaInicio;
	}

	/**
	 * A null action list is replaced by an empty Vector, so isPermitidoAccion can call size()
	 * without a null check. With this constructor, cambiarPass stays false.
	 */
	public Credencial(String codUsuario, int rol, List<Accion> acciones, String fechaInicio, String horaInicio) {
		this.codUsuario = codUsuario;
		this.fechaInicio = fechaInicio;
		this.horaInicio = horaInicio;
		this.rol = rol;
		if (acciones != null) {
			this.acciones = acciones;
		} else {
            this.acciones = new Vector<Accion>();
		}
	}

	/**
	 * Fills the common fields through the other constructor first, then sets the flag that
	 * isPasswordExpirada returns.
	 */
	public Credencial(String codUsuario, int rol, List<Accion> acciones, boolean cambiarPass, String fechaInicio, String horaInicio) {
        this(codUsuario, rol, acciones, fechaInicio, horaInicio);
        this.cambiarPass = cambiarPass;
	}

	public List<Accion> getAcciones() {
		return acciones;
	}
	public void setAcciones(List<Accion> acciones) {
		this.acciones = acciones;
	}
	public String getCodUsuario() {
		return codUsuario;
	}
	public void setCodUsuario(String codUsuario) {
		this.codUsuario = codUsuario;
	}
	public int getRol() {
		return rol;
	}
	public void setRol(int rol) {
		this.rol = rol;
	}

	/**
	 * Checks run in order. A null action throws ExCampoIncorrecto. Role 1 (ROL_ADMINISTRADOR)
	 * returns true without looking at the list. An empty list returns false. Otherwise a linear
	 * search by Accion.equals decides.
	 */
	public boolean isPermitidoAccion(Accion accion) throws ExAplicacion

	{
        if (accion == null)
        	throw new ExCampoIncorrecto(0, "Parámetro obligatorio");

        if (rol == Usuario.ROL_ADMINISTRADOR)
        	return true;

        if (acciones.size() == 0)
        	return false;

		for (Iterator iterator=acciones.iterator(); iterator.hasNext(); )
		{
		    Accion accionPara = (Accion)iterator.next();
            if (accionPara.equals(accion))
            	return true;
		}

		return false;
	}

	public boolean isPasswordExpirada()
	{
		return cambiarPass;
	}
}
