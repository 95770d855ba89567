/*
 * Helpers for Swing forms: finding named components and menu items from colon-separated paths,
 * moving focus to a field or table cell, centering windows, attaching listeners, and showing
 * option dialogs. They also switch fields between an active white and an inactive pale yellow
 * look, and give date fields clear-on-type and error-on-blur behavior. Lookups compare component
 * names set with setName, and the path helpers recurse one name at a time. All methods are static
 * and keep no state.
 */
package org.bravanor.grecaext.modelos.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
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

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.view.components.DateMaskFormatter;
import org.bravanor.grecaext.modelos.view.forms.ModeloForm;

/**
 * Clase de utilidades para componentes Swing.
 *
 *
 */
public class SwingUtils {

    /**
     * Pone el foco en el campo indicado dentro del componente.
     *
     * @param componente
     * @param nombreCampo
     */
    public static void ponerFocoEn(final JComponent componente,
                                   final String nombreCampo) {
        // A null name leaves focus unchanged.
        if (nombreCampo == null)
            return;

        String campo = null;
        String subcampos = null;

        // A colon splits the first name from the rest, which is resolved inside the matched child:
        // "panel:tabla[3,2]" gives campo "panel" and subcampos "tabla[3,2]".
        if (nombreCampo.contains(":")) {
            String[] vaux = nombreCampo.split(":", 2);
            campo = vaux[0];
            subcampos = vaux[1];
        } else if (nombreCampo.matches("^[a-zA-Z0-9]+\\[\\d+,\\d+\\].*$")) {
            String[] vaux = nombreCampo.split("\\[", 2);
            campo = vaux[0];
            subcampos = "[" + vaux[1];
        } else {
            campo = nombreCampo;
        }

        Component[] componentes = (Component[]) null;

        // Inside a scroll pane, the children searched are the viewport's, not the pane's own
        // scroll bars.
        if (componente instanceof JScrollPane)
            componentes = ((JScrollPane) componente).getViewport()
                    .getComponents();
        else
            componentes = componente.getComponents();

        // Only direct children are compared, ignoring case; the first match is used and the loop
        // stops.
        for (int i = 0; i < componentes.length; i++)
            if (componentes[i].getName() != null
                    && componentes[i].getName().equalsIgnoreCase(campo)) {
                Component c = componentes[i];

                if (subcampos == null) {
                    // Makes the target visible, enabled and focusable first, since a hidden,
                    // disabled or unfocusable component cannot take focus.
                    if (!c.isVisible())
                        c.setVisible(true);
                    if (!c.isEnabled())
                        c.setEnabled(true);
                    if (!c.isFocusable())
                        c.setFocusable(true);
                    c.requestFocusInWindow();
                } else {
                    // A bare [row,col] remainder selects a table cell; for a component that isn't
                    // a table, only the focus request happens.
                    if (subcampos.matches("^\\[\\d+,\\d+\\]$")) {
                        c.requestFocusInWindow();
                        if (c instanceof JTable) {
                            JTable table = (JTable) c;
                            String[] vaux = subcampos.split(",", 2);
                            // Strips the brackets, so "[3" becomes "3" and "2]" becomes "2".
                            vaux[0] = vaux[0].substring(1, vaux[0].length());
                            vaux[1] = vaux[1].substring(0, vaux[1].length() - 1);
                            int row = Integer.parseInt(vaux[0]);
                            int col = Integer.parseInt(vaux[1]);

                            // Indices outside the table model's row or column count leave the
                            // selection unchanged.
                            if (row > -1 && row < table.getModel().getRowCount()
                                    && col > -1
                                    && col < table.getModel().getColumnCount()) {
                                table.setRowSelectionInterval(row, row);
                                table.setColumnSelectionInterval(col, col);
                            }
                        }
                    } else {
                        // Any other remainder is a deeper path, resolved recursively inside this
                        // child after it is focused.
                        if (!c.isVisible())
                            c.setVisible(true);
                        if (!c.isEnabled())
                            c.setEnabled(true);
                        if (!c.isFocusable())
                            c.setFocusable(true);
                        c.requestFocusInWindow();
                        SwingUtils.ponerFocoEn((JComponent) c, subcampos);
                    }
                }
                break;
            }
    }

