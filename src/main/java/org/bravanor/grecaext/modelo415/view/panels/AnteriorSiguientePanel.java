/*
 * Navigation bar with first, previous, next and last buttons at fixed coordinates in a null
 * layout. The panel attaches no actions to them. Each button is registered in campos under its
 * name, so callers can fetch it with buscar, attach listeners, or list every name with
 * getNombreCampos. The constructor runs initialize, which creates campos before any getter runs,
 * because each lazy getter stores its button there when it first builds it.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;

public class AnteriorSiguientePanel extends JPanel {

	private JButton retroceder = null;
	private JButton avanzar = null;
	/**
	 * Keys are "retroceder", "avanzar", "primero" and "ultimo", one per button, filled by the lazy
	 * getters.
	 */
	protected HashMap<String, JComponent> campos = null;
	private JButton jbtnPrimero = null;
	private JButton jbtnUltimo = null;

	/**
	 * This method initializes
	 * 
	 */
	public AnteriorSiguientePanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Must exist before the getters below run, since each one puts its button into this map.
		campos = new HashMap<String, JComponent>();
		this.setSize(new Dimension(787, 32));
		this.setPreferredSize(new Dimension(414, 22));
		// With no layout manager, the bounds set in each getter are the final on-screen placement.
		this.setLayout(null);
		// Buttons run left to right as <<, <, >, >>: x 699, 720, 740 and 761, each 20 wide, ending
		// at 781 within the 787 width set above.
		this.add(getRetroceder(), null);
		this.add(getAvanzar(), null);
		this.add(getJbtnPrimero(), null);
		this.add(getJbtnUltimo(), null);
	}

	/**
	 * This method initializes retroceder
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRetroceder() {
		if (retroceder == null) {
			retroceder = new JButton();
			retroceder.setText("<");
			retroceder.setName("retroceder");
			retroceder.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			retroceder.setSize(20, 20);
			retroceder.setPreferredSize(new Dimension(20, 20));
			retroceder.setToolTipText("Anterior Declaración");
			retroceder.setFocusPainted(true);
			retroceder.setLocation(new Point(720, 0));
			retroceder.setFocusable(true);
			retroceder.setBorder(null);
			// Registered only on first creation, so repeated getter calls never replace the map
			// entry.
			campos.put("retroceder", retroceder);
		}
		return retroceder;
	}

	/**
	 * This method initializes avanzar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAvanzar() {
		if (avanzar == null) {
			avanzar = new JButton();
			avanzar.setText(">");
			avanzar.setName("avanzar");
			avanzar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			avanzar.setToolTipText("Siguiente Declaración");
			avanzar.setSize(20, 20);
			avanzar.setPreferredSize(new Dimension(20, 20));
			avanzar.setLocation(new Point(740, 0));
			avanzar.setBorder(null);
			campos.put("avanzar", avanzar);
		}
		return avanzar;
	}

	/**
	 * 
	 * @param nombre
	 *            nombre del campo del formulario
	 * @return componente del campo; null si no existe el campo
	 */
	public JComponent buscar(String nombre) {
		// defaultString turns null into "", which is not one of the four keys, so a null or
		// unknown name yields null.
		return campos.get(StringUtils.defaultString(nombre));
	}

	/**
	 * Devuelve los nombres de las campos del panel
	 * 
	 * @return Nombre de los campos
	 */
	public String[] getNombreCampos() {
		// The zero-length array gives toArray the element type; the returned order follows the
		// HashMap, not the left-to-right order of the buttons.
		String t[] = new String[0];
		return campos.keySet().toArray(t);
	}

	/**
	 * This method initializes primero
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJbtnPrimero() {
		// Public, but already built by initialize, so callers always get the button that is on
		// screen.
		if (jbtnPrimero == null) {
			jbtnPrimero = new JButton();
			jbtnPrimero.setBounds(new Rectangle(699, 0, 20, 20));
			jbtnPrimero.setBorder(null);
			jbtnPrimero.setPreferredSize(new Dimension(20, 20));
			jbtnPrimero.setToolTipText("Primera declaración");
			jbtnPrimero.setFocusPainted(true);
			jbtnPrimero.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jbtnPrimero.setText("<<");
			jbtnPrimero.setName("primero");
			campos.put("primero", jbtnPrimero);
		}
		return jbtnPrimero;
	}

	/**
	 * This method initializes ultimo
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJbtnUltimo() {
		if (jbtnUltimo == null) {
			jbtnUltimo = new JButton();
			jbtnUltimo.setBounds(new Rectangle(761, 0, 20, 20));
			jbtnUltimo.setBorder(null);
			jbtnUltimo.setPreferredSize(new Dimension(20, 20));
			jbtnUltimo.setToolTipText("Última declaración");
			jbtnUltimo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jbtnUltimo.setText(">>");
			jbtnUltimo.setName("ultimo");
			campos.put("ultimo", jbtnUltimo);
		}
		return jbtnUltimo;
	}

}
