/*
 * A label that shows a coloured bar. Each label carries a numeric value, and sorting by that value
 * puts the largest first. It also owns a ComponentPopup that listens for mouse events on the
 * label, and it can switch between a yellow highlight and its own colour.
 */
package Client;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public final class BarLabel extends JLabel implements Comparable
{
	private Color color;
	String text;
	public boolean highlighted = true;
	/**
	 * Created once, by the first constructor call, and then shared by every later label as a
	 * one-pixel black outline.
	 */
	private static Border border;
	public ComponentPopup popup;
		
	double value;
	
	public BarLabel(String textIn, Color colorIn)
	{
		super(textIn, SwingConstants.CENTER);
		text = textIn;
		color = colorIn;
		
		setBackground(color);
		setOpaque(true);
		setHorizontalTextPosition(SwingConstants.CENTER);
		if (border == null)
			border = BorderFactory.createLineBorder(Color.black, 1);
		setBorder(border);
		
		popup = new ComponentPopup();
		addMouseListener(popup);
	}
	
	/**
	 * Paints the label yellow; disable() puts back the colour given to the constructor.
	 */
	public final void enable()
	{
		setBackground(new Color(255, 255, 0));
	}
	
	public final void disable()
	{
		setBackground(color);
	}
	
	@Override
	public final int compareTo(Object obj)
	{
		BarLabel other = (BarLabel)obj;
		
		if (this.value < other.value)
			return 1;
		else if (this.value > other.value)
			return -1;
		else
			return 0;
	}
}
