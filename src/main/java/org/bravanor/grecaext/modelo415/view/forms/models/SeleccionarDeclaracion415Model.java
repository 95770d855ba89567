package org.bravanor.grecaext.modelo415.view.forms.models;

import java.util.ArrayList;
import java.util.List;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;

/**
 * Todos los métodos han de ser públicos. Sólo se permite que cada método
 * ejerza una función. No puede incluir lógica de negocio. Sólo datos. El modelo no requiere ni realiza
 * operaciones con el menejador de tablas (jTable) del formulario
 */
public class SeleccionarDeclaracion415Model extends AuxiliarModel {

    /**
     * The constructor sets -1 before any declaration is selected.
     */
    private long id;
    private List<Declaracion415Lista> listaDeclaraciones;

    public List<Declaracion415Lista> getListaDeclaraciones() {
        return listaDeclaraciones;
    }

    public void setListaDeclaraciones(List<Declaracion415Lista> listaDeclaraciones) {
        this.listaDeclaraciones = listaDeclaraciones;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Starts with id -1 and setAceptar(false). The button labels go to the superclass constructor.
     */
    public SeleccionarDeclaracion415Model(
            List<Declaracion415Lista> listaDeclaraciones,
            String textoBotonPrincipal,
            String textoBotonAuxiliar) {
        super(textoBotonPrincipal, textoBotonAuxiliar);
        // inicializar valores de campo de la interfaz de usuario: Label, TextField, etc.
        setId(-1);

        setListaDeclaraciones(listaDeclaraciones);
        setAceptar(false);

    }

    /**
     * Uses the default button labels "Seleccionar" and "Cancelar".
     */
    public SeleccionarDeclaracion415Model(List<Declaracion415Lista> listaDeclaraciones) {
        this(listaDeclaraciones, "Seleccionar", "Cancelar");
    }

    public SeleccionarDeclaracion415Model() {
        // Supplies an empty, modifiable list, so this constructor never leaves the list null.
        this(new ArrayList(), "Seleccionar", "Cancelar");
    }
}
