/*
 * Static Swing helpers that locate components or menu items by their name and then act on them:
 * give focus, attach listeners, scroll a table cell into view, or switch a field between active
 * and inactive looks. Focus targets and menu items are addressed by strings whose segments are
 * separated by ':' and are resolved one level at a time, either recursively or by descending.
 * Window placement and option dialogs are thin wrappers over AWT and JOptionPane calls that return
 * the user's choice.
 */
package org.bravanor.grecaext.modelo415.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class SwingUtils {

	/**
	 * Pone el foco en el campo 'campo' del componente 'componente' <br>
	 * Para los campos compuestos multivalor 2D se utiliza una separacion en los
	 * subcampos mediante corchetes.
	 * 
	 * @param componente
	 * @param nombreCampo
	 */
	public static void ponerFocoEn(JComponent componente, String nombreCampo) {

		// A null name does nothing.
		if (nombreCampo == null) {
			return;
		}

		/*
		 * Obtenemos en campo y los subcampos, en caso de tenerlos
		 */
		String campo = null;
		String subcampos = null;
		// Only the first ':' splits, so "panel:campo:x" gives campo "panel" and subcampos
		// "campo:x", which the recursive call at the end splits again.
		if (nombreCampo.contains(":")) {
			String[] vaux = nombreCampo.split(":", 2);
			campo = vaux[0];
			subcampos = vaux[1];
		} else if (nombreCampo.matches("^[a-zA-Z0-9]+\\[\\d+,\\d+\\].*$")) {
			// Formato Acta[i,j]
			String[] vaux = nombreCampo.split("\\[", 2);
			campo = vaux[0];
			// The split consumed the '[' so it is put back, e.g. "Acta[2,3]" gives campo "Acta"
			// and subcampos "[2,3]", which matches the cell branch below.
			subcampos = "[" + vaux[1];
		} else {
			campo = nombreCampo;
		}

		Component[] componentes = null;
		// A scroll pane's own children are its viewport and bars, so the named field is looked for
		// among the viewport's children.
		if (componente instanceof JScrollPane) {
			componentes = ((JScrollPane)componente).getViewport().getComponents();
		} else {
			componentes = componente.getComponents();
		}

		for (int i = 0; i < componentes.length; i++) {
			// Only direct children are searched, the name match ignores case, and the break below
			// stops at the first match.
			if (componentes[i].getName() != null
					&& componentes[i].getName().equalsIgnoreCase(campo)) {
				Component c = componentes[i];

				/*
				 * Ver si hay subcampos
				 */
				if (subcampos == null) {
					// no hay subcampos, se pone el foco directamente sobre el
					// campo

					/*
					 * Nos aseguramos de que el campo es editable.
					 */
					if (!c.isVisible()) {
						// requestFocusInWindow fails on hidden, disabled or non-focusable
						// components, so all three are forced on first.
						c.setVisible(true);
					}
					if (!c.isEnabled()) {
						c.setEnabled(true);
					}
					if (!c.isFocusable()) {
						c.setFocusable(true);
					}

					c.requestFocusInWindow();
				}
				else if (subcampos.matches("^\\[\\d+,\\d+\\]$")) {
					// hay subcampo en formato [fila,columna], se intenta poner
					// el foco en una celda concreta de una tabla

					// TODO: completar el caso de los subcampos complejos

					c.requestFocusInWindow();

					if (c instanceof JTable) {
						JTable table = (JTable)c;

						// Trace: "[2,3]" splits into "[2" and "3]", trimming gives row 2 and
						// column 3; the regex already guaranteed digits on both sides.
						String[] vaux = subcampos.split(",", 2);
						vaux[0] = vaux[0].substring(1, vaux[0].length()); // quitar
																			// el
																			// '['
						vaux[1] = vaux[1].substring(0, vaux[1].length() - 1); // quitar
																				// el
																				// ']'
						int row = Integer.parseInt(vaux[0]);
						int col = Integer.parseInt(vaux[1]);

						// Indices outside the model leave the current selection untouched.
						if (row > -1
								&& row < table.getModel().getRowCount()
								&& col > -1
								&& col < table.getModel().getColumnCount()) {
							// Selecting a one-row and one-column interval highlights the single
							// cell.
							table.setRowSelectionInterval(row, row);
							table.setColumnSelectionInterval(col, col);
						}
					}
					System.out.println("TODO: celda en campo tabla");
				}
				else {
					// hay subcampos

					/*
					 * Nos aseguramos de que el campo es editable.
					 */
					if (!c.isVisible()) {
						c.setVisible(true);
					}
					if (!c.isEnabled()) {
						c.setEnabled(true);
					}
					if (!c.isFocusable()) {
						c.setFocusable(true);
					}

					c.requestFocusInWindow();

					// lanzamos la llamada recursiva para un componente
					// complejo
					ponerFocoEn((JComponent)c, subcampos);
				}

				break;
			}
		}
	}

	/**
	 * Centra un componente ventana en la pantala activa.
	 */
	public static void centrar(Window ventana) {
		// Uses the current size, so the window must be sized (e.g. packed) first; a 800x600 window
		// on a 1920x1080 screen lands at (560, 240).
		Dimension paneSize = ventana.getSize();
		Dimension screenSize = ventana.getToolkit().getScreenSize();

		ventana.setLocation((screenSize.width - paneSize.width) / 2,
				(screenSize.height - paneSize.height) / 2);
	}

	public static void centrar(JFrame frame, JDialog dialogo) {
		// Centers over the frame's location: frame at x=100 and 1000 wide with a 400-wide dialog
		// gives x = 100 + 300 = 400.
		Point p = frame.getLocation();
		dialogo.setLocation(p.x + (frame.getWidth() - dialogo.getWidth()) / 2,
				p.y + (frame.getHeight() - dialogo.getHeight()) / 2);
	}

	public static void addActionListener(JMenuBar menuBar, String rutaMenu,
			ActionListener listener) {
		// If no item matches the path, the listener is silently not added.
		JMenuItem destino = obtenerMenu(menuBar, rutaMenu);
		if (destino != null) {
			destino.addActionListener(listener);
		}
	}

	public static void addItemListener(JMenuBar menuBar, String rutaMenu,
			ItemListener listener) {
		JMenuItem destino = obtenerMenu(menuBar, rutaMenu);
		if (destino != null) {
			destino.addItemListener(listener);
		}
	}

	public static JMenuItem obtenerMenu(JMenuBar menuBar, String rutaMenu) {
		// Top-level menus are tried in order and the first match wins.
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			if (menuBar.getMenu(i) != null) {
				JMenuItem destino = obtenerMenu(menuBar.getMenu(i), rutaMenu);
				if (destino != null) {
					return destino;
				}
			}
		}

		return null;
	}

	/**
	 * rutaMenu lists names from this item downward, e.g. "Archivo:Abrir" needs this item named
	 * "Archivo" with a child named "Abrir".
	 */
	public static JMenuItem obtenerMenu(JMenuItem menu, String rutaMenu) {
		if (rutaMenu == null) {
			return null;
		}
		String[] rutaDividida = rutaMenu.split(":");

		JMenuItem actual = null;
		// Unlike ponerFocoEn, the name comparison here is exact and case-sensitive.
		if (rutaDividida[0].equals(menu.getName())) {
			actual = menu;
		}

		// With one segment left the result is this item if its name matches, else null.
		if (rutaDividida.length == 1) {
			return actual;
		}

		// Only a matching JMenu can descend; a plain item with path left over yields null.
		if (actual != null && menu instanceof JMenu) {
			JMenu m = (JMenu)menu;
			if (m.getItemCount() == 0) {
				return null;
			}

			// Drops the leading segment for the children. Example: "A:B:C" becomes "B:C".
			String subRutaMenu = rutaMenu.substring(rutaDividida[0].length() + 1);
			for (int i = 0; i < m.getItemCount(); i++) {
				if (m.getItem(i) != null) {
					actual = obtenerMenu(m.getItem(i), subRutaMenu);
					if (actual != null) {
						return actual;
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Looks only at direct children, compares names exactly, and returns the first match or null.
	 */
	public static Component obtener(JComponent padre, String name) {
		if (name == null || padre == null) {
			return null;
		} else {
			Component[] listaComponentes = padre.getComponents();
			if (listaComponentes.length > 0) {
				for (int i = 0; i < listaComponentes.length; i++) {
					if (name.equals(listaComponentes[i].getName())) {
						return listaComponentes[i];
					}
				}
				return null;
			} else {
				return null;
			}
		}

	}

	/**
	 * Adds the listener to the direct JButton or JToggleButton child with the given name.
	 * JToggleButton also covers check boxes and radio buttons.
	 */
	public static void addActionListener(JPanel panel, String nombreBoton,
			ActionListener listener) {
		Component[] componentes = panel.getComponents();
		for (int i = 0; i < componentes.length; i++) {
			// nombreBoton must not be null; the loop does not stop, so every matching button gets
			// the listener.
			if (!nombreBoton.equals(componentes[i].getName())) {
				continue;
			}
			AbstractButton boton = null;
			if (componentes[i] instanceof JButton
					|| componentes[i] instanceof JToggleButton) {
				boton = (AbstractButton)componentes[i];
				boton.addActionListener(listener);
			}
		}
	}

	public static void mostrarCelda(JTable table, int fila, int columna) {
		// Works only when the table sits directly in a viewport, as inside a JScrollPane;
		// otherwise nothing scrolls.
		if (!(table.getParent() instanceof JViewport)) {
			return;
		}

		Rectangle area = table.getCellRect(fila, columna, false);
		JViewport padre = (JViewport)table.getParent();
		// The cell rectangle is in table coordinates and is converted to the viewport's before
		// scrolling.
		area = SwingUtilities.convertRectangle(table, area, padre);
		padre.scrollRectToVisible(area);
	}

    public static int mostrarDialogo(JFrame frame, String info) {
        // Returns 0 for "Si", 1 for "No", 2 for "Cancelar", or JOptionPane.CLOSED_OPTION (-1) if
        // closed; "Cancelar" is the default button.
        Object[] options = {"Si", "No", "Cancelar"};
        int opcion = JOptionPane.showOptionDialog(frame, info, "Aviso", JOptionPane.YES_NO_CANCEL_OPTION,
        											JOptionPane.QUESTION_MESSAGE,
        											null, options, options[2]);
        return opcion;
    }

    public static int mostrarDialogoSiNo(JFrame frame, String info) {
        // Returns 0 for "Si", 1 for "No", or -1 if closed; "Si" is the default button.
        Object[] options = {"Si", "No"};
        int opcion = JOptionPane.showOptionDialog(frame, info, "Aviso", JOptionPane.YES_NO_OPTION,
        											JOptionPane.QUESTION_MESSAGE,
        											null, options, options[0]);
        return opcion;
    }
    
    public static void mostrarDialogoAceptar(JFrame frame, String info) {
    	JOptionPane.showMessageDialog(frame, info);
    }

    public static int mostrarDialogo(JFrame frame, String info, String tituloDialogo, int opcionDialogo, int tipoMensaje, int opciones, Object[] options) {
        // opciones indexes options to pick the default button, so it must lie within the array.
        int opcion = JOptionPane.showOptionDialog(frame, info, tituloDialogo, opcionDialogo, tipoMensaje,
        											null, options, options[opciones]);
        return opcion;
    }


	/**
	 * Metodos para cambiar el estado de los componentes entre activado y 
	 * desactivado modificando su estilo para dar feedback al usuario 
	 */

	public static void setActivo(JCheckBox chk, boolean activo) {
		// Turning focusable off with enabled keeps inactive controls out of the tab order.
		chk.setEnabled(activo);
		chk.setFocusable(activo);
	}

	public static void setActivo(JComboBox cmb, boolean activo) {
		cmb.setEnabled(activo);
		cmb.setFocusable(activo);
		// Both the editor component and the combo are recolored, white when active and pale yellow
		// (255, 255, 216) when not, but only if the editor has a component.
		Component c = cmb.getEditor().getEditorComponent();
		if (c != null) {
			if (activo) {
				c.setBackground(new Color(255,255,255));
				cmb.setBackground(new Color(255, 255, 255));
			} else {
				c.setBackground(new Color(255, 255, 216));
				cmb.setBackground(new Color(255, 255, 216));
			}
		}
	}

	public static void setActivo(JRadioButton rad, boolean activo) {
		rad.setEnabled(activo);
		rad.setFocusable(activo);
	}

    public static void setActivo(JTextField txt, boolean activar) {
    	// The text field stays enabled but becomes read-only, with the same white or pale yellow
    	// background as the combo.
    	txt.setEditable(activar);
    	txt.setFocusable(activar);
    	if (activar) {
    		txt.setBackground(new Color(255, 255, 255));
    	} else {
    		txt.setBackground(new Color(255, 255, 216));
    	}
    }
}
