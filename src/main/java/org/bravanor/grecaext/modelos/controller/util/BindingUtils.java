package org.bravanor.grecaext.modelos.controller.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComboBox;

import org.bravanor.grecaext.modelos.model.dto.DatosDomicilio;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Clase de utilidad para ayudar con las tareas de binding
 * 
 */
public class BindingUtils {
	/**
	 * Realiza un binding de una lista de valores de municipio a un 
	 * combobox teniendo en cuenta los cambios que se puedan producir
	 * en la provincia
	 * 
	 * @param comboMunicipio JComboBox donde se introduce el municipio
	 * @param datosDomicilio Datos vinculados a la entrada de domicilio actuales
	 * @param municipios Lista de municipios de la que se cogeran los datos aplicables
	 */
	public static void asociarMunicipio(JComboBox comboMunicipio, DatosDomicilio datosDomicilio,
										 List<Tabla> municipios) {

		String prov = datosDomicilio.getProvincia();

		// Instancia necesaria para crear la clase interna
		BindingUtils binding = new BindingUtils();
		
		// An enclosing instance is needed because CambioProvinciaListener is an inner class.
		CambioProvinciaListener listener = binding.new CambioProvinciaListener(municipios);
		
		// The binder starts with only the current province's municipalities.
		BinderLista bl = new BinderLista(listener.getListaMunicipios(prov),
				comboMunicipio,
				datosDomicilio, "municipio");
		listener.setBinderLista(bl);
		// When the province changes, the combo list is rebuilt. If the municipio is missing from
		// the new list, the blank entry is selected and "" is written to municipio.
		datosDomicilio.addPropertyChangeListener(listener);
	}
	
	public static void liberarMunicipio(JComboBox comboMunicipio, DatosDomicilio datosDomicilio) {
		PropertyChangeListener[] listeners =
			datosDomicilio.getPropertyChangeListeners();
		
		CambioProvinciaListener listener = null;
		// Only the first CambioProvinciaListener found is undone, so each asociarMunicipio call
		// needs its own liberarMunicipio call.
		for (int i=0; i<listeners.length; i++) {
			if (listeners[i] instanceof CambioProvinciaListener) {
				listener = (CambioProvinciaListener)listeners[i];
				break;
			}
		}
		
		if (listener != null) {
			BinderLista bl = listener.getBinderLista();
			bl.liberarTodo();
			datosDomicilio.removePropertyChangeListener(listener);
		}
		
	}
	
	/**
	 * Clase interna PropertyChangeListener para cambiar la provincia y asociar el 
	 * listado de municipios comorrespondiente 
	 *
	 */
	protected class CambioProvinciaListener implements PropertyChangeListener {
		private ArrayList<Tabla> municipios = null;
		private BinderLista blmunicipio = null;
		/**
		 * Indexed by the two-digit code prefix, so prefixes must lie between 00 and 52, or
		 * calcularIndices throws.
		 */
		private int[] idxInicio = new int[53];
		private int[] idxFinal = new int[53];

		public CambioProvinciaListener(List<Tabla> municipios) {
			this.municipios = new ArrayList<Tabla>(municipios);
			// Los organizo por su codigo y municipio sino aria bin el busqueda
			// por el orden de codigo
			Collections.sort(this.municipios, new Comparator<Tabla>() {
				// Groups entries by their two-character prefix and then sorts by description, so
				// each province is one contiguous, alphabetical run for subList.
				public int compare(Tabla t1, Tabla t2) {
					if (t1.getCodigo().substring(0,2).equals(t2.getCodigo().substring(0,2)))
						return t1.getDescripcion().compareTo(t2.getDescripcion());
					else 
						return t1.getCodigo().substring(0,2).compareTo(t2.getCodigo().substring(0,2));
				}
			});
			
			calcularIndices();
		}

		protected void setBinderLista(BinderLista blmunicipio) {
			this.blmunicipio = blmunicipio;
		}
		
		protected BinderLista getBinderLista() {
			return blmunicipio;
		}
		
		public void propertyChange(PropertyChangeEvent e) {
			if (e.getPropertyName().equals("provincia") && e.getNewValue() != null) {
				cambiaListaMunicipios((String)e.getNewValue());
			}
		}

		private void calcularIndices() {
			for (int i=0; i<53; i++) {
				idxInicio[i] = -1;
				idxFinal[i] = -1;
			}

			int idx = 0;
			for (int i=0; i<municipios.size(); i++) {
				Tabla t = municipios.get(i);
				// Every codigo needs at least two leading digits.
				idx = Integer.parseInt(t.getCodigo().substring(0,2));
				if (idxInicio[idx] == -1) 
					idxInicio[idx] = i; // Asigno la primera vez que lo encuentro
				idxFinal[idx] = i;          // Siempre le asigno el ultimo
			}
		}

		private void cambiaListaMunicipios(String provincia) {
			blmunicipio.setList(getListaMunicipios(provincia));
		}

		protected List<Tabla> getListaMunicipios(String provincia) {
			ArrayList<Tabla> sublista = null;
			
			int idx = 0;
			
			if ((provincia != null) && (!provincia.trim().equals(""))) {
				try {
					// "07" parses to 7. Example: if prefix 07 spans sorted positions 10 to 14,
					// subList(10, 15) gives 5 entries, plus the blank makes 6.
					idx = Integer.parseInt(provincia);
					int inicio = idxInicio[idx];
					int fin = idxFinal[idx];
					fin++;
					
					sublista = 
						new ArrayList<Tabla>(municipios.subList(inicio, fin));				
	
					// Añado el hueco en blanco
					sublista.add(0, new Tabla("", ""));
				}
				catch (Exception ex) {
					// An unknown province (start index -1), an out-of-range number or non-numeric
					// text ends up here and gives only the blank entry.
					sublista = new ArrayList<Tabla>();
					sublista.add(new Tabla("", ""));			
				}				
			}
			else {
				sublista = new ArrayList<Tabla>();
				sublista.add(new Tabla("", ""));
			}		
			
			return sublista;
		}
		
		
	}
}
