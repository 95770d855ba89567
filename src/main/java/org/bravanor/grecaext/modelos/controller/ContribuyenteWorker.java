/*
 * Background task that copies a taxpayer's identification and address data into the declarant of a
 * declaration. construct starts the shared progress-bar thread with a one-second estimate. Then,
 * only when both the declaration and the taxpayer are present, it copies anagram, NIF, name,
 * street name and postal code onto the declarant, and the remaining address fields onto the
 * declarant's DatosDomicilio. finished only writes a console line.
 */
package org.bravanor.grecaext.modelos.controller;

import org.bravanor.grecaext.modelos.model.dto.Contribuyente;
import org.bravanor.grecaext.modelos.model.dto.Declaracion;
import org.bravanor.grecaext.modelos.view.SwingWorker;

public class ContribuyenteWorker extends SwingWorker {

	ProgramaAyuda programaAyuda = null;
	Declaracion declaracion = null;
	Contribuyente contribuyente = null;
	ControladorBarra controladorBarra = null;

	public ContribuyenteWorker(ProgramaAyuda programaAyuda, Declaracion declaracion, Contribuyente contribuyente, ControladorBarra controladorBarra) {
		this.programaAyuda = programaAyuda;
		this.declaracion = declaracion;
		this.contribuyente = contribuyente;
		this.controladorBarra = controladorBarra;
	}



	@Override
	public Object construct() {

		// ejecutar only takes effect while the bar is idle, so if an earlier animation is still
		// running this 1000 ms request is ignored. The bar animates even when nothing is copied.
		this.controladorBarra.ejecutar(1000);

		String msgError = null;

		if(this.declaracion != null && this.contribuyente != null) {
			
			// getDeclarante and getDatosDomicilio are called again for every field, so both must
			// be non-null here, or a NullPointerException stops the copy partway.
			this.declaracion.getDeclarante().setAnagrama(this.contribuyente.getAnagrama());

			this.declaracion.getDeclarante().setNif(this.contribuyente.getNif());
			this.declaracion.getDeclarante().setNombre(this.contribuyente.getNombre());
			
			// domicilio
			this.declaracion.getDeclarante().setNombreVia(this.contribuyente.getNombreVia());
			this.declaracion.getDeclarante().setCodigoPostal(this.contribuyente.getCodigoPostal());
			
			this.declaracion.getDeclarante().getDatosDomicilio().setEscalera(this.contribuyente.getEscalera());
			this.declaracion.getDeclarante().getDatosDomicilio().setMunicipio(this.contribuyente.getMunicipio());
			this.declaracion.getDeclarante().getDatosDomicilio().setProvincia(this.contribuyente.getProvincia());
			this.declaracion.getDeclarante().getDatosDomicilio().setNumero(this.contribuyente.getNumero());
			this.declaracion.getDeclarante().getDatosDomicilio().setPiso(this.contribuyente.getPiso());
			this.declaracion.getDeclarante().getDatosDomicilio().setPuerta(this.contribuyente.getPuerta());
			this.declaracion.getDeclarante().getDatosDomicilio().setTelefono(this.contribuyente.getTelefono());
			this.declaracion.getDeclarante().getDatosDomicilio().setTipoVia(this.contribuyente.getTipoVia());
			this.declaracion.getDeclarante().getDatosDomicilio().setFax(this.contribuyente.getFax());
		}

		return msgError;

	}

	@Override
	public void finished() {

		System.out.println("worker del contribuyente terminado");
	}

}