    public static void centrar(Window ventana) {
        Dimension paneSize = ventana.getSize();
        Dimension screenSize = ventana.getToolkit().getScreenSize();
        // An 800x600 window on a 1920x1080 screen lands at (560, 240); a window larger than the
        // screen gets negative coordinates.
        ventana.setLocation((screenSize.width - paneSize.width) / 2,
                (screenSize.height - paneSize.height) / 2);
    }

    public static void centrar(JFrame frame, JDialog dialogo) {
        Point p = frame.getLocation();
        // Centers the dialog over the frame from the frame's location: a 1000x800 frame at (100,
        // 50) and a 400x200 dialog give (400, 350). Both should already have their final sizes.
        dialogo.setLocation(p.x + (frame.getWidth() - dialogo.getWidth()) / 2,
                p.y + (frame.getHeight() - dialogo.getHeight()) / 2);
    }

    public static void addActionListener(JMenuBar menuBar, String rutaMenu,
                                         ActionListener listener) {
        // Does nothing when no item matches the path.
        JMenuItem destino = SwingUtils.obtenerMenu(menuBar, rutaMenu);
        if (destino != null)
            destino.addActionListener(listener);
    }

    public static void addItemListener(JMenuBar menuBar, String rutaMenu,
                                       ItemListener listener) {
        JMenuItem destino = SwingUtils.obtenerMenu(menuBar, rutaMenu);
        if (destino != null)
            destino.addItemListener(listener);
    }

