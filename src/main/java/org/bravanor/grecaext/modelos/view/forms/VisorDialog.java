/*
 * Modal dialog that shows a JasperReports JasperPrint in a JRViewer, centred through SwingUtils.
 * Closing the window runs cerrar, which hides the dialog, clears the viewer and drops the
 * reference to it.
 */
package org.bravanor.grecaext.modelos.view.forms;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

import org.bravanor.grecaext.modelos.view.SwingUtils;

public class VisorDialog extends JDialog {

	JRViewer visor = null;

	/**
	 * Creates no viewer and registers no close listener, so cerrar is never reached from this
	 * constructor.
	 */
	public VisorDialog() {
		super();
		initialize();
	}

	public VisorDialog(JFrame padre, JasperPrint jpDocument) {
		super(padre, true);
		initialize();
		add(getVisor(jpDocument));
		// Centring happens after the viewer is added and the size is set.
		SwingUtils.centrar(this);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cerrar();
			}
		});
	}

	private void initialize() {
		this.setSize(new Dimension(780, 500));
		this.setName("visorDialog");
		this.setPreferredSize(new Dimension(780, 500));
		this.setTitle("Visor de documentos PDF");
	}

	private void cerrar() {
		this.setVisible(false);
		// The dialog is hidden first; then the viewer's loaded report is cleared and the field set
		// to null.
		visor.clear();
		visor = null;
	}

	private JPanel getVisor(JasperPrint jpDocumento) {
		visor = new JRViewer(jpDocumento);
		return visor;
	}
}
