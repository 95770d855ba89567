/*
 * Specializes the generic list-picker dialog for two kinds of records: tax declarations and
 * taxpayers. Each entry point builds a list of column headings and a list of attribute names in
 * matching order, so the heading and attribute at the same position describe one column. It then
 * copies the records into a List<Object> and passes all three lists to setModeloDatos, which
 * replaces the parent dialog's table model.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.bravanor.grecaext.modelos.model.dto.Contribuyente;
import org.bravanor.grecaext.modelos.model.dto.DeclaracionLista;

public class ListaDeclaracionesForm extends ListaForm {

	public ListaDeclaracionesForm() {
		super();
	}

	public ListaDeclaracionesForm(JFrame padre, boolean modal) {
		super(padre, modal);
	}

	/**
	 * Copies the caller's objects into a new list, so the model receives its own list rather than
	 * the caller's; an empty input list yields an empty row list.
	 */
	public ListaDeclaracionesForm(JFrame padre, boolean modal,
			List<Object> listaObjetos, List<String> titulos,
			List<String> atributos) {
		super(padre, modal);
		List<Object> listaObj = new ArrayList<Object>();

		for (Object obj : listaObjetos) {
			listaObj.add(obj);
		}

		setModeloDatos(listaObj, titulos, atributos);
	}

	/**
	 * Fixed five-column layout for declarations. The copy loop widens List<DeclaracionLista> to
	 * List<Object>, which Java generics do not allow by direct assignment.
	 */
	public ListaDeclaracionesForm(JFrame padre, boolean modal,
			List<DeclaracionLista> lista) {
		super(padre, modal);

		List<String> titulos = new ArrayList<String>();
		List<String> atributos = new ArrayList<String>();
		List<Object> listaObj = new ArrayList<Object>();

		titulos.add("Nif");
		titulos.add("Apellidos y Nombre");
		titulos.add("Ejercicio");
		titulos.add("Complementaria");
		titulos.add("Impresión");

		atributos.add("nif");
		atributos.add("nombre");
		atributos.add("ejercicio");
		atributos.add("autoLiquidacionComplementaria");
		atributos.add("fechaEmision");
		
		for (DeclaracionLista decl : lista) {
			listaObj.add(decl);
		}

		setModeloDatos(listaObj, titulos, atributos);
	}

	/**
	 * Returns nothing. It reloads this existing dialog's table with four taxpayer columns,
	 * replacing whatever model was set before.
	 */
	public void getListaContribuyentes(JFrame padre, boolean modal,
			List<Contribuyente> listaResumen) {
		List<String> titulos = new ArrayList<String>();
		List<String> atributos = new ArrayList<String>();
		List<Object> listaObj = new ArrayList<Object>();

		titulos.add("Nif");
		titulos.add("Apellidos y Nombre");
		titulos.add("Nif Representante");
		titulos.add("Nombre Representante");

		atributos.add("nif");
		atributos.add("nombre");
		atributos.add("nifRepresentante");
		atributos.add("nombreRepresentante");

		for (Contribuyente contribuyente : listaResumen) {
			listaObj.add(contribuyente);
		}

		setModeloDatos(listaObj, titulos, atributos);
	}
}
