/*
 * A regex-checked number formatter. Its pattern is built from the NumberFormat's digit limits, the
 * parent formatter rejects text that does not match, and the NumberFormat converts the rest. With
 * mostrarCeros off, an empty field or a lone minus reads as zero and zero shows as an empty field,
 * so the two round-trip.
 */
package org.bravanor.grecaext.modelos.view.components;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/*
 * Formatter de numeros que valida la entrada con una expresion regular
 * obtenida del NumberFormat
 */
public class GreNumberFormatter extends RegexPatternFormatter{
	
	NumberFormat formatter = null;
	boolean mostrarCeros = false;
	boolean permitirNegativos = false;	
	
	public GreNumberFormatter(NumberFormat nf) {
		this(nf,true,false);
	}
	
	public GreNumberFormatter(NumberFormat nf, boolean permitirNegativos) {
		this(nf,permitirNegativos,false);
	}
	
	public GreNumberFormatter(NumberFormat nf, boolean permitirNegativos, boolean mostrarCeros) {
		// The pattern is built in a static call because the parent constructor needs it before any
		// field can be set.
		this(GreNumberFormatter.obtener(nf,permitirNegativos));
		
		this.permitirNegativos = permitirNegativos;
		this.mostrarCeros = mostrarCeros;
		this.formatter = nf;
	}
	
	private GreNumberFormatter(Pattern regex) {
		super(regex);
	}

	public boolean isMostrarCeros() {
		return mostrarCeros;
	}
	public void setMostrarCeros(boolean mostrarCeros) {
		this.mostrarCeros = mostrarCeros;
	}
	public boolean isPermitirNegativos() {
		return permitirNegativos;
	}
	
	private static Pattern obtener(NumberFormat nf, boolean permitirNegativos){
		int maxFractionDigits = nf.getMaximumFractionDigits();
		int maxIntegerDigits = nf.getMaximumIntegerDigits();
		String cadena = "";
		
		if (maxIntegerDigits > 0)
			cadena += "\\d{0,"+ maxIntegerDigits + "}";
		
		// Example: 15 integer digits, 2 fraction digits and negatives give
		// (-?|(-?\d{0,15}(|(,|\.)\d{0,2}))), which accepts "", "-", "12,5" and "-3.".
		if (maxFractionDigits > 0) cadena += "(|(,|\\.)\\d{0,"+ maxFractionDigits +"})";
		
		if (permitirNegativos) {
			cadena = "-?"+cadena;
			cadena = "(-?|(" + cadena + "))"; 
		}
		else {
			cadena = "(|(" + cadena + "))";
		}
		
		Logger.getLogger("org.bravanor.modelos.debug").debug("cadena => "+cadena);
		return Pattern.compile(cadena);
	}

	public Object stringToValue(String string) throws ParseException {
		String valor = null;
			valor = (String)super.stringToValue(string);
			// A dot is turned into a comma before parsing, so either separator the pattern allows
			// reaches the NumberFormat as a comma; with mostrarCeros on, "" and "-" yield null.
			if (valor != null){				
				if (valor.equals("")){
					if (!mostrarCeros)
						return new Double(0);
				}
				else if (valor.equals("-")){
					if (!mostrarCeros)
						return new Double(0);
				}				
				else return this.formatter.parse(valor.replace('.',','));
			}
		return null;
	}

	public String valueToString(Object number) throws ParseException {
	    if ((number != null) && (number instanceof Number)){
	    	if (!mostrarCeros &&((Number)number).doubleValue() == 0) return "";
	    	else return this.formatter.format((Number)number);
	    }
	    else return null;
	}
}
