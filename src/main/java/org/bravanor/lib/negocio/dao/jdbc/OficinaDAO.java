/*
 * Reads and inserts rows of the TOFICINAS table through the JdbcTemplate inherited from
 * JdbcDaoSupport, so a DataSource or template must be configured before any call. alta binds the
 * twelve Oficina fields, in column order, to a fixed INSERT. busqueda builds a SELECT, adds the
 * condition produced by Parametro.obtenerCondicion, orders by codigo and hands the text to
 * obtenerOficinas, whose row mapper turns each row into an Oficina. Both public methods turn a
 * connection failure into ExAcceso and any other exception into ExErrorGrave.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.IOficinaDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Oficina;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * DAO para Oficinas implementado con Spring-JDBC.
 */
public class OficinaDAO extends JdbcDaoSupport implements IOficinaDAO {

    /**
     * Alta de una oficina
     *
     */
    public void alta(Oficina oficina) throws ExAplicacion {
        try {
            // The array is positional and must match the column list: slot 1 is CODIGO from
            // getCodOficina and slot 12 is DIRECGRE from getDirecGre. Adding a column means adding
            // a name, a ? and an array entry at the same position.
            getJdbcTemplate()
                    .update("INSERT INTO TOFICINAS(CODIGO,DESCRIPCION,DIRECCION,TLF,FAX,CAJERA,"
                    + "JEFECAJA,PERSBANCO_NOMBRE,PERSBANCO_TFNO,PERSBANCO_EMAIL,CODPOSTAL,DIRECGRE)VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[]{oficina.getCodOficina(), oficina.getDesOficina(), oficina.getDireccion(), oficina.getTlf(), oficina.getFax(), oficina.getCajera(), oficina.getJefeCaja(), oficina.getPersBancoNombre(), oficina.getPersBancoTfno(), oficina.getPersBancoEmail(), oficina.getCodPostal(), oficina.getDirecGre()
                    });
        } catch (DataAccessResourceFailureException sqe) {
            // A resource failure, such as an unreachable database, is reported apart from other
            // errors; Java requires this narrower catch to come before the catch of Exception.
            throw new ExAcceso(0, "Error de conexión", ExAcceso.TIPO_FUENTE_BD,"Base de datos");
        } catch (Exception sqe) {
            // Any other failure is wrapped with only its toString text; the original exception
            // object is not passed on.
            throw new ExErrorGrave(0, sqe.toString());
        }
    }

    public void baja(Oficina oficina) {
    }

    public void modificacion(Oficina oficina) {
    }

    /**
     * L.N. de la mantenimiento de oficinas, para consulta de oficinas
     *
     */
    public List<Oficina> busqueda(Parametro[] params) throws ExAplicacion {

        List<Oficina> oficinas = null;

        try {
            StringBuffer SQL = new StringBuffer("Select codigo,descripcion,direccion,tlf,fax,cajera,jefecaja,persbanco_nombre,persbanco_tfno,persbanco_email,codpostal,direcgre from TOFICINAS ");
            Object[] valores = (Object[]) null;
            
            // With null or empty params no condition is added and valores stays null, so every
            // office is returned. Otherwise valores gets one slot per parameter and is passed with
            // them to obtenerCondicion, whose returned text follows the table name.
            if (params != null && params.length != 0) {
                valores = new Object[params.length];
                SQL.append(Parametro.obtenerCondicion(params, valores));
            }
            // Appended last so the ordering always follows any condition text.
            SQL.append(" order by codigo");
            
            oficinas = obtenerOficinas(SQL.toString(), valores);
            return oficinas;
        } catch (DataAccessResourceFailureException sqe) {
            throw new ExAcceso(0, "Error de conexión", ExAcceso.TIPO_FUENTE_BD,"Base de datos");
        } catch (Exception sqe) {
            throw new ExErrorGrave(0, sqe.toString());
        }
    }

    /**
     * Runs the query with the positional values and builds one Oficina per row; the list is empty
     * when nothing matches.
     */
    private List obtenerOficinas(String SQL, Object[] paramsSQL) {
        return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

            public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                Oficina oficina = new Oficina();

                oficina.setCodOficina(rs.getString("CODIGO"));
                oficina.setDesOficina(rs.getString("DESCRIPCION"));
                oficina.setDireccion(rs.getString("DIRECCION"));
                oficina.setTlf(rs.getString("TLF"));
                oficina.setFax(rs.getString("FAX"));
                oficina.setCajera(rs.getString("CAJERA"));
                oficina.setJefeCaja(rs.getString("JEFECAJA"));
                oficina.setPersBancoNombre(rs.getString("PERSBANCO_NOMBRE"));
                oficina.setPersBancoTfno(rs.getString("PERSBANCO_TFNO"));
                oficina.setPersBancoEmail(rs.getString("PERSBANCO_EMAIL"));
                oficina.setCodPostal(rs.getString("CODPOSTAL"));
                oficina.setDirecGre(rs.getString("DIRECGRE"));

                // Flags the result as read from the database and not yet changed.
                oficina.setLeido(true);
                oficina.setModificado(false);
                return oficina;
            }
        });
    }
} //fin de la clase
