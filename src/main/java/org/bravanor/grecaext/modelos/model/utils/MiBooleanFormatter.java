/*
 * Converts between Boolean and two one-character text encodings, chosen by a type code: 1 for
 * "S"/"N", 2 for "X"/blank. getInstance keeps one shared instance per type in a two-slot array and
 * is the only way to obtain one, since the constructor is private. For non-null values, format
 * output parses back to the same Boolean.
 */
package org.bravanor.grecaext.modelos.model.utils;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;

public class MiBooleanFormatter {
	public static final int TIPO_S_N=1; 
	public static final int TIPO_X_ = 2; 


	
	private MiBooleanFormatter(int tipo) {
		super();
		// Any type above 2 falls back to 1. Values of 0 or below are kept as given.
		this.tipo = tipo>2?1:tipo;
	}
	int tipo=1;
	private static MiBooleanFormatter[] instancias  = new MiBooleanFormatter [2];
	public static MiBooleanFormatter getInstance (int tipo){
		// The type must be at least 1. A value of 0 or less indexes below zero and throws
		// ArrayIndexOutOfBoundsException.
		tipo=tipo>2?1:tipo;
		// Created on the first request for that type and reused on every later call.
		if(instancias[tipo-1]==null){			
			instancias[tipo-1]= new MiBooleanFormatter(tipo);
		}
		return instancias[tipo-1];
	}
	
	
	/**
	 * @return the tipo
	 */
	public int getTipo() {
		return tipo;
	}

	/*
	 * Convierte una cadena a Boolean según el tipo
	 */
	public Boolean parse(String source) throws ParseException  {  			
		if(source==null){
			return null;
		}else{
			switch (tipo) {
			case 1:
				//tipo S N
				if(source.equals("S"))return Boolean.TRUE;
				if(source.equals("N"))return Boolean.FALSE;
				// Type 1 maps blank or whitespace-only text to null. Anything else, lowercase "s"
				// included, reaches the ParseException.
				if(StringUtils.defaultString(source).trim().equals(""))return null;
					break;
			case 2:
				//tipo X espacio
				if(source.equals("X"))return Boolean.TRUE;
				// Type 2 treats blank or whitespace-only text as false, so the " " written by
				// format parses back to FALSE.
				if(StringUtils.defaultString(source).trim().equals(""))return Boolean.FALSE;
					break;
			default:
				break;
			}
			throw new ParseException("La cadena es incorrecta",0);
		}
	}

	/*
	 * El inverso del otro método
	 */
	public String format(boolean value) throws ParseException {  
		
		switch (tipo) {
		case 1:
			return value?"S":"N";
		case 2:
			return value?"X":" ";
		default://No debería suceder. Imposible validar tipo
			throw new ParseException("imposible validar tipo",0);
		}
		
	}



}
