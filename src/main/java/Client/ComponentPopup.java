/*
 * A mouse listener that shows a small window of BarLabels near the pointer. show() builds the
 * window and grid on the event thread and sets the open flag. While open is set, mouseEntered
 * places the window 20 pixels right of and below the pointer and shows it; mouseExited and hide()
 * hide it again.
 */
package Client;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public final class ComponentPopup implements MouseListener
{
	JWindow window;
	JPanel panel;
	/**
	 * Gates mouseEntered. It is set only once a window holds at least one item.
	 */
	public boolean open = false;
	Border border = BorderFactory.createLineBorder(Color.black, 2);
	
	public final void show(final List<BarLabel> items)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public final void run()
			{
				// Each show call throws away the previous window, so only one popup window exists
				// per listener.
				if (window != null)
					window.dispose();
				window = new JWindow();
				panel = new JPanel();
				
				panel.setBorder(border);
				
				// The column count grows with the item count: 12 items give 4 columns of 3 rows, 5
				// to 10 give 3 columns, exactly 4 give 2 columns, and 1 to 3 sit in a single row.
				if (items.size() > 10)
					panel.setLayout(new GridLayout(0, 4));
				else if (items.size() > 4)
					panel.setLayout(new GridLayout(0, 3));
				else if (items.size() > 3)
					panel.setLayout(new GridLayout(0, 2));
				else if (items.size() > 0)
					panel.setLayout(new GridLayout(1, 0));
				else {
					// With an empty list nothing is built and the popup stays closed.
					open = false;
					return;
				}
				
				// Adding a label here moves it out of any container that held it before, because a
				// Swing component has only one parent.
				for (BarLabel item : items)
					panel.add(item);
				window.getContentPane().add(panel);
				window.pack();
				open = true;
			}
		});
	}
	
	public final void hide()
	{
		open = false;
		SwingUtilities.invokeLater(new Runnable() {
			public final void run()
			{
				if (window != null)
					window.setVisible(false);
			}
		});
	}
	
	public final void mouseEntered(final MouseEvent event)
	{
		if (open) {
			System.out.println("2");
			SwingUtilities.invokeLater(new Runnable() {
				public final void run()
				{
					window.setLocation(event.getXOnScreen() + 20, event.getYOnScreen() + 20);
					window.setVisible(true);
				}
			});
		}
	}
	
	public final void mouseExited(MouseEvent event)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public final void run()
			{
				if (window != null)
					window.setVisible(false);
			}
		});
	}

	public final void	mousePressed(MouseEvent e) {}

	public final void mouseReleased(MouseEvent e) {}

	public final void mouseClicked(MouseEvent e) {}
	
}
