/*
 * Runs a Swing editor for presentations that each hold one or more Declaracion415 entries, each
 * with a list of Declarado415 rows, and wires listeners on a Modelo415Form to create, open, edit,
 * validate, save, delete, print, import and export that data. The constructor loads the lookup
 * tables, fills the tree of saved presentations and puts an empty presentation in the form, then
 * registers every listener and starts a progress-bar thread. Every action reads and writes the
 * form's current Presentacion415 through getModeloDatos and setModeloDatos, and shares
 * idxDecActual as the index of the declaration on screen. Two stored stamps,
 * fechaUltimaModificacion and fechaUltimaValidacion, are compared with the presentation's own
 * modification stamp to decide when a save prompt or a new validation run is due. Several actions
 * run on newly started threads while the ControladorBarra thread shows an estimated duration.
 */
package org.bravanor.grecaext.modelo415.controller;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.bravanor.grecaext.modelo415.Constantes415;
import org.bravanor.grecaext.modelo415.Libs;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.model.dto.ParametroBoolean;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.model.managers.Comunicacion415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Impresion415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Inicializacion415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Memoria415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Persistencia415Manager;
import org.bravanor.grecaext.modelo415.model.managers.Validacion415Manager;
import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.forms.AbrirEliminar415Form;
import org.bravanor.grecaext.modelo415.view.forms.DialogoAuxiliarForm;
import org.bravanor.grecaext.modelo415.view.forms.Estadisticas415Form;
import org.bravanor.grecaext.modelo415.view.forms.GenerarPresentacion415Form;
import org.bravanor.grecaext.modelo415.view.forms.Importar415Form;
import org.bravanor.grecaext.modelo415.view.forms.ImprimirForm;
import org.bravanor.grecaext.modelo415.view.forms.Modelo415Form;
import org.bravanor.grecaext.modelo415.view.forms.SeleccionarDeclaracion415Form;
import org.bravanor.grecaext.modelo415.view.forms.models.AbrirEliminar415Model;
import org.bravanor.grecaext.modelo415.view.forms.models.DialogoAuxiliarModel;
import org.bravanor.grecaext.modelo415.view.forms.models.Estadistica415Model;
import org.bravanor.grecaext.modelo415.view.forms.models.GenerarPresentacion415Model;
import org.bravanor.grecaext.modelo415.view.forms.models.Importar415Model;
import org.bravanor.grecaext.modelo415.view.forms.models.ImprimirModel;
import org.bravanor.grecaext.modelo415.view.forms.models.SeleccionarDeclaracion415Model;
import org.bravanor.grecaext.modelo415.view.menus.ArbolPopupMenu;
import org.bravanor.grecaext.modelo415.view.panels.models.NodoModel;
import org.bravanor.grecaext.modelos.controller.ControladorBarra;
import org.bravanor.grecaext.modelos.controller.util.Utils;
import org.bravanor.grecaext.modelos.view.SwingUtils;
import org.bravanor.grecaext.modelos.view.forms.AtencionForm;
import org.bravanor.grecaext.modelos.view.forms.MensajeForm;
import org.bravanor.grecaext.modelos.view.forms.PortadaForm;
import org.bravanor.grecaext.modelos.view.forms.VisorDialog;
import org.bravanor.lib.utils.FormatoFecha;


public class ProgramaAyuda415 {

    /**
     * Form whose data and widgets every handler reads and updates; it must be assigned before
     * iniciaEntorno runs, because that method fills its drop-downs and tree and puts a
     * presentation into it.
     */
    protected Modelo415Form modelo415 = null;

    private Logger log;
    
    /**
     * Zero-based index into getDeclaraciones415 of the declaration shown; it is -1 only until
     * nuevaPresentacionVacia sets it to 0, and each navigation, add, delete and open action keeps
     * it in step with the form through setIdxDeclaracionActual or setModeloDatos.
     */
    protected int idxDecActual = -1;

    protected Persistencia415Manager persistencia = null;

    protected Memoria415Manager memoria = null;

    protected Validacion415Manager validador = null;

    protected Impresion415Manager impresor = null;

    protected Comunicacion415Manager comunicador = null;

    /**
     * Each lookup table is kept twice: the ArrayList feeds the form's drop-downs and the HashMap,
     * filled by the same cargarTablas call, is what actualizaErrores hands to the validator, so
     * both must be refreshed together.
     */
    protected ArrayList<Tabla> administraciones = null;

    protected HashMap<String, String> administracionesHashMap = null;

    protected ArrayList<Tabla> tiposVia = null;

    protected HashMap<String, String> tiposViaHashMap = null;

    protected ArrayList<Tabla> municipios = null;

    protected HashMap<String, String> municipiosHashMap = null;

    protected ArrayList<Tabla> provincias = null;

    protected HashMap<String, String> provinciasHashMap = null;

    protected List<Tabla> municipiosAdministraciones = null;

    protected HashMap<String, String> municipiosAdministracionesHashMap = null;

    /**
     * Result of the last validation run; actualizaErrores replaces both the list and the map with
     * new objects each time, so a reference taken earlier keeps showing the older result.
     */
    protected ArrayList<Err> errores = new ArrayList<Err>();

    protected HashMap<String, Err> erroresHashMap = new HashMap<String, Err>();

    /**
     * Summary of saved presentations as last loaded by rellenaArbol; abrirPresentacionDeclaracion
     * reads this cached list instead of querying persistence again, so it reflects the tree as of
     * the last reload.
     */
    protected List<Presentacion415Lista> resumenPresentaciones = new ArrayList<Presentacion415Lista>();

    /**
     * Started as a daemon thread only at the end of the constructor, so it is still null while
     * iniciaEntorno runs; ejecutar receives a rough duration estimate that the bar animates over.
     */
    protected ControladorBarra controladorBarra = null;

    /**
     * Modification stamp of the presentation as last opened, created or stamped after generation;
     * necesitaGuardar reports unsaved changes whenever the form's stamp is newer than this value.
     */
    long fechaUltimaModificacion = 0;

    /**
     * Modification stamp that the last validation ran against; resetting it to 0 makes the next
     * validarSiNecesario call validate, as happens after opening or creating a presentation.
     */
    long fechaUltimaValidacion = 0;

    /**
     * The logger is set up first because iniciaEntorno passes it to the printing manager, and the
     * listeners are attached only after iniciaEntorno has put a presentation into the form.
     */
    public ProgramaAyuda415(Modelo415Form modelo415Form) {
        this.log = Logger.getLogger("org.bravanor.log.archivo");
        this.log.setLevel(Level.INFO);
        // Records go to M415.log in the working directory through crearFileAppender, or to the
        // console when that file cannot be opened; the pattern writes the level padded to five
        // characters, the date in quotes, then the message and a line break.
        this.log.addAppender(crearFileAppender("M415.log",
                "%5p '%d' - %m%n"));
        this.modelo415 = modelo415Form;
        iniciaEntorno();
        addComportamientoCambioFoco();
        addComportamientoValidacionNif();
        addComportamientoValidacionJustificante();
        addComportamientoMenusyBotones();
        addComportamientoListaErrores();
        addComportamientoPestanas();
        addComportamientoListaArbol();
        addComportamientoAnteriorSiguiente();
        this.modelo415.cambiarPestana(Modelo415Form.PESTANA_PRESENTACION);
        // The bar controller is a daemon thread, so it does not keep the JVM running by itself;
        // because it is created after iniciaEntorno, the call to nuevaPresentacionVacia made from
        // there must tolerate a null controladorBarra.
        this.controladorBarra = new ControladorBarra(modelo415.getBarraPanel()
                .getPrbProgreso());
        this.controladorBarra.setDaemon(true);
        this.controladorBarra.start();
    }

    /**
     * Creates fresh managers and empty lookup collections, has cargarTablas fill them, pushes the
     * lists to the form, reloads the tree and opens an empty presentation; a second call replaces
     * all managers and tables with new ones.
     */
    public boolean iniciaEntorno() {

        boolean resultado = false;
        Inicializacion415Manager init415 = new Inicializacion415Manager();

        this.persistencia = new Persistencia415Manager();
        this.memoria = new Memoria415Manager();
        this.validador = new Validacion415Manager();
        this.comunicador = new Comunicacion415Manager();

        // Only the printing manager receives the logger, so this must run after the constructor
        // has assigned log.
        this.impresor = new Impresion415Manager();
        this.impresor.setLog(getLog());

        // administraciones, tiposVia and provincias start with a blank Tabla so their drop-downs
        // offer an empty first choice; municipios and the combined municipio-administracion list
        // start empty.
        this.administraciones = new ArrayList<Tabla>();
        this.administraciones.add(new Tabla("", ""));
        this.administracionesHashMap = new HashMap<String, String>();
        this.tiposVia = new ArrayList<Tabla>();
        this.tiposVia.add(new Tabla("", ""));
        this.tiposViaHashMap = new HashMap<String, String>();
        this.municipios = new ArrayList<Tabla>();
        this.municipiosHashMap = new HashMap<String, String>();
        this.provincias = new ArrayList<Tabla>();
        this.provincias.add(new Tabla("", ""));
        this.provinciasHashMap = new HashMap<String, String>();
        this.municipiosAdministraciones = new ArrayList<Tabla>();
        this.municipiosAdministracionesHashMap = new HashMap<String, String>();
        this.errores = new ArrayList<Err>();


        // The assignment takes the comparison, not the code: resultado is true when cargarTablas
        // returns a nonzero code, and that value is what the method returns. A failed load shows a
        // modal error dialog but does not stop startup; the form still receives whatever the lists
        // hold at that point.
        if (resultado = init415.cargarTablas(this.persistencia,
                this.validador, this.administraciones,
                this.administracionesHashMap, this.tiposVia,
                this.tiposViaHashMap, this.provincias, this.provinciasHashMap,
                this.municipios, this.municipiosHashMap,
                this.municipiosAdministraciones,
                this.municipiosAdministracionesHashMap, this.errores,
                this.erroresHashMap) != 0) {
            DialogoAuxiliarModel aceptarCancelarModel = new DialogoAuxiliarModel(
                    "/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif",
                    "<html>Error en la carga de tablas.</html>", "Aceptar", "");
            DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(
                    aceptarCancelarModel);
            SwingUtils415.centrar(modelo415, dialogo);
            dialogo.setVisible(true);

            aceptarCancelarModel = dialogo
                    .getModeloDatos();
        }

        // Only the ArrayList versions go to the form; the HashMap versions stay here for
        // actualizaErrores.
        this.modelo415.setDesplegables(this.administraciones, this.tiposVia,
                this.provincias, this.municipios);

        // Runs before nuevaPresentacionVacia so that resumenPresentaciones is already filled when
        // the user first opens the open dialog.
        rellenaArbol();

        // nuevaPresentacionVacia skips its save prompt when the form holds no data yet, and
        // otherwise asks only if the current data is newer than fechaUltimaModificacion.
        nuevaPresentacionVacia();
        
        return resultado;
    }

    /**
     * On focus loss of any registered field except check boxes, recomputes the administration from
     * the relevant municipio and then validates in the background; a table row change also
     * triggers background validation.
     */
    protected void addComportamientoCambioFoco() {
        
        modelo415.addCamposFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                Presentacion415 presentacion = null;
                // Check boxes are skipped entirely, so toggling one neither updates the
                // administration nor starts validation from this listener.
                if (!(e.getComponent() instanceof JCheckBox)) {
                Persistencia415Manager persistencia = new Persistencia415Manager();
                presentacion = modelo415.getModeloDatos();
                
                ArrayList<Tabla> administracion = new ArrayList();
                // With more than one declaration the municipio comes from the presentador's
                // address; with exactly one, from the first declarant's address. A municipio that
                // is blank after trimming is never looked up, so the list stays empty and nothing
                // changes.
                if (presentacion.getDeclaraciones415().size() > 1) {
                    if (!presentacion.getPresentador().getDatosDomicilio().getMunicipio().trim().equals(""))
                        persistencia.buscarAdministracion(presentacion.getPresentador().getDatosDomicilio().getMunicipio().trim(), administracion);
                }
                else {
                    if (!presentacion.getDeclaraciones415().get(0).getDeclarante().getDatosDomicilio().getMunicipio().trim().equals(""))
                        persistencia.buscarAdministracion(presentacion.getDeclaraciones415().get(0).getDeclarante().getDatosDomicilio().getMunicipio().trim(), administracion);
                }
                // Only the first match is used, and the form is refreshed only when its trimmed
                // description differs from the stored administration, which avoids a
                // setModeloDatos round trip on every focus change.
                if (administracion.size() != 0) {
                    if (!administracion.get(0).getDescripcion().trim().equals(presentacion.getAdministracion())) {
                        presentacion.setAdministracion(administracion.get(0).getDescripcion());
                        modelo415.setModeloDatos(presentacion, idxDecActual);
                    }
                }
                // Passing true runs the validation on a separate thread so the focus change is not
                // held up; validarSiNecesario still does nothing unless automatic review is on and
                // the data changed since the last run.
                validarSiNecesario(true);
                }
                presentacion = null;
            }

