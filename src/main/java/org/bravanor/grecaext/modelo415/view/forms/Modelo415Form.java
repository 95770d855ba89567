/*
 * Builds and runs the main Modelo 415 window: a menu bar, a toolbar, a four-area body holding the
 * presentation tree, the form sheet and the error list, and a bottom progress bar, each built once
 * by a getter that caches it in a field. Outside code drives the window through public methods
 * that fetch the sheet, tree or error panel by its area in CuatroAreasPanel and delegate to it,
 * and through methods that attach listeners to menu items and toolbar buttons by name. The View
 * check items and the error and presentation toggle buttons mirror each other, and automatic
 * review disables manual review while it is on. Tree nodes are addressed by colon-separated paths
 * of node ids under "root". The inner FocoPolicy gives Tab and Shift+Tab a fixed field order per
 * tab, and a focus listener scrolls each focused field into view.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FocusTraversalPolicy;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415Lista;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.menus.ArbolPopupMenu;
import org.bravanor.grecaext.modelo415.view.panels.ArbolPanel;
import org.bravanor.grecaext.modelo415.view.panels.Botonera415Panel;
import org.bravanor.grecaext.modelo415.view.panels.Hoja415Panel;
import org.bravanor.grecaext.modelo415.view.panels.ListaErroresPanel;
import org.bravanor.grecaext.modelo415.view.panels.models.NodoModel;
import org.bravanor.grecaext.modelos.view.panels.BarraInferiorPanel;
import org.bravanor.grecaext.modelos.view.panels.CuatroAreasPanel;

/**
 * Formulario principal de la aplicacion Modelo415.
 * 
 */
public final class Modelo415Form extends JFrame {

	/**
	 * Built once by getJContentPane, with the toolbar at the top, the four-area body in the centre
	 * and the status bar at the bottom.
	 */
	private JPanel											jContentPane						= null;

	private JMenuBar										jJMenuBar							= null;

	private JMenu											archivoMenu							= null;
	private JMenu											edicionMenu							= null;
	private JMenu											verMenu								= null;
	private JMenu											herramientasMenu					= null;
	private JMenu											ayudaMenu							= null;

	private JMenu											nuevaPresentacionMenu				= null;
	private JMenu											nuevaDeclaracionMenu				= null;

	private JMenuItem										abrirItem							= null;
	private JMenuItem										guardarItem							= null;
	private JMenuItem										eliminarItem						= null;
	private JMenuItem										imprimirItem						= null;
	private JMenuItem										salirItem							= null;

	private JMenuItem										presentacionVaciaItem				= null;
	private JMenuItem										presentacionCopiaItem				= null;
	private JMenuItem										declaracionVaciaItem				= null;
	private JMenuItem										declaracionCopiaItem				= null;

	/**
	 * Edit items whose actions come from DefaultEditorKit, so they act on whichever text component
	 * has focus rather than on one fixed field.
	 */
	private JMenuItem										cortarItem, copiarItem, pegarItem;

	/**
	 * View check items; each is kept in step with the toolbar toggle button of the same name,
	 * "error" or "presentacion".
	 */
	private JMenuItem										erroresItem, presentacionesItem;

	private Botonera415Panel								botoneraPanel						= null;
	private CuatroAreasPanel								cuatroAreasPanel					= null;
	private BarraInferiorPanel								barraPanel							= null;

	/**
	 * Set only by setModeloDatos, from the component held in area 0_1 of the body.
	 */
	private Hoja415Panel									hoja415Panel						= null;
	/**
	 * The sheet that getHoja415Panel creates and getCuatroAreasPanel places in area 0_1. The focus
	 * policy, the scrolling code and the delegate methods reach it through that getter or through
	 * getArea_0_1().
	 */
	private Hoja415Panel									hoja415Panel2						= null;
	private ListaErroresPanel								listaErroresPanel					= null;

	/**
	 * Starts selected; while it is selected, the manual review item and the toolbar review button
	 * are disabled.
	 */
	private JMenuItem										revisionAutomaticaItem;
	private JMenuItem										revisarItem, importarItem, generarItem, enviarItem;
	private JMenuItem										ayudaItem, acercaItem;

	/**
	 * Presentation shown in the sheet; set by setModeloDatos and null until then.
	 */
	private Presentacion415									modeloDatos							= null;
	private ArbolPanel										listaArbolPanel						= null;
	/**
	 * Node returned by the last addObject call made by addNodoListaArbol(NodoModel) or
	 * addNodoUltimoListaArbol; it is null before the first call and serves as the parent for the
	 * next one.
	 */
	private DefaultMutableTreeNode							ultimoNodoAnadido					= null;

	/**
	 * Tab names accepted by cambiarPestana, which maps these three to tab indices 0, 1 and 2 in
	 * that order.
	 */
	public static String									PESTANA_PRESENTACION				= "presentacionPanel";
	public static String									PESTANA_DECLARACION					= "declaracionPanel";
	public static String									PESTANA_DECLARADO					= "declaradosPanel";

	/**
	 * Constructor por defecto
	 */
	public Modelo415Form() {
		super();
		// Builds every component before the constructor returns, so the public methods can be
		// called right after construction.
		this.initialize();
	}

	/**
	 * Constructor
	 * 
	 * @param visible indica si la ventana debe ser visible o no
	 */
	public Modelo415Form(boolean visible) {
		this();
		this.setVisible(false);
	}

	/**
	 * Constructor
	 * @param presentacionLista - List<Presentacion415Lista> - lista de
	 * 	presentaciones actualmente guardadas
	 * @param visible - indica si la ventana debe ser visible o no
	 */
	public Modelo415Form(List<Presentacion415Lista> presentacionLista,
			boolean visible) {
		this(visible);

		// Fills the tree from the saved presentations. The list must not be null, because
		// setListaArbol iterates it.
		this.setListaArbol(presentacionLista);
	}

	/**
	 * Indica si esta seleccionada o no la opcion de revision automatica
	 * 
	 * @return
	 */
	public boolean isRevisionAutomatica() {

		// Reads the check item's current state. The result is true at start, because
		// getHerramientasMenu selects the item.
		if (this.revisionAutomaticaItem.isSelected()) {
			return true;
		}

		return false;
	}

