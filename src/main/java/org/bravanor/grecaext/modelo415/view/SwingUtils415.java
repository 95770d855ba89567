/*
 * Extends SwingUtils with state for a presentation, a type array and a level array, plus a private
 * reader that loads stored data through Persistencia415Manager. The reader walks three levels
 * (presentations, their declarations, and each declaration's declarados) and builds a nested
 * Hashtable whose keys are fields joined by " ; ". Each level is read only when its load call
 * returns 0 and it has entries.
 */
package org.bravanor.grecaext.modelo415.view;

import java.util.Hashtable;
import java.util.Vector;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415Lista;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelo415.model.managers.Persistencia415Manager;

public class SwingUtils415 extends SwingUtils{

	/**
	 * Set through setPresentacion415; the reader below does not use it.
	 */
	Presentacion415 presentacion415;
	
	String[] tipo;
	
	long[] niveles;

	public String[] getTipo() {
		return tipo;
	}

	@SuppressWarnings("unused")
	private void setTipo(String[] tipo) {
		this.tipo = tipo;
	}

	public long[] getNiveles() {
		return niveles;
	}

	@SuppressWarnings("unused")
	private void setNiveles(long[] niveles) {
		this.niveles = niveles;
	}

	@SuppressWarnings("unused")
	private Presentacion415 getPresentacion415() {
		return presentacion415;
	}

	public void setPresentacion415(Presentacion415 presentacion415) {
		this.presentacion415 = presentacion415;
	}
	
	@SuppressWarnings({ "unchecked", "unused" })
	private void leerObjeto415(){
		/*
		 * Clave de tabla:
		 * 		Ejercicio ; Nif Presentador ; Nombre Presentador
		 * Clave de la tabla interna:
		 * 		Nif Declarante ; Nombre Declarante ; Complementaria ;
		 * 		Sustitutiva ; Numero declaracion sustitutiva
		 * Valor de la tabla interna (Vector de declarados):
		 * 		Clave ; Nif ; Nombre
		 */
		Hashtable<Object, Object> tabla = new Hashtable<>();
		String separador = " ; ";
		Persistencia415Manager buscador = new Persistencia415Manager();
		Vector<Presentacion415Lista> presentaciones = new Vector<>();
		Vector<Declaracion415Lista> declaraciones = new Vector<>();
		Vector<Declarado415Lista> declarados = new Vector<>();
		
		// A nonzero return code from the load skips the whole build, leaving the table empty.
		if (buscador.cargarListaPresentaciones(presentaciones) == 0) {
			if (presentaciones.size() > 0) {
				for (int i = 0; i < presentaciones.size(); i++) {
					// A fresh inner table per presentation keeps each presentation's declarations
					// separate.
					Hashtable<Object, Object> tablaInterna = new Hashtable<>();
					if (buscador.cargarListaDeclaraciones(presentaciones.get(i)
							.getIdPresentacion(), declaraciones) == 0) {
						if (declaraciones.size() > 0) {
							for (int ii = 0; ii < declaraciones.size(); ii++) {
								// One fresh vector per declaration, filled with "clave ; nif ;
								// nombre" strings.
								Vector losDeclarados = new Vector();
								if (buscador.cargarListaDeclarados(declaraciones
										.get(ii).getIdDeclaracion(),
										declarados) == 0) {
									if (declarados.size() > 0) {
										for (int iii = 0; iii < declarados.size(); iii++) {
											losDeclarados.add(declarados.get(
													iii).getClave()
													+ separador
													+ declarados.get(iii)
															.getNif()
													+ separador
													+ declarados.get(iii)
															.getNombre());
										}
									}
								}
								// Key is "nif ; nombre ; complementaria ; sustitutiva ; numero",
								// e.g. "X ; Y ; true ; false ; Z"; an equal key replaces the
								// earlier declaration's vector.
								tablaInterna.put(
												declaraciones
														.get(ii)
														.getDeclarante()
														.getNif()
														.toString()
														+ separador
														+ declaraciones
																.get(ii)
																.getDeclarante()
																.getNombre()
														+ separador
														+ declaraciones
																.get(ii)
																.getComplementariaSustitutiva()
																.getComplementariaBoolean()
														+ separador
														+ declaraciones
																.get(ii)
																.getComplementariaSustitutiva()
																.getSustitutivaBoolean()
														+ separador
														+ declaraciones
																.get(ii)
																.getComplementariaSustitutiva()
																.getSustitutiva(),
												losDeclarados);
							}
						}
					}
					// The presentation is stored even when its declarations failed to load, then
					// with an empty inner table; an equal "ejercicio ; nif ; nombre" key replaces
					// the earlier entry.
					tabla.put(presentaciones.get(i).getPeriodoLiquidacion().getEjercicio().toString()
							+ separador
							+ presentaciones.get(i).getPresentador().getNif().toString()
							+ separador
							+ presentaciones.get(i).getPresentador().getNombre().toString() ,
							tablaInterna);
				}
			}
		}
	}
}
