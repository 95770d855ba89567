/*
 * Builds a horizontal, non-floating toolbar of 21 icon buttons (19 push buttons and two toggles)
 * and presents it as a panel. Each button is created lazily by its own getter, so getJToolBar,
 * addActionListener and obtenerBoton all reach the same instances in whatever order they run. The
 * constructor lays out the toolbar once. A caller then registers one ActionListener on every
 * button with addActionListener, and later reaches single buttons through obtenerBoton or the
 * three public getters to enable, show or query them. Cut, copy and paste are wired to Swing's
 * DefaultEditorKit actions, so they act on the focused text component as well as notifying the
 * listener.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.grecaext.modelo415.view.SwingUtils415;

/**
 * JPanel con la botonera de las vistas de la aplicación.
 *
 *
 */
public class Botonera415Panel extends JPanel {

	/**
	 * Created by getJToolBar on first call; holds every button in display order, split into eight
	 * groups by seven separators.
	 */
	private JToolBar jToolBar = null;
	private JButton botonNuevaPresentacion = null;
	private JButton botonAbrirPresentacion = null;
	private JButton botonEliminarPresentacion = null;
	private JButton botonNuevaDeclaracion = null;
	private JButton botonAbrirDeclaracion = null;
	private JButton botonEliminarDeclaracion = null;
	private JButton botonNuevoDeclarado = null;
	private JButton botonAbrirDeclarado = null;
	private JButton botonEliminarDeclarado = null;
	private JButton botonCortar = null;
	private JButton botonCopiar = null;
	private JButton botonPegar = null;
	private JButton botonGuardar = null;
	private JButton botonImprimir = null;
	/**
	 * The two toggles, unlike the other fields, keep a selected state between clicks; their public
	 * getters let the owner read or set that state.
	 */
	private JToggleButton botonErrores = null;
	private JToggleButton botonPresentaciones = null;
	private JButton botonRevisar = null;
	private JButton botonImportar = null;
	private JButton botonGenerar = null;
	private JButton botonEnviar = null;
	private JButton botonAyuda = null;

	/**
	 * Crea un nuevo JPanel de botones.
	 *
	 */
	public Botonera415Panel() {
		super();
		// initialize builds the whole toolbar at once, so by the time the constructor returns
		// every lazy getter below has already created its button.
		initialize();
	}

	/**
	 * Genera el panel con los botones.
	 *
	 */
	private void initialize() {
		// BoxLayout on the X axis with the toolbar as the only child; setSize only gives an
		// initial 978x29 size that a parent's layout manager may replace.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setSize(978, 29);
		add(getJToolBar(), null);
	}

	/**
	 * Añade el <code>actionListener</code> a los botones de la botonera.
	 *
	 * @param actionListener listener que vigilará los botones.
	 *
	 */
	public void addActionListener(ActionListener actionListener) {
		// Registers the same listener on all 21 buttons, hidden and disabled ones included.
		// Calling this again adds the listener a second time, and it then gets two events per
		// click. The JButtons set no action command of their own, so only the two toggles carry
		// the commands "Errores" and "Presentaciones". On cut, copy and paste the listener runs in
		// addition to the editor action set on the button.
		getBotonNuevaPresentacion().addActionListener(actionListener);
		getBotonEliminarPresentacion().addActionListener(actionListener);
		getBotonAbrirPresentacion().addActionListener(actionListener);
		getBotonNuevaDeclaracion().addActionListener(actionListener);
		getBotonEliminarDeclaracion().addActionListener(actionListener);
		getBotonAbrirDeclaracion().addActionListener(actionListener);
		getBotonNuevoDeclarado().addActionListener(actionListener);
		getBotonEliminarDeclarado().addActionListener(actionListener);
		getBotonAbrirDeclarado().addActionListener(actionListener);
		getBotonCortar().addActionListener(actionListener);
		getBotonCopiar().addActionListener(actionListener);
		getBotonPegar().addActionListener(actionListener);
		getBotonGuardar().addActionListener(actionListener);
		getBotonImprimir().addActionListener(actionListener);
		getBotonErrores().addActionListener(actionListener);
		getBotonPresentaciones().addActionListener(actionListener);
		getBotonRevisar().addActionListener(actionListener);
		getBotonImportar().addActionListener(actionListener);
		getBotonGenerar().addActionListener(actionListener);
		getBotonAyuda().addActionListener(actionListener);
		getBotonEnviar().addActionListener(actionListener);
	}

