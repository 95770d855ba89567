package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
 * Stacks the declaration sections at fixed positions: navigation at y 0,
 * complementaria/sustitutiva at 20, identification at 85, summary at 232, representative at 328.
 * Section fields are addressed as "sección:campo".
 */
public class Declaracion415Panel extends JPanel {
   private AnteriorSiguientePanel anteriorSiguientePanel = null;
   private DatosIdentificativosPanel datosIdentificativosPanel = null;
   private RepresentantePanel representantePanel = null;
   private ResumenDeclarados415Panel resumenDeclaradosPanel = null;
   private ComplementariaSustitutiva415Panel complementariaSustitutivaPanel = null;
   private Declaracion415 modeloDatos = null;
   /**
    * Initialized at declaration, so it exists before the constructor's initialize calls the
    * registering getters.
    */
   protected HashMap<String, JComponent> campos = new HashMap<String, JComponent>();
    
   /**
    * This is the default constructor
    */
   public Declaracion415Panel() {
      super();
      initialize();
   }
   
   
   /**
    * Forwarded to the address section inside the identification panel.
    */
   public void setProvincias(List<Tabla> provincias) {
      getDatosIdentificativosPanel().setProvincias(provincias);
   }
   
   
   public void setMunicipios(List<Tabla> municipios) {
      getDatosIdentificativosPanel().setMunicipios(municipios);
   }
   
   
   public void setTiposVia(List<Tabla> tiposVia) {
      getDatosIdentificativosPanel().setTiposVia(tiposVia);
   }

   /**
    * This method initializes this
    */
   private void initialize() {
      // With a null layout, each section's location and size decide where it appears.
      this.setLayout(null);
      this.setSize(778, 449);
      this.setPreferredSize(new Dimension(778, 449));
      this.add(getAnteriorSiguientePanel(), null);
      this.add(getComplementariaSustitutivaPanel(), null);
      this.add(getDatosIdentificativosPanel(), null);
      this.add(getPanelTableResumen(), null);
      this.add(getRepresentantePanel(), null);
   }
   
   /**
    * This method initializes anteriorSiguientePanel
    * 
    * @return org.bravanor.grecaext.modelo415.view.panels.AnteriorSiguientePanel
    */
   private AnteriorSiguientePanel getAnteriorSiguientePanel() {
      if (anteriorSiguientePanel == null) {
         anteriorSiguientePanel = new AnteriorSiguientePanel();
         anteriorSiguientePanel.setName("anteriorSiguientePanel");
         anteriorSiguientePanel.setLocation(new Point(-7, 0));
         anteriorSiguientePanel.setSize(new Dimension(793, 20));
         anteriorSiguientePanel.setPreferredSize(new Dimension(414, 28));
         campos.put("anteriorSiguientePanel", anteriorSiguientePanel);
      }
      return anteriorSiguientePanel;
   }
   
   
   /**
    * This method initializes datosIdentificativosPanel
    * 
    * @return org.bravanor.grecaext.modelo415.view.panels.DatosIdentificativosPanel
    */
   private DatosIdentificativosPanel getDatosIdentificativosPanel() {
      if (datosIdentificativosPanel == null) {
         datosIdentificativosPanel = new DatosIdentificativosPanel();
         datosIdentificativosPanel.setName("datosIdentificativosPanel");
         datosIdentificativosPanel.setSize(new Dimension(776, 147));
         datosIdentificativosPanel.setLocation(new Point(0, 85));
         campos.put("datosIdentificativosPanel", datosIdentificativosPanel);
      }
      return datosIdentificativosPanel;
   }
   
