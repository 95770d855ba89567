/*
 * Edits an address held in a DatosDomicilio through a Swing panel laid out with absolute
 * coordinates. Text fields are bound to bean properties through Bindings and PropertyAdapter. The
 * three editable combos for street type, province and municipio are synced by hand through item
 * listeners. Choosing a province refills the municipio combo with only that province's entries via
 * cambiaComboMunicipios, and posEnMunicipios maps each combo position back to the full municipios
 * list. Item listeners are detached while combos are refilled in code, so that Swing's selection
 * events from removeAllItems/addItem do not write codes into the model.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import org.bravanor.grecaext.modelos.view.Bindings;
import com.jgoodies.binding.beans.PropertyAdapter;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.model.dto.DatosDomicilio;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.TamMaximo;
import org.bravanor.grecaext.modelo415.view.TamMaximoNumerico;

/** 
 *     DatosDomicilioPanel: Contiene el código necesario para editar los datos
 * relacionados con el domicilio de una persona (grupo de datos que en el modelo 
 * 415 es identificado simplemente como "DOMICILIO")
 */
public class DatosDomicilioPanel extends JPanel {

	private JLabel labelSG = null;
	private JComboBox jComboTipoVia = null;
	private JLabel labelNombreViaPublica = null;
	private JTextField textVia = null;
	private JTextField textNumero = null;
	private JLabel labelNumero = null;
	private JTextField textEscalera = null;
	private JLabel labelEscalera = null;
	private JTextField textPiso = null;
	private JLabel labelPiso = null;
	private JTextField textPuerta = null;
	private JLabel labelPuerta = null;
	private JTextField textTelefono = null;
	private JLabel labelTelefono = null;
	private JLabel labelMunicipio = null;
	private JLabel labelProvincia = null;
	private JLabel labelCodigoPostal = null;
	private JLabel labelFax = null;
	private JComboBox jComboProvincia = null;
	private JComboBox jComboMunicipio = null;
	private JTextField textCodigoPostal = null;
	private JTextField textFax = null;
	private DatosDomicilio modeloDatos=null;
	private List<Tabla> tiposVia;
	private List<Tabla> provincias;
	private List<Tabla> municipios;
	/**
	 * For each municipio combo position i, holds j, the index in municipios of the entry shown
	 * there. cambiaComboMunicipios writes it, and the municipio and provincia listeners read it.
	 * Its 500 slots bound how many entries one province can show.
	 */
	private int[] posEnMunicipios=new int[500]; // Cantidad espuria de municipios
	/**
	 * Maps each editable component's name (the same string passed to setName) to the component.
	 * The lazy getters fill it, and buscar and getNombreCampos read it.
	 */
	protected HashMap<String,JComponent> campos=null;
	/**
	 * This is the default constructor
	 */
	public DatosDomicilioPanel() {
		// Order matters: campos must exist before initialize, because the getters it calls put
		// components into the map. setModeloDatos runs while the three lists are still null, so
		// its combo sync is skipped. The lists then start empty.
		super();
		campos=new HashMap<String,JComponent>();
		initialize();
		DatosDomicilio d= new DatosDomicilio();
		setModeloDatos(d);
		Vector<Tabla> v= new Vector<Tabla>();
		setProvincias(v);
		v= new Vector<Tabla>();
		setTiposVia(v);
		v= new Vector<Tabla>();
		setMunicipios(v);
	}
	
	/**
	 * A null list is ignored. Combo items are the descriptions in list order, so combo index i is
	 * list index i, which the tipoVia item listener relies on. Unlike setProvincias, the listeners
	 * stay attached while the combo is refilled.
	 */
	public void setTiposVia(List<Tabla> tipoVias){
		if (tipoVias != null){
			tiposVia = tipoVias;
			JComboBox combo = getJComboTipoVia();
			combo.removeAllItems();
			for (Tabla tipoVia : tipoVias) {
				combo.addItem(tipoVia.getDescripcion());
			}
		}
	}

	public List<Tabla> getTiposVia() {
		return tiposVia;
	}
	