	private void initialize() {

		// The close box neither hides nor disposes the frame; the window closes only through code
		// that reacts to the window event.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				this.getClass().getResource(Constantes.IMG_ESCUDO)));
		// The user cannot shrink the window below this size; the initial size set below is
		// slightly wider.
		this.setMinimumSize(new Dimension(780, 570));
		this.setName("modelo415");
		// The menu bar must be built before the content pane. getJContentPane attaches listeners
		// to erroresItem, presentacionesItem and revisionAutomaticaItem, and only getVerMenu and
		// getHerramientasMenu create those items.
		this.setJMenuBar(this.getJJMenuBar());
		this.setSize(805, 570);
		this.setContentPane(this.getJContentPane());
		this.setTitle("Modelo415");

		// Centres the frame using the size just set. For example, an 805x570 frame on a 1920x1080
		// screen goes to (557, 255), because integer division drops the half pixel.
		Dimension paneSize = this.getSize();
		Dimension screenSize = this.getToolkit().getScreenSize();
		this.setLocation((screenSize.width - paneSize.width) / 2,
				(screenSize.height - paneSize.height) / 2);

		// The FocoPolicy constructor collects the sheet's fields through getHoja415Panel, which is
		// the same instance placed in the body, so its lists refer to the fields on screen.
		this.setFocusTraversalPolicy(new FocoPolicy(this));

		// Every field of the sheet reports focus here. The focus policy records the new current
		// component, then the field's bounds, adjusted below, are scrolled into view inside the
		// sheet.
		this.addCamposFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				Component componente = (Component) e.getSource();

				// Updates the policy only while a FocoPolicy is the frame's policy; any other
				// policy installed later is left alone.
				if (Modelo415Form.this.getFocusTraversalPolicy() instanceof FocoPolicy) {
					((FocoPolicy) Modelo415Form.this.getFocusTraversalPolicy())
							.setSeleccionado(componente);
				}
				Rectangle area = null;
				// Converts the field's bounds into the sheet's coordinate space, because
				// scrollRectToVisible on the sheet expects rectangles in its own coordinates.
				area = SwingUtilities.convertRectangle((JComponent) componente,
					SwingUtilities.getLocalBounds(componente),
					Modelo415Form.this.getHoja415Panel());
				
				// fields near the top of the panel scroll to the very top
				if (area.getY() < 100) {
					// Keeps x, width and height. For example, a field at y=60 becomes a rectangle
					// at y=0, so the scroll also reveals the labels above it.
					area.setLocation((int) area.getX(), 0);
				}
				
				// fields near the left of the panel scroll to the very left
				if (area.getX() < 100) {
					area.setLocation(0, (int) area.getY());
				}
				// Caps the width at the visible width so a wide field does not pull the view
				// sideways. For example, a 500-wide field at (40, 300) with 400 visible becomes a
				// 400-wide rectangle at (0, 300) after the left snap.
				if (area.getWidth() > Modelo415Form.this.getHoja415Panel()
						.getVisibleRect().getWidth()) {
					area.setSize((int) Modelo415Form.this.getHoja415Panel()
							.getVisibleRect().getWidth(), (int) area
							.getHeight());
				}
				Modelo415Form.this.getHoja415Panel().scrollRectToVisible(area);
			}
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {

		// Built once; later calls return the same panel with the same listeners, so the listeners
		// are never registered twice.
		if (this.jContentPane == null) {
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout(new BorderLayout());
			this.jContentPane.add(this.getBotoneraPanel(), BorderLayout.NORTH);
			this.jContentPane.add(this.getCuatroAreasPanel(),
					BorderLayout.CENTER);
			this.jContentPane.add(this.getBarraPanel(), BorderLayout.SOUTH);

			// Selecting the View "Errores" item selects the "error" toggle button. The cast
			// requires obtenerBoton to return a JToggleButton for that name.
			this.erroresItem.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {

					JToggleButton boton = (JToggleButton) Modelo415Form.this
							.getBotoneraPanel().obtenerBoton("error");
					// setSelected fires an item event only when the state actually changes. The
					// mirror listener on the button, which sets this item back, therefore stops
					// after one round instead of looping.
					boton.setSelected(e.getStateChange() == ItemEvent.SELECTED);
				}
			});

