package org.bravanor.grecaext.modelos.view.panels.detalle;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Row order here is 1-based: addFilaDetalle assigns the list size after adding.
 * deleteFilaDetalle(int) takes this order, while getFila and desactivarFilaDetalle take a 0-based
 * index. filasDetalle and modeloDatos are kept index-aligned.
 */
public class TablaDetallePanel extends JPanel implements PropertyChangeListener
{

	private static final long serialVersionUID = 1L;
	
	private JScrollPane jScrollPane = null;  //  @jve:decl-index=0:visual-constraint="323,216"
	private JPanel cabPanel = null;
	private JPanel piePanel = null;
	private JPanel panelDetalle = null;
	/**
	 * Defaults to 0, so deletions refill nothing until this is set.
	 */
	private int filasDetallesMinimas;
	
	private List<IFilaDetallePanel> filasDetalle=null;
	/**
	 * The caller's list is stored as is, and later adds and deletes modify it.
	 */
	private List modeloDatos=null; //Generalización para poder definir un modelo de datos propio de la clase final.
	
	private final int MAX_DETALLE=50;

	/**
	 * This is the default constructor
	 */
	public TablaDetallePanel()
	{
		super();
		filasDetalle=  new ArrayList<IFilaDetallePanel>();
		initialize();
	}

	public Collection getModeloDatos()
	{
		return modeloDatos;
	}

	public void setModeloDatos(List modeloDatos, IFilaDetallePanel filaInicial)
	{
		// Null input leaves the table unchanged.
		if ((modeloDatos==null)||(filaInicial==null))
			return;
		
		IFilaDetallePanel nuevaFila=null;
		// The if guards only the while loop. Each pass deletes the last row, which needs no
		// renumbering and also removes its entry from the previous data list.
		if (this.modeloDatos!=null)
		//Elimina datos previos que hubiera ya en el modelo (en la tabla).
		while (filasDetalle.size()>0)
		{
			this.deleteFilaDetalle(filasDetalle.size());
		}
		
		this.modeloDatos=modeloDatos;
		for (int i=0;i<this.modeloDatos.size();i++)
		{
			nuevaFila=filaInicial.getNuevaFilaDetalle();
			// Non-null data makes addFilaDetalle bind and activate the row without appending it
			// again, since it is already in the list. Rows beyond MAX_DETALLE are silently
			// skipped.
			this.addFilaDetalle(nuevaFila, this.modeloDatos.get(i));
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
        this.setSize(791, 252);
		this.setLayout(new BorderLayout());
		this.add(getDefaultCabecera(), BorderLayout.NORTH);
        this.add(getJScrollPane(), BorderLayout.CENTER);
		this.add(getDefaultPie(), BorderLayout.SOUTH);
	}

	/**
	 * Cabecera por defecto.
	 * 
	 * @return Panel con la cabecera por defecto.
	 */
	private JPanel getDefaultCabecera()
	{
		this.cabPanel = new JPanel();
		this.cabPanel.add(new JLabel("<html><b>ESPACIO DESTINADO A LA CABECERA</b>: setCabecera (JPanel)</html>"));
		return cabPanel;
	}

	/**
	 * This method initializes panelDetalle	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanelDetalle()
	{
		if (panelDetalle == null)
		{
			panelDetalle = new JPanel();
			panelDetalle.setLayout(new BoxLayout(this.panelDetalle,BoxLayout.Y_AXIS));
		}
		return panelDetalle;
	}

	/**
	 * Pie por defecto.
	 * 
	 * @return Panel con el pie por defecto.
	 */
	private JPanel getDefaultPie()
	{
		this.piePanel = new JPanel();
		this.piePanel.add(new JLabel("<html><b>ESPACIO DESTINADO AL PIE</b>: setPie (JPanel)</html>"));
		return piePanel;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(this.getPanelDetalle());
			
		}
		return jScrollPane;
	}
	
	public void setCabecera(JPanel cabecera)
	{
		if (this.cabPanel!=null)
			this.remove(cabPanel);
		
		if (cabecera!=null)
		{
			this.cabPanel = cabecera;
			this.add(cabecera, BorderLayout.NORTH);
		}
		else
			this.cabPanel = null;
	}
	
	public JPanel getCabecera()
	{
		return this.cabPanel;
	}
	
	public JPanel getPie()
	{
		return this.piePanel;
	}

	public IFilaDetallePanel getFila(int indice)
	{
		if (indice>=filasDetalle.size())
			return null;
		else
			return this.filasDetalle.get(indice);
	}
	
	public void setPie(JPanel pie)
	{
		if (this.piePanel!=null)
			this.remove(piePanel);

		if (pie!=null)
		{
			this.piePanel = pie;
			this.add(pie, BorderLayout.SOUTH);
		}
		else
			this.piePanel=null;
	}

