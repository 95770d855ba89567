/*
 * Builds DefaultFormatterFactory objects for real and integer number fields. Each builder first
 * fills the two shared static NumberFormat fields through an init method, then getFactoryNum wraps
 * them in GreNumberFormatter objects. The init and the build must run back to back, which the
 * class lock on the synchronized entry points ensures; the other overloads delegate to those.
 */
package org.bravanor.grecaext.modelos.view.components;

import java.text.NumberFormat;

import javax.swing.text.DefaultFormatterFactory;

public class FormatterFactory {
	private static NumberFormat formatDisplay = null;
	private static NumberFormat formatEdit = null;
	
	// Each call builds new formats, so one factory's settings never carry over to the next.
	private static synchronized void initRealFormat(){
		formatDisplay = NumberFormat.getNumberInstance();
		// Display shows exactly two decimals with grouping, while editing allows up to two
		// decimals and 15 integer digits without grouping, both in the default locale.
		formatDisplay.setMaximumFractionDigits(2);
		formatDisplay.setMinimumFractionDigits(2);
		formatDisplay.setGroupingUsed(true);

		formatEdit = NumberFormat.getNumberInstance();
		formatEdit.setMaximumFractionDigits(2);
		formatEdit.setMaximumIntegerDigits(15);
		formatEdit.setGroupingUsed(false);
	}
	
	private static synchronized void initIntFormat(int tamIntDigits){
		formatDisplay = NumberFormat.getNumberInstance();
		formatDisplay.setMaximumIntegerDigits(tamIntDigits);
		formatDisplay.setMinimumIntegerDigits(1);
		formatDisplay.setMaximumFractionDigits(0);
		formatDisplay.setMinimumFractionDigits(0);
		formatDisplay.setGroupingUsed(true);

		formatEdit = NumberFormat.getNumberInstance();
		formatEdit.setMaximumIntegerDigits(tamIntDigits);
		formatEdit.setMaximumFractionDigits(0);
		formatEdit.setGroupingUsed(false);
	}
	
	public static DefaultFormatterFactory getFactoryNumReal(boolean mostrarCeros){
		return getFactoryNumReal(true,mostrarCeros);
	}
	
	public static DefaultFormatterFactory getFactoryNumReal(){
		return getFactoryNumReal(true,false);
	}
	
	public static synchronized DefaultFormatterFactory getFactoryNumReal(boolean permitirNegativos,boolean mostrarCeros){
		initRealFormat();
		return getFactoryNum(permitirNegativos,mostrarCeros);
	}
	
	//TODO hacer para que admita cualquier formato de numero, asi ya queda para floats
	public static synchronized DefaultFormatterFactory getFactoryNumInt(boolean permitirNegativos,boolean mostrarCeros, int tamIntegerDigits){
		// A non-positive digit count is raised to 1.
		if (tamIntegerDigits <= 0) tamIntegerDigits = 1; 
		initIntFormat(tamIntegerDigits);
		return getFactoryNum(permitirNegativos,mostrarCeros);		
	}
	
	//TODO hacer para que admita cualquier formato de numero, asi ya queda para floats
	public static DefaultFormatterFactory getFactoryNumInt(boolean permitirNegativos, int tamIntegerDigits){
		return getFactoryNumInt(permitirNegativos, false, tamIntegerDigits);
	}

    private static DefaultFormatterFactory getFactoryNum(boolean permitirNegativos, boolean mostrarCeros){
		// The edit formatter commits on every valid keystroke and refuses edits that break its
		// pattern.
		GreNumberFormatter nfe = new GreNumberFormatter(formatEdit,permitirNegativos,mostrarCeros);
	    nfe.setCommitsOnValidEdit(true);
	    nfe.setAllowsInvalid(false);
	    
	    GreNumberFormatter nfd = new GreNumberFormatter(formatDisplay,permitirNegativos,mostrarCeros);
	    
	    // The display formatter serves as both default and display formatter; the edit one is used
	    // while the field has focus.
	    return new DefaultFormatterFactory(nfd,nfd,nfe);
	}	
}
