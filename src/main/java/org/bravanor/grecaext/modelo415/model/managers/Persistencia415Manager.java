/*
 * Loads, saves and deletes 415 presentations with their declarations, declared items, presenters
 * and declarants. It does this by chaining calls on three DAOs of its own and on the
 * contribuyentes DAO inherited from PersistenciaManager. Every method returns an int code in which
 * 0 means success, and most steps run only while that code is still 0, so the first failing DAO
 * call ends the chain and its code is returned. Saving first deletes what is stored through
 * eliminarPresentacion and then writes every part again. The tree loader builds on the list
 * loaders: cargarArbolPresentaciones calls cargarListaPresentaciones, cargarListaDeclaraciones
 * and, unless reduced, cargarListaDeclarados.
 */
package org.bravanor.grecaext.modelo415.model.managers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bravanor.grecaext.modelo415.model.dao.IDeclaraciones415DAO;
import org.bravanor.grecaext.modelo415.model.dao.IDeclarados415DAO;
import org.bravanor.grecaext.modelo415.model.dao.IPresentaciones415DAO;
import org.bravanor.grecaext.modelo415.model.dao.file.Declaraciones415DAO;
import org.bravanor.grecaext.modelo415.model.dao.file.Declarados415DAO;
import org.bravanor.grecaext.modelo415.model.dao.file.Presentaciones415DAO;
import org.bravanor.grecaext.modelo415.model.dto.DatosPersonales;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415Lista;
import org.bravanor.grecaext.modelo415.model.dto.ParametroBoolean;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;

public final class Persistencia415Manager extends PersistenciaManager {
	/**
	 * The three DAO fields start as the file-backed implementations, and each setter can replace
	 * one of them with another implementation of its interface. Every method below reaches the
	 * DAOs through the getters, so a replacement is used by all later calls.
	 */
	private IPresentaciones415DAO presentaciones415Dao = new Presentaciones415DAO();
	private IDeclaraciones415DAO declaraciones415Dao = new Declaraciones415DAO();
	private IDeclarados415DAO declaradosDao = new Declarados415DAO();
	
	// getters y setters
	public IDeclaraciones415DAO getDeclaraciones415Dao() {
		return declaraciones415Dao;
	}

	public void setDeclaraciones415Dao(IDeclaraciones415DAO declaraciones415Dao) {
		this.declaraciones415Dao = declaraciones415Dao;
	}

	public IDeclarados415DAO getDeclaradosDao() {
		return declaradosDao;
	}

	public void setDeclaradosDao(IDeclarados415DAO declaradosDao) {
		this.declaradosDao = declaradosDao;
	}

	public IPresentaciones415DAO getPresentaciones415Dao() {
		return presentaciones415Dao;
	}

	public void setPresentaciones415Dao(IPresentaciones415DAO presentaciones415Dao) {
		this.presentaciones415Dao = presentaciones415Dao;
	}
	
	/**
	 * Fills the caller's presentacion415 in place, in this order: the presentation record, its
	 * presenter with repPresentador, then each declaration with its declarant and its declared
	 * items. The declarations are gathered in a local list that is attached only when every read
	 * succeeds. On failure the presentation keeps its previous declaration list, while the
	 * presentation and presenter fields read before the failure stay filled.
	 */
	public int abrirPresentacion(long idPresentacion415, Presentacion415 presentacion415) {
		int codRetorno;
		ArrayList<Declaracion415> declaraciones415;
		
		codRetorno = 0;
			
		declaraciones415 = new ArrayList<Declaracion415>();
		
		// leer la presentación
		if ((codRetorno = getPresentaciones415Dao().busqueda(idPresentacion415, presentacion415))
				== 0)
			// leer el presentador
			if ((codRetorno = getContribuyentesDao().busqueda(presentacion415.getPresentador().getIdDatosPersonales(),
					presentacion415.getPresentador(), presentacion415.getRepPresentador())) == 0)
				// leer las declaraciones de la presentación
				if ((codRetorno = getDeclaraciones415Dao().cargaMasiva(idPresentacion415, declaraciones415)) 
						== 0)
					// para cada declaración
					for (Declaracion415 declaracion415 : declaraciones415) {
						// A new list is made for each declaration, so declared items never carry
						// over from one declaration to the next; a failing declarant or item read
						// breaks the loop with that code.
						ArrayList<Declarado415> declarados;
						
						// leer el declarante
						if ((codRetorno = getContribuyentesDao().busqueda(declaracion415.getDeclarante().getIdDatosPersonales(),
								declaracion415.getDeclarante(), declaracion415.getRepDeclarante())) != 0)
							break;
						
						// leer los bienes declarados por el declarante
						declarados = new ArrayList<Declarado415>();
						if ((codRetorno = getDeclaradosDao().cargaMasiva(declaracion415.getIdDeclaracion(), declarados)) !=
								0)
							break;
						declaracion415.setDeclarados(declarados);
					}
			
		if (codRetorno == 0)
			presentacion415.setDeclaraciones415(declaraciones415);
			
		if (codRetorno != 0)
			presentacion415 = null;
		
		return codRetorno;
	}
	
