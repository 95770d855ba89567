/*
 * Shows a dialog that lists declarations in a table and records which one the user picks. The
 * constructor builds the table model from the form model's declaration list, puts the table in a
 * scroll pane and hooks the two inherited buttons to one listener. A click on a row, or the
 * principal button with a row selected, writes that row's declaration id into the shared
 * SeleccionarDeclaracion415Model. The principal button also sets aceptar to true, while the
 * auxiliary button sets aceptar false and id -1, and both hide the form. The model, exposed by
 * getModeloDatos, carries the outcome back to the caller.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415Lista;
import org.bravanor.grecaext.modelo415.view.forms.models.SeleccionarDeclaracion415Model;
import org.bravanor.grecaext.modelo415.view.forms.models.TablaDeclaracionesSel415Model;

public class SeleccionarDeclaracion415Form extends AuxiliarForm {
	

	private JScrollPane scrDeclaraciones = null;
	private JTable tblDeclaraciones = null;

	/**
	 * Window width and height in pixels, passed to the superclass and reused by initialize.
	 */
	private static final int hSize=530;
	private static final int vSize=310;

	/**
	 * Shared with the caller, it receives the chosen id and the aceptar flag.
	 */
	private SeleccionarDeclaracion415Model modeloDatos=null;
	
	/**
	 * Stays null when the form model has no declaration list.
	 */
	private TablaDeclaracionesSel415Model tablaDeclaracionesSel415Model=null;
	
	public SeleccionarDeclaracion415Form () {
		super(new SeleccionarDeclaracion415Model(),hSize,vSize);
		setModeloDatos(new SeleccionarDeclaracion415Model());
		initialize();	
		addListenerBotones();

	}

	public SeleccionarDeclaracion415Form (SeleccionarDeclaracion415Model modeloDatos) {
		super(modeloDatos,hSize,vSize);
		setModeloDatos(modeloDatos);
		initialize();	
		addListenerBotones();
		
		// Focus cycles through the table, the principal button and the auxiliary button in that
		// order, and the table is the default component. First and last component are left null.
		// Only this constructor installs the policy.
		this.setFocusTraversalPolicy(new FocusTraversalPolicy(){
	      public Component getComponentAfter(Container focusCycleRoot,
	          Component component) {
	    	  return(obtenerComponenteAfter(component));
	      }
	      public Component getComponentBefore(Container focusCycleRoot,
	          Component component) {
	        return(obtenerComponenteBefore(component));
	      }
	      public Component getFirstComponent(Container focusCycleRoot) {
	        return (null);
	      }
	      public Component getLastComponent(Container focusCycleRoot) {
	    	return (null);
	      }
	      public Component getDefaultComponent(Container focusCycleRoot) {
	        return(obtenerComponenteDefault());
	      }
	    });
		
	}
	public SeleccionarDeclaracion415Model getModeloDatos() {
		return modeloDatos;
	}
	
	private void setModeloDatos(SeleccionarDeclaracion415Model modeloDatos){
		this.modeloDatos=modeloDatos;
	}
	private void initialize() {
		this.setTitle("Seleccionar declaración");
		this.setSize(new Dimension(hSize, vSize));
		this.setLocation(new Point(0,0));
		
        // Runs before getScrDeclaraciones, so the table is first created with the declarations
        // model already assigned to the field.
        iniciarModeloTablaDeclaraciones(modeloDatos.getListaDeclaraciones());
		
		getContentPane().add(getScrDeclaraciones(), null);

	}
	
	protected void iniciarModeloTablaDeclaraciones(List<Declaracion415Lista> declaraciones){
		// A null list leaves the table and its current model untouched.
		if (declaraciones != null) {
			tablaDeclaracionesSel415Model = new TablaDeclaracionesSel415Model(declaraciones);
			this.getTblDeclaraciones().setModel(tablaDeclaracionesSel415Model);
			this.getTblDeclaraciones().updateUI();
		}
	}
	
	protected void iniciarColumnasPresentaciones(){
		// Sets fixed widths for four columns. Every vresize entry keeps Java's default of false,
		// so none of the columns can be resized. The table must have at least four columns.
		int vwidth[] = {10, 75, 4, 10};
        boolean vresize[] = new boolean[4];
        TableColumn column;
        for(int i = 0; i < 4; i++) {
        	column=tblDeclaraciones.getColumnModel().getColumn(i);
            column.setWidth(vwidth[i]);
            column.setPreferredWidth(vwidth[i]);
            column.setResizable(vresize[i]);  
        }  
	}

	private JScrollPane getScrDeclaraciones() {
		if (scrDeclaraciones == null) {
			scrDeclaraciones = new JScrollPane();
			// Absolute size and position inside the content pane.
			scrDeclaraciones.setSize(new Dimension(515, 196));
			scrDeclaraciones.setLocation(new Point(8, 29));
			scrDeclaraciones.setViewportView(getTblDeclaraciones());
		}
		return scrDeclaraciones;
	}
	/**
	 * This method initializes tblDeclaraciones	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getTblDeclaraciones() {
		if (tblDeclaraciones == null) {	
		
			// Used only to centre the cells of the id column.
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			
			tblDeclaraciones=new JTable(tablaDeclaracionesSel415Model);
			tblDeclaraciones.setName("declaraciones");
			tblDeclaraciones.setColumnSelectionAllowed(false);

			//-------------------------------------
			// DIMENSIONES DE LAS COLUMNAS
			//-------------------------------------
			tblDeclaraciones.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			//Id. Declaración
			tblDeclaraciones.getColumnModel().getColumn(0).setPreferredWidth(65);
			tblDeclaraciones.getColumnModel().getColumn(0).setCellRenderer(renderer);
			//Nombre Declarante
			tblDeclaraciones.getColumnModel().getColumn(1).setPreferredWidth(375);
			tblDeclaraciones.setShowGrid(true);
			
			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			
			// A JTable normally uses Tab to move between cells. Adding Tab to the forward
			// traversal keys makes Tab leave the table instead, and ctrl Tab is removed from those
			// keys.
			Set set = new HashSet(tblDeclaraciones.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			tblDeclaraciones.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);

			// Binds ctrl Tab in the table's input map under the action key TAB, so the table
			// handles it instead of the focus manager.
			tblDeclaraciones.getInputMap().put(ctrlTab, "TAB");
			
	
			tblDeclaraciones.addMouseListener(new MouseAdapter(){
			    public void mouseClicked(MouseEvent e){
			            Point p = e.getPoint();
			            // rowAtPoint returns -1 for a click below the last row, and then the id is
			            // reset to -1. Example: with three declarations, clicking the second row
			            // stores the id of element 1 of the table model's list.
			            if (tblDeclaraciones.rowAtPoint(p)!=-1){
			            	modeloDatos.setId(tablaDeclaracionesSel415Model.getDeclaraciones().get(tblDeclaraciones.rowAtPoint(p)).getIdDeclaracion());		        	
			            }
			            else {
			            	modeloDatos.setId(-1);		        				            	
			            }		            
			    }
			});
			
		}
		return tblDeclaraciones;
	}

	public Component obtenerComponenteAfter(Component componente){

		// Forward order: the scroll pane or the auxiliary button goes to the table, the table to
		// the principal button, and the principal to the auxiliary. Any other component yields
		// null.
		if(componente.equals(getTblDeclaraciones())){
			return(getButtonPrincipal());
		}
		else if(componente.equals(this.getScrDeclaraciones())){
			return(getTblDeclaraciones());
		}
		else if(componente.equals(getButtonPrincipal())){
			return(getButtonAuxiliar());
		}
		else if(componente.equals(getButtonAuxiliar())){
			return(getTblDeclaraciones());
		}
		else return null;
			
	}

	public Component obtenerComponenteBefore(Component componente){
		// Backward order reverses obtenerComponenteAfter: table to auxiliary, auxiliary to
		// principal, principal to table, and the scroll pane to the table.
		if(componente.equals(getTblDeclaraciones())){
			return(getButtonAuxiliar());
		}
		else if(componente.equals(getButtonAuxiliar())){
			return(getButtonPrincipal());
		}
		else if(componente.equals(getButtonPrincipal())){
			return(getTblDeclaraciones());
		}
		else if(componente.equals(this.getScrDeclaraciones())){
			return(getTblDeclaraciones());
		}
		else return null; 
	}
	public Component obtenerComponenteDefault(){
		return(getTblDeclaraciones());
	}	
	
	private void addListenerBotones(){
		ActionListener actionListener=new ActionListener(){			
			public void actionPerformed(ActionEvent e) {
				// Buttons are told apart by component name, compared case-insensitively.
				JComponent component=(JComponent)e.getSource();
				String nombre=component.getName();
				
				if(nombre.equalsIgnoreCase("BotonPrincipal")){
					// With no selected row, the principal button does nothing and the form stays
					// visible.
					if (getTblDeclaraciones().getSelectedRow()!=-1){
						// The id is read from modeloDatos's own list at the selected index, not
						// from the table model's list that the mouse listener uses.
						modeloDatos.setId(modeloDatos.getListaDeclaraciones().get(getTblDeclaraciones().getSelectedRow()).getIdDeclaracion());
						modeloDatos.setAceptar(true);
						setVisible(false);						
					}													
				}								
				else if(nombre.equalsIgnoreCase("BotonAuxiliar")){
					// Cancelling clears both the flag and the id, so an earlier row click does not
					// carry over.
					modeloDatos.setAceptar(false);
					modeloDatos.setId(-1);						
					setVisible(false);
				}				
			}		
		};
		super.addListenerBotones(actionListener);	
	}
}
