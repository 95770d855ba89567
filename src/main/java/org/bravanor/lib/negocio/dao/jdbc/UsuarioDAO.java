/*
 * Updates and queries users in TUSUARIO through the inherited JdbcTemplate, and can attach each
 * user's work groups and each group's programs. modificacion chooses a full or a partial UPDATE
 * from the Usuario's leido and modificado flags. Objects built by obtenerUsuarios come back read
 * and unmodified, so once modificado is set they take the full-update path. busqueda loads users
 * only, while busquedaConAcciones also calls obtenerGrupos per user and obtenerAcciones per group.
 * Connection failures become ExAcceso and every other exception ExErrorGrave.
 */
package org.bravanor.lib.negocio.dao.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.lib.negocio.dao.IUsuarioDAO;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.dto.Accion;
import org.bravanor.lib.negocio.dto.Grupo;
import org.bravanor.lib.negocio.dto.Usuario;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * DAO para Usuarios implementado con Spring-JDBC.
 */
public class UsuarioDAO
        extends JdbcDaoSupport
        implements IUsuarioDAO {

    public int alta(Usuario usuario) {
        return 0;
    }

    public int baja(Usuario usuario) {
        return 0;
    }

    /**
     * Sentencia para actualizar usuario
     *
     * @param usuario
     * @throws ExAplicacion
     */
    public void modificacion(Usuario usuario) throws ExAplicacion {
        // No modificado
        if (!usuario.isModificado()) {
            // An object not flagged as changed causes no database access at all.
            return;
        }
        // Clave de usuario vacía
        if (StringUtils.defaultString(usuario.getCodUsuario()).equals("")) {
            // A null or empty code leaves nothing to match in the WHERE clause, so the call
            // returns without updating.
            return;
        }

        // Starts empty and grows through ArrayUtils.add, which returns a new array each time, so
        // every call must be reassigned.
        Object[] paramsSQL = ArrayUtils.EMPTY_OBJECT_ARRAY;
        StringBuffer SQL = new StringBuffer("");

        try {
            // No leido -> cambiamos sólo los campos modificados
            // quitando la última coma y añadiendo la cláusula where
            // con el código
            if (!usuario.isLeido()) {
                // Each non-null field appends "COLUMN=?," and its value in the same step, which
                // keeps placeholders and values aligned. Example: nombre "N" and rol 3 set,
                // everything else null or zero, gives UPDATE TUSUARIO SET NOMBRE=?,ROL=? WHERE
                // CODIGO=? with values [N, 3, codUsuario].
                SQL.append("UPDATE TUSUARIO SET ");

                if (usuario.getNombre() != null) {
                    SQL.append("NOMBRE=?,");
                    paramsSQL = ArrayUtils.add(paramsSQL, usuario.getNombre());
                }
                if (usuario.getLugarTrabajo() != null) {
                    SQL.append("LUGARTRABAJO=?,");
                    paramsSQL = ArrayUtils.add(paramsSQL,
                            usuario.getLugarTrabajo());
                }
                if (usuario.getOficina() != null) {
                    SQL.append("OFICINA=?,");
                    paramsSQL = ArrayUtils.add(paramsSQL, usuario.getOficina());
                }
                if (usuario.getClaveMeca() != null) {
                    SQL.append("CLAVEMECA=?,");
                    paramsSQL = ArrayUtils.add(paramsSQL, usuario.getClaveMeca());
                }
                if (usuario.getFecClaveMeca() != null) {
                    SQL.append("FECCLAVEMECA=?,");
                    paramsSQL = ArrayUtils.add(paramsSQL,
                            usuario.getFecClaveMeca());
                }
                if (usuario.getFecPWD() != null) {
                    SQL.append("FECPWD=?,");
                    paramsSQL = ArrayUtils.add(paramsSQL, usuario.getFecPWD());
                }
                // Zero counts as not set for the int fields, so this path never writes 0 into
                // MESESVIGPWD or ROL; the full-update path does.
                if (usuario.getMesesVigPWD() != 0) {
                    SQL.append("MESESVIGPWD=?,");
                    paramsSQL = ArrayUtils
                            .add(paramsSQL, usuario.getMesesVigPWD());
                }
                if (usuario.getPuesto() != null) {
                    SQL.append("PUESTO=?,");
                    paramsSQL = ArrayUtils.add(paramsSQL, usuario.getPuesto());
                }
                if (usuario.getRol() != 0) {
                    SQL.append("ROL=?,");
                    paramsSQL = ArrayUtils.add(paramsSQL, usuario.getRol());
                }

                // Quitamos la última coma
                SQL = SQL.deleteCharAt(SQL.length() - 1);
                // añadimos el WHERE
                SQL.append(" WHERE CODIGO=?");
                // y añadimos el último parámetro, ya que siempre estará
                paramsSQL = ArrayUtils.add(paramsSQL, usuario.getCodUsuario());
            } else {
                // Leido -> cambiamos todos los campos
                SQL
                        .append("UPDATE TUSUARIO SET nombre=?,lugartrabajo=?,oficina=?,clavemeca=?,fecclavemeca=?,fecpwd=?,"
                                + "mesesvigpwd=?,puesto=?,rol=? WHERE codigo=?");
                // On the read path every column is written from the object, null and zero values
                // included.
                paramsSQL = construirParamsUsuario(usuario);
            }

            // The positional values must match the ? order of whichever statement was built above.
            getJdbcTemplate().update(SQL.toString(), paramsSQL);
        } catch (DataAccessResourceFailureException daef) {
            throw new ExAcceso(0, "Error de conexion", ExAcceso.TIPO_FUENTE_BD,"Base de datos");
        } catch (Exception e) {
            throw new ExErrorGrave(0, e.toString());
        }
    }

    // Parámetros en el orden de la sentencia UPDATE completa
    private Object[] construirParamsUsuario(Usuario usuario) {
        // The int fields mesesVigPWD and rol are autoboxed into the array; codUsuario goes last to
        // fill the WHERE placeholder.
        return new Object[]{usuario.getNombre(),
                    usuario.getLugarTrabajo(), usuario.getOficina(),
                    usuario.getClaveMeca(), usuario.getFecClaveMeca(),
                    usuario.getFecPWD(), usuario.getMesesVigPWD(),
                    usuario.getPuesto(), usuario.getRol(),
                    usuario.getCodUsuario()
                };
    }

    public List<Usuario> busqueda(Parametro[] params) throws ExAplicacion {

        // A null or empty params returns null rather than reading the whole table, so callers must
        // be ready for a null list.
        if (params == null || params.length == 0) {
            return null;
        }
        List<Usuario> usuarios = null;
        Object[] valores = (Object[]) null;

        try {
            // SELECT * relies on obtenerUsuarios reading the ten columns it needs by name; any
            // extra columns are ignored.
            StringBuffer SQL = new StringBuffer("SELECT * FROM TUSUARIO ");
            // Sólo construimos el WHERE si nos pasan parámetros
            if (params != null && params.length != 0) {
                valores = new Object[params.length];
                SQL.append(Parametro.obtenerCondicion(params, valores));
            }
            SQL.append(" order by codigo");

            usuarios = obtenerUsuarios(SQL.toString(), valores);
            return usuarios;
        } catch (DataAccessResourceFailureException sqe) {
            throw new ExAcceso(0, "Error de conexión", ExAcceso.TIPO_FUENTE_BD,"Base de datos");
        } catch (Exception sqe) {
            throw new ExErrorGrave(0, sqe.toString());
        }
    }

    public List<Usuario> busquedaConAcciones(Parametro[] params) throws ExAplicacion {
        // As in busqueda, missing parameters give null instead of a list.
        if (params == null || params.length == 0) {
            return null;
        }
        List<Usuario> usuarios = null;
        Object[] valores = (Object[]) null;

        try {
            StringBuffer SQL = new StringBuffer("SELECT * FROM TUSUARIO ");
            // Sólo construimos el WHERE si nos pasan parámetros
            if (params != null && params.length != 0) {
                valores = new Object[params.length];
                SQL.append(Parametro.obtenerCondicion(params, valores));
            }
            // No ORDER BY is added here, so users come back in whatever order the database
            // chooses.
            List<Usuario> query = obtenerUsuarios(SQL.toString(), valores);
            usuarios = query;

            // Each user costs one groups query and each group one actions query: 2 users with 3
            // groups each run 1 + 2 + 6 = 9 statements.
            if (usuarios.size() != 0) {
                List<Grupo> grupos = null;
                List<Accion> acciones = null;
                Iterator<Usuario> it = usuarios.iterator();
                while (it.hasNext()){
                    //Recorrido externo
                    Usuario usuarioPara = it.next();
                    String codUsu = usuarioPara.getCodUsuario();
                    grupos = obtenerGrupos(codUsu);
                    // setGrupos is not called for a user whose group list is empty.
                    if (grupos.size() != 0) {
                        Iterator<Grupo> it_grup = grupos.iterator();
                        Grupo grupoPara;
                        while (it_grup.hasNext()) {
                            //Recorrido interno
                            grupoPara = it_grup.next();
                            String codGrup = grupoPara.getCodGrupo();
                            acciones = obtenerAcciones(codGrup);
                            // Each group receives its action list before the whole group list is
                            // handed to the user below.
                            grupoPara.setAcciones(acciones);
                        }
                        
                        usuarioPara.setGrupos(grupos);
                    }
                }
                return usuarios;
            } else {
                return usuarios;
            }
        } catch (DataAccessResourceFailureException sqe) {
            // Failures inside obtenerGrupos or obtenerAcciones land here as well, since they run
            // inside this try block.
            throw new ExAcceso(0, "Error de conexión", ExAcceso.TIPO_FUENTE_BD,"Base de datos");
        } catch (Exception sqe) {
            throw new ExErrorGrave(0, sqe.toString());
        }
    }

    /**
     * rs.getInt gives 0 for an SQL NULL in MESESVIGPWD or ROL, which the partial path of
     * modificacion treats as not set.
     */
    private List obtenerUsuarios(String SQL, Object[] paramsSQL) {
        return getJdbcTemplate().query(SQL, paramsSQL, new RowMapper() {

            public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                Usuario usuario = new Usuario();

                usuario.setCodUsuario(rs.getString("CODIGO"));
                usuario.setNombre(rs.getString("NOMBRE"));
                usuario.setLugarTrabajo(rs.getString("LUGARTRABAJO"));
                usuario.setOficina(rs.getString("OFICINA"));
                usuario.setClaveMeca(rs.getString("CLAVEMECA"));
                usuario.setFecClaveMeca(rs.getString("FECCLAVEMECA"));
                usuario.setFecPWD(rs.getString("FECPWD"));
                usuario.setMesesVigPWD(rs.getInt("MESESVIGPWD"));
                usuario.setPuesto(rs.getString("PUESTO"));
                usuario.setRol(rs.getInt("ROL"));

                // Marked read and unmodified, so a later modificacion does nothing until
                // modificado is set, and then uses the full UPDATE.
                usuario.setLeido(true);
                usuario.setModificado(false);
                return usuario;
            }
        });
    }

    private List<Grupo> obtenerGrupos(String codUsu) {
        List<Grupo> grupos = null;
        // DISTINCT collapses repeated user-group links into one row per group code and
        // description.
        StringBuffer SQL = new StringBuffer("SELECT DISTINCT TG.CODIGO, TG.DESCRIPCION " +
                "FROM TUSUGTBJO AS TU  JOIN TGRUPTBJO AS TG ON TU.CODGTBJO = TG.CODIGO WHERE ");
            SQL.append("TU.CODUSUARIO = ?");
            // The user code is bound as a parameter, not concatenated into the SQL text.
            grupos = getJdbcTemplate().query(SQL.toString(), new Object[]{codUsu}, new RowMapper() {

                public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                    Grupo grupo = new Grupo();

                    grupo.setCodGrupo(rs.getString("CODIGO"));
                    grupo.setDescGrupo(rs.getString("DESCRIPCION"));
                    grupo.setLeido(true);
                    grupo.setModificado(false);
                    return grupo;
                }
            });
        return grupos;
    }

    private List<Accion> obtenerAcciones(String codGrup) throws ExAplicacion {
        List<Accion> acciones = null;

        // The join matches program code and application together, so a code shared by two
        // applications pairs only with the application that the group link names; DISTINCT drops
        // duplicate rows.
        StringBuffer SQL = new StringBuffer("SELECT DISTINCT TPR.CODIGO, TPR.DESCRIPCION, TPR.APLICACION " +
                "FROM TGTBJOPRG AS TGT JOIN TPROGRAMA AS TPR ON TGT.CODPRG = TPR.CODIGO AND TGT.APLICACION = TPR.APLICACION  WHERE ");

            SQL.append("TGT.CODGTBJO = ?");
            // The group code is bound as the single parameter; the result is an empty list when
            // the group has no programs.
            acciones = getJdbcTemplate().query(SQL.toString(), new Object[]{codGrup}, new RowMapper() {

                public Object mapRow(ResultSet rs, int rowNumber) throws SQLException {
                    Accion accion = new Accion();

                    accion.setCodAccion(rs.getString("CODIGO"));
                    accion.setDescAccion(rs.getString("DESCRIPCION"));
                    accion.setCodAplicacion(rs.getString("APLICACION"));
                    accion.setLeido(true);
                    accion.setModificado(false);
                    return accion;
                }
            });

        return acciones;
    }
}
