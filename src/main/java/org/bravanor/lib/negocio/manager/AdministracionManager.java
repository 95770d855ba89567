/*
 * Handles login, logout and password changes through the user, validation and access DAOs, which
 * must be set before any call. isValido checks the password, logs the entry, loads the user and
 * returns a Credencial. salida takes that Credencial's start date and time to log the exit.
 * CambiarPassword checks ownership and the old password before storing the new one with today's
 * date. Dates are kept as yyyyMMdd strings, and password expiry is derived from the last change
 * date plus a number of months.
 */
package org.bravanor.lib.negocio.manager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.bravanor.lib.negocio.dao.IAccesoDAO;
import org.bravanor.lib.negocio.dao.IAccionDAO;
import org.bravanor.lib.negocio.dao.IGrupoDAO;
import org.bravanor.lib.negocio.dao.IUsuarioDAO;
import org.bravanor.lib.negocio.dao.IValidacionDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Accion;
import org.bravanor.lib.negocio.dto.Grupo;
import org.bravanor.lib.negocio.dto.Usuario;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.bravanor.lib.negocio.excepciones.ExPermiso;

public class AdministracionManager {

	private IUsuarioDAO usuarioDAO;
	private IGrupoDAO grupoDAO;
	private IAccionDAO accionDAO;
	private IValidacionDAO validacionDAO;
	private IAccesoDAO accesoDAO;

    /**
     * Shared yyyyMMdd formatter for today's date in entry records, password-change calls and the
     * user's fecPWD.
     */
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    final SimpleDateFormat sdfHora = new SimpleDateFormat("hh:mm:ss");

    /**
     * Application code passed to both registrarEntrada and registrarSalida, so entry and exit are
     * recorded under the same value.
     */
    String aplicacion = "W";

	public IAccionDAO getAccionDAO() {
		return accionDAO;
	}
	public void setAccionDAO(IAccionDAO accionDAO) {
		this.accionDAO = accionDAO;
	}
	public IGrupoDAO getGrupoDAO() {
		return grupoDAO;
	}
	public void setGrupoDAO(IGrupoDAO grupoDAO) {
		this.grupoDAO = grupoDAO;
	}
	public IUsuarioDAO getUsuarioDAO() {
		return usuarioDAO;
	}
	public void setUsuarioDAO(IUsuarioDAO usuarioDAO) {
		this.usuarioDAO = usuarioDAO;
	}
	public IValidacionDAO getValidacionDAO() {
		return validacionDAO;
	}
	public void setValidacionDAO(IValidacionDAO validacionDAO) {
		this.validacionDAO = validacionDAO;
	}


	public IAccesoDAO getAccesoDAO() {
		return accesoDAO;
	}
	public void setAccesoDAO(IAccesoDAO accesoDAO) {
		this.accesoDAO = accesoDAO;
	}

	/**
	 * Refusals are ExPermiso with code 3 for a missing credential or a wrong old password, 2 for
	 * lugarTrabajo "G", 1 for a null user, and 0 for a login mismatch or a failed change.
	 */
	public boolean CambiarPassword(Credencial credencial, String login, String oldPasw, String newPasw) throws ExAplicacion
	{

    	Usuario usuario = null;

        Parametro params[] = {
                new Parametro("CODIGO", login)
        };

        if (credencial == null)
        	throw new ExPermiso(3, "El usuario no tiene CREDENCIAL");

        // Only the credential's own user may change this password. The codes are compared after
        // trimming, so "U1 " matches "U1".
        if (credencial.getCodUsuario().trim().equals(login.trim()))
        {
	        usuario = getUsuarioDAO().busqueda(params).get(0);

	        if (usuario == null)
				throw new ExPermiso(1, "Login incorrecto");

			if (usuario.getLugarTrabajo().trim().equals("G"))
				throw new ExPermiso(2, "El usuario debe cambiar la contraseña por medio del programa GRE");

	        if (getValidacionDAO().validar(login, oldPasw) != true)
	        	throw new ExPermiso(3, "Contraseña antigua incorrecta. ");

	        if (getValidacionDAO().cambiarPassword(login, oldPasw, newPasw, sdf.format(new Date())) == true)
	        {
	            // A fresh Usuario holding only the code and today's date as fecPWD is passed to
	            // modificacion. Its other fields are still null or 0, and modificado has been
	            // raised by the setters.
	            Usuario usu = new Usuario();
                usu.setCodUsuario(usuario.getCodUsuario());
                usu.setFecPWD(sdf.format(new Date()));
                getUsuarioDAO().modificacion(usu);
	            return true;
	        }
	        else
	        	throw new ExPermiso(0, "Error indefinido");
        }
        else
        	throw new ExPermiso(0, "No tiene permiso para cambiar la contraseña del login especificado");

	}

	/**
	 * All three values must be non-null, otherwise ExCampoIncorrecto is thrown. The start date and
	 * time are the ones isValido stored in the Credencial, so the exit is written with the same
	 * values registrarEntrada received.
	 */
	public void salida(Credencial credencial) throws ExAplicacion{

		if(credencial.getCodUsuario()!=null && credencial.getFechaInicio()!=null && credencial.getHoraInicio()!=null){

			getAccesoDAO().registrarSalida(credencial.getCodUsuario(), aplicacion, credencial.getFechaInicio(), credencial.getHoraInicio());

		}else{
			throw new ExCampoIncorrecto(0, "Parámetro obligatorio");
		}
	}

