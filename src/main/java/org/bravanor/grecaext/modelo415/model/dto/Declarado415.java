/*
 * A declared party of model 415: it extends DatosPersonales with a key, a representative flag held
 * as "S" or "N" text and an operations amount held as a string, plus print and import strings. The
 * key, representative and amount setters fire property changes and mark the party modified, while
 * the print and import fields are plain fields without events.
 */
package org.bravanor.grecaext.modelo415.model.dto;

import org.bravanor.grecaext.modelo415.Libs;

public final class Declarado415 extends DatosPersonales
{
	public static final String CAMPO_CLAVE = "clave";
	public static final String CAMPO_REPRESENTANTE = "representante";
	public static final String CAMPO_IMPOPERACIONES = "impOperaciones";
	
	private String clave;
	private String representante;
	private String impOperaciones;
	private String modeloImpresion;
	private String ejercicioImpresion;
	private String nifImpresion;
	private String representanteImpresion;
	
	private String nifRepresentanteImportacion;
	
	public String getNifRepresentanteImportacion() {
		return nifRepresentanteImportacion;
	}

	public void setNifRepresentanteImportacion(String nifRepresentanteImportacion) {
		this.nifRepresentanteImportacion = nifRepresentanteImportacion;
	}

	public String getEjercicioImpresion() {
		return ejercicioImpresion;
	}

	public void setEjercicioImpresion(String ejercicio) {
		this.ejercicioImpresion = ejercicio;
	}

	public String getModeloImpresion() {
		return modeloImpresion;
	}

	public void setModeloImpresion(String modelo) {
		this.modeloImpresion = modelo;
	}

	public String getNifImpresion() {
		return nifImpresion;
	}

	public void setNifImpresion(String nif) {
		this.nifImpresion = nif;
	}

	public String getRepresentanteImpresion() {
		return representanteImpresion;
	}

	public void setRepresentanteImpresion(String representante) {
		this.representanteImpresion = representante;
	}

	
	public String getClave()
	{
		return clave;
	}
	
	/**
	 * Fires CAMPO_CLAVE on every call but sets the modified flag only when a non-null old value
	 * differs, so the first assignment from a constructor leaves the party unmodified.
	 * setRepresentante and setImpOperaciones follow the same pattern.
	 */
	public void setClave(String clave)
	{
		String old = this.clave;
		this.clave = clave;
		firePropertyChange(CAMPO_CLAVE, old, this.clave);
		if((old != null) && (! old.equals(clave)))
		{
			setModificado(true);
		}
	}
	
	public String getRepresentante()
	{
		return representante;
	}
	
	public void setRepresentante(String representante)
	{
		String old = this.representante;
		this.representante = representante;
		firePropertyChange(CAMPO_REPRESENTANTE, old, this.representante);
		if((old != null) && (! old.equals(representante)))
		{
			setModificado(true);
		}
	}
	
	public String getImpOperaciones()
	{
		return impOperaciones;
	}
	
	public void setImpOperaciones(String impOperaciones)
	{
		String old = this.impOperaciones;
		this.impOperaciones = impOperaciones;
		firePropertyChange(CAMPO_IMPOPERACIONES, old, this.impOperaciones);
		if((old != null) && (! old.equals(impOperaciones)))
		{
			setModificado(true);
		}
	}
	
	/**
	 * Only the exact text "S" counts as true; representante must be non-null.
	 */
	public boolean getRepresentanteBoolean()
	{
		return this.representante.equals("S");
	}
	
	/**
	 * Stores "S" or "N" and fires CAMPO_REPRESENTANTE with Boolean old and new values instead of
	 * strings; unlike setRepresentante it never sets the modified flag.
	 */
	public void setRepresentanteBoolean(boolean representante)
	{
		boolean old = this.getRepresentanteBoolean();
		this.representante=representante?"S":"N";
		firePropertyChange(CAMPO_REPRESENTANTE, old, representante);
	}
	
	/**
	 * Converts the raw amount text with Libs.valorImporte, the same conversion getImporteClave in
	 * Declaracion415 applies to the trimmed text.
	 */
	public Double getImpOperacionesDouble()
	{
		return Libs.valorImporte(this.impOperaciones);
	}
	
	public String getImpOperacionesFormato()
	{
		return Libs.formatearNumero(this.impOperaciones, 2, true);
	}
	
	/**
	 * Goes through setImpOperaciones, so text entered in formatted form still fires the change
	 * event and sets the modified flag.
	 */
	public void setImpOperacionesFormato(String impOperaciones)
	{
		setImpOperaciones(Libs.deformatearNumero(impOperaciones, 13,2,3));
	}
	
	/**
	 * Copies every field of the given party, then resets the inherited id to 0 with
	 * setIdDatosPersonales so the copy does not carry the source id. The three tracked setters
	 * start from null fields here, so they fire events but do not mark the copy modified.
	 */
	public Declarado415(Declarado415 declarado)
	{
		super(declarado);
		this.setIdDatosPersonales(0);
		this.setClave(declarado.getClave());
		this.setRepresentante(declarado.getRepresentante());
		this.setImpOperaciones(declarado.getImpOperaciones());
		this.setModeloImpresion(declarado.getModeloImpresion());
		this.setEjercicioImpresion(declarado.getEjercicioImpresion());
		this.setNifImpresion(declarado.getNifImpresion());
		this.setRepresentanteImpresion(declarado.getRepresentanteImpresion());
		this.setNifRepresentanteImportacion(declarado.getNifRepresentanteImportacion());
	}

	public Declarado415(long idDeclarado, String nif, String apellidos, 
			String clave, String representante, String impOperaciones, 
			String modelo, String ejercicio, String nifImpresion, String representanteImpresion, String nifRepresentanteImportacion)
	{
		super(idDeclarado, nif, apellidos);
		
		this.setClave(clave);
		this.setRepresentante(representante);
		this.setImpOperaciones(impOperaciones);
		this.setModeloImpresion(modelo);
		this.setEjercicioImpresion(ejercicio);
		this.setNifImpresion(nifImpresion);
		this.setRepresentanteImpresion(representanteImpresion);
		this.setNifRepresentanteImportacion(nifRepresentanteImportacion);
	}

	/**
	 * Defaults: key "A", representative "N" and an amount of Libs.convertirCadenaCeros(0L, 15),
	 * with empty strings elsewhere.
	 */
	public Declarado415()
	{
		this(0, "", "", "A", "N", Libs.convertirCadenaCeros(0L, 15), "", "", "", "", "");
	}


}
