package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Adds an address section under the inherited NIF and name fields; its fields are addressed by
 * paths of the form "datosDomicilioPanel:campo".
 */
public class DatosIdentificativosPanel extends DatosPersonalesPanel {
   private DatosDomicilioPanel datosDomicilioPanel = null;
   private DatosIdentificativos modeloDatos = null;
   
   /**
    * This is the default constructor
    */
   public DatosIdentificativosPanel() {
      // The parent constructor creates campos and adds the NIF and name fields; initialize below
      // needs campos to register the address panel.
      super();
      // Must run before the setters below; they use datosDomicilioPanel directly, and it is still
      // null until initialize creates it.
      initialize();
      // Empty lists give the address section non-null data until the caller supplies real ones.
      setProvincias(new Vector<Tabla>());
      setTiposVia(new Vector<Tabla>());
      setMunicipios(new Vector<Tabla>());
      setModeloDatos(new DatosIdentificativos());
   }
   
   /**
    * @param tipoVias The tipoVias to set.
    */
   public void setTiposVia(List<Tabla> tipoVias) {
      // Direct field access: this throws if called before initialize has created the panel.
      datosDomicilioPanel.setTiposVia(tipoVias);
   }

   public List<Tabla> getTiposVia() {
      return datosDomicilioPanel.getTiposVia();
   }

   public void setMunicipios(List<Tabla> municipios) {
      datosDomicilioPanel.setMunicipios(municipios);
   }

   public List<Tabla> getMunicipios() {
      return datosDomicilioPanel.getMunicipios();
   }

   public void setProvincias(List<Tabla> provincias) {
      datosDomicilioPanel.setProvincias(provincias);
   }

   public List<Tabla> getProvincias() {
      return datosDomicilioPanel.getProvincias();
   }

   /**
    * This method initializes this
    */
   private void initialize() {
      // Replaces the border set by the parent constructor; the inherited fields keep their
      // positions.
      TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "2. - Datos identificativos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null); 
        titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
        titledBorder.setTitleColor(Color.black);
        this.setLayout(null);
        this.setSize(755, 147);
        this.setBorder(titledBorder);
        this.setPreferredSize(new Dimension(753, 147));
        this.add(getDatosDomicilioPanel(), null);
   }

   @Override
   public DatosIdentificativos getModeloDatos() {
      return modeloDatos;
   }
   
   /**
    * This overloads the parent setter and does not override it. The inherited
    * setModeloDatos(DatosPersonales) leaves the address panel and this getter unchanged. The
    * argument must not be null, because getDatosDomicilio is called on it.
    */
   public void setModeloDatos(DatosIdentificativos modeloDatos) {
      // Binds NIF and name to the same object whose nested address is bound next.
      super.setModeloDatos(modeloDatos);
      datosDomicilioPanel.setModeloDatos(modeloDatos.getDatosDomicilio());
      this.modeloDatos = modeloDatos;
   }

   /**
    * This method initializes datosDomicilioPanel
    * 
    * @return org.bravanor.grecaext.modelo415.view.panels.DatosDomicilioPanel
    */
   private DatosDomicilioPanel getDatosDomicilioPanel() {
      if (datosDomicilioPanel == null) {
         datosDomicilioPanel = new DatosDomicilioPanel();
         datosDomicilioPanel.setName("datosDomicilioPanel");
         // Starts at y 55, just below the inherited text fields (y 34, height 20).
         datosDomicilioPanel.setBounds(new Rectangle(4,55,745,89));
         datosDomicilioPanel.setPreferredSize(new Dimension(777,80));
         // This key makes the panel reachable by name, so the inherited getNombreCampos also lists
         // "datosDomicilioPanel" itself.
         campos.put("datosDomicilioPanel", datosDomicilioPanel);
      }
      return datosDomicilioPanel;
   }

@Override
	public JComponent buscar(String rutaCampo) {
		// A limit of 2 keeps deeper paths whole: "datosDomicilioPanel:a:b" gives
		// "datosDomicilioPanel" and "a:b" for the child. Null becomes "", which is looked up as a
		// plain name.
		String[] rutaDividida = StringUtils.defaultString(rutaCampo).split(":", 2);
		
		// Any prefix other than datosDomicilioPanel returns null, even "nif:x".
		if(rutaDividida.length>1) {
			// es una ruta ( datosDomicilioPanel:campo
			if(rutaDividida[0].equals("datosDomicilioPanel")) 
				return getDatosDomicilioPanel().buscar(rutaDividida[1]);
			else
				return null;
		} else {
			// Es un componente del panel
			if(rutaDividida[0].equals("datosDomicilioPanel")) return getDatosDomicilioPanel();
			else return campos.get(StringUtils.defaultString(rutaDividida[0]));
		}
	}
	
	@Override
	public String[] getNombreCampos() {
		// Parent names are unprefixed and come in HashMap order. Address names follow, each
		// prefixed.
		String[] datPer = super.getNombreCampos();
		String[] datDom = getDatosDomicilioPanel().getNombreCampos();
		
		String campos[] = new String[datPer.length+datDom.length];
		
		int i=0;
		for(int j=0;j<datPer.length;j++) {
			campos[i++]=datPer[j];
		}
		for(int j=0;j<datDom.length;j++) {
			campos[i++]=new StringBuilder("datosDomicilioPanel:").append(datDom[j]).toString(); 	
		}
		
		return campos;
	}
	
}
