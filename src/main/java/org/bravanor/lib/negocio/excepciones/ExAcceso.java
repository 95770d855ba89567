/*
 * Access-failure exception. To the code and description kept by ExAplicacion it adds where the
 * failure came from: a free-text fuente and a numeric source type.
 */
package org.bravanor.lib.negocio.excepciones;


public class ExAcceso extends ExAplicacion {
    /**
     * Failure codes meant to be passed as codigo to the constructor.
     */
    public static int CREDENCIAL_INCORRECTA = 1;
    public static int RED_NO_DISPONIBLE = 2;
    public static int RECURSO_NO_DISPONIBLE = 3;

    public static int NO_HAY_CONEXION = 0;

    public static int TIPO_FUENTE_NODEF= 0;
    public static int TIPO_FUENTE_WS = 1;
    public static int TIPO_FUENTE_BD = 2;
    public static int TIPO_FUENTE_SF = 3;
    public static int TIPO_FUENTE_SA = 4;

	public static int TIPO_FUENTE_AT = 5;

    private String fuente;
    private int tipoFuente;

    /**
     * The type is routed through setTipoFuente, so it is normalised from construction on, while
     * fuente is stored as given.
     */
    public ExAcceso (int codigo, String descripcion, int tipoFuente, String fuente) {
        super(codigo, descripcion);
        this.setTipoFuente(tipoFuente);
        this.fuente = fuente;
    }

    public String getFuente() { return fuente; }
    protected void setFuente(String fuente) { this.fuente = fuente; }

    public int getTipoFuente() { return tipoFuente; }
    /**
     * Only 1 through 4 are stored as given. Any other value, for example -1 or 0, is stored as
     * TIPO_FUENTE_NODEF (0).
     */
    public void setTipoFuente(int tipoFuente) {
        if(tipoFuente > 0 && tipoFuente < 5) {
            this.tipoFuente = tipoFuente;
        }
        else {
            this.tipoFuente = ExAcceso.TIPO_FUENTE_NODEF;
        }
    }

}
