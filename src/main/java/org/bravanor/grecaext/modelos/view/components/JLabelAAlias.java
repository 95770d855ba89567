/*
 * JLabel that switches text antialiasing on in the Graphics2D before the normal label painting, so
 * the hint applies to the text drawn by super.paintComponent.
 */
package org.bravanor.grecaext.modelos.view.components;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * Etiqueta que dibuja su texto suavizado (antialias).
 */
@SuppressWarnings("serial")
public class JLabelAAlias extends JLabel {

	@Override
	protected void paintComponent(Graphics g) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		super.paintComponent(g);
	}
}
