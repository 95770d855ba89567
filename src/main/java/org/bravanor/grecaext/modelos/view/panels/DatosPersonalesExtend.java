/*
 * Builds a null-layout panel showing labelled NIF, name and anagrama text fields, and keeps each
 * text field in a map keyed by its component name so callers can find it by name instead of
 * through a getter. Each field getter creates its field on first call and registers it in the map,
 * and initialize calls all three, so the map must exist before initialize runs. The boolean
 * constructor then makes the three fields read-only with a pale yellow background.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

public class DatosPersonalesExtend extends JPanel {

	private JLabel jlblNif = null;
	private JTextField jtxfNif = null;
	private JTextField jtxfNombre = null;
	private JLabel jlblApeNom = null;
	/**
	 * Filled only by the three field getters, under the keys nif, nombre and anagrama; protected,
	 * so subclasses can read it or register more components.
	 */
	protected HashMap<String, JComponent> campos = null;
	private JTextField jtxfAnagrama = null;
	private JLabel jlblAnagrama = null;

	public DatosPersonalesExtend() {
		// Created before initialize because the getters it calls put into this map; reversing the
		// order would throw NullPointerException.
		campos = new HashMap<String, JComponent>();
		initialize();
	}

	public DatosPersonalesExtend(boolean noEditable) {
		campos = new HashMap<String, JComponent>();
		initialize();
		if (noEditable) {
			jtxfNif.setEditable(false);
			jtxfNif.setBackground(new Color(255, 255, 216));
			jtxfNombre.setEditable(false);
			jtxfNombre.setBackground(new Color(255, 255, 216));
			jtxfAnagrama.setEditable(false);
			jtxfAnagrama.setBackground(new Color(255, 255, 216));
		}
	}

	private void initialize() {
		jlblAnagrama = new JLabel();
		jlblAnagrama.setText("Anagrama");
		jlblAnagrama.setSize(new Dimension(145, 15));
		jlblAnagrama.setLocation(new Point(501, 18));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"2 - Datos identificativos", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
		titledBorder.setTitleColor(Color.black);
		jlblApeNom = new JLabel();
		jlblApeNom.setText("Apellidos y nombre o razón Social");
		jlblApeNom.setSize(new Dimension(258, 15));
		jlblApeNom.setLocation(new Point(107, 18));
		jlblNif = new JLabel();
		jlblNif.setBounds(new Rectangle(12, 18, 45, 15));
		jlblNif.setText("NIF");
		this.setLayout(null);
		this.setSize(757, 72);
		this.setBorder(titledBorder);
		this.setPreferredSize(new Dimension(258, 15));
		this.add(jlblNif, null);
		this.add(getJtxfNif(), null);
		this.add(getJtxfNombre(), null);
		this.add(jlblApeNom, null);
		this.add(getJtxfAnagrama(), null);
		this.add(jlblAnagrama, null);
	}

	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(5, 34));
			jtxfNif.setName("nif");
			jtxfNif.setSize(new Dimension(91, 20));
			this.campos.put("nif", jtxfNif);
		}
		return jtxfNif;
	}

	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(97, 34));
			jtxfNombre.setName("nombre");
			jtxfNombre.setSize(new Dimension(393, 20));
			this.campos.put("nombre", jtxfNombre);
		}
		return jtxfNombre;
	}

	/**
	 * A null name goes through StringUtils.defaultString instead of reaching the map as null; any
	 * name that was not registered gives null.
	 */
	public JComponent buscar(String nombre) {
		return this.campos.get(StringUtils.defaultString(nombre));
	}

	/**
	 * toArray with a zero-length array allocates a result of the right size; the order follows
	 * HashMap iteration, not registration order.
	 */
	public String[] getNombreCampos() {
		final String[] t = {};
		return this.campos.keySet().toArray(t);
	}

	public JTextField getJtxfAnagrama() {
		if (jtxfAnagrama == null) {
			jtxfAnagrama = new JTextField();
			jtxfAnagrama.setBounds(new Rectangle(492, 34, 257, 20));
			jtxfAnagrama.setName("anagrama");
			this.campos.put("anagrama", jtxfAnagrama);
		}
		return jtxfAnagrama;
	}

	public JLabel getJlblApeNom() {
		return jlblApeNom;
	}

	/**
	 * Only replaces the field; the label that initialize already added to the panel stays on
	 * screen.
	 */
	public void setJlblApeNom(JLabel jlblApeNom) {
		this.jlblApeNom = jlblApeNom;
	}

}
