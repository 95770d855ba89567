/*
 * Holds the four values of one declared party as shown in a listing: a numeric identifier plus
 * NIF, name and key strings. Each has a plain getter and setter with no checks, so the strings may
 * be null and the identifier starts at 0.
 */
package org.bravanor.grecaext.modelo415.model.dto;

/**
 * Declarado tal como se lista en el árbol de presentaciones: sin importes ni domicilio.
 */
public final class Declarado415Lista
{
	private long idDatosPersonales;
	private String nif;
	private String nombre;
	private String clave;

	public long getIdDatosPersonales()
	{
		return idDatosPersonales;
	}

	public void setIdDatosPersonales(long idDatosPersonales)
	{
		this.idDatosPersonales = idDatosPersonales;
	}

	public String getNif()
	{
		return nif;
	}

	public void setNif(String nif)
	{
		this.nif = nif;
	}

	public String getNombre()
	{
		return nombre;
	}

	public void setNombre(String nombre)
	{
		this.nombre = nombre;
	}

	public String getClave()
	{
		return clave;
	}

	public void setClave(String clave)
	{
		this.clave = clave;
	}
}
