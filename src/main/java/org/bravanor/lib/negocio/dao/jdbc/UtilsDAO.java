package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bravanor.lib.negocio.dto.CodigoDesc;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Static helpers shared by the JDBC DAOs. The class keeps no state.
 */
public class UtilsDAO {

	/**
	 * Obtiene pares codigo y descripcion dados un SQL y un JdbcTemplate
	 * @param miJdbcTemplate
	 * @param SQL
	 * @return Lista de pares <Codigo, Descripcion> con los c√≥digos y descripciones disponibles.
	 */
    public static List obtenerCodigoDescripcion (JdbcTemplate miJdbcTemplate, String SQL){
        // The SQL must return columns named CODIGO_UTIL and DESC_UTIL. Each row becomes one
        // CodigoDesc in result order, and no rows gives an empty list.
        return miJdbcTemplate.query(SQL,
          new RowMapper() {
             public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                CodigoDesc miConceptoDesc = new CodigoDesc(rs.getString("CODIGO_UTIL"), rs.getString("DESC_UTIL"));
                return miConceptoDesc;
             }
          });
     }
}
