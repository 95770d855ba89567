package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.bravanor.grecaext.modelo415.Constantes;

/**
 * Panel para seleccionar el impreso
 */
public class SeleccionarImpresoPanel extends JPanel {

	/**
	 * Radio botón de abrir
	 */
	private JRadioButton radAbrir = null;
	/**
	 * Radio botón de guardar
	 */
	private JRadioButton radGuardar = null;
	
	/**
	 * Panel para seleccionar el fichero a guardar
	 */
	private SeleccionarFicheroPanel seleccionarFicheroPanel = null;

	/**
	 * Obtiene el objeto {@link SeleccionarFicheroPanel}.
	 * 
	 * @return Devuelve el SeleccionarFicheroPanel.
	 */
	public SeleccionarFicheroPanel getSeleccionarFicheroPanel() {
		if(this.seleccionarFicheroPanel == null){
			this.seleccionarFicheroPanel = new SeleccionarFicheroPanel();
			// The bounds are set only here, so a panel assigned through the setter keeps its own
			// bounds.
			this.seleccionarFicheroPanel.setBounds(new Rectangle(5, 71, 496, 43));
		}
		return this.seleccionarFicheroPanel;
	}

	/**
	 * Fija el objeto {@link SeleccionarFicheroPanel}.
	 * 
	 * @param seleccionarFicheroPanel El seleccionarFicheroPanel que se fija.
	 */
	private void setSeleccionarFicheroPanel(SeleccionarFicheroPanel seleccionarFicheroPanel) {
		this.seleccionarFicheroPanel = seleccionarFicheroPanel;
	}

	/**
	 * Constructor por defecto de {@link SeleccionarImpresoPanel}
	 * 
	 */
	public SeleccionarImpresoPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Absolute layout: the radio buttons and the file panel are placed by their own
		// coordinates.
		this.setLayout(null);
		this.setSize(new Dimension(501, 128));
		this.setBorder(BorderFactory.createTitledBorder(null, "Impreso",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Tahoma",
						Font.BOLD, 11), Color.black));
		this.setFont(new Font("Tahoma", Font.BOLD, 11));
		// The group makes Abrir and Guardar mutually exclusive. Guardar starts selected.
		ButtonGroup group = new ButtonGroup();
		group.add(this.getRadGuardar());
		group.add(this.getRadAbrir());
		this.add(this.getRadGuardar(), null);
		this.add(this.getRadAbrir(), null);
		this.add(getSeleccionarFicheroPanel(), null);
		// The listener is attached only after both buttons exist, because it reads their state.
		this.addListenerRadioButtom();
	}

	/**
	 * This method initializes radAbrir
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadAbrir() {
		if(this.radAbrir == null) {
			this.radAbrir = new JRadioButton();
			this.radAbrir.setText("Abrir Documento");
			this.radAbrir.setLocation(new Point(7, 19));
			this.radAbrir.setSize(new Dimension(160, 23));
			this.radAbrir.setVisible(true);
			// On any system not reported as Windows, Abrir is disabled, so only Guardar can be
			// chosen there.
			int so = obtenerSistemaOperativo();
			if (so == Constantes.SO_LINUX) {
				this.radAbrir.setEnabled(false);
			}
		}
		return this.radAbrir;
	}

	/**
	 * This method initializes radGuardar
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadGuardar() {
		if(this.radGuardar == null) {
			this.radGuardar = new JRadioButton();
			this.radGuardar.setText("Guardar Documento");
			this.radGuardar.setSize(new Dimension(171, 23));
			this.radGuardar.setLocation(new Point(7, 44));
			this.radGuardar.setSelected(true);
			this.radGuardar.setVisible(true);
		}
		return this.radGuardar;
	}

	/**
	 * Este método sirve para ver si el JRadioButton de abrir está pulsado.
	 * 
	 * @return Devuelve TRUE si está pulsado
	 */
	public boolean isSeleccionadoRadAbrir() {
		return this.getRadAbrir().isSelected();
	}
	
	/**
	 * Añade el listener a los radiobuttons
	 */
	private void addListenerRadioButtom() {
		ActionListener actionListener = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Choosing Abrir disables Examinar and clears the shown path, and choosing Guardar
				// enables it again. Clearing the text does not reset the file or path held by the
				// file panel.
				if (isSeleccionadoRadAbrir()) {
					getSeleccionarFicheroPanel().getButtonExaminar().setEnabled(false);
					getSeleccionarFicheroPanel().getTextPaneArchivo().setText("");
				} else {
					getSeleccionarFicheroPanel().getButtonExaminar().setEnabled(true);
				}
			}
		};
		this.getRadAbrir().addActionListener(actionListener);
		// Both buttons share one listener. It reads the current selection rather than the event
		// source.
		this.getRadGuardar().addActionListener(actionListener);
	}
	
	/**
	 * Obtiene el radio botón de Guardar
	 * 
	 * @return Radio botón de Guardar
	 */
	public JRadioButton getRadioButtonGuardar() {
		return this.getRadGuardar();
	}
	
	/**
	 * Obtiene el radio botón de Abrir
	 * 
	 * @return Radio botón de abrir
	 */
	public JRadioButton getRadioButtonAbrir() {
		return this.getRadAbrir();
	}
	

	/**
	 * Método que devuelve un Integer con un identicador del Sistema Operativo
	 * en el que se ejecuta.
	 * 
	 * @return: Devuelve un número entero que idetifica el Sistema Operativo en
	 * el que se ejecuta.
	 */
	public int obtenerSistemaOperativo(){
		Properties props= System.getProperties();
		// The name is upper-cased so the match ignores case. Any value without "WINDOWS" is
		// treated as Linux.
		String so = ((String)props.get("os.name")).toUpperCase();
		if (so.contains("WINDOWS")){
			return Constantes.SO_WINDOWS;
		}
		else{
			return Constantes.SO_LINUX;
		}
	}

}
