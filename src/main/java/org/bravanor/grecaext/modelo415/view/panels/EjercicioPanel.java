/*
 * Shows the fiscal year of an annual settlement period as a titled panel with a label and a
 * read-only text field. The constructor creates the map of named fields, builds the components,
 * then installs a default model whose year is "2003". setModeloDatos passes the field, a
 * change-observing PropertyAdapter on the model's "ejercicio" property and a TamMaximo of 4 to
 * Bindings.bind. Other code finds the field by name through buscar and getNombreCampos.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import org.bravanor.grecaext.modelos.view.Bindings;
import com.jgoodies.binding.beans.PropertyAdapter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.PeriodoLiquidacionAnual;
import org.bravanor.grecaext.modelo415.view.TamMaximo;

public class EjercicioPanel extends JPanel
{

    private static int TAM_EJERCICIO = 4;

    private JLabel jLabel = null;

    private JTextField jTextField = null;

    protected HashMap<String, JComponent> campos = null;

    private PeriodoLiquidacionAnual modeloDatos;

    public EjercicioPanel()
    {
        super();
        // Must run before initialize, because getJTextField registers the field in this map and
        // would otherwise hit a null map.
        this.campos = new HashMap<String, JComponent>();
        initialize();
        PeriodoLiquidacionAnual p = new PeriodoLiquidacionAnual();
        p.setEjercicio("2003");
        this.setModeloDatos(p);
    }

    public void setModeloDatos(PeriodoLiquidacionAnual p)
    {
        modeloDatos = p;
        Bindings.bind(getJTextField(), new PropertyAdapter(modeloDatos,
                "ejercicio", true), new TamMaximo(TAM_EJERCICIO), false);
    }

    public PeriodoLiquidacionAnual getModeloDatos()
    {
        return modeloDatos;
    }

    private void initialize()
    {
        TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
                "1. - Ejercicio", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(new java.awt.Font("Tahoma", 1, 11));
        titledBorder.setTitleColor(java.awt.Color.black);
        jLabel = new JLabel();
        jLabel.setText("Ejercicio: ");
        jLabel.setLocation(new java.awt.Point(26, 28));
        jLabel.setSize(new java.awt.Dimension(78, 14));
        jLabel.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel.setName("etiEjercicio");
        // With no layout manager, the explicit locations, sizes and bounds below decide placement.
        this.setLayout(null);
        this.setSize(241, 53);
        this.setPreferredSize(new java.awt.Dimension(241, 53));
        this.setBorder(titledBorder);
        this.add(jLabel, null);
        this.add(getJTextField(), null);
    }

    private JTextField getJTextField()
    {
        // Created lazily once; initialize and setModeloDatos both go through here, so they share
        // one instance that is put in campos only once.
        if (jTextField == null)
        {
            jTextField = new JTextField();
            jTextField.setPreferredSize(new java.awt.Dimension(40, 20));
            jTextField.setBounds(new java.awt.Rectangle(105, 25, 40, 20));
            jTextField.setName("ejercicio");
            this.campos.put("ejercicio", jTextField);
            jTextField.setEditable(false);
            jTextField.setBackground(new Color(255, 255, 216));
            jTextField.setFocusable(false);
        }
        return jTextField;
    }

    public void setTextFieldBackground(Color color)
    {
        this.getJTextField().setBackground(color);
    }

    public Color getTextFieldBackground()
    {
        return this.getJTextField().getBackground();
    }

    public JComponent buscar(String nombreCampo)
    {
        // defaultString maps a null name to an empty string before the lookup; a name with no
        // registered field yields null.
        return campos.get(StringUtils.defaultString(nombreCampo));
    }

    public String[] getNombreCampos()
    {
        // A zero-length array makes toArray allocate a String array of the right size; the order
        // is HashMap order, not insertion order.
        String[] t = new String[0];
        return campos.keySet().toArray(t);
    }
}
