package org.bravanor.grecaext.modelo415.model.managers;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;

/**
 * Works on the in-memory Presentacion415. Every method here returns 0.
 */
public class Memoria415Manager {

	
	/**
	 * Crea una nueva Presentación en la memoria, con una declaración vacía, y copia sus
	 * valores en <code>presentacion415</code>, preparándola para una nueva presentación
	 * 
	 * @param presentacion415				Presentación415 que debe quedar limpiada
	 * @return								<code>int</code> indicando el resultado de la ejecución del método
	 */
	
	public int nuevaPresentacion(Presentacion415 presentacion415) {
		
		// The fresh object's values are copied into presentacion415 instead of replacing it, so
		// every holder of that reference sees the reset.
		Presentacion415 presentacion415Nueva= new Presentacion415();
		
		// The new presentation starts with exactly one empty declaration.
		presentacion415Nueva.getDeclaraciones415().add(new Declaracion415());
		
		presentacion415.setAdministracion(presentacion415Nueva.getAdministracion());
		presentacion415.setDeclaraciones415(presentacion415Nueva.getDeclaraciones415());
		presentacion415.setEjercicioAdicionalImpresion(presentacion415Nueva.getEjercicioAdicionalImpresion());
		presentacion415.setFecha(presentacion415Nueva.getFecha());
		presentacion415.setIdPresentacion(presentacion415Nueva.getIdPresentacion());
		presentacion415.setJustificante(presentacion415Nueva.getJustificante());
		presentacion415.setModeloAdicionalImpresion(presentacion415Nueva.getModeloAdicionalImpresion());
		presentacion415.setNifAdicionalImpresion(presentacion415Nueva.getNifAdicionalImpresion());
		presentacion415.setNomModelo(presentacion415Nueva.getNomModelo());
		presentacion415.setNumModelo(presentacion415Nueva.getNumModelo());
		presentacion415.setPeriodoLiquidacionAnual(presentacion415Nueva.getPeriodoLiquidacionAnual());
		presentacion415.setPresentador(presentacion415Nueva.getPresentador());
		presentacion415.setRepPresentador(presentacion415Nueva.getRepPresentador());
		presentacion415.setTipoImpuesto(presentacion415Nueva.getTipoImpuesto());
		presentacion415.setTotalDeclaradosImpresion(presentacion415Nueva.getTotalDeclaradosImpresion());
		presentacion415.setTotalDeclarantesImpresion(presentacion415Nueva.getTotalDeclarantesImpresion());		
			
		return 0;
	}


	/**
	 * Prepara <code>presentacion415</code> como copia: pone a 0 su Id de Presentación,
	 * vacía justificante y fecha, y asigna nuevos Ids (0, -1, -2, ...) a sus declaraciones
	 * y a los declarados de cada una
	 * 
	 * @param presentacion415				Presentación415 a copiar
	 * @return								<code>int</code> indicando el resultado de la ejecución del método
	 */
	
	public int copiarPresentacion(Presentacion415 presentacion415) {
		// Ids run 0, -1, -2, ... For example, three declarations get 0, -1 and -2, and the
		// declarados of each one restart at 0.
		int h= 0;
		int i= 0;
		
		presentacion415.setIdPresentacion(0L);
		presentacion415.setJustificante("");
		presentacion415.setFecha("");
		for (Declaracion415 declaracion415 : presentacion415.getDeclaraciones415()){
			declaracion415.setIdDeclaracion(i);
			declaracion415.setJustificante("");
			declaracion415.setFecha("");
			// Resets the counter for each declaration, so declarado ids are unique only within
			// their own declaration.
			h= 0;
			for (Declarado415 declarado : declaracion415.getDeclarados()){
				declarado.setIdDatosPersonales(h);
				h--;
			}
			i--;
		}
	
		return 0;
	}


	/**
	 * Crea una nueva Declaración y la inserta en la Presentación415
	 * 
	 * @param presentacion415				Presentación415 en la que se inserta la declaración
	 * @return								<code>int</code> indicando el resultado de la ejecución del método
	 */
	
	public int nuevaDeclaracion(Presentacion415 presentacion415) {
		Declaracion415 declaracion415= new Declaracion415();
		
		// Makes one pass in list order and drops id only when the current element holds it. With
		// ids 0, -1, -2 in that order, the result is -3.
		long id= 0L;
		// Parte de 0 y baja uno por cada declaración con el id en curso
		for (Declaracion415 declaracion415guardada : presentacion415.getDeclaraciones415()) {
			if (declaracion415guardada.getIdDeclaracion() == id)
				id--;
		}
		declaracion415.setIdDeclaracion(id);
		
		// inserto fila declaración (datos generales)
		presentacion415.insertarDeclaracion(declaracion415);
		
		return 0;
	}

	
	/**
	 * Copia en la memoria (en la lista de declaraciones de la Presentación415) la Declaración
	 * que ocupa la posición <code>indice</code>, con nuevo Id de Declaración, el resto de sus
	 * datos y los de sus declarados
	 * 
	 * @param	indice						<code>int</code> posición de la declaración en la lista
	 * @param presentacion415				Presentación415 que contiene la declaración
	 * @return								<code>int</code> indicando el resultado de la ejecución del método
	 */
	
	public int copiarDeclaracion(int indice, Presentacion415 presentacion415) {
		// Nothing changes this value, so the method always returns 0.
		int codRetorno= 0;
		int id= 0;
				
		// 0.- Copia de la declaración, sin justificante ni fecha
		
		Declaracion415 declaracion415Nueva= new Declaracion415(presentacion415.getDeclaraciones415().get(indice));
		declaracion415Nueva.setJustificante("");
		declaracion415Nueva.setFecha("");

		// 1.- Calculo nuevo Id para la nueva declaración
		
		for (Declaracion415 declaracion415Memoria : presentacion415.getDeclaraciones415()) {
			if (declaracion415Memoria.getIdDeclaracion() == id)
				id--;
		}
		declaracion415Nueva.setIdDeclaracion(id);
		
		// 2.- Recorro los declarados para dar Ids a los mismos
		
		id= 0;
		
		// The copy's declarados are renumbered 0, -1, -2, ... whatever ids they had before.
		for (Declarado415 declarado415Nuevo : declaracion415Nueva.getDeclarados()) {
			declarado415Nuevo.setIdDatosPersonales(id);
			id--;
		}
			
		// 3.- Inserto en la presentación la nueva declaración
		presentacion415.insertarDeclaracion(declaracion415Nueva);
		
		return codRetorno;
	}


}
