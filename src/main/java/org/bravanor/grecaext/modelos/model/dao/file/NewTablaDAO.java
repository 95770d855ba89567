/*
 * Reads code and description lookup tables from comma-separated, quote-delimited text files and
 * returns them as Tabla objects. A table is chosen by index into ficheros, and creaNombreFichero
 * turns an exercise number and that index into a path. A single GenericFileDAO is created on first
 * use and reused afterwards. When a call targets a different file, the DAO's handler is swapped,
 * and convertir unwraps the TablaEliminable records it returns.
 */
package org.bravanor.grecaext.modelos.model.dao.file;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.grecaext.modelos.model.dao.INewTablaDAO;
import org.bravanor.grecaext.modelos.model.dao.file.wrappers.TablaEliminable;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;
import org.bravanor.lib.utils.ficheros.EstDelimitada;
import org.bravanor.lib.utils.ficheros.ManejadorEstrDelimitada;

/**
 * @see INewTablaDAO
 * Implementacion de INewTablaDAO.
 *
 */
public class NewTablaDAO implements INewTablaDAO {

	/**
	 * Record layout shared by every handler, with fields codigo then descripcion mapped onto
	 * TablaEliminable.
	 */
	EstDelimitada estDel = null;
	GenericFileDAO dao = null;
	ManejadorEstrDelimitada mf = null;
	/**
	 * Maps a table index to its base file name; only slots 0 to 5 are filled, and the null slots
	 * are rejected by the lookups.
	 */
	private String[] ficheros = null;
	private final int MAXFICHEROS = 20;
	// Para el caso de que se lea información de diferentes ejercicios
	private String dirConEjer = null;
	private String dirSinEjer = null;
	// Para el caso de que el programador quiera omitir el ejercicio
	private boolean omitirEjercicio = false;

	public NewTablaDAO(){
		init();
	}

