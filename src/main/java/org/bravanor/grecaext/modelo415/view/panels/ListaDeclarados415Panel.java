/*
 * Shows an editable table of Declarado415 rows inside a titled panel, with an editor set for each
 * of its six columns. The constructor builds the scroll pane and table first, then installs a
 * model seeded with the default key and representative lists; setModeloDatos later rebuilds the
 * model from new rows using the stored lists. Key, mouse and focus listeners keep the table in
 * edit mode as the user moves between cells. Ctrl+Down adds a row and Ctrl+Up deletes the selected
 * row. Edits, combo choices and row changes fire a "fila" property change carrying the selected
 * row, which a listener registered through setCambiaFilaListener receives.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.TamMaximo;
import org.bravanor.grecaext.modelo415.view.TamMaximoNumerico;
import org.bravanor.grecaext.modelo415.view.components.JTablaOrdenable;
import org.bravanor.grecaext.modelo415.view.forms.models.TablaDeclarados415Model;

/**
 * 
 *         Panel que contendrá la relación de declarados
 * 
 */
public class ListaDeclarados415Panel extends JPanel {

	private JScrollPane jScrollPane = null;
	private JTablaOrdenable	jTable = null;
	private TablaDeclarados415Model modeloTablaDeclarados = null;
	/**
	 * Set by iniciarModeloTablaDeclarados and setListaClaves; setModeloDatos rebuilds the model
	 * only while both lists are non-null.
	 */
	private List<Tabla> claves = null;
	private List<Tabla> representantes = null;
	
	/**
	 * Every event under this name is fired with -100 as the old value. The new value is a row
	 * index of at least -1, so the two always differ and firePropertyChange never drops the event
	 * as unchanged.
	 */
	public static String CAMPO_FILA="fila";
	public int fila=-1;
	
	/**
	 * Name-to-component registry read by buscar and getNombreCampos; getJTable registers the table
	 * here under "tablaDeclarados".
	 */
	private HashMap<String, JComponent> campos = new HashMap<String, JComponent>();

	/**
	 * This is the default constructor
	 */
	public ListaDeclarados415Panel() {
		super();
		this.initialize();
		// Starts with no rows and the default lists, so the six columns exist and get their
		// editors before any data arrives.
		this.iniciarModeloTablaDeclarados(null, this.getDefaultClaves(), this
				.getDefaultRpte());
	}

	public void setModeloDatos(List<Declarado415> declarados) {
		// A null list gives an empty table, because iniciarModeloTablaDeclarados replaces it with
		// an empty Vector.
		if (claves != null && representantes != null)
			iniciarModeloTablaDeclarados(declarados, claves, representantes);
	}

	/**
	 * Devuelve el modelo de datos de la tabla
	 * 
	 * @return
	 */
	public List<Declarado415> getModeloDatos() {
		return this.modeloTablaDeclarados.getDeclarados();
	}

	/**
	 * Indica la lista de claves de los declarados
	 * 
	 * @param claves
	 */
	public void setListaClaves(List<Tabla> claves) {
		// Only the column-1 editor is rebuilt now; the model keeps the lists it was built with
		// until the next iniciarModeloTablaDeclarados. A null or empty list leaves the current
		// editor in place, because initJComboBox then does nothing.
		this.initJComboBox(1, claves);
		this.claves = claves;
	}

	private List<Tabla> getDefaultClaves() {
		Vector<Tabla> v = new Vector<Tabla>();
		// Default key codes A to G, each code also serving as its own description, which is what
		// the column-1 combo lists.
		v.add(new Tabla("A", "A"));
		v.add(new Tabla("B", "B"));
		v.add(new Tabla("C", "C"));
		v.add(new Tabla("D", "D"));
		v.add(new Tabla("E", "E"));
		v.add(new Tabla("F", "F"));
		v.add(new Tabla("G", "G"));
		return v;
	}

