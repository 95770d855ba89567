/*
 * Shows the declarations for one selection model in a table and records which one the user clicks.
 * The constructor stores the Seleccionar415Model first, because building the panel reads its
 * declaration list and id. It uses them to load rows through Persistencia415Manager and wraps the
 * rows in a table model, then clears the model's accept flag. A click on a row writes that
 * declaration's id back into the same selection model, and a click below the rows writes -1. The
 * selection model is therefore the state shared with the caller. The inherited buttons get one
 * listener and the Seleccionar label.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.model.managers.Persistencia415Manager;
import org.bravanor.grecaext.modelo415.view.forms.models.Seleccionar415Model;
import org.bravanor.grecaext.modelo415.view.panels.models.TablaDeclaracionesSel415Model;
import org.bravanor.grecaext.modelos.view.forms.AuxiliarForm;

public class SeleccionaDeclaracion415Panel extends AuxiliarForm
{
	private JScrollPane scrPresentacion = null;
	private JTable tblDeclaraciones = null;

	private TablaDeclaracionesSel415Model modeloTablaDeclaraciones = null;

	private Persistencia415Manager persistencia = null;

	/**
	 * Shared with the caller: read for the list and id when loading, and written with the clicked
	 * id.
	 */
	private Seleccionar415Model SeleccionDeclaraciones = null;

	public Seleccionar415Model getSeleccionDeclaraciones()
	{
		return SeleccionDeclaraciones;
	}

	private void setSeleccionDeclaraciones(Seleccionar415Model seleccionDeclaraciones)
	{
		SeleccionDeclaraciones = seleccionDeclaraciones;
	}

	/**
	 * The order is fixed. The field must be set before initialize, which dereferences it, and the
	 * accept flag is reset only once the panel is built.
	 */
	public SeleccionaDeclaracion415Panel(Seleccionar415Model SeleccionDeclaraciones)
	{
		super();
		this.setSeleccionDeclaraciones(SeleccionDeclaraciones);
		initialize();
		SeleccionDeclaraciones.setAceptar(false);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		// Loading comes before the scroll pane is added. The table is therefore first created
		// inside this call with the loaded model, and the scroll pane later reuses that same
		// table.
		setModeloDatos(this.getSeleccionDeclaraciones().getListaDeclaraciones());
		this.setSize(new Dimension(526, 278));
		super.setSize(526, 278);
		this.add(getScrPresentacion(), null);
		this.getBotonFijo().setBounds(new Rectangle(285, 240, 89, 29));
		this.getBotonCambiante().setBounds(new Rectangle(152, 240, 89, 29));
		this.getBotonCambiante().setText("Seleccionar");
	}

	public void addListenerBotones(ActionListener listener)
	{
		if (listener != null)
		{
			this.getBotonFijo().addActionListener(listener);
			this.getBotonCambiante().addActionListener(listener);
		}
	}

	/**
	 * Carga la lista de declaraciones desde la persistencia y la muestra en la tabla
	 */
	public void setModeloDatos(List <Declaracion415Lista> declaraciones)
	{
		// A new persistence manager is made on every call and handed the current selection id and
		// the list. The same list object then backs the new table model.
		persistencia = new Persistencia415Manager();
		persistencia.cargarListaDeclaraciones(SeleccionDeclaraciones.getId(), declaraciones);
		this.iniciarModeloTablaDeclaraciones(declaraciones);
	}

	protected void iniciarModeloTablaDeclaraciones(List <Declaracion415Lista> declaraciones)
	{
		// A null list leaves the table and its model unchanged.
		if (declaraciones != null)
		{
			this.modeloTablaDeclaraciones = new TablaDeclaracionesSel415Model(declaraciones);
			this.getTblPresentaciones().setModel(modeloTablaDeclaraciones);
			this.getTblPresentaciones().updateUI();
		}
	}

	protected void iniciarColumnasPresentaciones()
	{
		// Relative widths for four columns. vresize is never filled, so every entry is false and
		// all four columns become fixed-size. The table must have at least four columns.
		int[] vwidth = { 10, 75, 4, 10 };
		boolean[] vresize = new boolean[4];

		for (int i = 0; i < 4; i++)
		{
			TableColumn column = tblDeclaraciones.getColumnModel().getColumn(i);
			column.setWidth(vwidth[i]);
			column.setPreferredWidth(vwidth[i]);
			column.setResizable(vresize[i]);
		}
	}

	/**
	 * This method initializes scrPresentacion
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrPresentacion()
	{
		if (scrPresentacion == null)
		{
			scrPresentacion = new JScrollPane();
			scrPresentacion.setBounds(new Rectangle(44, 41, 441, 172));
			this.scrPresentacion.setViewportView(getTblPresentaciones());

		}
		return scrPresentacion;
	}

	/**
	 * This method initializes tblDeclaraciones
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getTblPresentaciones()
	{
		// Built once. Column 0 gets centred cells and width 65, and column 1 gets width 375, so
		// the model must already have at least two columns. Auto-resize is off, so these widths
		// hold and the table may scroll sideways.
		if (tblDeclaraciones == null)
		{
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);

			tblDeclaraciones = new JTable(modeloTablaDeclaraciones);
			tblDeclaraciones.setName("declaraciones");
			tblDeclaraciones.setColumnSelectionAllowed(false);
			tblDeclaraciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			tblDeclaraciones.getColumnModel().getColumn(0).setPreferredWidth(65);
			tblDeclaraciones.getColumnModel().getColumn(0).setCellRenderer(renderer);
			tblDeclaraciones.getColumnModel().getColumn(1).setPreferredWidth(375);
			tblDeclaraciones.setShowGrid(true);
			// TAB moves the focus out of the table; ctrl TAB takes the old TAB action
			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			// Swing returns the traversal-key set as unmodifiable, so a copy is edited and set
			// back. ctrl TAB is dropped from it so that the key reaches the table's input map
			// instead of moving focus.
			Set <AWTKeyStroke> set = new HashSet <AWTKeyStroke>(tblDeclaraciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			tblDeclaraciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
			tblDeclaraciones.getInputMap().put(ctrlTab, "TAB");

			tblDeclaraciones.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent e)
				{

					Point p = e.getPoint();

					// rowAtPoint gives -1 for a point outside every row, such as the empty area
					// under the last row, and the id then becomes -1. Otherwise the view row is
					// used directly as an index into the model's list, since no sorter is set
					// here.
					if (tblDeclaraciones.rowAtPoint(p) != -1)
					{
						SeleccionDeclaraciones.setId(modeloTablaDeclaraciones.getDeclaraciones().get(tblDeclaraciones.rowAtPoint(p)).getIdDeclaracion());
					}
					else
					{
						SeleccionDeclaraciones.setId(-1L);
					}
				}
			});
		}
		return tblDeclaraciones;
	}

	/**
	 * Permite indicar la tabla de declaraciones
	 * 
	 * @param SeleccionPresentacion
	 */
	public void setTblPresentaciones(JTable SeleccionPresentacion)
	{
		// Replaces the table. Since the field is then non-null, getTblPresentaciones returns it
		// without the renderer, widths, key and click handling set up there.
		this.tblDeclaraciones = SeleccionPresentacion;
	}

}
