package org.bravanor.grecaext.modelos.view.panels;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.bravanor.grecaext.modelos.view.menus.ArbolPopupMenu;
import org.bravanor.grecaext.modelos.view.panels.models.NodoModel;

/**
 * Clase que devuelve un componente JScrollPane para mostrar un DefaultMutableTreeNode.
 * Permite incluir menús contextuales para cada uno de los niveles.
 */
public class ArbolPanel extends JPanel {

	private JTree 				jTree = null;
	private DefaultTreeModel 	treeModel = null;
		
	/**
	 * Only tree levels 0 to 4 can carry a context menu. setPopupMenu ignores any level outside
	 * that range.
	 */
	private final int TAM_MAXIMO = 5;
	
	// Menú contextual de cada nivel del árbol
	private ArbolPopupMenu[]	menusContextuales = new ArbolPopupMenu[TAM_MAXIMO];
	
	
	/**
	 * Constructor que recibe el nodo raíz del árbol.
	 */
	public ArbolPanel(DefaultMutableTreeNode root) {
		super();
		initialize(root);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize(DefaultMutableTreeNode root) {
		setLayout(new BorderLayout());
        setSize(300, 200);
        getJTree(root);
	}
	
	/**
	 * This method initializes jTree	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree(final DefaultMutableTreeNode root) {
		// The tree is built only once per instance. setRoot clears jTree to force a rebuild with a
		// new model.
		if (jTree == null) {
			
			treeModel = new DefaultTreeModel(root);
			jTree = new JTree(treeModel);
			jTree.setEditable(false);
			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jTree.setShowsRootHandles(true);
			// The root starts selected, so a selection path exists as soon as the panel is built.
			jTree.setSelectionPath(new TreePath(((DefaultMutableTreeNode)jTree.getModel().getRoot()).getPath()));
			
			jTree.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
				
					JTree tree = (JTree)e.getSource();
					
					// The level is the depth of the selected node, with the root at 0. For
					// example, selecting B in root > A > B gives a path count of 3, so the level
					// is 2.
					int nivel = obtenerNivel(tree);
					if (nivel == -1 || nivel >= TAM_MAXIMO)
						return;
					
	                if (menusContextuales[nivel] != null) {
	                    DefaultMutableTreeNode mtn = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
	                    
	                    // The menu receives the node's user object, not the tree node itself.
	                    menusContextuales[nivel].setNodo(mtn.getUserObject());
	                    mostrarMenuSiProcede(nivel, e);
	                
	                } else {
	                    DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
	                }
				}
				
				
				// getSelectionPath returns null when nothing is selected. The caught
				// NullPointerException turns that case into -1, so no menu is shown.
				private int obtenerNivel(JTree tree) {
					try {
						return tree.getSelectionModel().getSelectionPath().getPathCount() - 1;
					} catch (NullPointerException npe) {
						return -1;
					}
				}
				
				
                /**
                 * Muestra el menú si el botón pulsado ha sido el derecho y si el botón ha sido
                 * liberado sobre el componente.
                 * @param nivel Nivel en el que se encuentra el nodo seleccionado. Nos indica el
                 *              menu contextual que hay que mostrar.
                 * @param e Evento recibido y lanzado al soltar el botón del ratón.
                 */
                private void mostrarMenuSiProcede(int nivel, MouseEvent e) {
                	// The whole modifier mask must equal BUTTON3_MASK. The menu therefore opens
                	// only on a right-button release with no modifier key held.
                	if (e.getModifiers() == InputEvent.BUTTON3_MASK)
                        menusContextuales[nivel].show(e.getComponent(), e.getX(), e.getY());
                }
								
			});
			
			// Creamos el scrollpane
			JScrollPane scrollPane = new JScrollPane(jTree);
			add(scrollPane);
	        
		}
		return jTree;
	}


	public void setRoot(DefaultMutableTreeNode root)
	{	
		removeAll();
		this.jTree = null;
		getJTree(root);
		((DefaultTreeModel)jTree.getModel()).reload();
		revalidate();
	}
	
	
	/**
	 * Quita el nodo seleccionado del árbol
	 * @return Nodo quitado del árbol o <code>null</code> si no ha sido posible quitar ninguno
	 */
    public DefaultMutableTreeNode removeCurrentNode()
    {
        TreePath currentSelection = jTree.getSelectionPath();
        if (currentSelection != null) {
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)(currentSelection.getLastPathComponent());
            // The root has no parent, so it is never removed. In that case the method returns
            // null.
            MutableTreeNode parent = (MutableTreeNode)(currentNode.getParent());
            if (parent != null) {
                treeModel.removeNodeFromParent(currentNode);
                return currentNode;
            }
        }

        // Either there was no selection, or the root was selected.
        return null;
    }

    
    /**
     * Selecciona el nodo que se haya pasado como parámetro.
     * @param node Nodo que se desea seleccionar en el árbol
     */
    public void selectNode(DefaultMutableTreeNode node) {
    	jTree.setSelectionPath(new TreePath(node.getPath()));
    }
    
    /**
     * Devuelve el nodo raíz del árbol.
     * @return Descendiente de DefaultMutableTreeNode;
     */
    public DefaultMutableTreeNode getRoot() {
    	return (DefaultMutableTreeNode)jTree.getModel().getRoot();
    }
    
    /*
     * Revisar: comprobar que lo inserta donde se selecciona de alma a vida.
     *   
     */
    public DefaultMutableTreeNode addObject(Object child) {
        DefaultMutableTreeNode parentNode = getRoot();
        // The new child goes under the selected node and is scrolled into view. With no selection,
        // it goes under the root.
        TreePath parentPath = jTree.getSelectionPath();

        if (parentPath != null) {
            parentNode = (DefaultMutableTreeNode)(parentPath.getLastPathComponent());
        }

        return addObject(parentNode, child, true);
    }

    
    public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
                                            Object child) {
        // This overload does not scroll the new node into view.
        DefaultMutableTreeNode node = addObject(parent, child, false);
        return node;
    }

    
    public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
                                            Object child,
                                            boolean shouldBeVisible) {
        DefaultMutableTreeNode childNode =
                new DefaultMutableTreeNode(child);

        // The node is appended as the last child. Going through the model fires the insertion
        // event, so the view refreshes.
        treeModel.insertNodeInto(childNode, parent,
                                 parent.getChildCount());

        //Make sure the user can see the lovely new node.
        if (shouldBeVisible) {
            jTree.scrollPathToVisible(new TreePath(childNode.getPath()));
        }
        return childNode;
    }
        
    
    
	/**
	 * Elimina el nodo especificado del árbol.
	 * @param node Nodo a eliminar del árbol
	 * @return El nodo eliminado
	 */
	public DefaultMutableTreeNode removeObject(DefaultMutableTreeNode node) {
		
		// removeNodeFromParent notifies the model's listeners, so the tree view updates.
		treeModel.removeNodeFromParent(node);
		return node;
	}

	/**
	 * Elimina el objeto seleccionado del árbol.
	 * @return El objeto eliminado
	 */
	public DefaultMutableTreeNode removeObject() {
		return removeCurrentNode();
	}

	/**
	 * Asigna el menú contextual del nivel pasado como parámetro
	 * @param nivel
	 * @param popupMenu
	 */
	public void setPopupMenu(int nivel, ArbolPopupMenu popupMenu) {
		// A level outside 0 to TAM_MAXIMO - 1 is ignored without any error.
		if (nivel >= 0 && nivel < TAM_MAXIMO)
			menusContextuales[nivel] = popupMenu;
	}
	
	
	/**
	 * Asigna el mismo menú contextual a todos los niveles del árbol.
	 * @param popupMenu
	 */
	public void setPopupMenu(ArbolPopupMenu popupMenu) {
		
		for (int i = 0; i < TAM_MAXIMO; i++)
			menusContextuales[i] = popupMenu;
			
	}
	
	/**
     * Limpia el árbol volviendo a asignarle un modelo vacio.
     */
    public void cleanTree()
    {
            DefaultTreeModel model=(DefaultTreeModel)jTree.getModel();
            if(model!=null && model.getRoot()!=null)
            {
                    // The root's user object must be a NodoModel, or this cast fails. The new
                    // model holds a single root node that keeps that user object.
                    NodoModel raiz=(NodoModel)((DefaultMutableTreeNode)jTree.getModel().getRoot()).getUserObject();
                    jTree.setModel(treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(raiz)));
            } 
    }
    

    /**
     * Expande el camino referente al nodo indicado.
     * @param nodo
     */
    public void expandir(DefaultMutableTreeNode nodo) {
    	jTree.expandPath(new TreePath(nodo.getPath()));
    }
    
}