	/**
	 * A blank login or password (after trimming) throws ExCampoIncorrecto. A wrong password
	 * returns null before anything is logged. Only after validation is the entry logged and the
	 * user loaded.
	 */
	public Credencial isValido(String login, String passSE) throws ExAplicacion {

		List<Accion> acciones = null;
		List<Accion> crAcciones = new ArrayList<Accion>();

    	String dateString = sdf.format(new Date());
    	String fechaHoy = dateString;
    	// The time uses the JVM's default-locale time format, unlike the yyyyMMdd date. Both go
    	// into the Credencial for salida.
    	String horaHoy = java.text.SimpleDateFormat.getTimeInstance().format(new java.util.Date());

        if(!login.trim().equals("") && !passSE.trim().equals("")) {

            if (getValidacionDAO().validar(login, passSE) != true)
            {
                return null;
            }
        }else{
        	throw new ExCampoIncorrecto(0, "Parámetro obligatorio");
        }

        getAccesoDAO().registrarEntrada(login, aplicacion, fechaHoy, horaHoy, true);

        Usuario usuario = obtenerUsuario(login);

        List<Grupo> grupos = usuario.getGrupos();
        if (grupos.size() != 0) {
        	// Merges actions across all groups and drops duplicates by Accion.equals via contains,
        	// so an action found in two groups appears once, in first-seen order.
        	for (Iterator iterator=grupos.iterator(); iterator.hasNext(); ) {
			    Grupo grupoPara = (Grupo)iterator.next();
			    acciones = grupoPara.getAcciones();
			    if (acciones.size() != 0) {
			    	for (Iterator iterator2=acciones.iterator(); iterator2.hasNext(); ){
			    		Accion accionPara = (Accion)iterator2.next();
			    		if (!crAcciones.contains(accionPara))
			    			crAcciones.add(accionPara);
			    	}
			    }
           }
        }
        // Expiry is computed here, after registrarEntrada has run. So a malformed fecPWD makes the
        // login throw ExErrorGrave with the entry already logged.
        return new Credencial(usuario.getCodUsuario(), usuario.getRol(), crAcciones,
        		necesitaCambiarPassword(usuario), fechaHoy, horaHoy);
	}

	/**
	 * Returns the first user that busquedaConAcciones finds for the code, or null when the result
	 * is empty.
	 */
	public Usuario obtenerUsuario(String login) throws ExAplicacion {

		List<Usuario> usuarios;

        Parametro params[] = {
                new Parametro("CODIGO", login)};

        usuarios = getUsuarioDAO().busquedaConAcciones(params);

        if (usuarios.size() == 0)
        {
            return null;
        } else
        {
            return usuarios.get(0);
        }
       
	}
	
	/**
	 * fecPWD must be exactly 8 characters, otherwise ExErrorGrave is thrown, and a mesesVigPWD of
	 * 999 means the password never expires. Otherwise the deadline is fecPWD plus mesesVigPWD
	 * months. The password counts as expired only when the deadline is strictly before today, so
	 * it is still valid on the deadline day itself.
	 */
	private boolean necesitaCambiarPassword(Usuario user) throws ExAplicacion {

		if (user.getFecPWD() == null || user.getFecPWD().length() != 8)
		{
			throw new ExErrorGrave(0, "error en la fecha en que se introduzco la última Password.");
		}

		if (user.getMesesVigPWD() == 999) return false;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		try {
			String fecHoy = sdf.format(new java.util.Date(System.currentTimeMillis()));

			String fecNuevoCambio = getFechaNuevoCambio(user.getFecPWD(), user.getMesesVigPWD());

			// yyyyMMdd values compare correctly as integers because the year, month and day run
			// from most to least significant. A non-numeric fecPWD fails parseInt inside the try
			// and is rethrown as ExErrorGrave.
			if (Integer.parseInt(fecNuevoCambio) < Integer.parseInt(fecHoy)) return true;
			else return false;

		} catch (Exception e) {
			throw new ExErrorGrave(0,e.toString());
		}
	}

	/**
	 * GregorianCalendar months are zero-based, hence the -1 when parsing.
	 */
	private String getFechaNuevoCambio(String fecUltCambio, int diasVigencia)
	{
	    GregorianCalendar fecha = new GregorianCalendar(
	            Integer.parseInt(fecUltCambio.substring(0, 4)),
	            Integer.parseInt(fecUltCambio.substring(4, 6)) - 1,
	            Integer.parseInt(fecUltCambio.substring(6, 8)));

	    // diasVigencia is added as months, and the addition rolls over years: month 11 plus 3
	    // months lands on month 2 of the next year. A day-31 start moves to the last day of a
	    // shorter target month.
	    fecha.add(GregorianCalendar.MONTH, diasVigencia);

	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	    return sdf.format(fecha.getTime());
	}
	
}
