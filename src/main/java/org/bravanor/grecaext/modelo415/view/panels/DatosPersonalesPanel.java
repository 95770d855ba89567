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
import org.bravanor.grecaext.modelo415.model.dto.DatosPersonales;
import org.bravanor.grecaext.modelo415.view.TamMaximo;

/**
 * Shows the NIF and name of a DatosPersonales. campos maps each field name to its component for
 * buscar.
 */
public class DatosPersonalesPanel extends JPanel {

   private JLabel jLabel = null;
   private JTextField jTextField = null;
   private JTextField jTextField1 = null;
   private JLabel jLabel1 = null;
   private DatosPersonales modeloDatos = null;
   /**
    * Must exist before any field getter runs, because the getters register into it.
    */
   protected HashMap<String, JComponent> campos = null;

   /**
    * Length limits passed to TamMaximo for the NIF and name fields.
    */
   private final static int MAX_NIF = 9;
   
   private final static int MAX_NOMBRE = 75;
   
   
   
   /**
    * This method initializes jTextField	
    * 	
    * @return javax.swing.JTextField	
    */
   protected JTextField getJTextField() {
      if (jTextField == null) {
         jTextField = new JTextField();
         jTextField.setLocation(new Point(5,34));
         jTextField.setName("nif");
         jTextField.setSize(new Dimension(91,20));
         // Registered under the same key as its component name; buscar and getNombreCampos rely on
         // this key.
         campos.put("nif", jTextField);
      }
      return jTextField;
   }
   /**
    * This method initializes jTextField1	
    * 	
    * @return javax.swing.JTextField	
    */
   private JTextField getJTextField1() {
      if (jTextField1 == null) {
         jTextField1 = new JTextField();
         jTextField1.setLocation(new Point(97,34));
         jTextField1.setName("nombre");
         jTextField1.setSize(new Dimension(651,20));
         campos.put("nombre", jTextField1);
      }
      return jTextField1;
   }


   /**
    * This is the default constructor
    */
	public DatosPersonalesPanel() {
		super();
		// Created before initialize, whose getter calls put the fields into campos.
		campos = new HashMap<String, JComponent>();
		initialize();
	       DatosPersonales datosPersonales = new DatosPersonales();   
	       setModeloDatos(datosPersonales);
	}

	public DatosPersonalesPanel(boolean noEditable) {
		super();
		campos = new HashMap<String, JComponent>();
		initialize();
	       DatosPersonales datosPersonales = new DatosPersonales();   
	       setModeloDatos(datosPersonales);
	       // The fields are read directly because initialize has already created them. Read-only
	       // fields get a light yellow background.
	       if (noEditable) {
	    	   jTextField.setEditable(false);
	    	   jTextField.setBackground(new Color(255, 255, 216));
	    	   jTextField1.setEditable(false);
	    	   jTextField1.setBackground(new Color(255, 255, 216));
	       }
			
	}
	
   /**
    * This method initializes this
    */
   private void initialize() {
	   TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "2 - Datos identificativos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null); 
       titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
       titledBorder.setTitleColor(Color.black);
      jLabel1 = new JLabel();
      jLabel1.setText("Apellidos y nombre o razón Social");
      jLabel1.setSize(new Dimension(258,15));
      jLabel1.setLocation(new Point(107,18));
      jLabel = new JLabel();
      jLabel.setBounds(new Rectangle(12,18,45,15));
      jLabel.setText("NIF");
      this.setLayout(null);
      this.setSize(757, 72);
      this.setBorder(titledBorder);
      this.setPreferredSize(new Dimension(258,15));
      this.add(jLabel, null);
      this.add(getJTextField(), null);
      this.add(getJTextField1(), null);
      this.add(jLabel1, null);
   }

   

   public DatosPersonales getModeloDatos() {
      return modeloDatos;
   }

   /**
    * Every call creates new bindings to the given object. With observeChanges set to true, each
    * PropertyAdapter follows property-change events from the bean.
    */
   public void setModeloDatos(DatosPersonales datosPersonales) {
      this.modeloDatos = datosPersonales;
      Bindings.bind(this.getJTextField(), 
    		       new PropertyAdapter(this.modeloDatos, "nif", true), 
    		       new TamMaximo(MAX_NIF, true, "[0-9A-ZÑ ,.-]"), 
    		       false);
      Bindings.bind(this.getJTextField1(), 
    		       new PropertyAdapter(this.modeloDatos, "nombre", true),  
    		       new TamMaximo(MAX_NOMBRE, true, "[0-9A-ZÑ ,.-]"), 
    		       false);      
   }

   public JComponent buscar(String nombre) {
      // A null name is looked up as "".
      return campos.get(StringUtils.defaultString(nombre));
   }
   
   public String[] getNombreCampos() {
  	  // Names are unprefixed, and their order follows the HashMap, not the screen.
  	  String[] t = new String[0];
  	  return campos.keySet().toArray(t);
    }
}