	/**
	 * Lighter variant of abrirPresentacion that reads only the presentation record and the summary
	 * list of its declarations, with no presenter, declarants or declared items. If the list has
	 * at least one entry, a new Declaracion415 holding just that entry's date is appended to the
	 * declaration list the presentation already has. An empty list adds nothing and still returns
	 * 0.
	 */
	public int abrirPresentacionReducida(long idPresentacion415, Presentacion415 presentacion415) {
		int codRetorno;
		ArrayList<Declaracion415Lista> declaraciones;
		
		codRetorno = 0;
			
		declaraciones = new ArrayList<Declaracion415Lista>();
		
		// leer la presentación
		if ((codRetorno = getPresentaciones415Dao().busqueda(idPresentacion415, presentacion415))
				== 0)
					// leer las declaraciones de la presentación
					if ((codRetorno = getDeclaraciones415Dao().listado(idPresentacion415, declaraciones)) 
							== 0)
						if (declaraciones.iterator().hasNext())
						{
							// A fresh iterator's next() gives the first entry of the list.
							Declaracion415Lista declaracion415Lista = declaraciones.iterator().next();
							Declaracion415 declaracion415 = new Declaracion415();
							declaracion415.setFecha(declaracion415Lista.getFecha());
							presentacion415.getDeclaraciones415().add(declaracion415);
						}
				
		if (codRetorno != 0)
			presentacion415 = null;
		
		return codRetorno;
	}
	
	/**
	 * Sets duplicada to true when the loaded tree has a presentation of the given exercise holding
	 * a declaration with the same declarant NIF and name and the same complementaria and
	 * sustitutiva values. All of these comparisons ignore leading and trailing spaces. duplicada
	 * is cleared before anything is read, so it stays false when the tree fails to load, and the
	 * returned code is the load's.
	 */
	public int buscarDeclaracionDuplicada(String ejercicio, Declaracion415 declaracion415, ParametroBoolean duplicada) {
		int codRetorno;
		ArrayList<Presentacion415Lista> arbolPresentaciones415;
		
		codRetorno = 0;
		
		arbolPresentaciones415 = new ArrayList<Presentacion415Lista>();
		
		duplicada.setValor(false);
		
		// leer el árbol de presentationes
		if ((codRetorno = cargarArbolPresentaciones(arbolPresentaciones415, true))
				== 0)
			// recorrer el árbol
			for (Presentacion415Lista presentacion415Lista : arbolPresentaciones415) {
				// Only presentations of the requested exercise are scanned. The reduced tree
				// requested above carries declarations with their declarants but no declared
				// items, which this check does not use.
				if (presentacion415Lista.getPeriodoLiquidacion().getEjercicio().trim().equals(ejercicio.trim())) {
					for (Declaracion415Lista declaracion415Lista : presentacion415Lista.getDeclaraciones415Lista()) {
						if ((declaracion415Lista.getDeclarante().getNif().trim().equals(declaracion415.getDeclarante().getNif().trim())) &&
								(declaracion415Lista.getDeclarante().getNombre().trim().equals(declaracion415.getDeclarante().getNombre().trim())) &&
								(declaracion415Lista.getComplementariaSustitutiva().getComplementaria().trim().equals(declaracion415.getComplementariaSustitutiva().getComplementaria().trim())) &&
								(declaracion415Lista.getComplementariaSustitutiva().getSustitutiva().trim().equals(declaracion415.getComplementariaSustitutiva().getSustitutiva().trim()))) {
							duplicada.setValor(true);
							break;
						}							
					}
					// The inner break leaves only the declaration loop; this check ends the
					// presentation loop as well once a match is found.
					if (duplicada.getValor())
						break;
				}
			}
		return codRetorno;
	}
	
