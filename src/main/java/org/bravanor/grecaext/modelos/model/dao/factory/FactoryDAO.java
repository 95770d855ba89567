/*
 * Abstract factory for the data-access objects. getFactoryDAO maps FICHEROS to a FactoryFileDAO
 * built with false and FICHEROS_MI to one built with true; any other code falls through to null,
 * so callers must check the result.
 */
package org.bravanor.grecaext.modelos.model.dao.factory;

import org.bravanor.grecaext.modelos.model.dao.IContribuyentesDAONew;
import org.bravanor.grecaext.modelos.model.dao.INewTablaDAO;
import org.bravanor.grecaext.modelos.model.dao.file.factory.FactoryFileDAO;

public abstract class FactoryDAO {
	
	public static final int FICHEROS = 1; 
	public static final int FICHEROS_MI = 2; 
	
	public abstract INewTablaDAO getNewTablaDAO();
	
	public abstract IContribuyentesDAONew getContribuyenteDAO();
		
	public static FactoryDAO getFactoryDAO(int tipoFactory) {
		
		switch (tipoFactory) {
		case FICHEROS : 
			return new FactoryFileDAO(false);
		case FICHEROS_MI :
			return new FactoryFileDAO(true);
		}
		
		return null;
	}

}
