/*
 * Lays out an import form: a format combo box, a file chooser with the file-name option off, and
 * the inherited buttons relabelled Importar. The combo shows the descriptions of a list of Tabla
 * entries in list order. Because of that, the selected combo index is also the list index that
 * getFormatoSeleccionado uses to return the chosen entry's code as an int. Focus moves through a
 * closed loop of combo, Examinar, Importar and the fixed button.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelos.view.forms.AuxiliarForm;
import org.bravanor.grecaext.modelos.view.panels.SeleccionarFicheroPanel;

public class Importar415Panel extends AuxiliarForm
{
	private SeleccionarFicheroPanel sFicheroP = null;

	private JComboBox cmbFormato = null;
	private JLabel lblFormato = null;
	/**
	 * Source of the combo items. It is kept in the same order as the combo so that indexes match.
	 */
	private List <Tabla> formatoArchivo = null;

	public Importar415Panel()
	{
		super();
		initialize();
	}

	public Importar415Panel(List <Tabla> formatoArchivo)
	{
		// The no-argument constructor runs first, so the combo exists before setFormatoArchivo
		// fills it.
		this();
		this.setFormatoArchivo(formatoArchivo);
	}

	private void initialize()
	{
		this.lblFormato = new JLabel();
		this.lblFormato.setBounds(new Rectangle(17, 14, 54, 21));
		this.lblFormato.setText("Formato:");
		this.setSize(new Dimension(530, 280));
		this.add(getSFicheroP());
		this.add(getCmbFormato(), null);
		this.add(lblFormato, null);

		this.getBotonCambiante().setText("Importar");
		this.getBotonCambiante().setLocation(175, 110);
		this.getBotonFijo().setLocation(275, 110);
	}

	private JComboBox getCmbFormato()
	{
		if (cmbFormato == null)
		{
			cmbFormato = new JComboBox();
			cmbFormato.setBounds(new Rectangle(74, 13, 177, 22));
		}
		return cmbFormato;
	}

	private SeleccionarFicheroPanel getSFicheroP()
	{
		if (this.sFicheroP == null)
		{
			this.sFicheroP = new SeleccionarFicheroPanel();
			this.sFicheroP.setBounds(new Rectangle(6, 49, 510, 43));
			this.sFicheroP.setNombreArchivo(false);
		}
		return this.sFicheroP;
	}

	public List <Tabla> getFormatoArchivo()
	{
		return formatoArchivo;
	}

	/**
	 * Replaces the kept list and rebuilds the combo from it. A null list is swapped for an empty
	 * Vector and handled by one recursive call, which leaves the combo with no items.
	 */
	public void setFormatoArchivo(List <Tabla> formatoArchivo)
	{
		if (formatoArchivo != null)
		{
			this.formatoArchivo = formatoArchivo;
			JComboBox combo = this.getCmbFormato();
			combo.removeAllItems();
			for (Tabla format :formatoArchivo)
			{
				combo.addItem(format.getDescripcion());
			}

		}
		else
		{
			Vector <Tabla> v = new Vector <Tabla>();
			this.setFormatoArchivo(v);
		}
	}

	/**
	 * Maps the selected combo index back to the list and parses that entry's code. For example,
	 * with entries A and B whose codes are "1" and "2", choosing B gives index 1 and returns 2.
	 * With nothing selected the index is -1 and the list lookup throws. A code that is not a
	 * decimal integer throws NumberFormatException.
	 */
	public int getFormatoSeleccionado()
	{
		return Integer.parseInt(this.formatoArchivo.get(this.getCmbFormato().getSelectedIndex()).getCodigo());
	}

	public String getNombreFichero()
	{
		return this.sFicheroP.getNombreFichero();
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
	 * Forward loop: combo, Examinar, Importar button, fixed button, then back to the combo. Other
	 * components give null, and componente must be non-null.
	 */
	public Component obtenerComponenteAfter(Component componente)
	{
		if (componente.equals(this.getCmbFormato()))
		{
			return this.getSFicheroP().getBotonExaminar();
		}
		else if (componente.equals(this.getSFicheroP().getBotonExaminar()))
		{
			return this.getBotonCambiante();
		}
		else if (componente.equals(this.getBotonCambiante()))
		{
			return this.getBotonFijo();
		}
		else if (componente.equals(this.getBotonFijo()))
		{
			return this.getCmbFormato();
		}
		return null;
	}

	/**
	 * The same loop run backwards, with the combo wrapping round to the fixed button.
	 */
	public Component obtenerComponenteBefore(Component componente)
	{
		if (componente.equals(this.getCmbFormato()))
		{
			return this.getBotonFijo();
		}
		else if (componente.equals(this.getSFicheroP().getBotonExaminar()))
		{
			return this.getCmbFormato();
		}
		else if (componente.equals(this.getBotonCambiante()))
		{
			return this.getSFicheroP().getBotonExaminar();
		}
		else if (componente.equals(this.getBotonFijo()))
		{
			return this.getBotonCambiante();
		}
		return null;
	}

	public Component obtenerComponenteDefault()
	{
		return this.getCmbFormato();
	}
}