	/**
	 * Stores the full list but shows only one blank item. Real entries appear only once a province
	 * is chosen and cambiaComboMunicipios filters this list. Listeners are detached just around
	 * addItem(""), because adding to an empty model selects that item.
	 */
	public void setMunicipios(List<Tabla> municipios) {
		if (municipios != null) {
			this.municipios = municipios;
			JComboBox combo = getJComboMunicipio();
			combo.setSize(new Dimension(283, 20));
			if (combo.getItemCount() != 0){
				combo.removeAllItems();
			}
			ItemListener listeners[] = combo.getItemListeners();
			desactivarItemListeners(combo, listeners);
			combo.addItem("");
			activarItemListeners(combo, listeners);
		}
	}
	
	public List<Tabla> getMunicipios() {
		return municipios;
	}

	/**
	 * Both the province and municipio listeners are detached while refilling. Adding the first
	 * province auto-selects it, which would otherwise run the province listener, refill municipios
	 * and overwrite the model's province and municipio codes. They are re-attached in reverse
	 * order.
	 */
	public void setProvincias(List<Tabla> provincias) {
		if (provincias != null) {
			this.provincias = provincias;
			JComboBox combo = getJComboProvincia();
			combo.setSize(new Dimension(272, 20));
			combo.setLocation(new Point(3, 66));
			ItemListener provinciaListeners[] = combo.getItemListeners();
			ItemListener municipioListeners[] = getJComboMunicipio().getItemListeners();
			desactivarItemListeners(combo, provinciaListeners);
			desactivarItemListeners(getJComboMunicipio(), municipioListeners);
			combo.removeAllItems();
			for (Tabla provincia : provincias) {
				combo.addItem(provincia.getDescripcion());
			}
			activarItemListeners(getJComboMunicipio(), municipioListeners);
			activarItemListeners(combo, provinciaListeners);
		}
	}
		
	public List<Tabla> getProvincias() {
		return provincias;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// A null layout means every component is placed by the setLocation/setSize calls in its
		// getter. The getters create each field or combo on first call only.
		this.setLayout(null);
		this.setSize(new Dimension(745, 89));
 		this.setPreferredSize(new java.awt.Dimension(778,89));
 		this.add(getJLabelSG(), null);
 		this.add(getJComboTipoVia(), null);
 		this.add(getJLabelNombreViaPublica(), null);
 		this.add(getJTextField2(), null);
 		this.add(getJTextField3(), null);
 		this.add(getJLabelNumero(), null);
 		this.add(getJTextField4(), null);
 		this.add(getJLabelEscalera(), null);
 		this.add(getJTextField5(), null);
 		this.add(getJLabelPiso(), null);
 		this.add(getJTextField6(), null);
 		this.add(getJLabelPuerta(), null);
 		this.add(getJTextField7(), null);
 		this.add(getJLabelTelefono(), null);

 		this.add(getJLabelMunicipio(), null);

 		this.add(getJLabelProvincia(), null);

 		this.add(getJLabelCodigoPostal(), null);

 		this.add(getJLabelFax(), null);

 		this.add(getJComboProvincia(), null);

 		this.add(getJComboMunicipio(), null);

 		this.add(getJTextField8(), null);

 		this.add(getJTextField9(), null);
	}

	public DatosDomicilio getModeloDatos() {
		return modeloDatos;
	}

