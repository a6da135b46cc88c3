/*
 * Paints a horizontal stacked bar in which each colour gets a width proportional to its value
 * within the total. Its size follows the BarLabel's current size at each paint, so getIconWidth
 * and getIconHeight report the last painted size, or the constructor's values before the first
 * paint.
 */
package Client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public final class StackedBarIcon implements Icon
{
	private int width = 32;
	private int height = 32;
	private Color[] colors;
	private double[] values;
	public double total;
	private BarLabel bar;
	
	public StackedBarIcon(Color[] colorsIn, double[] valuesIn, int width, int height, BarLabel bar)
	{
		colors = colorsIn;
		values = valuesIn;
		
		// Computed once here, so later changes to the values array do not update the total.
		total = FileTreeNode.sum(values);
		
		this.width = width;
        this.height = height;
        
        this.bar = bar;
	}
		
    public final void paintIcon(Component component, Graphics g, int x, int y)
    {
        Graphics2D g2d = (Graphics2D) g.create();
        width = bar.getWidth();
        height = bar.getHeight();

        int lastX = 0;
        for (int i = 0; i < colors.length; i++) {
        	int stageWidth;
        	// The last segment takes whatever width is left, so rounding never leaves a gap. With
        	// values {1, 3} and width 100, the first segment gets (int)(0.25 * 100) = 25 and the
        	// last gets 75.
        	if (i == colors.length - 1) {
        		stageWidth = width - lastX;
        	} else {
        		// A total of 0 is divided as 1, so every segment before the last has zero width
        		// and the last fills the whole bar.
        		stageWidth = (int)((values[i] / (total != 0 ? total : 1)) * width);
        	}
        	
            g2d.setColor(colors[i]);
            // Segments start at the component's left edge whatever x is given, and one pixel below
            // y.
            g2d.fillRect(lastX, y + 1, stageWidth, height);
            
            lastX += stageWidth;
        }
        g2d.dispose();
    }

    public final int getIconWidth() {
        return width;
    }

    public final int getIconHeight() {
        return height;
    }
}
