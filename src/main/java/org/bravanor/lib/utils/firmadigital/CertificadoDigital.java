package org.bravanor.lib.utils.firmadigital;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase para extraer la información más relevante de un certificado 
 * digital.
 */
public class CertificadoDigital {

    /**
     * Definicion de las constantes a utilizar en la clase.
     */
    private static final String ATRIBUTO_CN = "CN=";
    /**
     * Definicion de las constantes a utilizar en la clase.
     */
    private static final String ATRIBUTO_ST = "ST=";
    /**
     * Definicion de las constantes a utilizar en la clase.
     */
    private static final String ATRIBUTO_OU = "OU=";
    /**
     * Definicion de las constantes a utilizar en la clase.
     */
    private static final String ATRIBUTO_O = "O=";
    /**
     * Definicion de las constantes a utilizar en la clase.
     */
    private static final String ATRIBUTO_C = "C=";
    /**
     * Definicion de las constantes a utilizar en la clase.
     */
    private static final String ATRIBUTO_EMAILADDRESS = "EMAILADDRESS=";
    /**
     * Definicion de las constantes a utilizar en la clase.
     */
    private static final String ATRIBUTO_STREET = "STREET=";
    /**
     * Definicion de las constantes a utilizar en la clase.
     */
    private static final String ATRIBUTO_L = "L=";
    /**
     * atributos a utilizar.
     */
    String sujetoCN = null;
    /**
     * atributos a utilizar.
     */
    String sujetoST = null;
    /**
     * atributos a utilizar.
     */
    String sujetoOU = null;
    /**
     * atributos a utilizar.
     */
    String sujetoO = null;
    /**
     * atributos a utilizar.
     */
    String sujetoC = null;
    /**
     * atributos a utilizar.
     */
    String sujetoEmail = null;
    /**
     * atributos a utilizar.
     */
    String sujetoStreet = null;
    /**
     * atributos a utilizar.
     */
    String sujetoL = null;
    /**
     * atributos a utilizar.
     */
    String emisorCN = null;
    /**
     * atributos a utilizar.
     */
    String emisorST = null;
    /**
     * atributos a utilizar.
     */
    String emisorOU = null;
    /**
     * atributos a utilizar.
     */
    String emisorO = null;
    /**
     * atributos a utilizar.
     */
    String emisorC = null;
    /**
     * atributos a utilizar.
     */
    String emisorEmail = null;
    /**
     * atributos a utilizar.
     */
    String emisorStreet = null;
    /**
     * atributos a utilizar.
     */
    String emisorL = null;
    /**
     * atributos a utilizar.
     */
    X509Certificate cert = null;

    /**
     * Constructor de la clase.
     * @param certX509 X509Certificate certificado pkcs7
     */
    public CertificadoDigital(X509Certificate certX509) {
        // The certificate is kept as given. If it is null, every getter throws
        // NullPointerException.
        cert = certX509;
    }

    /**
     * Método que extrae los atributos del campo SUJETO.
     * @return List<String> lista con el atributo
     */
    public List<String> getSujetoC() {
        // All getters search the DN's string form, so an attribute is found only if its label
        // appears literally in that text.
        return extraerAttributo(cert.getSubjectDN().toString(), ATRIBUTO_C);
    }

    /**
     * Método que extrae los atributos del campo SUJETO.
     * @return List<String> lista con el atributo
     */
    public List<String> getSujetoCN() {
        return extraerAttributo(cert.getSubjectDN().toString(), ATRIBUTO_CN);
    }

    /**
     * Método que extrae los atributos del campo SUJETO.
     * @return List<String> lista con el atributo
     */
    public List<String> getSujetoEmail() {
        return extraerAttributo(cert.getSubjectDN().toString(), 
                ATRIBUTO_EMAILADDRESS);
    }

    /**
     * Método que extrae los atributos del campo SUJETO.
     * @return List<String> lista con el atributo
     */
    public List<String> getSujetoO() {
        return extraerAttributo(cert.getSubjectDN().toString(), ATRIBUTO_O);
    }

    /**
     * Método que extrae los atributos del campo SUJETO.
     * @return List<String> lista con el atributo
     */
    public List<String> getSujetoOU() {
        return extraerAttributo(cert.getSubjectDN().toString(), ATRIBUTO_OU);
    }

    /**
     * Método que extrae los atributos del campo SUJETO.
     * @return List<String> lista con el atributo
     */
    public List<String> getSujetoST() {
        return extraerAttributo(cert.getSubjectDN().toString(), ATRIBUTO_ST);
    }

    /**
     * Método que extrae los atributos del campo SUJETO.
     * @return List<String> lista con el atributo
     */
    public List<String> getSujetoStreet() {
        return extraerAttributo(cert.getSubjectDN().toString(), 
                ATRIBUTO_STREET);
    }

    /**
     * Método que extrae los atributos del campo SUJETO.
     * @return List<String> lista con el atributo
     */
    public List<String> getSujetoL() {
        return extraerAttributo(cert.getSubjectDN().toString(), ATRIBUTO_L);
    }

