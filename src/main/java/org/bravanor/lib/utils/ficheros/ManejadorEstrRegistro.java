/*
 * Handles files whose lines may follow any of several fixed-width layouts chained through
 * getSiguiente. Reading tries each layout in turn and builds a bean from the first one whose key
 * fields (getPks, field index to constant text) match the line. Writing picks the layout whose
 * class is exactly the bean's class and writes that layout's key constants in place of the bean's
 * values. Padding, overwrite merging and the file checks come from ManejadorEstrFija.
 */
package org.bravanor.lib.utils.ficheros;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;

public class ManejadorEstrRegistro extends ManejadorEstrFija {
	
	public ManejadorEstrRegistro (String fname, EstRegistro estructura) throws ExAplicacion {
		super (fname, estructura);
	}
	
	public ManejadorEstrRegistro (String fname, EstRegistro estructura, boolean crearSN) throws ExAplicacion {
		super (fname, estructura, crearSN);
	}
	
	/**
	 * Returns null when no layout in the chain accepts the line.
	 */
	protected Object construirObjeto(String l) throws ExAplicacion {
		EstRegistro estActual;
		
		estActual = this.getEstructura();
		
		do {
			if (this.validarRegistro (estActual, l))
				return this.construirObjeto(l, estActual.getClase(), estActual);
			
			estActual = estActual.getSiguiente();
		} while (estActual!=null);
		
		return null;
	}
	
	protected String construirCadena(Object obj) throws ExAplicacion {
		EstRegistro estActual;
		
		estActual = this.getEstructura();

		if(obj!=null) {
			do {
				// A layout is chosen only by exact class equality, so a subclass instance matches
				// none and the method returns null.
				if(estActual.getClase () == obj.getClass()){
					String miCadena = this.construirCadena (obj, estActual);
					return miCadena;
				}
				estActual = estActual.getSiguiente();
			} while (estActual!=null);
		}
			
		return null;
	}

	protected String construirCadena(Object obj, EstRegistro miEstructura) throws ExAplicacion {
		String lineaFich = null;
		String valor = null;
		String valorClave = null;
		
		if(obj != null) {
			lineaFich = new String ();
			for (int i=0; i<miEstructura.getNombres().size(); i++){
				// Obtenemos el dato del objeto
				valor = null;
				try {					
					valor = BeanUtils.getProperty(obj, miEstructura.getNombres().get(i));
				} catch(Exception e){ }	
				
				// getPks maps a field index to a constant, and a field with a constant always gets
				// it: {0: "01"} writes "01", padded to field 0's width, whatever the bean holds.
				HashMap<Integer, String> claves = miEstructura.getPks();
				valorClave = claves.get(i);
				
				if(valorClave!=null)
					valor = valorClave;

				lineaFich = this.alinearCadena (valor, miEstructura, i, lineaFich);
			}
		}
		else
			throw new ExCampoIncorrecto ();

		return lineaFich;
	}
	
	/**
	 * Comprueba si la línea corresponde a la estructura, comparando los valores de sus claves.
	 */
	private boolean validarRegistro(EstRegistro est, String l) throws ExAplicacion {
		HashMap<Integer, String> claves = est.getPks();
		Set<Integer> keys = claves.keySet();
		HashMap<String, String> obj;
		
		try {
			// Parsing with an explicit layout skips the total-length check, so this fails only
			// when a field runs past the end of the line, and that counts as no match.
			obj = this.construirTablaHash (l, est);
		} catch (ExAplicacion e) {
			return false;
		}
		
		if(obj!=null) {
			for(Iterator i=keys.iterator(); i.hasNext(); ){
				Integer key = (Integer)i.next();
				String value1 = claves.get(key);
				String value2 = null;
				
				try {
					value2 = obj.get(est.getNombres().get(key));
					
					// defaultString makes a null key constant compare as the empty string; any
					// exception, such as a key index outside the field list, also counts as no
					// match.
					if(!(StringUtils.defaultString(value1)).equals(value2))
						return false;
				} catch (Exception e) {
					return false;
				}
			}		
			return true;
		}

		return false;
	}
	
	public Object leer(long numLinea) throws ExAplicacion {
		Object obj = null;
		int numLineas = 0;		
		long pos = 0;
		String l = null;
	
		numLineas = this.getNumLineas();

		if(!isAbierto())
			throw new ExAcceso(5, "El fichero no está abierto", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		

		if(numLinea < 0 || numLinea>numLineas)
			return null;

		// The offset comes from getPosicion instead of the fixed-width product that
		// ManejadorEstrFija uses.
		pos = this.getPosicion(numLinea);

		try {
			raf.seek(pos);
			l = raf.readLine();
		} catch (IOException e) {
			throw new ExAcceso(5, "Error al leer línea del fichero", 
					ExAcceso.TIPO_FUENTE_SF, "Sistema de ficheros");		
		}

		obj = this.construirObjeto (l);

		return obj;		
	}
	
	/**
	 * The cast holds because both constructors accept only an EstRegistro.
	 */
	public EstRegistro getEstructura(){
		return (EstRegistro)this.estructura;
	}
}
