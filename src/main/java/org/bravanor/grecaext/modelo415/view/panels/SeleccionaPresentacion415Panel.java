/*
 * Lays out a panel with a Nombre text field above a scrollable table of presentations, plus the
 * inherited buttons. The table is created lazily when the scroll pane is built, before any data
 * exists, so it starts with Swing's default empty model. setModeloDatos later wraps a presentation
 * list in a table model and installs it. One listener registered through addListenerBotones serves
 * both inherited buttons.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelo415.view.panels.models.TablaPresentacionesSel415Model;
import org.bravanor.grecaext.modelos.view.forms.AuxiliarForm;

public class SeleccionaPresentacion415Panel extends AuxiliarForm
{
	private JScrollPane scrPresentacion = null;
	private JTable tblPresentaciones = null;

	private JLabel lblNombre = null;
	private JTextField txtNombre = null;

	private TablaPresentacionesSel415Model modeloTablaPresentaciones = null;

	public SeleccionaPresentacion415Panel()
	{
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		// The label and text field share one row near the top, and the table starts lower, at y
		// 92.
		lblNombre = new JLabel();
		lblNombre.setBounds(new Rectangle(15, 36, 53, 21));
		lblNombre.setText("Nombre:");
		this.setSize(new Dimension(543, 278));
		this.add(getScrPresentacion(), null);
		this.add(lblNombre, null); 
		this.add(getTxtNombre(), null);
	}

	/**
	 * Null is ignored. Otherwise both buttons report to the same listener, which has to tell them
	 * apart.
	 */
	public void addListenerBotones(ActionListener listener)
	{
		if (listener != null)
		{
			this.getBotonFijo().addActionListener(listener);
			this.getBotonCambiante().addActionListener(listener);
		}
	}

	/**
	 * Muestra la lista de presentaciones en la tabla
	 */
	public void setModeloDatos(List <Presentacion415Lista> presentaciones)
	{
		this.iniciarModeloTablaPresentaciones(presentaciones);
	}

	protected void iniciarModeloTablaPresentaciones(List <Presentacion415Lista> presentaciones)
	{
		// A null list keeps the current model, so the table is not cleared.
		if (presentaciones != null)
		{
			// Each call builds a fresh table model around the given list instead of updating the
			// old one.
			this.modeloTablaPresentaciones = new TablaPresentacionesSel415Model(presentaciones);
			this.getTblPresentaciones().setModel(modeloTablaPresentaciones);
			this.getTblPresentaciones().updateUI();
		}
	}

	protected void iniciarColumnasPresentaciones()
	{
		// Four relative widths. The untouched boolean array is all false, so none of the four
		// columns can be resized. A model with fewer than four columns makes getColumn fail.
		int[] vwidth = { 10, 75, 4, 10 };
		boolean[] vresize = new boolean[4];

		for (int i = 0; i < 4; i++)
		{
			TableColumn column = tblPresentaciones.getColumnModel().getColumn(i);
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
			scrPresentacion.setBounds(new Rectangle(49, 92, 441, 121));
			this.scrPresentacion.setViewportView(getTblPresentaciones());

		}
		return scrPresentacion;
	}

	/**
	 * This method initializes tblPresentaciones
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getTblPresentaciones()
	{
		if (tblPresentaciones == null)
		{
			// When reached from the constructor, modeloTablaPresentaciones is still null here, and
			// JTable then creates its own empty default model.
			tblPresentaciones = new JTable(modeloTablaPresentaciones);
			tblPresentaciones.setName("Presentaciones");
			tblPresentaciones.setColumnSelectionAllowed(false);
			tblPresentaciones.setShowGrid(false);

			tblPresentaciones.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent e)
				{

					Point p = e.getPoint();
					tblPresentaciones.rowAtPoint(p);
				}

			});
		}

		return tblPresentaciones;
	}

	/**
	 * This method initializes txtNombre
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtNombre()
	{
		if (txtNombre == null)
		{
			txtNombre = new JTextField();
			txtNombre.setBounds(new Rectangle(86, 34, 402, 26));
		}
		return txtNombre;
	}

	/**
	 * Permite indicar la tabla de presentaciones
	 * 
	 * @param SeleccionPresentacion
	 */
	public void setTblPresentaciones(JTable SeleccionPresentacion)
	{
		// Swaps in another table. getTblPresentaciones then returns it as is, while the scroll
		// pane keeps showing the table it was built with.
		this.tblPresentaciones = SeleccionPresentacion;
	}

}
