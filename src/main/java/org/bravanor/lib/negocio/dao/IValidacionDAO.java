/*
 * Declares validar, which checks a user and password and returns a boolean, and cambiarPassword,
 * which takes the current, new and confirmation passwords.
 */
package org.bravanor.lib.negocio.dao;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IValidacionDAO
{
	public boolean validar(String usuario, String password) throws ExAplicacion;
	public boolean cambiarPassword(String usuario, String password, String nuevoPwd, String  confirmarPwd) throws ExAplicacion;
}
