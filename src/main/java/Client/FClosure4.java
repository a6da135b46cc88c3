package Client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Cancel": closes the registration frame.
 */
final class FClosure4 implements ActionListener
{
	private final RegistrationPanel panel;

	FClosure4(RegistrationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		panel.frame.dispose();
	}
}
