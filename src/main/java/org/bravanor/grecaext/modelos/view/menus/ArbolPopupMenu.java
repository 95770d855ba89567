/*
 * Popup menu whose items report a click as a property change named CAMPO_SELECCIONADO, carrying
 * the clicked item's name and the object last passed to setNodo. The node must be set before the
 * click, and enableItem needs at least one earlier addItem call, because the item list is created
 * there.
 */
package org.bravanor.grecaext.modelos.view.menus;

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
	private Object[] seleccionado = null;
	private ArrayList<JMenuItem> items = null;

	public static String CAMPO_SELECCIONADO = "seleccionado";

	public Object getNodo() {
		return nodo;
	}

	public void setNodo(Object nodo) {
		this.nodo = nodo;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void addItems(String[] nombres, String[] textos) {

		// Names and captions are paired by index; a null array or arrays of different lengths add
		// nothing at all.
		if (nombres == null || textos == null || nombres.length != textos.length) {
			return;
		}

		for (int i = 0; i < nombres.length; i++) {
			addItem(nombres[i], textos[i]);
		}
	}

	public void addItem(String nombre, String texto) {

		JMenuItem item = new JMenuItem();
		item.setText(texto);
		item.setName(nombre);
		item.addActionListener(this);

		if (items == null) {
			items = new ArrayList<JMenuItem>();
		}

		items.add(this.add(item));
	}

	public void addSeleccionaItemListener(PropertyChangeListener listener) {
		this.addPropertyChangeListener(CAMPO_SELECCIONADO, listener);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		JMenuItem item = (JMenuItem) e.getSource();

		// A new array is built on every click, so the old and new values are never the same object
		// and the event fires even when the same item and node are chosen twice.
		Object old[] = seleccionado;

		seleccionado = new Object[2];
		seleccionado[0] = item.getName();
		seleccionado[1] = this.getNodo();

		firePropertyChange(CAMPO_SELECCIONADO, old, seleccionado);
	}

	public void enableItem(String nombre, boolean enable) {

		for (JMenuItem item : items) {

			if (StringUtils.equalsIgnoreCase(item.getName(), nombre)) {
				item.setEnabled(enable);
			}
		}
	}
}
