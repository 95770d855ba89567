package org.bravanor.grecaext.modelos.controller.util;

import com.jgoodies.binding.beans.Model;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.apache.commons.beanutils.BeanUtils;
import org.bravanor.grecaext.modelos.model.dto.Tabla;

/**
  * Clase que implementa un binder para facilitar la inserción
  * de una lista de valores en un combo vinculados a un campo
  * de una instancia de Model
  */
public class BinderLista implements KeyListener, ItemListener, PropertyChangeListener {
	private JComboBox jComboBox = null;
	private Model model = null;
	private List<Tabla> lista = null;
	private String campo = null;
	
	/**
	 * Constructor de BinderLista
	 * @param lista Lista de valores
	 * @param jComboBox JComboBox (se añadirá un autorelleno)
	 * @param modelo Instancia del modelo
	 * @param campo Campo del modelo
	 */
	public BinderLista(List<Tabla> lista,
			            JComboBox jComboBox,
			            Model modelo,
			            String campo) {
		// The list must not be empty: setSelectedIndex(0) below throws on an empty combo. Combo
		// index i always matches lista.get(i).
		this.jComboBox = jComboBox;
		this.model = modelo;
		this.lista = lista;
		this.campo = campo;
		
		// Cargar el jcombobox
		jComboBox.removeAllItems();
		
		// Obtengo el valor del model para preseleccionar si encuentro
		String valorCampo = null;
		try {
			valorCampo = BeanUtils.getProperty(modelo, campo);
		}
		catch (Exception e) {}
		int idx = -1;
		
		for (int i=0; i< lista.size(); i++) {
			Tabla t = lista.get(i);
			// With duplicate codes, the first match wins.
			if ((idx == -1) && (valorCampo != null) && (t.getCodigo().equals(valorCampo))) idx = i;			
			jComboBox.addItem(t.getDescripcion());
		}
		if (idx != -1)
			jComboBox.setSelectedIndex(idx);
		else {
			// If the model value is not in the list, the first entry is selected and its code is
			// written to the model explicitly, because the item listener is not attached yet.
			jComboBox.setSelectedIndex(0); // La primera
			try {
				BeanUtils.setProperty(model, campo, lista.get(0).getCodigo());
			}
			catch (Exception e) {}
		}

		// Añado los listeners
		jComboBox.addItemListener(this);
		// Binding runs both ways. The loop stops because JComboBox fires no item event when the
		// index does not change.
		model.addPropertyChangeListener(this);
		
		// Añado el autorelleno
		this.jComboBox.getEditor().getEditorComponent().addKeyListener(this);
		this.jComboBox.addKeyListener(this);
	}

	/**
	 * Asocia el binder con una instancia de Model
	 * 
	 * @param modelo
	 * @param campo
	 */
	public void asociar(Model modelo, String campo) {
		Model newModel = modelo;
		
		// Elimino el antiguo listener
		if (model != null)
			liberar();

			
		// Selecting while detached writes nothing to either model. If the value is not in the
		// list, the selection is left as it is and the new model is not updated.
		jComboBox.removeItemListener(this);
		
		String valor = null;
		try { valor = BeanUtils.getProperty(newModel, campo);}
		catch (Exception e) {}
		
		int idx = -1;
		for (int i=0; i<lista.size(); i++) {
			if (lista.get(i).getCodigo().equals(valor)) {
				idx = i;
				break;
			}
		}
		if (idx != -1) {
			jComboBox.setSelectedIndex(idx);
		}
		
		jComboBox.addItemListener(this);
		// The new model must be non-null, because a listener is added to it next.
		this.campo = campo;
		model = newModel;
		model.addPropertyChangeListener(this);
	}

	/**
	 * Libera la instancia actual
	 *
	 */
	public void liberar() {
		// Requires a current model. Afterwards, itemStateChanged writes nothing.
		model.removePropertyChangeListener(this);

		model = null;
	}
	
	/**
	 * Limpia esta instancia de los elementos MVC
	 * 
	 * Nota : Asegurese de borrar las referencias que tenga
	 *        en los méritos
	 */
	public void liberarTodo() {
		jComboBox.removeItemListener(this);
		this.jComboBox.getEditor().getEditorComponent().removeKeyListener(this);
		this.jComboBox.removeKeyListener(this);

		this.liberar();
		
	}

	public void setListValue(String value) {
		// De momento no implementada
		System.out.println("setListValue : Ojo! No hago nada");
	}
	
