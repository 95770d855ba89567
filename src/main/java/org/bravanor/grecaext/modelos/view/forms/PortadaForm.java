/*
 * Borderless splash window: a full-size background image label with three white text labels
 * (model, description, version) laid over it at absolute positions. The no-argument constructor
 * builds the content, places the window and hides it on any mouse click. The three-string
 * constructor chains to it and then fills the labels. The labels show placeholder text in braces
 * until replaced, and the setters ignore null, so a missing value keeps the previous text.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import org.bravanor.grecaext.modelos.view.components.JLabelAAlias;

public class PortadaForm extends JWindow {
	
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JLabel version = null;
	private JLabel modelo = null;
	private JLabel descripcion = null;
	
	/**
	 * The leading slash makes getResource resolve the path from the classpath root rather than
	 * from this class's package.
	 */
	private String nombreImagen = "/org/bravanor/grecaext/modelos/view/imgs/portada.jpg";
	
	public PortadaForm() {
		super();
		initialize();
		// Overrides the location set by setBounds in initialize, so the window opens at (100,
		// 200).
		setLocation(100, 200);
		addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e) {
				setVisible(false);
			}

		});
	}
	
	public PortadaForm(String modelo, String descripcion, String version) {
		this();
		// The label fields were created by getJContentPane during this(), so they are non-null
		// here; unlike the setters, a null argument here is passed straight to setText.
		this.modelo.setText(modelo);
		this.descripcion.setText(descripcion);
		this.version.setText(version);
	}

	private void initialize() {
		this.setBounds(new Rectangle(100, 100, 473, 293));
		this.setPreferredSize(new Dimension(473, 293));
		this.setName("ventanaModelo");
		this.setContentPane(getJContentPane());
	}

	private JPanel getJContentPane() {
		// Runs once. It also creates the label fields, so the getters and setters rely on
		// initialize having called it.
		if (jContentPane == null) {
			descripcion = new JLabel();
			descripcion.setName("descripcion");
			descripcion.setFont(new Font("Arial", Font.PLAIN, 14));
			descripcion.setForeground(Color.white);
			descripcion.setText("{descripción}");
			descripcion.setVerticalAlignment(SwingConstants.TOP);
			descripcion.setSize(new Dimension(263, 48));
			descripcion.setLocation(new Point(182, 207));
			descripcion.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			descripcion.setPreferredSize(new Dimension(263, 48));
			descripcion.setHorizontalTextPosition(SwingConstants.TRAILING);
			descripcion.setHorizontalAlignment(SwingConstants.CENTER);
			descripcion.setOpaque(false);
			
			modelo = new JLabelAAlias();
			modelo.setName("modelo");
			modelo.setFont(new Font("Arial", Font.BOLD, 36));
			modelo.setForeground(Color.white);
			modelo.setText("{MODELO}");
			modelo.setLocation(new Point(180, 170));
			modelo.setSize(new Dimension(260, 34));
			modelo.setPreferredSize(new Dimension(260, 34));
			modelo.setOpaque(false);
			
			
			version = new JLabel();
			version.setName("version");
			version.setFont(new Font("Tahoma", Font.PLAIN, 12));
			version.setForeground(Color.white);
			version.setText("{versión}");
			version.setSize(new Dimension(103, 23));
			version.setLocation(new Point(250, 257));
			version.setOpaque(false);
			
			jLabel = new JLabel();
			jLabel.setText("");
			jLabel.setName("");
			jLabel.setPreferredSize(new Dimension(473, 293));
			jLabel.setLocation(new Point(0, 0));
			jLabel.setSize(new Dimension(473, 293));
			jLabel.setOpaque(false);
			// If the image is missing, getResource returns null and the ImageIcon constructor
			// throws; the exception is swallowed, so the window still opens without a background.
			try{
				jLabel.setIcon(new ImageIcon(getClass().getResource(nombreImagen)));
			} catch (Exception e) {}
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			// With a null layout, components added earlier are painted on top, so the text labels
			// go in before the full-size image label that covers the whole window.
			jContentPane.add(version, null);
			jContentPane.add(modelo, null);
			jContentPane.add(descripcion, null);
			jContentPane.add(jLabel, null);
		}
		return jContentPane;
		
	}

	public void setVersion(String version) {
		if (version != null) {
			this.version.setText(version);
		}
	}

	public void setDescripcion(String descripcion) {
		if (descripcion != null) {
			this.descripcion.setText(descripcion);
		}
	}

	public void setModelo(String modelo) {
		if (modelo != null) {
			this.modelo.setText(modelo);
		}
	}
	
	
	/**
	 * Each getter returns the label's current text, which is the brace placeholder until a value
	 * has been set.
	 */
	public String getVersion() {
		return version.getText();
	}
	
	public String getDescripcion() {
		return descripcion.getText();
	}
	
	public String getModelo() {
		return modelo.getText();
	}
}
