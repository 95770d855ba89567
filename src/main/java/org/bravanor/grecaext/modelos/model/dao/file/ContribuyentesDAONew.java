/*
 * Keeps taxpayer records as fixed-width lines in Contribuyentes.txt inside the given directory.
 * The constructor declares the column layout in an EstPosFija, opens it through a
 * ManejadorEstrFija and wraps that in a GenericFileDAO. Each public operation converts between
 * Contribuyente and the ContribuyenteEditable wrapper, builds Parametro filters for searches and
 * delegates to that DAO. Errors are logged instead of thrown: lookups return an empty object or
 * list and writes return false. When alta receives id 0, contIdContribuyente reads the file
 * handler directly to pick the next id.
 */
package org.bravanor.grecaext.modelos.model.dao.file;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.bravanor.grecaext.modelos.model.dao.IContribuyentesDAONew;
import org.bravanor.grecaext.modelos.model.dao.file.wrappers.ContribuyenteEditable;
import org.bravanor.grecaext.modelos.model.dto.Contribuyente;
import org.bravanor.lib.negocio.dao.Parametro;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;
import org.bravanor.lib.utils.ficheros.EstPosFija;
import org.bravanor.lib.utils.ficheros.ManejadorEstrFija;

public final class ContribuyentesDAONew implements IContribuyentesDAONew {

	// Traza de log4j
	private static Logger log;

	// Estructura generica de los contribuyentes
	EstPosFija estructura = null;
	GenericFileDAO dao = null;
	ManejadorEstrFija mf = null;
	/**
	 * Written only by contIdContribuyente; busqueda and listado declare locals with the same name,
	 * so they never touch this field.
	 */
	ContribuyenteEditable contribuyenteEliminable;

	String directorio;