   /**
    * This method initializes representantePanel
    * 
    * @return org.bravanor.grecaext.modelo415.view.panels.RepresentantePanel
    */
   private RepresentantePanel getRepresentantePanel() {
      if (representantePanel == null) {
         TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "4. - Representante", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 70, 213)); 
           titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
           titledBorder.setTitleColor(Color.black);
         representantePanel = new RepresentantePanel();
         representantePanel.setName("representantePanel");
         representantePanel.setLocation(new Point(0, 328));
         representantePanel.setSize(new Dimension(776, 106));
         representantePanel.setBorder(titledBorder);
         campos.put("representantePanel", representantePanel);
      }
      return representantePanel;
   }
   
   /**
    * This method initializes resumenDeclaradosPanel
    * 
    * @return org.bravanor.grecaext.modelo415.view.panels.ResumenDeclarados415Panel
    */
   private ResumenDeclarados415Panel getPanelTableResumen() {
      // Not put in campos and given an empty name, so buscar and getNombreCampos never reach the
      // summary section.
      if (resumenDeclaradosPanel == null) {
         resumenDeclaradosPanel = new ResumenDeclarados415Panel();
         resumenDeclaradosPanel.setName("");
         resumenDeclaradosPanel.setSize(new Dimension(776, 96));
         resumenDeclaradosPanel.setLocation(new Point(0, 232));
      }
      return resumenDeclaradosPanel;
   }
   
   /**
    * This method initializes complementariaSustitutivaPanel
    * 
    * @return org.bravanor.grecaext.modelo415.view.panels.ComplementariaSustitutiva415Panel
    */
   private ComplementariaSustitutiva415Panel getComplementariaSustitutivaPanel() {
      if (complementariaSustitutivaPanel == null) {
         complementariaSustitutivaPanel = new ComplementariaSustitutiva415Panel();
         complementariaSustitutivaPanel.setPreferredSize(new Dimension(776, 66));
         complementariaSustitutivaPanel.setLocation(new Point(0, 20));
         complementariaSustitutivaPanel.setSize(new Dimension(776, 66));
         complementariaSustitutivaPanel.setName("complementariaSustitutivaPanel");
         campos.put("complementariaSustitutivaPanel", complementariaSustitutivaPanel);
      }
      return complementariaSustitutivaPanel;
   }
   
   
   /**
    * Runs the one-argument version first, then calls the complementaria section again with the
    * annual period from presentacion. It also hands declaracion to the summary a second time.
    * Neither argument may be null.
    */
   public void setModeloDatos(Presentacion415 presentacion, Declaracion415 declaracion) {
      setModeloDatos(declaracion);
      getComplementariaSustitutivaPanel().setModeloDatos(
                                                         presentacion.getPeriodoLiquidacionAnual(),
                                                         declaracion.getComplementariaSustitutiva());
      getPanelTableResumen().setModeloDatos(declaracion);
   }
   
   /**
    * declaracion must not be null. Its declarant must not be null either, since
    * DatosIdentificativosPanel reads its address.
    */
   public void setModeloDatos(Declaracion415 declaracion) {
      this.modeloDatos = declaracion;
      getComplementariaSustitutivaPanel().setModeloDatos(declaracion.getComplementariaSustitutiva());
      getDatosIdentificativosPanel().setModeloDatos(declaracion.getDeclarante());
      getPanelTableResumen().setModeloDatos(declaracion);
      getRepresentantePanel().setModeloDatos(declaracion.getRepDeclarante());
   }

   
   public Declaracion415 getModeloDatos() {
      return modeloDatos;
   }

   public void actualizarResumen() {
      // Only the summary section is refreshed.
      getPanelTableResumen().actualizar();
   }
   
	public JComponent buscar(String rutaNombre) {
		// A limit of 2 passes the remainder whole, so
		// "datosIdentificativosPanel:datosDomicilioPanel:x" reaches the address panel.
		String[] rutaDividida = StringUtils.defaultString(rutaNombre).split(":", 2);

		// Unknown prefixes return null. A name without ":" is looked up among the sections
		// registered here.
		if (rutaDividida.length > 1) {
			// es una ruta ( datosIdentificativosPanel:nombre
			if (rutaDividida[0].equals("complementariaSustitutivaPanel"))
				return getComplementariaSustitutivaPanel().buscar(rutaDividida[1]);
			else if (rutaDividida[0].equals("datosIdentificativosPanel"))
				return getDatosIdentificativosPanel().buscar(rutaDividida[1]);
			else if (rutaDividida[0].equals("representantePanel"))
				return getRepresentantePanel().buscar(rutaDividida[1]);
			else if (rutaDividida[0].equals("anteriorSiguientePanel"))
				return getAnteriorSiguientePanel().buscar(rutaDividida[1]);
			else
				return null;
		} else {
			// Es un componente del panel
			return campos.get(rutaDividida[0]);
		}
	}

	/**
	 * The order is complementaria, identification, representative, navigation, all prefixed.
	 * Nested names come out as two-level paths such as
	 * "datosIdentificativosPanel:datosDomicilioPanel:x", which buscar resolves. Section names
	 * themselves are not listed.
	 */
	public String[] getNombreCampos() {
		String[] compSus = getComplementariaSustitutivaPanel().getNombreCampos();
		String[] datosIden = getDatosIdentificativosPanel().getNombreCampos();
		String[] repr = getRepresentantePanel().getNombreCampos();
		String[] antSig = getAnteriorSiguientePanel().getNombreCampos();

		// Sized exactly to the four sections, so every slot is filled.
		String campos[] = new String[compSus.length + datosIden.length + repr.length+antSig.length];

		int i = 0;
		for (int j = 0; j < compSus.length; j++) {
			campos[i++] = new StringBuilder("complementariaSustitutivaPanel:").append(compSus[j]).toString();
		}
		for (int j = 0; j < datosIden.length; j++) {
			campos[i++] = new StringBuilder("datosIdentificativosPanel:").append(datosIden[j]).toString();
		}
		for (int j = 0; j < repr.length; j++) {
			campos[i++] = new StringBuilder("representantePanel:").append(repr[j]).toString();
		}
		for (int j = 0; j < antSig.length; j++) {
			campos[i++] = new StringBuilder("anteriorSiguientePanel:").append(antSig[j]).toString();
		}

		return campos;
	}   
}
