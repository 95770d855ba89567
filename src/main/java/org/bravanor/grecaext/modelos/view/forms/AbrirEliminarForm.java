package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.bravanor.grecaext.modelos.model.dto.PresentacionLista;
import org.bravanor.grecaext.modelos.view.forms.models.AbrirEliminarModel;
import org.bravanor.grecaext.modelos.view.forms.models.TablaPresentacionesModel;

/**
 * Modal dialog that lists presentaciones. Principal stores the selected row's id and sets aceptar
 * to true, and Auxiliar sets aceptar to false. The caller reads the outcome from the model once
 * the dialog hides.
 */
public class AbrirEliminarForm extends AuxiliarForm {

	private JLabel lblPresentaciones = null;

	private JScrollPane scrPresentaciones = null;

	private JTable tblPresentaciones = null;

	// Constantes de tamaño para la ventana.
	private static final int hSize = 530;

	private static final int vSize = 530;

	// Referencias al modelo de datos y al TableModel de presentaciones.
	private AbrirEliminarModel modeloDatos = null;

	private TablaPresentacionesModel tablaPresentacionesModel = null;

	public AbrirEliminarForm() {
		super(new AbrirEliminarModel(), hSize, vSize);
		setModeloDatos(new AbrirEliminarModel());
		initialize();
		// Añadiendo listeners.
		addListenerBotones();
	}

	public AbrirEliminarForm(AbrirEliminarModel modeloDatos) {
		super(modeloDatos, hSize, vSize);
		// The typed field has to be set after super() returns, because this class's field
		// initializers run only then. initialize reads it for the title and the list, and the
		// buttons it listens to were built by the base constructor.
		setModeloDatos(modeloDatos);
		initialize();
		// Añadiendo listeners.
		addListenerBotones();
		// Control de secuencia de gestión de focus.
		setFocusTraversalPolicy(new FocusTraversalPolicy() {

			public Component getComponentAfter(Container aContainer,
					Component aComponent) {
				return obtenerComponenteAfter(aComponent);
			}

			public Component getComponentBefore(Container aContainer,
					Component aComponent) {
				return obtenerComponenteBefore(aComponent);
			}

			public Component getFirstComponent(Container aContainer) {
				return null;
			}

			public Component getLastComponent(Container aContainer) {
				return null;
			}

			public Component getDefaultComponent(Container aContainer) {
				return obtenerComponenteDefault();
			}

		});
	}

	@Override
	public AbrirEliminarModel getModeloDatos() {
		return modeloDatos;
	}

	private void setModeloDatos(AbrirEliminarModel modeloDatos) {
		super.setModeloDatos(modeloDatos);
		this.modeloDatos = modeloDatos;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		setTitle(modeloDatos.isAbrir() ? "Abrir presentación"
				: "Eliminar presentación");
		setSize(new Dimension(hSize, vSize));
		setLocation(new Point(0, 0));
		// Runs before the scroll pane is added. It assigns the table model first, so the table is
		// created with that model and its columns 0 to 3 can be sized. The list must be non-null
		// for those columns to exist.
		iniciarModeloTablaPresentaciones(modeloDatos.getListaPresentaciones());
		this.getContentPane().add(getLblPresentaciones(), null);
		this.getContentPane().add(getScrPresentaciones(), null);
	}

	private JLabel getLblPresentaciones() {
		if (lblPresentaciones == null) {
			lblPresentaciones = new JLabel();
			lblPresentaciones.setBounds(new Rectangle(8, 10, 117, 20));
			lblPresentaciones.setText("PRESENTACIONES:");
		}
		return lblPresentaciones;
	}

	private void iniciarModeloTablaPresentaciones(
			List<PresentacionLista> presentaciones) {
		// Creando modelo para la tabla.
		if (presentaciones != null) {
			tablaPresentacionesModel = new TablaPresentacionesModel(
					presentaciones);
			getTblPresentaciones().setModel(tablaPresentacionesModel);
			getTblPresentaciones().updateUI();
		}
	}

	private void iniciarColumnasPresentaciones() {
		int vwidth[] = new int[] { 9, 75, 10 };
		boolean vresize[] = new boolean[] { false, false, false };
		for (int i = 0; i < 3; i++) {
			TableColumn column = tblPresentaciones.getColumnModel().getColumn(
					i);
			column.setWidth(vwidth[i]);
			column.setPreferredWidth(vwidth[i]);
			column.setResizable(vresize[i]);
		}
	}

	private JScrollPane getScrPresentaciones() {
		if (scrPresentaciones == null) {
			scrPresentaciones = new JScrollPane();
			scrPresentaciones.setSize(new Dimension(515, 196));
			scrPresentaciones.setLocation(new Point(8, 29));
			scrPresentaciones.setViewportView(getTblPresentaciones());
		}
		return scrPresentaciones;
	}

