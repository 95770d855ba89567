/*
 * Generic table model that shows a list of beans: titulos gives the column headers and the column
 * count, and atributos gives, at the same index, the bean property that BeanUtils reads for that
 * column.
 */
package org.bravanor.grecaext.modelos.view.panels.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.beanutils.BeanUtils;

public class ListaModel extends AbstractTableModel implements TableModel{

	
	private List<String> titulos;
	private List<String> atributos;
	private List<Object> objetos;

	/**
	 * titulos and atributos are parallel lists, so each title needs an attribute at the same
	 * position.
	 */
	public ListaModel(List<Object> objetos,List<String> titulos,List<String> atributos) {
		
		setAtributos(atributos);
		setTitulos(titulos);
		setObjetos(objetos);
	}
	public ListaModel() {
		
		titulos=new ArrayList<String>();
		atributos=new ArrayList<String>();
		objetos=new ArrayList<Object>();
		
	}
	
	
	public int getColumnCount(int col) {
		return col;
	}

	public int getRowCount() {
		return this.objetos.size();
	}

	public Object getValueAt(int row, int col) {
		
		// Example: titulos ["Nombre"] and atributos ["nombre"] make column 0 show each object's
		// nombre property as a string; a column past the titles, or a property that cannot be
		// read, yields "".
		if (col< this.titulos.size()){
			try{
				Object o=BeanUtils.getProperty(objetos.get(row), atributos.get(col));
				return o;
			}catch(Exception e){
				return "";
			}
		}
		else 
			return "";
	}
	
public String getColumnName(int col) {
		
		return this.titulos.get(col);
	}
public List<String> getAtributos() {
		return atributos;
	}

	public void setAtributos(List<String> atributos) {
		this.atributos = atributos;
	}

	public List<String> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<String> titulos) {
		this.titulos = titulos;
	}
	
	
	public int getColumnCount() {
		return this.titulos.size();
	}
	public List<Object> getModeloDatos() {
		return (this.objetos);
	}
	public List getObjetos() {
		return objetos;
	}
	public void setObjetos(List<Object> objetos) {
		this.objetos = objetos;
	}
	
}