	/**
	 * Creates the button on first call and returns the same one afterwards; every getter below
	 * follows this pattern. The icon is loaded from the classpath: if the resource is missing,
	 * getResource returns null and the ImageIcon constructor throws a NullPointerException, so the
	 * toolbar fails to build.
	 */
	private JButton getBotonNuevaPresentacion() {
		if (botonNuevaPresentacion == null) {
			botonNuevaPresentacion = new JButton();
			// 33x15 is the preferred size of every button; the separators are 35 high.
			botonNuevaPresentacion.setPreferredSize(new Dimension(33, 15));
			botonNuevaPresentacion.setEnabled(true);
			botonNuevaPresentacion.setName("nuevaPresentacion");
			botonNuevaPresentacion.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/nuevoPresentador.gif")));
			botonNuevaPresentacion.setToolTipText("Nueva presentación");
		}
		return botonNuevaPresentacion;
	}

	private JButton getBotonAbrirPresentacion() {
		if (botonAbrirPresentacion == null) {
			botonAbrirPresentacion = new JButton();
			botonAbrirPresentacion.setPreferredSize(new Dimension(33, 15));
			botonAbrirPresentacion.setEnabled(true);
			botonAbrirPresentacion.setName("seleccionarPresentacion");
			botonAbrirPresentacion.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/seleccionarPresentador.gif")));
			botonAbrirPresentacion.setToolTipText("Seleccionar presentación");
			// Hidden from the start but still added to the toolbar and still given the listener; a
			// caller has to make it visible, for example through obtenerBoton.
			botonAbrirPresentacion.setVisible(false);
		}
		return botonAbrirPresentacion;
	}

	private JButton getBotonEliminarPresentacion() {
		if (botonEliminarPresentacion == null) {
			botonEliminarPresentacion = new JButton();
			botonEliminarPresentacion.setPreferredSize(new Dimension(33, 15));
			botonEliminarPresentacion.setEnabled(true);
			botonEliminarPresentacion.setName("borrarPresentacion");
			botonEliminarPresentacion.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/eliminarPresentador.gif")));
			botonEliminarPresentacion.setToolTipText("Borrar presentación");
		}
		return botonEliminarPresentacion;
	}

	private JButton getBotonNuevaDeclaracion() {
		if (botonNuevaDeclaracion == null) {
			botonNuevaDeclaracion = new JButton();
			botonNuevaDeclaracion.setPreferredSize(new Dimension(33, 15));
			// The declaration and declared groups, together with Revisar and Enviar, start
			// disabled; only code holding the button, such as a caller of obtenerBoton, can enable
			// them.
			botonNuevaDeclaracion.setEnabled(false);
			botonNuevaDeclaracion.setName("nuevaDeclaracion");
			botonNuevaDeclaracion.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/nuevoDeclarante.gif")));
			botonNuevaDeclaracion.setToolTipText("Nueva declaración");
		}
		return botonNuevaDeclaracion;
	}

	private JButton getBotonAbrirDeclaracion() {
		if (botonAbrirDeclaracion == null) {
			botonAbrirDeclaracion = new JButton();
			botonAbrirDeclaracion.setPreferredSize(new Dimension(33, 15));
			botonAbrirDeclaracion.setEnabled(false);
			botonAbrirDeclaracion.setName("seleccionarDeclaracion");
			botonAbrirDeclaracion.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/seleccionarDeclarante.gif")));
			botonAbrirDeclaracion.setToolTipText("Seleccionar declaración");
		}
		return botonAbrirDeclaracion;
	}

	private JButton getBotonEliminarDeclaracion() {
		if (botonEliminarDeclaracion == null) {
			botonEliminarDeclaracion = new JButton();
			botonEliminarDeclaracion.setPreferredSize(new Dimension(33, 15));
			botonEliminarDeclaracion.setEnabled(false);
			botonEliminarDeclaracion.setName("borrarDeclaracion");
			botonEliminarDeclaracion.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/eliminarDeclarante.gif")));
			botonEliminarDeclaracion.setToolTipText("Borrar declaración");
		}
		return botonEliminarDeclaracion;
	}

	private JButton getBotonNuevoDeclarado() {
		if (botonNuevoDeclarado == null) {
			botonNuevoDeclarado = new JButton();
			botonNuevoDeclarado.setPreferredSize(new Dimension(33, 15));
			botonNuevoDeclarado.setEnabled(false);
			botonNuevoDeclarado.setName("nuevoDeclarado");
			botonNuevoDeclarado.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/nuevoDeclarado.gif")));
			botonNuevoDeclarado.setToolTipText("Nuevo declarado");
		}
		return botonNuevoDeclarado;
	}

	private JButton getBotonEliminarDeclarado() {
		if (botonEliminarDeclarado == null) {
			botonEliminarDeclarado = new JButton();
			botonEliminarDeclarado.setPreferredSize(new Dimension(33, 15));
			botonEliminarDeclarado.setEnabled(false);
			botonEliminarDeclarado.setName("borrarDeclarado");
			botonEliminarDeclarado.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/eliminarDeclarado.gif")));
			botonEliminarDeclarado.setToolTipText("Borrar declarado");
		}
		return botonEliminarDeclarado;
	}