    public static JMenuItem obtenerMenu(JMenuBar menuBar, String rutaMenu) {
        // Tries the path against each top-level menu and returns the first hit, or null.
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            if (menuBar.getMenu(i) != null) {
                JMenuItem destino = SwingUtils.obtenerMenu(menuBar.getMenu(i),
                        rutaMenu);
                if (destino != null)
                    return destino;
            }
        }
        return null;
    }

    public static JMenuItem obtenerMenu(JMenuItem menu, String rutaMenu) {
        if (rutaMenu == null) {
            return null;
        }
        // The path is names separated by colons, matched exactly and case-sensitively. "a:b:c"
        // needs this item named a, then looks for b:c among its items.
        String[] rutaDividida = rutaMenu.split(":");
        JMenuItem actual = null;
        if (rutaDividida[0].equals(menu.getName())) {
            actual = menu;
        }
        // A one-name path returns this item if its name matches, otherwise null.
        if (rutaDividida.length == 1) {
            return actual;
        }
        if (actual != null && menu instanceof JMenu) {
            JMenu m = (JMenu) menu;
            if (m.getItemCount() == 0) {
                return null;
            }
            // Drops the first name and its colon, so "a:b:c" leaves "b:c".
            String subRutaMenu = rutaMenu.substring(rutaDividida[0].length() + 1);
            for (int i = 0; i < m.getItemCount(); i++) {
                // JMenu.getItem returns null for entries that are not menu items, such as
                // separators, so those are skipped.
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

    public static Component obtener(JComponent padre, String name) {
        if (name == null || padre == null) {
            return null;
        }
        // Searches only direct children, comparing names exactly; the first match wins.
        Component[] listaComponentes = padre.getComponents();
        if (listaComponentes.length <= 0) {
            return null;
        }
        for (int i = 0; i < listaComponentes.length; i++) {
            if (name.equals(listaComponentes[i].getName())) {
                return listaComponentes[i];
            }
        }
        return null;
    }

    public static void addActionListener(JPanel panel, String nombreBoton,
                                         ActionListener listener) {
        Component[] componentes = panel.getComponents();

        for (int i = 0; i < componentes.length; i++) {
            // Attaches the listener to every direct child with that name, not only the first.
            // StringUtils.equals treats two nulls as equal, so a null name matches unnamed
            // children.
            if (!StringUtils.equals(nombreBoton, componentes[i].getName())) {
                continue;
            }
            AbstractButton boton = null;
            if (componentes[i] instanceof JButton) {
                boton = (JButton) componentes[i];
                boton.addActionListener(listener);
            } else if (componentes[i] instanceof JToggleButton) {
                boton = (JToggleButton) componentes[i];
                boton.addActionListener(listener);
            }
        }
    }

    /**
     * Muestra una celda en la tabla. Si la tabla no se encuentra dentro de un
     * viewport no hace nada.
     *
     * @param table
     * @param fila
     * @param columna
     */
    public static void mostrarCelda(JTable table, int fila, int columna) {
        if (!(table.getParent() instanceof JViewport)) {
            return;
        }
        // Takes the cell bounds in table coordinates, converts them to the viewport's, then asks
        // the viewport to scroll them into view.
        Rectangle area = table.getCellRect(fila, columna, false);
        JViewport padre = (JViewport) table.getParent();

        area = SwingUtilities.convertRectangle(table, area, padre);

        padre.scrollRectToVisible(area);
    }

    /**
     * Muestra un di&aacute;logo en el formulario
     *
     * @param frame
     *            el formulario
     * @param info
     *            el texto informativo del di&aacute;logo
     * @return un n&uacute;mero 0 si es SI, 1 si es NO y 2 si es CANCEL
     */
    public static int mostrarDialogo(final JFrame frame, final String info) {
        Object[] options = {"Si", "No", "Cancelar"};
        // Returns the chosen option's index, or JOptionPane.CLOSED_OPTION (-1) if the dialog is
        // closed without a choice; Cancelar is the default button.
        int opcion = JOptionPane.showOptionDialog(frame, info, "Aviso",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[2]);
        return opcion;
    }

    /**
     * Muestra un di&aacute;logo solo con s&iacute; o no.
     *
     * @param frame
     *            el formulario
     * @param info
     *            el texto informativo
     * @return un n&uacute;mero 0 si es SI, 1 si es NO (no hay CANCEL)
     */
    public static int mostrarDialogoSiNo(final JFrame frame, final String info) {
        Object[] options = {"Si", "No"};
        // Si is the default button; closing the window also returns -1.
        int opcion = JOptionPane.showOptionDialog(frame, info, "Aviso",
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                options, options[0]);
        return opcion;
    }

    /**
     * Muestra un di&aacute;logo solo con el bot&oacute;n aceptar.
     *
     * @param frame
     *            el formulario
     * @param info
     *            el texto informativo
     */
    public static void mostrarDialogoAceptar(final JFrame frame,
                                             final String info) {
        JOptionPane.showMessageDialog(frame, info);
    }

    /**
     * Muestra un di&aacute;logo de error solo con el bot&oacute;n aceptar.
     *
     * @param frame
     *            el formulario
     * @param info
     *            el texto informativo
     */
    public static void mostrarDialogoError(final JFrame frame, final String info) {
        JOptionPane.showMessageDialog(frame, info, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Muestra un di&aacute;logo personalizable.
     *
     * @param info
     *            el texto informativo
     * @param tituloDialogo
     *            el t&iacute;tulo del di&aacute;logo
     * @param opcionDialogo
     *            las posibles opciones. Puede ser
     *            <code>YES_NO_CANCEL_OPTION</code> o <code>YES_NO_OPTION</code>
     * @param tipoMensaje
     *            el tipo de pregunta. Puede ser <code>ERROR_MESSAGE</code>,
     *            <code>INFORMATION_MESSAGE</code>, <code>WARNING_MESSAGE</code>
     *            , <code>QUESTION_MESSAGE</code>, o <code>PLAIN_MESSAGE</code>
     * @param opciones
     *            &iacute;ndice de la opci&oacute;n por defecto en options
     * @param options
     *            los t&iacute;tulos de los botones
     * @return
     * @see {@link JOptionPane#showOptionDialog(Component, Object, String, int,
     *      int, Icon, Object[], Object)}
     */
    public static int mostrarDialogo(final JFrame frame, final String info,
                                     final String tituloDialogo, final int opcionDialogo,
                                     final int tipoMensaje, final int opciones, final Object[] options) {
        // opciones must be a valid index into options; otherwise the lookup throws before the
        // dialog appears.
        int opcion = JOptionPane.showOptionDialog(frame, info, tituloDialogo,
                opcionDialogo, tipoMensaje, null, options, options[opciones]);
        return opcion;
    }

    /**
     * Si activo es true, pone un checkbox habilitado y enfocable. Si el valor
     * es false, lo deshabilita y no puede recibir el foco.
     *
     * @param chk
     *            {@link JCheckBox}
     * @param activo
     */
    public static void setActivo(final JCheckBox chk, final boolean activo) {
        chk.setEnabled(activo);
        // Focusability follows the enabled state so an inactive checkbox is skipped when tabbing.
        chk.setFocusable(activo);
    }

    /**
     * Si activo es true, pone un combo habilitado, enfocable y con fondo
     * blanco. Si el valor es false, lo deshabilita, no puede recibir el foco y
     * el fondo pasa a amarillo.
     *
     * @param cmb
     *            {@link JComboBox}
     * @param activo
     */
    public static void setActivo(final JComboBox cmb, final boolean activo) {
        cmb.setEnabled(activo);
        cmb.setFocusable(activo);

        // The background is set on both the combo and its editor component, and only when the
        // editor returns a component.
        Component c = cmb.getEditor().getEditorComponent();

        if (c != null) {
            if (activo) {
                c.setBackground(new Color(255, 255, 255));
                cmb.setBackground(new Color(255, 255, 255));
            } else {
                c.setBackground(new Color(255, 255, 216));
                cmb.setBackground(new Color(255, 255, 216));
            }
        }
    }

    /**
     * Si activo es true, pone un radiobutton habilitado y enfocable. Si el
     * valor es false, lo deshabilita y no puede recibir el foco.
     *
     * @param rad
     *            {@link JRadioButton}
     * @param activo
     */
    public static void setActivo(final JRadioButton rad, final boolean activo) {
        rad.setEnabled(activo);
        rad.setFocusable(activo);
    }

    /**
     * Deshabilita o habilita un textbox
     * <p>
     * Establece fondo blanco cuando se activa y amarillo cuando se desactiva
     * </p>
     *
     * @param txt
     *            {@link JTextField}
     * @param activar
     *            true para activar el textbox, false para desactivarlo
     */
    public static void setActivo(final JTextField txt, final boolean activar) {
        // Sets editable, enabled and focusable together so an inactive field can be neither typed
        // into nor tabbed into.
        txt.setEditable(activar);
        txt.setEnabled(activar);
        txt.setFocusable(activar);
        if (activar)
            txt.setBackground(new Color(255, 255, 255));
        else
            txt.setBackground(new Color(255, 255, 216));
    }

    /**
     * A&ntilde;ade los comportamientos propios de una componente tipo fecha:
     * <ol>
     * <li>El contenido se borra cuando se teclea algo con todo el texto
     * seleccionado</li>
     * <li>Muestra un mensaje de fecha incorrecta cuando se pierde el foco</li>
     * </ol>
     *
     * @param txfFecha
     *            {@link JFormattedTextField}
     * @param modelo
     */
    public static void addComportamientoFecha(final JFormattedTextField txfFecha, final ModeloForm modelo) {

        txfFecha.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                // When the selection equals the whole text, the value is cleared so the typed
                // character starts a fresh entry. defaultString turns a null selection into an
                // empty string, so an empty field with no selection is cleared too.
                if (StringUtils.defaultString(txfFecha.getSelectedText())
                        .equals(txfFecha.getText())) {
                    txfFecha.setValue(null);
                }
            }
        });

        txfFecha.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                final JFormattedTextField me = (JFormattedTextField) evt.getSource();
                // invokeLater defers the check until the current focus event has been fully
                // handled.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // The field's formatter must be a DateMaskFormatter, or this cast throws;
                        // a non-null result is quoted in the error message.
                        String val = ((DateMaskFormatter) me.getFormatter())
                                .getValorIncorrecto();
                        if (val != null) {
                            modelo.mostrarDialogoError("La fecha \"" + val + "\" es incorrecta. Vuelva a introducirla");
                            // Sends focus back so the user stays on the field after the error.
                            me.requestFocusInWindow();
                        }
                    }
                });
            }
        });
    }
}
