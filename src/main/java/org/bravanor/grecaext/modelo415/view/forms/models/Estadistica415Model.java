/*
 * Holds the counters and layout settings for two record groups, prefixed dte and ddo, and derives
 * correct counts and percentages from them on demand. Each group has a total analysed, total
 * treated and total erroneous counter, and each of its checked fields has a triple of Inicio,
 * Longitud and Erroneos values. The constructor takes the Inicio and Longitud values in pairs and
 * zeroes every counter. The calculated getters store nothing; each call recomputes its value from
 * the current counters, so a counter set through a setter shows up in the next read.
 */
package org.bravanor.grecaext.modelo415.view.forms.models;

import com.jgoodies.binding.beans.Model;

public class Estadistica415Model extends Model {

	/**
	 * Zeroed by the constructor and otherwise changed only through its setter; none of the
	 * calculated getters below reads it.
	 */
	private int dteTotAnalizados;
	public int getDteTotAnalizados() {
		return dteTotAnalizados;
	}
	public void setDteTotAnalizados(int value) {
		this.dteTotAnalizados = value;
	}

	/**
	 * Denominator for every dte percentage, and the base from which every dte correct count is
	 * subtracted.
	 */
	private int dteTotTratados;
	public int getDteTotTratados() {
		return dteTotTratados;
	}
	public void setDteTotTratados(int value) {
		this.dteTotTratados = value;
	}

	/**
	 * Only getDteTotCorrectos and the two dte total percentages read this; the per-field dte
	 * counts use their own Erroneos counters.
	 */
	private int dteTotErroneos;
	public int getDteTotErroneos() {
		return dteTotErroneos;
	}
	public void setDteTotErroneos(int value) {
		this.dteTotErroneos = value;
	}

	/**
	 * Like dteTotAnalizados, this is only zeroed and stored; no calculated getter reads it.
	 */
	private int ddoTotAnalizados;
	public int getDdoTotAnalizados() {
		return ddoTotAnalizados;
	}
	public void setDdoTotAnalizados(int value) {
		this.ddoTotAnalizados = value;
	}

	/**
	 * Denominator for every ddo percentage and base for every ddo correct count, in the same way
	 * as dteTotTratados.
	 */
	private int ddoTotTratados;
	public int getDdoTotTratados() {
		return ddoTotTratados;
	}
	public void setDdoTotTratados(int value) {
		this.ddoTotTratados = value;
	}

	private int ddoTotErroneos;
	public int getDdoTotErroneos() {
		return ddoTotErroneos;
	}
	public void setDdoTotErroneos(int value) {
		this.ddoTotErroneos = value;
	}
	
	/**
	 * Inicio and Longitud values come from the constructor or the setters and are only stored; no
	 * calculation in this class reads them.
	 */
	private int dteNifInicio;
	public int getDteNifInicio() {
		return dteNifInicio;
	}
	public void setDteNifInicio(int value) {
		this.dteNifInicio = value;
	}

	private int dteNifLongitud;
	public int getDteNifLongitud() {
		return dteNifLongitud;
	}
	public void setDteNifLongitud(int value) {
		this.dteNifLongitud = value;
	}

	/**
	 * Subtracted from dteTotTratados, not from dteTotErroneos, when the NIF correct count and
	 * percentages are derived.
	 */
	private int dteNifErroneos;
	public int getDteNifErroneos() {
		return dteNifErroneos;
	}
	public void setDteNifErroneos(int value) {
		this.dteNifErroneos = value;
	}

	private int dteNombreInicio;
	public int getDteNombreInicio() {
		return dteNombreInicio;
	}
	public void setDteNombreInicio(int value) {
		this.dteNombreInicio = value;
	}

	private int dteNombreLongitud;
	public int getDteNombreLongitud() {
		return dteNombreLongitud;
	}
	public void setDteNombreLongitud(int value) {
		this.dteNombreLongitud = value;
	}

	private int dteNombreErroneos;
	public int getDteNombreErroneos() {
		return dteNombreErroneos;
	}
	public void setDteNombreErroneos(int value) {
		this.dteNombreErroneos = value;
	}
	
