/*
 * Provides search, insert, update and logical delete over a record file reached through a
 * ManejadorFichero, which reads and writes records as objects by line number. Records implementing
 * Editable get generated ids from per-prefix counters in autonumericos, which the constructor
 * seeds by scanning the file. Editable records are hidden from searches once their eliminado field
 * is "*". A cache of at most 100 entries maps ids to line numbers and last-modification stamps, so
 * modificar and eliminar can avoid a sequential scan. Operations open the handler when it is
 * closed, and incidencias holds the handler's per-record incidences for the last search, in step
 * with its result.
 */
package org.bravanor.grecaext.modelos.model.dao.file;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.model.dao.IGenericDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;
import org.bravanor.lib.utils.ficheros.ManejadorFichero;

/**
 *
 * DAO generico para acceso simplificado a fichero insertando, eliminando,
 * buscando y modificando datos en los mismos mediante el uso de un
 * manejador de ficheros adecuado.
 *
 */
public class GenericFileDAO implements IGenericDAO {

	/**
	 * Handler shared by every operation; setManejadorFichero closes the previous one before
	 * replacing it.
	 */
	ManejadorFichero mf = null;
	/**
	 * Entries pair an id with a line number and fua, are matched by id only, and hold at most 100
	 * items, dropping the first one added when full.
	 */
	ArrayList<EntradaCache> cacheIndices = null;
	//Almacena ultimos autonumericos para cada prefijo.
	HashMap<String, String> autonumericos = null;
	//Devueltas por el ManejadorFichero en las busquedas
	ArrayList<String[]> incidencias = null;
	//Cache de numeros de linea, activa salvo que el usuario la deshabilite
	boolean cacheActiva = true;

