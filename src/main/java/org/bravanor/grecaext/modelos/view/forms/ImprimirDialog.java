/*
 * Shows a modal print dialog where the user picks official or draft output and, through a
 * SeleccionarImpresoPanel, whether to open the result or save it to a file. initialize builds the
 * panel, groups the two radio buttons and centres the dialog. It makes the dialog visible as its
 * last step, so a constructor call does not return until Aceptar or Cancelar hides it. Aceptar
 * stores the choices in a Seleccion object and Cancelar clears it, and the caller reads the result
 * through getSeleccion.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.view.SwingUtils;
import org.bravanor.grecaext.modelos.view.panels.SeleccionarImpresoPanel;

public class ImprimirDialog extends JDialog {

	private JRadioButton jradBorrador = null;
	private JRadioButton jradOficial = null;
	private JButton jbtnAceptar = null;
	private JButton jbtnCancelar = null;
	private JPanel jPanel = null;
	/**
	 * Result of the last confirmation; it is null until Aceptar succeeds and is reset to null by
	 * Cancelar, so null means nothing was confirmed.
	 */
	private Seleccion seleccion = null;
	private SeleccionarImpresoPanel seleccionarImpresoPanel = null;

	/**
	 * This is the default constructor
	 */
	public ImprimirDialog() {
		super();
		initialize();
	}

	public ImprimirDialog(JFrame padre) {
		// Modal with padre as owner, which lets getPadre return it for centring.
		super(padre, true);
		initialize();
	}
	
	public JFrame getPadre() {		
		// Returns null when the owner is not a JFrame (e.g. the shared owner frame).
		return (this.getParent() instanceof JFrame) ? (JFrame)this.getParent() : null;
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		
		this.setLayout(null);
		this.setSize(553, 299);
		// The content pane is replaced by the absolute-layout panel from getJPanel, which already
		// holds every control.
		this.setContentPane(getJPanel());
		this.setResizable(false);
		this.setLocation(new Point(0,0));
		// setModal comes before setVisible; for the no-argument constructor this is what makes the
		// final setVisible call block.
		this.setModal(true);
		this.setTitle("Imprimir");
	
		// Crear el grupo botones de radoButton
		ButtonGroup bgrModosImpresion = new ButtonGroup();
		bgrModosImpresion.add(getJradBorrador());
		bgrModosImpresion.add(getJradOficial());
		
		
		getJPanel().add(getJradBorrador(), null);
		getJPanel().add(getJradOficial(), null);
		getJPanel().add(getJbtnAceptar(), null);
		getJPanel().add(getJbtnCancelar(), null);
		
		// Centred on the owner frame when there is one, otherwise with the single-argument
		// centrar.
		if (getPadre() != null) {
			SwingUtils.centrar(getPadre(), this);
		} else {
			SwingUtils.centrar(this);
		}
		// Must stay last: showing the modal dialog blocks here until it is hidden, so anything
		// placed after this line runs only after the user has closed it.
		this.setVisible(true);

	}

	/**
	 * This method initializes jradBorrador	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	public JRadioButton getJradBorrador() {
		if (jradBorrador == null) {
			jradBorrador = new JRadioButton();
			jradBorrador.setText("Imprimir borrador");
			jradBorrador.setLocation(new Point(42, 41));
			jradBorrador.setSize(new Dimension(468, 21));
			jradBorrador.setSelected(false);
		}
		return jradBorrador;
	}

	/**
	 * This method initializes jradOficial	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	public JRadioButton getJradOficial() {
		if (jradOficial == null) {
			jradOficial = new JRadioButton();
			jradOficial.setText("Imprimir documento oficial");
			// Placed above jradBorrador (y 15 versus 41), so the default choice appears first.
			jradOficial.setBounds(new Rectangle(42, 15, 468, 21));
			jradOficial.setSelected(true);
		}
		return jradOficial;
	}

	/**
	 * This method initializes jbtnAceptar	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJbtnAceptar() {
		if (jbtnAceptar == null) {
			jbtnAceptar = new JButton();
			jbtnAceptar.setText("Aceptar");
			jbtnAceptar.setName("BotonPrincipal");
			jbtnAceptar.setBounds(new Rectangle(152, 213, 110, 25));
			jbtnAceptar.setVisible(true);
			jbtnAceptar.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					
					 SeleccionarImpresoPanel sp = getSeleccionarImpresoPanel();
					// Saving requires a file name: with the save option selected and an empty or
					// null name, a message is shown and the dialog stays open with seleccion
					// unchanged.
					if(sp.getJradGuardar().isSelected() && (StringUtils.isEmpty(sp.getSeleccionarFicheroPanel().getNombreFichero()))){
						SwingUtils.mostrarDialogoAceptar(
								getPadre(), 
								"<html>Debe indicar la ruta y el nombre del fichero donde guardar&aacute; el impreso</html>");	
						
					}else{
						// Example: official mode with the open option chosen gives Seleccion(true,
						// true, name), where name is whatever the file field holds, possibly
						// empty, because only the save option checks it.
						seleccion = new Seleccion(
								jradOficial.isSelected(),
								getSeleccionarImpresoPanel().getJradAbrir().isSelected(),								
								sp.getSeleccionarFicheroPanel().getNombreFichero()							);
						setVisible(false);
					}
				}
			});
		}
		return jbtnAceptar;
	}

	/**
	 * This method initializes jbtnCancelar	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setName("BotonAuxiliar");
			jbtnCancelar.setBounds(new Rectangle(274, 213, 104, 25));
			jbtnCancelar.setText("Cancelar");
			jbtnCancelar.setVisible(true);
			jbtnCancelar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Clearing seleccion lets the caller tell a cancel from a confirmation once
                    // the blocking display returns.
                    seleccion = null;
                    setVisible(false);
                }
            });
			
		}
		return jbtnCancelar;
	}
 
	
	/**
	 * True when draft mode is chosen; it reads the radio button directly rather than seleccion.
	 */
	public boolean isSeleccionadoRadImpBorrador() {
		return getJradBorrador().isSelected();
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.add(getJbtnAceptar(), null);
			jPanel.add(getJradBorrador(), null);
			jPanel.add(getJradOficial(), null);
			jPanel.add(getJbtnCancelar(), null);
			jPanel.add(getSeleccionarImpresoPanel(), null);
		}
		return jPanel;
	}
	
	public Seleccion getSeleccion() {
		return seleccion;
	}	
	/**
	 * Holder of the confirmed choices: oficial for the print mode, abrir for the open option and
	 * directorio for the file name taken from the panel.
	 */
	public class Seleccion {
		public boolean oficial = false;
		public boolean abrir = false;		
		public String directorio = null; 
		public Seleccion(boolean o, boolean a, String dir) {			
			oficial = o;			
			abrir = a;
			directorio = dir;
		}		
	}

	/**
	 * This method initializes seleccionarImpresoPanel	
	 * 	
	 * @return org.bravanor.grecaext.modelos.view.panels.SeleccionarImpresoPanel	
	 */
	private SeleccionarImpresoPanel getSeleccionarImpresoPanel() {
		if (seleccionarImpresoPanel == null) {
			seleccionarImpresoPanel = new SeleccionarImpresoPanel();
			seleccionarImpresoPanel.setBounds(new Rectangle(6, 76, 534, 129));
		}
		return seleccionarImpresoPanel;
	}
	

	
}
