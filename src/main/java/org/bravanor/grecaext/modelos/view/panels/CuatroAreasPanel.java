package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 *
 *          Clase que devuelve un Panel dividido en dos JSplitPane, izquierdo y derecho.
 *          Cada uno de ellos se divide a su vez en dos areas, superior e inferior,
 *          y cada area contiene un JScrollPane.
 */
public class CuatroAreasPanel extends JSplitPane {


    /**
     * The outer split divides the panel horizontally. Each side is a vertical split of two scroll
     * panes. Area names are row_column: 0_0 is top left (panelIzqSup), 1_0 is bottom left, 0_1 is
     * top right and 1_1 is bottom right.
     */
    private JSplitPane divisionIzquierda = null;
    private JSplitPane divisionDerecha = null;
    private JScrollPane panelIzqSup = null;
    private JScrollPane panelIzqInf = null;
    private JScrollPane panelDerSup = null;
    private JScrollPane panelDerInf = null;

    private JPanel area_0_0 = null;
    private JPanel area_0_1 = null;
    private JPanel area_1_0 = null;
    private JPanel area_1_1 = null;

    /**
     * Flags start as true to match the initial layout, where every pane is attached. The top-right
     * area has no flag and cannot be hidden.
     */
    private boolean visible_0_0 = true;
    private boolean visible_1_0 = true;
    private boolean visible_1_1 = true;

	private final int DIVIDER_SIZE = 4;

	
	/**
     * This is the default constructor
     */
    public CuatroAreasPanel() {
        super();
        initialize();
    }


    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
    	this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    	this.setDividerSize(DIVIDER_SIZE);
    	// The left side gets 20% of any extra width and the right side 80%.
    	this.setResizeWeight(0.2);

    	this.setRightComponent(getPanelDer());
        this.setLeftComponent(getPanelIzq());
        this.setSize(800, 600);
        
