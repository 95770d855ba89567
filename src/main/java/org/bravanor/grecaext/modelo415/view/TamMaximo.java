package org.bravanor.grecaext.modelo415.view;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Un tipo de input text donde se limita el tamaño maximo y se pueden forzar las mayusculas
 */
public class TamMaximo extends PlainDocument {

    /**
     * Defaults: 10 characters, no forced capitals, and pattern "." meaning any single character
     * except line terminators.
     */
    int max = 10;
    boolean mayus = false;
    String expresionRegular = ".";

    /**
     * Constructor
     * @param max tamaño máximo
     * @param mayus true/false para forzar mayusculas
     * @param expReg expresion regular para validación de la entrada
     */
    public TamMaximo(final int max, final boolean mayus, final String expReg) {
        // A max of zero or below keeps the default of 10.
        if (max > 0) {
            this.max = max;
        }
        this.mayus = mayus;
        if (expReg != null) {
            expresionRegular = expReg;
            // Every dot in a given pattern is escaped, so there it matches only a literal '.'.
            // Example: "[A-Z.]" accepts capitals and dots. The default "." is not escaped.
            expresionRegular = expresionRegular.replaceAll("\\.", "\\\\.");
        }
    }

    /**
     * Constructor alternativo en el caso de que se quiera especificar un tamaño y forzado de mayusculas pero sin expresion regular.
     * @param max tamaño máximo
     * @param mayus tiene que ser true/false para forzar mayusculas
     */
    public TamMaximo(final int max, final boolean mayus) {
        this(max, mayus, null);
    }

    /**
     * Constructor alternativo para el caso de que no se quiera especificar ni el forzado de mayusculas, ni la expresion regular.
     * @param  max tamaño máximo
     */
    public TamMaximo(final int max) {
        this(max, false);
    }



    /**
     * Redefinición del insertString: quita acentos, limita el tamaño, valida
     * con la expresion regular y fuerza mayusculas si procede.
     * @param offs posicion de insercion
     * @param texto se escribe en el objeto
     * @param atributos atributos del texto insertado
     * @throws javax.swing.text.BadLocationException si la posicion no es valida
     */
    @Override
    public void insertString(final int offs, String texto,
                             final AttributeSet atributos)
                                          throws BadLocationException {

        if (texto == null) {
            return;
        }

        // Accents are replaced before the checks, so "é" counts as one "e". Only acute, grave,
        // diaeresis and circumflex vowels change; letters like ñ and ç stay.
        texto=reemplazarAcentos(texto);

        // A "*" is appended, so the pattern should describe one character and the whole inserted
        // text must be a run of it. Example: "[A-Z]" becomes "[A-Z]*". With forced capitals the
        // check runs on the uppercased text, so lowercase typing passes. Text that would exceed
        // max is rejected entirely, not truncated.
        if ((getLength() + texto.length() <= max) && ((mayus
                && texto.toUpperCase().matches(expresionRegular + "*")) || (!mayus
                && texto.matches(expresionRegular + "*")))) {

            super.insertString(offs, mayus ? texto.toUpperCase() : texto,
                               atributos);
        }
    }

    private String reemplazarAcentos(final String texto) {
        return texto.replaceAll("á", "a").replaceAll("é", "e").replaceAll("í", "i").replaceAll("ó", "o").replaceAll("ú", "u")
                .replaceAll("Á", "A").replaceAll("É", "E").replaceAll("Í", "I").replaceAll("Ó", "O").replaceAll("Ú", "U")

                .replaceAll("ä", "a").replaceAll("ë", "e").replaceAll("ï", "i").replaceAll("ö", "o").replaceAll("ü", "u")
                .replaceAll("Ä", "A").replaceAll("Ë", "E").replaceAll("Ï", "I").replaceAll("Ö", "O").replaceAll("Ü", "U")

                .replaceAll("à", "a").replaceAll("è", "e").replaceAll("ì", "i").replaceAll("ò", "o").replaceAll("ù", "u")
                .replaceAll("À", "A").replaceAll("È", "E").replaceAll("Ì", "I").replaceAll("Ò", "O").replaceAll("Ù", "U")

                .replaceAll("â", "a").replaceAll("ê", "e").replaceAll("î", "i").replaceAll("ô", "o").replaceAll("û", "u")
                .replaceAll("Â", "A").replaceAll("Ê", "E").replaceAll("Î", "I").replaceAll("Ô", "O").replaceAll("Û", "U");
    }
}