	/**
	 * Asigna una nueva lista de valores al binder
	 * 
	 * @param newLista Lista de valores
	 */
	public void setList(List<Tabla> newLista) {
		lista = newLista;
		// Detached so that removeAllItems/addItem do not push intermediate selections into the
		// model.
		jComboBox.removeItemListener(this);
		
		// Borro los items del combo
		jComboBox.removeAllItems();
		
		// Obtengo el valor del model para preseleccionar si encuentro
		String valor = null;
		int idx = -1;
		if (model != null) {
			try {
				valor = BeanUtils.getProperty(model, campo);
			}
			catch (Exception e) {}
		}
		
		for (int i=0; i< lista.size(); i++) {
			Tabla t = lista.get(i);
			if ((idx == -1) && (valor != null) && (t.getCodigo().equals(valor))) idx = i; 
			jComboBox.addItem(t.getDescripcion());
		}		
		
		// Reattached before selecting, so a changed selection writes its code to the model. With a
		// null model, the write in the else branch fails silently.
		jComboBox.addItemListener(this);
		
		if (idx != -1)
			jComboBox.setSelectedIndex(idx);
		else {
			jComboBox.setSelectedIndex(0); // La primera
			try {
				BeanUtils.setProperty(model, campo, lista.get(0).getCodigo());
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Se desencadena si se pulsa una tecla
	 * @See KeyListener#keyPressed
	 * 
	 * @param e KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
	}
	
	/**
	 * Se desencadena cuando se libera una tecla
	 * 
	 * @param e
	 */
	public void keyReleased(KeyEvent e) {
		if (!(e.getSource() instanceof JTextField)) return;
		JTextField f = (JTextField)e.getSource();
		
		// Filtrar los car[a-zA-Z0-9\s]
		int code = e.getKeyCode();
		char car = e.getKeyChar();
		// Only letters, digits, keypad digits and space drive the search. Example: the text is
		// "SAN" with "N" selected, and 'L' is typed, so the search uses "SAL".
		if ((code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z)
				|| (code >= KeyEvent.VK_0 && code <= KeyEvent.VK_9)
				|| (code >= KeyEvent.VK_NUMPAD0 && code <= KeyEvent.VK_NUMPAD9)
				|| (code == KeyEvent.VK_SPACE)) {

			String txtActual = f.getText();
			String txtSel = f.getSelectedText();
			String txtCompara = null;
			
			txtCompara = new Character(car).toString();
			if (txtSel != null) {
				txtCompara = txtActual.substring(0, f.getSelectionStart())
							    + txtCompara
							    + txtActual.substring(f.getSelectionEnd());

			}
			else
				txtCompara = f.getText()+txtCompara;
			
			int idx;
			if ((idx=this.buscar(txtCompara))!=-1) {
				jComboBox.setSelectedIndex(idx);
				// Leaves the completed part after the typed prefix ready to be replaced by the
				// next key.
				f.setSelectionStart(txtCompara.length());
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			// Delete always jumps back to the first entry.
			jComboBox.setSelectedIndex(0);			
		}
	}

	/**
	 * Consumo el KeyEvent para evitar que se vaya directamente
	 * al keyPressed y que salte con el filtro de cadenas
	 * @See KeyListener#keyTyped
	 * 
	 * @param e KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
		// Because keyTyped consumes the event, the editor never inserts the character itself, and
		// keyReleased has to build the resulting text by hand.
		e.consume();
	}

	/**
	 * Busca en la lista los valor de descripcion más proximo al
	 * introducido por el usuario
	 * 
	 * @param cadena Cadena de búsqueda
	 * @return Devuelve el indice en la lista o -1 si no lo encuentra
	 */
	private int buscar(String cadena) {
		// El texto del usuario se trata como literal dentro de la expresión
		cadena = "^"+Pattern.quote(cadena)+".*";
	
		Tabla t = null;
	
		// Case-insensitive prefix match that returns the first hit in list order. The \Q and \E
		// quoting survives toUpperCase because those letters are already uppercase. Null entries
		// are skipped.
		for (int i=0; i<lista.size(); i++) {
			t = lista.get(i);
	
			if ((t!= null ) &&
				(t.getDescripcion().toUpperCase().matches(cadena.toUpperCase()))) return i;
		}
		
		return -1;
	}

	/**
	 * Gestiono la selección del JCombo y realizo la asignación
	 * 
	 * @see ItemListener#itemStateChanged
	 * 
	 * @param evt ItemEvent
	 */
	public void itemStateChanged(ItemEvent evt) {
		// The DESELECTED half of a change is ignored. The selected index is mapped back to its
		// code through lista.
		if ((evt.getStateChange() == ItemEvent.SELECTED) && (model != null)) {
			try {
				BeanUtils.setProperty(model, campo, 
						lista.get(((JComboBox)evt.getSource()).getSelectedIndex()).getCodigo());
			}
			catch (Exception e) {}
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (!evt.getPropertyName().equals(campo)) return;

		// Vamos a obtener el valor y marcarlo en el
		// combo
		int indice = -1;

		// A null value or an unknown code leaves the combo unchanged.
		for (int i=0; i<lista.size(); i++)
			if (lista.get(i).getCodigo().equals(evt.getNewValue())) {
				indice = i;
				break;
			}

		if (indice != -1)
			jComboBox.setSelectedIndex(indice);
	}
}
