/*
 * Shows a DefaultTreeModel in a scroll pane with single selection, starting with the root
 * selected. Releasing the right mouse button over the tree shows the ArbolPopupMenu registered for
 * the selected node's depth, after passing it that node's user object. The insert and remove
 * methods go through treeModel so the JTree receives change events. setRoot rebuilds the tree for
 * a new root, and cleanTree swaps in a model holding only the old root's user object.
 */
package org.bravanor.grecaext.modelo415.view.panels;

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

import org.bravanor.grecaext.modelo415.view.menus.ArbolPopupMenu;
import org.bravanor.grecaext.modelo415.view.panels.models.NodoModel;

/**
 * Panel que muestra un arbol jerarquico.
 *
 */
public class ArbolPanel extends JPanel{

	private JTree jTree = null;
	/**
	 * Must be the model jTree displays, since add and remove calls go through it; getJTree and
	 * cleanTree assign both together.
	 */
	private DefaultTreeModel treeModel=null;
	
	/** Número máximo de niveles con menú contextual */
	private final int TAM_MAXIMO=5;
	/** Menú contextual de cada nivel del árbol */
	private ArbolPopupMenu[] menusContextuales= new ArbolPopupMenu[TAM_MAXIMO];
	
	/**
	 * This method initializes
	 */
	public ArbolPanel(DefaultMutableTreeNode root) {
		super();
		initialize(root);
	}

	/**
	 * This method initializes this
	 */
	private void initialize(DefaultMutableTreeNode root) {
		this.setLayout(new BorderLayout());
		this.setSize(300, 200);
		// Adding with no constraint puts the scroll pane in the BorderLayout centre.
		getJTree(root);
	}
	
