/*
 * Saves the presentation currently in the form. construct first checks each unstored declaration
 * (id <= 0) for a duplicate in the same exercise. For each duplicate it shows an HTML warning with
 * the NIF and name and lets the user stop. It then saves and reloads the presentation tree,
 * returning the last step reached, and finished maps that number to a tree refresh or an error
 * dialog.
 */
package org.bravanor.grecaext.modelo415.controller;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.ParametroBoolean;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelo415.model.managers.Persistencia415Manager;
import org.bravanor.grecaext.modelos.view.SwingUtils;
import org.bravanor.grecaext.modelos.view.SwingWorker;

public class GuardarWorker extends SwingWorker{

	ProgramaAyuda415 programaAyuda = null;
	Persistencia415Manager persistencia = null;
	Presentacion415 presentacion = null;
	List<Presentacion415Lista> resumenPresentaciones = null;
	String textoDuplicada = null;
	/**
	 * Returned when the user stops at a duplicate; finished has no branch for 4, so nothing more
	 * is shown.
	 */
	private Integer NO_COPIADA_POR_USUARIO = new Integer(4);

	public GuardarWorker(ProgramaAyuda415 programaAyuda){
		this.programaAyuda = programaAyuda;
		this.persistencia = programaAyuda.persistencia;
		this.presentacion = programaAyuda.modelo415.getModeloDatos();
	}
	
	@Override
	public Object construct() {
        int pasoRealizado = 0;


        ParametroBoolean duplicada = new ParametroBoolean();
		for(Declaracion415 declaracion415 : presentacion.getDeclaraciones415()){
			// Only unstored declarations are checked; if the duplicate search itself returns
			// non-zero, that declaration is skipped and saving goes on.
			if (declaracion415.getIdDeclaracion() <= 0){
                if(persistencia.buscarDeclaracionDuplicada(presentacion.getPeriodoLiquidacionAnual().getEjercicio(),declaracion415, duplicada) == 0){
                    if(duplicada.getValor()){
                        // The complementary flag takes priority over the substitutive one when
                        // choosing the wording; with neither flag set, the plain message is used.
                        if(declaracion415.getComplementariaSustitutiva().getComplementariaBoolean()){
                            textoDuplicada = "<html>Ya existe una declaraci&oacute;n complementaria para ese ejercicio, " +
                                     "<p>nif y nombre: " + "<p>Nif:   " +  declaracion415.getDeclarante().getNif().trim() +
                                    "<p>" + "Nombre:" + declaracion415.getDeclarante().getNombre().trim() +
                                     "<p><p>" + "\u00bfDesea continuar?</html>";
                        }else{
                            if(declaracion415.getComplementariaSustitutiva().getSustitutivaBoolean()){
                                textoDuplicada = "<html>Ya existe una declaraci&oacute;n sustitutiva para ese ejercicio, " +
                                     "<p>nif y nombre: " + "<p>Nif:   " +  declaracion415.getDeclarante().getNif().trim() +
                                    "<p>" + "Nombre:" + declaracion415.getDeclarante().getNombre().trim() +
                                     "<p><p>" + "\u00bfDesea continuar?</html>";
                            }else{
                                textoDuplicada = "<html>Ya existe una declaraci&oacute;n para ese ejercicio, nif y nombre: " +
                                 "<p>Nif:   " +  declaracion415.getDeclarante().getNif().trim() +
                                 "<p>" + "Nombre:" + declaracion415.getDeclarante().getNombre().trim() +
                                 "<p><p>" + "\u00bfDesea continuar?</html>";
                            }
                        }
                        // A return of 1 aborts the whole save at that duplicate; any other answer
                        // moves on to the next declaration.
                        if(SwingUtils.mostrarDialogoSiNo(programaAyuda.modelo415, textoDuplicada) == 1){
                            return NO_COPIADA_POR_USUARIO;
                        }
                    }

                }

			}
		}
		
		// From here construct returns 1 when the save fails, 2 when the tree reload fails and 3
		// when both succeed.
		pasoRealizado++;
		if(persistencia.guardarPresentacion(presentacion) == 0){
				// Copies the saved presentation's modification date into ProgramaAyuda415, as
				// AbrirWorker does after opening.
				programaAyuda.fechaUltimaModificacion = presentacion.getFechaUltimaModificacion();
				pasoRealizado++;
			} else {
				return new Integer(pasoRealizado);
			}

			resumenPresentaciones = new ArrayList<Presentacion415Lista>();
			if(persistencia.cargarArbolPresentaciones(resumenPresentaciones, true) == 0){
				programaAyuda.resumenPresentaciones = resumenPresentaciones;
				pasoRealizado++;
			} else {
				return new Integer(pasoRealizado);
			}
		return new Integer(pasoRealizado);
	}

	public void finished(){
		// 3 refreshes the tree from the list stored by construct; 1 and 2 each show their own
		// error dialog.
		int pasoRealizado = (Integer) get();

		if (pasoRealizado ==3){
			programaAyuda.modelo415.setListaArbol(programaAyuda.resumenPresentaciones);
		} else if (pasoRealizado == 2){
			SwingUtils.mostrarDialogoError(programaAyuda.modelo415, "<html>No se pudo cargar la lista de presentaciones.</html>");
		} else if (pasoRealizado == 0){
            SwingUtils.mostrarDialogoError(programaAyuda.modelo415, textoDuplicada);
		} else if (pasoRealizado == 1){
			SwingUtils.mostrarDialogoError(programaAyuda.modelo415, "<html>Error. No se pudo guardar la presentaci\u00f3n.</html>");
		}
		
	}

}
