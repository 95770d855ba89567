/*
 * A List of jgoodies Model beans that reports its own changes as property events.
 * elementoInsertado and elementoEliminado carry the bean added or removed, and indiceModificado
 * carries the position of a bean that fired a change. Each add or remove rebuilds buscador, a map
 * from bean to position used by contains, indexOf and remove(Object). Before indiceModificado is
 * fired, the changed property's name is stored in campoModificado, so a listener can read it with
 * getCampoModificado.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.log4j.Logger;

public class ListaObservable extends Model implements PropertyChangeListener, List {

	public static String CAMPO_ELEMENTO_ELIMINADO = "elementoEliminado";
	public static String CAMPO_INDICE_MODIFICADO = "indiceModificado";
	public static String CAMPO_ELEMENTO_INSERTADO = "elementoInsertado";
	
	private String campoModificado = ""; // almacena el campo modificado del modelo actualmente modificado
	private List<Model> modelos = null;
	/**
	 * Maps each bean to its position in modelos. For a bean present twice the later position wins:
	 * [a, b, a] gives a→2, b→1.
	 */
	private HashMap<Model, Integer> buscador = null;
	
	Logger log = Logger.getLogger("org.bravanor.modelo418.debug");

	public ListaObservable() {
		this.modelos = new ArrayList<Model>();
		this.buscador = new HashMap<Model, Integer>();
	}

	/**
	 * Non-Model entries are skipped and contador counts only kept ones, so positions match
	 * modelos: copying [a, "x", b] gives a→0, b→1.
	 */
	public ListaObservable(List modelosCopiar) {
		this.modelos = new ArrayList<Model>();
		this.buscador = new HashMap<Model, Integer>();
		
		if (modelosCopiar != null) {
			Object o = null;
			int contador = 0;
			for (int i = 0; i < modelosCopiar.size(); i++) {
				o = modelosCopiar.get(i);
				if (o instanceof Model) {
					this.modelos.add((Model) o);
					this.buscador.put((Model) o, new Integer(contador++));					
				}
			}
		}
	}
	
	public Model getElemento(int i) {
		return this.modelos.get(i);
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getSource() instanceof Model) {
			this.setCampoModificado(e.getPropertyName());
			Integer idx = this.buscador.get((Model) e.getSource());
			// Events from beans missing from buscador are ignored. The old value is null, so the
			// event is sent even when the same index repeats.
			if (idx != null && idx.intValue() > -1) {
				this.firePropertyChange(ListaObservable.CAMPO_INDICE_MODIFICADO, null, idx);
			}
		}
	}
	
	/**
	 * Null and non-Model arguments are refused with false. The map is rebuilt before the insertion
	 * event, so listeners already find the new bean through indexOf.
	 */
	public boolean add(Object o) {
		if (o != null && o instanceof Model) {
			this.modelos.add((Model) o);
			this.actualizarBuscador();
			((Model) o).addPropertyChangeListener(this);
			this.firePropertyChange(ListaObservable.CAMPO_ELEMENTO_INSERTADO, null, (Model) o);
			return true;
		}
		return false;
	}

	public boolean addAll(Collection collection) {
		return false;
	}

	public void clear() {
		
	}

	public boolean contains(Object o) {
		if (o != null && o instanceof Model) {
			if (this.buscador.get(o) != null) {
				return true;
			} else {
				return false;				
			}
		} else 
			return false;		
	}

	public boolean containsAll(Collection collection) {
		return false;
	}

	public boolean isEmpty() {
		return this.modelos.isEmpty();
	}

	public Iterator iterator() {
		return this.modelos.iterator();
		
	}

	/**
	 * Removes the position recorded in buscador, which for a duplicated bean is its last
	 * occurrence.
	 */
	public boolean remove(Object o) {		
		if (!(o instanceof Model)) return false;
		
		Model m = (Model) o;
		Integer idx = this.buscador.get(o);
		if (idx == null) return false;
		
		this.modelos.remove(idx.intValue());
		m.removePropertyChangeListener(this);
		actualizarBuscador();
		this.firePropertyChange(ListaObservable.CAMPO_ELEMENTO_ELIMINADO, null, m);
		return true;
	}


	public boolean removeAll(Collection collection) {
		return false;
	}

	public boolean retainAll(Collection collection) {
		return false;
	}

	public int size() {
		return this.modelos.size();
	}

	public Object[] toArray() {
		return null;
	}

	public Object[] toArray(Object[] array) {
		return null;
	}

	/**
	 * Unlike add(Object) there is no type check, so a non-Model throws ClassCastException before
	 * anything is stored.
	 */
	public void add(int index, Object element) {
		this.modelos.add(index, (Model) element);
		((Model) element).addPropertyChangeListener(this);
		this.actualizarBuscador();
		this.firePropertyChange(ListaObservable.CAMPO_ELEMENTO_INSERTADO, null, (Model) element);
	}

	public boolean addAll(int index, Collection c) {
		return false;
	}

	public Object get(int index) {
		return this.modelos.get(index);
	}

	public int indexOf(Object o) {
		if (o != null && o instanceof Model) {
			Integer idx = this.buscador.get(o);
			return (idx == null) ? -1 : idx.intValue();
		} else return -1;
	}


	/**
	 * Since buscador keeps one position per bean, this matches indexOf.
	 */
	public int lastIndexOf(Object o) {
		return this.indexOf(o);
	}

	public ListIterator listIterator() {
		return null;
	}

	public ListIterator listIterator(int index) {
		return null;
	}

	public Object remove(int index) {
		Model m = null;
		m = this.modelos.remove(index);
		m.removePropertyChangeListener(this);
		this.actualizarBuscador();
		this.firePropertyChange(ListaObservable.CAMPO_ELEMENTO_ELIMINADO, null, m);
		return m;
	}
	
	public Object set(int index, Object element) {
		return null;
	}

	public List subList(int fromIndex, int toIndex) {
		return this.modelos.subList(fromIndex, toIndex);
	}
	
	/**
	 * Rebuilds the whole map, so each add or remove costs one pass over every element.
	 */
	private void actualizarBuscador() {
		this.buscador = new HashMap<Model, Integer>();
		for (int i = 0; i < this.modelos.size(); i++) {
			this.buscador.put(this.modelos.get(i), new Integer(i));
		}
	}


	public String getCampoModificado() {
		return campoModificado;
	}

	public void setCampoModificado(String campoModificado) {
		this.campoModificado = campoModificado;
	}
}
