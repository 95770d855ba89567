/*
 * Holds one model 415 declaration as a bindable bean: the declarant, its representative, the
 * complementary/substitute data and an observable list of declared parties, plus string fields
 * used for printing. The child beans and the list get this object as their property-change
 * listener, so any change they report refreshes fechaUltimaModificacion and is re-announced as
 * that property. Per-key counts and amounts are computed on demand by scanning declarados for the
 * keys A through G. The two Tabla lists hold per-key print text that is set from outside. Edits
 * are tracked by a modificado flag that combines its own value with the flags of the child beans.
 */
package org.bravanor.grecaext.modelo415.model.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.Constantes;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelos.model.dto.ListaObservable;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public final class Declaracion415 extends Model implements PropertyChangeListener
{
	public static final String CAMPO_MODIFICADO = "modificado";
	/**
	 * Property name under which propertyChange re-announces every change coming from the child
	 * beans or the list.
	 */
	public static final String CAMPO_FECHA_ULTIMA_MODIFICACION = "fechaUltimaModificacion";

	private long idDeclaracion;
	private ComplementariaSustitutiva415 complementariaSustitutiva;
	private DatosIdentificativos declarante;
	private Representante repDeclarante;
	private ListaObservable declarados;
	private String justificante;
	private String fecha;

	/**
	 * Each Tabla pairs a key code with print text; the default constructor fills both lists with
	 * one entry per key A to G and no description set.
	 */
	private ArrayList<Tabla> numDeclaradosClaveImpresion;
	private ArrayList<Tabla> importeClaveImpresion;

	private String municipioImpresion;
	private String modeloPrincipalImpresion;
	private String ejercicioPrincipalImpresion;
	private String modeloAdicionalImpresion;
	private String ejercicioAdicionalImpresion;
	private String nifAdicionalImpresion;
	private String administracionAdicionalImpresion;
	private String monedaImportacion;

	private Date fechaEmision;

	private boolean modificado;
	/**
	 * Milliseconds from System.currentTimeMillis; updated by setJustificante, setFecha and
	 * propertyChange, and 0 until one of them runs.
	 */
	private long fechaUltimaModificacion;
	
	/**
	 * True if this object's own flag or any of the declarante, complementariaSustitutiva and
	 * repDeclarante flags is set, so all three must be non-null here. The declarados list is not
	 * consulted; list edits show up only through the own flag that eliminarDeclarado and
	 * insertarDeclarado set.
	 */
	public boolean isModificado()
	{
		boolean modif = modificado;
		// Se comprueba el estado de las partes de la declaración para mostrar que se ha producido un cambio en la declaración
		modif = modif || declarante.isModificado() || complementariaSustitutiva.isModificado() || repDeclarante.isModificado();
		if (modif || modificado) return true; else return false;
	}
	/**
	 * Pushes the same value down to the child beans before storing it, so setModificado(false)
	 * clears the whole combined state read by isModificado. complementariaSustitutiva and
	 * repDeclarante must be non-null; declarante is skipped when null.
	 */
	public void setModificado(boolean modificado)
	{// Todas las partes de la declaración toman el mismo estado de modificación
		if (declarante!= null ) declarante.setModificado(modificado);
		complementariaSustitutiva.setModificado(modificado);
		repDeclarante.setModificado(modificado);
		boolean old = this.modificado;
		this.modificado = modificado;
		this.modificado = modificado;
	}
	
	public long getIdDeclaracion()
	{
		return idDeclaracion;
	}

	/**
	 * Marks the declaration modified only when the id really changes; the constructors'
	 * setIdDeclaracion(0) on the default 0 leaves the flag false. No property change is fired.
	 */
	public void setIdDeclaracion(long idDeclaracion)
	{
		long old = this.idDeclaracion;
		this.idDeclaracion = idDeclaracion;
		if (old != idDeclaracion)
			this.modificado = true;
	}
	
	public String getMonedaImportacion()
	{
		return monedaImportacion;
	}

	public void setMonedaImportacion(String monedaImportacion)
	{
		this.monedaImportacion = monedaImportacion;
	}
	
	public List<Tabla> getImporteClaveImpresion()
	{
		return importeClaveImpresion;
	}

	/**
	 * The argument is cast and stored as given, so it must be an ArrayList at runtime or a
	 * ClassCastException is thrown; the same holds for setNumDeclaradosClaveImpresion.
	 */
	public void setImporteClaveImpresion(List<Tabla> importeClaveImpresion)
	{
		this.importeClaveImpresion= (ArrayList<Tabla>)importeClaveImpresion;
	}
	
	public List<Tabla> getNumDeclaradosClaveImpresion()
	{
		return numDeclaradosClaveImpresion;
	}

	public void setNumDeclaradosClaveImpresion(List<Tabla> numDeclaradosClaveImpresion)
	{
		this.numDeclaradosClaveImpresion= (ArrayList<Tabla>)numDeclaradosClaveImpresion;
	}
	
	public ComplementariaSustitutiva415 getComplementariaSustitutiva()
	{
		return complementariaSustitutiva;
	}
	
	public void setComplementariaSustitutiva(ComplementariaSustitutiva415 complementariaSustitutiva)
	{
		if (this.complementariaSustitutiva != null) this.complementariaSustitutiva.removePropertyChangeListener(this);
		this.complementariaSustitutiva = complementariaSustitutiva;
		if (this.complementariaSustitutiva != null) this.complementariaSustitutiva.addPropertyChangeListener(this);
	}

	public Representante getRepDeclarante() {
		return repDeclarante;
	}

	public void setRepDeclarante(Representante repDeclarante) {
		if (this.repDeclarante != null) this.repDeclarante.removePropertyChangeListener(this);
		this.repDeclarante = repDeclarante;
		if (this.repDeclarante != null) this.repDeclarante.addPropertyChangeListener(this);
	}
	
	public String getAdministracionAdicionalImpresion() {
		return administracionAdicionalImpresion;
	}

	public void setAdministracionAdicionalImpresion(
			String administracionAdicionalImpresion) {
		this.administracionAdicionalImpresion = administracionAdicionalImpresion;
	}

	public String getEjercicioAdicionalImpresion() {
		return ejercicioAdicionalImpresion;
	}

	public void setEjercicioAdicionalImpresion(String ejercicioAdicionalImpresion) {
		this.ejercicioAdicionalImpresion = ejercicioAdicionalImpresion;
	}

	public String getEjercicioPrincipalImpresion() {
		return ejercicioPrincipalImpresion;
	}

	public void setEjercicioPrincipalImpresion(String ejercicioPrincipalImpresion) {
		this.ejercicioPrincipalImpresion = ejercicioPrincipalImpresion;
	}

	public String getModeloAdicionalImpresion() {
		return modeloAdicionalImpresion;
	}

	public void setModeloAdicionalImpresion(String modeloAdicionalImpresion) {
		this.modeloAdicionalImpresion = modeloAdicionalImpresion;
	}

	public String getModeloPrincipalImpresion() {
		return modeloPrincipalImpresion;
	}

	public void setModeloPrincipalImpresion(String modeloPrincipalImpresion) {
		this.modeloPrincipalImpresion = modeloPrincipalImpresion;
	}

	public String getNifAdicionalImpresion() {
		return nifAdicionalImpresion;
	}

	public void setNifAdicionalImpresion(String nifAdicionalImpresion) {
		this.nifAdicionalImpresion = nifAdicionalImpresion;
	}
		
	public List<Declarado415> getDeclarados()
	{
		return declarados;
	}

	/**
	 * Detaches this listener from the old list, builds a new ListaObservable, adds each given
	 * element in order and then listens to the new list. The argument must be non-null because it
	 * is iterated directly.
	 */
	public void setDeclarados(List<Declarado415> declarados)
	{
		if (this.declarados != null) this.declarados.removePropertyChangeListener(this);
		this.declarados = new ListaObservable();
		for (Declarado415 decl : declarados)
		{
			this.declarados.add(decl);
		}
		this.declarados.addPropertyChangeListener(this);
	}
	
	/**
	 * Linear lookup by key code that returns the description of the first matching entry, or ""
	 * when no entry has that code; every entry needs a non-null code since equals is called on it.
	 */
	public String getNumDeclaradosClaveImpresion(String clave)
	{
		for (Tabla tabla : numDeclaradosClaveImpresion) 
		{
			if (tabla.getCodigo().equals(clave))
				return tabla.getDescripcion();
		}
		return "";
	}
	
	/**
	 * Updates every entry whose code matches; an unknown key changes nothing and raises no error.
	 */
	public void setNumDeclaradosClaveImpresion(String clave, String numDeclarados)
	{
		for (Tabla tabla : numDeclaradosClaveImpresion) 
		{
			if (tabla.getCodigo().equals(clave))
			{
				tabla.setDescripcion(numDeclarados);
			}
		}
	}
	
	public String getImporteClaveImpresion(String clave)
	{
		for (Tabla tabla : importeClaveImpresion) 
		{
			if (tabla.getCodigo().equals(clave))
				return tabla.getDescripcion();
		}
		return "";
	}
	
	public void setImporteClaveImpresion(String clave, String importe)
	{
		for (Tabla tabla : importeClaveImpresion) 
		{
			if (tabla.getCodigo().equals(clave))
			{
				tabla.setDescripcion(importe);
			}
		}
	}
	
	public String getJustificante()
	{
		return justificante;
	}

	/**
	 * Two separate checks: modificado is set only when a non-null old value differs, while the
	 * timestamp test uses defaultString, so a null old value counts as "". Thus the constructors'
	 * setJustificante("") on a null field neither marks the declaration nor stamps a time, while
	 * changing "X" to "Y" does both. No property change is fired.
	 */
	public void setJustificante(String justificante)
	{
		String old = this.justificante;
		this.justificante = justificante;
		if (old != null && !old.equals(justificante)) this.modificado = true;
		if (! StringUtils.defaultString(old).equals(justificante)) this.setFechaUltimaModificacion(System.currentTimeMillis());
	}

	public String getFecha()
	{
		return fecha;
	}
	
	/**
	 * Follows the same two checks as setJustificante, for the same reasons and with the same
	 * effect on a first "" assignment.
	 */
	public void setFecha(String fecha)
	{
		String old = this.fecha;
		this.fecha = fecha;
		if (old != null && !old.equals(fecha)) this.modificado = true;
		if(! StringUtils.defaultString(old).equals(fecha)) this.setFechaUltimaModificacion(System.currentTimeMillis());
	}
	
	public DatosIdentificativos getDeclarante()
	{
		return declarante;
	}

	/**
	 * A null argument is ignored, and the current declarant keeps its listener.
	 */
	public void setDeclarante(DatosIdentificativos declarante)
	{
		if (declarante != null)
		{
			if (this.declarante != null) this.declarante.removePropertyChangeListener(this);
			this.declarante = declarante;
			if (this.declarante != null) this.declarante.addPropertyChangeListener(this);
		}
	}
	
	public Date getFechaEmision()
	{
		return fechaEmision;
	}

	public void setFechaEmision(Date fechaEmision)
	{
		this.fechaEmision = fechaEmision;
	}
	
	public String getMunicipioImpresion()
	{
		return municipioImpresion;
	}

	public void setMunicipioImpresion(String municipioImpresion)
	{
		this.municipioImpresion = municipioImpresion;
	}
	
	public int getTotalDeclarados()
	{
		return declarados.size();
	}
	
	/**
	 * Counts declarados whose clave equals the given key. Any exception during the scan, such as a
	 * null clave, discards the partial count and returns 0.
	 */
	public Integer getNumDeclaradosClave(String clave)
	{
		int total = 0;
		try
		{
			for (int i = 0; i < this.declarados.size(); i++)
			{
				Declarado415 declarado = (Declarado415)this.declarados.get(i);
				total = total + (declarado.getClave().equals(clave)?1:0);
			}
		}
		catch (Exception ex)
		{
			total = 0;
		}			
		
		return total;
	}
	
	/**
	 * Sums Libs.valorImporte of the trimmed impOperaciones for matching declarados and rounds to
	 * two decimals after each addition: a running total of 3.14159 becomes rint(314.159)/100 =
	 * 3.14. Any exception, such as a null clave or amount, makes the whole result 0 rather than a
	 * partial sum.
	 */
	public Double getImporteClave(String clave)
	{
		double total = 0;
		try
		{
			for (int i = 0; i < this.declarados.size(); i++)
			{
				Declarado415 declarado = (Declarado415)this.declarados.get(i);
				total = total + (declarado.getClave().equals(clave)?Libs.valorImporte(declarado.getImpOperaciones().trim()): 0.0);
				total = (Math.rint(total * 100))/100;
			}
		}
		catch (Exception ex)
		{
			total = 0;
		}			
		
		return total;
	}
	
	/**
	 * Same count as getNumDeclaradosClave, returned as text through Libs.convertirCadenaCeros with
	 * width 9.
	 */
	public String getNumDeclaradosClaveString(String clave)
	{
		int total = 0;
		String numero = "";
		try
		{
			for (int i = 0; i < this.declarados.size(); i++)
			{
				Declarado415 declarado = (Declarado415)this.declarados.get(i);
				total = total + (declarado.getClave().equals(clave)?1:0);
			}
		}
		catch (Exception ex)
		{
			total = 0;
		}			
		
		numero = Libs.convertirCadenaCeros(total, 9);
		return numero;
	}

	
	/**
	 * Unlike getImporteClave, each matching amount is parsed as a whole long, so after trimming it
	 * must hold only digits; a value such as "12,50" throws and the total falls back to 0. The sum
	 * is returned through Libs.convertirCadenaCeros with width 15.
	 */
	public String getImporteClaveString(String clave)
	{
		long total = 0;
		String importe = "";
		try
		{
			for (int i = 0; i < this.declarados.size(); i++)
			{
				Declarado415 declarado = (Declarado415)this.declarados.get(i);
				total = total + (declarado.getClave().equals(clave)?Long.parseLong(declarado.getImpOperaciones().trim()): 0L);
			}
		}
		catch (Exception ex)
		{
			total = 0;
		}			
		
		importe = Libs.convertirCadenaCeros(total, 15);
		
		return importe;
	}
	
	public HashMap<String, Tabla> getValoresClaveFormato()
	{
		HashMap<String, Tabla> valoresClave = new HashMap<String, Tabla>();
		
		// "[ABCDEFG]" has length 9, so i runs from 1 to 7 and substring(i, i+1) yields the keys A
		// through G, skipping the brackets.
		for(int i = 1; i < "[ABCDEFG]".length()-1; i++)
		{
			Tabla tabla = new Tabla();
			// "%1$3s" pads the value to width 3 and trim removes that padding again, so
			// Libs.formatearNumero receives the plain string form of the count.
			tabla.setCodigo(Libs.formatearNumero(String.format("%1$3s", this.getNumDeclaradosClave("[ABCDEFG]".substring(i, i+1))).trim(), 0, true));
			// The amount is a Double, so the text handed to Libs.formatearNumero is in
			// Double.toString form, for example "1500.0".
			tabla.setDescripcion(Libs.formatearNumero(String.format("%1$3s", this.getImporteClave("[ABCDEFG]".substring(i, i+1))).trim(), 0, true));
			valoresClave.put("[ABCDEFG]".substring(i, i+1), tabla);
		}
		
		return valoresClave;
	}
	
	/**
	 * Builds one TablaClave415 per key A to G from the raw count and the rounded amount of
	 * getNumDeclaradosClave and getImporteClave.
	 */
	public HashMap<String, TablaClave415> getValoresClave()
	{
		HashMap<String, TablaClave415> valoresClave = new HashMap<String, TablaClave415>();
		
		for(int i = 1; i < "[ABCDEFG]".length()-1; i++)
		{
			TablaClave415 tablaClave = new TablaClave415();
			tablaClave.setNumDeclarados(this.getNumDeclaradosClave("[ABCDEFG]".substring(i, i+1)));
			tablaClave.setImporteOperaciones(this.getImporteClave("[ABCDEFG]".substring(i, i+1)));
			valoresClave.put("[ABCDEFG]".substring(i, i+1), tablaClave);
		}
		
		return valoresClave;
	}
	
	/**
	 * Insertion sort by clave into a new list, leaving declarados in its own order. For each
	 * element the inner loop stops at the first entry with a strictly greater clave, and the
	 * element is inserted there; if none is greater it is appended. Equal claves keep their
	 * original order, so B1, A, B2 gives A, B1, B2. Every clave must be non-null.
	 */
	public List<Declarado415> getDeclaradosOrdenados()
	{
		ArrayList<Declarado415> declaradosOrdenados = new ArrayList<Declarado415>();
		Declarado415 declarado, declaradoOrdenado = new Declarado415();
		int i = 0, j = 0;
		
		for (i = 0; i < this.declarados.size(); i++)
		{
			declarado = (Declarado415)this.declarados.get(i);
			for(j = 0; j < declaradosOrdenados.size(); j++)
			{
				declaradoOrdenado = declaradosOrdenados.get(j);
				if(declarado.getClave().compareTo(declaradoOrdenado.getClave()) < 0)
				{
					break;
				}
			}
			// When the scan broke early, declaradoOrdenado is the entry it stopped at, so the
			// second test repeats the break condition; when the scan ran to the end, the first
			// test short-circuits.
			if(j == declaradosOrdenados.size() || declarado.getClave().compareTo(declaradoOrdenado.getClave()) < 0)
			{
				declaradosOrdenados.add(j, declarado);
			}
		}
		declaradosOrdenados.trimToSize();
		
		return declaradosOrdenados;
	}
	
	/**
	 * Sets the own flag directly because isModificado does not look at the list contents; posicion
	 * must be a valid index.
	 */
	public void eliminarDeclarado(int posicion)
	{
		this.declarados.remove(posicion);
		this.modificado = true;
	}

	public void insertarDeclarado(int posicion, Declarado415 declarado)
	{
		this.declarados.add(posicion, declarado);
		this.modificado = true;
	}

	/**
	 * Copy constructor: builds new declarant, complementary/substitute, representative and print
	 * Tabla objects through their copy constructors, resets the id to 0 and clears justificante
	 * and fecha. The declared parties go through setDeclarados into a new observable list.
	 */
	public Declaracion415(Declaracion415 declaracion415)
	{		
		this.setDeclarante(new DatosIdentificativos(declaracion415.getDeclarante()));
		this.setIdDeclaracion(0);
		this.setComplementariaSustitutiva(new ComplementariaSustitutiva415(declaracion415.getComplementariaSustitutiva()));
		
		this.setRepDeclarante(new Representante(declaracion415.getRepDeclarante()));
		this.setDeclarados(declaracion415.getDeclarados());
		
		this.numDeclaradosClaveImpresion = new ArrayList<Tabla>();
		for(Tabla tabla : declaracion415.getNumDeclaradosClaveImpresion())
		{
			// Adding at size() appends, keeping the source order of the keys.
			numDeclaradosClaveImpresion.add(numDeclaradosClaveImpresion.size(), new Tabla(tabla));
		}
		this.numDeclaradosClaveImpresion.trimToSize();
		this.importeClaveImpresion = new ArrayList<Tabla>();
		for(Tabla tabla : declaracion415.getImporteClaveImpresion())
		{
			importeClaveImpresion.add(importeClaveImpresion.size(), new Tabla(tabla));
		}
		this.importeClaveImpresion.trimToSize();
		
		this.setMunicipioImpresion(declaracion415.getMunicipioImpresion());
		
		this.setModeloPrincipalImpresion(declaracion415.getModeloPrincipalImpresion());
		this.setEjercicioPrincipalImpresion(declaracion415.getEjercicioPrincipalImpresion());
		this.setModeloAdicionalImpresion(declaracion415.getModeloAdicionalImpresion());
		this.setEjercicioAdicionalImpresion(declaracion415.getEjercicioAdicionalImpresion());
		this.setNifAdicionalImpresion(declaracion415.getNifAdicionalImpresion());
		this.setAdministracionAdicionalImpresion(declaracion415.getAdministracionAdicionalImpresion());
		
		this.setMonedaImportacion(declaracion415.getMonedaImportacion());
		
		this.setJustificante("");
		this.setFecha("");
	}

	
	/**
	 * setIdDeclaracion, setJustificante and setFecha are called on unset fields, so the new
	 * declaration starts with its own modificado flag false.
	 */
	public Declaracion415()
	{
		this.setDeclarante(new DatosIdentificativos());
		this.setIdDeclaracion(0);
		// In print mode the declarant's phone and fax start as Libs.convertirCadenaCeros(0L, 10);
		// this runs after setDeclarante, so declarante is already set.
		if (Constantes.MOD_IMPRESION)
		{
			this.declarante.getDatosDomicilio().setTelefono(Libs.convertirCadenaCeros(0L, 10));
			this.declarante.getDatosDomicilio().setFax(Libs.convertirCadenaCeros(0L,10));
		}
		this.setComplementariaSustitutiva(new ComplementariaSustitutiva415());
		
		this.setRepDeclarante(new Representante());
		// Created directly rather than through setDeclarados, which needs a source list to copy
		// from.
		declarados = new ListaObservable();
		declarados.addPropertyChangeListener(this);
		
		this.numDeclaradosClaveImpresion = new ArrayList<Tabla>();
		this.importeClaveImpresion = new ArrayList<Tabla>();
		
		// Same A-to-G loop as getValoresClave; separate Tabla objects go into each list, so
		// editing a description in one list leaves the other unchanged.
		for(int i = 1; i < "[ABCDEFG]".length()-1; i++)
		{
			Tabla tabla = new Tabla();
			tabla.setCodigo("[ABCDEFG]".substring(i, i+1));
			this.numDeclaradosClaveImpresion.add(tabla);
			tabla = new Tabla();
			tabla.setCodigo("[ABCDEFG]".substring(i, i+1));
			this.importeClaveImpresion.add(tabla);
		}
		this.numDeclaradosClaveImpresion.trimToSize();
		this.importeClaveImpresion.trimToSize();
		
		this.setMunicipioImpresion("");
		
		this.setModeloPrincipalImpresion("");
		this.setEjercicioPrincipalImpresion("");
		this.setModeloAdicionalImpresion("");
		this.setEjercicioAdicionalImpresion("");
		this.setNifAdicionalImpresion("");
		this.setAdministracionAdicionalImpresion("");
		
		this.setMonedaImportacion("");
		
		this.setJustificante("");
		this.setFecha("");
	}

	/** Obtiene la fecha de la última modificación como un valor long que puede ser utilizado para generar un objeto <code>Date</code> directamente
	 * @return the fechaUltimaModificacion
	 */
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	/**
	 * Fires no event; only propertyChange announces the new value.
	 */
	protected void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}
	
	/**
	 * Called by declarante, complementariaSustitutiva, repDeclarante and the declarados list for
	 * any property they report. It stamps the current time and re-fires it under
	 * CAMPO_FECHA_ULTIMA_MODIFICACION with old and new values, so one listener on this object sees
	 * changes in every part. The modified flag is not touched here.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		long oldFum = getFechaUltimaModificacion(); 
		long newFum = System.currentTimeMillis();
		setFechaUltimaModificacion(newFum);
		firePropertyChange(CAMPO_FECHA_ULTIMA_MODIFICACION, oldFum, newFum);
	}

	

}
