package org.bravanor.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;

/**
 * Clase para dar formato a las fechas.
 * 
 */
public class FormatoFecha {

    /**
     * Convierte la fecha al formato d-M-y a formato y-M-d.
     * 
     * @param fechaDMY
     *            La fecha a formatear.
     * @return La fecha formateada.
     * @throws ExAplicacion
     *             Si la fecha no es correcta.
     */
    public static String formatoDMYtoYMD(final String fechaDMY) throws ExAplicacion {

        // Spaces and slashes are dropped anywhere in the text, so "01/02/2024" and "01 02 2024"
        // both become "01022024"; a null argument fails here with NullPointerException.
        String fechaSinBlancos = "";
        // quita los blancos y las barras
        for (int i = 0; i < fechaDMY.length(); i++) {

            if (fechaDMY.charAt(i) != ' ' && fechaDMY.charAt(i) != '/') {

                fechaSinBlancos += fechaDMY.charAt(i);
            }
        }

        // Da formato YMD a la fecha
        final SimpleDateFormat fechaYMD = new SimpleDateFormat("ddMMyyyy");
        // The parser keeps the default lenient mode, so out-of-range parts roll over: "32012024"
        // is read as 1 February 2024 and returned as "20240201".
        Date formattedDate = null;
        // Exactly eight characters are converted; an empty or blank-only input returns "" and any
        // other length throws ExErrorGrave with code 0.
        if (fechaSinBlancos.length() == 8) {

            try {

                formattedDate = fechaYMD.parse(fechaSinBlancos);
                // The same formatter switches to the output pattern only after a successful parse,
                // e.g. "01022024" comes out as "20240201".
                fechaYMD.applyPattern("yyyyMMdd");
            } catch (ParseException epar) {

                throw new ExErrorGrave(0,
                        "Fecha incorrecta, no se puede convertir de formato"
                                + " " + fechaSinBlancos);
            }

            return fechaYMD.format(formattedDate);
        } else if (fechaSinBlancos.length() != 0) {

            throw new ExErrorGrave(0,
                    "Fecha incorrecta, no se puede convertir de formato"
                            + " " + fechaSinBlancos);
        }

        return fechaSinBlancos;
    }

    /**
     * Convierte la fecha al formato y-M-d a formato d-M-y.
     * 
     * @param fechaYMD
     *            La fecha a formatear.
     * @return La fecha formateada.
     * @throws ExAplicacion
     *             Si la fecha no es correcta.
     */
    public static String formatoYMDtoDMY(final String fechaYMD) throws ExAplicacion {

        String fechaSinBlancos = "";
        // quita los blancos y las barras
        for (int i = 0; i < fechaYMD.length(); i++) {

            if (fechaYMD.charAt(i) != ' ' && fechaYMD.charAt(i) != '/') {

                fechaSinBlancos += fechaYMD.charAt(i);
            }
        }

        // Da formato DMY a la fecha
        final SimpleDateFormat fechaDMY = new SimpleDateFormat("yyyyMMdd");
        // Also lenient: "20241301" rolls over to January 2025 and returns "01012025".
        Date formattedDate = null;
        if (fechaSinBlancos.length() == 8) {

            try {

                formattedDate = fechaDMY.parse(fechaSinBlancos);
                // Output reverses the order: "2024/02/01" becomes "01022024".
                fechaDMY.applyPattern("ddMMyyyy");
            } catch (ParseException epar) {

                throw new ExErrorGrave(0,
                        "Fecha incorrecta, no se puede convertir de formato"
                                + " " + fechaSinBlancos);
            }

            return fechaDMY.format(formattedDate);
        } else if (fechaSinBlancos.length() != 0) {

            throw new ExErrorGrave(0,
                    "Fecha incorrecta, no se puede convertir de formato"
                            + " " + fechaSinBlancos);
        }

        return fechaSinBlancos;
    }

    /**
     * Convierte la fecha al formato y-M-d a un formato dd/MM/yyyy.
     * 
     * @param fechaYMD
     *            La fecha a formatear.
     * @return La fecha formateada.
     * @throws ExAplicacion
     *             Si la fecha no es correcta.
     */
    public static String formatoYMDtoVista(final String fechaYMD) throws ExAplicacion {

        String fechaSinBlancos = "";
        // quita los blancos y las barras
        for (int i = 0; i < fechaYMD.length(); i++) {

            if (fechaYMD.charAt(i) != ' ' && fechaYMD.charAt(i) != '/') {

                fechaSinBlancos += fechaYMD.charAt(i);
            }
        }

        // Da formato dd/MM/yyyy a la fecha
        final SimpleDateFormat fechaDMY = new SimpleDateFormat("yyyyMMdd");
        Date formattedDate = null;
        if (fechaSinBlancos.length() == 8) {

            try {

                formattedDate = fechaDMY.parse(fechaSinBlancos);
                // Output keeps the separators, e.g. "20240201" becomes "01/02/2024".
                fechaDMY.applyPattern("dd/MM/yyyy");
            } catch (ParseException epar) {

                throw new ExErrorGrave(0,
                        "Fecha incorrecta, no se puede convertir de formato"
                                + " " + fechaSinBlancos);
            }

            return fechaDMY.format(formattedDate);
        } else if (fechaSinBlancos.length() != 0) {

            throw new ExErrorGrave(0,
                    "Fecha incorrecta, no se puede convertir de formato"
                            + " " + fechaSinBlancos);
        }

        return fechaSinBlancos;
    }

}
