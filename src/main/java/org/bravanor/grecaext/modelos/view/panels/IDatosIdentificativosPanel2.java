/*
 * Extends the base identification contract with a getter for an anagrama text field.
 */
package org.bravanor.grecaext.modelos.view.panels;

import javax.swing.JTextField;

public interface IDatosIdentificativosPanel2 extends IDatoIdentificativosPanel{
	JTextField getJtxfAnagrama();
}