	/**
	 * This method initializes jTree
	 * 
	 * @return javax.swing.JTree
	 */
	private JTree getJTree(DefaultMutableTreeNode root) {
		if (jTree == null) {
			treeModel = new DefaultTreeModel(root);
			jTree = new JTree(treeModel);
			jTree.setEditable(false);
			jTree.getSelectionModel()
					.setSelectionMode(
							TreeSelectionModel.SINGLE_TREE_SELECTION);
			jTree.setShowsRootHandles(true);
			//selecciona la raiz
			jTree.setSelectionPath(new TreePath(((DefaultMutableTreeNode)jTree.getModel().getRoot()).getPath()));
			jTree.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					JTree tree = (JTree) e.getSource();
					// The level comes from the current selection, not from the point clicked: path
					// count minus one, so root→child→grandchild gives 2.
					int nivel = obtenerNivel(tree);
					// -1 means nothing is selected; levels 5 and deeper have no menu slot.
					if(nivel==-1||nivel>=TAM_MAXIMO)
						return;
					if(menusContextuales[nivel]!=null){
						DefaultMutableTreeNode mtn=(DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent();
						// The menu gets the node's user object first, which it then reports as the
						// second element of its selection event.
						menusContextuales[nivel].setNodo(mtn.getUserObject());
						mostrarMenuSiProcede(nivel, e);
					}else{
						DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
					}
								}

				private int obtenerNivel(JTree tree) {
					try {
						// With no selection the path is null, and the resulting
						// NullPointerException is turned into -1.
						return tree.getSelectionModel().getSelectionPath().getPathCount() - 1;
					} catch (NullPointerException npe) {
						return -1;
					}
				}

				private void mostrarMenuSiProcede(int nivel, MouseEvent e) {
					// Exact equality, so a right-button release with Shift or Ctrl held carries
					// extra bits and shows no menu.
					if (e.getModifiers() == InputEvent.BUTTON3_MASK)
						menusContextuales[nivel].show(e.getComponent(), e.getX(), e.getY());
				}
			});
			JScrollPane scrollPane = new JScrollPane(jTree);
			add(scrollPane);
		}
		return jTree;
	}
	
	/** Cambia el modelo del árbol
	 * 
	 * @param root
	 */
	public void setRoot(DefaultMutableTreeNode root){
		// Clearing jTree makes getJTree build a new model and tree for root, in place of the old one.
		removeAll();
		jTree=null;
		// The new tree's listener reads the same menusContextuales array, so menus set earlier
		// stay in effect.
		getJTree(root);
		((DefaultTreeModel)jTree.getModel()).reload();
		// A new scroll pane was added after removeAll, so layout must be redone for it to show.
		revalidate();
	}
	
	public DefaultMutableTreeNode removeCurrentNode() {
		TreePath currentSelection = jTree.getSelectionPath();
		if (currentSelection != null) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) (currentSelection
					.getLastPathComponent());
			MutableTreeNode parent = (MutableTreeNode) (currentNode.getParent());
			if (parent != null) {
				// Removal through the model notifies the JTree; the detached node keeps its
				// subtree.
				treeModel.removeNodeFromParent(currentNode);
				return currentNode;
			}
		}

		// Either there was no selection, or the root was selected.
		return null;
	}
	
	public void selectNode(DefaultMutableTreeNode node){
		jTree.setSelectionPath(new TreePath(node.getPath()));
	}
	
	public DefaultMutableTreeNode getRoot(){
		return (DefaultMutableTreeNode)jTree.getModel().getRoot();
	}
	
	public DefaultMutableTreeNode addObject(Object child) {
		// Falls back to the root when the selection has been cleared.
		DefaultMutableTreeNode parentNode = getRoot();
		TreePath parentPath = jTree.getSelectionPath();

		if (parentPath != null)
			parentNode = (DefaultMutableTreeNode) (parentPath
					.getLastPathComponent());

		// This variant scrolls the new node into view; the two-argument one does not.
		return addObject(parentNode, child, true);
	}

	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
			Object child) {
		DefaultMutableTreeNode node = addObject(parent, child, false);
		return node;
	}

	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
			Object child, boolean shouldBeVisible) {
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
		// Appended as last child: the insert index equals the current child count.
		treeModel.insertNodeInto(childNode, parent, parent.getChildCount());

		// Make sure the user can see the lovely new node.
		if (shouldBeVisible) {
			jTree.scrollPathToVisible(new TreePath(childNode.getPath()));
		}
		return childNode;
	}
	
	public DefaultMutableTreeNode removeObject(DefaultMutableTreeNode node) {
		// The node must have a parent; DefaultTreeModel throws IllegalArgumentException for a
		// parentless node.
		treeModel.removeNodeFromParent(node);
		return node;
	}
	public DefaultMutableTreeNode removeObject() {
		return removeCurrentNode();
	}
	
	public void setPopupMenu(int nivel, ArbolPopupMenu popupMenu){
		// Levels outside 0 to 4 are ignored without error.
		if(nivel>=0&&nivel<TAM_MAXIMO)
			menusContextuales[nivel]=popupMenu;
	}

	public void setPopupMenu(ArbolPopupMenu popupMenu) {
		// One shared instance serves every level and is handed whichever node is selected.
		for (int i = 0; i < TAM_MAXIMO; i++)
			menusContextuales[i] = popupMenu;
	}
	
	public void cleanTree() {
		DefaultTreeModel model = (DefaultTreeModel) jTree.getModel();
		if (model != null && model.getRoot() != null) {
			// The root's user object must be a NodoModel or the cast throws; all child nodes are
			// dropped.
			NodoModel raiz = (NodoModel)((DefaultMutableTreeNode) jTree.getModel().getRoot()).getUserObject();
			// Reassigning treeModel keeps addObject and removeObject working on the model now
			// shown.
			jTree.setModel(treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(raiz)));
		}
	}
	
	public void expandir(DefaultMutableTreeNode nodo){
		// The path is built from the node's ancestors, so the node must be in the current model.
		jTree.expandPath(new TreePath(nodo.getPath()));
	}
	
}
