/*
 * Extends the base identification contract with internet and email text field getters.
 */
package org.bravanor.grecaext.modelos.view.panels;

import javax.swing.JTextField;

public interface IDatosIdentificativosPanel3 extends IDatoIdentificativosPanel {
	JTextField getJtxfInternet();
	JTextField getJtxfEmail();
}
