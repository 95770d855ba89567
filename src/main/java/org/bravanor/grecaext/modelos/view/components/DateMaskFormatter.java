/*
 * A mask formatter for dd/MM/yyyy dates with underscore placeholders. An entry that does not parse
 * becomes a null value instead of an error, and its text is kept until getValorIncorrecto reads
 * and clears it.
 */
package org.bravanor.grecaext.modelos.view.components;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.text.MaskFormatter;

import org.bravanor.grecaext.modelos.model.utils.MiSmpleDateFormat;

public class DateMaskFormatter extends MaskFormatter {

	SimpleDateFormat sdf = null;
	String ultimoValorIncorrecto = null;

	public DateMaskFormatter() throws ParseException {
		super("##/##/####");
		setPlaceholderCharacter('_');
		this.sdf = new MiSmpleDateFormat("dd/MM/yyyy");
	}

	@Override
	public Object stringToValue(String value) throws ParseException {
		try {		
			return sdf.parse(value);			
		} catch (Exception pe) {
			// The fully blank mask is not recorded as a wrong value.
			if (!value.equals("__/__/____")) ultimoValorIncorrecto = value;			
		}
		return null;
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		try {
			return sdf.format(value);
		} catch (Exception e) {
			return super.valueToString(value);
		}
	}	
	
	public String getValorIncorrecto(){
		String valorIncorrecto = ultimoValorIncorrecto;
		ultimoValorIncorrecto = null;
		return valorIncorrecto;
	}
}
