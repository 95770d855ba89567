/*
 * Pair of small "<" and ">" buttons for moving to the previous and next declaration, with a lookup
 * of its components by name. initialize creates the campos map before building the buttons,
 * because each getter registers its button there under the same string as its component name;
 * buscar and getNombreCampos then read that map.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.lang.StringUtils;

public class AnteriorSiguientePanel extends JPanel {

	private JButton retroceder = null;
	private JButton avanzar = null;

	protected HashMap<String, JComponent> campos = null;

	/**
	 * Se crea el panel y se inicializan los componentes graficos
	 */
	public AnteriorSiguientePanel() {
		super();
		initialize();
	}

	/**
	 * Se crea el componente grafico
	 */
	private void initialize() {

		// This must come before the getters below, which put into this map; with the order
		// reversed they would hit a null map.
		this.campos = new HashMap<String, JComponent>();

		this.setSize(new Dimension(513, 32));
		this.setPreferredSize(new Dimension(414, 22));
		this.setLayout(null);
		this.add(this.getRetroceder(), null);
		this.add(this.getAvanzar(), null);
	}

	/**
	 * Botón para retroceder
	 * 
	 * @return el botón para retroceder
	 */
	private JButton getRetroceder() {
		if (retroceder == null) {
			retroceder = new JButton();
			retroceder.setText("<");
			retroceder.setName("retroceder");
			retroceder.setHorizontalAlignment(SwingConstants.CENTER);
			retroceder.setSize(20, 20);
			retroceder.setPreferredSize(new Dimension(20, 20));
			retroceder.setToolTipText("Anterior Declaración");
			retroceder.setFocusPainted(true);
			retroceder.setLocation(new Point(0, 0));
			retroceder.setFocusable(true);
			retroceder.setBorder(null);

			this.campos.put("retroceder", retroceder);
		}
		return retroceder;
	}

	/**
	 * Botón para avanzar
	 * 
	 * @return el botón para avanzar
	 */
	private JButton getAvanzar() {
		if (avanzar == null) {
			avanzar = new JButton();
			avanzar.setText(">");
			avanzar.setName("avanzar");
			avanzar.setHorizontalAlignment(SwingConstants.CENTER);
			avanzar.setToolTipText("Siguiente Declaración");
			avanzar.setSize(20, 20);
			avanzar.setPreferredSize(new Dimension(20, 20));
			avanzar.setLocation(new Point(20, 0));
			avanzar.setBorder(null);

			this.campos.put("avanzar", avanzar);
		}
		return avanzar;
	}

	public JComponent buscar(String nombre) {

		// defaultString turns a null name into an empty string before the lookup; a name with no
		// entry returns null.
		return this.campos.get(StringUtils.defaultString(nombre));
	}

	public String[] getNombreCampos() {

		String[] t = new String[0];

		// Passing an empty array makes toArray allocate one sized to the key count; the order
		// follows the HashMap and is not fixed.
		return this.campos.keySet().toArray(t);
	}
}
