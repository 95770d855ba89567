/*
 * Holds one search criterion: a column name, a value and a comparison code. obtenerCondicion turns
 * an array of these into a SQL WHERE clause with ? placeholders, and fills a parallel array with
 * the values as strings for binding.
 */
package org.bravanor.lib.negocio.dao;

import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;

/** 
 * Clase contenedora de criterios de búsqueda
 *
 */
public class Parametro
{
    /**
     * obtenerCondicion maps codes 0 to 5 to their operators and any other value to "<>". So
     * DISTINTODE and unknown codes both produce a not-equal test.
     */
    public static final int		IGUAL        = 0,
								MAYOR        = 1,
								MENOR        = 2,
								SIMILAR      = 3,
								MENOROIGUAL  = 4,
								MAYOROIGUAL  = 5,
								DISTINTODE   = 6;
    
    private String				nombre;
    private Object				valor;
    private int					condicion;
    
    public Parametro()
    {
    }
    public Parametro(String p_nombre, Object p_valor, int p_condicion)
    {
        nombre    = p_nombre;
        valor     = p_valor;
        condicion = p_condicion;
    }
    public Parametro(String p_nombre, Object p_valor)
    {
        nombre    = p_nombre;
        valor     = p_valor;
        // With no condition given, the criterion defaults to IGUAL.
        condicion = IGUAL;
    }
    public int getCondicion()
    {
        return condicion;
    }
    public void setCondicion(int p_condicion)
    {
        condicion = p_condicion;
    }
    public String getNombre()
    {
        return nombre;
    }
    public void setNombre(String p_nombre)
    {
        nombre = p_nombre;
    }
    public Object getValor()
    {
        return valor;
    }
    public void setValor(Object p_valor)
    {
        valor = p_valor;
    }
    
    /**
     * valores needs at least params.length slots, and valores[i] belongs to the i-th ?. An empty
     * params array yields just "WHERE ".
     */
    public static StringBuffer obtenerCondicion(Parametro[] params, Object[] valores) throws ExAplicacion
    {
        StringBuffer  SQL = new StringBuffer("WHERE ");
        int           c;
        
        try
        {
            for (int i = 0; i < params.length; i++)
            {
                if (i != 0)
                    SQL.append(" AND ");
                
                SQL.append(params[i].getNombre());
                c = params[i].getCondicion();
                // For example, (edad, 30, MAYOR) and (nombre, "A%", SIMILAR) give "WHERE edad> ?
                // AND nombre LIKE  ?".
                SQL.append(((c == IGUAL) ? "=" : (c == MAYOR) ? ">" : (c == MENOR) ? "<" : (c == SIMILAR) ? " LIKE " : (c == MENOROIGUAL) ? "<=" : (c == MAYOROIGUAL) ? ">=" : "<>")+" ?");
                valores[i] = params[i].getValor().toString();
            }
        }
        catch(Exception e)
        {
            // A null params array or value, or a valores array that is too short, raises an
            // exception here. It is rethrown as ExErrorGrave with 0 and the original exception's
            // text.
            throw new ExErrorGrave(0, e.toString());
        }

        return SQL;
    }
}
