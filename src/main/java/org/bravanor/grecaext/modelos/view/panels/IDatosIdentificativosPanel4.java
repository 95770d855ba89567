/*
 * Joins the anagrama contract and the internet and email contract into one type.
 */
package org.bravanor.grecaext.modelos.view.panels;

public interface IDatosIdentificativosPanel4  extends IDatosIdentificativosPanel2, IDatosIdentificativosPanel3 {
}
