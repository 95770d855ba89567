package org.bravanor.grecaext.modelos.view.panels.detalle;

/**
 * Interfaz que encapsula la funcionalidad que debe tener cada fila de detalle de la TablaDetalle.
 * 
 *
 */
public interface IFilaDetallePanel
{
	/**
	 * Action codes are bit flags that can be combined. The table tests each one with (ac & X) ==
	 * X, so a code matches whenever all of its bits are set.
	 */
	public static final int SIN_ACCION = 0;
	public static final int ACCION_ADD = 0x1; 
	public static final int ACCION_DELETE = 0x2;
	/**
	 * 0x3 equals ACCION_ADD | ACCION_DELETE, so any value matching it also matches both of them.
	 * TablaDetallePanel therefore tests it before ADD and DELETE.
	 */
	public static final int ACCION_ADDIFLAST = 0x3;
	public static final int ACCION_DELETEIFLAST = 0x4;
	/**
	 * NEXT (0x50) and PREV (0x60) share bit 0x40. PREV alone does not match the NEXT test, because
	 * 0x60 & 0x50 = 0x40.
	 */
	public static final int ACCION_NEXT = 0x50;
	public static final int ACCION_PREV = 0x60;
	/**
	 * ACTIVATE and DEACTIVATE act on the row reached through NEXT or on a newly added row. If both
	 * are set, ACTIVATE wins.
	 */
	public static final int ACCION_ACTIVATE = 0x1000;
	public static final int ACCION_DEACTIVATE = 0x2000;
	
	public static final int ACCION_SHOWME = 0x10000; //Se incluye en los mensajes para indicar que la TablaDetalle debe mover el scroll y hacer visible la tabla.
	
	/**
	 * This is the property name TablaDetallePanel reacts to. Changes to other properties only
	 * reset the action.
	 */
	public static final String CAMPO_ACCION="accion";
	
	/**
	 * Resetea la acción realizada en el panel, marcándolo a {@link SIN_ACCION}.
	 */
	public void resetearAccion();
	
	/**
	 * Indica el orden que ocupa esta {@link IFilaDetallePanel} en la {@link TablaDetallePanel}.
	 * 
	 * @return Número de orden de esta {@link IFilaDetallePanel}
	 */
	public int getNumeroOrden();
	
	/**
	 * Establece el orden que ocupa esta {@link IFilaDetallePanel} en la {@link TablaDetallePanel}.
	 * 
	 * @param orden Número de orden.
	 */
	public void setNumeroOrden(int orden);
	
	/**
	 * Obtiene la acción realizada en esta {@link IFilaDetallePanel}. Ejecutar {@link setAccion(ACCION_ADDIFLAST)} cuando se considere que todos los cambios han sido realizados.
	 * 
	 * @return Acci&oacute;n que ha realizado el usuario. Puede ser {@link SIN_ACCION}, {@link ACCION_ADD} o {@link ACCION_DELETE}
	 */
	public int getAccion();
	
	
	/**
	 * Establece una acci&oacute;n a realizar por parte del usuario en esta {@link IFilaDetallePanel}. Cada vez que se produzce un cambio debe realizarse un setAccion(), pues su invocación dispara el evento de notificación en la {@link PropertyChangeListener} asociada a la {@link TablaDetallePanel} incluya esta IFilaDetallePanel.
	 * 
	 * Una acción puede combinar {@link ACCION_DELETE} y {@link ACCION_PREV}, o {@link ACCION_ADDIFLAST} y {@link ACCION_NEXT}.
	 * 
	 * @param accion Acción a realizar {@link SIN_ACCION}, {@link ACCION_ADD}, {@link ACCION_DELETE}, {@link ACCION_ADDIFLAST}, {@link ACCION_PREV} y {@link ACCION_NEXT}.
	 */
	public void setAccion(int accion);
	
	/**
	 * Establece el modelo de datos de esta {@link IFilaDetallePanel}.
	 * 
	 * @param modeloDatos 
	 */
	public void setModeloDatos (Object modeloDatos);
	
	/**
	 * Obtiene el modelo de datos de esta {@link IFilaDetallePanel}.
	 * 
	 * @return Objeto con el modelo de datos de esta fila.
	 */
	public Object getModeloDatos();
	
	/**
	 * Método auxiliar de utilidad que permite crear una nueva fila con el mismo tipo concreto que la actual, evitando la necesidad de implementarse en la {@link TablaDetallePanel}.
	 * 
	 * @return Objeto creado (una nueva fila del mismo tipo que esta) o {@code null} si no se ha creado.
	 */
	public IFilaDetallePanel getNuevaFilaDetalle();
	
	/**
	 * Indica que se ha activado esta {@link IFilaDetallePanel} y que se puede tener acceso al usuario.
	 * 
	 * @return boolean a {@code true} si la activación es correcta o a {@code false} en caso contrario.
	 */
	public boolean activar();
	
	/**
	 * Indica que se ha desactivado esta {@link IFilaDetallePanel} y, por tanto, no se permite acceso al usuario.
	 * 
	 * @return boolean a {@code true} si la desactivación es correcta o a {@code false} en caso contrario
	 */
	public boolean desactivar();

}