	/**
	 * Rejects a null handler, then seeds autonumericos by reading the file before the cache and
	 * incidence lists are created.
	 */
	public GenericFileDAO(ManejadorFichero mf) throws ExAplicacion{
		super();
		if (mf == null) {throw new ExCampoIncorrecto(0,"Debe indicar un manejador valido");}
		this.mf = mf;
		inicioAcumuladosSiProcede();
		cacheIndices = new ArrayList<GenericFileDAO.EntradaCache>();
		incidencias = new ArrayList<String[]>();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() {
		// Closes the handler only if it is open and ignores any failure, so it can also be called
		// directly to release the current file.
		try{
			if (mf.isAbierto()){
				  mf.cerrar();
				}
		}catch(Exception g){}
	}

	public ManejadorFichero getManejador() {
		return this.mf;
	}

	public void setManejadorFichero(ManejadorFichero mf)
			throws ExCampoIncorrecto {
		if (mf != null){
			// Releases the current file before switching; the cache and autonumericos keep their
			// current contents.
			finalize();
			this.mf = mf;
		} else {throw new ExCampoIncorrecto(0,"Debe indicar un manejador valido");}
	}

	/**
	 * Busca registros que cumplan los parámetros indicados.
	 */
	public List<Object> buscar(List<Parametro> params) throws ExAplicacion {
		Object leido = null;
		ArrayList<Object> resultado = new ArrayList<Object>();
		boolean isEditable = false;

		if (!mf.isAbierto()) {
			mf.abrir();
		}
		mf.inicio();
		incidencias.clear();

		// Walks every line from the start, and mf.getNumLineas() is evaluated again on each pass;
		// Editable records marked "*" and records failing the parameters are skipped.
		for (int i=0; i < mf.getNumLineas(); i++){
			leido = mf.leer();
			if (leido != null){
				isEditable = (leido instanceof Editable);
				if ((!isEditable) || (!StringUtils.defaultString(((Editable)leido).getEliminado()).equals("*"))){
					if (cumpleCondiciones(leido, params)){
						resultado.add(leido);
						// incidencias gets one entry per accepted record, null when the handler
						// reported none, so its indexes line up with resultado.
						if (mf.getIncidencias() != null){
							incidencias.add(mf.getIncidencias());
							if ((cacheActiva) && (isEditable)){
								//Inserta numLinea pero no fua para obligar a releer en modificar()
								actualizaEntradaCache(((Editable)leido).getId(), i, 0);
							}
						} else {
							//Sin incidencias
							incidencias.add(null);
							// A clean read caches the record's real fua, which lets modificar skip
							// rewriting an unchanged record.
							if ((cacheActiva) && (isEditable)){
								actualizaEntradaCache(((Editable)leido).getId(), i, ((Editable)leido).getFechaUltModificacion());
							}
						}
					}
				}
			}
		}
		mf.cerrar();
		return resultado;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.IGenericDAO#buscarTodos()
	 */
	@Override
	public List<Object> buscarTodos() throws ExAplicacion {
		Object leido = null;
		boolean isEditable = false;
		ArrayList<Object> resultado = new ArrayList<Object>();
		if (!mf.isAbierto()) {
			mf.abrir();
		}
		mf.inicio();
		int numLineas = mf.getNumLineas();
		incidencias.clear();
		// Same walk as buscar but with no parameter filtering and no cache updates; the line count
		// is read once before the loop.
		for (int i=0; i < numLineas; i++){
			leido = mf.leer();
			if (leido != null){
				isEditable = (leido instanceof Editable);
				if ((!isEditable) || (!StringUtils.defaultString(((Editable)leido).getEliminado()).equals("*"))){
					resultado.add(leido);
					if (mf.getIncidencias() != null){
						incidencias.add(mf.getIncidencias());
					} else {incidencias.add(null);}
				}
			}
		}
		mf.cerrar();
		return resultado;
	}

	/* Comprueba una linea del fichero contra los params suministrados,
	 * evaluando aquellos campos de tipo String */
	private boolean cumpleCondiciones(Object o, List<Parametro> params){
		String documento = null;
		String documento1 = null;
		// Every parameter must hold. Condition 0 is an exact match on the trimmed property text, 3
		// is a case-insensitive prefix match, and any other code rejects the record.
		for (Parametro param: params){
			if (param.getCondicion() != 0 && param.getCondicion() != 3){
				return false;
			} else {
				String valor = null;
				// A missing property, or a null value reaching trim(), lands in the catch and
				// rejects the record.
				try {valor = BeanUtils.getProperty(o, param.getNombre()).trim();
				}catch (Exception e){return false;}

				if (param.getCondicion() == 0){
					// String.equals is true only when the parameter value is a String with the
					// same text.
					if (!(valor.equals(param.getValor()))){return false;}
				} else if (param.getCondicion() == 3){
					// An empty prefix matches anything. Example: valor "28079" with value "28"
					// gives left(valor, 2) = "28", a match; value "28A" is compared with "280" and
					// fails.
					if (param.getValor().toString().length() > 0){
						documento = StringUtils.defaultString(param.getValor().toString());
						documento1 = StringUtils.left(valor, param.getValor().toString().length());
						if (!(documento.equalsIgnoreCase(documento1))){return false;}
					}
				}
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.IGenericDAO#insertar(java.lang.Object)
	 */
	public boolean insertar (Object oinsert) throws ExAplicacion{
		boolean resu = false;
		boolean isEditable = false;
		if (oinsert == null){return false;}
		isEditable = oinsert instanceof Editable;
		if (!mf.isAbierto()){mf.abrir();}
		// The first six characters of the incoming id are taken as its prefix, so an Editable must
		// arrive with an id at least six long. The id is then replaced by the next one for that
		// prefix.
		if (isEditable){
			//Generamos nuevo id solo si se trata de un Editable
			((Editable)oinsert).setId(getNuevoIdCombinado(((Editable)oinsert).getId().substring(0, 6)));
		}
		resu = mf.escribir (oinsert);
		if (!resu){ return false;}
		if (isEditable){
			// Counters advance only after a successful write, so a failed write does not use up a
			// number.
			actualizarAutonumericos(((Editable)oinsert).getId());
			// The new record is taken to be the last line of the file.
			if (isCacheActiva()){
				//Actualizamos cache
				int ultimaLinea = mf.getNumLineas() - 1;
				actualizaEntradaCache(((Editable)oinsert).getId(), ultimaLinea, ((Editable)oinsert).getFechaUltModificacion());
			}
		}
		mf.cerrar();
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.IGenericDAO#modificar(java.lang.Object)
	 */
	public boolean modificar (Object omodificar) throws ExAplicacion
	{
		boolean resultado = false;
		boolean desdeCache = false;
		if ((omodificar != null)&&(omodificar instanceof Editable))
		{
			// Abrimos el archivo si estaba cerrado
			if (!mf.isAbierto()) {mf.abrir();}
			long numLinea = -1;
			Editable oeditable = (Editable)omodificar;

			// The line is looked up in the cache first, then by a sequential scan that compares
			// records with equals; -1 means not found.
			if (isCacheActiva()) {
				numLinea = getNumLineaCache(oeditable.getId());
				if (numLinea != -1) {
					desdeCache = true;
				} else {
					numLinea = busquedaSecuencial(oeditable);
				}
			} else {
				numLinea = busquedaSecuencial(oeditable);
			}
			if (numLinea == -1) {
				return false;
			}

			// When the line came from the cache and the incoming fua is not newer than the cached
			// one, nothing is written and true is returned. An entry that buscar stored with fua 0
			// makes any positive fua count as newer.
			if (desdeCache){
				//Si no ha cambiado el fua, no volvemos a grabar
				if (!haCambiadoCache(oeditable.getId(), oeditable.getFechaUltModificacion())) {
					return true;
				}
			}
			resultado = mf.escribir(oeditable, numLinea);
			// For an id already cached, actualizaEntradaCache only updates the fua and keeps the
			// cached line number.
			if (isCacheActiva()) {
				actualizaEntradaCache(oeditable.getId(), numLinea, oeditable.getFechaUltModificacion());
			}
		} else {
		return false;
		}

		// Cerramos el archivo.
		mf.cerrar();
		return resultado;
	}

	/*
	 * (non-Javadoc)
	 * @see org.bravanor.grecaext.modelos.model.dao.IGenericDAO#eliminar(java.lang.Object)
	 */
	public boolean eliminar (Object oeliminar) throws ExAplicacion {
		boolean resultado = false;
		boolean desdeCache = false;
		Editable oeditable = null;
		long numLinea = -1;

		if ((oeliminar != null)&&(oeliminar instanceof Editable)){
			if (!mf.isAbierto()){mf.abrir();
			}
			oeditable = (Editable)oeliminar;
			String id = oeditable.getId();
			numLinea = getNumLineaCache(id);
			if (isCacheActiva()){
				if (numLinea != -1){desdeCache = true;} else {
					numLinea = busquedaSecuencial(oeditable);
				}
			} else {
				numLinea = busquedaSecuencial(oeditable);
			}
			if (numLinea ==-1){
					return false;
			}
			// Deletion is logical. The stored record, not the caller's object, is read again and
			// written back with eliminado "*", so its other fields stay as they are on disk and
			// later searches skip it.
			Editable desdeFichero = null;
			//Se relee el registro del fichero para marcarlo como eliminado
			desdeFichero = (Editable)mf.leer(numLinea);
			desdeFichero.setEliminado("*");
			resultado = mf.escribir(desdeFichero, numLinea);
			// The cache entry is removed only when the line was found through the cache.
			if (resultado){
				if (desdeCache){
					eliminaEntradaCache(id);
				}
			}
		} else {
			return false;
		}
		return resultado;
	}

	public boolean isCacheActiva() {
		return cacheActiva;
	}

	public void setCacheActiva(boolean cacheActiva) {
		if (cacheActiva && !cacheActiva){
			cacheIndices = new ArrayList<GenericFileDAO.EntradaCache>();
		}
		this.cacheActiva = cacheActiva;
	}

	/**
	 * Reads by line number from 0, skipping records marked "*", and returns the first line whose
	 * record equals o, or -1. The match relies on the record class's equals.
	 */
	private int busquedaSecuencial(Eliminable o) throws ExAplicacion {
		Eliminable desdeFichero = null;
		for (int i=0; i < mf.getNumLineas(); i++){
			desdeFichero = (Eliminable)mf.leer(i);
			if (StringUtils.defaultString(desdeFichero.getEliminado()).equals("*")){continue;}
			if (desdeFichero.equals(o)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * A probe entry with the same id finds the stored one through EntradaCache.equals; -1 is
	 * returned when the id is absent.
	 */
	private long getNumLineaCache(String id) {
		int idx = cacheIndices.indexOf(new EntradaCache(id, 0, 0));
		if (idx != -1){
			return cacheIndices.get(idx).numLinea;
		}
		return idx;
	}

	/**
	 * An id not in the cache reports no change, and only a strictly greater fua counts as changed.
	 */
	private boolean haCambiadoCache(String id, long fua ){
		int idx = cacheIndices.indexOf(new EntradaCache(id, 0, 0));
		if (idx == -1){return false;}
		if (fua > cacheIndices.get(idx).fua){return true;}
		return false;
	}

	private void eliminaEntradaCache(String id) {
		int idx = cacheIndices.indexOf(new EntradaCache(id, 0, 0));
		if (idx != -1){
			cacheIndices.remove(idx);
		}
	}

	/**
	 * A new id is appended, first removing the earliest-added entry when 100 are already held. A
	 * known id keeps its line number and only receives the new fua.
	 */
	private void actualizaEntradaCache(String id, long numLinea, long fua){
		EntradaCache cacheada = null;
		EntradaCache entrada = new EntradaCache(id, numLinea, fua);
		int idx = cacheIndices.indexOf(entrada);
		if (idx == -1){
			if (cacheIndices.size() == 100){
				cacheIndices.remove(0);
			}
			cacheIndices.add(entrada);
		} else {
			cacheada = cacheIndices.get(idx);
			cacheada.fua =fua;
		}
	}

	/**
	 * Prefix "000000" stands for ids without a prefix. Example: with "000123" -> "000041" stored,
	 * the result is "000123000042", and a prefix not yet seen starts at 000001. leftPad never
	 * truncates, so the number after 999999 has seven digits.
	 */
	private String getNuevoIdCombinado(String prefijo){
		String resto = autonumericos.get(prefijo);
		if (resto == null){
			return (prefijo.equals("000000") ? "" : prefijo)+ StringUtils.leftPad("1", 6, '0');
		} else {
			int rint = Integer.parseInt(resto);
			rint++;
			return (prefijo.equals("000000") ? "" : prefijo)+ StringUtils.leftPad(""+rint, 6, '0');
		}
	}

	/**
	 * Six-character ids are stored under the "000000" key and twelve-character ids are split into
	 * prefix and suffix. Ids of any other length leave the counters untouched, and the stored
	 * value is simply overwritten.
	 */
	private void actualizarAutonumericos(String id){
		if (id.length() == 6) {
			autonumericos.put("000000", id);
			} else if (id.length() == 12) {
				String prefijo = id.substring(0, 6);
				String resto = id.substring(6);
				autonumericos.put(prefijo, resto);
			}
			}

	/**
	 * An empty file yields an empty map, and a first record that is not Editable leaves
	 * autonumericos null. With six-character ids the last line is taken to hold the highest id.
	 * Otherwise the whole file is scanned from the start, keeping the largest numeric suffix per
	 * prefix; a non-numeric suffix makes Integer.parseInt throw.
	 */
	private void inicioAcumuladosSiProcede() throws ExAplicacion {
		Object oleido = null;
		Editable eleido = null;
		mf.inicio();
		oleido = mf.leer();
		//No Editable, no autonumerico
		if (oleido == null){ autonumericos = new HashMap<String, String>(); return;}
		if (!(oleido instanceof Editable)){ return;}
		autonumericos = new HashMap<String, String>();
		mf.inicio();
		eleido = (Editable)oleido;
		if(eleido.getId().length() == 6) {
			eleido = (Editable)mf.leer(mf.getNumLineas() -1);
			autonumericos.put("000000", eleido.getId());
			return;
		}
		String prefijo = null;
		String sufijo = null;
		while (true){
			eleido = (Editable)mf.leer();
			if (eleido == null){
				return;
			} else {
				prefijo = eleido.getId().substring(0, 6);
				sufijo = eleido.getId().substring(6);
				String sufCache = null;
				if ((sufCache = autonumericos.get(prefijo)) != null){
					if(Integer.parseInt(sufCache) < Integer.parseInt(sufijo)){
						autonumericos.put(prefijo, sufijo);
					}
				} else {
					autonumericos.put(prefijo, sufijo);
				}
			}
		}
	}

	/**
	 * Cache entry in which fua is the record's stamp as returned by getFechaUltModificacion.
	 */
	protected class EntradaCache {

		protected String id = null;
		protected long numLinea = -1;
		protected long fua = -1;

		/**
		 * @param id
		 * @param numLinea
		 * @param fua
		 */
		protected EntradaCache(String id, long numLinea, long fua) {
			super();
			this.id = id;
			this.numLinea = numLinea;
			this.fua = fua;
		}

		/**
		 * Equality uses only id, so indexOf with a probe entry finds the stored one. Comparing
		 * with an object of another type throws ClassCastException.
		 */
		@Override
		public boolean equals(Object o) {
			EntradaCache ec = (EntradaCache) o;
			return ec.id.equals(id);
		}
	}

	/**
	 * Returns the live list, which every buscar or buscarTodos call clears and refills.
	 */
	public ArrayList<String[]> getIncidencias() {
		return incidencias;
	}


}
