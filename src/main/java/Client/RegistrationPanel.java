/*
 * The registration form: email, password, repeated password and a country picker built from every
 * ISO country code. Create checks in order that the passwords match, that MainWindow.connectServer
 * succeeds and that a country code is chosen. It then replaces the frame's content with a
 * terms-of-service page, whose agree button stays disabled until the checkbox is ticked.
 * register() sends the form to the server over MainWindow's socket and reports the boolean reply
 * in the status label.
 */
package Client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public final class RegistrationPanel extends JPanel
{
	private JTextField emailField;
	JPasswordField passwordField;
	JPasswordField repeatField;
	JComboBox<CountryItem> countryBox;
	JFrame frame;
	JLabel statusLabel = new JLabel("");
	private JButton createButton;
	
	public RegistrationPanel(JFrame frameIn)
	{
		this.frame = frameIn;
		frame.setIconImages(Images.images);		
		this.setLayout(new FlowLayout(FlowLayout.CENTER));
		this.setPreferredSize(new Dimension(240, 400));
		
		// All three input fields share one 200 by 30 preferred size.
		Dimension fieldSizing = new Dimension(200, 30);
		
		emailField = new JTextField("");
		emailField.setFont(emailField.getFont().deriveFont(14.0f));
		emailField.setPreferredSize(fieldSizing);
		
		passwordField = new JPasswordField("");
		passwordField.setFont(passwordField.getFont().deriveFont(14.0f));
		passwordField.setPreferredSize(fieldSizing);
		
		repeatField = new JPasswordField("");
		repeatField.setFont(repeatField.getFont().deriveFont(14.0f));
		repeatField.setPreferredSize(fieldSizing);
		
		JLabel label = new JLabel("Email address");
		label.setFont(label.getFont().deriveFont(18.0f));
		this.add(label);
		this.add(emailField);
		
		JLabel label2 = new JLabel("Password");
		// The later captions copy the first caption's 18-point font.
		label2.setFont(label.getFont());
		this.add(label2);
		this.add(passwordField);
		
		JLabel label3 = new JLabel("Repeat password");
		label3.setFont(label.getFont());
		this.add(label3);
		this.add(repeatField);
		
		CountryItem localeSelected = null;
		CountryItem[] countryList = new CountryItem[Locale.getISOCountries().length];
		for (int i = 0; i < countryList.length; i++) {
			// A Locale with an empty language and just the country code lets CountryItem show the
			// country's name on its own.
			countryList[i] = new CountryItem(new Locale("", Locale.getISOCountries()[i]), Locale.getISOCountries()[i]);
			
			// The entry matching the default locale's country is remembered before sorting; the
			// sort only reorders references, so it still points at the right item.
			if (Locale.getDefault().getCountry().equals(Locale.getISOCountries()[i]))
				localeSelected = countryList[i];
		}
		Arrays.sort(countryList);
		// This local shadows the field, and the field is assigned at the end of this block so that
		// register() reads the same box.
		JComboBox<CountryItem> countryBox = new JComboBox(countryList);
		if (localeSelected != null)
			countryBox.setSelectedItem(localeSelected);
		
		countryBox.setFont(emailField.getFont());
		
		JLabel label4 = new JLabel("Country of residence");
		label4.setFont(label.getFont());
		this.add(label4);
		this.add(countryBox);
		this.countryBox = countryBox;
		
		JPanel panel = new JPanel();
		
		// Kept as a local for the listener and copied into the field at the end of the
		// constructor, so register() can disable it after success.
		final JButton createButton = new JButton("Create");
		createButton.setFont(createButton.getFont().deriveFont(14.0f));
		panel.add(createButton);
		this.add(panel);
		
		createButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event)
			{
				char[] pw1 = passwordField.getPassword();
				char[] pw2 = repeatField.getPassword();
				boolean readyCreate = true;
				
				// Compares character by character: arrays of different lengths fail at once, and
				// "abc" against "abd" fails at index 2.
				if (pw1.length == pw2.length) {
					for (int i = 0; i < pw1.length; i++) {
						if (pw1[i] != pw2[i]) {
							readyCreate = false;
							break;
						}
					}
				} else
					readyCreate = false;
						
				if (!readyCreate) {
					statusLabel.setForeground(Color.red);
					statusLabel.setText("Passwords do not match.");
					statusLabel.repaint();
				} else if (MainWindow.connectServer() == 0) {
					statusLabel.setForeground(Color.red);
					statusLabel.setText("Could not connect to server.");
					statusLabel.repaint();
					readyCreate = false;
				} else {
					CountryItem selectedItem = (CountryItem)countryBox.getSelectedItem();
					String localeStr = selectedItem.code;
					System.out.println("HELLO CODE");
					// An item with an empty code blocks creation just as a mismatch or a failed
					// connection does.
					if (localeStr.equals("")) {
						statusLabel.setForeground(Color.red);
						statusLabel.setText("Must select country of residence.");
						statusLabel.repaint();
						readyCreate = false;
					}
				}
						
				if (readyCreate) {
					JPanel cards = new JPanel();
					cards.setLayout(new BoxLayout(cards, BoxLayout.Y_AXIS));
					cards.setPreferredSize(new Dimension(600, 480));
					JEditorPane htmlPane = new JEditorPane();
					// The page is read before the frame is packed: a page read in the background races the layout.
					htmlPane.setEditorKitForContentType("text/html", new HTMLEditorKit() {
						public Document createDefaultDocument()
						{
							AbstractDocument document = (AbstractDocument)super.createDefaultDocument();
							document.setAsynchronousLoadPriority(-1);
							return document;
						}
					});
					// The terms address comes from the terms.url system property, with a built-in
					// default used when that property is unset.
					String terms = System.getProperty("terms.url", "https://terms.example/tos.html");
					try {
						htmlPane.setPage(terms);
					} catch (IOException watIsThis) {
						// one retry before giving up
						try {
							htmlPane.setPage(terms);
						} catch (IOException orThis) {
							statusLabel.setForeground(Color.red);
							statusLabel.setText("Could not load the terms.");
							statusLabel.repaint();
							// Returning here leaves the registration form on screen, because the
							// content pane is swapped only after the page loads.
							return;
						}
					}
					htmlPane.setEditable(false);
					
					JScrollPane htmlView = new JScrollPane(htmlPane);
					cards.add(htmlView);
					
					JCheckBox tosCheck = new JCheckBox("I have read and understand the terms of service.");
					
					final JButton agreeButton = new JButton("I agree");
					// TermsCheckListener turns this on only while the checkbox is ticked.
					agreeButton.setEnabled(false);
					tosCheck.addItemListener(new TermsCheckListener(RegistrationPanel.this, agreeButton));
					
					final JButton cancelButton = new JButton("Cancel");
					agreeButton.addActionListener(new AgreeListener(RegistrationPanel.this, agreeButton, cancelButton));
					cancelButton.addActionListener(new CancelListener(RegistrationPanel.this));
					
					cards.add(tosCheck);
					final JPanel buttonPanel = new JPanel();
					buttonPanel.add(agreeButton);
					buttonPanel.add(cancelButton);
					cards.add(buttonPanel);
							
					// The cleared status label moves into the terms view, so later messages appear
					// under the agree and cancel buttons instead of on the form.
					statusLabel.setText("");
					cards.add(statusLabel);
					frame.setContentPane(cards);
							
					// Packing sizes the frame to the terms view's 600 by 480 preferred size.
					frame.pack();
					frame.repaint();
				}
			}
		});
		// The status label sits last in the flow, under Create; its 220-pixel width fits inside
		// the panel's 240-pixel width.
		this.add(statusLabel);
		this.createButton = createButton;
		statusLabel.setPreferredSize(new Dimension(220, 20));
	}
	
	/**
	 * Sends one line of the form "3:email:password:countrycode" and reads one boolean reply. True
	 * disables Create and shows a green notice; false reports the address as in use. Any exception
	 * while reading returns false and leaves the status text unchanged.
	 */
	public final boolean register()
	{
		CountryItem selectedItem = (CountryItem)countryBox.getSelectedItem();
		String localeStr = selectedItem.code;
		MainWindow.socketWriter.println("3:" + emailField.getText() + ":" + passwordField.getText() + ":" + localeStr);
		try {
			if (MainWindow.socketReader.readBoolean()) {
				// Disabling Create keeps the same form from being submitted a second time.
				createButton.setEnabled(false);
				statusLabel.setForeground(new Color(10, 170, 30));
				statusLabel.setText("Account created. An activation key has been sent to your email.");
				createButton.repaint();
			} else {
				statusLabel.setForeground(Color.red);
				statusLabel.setText("Email address in use.");
				statusLabel.repaint();
				return false;
			}
		} catch (Exception darnWhatHappened) {
			return false;
		}
		
		return true;
	}
}