	private JButton getBotonAbrirDeclarado() {
		if (botonAbrirDeclarado == null) {
			botonAbrirDeclarado = new JButton();
			botonAbrirDeclarado.setPreferredSize(new Dimension(33, 15));
			botonAbrirDeclarado.setEnabled(false);
			botonAbrirDeclarado.setName("seleccionarDeclarado");
			botonAbrirDeclarado.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/seleccionarDeclarado.gif")));
			botonAbrirDeclarado.setToolTipText("Seleccionar declarado");
			// Hidden at creation, like the open-presentation button, while keeping its slot in the
			// toolbar.
			botonAbrirDeclarado.setVisible(false);
		}
		return botonAbrirDeclarado;
	}

	private JButton getBotonCortar() {
		if (botonCortar == null) {
			botonCortar = new JButton();
			botonCortar.setPreferredSize(new Dimension(33, 15));
			// Not focusable, so a click leaves keyboard focus on the text component being edited,
			// which is the one the DefaultEditorKit action works on.
			botonCortar.setFocusable(false);
			// setAction copies properties from the action: it sets the text to the action's name
			// and resets the icon, tooltip and enabled state. For that reason the empty text,
			// enabled flag, icon and tooltip are applied after it; moving them above this line
			// would lose them.
			botonCortar.setAction(new DefaultEditorKit.CutAction());
			botonCortar.setText("");
			botonCortar.setEnabled(true);
			botonCortar.setName("cortar");
			botonCortar.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/cortar.gif")));
			botonCortar.setToolTipText("Cortar (CTRL-X)");
		}
		return botonCortar;
	}

	private JButton getBotonCopiar() {
		if (botonCopiar == null) {
			botonCopiar = new JButton();
			botonCopiar.setPreferredSize(new Dimension(33, 15));
			botonCopiar.setFocusable(false);
			// Same order as the cut button: action first, then the properties it would overwrite.
			botonCopiar.setAction(new DefaultEditorKit.CopyAction());
			botonCopiar.setText("");
			botonCopiar.setEnabled(true);
			botonCopiar.setName("copiar");
			botonCopiar.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/copiar.gif")));
			botonCopiar.setToolTipText("Copiar (CTRL-C)");
		}
		return botonCopiar;
	}

	private JButton getBotonPegar() {
		if (botonPegar == null) {
			botonPegar = new JButton();
			botonPegar.setPreferredSize(new Dimension(33, 15));
			botonPegar.setFocusable(false);
			// Same order again: the paste action first, then text, enabled state, icon and
			// tooltip.
			botonPegar.setAction(new DefaultEditorKit.PasteAction());
			botonPegar.setText("");
			botonPegar.setEnabled(true);
			botonPegar.setName("pegar");
			botonPegar.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/pegar.gif")));
			botonPegar.setToolTipText("Pegar (CTRL-V)");
		}
		return botonPegar;
	}

	private JButton getBotonGuardar() {
		if (botonGuardar == null) {
			botonGuardar = new JButton();
			botonGuardar.setPreferredSize(new Dimension(33, 15));
			botonGuardar.setEnabled(true);
			botonGuardar.setName("guardar");
			botonGuardar.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/guardar.gif")));
			botonGuardar.setToolTipText("Guardar presentación");
		}
		return botonGuardar;
	}

	private JButton getBotonImprimir() {
		if (botonImprimir == null) {
			botonImprimir = new JButton();
			botonImprimir.setPreferredSize(new Dimension(33, 15));
			botonImprimir.setEnabled(true);
			botonImprimir.setName("imprimir");
			botonImprimir.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/imprimir.gif")));
			botonImprimir.setToolTipText("Imprimir");
		}
		return botonImprimir;
	}

	/**
	 * Public so the owner can read or change the selected state; the listener is notified on every
	 * click, both when the toggle becomes selected and when it is cleared.
	 */
	public JToggleButton getBotonErrores() {
		if (botonErrores == null) {
			botonErrores = new JToggleButton();
			botonErrores.setPreferredSize(new Dimension(33, 15));
			// The explicit command lets a listener tell this toggle's events apart by command
			// string.
			botonErrores.setActionCommand("Errores");
			botonErrores.setEnabled(true);
			botonErrores.setName("error");
			botonErrores.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/btnerror.gif")));
			botonErrores.setToolTipText("Ver errores");
		}
		return botonErrores;
	}

	public JToggleButton getBotonPresentaciones() {
		if (botonPresentaciones == null) {
			botonPresentaciones = new JToggleButton();
			botonPresentaciones.setPreferredSize(new Dimension(33, 15));
			// Command "Presentaciones" distinguishes this toggle's events the same way.
			botonPresentaciones.setActionCommand("Presentaciones");
			botonPresentaciones.setEnabled(true);
			botonPresentaciones.setName("presentacion");
			botonPresentaciones.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/verPresentaciones.gif")));
			botonPresentaciones.setToolTipText("Ver presentaciones");
		}
		return botonPresentaciones;
	}