	/**
	 * Rewrites the whole presentation by deleting what is stored under its id and then writing, in
	 * order, the presenter, the presentation record, each declarant, the declaration list and each
	 * declaration's declared items. A presenter or declarant with id 0 is created with alta; any
	 * other id is updated with modificacion. The deletion gets a separate new Presentacion415, so
	 * the in-memory id reset in eliminarPresentacion never touches the object being saved.
	 * Declaration ids are read for the declared items only after the declaration list has been
	 * written.
	 */
	public int guardarPresentacion(Presentacion415 presentacion415) {
		int codRetorno;
		
		codRetorno = 0;
		
		// borrar la presentación
		if ((codRetorno = eliminarPresentacion(presentacion415.getIdPresentacion(),
				new Presentacion415())) == 0)
			// guardar el presentador
			if ((codRetorno = ((presentacion415.getPresentador().getIdDatosPersonales() == 0) ? 
					getContribuyentesDao().alta(presentacion415.getPresentador(), presentacion415.getRepPresentador())
					:
					getContribuyentesDao().modificacion(presentacion415.getPresentador(),
							presentacion415.getRepPresentador()))) == 0)
				// guardar la presentación
				if ((codRetorno = getPresentaciones415Dao().actualizacionMasiva(presentacion415)) 
						== 0) {
					// para cada declaración de la presentación
					for (Declaracion415 declaracion415 : presentacion415.getDeclaraciones415()) {
						// guardar el declarante
						if ((codRetorno = ((declaracion415.getDeclarante().getIdDatosPersonales() == 0) ? 
								getContribuyentesDao().alta(declaracion415.getDeclarante(), declaracion415.getRepDeclarante())
								:
								getContribuyentesDao().modificacion(declaracion415.getDeclarante(),
										declaracion415.getRepDeclarante()))) != 0)
							break;
					}
					// guardar la lista de declaraciones
					if (codRetorno == 0)
						codRetorno = getDeclaraciones415Dao().actualizacionMasiva(presentacion415.getIdPresentacion(),
								presentacion415.getDeclaraciones415());
					// para cada declaración
					if (codRetorno == 0) 
						for (Declaracion415 declaracion415 : presentacion415.getDeclaraciones415())
							 // guardar la lista de bienes declarados
							if ((codRetorno = getDeclaradosDao().actualizacionMasiva(declaracion415.getIdDeclaracion(),
									declaracion415.getDeclarados())) != 0)
								break;
		}
		
		return codRetorno;
	}
	
	/**
	 * Removes the presentation record, then the declared items of each declaration listed under
	 * it, then the declarations themselves. The declarations are listed before they are deleted,
	 * so their ids are still there to find their items. When all of this returns 0 and
	 * presentacion415 has the same id, its stored identity is cleared in memory: id 0, empty
	 * justificante and fecha, and fresh non-positive ids for its parts.
	 */
	public int eliminarPresentacion(long idPresentacion415, Presentacion415 presentacion415) {
		int codRetorno;
		ArrayList<Declaracion415Lista> declaraciones;
		
		codRetorno = 0;
			
		declaraciones = new ArrayList<Declaracion415Lista>();
		
		// borrar la presentación
		if ((codRetorno = getPresentaciones415Dao().bajaMasiva(idPresentacion415))
				== 0)
			// leer declaraciones de la presentación
			if ((codRetorno = getDeclaraciones415Dao().listado(idPresentacion415, declaraciones))
					== 0)
				// para cada declaración de la presentación
				for (Declaracion415Lista declaracion415Lista : declaraciones)
					// borrar bienes declarados
					if ((codRetorno = getDeclaradosDao().bajaMasiva(declaracion415Lista.getIdDeclaracion()))
							  != 0)
						break;
				// borrar declaraciones
				if (codRetorno == 0)
					codRetorno = getDeclaraciones415Dao().bajaMasiva(idPresentacion415);
			
			// actualizar los id(s) en memoria
			if (codRetorno == 0)
				if (presentacion415.getIdPresentacion() == idPresentacion415) {
					// Declarations are numbered 0, -1, -2, ... in list order, and the declared
					// items of each declaration restart at 0 and count down the same way. Example:
					// two declarations with three and one declared items get ids 0 and -1, with
					// item ids 0, -1, -2 and 0.
					long i;
					
					i = 0;
					presentacion415.setIdPresentacion(0L);
					presentacion415.setJustificante("");
					presentacion415.setFecha("");
					for (Declaracion415 declaracion415 : presentacion415.getDeclaraciones415()) {
						long j;
						
						declaracion415.setIdDeclaracion(i);
						declaracion415.setJustificante("");
						declaracion415.setFecha("");
						j = 0;
						for (Declarado415 declarado : declaracion415.getDeclarados()) {
							declarado.setIdDatosPersonales(j);
							j--;
						}
						i--;
					}
			}
		
		return codRetorno;
	}
	
