/*
 * A Swing document for numeric fields. It accepts either a whole formatted number pasted into an
 * empty field, or single edits: a leading minus, one decimal comma (a typed dot is stored as a
 * comma) and digits, all within limits on length and decimals. The flag delimitadorDecimal records
 * whether the comma is present, and both insertString and remove keep it in step with the text.
 */
package org.bravanor.grecaext.modelos.view;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TamMaximoNumerico extends PlainDocument {

int max = 10;
boolean soloPositivo = true;
int numDecimales = 0;
boolean delimitadorDecimal = false;
public static String DELIMITADOR_DECIMAL = ",";

public TamMaximoNumerico (int max, boolean soloPositivo, int numDecimales) {
	super();
	if (max > 0) this.max = max;
	this.soloPositivo = soloPositivo;
	if (numDecimales >= 0)this.numDecimales = numDecimales;
}


public void insertString( int offs, String str, AttributeSet atributos ) throws BadLocationException {
	if (str == null) return;
	
	// Empty-field path: text such as "-1.234,56" (grouping dots, exactly two decimals) is taken
	// when its sign and decimals are allowed and it has at most max characters once dots and comma
	// are removed; the dots are dropped, storing "-1234,56".
	if (getText(0, getLength()).equals("") 
			&&
		str.matches("-?[0-9]{1,3}(\\.[0-9]{3})*(,([0-9]{2}))?") &&
		(!soloPositivo || !str.startsWith("-")) &&
		(numDecimales >= 2 || !str.contains(DELIMITADOR_DECIMAL)) &&
		str.replaceAll("[.,]", "").length() <= max
	   ) {
		super.insertString( offs, str.replaceAll("\\.", ""),atributos );
		delimitadorDecimal = str.matches(".*,.*");
		return;
	}
	
	// An existing comma is subtracted, so it does not count toward max.
	int tam = this.getLength() + str.length();
	if (getText(0, getLength()).indexOf(DELIMITADOR_DECIMAL.charAt(0)) != -1) {
		tam--;
	}
	
	if (tam <= max) {
		//signo menos
		if (str.equals("-") && !this.soloPositivo && this.getLength()==0) {
			// A minus goes in only when negatives are allowed and the field is empty.
			super.insertString( offs, str, atributos );			  
		} else {
			//punto decimal
			if (str.equals(DELIMITADOR_DECIMAL) && numDecimales > 0 && !delimitadorDecimal
					&& getLength() - offs <= numDecimales) {
				// The comma is placed only where at most numDecimales characters follow it: with
				// "12345" and two decimals, offset 3 gives "123,45".
				super.insertString( offs, str, atributos );
				delimitadorDecimal = true;
			}
			else if (str.equals(".") && numDecimales > 0 && !delimitadorDecimal
					&& getLength() - offs <= numDecimales) {
				super.insertString( offs, DELIMITADOR_DECIMAL, atributos );
				delimitadorDecimal = true;
			}
			
			//numero
			String actual = getText(0, getLength());
			int pos = actual.indexOf(DELIMITADOR_DECIMAL.charAt(0));
			// Digits go before the comma, or after it while the decimal part stays within
			// numDecimales.
			if (str.matches("[0-9]+") && (pos == -1 || offs <= pos || actual.length() - pos - 1 + str.length() <= numDecimales)) {
				super.insertString( offs, str, atributos );			  
			}		
		}
	}
	
}

public void remove(int offs,int len) throws BadLocationException {
	super.remove(offs,len);
	
	String s = getText(0, getLength());
	
	// Recomputing the flag lets a comma be typed again after the old one is deleted.
	delimitadorDecimal = s.contains(DELIMITADOR_DECIMAL);
}
}
