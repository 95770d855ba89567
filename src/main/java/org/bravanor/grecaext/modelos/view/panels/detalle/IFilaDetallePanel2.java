package org.bravanor.grecaext.modelos.view.panels.detalle;

import com.jgoodies.binding.beans.Model;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * Las IFilaDetallePanel2 se ocupan de gestionar un panel con el contenido de un modelo de tablas para la representación de una tabla en pantalla.
 * 
 * Esta nueva versión trabaja directamente con el modelo en un binding, la versión 1 intermediaba con un DTO y realizaba los intercambios de información entre el DTO y el panel en cada modificación (su uso está poco recomendado).
 * 
 * También posibilita el uso como una fila generada por defecto (sin el uso de la clase {@link TablaDetallePanel2}) cuando se introduce una lista de Modelos. Las activaciones y acciones realizadas sobre las filas en este caso no serán automáticas.
 *
 */
public abstract class IFilaDetallePanel2 extends JPanel
{
	/**
	 * The value is -1 until a table assigns a position. TablaDetallePanel2 assigns the zero-based
	 * list index.
	 */
	private int numeroOrden = -1;
	/**
	 * A single listener is kept for the life of the row, so setModel can remove from the old model
	 * the same instance it added.
	 */
	private MiPropertyChange miPropertyChange = new MiPropertyChange(this);
	private Model model = null;
	/**
	 * Fired only when the emptiness of the model flips. Old and new values are Booleans.
	 */
	public static String CAMPO_VACIO="vacio";
	
	/**
	 * Only activar() and desactivar() change this flag.
	 */
	private boolean activo = true;
	
	private TablaDetallePanel2 tablaDetallePanel = null;
	
	/**
	 * Indica el orden que ocupa esta {@link IFilaDetallePanel2} en la {@link TablaDetallePanel2}.
	 * 
	 * @return Número de orden de esta {@link IFilaDetallePanel2}
	 */
	public final int getNumeroOrden()
	{
		return numeroOrden;
	}
	/**
	 * Establece el orden que ocupa esta {@link IFilaDetallePanel2} en la {@link TablaDetallePanel2}.
	 * 
	 * @param orden Número de orden.
	 */
	public final void setNumeroOrden(int orden)
	{
		this.numeroOrden = orden;
		// The hook runs after the field is updated, so getNumeroOrden() already returns the new
		// order inside it.
		this.hacerAlCambiarOrden();
	}
	
	/**
	 * Obtiene el estado de los datos del modelo que se indica como parámetro. Informa a la {@link TablaDetallePanel2} que contiene esta fila si la fila contiene datos suficientes para relizar la gestión de las filas.
	 * 
	 * @return boolean a {@code true} si el modelo de la fila no contiene datos suficientes o a {@code false} en caso contrario.
	 */
	public abstract boolean isVacio(Model model);
	/**
	 * Obtiene el estado de los datos del modelo asociado a esta fila. Informa a la {@link TablaDetallePanel2} que contiene esta fila si la fila contiene datos suficientes para relizar la gestión de las filas.
	 * 
	 * @return boolean a {@code true} si el modelo de la fila no contiene datos suficientes o a {@code false} en caso contrario.
	 */
	public final boolean isVacio()
	{
		return this.isVacio(getModel());
	}
	
	/**
	 * Método de relleno de información del panel a partir del Modelo que se le asocia.
	 * 
	 * @param model Modelo fuente de datos, para asociación al panel.
	 */
	protected abstract void asociar(Model model);
	/**
	 * Elimina cualquier asociación con el Modelo establecido.
	 */
	protected abstract void liberar();
	/**
	 * Método que debe activar la información disponible de la fila en la interfaz.
	 */
	public final void activar()
	{
		// The hook runs before the flag changes, so isActivo() still reports the previous state
		// during hacerAlActivar().
		this.hacerAlActivar();
		this.activo = true;
	}
	
	/**
	 * Método que debe desactivar la información disponible de la fila en la interfaz.
	 */
	public final void desactivar()
	{
		this.hacerAlDesactivar();
		activo=false;
	}
	
	/**
	 * Método que debe activar la información disponible de la fila en la interfaz.
	 * 
	 */
	protected abstract void hacerAlActivar();
	
