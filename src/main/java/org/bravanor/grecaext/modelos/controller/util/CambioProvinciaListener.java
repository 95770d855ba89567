/*
 * Keeps a municipality combo in step with the selected province. The constructor copies and sorts
 * the municipalities, then records each province's first and last position in two 53-slot tables.
 * On each non-null "provincia" change, it passes the matching slice to BinderLista with a blank
 * entry in front.
 */
package org.bravanor.grecaext.modelos.controller.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class CambioProvinciaListener implements PropertyChangeListener {
		private ArrayList<Tabla> municipios = null;
		private BinderLista blmunicipio = null;
		private int[] idxInicio = new int[53];
		private int[] idxFinal = new int[53];

		public CambioProvinciaListener(BinderLista blmunicipio, 
										List<Tabla> municipios, 
										String codigoProvinciaInicial) {
			this.municipios = new ArrayList<Tabla>(municipios);
			// Los organizo por su codigo y municipio
			// sino aria bin el busqueda por el orden
			// de codigo
			Collections.sort(this.municipios, new Comparator<Tabla>() {
				public int compare(Tabla t1, Tabla t2) {
					if (t1.getCodigo().substring(0,2).equals(t2.getCodigo().substring(0,2)))
						return t1.getDescripcion().compareTo(t2.getDescripcion());
					else 
						return t1.getCodigo().substring(0,2).compareTo(t2.getCodigo().substring(0,2));
				}
			});
			calcularIndices();

			// Must be set before the initial load, which calls setList on it.
			this.blmunicipio = blmunicipio;
			cambiaListaMunicipios(codigoProvinciaInicial);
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
				// Each code must start with two digits below 53, or the constructor throws.
				idx = Integer.parseInt(t.getCodigo().substring(0,2));
				if (idxInicio[idx] == -1) 
					idxInicio[idx] = i; // Asigno la primera vez que lo encuentro
				idxFinal[idx] = i;          // Siempre le asigno el ultimo
			}
		}

		private void cambiaListaMunicipios(String codigoProvincia) {
			int idx = 0;
			try {
				idx = Integer.parseInt(codigoProvincia);
				int inicio = idxInicio[idx];
				int fin = idxFinal[idx];
				// subList's end is exclusive, so first 10 and last 14 give subList(10, 15), five
				// entries.
				fin++;

				// Ahora recupero la lista
				ArrayList<Tabla> sublista = new ArrayList<Tabla>(municipios.subList(inicio, fin));
				
				// Añado el hueco en blanco
				sublista.add(0, new Tabla("", ""));
				
				blmunicipio.setList(sublista);
			}
			catch (Exception ex) {
				ArrayList<Tabla> sublista = new ArrayList<Tabla>();
				// Añado el hueco en blanco
				sublista.add(new Tabla("", ""));
								
				blmunicipio.setList(sublista);
			}
		}
	}
