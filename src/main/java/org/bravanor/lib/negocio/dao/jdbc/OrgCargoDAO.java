/*
 * Queries the torgcargo table through the inherited JdbcTemplate. busqueda assembles a SELECT of
 * eight columns, adds the condition built by Parametro.obtenerCondicion when parameters are given,
 * and always orders by codigo. obtenerOrgCargo maps each returned row to an OrgCargo. A connection
 * failure is rethrown as ExAcceso and every other exception as ExErrorGrave.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dao.IOrgCargoDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.OrgCargo;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class OrgCargoDAO extends JdbcDaoSupport implements IOrgCargoDAO {

    public void alta(OrgCargo orgCargo) {
    }

    public void baja(OrgCargo orgCargo) {
    }

    public void modificacion(OrgCargo orgCargo) {
    }

    public List<OrgCargo> busqueda(Parametro[] params) throws ExAplicacion {

        List<OrgCargo> orgCargo = null;
        Object[] valores = (Object[]) null;

        try {
            StringBuffer SQL = new StringBuffer("Select codigo,descripcion,ordenante,orgliq,"
                    + "litmeca,ente,codorgaeat,codrecaeat from torgcargo  ");
            // Without parameters the statement has no condition and valores stays null, so every
            // row is returned; with them valores has exactly params.length slots.
            if (params != null && params.length != 0) {
                valores = new Object[params.length];
                SQL.append(Parametro.obtenerCondicion(params, valores));
            }
            SQL.append(" order by codigo");
            orgCargo = obtenerOrgCargo(SQL.toString(), valores);
            return orgCargo;
        } catch (DataAccessResourceFailureException sqe) {
            // Connection problems are separated from all other errors, which the next catch wraps
            // as ExErrorGrave with only the toString text.
            throw new ExAcceso(0, "Error de conexión", ExAcceso.TIPO_FUENTE_BD,"Base de datos");
        } catch (Exception sqe) {
            throw new ExErrorGrave(0, sqe.toString());
        }
    }

    /**
     * Columns are read by name, so the setter order below need not follow the SELECT list; a name
     * missing from the SELECT makes the driver throw SQLException.
     */
    private List obtenerOrgCargo(String SQL, Object[] paramsSQL) {
        return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

            public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                OrgCargo orgCargo = new OrgCargo();
                orgCargo.setCodigo(rs.getString("CODIGO"));
                orgCargo.setCodOrgAeat(rs.getString("CODORGAEAT"));
                orgCargo.setCodRecAeat(rs.getString("CODRECAEAT"));
                orgCargo.setDescripcion(rs.getString("DESCRIPCION"));
                orgCargo.setEnte(rs.getString("ENTE"));
                orgCargo.setLitMeca(rs.getString("LITMECA"));
                orgCargo.setOrdenante(rs.getString("ORDENANTE"));
                orgCargo.setOrgLiq(rs.getString("ORGLIQ"));
                return orgCargo;
            }
        });
    }
} //Fin de la clase
