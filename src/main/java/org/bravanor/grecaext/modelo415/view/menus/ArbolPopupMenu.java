/*
 * Popup menu for tree nodes that reports which item was chosen and for which node. Items are added
 * with addItems or addItem. The caller passes the target node's object to setNodo before showing
 * the menu. Choosing an item fires a "seleccionado" property change to listeners registered
 * through addSeleccionaItemListener, carrying the item's name and that object.
 */
package org.bravanor.grecaext.modelo415.view.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.commons.lang.StringUtils;

public class ArbolPopupMenu extends JPopupMenu implements ActionListener {
	private Object nodo = null;
	private String item = null;
	/**
	 * Last selection sent; it becomes the old value of the next event.
	 */
	private Object[] seleccionado = null;	
	/** Lista de items del menu */
	private ArrayList<JMenuItem> items = null;
	
	public static String CAMPO_SELECCIONADO = "seleccionado";

	/**
	 * @return the nodo
	 */
	public Object getNodo() {
		return nodo;
	}
	
	/**
	 * @param nodo the nodo to set
	 */
	public void setNodo(Object nodo) {
		this.nodo = nodo;
	}
	/**
	 * @return the item
	 */
	public String getItem() {
		return item;
	}	
	
	/**
	 * @param item the item to set
	 */
	public void setItem(String item) {
		this.item = item;
	}
	
	/**
	 * añade las opciones al menu desplegable
	 * @param nombres
	 * @param textos
	 */
	public void addItems(String[] nombres, String[] textos){
		// Both arrays must be non-null and of equal length, or nothing is added; for example,
		// three names and two texts add no item.
		if(nombres==null||textos==null||nombres.length!=textos.length)
			return ;
		for( int i=0;i<nombres.length;i++)
			addItem( nombres[i], textos[i]);
	}
	
	public void addItem(String nombre,String texto){
		JMenuItem item = new JMenuItem();
		item.setText(texto);
		// The name, not the visible text, is what actionPerformed reports as the first element.
		item.setName(nombre);
		item.addActionListener(this);
		if(items==null)
			items=new ArrayList<JMenuItem>();
		// add returns the same item, so the list keeps the items in menu order.
		items.add(add(item)); 
	}
	public void addSeleccionaItemListener(PropertyChangeListener listener) {
		addPropertyChangeListener(CAMPO_SELECCIONADO, listener);
	}
	
	public void actionPerformed(ActionEvent e) {
		JMenuItem item = (JMenuItem)e.getSource();
		Object[] old = seleccionado;
		// A new array on every choice keeps old and new distinct by identity, so the event fires
		// even when the same item is chosen twice.
		seleccionado = new Object[2];
		seleccionado[0] = item.getName();
		seleccionado[1] = getNodo();
		firePropertyChange(CAMPO_SELECCIONADO, old, seleccionado);
	}
	
	public void enableItem(String nombre, boolean enable){
		for(JMenuItem item:items)
			if(StringUtils.equalsIgnoreCase(item.getName(), nombre))
				; // TODO
	}
}
