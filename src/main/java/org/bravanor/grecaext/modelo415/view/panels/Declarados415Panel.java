package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;

/**
 * Shows the declarant read-only above the list of declared persons.
 */
public class Declarados415Panel extends JPanel {
   private ListaDeclarados415Panel panelTablaDeclarados = null;
   private DatosPersonalesPanel datosPersonalesPanel = null;
   private Declaracion415 modeloDatos = null; 
   protected HashMap<String, JComponent> campos = new HashMap<String, JComponent>();
   private AnteriorSiguientePanel anteriorSiguientePanel = null;
   /**
    * This is the default constructor
    */
   public Declarados415Panel() {
      super();
      campos = new HashMap<String, JComponent>();
      initialize();
   }

   /**
    * This method initializes this
    */
   private void initialize() {
      this.setLayout(null);
      this.setSize(752, 416);
      this.setPreferredSize(new Dimension(752, 416));
      this.add(getAnteriorSiguientePanel(), null);
      this.add(getDatosPersonalesPanel(), null);
      this.add(getListaDeclaradosPanel(), null);
   }

   /**
    * This method initializes panelTablaDeclarados	
    * 	
    * @return org.bravanor.grecaext.modelo415.view.panels.ListaDeclarados415Panel	
    */
   public ListaDeclarados415Panel getListaDeclaradosPanel() {
      if (panelTablaDeclarados == null) {
    	 TitledBorder titledBorder;
         titledBorder = BorderFactory.createTitledBorder(null, "Relación de declarados", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 70, 213)); 
         titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
         titledBorder.setTitleColor(Color.black);
         panelTablaDeclarados = new ListaDeclarados415Panel();
         panelTablaDeclarados.setName("listaDeclaradosPanel");
         panelTablaDeclarados.setBorder(titledBorder);
         // y 99 sits just below the declarant panel (30 + height 70).
         panelTablaDeclarados.setLocation(0, 99);
         panelTablaDeclarados.setSize(785, 318);
         campos.put("listaDeclaradosPanel", panelTablaDeclarados);
      }
      return panelTablaDeclarados;
   }
   
   public void setFocoEnTabla() {
      getListaDeclaradosPanel().requestFocus();
   }
   
   
   /**
    * This method initializes datosPersonalesPanel	
    * 	
    * @return org.bravanor.grecaext.modelo415.view.panels.DatosPersonalesPanel	
    */
   private DatosPersonalesPanel getDatosPersonalesPanel() {
      if (datosPersonalesPanel == null) {
         // true makes NIF and name read-only with the light yellow background.
         datosPersonalesPanel = new DatosPersonalesPanel(true);
         datosPersonalesPanel.setSize(781, 70);
         datosPersonalesPanel.setLocation(new Point(0, 30));
         // Same name as the identification section in Declaracion415Panel, so paths like
         // "datosIdentificativosPanel:nif" work on both screens.
         datosPersonalesPanel.setName("datosIdentificativosPanel");
         ((TitledBorder)datosPersonalesPanel.getBorder()).setTitle(" Declarante ");
         // Both lookups return components, because initialize registered "nif" and "nombre". Not
         // focusable, so keyboard focus skips these read-only fields.
         datosPersonalesPanel.buscar("nif").setFocusable(false);
         datosPersonalesPanel.buscar("nombre").setFocusable(false);
         campos.put("datosIdentificativosPanel", datosPersonalesPanel);
      }
      return datosPersonalesPanel;
   }
   
   /**
    * declaracion must not be null. The header binds to its declarant and the list to its declared
    * persons.
    */
   public void setModeloDatos(Declaracion415 declaracion) {
     this.modeloDatos = declaracion;
     getDatosPersonalesPanel().setModeloDatos(declaracion.getDeclarante());
     getListaDeclaradosPanel().setModeloDatos(declaracion.getDeclarados());     
   }

   public Declaracion415 getModeloDatos() {
      return this.modeloDatos;
   }

   public void addDeclarado(Declarado415 dec) {
      getListaDeclaradosPanel().addDeclarado(dec);
   }
   
   public long deleteDeclarado() {
      return getListaDeclaradosPanel().deleteDeclarado();
   }
   
   public void setCambiaFilaListener(PropertyChangeListener listener) {
      getListaDeclaradosPanel().setCambiaFilaListener(listener);
   }

   public JComponent buscar(String rutaCampo) {
      // Split as in the other panels. Navigation is not in campos, so "anteriorSiguientePanel"
      // alone returns null while "anteriorSiguientePanel:x" resolves.
      String[] rutaDividida = StringUtils.defaultString(rutaCampo).split(":", 2);
      
      if(rutaDividida.length>1) {
         // es una ruta ( datosIdentificativosPanel:nombre
         if(rutaDividida[0].equals("datosIdentificativosPanel")) 
            return getDatosPersonalesPanel().buscar(rutaDividida[1]);
         else if(rutaDividida[0].equals("listaDeclaradosPanel")) 
            return getListaDeclaradosPanel().buscar(rutaDividida[1]);
         else if(rutaDividida[0].equals("anteriorSiguientePanel"))
            return getAnteriorSiguientePanel().buscar(rutaDividida[1]);
         else
            return null;
      } else {
         // Es un componente del panel
     	return campos.get(rutaDividida[0]);
      }
   }
   
   /**
    * Lists only declarant and navigation fields; the list panel's fields are not included.
    */
   public String[] getNombreCampos() {
      String[] camposDatosPers = getDatosPersonalesPanel().getNombreCampos();
      String[] antSig = getAnteriorSiguientePanel().getNombreCampos(); 
      
      String campos[] = new String[camposDatosPers.length+antSig.length];
      
      int i=0;
      for(int j=0;j<camposDatosPers.length;j++) {
         campos[i++]=new StringBuilder("datosIdentificativosPanel:").append(camposDatosPers[j]).toString();    
      }
      for(int j=0;j<antSig.length;j++) {
    	      campos[i++]=new StringBuilder("anteriorSiguientePanel:").append(antSig[j]).toString();    
      }
      
      return campos;
   }

   /**
    * This method initializes anteriorSiguientePanel	
    * 	
    * @return org.bravanor.grecaext.modelo415.view.panels.AnteriorSiguientePanel	
    */
   private AnteriorSiguientePanel getAnteriorSiguientePanel() {
    	// Not registered in campos and left without a name.
    	if (anteriorSiguientePanel == null) {
	    	anteriorSiguientePanel = new AnteriorSiguientePanel();
	    	anteriorSiguientePanel.setPreferredSize(new Dimension(414, 28));
	    	anteriorSiguientePanel.setBounds(new Rectangle(-1, 1, 807, 28));
		}
		return anteriorSiguientePanel;
	}
}