	/**
	 * Each field gets a document that limits input by size, and for TamMaximo also by the
	 * character class of digits, uppercase letters, Ñ, space, comma, period and hyphen. A
	 * PropertyAdapter links the field to the named bean property of the new model.
	 */
	public void setModeloDatos(DatosDomicilio modeloDatos) {
		this.modeloDatos = modeloDatos;
		
		//Vincular campo a propiedades para edición
		Bindings.bind(this.getJTextField2(),
				new PropertyAdapter(modeloDatos, "nombreVia", true), 
				new TamMaximo(50, true, "[0-9A-ZÑ ,.-]"),false);//Via
		Bindings.bind(this.getJTextField3(),
				new PropertyAdapter(modeloDatos, "numeroFormato", true),
				new TamMaximoNumerico(5,true, 0) , false);//Numero
		Bindings.bind(this.getJTextField4(),
				new PropertyAdapter(modeloDatos, "escalera", true),
				new TamMaximo(2, true, "[0-9A-ZÑ ,.-]"), false);//Escalera
		Bindings.bind(this.getJTextField5(),
				new PropertyAdapter(modeloDatos, "piso", true), 
				new TamMaximo(2, true, "[0-9A-ZÑ ,.-]"), false);//Piso
		Bindings.bind(this.getJTextField6(),
				new PropertyAdapter(modeloDatos, "puerta", true),
				new TamMaximo(4, true, "[0-9A-ZÑ ,.-]"), false);//Puerta
		Bindings.bind(this.getJTextField7(),
				new PropertyAdapter(modeloDatos, "telefono", true),
				new TamMaximoNumerico(15,true, 0), false);//Telefono
		Bindings.bind(this.getJTextField8(),
				new PropertyAdapter(modeloDatos, "codigoPostal", true),
				new TamMaximoNumerico(5, true, 0), false);//Cod. Postal
		Bindings.bind(this.getJTextField9(),
				new PropertyAdapter(modeloDatos, "fax", true),
				new TamMaximo(15, true, "[0-9A-ZÑ ,.-]"), false);//Fax
		// El enlace con los combos es manual
		int indice;
		// indexOf looks for the entry equal to a Tabla built from the model's code with an empty
		// description. If none is found, -1 clears the selection. Setting the index fires the
		// combo's listener, which writes back the code of the selected entry.
		if (jComboTipoVia != null && tiposVia != null) {
			indice = tiposVia.indexOf(new Tabla(modeloDatos.getTipoVia(), ""));
			jComboTipoVia.setSelectedIndex(indice);
		}
		if (jComboProvincia != null && provincias != null) {
			indice = provincias.indexOf(new Tabla(modeloDatos.getProvincia(), ""));
			jComboProvincia.setSelectedIndex(indice);
		}
		if (jComboMunicipio != null && municipios != null) {
			// Unlike the other two combos, the municipio is matched by comparing the combo's text
			// items with the description of the model's municipio code.
			indice = municipios.indexOf(new Tabla(modeloDatos.getMunicipio(), ""));
			// The combo holds only the current province's filtered entries, so list index and
			// combo index differ. The loop matches by description, and it is skipped when the code
			// is not in the list.
			for (int i = 0; indice != -1 && i < jComboMunicipio.getItemCount(); i++) {
				String descMunicipio = (String) jComboMunicipio.getItemAt(i);
				if (descMunicipio.equals(municipios.get(indice).getDescripcion())) {
					jComboMunicipio.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	/**
	 * This getter and the other label getters build a new label on every call, unlike the lazy
	 * field getters. Only initialize calls them.
	 */
	private JLabel getJLabelSG() {
		labelSG = new JLabel();
		labelSG.setText("S.G.");
		labelSG.setSize(new Dimension(44, 15));
		labelSG.setLocation(new Point(3, 5));
		return labelSG;
	}

	private JLabel getJLabelNombreViaPublica() {
		labelNombreViaPublica = new JLabel();
		labelNombreViaPublica.setText("Nombre de la vía pública");
		labelNombreViaPublica.setLocation(new Point(133, 5));
		labelNombreViaPublica.setSize(new Dimension(242, 15));
		return labelNombreViaPublica;
	}



	private JLabel getJLabelNumero() {
		labelNumero = new JLabel();
		labelNumero.setText("Número");
		labelNumero.setLocation(new Point(471, 5));
		labelNumero.setSize(new Dimension(45, 15));
		return labelNumero;
	}

	private JLabel getJLabelEscalera() {
		labelEscalera = new JLabel();
		labelEscalera.setText("Esc.");
		labelEscalera.setLocation(new Point(518, 5));
		labelEscalera.setSize(new Dimension(26, 15));
		return labelEscalera;
	}

	private JLabel getJLabelPiso() {
		labelPiso = new JLabel();
		labelPiso.setText("Piso");
		labelPiso.setLocation(new Point(546, 5));
		labelPiso.setSize(new Dimension(35, 15));
		return labelPiso;
	}

	private JLabel getJLabelPuerta() {
		labelPuerta = new JLabel();
		labelPuerta.setText("Puerta");
		labelPuerta.setLocation(new Point(583, 5));
		labelPuerta.setSize(new Dimension(40, 15));
		return labelPuerta;
	}

	private JLabel getJLabelTelefono() {
		labelTelefono = new JLabel();
		labelTelefono.setText("Teléfono");
		labelTelefono.setLocation(new Point(625, 5));
		labelTelefono.setSize(new Dimension(83, 15));
		return labelTelefono;
	}

	private JLabel getJLabelMunicipio() {
		labelMunicipio = new JLabel();
		labelMunicipio.setText("Municipio");
		labelMunicipio.setLocation(new Point(278, 48));
		labelMunicipio.setSize(new Dimension(81, 15));
		return labelMunicipio;
	}

	private JLabel getJLabelProvincia() {
		labelProvincia = new JLabel();
		labelProvincia.setText("Provincia");
		labelProvincia.setSize(new Dimension(89, 15));
		labelProvincia.setLocation(new Point(3, 48));
		return labelProvincia;
	}

	private JLabel getJLabelCodigoPostal() {
		labelCodigoPostal = new JLabel();
		labelCodigoPostal.setText("Cód. Postal");
		labelCodigoPostal.setLocation(new Point(563, 48));
		labelCodigoPostal.setSize(new Dimension(67, 15));
		return labelCodigoPostal;
	}

	private JLabel getJLabelFax() {
		labelFax = new JLabel();
		labelFax.setText("Fax");
		labelFax.setSize(new Dimension(41, 15));
		labelFax.setLocation(new Point(633, 48));
		return labelFax;
	}

	private JComboBox getJComboTipoVia() {
		// Lazy creation. Later calls, including those from setTiposVia and setModeloDatos, reuse
		// the same combo and its listeners.
		if (jComboTipoVia == null) {
			jComboTipoVia = new JComboBox();
			jComboTipoVia.setLocation(new Point(3, 25));
			jComboTipoVia.setSize(new Dimension(127, 19));
			jComboTipoVia.setName("tipoVia");
			jComboTipoVia.setEditable(true);
			jComboTipoVia.addItemListener(new java.awt.event.ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					// Combo index equals tiposVia index, as filled by setTiposVia. Typed text that
					// matches no item gives index -1, which stores an empty code.
					if (e.getStateChange() == ItemEvent.SELECTED &&
						modeloDatos != null && tiposVia != null) {
						int idx = jComboTipoVia.getSelectedIndex();
						modeloDatos.setTipoVia(idx == -1 ? "" : tiposVia.get(idx).getCodigo());
					}
				}
			});
			JTextField jComboEditor = (JTextField) jComboTipoVia.getEditor()
				.getEditorComponent();
			jComboEditor.setDocument(new TamMaximo(30, true));
			jComboEditor.setBounds(new Rectangle(3, 77, 109, 24));
			jComboEditor.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					((JTextField) e.getSource()).selectAll();
				};
			});
			jComboEditor.addKeyListener(new KeyAdapter() {
				// Autocomplete on letter keys only. With typed "CA" and an item "CALLE", tamano is
				// 2, the editor shows "CALLE", and "LLE" is selected, so the next keystroke
				// replaces the suggested tail. With no prefix match, the text and the model's code
				// are both cleared. Matching is case-sensitive.
				public void keyReleased(KeyEvent e) {
					if (e.getKeyCode() >= KeyEvent.VK_A && 
						e.getKeyCode() <= KeyEvent.VK_Z) {
						JTextField jTextField = (JTextField) e.getSource();
						int indice = buscarEnCombo(jTextField.getText(), jComboTipoVia);
						if (indice != -1) {
							int tamano = jTextField.getText().length();
							jComboTipoVia.setSelectedIndex(indice);
							jTextField.setText((String) jComboTipoVia.getSelectedItem());
	                        jTextField.select(tamano, jTextField.getText().length());
						} else {
							jTextField.setText("");
							modeloDatos.setTipoVia("");
						}
					}
				}
			});
			campos.put("tipoVia", jComboTipoVia);
		}
		return jComboTipoVia;
	}

	private JTextField getJTextField2() {
		// Creates the field once and registers it in campos under the same key as its component
		// name, so buscar can find it. The other text field getters follow this pattern.
		if (textVia == null) {
			textVia = new JTextField();
			textVia.setName("via");
			textVia.setLocation(new Point(133, 25));
			textVia.setSize(new Dimension(336, 20));
			campos.put("via", textVia);
		}
		return textVia;
	}

	private JTextField getJTextField3() {
		if (textNumero == null) {
			textNumero = new JTextField();
			textNumero.setName("numero");
			textNumero.setLocation(new Point(471, 25));
			textNumero.setSize(new Dimension(45, 20));
			campos.put("numero", textNumero);
		}
		return textNumero;
	}

	private JTextField getJTextField4() {
		if (textEscalera == null) {
			textEscalera = new JTextField();
			textEscalera.setName("escalera");
			textEscalera.setLocation(new Point(518, 25));
			textEscalera.setSize(new Dimension(26, 20));
			campos.put("escalera", textEscalera);
		}
		return textEscalera;
	}

	private JTextField getJTextField5() {
		if (textPiso == null) {
			textPiso = new JTextField();
			textPiso.setName("piso");
			textPiso.setLocation(new Point(546, 25));
			textPiso.setSize(new Dimension(35, 20));
			campos.put("piso", textPiso);
		}
		return textPiso;
	}

	private JTextField getJTextField6() {
		if (textPuerta == null) {
			textPuerta = new JTextField();
			textPuerta.setName("puerta");
			textPuerta.setLocation(new Point(583, 25));
			textPuerta.setSize(new Dimension(40, 20));
			campos.put("puerta", textPuerta);
		}
		return textPuerta;
	}

	private JTextField getJTextField7() {
		if (textTelefono == null) {
			textTelefono = new JTextField();
			textTelefono.setLocation(new Point(625, 25));
			textTelefono.setName("telefono");
			textTelefono.setText("");
			campos.put("telefono", textTelefono);
			textTelefono.setSize(new Dimension(119, 20));
		}
		return textTelefono;
	}


	private JComboBox getJComboProvincia() {
		if (jComboProvincia == null) {
			jComboProvincia = new JComboBox();
			jComboProvincia.setName("provincia");
			jComboProvincia.setLocation(new Point(3, 66));
			jComboProvincia.setSize(new Dimension(272, 20));
			jComboProvincia.setEditable(true);
			JTextField jComboEditor = (JTextField) jComboProvincia.getEditor()
				.getEditorComponent(); 
			jComboEditor.setDocument(new TamMaximo(40, true));
			jComboEditor.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					((JTextField) e.getSource()).selectAll();
				};
			});
			// On selection, stores the province code, then refills the municipio combo with only
			// the entries whose code starts with that code, preselecting the model's current
			// municipio when it is among them. It then stores the code of whichever entry ended up
			// selected. Municipio listeners are detached throughout, because the refill fires
			// selection events of its own.
			jComboProvincia.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED &&
						modeloDatos != null && provincias != null) {
						int idx = jComboProvincia.getSelectedIndex();
						modeloDatos.setProvincia(idx == -1 ? "" : provincias.get(idx).getCodigo());
						ItemListener listeners[] = getJComboMunicipio()
							.getItemListeners();
						desactivarItemListeners(getJComboMunicipio(), listeners);
						// idx and getSelectedIndex() are the same here, so this is the code just
						// stored in the model, or empty when nothing is selected.
						String codProvincia = (idx == -1) ? "" :
							provincias.get(jComboProvincia.getSelectedIndex())
							.getCodigo(); 
						cambiaComboMunicipios(codProvincia, modeloDatos
							.getMunicipio());
						// With no province or no entries, the model's municipio is set to empty
						// rather than read through posEnMunicipios.
						if (!StringUtils.isBlank(codProvincia) && jComboMunicipio.getItemCount() > 0) {
							modeloDatos.setMunicipio(municipios
								.get(posEnMunicipios[jComboMunicipio
									.getSelectedIndex()])
								.getCodigo());
						} else {
							modeloDatos.setMunicipio("");
						}
						activarItemListeners(getJComboMunicipio(), listeners);
					}
				};
			});
			jComboEditor.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Same autocomplete as the street-type combo. Selecting a match fires the item
					// listener above, which cascades to the municipio combo. With no match, the
					// province and municipio codes are both cleared, and the municipio combo is
					// reset to one blank item with its listeners detached.
					if (e.getKeyCode() >= KeyEvent.VK_A && 
						e.getKeyCode() <= KeyEvent.VK_Z) {
						JTextField jTextField = (JTextField) e.getSource();
						int indice = buscarEnCombo(jTextField.getText(), jComboProvincia);
						if (indice != -1) {
							int tamano = jTextField.getText().length();
							jComboProvincia.setSelectedIndex(indice);
							jTextField.setText((String) jComboProvincia.getSelectedItem());
	                        jTextField.select(tamano, jTextField.getText().length());
                        } else {
                        	jTextField.setText("");
                        	modeloDatos.setProvincia("");
                        	modeloDatos.setMunicipio("");
                        	ItemListener listeners[] = getJComboMunicipio().getItemListeners();
                        	desactivarItemListeners(getJComboMunicipio(), listeners);
                        	cambiaComboMunicipios("", "");
                        	activarItemListeners(getJComboMunicipio(), listeners);
						}
					}
            	}
			});
			campos.put("provincia", jComboProvincia);
		}
		return jComboProvincia;
	}

	/**
	 * Also called from setProvincias and the province listener before initialize reaches it, so it
	 * must stay lazy to keep one shared instance.
	 */
	private JComboBox getJComboMunicipio() {
		if(jComboMunicipio == null) {
			jComboMunicipio = new JComboBox();
			jComboMunicipio.setName("municipio");
			jComboMunicipio.setLocation(new Point(278, 66));
			jComboMunicipio.setEditable(true);
			jComboMunicipio.setSize(new Dimension(285, 20));
			jComboMunicipio.addItemListener(new java.awt.event.ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					// Combo position idx is translated through posEnMunicipios into an index in
					// the full municipios list before its code is read.
					if (e.getStateChange() == ItemEvent.SELECTED &&
							modeloDatos != null && municipios != null) {
						int idx = jComboMunicipio.getSelectedIndex();
						if (jComboMunicipio.getSelectedIndex() != -1 && idx != -1) {
							modeloDatos.setMunicipio(municipios
								.get(posEnMunicipios[idx])
								.getCodigo());
						} else {
							modeloDatos.setMunicipio("");
						}
					}
				}
			});
			JTextField jComboEditor = (JTextField) jComboMunicipio.getEditor()
				.getEditorComponent();
			jComboEditor.setDocument(new TamMaximo(50, true));
			jComboEditor.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					((JTextField) e.getSource()).selectAll();
				};
			});
			jComboEditor.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Same autocomplete pattern. A failed prefix match clears only the municipio,
					// leaving the province untouched.
					if (e.getKeyCode() >= KeyEvent.VK_A && 
						e.getKeyCode() <= KeyEvent.VK_Z) {
						JTextField jTextField = (JTextField) e.getSource();
						int indice = buscarEnCombo(jTextField.getText(), jComboMunicipio);
						if (indice != -1) {
							int tamano = jTextField.getText().length();
							jComboMunicipio.setSelectedIndex(indice);
							jTextField.setText((String) jComboMunicipio.getSelectedItem());
	                        jTextField.select(tamano, jTextField.getText().length());
                        } else {
                        	jTextField.setText("");
                        	modeloDatos.setMunicipio("");
						}
					}
            	}
			});
			
			campos.put("municipio", jComboMunicipio);
		}
		return jComboMunicipio;
	}

	private JTextField getJTextField8() {
		if (textCodigoPostal == null) {
			textCodigoPostal = new JTextField();
			textCodigoPostal.setName("codigoPostal");
			textCodigoPostal.setLocation(new Point(563, 66));
			textCodigoPostal.setSize(new Dimension(67, 20));
			campos.put("codigoPostal", textCodigoPostal);
		}
		return textCodigoPostal;
	}

	private JTextField getJTextField9() {
		if (textFax == null) {
			textFax = new JTextField();
			textFax.setText("");
			textFax.setLocation(new Point(632, 66));
			textFax.setSize(new Dimension(112, 20));
			textFax.setName("fax");
			campos.put("fax", textFax);
		}
		return textFax;
	}

	/**
	 * Precondition: jComboMunicipio and municipios are already set. Callers detach the municipio
	 * listeners first, because removeAllItems and addItem fire selection events. Example:
	 * municipios codes ["11001","12005","12007"], codProvincia "12", codMunicipio "12007". The
	 * combo gets the last two descriptions, posEnMunicipios[0]=1 and [1]=2, and seleccionado=1. A
	 * blank province gives a single "" item.
	 */
	protected void cambiaComboMunicipios(String codProvincia, String codMunicipio) {
		jComboMunicipio.removeAllItems();
		int seleccionado = 0, i = 0;
		if (!StringUtils.isBlank(codProvincia)) {
			for (int j = 0; j < municipios.size(); j++) {			
				Tabla municipio = municipios.get(j);				
				if (municipio.getCodigo().startsWith(codProvincia)) {
					if (municipio.getCodigo().equals(codMunicipio)) {
						seleccionado = i;
					}
					jComboMunicipio.addItem(municipio.getDescripcion());
					posEnMunicipios[i] = j;
					i++;
				}
			}
		} else {
			jComboMunicipio.addItem("");
		}
		// Selects the entry whose code equals codMunicipio, or the first entry when none matches.
		// A province with no municipios in the table leaves the combo empty, with nothing to select.
		if (jComboMunicipio.getItemCount() > 0) {
			jComboMunicipio.setSelectedIndex(seleccionado);
		}
	}
	
	/**
	 * Returns the first index whose text starts with descParcial, or -1. Matching is
	 * case-sensitive, and empty text matches the first item. Items are cast to String, which holds
	 * because every combo here is filled with descriptions or "".
	 */
	private int buscarEnCombo(String descParcial, JComboBox combo) {
    	int resultadoBusqueda = -1;
    	for (int i = 0; i < combo.getItemCount(); i++) {
    		if (((String) combo.getItemAt(i)).startsWith(descParcial)) {
    			resultadoBusqueda = i;
    			break;
    		}
		}
    	return resultadoBusqueda;
	}

	/**
	 * Buscar un componente por su nombre
	 */
	public JComponent buscar(String nombre) {
		// defaultString turns a null name into an empty string before the map lookup.
		return campos.get(StringUtils.defaultString(nombre));
	}
	
	/**
	 * Devuelve el nombre de todos los campos contenidos en el panel.
	 */
	public String[] getNombreCampos() {
		// The names come back in HashMap iteration order, which is not the order the components
		// were added.
		String[] t = new String[]{};
		return campos.keySet().toArray(t);
	}

	/**
	 * Callers capture the array with getItemListeners beforehand and pass the same array to
	 * activarItemListeners, so the same instances are restored.
	 */
	private void desactivarItemListeners(JComboBox combo, ItemListener[] listeners) {
		for (int i = 0; i < listeners.length; i++) {
			combo.removeItemListener(listeners[i]);
		}
	}
	
	/**
	 * Re-adding appends the listeners in array order, after any listener added in the meantime.
	 */
	private void activarItemListeners(JComboBox combo, ItemListener[] listeners) {
		for (int i = 0; i < listeners.length; i++) {
			combo.addItemListener(listeners[i]);
		}
	}

}