	/**
	 * Elimina el uso de una fila de detalles, marcándola como pasiva (IFilaDetallesPanel.desactivar()). Puede usarse para mantener solo las necesarias (desactivando el resto) en lugar de eliminarlas.
	 * 
	 * @param orden
	 * @return
	 */
	public boolean desactivarFilaDetalle(int orden)
	{
		// A negative index reaches List.get and throws.
		if (orden>=this.filasDetalle.size())
			return false;
		else
			this.filasDetalle.get(orden).desactivar();
		
		return true;
	}
	
	/**
	 * Permite agregar un elemento en la TablaDetalle, incluyéndolo en el orden disponible.
	 * 
	 * @param filaDetalle Elemento a agregar.
	 * @return true si la operación se ha completado con éxito.
	 */
	public boolean addFilaDetalle(IFilaDetallePanel filaDetalle, Object modeloDatos)
	{
		// Rows must be JPanels because they are added to panelDetalle and listened to as Swing
		// components.
		if ((filaDetalle==null)||(!(filaDetalle instanceof JPanel)))
			return false;
		
		if (this.filasDetalle.size()>=this.MAX_DETALLE)
			return false;
		
		// Data passed in is assumed to be in modeloDatos already. With null, the row's own data is
		// appended instead, keeping both lists aligned. A row with neither is rejected.
		if (modeloDatos!=null)
		{
			filaDetalle.setModeloDatos(modeloDatos);
		}
		else
		{
			if (filaDetalle.getModeloDatos()==null)
				return false;
			else
				this.modeloDatos.add(filaDetalle.getModeloDatos());
		}
		
		this.filasDetalle.add(filaDetalle);
		((JPanel)filaDetalle).addPropertyChangeListener(this);
		// The order is 1-based. For example, the first row added gets order 1.
		filaDetalle.setNumeroOrden(this.filasDetalle.size());
		panelDetalle.add((JPanel)filaDetalle);
		panelDetalle.revalidate();
		
		// Only rows given explicit data are activated here. Rows created by actions are activated
		// or deactivated in propertyChange.
		if (modeloDatos!=null)
			filaDetalle.activar();

		return true;
	}

	/**
	 * Elimina la primera ocurrencia encontrada ({@link List#indexOf(Object)}) del {@link IFilaDetallePanel} indicado.
	 * 
	 * @param filaDetalle {@link IFilaDetallePanel} a eliminar.
	 * @return true si la operación se realiza correctamente.
	 */
	public boolean deleteFilaDetalle(IFilaDetallePanel filaDetalle)
	{
		if (filaDetalle!=null)
		{
			int idx=this.filasDetalle.indexOf(filaDetalle);
			if (idx!=-1)
				return this.deleteFilaDetalle(idx+1);
		}
		return false;
	}
	
