package org.bravanor.grecaext.modelos.view.panels.models;

/**
 * Este modelo se usa únicamente para actualizar el progreso de campos muy concretos de la ventana de progreso de proceso
 */
public class BarraProgresoModel 
{
	private String texto;
	private int totalProceso;
	private int contadorProceso;
	
	public int getContadorProceso() {
		return contadorProceso;
	}
	public void setContadorProceso(int contadorProceso) {
		this.contadorProceso = contadorProceso;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public int getTotalProceso() {
		return totalProceso;
	}
	public void setTotalProceso(int totalProceso) {
		this.totalProceso = totalProceso;
	}
	
	/**
	 * Método de acceso rápido para sobreescribir todos los datos relacionados con el progreso en la ventana de procesos
	 */
	public void actualizarValores(String texto,int totalProceso, int contadorProceso)
	{
		// These setters fire no change events, so whatever shows the progress must read the values
		// again after this call.
		setTexto(texto);
		setTotalProceso(totalProceso);
		setContadorProceso(contadorProceso);
	}
	
	public BarraProgresoModel()
	{
		setTexto("");
		// The total starts at 0, so dividing the counter by it before the first update would
		// divide by zero.
		setTotalProceso(0);
		setContadorProceso(0);
	}
}
