package org.bravanor.grecaext.modelo415.view;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Un tipo de input text donde sólo se admiten números, opcionalmente con signo
 * y decimales, y se limita el tamaño maximo
 */
public class TamMaximoNumerico extends PlainDocument {

    /**
     * Defaults: 10 characters, unsigned, no decimals.
     */
    int max = 10;

    boolean soloPositivo = true;

    int numDecimales = 0;

    boolean delimitadorDecimal = false;

    public static String DELIMITADOR_DECIMAL = ",";
    
    /**
     * Constructor del tipo de Document
     * @param max tamaño máximo sin contar el delimitador decimal
     * @param soloPositivo valores no signados
     * @param numDecimales numero de decimales, asumiremos delimitador ","
     */
    public TamMaximoNumerico(final int max, final boolean soloPositivo,
                             final int numDecimales) {
        // Invalid max or decimal counts keep the defaults.
        if (max > 0) {
            this.max = max;
        }
        this.soloPositivo = soloPositivo;
        if (numDecimales >= 0) {
            this.numDecimales = numDecimales;
        }
        
    }


    /*
     * Redefinición del insertString para admimtir sólamente números.
     */
    @Override
    public void insertString(final int offs, String texto,
    		final AttributeSet atributos) throws BadLocationException {

    	if (texto == null) {
    		return;
    	}

    	/* Para que aceptar numeros escritos con  "xxx.yyy.zzz,yy" */
    	if (this.getText(0, this.getLength()).equals("") &&
    			texto.matches("-?[0-9]{1,3}(\\.[0-9]{3})*(,([0-9]{2}))?") &&
    			(!soloPositivo || !texto.startsWith("-")) &&
    			(numDecimales >= 2 || !texto.contains(DELIMITADOR_DECIMAL)) &&
    			texto.replaceAll("[.,]", "").length() <= max) {
    		super.insertString(offs, texto.replaceAll("\\.", ""), atributos);
    		delimitadorDecimal=texto.matches(".*,.*");
    		return;
    	}

    	// The decimal comma does not count toward max. Example: with max 5, "123,45" counts as 5
    	// and fits.
    	int tam = getLength() + texto.length();
    	if (this.getText(0, this.getLength()).indexOf(DELIMITADOR_DECIMAL.charAt(0)) != -1)
    		tam--;

    	if (tam <= max) {
    		// A minus is accepted only as the first character of an empty field, and only when
    		// signed values are allowed.
    		if (texto.equals("-") && !soloPositivo && getLength() == 0) {

    			super.insertString(offs, texto, atributos);

    		} else if (texto.equals(DELIMITADOR_DECIMAL)
    				&& numDecimales > 0 && !delimitadorDecimal
    				&& getLength() - offs <= numDecimales) {
    			super.insertString(offs, texto, atributos);
    			delimitadorDecimal = true;

    		} else if (texto.equals(".") && numDecimales > 0 && !delimitadorDecimal
    				&& getLength() - offs <= numDecimales) {
    			super.insertString(offs, DELIMITADOR_DECIMAL, atributos);
    			delimitadorDecimal = true;
    		}

    		// Single "-", "," or "." never match here, so they are not inserted twice. Mixed text
    		// such as "1a" is rejected.
    		if (texto.matches("[0-9]+")) {
    			String actual = this.getText(0, this.getLength());
    			int coma = actual.indexOf(DELIMITADOR_DECIMAL.charAt(0));
    			if (coma == -1 || offs <= coma
    					|| actual.length() - coma - 1 + texto.length() <= numDecimales) {
    				super.insertString(offs, texto, atributos);
    			}
    		}

    	}

}

	/**
	 * The flag is recomputed from the remaining text, so deleting the comma allows a new one to be
	 * typed.
	 */
	@Override
	public void remove (int offs, int len)
	throws BadLocationException {
		super.remove(offs, len);
		
		String contenido = this.getText(0, this.getLength());
		delimitadorDecimal = contenido.contains(DELIMITADOR_DECIMAL);
		
	}
}