	private JTable getTblPresentaciones() {
		if (tblPresentaciones == null) {
			// Renderer centrado para las columnas 0, 2 y 3.
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);

			// The model must supply at least four columns, since columns 0 to 3 are configured
			// right after.
			tblPresentaciones = new JTable(tablaPresentacionesModel);
			tblPresentaciones.setName("Presentaciones");
			tblPresentaciones.setColumnSelectionAllowed(false);
			// With auto-resize off, the preferred widths apply as given: 65 + 320 + 55 + 70 = 510
			// px, just inside the 515 px scroll pane.
			tblPresentaciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			tblPresentaciones.getColumnModel().getColumn(0)
					.setPreferredWidth(65);
			tblPresentaciones.getColumnModel().getColumn(0).setCellRenderer(
					renderer);
			tblPresentaciones.getColumnModel().getColumn(1)
					.setPreferredWidth(320);
			tblPresentaciones.getColumnModel().getColumn(2)
					.setPreferredWidth(55);
			tblPresentaciones.getColumnModel().getColumn(2).setCellRenderer(
					renderer);
			tblPresentaciones.getColumnModel().getColumn(3)
					.setPreferredWidth(70);
			tblPresentaciones.getColumnModel().getColumn(3).setCellRenderer(
					renderer);
			tblPresentaciones.setShowGrid(true);

			// Obteniendo las secuencias de teclas.
			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			// Quitando ctrlTab y agregando TAB al HashSet de claves.
			Set set = new HashSet(tblPresentaciones
					.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			// The set is copied because getFocusTraversalKeys returns an unmodifiable set. JTable
			// uses TAB to move between cells; as a traversal key it moves focus out of the table
			// along the policy set in the constructor instead. Ctrl+TAB leaves the set and is
			// bound in the input map to the action key "TAB".
			set.remove(ctrlTab);
			set.add(tab);
			// Seteando hashSet de nuevo en la tabla.
			tblPresentaciones.setFocusTraversalKeys(
					KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
			InputMap inputMap = tblPresentaciones.getInputMap();
			inputMap.put(ctrlTab, "TAB");
		}
		return tblPresentaciones;
	}

	/**
	 * Forward order cycles table, Principal, Auxiliar, table. The scroll pane maps to the table,
	 * so focus does not stay on the wrapper. Any other component gives null, and componente must
	 * be non-null.
	 */
	public Component obtenerComponenteAfter(Component componente) {
		// Si el componente es la tabla, se devuelve el boton principal.
		if (componente.equals(this.getTblPresentaciones())) {
			return this.getButtonPrincipal();
		}
		// Si el componente es el scroll, se devuelve la tabla.
		if (componente.equals(this.getScrPresentaciones())) {
			return this.getTblPresentaciones();
		}
		// Si el componente es el boton Principal, se devuelve el boton
		// auxiliar.
		if (componente.equals(this.getButtonPrincipal())) {
			return this.getButtonAuxiliar();
		}
		// Si el componente es el boton auxiliar, se devuelve el tabla.
		if (componente.equals(this.getButtonAuxiliar())) {
			return this.getTblPresentaciones();
		}
		return null;
	}

	/**
	 * Backward order is the reverse cycle: table, Auxiliar, Principal, table.
	 */
	public Component obtenerComponenteBefore(Component componente) {
		// Si el componente es el tabla, se devuelve el boton auxiliar.
		if (componente.equals(this.getTblPresentaciones())) {
			return this.getButtonAuxiliar();
		}
		// Si el componente es el boton auxiliar, se devuelve el boton
		// principal.
		if (componente.equals(this.getButtonAuxiliar())) {
			return this.getButtonPrincipal();
		}
		// Si el componente es el boton principal, se devuelve el tabla.
		if (componente.equals(this.getButtonPrincipal())) {
			return this.getTblPresentaciones();
		}
		// Si el componente es el scroll, se devuelve la tabla.
		if (componente.equals(this.getScrPresentaciones())) {
			return this.getTblPresentaciones();
		}
		return null;
	}

	public Component obtenerComponenteDefault() {
		return this.getTblPresentaciones();
	}

	/**
	 * Agregando los listeners a los botones
	 */
	private void addListenerBotones() {
		ActionListener actionListener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JComponent component = (JComponent) e.getSource();
				// Buttons are told apart by the names set in AuxiliarForm. With no row selected,
				// Principal closes without touching aceptar, so the model keeps whatever value it
				// held before.
				String nombre = component.getName();
				// Si el boton pulsado es Principal, salimos gestionando los
				// datos.
				if (nombre.equalsIgnoreCase("BotonPrincipal")) {
					// Antes verificamos que haya una fila seleccionada en la
					// tabla.
					if (getTblPresentaciones().getSelectedRow() != -1) {
						// The selected view row is used directly as an index into the model's
						// list, which holds while rows are neither sorted nor filtered.
						modeloDatos
								.setIdPresentacion(tablaPresentacionesModel
										.getPresentaciones()
										.get(
												AbrirEliminarForm.this.
												getTblPresentaciones()
														.getSelectedRow())
										.getIdPresentacion());
						modeloDatos.setAceptar(true);
						setVisible(false);
					} else {
						// Si se ha pulsado aceptar sin seleccionar ningun
						// elemento, se sale sin abrir ninguna presentación.
						setVisible(false);
					}
				}
				// Si el boton pulsado es Auxiliar, salimos sin gestionar los
				// datos.
				else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
					modeloDatos.setAceptar(false);
					setVisible(false);
				}
			}
		};
		// The same listener goes on both buttons, which the base constructor has already built.
		super.addListenerBotones(actionListener);
	}
}
