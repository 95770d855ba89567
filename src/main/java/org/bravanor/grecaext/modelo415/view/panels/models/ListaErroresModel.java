package org.bravanor.grecaext.modelo415.view.panels.models;

import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelos.model.dto.Err;

/**
 * Lista de los errores de aplicación como modelo de JTable 
 */
public class ListaErroresModel extends AbstractTableModel {
	
	/**
	 * Lista de errores.
	 */
	List<Err> errores = null;
	
	/**
	 * Ruta de la imagen de error.
	 * 
	 */
	String errorImgPath = null;
	/**
	 * imgIcon2 is shown for errors of tipo 0 and imgIcon for all others. Only the list-only and
	 * no-argument constructors load imgIcon2. With the other constructors it stays null.
	 */
	ImageIcon imgIcon2 = null; 
	ImageIcon imgIcon = null;
	
	/**
	 * Devuelve un objeto de tipo {@link java.util.List} vacío de errores de aplicación.
	 * 
	 * @return Objeto de tipo {@link java.util.List} vacío de errores de aplicación.
	 */
	private static List<Err> getListaErrorDefecto() {
		final List<Err> errores = new Vector<Err>();
		return errores;
	}
	
	/**
	 * Devuelve la imagen por defecto.
	 * 
	 * @return La imagen por defecto.
	 */
	private static ImageIcon getImagenDefecto() {
		// This string is used as a file path, not a classpath resource. The constructors that use
		// it then replace the icon with one loaded from the classpath.
		return new ImageIcon("/org/bravanor/grecaext/modelos/view/imgs/error.gif");
	}
	
	
	
	/**
	 * Constructor especificando la lista de errores y la imagen correspondiente.
	 * 
	 * @param err Lista de errores.
	 * @param img Imagen.
	 */
	public ListaErroresModel(List<Err> err, ImageIcon img){
		this.errores = err;
		this.imgIcon = img;
	}
	
	/**
	 * Constructor especificando la lista de errores y la imagen correspondiente.
	 * 
	 * @param err Lista de errores.
	 * @param img Imagen.
	 */
	public ListaErroresModel(List<Err> err, String img){
		this(err, new ImageIcon(img));
	}
	
	/**
	 * Constructor especificando la lista de errores y utilizando la imagen por defecto.
	 * 
	 * @param err Lista de errores.
	 */
	public ListaErroresModel(List<Err> err){
		this(err,getImagenDefecto());
		imgIcon =  new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/error.gif"));
		imgIcon2 = new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/errorAviso.gif"));
		
	}
	
	/**
	 * Constructor por defecto.
	 * 
	 */
	public ListaErroresModel(){
		this(getListaErrorDefecto(), getImagenDefecto());
		imgIcon =  new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/error.gif"));
		imgIcon2 = new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/errorAviso.gif"));
		
	}
	
	/**
	 * Fija el objeto {@link java.util.List} del modelo.
	 * @param err Lista de errores.
	 */
	public void setListaErroresModel(List<Err> err){
		// No change event is fired here, so an attached table shows the new list only after it is
		// notified.
		this.errores = err;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getRowCount() {
		// The list must not be null. An empty list gives zero rows.
		return this.errores.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getColumnCount() {
		// The column count is fixed: the icon is in column 0 and the text in column 1.
		return 2;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValueAt(int row, int col) {
		if(col == 0) {
			if (this.errores.get(row).getTipo() == 0) {
				return imgIcon2;
			} else {
				return imgIcon;
			}
		} else {
			// The text is indented by four spaces. For example, code 12 with description "Falta
			// dato" shows as "    12 - Falta dato".
			return ("    " + this.errores.get(row).getCodigo() + " - " + this.errores.get(row).getDescripcion());
		}
	}
	
	/**
	 * Devuelve le título de la columna en función del índice pasado por parámetro
	 * 
	 * @param index Columna
	 * @return Nombre de la columna
	 */
	@Override
	public String getColumnName(int index) {
		switch (index) {
			case 0:
				return "-";
			case 1:
				return "Descripción";
			default:
				return " ";
		}
	}

	/**
	 * Devuelve la clase de la columna
	 * 
	 * @param col Columna.
	 * @return Clase de la columna
	 */
	@Override
	public Class getColumnClass(int col) {
		if(col == 0) {
			return ImageIcon.class;
		} else {
			return Err.class;
		}
	}
	
	/**
	 * Devuelve le lista de errores
	 * 
	 * @return Lista de errores
	 */
	public List<Err> getModeloDatos() {
		return this.errores;
	}
}
