/*
 * Supplies file-based DAOs built on fixed relative directory strings. The flag given at
 * construction decides which directory NewTablaDAO uses for tables with ejercicio. Each getter
 * call builds a new DAO.
 */
package org.bravanor.grecaext.modelos.model.dao.file.factory;

import org.bravanor.grecaext.modelos.model.dao.IContribuyentesDAONew;
import org.bravanor.grecaext.modelos.model.dao.INewTablaDAO;
import org.bravanor.grecaext.modelos.model.dao.factory.FactoryDAO;
import org.bravanor.grecaext.modelos.model.dao.file.ContribuyentesDAONew;
import org.bravanor.grecaext.modelos.model.dao.file.NewTablaDAO;

public class FactoryFileDAO extends FactoryDAO {

    /**
     * Si es true, las tablas con ejercicio se leen también de "./Datos/"
     */
    private boolean omitirEjercicio = false;

    /**
     * Constructor
     */
    public FactoryFileDAO(boolean omitirEjercicio) {
        this.omitirEjercicio = omitirEjercicio;
    }

    /**
     * Constructor
     */
    public FactoryFileDAO() {
        this(false);
    }

    @Override
    public IContribuyentesDAONew getContribuyenteDAO() {
        ContribuyentesDAONew dao = new ContribuyentesDAONew("../Tablas Generales/");
        return dao;
    }

    @Override
    public INewTablaDAO getNewTablaDAO() {
        NewTablaDAO dao = new NewTablaDAO();
        // When omitirEjercicio is true, both directories end up as "./Datos/", so tables with and
        // without ejercicio are read from the same place. The flag is also passed on to the DAO
        // itself.
        if (this.omitirEjercicio) {
            dao.setDirConEjer("./Datos/");
        } else {
            dao.setDirConEjer("../Tablas Generales/");
        }
        dao.setDirSinEjer("./Datos/");
        dao.setOmitirEjercicio(this.omitirEjercicio);
        return dao;
    }

}