	private int dteMonedaInicio;
	public int getDteMonedaInicio() {
		return dteMonedaInicio;
	}
	public void setDteMonedaInicio(int value) {
		this.dteMonedaInicio = value;
	}
	
	private int dteMonedaLongitud;
	public int getDteMonedaLongitud() {
		return dteMonedaLongitud;
	}
	public void setDteMonedaLongitud(int value) {
		this.dteMonedaLongitud = value;
	}
	
	private int dteMonedaErroneos;
	public int getDteMonedaErroneos() {
		return dteMonedaErroneos;
	}
	public void setDteMonedaErroneos(int value) {
		this.dteMonedaErroneos = value;
	}

	/**
	 * The ddo field triples from here on are measured against ddoTotTratados and do not depend on
	 * any dte counter.
	 */
	private int ddoNifDteInicio;
	public int getDdoNifDteInicio() {
		return ddoNifDteInicio;
	}
	public void setDdoNifDteInicio(int value) {
		this.ddoNifDteInicio = value;
	}

	private int ddoNifDteLongitud;
	public int getDdoNifDteLongitud() {
		return ddoNifDteLongitud;
	}
	public void setDdoNifDteLongitud(int value) {
		this.ddoNifDteLongitud = value;
	}

	private int ddoNifDteErroneos;
	public int getDdoNifDteErroneos() {
		return ddoNifDteErroneos;
	}
	public void setDdoNifDteErroneos(int value) {
		this.ddoNifDteErroneos = value;
	}

	private int ddoClaveInicio;
	public int getDdoClaveInicio() {
		return ddoClaveInicio;
	}
	public void setDdoClaveInicio(int value) {
		this.ddoClaveInicio = value;
	}

	private int ddoClaveLongitud;
	public int getDdoClaveLongitud() {
		return ddoClaveLongitud;
	}
	public void setDdoClaveLongitud(int value) {
		this.ddoClaveLongitud = value;
	}

	private int ddoClaveErroneos;
	public int getDdoClaveErroneos() {
		return ddoClaveErroneos;
	}
	public void setDdoClaveErroneos(int value) {
		this.ddoClaveErroneos = value;
	}
	
	private int ddoRepInicio;
	public int getDdoRepInicio() {
		return ddoRepInicio;
	}
	public void setDdoRepInicio(int value) {
		this.ddoRepInicio = value;
	}

	private int ddoRepLongitud;
	public int getDdoRepLongitud() {
		return ddoRepLongitud;
	}
	public void setDdoRepLongitud(int value) {
		this.ddoRepLongitud = value;
	}

	private int ddoRepErroneos;
	public int getDdoRepErroneos() {
		return ddoRepErroneos;
	}
	public void setDdoRepErroneos(int value) {
		this.ddoRepErroneos = value;
	}
	
	private int ddoNifRepInicio;
	public int getDdoNifRepInicio() {
		return ddoNifRepInicio;
	}
	public void setDdoNifRepInicio(int value) {
		this.ddoNifRepInicio = value;
	}
	
	private int ddoNifRepLongitud;
	public int getDdoNifRepLongitud() {
		return ddoNifRepLongitud;
	}
	public void setDdoNifRepLongitud(int value) {
		this.ddoNifRepLongitud = value;
	}

	private int ddoNifRepErroneos;
	public int getDdoNifRepErroneos() {
		return ddoNifRepErroneos;
	}
	public void setDdoNifRepErroneos(int value) {
		this.ddoNifRepErroneos = value;
	}

	private int ddoNifInicio;
	public int getDdoNifInicio() {
		return ddoNifInicio;
	}
	public void setDdoNifInicio(int value) {
		this.ddoNifInicio = value;
	}

	private int ddoNifLongitud;
	public int getDdoNifLongitud() {
		return ddoNifLongitud;
	}
	public void setDdoNifLongitud(int value) {
		this.ddoNifLongitud = value;
	}