	private List<Tabla> getDefaultRpte() {
		Vector<Tabla> v = new Vector<Tabla>();
		// Default representative options; the combo for column 2 shows the descriptions "SI" and
		// "NO".
		v.add(new Tabla("S", "SI"));
		v.add(new Tabla("N", "NO"));
		return v;
	}

	/**
	 * Inicia el modelo de la tabla de declarados
	 * 
	 * @param declarados
	 * @param claves
	 * @param representantes
	 */
	protected void iniciarModeloTablaDeclarados(List<Declarado415> declarados,
			List<Tabla> claves, List<Tabla> representantes) {
		// Iniciamos el modelo
		this.modeloTablaDeclarados = null;
		// Stored before the model is built so that later setModeloDatos calls rebuild with these
		// same lists.
		this.claves = claves;
		this.representantes = representantes;
		if (declarados == null)
			this.modeloTablaDeclarados = new TablaDeclarados415Model(new Vector<Declarado415>(),
					claves, representantes);
		else
			this.modeloTablaDeclarados = new TablaDeclarados415Model(declarados,
					claves, representantes);

		// Columns are configured only after the model is installed, since widths, renderers and
		// editors are set on the table's current column model.
		this.getJTable().setTableModel(this.modeloTablaDeclarados);

		// Anchos y renderizadores de las columnas
		this.iniciarColumnas();

		// Editores de cada columna
		this.initJTextField(0, 1);
		this.initJComboBox(1, claves);
		this.initJComboBox(2, representantes);
		this.initJTextField(3, 9);
		this.initJTextField(4, 75);
		this.initJTextField(5, 14);
	}

