package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

import org.bravanor.grecaext.modelos.Constantes;

/**
 * Representa el ejercicio/periodo al que pertenece un trabajo de modelos programados
 */
public class PeriodoLiquidacion extends Model 
{
    /**
     * Must match the property name "ejercicio" so that bindings listening by that name receive the
     * change event.
     */
    public static final String CAMPO_EJERCICIO = "ejercicio";

	private String ejercicio;

	/*getter ejercicio*/
	public String getEjercicio() {
		return ejercicio;
	}

	/*setter ejercicio*/
	public void setEjercicio(String ejercicio) {
		String valorAnterior = this.ejercicio;
		this.ejercicio = ejercicio;
        // Passes the previous value so listeners get both the old and the new period.
        firePropertyChange(CAMPO_EJERCICIO, valorAnterior, this.ejercicio);
	}

    public PeriodoLiquidacion()
    {
        // Goes through the setter, so the change event also fires during construction.
        setEjercicio(Constantes.EJER_VERSION);
    }
}
