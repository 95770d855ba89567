package org.bravanor.lib.utils.firmadigital;

import java.io.IOException;
import java.text.SimpleDateFormat;

import sun.security.timestamp.TimestampToken;

/**
 * Clase para formateo del timestamp para el pkcs7.
 */
public class Timestamp {

    /**
     * Atributos de la clase.
     */
    String fechaFirma = null;
    /**
     * Atributos de la clase.
     */
    String horaFirma = null;
    /**
     * Atributos de la clase.
     */
    TimestampToken tst = null;

    /**
     * Constructor de la clase.
     * @param contenido byte[]
     * @throws IOException e
     */
    public Timestamp(byte[] contenido) throws IOException {
        tst = new TimestampToken(contenido);
        SimpleDateFormat sdfFecha = new SimpleDateFormat("dd/MM/yyyy");
        // "HH" is a 24-hour clock, so 14:05 gives "14:05:00" and 02:05 gives "02:05:00".
        // Both formats use the JVM default time zone.
        SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm:ss");
        fechaFirma = sdfFecha.format(tst.getDate());
        horaFirma = sdfHora.format(tst.getDate());
    }

    /**
     * getter de la clase.
     * @return String fecha firma
     */
    public String getFechaFirma() {
        return fechaFirma;
    }

    /**
     * getter de la clase.
     * @return String hora firma timestamp
     */
    public String getHoraFirma() {
        return horaFirma;
    }
}
