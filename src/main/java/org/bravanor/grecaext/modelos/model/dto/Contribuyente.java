package org.bravanor.grecaext.modelos.model.dto;

/**
 * <p>Title: Contribuyente</p>
 *
 * <p>Description: Clase que guarda los datos de un contribuyente</p>
 *
 */
public class Contribuyente extends DatosIdentificativos {
	/**
	 * Fixed version id for the serialized form.
	 */
	private static final long serialVersionUID = 1L;
	/**
	* El cargo dentro de la empresa
	*/
   private String cargo = "";

   /**
    * El nombre del representante
    */
   private String nombreRepresentante = "";
   
   /**
    * El NIF del representante
    */
   private String nifRepresentante = "";

   /**
     * Constructor vacio
     */
    public Contribuyente() {
   }

   /**
    * Devuelve el cargo del contribuyente dentro de su empresa
    * @return cargo
    */
   public String getCargo() {
       // Fields start as "", so getters return null only after a setter was given null.
       return cargo;
   }

   /**
     * Fija el cargo del contribuyente dentro de su empresa
     * @param cargo Consejero delegado, Apoderado, administrador, etc.
     */
   public void setCargo(String cargo) {
       // This setter and the representante setters fire no property-change event and do not touch
       // fechaUltimaModificacion, unlike the NIF, name and address setters.
       this.cargo = cargo;
   }

   /**
    * Devuelve el nombre del representante
    *
    * @return cadena
    */
   public String getNombreRepresentante() {
       return nombreRepresentante;
   }

   /**
     * Fija el nombre del representante
     * @param nombreRepresentante nombre del representante de la empresa
     */
   public void setNombreRepresentante(String nombreRepresentante) {
       this.nombreRepresentante = nombreRepresentante;
   }

   /**
    * Devuelve el NIF del representante
    * @return String
    */
   public String getNifRepresentante() {
       return nifRepresentante;
   }

   /**
     * Fija el NIF del representante
     * @param nifRepresentante El NIF del representante
     */
   public void setNifRepresentante(String nifRepresentante) {
       this.nifRepresentante = nifRepresentante;
   }

}
