package org.bravanor.grecaext.modelos.view.panels.detalle;

import com.jgoodies.binding.beans.Model;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.bravanor.grecaext.modelos.model.dto.ListaObservable;

/**
 * {@code TablaDetallePanel2} en principio es una recreación del panel, mejorado, para utilizar modelos mediante binding.
 *
 */
public class TablaDetallePanel2 extends JPanel implements PropertyChangeListener, FocusListener
{
	/**
	 * Row order here is the zero-based list index, and propertyChange uses it as the index into
	 * modelos too.
	 */
	private JScrollPane jScrollPane = null;  //  @jve:decl-index=0:visual-constraint="323,216"
	private JPanel cabPanel = null;
	private JPanel piePanel = null;
	private JPanel panelDetalle = null;
	
	private List<IFilaDetallePanel2> filasDetalle=null;
	private ListaObservable modelos = null;
	
	private int numMinimoFilas = 5;
	/**
	 * This cap is checked only in propertyChange. addDetalle and setModelos do not check it.
	 */
	private int NUM_MAX_FILAS = 48;

	public TablaDetallePanel2()
	{
		super();
		filasDetalle = new ArrayList<IFilaDetallePanel2>();
		initialize();
	}
	
	/**
	 * Crea un panel de TablaDetalle mostrando al menos el número de filas indicado.
	 * 
	 * @param numMinimoFilas Número de filas que debe mostras la tabla como mínimo.
	 */
	public TablaDetallePanel2(int numMinimoFilas)
	{
		this();
		this.numMinimoFilas = numMinimoFilas;
	}

	public ListaObservable getModelos()
	{
		return modelos;
	}

	public void setModelos(ListaObservable lista, IFilaDetallePanel2 filaInicial)
	{
		// Must run before filasDetalle is replaced below. Otherwise the old panels would stay in
		// panelDetalle.
		this.eliminarTodosPaneles();
		
		this.modelos = lista;
		
		this.filasDetalle = new ArrayList<IFilaDetallePanel2>();
		
		// Removes empty models from the caller's list itself, since modelos and lista are the same
		// object.
		this.eliminarVacios(this.modelos,filaInicial);
		
		this.asociarDetalles(lista, filaInicial);
		
		if (lista.size()<this.numMinimoFilas) //Si no hay suficientes elementos, relleno las filas necesarias.
		{
			// Only the first filler row is active. Example: 2 models with a minimum of 5 give rows
			// 0–1 bound, row 2 empty and active, and rows 3–4 inactive.
			for (int i=lista.size();i<this.numMinimoFilas;i++)
				this.addDetalle(filaInicial.getNuevaFilaDetalle(), lista.size()==i);
		}
		else	//Si hay suficientes elementos, se añade una fila extra para presentar el elemento vacío.
			this.addDetalle(filaInicial.getNuevaFilaDetalle(), true);
		
		this.panelDetalle.revalidate();
	}

	/**
	 * Elimina los modelos vacíos del listado, pues probablemente sea un error en la selección de datos o en el interfaz gráfico con el que se hayan creado, dado que una fila vacía ha sido creada con el método {@code isVacio()} para cada panel.
	 * 
	 * @param lo Lista observable que contiene los modelos.
	 * @param p Panel designado por el programador para la creación de los. Debe implementar el método {@code isVacio()}.
	 */
	private void eliminarVacios(ListaObservable lo, IFilaDetallePanel2 p)
	{
		ArrayList<Integer> elementosAEliminar = new ArrayList<Integer>();
		Model model = null;
		
		for (int i=0;i<lo.size();i++)
		{
			model=(Model)lo.get(i);
			if(p.isVacio(model))
				elementosAEliminar.add(new Integer(i));
		}
		
		for (int i=0;i<elementosAEliminar.size();i++)
			lo.remove(((elementosAEliminar.get(i)).intValue()-i));
	}

	/**
	 * Elimina de la lista de componentes del panel cualquier panel existente.
	 */
	private void eliminarTodosPaneles()
	{
		for (int i=0;i<this.filasDetalle.size();i++)
		{
			IFilaDetallePanel2 unDetalle = this.filasDetalle.get(i);
			// The model is released before the listener and the panel are dropped.
			unDetalle.liberar();
			unDetalle.removePropertyChangeListener(this);
			this.panelDetalle.remove(unDetalle);
		}
	}

