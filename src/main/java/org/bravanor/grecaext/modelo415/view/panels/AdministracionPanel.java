package org.bravanor.grecaext.modelo415.view.panels;

import org.bravanor.grecaext.modelos.view.Bindings;
import com.jgoodies.binding.beans.PropertyAdapter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.TamMaximo;

/**
 * Panel que muestra la Administración Tributaria Insular siendo éste un
 * elemento que en los diferentes modelos de impresos se muestra siempre
 * de la misma manera. Por ello, todos los modelos de impresos comparten el
 * mismo panel.
 * 
 */
public class AdministracionPanel extends JPanel {
	private static final long serialVersionUID = 6619960951575080982L;

	/** Campo de texto con el código de la Administración */
	private JTextField jTextField = null;

	/** Desplegable con la lista de Administraciones */
	private JComboBox jComboBox = null;

	/** Modelo de datos que recoge la Administración */
	private Presentacion modeloDatos = null;

	/** Listado de todas las Administraciones */
	private ArrayList<Tabla> administraciones = null;

	/** Lista de campos del formulario */
	private HashMap<String, JComponent> campos = new HashMap<String, JComponent>();
	private static int TAM_ADMINISTRACION = 20;

	/**
	 * Constructor del panel de Administración.
	 */
	public AdministracionPanel() {
		super();
		initialize();
		Presentacion p = new Presentacion();
		setModeloDatos(p);
		setAdministraciones(null);
	}

	/**
	 * Añade el modelo de datos al panel y enlaza los valores con los campos del
	 * panel.
	 * 
	 * @param modeloDatos
	 *            Modelo de datos.
	 */
	public void setModeloDatos(Presentacion modeloDatos) {
		this.modeloDatos = modeloDatos;
		// This only runs when a list is loaded. An empty code takes the first entry; otherwise the
		// combo moves to the entry whose code matches.
		if (administraciones != null) {
			if (StringUtils
					.defaultString(modeloDatos.getAdministracion())
					.equals("")
					&& administraciones.size() > 0) {
				modeloDatos.setAdministracion(administraciones.get(0)
						.getCodigo());
				getJComboBox().setSelectedIndex(0);
			} else {
				// An unknown code leaves idx at 0, so the first entry is selected.
				int idx = 0;
				// Se comprueba que la administracion del modelo de datos
				// existe en la lista
				for (int i = 0; i < administraciones.size(); i++) {
					if (administraciones.get(i).getCodigo().equals(
							modeloDatos.getAdministracion())) {
						idx = i;
						break;
					}
				}
				// With an empty combo, index 0 would be out of range, so nothing is selected.
				if (idx < getJComboBox().getItemCount())
					getJComboBox().setSelectedIndex(idx);
			}
		}
		// The adapter observes the bean, so the read-only code field follows every change of
		// "administracion" in the model.
		Bindings.bind(getJTextField(), new PropertyAdapter(this.modeloDatos,
				"administracion", true));
	}

	/**
	 * Recuperación del modelo de datos de la Presentación.
	 * 
	 * @return Modelo de datos de la Prsentación.
	 */
	public Presentacion getModeloDatos() {
		return modeloDatos;
	}

	/**
	 * Añade el listado completo de Administraciones.
	 * 
	 * @param administraciones
	 *            Listado de Administraciones.
	 */
	public void setAdministraciones(List<Tabla> administraciones) {
		// A null list is replaced by an empty one through the recursive call, so the field is
		// never null afterwards. A list that is not an ArrayList is copied into one. Combo order
		// equals list order, and the listeners rely on that to turn a combo index into a code.
		if (administraciones != null) {
			this.administraciones = administraciones instanceof ArrayList
					? (ArrayList<Tabla>) administraciones
					: new ArrayList<Tabla>(administraciones);
			JComboBox combo = getJComboBox();
			// Clear first, because addItem appends.
			combo.removeAllItems();
			for (Tabla admin : administraciones) {
				combo.addItem(admin.getDescripcion());
			}
		} else {
			ArrayList<Tabla> v = new ArrayList<Tabla>();
			setAdministraciones(v);
		}
	}

	/**
	 * Recuperación del listado completo de Administraciones.
	 * 
	 * @return Listado de Administraciones.
	 */
	public List<Tabla> getAdministraciones() {
		return administraciones;
	}

	/**
	 * Diseño visual del panel de Administración.
	 */
	private void initialize() {
		// The layout is null, so the children are placed only by their setBounds values.
		this.setLayout(null);
		this.setSize(457, 53);
		this.setName("administracionPanel");
		this.setPreferredSize(new Dimension(457, 53));
		this.setBorder(BorderFactory.createTitledBorder(null,
				"Administración Tributaria Insular",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font(
						"Tahoma", Font.BOLD, 11), Color.black));
		this.add(getJTextField(), null);
		this.add(getJComboBox(), null);
	}

