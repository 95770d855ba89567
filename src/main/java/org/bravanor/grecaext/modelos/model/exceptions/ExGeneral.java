package org.bravanor.grecaext.modelos.model.exceptions;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;

/**
 * Excepción general
 */
@SuppressWarnings("serial")
public class ExGeneral extends ExAplicacion {}
