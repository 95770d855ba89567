/*
 * A plain data holder for a declaration as shown in a list: its id, the declarant's personal data,
 * the complementary/substitute data, summaries of the declared parties and a date. It has no
 * listeners or change tracking, and the constructor fills every field so none starts null.
 */
package org.bravanor.grecaext.modelo415.model.dto;

import java.util.ArrayList;
import java.util.List;

public final class Declaracion415Lista
{
	private long idDeclaracion;
	private DatosPersonales declarante;
	private ComplementariaSustitutiva415 complementariaSustitutiva;
	private ArrayList<Declarado415Lista> declaradosLista;
	private String fecha;
	
	public long getIdDeclaracion()
	{
		return idDeclaracion;
	}
	
	public void setIdDeclaracion(long idDeclaracion)
	{
		this.idDeclaracion = idDeclaracion;
	}
	
	public DatosPersonales getDeclarante()
	{
		return declarante;
	}
	public void setDeclarante(DatosPersonales declarante)
	{
		this.declarante = declarante;
	}
	
	public ComplementariaSustitutiva415 getComplementariaSustitutiva()
	{
		return complementariaSustitutiva;
	}
	
	public void setComplementariaSustitutiva(ComplementariaSustitutiva415 complementariaSustitutiva)
	{
		this.complementariaSustitutiva = complementariaSustitutiva;
	}
	
	public List<Declarado415Lista> getDeclaradosLista()
	{
		return declaradosLista;
	}
	
	/**
	 * The argument is cast and stored as given, so it must be an ArrayList at runtime.
	 */
	public void setDeclaradosLista(List<Declarado415Lista> declaradosLista)
	{
		this.declaradosLista = (ArrayList<Declarado415Lista>)declaradosLista;
	}
	
	public String getFecha()
	{
		return fecha;
	}
	
	public void setFecha(String fecha)
	{
		this.fecha = fecha;
	}

	public Declaracion415Lista()
	{
		super();
		
		this.setIdDeclaracion(0);
		this.declarante = new DatosPersonales();
		this.complementariaSustitutiva = new ComplementariaSustitutiva415();
		
		declaradosLista = new ArrayList<Declarado415Lista>();
		
		this.setFecha("");
	}


}
