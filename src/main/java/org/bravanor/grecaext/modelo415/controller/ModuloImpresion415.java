package org.bravanor.grecaext.modelo415.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.model.dto.ParametroString;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.model.managers.Comunicacion415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Impresion415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Inicializacion415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Persistencia415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Validacion415Manager;

public final class ModuloImpresion415 extends ModuloImpresion {

    /*******************************************************************************************
     * MÉTODO QUE CARGA TODOS LOS DATOS PREVIOS A LA GENERACIÓN DE LA IMPRESIÓN
     * DEL MODELO 415
     **/
    private static void procesarModelo(String[] args,
            Persistencia415Manager persistencia415,
            Comunicacion415Manager comunicacion415,
            Validacion415Manager validacion415,
            Impresion415Manager impresion415, List<Err> errores,
            HashMap<String, Err> erroresHashMap) {

        // This manager is separate from the one created in main; only this one loads the tables.
        Inicializacion415Manager inicializacion415 = new Inicializacion415Manager();

        Presentacion415 presentacion415 = new Presentacion415();

        // lista de administraciones
        // comparador de cod_administracion_propietario
        ArrayList<Tabla> administraciones = new ArrayList<Tabla>();
        HashMap<String, String> administracionesHashMap = new HashMap<String, String>();

        // lista de tipos de via de la calle
        // comparador de cod_tipo_via para la calle del domicilio 2
        ArrayList<Tabla> tiposVia = new ArrayList<Tabla>();
        HashMap<String, String> tiposViaHashMap = new HashMap<String, String>();

        ArrayList<Tabla> provincias = new ArrayList<Tabla>();
        HashMap<String, String> provinciasHashMap = new HashMap<String, String>();

        ArrayList<Tabla> municipios = new ArrayList<Tabla>();
        HashMap<String, String> municipiosHashMap = new HashMap<String, String>();

        ArrayList<Tabla> municipiosAdministraciones = new ArrayList<Tabla>();
        HashMap<String, String> municipiosAdministracionesHashMap = new HashMap<String, String>();

        int codRetorno = 0;

        int numErrores = 0;

        presentacion415 = new Presentacion415();

        codRetorno = inicializacion415.cargarTablas(persistencia415,
                validacion415, administraciones, administracionesHashMap,
                tiposVia, tiposViaHashMap, provincias, provinciasHashMap,
                municipios, municipiosHashMap, municipiosAdministraciones,
                municipiosAdministracionesHashMap, errores, erroresHashMap);

        // Each stage runs only if the previous one returned 0. A return of -1 adds no error here.
        // Any other non-zero return records the file-load error together with the path.
        if (codRetorno == 0) {
            codRetorno = comunicacion415.cargarFicheroPrincipal(args[0],
                    presentacion415, validacion415, municipios, errores,
                    erroresHashMap);

            if (codRetorno == 0) {
                // args[1] must not be null. A blank value means there is no additional file, and
                // validation is told this through the boolean argument.
                codRetorno = comunicacion415.cargarFicheroAdicional(args[1],
                        presentacion415, validacion415, municipios, errores,
                        erroresHashMap);

                if (codRetorno == 0) {
                    // Validación del objeto 415 informado
                    validacion415.validarPresentacion415(presentacion415,
                            administracionesHashMap, tiposViaHashMap,
                            provincias, municipiosHashMap,
                            municipiosAdministracionesHashMap,
                            !args[1].trim().equals(""), errores,
                            erroresHashMap);
                } else if (codRetorno != -1) {
                    validacion415.guardarError("90000000300000000", 1, "12",
                            " (" + args[1] + ")", errores, erroresHashMap);
                }
            } else if (codRetorno != -1) {
                validacion415.guardarError("90000000200000000", 1, "12",
                        " (" + args[0] + ")", errores, erroresHashMap);
            }
        }

        // Only errors of tipo 1 block printing. Other types are still written to the error file.
        for (Err miError : errores) {
            if (miError.getTipo() == 1)
                numErrores++;
        }

        if (numErrores == 0) {
            // Fecha de impresión en formato aaaammdd
            Calendar fecha = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so one is added. For example, month index 3 with
            // padding 2 gives "04".
            String fImpresion = Libs
            .convertirCadenaCeros(fecha.get(Calendar.YEAR), 4)
            + Libs.convertirCadenaCeros(fecha.get(Calendar.MONTH) + 1, 2)
            + Libs.convertirCadenaCeros(fecha.get(Calendar.DATE), 2);

            // Si hay más de un declarante rellenarle el justificante y la fecha
            // de la presentación
            if (presentacion415.getTotalDeclarantes().intValue() > 1) {

                presentacion415.setJustificante(Libs.generarJustificante());
                presentacion415.setFecha(fImpresion);

            }

            // Cargar el justificante y la fecha de cada una de las
            // declaraciones
            for (Declaracion415 declaracion415 : presentacion415
                    .getDeclaraciones415()) {
                declaracion415.setJustificante(Libs.generarJustificante());
                declaracion415.setFecha(fImpresion);

            }

            // Imprimir
            codRetorno = impresion415.imprimir(presentacion415, provincias,
                    municipios, tiposVia,
                    args[3], // args[3] --plantilla
                    args[2], // args[2] --salida
                    args[4]);// args[4] --logotipos

            if (codRetorno != 0) {
                // Error en la impresión
                validacion415.guardarError("90000020100000000", 1, "12",
                        "", errores, erroresHashMap);
            }
        }
    }

    /**
     * @param args
     *            parámetro 1: Ruta completa al archivo de entrada con el modelo
     *            415. parámetro 2: Ruta completa al archivo adicional de
     *            declarantes (opcional) parámetro 3: Ruta completa al
     *            fichero(pdf) de salida parámetro 4: Ruta completa a la
     *            plantilla parámetro 5: Ruta completa a la imagen del logotipo
     *            parámetro 6: Ruta completa al fichero de control
     */
    public static void main(String[] args) {
        // instanciar objetos de los managers
        Inicializacion415Manager inicializacion415 = new Inicializacion415Manager();
        Persistencia415Manager persistencia415 = new Persistencia415Manager();
        Comunicacion415Manager comunicacion415 = new Comunicacion415Manager();
        Validacion415Manager validacion415 = new Validacion415Manager();
        Impresion415Manager impresion415 = new Impresion415Manager();

        // This object is created only so that impresion415 writes to the rotating M415.log logger.
        ModuloImpresion415 mi = new ModuloImpresion415();
        impresion415.setLog(mi.getLog());
        // instanciar las listas de errores que se utilizan en toda la
        // aplicacion
        ArrayList<Err> errores = new ArrayList<Err>();
        HashMap<String, Err> erroresHashMap = new HashMap<String, Err>();

        ParametroString fErrores = new ParametroString();

        inicializacion415.inicializarConstantesModuloImpresion();

        if (validacion415.validarParametrosEntrada(args, comunicacion415,
                validacion415, errores, erroresHashMap, fErrores)) {
            // The control file exists while processing runs. It is deleted only when
            // procesarModelo returns normally, so a run that throws leaves it in place.
            File fichControl = new File(args[5]);
            
            try {
                if (!fichControl.exists())
                    fichControl.createNewFile();

                procesarModelo(args, persistencia415, comunicacion415,
                        validacion415, impresion415, errores, erroresHashMap);

                fichControl.delete();
            } catch (Exception e) {
                // Error durante el procesamiento
                validacion415.guardarError("90000020100000000", 1, "12", "",
                        errores, erroresHashMap);
            }
        }

        // escribir el fichero de errores
        comunicacion415.volcadoErrores(errores, fErrores.getValor());
    }
}