	/**
	 * Establece los atributos de las columnas
	 */
	protected void iniciarColumnas() {
		// Preferred pixel widths by column index, none resizable. The loop requires the model to
		// have at least six columns, otherwise getColumn throws.
		int[] vwidth = new int[] { 1, 30, 30, 60, 400, 100 };
		boolean[] vresize = new boolean[] { false, false, false, false, false,
				false };
		for (int i = 0; i < 6; i++) {
			TableColumn column = jTable.getColumnModel().getColumn(
					i);
			column.setWidth(vwidth[i]);
			column.setPreferredWidth(vwidth[i]);
			column.setResizable(vresize[i]);
		}

		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		DefaultTableCellRenderer rendererColumnaNum = new DefaultTableCellRenderer();

		// Pintamos a la derecho cuando es numerico el campo
		renderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		// Column 5 is right-aligned as a numeric field.
		jTable.getColumnModel().getColumn(5).setCellRenderer(renderer);

		// Column 0 gets its own renderer with a fixed background colour and centred text.
		rendererColumnaNum.setBackground(new Color(236, 233, 216));
		rendererColumnaNum
				.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		this.jTable.getColumnModel().getColumn(0).setCellRenderer(
				rendererColumnaNum);

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// With a null layout the scroll pane keeps the absolute bounds set in getJScrollPane, so
		// resizing the panel does not resize the table.
		this.setLayout(null);
		this.setSize(785, 358);
		this.setBorder(BorderFactory
				.createTitledBorder(null, "3 - Relaci\u00f3n de declarados ",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, null, null));
		this.setPreferredSize(new Dimension(746, 300));
		this.add(this.getJScrollPane(), null);
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setPreferredSize(new Dimension(746, 419));
			jScrollPane.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
			jScrollPane.setName("scrollPane");
			jScrollPane.setBounds(new Rectangle(8, 22, 765, 290));
			// Creating the view here goes through getJTable, so the table and its listeners are
			// built the first time either getter runs.
			jScrollPane.setViewportView(this.getJTable());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	protected JTablaOrdenable getJTable() {
		// Lazy creation means the listeners below are attached only once, however often getJTable
		// is called.
		if (jTable == null) {
			jTable = new JTablaOrdenable();
			jTable.setRowHeight(20);
			jTable.setName("tabla");
			// A keystroke on a cell starts editing and hands focus to the editor component.
			jTable.setSurrendersFocusOnKeystroke(true);
			// With row selection off, a click or arrow key selects a single cell instead of a
			// whole row.
			jTable.setRowSelectionAllowed(false);
			jTable.getTableHeader().setReorderingAllowed(false);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			jTable.addKeyListener(new java.awt.event.KeyAdapter() {
				@Override
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Both shortcuts change the rows first and then report the row that is now
					// selected.
					if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_DOWN) {
						addDeclarado();
						firePropertyChange(CAMPO_FILA, -100,getJTable().getSelectedRow());
					} else if (e.isControlDown()
							&& e.getKeyCode() == KeyEvent.VK_UP) {
						deleteDeclarado();
						firePropertyChange(CAMPO_FILA, -100,getJTable().getSelectedRow());
					}
				}
			});
			/**
			 * Al hacer click se pasa a modo edicion de la celda seleccionada
			 */
			jTable.addMouseListener(new java.awt.event.MouseAdapter() {
				@Override
				public void mouseClicked(java.awt.event.MouseEvent e) {
					JTable tabla = (JTable) e.getSource();
					// Desde la columna 0 se pasa a editar la columna 1
					if (tabla.getSelectedColumn() == 0) {
						tabla.addColumnSelectionInterval(tabla
								.getSelectedColumn(), 1);
						tabla.editCellAt(tabla.getSelectedRow(), 1);
					} else
						tabla.editCellAt(tabla.getSelectedRow(), tabla
								.getSelectedColumn());
					// Focus moves into the editor so that typing goes straight into it.
					if (tabla.getCellEditor() != null) {
						Component componente = ((DefaultCellEditor) tabla
								.getCellEditor()).getComponent();
						componente.requestFocusInWindow();
					}
				}
			});

			/**
			 * Pulsando el tabulador o las flechas nos quedamos en edicion en la tabla.
			 */
			jTable.addKeyListener(new java.awt.event.KeyAdapter() {
				// This runs on key release, after the table's own handling of Tab or the arrow
				// keys has moved the selection, and then starts editing at the new cell.
				public void keyReleased(java.awt.event.KeyEvent e) {
					int codigo = e.getKeyCode();
					if (codigo == KeyEvent.VK_TAB || codigo == KeyEvent.VK_UP
							|| codigo == KeyEvent.VK_DOWN) {
						JTable tabla = (JTable) e.getSource();
						// Selection landing on column 0 means Tab wrapped to a new row or
						// Shift+Tab went backward past column 1.
						if (tabla.getSelectedColumn() == 0) {
							if (e.isShiftDown()) {
								// Shift+Tab from row 0 wraps to the last cell of the last row.
								// From any other row it goes to the last column of the previous
								// row, and the stale selection intervals are cleared.
								if (tabla.getSelectedRow() == 0
										&& tabla.getSelectedColumn() == 0) {
									tabla.editCellAt(tabla.getRowCount() - 1,
											tabla.getColumnCount() - 1);
									tabla.removeRowSelectionInterval(
											tabla.getSelectedRow() + 1,
											tabla.getRowCount() - 1);
									tabla.removeColumnSelectionInterval(
											tabla.getSelectedColumn(),
											tabla.getColumnCount() - 1);
								} else {
									tabla.editCellAt(tabla.getSelectedRow() - 1,
											tabla.getColumnCount() - 1);
									tabla
											.removeRowSelectionInterval(
													tabla.getSelectedRow() - 1,
													tabla.getSelectedRow() - 1);
									tabla.removeColumnSelectionInterval(
											tabla.getSelectedColumn(),
											tabla.getColumnCount() - 1);
								}
							} else {
								// Going forward, column 0 is skipped and editing starts in column
								// 1 of the same row.
								tabla.editCellAt(tabla.getSelectedRow(), 1);
								tabla.removeColumnSelectionInterval(0, 1);
							}
						} else {
							// With no selected row but some rows present, -1 + 1 gives row 0, so
							// editing starts in the first row of the selected column.
							if (tabla.getSelectedRow() == -1
									&& tabla.getRowCount() > 0) {
								tabla.editCellAt(tabla.getSelectedRow() + 1,
										tabla.getSelectedColumn());
								tabla.removeRowSelectionInterval(tabla
										.getSelectedRow() + 1, tabla
										.getSelectedRow() + 1);
							} else
								tabla.editCellAt(tabla.getSelectedRow(), tabla
										.getSelectedColumn());
						}
						if (tabla.getCellEditor() != null) {
							Component componente = ((DefaultCellEditor) tabla
									.getCellEditor()).getComponent();
							// Only text-field editors take focus here; combo editors are left as
							// they are.
							if (componente instanceof JTextField)
								componente.requestFocusInWindow();
						}
					}
				}
			});
			campos.put("tablaDeclarados", jTable);
		}
		return jTable;
	}

	/**
	 * Establece los JCombobox necesarios para la tabla de declarados
	 * 
	 * @param numCol
	 * @param lista
	 */
	private void initJComboBox(final int numCol, List lista) {
		JComboBox jComboBox = null;
		// Items are added in list order using each Tabla's description. A null or empty list
		// leaves the column's current editor unchanged.
		if (lista != null && lista.size() > 0) {
			jComboBox = new JComboBox<String>();
			Iterator i = lista.iterator();
			while (i.hasNext()) {
				Tabla t = (Tabla) i.next();
				jComboBox.addItem(t.getDescripcion());
			}
			// The column index becomes the component name; focusLost reads it.
			jComboBox.setName(numCol+"");
			jComboBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Only SELECTED is handled, so changing the item fires one event instead of
					// also firing for the deselected item.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						firePropertyChange(CAMPO_FILA, -100,getJTable().getSelectedRow());
					}
				}
			});
			jComboBox.addFocusListener(getListenerFoco());
			this.getJTable().getColumnModel().getColumn(numCol).setCellEditor(new DefaultCellEditor(jComboBox));
		}
	}

	/**
	 * Añade un Jtextfield al contenido de la tabla
	 * 
	 * @param numCol
	 * @param tamano
	 */
	private void initJTextField(int numCol, int tamano) {
		JTextField ftf = new JTextField();
		// Columns other than 5 accept up to tamano characters matching the given pattern; column 5
		// uses a numeric document.
		if (numCol != 5) {
			ftf.setDocument(new TamMaximo(tamano, true, "[0-9A-Z\u00d1 ,.-]"));
			this.getJTable().getColumnModel().getColumn(numCol).setCellEditor(
					new DefaultCellEditor(ftf));
		} else {
			ftf.setDocument(new TamMaximoNumerico(tamano, true, 2));
			this.getJTable().getColumnModel().getColumn(numCol).setCellEditor(
					new DefaultCellEditor(ftf));
		}
		// The name is the column index as text, for example "5" for the numeric editor, which
		// focusLost checks for.
		ftf.setName(numCol+"");
		ftf.addFocusListener(getListenerFoco());
	}

	/**
	 * Devuelve un FocusAdapter que selecciona el texto al entrar y avisa
	 * del cambio de fila al salir
	 * 
	 * @return
	 */
	private FocusAdapter getListenerFoco() {
		return new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				JComponent c = (JComponent) e.getSource();
				// Selecting all text on entry lets the typed value replace the old one.
				if (c instanceof JTextField) {
					((JTextField) c).selectAll();
				}
			}

			public void focusLost(FocusEvent e) {
				JComponent c = (JComponent) e.getSource();
				/*
				 * Al salir de la ultima columna hacia la primera celda, si la
				 * ultima fila no esta vacia se añade un nuevo declarado
				 */
				if (c.getName().equals("5")
						&& jTable.getSelectedRow() == 0
						&& jTable.getSelectedColumn() == 0
						&& !(((TablaDeclarados415Model) jTable.getTableModel()).isVacio(jTable.getRowCount()-1))) {
					addDeclarado();
				}
				// Fired on every focus loss, whether or not a row was added.
				firePropertyChange(CAMPO_FILA, -100,getJTable().getSelectedRow());
			}
		};
	}

	/**
	 * Añade un nuevo declarado
	 */
	private void addDeclarado() {
		// The new declarado copies column 1 of the current last row, or takes "" when the table
		// is empty.
		addDeclarado(new Declarado415(0L, "", "", jTable.getRowCount() > 0 ? (String) jTable.getValueAt(
				jTable.getRowCount() - 1, 1) : "", "N",
				Libs.convertirCadenaCeros(0L, 15), "", "", "", "", ""));
	}

	/**
	 * Añade el declarado indicado al final de la tabla
	 * 
	 * @param declarado
	 */
	public void addDeclarado(Declarado415 declarado) {
		// A null declarado is ignored.
		if (declarado != null) {
			int filaActual = this.getJTable().getSelectedRow();
			if ((filaActual = this.getJTable().getSelectedRow()) != -1) {
				getJTable().editCellAt(filaActual, 2);
				getJTable().removeRowSelectionInterval(filaActual, filaActual);
			}
			this.getJTable().reestablecerOrden();
			TablaDeclarados415Model modelo = (TablaDeclarados415Model) this
					.getJTable().getTableModel();
			modelo.addRow(declarado);
			getJTable().requestFocus();
			// The new row is the model's last index; for example, after appending to four rows it
			// is 4. That cell in column 1 is selected and scrolled into view.
			int fila = modelo.getDeclarados().size() - 1;
			getJTable().posicionarse(fila, 1);
			SwingUtils415.mostrarCelda(this.getJTable(), fila, 1);
		}
	}

	/**
	 * Pone el foco en la tabla
	 */
	public void focoEnTabla() {
		this.getJTable().requestFocus();

	}

	/**
	 * Elimina el declarado almacenado en la fila seleccionada
	 * @return el identificador del declarado eliminado
	 */
	public long deleteDeclarado() {
		// With no selected row nothing is removed and 0 is returned.
		int fila = this.getJTable().getSelectedRow();
		long identificador=0;
		if (fila != -1) {
			this.getJTable().editCellAt(fila, 2);
			this.getJTable().removeRowSelectionInterval(fila, fila);
			TablaDeclarados415Model modelo = (TablaDeclarados415Model) this
					.getJTable().getTableModel();
			// The selected view row is used directly as the index into the model's list, and its
			// id is read before the row is removed.
			identificador=modelo.getDeclarados().get(fila).getIdDatosPersonales();
			modelo.deleteRow(fila);
			int tamDeclarados = modelo.getDeclarados().size();
			// Deleting the last of three rows (index 2) leaves two, so selection moves to row 1.
			// Deleting index 1 keeps row 1, now the former row 2. Deleting the only row leaves
			// nothing to position on.
			if (fila == tamDeclarados) {
				if (fila != 0) {
					fila--;
					this.getJTable().posicionarse(fila, 1);
				}
			} else
				this.getJTable().posicionarse(fila, 1);
		}
		return identificador;
	}
	/**
	 * Cuando se cambia de fila indica la nueva fila
	 * @param listener
	 */
	public void setCambiaFilaListener(PropertyChangeListener listener) {
		// The listener gets -100 as the old value and the selected row, or -1, as the new value.
		addPropertyChangeListener(CAMPO_FILA, listener);
	}
	public JComponent buscar(String nombre){
		// A null name is looked up as the empty string, which does not match "tablaDeclarados", so
		// the result is null.
		return this.campos.get(StringUtils.defaultString(nombre));
	}
	public String [] getNombreCampos(){
		String [] t=new String[0] ;
		// The empty array only gives the element type; toArray returns a new array sized to the
		// key set.
		return this.campos.keySet().toArray(t);
	}
}
