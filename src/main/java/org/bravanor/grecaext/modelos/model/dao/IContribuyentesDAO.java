/*
 * Declares the older data-access contract for taxpayers: a listing by NIF and two lookups by id
 * that fill caller-supplied objects, plus create and update operations, all returning an int.
 */
package org.bravanor.grecaext.modelos.model.dao;

import java.util.List;

import org.bravanor.grecaext.modelos.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelos.model.dto.DatosPersonales;
import org.bravanor.grecaext.modelos.model.dto.Representante;

public interface IContribuyentesDAO {

	int listado(String nif, List<DatosPersonales> resultado);
	int busqueda(long idPersona, DatosIdentificativos datos, Representante representante);
	int busqueda(long idPersona, DatosPersonales datospersonales);
	int alta(DatosIdentificativos datos, Representante representante);
	int modificacion(DatosIdentificativos datos, Representante representante);

}
