/*
 * A Swing text document that filters every insertion. Accented vowels are first folded to plain
 * ones. The whole inserted text must then fit within a character limit and consist only of repeats
 * of a regular expression, tested after upper-casing when that option is on. Text that fails
 * either test is dropped whole rather than trimmed, and accepted text is stored upper-cased when
 * the option is on.
 */
package org.bravanor.grecaext.modelos.view;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TamMaximo extends PlainDocument {

int max = 10;
boolean mayus = false;
String expresionRegular = ".";


public TamMaximo (int max, boolean mayus,String expReg){
	super();
	// A non-positive limit keeps the default of 10 characters.
	if (max > 0) this.max = max;
	this.mayus = mayus;
	if (expReg != null) {
		this.expresionRegular = expReg;		
		// Each dot in a supplied pattern becomes an escaped dot, so a supplied "." matches only a
		// literal dot; only the default pattern keeps the any-character meaning.
		this.expresionRegular = this.expresionRegular.replaceAll("\\.","\\\\.");
    }
}
public TamMaximo (int max, boolean mayus) {
	this(max, mayus, null);
}

public TamMaximo (int max) {
	this(max,false);
}




public void insertString( int offs, String str, AttributeSet atributos ) throws BadLocationException {
	if (str == null) return;
	
	// Folding runs before the length check, and each replacement swaps one character for one, so
	// the length is unchanged.
	str = reemplazarAcentos(str);
	
	// The trailing "*" makes the whole string, typed or pasted, repeat the pattern; with the
	// upper-case option on, "ab" is tested as "AB". With 9 characters present and max 10,
	// inserting "xy" gives 11 and nothing is inserted.
	if (this.getLength() + str.length() <= max && 
		((mayus && str.toUpperCase().matches(expresionRegular+"*")) || (!mayus && str.matches(expresionRegular+"*")))
	   ) {
    	super.insertString( offs, mayus ? str.toUpperCase() : str, atributos );
	}
}

private String reemplazarAcentos(String str){
	String strFinal = str;
	
	strFinal = strFinal.replaceAll("á","a");
	strFinal = strFinal.replaceAll("é","e");
	strFinal = strFinal.replaceAll("í","i");
	strFinal = strFinal.replaceAll("ó","o");
	strFinal = strFinal.replaceAll("ú","u");

	strFinal = strFinal.replaceAll("Á","A");
	strFinal = strFinal.replaceAll("É","E");
	strFinal = strFinal.replaceAll("Í","I");
	strFinal = strFinal.replaceAll("Ó","O");
	strFinal = strFinal.replaceAll("Ú","U");

	strFinal = strFinal.replaceAll("ä","a");
	strFinal = strFinal.replaceAll("ë","e");
	strFinal = strFinal.replaceAll("ï","i");
	strFinal = strFinal.replaceAll("ö","o");
	strFinal = strFinal.replaceAll("ü","u");

	strFinal = strFinal.replaceAll("Ä","A");
	strFinal = strFinal.replaceAll("Ë","E");
	strFinal = strFinal.replaceAll("Ï","I");
	strFinal = strFinal.replaceAll("Ö","O");
	strFinal = strFinal.replaceAll("Ü","U");

	strFinal = strFinal.replaceAll("à","a");
	strFinal = strFinal.replaceAll("è","e");
	strFinal = strFinal.replaceAll("ì","i");
	strFinal = strFinal.replaceAll("ò","o");
	strFinal = strFinal.replaceAll("ù","u");

	strFinal = strFinal.replaceAll("À","A");
	strFinal = strFinal.replaceAll("È","E");
	strFinal = strFinal.replaceAll("Ì","I");
	strFinal = strFinal.replaceAll("Ò","O");
	strFinal = strFinal.replaceAll("Ù","U");
	
	strFinal = strFinal.replaceAll("â","a");
	strFinal = strFinal.replaceAll("ê","e");
	strFinal = strFinal.replaceAll("î","i");
	strFinal = strFinal.replaceAll("ô","o");
	strFinal = strFinal.replaceAll("û","u");

	strFinal = strFinal.replaceAll("Â","A");
	strFinal = strFinal.replaceAll("Ê","E");
	strFinal = strFinal.replaceAll("Î","I");
	strFinal = strFinal.replaceAll("Ô","O");
	strFinal = strFinal.replaceAll("Û","U");
	
	return strFinal;	
}
}
