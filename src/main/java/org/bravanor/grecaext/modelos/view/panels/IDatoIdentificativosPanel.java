/*
 * Contract for identification panels: getters for the nested DatosDomicilioPanel, the NIF, name,
 * address and contact text fields and the province, municipality and street-type combo boxes, so
 * callers can fill or read any implementing panel.
 */
package org.bravanor.grecaext.modelos.view.panels;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public interface IDatoIdentificativosPanel {
	DatosDomicilioPanel getDatosDomicilioPanel();
	JTextField getJtxfNif();
	JTextField getJtxfNombre();
	JTextField getJtxfCodigoPostal();
	JTextField getJtxfEscalera();
	JTextField getJtxfFax();
	JTextField getJtxfNombreVia();
	JTextField getJtxfNumero();
	JTextField getJtxfPiso();
	JTextField getJtxfPuerta();
	JTextField getJtxfTelefono();
	JComboBox getJcmbMunicipio();
	JComboBox getJcmbProvincia();
	JComboBox getJcmbSiglaVia();
}
