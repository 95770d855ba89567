package org.bravanor.lib.utils.firmadigital;

import sun.security.pkcs.PKCS7;
import sun.security.pkcs.ParsingException;

/**
 * Clase para formateo de la firma PKCS7.
 */
public class FormatoPKCS7 extends PKCS7 {

    /**
     * Constructor de la Clase.
     * @param contenido byte[] firma PKCS7
     * @throws ParsingException e
     */
    public FormatoPKCS7(byte[] contenido) throws ParsingException {
        // All parsing is done by the PKCS7 parent, and malformed content raises ParsingException
        // here.
        super(contenido);
    }
}