            // Selecting the whole text when a text field gains focus lets typing replace the
            // previous value at once.
            public void focusGained(FocusEvent e) {
                if (e.getSource() instanceof JTextField) {
                    ((JTextField) e.getSource()).selectAll();
                }
            }
        });


        // A change of selected row in the form's table leads to the same background validation as
        // a field losing focus.
        modelo415.setCambiaFilaListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evento) {
                validarSiNecesario(true);
            }
        });

    }

    /**
     * Checks a NIF field when it loses focus: an empty or blank field is accepted, and only a
     * non-empty value that validarNIF rejects shows the error dialog; the field keeps its value
     * either way.
     */
    private void addComportamientoValidacionNif() {
        
        modelo415.addValidacionNifFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                String texto = "<html>Nif err&oacute;neo.</html>";
                Validacion415Manager validacion415 = new Validacion415Manager();

                // The component is cast to JTextField, so this listener must only be registered on
                // text fields; any other component would throw ClassCastException here.
                if (!((JTextField) e.getComponent()).getText().trim().equals("")
                        && !validacion415.validarNIF(((JTextField) e
                                .getComponent()).getText().trim())) {
                    SwingUtils.mostrarDialogoError(modelo415, texto);
                }

            }
        });

    }

    /**
     * Same pattern as the NIF check, using validarNumJustificante: blank values pass silently and
     * only a rejected non-empty value shows the error dialog.
     */
    private void addComportamientoValidacionJustificante() {
        modelo415.addValidacionJustificanteFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                String texto = "<html>N&uacute;mero de justificante err&oacute;neo.</html>";
                Validacion415Manager validacion415 = new Validacion415Manager();

                if (!((JTextField) e.getComponent()).getText().trim().equals(
                        "")
                        && !validacion415.validarNumJustificante(((JTextField) e
                                .getComponent()).getText().trim())) {
                    SwingUtils.mostrarDialogoError(modelo415, texto);
                }

            }
        });
    }

    /**
     * One listener serves the four navigation buttons and chooses the move from the component's
     * name; a move happens, with a progress estimate of 100, only when the target index differs
     * from the current one and lies inside the list.
     */
    private void addComportamientoAnteriorSiguiente() {

        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Presentacion415 presentacion = null;
                JComponent component = ((JComponent) e.getSource());
                String nombre = component.getName();

                presentacion = modelo415
                        .getModeloDatos();

                // Example with four declarations: at index 0 "retroceder" does nothing; at index 3
                // "avanzar" does nothing because 3 < 3 is false, and "ultimo" does nothing because
                // the index already equals 4 - 1.
                if (nombre.equalsIgnoreCase("retroceder")) {
                    if (idxDecActual > 0) {
                        controladorBarra.ejecutar(100);
                        idxDecActual--;                        
                        modelo415.setIdxDeclaracionActual(idxDecActual);
                    }

                } else if (nombre.equalsIgnoreCase("avanzar")) {
                    if (idxDecActual < presentacion.getDeclaraciones415()
                            .size() - 1) {
                        controladorBarra.ejecutar(100);
                        idxDecActual++;                        
                        modelo415.setIdxDeclaracionActual(idxDecActual);
                    }

                } else if (nombre.equalsIgnoreCase("primero")) {
                    if (idxDecActual != 0) {
                        controladorBarra.ejecutar(100);
                        idxDecActual = 0;                           
                        modelo415.setIdxDeclaracionActual(idxDecActual);
                    }

                } else if (nombre.equalsIgnoreCase("ultimo")) {
                    // The last index is recomputed from the current presentation each time, so it
                    // follows declarations added or removed since the last move.
                    if (idxDecActual != presentacion.getDeclaraciones415().size() - 1) {                        
                        controladorBarra.ejecutar(100);
                        idxDecActual = presentacion.getDeclaraciones415().size() - 1;
                        modelo415.setIdxDeclaracionActual(idxDecActual);
                    }
                }
            }
        };
        modelo415.addListenerAnteriorSiguiente(actionListener);

    }

    /**
     * One ActionListener and one ItemListener serve every menu item and toolbar button, and they
     * dispatch on the component's name rather than on which widget was registered; the
     * colon-separated menu paths only locate the widget. Closing the window goes through salir and
     * exits only when it returns true.
     */
    protected void addComportamientoMenusyBotones() {
        modelo415.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // System.exit runs only when salir returns true, that is when there were no
                // unsaved changes, the user declined saving, or saving succeeded.
                if (salir()) {
                    System.exit(0);
                }
            }
        });
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComponent component = ((JComponent) e.getSource());
                String nombre = component.getName();

                // Names are compared case-insensitively; "presentacionVacia" also reruns
                // actualizaErrores synchronously so the error list is rebuilt for the new
                // presentation, while the other creation branches rely on their own
                // validarSiNecesario calls.
                if (nombre.equalsIgnoreCase("presentacionVacia")) {
                    nuevaPresentacionVacia();
                    actualizaErrores();
                } else if (nombre.equalsIgnoreCase("presentacionCopia"))
                    nuevaPresentacionCopia();
                else if (nombre.equalsIgnoreCase("declaracionVacia"))
                    nuevaDeclaracionVacia();
                else if (nombre.equalsIgnoreCase("declaracionCopia"))
                    nuevaDeclaracionCopia();
                else if (nombre.equalsIgnoreCase("abrir"))
                    abrirPresentacionDeclaracion();
                else if (nombre.equalsIgnoreCase("guardar"))
                    guardarPresentacionHilo();
                else if (nombre.equalsIgnoreCase("eliminar")) {
                    // Both menu deletion and tree deletion end in eliminarPresentacion or
                    // eliminarDeclaracion; this branch first lets the user pick from a freshly
                    // loaded list.
                    eliminarPresentacionDeclaracion();
                } else if (nombre.equalsIgnoreCase("imprimir")) {
                    imprimirPresentacion();
                } else if (nombre.equalsIgnoreCase("salir")) {
                    // The "salir" menu item follows the same rule as closing the window: exit only
                    // after salir returns true.
                    if (salir()) {
                        System.exit(0);
                    }
                } else if (nombre.equalsIgnoreCase("revisar")) {
                    // "revisar" validates synchronously on the event thread regardless of the
                    // automatic-review setting, unlike validarSiNecesario.
                    actualizaErrores();
                } else if (nombre.equalsIgnoreCase("importar")) {
                    importarPresentacion();
                } else if (nombre.equalsIgnoreCase("generar"))
                    generarFichero();
                else if (nombre.equalsIgnoreCase("acercaDe"))
                    mostrarAcercaDe();
                else if (nombre.equalsIgnoreCase("nuevaPresentacion"))
                    nuevaPresentacionVacia();
                else if (nombre.equalsIgnoreCase("borrarPresentacion"))
                    borrarPresentacion();
                else if (nombre.equalsIgnoreCase("seleccionarPresentacion")) {
                }
                else if (nombre.equalsIgnoreCase("nuevaDeclaracion"))
                    nuevaDeclaracionVacia();
                else if (nombre.equalsIgnoreCase("borrarDeclaracion"))
                    borrarDeclaracion();
                else if (nombre.equalsIgnoreCase("seleccionarDeclaracion"))
                    seleccionarDeclaracion();
                else if (nombre.equalsIgnoreCase("nuevoDeclarado"))
                    nuevoDeclarado();
                else if (nombre.equalsIgnoreCase("borrarDeclarado"))
                    borrarDeclarado();
                else if (nombre.equalsIgnoreCase("seleccionarDeclarado"));
                
                // After any action, focus moves on from the pressed button or menu item to the
                // next component.
                component.transferFocus();
            }

        };

        // Shows or hides the error list or the tree according to the toggle's new state; for
        // example, unticking the "error" toggle sends a DESELECTED event and calls
        // mostrarErrores(false).
        ItemListener itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                JComponent component = ((JComponent) e.getSource());
                String nombre = component.getName();
                boolean visible = true;
                // Any state other than SELECTED or DESELECTED leaves visible at its default true.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    visible = true;
                } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    visible = false;
                }

                if (nombre.equalsIgnoreCase("error"))
                    modelo415.mostrarErrores(visible);
                if (nombre.equalsIgnoreCase("presentacion"))
                    modelo415.mostrarArbol(visible);

                component.transferFocus();

            }

        };


        // Menu paths name the menu, submenu and item separated by colons; the shared listener
        // still relies on each item's component name matching one of the branches above.
        modelo415.addListenerMenu("archivo:nuevaPresentacion:presentacionVacia",
                actionListener);
        modelo415.addListenerMenu("archivo:nuevaPresentacion:presentacionCopia",
                actionListener);
        modelo415.addListenerMenu("archivo:nuevaDeclaracion:declaracionVacia",
                actionListener);
        modelo415.addListenerMenu("archivo:nuevaDeclaracion:declaracionCopia",
                actionListener);
        modelo415.addListenerMenu("archivo:abrir",
                actionListener);
        modelo415.addListenerMenu("archivo:guardar",
                actionListener);
        modelo415.addListenerMenu("archivo:eliminar",
                actionListener);
        modelo415.addListenerMenu("archivo:imprimir",
                actionListener);
        modelo415.addListenerMenu("archivo:salir", actionListener);
        modelo415.addListenerMenu("herramientas:revisar",
                actionListener);
        modelo415.addListenerMenu("herramientas:importar",
                actionListener);
        modelo415.addListenerMenu("herramientas:generar",
                actionListener);
        modelo415.addListenerMenu("herramientas:enviar",
                actionListener);
        modelo415.addListenerMenu("ver:error", itemListener);
        modelo415.addListenerMenu("ver:presentacion",
                itemListener);
        modelo415.addListenerMenu("ayudar:ayuda", actionListener);
        modelo415
                .addListenerMenu("ayudar:acercade",
                        actionListener);
        modelo415.addListenerBoton("nuevaPresentacion",
                actionListener);
        modelo415.addListenerBoton("borrarPresentacion",
                actionListener);
        modelo415.addListenerBoton("seleccionarPresentacion",
                actionListener);
        modelo415.addListenerBoton("nuevaDeclaracion",
                actionListener);
        modelo415.addListenerBoton("borrarDeclaracion",
                actionListener);
        modelo415.addListenerBoton("seleccionarDeclaracion",
                actionListener);
        modelo415.addListenerBoton("nuevoDeclarado",
                actionListener);
        modelo415.addListenerBoton("borrarDeclarado",
                actionListener);
        modelo415.addListenerBoton("seleccionarDeclarado",
                actionListener);
        modelo415.addListenerBoton("guardar",
                actionListener);
        modelo415.addListenerBoton("imprimir",
                actionListener);
        modelo415.addListenerBoton("error", itemListener);
        modelo415.addListenerBoton("presentacion",
                itemListener);
        modelo415.addListenerBoton("revisar",
                actionListener);
        modelo415.addListenerBoton("importar",
                actionListener);
        modelo415.addListenerBoton("generar",
                actionListener);
        modelo415.addListenerBoton("enviar", itemListener);
        modelo415.addListenerBoton("ayuda", actionListener);
        // The help set is looked up on the class path and both the toolbar help button and the
        // first item of the help menu open its "requisitos" topic in a 700 by 550 window.
        HelpBroker hb;
        HelpSet hs;

        URL hsUrl = HelpSet.findHelpSet(null,
                "org/bravanor/grecaext/modelo415/view/help/ayuda415.hs");
        try {
            hs = new HelpSet(null, hsUrl);
            hb = hs.createHelpBroker();
            hb.setSize(new Dimension(700, 550));
            hb.enableHelpOnButton(this.modelo415.getBotoneraPanel().getBotonAyuda(),
                    "requisitos", hs);
            hb.enableHelpOnButton(this.modelo415.getAyudaMenu().getItem(0),
                    "requisitos", hs);

        } catch (HelpSetException ex) {
         Utils.errorGrave2Fich(ex);
        }

    }

    /**
     * When an error is selected in the list, moves the user to the field it refers to: the code's
     * last two characters are dropped, codes starting with "01" map to fixed presentation fields,
     * "02" codes to declaration fields and "03" codes to cells of the declarados table; anything
     * unmatched just switches to the declarados tab.
     */
    protected void addComportamientoListaErrores() {
        modelo415
                .addListenerSeleccionarErrores(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent e) {
                        String codigo = null;
                        String codigoTotal = null;
                        // A null new value, as when the selection is cleared, leaves codigo null
                        // and does nothing.
                        Err error = ((Err) e.getNewValue());

                        codigoTotal = (error != null) ? error.getCodigo()
                                : null;

                        if (codigoTotal != null) {
                            // Example: a code "0100002010000000007" of 19 characters becomes
                            // "01000020100000000", which selects the presentation's NIF field; a
                            // code shorter than two characters would throw
                            // StringIndexOutOfBoundsException here.
                            codigo = codigoTotal.substring(0, codigoTotal
                                    .length() - 2);
                        }

                        if (codigo != null) {

                            // Codes starting with "01" are compared in full, so each literal
                            // stands for exactly one presentation field and the selected tab is
                            // left to ponerFocoEnCampo.
                            if (codigo.equals("01000010100000000")) {

                                modelo415.ponerFocoEnCampo("presentacionPanel");
                            }

                            else if (codigo.equals("01000000200000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:panelUnion:administracionPanel:administracion");
                            }

                            else if (codigo.equals("01000020100000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:nif");
                            }

                            else if (codigo.equals("01000020200000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:nombre");
                            }

                            else if (codigo.equals("01000020400000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:via");
                            }

                            else if (codigo.equals("01000020500000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:numero");
                            }

                            else if (codigo.equals("01000020600000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:escalera");
                            }

                            else if (codigo.equals("01000020700000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:piso");
                            }

                            else if (codigo.equals("01000020800000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:puerta");
                            }

                            else if (codigo.equals("01000020900000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:telefono");
                            }

                            else if (codigo.equals("01000021200000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:codigoPostal");
                            }
                            else if (codigo.equals("01000021300000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:fax");
                            }
                            else if (codigo.equals("01000021000000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:provincia");
                            }
                            else if (codigo.equals("01000021100000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:municipio");
                            }

                            else if (codigo.equals("01000020300000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:datosIdentificativosPanel:datosDomicilioPanel:tipoVia");
                            }

                            else if (codigo.equals("01000040100000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:representantePanel:nombre");
                            }

                            else if (codigo.equals("01000040200000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:representantePanel:nif");
                            }

                            else if (codigo.equals("01000040300000000")) {
                                modelo415
                                        .ponerFocoEnCampo("presentacionPanel:representantePanel:cargo");
                            }

                            else if (comparaEnPanelDeclarante(codigo, "02PPP010100000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:complementariaSustitutivaPanel:ejercicio");
                            }

                            else if (comparaEnPanelDeclarante(codigo, "02PPP010200000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:complementariaSustitutivaPanel:complementaria");
                            }

                            else if (comparaEnPanelDeclarante(codigo, "02PPP010300000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:complementariaSustitutivaPanel:sustitutiva");
                            }

                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP010400000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:complementariaSustitutivaPanel:justificante");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020100000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:nif");
                            }

                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020200000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:nombre");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020400000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:via");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020500000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:numero");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020300000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:tipoVia");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020600000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:escalera");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020700000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:piso");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020800000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:puerta");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP020900000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:telefono");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP021100000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:municipio");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP021000000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:provincia");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP021200000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:codigoPostal");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP021300000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:datosIdentificativosPanel:datosDomicilioPanel:fax");
                            }

                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP040100000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:representantePanel:nombre");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP040200000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:representantePanel:nif");
                            }
                            else if (comparaEnPanelDeclarante(codigo,
                                    "02PPP040300000000")) {
                                irADeclaracion(
                                        codigo,
                                        Modelo415Form.PESTANA_DECLARACION);
                                modelo415
                                        .ponerFocoEnCampo("declaracionPanel:representantePanel:cargo");
                            }

                            else if (comparaEnDeclaradosPanel(codigo,
                                    "03PPP0201LLLLLL01")) {
                                // Declarados codes match on positions 5 to 8 and on the last two
                                // characters, which give the column. Example: "03002020100001503"
                                // has "0201" at positions 5 to 8 and ends in "03", so it shows
                                // declaration 2 (index 1) and focuses row 14, taken from "000015",
                                // in column 3.
                                enfocarEnDeclarados(codigo, 1);
                            }

                            else if (comparaEnDeclaradosPanel(codigo,
                                    "03PPP0201LLLLLL02")) {
                                enfocarEnDeclarados(codigo, 2);
                            }

                            else if (comparaEnDeclaradosPanel(codigo,
                                    "03PPP0201LLLLLL03")) {
                                enfocarEnDeclarados(codigo, 3);
                            }

                            else if (comparaEnDeclaradosPanel(codigo,
                                    "03PPP0201LLLLLL04")) {
                                enfocarEnDeclarados(codigo, 4);
                            }

                            else if (comparaEnDeclaradosPanel(codigo,
                                    "03PPP0201LLLLLL05")) {
                                enfocarEnDeclarados(codigo, 5);
                            } else {
                                modelo415
                                        .cambiarPestana(Modelo415Form.PESTANA_DECLARADO);
                            }

                        }
                    }

                    // Parses positions 2 to 4 as a decimal number and shows that declaration, so
                    // "001" gives index 0; a non-numeric value there throws NumberFormatException
                    // inside the listener, and a number beyond the list is passed on to the form
                    // unchecked.
                    private void irADeclaracion(String codigo,
                            String pestana) {
                        Integer declaracion = Integer.parseInt(codigo
                                .substring(2, 5));
                        idxDecActual = (declaracion.intValue() - 1);
                        modelo415
                                .setIdxDeclaracionActual(idxDecActual);
                        modelo415.cambiarPestana(pestana);
                    }

                    // Shows the declaration on the declarados tab, focuses the table cell at the
                    // row taken from the code and the given column, then scrolls so the cell is
                    // visible.
                    private void enfocarEnDeclarados(String codigo,
                            int columna) {
                        irADeclaracion(codigo,
                                Modelo415Form.PESTANA_DECLARADO);
                        modelo415.enfocar(
                                "declaradosPanel:listaDeclaradosPanel:tablaDeclarados",
                                obtenerFila(codigo), columna);
                        modelo415.moverScroll();
                    }

                    // Positions 9 to 14 hold a one-based row number, so "000015" yields row index
                    // 14; non-numeric digits there throw NumberFormatException.
                    private int obtenerFila(String codigo) {
                        int fila = 0;
                        String numDeclarado = codigo.substring(9, 15);
                        fila = Integer.parseInt(numDeclarado) - 1;
                        return fila;
                    }

                    // Positions 2 to 4 and 9 to 14, the declaration and row numbers, are ignored,
                    // so one pattern per column serves every declaration and row; the "PPP" and
                    // "LLLLLL" placeholders are never compared.
                    private boolean comparaEnDeclaradosPanel(
                            String codigo, String campo) {
                        if (!codigo.startsWith("03"))
                            return false;
                        else if (codigo.substring(5, 9).equals(
                                campo.substring(5, 9))
                                && codigo.substring(15).equals(
                                        campo.substring(15)))
                            return true;
                        else
                            return false;
                    }

                    // Apart from the "02" prefix, only the part from position 5 is compared, so
                    // the "PPP" placeholder in the pattern never has to match the real declaration
                    // number.
                    private boolean comparaEnPanelDeclarante(
                            String codigo, String campo) {
                        if (!codigo.startsWith("02"))
                            return false;
                        else if (codigo.substring(5)
                                .equals(campo.substring(5)))
                            return true;
                        else
                            return false;
                    }

                });
    }

    /**
     * Each named tab enables its own three toolbar buttons and disables the other six, so only
     * actions for the visible level are available; a selected tab whose component has no name
     * leaves the buttons as they were.
     */
    public void addComportamientoPestanas() {
        modelo415.addListenerCambiarPestana(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                JTabbedPane tabPane = (JTabbedPane) e.getSource();

                // The selected component is dereferenced directly, so a change event with no
                // selected tab would throw NullPointerException here.
                final String nombrePestana = tabPane.getSelectedComponent()
                        .getName();

                if (nombrePestana != null) {
                    if (nombrePestana
                            .equalsIgnoreCase(Modelo415Form.PESTANA_PRESENTACION)) {
                        modelo415.activarDesactivar(true,
                                "nuevaPresentacion", "borrarPresentacion",
                                "seleccionarPresentacion");
                        modelo415.activarDesactivar(false,
                                "nuevaDeclaracion", "borrarDeclaracion",
                                "seleccionarDeclaracion", "nuevoDeclarado",
                                "borrarDeclarado", "seleccionarDeclarado");
                    } else if (nombrePestana
                            .equalsIgnoreCase(Modelo415Form.PESTANA_DECLARACION)) {
                        modelo415.activarDesactivar(true,
                                "nuevaDeclaracion", "borrarDeclaracion", "seleccionarDeclaracion");
                        modelo415.activarDesactivar(false,
                                "nuevaPresentacion", "borrarPresentacion",
                                "seleccionarPresentacion", "nuevoDeclarado",
                                "borrarDeclarado", "seleccionarDeclarado");
                    } else if (nombrePestana
                            .equalsIgnoreCase(Modelo415Form.PESTANA_DECLARADO)) {
                        modelo415.activarDesactivar(true,
                                "seleccionarDeclarado", "nuevoDeclarado",
                                "borrarDeclarado");
                        modelo415.activarDesactivar(false,
                                "nuevaDeclaracion", "borrarDeclaracion",
                                "seleccionarDeclaracion",
                                "nuevaPresentacion", "borrarPresentacion",
                                "seleccionarPresentacion");
                    }
                }
            }
        });
    }

    public void addComportamientoListaArbol() {


        // The popup menus send a two-element array: the item key and the NodoModel that was
        // clicked. "nuevaDeclaracion" first opens the node's presentation and then appends an
        // empty declaration; the boolean from abrirPresentacion is not checked, so the declaration
        // is added to whatever presentation the form holds afterwards.
        PropertyChangeListener listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {

                Object[] sel = (Object[]) e.getNewValue();

                String itemMenu = (String) sel[0];

                NodoModel nodo = (NodoModel) sel[1];

                if (StringUtils.equals(itemMenu, "nuevaPresentacion")) {
                    nuevaPresentacionVacia();
                } else if (StringUtils.equals(itemMenu, "abrirPresentacion")) {
                    abrirPresentacion(nodo.getIdentificador());
                } else if (StringUtils.equals(itemMenu, "eliminarPresentacion")) {
                    eliminarPresentacion(nodo.getIdentificador());
                } else if (StringUtils.equals(itemMenu, "nuevaDeclaracion")) {
                    abrirPresentacion(nodo.getIdentificador());
                    nuevaDeclaracionVacia();
                } else if (StringUtils.equals(itemMenu, "abrirDeclaracion")) {
                    abrirDeclaracion(nodo.getIdentificadorPadre(), nodo
                            .getIdentificador());
                } else if (StringUtils.equals(itemMenu, "eliminarDeclaracion")) {
                    eliminarDeclaracion(nodo.getIdentificadorPadre(), nodo
                            .getIdentificador());
                }

            }
        };

        // Three menus are attached by tree level: level 0 offers only a new presentation; level 1
        // nodes use their identificador as the presentation id; level 2 nodes use the parent
        // identifier as the presentation id and their own as the declaration id. All three share
        // the listener above.
        ArbolPopupMenu menu = new ArbolPopupMenu();
        menu.addItem("nuevaPresentacion", "Nueva Presentaci\u00f3n");
        menu.addSeleccionaItemListener(listener);
        modelo415.setTreePopupMenuListaArbol(0, menu);

        menu = new ArbolPopupMenu();
        menu.addItem("nuevaDeclaracion", "Nueva Declaraci\u00f3n");
        menu.addItem("abrirPresentacion", "Abrir Presentaci\u00f3n");
        menu.addItem("eliminarPresentacion", "Eliminar Presentaci\u00f3n");
        menu.addSeleccionaItemListener(listener);
        modelo415.setTreePopupMenuListaArbol(1, menu);

        menu = new ArbolPopupMenu();
        menu.addItem("abrirDeclaracion", "Abrir Declaraci\u00f3n");
        menu.addItem("eliminarDeclaracion", "Eliminar Declaraci\u00f3n");
        menu.addSeleccionaItemListener(listener);
        modelo415.setTreePopupMenuListaArbol(2, menu);

    }

    
    /**
     * Offers to save unsaved changes first: declining discards them and continues, while accepting
     * with a failed save aborts and keeps the current presentation. The new presentation is filled
     * by memoria.nuevaPresentacion, shown at index 0 on the presentation tab, and treated as saved
     * but not yet validated.
     */
    protected void nuevaPresentacionVacia() {
        Presentacion415 presentacion = new Presentacion415();

        if (this.modelo415 != null && this.modelo415.getModeloDatos() != null
                && necesitaGuardar()) {
            String guardarAntesDeContinuar = "<html>La presentaci&oacute;n actual ha sido modificada. \u00bfDesea guardar <p> los cambios antes de continuar?</html>";
            if (this.pedirConfirmacion(guardarAntesDeContinuar)) {
                if (this.guardarPresentacion()) {
                    // controladorBarra is still null during the constructor's call through
                    // iniciaEntorno, hence the null check before starting the bar.
                    if (this.controladorBarra != null)
                        controladorBarra.ejecutar(1000);

                } else {
                    // A failed save only prints "Error" to standard output and returns;
                    // guardarPresentacion has already shown its own dialog.
                    System.out.println("Error");
                    return;
                }
            }
        }

        if (this.memoria.nuevaPresentacion(presentacion) == 0) {
            this.idxDecActual = 0;
            this.modelo415.setModeloDatos(presentacion, idxDecActual);

            // Taking the new presentation's own stamp as the saved stamp makes it count as
            // unchanged, so no save prompt appears until the user edits it, while the validation
            // stamp of 0 lets the next check validate it.
            this.fechaUltimaModificacion = presentacion
                    .getFechaUltimaModificacion();
            this.fechaUltimaValidacion = 0;
            validarSiNecesario(true);
            this.modelo415.cambiarPestana(Modelo415Form.PESTANA_PRESENTACION);
            this.modelo415.enfocarPrimerComponente();
        } else {

            SwingUtils.mostrarDialogoError(this.modelo415,
                    "<html>Error creando la nueva presentaci&oacute;n.</html>");
        }
    }

    
    /**
     * Runs on a new thread: after the optional save prompt, memoria.copiarPresentacion turns the
     * form's current data object into the copy, which replaces the form data at index 0 and is
     * validated synchronously on that thread.
     */
    protected void nuevaPresentacionCopia() {
        Runnable runnableBarra = new Runnable() {
            public void run() {

                Presentacion415 presentacion = new Presentacion415();
                boolean continuar = true;
                int codRetorno = 0;

                if (necesitaGuardar()) {
                    String guardarAntesDeContinuar = "<html>La presentaci&oacute;n actual ha sido modificada. \u00bfDesea guardar <p> los cambios antes de continuar?</html>";
                    if (pedirConfirmacion(guardarAntesDeContinuar)) {
                        continuar = guardarPresentacion();
                    }
                }

                // Declining the save prompt leaves continuar true, so the copy is still made from
                // the unsaved data; only a failed save stops it.
                if (continuar) {
                    presentacion = modelo415
                            .getModeloDatos();
                    codRetorno = memoria
                            .copiarPresentacion(presentacion);

                    if (codRetorno == 0) {
                        idxDecActual = 0;
                        modelo415.setModeloDatos(presentacion,
                                idxDecActual);

                        fechaUltimaModificacion = presentacion
                                .getFechaUltimaModificacion();
                        fechaUltimaValidacion = 0;
                        validarSiNecesario(false);
                        modelo415
                                .cambiarPestana(Modelo415Form.PESTANA_PRESENTACION);
                        modelo415.enfocarPrimerComponente();
                    } else {
                        SwingUtils
                                .mostrarDialogoError(
                                        modelo415,
                                        "<html>Error creando la copia de la presentaci&oacute;n.</html>");
                    }
                }
                presentacion = null;
            }
        };

        Thread hiloBarra = new Thread(runnableBarra);
        hiloBarra.start();

    }

    
    /**
     * Runs on a new thread; memoria.nuevaDeclaracion appends to the form's presentation, and the
     * index moves to the last entry, so with two declarations the new one becomes index 2.
     */
    public void nuevaDeclaracionVacia() {
        Runnable runnableBarra = new Runnable() {
            public void run() {
                Presentacion415 presentacion = new Presentacion415();

                presentacion = modelo415
                        .getModeloDatos();

                // A nonzero code from memoria leaves the form and idxDecActual untouched and only
                // shows the error dialog.
                if (memoria.nuevaDeclaracion(presentacion) == 0) {
                    idxDecActual = presentacion.getDeclaraciones415()
                            .size() - 1;

                    modelo415.setModeloDatos(presentacion, idxDecActual);
                    validarSiNecesario(false);
                    modelo415.cambiarPestana(Modelo415Form.PESTANA_DECLARACION);
                    modelo415.enfocarPrimerComponente();
                } else {

                    SwingUtils.mostrarDialogoError(modelo415,
                            "<html>Error creando la nueva declaraci&oacute;n.</html>");
                }

            }
        };
        Thread hiloBarra = new Thread(runnableBarra);
        hiloBarra.start();
    }

    
    /**
     * Runs synchronously on the caller's thread; copies the declaration at idxDecActual, and the
     * copy, appended last, becomes the current declaration on the declaration tab.
     */
    public void nuevaDeclaracionCopia() {
        Presentacion415 presentacion = new Presentacion415();

        presentacion = modelo415.getModeloDatos();

        if (memoria.copiarDeclaracion(idxDecActual, presentacion) == 0) {
            idxDecActual = presentacion.getDeclaraciones415().size() - 1;

            modelo415.setModeloDatos(presentacion, idxDecActual);
            validarSiNecesario(false);
            modelo415.cambiarPestana(Modelo415Form.PESTANA_DECLARACION);
            modelo415.enfocarPrimerComponente();

        } else {

            SwingUtils.mostrarDialogoError(
                            modelo415,
                            "<html>Error creando la copia de la declaraci&oacute;n.</html>");

        }
    }

    
    /**
     * Opens a presentation or declaration chosen from the cached tree summary. Before handing off
     * to AbrirWorker it asks whether to revert when reopening the same presentation with unsaved
     * changes, warns about an emission date, and asks whether to save changes when switching to
     * another presentation.
     */
    private void abrirPresentacionDeclaracion() {

        boolean guardarActual = false;
        long newIdPresentacion = -1;
        long newIdDeclaracion = -1;

        // An empty or null summary means no saved presentations, so the dialog is never shown.
        if (resumenPresentaciones == null || resumenPresentaciones.size() == 0) {
            SwingUtils.mostrarDialogoAceptar(this.modelo415,
                    "<html>No existen presentaciones guardadas.</html>");
            return;
        }

        AbrirEliminar415Model abrirEliminar415Model = new AbrirEliminar415Model(
                resumenPresentaciones, true);
        AbrirEliminar415Form abrirForm = new AbrirEliminar415Form(
                abrirEliminar415Model);
        SwingUtils415.centrar(modelo415, abrirForm);
        abrirForm.setVisible(true);
        abrirEliminar415Model = abrirForm
                .getModeloDatos();

        if (abrirEliminar415Model.isAceptar()) {
            newIdPresentacion = abrirEliminar415Model.getIdPresentacion();
            newIdDeclaracion = abrirEliminar415Model.getIdDeclaracion();

            // Reopening the presentation already on screen with unsaved changes asks whether to go
            // back to the saved version; No cancels, and Yes discards the changes rather than
            // saving them.
            if (newIdPresentacion == this.modelo415.getModeloDatos()
                    .getIdPresentacion()) {
                if (necesitaGuardar()) {
                    if (!pedirConfirmacion("<html>\u00bfDesea volver a la versi&oacute;n guardada?</html>")) {
                        return;
                    }
                    guardarActual = false;
                }
            }
            // Only the summary entry with the chosen id is examined. An emission date on the
            // presentation or its first declaration triggers a confirmation that shows the first
            // declaration's date formatted for display, or the raw trimmed text when formatting
            // throws.
            for (Presentacion415Lista pre : resumenPresentaciones) {


                if (pre.getIdPresentacion() != newIdPresentacion)
                    continue;

                if (!pre.getFecha().trim().equals("")
                        || !pre
                                .getDeclaraciones415Lista().get(0).getFecha()
                                .trim().equals("")) {
                    String fechaFormato = null;
                    try {
                        fechaFormato = FormatoFecha
                                .formatoYMDtoVista(pre
                                        .getDeclaraciones415Lista().get(0)
                                        .getFecha().trim());
                    } catch (Exception e) {
                        fechaFormato = pre
                                .getDeclaraciones415Lista().get(0).getFecha()
                                .trim();
                    }
                    String texto = "<html>La presentaci&oacute;n ya ha sido emitida con fecha "
                            + fechaFormato + ". <p>\u00bfDesea continuar?</html>";

                    if (!pedirConfirmacion(texto))
                        return;

                }

                break;
            }

            // When switching to a different presentation with unsaved changes, the answer is
            // stored in guardarActual and passed to AbrirWorker; a Yes here is handled there, not
            // in this method.
            if (necesitaGuardar()
                    && this.modelo415.getModeloDatos().getIdPresentacion() != newIdPresentacion) {
                guardarActual = pedirConfirmacion("<html>La presentaci&oacute;n actual ha sido modificada. \u00bfDesea guardar <p> los cambios antes de continuar?</html>");
            }

            
            // AbrirWorker does the loading on its own thread, and the bar estimate is 1000 when a
            // save comes first and 500 otherwise.
            new AbrirWorker(this, newIdPresentacion,
                    newIdDeclaracion, guardarActual).start();
            
            this.controladorBarra
            .ejecutar(guardarActual ? 1000 : 500);


        }

    }

    /**
     * Loads a saved presentation by id into the form. Returns false only when the user declines a
     * prompt or a requested save fails; an id of -1 does nothing and returns true.
     */
    protected boolean abrirPresentacion(long idPresentacion) {
        Presentacion415 presentacion = null;
        Presentacion415 presentacionAbrir = new Presentacion415();
        String fechaFormato = "";
        String mensaje = null;

        if (idPresentacion != -1) {
            presentacion = this.modelo415.getModeloDatos();

            if (idPresentacion == presentacion.getIdPresentacion()) {
                // Same test as necesitaGuardar, applied only when the requested presentation is
                // already on screen; No to reverting cancels the open.
                if (fechaUltimaModificacion < this.modelo415.getModeloDatos()
                        .getFechaUltimaModificacion()) {
                    mensaje = "<html>\u00bfDesea volver a la versi&oacute;n guardada?</html>";
                    if (!pedirConfirmacion(mensaje))
                        return false;
                }
            }

            // The whole presentation is read into presentacionAbrir before any further prompt, so
            // the emission-date warning can use its stored dates.
            if (this.persistencia.abrirPresentacion(idPresentacion,
                    presentacionAbrir) == 0) {
                if (!presentacionAbrir.getFecha().trim().equals("")
                        || !(presentacionAbrir
                                .getDeclaraciones415().get(0).getFecha()
                                .trim().equals(""))) {
                    try {
                        fechaFormato = FormatoFecha
                                .formatoYMDtoVista(presentacionAbrir
                                        .getDeclaraciones415().get(0)
                                        .getFecha().trim());
                    } catch (Exception e) {
                        fechaFormato = presentacionAbrir
                                .getDeclaraciones415().get(0).getFecha()
                                .trim();
                    }
                    mensaje = "<html>La presentaci&oacute;n ya ha sido emitida con fecha "
                            + fechaFormato + ". <p>\u00bfDesea continuar?</html>";
                    if (!pedirConfirmacion(mensaje))
                        return false;
                }
            } else {
                SwingUtils
                        .mostrarDialogoError(
                                modelo415,
                                "<html>Error abriendo la presentaci&oacute;n.</html>");

            }

            // The save prompt for the current data comes after the target was loaded, and a failed
            // save returns false before the form is replaced.
            if (necesitaGuardar()) {
                mensaje = "<html>La presentaci&oacute;n actual ha sido modificada. \u00bfDesea guardar <p> los cambios antes de continuar?</html>";
                if (pedirConfirmacion(mensaje)) {
                    if (!guardarPresentacion())
                        return false;
                }
            }
            // The opened presentation replaces the form data at index 0, its stamp becomes the
            // saved stamp, and the validation stamp of 0 lets validarSiNecesario validate it
            // synchronously.
            this.controladorBarra.ejecutar(500);
            presentacion = presentacionAbrir;
            this.idxDecActual = 0;
            this.modelo415.setModeloDatos(presentacion, idxDecActual);
            this.fechaUltimaModificacion = presentacion.getFechaUltimaModificacion();
            this.fechaUltimaValidacion = 0;
            validarSiNecesario(false);
           
            this.modelo415
                    .cambiarPestana(Modelo415Form.PESTANA_PRESENTACION);
            this.modelo415.enfocarPrimerComponente();
        }

        return true;

    }

    
    /**
     * Shows a declaration by id: if its presentation is not the one on screen, abrirPresentacion
     * loads it first and a false result stops here; otherwise the declaration's index is found by
     * counting entries until the id matches.
     */
    private void abrirDeclaracion(long idPresentacion, long idDeclaracion) {
        Presentacion415 presentacion = null;
        boolean continuar = true;

        if (idPresentacion != -1) {
            presentacion = this.modelo415.getModeloDatos();

            if (presentacion.getIdPresentacion() != idPresentacion) {
                continuar = abrirPresentacion(idPresentacion);
                // The form data is read again because abrirPresentacion replaced it with the
                // loaded presentation.
                presentacion = this.modelo415.getModeloDatos();
            }

            if (continuar) {
                this.controladorBarra.ejecutar(500);
                this.idxDecActual = 0;

                for (Declaracion415 declaracion415 : presentacion
                        .getDeclaraciones415()) {
                    if (declaracion415.getIdDeclaracion() == idDeclaracion)
                        break;
                    idxDecActual++;
                }
                this.modelo415.setModeloDatos(presentacion, idxDecActual);
                validarSiNecesario(false);
                this.modelo415
                        .cambiarPestana(Modelo415Form.PESTANA_DECLARACION);
                this.modelo415.enfocarPrimerComponente();
            }
        }
    }


       
    /**
     * Checks the data on the event thread, then saves through GuardarWorker on its own thread. The
     * presentation needs a non-empty ejercicio and every declarant needs both NIF and name; the
     * first failing check shows its message and stops.
     */
    public void guardarPresentacionHilo() {
        Declaracion415 decl;
        if (this.modelo415.getModeloDatos()
                .getPeriodoLiquidacionAnual().getEjercicio().equals("")) {
            SwingUtils
                    .mostrarDialogoError(
                            this.modelo415,
                            "<html>La presentaci\u00f3n debe pertenecer a alg\u00fan ejercicio.</html>");
            return;

        }


        // The loop ends at the first declarant whose NIF or name is blank after trimming, so only
        // one message is shown however many are missing.
        for (Iterator iterator = this.modelo415
                .getModeloDatos().getDeclaraciones415().iterator(); iterator
                .hasNext();) {
            decl = (Declaracion415) iterator.next();

            if (!decl.getDeclarante().getNif().trim().equals("")
                    && !decl.getDeclarante().getNombre().trim().equals(""))
                continue;

            SwingUtils
                    .mostrarDialogoError(
                            this.modelo415,
                            "<html>Debe rellenar el nif y nombre de todos <p>los declarantes.</html>");
            return;

        }

        

        (new GuardarWorker(this)).start();
        // The bar estimate grows with the number of declarations: 200 plus 100 each, so three
        // declarations give 500.
        this.controladorBarra.ejecutar(200 + (this.modelo415
                .getModeloDatos().getDeclaraciones415().size() * 100));

    }

    /**
     * Saves the form's presentation on the calling thread and returns whether it was stored. It
     * shows its own dialogs, asks about duplicates for declarations not yet stored, and on success
     * reloads both form and tree; it does not change fechaUltimaModificacion, which generarFichero
     * updates itself after a successful call.
     */
    public boolean guardarPresentacion() {
        boolean datosVacios = false;
        boolean continuar = true;
        Presentacion415 presentacion = new Presentacion415();
        ParametroBoolean duplicada = new ParametroBoolean();
        String texto = "";
        int codRetorno = 0;

        presentacion = this.modelo415
                .getModeloDatos();

        for (Declaracion415 declaracion415 : presentacion
                .getDeclaraciones415()) {

            if (declaracion415.getDeclarante().getNif().trim().equals("")
                    || declaracion415.getDeclarante().getNombre().trim()
                            .equals("")) {
                datosVacios = true;
                break;
            }
        }

        // An empty ejercicio and a missing declarant NIF or name lead to the same message, and
        // nothing is saved.
        if (presentacion.getPeriodoLiquidacionAnual().getEjercicio().equals("")
                || (datosVacios)) {
            SwingUtils.mostrarDialogoError(this.modelo415,
                    "<html>Debe rellenar el nif y nombre de todos <p>los declarantes.</html>");
            continuar = false;

        } else {

            // Only declarations with an id of 0 or less, not yet stored, are checked for
            // duplicates within the ejercicio; a lookup error aborts the whole save. The same
            // ParametroBoolean is reused for each declaration, so its value is the one
            // buscarDeclaracionDuplicada sets on that pass.
            for (Declaracion415 declaracion415 : presentacion
                    .getDeclaraciones415()) {
                if (declaracion415.getIdDeclaracion() > 0)
                    continue;
                if (this.persistencia.buscarDeclaracionDuplicada(presentacion
                        .getPeriodoLiquidacionAnual().getEjercicio(),
                        declaracion415, duplicada) != 0) {
                    SwingUtils
                            .mostrarDialogoError(
                                    this.modelo415,
                                    "<html>Error guardando la presentaci&oacute;n.</html>");
                    continuar = false;
                    break;
                }

                if (duplicada.getValor()) {
                    
                    // The warning text depends on the declaration type, complementaria checked
                    // first and then sustitutiva, else the plain text; answering No stops the loop
                    // and cancels the save.
                    if (declaracion415.getComplementariaSustitutiva().getComplementariaBoolean())
                        texto = "<html>Ya existe una declaraci&oacute;n complementaria para ese ejercicio, <p>nif y nombre: <p>Nif:   "
                                + declaracion415.getDeclarante().getNif().trim()
                            + "<p>"
                            + "Nombre:"
                            + declaracion415.getDeclarante().getNombre()
                                    .trim() + "<p><p>" + "\u00bfDesea continuar?</html>";
                    else
                        if(declaracion415.getComplementariaSustitutiva().getSustitutivaBoolean())
                            texto = "<html>Ya existe una declaraci&oacute;n sustitutiva para ese ejercicio, <p>nif y nombre: <p>Nif:   "
                                + declaracion415.getDeclarante().getNif().trim()
                            + "<p>"
                            + "Nombre:"
                            + declaracion415.getDeclarante().getNombre()
                                    .trim() + "<p><p>" + "\u00bfDesea continuar?</html>";
                    else
                        texto = "<html>Ya existe una declaraci&oacute;n para ese ejercicio, nif y nombre: <p>Nif:   "
                            + declaracion415.getDeclarante().getNif().trim()
                            + "<p>"
                            + "Nombre:"
                            + declaracion415.getDeclarante().getNombre()
                                    .trim() + "<p><p>" + "\u00bfDesea continuar?</html>";
                    if (!pedirConfirmacion(texto)) {
                        continuar = false;
                        break;
                    }
                }

            }

        }

        // On success the stored data goes back into the form at the current index and the tree is
        // reloaded; on a nonzero code the form keeps its data and false is returned.
        if (continuar) {
            codRetorno = this.persistencia.guardarPresentacion(presentacion);
            if (codRetorno == 0) {
                modelo415.setModeloDatos(presentacion, idxDecActual);
                rellenaArbol();
            } else {
                SwingUtils
                        .mostrarDialogoError(
                                this.modelo415,
                                "<html>Error guardando la presentaci&oacute;n.</html>");
                continuar = false;
            }
        }

        presentacion = null;
        duplicada = null;

        return continuar;
    }

    
    /**
     * Loads a fresh list of saved presentations, passing true where rellenaArbol passes false,
     * lets the user choose one, and deletes either the whole presentation (declaration id -1) or a
     * single declaration.
     */
    private void eliminarPresentacionDeclaracion() {
        ArrayList<Presentacion415Lista> listaPresentaciones = new ArrayList<Presentacion415Lista>();

        if (this.persistencia
                        .cargarArbolPresentaciones(listaPresentaciones, true) == 0) {
            if (listaPresentaciones.size() == 0) {
                SwingUtils.mostrarDialogoAceptar(this.modelo415,
                        "<html>No existen presentaciones guardadas.</html>");
            } else {
                AbrirEliminar415Model abrirEliminar415Model = new AbrirEliminar415Model(
                        listaPresentaciones, false);
                AbrirEliminar415Form eliminarForm = new AbrirEliminar415Form(
                        abrirEliminar415Model);
                SwingUtils415.centrar(this.modelo415, eliminarForm);
                eliminarForm.setVisible(true);
                abrirEliminar415Model = eliminarForm
                        .getModeloDatos();

                if (abrirEliminar415Model.isAceptar()) {
                    if (abrirEliminar415Model.getIdDeclaracion() == -1) {
                        eliminarPresentacion(abrirEliminar415Model
                                .getIdPresentacion());
                    } else if (abrirEliminar415Model.getIdPresentacion() != -1) {
                        eliminarDeclaracion(abrirEliminar415Model
                                .getIdPresentacion(), abrirEliminar415Model
                                .getIdDeclaracion());

                    }

                }

            }
        } else {
            SwingUtils
                    .mostrarDialogoError(
                            this.modelo415,
                            "<html>Error cargando la lista de presentaciones.</html>");
        }

    }

    /**
     * Deletes a saved presentation by id after up to two confirmations: one when a reduced load
     * shows an emission date, and one always, warning that all its declarations go too. An id of
     * -1 does nothing.
     */
    protected void eliminarPresentacion(long idPresentacion) {
        Presentacion415 presentacion = new Presentacion415();
        Presentacion415 presentacionEliminar = new Presentacion415();
        boolean enPantalla = false;
        String fechaFormato = "";
        boolean continuar = true;

        if (idPresentacion != -1) {
            presentacion = this.modelo415.getModeloDatos();

            // abrirPresentacionReducida fills only what this check needs, so no full load happens
            // before deleting.
            if (this.persistencia.abrirPresentacionReducida(idPresentacion,
                    presentacionEliminar) == 0) {

                if (!presentacionEliminar.getFecha().trim().equals("")
                        || !(presentacionEliminar
                                .getDeclaraciones415().get(0).getFecha().trim()
                                .equals(""))) {
                    try {
                        fechaFormato = FormatoFecha
                                .formatoYMDtoVista(presentacionEliminar
                                        .getDeclaraciones415().get(0)
                                        .getFecha().trim());
                    } catch (Exception e) {
                        fechaFormato = presentacionEliminar
                                .getDeclaraciones415().get(0).getFecha()
                                .trim();
                    }
                    String deseaContinuar = "<html>La presentaci&oacute;n ya ha sido emitida con fecha "
                            + fechaFormato + ". <p>\u00bfDesea continuar?</html>";

                    if (!pedirConfirmacion(deseaContinuar))
                        continuar = false;
                }
                if (continuar) {
                    String deseaContinuar = "<html>Se eliminar\u00e1 la presentaci&oacute;n con todas <p>sus declaraciones. \u00bfDesea continuar?</html>";

                    if (!pedirConfirmacion(deseaContinuar))
                        continuar = false;

                }
                if (continuar) {

                    // Whether the deleted presentation is the one on screen is decided before the
                    // call, by comparing ids.
                    if (presentacion.getIdPresentacion() == idPresentacion) {
                        enPantalla = true;
                    }

                    // The on-screen presentation object is handed to persistence, and it is pushed
                    // back into the form only when it is the one deleted; otherwise the form is
                    // left as it was and only the tree is reloaded.
                    if (this.persistencia.eliminarPresentacion(idPresentacion,
                            presentacion) == 0) {
                        rellenaArbol();
                        if (enPantalla)
                            this.modelo415.setModeloDatos(presentacion,
                                    idxDecActual);
                    } else {
                        SwingUtils.mostrarDialogoError(this.modelo415,
                                "<html>Error eliminando la presentaci&oacute;n.</html>");
                    }
                }

            } else {
                SwingUtils
                        .mostrarDialogoError(
                                this.modelo415,
                                "<html>Error eliminando la presentaci&oacute;n.</html>");
            }

        }
    }

    /**
     * Deletes one saved declaration after the same emission-date and deletion confirmations as
     * eliminarPresentacion; when its presentation is on screen the current index steps back by
     * one, staying at 0 when already there.
     */
    private void eliminarDeclaracion(long idPresentacion, long idDeclaracion) {

        Presentacion415 presentacion = new Presentacion415();
        Presentacion415 presentacionEliminar = new Presentacion415();
        boolean enPantalla = false;
        boolean continuar = true;
        String fechaFormato = "";

        if (idPresentacion != -1) {

            presentacion = this.modelo415.getModeloDatos();

            if (this.persistencia.abrirPresentacionReducida(idPresentacion,
                    presentacionEliminar) == 0) {
                if (!presentacionEliminar.getFecha().trim().equals("")
                        || !(presentacionEliminar
                                .getDeclaraciones415().get(0).getFecha().trim()
                                .equals(""))) {
                    try {
                        fechaFormato = FormatoFecha
                                .formatoYMDtoVista(presentacionEliminar
                                        .getDeclaraciones415().get(0)
                                        .getFecha().trim());
                    } catch (Exception e) {
                        fechaFormato = presentacionEliminar
                                .getDeclaraciones415().get(0).getFecha()
                                .trim();
                    }
                    String deseaContinuar = "<html>La presentaci&oacute;n ya ha sido emitida con fecha "
                            + fechaFormato + ". <p>\u00bfDesea continuar?</html>";

                    if (!pedirConfirmacion(deseaContinuar))
                        continuar = false;

                }
                if (continuar) {
                    String deseaContinuar = "<html>Se eliminar\u00e1 la declaraci&oacute;n con todos <p>sus declarados. \u00bfDesea continuar?</html>";

                    if (!pedirConfirmacion(deseaContinuar))
                        continuar = false;
                }
                if (continuar) {

                    if (presentacion.getIdPresentacion() == idPresentacion) {
                        enPantalla = true;
                    }

                    if (this.persistencia.eliminarDeclaracion(idPresentacion,
                            idDeclaracion, presentacion) == 0) {
                        rellenaArbol();
                        if (enPantalla) {
                            if (idxDecActual > 0)
                                idxDecActual--;
                            this.modelo415.setModeloDatos(presentacion,
                                    idxDecActual);
                        }
                    } else {
                        SwingUtils
                                .mostrarDialogoError(
                                        this.modelo415,
                                        "<html>Error eliminando la declaraci&oacute;n.</html>");
                    }
                }

            } else {
                SwingUtils
                        .mostrarDialogoError(
                                this.modelo415,
                                "<html>Error eliminando la declaraci&oacute;n.</html>");
            }

        }
    }


    /**
     * Runs on a new thread: requires saving unsaved changes, lets the user choose the output, and
     * for a draft checks errors and warnings before generating a report that is shown in a viewer
     * or written as a PDF.
     */
    protected void imprimirPresentacion() {
        Runnable runnableProceso = new Runnable() {
            public void run() {

                JasperPrint jpDocumento;
                boolean continuar = true;
                Presentacion415 presentacion = new Presentacion415();
                ImprimirModel imprimir415Model = new ImprimirModel(
                        "Lista de declarados");

                // Unlike the creation prompts, declining here cancels printing, since the message
                // says saving is required.
                if (fechaUltimaModificacion < ProgramaAyuda415.this.modelo415
                        .getModeloDatos().getFechaUltimaModificacion()) {
                    String presentacionModificada = "<html>La presentaci&oacute;n actual ha sido modificada. Debe guardar <p> los cambios antes de continuar.</html>";
                    if (pedirConfirmacion(presentacionModificada)) {
                        continuar = guardarPresentacion();
                    } else {
                        continuar = false;
                    }
                }

                presentacion = ProgramaAyuda415.this.modelo415
                        .getModeloDatos();

                if (continuar) {

                    ImprimirForm imprimir415Form = new ImprimirForm(
                            ProgramaAyuda415.this.modelo415, imprimir415Model);
                    SwingUtils415.centrar(ProgramaAyuda415.this.modelo415, imprimir415Form);
                    imprimir415Form.setVisible(true);

                    // Validation runs only for the draft option; cancelling the print dialog stops
                    // everything.
                    if (imprimir415Model.isAceptar()) {
                        if (imprimir415Model.isImprimirBorrador()) {
                            actualizaErrores();
                            // Entries with tipo 1 block printing at once; if none does, any
                            // entries left are warnings, and answering Yes to correcting them
                            // cancels printing.
                            for (Err err : errores) {
                                if (err.getTipo() == 1) {
                                    SwingUtils
                                            .mostrarDialogoError(
                                                    ProgramaAyuda415.this.modelo415,
                                                    "<html>Existen errores en la presentaci&oacute;n. Debe corregirlos antes de <p>continuar.</html>");
                                    continuar = false;
                                    break;
                                }
                            }
                            if (continuar && errores.size() > 0) {
                                String corregirAvisos = "<html>Existen avisos en la presentaci&oacute;n. <p>\u00bfDesea corregirlos antes de continuar?</html>";
                                if (pedirConfirmacion(corregirAvisos))
                                    continuar = false;
                            }
                        }
                    }
                    else
                        continuar = false;
                    if (continuar) {

                        MensajeForm mensaje = new MensajeForm(
                                "<html>Se est\u00e1n generando los impresos.<p>Esta operaci\u00f3n puede tardar unos segundos.</html>");
                        SwingUtils415.centrar(mensaje);
                        mensaje.setVisible(true);
                        // The bar estimate is 1000 per declaration, so two declarations give 2000.
                        controladorBarra
                                .ejecutar(1000 * presentacion
                                        .getDeclaraciones415().size());

                        jpDocumento = null;

                        try {
                            // The non-draft option prints the declarados list of the current
                            // declaration only, with the ejercicio; the draft prints the whole
                            // presentation, and its last argument is true when the first
                            // declaration has 25 declarados or fewer.
                            if (!imprimir415Model.isImprimirBorrador()) {
                                jpDocumento = impresor
                                        .generaListaDeclarados(presentacion
                                                .getDeclaraciones415().get(
                                                        idxDecActual),
                                                presentacion
                                                        .getPeriodoLiquidacionAnual()
                                                        .getEjercicio());

                            } else {
                                jpDocumento = impresor
                                        .imprimir(
                                                presentacion,
                                                provincias,
                                                municipios,
                                                tiposVia,
                                                false,
                                                presentacion
                                                        .getDeclaraciones415()
                                                        .get(0).getDeclarados()
                                                        .size() <= 25);

                            }
                            mensaje.setVisible(false);
                            // The chosen output is either the viewer or a PDF whose path is the
                            // entered name, trimmed, with ".pdf" appended.
                            if (imprimir415Model.getSeleccionarImpresoModel()
                                    .isAbrirGuardar()) {

                                VisorDialog visor = new VisorDialog(
                                        modelo415, jpDocumento);
                                visor.setVisible(true);
                            }

                            else {
                                try {
                                    JasperExportManager
                                            .exportReportToPdfFile(
                                                    jpDocumento,
                                                    imprimir415Model
                                                            .getSeleccionarImpresoModel()
                                                            .getArchivo()
                                                            .trim()
                                                            + ".pdf");
                                } catch (JRException jre) {

                                    SwingUtils
                                            .mostrarDialogoError(
                                                    modelo415,
                                                    "<html>Error imprimiendo la presentaci&oacute;n.</html>");

                                }

                            }
                        } catch (Exception e) {
                            mensaje.setVisible(false);
                            SwingUtils
                                    .mostrarDialogoError(
                                            modelo415,
                                            "<html>Error imprimiendo la presentaci&oacute;n.</html>");
                        }
                    }

                }

            }

        };
        Thread hiloProceso = new Thread(runnableProceso);
        hiloProceso.start();
    }

    /**
     * Asks to save unsaved changes and returns false only when the user accepted and the save
     * failed; declining returns true and the changes are lost.
     */
    protected boolean salir() {

        boolean salir = true;

        if (fechaUltimaModificacion < this.modelo415.getModeloDatos()
                .getFechaUltimaModificacion()) {
            String guardarCambios = "<html>La presentaci&oacute;n actual ha sido modificada. \u00bfDesea guardar <p> los cambios antes de continuar?</html>";
            if (pedirConfirmacion(guardarCambios)) {
                salir = guardarPresentacion();
            }
        }

        // fich.pdf in the working directory is removed on every call, whatever the answer or the
        // save result.
        File fTemp = new File(".//fich.pdf");
        if (fTemp.exists())
            fTemp.delete();

        return salir;

    }

    /**
     * Imports records from a chosen file format into a new presentation or the current one. The
     * dialog yields the format code, the file and whether to start a new presentation; each code
     * sets the field layout passed to Estadistica415Model and picks the comunicador loader, then
     * the statistics and import errors are shown and, on success, the presentation is loaded into
     * the form.
     */
    protected void importarPresentacion() {
        Presentacion415 presentacion = new Presentacion415();
        ArrayList<Tabla> formatos = new ArrayList<Tabla>();
        int codRetorno = 0;
        ArrayList<Err> erroresImportacion = new ArrayList<Err>();
        HashMap<String, Err> erroresImportacionHashMap = new HashMap<String, Err>();
        Estadistica415Model estadistica415 = new Estadistica415Model();
        int inicioDteNif = 0, inicioDteNombre = 0, inicioDteMoneda = 0;
        int inicioDdoNifDte = 0, inicioDdoClave = 0, inicioDdoRep = 0;
        int inicioDdoRepNif = 0, inicioDdoNif = 0, inicioDdoNombre = 0;
        int inicioDdoImporte = 0;
        boolean continuar = true;
        boolean aceptar = true;
        // The choices are listed newest first with codes 6 down to 1; the chosen code selects the
        // switch case below, and a code outside 1 to 6 runs no case, leaving codRetorno 0 and the
        // default Estadistica415Model.
        formatos.add(new Tabla(Integer.toString(6), "Modelo 415 B.O.C. 2006"));
        formatos
                .add(new Tabla(Integer.toString(5), "Modelo 415 B.O.C. 2001"));

        formatos
                .add(new Tabla(Integer.toString(4), "Modelo 347 B.O.E. 2000"));
        formatos
                .add(new Tabla(Integer.toString(3), "Modelo 190 B.O.E. 2003"));

        formatos
                .add(new Tabla(Integer.toString(2), "Modelo 190 B.O.E. 2001"));
        formatos
                .add(new Tabla(Integer.toString(1), "Modelo 180 B.O.E. 2000"));

        Importar415Model importar415Model = new Importar415Model(formatos);
        Importar415Form importar415Form = new Importar415Form(this.modelo415,
                importar415Model);
        SwingUtils415.centrar(this.modelo415, importar415Form);
        importar415Form.setVisible(true);
        importar415Model = importar415Form.getModeloDatos();
        // The save prompt appears only when importing into a new presentation; importing into the
        // current one keeps its unsaved changes and adds to them. Cancelling the dialog stops the
        // import.
        if (importar415Model.isAceptar()) {
            if (importar415Model.isNuevaPresentacion() && necesitaGuardar()) {
                String guardarCambios = "<html>La presentaci&oacute;n actual ha sido modificada. \u00bfDesea guardar <p> los cambios antes de continuar?</html>";
                if (pedirConfirmacion(guardarCambios)) {
                    continuar = guardarPresentacion();
                }
            }
        } else {
            continuar = false;

        }

        if (continuar) {
            // A new presentation starts with an empty declaration list for the loader to fill;
            // otherwise the loader works on the form's own presentation object.
            if (importar415Model.isNuevaPresentacion()) {
                presentacion = new Presentacion415();
                presentacion.setDeclaraciones415(new ArrayList<Declaracion415>());
            } else {
                presentacion = this.modelo415
                        .getModeloDatos();
            }

            MensajeForm mensaje = new MensajeForm(
                    "<html>Se est\u00e1n importando los datos.<p>Esta operaci\u00f3n puede tardar unos segundos.</html>");
            SwingUtils415.centrar(mensaje);
            mensaje.setVisible(true);

            // Cada campo se describe con su posicion de inicio y su longitud
            switch (importar415Model.getFormatoFichero()) {
            // Arguments to Estadistica415Model come in start and length pairs, in the order of the
            // inicio fields; here inicioDteNif is 8 with 9, inicioDteNombre 17 with 40,
            // inicioDteMoneda 106 with 3 and inicioDdoImporte 78 with 14, while inicioDdoClave and
            // inicioDdoRep keep start 0 with length 0.
            case 1:

                inicioDteNif = 8;
                inicioDteNombre = 17;
                inicioDteMoneda = 106;

                inicioDdoNifDte = 8;

                inicioDdoRepNif = 26;
                inicioDdoNif = 17;
                inicioDdoNombre = 35;
                inicioDdoImporte = 78;

                estadistica415 = new Estadistica415Model(inicioDteNif,
                        9, inicioDteNombre, 40,
                        inicioDteMoneda, 3, inicioDdoNifDte,
                        9, inicioDdoClave, 0,
                        inicioDdoRep, 0, inicioDdoRepNif, 9,
                        inicioDdoNif, 9, inicioDdoNombre,
                        40, inicioDdoImporte, 14);

                codRetorno = this.comunicador.cargarFichero180BOE2000(
                        importar415Model.getSeleccionarFicheroModel()
                                .getArchivo(), importar415Model
                                .isNuevaPresentacion(), presentacion,
                        this.validador, this.municipios, erroresImportacion,
                        erroresImportacionHashMap, estadistica415);
                break;
            // Codes 2 and 3 use the same layout and the same cargarFichero190BOE2001 loader;
            // compared with code 1, inicioDdoClave is 77 with length 1, inicioDdoImporte moves to
            // 80, and inicioDteMoneda keeps start 0 with length 0.
            case 2:
                inicioDteNif = 8;
                inicioDteNombre = 17;
                inicioDdoClave = 77;
                inicioDdoNifDte = 8;

                inicioDdoRepNif = 26;
                inicioDdoNif = 17;
                inicioDdoNombre = 35;
                inicioDdoImporte = 80;

                estadistica415 = new Estadistica415Model(inicioDteNif,
                        9, inicioDteNombre, 40,
                        inicioDteMoneda, 0, inicioDdoNifDte,
                        9, inicioDdoClave, 1,
                        inicioDdoRep, 0, inicioDdoRepNif, 9,
                        inicioDdoNif, 9, inicioDdoNombre,
                        40, inicioDdoImporte, 14);

                codRetorno = this.comunicador.cargarFichero190BOE2001(
                        importar415Model.getSeleccionarFicheroModel()
                                .getArchivo(), importar415Model
                                .isNuevaPresentacion(), presentacion,
                        this.validador, this.municipios, erroresImportacion,
                        erroresImportacionHashMap, estadistica415);
                break;
            case 3:
                inicioDteNif = 8;
                inicioDteNombre = 17;
                inicioDdoClave = 77;
                inicioDdoNifDte = 8;

                inicioDdoRepNif = 26;
                inicioDdoNif = 17;
                inicioDdoNombre = 35;
                inicioDdoImporte = 80;

                estadistica415 = new Estadistica415Model(inicioDteNif,
                        9, inicioDteNombre, 40,
                        inicioDteMoneda, 0, inicioDdoNifDte,
                        9, inicioDdoClave, 1,
                        inicioDdoRep, 0, inicioDdoRepNif, 9,
                        inicioDdoNif, 9, inicioDdoNombre,
                        40, inicioDdoImporte, 14);

                codRetorno = this.comunicador.cargarFichero190BOE2001(
                        importar415Model.getSeleccionarFicheroModel()
                                .getArchivo(), importar415Model
                                .isNuevaPresentacion(), presentacion,
                        this.validador, this.municipios, erroresImportacion,
                        erroresImportacionHashMap, estadistica415);
                break;
            // Code 4 keeps inicioDteMoneda at 106 with length 3, sets inicioDdoClave to 81 with
            // length 1, and has inicioDdoImporte at 82 with length 15, one longer than for codes 1
            // to 3.
            case 4:

                inicioDteNif = 8;
                inicioDteNombre = 17;
                inicioDteMoneda = 106;

                inicioDdoNifDte = 8;
                inicioDdoClave = 81;

                inicioDdoRepNif = 26;
                inicioDdoNif = 17;
                inicioDdoNombre = 35;
                inicioDdoImporte = 82;

                estadistica415 = new Estadistica415Model(inicioDteNif,
                        9, inicioDteNombre, 40,
                        inicioDteMoneda, 3, inicioDdoNifDte,
                        9, inicioDdoClave, 1,
                        inicioDdoRep, 0, inicioDdoRepNif, 9,
                        inicioDdoNif, 9, inicioDdoNombre,
                        40, inicioDdoImporte, 15);

                codRetorno = this.comunicador.cargarFichero347BOE2000(
                        importar415Model.getSeleccionarFicheroModel()
                                .getArchivo(), importar415Model
                                .isNuevaPresentacion(), presentacion,
                        this.validador, this.municipios, erroresImportacion,
                        erroresImportacionHashMap, estadistica415);
                break;
            // Code 5 uses a narrower layout: inicioDteMoneda 57 with length 1, inicioDdoClave 17,
            // inicioDdoRep 67 with length 1, inicioDdoImporte 68 with 15, and inicioDdoRepNif left
            // at 0 with length 0.
            case 5:


                inicioDteNif = 8;
                inicioDteNombre = 17;
                inicioDteMoneda = 57;

                inicioDdoNifDte = 8;
                inicioDdoClave = 17;
                inicioDdoRep = 67;
                inicioDdoNif = 18;
                inicioDdoNombre = 27;
                inicioDdoImporte = 68;

                estadistica415 = new Estadistica415Model(inicioDteNif,
                        9, inicioDteNombre, 40,
                        inicioDteMoneda, 1, inicioDdoNifDte,
                        9, inicioDdoClave, 1,
                        inicioDdoRep, 1, inicioDdoRepNif, 0,
                        inicioDdoNif, 9, inicioDdoNombre,
                        40, inicioDdoImporte, 15);

                codRetorno = this.comunicador.cargarFichero415BOC2001(
                        importar415Model.getSeleccionarFicheroModel()
                                .getArchivo(), importar415Model
                                .isNuevaPresentacion(), presentacion,
                        this.validador, this.municipios, erroresImportacion,
                        erroresImportacionHashMap, estadistica415);
                break;
            // Code 6 repeats code 5's layout except that inicioDteMoneda stays at 0 with length 0,
            // and it uses the cargarFichero415BOC2006 loader.
            case 6:


                inicioDteNif = 8;
                inicioDteNombre = 17;

                inicioDdoNifDte = 8;
                inicioDdoClave = 17;
                inicioDdoRep = 67;
                inicioDdoNif = 18;
                inicioDdoNombre = 27;
                inicioDdoImporte = 68;

                estadistica415 = new Estadistica415Model(inicioDteNif,
                        9, inicioDteNombre, 40,
                        inicioDteMoneda, 0, inicioDdoNifDte,
                        9, inicioDdoClave, 1,
                        inicioDdoRep, 1, inicioDdoRepNif, 0,
                        inicioDdoNif, 9, inicioDdoNombre,
                        40, inicioDdoImporte, 15);

                codRetorno = this.comunicador.cargarFichero415BOC2006(
                        importar415Model.getSeleccionarFicheroModel()
                                .getArchivo(), importar415Model
                                .isNuevaPresentacion(), presentacion,
                        this.validador, this.municipios, erroresImportacion,
                        erroresImportacionHashMap, estadistica415);
                break;
            }

            // The statistics form is shown whatever the loader returned, listing
            // erroresImportacion; only codRetorno decides whether the form then receives the data.
            mensaje.setVisible(false);

            Estadisticas415Form estadisticas415Form = new Estadisticas415Form(
                    estadistica415, erroresImportacion, this.modelo415);
            SwingUtils415.centrar(this.modelo415, estadisticas415Form);
            estadisticas415Form.setVisible(true);

            aceptar = estadisticas415Form.getAceptar();
            // On success the presentation is shown at index 0 on the presentation tab and
            // validated synchronously; a nonzero code shows an error and leaves the form as it
            // was.
            if (codRetorno == 0) {
                this.idxDecActual = 0;
                this.modelo415.setModeloDatos(presentacion, idxDecActual);
                validarSiNecesario(false);
                this.modelo415
                        .cambiarPestana(Modelo415Form.PESTANA_PRESENTACION);
                this.modelo415.enfocarPrimerComponente();
            } else {
                SwingUtils
                        .mostrarDialogoError(
                                this.modelo415,
                                "<html>Error importando la presentaci&oacute;n.</html>");
            }
        }

        importar415Model = null;
        importar415Form = null;
        formatos = null;
        Estadisticas415Form estadisticas415Form = null;
        erroresImportacion = null;
        erroresImportacionHashMap = null;
        estadistica415 = null;
    }

    /**
     * Runs on a new thread: requires saving, blocks on validation errors, works out whether an
     * official file is mandatory, stamps justificantes and a date, writes the official file when
     * one was chosen, then shows or writes the official forms. Any failure after stamping clears
     * every justificante and date again and pushes the data back into the form.
     */
    private void generarFichero() {
        Runnable runnableProceso = new Runnable() {
            public void run() {
                boolean continuar = true;
                Presentacion415 presentacion = new Presentacion415();
                
                GenerarPresentacion415Model generarFichero415Model = new GenerarPresentacion415Model();
                
                String fechaFormato = "";
                Calendar fecha = Calendar.getInstance();
                // Builds an eight-character date: the year padded to 4 digits, then month and day
                // padded to 2; the month needs the +1 because Calendar.MONTH counts from 0.
                String fImpresion = Libs.convertirCadenaCeros(fecha
                        .get(Calendar.YEAR), 4)
                        + Libs.convertirCadenaCeros((fecha.get(Calendar.MONTH) + 1), 2)
                        + Libs.convertirCadenaCeros(fecha.get(Calendar.DAY_OF_MONTH),
                                2);

                String corregirErrores;
                int codRetorno = 0;
                // Declining to save cancels generation, the same as a failed save.
                if (fechaUltimaModificacion < modelo415.getModeloDatos()
                        .getFechaUltimaModificacion()) {
                    String guardarCambios = "<html>La presentaci&oacute;n actual ha sido modificada. Debe guardar <p> los cambios antes de continuar.</html>";
                    if (pedirConfirmacion(guardarCambios)) {
                        continuar = guardarPresentacion();
                    } else {
                        continuar = false;
                    }
                }
                presentacion = modelo415.getModeloDatos();

                if (continuar) {
                    // Same gate as draft printing: an entry of tipo 1 stops generation, and any
                    // remaining warning lets the user cancel to fix it.
                    actualizaErrores();

                    for (Err err : errores) {
                        if (err.getTipo() == 1) {
                            SwingUtils
                                    .mostrarDialogoError(
                                            modelo415,
                                            "<html>Existen errores en la presentaci&oacute;n. Debe corregirlos antes de <p>continuar.</html>");
                            continuar = false;
                            break;
                        }
                    }

                    if (continuar && errores.size() > 0) {
                        corregirErrores = "<html>Existen avisos en la presentaci&oacute;n. <p>\u00bfDesea corregirlos antes de continuar?</html>";
                        if (pedirConfirmacion(corregirErrores))
                            continuar = false;
                    }

                }

                if (continuar) {
                    // The file is mandatory with more than one declarant, or with one declarant
                    // and more than 25 declarados, since && binds tighter than ||; for example one
                    // declarant with 30 declarados gives true, with 20 gives false, and two
                    // declarants give true.
                    generarFichero415Model
                            .setFicheroObligatorio((presentacion
                                    .getTotalDeclarantes() > 1)
                                    || (presentacion.getTotalDeclarantes() == 1)
                                    && (presentacion.getTotalDeclarados() > 25));

                    GenerarPresentacion415Form generarFichero415Form = new GenerarPresentacion415Form(
                            modelo415, generarFichero415Model);
                    SwingUtils415.centrar(modelo415, generarFichero415Form);
                    generarFichero415Form.setVisible(true);
                    generarFichero415Model = generarFichero415Form
                            .getModeloDatos();

                    if (generarFichero415Model.isAceptar()) {

                        // An earlier emission date on the presentation or its first declaration
                        // asks for confirmation, showing the first declaration's date formatted
                        // for display or raw when formatting throws.
                        if (!presentacion.getFecha().trim().equals("")
                                || !(presentacion
                                        .getDeclaraciones415().get(0)
                                        .getFecha().trim().equals(""))) {
                            try {
                                fechaFormato = FormatoFecha
                                        .formatoYMDtoVista(presentacion
                                                .getDeclaraciones415().get(0)
                                                .getFecha().trim());
                            } catch (Exception e) {
                                fechaFormato = presentacion
                                        .getDeclaraciones415().get(0)
                                        .getFecha().trim();
                            }

                            String deseaContinuar = "<html>La presentaci&oacute;n ya ha sido emitida con fecha "
                                    + fechaFormato
                                    + ". <p>\u00bfDesea continuar?</html>";

                            if (!pedirConfirmacion(deseaContinuar))
                                continuar = false;

                        }

                        if (continuar) {
                            // The notice dialog is always shown before any stamping happens.
                            AtencionForm atencionForm = new AtencionForm(
                                    Constantes415.NOT_PRESENTACION,
                                    Constantes415.NOT_IMPORTANTE,
                                    Constantes415.NOT_NOOLVIDE,
                                    modelo415);
                            SwingUtils415.centrar(modelo415, atencionForm);

                            atencionForm.setVisible(true);

                            // A presentation-level justificante and date are set only with more
                            // than one declarant, while every declaration always gets its own
                            // generated justificante and the same date.
                            if (presentacion.getTotalDeclarantes() > 1) {
                                presentacion.setJustificante(Libs
                                        .generarJustificante());

                                System.out
                                        .println("valor del justificante de la presentacion = "
                                                + presentacion.getJustificante());

                                presentacion.setFecha(fImpresion);
                            }
                            for (Declaracion415 declaracion415 : presentacion
                                    .getDeclaraciones415()) {
                                declaracion415.setJustificante(Libs
                                        .generarJustificante());
                                declaracion415.setFecha(fImpresion);
                            }

                            // The official file is written only when the user picked one; on a
                            // nonzero code all stamps are removed again so no half-generated state
                            // stays in the form.
                            if (generarFichero415Model
                                    .getSeleccionarFicheroModel().getArchivo() != null) {
                                MensajeForm mensaje = new MensajeForm(
                                        "<html>Se est\u00e1 generando el fichero oficial de la presentaci\u00f3n.<p>Esta operaci\u00f3n puede tardar unos segundos.</html>");
                                SwingUtils415.centrar(mensaje);
                                mensaje.setVisible(true);

                                codRetorno = comunicador
                                        .generarFicheroOficial(
                                                presentacion,
                                                generarFichero415Model
                                                        .getSeleccionarFicheroModel()
                                                        .getArchivo(),
                                                municipios);

                                if (codRetorno != 0) {
                                    mensaje.setVisible(false);
                                    SwingUtils
                                            .mostrarDialogoError(
                                                    modelo415,
                                                    "<html>Error generando el fichero oficial.</html>");

                                    if (presentacion.getTotalDeclarantes() > 1) {
                                        presentacion.setJustificante("");
                                        presentacion.setFecha("");
                                    }
                                    for (Declaracion415 declaracion415 : presentacion
                                            .getDeclaraciones415()) {
                                        declaracion415.setJustificante("");
                                        declaracion415.setFecha("");
                                    }

                                    modelo415.setModeloDatos(presentacion,
                                            idxDecActual);

                                    continuar = false;
                                }

                                else {
                                    mensaje.setVisible(false);

                                }

                            }

                            if (continuar) {
                                MensajeForm mensaje = new MensajeForm(
                                        "<html>Se est\u00e1n generando los impresos oficiales de la presentaci\u00f3n.<p>Esta operaci\u00f3n puede tardar unos segundos.</html>");
                                SwingUtils415.centrar(mensaje);
                                mensaje.setVisible(true);

                                // Two outputs follow: showing the forms in a viewer, which also
                                // stores the presentation directly, or writing them to the chosen
                                // file and then saving through guardarPresentacion.
                                if (generarFichero415Model
                                        .getSeleccionarImpresoModel()
                                        .isAbrirGuardar()) {
                                    // The bar estimate is 1000 per declaration here, and a fixed
                                    // 2000 on the file branch.
                                    controladorBarra
                                            .ejecutar(1000
                                                    * presentacion
                                                            .getDeclaraciones415()
                                                            .size());
                                    JasperPrint jasper = null;

                                    try {

                                        // The flag is "S" only when no official file was chosen,
                                        // there is exactly one declaration and it has 25
                                        // declarados or fewer; for example one declaration with 10
                                        // declarados and no file gives "S", while two declarations
                                        // give "N".
                                        jasper = impresor
                                                .impresionVisual(
                                                        presentacion,
                                                        provincias,
                                                        municipios,
                                                        tiposVia,
                                                        "O",
                                                        generarFichero415Model
                                                                .getSeleccionarFicheroModel()
                                                                .getArchivo() == null
                                                                && presentacion
                                                                        .getDeclaraciones415()
                                                                        .size() == 1
                                                                && presentacion
                                                                        .getDeclaraciones415()
                                                                        .get(0)
                                                                        .getDeclarados()
                                                                        .size() <= 25 ? "S"
                                                                : "N", "fich");

                                    } catch (Exception e) {
                                        // An exception and a null result are handled the same way:
                                        // error message, stamps cleared, form refreshed, and the
                                        // thread ends without saving.
                                        SwingUtils
                                                .mostrarDialogoError(
                                                        modelo415,
                                                        "<html>Error mostrando el documento.</html>");
                                        if (presentacion
                                                .getTotalDeclarantes() > 1) {
                                            presentacion.setJustificante("");
                                            presentacion.setFecha("");
                                        }
                                        for (Declaracion415 declaracion415 : presentacion
                                                .getDeclaraciones415()) {
                                            declaracion415.setJustificante("");
                                            declaracion415.setFecha("");
                                        }

                                        modelo415.setModeloDatos(presentacion,
                                                idxDecActual);

                                        return;

                                    }

                                    if (jasper == null) {
                                        SwingUtils
                                                .mostrarDialogoError(
                                                        modelo415,
                                                        "<html>Error mostrando el documento.</html>");
                                        if (presentacion
                                                .getTotalDeclarantes() > 1) {
                                            presentacion.setJustificante("");
                                            presentacion.setFecha("");
                                        }
                                        for (Declaracion415 declaracion415 : presentacion
                                                .getDeclaraciones415()) {
                                            declaracion415.setJustificante("");
                                            declaracion415.setFecha("");
                                        }

                                        modelo415.setModeloDatos(presentacion,
                                                idxDecActual);

                                        return;

                                    } else {
                                        // The viewer path stores the presentation directly,
                                        // without the duplicate checks of guardarPresentacion.
                                        // When it is stored, both stamps are updated so it counts
                                        // as saved and validated.
                                        if (persistencia
                                                .guardarPresentacion(presentacion) == 0) {
                                            fechaUltimaModificacion = presentacion
                                                    .getFechaUltimaModificacion();
                                            fechaUltimaValidacion = presentacion
                                                    .getFechaUltimaModificacion();
                                        } else {
                                            SwingUtils
                                                    .mostrarDialogoError(
                                                            modelo415,
                                                            "<html>Error guardando la presentaci&oacute;n.</html>");
                                        }

                                        VisorDialog visor = new VisorDialog(
                                                modelo415, jasper);
                                        visor.setVisible(true);

                                    }

                                }

                                else {
                                    controladorBarra.ejecutar(2000);
                                    codRetorno = impresor
                                            .imprimir(
                                                    presentacion,
                                                    provincias,
                                                    municipios,
                                                    tiposVia,
                                                    "O",
                                                    generarFichero415Model
                                                            .getSeleccionarFicheroModel()
                                                            .getArchivo() == null
                                                            && presentacion
                                                                    .getDeclaraciones415()
                                                                    .size() == 1
                                                            && presentacion
                                                                    .getDeclaraciones415()
                                                                    .get(0)
                                                                    .getDeclarados()
                                                                    .size() <= 25 ? "S"
                                                            : "N",
                                                    generarFichero415Model
                                                            .getSeleccionarImpresoModel()
                                                            .getArchivo()
                                                            .trim());

                                    // A nonzero code from imprimir clears the stamps like the
                                    // other failures and skips the save.
                                    if (codRetorno != 0) {
                                        mensaje.setVisible(false);
                                        SwingUtils
                                                .mostrarDialogoError(
                                                        modelo415,
                                                        "<html>Error generando los impresos oficiales.</html>");
                                        if (presentacion
                                                .getTotalDeclarantes() > 1) {
                                            presentacion.setJustificante("");
                                            presentacion.setFecha("");
                                        }
                                        for (Declaracion415 declaracion415 : presentacion
                                                .getDeclaraciones415()) {
                                            declaracion415.setJustificante("");
                                            declaracion415.setFecha("");
                                        }

                                        modelo415.setModeloDatos(presentacion,
                                                idxDecActual);

                                    } else {
                                        mensaje.setVisible(false);
                                        // The print path saves through guardarPresentacion, with
                                        // its checks and prompts, and both stamps are updated only
                                        // when it succeeds.
                                        if (guardarPresentacion()) {
                                            fechaUltimaModificacion = presentacion
                                                    .getFechaUltimaModificacion();
                                            fechaUltimaValidacion = presentacion
                                                    .getFechaUltimaModificacion();
                                        }
                                    }

                                }

                            }

                        }

                    }

                }

                presentacion = null;
                generarFichero415Model = null;
                GenerarPresentacion415Form generarFichero415Form = null;
            }
        };
        Thread hiloProceso = new Thread(runnableProceso);
        hiloProceso.start();

    }

    /**
     * The cover form is made visible before it is centred, so it may first appear at its default
     * position.
     */
    protected void mostrarAcercaDe() {
        PortadaForm portada = new PortadaForm("MODELO 415",
                "Declaraci\u00f3n Anual de Operaciones", "Versi\u00f3n 2.1.2");
        portada.setVisible(true);
        SwingUtils415.centrar(portada);
    }

    /**
     * Resets the presentation's own data: a new Presentacion415 takes over the declaration list,
     * the fecha, the id and the justificante, and every other field comes from the new object's
     * defaults. Answering No shows the error dialog and leaves the form as it was.
     */
    private void borrarPresentacion() {
        Presentacion415 presentacion = new Presentacion415();
        Presentacion415 presentacionEliminar = new Presentacion415();


        presentacion = modelo415.getModeloDatos();

        String borrarDatos = "<html>Se borrar\u00e1n los datos de la presentaci&oacute;n. <p>\u00bfDesea continuar?</html>";

        if (pedirConfirmacion(borrarDatos)) {
            // The declaration list is passed by reference, so the reset presentation and the old
            // one share the same declarations.
            presentacionEliminar.setDeclaraciones415(presentacion
                    .getDeclaraciones415());
            presentacionEliminar.setFecha(presentacion.getFecha());
            presentacionEliminar.setIdPresentacion(presentacion
                    .getIdPresentacion());
            presentacionEliminar.setJustificante(presentacion.getJustificante());
            presentacion = presentacionEliminar;
            modelo415.setModeloDatos(presentacion, idxDecActual);
            validarSiNecesario(false);
            modelo415.cambiarPestana(Modelo415Form.PESTANA_PRESENTACION);
        } else {

            SwingUtils
                    .mostrarDialogoError(
                            modelo415,
                            "<html>Error borrando los datos de la presentaci&oacute;n.</html>");

        }

        presentacion = null;
        presentacionEliminar = null;

    }

    /**
     * Removes the current declaration in memory only; nothing is deleted from storage until the
     * presentation is saved.
     */
    private void borrarDeclaracion() {
        Presentacion415 presentacion = new Presentacion415();

        presentacion = modelo415.getModeloDatos();

        String borrarDatos = "<html>Se eliminar\u00e1 la declaraci&oacute;n con todos <p>sus declarados. \u00bfDesea continuar?</html>";

        if (pedirConfirmacion(borrarDatos)) {
            // Example: with three declarations at index 2, deleting leaves two and the index
            // becomes 1; at index 0 it stays 0. Deleting the only declaration inserts an empty one
            // so the form always has one to show.
            presentacion.eliminarDeclaracion(idxDecActual);
            if (presentacion.getDeclaraciones415().size() == 0) {
                presentacion.insertarDeclaracion(new Declaracion415());
                idxDecActual = 0;

            } else {
                // When a single declaration remains, the presentation-level justificante and date
                // are cleared, matching generarFichero, which sets them only with more than one
                // declarant.
                if (presentacion.getDeclaraciones415().size() == 1) {
                    presentacion.setJustificante("");
                    presentacion.setFecha("");
                }
                if (idxDecActual != 0)
                    idxDecActual--;
            }

            modelo415.setModeloDatos(presentacion, idxDecActual);
            validarSiNecesario(false);

        }

    }

    /**
     * Builds the light list entries shown by the selection dialog, copying id,
     * complementaria/sustitutiva data, declarant and date from each declaration; returns null, not
     * an empty list, when there are no declarations, which seleccionarDeclaracion treats as an
     * error.
     */
    private List<Declaracion415Lista> cargarListaDeclaraciones(
            Presentacion415 presentacion) {
        ArrayList<Declaracion415Lista> listaDeclaraciones = new ArrayList<Declaracion415Lista>();
        Declaracion415Lista declaracion415Lista = null;

        if (presentacion.getDeclaraciones415().size() == 0)
            return null;

        for (Declaracion415 declaracion415 : presentacion
                .getDeclaraciones415()) {
            declaracion415Lista = new Declaracion415Lista();
            declaracion415Lista.setIdDeclaracion(declaracion415
                    .getIdDeclaracion());
            declaracion415Lista.setComplementariaSustitutiva(declaracion415
                    .getComplementariaSustitutiva());
            declaracion415Lista.setDeclarante(declaracion415.getDeclarante());
            declaracion415Lista.setFecha(declaracion415.getFecha());
            listaDeclaraciones.add(declaracion415Lista);
        }

        return listaDeclaraciones;
    }

    /**
     * Lets the user pick a declaration of the current presentation and shows it on the declaration
     * tab; the index is found by counting entries until the selected id matches, and only the
     * index changes, not the form data.
     */
    private void seleccionarDeclaracion() {
        Presentacion415 presentacion = new Presentacion415();
        ArrayList<Declaracion415Lista> listaDeclaraciones = new ArrayList<Declaracion415Lista>();


        presentacion = this.modelo415
                .getModeloDatos();
        if ((listaDeclaraciones = (ArrayList<Declaracion415Lista>) cargarListaDeclaraciones(presentacion)) != null) {

            SeleccionarDeclaracion415Model seleccionar415Model = new SeleccionarDeclaracion415Model(
                    listaDeclaraciones);
            SeleccionarDeclaracion415Form seleccionar415Form = new SeleccionarDeclaracion415Form(
                    seleccionar415Model);
            SwingUtils415.centrar(modelo415, seleccionar415Form);
            seleccionar415Form.setVisible(true);
            seleccionar415Model = seleccionar415Form
                    .getModeloDatos();
            if (seleccionar415Model.isAceptar()) {
                presentacion = this.modelo415
                        .getModeloDatos();
                idxDecActual = 0;
                for (Declaracion415 declaracion415 : presentacion
                        .getDeclaraciones415()) {
                    if (declaracion415.getIdDeclaracion() == seleccionar415Model
                            .getId())
                        break;
                    idxDecActual++;
                }
                modelo415.setIdxDeclaracionActual(idxDecActual);
                modelo415.cambiarPestana(Modelo415Form.PESTANA_DECLARACION);
                modelo415.enfocarPrimerComponente();
            }
        } else {
            // This error is shown when cargarListaDeclaraciones returned null, that is when the
            // presentation has no declarations.
            SwingUtils
                    .mostrarDialogoError(
                            this.modelo415,
                            "<html>Error cargando la lista de declaraciones.</html>");
        }

        presentacion = null;
        listaDeclaraciones = null;
    }


    /**
     * Adds a row to the current declaration with a temporary id and the clave of the last existing
     * row. The id starts at 0 and drops by one each time an existing row has exactly the current
     * candidate, in one pass; for example ids 0, -1, 7 in that order give -2.
     */
    private void nuevoDeclarado() {
        Presentacion415 presentacion = new Presentacion415();
        long idDeclarado = 0;
        Declarado415 declaradoNuevo = new Declarado415();
        int idxDeclarado = 0;

        presentacion = modelo415.getModeloDatos();

        for (Declarado415 declarado : presentacion.getDeclaraciones415().get(
                idxDecActual).getDeclarados()) {
            idxDeclarado++;
            if (declarado.getIdDatosPersonales() == idDeclarado)
                idDeclarado--;

        }

        declaradoNuevo.setIdDatosPersonales(idDeclarado);

        // idxDeclarado ends as the number of existing rows, so the clave copied is that of the
        // last row; an empty list leaves the new row's default clave.
        if (idxDeclarado != 0) {
            declaradoNuevo
                    .setClave(presentacion.getDeclaraciones415().get(idxDecActual).getDeclarados().get(
                                    (idxDeclarado - 1)).getClave());

        }

        // The row is added through the form rather than the presentation object read above, and
        // validation then runs synchronously if due.
        modelo415.addDeclarado(declaradoNuevo);
        validarSiNecesario(false);

        presentacion = null;
        declaradoNuevo = null;

    }


    /**
     * After confirmation the form removes its selected row from the declarados table, and
     * validation runs synchronously if due.
     */
    protected void borrarDeclarado() {

        String eliminarDeclarado = "<html>Se eliminar\u00e1 el declarado seleccionado. <p>\u00bfDesea continuar?</html>";

        if (pedirConfirmacion(eliminarDeclarado)) {
            modelo415.deleteDeclarado();
            validarSiNecesario(false);
        }

    }

    /**
     * Only the Yes answer returns true; No or closing the dialog returns false.
     */
    protected boolean pedirConfirmacion(String mensaje) {
        if (SwingUtils.mostrarDialogoSiNo(modelo415, mensaje) == JOptionPane.YES_OPTION)
            return true;
        return false;
    }

    
    /**
     * Replaces the cached summary with a fresh load, passing false, and gives it to the tree; the
     * return code of cargarArbolPresentaciones is not checked, so a failed load leaves whatever
     * entries were added before the failure.
     */
    protected void rellenaArbol() {
        
        resumenPresentaciones = new ArrayList<Presentacion415Lista>();
        this.persistencia.cargarArbolPresentaciones(resumenPresentaciones, false);
        modelo415.setListaArbol(resumenPresentaciones);

    }

    
    /**
     * Lets code holding this controller, such as the worker threads, start the shared bar with its
     * own estimate.
     */
    public void ejecutarBarra(long estimacion) {
        controladorBarra.ejecutar(estimacion);
    }
    
    /**
     * Tries the Windows look and feel, then the JGoodies Plastic XP one, and keeps the default
     * after printing "Error" if both fail. Program constants are initialised before any form
     * exists, and the cover stays visible while the main form and its controller are built.
     */
    public static void main(String args[]) {
        Inicializacion415Manager init415 = new Inicializacion415Manager();

        try {
            UIManager
                    .setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

        } catch (Exception e) {
            try {
                UIManager
                        .setLookAndFeel("com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
            } catch (Exception ex) {
                System.out.println("Error");
            }

        }
        init415.inicializarConstantesProgramaAyuda();
        PortadaForm portada = new PortadaForm("MODELO 415",
                "Declaraci\u00f3n Anual de Operaciones", "Versi\u00f3n 2.1.2");
        portada.setVisible(true);
        SwingUtils415.centrar(portada);

        Modelo415Form modelo415 = new Modelo415Form(false);
        new ProgramaAyuda415(modelo415);
        modelo415.setVisible(true);
        portada.setVisible(false);
        portada = null;

    }

    /**
     * Appends to the existing file and rolls it over at 20MB, keeping 3 backups, so about 80MB at
     * most on disk. When the file cannot be opened, a console appender is returned instead.
     */
    private Appender crearFileAppender(String nombre, String patron) {
        PatternLayout layout = new PatternLayout();
        layout.setConversionPattern(patron);
        RollingFileAppender appender = null;
        try {
            appender = new RollingFileAppender(layout, nombre, true);
        } catch (IOException e) {
            System.out.println("Error");
        }
        if (appender != null) {
            appender.setMaxFileSize("20MB");
            appender.setMaxBackupIndex(3);
        }
        return appender != null ? appender : new ConsoleAppender(layout);
    }

    public Logger getLog() {
        return log;
    }

    public void setLog(Logger log) {
        this.log = log;
    }

    /**
     * True only when automatic review is on and the data changed after the last validation; for
     * example a validation stamp of 100 with a form stamp of 120 gives true, and an equal stamp
     * gives false.
     */
    private boolean necesitaValidacion() {

        if (modelo415.isRevisionAutomatica()
                && fechaUltimaValidacion < modelo415.getModeloDatos()
                        .getFechaUltimaModificacion())
            return true;
        else
            return false;

    }

    /**
     * True when the form's stamp is newer than the one recorded at the last open, creation or
     * generation; for example a stored 100 against a form value of 120 means unsaved changes.
     */
    private boolean necesitaGuardar() {

        if (this.fechaUltimaModificacion < this.modelo415
                .getModeloDatos().getFechaUltimaModificacion())
            return true;
        else
            return false;

    }

    /**
     * Validates only when necesitaValidacion agrees, on the calling thread when validarEnHilo is
     * false, or on a new thread when true so that focus handling is not held up.
     */
    private void validarSiNecesario(boolean validarEnHilo) {

        if (necesitaValidacion()) {
            if (!validarEnHilo)
                actualizaErrores();
            else
                new Thread() {
                    public void run() {
                        actualizaErrores();
                    }
                }.start();
        }
    }

    /**
     * Runs the full validation on fresh collections and shows them in the form, then records the
     * form's current stamp as validated. The provincias list goes to the validator where the other
     * tables pass their HashMap, and the false argument is passed as is.
     */
    protected void actualizaErrores() {

        errores = new ArrayList<Err>();
        erroresHashMap = new HashMap<String, Err>();
        validador.validarPresentacion415(
                modelo415.getModeloDatos(),
                administracionesHashMap, tiposViaHashMap, provincias,
                municipiosHashMap, municipiosAdministracionesHashMap, false,
                errores, erroresHashMap);
        modelo415.setListaErrores(errores);
        this.fechaUltimaValidacion = modelo415.getModeloDatos()
                .getFechaUltimaModificacion();
    }

   
    
}
