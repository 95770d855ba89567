/*
 * Adapts a list of Contribuyente objects to the generic ListaForm by supplying column titles,
 * attribute names and the rows, all passed in one setModeloDatos call.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.bravanor.grecaext.modelos.model.dto.Contribuyente;

/**
 * Dialogo que muestra el listado de contribuyentes (Nif, nombre y representante)
 */
public class ListaContribuyentesForm extends ListaForm {

	/**
	 * This is the default constructor
	 */
	public ListaContribuyentesForm() {	
	}
	
	public ListaContribuyentesForm(JFrame parent, boolean modal, List<Contribuyente> listaResumen) {
		super(parent, modal);
				
		// titulos and atributos are parallel: the title at index i labels the column filled from
		// the attribute at index i, so they must be added in the same order.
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
        
        // Copies the items into a List<Object> as setModeloDatos expects; an empty list gives no
        // rows, and a null one throws NullPointerException here.
        for (Contribuyente contribuyente: listaResumen) {
        	listaObj.add(contribuyente);
        }
        
        setModeloDatos(listaObj, titulos, atributos);       
	}

}
