/*
 * Reads document types (codigo, descripcion, activo) from TTIPODOCUMENTO through the inherited
 * JdbcTemplate. busqueda adds the condition from Parametro.obtenerCondicion when parameters are
 * present, orders by codigo and delegates to obtenerDocumentos. Its mapper builds one
 * TipoDocumento per row, marked as read and unmodified. Connection failures become ExAcceso and
 * any other exception becomes ExErrorGrave.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.ITipoDocumentoDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.TipoDocumento;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * DAO para Tipo de Documento.
 */
public class TipoDocumentoDAO extends JdbcDaoSupport implements ITipoDocumentoDAO {

    public void alta(TipoDocumento doc) {
    }

    public void baja(TipoDocumento doc) {
    }

    public void modificacion(TipoDocumento doc) {
    }

    public List<TipoDocumento> busqueda(Parametro[] params) throws ExAplicacion {

        List<TipoDocumento> documento = null;

        try {
            StringBuffer SQL = new StringBuffer("Select codigo,descripcion,activo from TTIPODOCUMENTO ");
            Object[] valores = (Object[]) null;
            
            // Null or empty params leave the statement unconditioned and valores null, returning
            // all types; otherwise one slot per parameter is handed to obtenerCondicion.
            if (params != null && params.length != 0) {
                valores = new Object[params.length];
                SQL.append(Parametro.obtenerCondicion(params, valores));
            }
            SQL.append(" order by codigo");
            List<TipoDocumento> query = obtenerDocumentos(SQL.toString(), valores);
            documento = query;
            return documento;
        } catch (DataAccessResourceFailureException sqe) {
            throw new ExAcceso(0, "Error de conexión", ExAcceso.TIPO_FUENTE_BD,"Base de datos");
        } catch (Exception sqe) {
            throw new ExErrorGrave(0, sqe.toString());
        }
    }

    /**
     * ACTIVO is stored as the string the driver returns; the list is empty when nothing matches.
     */
    private List obtenerDocumentos(String SQL, Object[] paramsSQL) {
        return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

            public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                TipoDocumento documento = new TipoDocumento();

                documento.setCodDocumento(rs.getString("CODIGO"));
                documento.setDesDocumento(rs.getString("DESCRIPCION"));
                documento.setActDocumento(rs.getString("ACTIVO"));

                // These flags describe a freshly loaded object with no pending changes.
                documento.setLeido(true);
                documento.setModificado(false);
                
                return documento;
            }
        });
    }
} //fin de la clase
