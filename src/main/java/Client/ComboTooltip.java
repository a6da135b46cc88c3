/*
 * A tooltip type whose nested UI paints one JWindow in place of the tip text. That window is
 * static, so every ComboTooltip instance shares it.
 */
package Client;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.JWindow;
import javax.swing.plaf.metal.MetalToolTipUI;

public final class ComboTooltip extends JToolTip
{
	static JWindow window = new JWindow();
	
	private class IconToolTipUI extends MetalToolTipUI
	{
		@Override
		public final void paint(Graphics graphics, JComponent component)
		{
			// Paints the shared window's contents straight into the tooltip's graphics.
			window.paint(graphics);
		}

		@Override
		public final Dimension getPreferredSize(JComponent component)
		{

			return ((JPanel) null).getPreferredSize();
		}
	}
}
