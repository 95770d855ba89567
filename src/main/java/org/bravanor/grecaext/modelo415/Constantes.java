package org.bravanor.grecaext.modelo415;

/**
 * Las constantes comunes a todos los modelos: las mismas variables estáticas de
 * org.bravanor.grecaext.modelos.Constantes, vistas desde el paquete del modelo 415.
 */
public abstract class Constantes extends org.bravanor.grecaext.modelos.Constantes {
}