	/**
	 * Deletes one declaration and its declared items, or the whole presentation through
	 * eliminarPresentacion when the listing shows exactly one declaration. An empty listing falls
	 * through to the single-declaration deletion path.
	 */
	public int eliminarDeclaracion(long idPresentacion415, long idDeclaracion415, Presentacion415 presentacion415) {
		int codRetorno;
		ArrayList<Declaracion415Lista> listadoDeclaraciones;
		Presentacion415 presentacionReg; 
			
		codRetorno = 0;
			
		listadoDeclaraciones = new ArrayList<Declaracion415Lista>();
		presentacionReg = new Presentacion415();
		
		// leer declaraciones de la presentación
		if ((codRetorno = getDeclaraciones415Dao().listado(idPresentacion415, listadoDeclaraciones))
				== 0) {
			// A presentation with a single declaration is removed whole. The result of that
			// removal is assigned to codRetorno and returned.
			if (listadoDeclaraciones.size() == 1)
				codRetorno = eliminarPresentacion(idPresentacion415, presentacion415);
			else {
				// With exactly two declarations listed, the stored presentation is reread into
				// presentacionReg and rewritten with empty justificante and fecha. The codes of
				// these two calls are not kept, so codRetorno reflects only the listing and the
				// deletions.
				if (listadoDeclaraciones.size() == 2) { 
					getPresentaciones415Dao().busqueda(idPresentacion415, presentacionReg);
					presentacionReg.setJustificante("");
					presentacionReg.setFecha("");
					getPresentaciones415Dao().modificacion(presentacionReg);
				}
				// The declaration is removed before its declared items; if that removal fails, the
				// items are not touched.
				if ((codRetorno = getDeclaraciones415Dao().baja(idDeclaracion415)) == 0)
					if ((codRetorno = getDeclaradosDao().bajaMasiva(idDeclaracion415)) == 0) {
						// actualizar el identificador de declaración en memoria
						if (presentacion415.getIdPresentacion() == idPresentacion415) {
							long i, j;
							
							// Example: with ids 5, 0, -1 in that order, the first pass moves i
							// from 0 to -1 at the 0 and to -2 at the -1. The second pass finds no
							// -2, so i ends at -2. Passes repeat because a lower id can sit
							// earlier in the list than the id that pushes i down to it.
							i = 0;
							j = 0;
							// Passes step i down each time a declaration already holds i, and
							// repeat until no declaration holds it.
							do {
								j = i;
								for (Declaracion415 declaracion415 : presentacion415.getDeclaraciones415())
									if (declaracion415.getIdDeclaracion() == i)
										i--;
							} while (j != i);
							// The deleted declaration stays in the in-memory list but takes the
							// free id i, and its declared items are renumbered 0, -1, -2, ...;
							// only the first declaration holding the deleted id is changed.
							j = 0;
							for (Declaracion415 declaracion415 : presentacion415.getDeclaraciones415())
								if (declaracion415.getIdDeclaracion() == idDeclaracion415) {
									declaracion415.setIdDeclaracion(i);
									for (Declarado415 declarado : declaracion415.getDeclarados()) {
										declarado.setIdDatosPersonales(j);
										j--;
									}
									break;
								}
							}
						}
				}
			}
			
			return codRetorno;
	}
	