    /**
     * Método que extrae los atributos del campo EMISOR
     * @return List<String> lista con el atributo
     */
    public List<String> getEmisorC() {
        return extraerAttributo(cert.getIssuerDN().toString(), ATRIBUTO_C);
    }

    /**
     * Método que extrae los atributos del campo EMISOR
     * @return List<String> lista con el atributo
     */
    public List<String> getEmisorCN() {
        return extraerAttributo(cert.getIssuerDN().toString(), ATRIBUTO_CN);
    }

    /**
     * Método que extrae los atributos del campo EMISOR
     * @return List<String> lista con el atributo
     */
    public List<String> getEmisorEmail() {
        return extraerAttributo(cert.getIssuerDN().toString(),
                ATRIBUTO_EMAILADDRESS);
    }

    /**
     * Método que extrae los atributos del campo EMISOR
     * @return List<String> lista con el atributo
     */
    public List<String> getEmisorO() {
        return extraerAttributo(cert.getIssuerDN().toString(), ATRIBUTO_O);
    }

    /**
     * Método que extrae los atributos del campo EMISOR
     * @return List<String> lista con el atributo
     */
    public List<String> getEmisorOU() {
        return extraerAttributo(cert.getIssuerDN().toString(), ATRIBUTO_OU);
    }

    /**
     * Método que extrae los atributos del campo EMISOR
     * @return List<String> lista con el atributo
     */
    public List<String> getEmisorST() {
        return extraerAttributo(cert.getIssuerDN().toString(), ATRIBUTO_ST);
    }

    /**
     * Método que extrae los atributos del campo EMISOR
     * @return List<String> lista con el atributo
     */
    public List<String> getEmisorStreet() {
        return extraerAttributo(cert.getIssuerDN().toString(),
                ATRIBUTO_STREET);
    }

    /**
     * Método que extrae los atributos del campo EMISOR
     * @return List<String> lista con el atributo
     */
    public List<String> getEmisorL() {
        return extraerAttributo(cert.getIssuerDN().toString(), ATRIBUTO_L);
    }
    
    /**
     * Extrae el atributo especificado a través del argumento attributeName.
     * @param DistinguishedName
     *            String El nombre distinguido es una secuencia de atributos
     *            separados por comas. Ejemplo: C=ES, O=ANF A.C., CN=CA ANF Usuario
     * @param attributeName
     *            String Nombre del atributo. Ejemplos: CN, OU, O, L, C, ...
     * @return Lista con los atributos que cumplan la condición de ser
     *         atributeName. Si está vacía, indica que no existe ese
     *         atributo en el campo Nombre Distinguido.
     */
    public static List<String> extraerAttributo(String DistinguishedName,
            String attributeName) {
        // This never returns null. An absent attribute gives an empty list, and repeated
        // attributes, such as several OU, each add an entry in order of appearance.
        List<String> respAtributos = new ArrayList<String>();
        // Buscar atributo
        int i = DistinguishedName.indexOf(attributeName);
        // Matching is a plain substring search, not bounded by commas. "C=" also matches the tail
        // of "DC=", and a value containing a label's text is matched too.
        do {
            // The value ends at the next comma that is neither escaped nor quoted, so "CN=Sede\,
            // Central" yields "Sede\, Central". Example: in "C=ES, O=ANF A.C., CN=CA ANF Usuario",
            // searching "O=" gives i = 8, j = 16 and the value "ANF A.C.".
            if (i >= 0) {
                // Cortar el "attributeName="
                i += attributeName.length();
                // La , cierra el atributo
                int j = buscarComa(DistinguishedName, i);
                // El último atributo termina al final de la cadena
                if (j < 0) {
                    // A last attribute with no trailing comma runs to the end of the string, so
                    // "C=ES" alone gives "ES".
                    j = DistinguishedName.length();
                }
                // The DN is cut at the comma, so the next search starts after the value just taken
                // and each occurrence is returned once. Values are trimmed, and "CN=," adds an
                // empty string.
                if (j - 1 > 0) {
                    // Atributo encontrado entre igual y coma:
                    respAtributos.add(DistinguishedName.substring(i, j).trim());
                    // Corto el atributo 'procesado':
                    DistinguishedName = DistinguishedName.substring(j,
                            DistinguishedName.length()).trim();
                }
            }
            // Verifico si existe aún el attributeName en el nombre distinguido:
            i = DistinguishedName.indexOf(attributeName);
        } while (i >= 0);
        return respAtributos;
    }

    /**
     * Busca la siguiente coma que no esté escapada ni entre comillas.
     * @param dn String nombre distinguido
     * @param desde int posición inicial
     * @return posición de la coma o -1 si no existe
     */
    private static int buscarComa(String dn, int desde) {
        boolean comillas = false;
        for (int k = desde; k < dn.length(); k++) {
            char c = dn.charAt(k);
            if (c == '\\') {
                k++;
            } else if (c == '"') {
                comillas = !comillas;
            } else if (c == ',' && !comillas) {
                return k;
            }
        }
        return -1;
    }
}