	private int ddoNifErroneos;
	public int getDdoNifErroneos() {
		return ddoNifErroneos;
	}
	public void setDdoNifErroneos(int value) {
		this.ddoNifErroneos = value;
	}

	private int ddoNombreInicio;
	public int getDdoNombreInicio() {
		return ddoNombreInicio;
	}
	public void setDdoNombreInicio(int value) {
		this.ddoNombreInicio = value;
	}

	private int ddoNombreLongitud;
	public int getDdoNombreLongitud() {
		return ddoNombreLongitud;
	}
	public void setDdoNombreLongitud(int value) {
		this.ddoNombreLongitud = value;
	}

	private int ddoNombreErroneos;
	public int getDdoNombreErroneos() {
		return ddoNombreErroneos;
	}
	public void setDdoNombreErroneos(int value) {
		this.ddoNombreErroneos = value;
	}
	
	private int ddoImporteInicio;
	public int getDdoImporteInicio() {
		return ddoImporteInicio;
	}
	public void setDdoImporteInicio(int value) {
		this.ddoImporteInicio = value;
	}
	
	private int ddoImporteLongitud;
	public int getDdoImporteLongitud() {
		return ddoImporteLongitud;
	}
	public void setDdoImporteLongitud(int value) {
		this.ddoImporteLongitud = value;
	}
	
	private int ddoImporteErroneos;
	public int getDdoImporteErroneos() {
		return ddoImporteErroneos;
	}
	public void setDdoImporteErroneos(int value) {
		this.ddoImporteErroneos = value;
	}
	
	//CALCULADOS

	public int getDteTotCorrectos() {
		// Plain int subtraction; if more errors than treated records are set, the result goes
		// negative.
		return this.dteTotTratados-this.dteTotErroneos;
	}
	/**
	 * The expression runs in int arithmetic and is widened to double only when returned, so the
	 * fraction is truncated: treated 3, erroneous 1 gives (2*100)/3 = 66, returned as 66.0.
	 */
	public double getDtePctTotCorrectos() {
		try {
			// Multiplying by 100 before dividing keeps the whole-number part; with int operands
			// the product wraps once a count passes Integer.MAX_VALUE/100 (21,474,836).
			return ((this.dteTotTratados-this.dteTotErroneos)*100)/this.dteTotTratados;
		} catch (Exception e) {
			// Reached when dteTotTratados is 0, because int division by zero throws
			// ArithmeticException; with nothing treated the correct share is reported as 100.
			return 100;
		}
	}
	/**
	 * Truncated like the correct share, so the two can sum to less than 100: treated 3, erroneous
	 * 1 gives 33.0 here and 66.0 there.
	 */
	public double getDtePctTotErroneos() {
		try {
			return (this.dteTotErroneos*100)/this.dteTotTratados;
		} catch (Exception e) {
			// With zero treated records the division throws, and the error share falls back to 0,
			// matching the 100 returned for the correct share.
			return 0;
		}
	}
	