	// leer la lista de presentaciones para incluir los presentadores
	public int cargarListaPresentaciones(List<Presentacion415Lista> presentaciones415) {
		int codRetorno;
		
		codRetorno = 0;

		if ((codRetorno = getPresentaciones415Dao().listadoOrdenado(presentaciones415)) == 0)
			// para cada presentación
			for (Presentacion415Lista presentacion415Lista : presentaciones415) {
				// leer su presentador
				DatosPersonales presentador;
				// Each presenter is read by id into a new DatosPersonales, and only its NIF and
				// name are copied onto the list entry. The first failed lookup stops the loop and
				// returns its code, and later entries are not filled.
				if ((codRetorno = getContribuyentesDao().busqueda(presentacion415Lista.getPresentador().getIdDatosPersonales(),
						presentador = new DatosPersonales()))
						  != 0)
					break;
				presentacion415Lista.getPresentador().setNif(presentador.getNif());
				presentacion415Lista.getPresentador().setNombre(presentador.getNombre());
			}
		
		return codRetorno;
	}
	
	// leer la lista de decalraciones de una presentacion para incluir los declarantes
	public int cargarListaDeclaraciones(long idPresentacion415, List<Declaracion415Lista> declaraciones415) {
		int codRetorno;

		codRetorno = 0;
		
		if ((codRetorno = getDeclaraciones415Dao().listadoOrdenado(idPresentacion415, declaraciones415))
				== 0)
			// para cada declaración
			for (Declaracion415Lista declaracion415Lista : declaraciones415) {
				// leer su declarante
				DatosPersonales declarante;
				// Same pattern as the presenter lookup in cargarListaPresentaciones, applied to
				// the declarants of one presentation's declarations in the DAO's sorted order.
				if ((codRetorno = getContribuyentesDao().busqueda(declaracion415Lista.getDeclarante().getIdDatosPersonales(),
						declarante = new DatosPersonales()))
						  != 0)
					break;
				declaracion415Lista.getDeclarante().setNif(declarante.getNif());
				declaracion415Lista.getDeclarante().setNombre(declarante.getNombre());
			}
		
			return codRetorno;
	}
	
	// leer la lista de bienes declarados por un declarante
	public int cargarListaDeclarados(long idDeclaracion415, List<Declarado415Lista> declarados415) {
		int codRetorno;
		
		codRetorno = 0;

			// Passes the call straight to the declarados DAO and adds nothing to the entries.
			codRetorno = getDeclaradosDao().listado(idDeclaracion415, declarados415);
		
			return codRetorno;
	}

	/**
	 * Builds a summary tree: presentations with presenters, each presentation's declarations with
	 * declarants, and, when reducido is false, each declaration's declared items. A presentation's
	 * declaration list is attached only after it loads. A failing declared-item load still leaves
	 * that presentation's declarations attached, along with the item lists loaded before the
	 * failure.
	 */
	public int cargarArbolPresentaciones(List<Presentacion415Lista> arbolPresentaciones415, boolean reducido) {
		int codRetorno;
		
		codRetorno = 0;

		// leer las presentacion (sin declarados y con los presentadores)
		if ((codRetorno = cargarListaPresentaciones(arbolPresentaciones415)) == 0)
			// para cada presentación
			for (Presentacion415Lista presentacion415Lista : arbolPresentaciones415) {
				// leer las declaraciones (con los declarantes)
				ArrayList<Declaracion415Lista> listaDeclaraciones;
				
				listaDeclaraciones = new ArrayList<Declaracion415Lista>();
				
				if ((codRetorno = cargarListaDeclaraciones(presentacion415Lista.getIdPresentacion(), listaDeclaraciones))
						!= 0)
					break;
				presentacion415Lista.setDeclaraciones415Lista(listaDeclaraciones);
				
				// si no es el arbol reducido
				if (!reducido)
					// para cada declaración
					for (Declaracion415Lista declaracion415Lista : listaDeclaraciones) {
						// leer su lista de bienes declarados
						ArrayList<Declarado415Lista> listaDeclarados;
						
						listaDeclarados = new ArrayList<Declarado415Lista>();
						
						// This break leaves only the declaration loop; the error check that
						// follows ends the presentation loop too.
						if ((codRetorno = cargarListaDeclarados(declaracion415Lista.getIdDeclaracion(), listaDeclarados))
								!= 0)
							break;
						declaracion415Lista.setDeclaradosLista(listaDeclarados);
					}
				// si ha habido un error
				if (codRetorno != 0)
					break;
			}
		
		return codRetorno;
	}

}
