/*
 * Closes the registration window: pressing Cancel disposes the frame held by the RegistrationPanel
 * it was built with.
 */
package Client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Cancel": closes the registration frame.
 */
final class CancelListener implements ActionListener
{
	private final RegistrationPanel panel;

	CancelListener(RegistrationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		panel.frame.dispose();
	}
}
