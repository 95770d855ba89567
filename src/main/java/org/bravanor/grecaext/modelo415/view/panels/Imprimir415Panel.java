/*
 * Lays out a print form with two exclusive radio options, a draft print or a list of declared
 * items. A print-output panel sits below them, and the inherited buttons are relabelled Imprimir.
 * The options and the output panel are built lazily and added in the constructor. Callers then
 * read which option is chosen, whether the output panel's open option is set, and the output
 * panel's file name. The obtenerComponente methods define the keyboard focus chain from the draft
 * option down to the fixed button.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.bravanor.grecaext.modelos.view.forms.AuxiliarForm;
import org.bravanor.grecaext.modelos.view.panels.SeleccionarImpresoPanel;

public class Imprimir415Panel extends AuxiliarForm
{

	private SeleccionarImpresoPanel sImpresionP = null;

	private JRadioButton rbImpBorrador = null;
	private JRadioButton rbListaDeclarados = null;

	public Imprimir415Panel()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		this.setSize(new Dimension(532, 293));

		this.add(getSImpresionP(), null);

		// Putting both buttons in one ButtonGroup means selecting one deselects the other. With
		// the draft preselected, exactly one option is selected from the start.
		ButtonGroup group = new ButtonGroup();
		group.add(getRbImpBorrador());
		group.add(getRbListaDeclarados());

		add(getRbImpBorrador(), null);
		add(getRbListaDeclarados(), null);
		this.getBotonCambiante().setText("Imprimir");
		// The buttons sit at y 245, below the print panel, which spans y 82 to 82 + 152 = 234.
		this.getBotonCambiante().setLocation(175, 245);
		this.getBotonFijo().setLocation(275, 245);

	}

	private JRadioButton getRbImpBorrador()
	{
		if (rbImpBorrador == null)
		{
			rbImpBorrador = new JRadioButton();
			rbImpBorrador.setBounds(new Rectangle(16, 22, 124, 18));
			rbImpBorrador.setText("Imprimir borrador");
			rbImpBorrador.setVisible(true);
			// Draft is the default, so isSeleccionadoImpBorrador returns true until the user picks
			// the other option.
			rbImpBorrador.setSelected(true);
		}
		return this.rbImpBorrador;
	}

	private JRadioButton getRbListaDeclarados()
	{
		if (rbListaDeclarados == null)
		{
			rbListaDeclarados = new JRadioButton();
			rbListaDeclarados.setBounds(new Rectangle(16, 47, 139, 18));
			rbListaDeclarados.setText("Lista declarados");
			rbListaDeclarados.setVisible(true);
		}
		return this.rbListaDeclarados;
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
			sImpresionP.setBounds(new Rectangle(9, 82, 509, 152));
		}

		return this.sImpresionP;
	}

	/**
	 * The name comes from the file chooser inside the print-output panel, the only file chooser on
	 * this form.
	 */
	public String getNombreFichero()
	{
		return this.sImpresionP.getSFicheroP().getNombreFichero();
	}

	public boolean isSeleccionadoImpBorrador()
	{
		return this.getRbImpBorrador().isSelected();
	}

	public boolean isSeleccionadoRbAbrir()
	{
		// Delegates to the print-output panel's open-versus-save radio pair.
		return this.sImpresionP.isSeleccionadoRadAbrir();
	}

	public void addListenerBotones(ActionListener listener)
	{
		if (listener != null)
		{
			this.getBotonFijo().addActionListener(listener);
			this.getBotonCambiante().addActionListener(listener);
		}
	}

	/**
	 * Forward chain: draft, declared list, Abrir, Guardar, Examinar, Imprimir button, fixed
	 * button. The fixed button and unknown components give null, and componente must be non-null.
	 */
	public Component obtenerComponenteAfter(Component componente)
	{
		if (componente.equals(this.getRbImpBorrador()))
		{
			return this.getRbListaDeclarados();
		}
		else if (componente.equals(this.getRbListaDeclarados()))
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
	 * The same controls walked backwards, with the draft option wrapping round to the fixed
	 * button.
	 */
	public Component obtenerComponenteBefore(Component componente)
	{
		if (componente.equals(this.getRbImpBorrador()))
		{
			return this.getBotonFijo();
		}
		else if (componente.equals(this.getBotonFijo()))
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
			return this.getRbListaDeclarados();
		}
		else if (componente.equals(this.getRbListaDeclarados()))
		{
			return this.getRbImpBorrador();
		}
		return null;
	}

	/**
	 * Focus starts on the draft option.
	 */
	public Component obtenerComponenteDefault()
	{
		return this.getRbImpBorrador();
	}

}