	private JButton getBotonRevisar() {
		if (botonRevisar == null) {
			botonRevisar = new JButton();
			botonRevisar.setPreferredSize(new Dimension(33, 15));
			// Starts disabled like the declaration group.
			botonRevisar.setEnabled(false);
			botonRevisar.setName("revisar");
			botonRevisar.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/revisar.gif")));
			botonRevisar.setToolTipText("Revisar");
		}
		return botonRevisar;
	}

	private JButton getBotonImportar() {
		if (botonImportar == null) {
			botonImportar = new JButton();
			botonImportar.setPreferredSize(new Dimension(33, 15));
			botonImportar.setEnabled(true);
			botonImportar.setName("importar");
			botonImportar.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/importar.gif")));
			botonImportar.setToolTipText("Importar");
		}
		return botonImportar;
	}

	private JButton getBotonGenerar() {
		if (botonGenerar == null) {
			botonGenerar = new JButton();
			botonGenerar.setPreferredSize(new Dimension(33, 15));
			botonGenerar.setEnabled(true);
			botonGenerar.setName("generar");
			botonGenerar.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/generar.gif")));
			botonGenerar.setToolTipText("Generar presentación oficial");
		}
		return botonGenerar;
	}
	
	private JButton getBotonEnviar() {
		if (botonEnviar == null) {
			botonEnviar = new JButton();
			botonEnviar.setPreferredSize(new Dimension(33, 15));
			// Starts disabled as well, unlike the other buttons in its group.
			botonEnviar.setEnabled(false);
			botonEnviar.setName("enviar");
			botonEnviar.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/mail.gif")));
			botonEnviar.setToolTipText("Enviar");
		}
		return botonEnviar;
	}

	/**
	 * Public like the two toggles. It sets the tooltip before the icon, which is harmless here
	 * because no action is attached.
	 */
	public JButton getBotonAyuda() {
		if (botonAyuda == null) {
			botonAyuda = new JButton();
			botonAyuda.setPreferredSize(new Dimension(33, 15));
			botonAyuda.setEnabled(true);
			botonAyuda.setName("ayuda");
			botonAyuda.setToolTipText("Ayuda");
			botonAyuda.setIcon(new ImageIcon(getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/ayuda.gif")));
		}
		return botonAyuda;
	}

	private JToolBar getJToolBar() {
		if (jToolBar == null) {
			jToolBar = new JToolBar();
			// Not floatable, so the user cannot drag the toolbar out of this panel.
			jToolBar.setFloatable(false);
			// The order of these adds is the left-to-right display order. Each separator is 10
			// wide and 35 high, which raises the toolbar's preferred height above the 15-pixel
			// buttons.
			jToolBar.add(getBotonNuevaPresentacion(), null);
			jToolBar.add(getBotonEliminarPresentacion(), null);
			// The hidden open-presentation button sits after delete, so making it visible places
			// it here.
			jToolBar.add(getBotonAbrirPresentacion(), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(getBotonNuevaDeclaracion(), null);
			jToolBar.add(getBotonEliminarDeclaracion(), null);
			jToolBar.add(getBotonAbrirDeclaracion(), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(getBotonNuevoDeclarado(), null);
			jToolBar.add(getBotonEliminarDeclarado(), null);
			jToolBar.add(getBotonAbrirDeclarado(), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(getBotonCortar(), null);
			jToolBar.add(getBotonCopiar(), null);
			jToolBar.add(getBotonPegar(), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(getBotonGuardar(), null);
			jToolBar.add(getBotonImprimir(), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(getBotonErrores(), null);
			jToolBar.add(getBotonPresentaciones(), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(getBotonRevisar(), null);
			jToolBar.add(getBotonImportar(), null);
			jToolBar.add(getBotonGenerar(), null);
			jToolBar.add(getBotonEnviar(), null);
			jToolBar.addSeparator(new Dimension(10, 35));
			jToolBar.add(getBotonAyuda());
		}
		return jToolBar;
	}

	/**
	 * Looks up a child of the toolbar by nombre through SwingUtils415.obtener and returns it only
	 * when it is a JButton or JToggleButton. Anything else, including a separator or no match,
	 * yields null, so callers must check the result. getJToolBar returns the toolbar the
	 * constructor already built.
	 */
	public AbstractButton obtenerBoton(String nombre) {
		Component comp = SwingUtils415.obtener(getJToolBar(), nombre);
		if (comp instanceof JButton || comp instanceof JToggleButton)
			return (AbstractButton) comp;
		else return null;
	}

}
