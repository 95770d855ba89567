/*
 * Two-column Swing table model over a list of Err: column 0 shows an icon chosen by each error's
 * tipo, and column 1 shows its code and description as text. The list is held by reference and
 * read on every call, so rows always reflect what setListaErroresModel last stored.
 */
package org.bravanor.grecaext.modelos.view.panels.models;

import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import org.bravanor.grecaext.modelos.model.dto.Err;

public class ListaErroresModel extends AbstractTableModel {


	/**
	 * Shared by reference with the caller; getRowCount and getValueAt need it to be non-null.
	 */
	List<Err> errores = null;
	String errorImgPath = null;
	/**
	 * Icon for rows whose tipo is 0; only the one-argument and no-argument constructors load it,
	 * so otherwise it stays null.
	 */
	ImageIcon imgIcon2=null;
	ImageIcon imgIcon=null;
	
	
	
	private static List<Err> getListaErrorDefecto(){
		
		List<Err> errores= new Vector<Err>();
		
		  
		return errores;
	}
	

    private static ImageIcon getImagenDefecto() {
        return new ImageIcon("/org/bravanor/grecaext/modelos/view/imgs/error.gif");
    }

    public ListaErroresModel(List<Err> err, ImageIcon img) {

        this.errores   = err;
        this.imgIcon   = img;
    }


    public ListaErroresModel(List<Err> err, String img) {

        this( err,					new ImageIcon(img));
    }
    
    public ListaErroresModel(List<Err> err) {

        this( err,					getImagenDefecto());
        // Replaces the icon set by the chained constructor with the error image loaded from the
        // classpath.
        this.imgIcon = new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/error.gif"));  
        this.imgIcon2 = new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/errorAviso.gif"));  
    }

    public ListaErroresModel() {
    	
    	this(getListaErrorDefecto(),getImagenDefecto());
	     this.imgIcon = new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/error.gif"));  
	     this.imgIcon2 = new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/errorAviso.gif"));  
    }
    
    
	/**
	 * Swaps the backing list without firing a table-model event.
	 */
	public void setListaErroresModel(List<Err> err) {
		this.errores = err;
	}

    @Override
    public int getRowCount() {
        return this.errores.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col) {

        // Example: an Err with tipo 0, codigo 7 and descripcion "Falta dato" gives imgIcon2 in
        // column 0 and "    7 - Falta dato" in column 1; any other tipo gives imgIcon.
        if (col == 0)
        	if(this.errores.get(row).getTipo()==0)
        		return this.imgIcon2;
        	else
        		return this.imgIcon;
        else
            return "    "+this.errores.get(row).getCodigo() + " - " + this.errores.get(row).getDescripcion();
    }
	
    /**
     * Obtiene el nombre de las columnas.
     *
     * @param col número de la columna
     * @return String
     */
    public String getColumnName(int col) {
        switch (col) {
        case 0:     return "-";
        case 1:     return "Descripción";
        default:  return " ";
        }
    }

    /**
     * Declaring column 0 as ImageIcon makes a JTable draw the icon rather than its text.
     */
    public Class getColumnClass(int col) {

        if (col == 0)
        	return ImageIcon.class;
        else
            return Err.class;
    }
    
    
    /**
     * Obtiene toda la información de la lista.
     *
     * @return List
     */
    public List<Err> getModeloDatos() {
        return (this.errores);
    }



}
