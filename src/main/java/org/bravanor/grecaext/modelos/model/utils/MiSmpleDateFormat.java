/*
 * SimpleDateFormat whose parse returns null for null or empty text and rejects any text that does
 * not format back to exactly the same string.
 */
package org.bravanor.grecaext.modelos.model.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MiSmpleDateFormat extends SimpleDateFormat {
	private static final long serialVersionUID = 1L;

	public MiSmpleDateFormat(String formato) {
		super(formato);
	}
	
	
	@Override
	public Date parse(String source) throws ParseException{
		if(source==null || source.equals(""))return null;
		Date date=super.parse(source); 
		 // With pattern "dd/MM", a lenient parse turns "31/02" into 3 March, which formats as
		 // "03/03", so it is rejected. "1/2" also fails, because formatting pads it to "01/02".
		 if(!super.format(date).equals(source)){  
			throw new ParseException("Restrictivo", 0);
		}
		 return date;
	}
}