	/**
	 * Método que debe desactivar la información disponible de la fila en la interfaz.
	 * 
	 */
	protected abstract void hacerAlDesactivar();
	/**
	 * Ejecuta todas las acciones que sean necesarias al hacer cambiar su posición en el ListaObservable que contiene los Modelos.
	 */
	protected abstract void hacerAlCambiarOrden();
	
	public boolean isActivo()
	{
		return activo;
	}
	
	/**
	 * Obtiene la primera columna o elemento editable, clickable o con foco.
	 * 
	 * @return
	 */
	protected abstract Component primerElemento();
	/**
	 * Obtiene la última columna o elemento editable, clickable o con foco.
	 * 
	 * @return
	 */
	protected abstract Component ultimoElemento();
	
	/**
	 * Método independiente de asociación de un panel a partir de los datos del Modelo.
	 * 
	 * @param model Modelo fuente de datos, para asociación al panel.
	 */
	public final void setModel(Model model)
	{
		// The old model is released only when a new one is given. The model must not be null,
		// because a listener is registered on it unconditionally.
		if((model!=null)&&(this.model!=null))
		{
			this.model.removePropertyChangeListener(this.miPropertyChange);
			this.liberar();
		}
		
		this.model = model;
		model.addPropertyChangeListener(this.miPropertyChange);
		// This seeds the baseline from the state at binding time. Without it, the default true
		// would make the first edit of an already filled model fire a false "no longer empty"
		// event.
		this.miPropertyChange.setVacioAnterior(this.isVacio(model));
		this.asociar(model);
	}
	
	public Model getModel()
	{
		return this.model;
	}

	/**
	 * Método auxiliar de utilidad que permite crear una nueva fila con el mismo tipo concreto que la actual, evitando la necesidad de implementarse en la {@link TablaDetallePanel2}.
	 * 
	 * @return Objeto creado (una nueva fila del mismo tipo que esta) o {@code null} si no se ha creado.
	 */
	public abstract IFilaDetallePanel2 getNuevaFilaDetalle();
	/**
	 * The subclass must return a non-null row from getNuevaFilaDetalle() for this overload to bind
	 * the model.
	 */
	public IFilaDetallePanel2 getNuevaFilaDetalle(Model model)
	{
		IFilaDetallePanel2 fdp = this.getNuevaFilaDetalle();
		fdp.setModel(model);
		return fdp;
	}

	/**
	 * Turns any property change of the model into a CAMPO_VACIO event, but only on a transition.
	 * Edits that keep the same emptiness fire nothing.
	 */
	private class MiPropertyChange implements PropertyChangeListener
	{
		IFilaDetallePanel2 panel = null;
		boolean vacioAnterior = true;
		
		public MiPropertyChange(IFilaDetallePanel2 panel)
		{
			this.panel = panel;
		}
			
		@Override
		public void propertyChange(PropertyChangeEvent e)
		{
			Model model = (Model)e.getSource();
			
			boolean vacioActual=panel.isVacio(model);


			if(vacioActual && !vacioAnterior) //Hace vacío el panel.
			{
				// Old and new values always differ here, so Swing does not discard the event as
				// unchanged.
				panel.firePropertyChange(CAMPO_VACIO, vacioAnterior?true:false, vacioActual?true:false);
				vacioAnterior = vacioActual;
			}
			else if(!vacioActual && vacioAnterior) // Hace no vacío el panel.
			{
				panel.firePropertyChange(CAMPO_VACIO, vacioAnterior?true:false, vacioActual?true:false);
				vacioAnterior = vacioActual;
			}

		}
		
		protected void setVacioAnterior(boolean vacio)
		{
			this.vacioAnterior = vacio;
		}
	}
	
	public TablaDetallePanel2 getTablaDetallePanel()
	{
		return tablaDetallePanel;
	}
	
	/**
	 * Set by TablaDetallePanel2.addDetalle when the row is added.
	 */
	protected void setTablaDetallePanel(TablaDetallePanel2 tablaDetallePanel)
	{
		this.tablaDetallePanel = tablaDetallePanel;
	}
	
}
