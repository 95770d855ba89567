/*
 * Looks up ordenantes in the tordenantes table through the inherited JdbcTemplate. busqueda builds
 * a SELECT of sixteen columns and adds the condition from Parametro.obtenerCondicion when
 * parameters are given. It sorts by codigo and passes the text and bound values to
 * obtenerOrdenante, which maps each row field by field into an Ordenante. Connection failures
 * surface as ExAcceso and all other exceptions as ExErrorGrave.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.IOrdenanteDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Ordenante;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * DAO para Ordenantes.
 */
public class OrdenanteDAO extends JdbcDaoSupport
        implements IOrdenanteDAO {

    public void alta(Ordenante ordenante) {
    }

    public void baja(Ordenante ordenante) {
    }

    public void modificacion(Ordenante ordenante) {
    }

    public List<Ordenante> busqueda(Parametro[] params) throws ExAplicacion {

        List<Ordenante> ordenante = null;
        Object[] valores = (Object[]) null;

        try {
            StringBuffer SQL = new StringBuffer("Select codigo, descripcion, oficina, "
                    + "provincia, isla, ciudad, littesorero, patesorero, "
                    + "paresolucion, tesorero, direcord, tfnoord, faxord, "
                    + "orgconv, basconv, fecconv from tordenantes ");
            // Null or empty params skip the condition and leave valores null, so the whole table
            // is read; otherwise exactly one value slot per Parametro is allocated and handed to
            // obtenerCondicion with them.
            if (params != null && params.length != 0) {
                valores = new Object[params.length];
                SQL.append(Parametro.obtenerCondicion(params, valores));
            }
            SQL.append(" order by codigo");
            ordenante = obtenerOrdenante(SQL.toString(), valores);
            return ordenante;
        } catch (DataAccessResourceFailureException sqe) {
            // Must stay ahead of the general catch so that a lost connection is told apart from
            // SQL or mapping errors.
            throw new ExAcceso(0, "Error de conexión", ExAcceso.TIPO_FUENTE_BD,"Base de datos");
        } catch (Exception sqe) {
            // Wraps everything else, keeping only the exception's toString text.
            throw new ExErrorGrave(0, sqe.toString());
        }
    }

    /**
     * Returns one Ordenante per row in codigo order, or an empty list; any data-access exception
     * propagates to the catches in busqueda.
     */
    private List obtenerOrdenante(String SQL, Object[] paramsSQL) {
        return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

            public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                Ordenante ordenante = new Ordenante();
                ordenante.setCodigo(rs.getString("CODIGO"));
                ordenante.setDescripcion(rs.getString("DESCRIPCION"));
                ordenante.setOficina(rs.getString("OFICINA"));
                ordenante.setProvincia(rs.getString("PROVINCIA"));
                ordenante.setIsla(rs.getString("ISLA"));
                ordenante.setCiudad(rs.getString("CIUDAD"));
                ordenante.setLitTesorero(rs.getString("LITTESORERO"));
                ordenante.setPaTesorero(rs.getString("PATESORERO"));
                ordenante.setPaResolucion(rs.getString("PARESOLUCION"));
                ordenante.setTesorero(rs.getString("TESORERO"));
                ordenante.setDirecOrd(rs.getString("DIRECORD"));
                ordenante.setTfnoOrd(rs.getString("TFNOORD"));
                ordenante.setFaxOrd(rs.getString("FAXORD"));
                ordenante.setOrgConv(rs.getString("ORGCONV"));
                ordenante.setBasConv(rs.getString("BASCONV"));
                // FECCONV is read with getString, so the value is kept as the text the driver
                // returns for that column.
                ordenante.setFecConv(rs.getString("FECCONV"));
                return ordenante;
            }
        });
    }
} //Fin de la clase
