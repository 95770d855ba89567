/*
 * Builds a three-tab Swing sheet (presentation, declaration, declared parties) and passes data
 * models, lookup lists, focus requests and listeners to the matching child panel. Each child panel
 * is created on first use by its getter and given a name. That name is the first segment of
 * colon-separated field paths such as "declaracionPanel:representantePanel:nif": buscar splits off
 * that segment and hands the rest of the path to that panel's own buscar. Both the declaration and
 * declared tabs show the declaration at idxDeclaracionActual in the presentation's list, so
 * setModeloDatos(Presentacion415, int) must run before setIdxDeclaracionActual, which reads the
 * stored model.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelo415.model.dto.Declarado415;
import org.bravanor.grecaext.modelo415.model.dto.Presentacion415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.components.JTablaOrdenable;

public class Hoja415Panel extends JPanel {
	
	private JTabbedPane jTabbedPane = null;
	private Presentacion415Panel presentacionPanel = null;
	private Declarados415Panel  declaradosPanel = null;
	private Declaracion415Panel  declaracionPanel = null;
	private Presentacion415 modeloDatos = null;
	/**
	 * Index into the presentation's declaration list that the declaration and declared tabs both
	 * display.
	 */
	private int idxDeclaracionActual=0;
	
	/**
	 * These values match the order in which getJTabbedPane adds the tabs, so they double as tab
	 * indices.
	 */
	public static final int PANEL_PRESENTACION = 0;
	public static final int PANEL_DECLARACION = 1;
	public static final int PANEL_DECLARADOS = 2;
	
	public Hoja415Panel() {
		super();
		initialize();
	}
	
	private void initialize() {
		this.setLayout(new BorderLayout());
        this.setSize(785, 465);  
        this.setPreferredSize(new Dimension(785, 465));
        this.add(getJTabbedPane(), BorderLayout.CENTER);
	}
	
	/**
	 * Only the presentation tab is updated; the modeloDatos field is left as it was, so
	 * getModeloDatos does not see this model.
	 */
	public void setModeloDatosPresentacion(Presentacion415 md) {
		getPresentacionPanel().setModeloDatos(md);
	}
	
	public Presentacion415 getModeloDatosPresentacion() {
		return getPresentacionPanel().getModeloDatos();
	}
	
	/**
	 * The declaration tab receives the same via, province and municipality lists but no
	 * administrations list.
	 */
	public void setDesplegables(List<Tabla> administraciones,List<Tabla> tiposVia, List<Tabla> provincias, List<Tabla> municipios) {
		getPresentacionPanel().setAdministraciones(administraciones);
		getPresentacionPanel().setTiposVia(tiposVia);
		getPresentacionPanel().setProvincias(provincias);
		getPresentacionPanel().setMunicipios(municipios);
		
		getDeclaracionPanel().setTiposVia(tiposVia);
		getDeclaracionPanel().setProvincias(provincias);
		getDeclaracionPanel().setMunicipios(municipios);
	}
	
	/**
	 * Only the presentation tab's municipality list is replaced; the declaration tab keeps its
	 * current list.
	 */
	public void setMunicipios(Vector<Tabla> municipios) {
		getPresentacionPanel().setMunicipios(municipios);
	}
	

	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setSize(new Dimension(778, 468));
			jTabbedPane.setPreferredSize(new Dimension(778, 468));
			// The addTab order fixes the indices used by the PANEL_ constants, the change listener
			// below and seleccionarPestana.
			jTabbedPane.addTab("Presentación",new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/Presentador.gif")), getPresentacionPanel(), null);
			jTabbedPane.addTab("Declaración",   new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/Declarante.gif")), getDeclaracionPanel(),    null);
			jTabbedPane.addTab("Declarados",   new ImageIcon(getClass().getResource("/org/bravanor/grecaext/modelos/view/imgs/Declarados.gif")), getDeclaradosPanel(),    null);
			// Selecting tab 1 or tab 0 refreshes that panel's summary each time it is shown;
			// selecting tab 2 refreshes nothing.
			jTabbedPane.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					JTabbedPane pane = (JTabbedPane) e.getSource();

					// Actualizar el resumen según la pestaña seleccionada
					if (pane.getSelectedIndex() == 1) {
						getDeclaracionPanel().actualizarResumen();
					}
					if (pane.getSelectedIndex()==0){
						getPresentacionPanel().actualizarResumen();
					}

				}
			});

		}
		return jTabbedPane;
	}
	private Presentacion415Panel getPresentacionPanel() {
		if (presentacionPanel == null) {
			presentacionPanel = new Presentacion415Panel();
			// This name is the path segment matched by buscar, seleccionarPestana and ponerFocoEn.
			presentacionPanel.setName("presentacionPanel");
		}
		return presentacionPanel;
	}
	private Declarados415Panel getDeclaradosPanel() {
		if (declaradosPanel == null) {
			declaradosPanel = new Declarados415Panel();
			declaradosPanel.setName("declaradosPanel");
		}
		return declaradosPanel;
	}
	
	public Declaracion415Panel getDeclaracionPanel() {
		if (declaracionPanel == null) {
			declaracionPanel = new Declaracion415Panel();
			declaracionPanel.setName("declaracionPanel");
		}
		return declaracionPanel;
	}
	
	/**
	 * Any index other than 0, 1 or 2 returns null.
	 */
	public JPanel getPestana(int i) {
		switch(i) {
			case PANEL_PRESENTACION: return getPresentacionPanel();
			case PANEL_DECLARACION: return getDeclaracionPanel();
			case PANEL_DECLARADOS: return getDeclaradosPanel();
			default: return null;
		}
	}
	
	public int getPestanaSeleccionada() {
		return getJTabbedPane().getSelectedIndex();
	}

	/**
	 * Only the part before the first ":" is compared with the tab components' names, ignoring
	 * case, so "DeclaradosPanel:x" selects tab 2. The full path, prefix included, then goes to
	 * SwingUtils415. If no tab name matches, neither the selection nor the focus changes.
	 */
	public void ponerFocoEn(String campo) {
		String[] vaux=campo.split(":",2);
		boolean encontrado=false;
		for (int i=0; i<getJTabbedPane().getComponentCount(); i++ ){
			Component c = getJTabbedPane().getComponentAt(i);
			if (c!=null)
				if (c.getName()!=null && c.getName().equalsIgnoreCase(vaux[0])){
					getJTabbedPane().setSelectedIndex(i);
					encontrado=true;
					break;
				}
		}
		if (encontrado)
			SwingUtils415.ponerFocoEn(getJTabbedPane(), campo);
	}

	/**
	 * The index must be a valid position in getDeclaraciones415(), otherwise List.get throws
	 * before the declaration and declared tabs are updated.
	 */
	public void setModeloDatos(Presentacion415 presentacion,
			int idxDeclaracionActual) {
		modeloDatos = presentacion;
		this.idxDeclaracionActual = idxDeclaracionActual;
		getPresentacionPanel().setModeloDatos(presentacion);
		getDeclaracionPanel().setModeloDatos(presentacion,presentacion.getDeclaraciones415().get(idxDeclaracionActual));
		getDeclaradosPanel().setModeloDatos(presentacion.getDeclaraciones415().get(idxDeclaracionActual));
	}

	public Presentacion415 getModeloDatos() {
		return modeloDatos;
	}

	public void addDeclarado(Declarado415 d) {
		getDeclaradosPanel().addDeclarado(d);
	}

	public long deleteDeclarado(){
		return getDeclaradosPanel().deleteDeclarado();
	}
	public void setCambiaFilaListener(PropertyChangeListener listener){
		getDeclaradosPanel().setCambiaFilaListener(listener);
	}
	
	/**
	 * A null path becomes "" and matches nothing. The limit of 2 keeps the rest of the path whole:
	 * "declaracionPanel:representantePanel:nif" gives "declaracionPanel" and
	 * "representantePanel:nif", and the second part is resolved by that panel. A single segment
	 * returns the panel itself. Matching here is case-sensitive, unlike ponerFocoEn.
	 */
	public JComponent buscar(String rutaCampo) {
		String[] rutaDividida = StringUtils.defaultString(rutaCampo).split(":", 2);
		if (rutaDividida.length>1) {
			if (rutaDividida[0].equals("presentacionPanel"))	return getPresentacionPanel().buscar(rutaDividida[1]);
			if (rutaDividida[0].equals("declaracionPanel")) 	return getDeclaracionPanel().buscar(rutaDividida[1]);
			if (rutaDividida[0].equals("declaradosPanel"))	return getDeclaradosPanel().buscar(rutaDividida[1]);
		}
		else {
			if (rutaDividida[0].equals("presentacionPanel"))	return getPresentacionPanel();
			if (rutaDividida[0].equals("declaracionPanel")) 	return getDeclaracionPanel();
			if (rutaDividida[0].equals("declaradosPanel"))	return getDeclaradosPanel();
		}
		return null;
	}
	public void seleccionarPestana(String nombrePestana) {
		// A null or unrecognised name falls back to index 0, the presentation tab.
		int index = 0;
		if (StringUtils.defaultString(nombrePestana).equals("presentacionPanel")) index = Hoja415Panel.PANEL_PRESENTACION;
		else if (StringUtils.defaultString(nombrePestana).equals("declaracionPanel")) index = Hoja415Panel.PANEL_DECLARACION;
		else if (StringUtils.defaultString(nombrePestana).equals("declaradosPanel")) index = Hoja415Panel.PANEL_DECLARADOS;
		
		getJTabbedPane().setSelectedIndex(index);
	}
	
	/**
	 * Coloca el focus en el campo cuya ruta es la indicada
	 * @param rutaCampo
	 * @return true si se ha encontrado el campo con la ruta indicada.
	 */
	public boolean enfocar(String rutaCampo) {
		// Resolving the path first means an unknown or null path returns false without changing
		// the selected tab; past this check rutaCampo is non-null.
		JComponent c = buscar(rutaCampo);
		if (c==null) return false;
		 
		// Seleccionar la pestaña adecuada
		String panelContenedor = rutaCampo.split(":")[0];
		// The target's tab is made the selected one before focus is requested on the field inside
		// it.
		seleccionarPestana(panelContenedor);
		
		// Poner el foco (y asegurar que está disponible y visible)
		enfocarRecursivo(c);
		return true;
	}

	public boolean enfocar(String rutaTabla, int fila, int columna) {
		JComponent c = buscar(rutaTabla);
		
		// Only the case where both coordinates are negative is rejected; a single negative value
		// is still passed on.
		if (fila<0 && columna<0) return false;
		
		// The instanceof test also excludes null, so a path that is not found, or does not point
		// to a JTablaOrdenable, returns false.
		if (c!=null && c instanceof JTablaOrdenable) {
			enfocarRecursivo(c);
			JTablaOrdenable tabla = (JTablaOrdenable)c;
			// An empty table is still focused and the method reports true, but no cell is
			// positioned.
			if (tabla.getRowCount()>0) {
				// Any selected row is deselected before the table moves to the requested row and
				// column.
				if (tabla.getSelectedRow()!=-1) {
					int fa = tabla.getSelectedRow();
					tabla.removeRowSelectionInterval(fa, fa);
				}
				tabla.posicionarseEnOrigen(fila,columna);
			}
			return true;
		}
		
		return false;
	}

	/**
	 * Pone el foco en un componente (y asegura que está disponible y visible)
	 * @param component
	 */
	private void enfocarRecursivo(JComponent component) {
		// The recursion reaches the top-most JComponent ancestor first, so the ancestors are made
		// visible, enabled and focusable, and each asks for focus, from the outside in. The
		// target's own request comes last and is the one that takes effect.
		if (component==null) return;
		
		// Hacer visibles los componentes padre (por si tienen cualquier tipo de panel con componentes ocultos) 
		if (component.getParent() instanceof JComponent) enfocarRecursivo((JComponent)component.getParent());

		// Hacer visible y disponible el componente
		if (!component.isVisible()) component.setVisible(true);
		if (!component.isEnabled()) component.setEnabled(true);
		if (!component.isFocusable()) component.setFocusable(true);
		component.requestFocusInWindow();
	}

	public int getIdxDeclaracionActual() {
		return idxDeclaracionActual;
	}

	/**
	 * Overloads Component.addFocusListener with a field path; a path that buscar cannot resolve
	 * adds nothing.
	 */
	public void addFocusListener(String nombreCampo, FocusListener listener) {
		String [] campos = new String[] {nombreCampo};
		ponerFocusListenerInterno(campos, listener);
	}

	/**
	 * Añade el Focus Listener indicado a los campos de los paneles de declaracion, declarados y presentacion
	 * @param listener
	 */
	public void addCamposFocusListener(FocusListener listener) {
		if (listener==null) return;
		String[] campos = null;
		
		// Campos del panel de Declaracion
		campos = getDeclaracionPanel().getNombreCampos();
		// Each field name returned by the panel is rewritten in place into a full path by adding
		// the panel's prefix, so buscar can resolve it from this sheet.
		for (int i=0; i< campos.length; i++)
			campos[i] = new StringBuilder("declaracionPanel:").append(campos[i]).toString();
		ponerFocusListenerInterno(campos, listener);
		
		// Campos del panel de Declarados
		campos = getDeclaradosPanel().getNombreCampos();
		for (int i=0; i< campos.length; i++)
			campos[i] = new StringBuilder("declaradosPanel:").append(campos[i]).toString();
		ponerFocusListenerInterno(campos, listener);
		
		// Campos del panel de Presentacion
		campos = getPresentacionPanel().getNombreCampos();
		for (int i=0; i< campos.length; i++)
			campos[i] = new StringBuilder("presentacionPanel:").append(campos[i]).toString();
		ponerFocusListenerInterno(campos, listener);
	}

	public void addNifFocusListener(FocusListener listener) {
		if (listener==null) return;
		// Four fixed NIF paths, two per panel; any path that is not found is skipped by
		// ponerFocusListenerInterno.
		String[] campos = new String[4];
		// Presentacion
		campos[0] = "presentacionPanel:datosIdentificativosPanel:nif";
		campos[1] = "presentacionPanel:representantePanel:nif";
		// Declaracion
		campos[2] = "declaracionPanel:datosIdentificativosPanel:nif";
		campos[3] = "declaracionPanel:representantePanel:nif";
		
		ponerFocusListenerInterno(campos, listener);
	}

	public void addJustificanteFocusListener(FocusListener listener) {
		if (listener==null) return;
		String[] campos = new String[1];
		// Declaracion
		campos[0] = "declaracionPanel:complementariaSustitutivaPanel:justificante";

		ponerFocusListenerInterno(campos, listener);
	}

	/**
	 * For a combo box the listener goes on its editor component, which receives focus when the
	 * combo is edited. The cast requires that editor to be a JTextField; paths that do not resolve
	 * are skipped.
	 */
	private void ponerFocusListenerInterno(String[] campos, FocusListener listener) {
		for (int i=0; i< campos.length; i++) {
			JComponent componente = buscar(campos[i]);
			if (componente!=null) {
				if (componente instanceof JComboBox) ((JTextField)((JComboBox)componente).getEditor().getEditorComponent()).addFocusListener(listener);
				else componente.addFocusListener(listener);
			}
		}
	}

	/**
	 * Indexes at or beyond the list size are ignored and leave the current declaration in place.
	 * The presentation tab is not touched, and the declaration tab gets the one-argument
	 * setModeloDatos.
	 */
	public void setIdxDeclaracionActual(int idx) {
		if (idx<modeloDatos.getDeclaraciones415().size()) {
			this.idxDeclaracionActual = idx;
			getDeclaracionPanel().setModeloDatos(modeloDatos.getDeclaraciones415().get(idxDeclaracionActual));
			getDeclaradosPanel().setModeloDatos(modeloDatos.getDeclaraciones415().get(idxDeclaracionActual));
		}
	}

	/**
	 * Registers the same listener on the first, previous, next and last buttons of both the
	 * declaration and declared tabs. Each of the eight paths must resolve to a JButton.
	 */
	public void addListenerAnteriorSiguiente(ActionListener listener) {
		JButton boton = null;
		// Declaracion
		boton = (JButton)buscar("declaracionPanel:anteriorSiguientePanel:retroceder");
		boton.addActionListener(listener);
		boton = (JButton)buscar("declaracionPanel:anteriorSiguientePanel:avanzar");
		boton.addActionListener(listener);
		boton = (JButton)buscar("declaracionPanel:anteriorSiguientePanel:primero");
		boton.addActionListener(listener);
		boton = (JButton)buscar("declaracionPanel:anteriorSiguientePanel:ultimo");
		boton.addActionListener(listener);

		// Declarados
		boton = (JButton)buscar("declaradosPanel:anteriorSiguientePanel:retroceder");
		boton.addActionListener(listener);
		boton = (JButton)buscar("declaradosPanel:anteriorSiguientePanel:avanzar");
		boton.addActionListener(listener);
		boton = (JButton)buscar("declaradosPanel:anteriorSiguientePanel:primero");
		boton.addActionListener(listener);
		boton = (JButton)buscar("declaradosPanel:anteriorSiguientePanel:ultimo");
		boton.addActionListener(listener);
	
	}
}
