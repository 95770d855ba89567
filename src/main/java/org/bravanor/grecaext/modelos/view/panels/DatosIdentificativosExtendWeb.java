/*
 * Wraps a DatosDomicilioExtend inside the inherited DatosPersonalesExtend layout and registers it
 * in the inherited campos under the key "datosDomicilioPanel". It also keeps the
 * DatosIdentificativos model last given to setModeloDatos.
 */
package org.bravanor.grecaext.modelos.view.panels;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.bravanor.grecaext.modelos.model.dto.DatosIdentificativos;

public class DatosIdentificativosExtendWeb extends DatosPersonalesExtend {

	private DatosDomicilioExtend datosDomicilioPanel = null;
	private DatosIdentificativos modeloDatos = null;

	public DatosIdentificativosExtendWeb() {
		super();
		initialize();
	}

	private void initialize() {
		this.setLayout(null);
        this.setSize(755, 215);
        this.setPreferredSize(new Dimension(753, 147));
        this.add(getDatosDomicilioPanel(), null);
	}

	public DatosIdentificativos getModeloDatos() {
		return modeloDatos;
	}

	/**
	 * The nested DatosDomicilio is handed to the child panel before the model is stored; a null
	 * argument throws a NullPointerException at getDatosDomicilio and leaves the previous model in
	 * place.
	 */
	public void setModeloDatos(DatosIdentificativos modeloDatos) {
		this.datosDomicilioPanel.setModeloDatos(modeloDatos.getDatosDomicilio());
		this.modeloDatos = modeloDatos;
	}
	
	/**
	 * This method initializes datosDomicilioPanel
	 * 
	 * @return org.bravanor.grecaext.modelos.view.panels.DatosDomicilioExtend
	 */
	private DatosDomicilioExtend getDatosDomicilioPanel() {
		// The bounds put the child at y 56 with height 156, ending at 212, inside the 215-pixel
		// size set in initialize.
		if (datosDomicilioPanel == null) {
			datosDomicilioPanel = new DatosDomicilioExtend();
			datosDomicilioPanel.setName("datosDomicilioPanel");
			datosDomicilioPanel.setBounds(new Rectangle(4, 56, 745, 156));
			datosDomicilioPanel.setPreferredSize(new Dimension(777, 80));
			campos.put("datosDomicilioPanel", datosDomicilioPanel);
		}
		return datosDomicilioPanel;
	}

}
