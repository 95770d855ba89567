package org.bravanor.grecaext.modelos.controller;

import javax.swing.UIManager;

import org.bravanor.grecaext.modelos.view.SwingUtils;
import org.bravanor.grecaext.modelos.view.forms.ModeloForm;
import org.bravanor.grecaext.modelos.view.forms.PortadaForm;

/**
 * Clase base que implementa toda la logica para inicializar
 * la apliacion
 */
public abstract class ProgramaAyuda {
	/**
	 * Set by the caller or by a subclass; iniciar() never calls crearModelo(), so this must be
	 * non-null before iniciar() reaches the model step.
	 */
	ModeloForm modelo = null;
	PortadaForm portada = null;
	
	public ProgramaAyuda() {
	}
	
	public void setModelo(ModeloForm modelo)
	{
		this.modelo = modelo;
	}

	public ModeloForm getModelo() {
		return modelo;
	}
	
	public void setPortada(PortadaForm portada)
	{
		this.portada = portada;
	}
	
	public PortadaForm getPortada()
	{
		return portada;
	}
	
	/**
	 * Inicialización por defecto del entorno del modelo
	 * 
	 */
	public abstract void inicializaEntorno();
	
	/**
	 * Crea la ventana de portada por defecto
	 * @return
	 */
	public abstract PortadaForm crearPortada();
	
	public abstract ModeloForm crearModelo();
	
	/**
	 * Inicia el entorno de la aplicación
	 */
	public void iniciar() {
		// Creo la ventana de portada
		setPortada(crearPortada());
		
		// Muestro la ventana de portada
		if (getPortada() != null) {
			// A null cover is allowed; in that case iniciar() only waits and then shows the model.
			getPortada().setVisible(true);
			SwingUtils.centrar(getPortada());
		}
		
		// Momento de inicio para calcular la espera de la portada
		long ahora = System.currentTimeMillis();

		// Runs while the cover is visible. Its time counts toward the 5000 ms, so a slow
		// initialisation adds no extra wait.
		inicializaEntorno();
		
		// Aqui me espero 5 seg para mostrar la portada:
		while (System.currentTimeMillis() - ahora < 5000);
		
		// Throws NullPointerException if no model was set, for example from inicializaEntorno().
		getModelo().setVisible(false);
		SwingUtils.centrar(getModelo());
		getModelo().setVisible(true);

		// The cover is hidden only after the model is visible, so no window is ever missing on
		// screen.
		if (getPortada() != null)
			getPortada().setVisible(false);		
	}
	
	/**
	 * On failure the current look and feel stays in place and only a console message is printed.
	 */
	public static void establecerLaFDefecto()
	{
		// Establecer el L&F por defecto
		try
		{
			UIManager.setLookAndFeel("com.jgoodies.looks.plastic.PlasticXPLookAndFeel");	
		}
		catch (Exception e)
		{
			try
			{
				UIManager.setLookAndFeel("com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
			}
			catch (Exception e1)
			{
				System.out.println("Error estableciendo L&F");
			}
		}		
	}	
}
