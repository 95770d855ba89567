/*
 * Opens a stored presentation in the background. construct optionally saves the current one, loads
 * the requested presentation, picks the current declaration, reloads the presentation tree and, if
 * automatic review is on, validates it. It returns how many of those steps succeeded, and finished
 * reads that count through get() to decide how much to put into the form. Results pass through
 * ProgramaAyuda415 fields set in construct and read in finished.
 */
package org.bravanor.grecaext.modelo415.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelo415.model.managers.Persistencia415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Validacion415Manager;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.bravanor.grecaext.modelos.view.SwingWorker;

public class AbrirWorker extends SwingWorker {

	ProgramaAyuda415 programaAyuda;
	Modelo415Form modelo;
	Persistencia415Manager persistencia;
	Validacion415Manager validador;
	Presentacion415 presentacion;
	long idPresentacion;
	long idDeclaracion;
	boolean guardarActual;
	
	/**
	 * Step count: 1 after the save or its skip, 2 after loading, 3 after the tree reload, 4 after
	 * validation.
	 */
	int pasoRealizado = 0;

	public AbrirWorker(ProgramaAyuda415 programaAyuda, long idPresentacion, long idDeclaracion, boolean guardarActual){
		this.programaAyuda = programaAyuda;
		this.modelo = programaAyuda.modelo415;
		this.persistencia = programaAyuda.persistencia;
		this.validador = programaAyuda.validador;
		this.presentacion = programaAyuda.modelo415.getModeloDatos();
		this.idPresentacion = idPresentacion;
		this.idDeclaracion = idDeclaracion;
		this.guardarActual = guardarActual;
	}
	
	
    @Override
    public Object construct() {
		if (guardarActual){
	    	// A non-zero result returns 0 before anything is loaded, so finished changes nothing.
	    	if (persistencia.guardarPresentacion(presentacion) != 0){
	    		return pasoRealizado;
	    	}
	    	pasoRealizado++;
		} else {
			pasoRealizado++;
		}
		Presentacion415 nuevaPresentacion = new Presentacion415();
		if (persistencia.abrirPresentacion(idPresentacion, nuevaPresentacion) == 0){
			int numDecls = nuevaPresentacion.getDeclaraciones415().size();
			// -1 means no declaration was requested; a requested id that is not found also falls
			// back to index 0.
			if (idDeclaracion != -1){
				boolean entro = false;
                for(int i=0;i<numDecls;i++){
					if (nuevaPresentacion.getDeclaraciones415().get(i).getIdDeclaracion() ==
                        idDeclaracion ){
						programaAyuda.idxDecActual = i;
                        entro = true;
                        break;
                    }
				}
				if (!entro) programaAyuda.idxDecActual = 0;
			} else {
	           programaAyuda.idxDecActual = 0;
			}
			// Only a successful load replaces this field, which finished installs into the form.
			presentacion = nuevaPresentacion;
			programaAyuda.fechaUltimaModificacion = presentacion.getFechaUltimaModificacion();
			pasoRealizado++;

			List<Presentacion415Lista> resumen = new ArrayList<Presentacion415Lista>();
			if(persistencia.cargarArbolPresentaciones(resumen, false)==0){
				programaAyuda.resumenPresentaciones = resumen;
				pasoRealizado++;
			} else {
				return pasoRealizado;
			}
			if (modelo.isRevisionAutomatica()){
				programaAyuda.errores = new ArrayList<>();
				programaAyuda.erroresHashMap = new HashMap<>();
				validador.validarPresentacion415(presentacion, programaAyuda.administracionesHashMap, programaAyuda.tiposViaHashMap, programaAyuda.provincias, programaAyuda.municipiosHashMap, programaAyuda.municipiosAdministracionesHashMap, false, programaAyuda.errores, programaAyuda.erroresHashMap);
				pasoRealizado++;
			}
		} else {
			return pasoRealizado;
		}
		return pasoRealizado;
	 }
	
	public void finished(){
		int pasoRealizado = (Integer) get();
		// Below 3 nothing is applied or shown, including a failed tree reload after a good load; 4
		// also shows the errors from validation.
		if (pasoRealizado >= 3){
			modelo.setModeloDatos(presentacion);

			// Switches to the declaration tab when a declaration was requested or the presentation
			// holds exactly one.
			if (idDeclaracion != -1 || presentacion.getDeclaraciones415().size() == 1){
				modelo.setIdxDeclaracionActual(programaAyuda.idxDecActual);
         	    modelo.cambiarPestana(Modelo415Form.PESTANA_DECLARACION);
			}
			modelo.setListaArbol(programaAyuda.resumenPresentaciones);
			if (pasoRealizado == 4){
				modelo.setListaErrores(programaAyuda.errores);
			}
		}
	}
}
