/*
 * Holds one person's identifier, NIF, name parts, telephone, person type and list of addresses,
 * filled through the full constructor. Only the identifier has an accessor; the other fields are
 * package-private.
 */
package org.bravanor.lib.negocio.dto;

import java.util.ArrayList;

/**
 * Datos de una persona: identificador, NIF, nombre y apellidos, teléfono, tipo de persona
 * y sus domicilios.
 */
public class Persona {
    long personaId;
    String nif;
    String nombre;
    String sujeto;
    String apellido1;
    String apellido2;
    String telefono;
    String tipoPersona;
    ArrayList<Domicilio> domicilios;

    /**
     * Leaves every field at its default: the id is 0, and the strings and the address list are
     * null.
     */
    public Persona(){
        
    }

    public Persona(long personaId, String nif,String nombre,String sujeto, String apellido1, String apellido2,
            String telefono, String tipoPersona,ArrayList<Domicilio> domicilios){
        this.personaId=personaId;
        this.nif=nif;
        this.nombre=nombre;
        this.sujeto=sujeto;
        this.apellido1=apellido1;
        this.apellido2=apellido2;
        this.telefono=telefono;
        this.tipoPersona=tipoPersona;
        // The list is stored as passed, so later changes made by the caller show through.
        this.domicilios=domicilios;
    }

    /**
     * @return identificador de la persona
     */
    public long getPersonaId() {
        return personaId;
    }
}