	private void init(){
		// A failure while building the layout is swallowed and leaves estDel null for the handlers
		// created later.
		try {
			estDel = new EstDelimitada(TablaEliminable.class, new Character('\"'), new Character(',')).addCampo("codigo").addCampo("descripcion");
			} catch (Exception e) {}
		ficheros = new String [MAXFICHEROS];
		ficheros[0] = "Administraciones";
		ficheros[1] = "Municipios";
		ficheros[2] = "Provincias";
		ficheros[3] = "Siglas";
		ficheros[4] = "Periodos";
		ficheros[5] = "Municipios-Administraciones";
		omitirEjercicio = false;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.INewTablaDAO#obtenerTodos(int, int)
	 */
	public List<Tabla> obtenerTodos(int ejercicio, int tabla) throws ExAplicacion {
		// Valid indexes run from 0 to 19 and must have a non-null name; anything else throws
		// ExCampoIncorrecto.
		if ((tabla <= -1) || (tabla >= MAXFICHEROS)){
			throw new ExCampoIncorrecto();
		} else {
			if (ficheros[tabla] == null){
				throw new ExCampoIncorrecto();
			} else {
				String nombreFichero = creaNombreFichero(ejercicio, tabla);
				// The first call builds the handler and the DAO. Later calls replace only the
				// handler, and only when the file name differs, so the same GenericFileDAO and its
				// cache are kept.
				if (dao == null){
					mf = new ManejadorEstrDelimitada(nombreFichero, estDel, false);
					dao = new GenericFileDAO(mf);
				} else {
					if (!dao.getManejador().getNombreFichero().equals(nombreFichero)){
						dao.setManejadorFichero(new ManejadorEstrDelimitada(nombreFichero, estDel, false));
					}
				}
				return convertir(dao.buscarTodos());
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.INewTablaDAO#obtenerTodos(int)
	 */
	public List<Tabla> obtenerTodos(int tabla) throws ExAplicacion {
		// Exercise 0 selects the directory without an exercise level.
		return obtenerTodos(0, tabla);
	}

	/* (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.INewTablaDAO#buscar(int, int, java.util.List)
	 */
	public List<Tabla> buscar(int ejercicio, int tabla, List<Parametro> parametros) throws ExAplicacion {
		if ((tabla <= -1) || (tabla >= MAXFICHEROS)){
			throw new ExCampoIncorrecto();
		} else {
			if (ficheros[tabla] == null){
				throw new ExCampoIncorrecto();
			} else {
				String nombreFichero = creaNombreFichero(ejercicio, tabla);
				if (dao == null){
					mf = new ManejadorEstrDelimitada(nombreFichero, estDel, false);
					dao = new GenericFileDAO(mf);
				} else {
					if (!dao.getManejador().getNombreFichero().equals(nombreFichero)){
						dao.setManejadorFichero(new ManejadorEstrDelimitada(nombreFichero, estDel, false));
					}
				}
				return convertir(dao.buscar(parametros));
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.INewTablaDAO#buscar(int, java.util.List)
	 */
	public List<Tabla> buscar(int tabla, List<Parametro> parametros) throws ExAplicacion {
		return buscar(0, tabla, parametros);
	}

	/*
	 * (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.INewTablaDAO#buscarMunicipios(int, java.lang.String)
	 */
	public List<Tabla> buscarMunicipios(int ejercicio, String codigoProvincia) throws ExAplicacion {
		if (codigoProvincia == null){
			throw new ExCampoIncorrecto();
		} else {
			List<Parametro> params = new ArrayList<Parametro>();
			// Condition 3 is a case-insensitive prefix match on codigoProvincia over table 1,
			// Municipios; the fixed index needs no range check.
			params.add(new Parametro("codigoProvincia", codigoProvincia, 3));
			String nombreFichero = creaNombreFichero(ejercicio, 1);
			if (dao == null){
				mf = new ManejadorEstrDelimitada(nombreFichero, estDel, false);
				dao = new GenericFileDAO(mf);
			} else {
				if (!dao.getManejador().getNombreFichero().equals(nombreFichero)){
					dao.setManejadorFichero(new ManejadorEstrDelimitada(nombreFichero, estDel, false));
				}
			}
			return convertir(dao.buscar(params));
		}
	}

	private List<Tabla> convertir(List<Object> lista){
		// A null list is returned as null, and elements that are not TablaEliminable are dropped.
		if (lista == null){return null;}
		ArrayList<Tabla> listaTabla = new ArrayList<Tabla>();
		for (Object o:lista){
			if (o instanceof TablaEliminable){
				listaTabla.add(((TablaEliminable)o).getTabla());
			}
		}
		return listaTabla;
	}

	public String getDirConEjer() {
		return dirConEjer;
	}

	public void setDirConEjer(String directorio) {
		dirConEjer = directorio;
	}

	public String getDirSinEjer() {
		return dirSinEjer;
	}

	public void setDirSinEjer(String dirSinEjer) {
		this.dirSinEjer = dirSinEjer;
	}

	/**
	 * Directories are concatenated as given, so they must end with a separator. Example:
	 * dirConEjer "/datos/" with exercise 5 and table 2 gives "/datos/5/Provincias.txt", or
	 * "/datos/Provincias.txt" with omitirEjercicio. Exercise 0 gives dirSinEjer, by default "./",
	 * followed by "Provincias.txt".
	 */
	private String creaNombreFichero(int ejercicio, int tabla) {
		String nombreFichero = null;
		if (ejercicio != 0) {
			nombreFichero = getDirConEjer() == null ? "./" : getDirConEjer();
			nombreFichero += omitirEjercicio ? "" : (ejercicio + "/");
			nombreFichero += ficheros[tabla] + ".txt";
		} else {
			nombreFichero = (getDirSinEjer() == null ? "./" : getDirSinEjer()) + ficheros[tabla] + ".txt";
		}
		return nombreFichero;
	}

	public boolean isOmitirEjercicio() {
		return omitirEjercicio;
	}

	public void setOmitirEjercicio(boolean omitirEjercicio) {
		this.omitirEjercicio = omitirEjercicio;
	}

}
