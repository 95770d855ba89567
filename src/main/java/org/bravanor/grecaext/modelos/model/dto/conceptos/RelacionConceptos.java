/*
 * Observable collection of Concepto lines that reports the total of their amounts. The list
 * registers itself as a listener on each line it adds and detaches on deletion. Any property
 * change of a held line re-fires totalCuotas and then reports that line's position through
 * conceptoCambiado. The total is recomputed on every read, not stored. add(Object) and remove(int)
 * go through addConcepto and deleteConcepto, so listener wiring stays in step with the inner list.
 */
package org.bravanor.grecaext.modelos.model.dto.conceptos;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.log4j.Logger;
import org.bravanor.grecaext.modelos.model.utils.Util;

public class RelacionConceptos extends Model implements PropertyChangeListener, java.util.List {

	public static String CAMPO_TOTAL_CUOTAS = "totalCuotas";
	public static String CAMPO_CAMBIADO = "conceptoCambiado";
	
	private List<Concepto> conceptos = null;
    Logger log = Logger.getLogger("org.bravanor.modelo418.debug");
	/**
	 * Index of the last line that raised a change, or -1 before any line has.
	 */
	private int conceptoCambiado = -1;

	
	public RelacionConceptos() {
		super();
		conceptos = new ArrayList<Concepto>();
		conceptoCambiado = -1;
	}


	public int getConceptoCambiado() {
		return conceptoCambiado;
	}

	public void setConceptoCambiado(int conceptoCambiado) {
		// The old value is boxed as a Long and the new one as an Integer, which never compare
		// equal, so the event fires even when the same line changes twice in a row.
		long old = this.conceptoCambiado;
		this.conceptoCambiado = conceptoCambiado;
		firePropertyChange(CAMPO_CAMBIADO, old, this.conceptoCambiado);
	}

	
	public void addConcepto(Concepto concepto) {
		if (concepto != null){		
			// Registering the listener here lets every later change to the line reach
			// propertyChange; a null argument is ignored.
			concepto.addPropertyChangeListener(this);
			conceptos.add(concepto);
			registrarCambio();
		}		
	}

	public Concepto getConcepto(int i) {
		// An index at or past the end returns null instead of throwing.
		if (i < conceptos.size()){
			return conceptos.get(i);
		} else {
			return (Concepto) null;
		}
	}

	/**
	 * Returns the first line whose code matches. A line with a null code, such as one built with
	 * Concepto(Number), never matches, and a null argument finds nothing.
	 */
	public Concepto getConcepto(String codigo){
		if (codigo != null){
			for (Concepto c : conceptos) {
				if (c.getCodigo() != null){
					if (c.getCodigo().equals(codigo)){
						return c;
					}
				}
			}
		}
		return null;
	}

	public boolean deleteConcepto(int i) {
		if (i < conceptos.size()){
			Concepto concepto = conceptos.get(i);
			conceptos.remove(i);
			// Detaching the listener stops a removed line from still moving the total.
			concepto.removePropertyChangeListener(this);
			registrarCambio();
			return true;
		} else {
			return false;
		}
	}

	public boolean deleteConcepto(String codigo){
		if ((codigo != null) && (conceptos.size() != 0)){
			int i = 0;
			// Stops at the first line with a matching non-null code, or when i reaches the size.
			// With codes A and B, deleting C ends at i = 2 and returns false. Only the first match
			// is removed.
			while (!(conceptos.get(i).getCodigo() != null && conceptos.get(i).getCodigo().equals(codigo))){
				i++;
				if (i >= conceptos.size()){
					break;
				}
			}
			if (i < conceptos.size()){
				return deleteConcepto(i);
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	private void registrarCambio (){
		Number newValue = getTotalCuotas();
		// An event with equal old and new values is not delivered, so the old value is chosen to
		// differ from the new one: -1 when the total is 0, otherwise 0. Listeners always get the
		// event, but its old value is not the previous total.
		Number oldValue = (newValue.doubleValue() == 0) ? new Double(-1) : new Double(0);
		firePropertyChange(CAMPO_TOTAL_CUOTAS, oldValue, newValue);
		log.debug("RelacionConceptos.totalCuotas {old=" + "0, " + newValue + "}");
	}

	/**
	 * Sums every line's amount as doubles, then rounds once: amounts 10.5 and 4.25 give 14.75
	 * before rounding.
	 */
	public Number getTotalCuotas() {
		double total = 0;
		for (Concepto actual: conceptos) {
			total += actual.getCuota().doubleValue();
		}
		return Util.redondea(total);
	}
	
	public void setTotalCuotas(Number cuota){
		return;
	}

	/*
	 * Captura los cambios de datos en los modelos de conceptos asociados, 
	 * para actualizar los datos globales e informar de los cambios
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getSource() instanceof Concepto){
			registrarCambio();
			// The total event fires before the position event.
			this.setConceptoCambiado(this.conceptos.indexOf(e.getSource()));
		}	
	}	
	
	/**
	 * Anything that is not a Concepto, null included, returns false and is not added.
	 */
	public boolean add(Object arg0) {
		if (arg0 instanceof Concepto){
			addConcepto((Concepto) arg0);
		}else{
			return false;
		}
		return true;
	}

	public boolean addAll(Collection arg0) {
		return false;
	}

	public void clear() {
		
	}
 
	public boolean contains(Object arg0) {
		if (!(arg0 instanceof Concepto)){
			return false;
		}
		return conceptos.contains(arg0);
	}

	public boolean containsAll(Collection arg0) {
		return false;
	}

	public boolean isEmpty() {
		return conceptos.isEmpty();
	}

	public Iterator iterator() {
		return conceptos.iterator();
	}



	public boolean remove(Object arg0) {
		return false;
	}

	public boolean removeAll(Collection arg0) {
		return false;
	}

	public boolean retainAll(Collection arg0) {
		return false;
	}

	public int size() {
		return conceptos.size();
	}

	public Object[] toArray() {
		return null;
	}

	public Object[] toArray(Object[] arg0) {
		return null;
	}

	public void add(int arg0, Object arg1) {
		
	}


	public boolean addAll(int arg0, Collection arg1) {
		return false;
	}

	public Object get(int arg0) {
		return getConcepto(arg0);
	}

	public int indexOf(Object arg0) {
		return -1;
	}

	public int lastIndexOf(Object arg0) {
		return -1;
	}

	public ListIterator listIterator() {
		return null;
	}

	public ListIterator listIterator(int arg0) {
		return null;
	}

	public Object remove(int arg0) {
		deleteConcepto(arg0);
		return null;
	}

	public Object set(int arg0, Object arg1) {
		return null;
	}

	public List subList(int arg0, int arg1) {
		return null;
	}
	
}