	/**
	 * Diseño visual del campo de texto con el código de la Administración.
	 * 
	 * @return Campo de texto de la Administración.
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setPreferredSize(new Dimension(50, 20));
			jTextField.setEditable(false);
			jTextField.setBounds(new Rectangle(45, 27, 50, 20));
			jTextField.setBackground(new Color(255, 255, 216));
			jTextField.setFocusable(false);
		}
		return jTextField;
	}

	/**
	 * Diseño visual del desplegable con el código de la Administración.
	 * 
	 * @return Desplegable de la Administración
	 */
	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox = new JComboBox<String>();
			jComboBox.setPreferredSize(new Dimension(150, 20));
			// The combo is editable so the user can type to search. Its editor uses a TamMaximo
			// document built with TAM_ADMINISTRACION (20).
			jComboBox.setEditable(true);
			jComboBox.setBounds(new Rectangle(100, 27, 150, 20));
			jComboBox.setName("administracion");
			jComboBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Only SELECTED events count, so the DESELECTED event of the previous entry is
					// ignored. Index -1 (typed text not in the list) clears the code.
					if (e.getStateChange() == ItemEvent.SELECTED
							&& modeloDatos != null && administraciones != null){
						int idx = jComboBox.getSelectedIndex();
						modeloDatos
								.setAdministracion(idx == -1 ? "" : administraciones
										.get(idx).getCodigo());
					}
				}
			});
			JTextField jComboEditor = (JTextField) jComboBox.getEditor()
					.getEditorComponent();
			jComboEditor.setDocument(new TamMaximo(TAM_ADMINISTRACION, true));
			jComboEditor.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					((JTextField) e.getSource()).selectAll();
				}
			});
			jComboEditor.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Only letter keys start a search, so arrows, backspace and delete edit the
					// text without completing it.
					if (e.getKeyCode() >= KeyEvent.VK_A
							&& e.getKeyCode() <= KeyEvent.VK_Z) {
						JTextField jTextField = (JTextField) e.getSource();
						// This completes the text. Typed "Ab" matching "Abcdef" sets the text to
						// "Abcdef" and selects "cdef" (select(2, 6)), so the next keystroke
						// overwrites the completed part.
						int indice = buscarEnCombo(jTextField.getText(),
								jComboBox);
						if (indice != -1) {
							int tamano = jTextField.getText().length();
							jComboBox.setSelectedIndex(indice);
							jTextField.setText((String) jComboBox
									.getSelectedItem());
							jTextField.select(tamano, jTextField.getText()
									.length());
							modeloDatos
									.setAdministracion(indice == -1 ? ""
											: administraciones.get(indice)
													.getCodigo());
						} else {
							// With no match, both the editor text and the model code are emptied.
							jTextField.setText("");
							modeloDatos.setAdministracion("");
						}
					}
				}
			});
			// The combo is registered as "administracion" for buscar and getNombreCampos.
			campos.put("administracion", jComboBox);
		}
		return jComboBox;
	}

	/**
	 * Busca el primer elemento del desplegable cuya descripción empieza por
	 * el texto indicado.
	 * 
	 * @param descParcial
	 *            Descripción parcial del desplegable.
	 * @param combo
	 *            Desplegable en el que se busca.
	 * @return Índice del elemento encontrado; -1 si no existe.
	 */
	private int buscarEnCombo(String descParcial, JComboBox combo) {
		int resultadoBusqueda = -1;
		for (int i = 0; i < combo.getItemCount(); i++) {
			// The prefix match is case-sensitive and the first entry in list order wins. Empty
			// text matches the first entry.
			if (((String) combo.getItemAt(i)).startsWith(descParcial)) {
				resultadoBusqueda = i;
				break;
			}
		}
		return resultadoBusqueda;
	}

	/**
	 * Cambia el ancho del campo del código.
	 * 
	 * @param width
	 *            nuevo ancho
	 */
	public void setCodigoWidth(int width) {
		// Because the width is passed as int, no event is fired when the old and new widths are
		// equal.
		int old = getJTextField().getSize().width;
		Dimension dim = new Dimension(width, getJTextField().getSize().height);
		getJTextField().setSize(dim);
		this.firePropertyChange("codigoWidth", old, dim.width);
	}

	/**
	 * @return ancho del campo del código
	 */
	public int getCodigoWidth() {
		return getJTextField().getSize().width;
	}

	/**
	 * 
	 * @param campo
	 *            nombre del campo del formulario
	 * @return componente del campo; null si no existe el campo
	 */
	public JComponent buscar(String campo) {
		// A null name looks up "", which is never stored, so the result is null.
		return campos.get(StringUtils.defaultString(campo));
	}

	/**
	 * Devuelve los nombres de las campos del panel
	 * 
	 * @return Nombre de los campos
	 */
	public String[] getNombreCampos() {
		String t[] = new String[0];
		return campos.keySet().toArray(t);
	}
}
