package Client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * "I agree": registers the account; once it exists both buttons are disabled, otherwise they stay
 * so the user can cancel.
 */
final class AgreeListener implements ActionListener
{
	private final RegistrationPanel panel;
	private final JButton agreeButton;
	private final JButton cancelButton;

	AgreeListener(RegistrationPanel panel, JButton agreeButton, JButton cancelButton)
	{
		this.panel = panel;
		this.agreeButton = agreeButton;
		this.cancelButton = cancelButton;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// register() reports whether the account now exists. Only on true are both buttons
		// disabled; otherwise the user can retry or cancel.
		if (panel.register()) {
			agreeButton.setEnabled(false);
			cancelButton.setEnabled(false);
		}
	}
}
