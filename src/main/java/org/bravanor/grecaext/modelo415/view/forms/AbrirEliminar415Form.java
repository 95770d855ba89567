/*
 * Shows a modal chooser of presentations and their declarations on top of the two-button dialog
 * from AuxiliarForm, with a title that depends on the model's isAbrir flag. The presentations
 * table is filled from the model's list. Selecting one of its rows, by mouse click or key release,
 * loads that row's declarations into the second table and stores the presentation id in the model;
 * clicking a declaration stores its id. The main button copies the current selections into the
 * model, sets aceptar to true and hides the dialog, while the auxiliary button sets aceptar to
 * false and hides it. Because the dialog is modal, the caller reads the model once
 * setVisible(true) returns.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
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
import org.bravanor.grecaext.modelo415.view.forms.models.TablaDeclaraciones415Model;
import org.bravanor.grecaext.modelo415.view.forms.models.TablaPresentaciones415Model;

public class AbrirEliminar415Form extends AuxiliarForm {
	
    private JLabel lblPresentaciones = null;
    private JLabel lblDeclaraciones = null;
    private JScrollPane scrPresentaciones = null;
    private JTable tblPresentaciones = null;
    private JScrollPane scrDeclaraciones = null;
    private JTable tblDeclaraciones = null;
    /**
     * Point of the latest mouse click on the presentations table; it is written and read only
     * inside that table's mouse listener.
     */
    private Point p = null; 
    
    /**
     * Dialog width and height in pixels, passed to AuxiliarForm so it can size the dialog and
     * place the buttons 70 pixels above the bottom edge.
     */
    private static final int hSize = 530;
    private static final int vSize = 530;
    
    /**
     * Same object as the base class's model; it is both the input (presentation list, open/delete
     * flag) and the output (selected ids, aceptar).
     */
    private AbrirEliminar415Model modeloDatos = null;
    
    /**
     * Replaced by a new instance whenever the tables are refilled; the listeners index its lists
     * directly with the table's row numbers.
     */
    private TablaPresentaciones415Model tablaPresentaciones415Model = null;
    private TablaDeclaraciones415Model tablaDeclaraciones415Model = null;
    
	public AbrirEliminar415Form() {
	    super(new AbrirEliminar415Model(),hSize,vSize);
	    this.setModeloDatos(new AbrirEliminar415Model());
	    initialize();
	    addListenerBotones();
    }
	
	/**
	 * The base constructor receives the model first and builds the buttons from its texts;
	 * setModeloDatos then stores it in this class's typed field, which must happen before
	 * initialize because initialize reads modeloDatos for the title and the presentation list.
	 */
	public AbrirEliminar415Form(AbrirEliminar415Model modeloDatos) {
	    super(modeloDatos,hSize,vSize);
	    this.setModeloDatos(modeloDatos);
	    initialize();
	    addListenerBotones();
	    
        // Tab order runs presentations table, declarations table, main button, auxiliary button,
        // then back to the presentations table; the first and last components are null and the
        // default is the presentations table.
        this.setFocusTraversalPolicy(new FocusTraversalPolicy(){
            public Component getComponentAfter(Container focusCycleRoot, Component component){
                return obtenerComponenteAfter(component);
            }
            public Component getComponentBefore(Container focusCycleRoot, Component component){
                return obtenerComponenteBefore(component);
            }
            public Component getFirstComponent(Container focusCycleRoot){ 
                return null;
            }
            public Component getLastComponent(Container focusCycleRoot){
                return null;
            }
            public Component getDefaultComponent(Container focusCycleRoot){
                return obtenerComponenteDefault();
            }
        });
	}	
	
	/**
	 * Narrows the return type so callers get the open/delete model without a cast.
	 */
	@Override
	public AbrirEliminar415Model getModeloDatos() {
	    return modeloDatos;
	}

	/**
	 * Private, so the base constructor's own setModeloDatos call does not reach it; it keeps the
	 * base field and this field pointing to the same model.
	 */
	private void setModeloDatos(AbrirEliminar415Model modeloDatos) {
	    super.setModeloDatos(modeloDatos);
		this.modeloDatos = modeloDatos;
	}
	
    /**
     * Sets the title and geometry and fills the tables, then adds labels and scroll panes to the
     * content pane, which AuxiliarForm left with a null layout, so each child is placed only by
     * its own bounds.
     */
    private void initialize() {
        this.setTitle(modeloDatos.isAbrir() ? "Abrir presentaci\u00f3n" : "Eliminar presentaci\u00f3n");
        this.setSize(new Dimension(hSize,vSize)); 
        // With no owner, this puts the dialog at the top-left corner of the screen.
        this.setLocation(new Point(0,0));
        // When the list is not null, this call already creates both tables through their getters,
        // so the later getScr calls wrap tables that exist.
        iniciarModeloTablaPresentaciones(modeloDatos.getListaPresentaciones());
        this.getContentPane().add(getLblPresentaciones(), null);
        this.getContentPane().add(getLblDeclaraciones(), null);
        this.getContentPane().add(getScrPresentaciones(), null);
        this.getContentPane().add(getScrDeclaraciones(), null);
    }
    
    private JLabel getLblDeclaraciones() {
        if (lblDeclaraciones == null) {
            lblDeclaraciones = new JLabel();
            lblDeclaraciones.setBounds(new Rectangle(8, 235, 109, 19));
            lblDeclaraciones.setText("DECLARACIONES:");
        }
        return lblDeclaraciones;
    }
    private JLabel getLblPresentaciones() {
        if (lblPresentaciones == null) {
            lblPresentaciones = new JLabel();
            lblPresentaciones.setBounds(new Rectangle(8, 10, 117, 20));
            lblPresentaciones.setText("PRESENTACIONES:");
        }
        return lblPresentaciones;
    }

	/**
	 * With a non-null list, installs a new presentations model and resets the declarations table
	 * to an empty list, so no declarations show until a presentation is chosen; with null nothing
	 * changes.
	 */
	private void iniciarModeloTablaPresentaciones(List<Presentacion415Lista> presentaciones) {
	    if (presentaciones != null) {
	    	
	    	tablaPresentaciones415Model = new TablaPresentaciones415Model(presentaciones);
	        this.getTblPresentaciones().setModel(tablaPresentaciones415Model);
	        this.getTblPresentaciones().updateUI();
	        
	        tablaDeclaraciones415Model = new TablaDeclaraciones415Model(new ArrayList<Declaracion415Lista>());
	        this.getTblDeclaraciones().setModel(tablaDeclaraciones415Model);
	        this.getTblDeclaraciones().updateUI();
	    }
	}

	/**
	 * Replaces the declarations model; a null list leaves the table showing whatever it showed
	 * before, so each null call from the listeners below keeps the previous rows on screen.
	 */
	private void iniciarModeloTablaDeclaraciones(List<Declaracion415Lista> declaraciones) {
	    if (declaraciones != null) {
	    	tablaDeclaraciones415Model = new TablaDeclaraciones415Model(declaraciones);
	        this.getTblDeclaraciones().setModel(tablaDeclaraciones415Model);
	        // Calling the getter again reapplies the column widths and renderers, which setModel
	        // dropped when it rebuilt the columns from the new model.
	        this.getTblDeclaraciones().updateUI();
	    }
	}

    /**
     * Gives each of the four presentation columns its width from vwidth (column 1 gets 75, for
     * example) and stops the user from resizing it; the table needs at least four columns or
     * getColumn throws.
     */
    private void iniciarColumnasPresentaciones() {
        int[] vwidth = {9,75,4,10};
        boolean[] vresize = {false,false,false,false};
        for (int i=0;i<4;i++) {
            TableColumn column = tblPresentaciones.getColumnModel().getColumn(i);
            column.setWidth(vwidth[i]);
            column.setPreferredWidth(vwidth[i]);
            column.setResizable(vresize[i]);
        }
    }

    /**
     * Same as for presentations but over five columns, and column 4 is also right-aligned; the
     * table needs at least five columns.
     */
    private void iniciarColumnasDeclaraciones() {
        int[] vwidth = {9,75,1,13,10};
        boolean[] vresize = {false,false,false,false,false};
        for (int i=0;i<5;i++) {
            TableColumn column = tblDeclaraciones.getColumnModel().getColumn(i);
            column.setWidth(vwidth[i]);
            column.setPreferredWidth(vwidth[i]);
            column.setResizable(vresize[i]);
        }
        
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		this.tblDeclaraciones.getColumnModel().getColumn(4).setCellRenderer(renderer);
    }
    /**
     * Placed at (8,29), just under the presentations label, and 196 pixels high, so it ends at
     * y=225, above the declarations label at y=235.
     */
    private JScrollPane getScrPresentaciones() {
        if (scrPresentaciones == null) {
            scrPresentaciones = new JScrollPane();
            scrPresentaciones.setSize(new Dimension(515, 196));
            scrPresentaciones.setLocation(new Point(8, 29));
            scrPresentaciones.setViewportView(getTblPresentaciones());
        }
        return scrPresentaciones;
    }
    /**
     * Built once. The same centered renderer is shared by columns 0, 2 and 3, and AUTO_RESIZE_OFF
     * keeps the preferred widths (65+320+55+70 = 510 pixels) instead of stretching them to fill
     * the 515-pixel scroll pane.
     */
    private JTable getTblPresentaciones() {
        if (tblPresentaciones == null) {
        	
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
        	
            tblPresentaciones = new JTable(tablaPresentaciones415Model);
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
            
            // TAB normally moves between cells inside a JTable; making it a forward focus
            // traversal key in place of ctrl TAB lets the focus manager take it first, so TAB
            // leaves the table and follows the dialog's focus policy.
            KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
            KeyStroke tab = KeyStroke.getKeyStroke("TAB");                              
            Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>(tblPresentaciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
            set.remove(ctrlTab);
            set.add(tab);
            tblPresentaciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS , set);   
            
            tblPresentaciones.getInputMap().put(ctrlTab,"TAB");
            
            // A click on a row shows that presentation's declarations and records its id; a click
            // on empty space below the rows leaves both the declarations table and the stored id
            // unchanged.
            tblPresentaciones.addMouseListener( new MouseAdapter() {
            	public void mouseClicked(MouseEvent e) {
            		p = e.getPoint();
            		if ( tblPresentaciones.rowAtPoint( p ) != -1 ) {
            			iniciarModeloTablaDeclaraciones( tablaPresentaciones415Model.presentaciones.get(
            	            	tblPresentaciones.rowAtPoint( p )).getDeclaraciones415Lista() );
            			modeloDatos.setIdPresentacion( tablaPresentaciones415Model.presentaciones.get(
            					                       tblPresentaciones.rowAtPoint(p)).getIdPresentacion() );
            			// The call above has already installed the empty list, and this null call
            			// leaves it in place, so the table stays empty.
            			if ( tablaPresentaciones415Model.presentaciones.get(
         					                                                          tblPresentaciones.rowAtPoint(p)).getDeclaraciones415Lista().size()==0 )
            				iniciarModeloTablaDeclaraciones( null );
            		} else {
            			iniciarModeloTablaDeclaraciones( null );}
                    } 	
            	});
            
            // Keyboard counterpart of the mouse listener: on key release, the selected row
            // (already moved by the arrow keys) drives the declarations table and the stored
            // presentation id; key press and typed events are ignored.
            tblPresentaciones.addKeyListener( new KeyListener() {
            	public void keyPressed(KeyEvent arg0) { }
        	    public void keyReleased(KeyEvent e) {
        	    	JTable datos = (JTable) e.getSource();
        	    	if (datos.getSelectedRow()!=-1) {
        	    		iniciarModeloTablaDeclaraciones( tablaPresentaciones415Model.presentaciones.get(
                            	datos.getSelectedRow()).getDeclaraciones415Lista());	
        	    		modeloDatos.setIdPresentacion( tablaPresentaciones415Model.presentaciones.get(
                				                       datos.getSelectedRow()).getIdPresentacion() );
        	    		if ( tablaPresentaciones415Model.presentaciones.get(
     					                                                          datos.getSelectedRow()).getDeclaraciones415Lista().size()==0 )
        	    			iniciarModeloTablaDeclaraciones( null );        	    		
        	    	} else {
        	            iniciarModeloTablaDeclaraciones( null );
        	    	}
                	}
        	    public void keyTyped(KeyEvent arg0) {
        	    	return;
        	    }		
            	});
            
        }
        return tblPresentaciones;
    }
    /**
     * Only creation and listeners are guarded; the widths and renderers below run on every call,
     * including the frequent calls from the focus policy, so they keep matching the current
     * model's columns, which must number at least five.
     */
    private JTable getTblDeclaraciones() {
        if (tblDeclaraciones == null) {
            tblDeclaraciones = new JTable(tablaDeclaraciones415Model);
            tblDeclaraciones.setName("Declaraciones"); 
            tblDeclaraciones.setRowSelectionAllowed(true);
            tblDeclaraciones.setColumnSelectionAllowed(false);
            tblDeclaraciones.setShowGrid(true);
            
            KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
            KeyStroke tab = KeyStroke.getKeyStroke("TAB");                              
            Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>(tblDeclaraciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
            set.remove(ctrlTab);
            set.add(tab);
            tblDeclaraciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS , set);   
            
            tblDeclaraciones.getInputMap().put(ctrlTab,"TAB");
            
            // A click on a row stores that declaration's id at once; the main button later
            // overwrites it from whatever row is selected then.
            tblDeclaraciones.addMouseListener( new MouseAdapter() {
            	public void mouseClicked(MouseEvent e) {
            		Point d = e.getPoint();
            		if ( tblDeclaraciones.rowAtPoint( d ) != -1 ) {
            			// the shown declarations are those of the current table model, whatever way the presentation was selected
            			modeloDatos.setIdDeclaracion( tablaDeclaraciones415Model.getDeclaraciones().get( tblDeclaraciones.rowAtPoint( d ) ).getIdDeclaracion() );     	    		
            	    }
                    }});
            
        }
        
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        // Preferred widths total 65+250+35+90+70 = 510 pixels, which fits the 515-pixel scroll
        // pane.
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
    /**
     * Placed at (8,253), just below the declarations label, and ending at y=449, above the buttons
     * that AuxiliarForm puts at y=460 for a height of 530.
     */
    private JScrollPane getScrDeclaraciones() {
        if (scrDeclaraciones == null) {
            scrDeclaraciones = new JScrollPane();
            scrDeclaraciones.setLocation(new Point(8, 253));
            scrDeclaraciones.setSize(new Dimension(515, 196));
            scrDeclaraciones.setViewportView(getTblDeclaraciones());
        }
        return scrDeclaraciones;
    }

    /**
     * Maps a focused component to the next one in the cycle; a scroll pane hands focus to its own
     * table, and any other component yields null.
     */
    public Component obtenerComponenteAfter(Component componente) {
        if (componente.equals(getTblPresentaciones())){
            return getTblDeclaraciones();
        }
        if (componente.equals(getScrPresentaciones())){
            return getTblPresentaciones();
        }
        if (componente.equals(getScrDeclaraciones())){
            return getTblDeclaraciones();
        }
        if (componente.equals(getTblDeclaraciones())){
            return getButtonPrincipal();
        }
        if ((componente.equals(getButtonPrincipal()))){
            return getButtonAuxiliar();
        }
        if (componente.equals(getButtonAuxiliar())){
            return getTblPresentaciones();
        }        

        return null;
    }

    /**
     * Runs the cycle backwards for the buttons and the presentations table; from the declarations
     * table it returns that same table.
     */
    public Component obtenerComponenteBefore(Component componente) {
        if (componente.equals(getTblPresentaciones())){
            return getButtonAuxiliar();
        }
        if (componente.equals(getButtonAuxiliar())){
            return getButtonPrincipal();
        }
        if (componente.equals(getButtonPrincipal())){
            return getTblDeclaraciones();
        }
        if (componente.equals(getTblDeclaraciones())){
            return getTblDeclaraciones();
        }
        if (componente.equals(getScrPresentaciones())){
            return getTblPresentaciones();
        }
        if (componente.equals(getScrDeclaraciones())){
            return getTblDeclaraciones();
        }
        return null;
    }

    public Component obtenerComponenteDefault() {
        return getTblPresentaciones();
    }
	
	/**
	 * One listener serves both buttons and tells them apart by the names AuxiliarForm gives them.
	 */
	private void addListenerBotones() {
		ActionListener actionListener = new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		        JComponent component = (JComponent) e.getSource();
	            String nombre = component.getName();
	            if (nombre.equalsIgnoreCase("BotonPrincipal")){
	            	// With no presentation row selected, the dialog just closes and aceptar keeps
	            	// whatever value it had before.
	            	if ( getTblPresentaciones().getSelectedRow() != -1 )
	            	{
	            	        modeloDatos.setIdPresentacion( (tablaPresentaciones415Model.getPresentaciones().get(getTblPresentaciones().getSelectedRow())).getIdPresentacion() );		   
	                	// With no declaration row selected, the whole presentation is chosen (-1).
	                	if ( getTblDeclaraciones().getSelectedRow() != -1 )  
	                		modeloDatos.setIdDeclaracion( (tablaDeclaraciones415Model.getDeclaraciones().get(getTblDeclaraciones().getSelectedRow())).getIdDeclaracion() );
	                	else
	                		modeloDatos.setIdDeclaracion( -1 );
	                	// Set before hiding, because setVisible(false) ends the caller's blocking
	                	// modal setVisible(true) call, after which the caller reads the model.
	                	modeloDatos.setAceptar(true);
	                    setVisible(false);
	            	} else setVisible(false);
	            } else if (nombre.equalsIgnoreCase("BotonAuxiliar")){
	            	modeloDatos.setAceptar(false);
	                setVisible(false);
	            }
		    }
		};
        super.addListenerBotones(actionListener);
	}

}