	/**
	 * Mirrors the dte totals but uses the ddo counters.
	 */
	public int getDdoTotCorrectos() {
		return this.ddoTotTratados-this.ddoTotErroneos;
	}
	/**
	 * Same int arithmetic and zero-division fallback as getDtePctTotCorrectos: treated 4,
	 * erroneous 1 gives (3*100)/4 = 75.0.
	 */
	public double getDdoPctTotCorrectos() {
		try {
			return ((this.ddoTotTratados-this.ddoTotErroneos)*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	public double getDdoPctTotErroneos() {
		try {
			return (this.ddoTotErroneos*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * The correct count for one field is treated records minus that field's own errors, so a
	 * record can count as correct here while it is counted erroneous in another field.
	 */
	public int getDteNifCorrectos() {
		return this.dteTotTratados-this.dteNifErroneos;
	}
	/**
	 * Treated 0 returns 100 through the catch; treated 7 with 2 NIF errors gives (5*100)/7 = 71.0.
	 */
	public double getDtePctNifCorrectos() {
		try {
			return ((this.dteTotTratados-this.dteNifErroneos)*100)/this.dteTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	/**
	 * Example: 2 errors out of 7 treated gives 200/7 = 28.0.
	 */
	public double getDtePctNifErroneos() {
		try {
			return (this.dteNifErroneos*100)/this.dteTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Same pattern as the NIF triple, with dteNombreErroneos as the subtrahend.
	 */
	public int getDteNombreCorrectos() {
		return this.dteTotTratados-this.dteNombreErroneos;
	}
	public double getDtePctNombreCorrectos() {
		try {
			return ((this.dteTotTratados-this.dteNombreErroneos)*100)/this.dteTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	public double getDtePctNombreErroneos() {
		try {
			return (this.dteNombreErroneos*100)/this.dteTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Last dte field; from here to the constructor every getter works against ddoTotTratados.
	 */
	public int getDteMonedaCorrectos() {
		return this.dteTotTratados-this.dteMonedaErroneos;
	}
	public double getDtePctMonedaCorrectos() {
		try {
			return ((this.dteTotTratados-this.dteMonedaErroneos)*100)/this.dteTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	public double getDtePctMonedaErroneos() {
		try {
			return (this.dteMonedaErroneos*100)/this.dteTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Counts ddoTotTratados minus ddoNifDteErroneos; ddoTotErroneos plays no part.
	 */
	public int getDdoNifDteCorrectos() {
		return this.ddoTotTratados-this.ddoNifDteErroneos;
	}
	public double getDdoPctNifDteCorrectos() {
		try {
			return ((this.ddoTotTratados-this.ddoNifDteErroneos)*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	/**
	 * Returns 0 whenever ddoTotTratados is 0, whatever the error counter holds.
	 */
	public double getDdoPctNifDteErroneos() {
		try {
			return (this.ddoNifDteErroneos*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Same subtraction pattern, using ddoClaveErroneos.
	 */
	public int getDdoClaveCorrectos() {
		return this.ddoTotTratados-this.ddoClaveErroneos;
	}
	public double getDdoPctClaveCorrectos() {
		try {			
			return ((this.ddoTotTratados-this.ddoClaveErroneos)*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	public double getDdoPctClaveErroneos() {
		try {
			return (this.ddoClaveErroneos*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	public int getDdoRepCorrectos() {
		return this.ddoTotTratados-this.ddoRepErroneos;
	}
	/**
	 * Example: treated 10, 3 Rep errors gives 700/10 = 70.0; treated 0 gives 100.
	 */
	public double getDdoPctRepCorrectos() {
		try {
			return ((this.ddoTotTratados-this.ddoRepErroneos)*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	public double getDdoPctRepErroneos() {
		try {
			return (this.ddoRepErroneos*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Base is ddoTotTratados, as for every other ddo field.
	 */
	public int getDdoNifRepCorrectos() {
		return this.ddoTotTratados-this.ddoNifRepErroneos;
	}
	public double getDdoPctNifRepCorrectos() {
		try {
			return ((this.ddoTotTratados-this.ddoNifRepErroneos)*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	public double getDdoPctNifRepErroneos() {
		try {
			return (this.ddoNifRepErroneos*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	public int getDdoNifCorrectos() {
		return this.ddoTotTratados-this.ddoNifErroneos;
	}
	/**
	 * Truncates like the others: treated 6, 1 error gives 500/6 = 83.0.
	 */
	public double getDdoPctNifCorrectos() {
		try {
			return ((this.ddoTotTratados-this.ddoNifErroneos)*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	public double getDdoPctNifErroneos() {
		try {
			return (this.ddoNifErroneos*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Same subtraction pattern, using ddoNombreErroneos.
	 */
	public int getDdoNombreCorrectos() {
		return this.ddoTotTratados-this.ddoNombreErroneos;
	}
	public double getDdoPctNombreCorrectos() {
		try {
			return ((this.ddoTotTratados-this.ddoNombreErroneos)*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	public double getDdoPctNombreErroneos() {
		try {
			return (this.ddoNombreErroneos*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}
		
	/**
	 * The last field of the ddo group; it follows the same rules.
	 */
	public int getDdoImporteCorrectos() {
		return this.ddoTotTratados-this.ddoImporteErroneos;
	}
	public double getDdoPctImporteCorrectos() {
		try {
			return ((this.ddoTotTratados-this.ddoImporteErroneos)*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 100;
		}
	}
	/**
	 * With treated 0 this returns 0; otherwise, for example, 1 error out of 8 gives 100/8 = 12.0.
	 */
	public double getDdoPctImporteErroneos() {
		try {
			return (this.ddoImporteErroneos*100)/this.ddoTotTratados;
		} catch (Exception e) {
			return 0;
		}
	}

 /**
  * Arguments come in Inicio/Longitud pairs, first the three dte fields, then the seven ddo fields,
  * in the same order as the fields above; swapping two ints compiles silently.
  */
 public Estadistica415Model(int dteNifInicio,int dteNifLongitud
		 ,int dteNombreInicio,int dteNombreLongitud
		 ,int dteMonedaInicio,int dteMonedaLongitud
		 ,int ddoNifDteInicio,int ddoNifDteLongitud
		 ,int ddoClaveInicio,int ddoClaveLongitud
		 ,int ddoRepInicio,int ddoRepLongitud
		 ,int ddoNifRepInicio,int ddoNifRepLongitud
		 ,int ddoNifInicio,int ddoNifLongitud
		 ,int ddoNombreInicio,int ddoNombreLongitud 
		 ,int ddoImporteInicio,int ddoImporteLongitud) {
	 
	 // Every counter starts at zero, so the percentage getters report 100 correct and 0 erroneous
	 // until ddoTotTratados or dteTotTratados is set.
	 this.setDteTotAnalizados(0);
	 this.setDteTotTratados(0);
	 this.setDteTotErroneos(0);
	 this.setDdoTotAnalizados(0);
	 this.setDdoTotTratados(0);
	 this.setDdoTotErroneos(0);
	 
	 // Each field's error counter is zeroed next to its pair, so a new instance never carries
	 // counts over.
	 this.setDteNifInicio(dteNifInicio);
	 this.setDteNifLongitud(dteNifLongitud);
	 this.setDteNifErroneos(0);
	 
	 this.setDteNombreInicio(dteNombreInicio);
	 this.setDteNombreLongitud(dteNombreLongitud);
	 this.setDteNombreErroneos(0);
	 
	 this.setDteMonedaInicio(dteMonedaInicio);
	 this.setDteMonedaLongitud(dteMonedaLongitud);
	 this.setDteMonedaErroneos(0);
	 
	 this.setDdoNifDteInicio(ddoNifDteInicio);
	 this.setDdoNifDteLongitud(ddoNifDteLongitud);
	 this.setDdoNifDteErroneos(0);
	 
	 this.setDdoClaveInicio(ddoClaveInicio);
	 this.setDdoClaveLongitud(ddoClaveLongitud);
	 this.setDdoClaveErroneos(0);
	 
	 this.setDdoRepInicio(ddoRepInicio);
	 this.setDdoRepLongitud(ddoRepLongitud);
	 this.setDdoRepErroneos(0);
	 
	 this.setDdoNifRepInicio(ddoNifRepInicio);
	 this.setDdoNifRepLongitud(ddoNifRepLongitud);
	 this.setDdoNifRepErroneos(0);
	 
	 this.setDdoNifInicio(ddoNifInicio);
	 this.setDdoNifLongitud(ddoNifLongitud);
	 this.setDdoNifErroneos(0);
	 
	 this.setDdoNombreInicio(ddoNombreInicio);
	 this.setDdoNombreLongitud(ddoNombreLongitud);
	 this.setDdoNombreErroneos(0);
	 
	 this.setDdoImporteInicio(ddoImporteInicio);
	 this.setDdoImporteLongitud(ddoImporteLongitud);
	 this.setDdoImporteErroneos(0);
 }
 
 public Estadistica415Model() {
	 // Passes all twenty layout values as 0.
	 this(0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0);
 }

}