	public ContribuyentesDAONew(String dir) {
		// Setting the root logger to INFO on every construction changes the level for all log4j
		// loggers that inherit from root, not only this class.
		log = Logger.getRootLogger();
		log.setLevel(Level.INFO);

		directorio = dir;

		try {
			// Columns are declared in this order with these widths, and the widths add up to 311
			// characters. The id is right-aligned with '0' padding, so id 42 is stored as 000042.
			// Text fields are left-aligned with space padding. Reordering or resizing a column
			// changes how existing lines are read.
			estructura = new EstPosFija(
					new ContribuyenteEditable().getClass());

			// CAMPOS DATOS PERSONALES
			estructura.addCampo("idDatosPersonales", 6, '0',
					EstPosFija.ALIN_DERECHA);
			estructura.addCampo("nif", 9, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("nombre", 75, ' ', EstPosFija.ALIN_IZQUIERDA);
			
			// CAMPOS DIRECCION
			estructura.addCampo("sigla", 2, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("via", 50, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("numero", 5, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("escalera", 2, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("piso", 2, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("puerta", 4, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("telefono", 15, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("provincia", 2, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("municipio", 5, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura
					.addCampo("codigoPostal", 5, ' ', EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("fax", 15, ' ', EstPosFija.ALIN_IZQUIERDA);

			
			// CAMPOS REPRESENTANTE
			estructura.addCampo("nifRepresentante", 9, ' ',
					EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("nombreRepresentante", 75, ' ',
					EstPosFija.ALIN_IZQUIERDA);
			estructura.addCampo("cargoRepresentante", 30, ' ',
					EstPosFija.ALIN_IZQUIERDA);

			setEstructura(estructura);

			// Errors here are logged, not thrown; if construction fails, dao and mf stay null and
			// getDao and getMf throw ExAcceso, so every later operation fails as an ExAplicacion.
			try {
				// directorio is concatenated without a separator, so it must already end with one:
				// "datos/" gives datos/Contribuyentes.txt.
				mf = new ManejadorEstrFija(directorio + "Contribuyentes.txt",
						getEstructura(), true);
				dao = new GenericFileDAO(mf);
				setDao(dao);
			} catch (ExAplicacion e) {
				log.error("Error : " + e.getCodigo() + e.getDescripcion());
			}

			// This runs even when the handler constructor threw, leaving mf null. If only
			// GenericFileDAO failed, mf is set but dao stays null.
			setMf(mf);
		} catch (ExCampoIncorrecto e) {
			log.error(e.getCodigo() + e.getDescripcion());
		}
	}

	// Directorio donde está el fichero
	public String getDirectorio() {
		return directorio;
	}

	@Override
	public boolean alta(Contribuyente contribuyente) {
		// Id 0 means no id has been assigned yet, so one is taken from contIdContribuyente. A
		// result of -1 means that lookup failed and nothing is written. Non-zero ids are inserted
		// as given.
		if (contribuyente.getIdDatosPersonales() == 0) {
			contribuyente.setIdDatosPersonales(contIdContribuyente());
			if (contribuyente.getIdDatosPersonales() == -1)
				return false;
		}
		ContribuyenteEditable datos = new ContribuyenteEditable(contribuyente);
		try {
			// A false result from insertar and a caught ExAplicacion both end in the final return
			// false.
			if (getDao().insertar(datos)) {
				log.info("Se ha escrito el contribuyente");
				return true;
			} else {
				log.info("no se ha escrito el contribuyente");
			}

		} catch (ExAplicacion e) {
			log.error(e.getCodigo() + e.getDescripcion());
		}
		return false;
	}

	@Override
	public boolean modificacion(Contribuyente contribuyente) {
		// Only this method guards against null; alta dereferences its argument directly.
		if (contribuyente == null) {
			return false;
		}
		ContribuyenteEditable datos = new ContribuyenteEditable(contribuyente);
		try {
			// A false result from modificar is reported as the record not existing.
			if (!getDao().modificar(datos)) {
				log.info("No existe el contribuyente a modificar");
				return false;
			}
		} catch (ExAplicacion e) {
			log.error(e.getCodigo() + e.getDescripcion());
			return false;
		}
		log.info("contribuyente modificado correctamente");
		return true;
	}

	@Override
	public Contribuyente busqueda(long idContribuyente) {

		// Returned unchanged when nothing matches or on error, so a caller gets an empty
		// Contribuyente rather than null in both cases.
		Contribuyente contribuyente = new Contribuyente();
		List<Object> lista = null;
		ContribuyenteEditable contribuyenteEliminable = new ContribuyenteEditable();
		// Si el idPersona no existe devuelve contribuyente vacio;
		try {
			ArrayList<Parametro> listaParametros = new ArrayList<Parametro>();
			Parametro p = new Parametro();
			p.setNombre("idDatosPersonales");
			p.setValor(idContribuyente + "");
			listaParametros.add(p);

			lista = getDao().buscar(listaParametros);
			if (lista.size() > 0) {
				// Only the first matching record is used, even if several lines share the id.
				contribuyenteEliminable = (ContribuyenteEditable) lista.get(0);
				contribuyente = contribuyenteEliminable.getContribuyente();
				return contribuyente;
			} else
				log.info("No existe el contribuyente");
		} catch (ExAplicacion e) {
			log.error(e.getCodigo() + e.getDescripcion());
		}
		return contribuyente;
	}

	@Override
	public List<Contribuyente> busquedaNif(String nif) {
		List<Contribuyente> listaContribuyentes = new ArrayList<Contribuyente>();
		List<Object> lista = null;
		List<ContribuyenteEditable> listaContribuyentesEliminable = new ArrayList<ContribuyenteEditable>();
		// Si el nif no existe devuelve listaContribuyentes vacia
		try {
			ArrayList<Parametro> listaParametros = new ArrayList<Parametro>();
			Parametro p = new Parametro();
			p.setNombre("nif");
			// Concatenating with "" turns a null nif into the text "null" instead of failing.
			p.setValor(nif + "");
			// The nif filter sets condicion 3, while busquedaNombre and the combined search leave
			// the Parametro default.
			p.setCondicion(3);
			listaParametros.add(p);

			lista = getDao().buscar(listaParametros);
			if (lista.size() > 0) {
				// Both lists grow in step, so index i always refers to the element just added.
				for (int i = 0; i < lista.size(); i++) {
					listaContribuyentesEliminable.add((ContribuyenteEditable) lista.get(i));
					listaContribuyentes.add(listaContribuyentesEliminable.get(i).getContribuyente());
				}
				return listaContribuyentes;
			} else
				log.info("No existe el contribuyente");
		} catch (ExAplicacion e) {
			log.error(e.getCodigo() + e.getDescripcion());
		}
		return listaContribuyentes;
	}

	@Override
	public List<Contribuyente> busquedaNombre(String nombre) {
		List<Contribuyente> listaContribuyentes = new ArrayList<Contribuyente>();
		List<Object> lista = null;
		List<ContribuyenteEditable> listaContribuyentesEliminable = new ArrayList<ContribuyenteEditable>();
		// Si el nombre no existe devuelve listaContribuyentes vacia
		try {
			ArrayList<Parametro> listaParametros = new ArrayList<Parametro>();
			Parametro p = new Parametro();
			p.setNombre("nombre");
			p.setValor(nombre + "");
			listaParametros.add(p);

			lista = getDao().buscar(listaParametros);
			if (lista.size() > 0) {
				for (int i = 0; i < lista.size(); i++) {
					listaContribuyentesEliminable.add((ContribuyenteEditable) lista.get(i));
					listaContribuyentes.add(listaContribuyentesEliminable.get(i).getContribuyente());
				}
				return listaContribuyentes;
			} else
				log.info("No existe el contribuyente");
		} catch (ExAplicacion e) {
			log.error(e.getCodigo() + e.getDescripcion());
		}
		return listaContribuyentes;
	}

	@Override
	public List<Contribuyente> busqueda(String nif, String nombre) {
		List<Contribuyente> listaContribuyentes = new ArrayList<Contribuyente>();
		List<Object> lista = null;
		List<ContribuyenteEditable> listaContribuyentesEliminable = new ArrayList<ContribuyenteEditable>();
		// Si no hay coincidencias devuelve listaContribuyentes vacia
		try {
			ArrayList<Parametro> listaParametros = new ArrayList<Parametro>();
			Parametro p = new Parametro();
			p.setNombre("nif");
			// trim() throws NullPointerException for a null nif or nombre. This is not an
			// ExAplicacion, so it escapes the catch.
			p.setValor(nif.trim() + "");
			listaParametros.add(p);
			Parametro p2 = new Parametro();
			p2.setNombre("nombre");
			p2.setValor(nombre.trim() + "");
			listaParametros.add(p2);

			lista = getDao().buscar(listaParametros);
			if (lista.size() > 0) {
				for (int i = 0; i < lista.size(); i++) {
					listaContribuyentesEliminable.add((ContribuyenteEditable) lista.get(i));
					listaContribuyentes.add(listaContribuyentesEliminable.get(i).getContribuyente());
				}
				return listaContribuyentes;
			} else
				log.info("No existe el contribuyente");
		} catch (ExAplicacion e) {
			log.error(e.getCodigo() + e.getDescripcion());
		}
		return listaContribuyentes;
	}

	@Override
	public List<Contribuyente> listado(String nif) {
		List<Contribuyente> listaContribuyentes = new ArrayList<Contribuyente>();
		List<Object> o = null;
		ContribuyenteEditable contribuyenteEliminable = null;
		// Records are scanned in file order. Once one has a nif exactly equal to the argument (no
		// trimming), it and every later record are added. With records A, B, C and B's nif, the
		// result is [B, C]. If the nif never appears, the list stays empty.
		Boolean leer = false;
		try {
			o = getDao().buscarTodos();
			if (o.size() > 0){
				for (int i=0; i < o.size(); i++){
					contribuyenteEliminable = (ContribuyenteEditable) o.get(i);
					if(contribuyenteEliminable.getContribuyente().getNif().equals(nif))
						leer = true;
					if(leer)
						listaContribuyentes.add(contribuyenteEliminable.getContribuyente());
				}
				if (listaContribuyentes.size() > 0){					
					return listaContribuyentes;
				}
			} else {
				return listaContribuyentes;
			}
		} catch (ExAplicacion e) {
			// Printed to standard error instead of the log; the caller still receives an empty
			// list.
			e.printStackTrace();
		}

		return listaContribuyentes;
	}

	/**
	 * A null input gives null. Elements that are not ContribuyenteEditable are dropped silently.
	 */
	private List<Contribuyente> convertir(List<Object> lista) {

		if (lista == null) {
			return null;
		}

		List<Contribuyente> listaTabla = new ArrayList<Contribuyente>();

		for (Object o : lista) {
			if (o instanceof ContribuyenteEditable) {
				listaTabla.add(((ContribuyenteEditable) o).getContribuyente());
			}
		}

		return listaTabla;
	}

	/**
	 * The next id is the last line's id plus 1, so the last line is assumed to hold the highest
	 * id. An empty file gives 1 and an ExAplicacion gives -1.
	 */
	public long contIdContribuyente() {
		Object objeto;

		try {
			// getMf throws if the handler was never created. Otherwise the handler is opened on
			// demand before counting and reading lines.
			if (!getMf().isAbierto()) {
				mf.abrir();
			}

			// With 5 lines, pos is 4. If that line holds id 7, the method returns 8. With no
			// lines, pos is -1 and the result is 1.
			int pos = mf.getNumLineas() - 1;
			if (pos < 0) {
				return 1;
			} else {
				objeto = mf.leer(pos);
				contribuyenteEliminable = (ContribuyenteEditable) objeto;
				return contribuyenteEliminable.getIdDatosPersonales() + 1;
			}
		} catch (ExAplicacion e) {
			e.printStackTrace();
		}

		return -1;
	}
	
	/**
	 * Throws ExAcceso code 5 naming the file path instead of returning null when construction left
	 * the DAO unset.
	 */
	public GenericFileDAO getDao() throws ExAplicacion {
		if (dao == null)
			throw new ExAcceso(5, "El fichero no est\u00e1 abierto", ExAcceso.TIPO_FUENTE_SF, directorio + "Contribuyentes.txt");
		return dao;
	}

	public void setDao(GenericFileDAO dao) {
		this.dao = dao;
	}

	public EstPosFija getEstructura() {
		return estructura;
	}

	public void setEstructura(EstPosFija estructura) {
		this.estructura = estructura;
	}

	public ManejadorEstrFija getMf() throws ExAplicacion {
		if (mf == null)
			throw new ExAcceso(5, "El fichero no est\u00e1 abierto", ExAcceso.TIPO_FUENTE_SF, directorio + "Contribuyentes.txt");
		return mf;
	}

	/**
	 * dao wraps the handler created in the constructor. Replacing mf here does not update that
	 * DAO, so contIdContribuyente and the other operations could then read different handlers.
	 */
	public void setMf(ManejadorEstrFija mf) {
		this.mf = mf;
	}
}