	/**
	 * Asocia el modelo al panel creado para cada fila (IFilaDetallePanel2). 
	 * 
	 * @param lo Modelos a asociar.
	 * @param creador IFilaDetallePanel2 que sirve de igual para obtener todas las filas del tipo adecuado.
	 */
	private void asociarDetalles(ListaObservable lo, IFilaDetallePanel2 creador)
	{
		for (int i=0;i<lo.size();i++)
		{
			this.addDetalle(creador.getNuevaFilaDetalle((Model)lo.get(i)),true);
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

	public IFilaDetallePanel2 getFila(int indice)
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

	// EVENTOS
	
	public void propertyChange(PropertyChangeEvent e)
	{
		// Only CAMPO_VACIO events coming from rows are handled.
		if (!e.getPropertyName().equals(IFilaDetallePanel2.CAMPO_VACIO))//Si no ha interactuado con el campo vacío, no debe actuar.
			return;
		else if (!(e.getSource() instanceof IFilaDetallePanel2))
			return;
		
		Boolean antB=null;
		Boolean actB=null;
		
		antB= (Boolean)e.getOldValue();
		actB= (Boolean)e.getNewValue();
		
		// Events without both values are ignored.
		if ((antB==null)||(actB==null))
			return;
		
		boolean anterior = antB.booleanValue();
		boolean actual = actB.booleanValue();
		IFilaDetallePanel2 detalle = (IFilaDetallePanel2) e.getSource();
		int idx = detalle.getNumeroOrden();

		// The row has just become empty. Its row and its model are removed at the same index, and
		// focus moves to the row that holds idx once the rows are made up again.
		if ((actual)&&(!anterior)) //El antiguo no era Vacío.
		{
			//Se abandona un registro vacío (por el lateral).
			this.deleteDetalle(idx);
			this.modelos.remove(idx);
			
			//Se mantiene el número mínimo de filas.
			for (int i=this.filasDetalle.size();i<this.numMinimoFilas;i++)
				this.addDetalle(this.filasDetalle.get(i-1).getNuevaFilaDetalle(), false);
			
			// A new active row is appended only when modelos now holds exactly NUM_MAX_FILAS-1
			// (47) models.
			if (this.modelos.size()==this.NUM_MAX_FILAS-1) //Hay espacio para añadir una nueva fila.
			{
				IFilaDetallePanel2 nuevo = null;
				nuevo = detalle.getNuevaFilaDetalle();
				this.addDetalle(nuevo, true);
				nuevo.activar();
			}
			this.filasDetalle.get(idx).primerElemento().requestFocusInWindow();
			this.panelDetalle.revalidate();
			return;						
		}
		else if ((anterior)&&(!actual)) //El antiguo era Vacío.
		{
			//Se rellena el registro vacío (por el lateral).
			modelos.add(detalle.getModel());

			IFilaDetallePanel2 nuevo = null;
			// Rows at index 47 or above create no following row, so growth stops at 48 rows.
			if (idx<this.NUM_MAX_FILAS-1)
			{
				// A row is appended only when detalle is the last one. In either case the
				// following row is then activated.
				if (!this.haySiguiente(idx))
				{
					nuevo = detalle.getNuevaFilaDetalle();
					this.addDetalle(nuevo, true);
				}
				this.filasDetalle.get(idx+1).activar();
				this.panelDetalle.revalidate();
			}
				
		}	
	}
	
	/**
	 * Introduce una nueva fila (IFilaDetallePanel2) en el panel.
	 * 
	 * @param unDetalle Fila a introducir.
	 * @param activar Indicar si debe activarse (true) o no (false).
	 */
	private void addDetalle(IFilaDetallePanel2 unDetalle, boolean activar)
	{
		// Fixes the preferred size to the current size so BoxLayout keeps the row's dimensions.
		unDetalle.setPreferredSize(unDetalle.getSize());
		unDetalle.setTablaDetallePanel(this);

		// The zero-based order is assigned before activation, so the hooks see the final position.
		int orden = this.filasDetalle.size();
		unDetalle.setNumeroOrden(orden);
		
		if (activar)
			unDetalle.activar();
		else
			unDetalle.desactivar();
		
		this.filasDetalle.add(unDetalle);
		this.panelDetalle.add(unDetalle);
		
		unDetalle.addPropertyChangeListener(this);
		
		//Agregar el primer y último elemento susceptible de recibir foco en el detalle.
		unDetalle.primerElemento().addFocusListener(this);
		if (!unDetalle.primerElemento().equals(unDetalle.ultimoElemento()))
			unDetalle.ultimoElemento().addFocusListener(this);
	}
	
	/**
	 * Elimina una fila (IFilaDetallePanel2) indicada por la posición que ocupa en el panel.
	 * 
	 * @param idx Indica la posición de la fila a eliminar.
	 * @return IFilaDetallePanel2 eliminada.
	 */
	private IFilaDetallePanel2 deleteDetalle(int idx)
	{
		IFilaDetallePanel2 unDetalle = this.filasDetalle.get(idx);
		
		unDetalle.liberar();
		unDetalle.removePropertyChangeListener(this);
		
		this.filasDetalle.remove(idx);
		
		// Renumbers the following rows so that order keeps matching the list index.
		for (int i=idx;i<this.filasDetalle.size();i++)
			this.filasDetalle.get(i).setNumeroOrden(i);
		
		// Revalidation is left to the caller.
		this.panelDetalle.remove(unDetalle);

		return unDetalle;
	}
	
	/**
	 * Comprueba, en base al índice del que forma parte, si existe el siguiente IFilaDetallePanel2.
	 * @param idx 
	 * @return true si existe una siguiente o false en caso contrario.
	 */
	private boolean haySiguiente(int idx)
	{
		// Compares only with the last index, so any idx other than size-1 counts as having a next
		// row.
		return (idx!=(this.filasDetalle.size()-1));
	}
	
	public void focusGained(FocusEvent e)
	{
		Component c = (Component)e.getSource();
		Component cpadre = c.getParent();
		
		// Climbs from the focused component to its row. Focus outside any row does not scroll.
		while ((cpadre!=null) && (!(cpadre instanceof IFilaDetallePanel2)))
			cpadre = cpadre.getParent();
		
		if (cpadre!=null)
			this.moverScroll((IFilaDetallePanel2)cpadre);
	}

	public void focusLost(FocusEvent e)
	{
	}
	
	/**
	 * Mueve el scroll y lo coloca sobre la posición del filaDetalle indicado. Se mostrará el máximo posible del IFilaDetalle (en el caso que sea más grande que la zona de paneo del scroll, se atenderá a su Y y su alto).
	 * 
	 * @param filaDetalle Fila de detalle a mostrar.
	 */
	public void moverScroll(IFilaDetallePanel2 filaDetalle)
	{
		Rectangle area = null;
		area = SwingUtilities.convertRectangle(filaDetalle, SwingUtilities.getLocalBounds(filaDetalle), this.getPanelDetalle());
		
		//Correcciones necesarias por un comportamiento idiosincrático.
		if (area.getY()<100)
			area.setLocation((int)area.getX(), 0);
		if (area.getX()<100)
			area.setLocation(0, (int)area.getY());
		if (area.getWidth()>this.getPanelDetalle().getVisibleRect().getWidth())
			area.setSize((int)this.getPanelDetalle().getVisibleRect().getWidth(), (int)area.getHeight());
		area.setSize((int)area.getWidth(), (int)area.getHeight());
		
		this.getPanelDetalle().scrollRectToVisible(area);
	}
	
	/**
	 * Mueve el scroll y lo coloca sobre la posición del filaDetalle indicado. Se mostrará el máximo posible del IFilaDetalle (en el caso que sea más grande que la zona de paneo del scroll, se atenderá a su Y y su alto).
	 * 
	 * @param idx Número de orden de la fila de detalle a mostrar (orden inicial cero).
	 */
	public void moverScroll(int idx)
	{
		IFilaDetallePanel2 fdp = this.getFila(idx);
		if (fdp!=null)
			this.moverScroll(fdp);
	}
	
	public int getNumMinimoFilas()
	{
		return numMinimoFilas;
	}
	
	public int getNumFilas()
	{
		return ((this.filasDetalle!=null)? this.filasDetalle.size() : 0);
	}
}