	/**
	 * Elimina la fila de detalle en el numero de orden indicado.
	 * 
	 * @param numFilaDetalle Numero de orden asociado al IFilaPanelDetalle
	 * @return true si la operación se ha realizado con éxito.
	 */
	public boolean deleteFilaDetalle(int numFilaDetalle)
	{
		if ((numFilaDetalle>this.filasDetalle.size())||(numFilaDetalle<=0))
			return false;
		else
		{
			IFilaDetallePanel filaEliminar = this.filasDetalle.get(numFilaDetalle-1);
			((JPanel)filaEliminar).removePropertyChangeListener(this);
			panelDetalle.remove((JPanel)filaEliminar);
			panelDetalle.revalidate();
			panelDetalle.repaint();
			
			// Runs before the removal, so the rows after the deleted one shift down by one.
			// Example: deleting order 2 of 4 turns orders 3 and 4 into 2 and 3.
			for (int i=numFilaDetalle;i<this.filasDetalle.size();i++)
			{
				this.filasDetalle.get(i).setNumeroOrden(i);
			}
			this.filasDetalle.remove(numFilaDetalle-1);
			modeloDatos.remove(numFilaDetalle-1); //Borra también los datos que hubiera en el correspondiente index de modelo de datos.
			return true;
		}
	}

	
	/*/ Aquí se definen las acciones de ADD, DELETE, ACTIVATE, ACTIVATENEXT (primera/última fila o elemento); Muestra la fila activa (Show me) y
	 * *** PROPERTYCHANGE *** 
	 * (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		// Only events from rows are handled. Every such event ends with resetearAccion(), whatever
		// the property name.
		if (!(e.getSource() instanceof IFilaDetallePanel))
			return;
	
		IFilaDetallePanel fdp = (IFilaDetallePanel)e.getSource();
		
		if (e.getPropertyName().equals(IFilaDetallePanel.CAMPO_ACCION))
		{
			IFilaDetallePanel newFDP=null;
			int ac = fdp.getAccion();
			
			//Show me
			if ((ac & IFilaDetallePanel.ACCION_SHOWME) == IFilaDetallePanel.ACCION_SHOWME)
				this.moverScroll((IFilaDetallePanel)e.getSource());

			//Activa o desactiva la siguiente fila
			if ((ac & IFilaDetallePanel.ACCION_NEXT) == IFilaDetallePanel.ACCION_NEXT)
			{
				// The 1-based order of fdp equals the 0-based index of the next row. The last row
				// has no next row.
				if (fdp.getNumeroOrden()<this.filasDetalle.size())
				{
					IFilaDetallePanel siguiente = this.filasDetalle.get(fdp.getNumeroOrden());
					
					if ((ac & IFilaDetallePanel.ACCION_ACTIVATE) == IFilaDetallePanel.ACCION_ACTIVATE)
						siguiente.activar();
					else if ((ac & IFilaDetallePanel.ACCION_DEACTIVATE) == IFilaDetallePanel.ACCION_DEACTIVATE)
						siguiente.desactivar();
				}
			}
			
			//Add (if last or not); Delete (if last or not)
			if ((ac & IFilaDetallePanel.ACCION_ADDIFLAST) == IFilaDetallePanel.ACCION_ADDIFLAST)
			{
				// Applies only when fdp is the last row, that is, when its order equals the size.
				if (this.filasDetalle.size()==fdp.getNumeroOrden())
				{
					newFDP=fdp.getNuevaFilaDetalle();
					this.addFilaDetalle(newFDP, null);
				
					if ((ac & IFilaDetallePanel.ACCION_ACTIVATE) == IFilaDetallePanel.ACCION_ACTIVATE)
						newFDP.activar();
					else if ((ac & IFilaDetallePanel.ACCION_DEACTIVATE) == IFilaDetallePanel.ACCION_DEACTIVATE)
						newFDP.desactivar();
				}
			}
			else if ((ac & IFilaDetallePanel.ACCION_ADD) == IFilaDetallePanel.ACCION_ADD)
			{
				newFDP=fdp.getNuevaFilaDetalle();
				this.addFilaDetalle(newFDP, null);

				if ((ac & IFilaDetallePanel.ACCION_ACTIVATE) == IFilaDetallePanel.ACCION_ACTIVATE)
					newFDP.activar();
				else if ((ac & IFilaDetallePanel.ACCION_DEACTIVATE) == IFilaDetallePanel.ACCION_DEACTIVATE)
					newFDP.desactivar();
			}
			else if ((ac & IFilaDetallePanel.ACCION_DELETEIFLAST) == IFilaDetallePanel.ACCION_DELETEIFLAST)
			{
				if (this.filasDetalle.size()==fdp.getNumeroOrden()+1) // Solo si fdp es la penúltima fila.
					this.deleteFilaDetalle(fdp.getNumeroOrden()); //Elimina la fila con el número de orden de fdp.
			}
			else if ((ac & IFilaDetallePanel.ACCION_DELETE) == IFilaDetallePanel.ACCION_DELETE)
			{
				this.deleteFilaDetalle(fdp);
				
				//Asegura que exista el mínimo de filas definido.
				if (this.filasDetalle.size()<this.getFilasDetallesMinimas())
				{
					// Refills with inactive rows. Example: with a minimum of 3 and 1 row left, two
					// rows are added.
					int indice=this.filasDetalle.size();
					for (int i=indice+1;i<=this.getFilasDetallesMinimas();i++)
					{
						newFDP=fdp.getNuevaFilaDetalle();
						this.addFilaDetalle(newFDP, null);
						newFDP.desactivar();
					}
				}
			}
		}		
		((IFilaDetallePanel)e.getSource()).resetearAccion();
	}	
	
	/**
	 * Mueve el scroll y lo coloca sobre la posición del filaDetalle indicado. Se mostrará el máximo posible del IFilaDetalle (en el caso que sea más grande que la zona de paneo del scroll, se atenderá a su Y y su alto).
	 * 
	 * @param filaDetalle Fila de detalle a mostrar.
	 */
	public void moverScroll(IFilaDetallePanel filaDetalle)
	{
		Rectangle area = null;
		// scrollRectToVisible expects coordinates in panelDetalle, so the row bounds are converted
		// first.
		area = SwingUtilities.convertRectangle((JComponent)filaDetalle, SwingUtilities.getLocalBounds((JComponent)filaDetalle), this.getPanelDetalle());
		
		//Correcciones necesarias por un comportamiento idiosincrático.
		if (area.getY()<100)
			area.setLocation((int)area.getX(), 0);
		if (area.getX()<100)
			area.setLocation(0, (int)area.getY());
		// Clamping to the visible width keeps wide rows from scrolling horizontally.
		if (area.getWidth()>this.getPanelDetalle().getVisibleRect().getWidth())
			area.setSize((int)this.getPanelDetalle().getVisibleRect().getWidth(), (int)area.getHeight());
		final int MAGIC_NUMBER= 65;
		// Adds 65 pixels to the height, so the area below the row also scrolls into view.
		area.setSize((int)area.getWidth(), (int)area.getHeight()+MAGIC_NUMBER);
		
		this.getPanelDetalle().scrollRectToVisible(area);
	}
	
	public int getFilasDetallesMinimas()
	{
		return filasDetallesMinimas;
	}

	public void setFilasDetallesMinimas(int filasDetallesMinimas)
	{
		this.filasDetallesMinimas = filasDetallesMinimas;
	}
}
