/*
 * Ties the terms page's agree button to the checkbox: the button is enabled exactly while the box
 * is selected.
 */
package Client;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

final class TermsCheckListener implements ItemListener
{
	private RegistrationPanel panel;
	private final JButton agreeButton;
	
	TermsCheckListener(RegistrationPanel registrationPanel, JButton agreeButton)
	{
		panel = registrationPanel;
		this.agreeButton = agreeButton;
	}

	@Override
	public final void itemStateChanged(ItemEvent event)
	{
		// Deselection, or any other state change, disables the button, so agreeing always needs a
		// ticked box.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			agreeButton.setEnabled(true);
		} else {
			agreeButton.setEnabled(false);
		}
	}
}
