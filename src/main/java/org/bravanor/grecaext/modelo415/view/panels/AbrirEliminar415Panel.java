/*
 * Shows presentations in the upper table and the declarations of the clicked presentation in the
 * lower one, along with the two buttons inherited from AuxiliarForm. Clicking a presentation row
 * loads its declaration list below and writes its id into the shared AbrirEliminar415Model.
 * Clicking a declaration row writes that declaration's id, found through the presentation row at
 * the last click point kept in p. The panel also answers tab-order lookups for an enclosing focus
 * policy and lets a caller attach one listener to both buttons.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415Lista;
import org.bravanor.grecaext.modelo415.view.forms.models.AbrirEliminar415Model;
import org.bravanor.grecaext.modelo415.view.panels.models.TablaDeclaraciones415Model;
import org.bravanor.grecaext.modelo415.view.panels.models.TablaPresentaciones415Model;
import org.bravanor.grecaext.modelos.view.forms.AuxiliarForm;

public class AbrirEliminar415Panel extends AuxiliarForm {
    private JScrollPane scrPresentaciones = null;
    private JTable tblPresentaciones = null;
    private JScrollPane scrDeclaraciones = null;
    private JTable tblDeclaraciones = null;
    /**
     * Shared with whoever built the panel; the mouse handlers write the selected presentation and
     * declaration ids into it.
     */
    private AbrirEliminar415Model AbrirEliminarPojo = null;
    /**
     * The last click point in the presentations table; the declarations click handler reuses it to
     * find which presentation's list is shown.
     */
    private Point p = null;
    private TablaPresentaciones415Model modeloTablaPresentaciones = null;
    private TablaDeclaraciones415Model modeloTablaDeclaraciones = null;
    private JLabel lblPresentaciones = null;
    private JLabel lblDeclaraciones = null;
    
	public AbrirEliminar415Model getAbrirEliminarPojo() {
		return AbrirEliminarPojo;
	}



	private void setAbrirEliminarPojo(AbrirEliminar415Model AbrirEliminarPojo) {
		this.AbrirEliminarPojo = AbrirEliminarPojo;
	}

    public AbrirEliminar415Panel() {
        this(new AbrirEliminar415Model());
    }



	/**
	 * The model must be stored before initialize(), because initialize() reads the presentation
	 * list and the main button text from it.
	 */
	public AbrirEliminar415Panel(AbrirEliminar415Model abrirEliminar415Model) {
		super();
		this.AbrirEliminarPojo = abrirEliminar415Model;
        initialize();
        abrirEliminar415Model.setAceptar(false);
        
	}

    private void initialize() {
        lblDeclaraciones = new JLabel();
        lblDeclaraciones.setBounds(new Rectangle(8, 235, 109, 19));
        lblDeclaraciones.setText("DECLARACIONES:");
        lblPresentaciones = new JLabel();
        lblPresentaciones.setBounds(new Rectangle(8, 10, 117, 20));
        lblPresentaciones.setText("PRESENTACIONES:");
        // Runs before the scroll panes are built, so the tables are created with a model already
        // set and their column setup finds columns.
        setModeloDatos(getAbrirEliminarPojo().getListaPresentaciones());
        this.setSize(new Dimension(532, 511));
        this.add(getScrPresentaciones(), null);
        this.add(getScrDeclaraciones(), null);
        this.add(lblPresentaciones, null);
        this.add(lblDeclaraciones, null);
        // Called after this.setSize, so the panel ends up 530 by 514.
        super.setSize(530, 514);
        this.getBotonFijo().setBounds(new Rectangle(285, 473, 89, 29));
        this.getBotonCambiante().setBounds(new Rectangle(152, 474, 89, 29));
        this.getBotonCambiante().setText(getAbrirEliminarPojo().getTextoBotonPrincipal());
    }

	/**
	 * A null listener is ignored. Both buttons share the listener, so the handler must tell them
	 * apart, for example by component name.
	 */
	public void addListenerBotones(ActionListener listener) {
		if( listener != null ) {
			this.getBotonFijo().addActionListener( listener );
			this.getBotonCambiante().addActionListener( listener );		
		}
	}

    public void setModeloDatos( List<Presentacion415Lista> presentaciones ) {
    	this.iniciarModeloTablaPresentaciones(presentaciones);
    	
    }
    
    /**
     * A null list changes nothing. Otherwise the presentations model is replaced and the
     * declarations table is reset to an empty list, so declarations from an earlier selection do
     * not stay on screen.
     */
    protected void iniciarModeloTablaPresentaciones(List<Presentacion415Lista> presentaciones) {
		if( presentaciones != null ) {
			this.modeloTablaPresentaciones = new TablaPresentaciones415Model (presentaciones);
			getTblPresentaciones().setModel(this.modeloTablaPresentaciones);
			getTblPresentaciones().updateUI();
			this.modeloTablaDeclaraciones = new TablaDeclaraciones415Model(new ArrayList<Declaracion415Lista>());
			getTblDeclaraciones().setModel(this.modeloTablaDeclaraciones);
			getTblDeclaraciones().updateUI();
		}
	}
    
    /**
     * A null list is ignored and the current declarations model stays in place.
     */
    protected void iniciarModeloTablaDeclaraciones(List<Declaracion415Lista> declaraciones) {
		if( declaraciones != null ) {
			this.modeloTablaDeclaraciones = new TablaDeclaraciones415Model(declaraciones);
			getTblDeclaraciones().setModel(this.modeloTablaDeclaraciones);
			getTblDeclaraciones().updateUI();			
		}
	}
    
    /**
     * Gives each of the first four columns a fixed width and locks resizing; the table must have
     * at least four columns, or getColumn throws.
     */
    protected void iniciarColumnasPresentaciones( ) {
		int[] vwidth = { 9, 75, 4, 10 };
		boolean[] vresize = { false, false, false, false };

		TableColumn column ;
		for (int i = 0; i<4; i++) {			
			column = this.tblPresentaciones.getColumnModel().getColumn(i);
			column.setWidth(vwidth[i]);
			column.setPreferredWidth(vwidth[i]);			
			column.setResizable(vresize[i]);
		}    	
    }
    
    /**
     * Does the same for five declaration columns and then right-aligns column 4. The table needs
     * at least five columns.
     */
    protected void iniciarColumnasDeclaraciones( ) {
	    int[] vwidth = { 9, 75, 1, 13, 10 };
		boolean[] vresize = { false, false, false, false, false };

		TableColumn column ;
		for (int i = 0; i<5; i++) {			
			column = this.tblDeclaraciones.getColumnModel().getColumn(i);
			column.setWidth(vwidth[i]);
			column.setPreferredWidth(vwidth[i]);			
			column.setResizable(vresize[i]);
		}
			DefaultTableCellRenderer renderer2 = new DefaultTableCellRenderer();
			renderer2.setHorizontalAlignment(SwingConstants.RIGHT);
			this.tblDeclaraciones.getColumnModel().getColumn(4).setCellRenderer(renderer2);
    }
    
    private JScrollPane getScrPresentaciones() {
        if (scrPresentaciones == null) {
            scrPresentaciones = new JScrollPane();
            scrPresentaciones.setSize(new Dimension(515, 196));
            scrPresentaciones.setLocation(new Point(8, 29));
            scrPresentaciones.setViewportView(this.getTblPresentaciones());
        }
        return scrPresentaciones;
    }

    /**
     * Created once. The model must already be set, because the column widths and centred renderers
     * for columns 0 to 3 are applied here.
     */
    public JTable getTblPresentaciones() {
        if (tblPresentaciones == null) {
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
            tblPresentaciones = new JTable(this.modeloTablaPresentaciones);
            tblPresentaciones.setName("Presentaciones");
            tblPresentaciones.setColumnSelectionAllowed(false);
            tblPresentaciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			tblPresentaciones.getColumnModel().getColumn(0).setPreferredWidth(65);
			tblPresentaciones.getColumnModel().getColumn(0).setCellRenderer(renderer);
			tblPresentaciones.getColumnModel().getColumn(1).setPreferredWidth(320);
			tblPresentaciones.getColumnModel().getColumn(2).setPreferredWidth(55);
			tblPresentaciones.getColumnModel().getColumn(2).setCellRenderer(renderer);
			tblPresentaciones.getColumnModel().getColumn(3).setPreferredWidth(70);
			tblPresentaciones.getColumnModel().getColumn(3).setCellRenderer(renderer);
			tblPresentaciones.setShowGrid(true);
		
			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			// JTable uses Ctrl+Tab to move focus by default, so swapping in plain Tab lets Tab
			// leave the table instead of stepping through its cells.
			Set set = new HashSet(this.tblPresentaciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			this.tblPresentaciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,set);
			this.tblPresentaciones.getInputMap().put(ctrlTab, "TAB");
			
			
			tblPresentaciones.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					p = (e.getPoint());
					// rowAtPoint returns -1 when the click falls below the last row.
					if (tblPresentaciones.rowAtPoint(p) != -1) {
						
						
						// Indexes the model's public presentaciones list with the view row, which
						// matches the model row because no sorter is installed here. For example,
						// a click on row 2 loads presentaciones.get(2)'s declarations and stores
						// its id.
						iniciarModeloTablaDeclaraciones(modeloTablaPresentaciones.presentaciones.get(tblPresentaciones.rowAtPoint(p)).getDeclaraciones415Lista());
						AbrirEliminarPojo.setIdPresentacion(modeloTablaPresentaciones.presentaciones.get(tblPresentaciones.rowAtPoint(p)).getIdPresentacion());
						
						
						// For an empty declaration list this passes null, which the loader
						// ignores, so the empty model set just above stays.
						if (modeloTablaPresentaciones.presentaciones.get(tblPresentaciones.rowAtPoint(p)).getDeclaraciones415Lista().size() == 0){
							iniciarModeloTablaDeclaraciones(null);
						}
					}else{
						iniciarModeloTablaDeclaraciones(null);
					}					
				};
			});
        }
        return tblPresentaciones;
    }	
	

    /**
     * The block after the if runs on every call, so each call to this getter reapplies the widths
     * and centred renderers for all five columns, not only the first.
     */
    private JTable getTblDeclaraciones() {
        if (tblDeclaraciones == null) {
            tblDeclaraciones = new JTable(this.modeloTablaDeclaraciones);
	    	tblDeclaraciones.setName("Declaraciones");
       		tblDeclaraciones.setRowSelectionAllowed(true);
       		tblDeclaraciones.setColumnSelectionAllowed(false);
	    	tblDeclaraciones.setShowGrid(true);
	    	KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			Set set = new HashSet(this.tblDeclaraciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			this.tblDeclaraciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,set);
			this.tblDeclaraciones.getInputMap().put(ctrlTab, "TAB");
			

            tblDeclaraciones.addMouseListener(new MouseAdapter() {
                 public void mouseClicked(MouseEvent e) {
                      Point d = (e.getPoint());
                      if (tblDeclaraciones.rowAtPoint(d) != -1) {
                    	  // Finds the declaration through the presentation row under p, the last
                    	  // click in the upper table, then takes the clicked row index in that
                    	  // presentation's declaration list.
                    	  AbrirEliminarPojo.setIdDeclaracion(modeloTablaPresentaciones.presentaciones.get(tblPresentaciones.rowAtPoint(p)).getDeclaraciones415Lista().get(tblDeclaraciones.rowAtPoint(d)).getIdDeclaracion());                    	  
                      }
                 };
            });
        }
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		tblDeclaraciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tblDeclaraciones.getColumnModel().getColumn(0).setPreferredWidth(65);
		tblDeclaraciones.getColumnModel().getColumn(0).setCellRenderer(renderer);
		tblDeclaraciones.getColumnModel().getColumn(1).setPreferredWidth(250);
		tblDeclaraciones.getColumnModel().getColumn(2).setPreferredWidth(35);
		tblDeclaraciones.getColumnModel().getColumn(2).setCellRenderer(renderer);
		tblDeclaraciones.getColumnModel().getColumn(3).setPreferredWidth(90);
		tblDeclaraciones.getColumnModel().getColumn(3).setCellRenderer(renderer);
		tblDeclaraciones.getColumnModel().getColumn(4).setPreferredWidth(70);
		tblDeclaraciones.getColumnModel().getColumn(4).setCellRenderer(renderer);
        
        return tblDeclaraciones;
    }

    private JScrollPane getScrDeclaraciones() {
        if (scrDeclaraciones == null) {
            scrDeclaraciones = new JScrollPane();
            scrDeclaraciones.setLocation(new Point(8, 253));
            scrDeclaraciones.setSize(new Dimension(515, 196));
            scrDeclaraciones.setViewportView(this.getTblDeclaraciones());
        }
        return scrDeclaraciones;
    }
    
    
	/**
	 * Forward tab cycle: presentations table, declarations table, main button, fixed button, then
	 * back to the presentations table. A scroll pane hands focus to its own table, and any other
	 * component gives null.
	 */
	public Component obtenerComponenteAfter(Component componente) {
		
		if( componente.equals( this.getTblPresentaciones()) ){
			return this.getTblDeclaraciones();
		} else if( componente.equals( this.getScrPresentaciones())){
			return this.getTblPresentaciones();
		}else if( componente.equals( this.getScrDeclaraciones() ) ){
			return this.getTblDeclaraciones();
		}else if( componente.equals( this.getTblDeclaraciones() ) ){
			return this.getBotonCambiante();
		}else if( componente.equals( this.getBotonCambiante() ) ){
			return this.getBotonFijo();
		}else if( componente.equals( this.getBotonFijo() ) ){
			return this.getTblPresentaciones();
		}
		
		return null;
		
	}	

	/**
	 * The reverse of the forward cycle, with each scroll pane again giving focus to its own table.
	 */
	public Component obtenerComponenteBefore(Component componente) {
		
		if( componente.equals( this.getTblPresentaciones()) ){
			return this.getBotonFijo();
		} else if( componente.equals( this.getScrPresentaciones())){
			return this.getTblPresentaciones();
		}else if( componente.equals( this.getScrDeclaraciones() ) ){
			return this.getTblDeclaraciones() ;
		}else if( componente.equals( this.getBotonFijo() ) ){
			return this.getBotonCambiante();
		}else if( componente.equals( this.getBotonCambiante() ) ){
			return this.getTblDeclaraciones() ;
		}else if( componente.equals( this.getTblDeclaraciones() ) ){
			return this.getTblPresentaciones() ;
		}
		
		return null;
		
	}
	
	/**
	 * Focus starts in the presentations table when the enclosing window asks for its default
	 * component.
	 */
	public Component obtenerComponenteDefault() {
		return this.getTblPresentaciones();
	}
    
 }
