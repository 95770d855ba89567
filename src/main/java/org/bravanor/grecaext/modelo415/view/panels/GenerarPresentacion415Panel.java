/*
 * Lays out a form for the Generar action. A titled file chooser sits at the top, a print-output
 * chooser sits below it, and the two inherited buttons are relabelled and moved under them. Both
 * sub-panels are built lazily by their getters and added in the constructor, so the public readers
 * can use the fields directly afterwards. Callers register one ActionListener for both buttons and
 * read the two file names and the open-or-save choice. They use the obtenerComponente methods to
 * move keyboard focus through a fixed chain of controls.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.bravanor.grecaext.modelos.view.forms.AuxiliarForm;
import org.bravanor.grecaext.modelos.view.panels.SeleccionarFicheroPanel;
import org.bravanor.grecaext.modelos.view.panels.SeleccionarImpresoPanel;

public class GenerarPresentacion415Panel extends AuxiliarForm
{
	/**
	 * Top file chooser, shown with a bold "Fichero" title and with the file-name option switched
	 * on.
	 */
	private SeleccionarFicheroPanel sFicheroP = null;
	private SeleccionarImpresoPanel sImpresionP = null;

	public GenerarPresentacion415Panel()
	{
		super();
		initialize();
	}

	/**
	 * The sub-panels must be added here before any public reader runs, because the readers use the
	 * fields without going through the getters. The buttons go at y 210, just under the print
	 * panel, which ends at 72 + 133 = 205.
	 */
	private void initialize()
	{
		this.setSize(new Dimension(530, 283));
		this.add(getSFicheroP(), null);
		this.add(getSImpresionP(), null);

		this.getBotonCambiante().setText("Generar");
		this.getBotonCambiante().setLocation(175, 210);
		this.getBotonFijo().setLocation(275, 210);
	}

	/**
	 * This method initializes sImpresionP
	 * 
	 * @return SeleccionarImpresoPanel
	 */
	private SeleccionarImpresoPanel getSImpresionP()
	{
		if (sImpresionP == null)
		{
			sImpresionP = new SeleccionarImpresoPanel();
			sImpresionP.setBounds(new Rectangle(8, 72, 509, 133));
		}

		return this.sImpresionP;
	}

	/**
	 * This method initializes sFicheroP
	 * 
	 * @return SeleccionarFicheroPanel
	 */
	private SeleccionarFicheroPanel getSFicheroP()
	{
		if (sFicheroP == null)
		{
			sFicheroP = new SeleccionarFicheroPanel();
			sFicheroP.setBorder(BorderFactory.createTitledBorder(null, "Fichero", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 11), Color.black));
			sFicheroP.setSize(new Dimension(509, 48));
			sFicheroP.setLocation(new Point(8, 9));
			sFicheroP.setNombreArchivo(true);
		}
		return this.sFicheroP;
	}

	/**
	 * Reads the file chosen inside the print-output panel, not the top chooser that
	 * getNombreFichero reads.
	 */
	public String getNombreFicheroImpreso()
	{
		return this.sImpresionP.getSFicheroP().getNombreFichero();
	}

	public String getNombreFichero()
	{
		return this.sFicheroP.getNombreFichero();
	}

	public boolean isSeleccionadoRbAbrir()
	{
		return this.sImpresionP.isSeleccionadoRadAbrir();
	}

	/**
	 * A null listener is ignored. A non-null one gets events from both buttons, so it must tell
	 * them apart itself, for example by the event source.
	 */
	public void addListenerBotones(ActionListener listener)
	{
		if (listener != null)
		{
			this.getBotonFijo().addActionListener(listener);
			this.getBotonCambiante().addActionListener(listener);
		}
	}

	/**
	 * Forward focus chain: top Examinar, Abrir, Guardar, the print panel's Examinar, the Generar
	 * button, then the fixed button. The fixed button and any component outside the chain give
	 * null. componente must not be null, because equals is called on it.
	 */
	public Component obtenerComponenteAfter(Component componente)
	{
		if (componente.equals(getSFicheroP().getBotonExaminar()))
		{
			return this.getSImpresionP().getRadioButtonAbrir();
		}
		else if (componente.equals(this.getSImpresionP().getRadioButtonAbrir()))
		{
			return this.getSImpresionP().getRadioButtonGuardar();
		}
		else if (componente.equals(this.getSImpresionP().getRadioButtonGuardar()))
		{
			return this.getSImpresionP().getSFicheroP().getBotonExaminar();
		}
		else if (componente.equals(this.getSImpresionP().getSFicheroP().getBotonExaminar()))
		{
			return this.getBotonCambiante();
		}
		else if (componente.equals(this.getBotonCambiante()))
		{
			return this.getBotonFijo();
		}
		return null;
	}

	/**
	 * Walks the same chain backwards, and here the top Examinar button wraps round to the fixed
	 * button. Components outside the chain give null.
	 */
	public Component obtenerComponenteBefore(Component componente)
	{
		if (componente.equals(this.getBotonFijo()))
		{
			return this.getBotonCambiante();
		}
		else if (componente.equals(this.getBotonCambiante()))
		{
			return this.getSImpresionP().getSFicheroP().getBotonExaminar();
		}
		else if (componente.equals(this.getSImpresionP().getSFicheroP().getBotonExaminar()))
		{
			return this.getSImpresionP().getRadioButtonGuardar();
		}
		else if (componente.equals(this.getSImpresionP().getRadioButtonGuardar()))
		{

			return this.getSImpresionP().getRadioButtonAbrir();
		}
		else if (componente.equals(this.getSImpresionP().getRadioButtonAbrir()))
		{
			return this.getSFicheroP().getBotonExaminar();
		}
		else if (componente.equals(this.getSFicheroP().getBotonExaminar()))
		{
			return this.getBotonFijo();
		}

		return null;

	}

	/**
	 * Focus starts on the top panel's Examinar button.
	 */
	public Component obtenerComponenteDefault()
	{
		return this.getSFicheroP().getBotonExaminar();
	}

}
