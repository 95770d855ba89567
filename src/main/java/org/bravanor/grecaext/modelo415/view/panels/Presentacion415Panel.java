/*
 * Builds the form for a collective presentation as a vertical stack: a horizontal row with the
 * exercise and administration panels, then the presenter identification panel, the collective
 * summary and the representative panel. setModeloDatos hands each child its part of one
 * Presentacion415. The list setters pass lookup tables straight through to the child that shows
 * them. Each child is created lazily by its getter and registered by name in campos, so buscar and
 * getNombreCampos can address any field with a "panel:field" path.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

public class Presentacion415Panel extends JPanel {

	private DatosIdentificativosPanel datosIdentificativosPanel = null;
	private RepresentantePanel representantePanel = null;
	private JPanel panelUnion = null;
	private EjercicioPanel ejercicioPanel = null;
	private AdministracionPanel administracionPanel = null;
	private ResumenPresentacionColectiva415Panel resumenPresentacionColectivaPanel = null;
	private Presentacion415 modeloDatos = null;
	/**
	 * Holds four entries once initialize has run, keyed by the same names the getters pass to
	 * setName; the summary panel is never put here.
	 */
	private HashMap<String, JComponent> campos = new HashMap<String, JComponent>();

	public Presentacion415Panel() {
		super();
		initialize();
	}

	/**
	 * presentacion must be non-null, since each child is given a part read from it. The summary
	 * gets the whole presentation and is refreshed afterwards, so its totals match the new model.
	 */
	public void setModeloDatos(Presentacion415 presentacion) {
		modeloDatos = presentacion;
		getDatosIdentificativosPanel().setModeloDatos(
				presentacion.getPresentador());
		getRepresentantePanel().setModeloDatos(
				presentacion.getRepPresentador());
		getEjercicioPanel().setModeloDatos(
				presentacion.getPeriodoLiquidacionAnual());
		getAdministracionPanel().setModeloDatos(presentacion);
		getResumenPresentacionColectivaPanel().setModeloDatos(presentacion);
		getResumenPresentacionColectivaPanel().actualizar();
	}

	public Presentacion415 getModeloDatos() {
		return modeloDatos;
	}

	public void setProvincias(List<Tabla> provincias) {
		getDatosIdentificativosPanel().setProvincias(provincias);
	}

	public void setMunicipios(List<Tabla> municipios) {
		getDatosIdentificativosPanel().setMunicipios(municipios);
	}

	public void setTiposVia(List<Tabla> tiposVia) {
		getDatosIdentificativosPanel().setTiposVia(tiposVia);
	}

	public void setAdministraciones(List<Tabla> administraciones) {
		getAdministracionPanel().setAdministraciones(administraciones);
	}

	private void initialize() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setSize(752, 416);
		this.setPreferredSize(new java.awt.Dimension(752, 416));
		add(getPanelUnion(), null);
		add(getDatosIdentificativosPanel(), null);
		add(getResumenPresentacionColectivaPanel(), null);
		add(getRepresentantePanel(), null);
	}

	private DatosIdentificativosPanel getDatosIdentificativosPanel() {
		if (datosIdentificativosPanel == null) {
			datosIdentificativosPanel = new DatosIdentificativosPanel();
			// The cast below relies on DatosIdentificativosPanel having already installed a
			// TitledBorder; only its title text is rewritten, to mark the section as number 2.
			datosIdentificativosPanel.setName("datosIdentificativosPanel");
			((TitledBorder) datosIdentificativosPanel.getBorder())
					.setTitle("2. - Datos identificativos del presentador (sólo para presentaciones colectivas)");
			campos.put("datosIdentificativosPanel", datosIdentificativosPanel);
		}
		return datosIdentificativosPanel;
	}

	private RepresentantePanel getRepresentantePanel() {
		if (representantePanel == null) {
			// Replaces the representative panel's own "Representante" border with a section-4
			// title. The font and colour passed here are then overridden by the black bold Tahoma
			// set just after.
			TitledBorder bordeTitulo = BorderFactory.createTitledBorder(null,
					"4. - Representante del presentador",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Tahoma",
							Font.PLAIN, 11), new Color(0, 70, 213));
			bordeTitulo.setTitleColor(Color.black);
			bordeTitulo.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
			representantePanel = new RepresentantePanel();
			representantePanel.setName("representantePanel");
			representantePanel.setBorder(bordeTitulo);
			campos.put("representantePanel", representantePanel);
		}
		return representantePanel;
	}

	private JPanel getPanelUnion() {
		if (panelUnion == null) {
			panelUnion = new JPanel();
			// The nested getPanelUnion() call returns the instance assigned on the line above,
			// because panelUnion is no longer null, so the BoxLayout targets the same panel it is
			// installed on.
			panelUnion.setLayout(new BoxLayout(getPanelUnion(),
					BoxLayout.X_AXIS));
			panelUnion.setPreferredSize(new java.awt.Dimension(536, 55));
			panelUnion.setName("panelUnion");
			panelUnion.add(getEjercicioPanel(), null);
			panelUnion.add(getAdministracionPanel(), null);
		}
		return panelUnion;
	}

	private EjercicioPanel getEjercicioPanel() {
		if (ejercicioPanel == null) {
			ejercicioPanel = new EjercicioPanel();
			ejercicioPanel.setPreferredSize(new java.awt.Dimension(210, 50));
			ejercicioPanel.setName("ejercicioPanel");
			ejercicioPanel.setVisible(true);
			campos.put("ejercicioPanel", ejercicioPanel);
		}
		return ejercicioPanel;
	}

	private AdministracionPanel getAdministracionPanel() {
		if (administracionPanel == null) {
			administracionPanel = new AdministracionPanel();
			administracionPanel
					.setPreferredSize(new java.awt.Dimension(520, 50));
			administracionPanel.setName("administracionPanel");
			campos.put("administracionPanel", administracionPanel);
		}
		return administracionPanel;
	}

	private ResumenPresentacionColectiva415Panel getResumenPresentacionColectivaPanel() {
		if (resumenPresentacionColectivaPanel == null) {
			// Unlike the other children, it gets no name and no entry in campos, so buscar cannot
			// reach it.
			resumenPresentacionColectivaPanel = new ResumenPresentacionColectiva415Panel();
		}
		return resumenPresentacionColectivaPanel;
	}

	public void actualizarResumen() {
		getResumenPresentacionColectivaPanel().actualizar();
	}

	/**
	 * Splits on the first colon only, so "ejercicioPanel:a:b" hands "a:b" to the exercise panel. A
	 * known prefix delegates the rest to that child's buscar, and an unknown prefix returns null.
	 * With no colon, the whole string is looked up in campos, which gives a child panel itself,
	 * e.g. "representantePanel". A null path becomes an empty string, matches nothing and returns
	 * null.
	 */
	public JComponent buscar(String rutaCampo) {
		String rutaDividida[] = StringUtils.defaultString(rutaCampo).split(":",
				2);
		if (rutaDividida.length > 1) {
			if (rutaDividida[0].equals("ejercicioPanel")) {
				return getEjercicioPanel().buscar(rutaDividida[1]);
			} else if (rutaDividida[0].equals("administracionPanel")) {
				return getAdministracionPanel().buscar(rutaDividida[1]);
			} else if (rutaDividida[0].equals("datosIdentificativosPanel")) {
				return getDatosIdentificativosPanel().buscar(rutaDividida[1]);
			} else if (rutaDividida[0].equals("representantePanel")) {
				return getRepresentantePanel().buscar(rutaDividida[1]);
			}
			return null;
		}
		return campos.get(rutaCampo);
	}

	/**
	 * Builds every path in the form buscar accepts, in the fixed child order exercise,
	 * administration, identification, representative. Each field name is prefixed with its panel
	 * key, so a representative field "nif" comes back as "representantePanel:nif".
	 */
	public String[] getNombreCampos() {
		String[] nombresEjercicio = getEjercicioPanel().getNombreCampos();
		String[] nombresAdministracion = getAdministracionPanel()
				.getNombreCampos();
		String[] nombresDatos = getDatosIdentificativosPanel()
				.getNombreCampos();
		String[] nombresRepresentante = getRepresentantePanel()
				.getNombreCampos();
		String[] campos;
		campos = new String[nombresEjercicio.length
				+ nombresAdministracion.length + nombresDatos.length
				+ nombresRepresentante.length];
		// i is the write position shared by all four loops. The array was sized to the sum of the
		// four lengths, so it ends exactly full.
		int i = 0;
		for (int j = 0; j < nombresEjercicio.length; j++) {
			campos[i++] = new StringBuilder("ejercicioPanel:").append(
					nombresEjercicio[j]).toString();
		}
		for (int j = 0; j < nombresAdministracion.length; j++) {
			campos[i++] = new StringBuilder("administracionPanel:").append(
					nombresAdministracion[j]).toString();
		}
		for (int j = 0; j < nombresDatos.length; j++) {
			campos[i++] = new StringBuilder("datosIdentificativosPanel:")
					.append(nombresDatos[j]).toString();
		}
		for (int j = 0; j < nombresRepresentante.length; j++) {
			campos[i++] = new StringBuilder("representantePanel:").append(
					nombresRepresentante[j]).toString();
		}
		return campos;
	}

}
