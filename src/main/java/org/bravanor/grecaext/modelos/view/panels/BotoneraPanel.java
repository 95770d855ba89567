package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class BotoneraPanel extends JPanel {
	private JToolBar          jToolBar = null;
	/**
	 * Buttons are keyed by name. acciones keeps every registered listener so that buttons added
	 * later receive them too.
	 */
	private HashMap<String, AbstractButton> botones = null;
	private ArrayList<ActionListener>       acciones = null;
		
	public BotoneraPanel() {
		super();
		
		botones = new HashMap<String, AbstractButton>();
		acciones = new ArrayList<ActionListener>();
		
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setSize(800, 29);
        add(getJToolBar(), null);
        
//      ====== AÑADIENDO TODOS LOS BOTONES ESTÁNDAR A LA BARRA DE BOTONES ======
        addButton("abrir", false, "/org/bravanor/grecaext/modelos/view/imgs/abrir.gif");
        addButton("guardar", false, "/org/bravanor/grecaext/modelos/view/imgs/guardar.gif");
        addButton("eliminar", false, "/org/bravanor/grecaext/modelos/view/imgs/eliminar.gif");
        addButton("imprimir", false, "/org/bravanor/grecaext/modelos/view/imgs/imprimir.gif");
        addSeparator();
        addButton("cortar", false, "/org/bravanor/grecaext/modelos/view/imgs/cortar.gif");
        addButton("copiar", false, "/org/bravanor/grecaext/modelos/view/imgs/copiar.gif");
        addButton("pegar", false, "/org/bravanor/grecaext/modelos/view/imgs/pegar.gif");
        // "error" is the only toggle button. The others are plain JButtons.
        addButton("error", true, "/org/bravanor/grecaext/modelos/view/imgs/btnerror.gif");
    	addSeparator();
    	addButton("ayuda", false, "/org/bravanor/grecaext/modelos/view/imgs/ayuda.gif");
	}

	
    /**
     * This method disables all buttons
     */
    public void removeActionAll() {
        Set<String> names = botones.keySet();
        for (String name : names)
            botones.get(name).setEnabled(false);
    }
	
	
    /**
     * This method enables all buttons
     */
    public void addActionAll() {
        Set<String> names = botones.keySet();
        for (String name : names)
            botones.get(name).setEnabled(true);
    }
	

	/**
	 * This method adds an action's listener
	 */
	public void addAction(ActionListener actionListener) {
	    // Null listeners are ignored.
	    if (actionListener == null)
	        return;
	        
	    // A listener added twice is stored and registered twice, so it fires twice per click.
	    // removeAction removes one occurrence at a time.
	    acciones.add(actionListener);
	    
	    Set<String> names = botones.keySet();
	    for (String name : names)
	    	botones.get(name).addActionListener(actionListener);
	}
	

	
	/**
	 * This method removes an action's listener
	 */
	public void removeAction(ActionListener actionListener) {
		if (actionListener == null)
	        return;
	        	        
	    acciones.remove(actionListener);
	    
	    Set<String> names = botones.keySet();
	    for (String name : names)
	        botones.get(name).removeActionListener(actionListener);
	}
	
	
	/**
	 * This method initializes jToolBar	
	 * 	
	 * @return javax.swing.JToolBar	
	 */
	public JToolBar getJToolBar() {
		if (jToolBar == null) {
			jToolBar = new JToolBar();
			jToolBar.setFloatable(false);
			jToolBar.setBorder(null);
		}
		return jToolBar;
	}
	
	

	/**
	 * Añade un botón a la botonera y le asigna los listener registrados.
	 * @param name			Nombre del botón
	 * @param toggleButton	Crear un JToggleButton en lugar de un JButton
	 * @param toolTip		Texto de ayuda del botón
	 * @param img			Ruta del recurso de la imagen del botón
	 * @return <code>false</code> si el nombre está vacío o ya existe un botón con ese nombre
	 */
	public boolean addButton(String name, boolean toggleButton, String toolTip, String img) {
        // Null names and names that are empty or only whitespace are rejected.
        if (name == null || name.trim().equals(""))
            return false;
    
        // Antes de añadir el botón comprobamos que no tenemos uno duplicado con
        // el mismo nombre
        if (botones.get(name) != null)
            return false;
	    
	    AbstractButton newBoton = null;
	    
	    if (toggleButton)
	        newBoton = new JToggleButton();
	    else
	        newBoton = new JButton();
	     
		newBoton.setPreferredSize(new Dimension(33, 15));
		newBoton.setEnabled(true);
		newBoton.setName(name);
		
		if (toolTip != null)
			newBoton.setToolTipText(toolTip);
		
		// The image path is resolved with getResource on this class. A leading '/' makes it
		// relative to the classpath root.
		if (img != null)
			newBoton.setIcon(new ImageIcon(getClass().getResource(img)));
				
		// Añadimos el botón al mapa
		botones.put(name, newBoton);
		
        // Añadimos los listener del botón
        Iterator<ActionListener> i = acciones.iterator();
        // Every listener registered so far is attached, so buttons added after addAction still
        // notify it.
        while (i.hasNext())
            newBoton.addActionListener(i.next());
        
		// Añadimos el botón a la toolbar
		this.getJToolBar().add(newBoton);
		
		return true;
	}
	
	
	/**
     * Añade un botón sin texto de ayuda ni imagen.
     * @param name
     * @param toggleButton
     * @return
     */
    public boolean addButton(String name, boolean toggleButton) {
        return addButton(name, toggleButton, null, null);
    }
    
    
    /**
     * Añade un botón con imagen y sin texto de ayuda.
     * @param name
     * @param toggleButton
     * @param img
     * @return
     */
    public boolean addButton(String name, boolean toggleButton, String img) {
        return addButton(name, toggleButton, null, img);
    }
    
    
	/**
	 * Añade un Separator a la botonera
	 */
	public boolean addSeparator() {
		this.getJToolBar().addSeparator(new Dimension(10,35));
		return true;
	}

    
    /**
     * Returns null for an unknown name.
     */
    public AbstractButton getButton(String name) {
        return botones.get(name);
    }
    
}
