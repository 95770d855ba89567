/*
 * Declares alta and baja for a Usuario returning an int, and modificacion, which may throw
 * ExAplicacion. There are two searches over Parametro criteria: busqueda and busquedaConAcciones.
 */
package org.bravanor.lib.negocio.dao;

import java.util.List;

import org.bravanor.lib.negocio.dto.Usuario;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;

public interface IUsuarioDAO
{
	public int alta(Usuario usuario);
	public int baja(Usuario usuario);
	public void modificacion(Usuario usuario) throws ExAplicacion;
	public List<Usuario> busqueda(Parametro parametros[]) throws ExAplicacion;
	public List<Usuario> busquedaConAcciones(Parametro parametros[]) throws ExAplicacion;
}