        // Because the flags already start as true, these calls leave the layout as built.
        this.setVisibleArea_0_0(true);
        this.setVisibleArea_1_0(true);
        this.setVisibleArea_1_1(true);
    }


    /**
     * This method initializes jSplitPane
     *
     * @return javax.swing.JSplitPane
     */
    public JSplitPane getPanelIzq() {
        if (divisionIzquierda == null) {
            divisionIzquierda = new JSplitPane();
            divisionIzquierda.setDividerSize(DIVIDER_SIZE);
            // Extra height is split equally between the two left areas.
            divisionIzquierda.setResizeWeight(0.5);
            divisionIzquierda.setTopComponent(getPanelIzqSup());
            divisionIzquierda.setBottomComponent(getPanelIzqInf());
            divisionIzquierda.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
            divisionIzquierda.setOneTouchExpandable(false);
        }
        return divisionIzquierda;
    }


    /**
     * This method initializes jSplitPane1
     *
     * @return javax.swing.JSplitPane
     */
    private JSplitPane getPanelDer() {
        if (divisionDerecha == null) {
        	divisionDerecha = new JSplitPane();
        	divisionDerecha.setDividerSize(DIVIDER_SIZE);
        	// The top-right area gets 90% of any extra height.
        	divisionDerecha.setResizeWeight(0.9);
        	divisionDerecha.setTopComponent(getPanelDerSup());
        	divisionDerecha.setBottomComponent(getPanelDerInf());
        	divisionDerecha.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        	divisionDerecha.setOneTouchExpandable(false);
        }
        return divisionDerecha;
    }


    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getPanelIzqSup() {
        if (panelIzqSup == null) {
            panelIzqSup = new JScrollPane();
            panelIzqSup.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        }
        return panelIzqSup;
    }


    /**
     * This method initializes jScrollPane1
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getPanelIzqInf() {
        if (panelIzqInf == null) {
            panelIzqInf = new JScrollPane();
            panelIzqInf.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        }
        return panelIzqInf;
    }


    /**
     * This method initializes jScrollPane2
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getPanelDerSup() {
        if (panelDerSup == null) {
            panelDerSup = new JScrollPane();
            panelDerSup.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
            panelDerSup.setPreferredSize(new Dimension(280, 60));
        }
        return panelDerSup;
    }


    /**
     * This method initializes jScrollPane3
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getPanelDerInf() {
        if (panelDerInf == null) {
            panelDerInf = new JScrollPane();
            panelDerInf.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        }
        return panelDerInf;
    }


    /*----------------------------------------------------*/
    /* Métodos para mostrar y ocultar las cuatro areas   */
    /*----------------------------------------------------*/

    /**
     * Mostramos el panel de la izquierda, arriba.
     */
    private void mostrarPanelIzqSup() {
        // If both left areas were hidden, the left split is reattached and the outer divider gets
        // back its width of 4 before the top area is restored.
        if (getLeftComponent() == null) {
            setDividerSize(4);
            setLeftComponent(getPanelIzq());
        }
        if (getPanelIzq().getTopComponent() == null)
            getPanelIzq().setTopComponent(getPanelIzqSup());
    }


    /**
     * Ocultamos el panel de la izquierda, arriba.
     */
    private void ocultarPanelIzqSup() {
        // Hiding is done by detaching the component. If the bottom-left area is also gone, the
        // whole left split is removed and the outer divider width is set to 0, so the right side
        // fills the panel.
        if (getLeftComponent() != null) {
            getPanelIzq().setTopComponent(null);
            if (getPanelIzq().getBottomComponent() == null) {
                setDividerSize(0);
                setLeftComponent(null);
            }
        }
    }


    /**
     * Mostramos el panel de la izquierda, abajo.
     */
    private void mostrarPanelIzqInf() {
        if (getLeftComponent() == null) {
            setDividerSize(4);
            setLeftComponent(getPanelIzq());
        }
        if (getPanelIzq().getBottomComponent() == null)
            getPanelIzq().setBottomComponent(getPanelIzqInf());
    }


    /**
     * Ocultamos el panel de la izquierda, abajo.
     */
    private void ocultarPanelIzqInf() {
        // This mirrors ocultarPanelIzqSup: the left split is removed only when both left areas are
        // hidden.
        if (getLeftComponent() != null) {
            getPanelIzq().setBottomComponent(null);
            if (getPanelIzq().getTopComponent() == null) {
                setDividerSize(0);
                setLeftComponent(null);
            }
        }
    }


    /**
     * Mostramos el panel de la derecha, abajo.
     */
    private void mostrarPanelDerInf() {
    	getPanelDer().setBottomComponent(getPanelDerInf());
    	// The divider goes at 90% of the height; for example, a pane 600 px tall puts it at about
    	// 540. A proportional location only takes effect once the split pane has a size.
    	getPanelDer().setDividerLocation(0.9f);
    }


    /**
     * Ocultamos el panel de la derecha, abajo.
     */
    private void ocultarPanelDerInf() {
    	getPanelDer().setBottomComponent(null);
    }
    
    
    
    /*----------------------------------------------------*/
    /*      Setters & Getters de las cuatro areas        */
    /*----------------------------------------------------*/

    /**
     * Establecemos el componente a visualizar.
     * @param component Nuevo panel a mostrar
     */
    public void setArea_0_0(JPanel component) {
        area_0_0 = component;
        // Replacing the area swaps the scroll pane's view. Visibility is not affected.
        getPanelIzqSup().setViewportView(area_0_0);
    }


    /**
     * Devolvemos el panel que se esta mostrando
     * @return JPanel que se esta mostrando.
     */
    public JPanel getArea_0_0() {
        return area_0_0;
    }


    /**
     * Establecemos el componente a visualizar.
     * @param component Nuevo panel a mostrar
     */
    public void setArea_0_1(JPanel component) {
        area_0_1 = component;
        getPanelDerSup().setViewportView(area_0_1);
    }


    /**
     * Devolvemos el panel que se esta mostrando
     * @return JPanel que se esta mostrando.
     */
    public JPanel getArea_0_1() {
        return area_0_1;
    }


    /**
     * Establecemos el componente a visualizar.
     * @param component Nuevo panel a mostrar
     */
    public void setArea_1_0(JPanel component) {
        area_1_0 = component;
        getPanelIzqInf().setViewportView(area_1_0);
    }


    /**
     * Devolvemos el panel que se esta mostrando
     * @return JPanel que se esta mostrando.
     */
    public JPanel getArea_1_0() {
        return area_1_0;
    }


    /**
     * Establecemos el componente a visualizar.
     * @param component Nuevo panel a mostrar
     */
    public void setArea_1_1(JPanel component) {
    	area_1_1 = component;
    	getPanelDerInf().setViewportView(area_1_1);
    }


    /**
     * Devolvemos el panel que se esta mostrando
     * @return JPanel que se esta mostrando.
     */
    public JPanel getArea_1_1() {
        return area_1_1;
    }


    /**
     * Establece si el panel superior izquierdo se visualiza o no.
     * @param visible Valor de la visibilidad
     */
    public void setVisibleArea_0_0(boolean visible) {
        // The method acts only on a change of state, so repeated calls with the same value do
        // nothing.
        if (visible && !visible_0_0) {
            mostrarPanelIzqSup();
            visible_0_0 = true;
        }
        else if (!visible && visible_0_0) {
            ocultarPanelIzqSup();
            visible_0_0 = false;
        }
    }


    /**
     * Nos dice si el panel superior izquierdo esta visible o no.
     * @return Indica si el panel esta visible o no.
     */
    public boolean isVisibleArea_0_0() {
        return visible_0_0;
    }


    /**
     * Establece si el panel inferior izquierdo se visualiza o no.
     * @param visible Valor de la visibilidad
     */
    public void setVisibleArea_1_0(boolean visible) {
        if (visible && !visible_1_0) {
            mostrarPanelIzqInf();
            visible_1_0 = true;
        }
        else if (!visible && visible_1_0) {
            ocultarPanelIzqInf();
            visible_1_0 = false;
        }
    }


    /**
     * Nos dice si el panel inferior izquierdo esta visible o no.
     * @return Indica si el panel esta visible o no.
     */
    public boolean isVisibleArea_1_0() {
        return visible_1_0;
    }


    /**
     * Establece si el panel inferior derecho se visualiza o no.
     * @param visible Valor de la visibilidad
     */
    public void setVisibleArea_1_1(boolean visible) {
        // Showing the area again also resets the right divider to 90% of the height.
        if (visible && !visible_1_1) {
            mostrarPanelDerInf();
            visible_1_1 = true;
        }
        else if (!visible && visible_1_1) {
            ocultarPanelDerInf();
            visible_1_1 = false;
        }
    }


    /**
     * Nos dice si el panel inferior derecho esta visible o no.
     * @return Indica si el panel esta visible o no.
     */
    public boolean isVisibleArea_1_1() {
        return visible_1_1;
    }

}