			this.presentacionesItem.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {

					JToggleButton boton = (JToggleButton) Modelo415Form.this
							.getBotoneraPanel().obtenerBoton("presentacion");
					boton.setSelected(e.getStateChange() == ItemEvent.SELECTED);
				}
			});

			this.revisionAutomaticaItem.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {

					JButton boton = (JButton) Modelo415Form.this
							.getBotoneraPanel().obtenerBoton("revisar");
					// Manual review is offered only while automatic review is off, and both the
					// toolbar button and revisarItem follow the check item. For example, clearing
					// the item enables both.
					boton.setEnabled(e.getStateChange() != ItemEvent.SELECTED);
					Modelo415Form.this.revisarItem
							.setEnabled(e.getStateChange() != ItemEvent.SELECTED);
				}
			});
		}
		return this.jContentPane;
	}

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {

		// Menus appear left to right in the order they are added here.
		if (this.jJMenuBar == null) {
			this.jJMenuBar = new JMenuBar();
			this.jJMenuBar.add(this.getArchivoMenu());
			this.jJMenuBar.add(this.getEdicionMenu());
			this.jJMenuBar.add(this.getVerMenu());
			this.jJMenuBar.add(this.getHerramientasMenu());
			this.jJMenuBar.add(this.getAyudaMenu());
		}
		return this.jJMenuBar;
	}

	/**
	 * This method initializes botoneraPanel
	 * 
	 * @return org.bravanor.grecaext.modelo415.view.panels.Botonera415Panel
	 */
	public Botonera415Panel getBotoneraPanel() {

		if (this.botoneraPanel == null) {
			this.botoneraPanel = new Botonera415Panel();
			// Fixes the toolbar's preferred height at 23 pixels. BorderLayout.NORTH honours only
			// the height and stretches the width.
			this.botoneraPanel.setPreferredSize(new java.awt.Dimension(99, 23));

			// Selecting the "error" button selects erroresItem. Together with the listener in
			// getJContentPane, this makes the link two-way; erroresItem is read only when an event
			// fires, after the menus exist.
			JToggleButton botonError = (JToggleButton) this.botoneraPanel
					.obtenerBoton("error");
			botonError.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {

					Modelo415Form.this.erroresItem.setSelected(e
							.getStateChange() == ItemEvent.SELECTED);
				}
			});

			JToggleButton botonPresentacion = (JToggleButton) this.botoneraPanel
					.obtenerBoton("presentacion");
			botonPresentacion.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {

					Modelo415Form.this.presentacionesItem.setSelected(e
							.getStateChange() == ItemEvent.SELECTED);
				}
			});

		}
		return this.botoneraPanel;
	}

	/**
	 * This method initializes cuatroAreasPanel
	 * 
	 * @return org.bravanor.grecaext.modelo415.view.panels.CuatroAreasPanel
	 */
	public CuatroAreasPanel getCuatroAreasPanel() {

		// Only the sheet area 0_1 is visible at first. The tree (0_0) and the error list (1_1) are
		// shown through mostrarArbol and mostrarErrores, and area 1_0 stays hidden and empty here.
		if (this.cuatroAreasPanel == null) {
			this.cuatroAreasPanel = new CuatroAreasPanel();
			this.cuatroAreasPanel.setVisibleArea_0_0(false);
			this.cuatroAreasPanel.setVisibleArea_1_0(false);
			this.cuatroAreasPanel.setVisibleArea_1_1(false);

			// Other methods cast getArea_1_1, getArea_0_1 and getArea_0_0 back to these panel
			// types, so each slot must keep the panel placed in it here.
			this.cuatroAreasPanel.setArea_1_1(this.getListaErroresPanel());
			this.cuatroAreasPanel.setArea_0_1(this.getHoja415Panel());
			this.cuatroAreasPanel.setArea_0_0(this.getListaArbolPanel());
		}
		return this.cuatroAreasPanel;
	}

	/**
	 * This method initializes listaArbolPanel
	 * 
	 * @return
	 */
	private ArbolPanel getListaArbolPanel() {

		if (this.listaArbolPanel == null) {
			this.initListaArbol();
		}
		return this.listaArbolPanel;
	}

	/**
	 * This method initializes the tree used to show the saved
	 * presentations.
	 */
	private void initListaArbol() {

		// The tree panel is built around the root node and owns it from then on; cleanTree,
		// addObject and removeObject all work under that root.
		this.listaArbolPanel = new ArbolPanel(this.crearRaizArbol());
	}

	/**
	 * Metodo usado para crear el nodo raiz del arbol
	 * @return
	 */
	private DefaultMutableTreeNode crearRaizArbol() {

		// The root carries id 0 and the label shown at the top. buscarNodo reaches it by the
		// literal segment "root", not by this id.
		return new DefaultMutableTreeNode(new NodoModel(0L,
				"MODELO 415"));
	}

	/**
	 * Establece si hay o no que mostrar el panel de errores
	 * @param visible
	 */
	public void mostrarErrores(boolean visible) {

		this.getCuatroAreasPanel().setVisibleArea_1_1(visible);

	}

	/**
	 * Establece si hay o no que mostrar el arbol de la aplicacion
	 * @param visible
	 */
	public void mostrarArbol(boolean visible) {
		this.getCuatroAreasPanel().setVisibleArea_0_0(visible);
	}

	/**
	 * This method initializes barraPanel
	 * 
	 * @return
	 */
	public BarraInferiorPanel getBarraPanel() {

		if (this.barraPanel == null) {
			this.barraPanel = new BarraInferiorPanel("Modelo 415");
		}
		return this.barraPanel;
	}

	/**
	 * This method initializes hoja415Panel
	 * 
	 * @return
	 */
	private Hoja415Panel getHoja415Panel() {

		// Created lazily and then always returned as the same instance. The focus policy and the
		// focus listener depend on this, because they must see the sheet that is displayed.
		if (this.hoja415Panel2 == null) {
			this.hoja415Panel2 = new Hoja415Panel();
		}
		return this.hoja415Panel2;
	}

	/**
	 * This method initializes listaErroresPanel
	 * 
	 * @return
	 */
	private ListaErroresPanel getListaErroresPanel() {

		if (this.listaErroresPanel == null) {
			this.listaErroresPanel = new ListaErroresPanel();
		}
		return this.listaErroresPanel;
	}

	/**
	 * This method initializes archivoMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getArchivoMenu() {

		if (this.archivoMenu == null) {

			this.archivoMenu = new JMenu();
			this.archivoMenu.setText("Archivo");
			this.archivoMenu.setName("archivo");

			this.archivoMenu.add(this.getNuevaPresentacionMenu());
			this.archivoMenu.add(this.getNuevaDeclaracionMenu());

			// Ctrl+A opens a file. The third getKeyStroke argument makes the accelerator fire on
			// key release.
			this.abrirItem = this.getItem(
					this.abrirItem,
					"abrir",
					"Abrir ...",
					KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK,
							true), "/org/bravanor/grecaext/modelos/view/imgs/abrir.gif");
			this.archivoMenu.add(this.abrirItem);

			this.archivoMenu.addSeparator();

			this.guardarItem = this
					.getItem(
							this.guardarItem,
							"guardar",
							"Guardar",
							KeyStroke.getKeyStroke(KeyEvent.VK_G,
									Event.CTRL_MASK, true),
							"/org/bravanor/grecaext/modelos/view/imgs/guardar.gif");
			this.archivoMenu.add(this.guardarItem);

			this.eliminarItem = this.getItem(this.eliminarItem, "eliminar",
					"Eliminar ...", null,
					"/org/bravanor/grecaext/modelos/view/imgs/eliminar.gif");
			this.archivoMenu.add(this.eliminarItem);

			this.archivoMenu.addSeparator();

			this.imprimirItem = this
					.getItem(
							this.imprimirItem,
							"imprimir",
							"Imprimir ...",
							KeyStroke.getKeyStroke(KeyEvent.VK_P,
									Event.CTRL_MASK, true),
							"/org/bravanor/grecaext/modelos/view/imgs/imprimir.gif");
			this.archivoMenu.add(this.imprimirItem);

			this.archivoMenu.addSeparator();

			// Salir has no accelerator; it is reached only through the menu or a listener attached
			// with addListenerMenu.
			this.salirItem = this.getItem(this.salirItem, "salir", "Salir",
					null, "/org/bravanor/grecaext/modelos/view/imgs/salir.gif");
			this.archivoMenu.add(this.salirItem);
		}
		return this.archivoMenu;
	}

	/**
	 * This method initializes nuevaDeclaracionMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	public JMenu getNuevaDeclaracionMenu() {

		if (this.nuevaDeclaracionMenu == null) {
			this.nuevaDeclaracionMenu = new JMenu();
			this.nuevaDeclaracionMenu.setText("Nueva Declaración");
			this.nuevaDeclaracionMenu.setName("nuevaDeclaracion");

			// Both items are created before either is added. The add calls below set the menu
			// order, with Vacía above Copia.
			this.declaracionCopiaItem = this
					.getItem(
							this.declaracionCopiaItem,
							"declaracionCopia",
							"Copia",
							null,
							"/org/bravanor/grecaext/modelos/view/imgs/declaracionCopia.gif");
			this.declaracionVaciaItem = this
					.getItem(
							this.declaracionVaciaItem,
							"declaracionVacia",
							"Vacía",
							null,
							"/org/bravanor/grecaext/modelos/view/imgs/declaracionVacia.gif");

			this.nuevaDeclaracionMenu.add(this.declaracionVaciaItem);
			this.nuevaDeclaracionMenu.add(this.declaracionCopiaItem);
		}
		return this.nuevaDeclaracionMenu;
	}

	/**
	 * This method initializes nuevaPresentacionMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	public JMenu getNuevaPresentacionMenu() {

		if (this.nuevaPresentacionMenu == null) {
			this.nuevaPresentacionMenu = new JMenu();
			this.nuevaPresentacionMenu.setText("Nueva Presentación");
			this.nuevaPresentacionMenu.setName("nuevaPresentacion");
			// As in the declaration menu, Vacía is added above Copia whatever the creation order.
			this.presentacionCopiaItem = this
					.getItem(
							this.presentacionCopiaItem,
							"presentacionCopia",
							"Copia",
							null,
							"/org/bravanor/grecaext/modelos/view/imgs/presentacionCopia.gif");
			this.presentacionVaciaItem = this
					.getItem(
							this.presentacionVaciaItem,
							"presentacionVacia",
							"Vacía",
							null,
							"/org/bravanor/grecaext/modelos/view/imgs/presentacionVacia.gif");

			this.nuevaPresentacionMenu.add(this.presentacionVaciaItem);
			this.nuevaPresentacionMenu.add(this.presentacionCopiaItem);
		}
		return this.nuevaPresentacionMenu;
	}

	/**
	 * This method initializes edicionMenu
	 * 
	 * @return
	 */
	private JMenu getEdicionMenu() {

		if (this.edicionMenu == null) {
			this.edicionMenu = new JMenu();
			this.edicionMenu.setText("Edición");
			this.edicionMenu.setName("edicion");

			// getItem sets the text, icon and accelerator first. setAction then reconfigures the
			// item from the editor-kit action, so the text and icon are set again afterwards.
			this.cortarItem = this.getItem(this.cortarItem, "cortar", "Cortar",
					KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK,
							true),
					"/org/bravanor/grecaext/modelos/util/view/imgs/cortar.gif");
			// The cut action works on the focused text component, so this one item serves every
			// text field of the sheet.
			this.cortarItem.setAction(new DefaultEditorKit.CutAction());
			this.cortarItem.setText("Cortar");
			this.cortarItem
					.setIcon(new ImageIcon(
							this.getClass()
									.getResource(
											"/org/bravanor/grecaext/modelos/view/imgs/cortar.gif")));
			this.edicionMenu.add(this.cortarItem);

			this.copiarItem = this.getItem(this.copiarItem, "copiar",
					"Copiar", KeyStroke.getKeyStroke(KeyEvent.VK_C,
							InputEvent.CTRL_MASK, true),
					"/org/bravanor/grecaext/modelos/util/view/imgs/copiar.gif");
			// Same pattern as Cortar: the action replaces the item's properties, and the Spanish
			// text and icon are restored after it.
			this.copiarItem.setAction(new DefaultEditorKit.CopyAction());
			this.copiarItem.setText("Copiar");
			this.copiarItem.setIcon(new ImageIcon(this.getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/copiar.gif")));
			this.edicionMenu.add(this.copiarItem);

			this.pegarItem = this.getItem(this.pegarItem, "pegar", "Pegar",
					KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK,
							true),
					"/org/bravanor/grecaext/modelos/util/view/imgs/pegar.gif");
			// Same pattern as Cortar and Copiar, using the paste action of DefaultEditorKit.
			this.pegarItem.setAction(new DefaultEditorKit.PasteAction());
			this.pegarItem.setText("Pegar");
			this.pegarItem.setIcon(new ImageIcon(this.getClass().getResource(
					"/org/bravanor/grecaext/modelos/view/imgs/pegar.gif")));
			this.edicionMenu.add(this.pegarItem);
		}
		return this.edicionMenu;
	}

	public JMenu getVerMenu() {

		if (this.verMenu == null) {
			this.verMenu = new JMenu();
			this.verMenu.setText("Ver");
			this.verMenu.setName("ver");

			// Check items rather than plain items, so their selected state can mirror the toolbar
			// toggle buttons.
			this.erroresItem = new JCheckBoxMenuItem("Errores");
			this.erroresItem.setName("error");
			this.verMenu.add(this.erroresItem);

			this.presentacionesItem = new JCheckBoxMenuItem("Presentaciones");
			this.presentacionesItem.setName("presentacion");
			this.verMenu.add(this.presentacionesItem);
		}
		return this.verMenu;
	}

	/**
	 * This method initializes herramientasMenu
	 * 
	 * @return
	 */
	private JMenu getHerramientasMenu() {

		if (this.herramientasMenu == null) {
			this.herramientasMenu = new JMenu();
			this.herramientasMenu.setText("Herramientas");
			this.herramientasMenu.setName("herramientas");

			// Selected from the start; revisarItem is created disabled below to match.
			this.revisionAutomaticaItem = new JCheckBoxMenuItem(
					"Revisión automática");
			this.revisionAutomaticaItem.setName("revisionAutomatica");
			this.revisionAutomaticaItem.setSelected(true);
			this.herramientasMenu.add(this.revisionAutomaticaItem);

			this.revisarItem = this
					.getItem(
							this.revisarItem,
							"revisar",
							"Revisar presentación",
							null,
							"/org/bravanor/grecaext/modelos/view/imgs/revisar.gif");
			// Disabled to match the selected automatic review. The listener in getJContentPane
			// enables it again when automatic review is turned off.
			this.revisarItem.setEnabled(false);
			this.herramientasMenu.add(this.revisarItem);

			this.herramientasMenu.addSeparator();

			this.importarItem = this.getItem(this.importarItem, "importar",
					"Importar ...", null,
					"/org/bravanor/grecaext/modelos/view/imgs/importar.gif");
			this.herramientasMenu.add(this.importarItem);

			this.generarItem = this.getItem(this.generarItem, "generar",
					"Generar presentación oficial ...", null,
					"/org/bravanor/grecaext/modelos/view/imgs/generar.gif");
			this.herramientasMenu.add(this.generarItem);

			this.herramientasMenu.addSeparator();

			this.enviarItem = this
					.getItem(this.enviarItem, "enviar", "Enviar", null,
							"/org/bravanor/grecaext/modelos/view/imgs/mail.gif");
			// Created disabled; nothing in this menu's setup enables it.
			this.enviarItem.setEnabled(false);
			this.herramientasMenu.add(this.enviarItem);

		}
		return this.herramientasMenu;
	}

	public JMenu getAyudaMenu() {

		if (this.ayudaMenu == null) {
			this.ayudaMenu = new JMenu();
			this.ayudaMenu.setText("?");
			this.ayudaMenu.setName("ayudar");

			this.ayudaItem = this.getItem(this.ayudaItem, "ayuda", "Ayuda",
					null, "/org/bravanor/grecaext/modelos/view/imgs/ayuda.gif");
			this.ayudaMenu.add(this.ayudaItem);

			this.acercaItem = this.getItem(this.acercaItem, "acercade",
					"Acerca de...", null,
					"/org/bravanor/grecaext/modelos/view/imgs/acercaDe.gif");
			this.ayudaMenu.add(this.acercaItem);
		}
		return this.ayudaMenu;
	}

	/**
	 * Returns item unchanged when it already exists, so building a menu twice never creates a
	 * second item. Otherwise it builds a new item with the given name, the text ("_defecto_" when
	 * null), an icon when the resource is found on the classpath, and an accelerator when one is
	 * given.
	 */
	private JMenuItem getItem(JMenuItem item, String nombre, String texto,
			KeyStroke keyStroke, String imagen) {

		JMenuItem newItem = null;

		if (item != null) {
			return item;
		}

		newItem = new JMenuItem();
		newItem.setText(texto != null ? texto : "_defecto_");
		newItem.setName(nombre);

		// Checks for the resource first, so a missing image leaves the item without an icon
		// instead of passing null to ImageIcon.
		if ((imagen != null) && (this.getClass().getResource(imagen) != null)) {
			Icon imgIcon = new ImageIcon(this.getClass().getResource(imagen));

			if (imgIcon != null) {
				newItem.setIcon(imgIcon);
			}
		}

		if (keyStroke != null) {
			newItem.setAccelerator(keyStroke);
		}

		return newItem;
	}

	/**
	 * Aniade para el menu que tenga la ruta pasada como parametro el
	 * escuchador de acciones pasado como parametro.
	 * 
	 * @param rutaMenu
	 * @param listener
	 */
	public void addListenerMenu(String rutaMenu, ActionListener listener) {

		// The path format and the lookup are those of SwingUtils415.addActionListener, starting
		// from this frame's menu bar.
		SwingUtils415.addActionListener(this.getJMenuBar(), rutaMenu, listener);
	}

	public void addListenerMenu(String rutaMenu, ItemListener listener) {

		SwingUtils415.addItemListener(this.getJMenuBar(), rutaMenu, listener);
	}

	public void addListenerBoton(String nombreBoton, ActionListener listener) {

		// When obtenerBoton returns null for the name, no listener is registered and no error is
		// raised.
		AbstractButton boton = this.getBotoneraPanel().obtenerBoton(nombreBoton);

		if (boton != null) {
			boton.addActionListener(listener);
		}
	}

	public void addListenerBoton(String nombreBoton, ItemListener listener) {

		AbstractButton boton = this.getBotoneraPanel().obtenerBoton(nombreBoton);

		if (boton != null) {
			boton.addItemListener(listener);
		}
	}

	/**
	 * Aniade para los menu opcion vista: presentaciones y errores
	 * @param itemListener
	 */
	public void addItemListener(ItemListener itemListener) {

		// The same listener receives events from both View items, so it has to tell the sources
		// apart, for example by the names "error" and "presentacion".
		this.erroresItem.addItemListener(itemListener);
		this.presentacionesItem.addItemListener(itemListener);
	}

	/**
	 * Activa o desactiva los elementos de menu o botones indicados. Esta
	 * desactivacion es para los botones de la botonera.
	 * 
	 * @param activar        - true si los items deben estar activos y false
	 *        si deben estar desactivados
	 * @param nombresItemBoton - los nombres de los items a activar o
	 *        desactivar
	 */
	public void activarDesactivar(boolean activar, String... nombresItemBoton) {

		JMenuItem itemMenu = null;
		AbstractButton boton = null;
		String nombreDividido[] = null;

		// Each name is used twice: whole as a menu path, and its last colon-separated segment as a
		// toolbar button name. For example, "herramientas:revisar" looks up that menu path and the
		// button "revisar". A menu item that is not found is skipped.
		for (String nombre : nombresItemBoton) {

			itemMenu = SwingUtils415.obtenerMenu(this.getJMenuBar(), nombre);

			nombreDividido = nombre.split(":");

			if (nombreDividido.length > 0) {
				boton = this.getBotoneraPanel().obtenerBoton(
					nombreDividido[nombreDividido.length - 1]);
			}

			if (itemMenu != null) {
				itemMenu.setEnabled(activar);
			}

			if (boton != null) {
				boton.setEnabled(activar);
			}

		}
	}

	/**
	 * Establece el modelo de datos que va a utilizar el formulario
	 * 
	 * @param modeloDatos
	 */
	public void setModeloDatos(Presentacion415 modeloDatos,
			int idxDeclaracionActual) {

		// Fetches the sheet from area 0_1 and hands it the presentation together with the index of
		// the declaration to display.
		this.modeloDatos = modeloDatos;
		this.hoja415Panel = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		this.hoja415Panel.setModeloDatos(this.modeloDatos,
				idxDeclaracionActual);
	}

	public void setModeloDatos(Presentacion415 modeloDatos) {

		// Shows the presentation starting at its first declaration, index 0.
		this.setModeloDatos(modeloDatos, 0);
	}

	/**
	 * Devuelve el modelo de datos utilizado por el formulario
	 * 
	 * @return
	 */
	public Presentacion415 getModeloDatos() {

		// Returns the last presentation passed to setModeloDatos, or null if none was passed.
		return this.modeloDatos;
	}

	/**
	 * Anyade el listener pasado como parametro al panel de errores para que
	 * reciba los events de seleccion de errores
	 * 
	 * @param listener - listener a anyadir
	 */
	public void addListenerSeleccionarErrores(PropertyChangeListener listener) {

		((ListaErroresPanel) this.getCuatroAreasPanel().getArea_1_1()).addPropertyChangeListener(
			ListaErroresPanel.CAMPO_SELECCIONADO, listener);
	}

	/**
	 * Anyade el listener de cambio de pestanya a la hoja del 415
	 * 
	 * @param listener
	 */
	public void addListenerCambiarPestana(ChangeListener listener) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		// The listener fires on every change of the selected tab, including changes made through
		// cambiarPestana.
		hoja.getJTabbedPane().addChangeListener(listener);

	}

	/**
	 * Anyade el listener de click sobre los nodos del arbol
	 * 
	 * @param listener
	 */
	public void addListenerArbol(MouseListener listener) {

		// TODO Implementar
	}

	/**
	 * Establece los datos de los desplegables de la hoja 415
	 * @param administraciones
	 * @param tiposVia
	 * @param provincias
	 * @param municipios
	 */
	public void setDesplegables(List<Tabla> administraciones,
			List<Tabla> tiposVia, List<Tabla> provincias,
			List<Tabla> municipios) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		// Fills the sheet's drop-down lists with administrations, street types, provinces and
		// municipalities, in that argument order.
		hoja.setDesplegables(administraciones, tiposVia, provincias, municipios);
	}

	/**
	 * Pone el foco en el campo cuya ruta es pasada como parametro.
	 * 
	 * @param campo - ruta del campo en el que poner el foco.
	 */
	public void ponerFocoEnCampo(String campo) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		// The path format is the one the sheet itself accepts; this method only forwards it.
		hoja.ponerFocoEn(campo);
	}

	/**
	 * Anyade al panel de la hoja del 415 el declarado pasado como parametro
	 * @param d - el declarado
	 */
	public void addDeclarado(Declarado415 d) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		// The sheet receives the declared person; this frame's tree is not touched, so any tree
		// node has to be added separately.
		hoja.addDeclarado(d);
	}

	/**
	 * Borra el declarado del panel de la hoja del modelo-415
	 * @return - el idDatosPersonales del declarado borrado
	 */
	public long deleteDeclarado() {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		// Returns the id the sheet reports for the person removed; the tree is not updated here.
		return hoja.deleteDeclarado();
	}

	/**
	 * Anyade el nodo pasado como parametro a la lista que contiene el arbol
	 * @param nodo
	 */
	public void addNodoListaArbol(NodoModel nodo) {

		ArbolPanel listaArbol = (ArbolPanel) this.getCuatroAreasPanel()
				.getArea_0_0();
		// Adds under the node stored by the previous call (null before the first call) and stores
		// the node addObject returns. What a null parent means is up to ArbolPanel.
		this.ultimoNodoAnadido = listaArbol.addObject(this.ultimoNodoAnadido,
			nodo);
	}

	public void modifyNodoListaArbol(String rutaNodo, NodoModel nodo,
			boolean seleccionado) {

		DefaultMutableTreeNode MutNodo = this.buscarNodo(rutaNodo);

		// Replaces only the user object of the node found at rutaNodo, so its children and its
		// position in the tree stay as they were.
		MutNodo.setUserObject(nodo);
	}

	public boolean addNodoListaArbol(String rutaPadre, NodoModel nodo,
			boolean seleccionado) {

		// When the parent path does not resolve, nothing is added and the method returns false.
		// setListaArbol ignores this result.
		DefaultMutableTreeNode nodoPadre = this.buscarNodo(rutaPadre);
		if (nodoPadre != null) {
			this.getListaArbolPanel().addObject(nodoPadre, nodo);
			return true;
		} else {
			return false;
		}
	}

	public boolean removeNodoListaArbol(String rutaNodo) {

		DefaultMutableTreeNode nodo = this.buscarNodo(rutaNodo);

		// The root can never be removed, and a path that resolves to nothing also returns false.
		if ((nodo == null) || (nodo == this.getListaArbolPanel().getRoot())) {
			return false;
		}

		this.getListaArbolPanel().removeObject(nodo);
		return true;

	}

	private DefaultMutableTreeNode buscarNodo(String rutaNodo) {

		// Paths are colon-separated. "root" alone gives the root; "root:7:3" gives the root's
		// child with identifier 7, then that node's child with identifier 3. Null or empty paths,
		// and paths that do not start with "root", give null.
		if (StringUtils.isEmpty(rutaNodo)) {
			return null;
		}
		// A limit of 2 splits off only the first segment and passes the rest on whole to the
		// recursive lookup.
		String[] v = rutaNodo.split(":", 2);

		DefaultMutableTreeNode root = this.getListaArbolPanel().getRoot();
		if (StringUtils.equals(v[0], "root")) {
			if (v.length == 1) {
				return root;
			} else {
				return this.buscarNodo(root, v[1]);
			}
		}

		return null;
	}

	/**
	 * Matches one segment per level among direct children only, taking the first child whose
	 * identifier equals the segment. When children share an id, the later ones cannot be reached
	 * by path.
	 */
	private DefaultMutableTreeNode buscarNodo(DefaultMutableTreeNode padre,
			String ruta) {

		if (ruta == null) {
			return null;
		}
		String[] v = ruta.split(":", 2);

		try {
			int valor = 0;
			// A non-numeric segment, or one above Integer.MAX_VALUE, throws NumberFormatException.
			// A child whose user object is not a NodoModel throws ClassCastException. The catch
			// below turns both into null.
			valor = Integer.parseInt(v[0]);

			NodoModel nodo = null;
			for (int i = 0; i < padre.getChildCount(); i++) {
				DefaultMutableTreeNode hijo = (DefaultMutableTreeNode) padre.getChildAt(i);
				nodo = (NodoModel) hijo.getUserObject();
				if (nodo.getIdentificador() == valor) {
					if (v.length == 1) {
						return hijo;
					} else {
						return this.buscarNodo(hijo, v[1]);
					}
				}
			}

		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Anyade el nodo pasado como parametro a la lista que contiene el
	 * arbol, pero como ultimo nodo.
	 * 
	 * @param nodo
	 */
	public void addNodoUltimoListaArbol(NodoModel nodo) {

		ArbolPanel listaArbol = (ArbolPanel) this.getCuatroAreasPanel()
				.getArea_0_0();
		// Same steps as addNodoListaArbol(NodoModel): adds under the node stored by the previous
		// call and stores the new one.
		this.ultimoNodoAnadido = listaArbol.addObject(this.ultimoNodoAnadido,
			nodo);
	}

	/**
	 * Borra el nodo seleccionado y lo devuelve junto con lo que cuelgue de él
	 * @return - el modelo del nodo borrado
	 */
	public NodoModel removeNodoListaArbol() {

		ArbolPanel listaArbol = (ArbolPanel) this.getCuatroAreasPanel()
				.getArea_0_0();
		// Removes whichever node the tree panel treats as current, along with its subtree. The
		// method returns that node's NodoModel, or null when there was nothing to remove.
		DefaultMutableTreeNode nodo = listaArbol.removeCurrentNode();

		if (nodo != null) {
			return (NodoModel) nodo.getUserObject();
		}

		return null;
	}

	/**
	 * Establece el menu popup que se debe mostrar para los nodos del arbol de
	 * la aplicacion que esten en el nivel pasado como parametro
	 * @param nivel
	 * @param popup
	 */
	public void setTreePopupMenuListaArbol(int nivel, ArbolPopupMenu popup) {

		ArbolPanel listaArbol = (ArbolPanel) this.getCuatroAreasPanel()
				.getArea_0_0();
		// Registers the popup for one tree depth; which depth a value names is decided by
		// ArbolPanel.
		listaArbol.setPopupMenu(nivel, popup);
	}

	/**
	 * Pone activa la pestanya de acuerdo al nombre pasado como parametro
	 * 
	 * @param nombre
	 */
	public void cambiarPestana(String nombre) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();

		// An unknown or null name matches none of the constants and leaves the selected tab
		// unchanged, because StringUtils.equals accepts null.
		if (StringUtils.equals(nombre, Modelo415Form.PESTANA_PRESENTACION)) {
			hoja.getJTabbedPane().setSelectedIndex(0);
		} else if (StringUtils.equals(nombre,
			Modelo415Form.PESTANA_DECLARACION)) {
			hoja.getJTabbedPane().setSelectedIndex(1);
		} else if (StringUtils.equals(nombre, Modelo415Form.PESTANA_DECLARADO)) {
			hoja.getJTabbedPane().setSelectedIndex(2);
		}
	}

	/**
	 * Anade el listener de cambio de fila para los declarados
	 * 
	 * @param listener
	 */
	public void setCambiaFilaListener(PropertyChangeListener listener) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		hoja.setCambiaFilaListener(listener);

	}

	/**
	 * Crea un nodo para cada presentacion de la lista pasada como
	 * parametro y lo anade a la lista de presentaciones.
	 * @param presentacionLista
	 */
	public void setListaArbol(List<Presentacion415Lista> presentacionLista) {

		// Empties the tree first, so calling the method again replaces the previous content
		// instead of adding to it.
		this.getListaArbolPanel().cleanTree();

		String ruta1 = null;
		for (Presentacion415Lista presentacion : presentacionLista) {
			// defaultString turns a null presenter NIF into "". A presentation with no presenter
			// NIF is then labelled with its first declaration's declarant, which requires at least
			// one declaration.
			if (StringUtils.defaultString(presentacion.getPresentador().getNif()).equals(
					"")) {
				this.addNodoListaArbol("root", new NodoModel(
						presentacion.getIdPresentacion(),
						presentacion.getDeclaraciones415Lista().get(0).getDeclarante().getNif()
								+ " - "
								+ presentacion.getDeclaraciones415Lista().get(
									0).getDeclarante().getNombre()), false);
			} else {
				this.addNodoListaArbol("root", new NodoModel(
						presentacion.getIdPresentacion(),
						presentacion.getPresentador().getNif() + " - "
								+ presentacion.getPresentador().getNombre()),
						false);
			}
			for (Declaracion415Lista declaracion : presentacion.getDeclaraciones415Lista()) {
				// For example, presentation 4 holding declaration 9 with declared person 21 gives
				// nodes at root:4, root:4:9 and root:4:9:21. Each lookup succeeds only when
				// getIdentificador returns the id given as the first NodoModel argument.
				ruta1 = "root:" + presentacion.getIdPresentacion();
				this.addNodoListaArbol(ruta1,
					new NodoModel(declaracion.getIdDeclaracion(),
					presentacion.getIdPresentacion(),
					declaracion.getDeclarante().getNif() + " - "
							+ declaracion.getDeclarante().getNombre()), false);

				for (Declarado415Lista declarado : declaracion.getDeclaradosLista()) {
					// The path to the declaration node is rebuilt for each declared person; it
					// depends only on ruta1 and the declaration id.
					String ruta2 = ruta1 + ":"
							+ declaracion.getIdDeclaracion();
					this.addNodoListaArbol(ruta2, new NodoModel(
							declarado.getIdDatosPersonales(),
							declaracion.getIdDeclaracion(),

							declarado.getNif() + " - " + declarado.getNombre()),
							false);
				}
			}
		}

		// Expands from the root once all nodes exist, so the first level of presentations is
		// visible.
		this.getListaArbolPanel().expandir(this.buscarNodo("root"));
	}

	public void setListaErrores(List<Err> errores) {

		ListaErroresPanel listaErrores = (ListaErroresPanel) this.getCuatroAreasPanel()
				.getArea_1_1();
		// Replaces the error list's content; it does not make the panel visible, which is what
		// mostrarErrores does.
		listaErrores.setModeloDatos(errores);
	}

	/**
	 * Pone el foco en el campo cuya ruta es pasada como parametro
	 * @param rutaCampo
	 * @return
	 */
	public boolean enfocar(String rutaCampo) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		// Returns whatever the sheet reports, so a caller can tell whether the field was found and
		// focused.
		return hoja.enfocar(rutaCampo);
	}

	/**
	 * Pone el foco en el celda de la tabla indicada.
	 * @param rutaTabla
	 * @param fila
	 * @param columna
	 * @return
	 */
	public boolean enfocar(String rutaTabla, int fila, int columna) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		// Row and column are passed as given; any range check is left to the sheet.
		return hoja.enfocar(rutaTabla, fila, columna);
	}

	public int getIdxDeclaracionActual() {

		return ((Hoja415Panel) this.getCuatroAreasPanel().getArea_0_1()).getIdxDeclaracionActual();
	}

	public void actualizarBarraProgreso(String texto, int totalProgreso,
			int contadorProgreso) {

		// Uses barraPanel directly rather than its getter. The field is already set because
		// getJContentPane built it during construction.
		this.barraPanel.setTextoProgreso(texto);
		this.barraPanel.setTotal(totalProgreso);
		this.barraPanel.setContadorActual(contadorProgreso);

		// Non-blank text disables the whole frame while work is in progress, and blank or
		// spaces-only text enables it again. For example, "Guardando" disables and "  " enables.
		// texto must not be null.
		if (!texto.trim().equals("")) {
			this.setEnabled(false);
		} else {
			this.setEnabled(true);
		}
	}

	/**
	 * Establece que declaracion se visualiza en la interfaz
	 * @param idxDeclaracionActual
	 */
	public void setIdxDeclaracionActual(int idxDeclaracionActual) {

		Hoja415Panel hoja = (Hoja415Panel) this.getCuatroAreasPanel()
				.getArea_0_1();
		// Changes which declaration the sheet shows, without replacing the presentation set
		// through setModeloDatos.
		hoja.setIdxDeclaracionActual(idxDeclaracionActual);

	}

	public void addCamposFocusListener(FocusListener listener) {

		((Hoja415Panel) this.getCuatroAreasPanel().getArea_0_1()).addCamposFocusListener(listener);
	}

	public void addValidacionNifFocusListener(FocusListener listener) {

		((Hoja415Panel) this.getCuatroAreasPanel().getArea_0_1()).addNifFocusListener(listener);
	}

	public void addValidacionJustificanteFocusListener(FocusListener listener) {

		((Hoja415Panel) this.getCuatroAreasPanel().getArea_0_1()).addJustificanteFocusListener(listener);
	}

	public void addListenerAnteriorSiguiente(ActionListener listener) {

		// A null listener is ignored, so nothing null is ever registered with the navigation
		// buttons.
		if (listener != null) {
			this.getHoja415Panel().addListenerAnteriorSiguiente(listener);
		}
	}

	/**
	 * Pone el foco en el primer campo de la pestanya seleccionada
	 * @return
	 */
	public boolean enfocarPrimerComponente() {

		// Tabs 0 and 1 map to the same first fields as FocoPolicy.getDefaultComponent. The third
		// tab and any other index return false.
		switch (this.getHoja415Panel().getJTabbedPane().getSelectedIndex()) {
			case 0:
				return this.enfocar("presentacionPanel:administracionPanel:administracion");
			case 1:
				return this.enfocar("declaracionPanel:complementariaSustitutivaPanel:complementaria");
			default:
				return false;
		}
	}

	/**
	 * Focus order for the sheet. Tab and Shift+Tab move through fixed, wrapping lists of fields,
	 * one per tab, built once in the constructor from sheet paths, and the last component reached
	 * is kept in seleccionado.
	 */
	public class FocoPolicy extends FocusTraversalPolicy {

		Modelo415Form						modelo415				= null;
		/**
		 * Last component returned by this policy or reported by the frame's focus listener. It is
		 * returned again when no list contains the current component, so focus stays where it was.
		 */
		Component							seleccionado			= null;
		/**
		 * Direction codes passed to obtenerComponente; any other value makes it return null.
		 */
		private final int					SIGUIENTE				= 0;
		private final int					ANTERIOR				= 1;

		ArrayList<JComponent>				compDeclaracionPanel	= new ArrayList<JComponent>();
		ArrayList<JComponent>				compPresentacionPanel	= new ArrayList<JComponent>();
		ArrayList<JComponent>				compDeclaradosPanel		= new ArrayList<JComponent>();
		/**
		 * Holds triplets of first field, tab panel and first field, one triplet per tab. From a
		 * tab panel, both directions therefore land on that tab's first field.
		 */
		ArrayList<JComponent>				compPadresPanel			= new ArrayList<JComponent>();

		public FocoPolicy(Modelo415Form modelo415) {

			this.modelo415 = modelo415;
			// The lists are filled only here, so the order covers the fields the sheet has when
			// the policy is built.
			this.initCompPresentacion(this.compPresentacionPanel);
			this.initCompDeclaracion(this.compDeclaracionPanel);
			this.initCompPadres(this.compPadresPanel);
		}

		public Component getSeleccionado() {

			return this.seleccionado;
		}

		protected void setSeleccionado(Component component) {

			this.seleccionado = component;
		}

		@Override
		public Component getComponentAfter(Container focusCycleRoot,
				Component component) {

			return this.obtenerComponenteSegunOrden(component, this.SIGUIENTE);
		}

		@Override
		public Component getComponentBefore(Container focusCycleRoot,
				Component component) {

			return this.obtenerComponenteSegunOrden(component, this.ANTERIOR);
		}

		@Override
		public Component getDefaultComponent(Container focusCycleRoot) {

			// Tabs 0 and 1 start at their first field; any other tab has no default component and
			// gets null.
			int pestana = this.modelo415.getHoja415Panel().getPestanaSeleccionada();

			switch (pestana) {
				case 0:
					return this.modelo415.getHoja415Panel().buscar(
						"presentacionPanel:administracionPanel:administracion");
				case 1:
					return this.modelo415.getHoja415Panel().buscar(
						"declaracionPanel:complementariaSustitutivaPanel:complementaria");
			}

			return null;
		}

		@Override
		public Component getLastComponent(Container focusCycleRoot) {

			// No first or last component is defined, so focus traversal that asks for them gets
			// null.
			return null;
		}

		@Override
		public Component getFirstComponent(Container focusCycleRoot) {

			return null;
		}

		private void initCompPresentacion(List<JComponent> compPresentacion) {

			Hoja415Panel hoja = this.modelo415.getHoja415Panel();
			String prefijo = "presentacionPanel:administracionPanel:";

			// An editable combo takes focus through its editor component, so the list stores the
			// editor rather than the combo. For anything that is not a combo,
			// obtenerComponenteComboEditable returns null.
			compPresentacion.add(this.obtenerComponenteComboEditable(hoja.buscar(prefijo
					+ "administracion")));

			prefijo = "presentacionPanel:datosIdentificativosPanel:";
			compPresentacion.add(hoja.buscar(prefijo + "nif"));
			compPresentacion.add(hoja.buscar(prefijo + "nombre"));

			prefijo = "presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:";
			compPresentacion.add(this.obtenerComponenteComboEditable(hoja.buscar(prefijo
					+ "tipoVia")));
			compPresentacion.add(hoja.buscar(prefijo + "via"));
			compPresentacion.add(hoja.buscar(prefijo + "numero"));
			compPresentacion.add(hoja.buscar(prefijo + "escalera"));
			compPresentacion.add(hoja.buscar(prefijo + "piso"));
			compPresentacion.add(hoja.buscar(prefijo + "puerta"));
			compPresentacion.add(hoja.buscar(prefijo + "telefono"));
			compPresentacion.add(this.obtenerComponenteComboEditable(hoja.buscar(prefijo
					+ "provincia")));
			compPresentacion.add(this.obtenerComponenteComboEditable(hoja.buscar(prefijo
					+ "municipio")));
			compPresentacion.add(hoja.buscar(prefijo + "codigoPostal"));
			compPresentacion.add(hoja.buscar(prefijo + "fax"));

			prefijo = "presentacionPanel:representantePanel:";
			// List order is Tab order, which is why the representative's name comes before the NIF
			// here, the reverse of the identification block above.
			compPresentacion.add(hoja.buscar(prefijo + "nombre"));
			compPresentacion.add(hoja.buscar(prefijo + "nif"));
			compPresentacion.add(hoja.buscar(prefijo + "cargo"));
		}

		private void initCompDeclaracion(List<JComponent> compDeclaracion) {

			Hoja415Panel hoja = this.modelo415.getHoja415Panel();
			String prefijo = "declaracionPanel:anteriorSiguientePanel:";

			// The declaration navigation buttons come first in that tab's order.
			compDeclaracion.add(hoja.buscar(prefijo + "primero"));
			compDeclaracion.add(hoja.buscar(prefijo + "retroceder"));
			compDeclaracion.add(hoja.buscar(prefijo + "avanzar"));
			compDeclaracion.add(hoja.buscar(prefijo + "ultimo"));

			prefijo = "declaracionPanel:complementariaSustitutivaPanel:";
			compDeclaracion.add(hoja.buscar(prefijo + "complementaria"));
			compDeclaracion.add(hoja.buscar(prefijo + "sustitutiva"));
			compDeclaracion.add(hoja.buscar(prefijo + "justificante"));

			prefijo = "declaracionPanel:datosIdentificativosPanel:";
			compDeclaracion.add(hoja.buscar(prefijo + "nif"));
			compDeclaracion.add(hoja.buscar(prefijo + "nombre"));

			prefijo = "declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:";
			compDeclaracion.add(this.obtenerComponenteComboEditable(hoja.buscar(prefijo
					+ "tipoVia")));
			compDeclaracion.add(hoja.buscar(prefijo + "via"));
			compDeclaracion.add(hoja.buscar(prefijo + "numero"));
			compDeclaracion.add(hoja.buscar(prefijo + "escalera"));
			compDeclaracion.add(hoja.buscar(prefijo + "piso"));
			compDeclaracion.add(hoja.buscar(prefijo + "puerta"));
			compDeclaracion.add(hoja.buscar(prefijo + "telefono"));
			compDeclaracion.add(this.obtenerComponenteComboEditable(hoja.buscar(prefijo
					+ "provincia")));
			compDeclaracion.add(this.obtenerComponenteComboEditable(hoja.buscar(prefijo
					+ "municipio")));
			compDeclaracion.add(hoja.buscar(prefijo + "codigoPostal"));
			compDeclaracion.add(hoja.buscar(prefijo + "fax"));

			prefijo = "declaracionPanel:representantePanel:";
			compDeclaracion.add(hoja.buscar(prefijo + "nombre"));
			compDeclaracion.add(hoja.buscar(prefijo + "nif"));
			compDeclaracion.add(hoja.buscar(prefijo + "cargo"));

		}

		private void initCompPadres(List<JComponent> compPadres) {

			Hoja415Panel hoja = this.modelo415.getHoja415Panel();

			// aux sits on both sides of the panel, so indexOf on the panel finds index 1, and both
			// SIGUIENTE and ANTERIOR yield aux.
			JComponent aux = hoja.buscar("presentacionPanel:administracionPanel:administracion");

			compPadres.add(aux);
			compPadres.add(hoja.buscar("presentacionPanel"));
			compPadres.add(aux);

			aux = hoja.buscar("declaracionPanel:complementariaSustitutivaPanel:complementaria");
			compPadres.add(aux);
			compPadres.add(hoja.buscar("declaracionPanel"));
			compPadres.add(aux);

			aux = hoja.buscar("declaradosPanel:listaDeclaradosPanel:tablaDeclarados");
			compPadres.add(aux);
			compPadres.add(hoja.buscar("declaradosPanel"));
			compPadres.add(aux);
		}

		private Component obtenerComponenteSegunOrden(Component component,
				int orden) {

			Component nuevoSeleccionado = null;

			// Lists are tried in this order and the first one containing the component wins, so a
			// field listed in a tab's own list never falls through to compPadresPanel.
			if ((nuevoSeleccionado = this.obtenerComponente(component,
				this.compPresentacionPanel, orden)) != null) {
				this.seleccionado = nuevoSeleccionado;
				return this.seleccionado;
			}

			if ((nuevoSeleccionado = this.obtenerComponente(component,
				this.compDeclaracionPanel, orden)) != null) {
				this.seleccionado = nuevoSeleccionado;
				return this.seleccionado;
			}

			if ((nuevoSeleccionado = this.obtenerComponente(component,
				this.compPadresPanel, orden)) != null) {
				this.seleccionado = nuevoSeleccionado;
				return this.seleccionado;
			}

			// Handles focus on the tab strip itself: when the selected tab's component is one of
			// the panels in compPadresPanel, focus moves to that tab's first field.
			if (component.equals(this.modelo415.getHoja415Panel().getJTabbedPane())) {
				if ((nuevoSeleccionado = this.obtenerComponente(this.modelo415.getHoja415Panel().getJTabbedPane().getSelectedComponent(),
					this.compPadresPanel, orden)) != null) {
					this.seleccionado = nuevoSeleccionado;
					return this.seleccionado;
				}
			}

			return this.seleccionado;
		}

		private Component obtenerComponente(Component component,
				List<JComponent> componentes, int orden) {

			// indexOf compares with equals and finds the first occurrence. In compPadresPanel that
			// is the entry before the panel.
			int i = componentes.indexOf(component);
			Component nuevoComponente = null;

			if (orden == this.SIGUIENTE) {
				if (i == -1) {
					return null;
				}

				// The order wraps around. With three entries, SIGUIENTE from index 2 goes to 0,
				// and ANTERIOR from index 0 goes to 2.
				if (i + 1 == componentes.size()) {
					nuevoComponente = componentes.get(0);
				} else {
					nuevoComponente = componentes.get(i + 1);
				}

			} else if (orden == this.ANTERIOR) {
				if (i == -1) {
					return null;
				}

				if (i == 0) {
					nuevoComponente = componentes.get(componentes.size() - 1);
				} else {
					nuevoComponente = componentes.get(i - 1);
				}
			} else {
				return null;
			}

			// A non-focusable entry is skipped by searching again from it in the same direction,
			// so disabled fields are passed over.
			if (!nuevoComponente.isFocusable()) {
				return this.obtenerComponente(nuevoComponente, componentes,
					orden);
			}

			return nuevoComponente;
		}

		private JComponent obtenerComponenteComboEditable(Component c) {

			if (c instanceof JComboBox) {
				// The editor component is what actually receives focus in an editable combo, and
				// so it is what indexOf must find.
				return (JComponent) ((JComboBox) c).getEditor().getEditorComponent();
			} else {
				return null;
			}
		}

	}

	/**
	 * Scrolls the sheet towards the error list, first converting the list's bounds into the
	 * sheet's coordinates.
	 */
	public void moverScroll() {

		Rectangle area = null;
		JComponent componente = this.getListaErroresPanel();
		area = SwingUtilities.convertRectangle(componente, SwingUtilities.getLocalBounds(componente),
			this.getHoja415Panel());
		
		// The position is adjusted only when the visible part of the sheet is short and the error
		// panel sits high. For example, with 200 visible, a panel y of 150 and an area y of 450,
		// the area moves to (0, 200); with an area y of 300 it moves to (0, 300).
		if (this.getHoja415Panel().getVisibleRect().getHeight() < 250
				&& this.listaErroresPanel.getY() < 295) {
			if (area.getY() > 420) {
				area.setLocation(0,
					(int) this.getHoja415Panel().getVisibleRect().getHeight());
			} else {
				area.setLocation(0, (int) area.getY());
			}
		}
		
		// Scrolls with the adjusted rectangle, or with the converted bounds unchanged when the
		// conditions above do not hold.
		this.getHoja415Panel().scrollRectToVisible(area);
	}

}
