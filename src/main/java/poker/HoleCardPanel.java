/*
 * Shows a 13 by 4 grid of toggle buttons, one per entry of CardLabels.CARD_NAMES, and marks picked
 * cards with a lighter grey. The no-argument constructor lets up to three cards be picked into
 * selectedCards, which joinSelected concatenates. The byte constructor disables cards flagged in
 * CardLabels.deadCards. It records up to two picks in the static StatusPanel.firstCardIndex and
 * secondCardIndex, where -1 marks an empty slot.
 */
package poker;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public final class HoleCardPanel extends JPanel {
	List<String> selectedCards;

	public HoleCardPanel() {
		selectedCards = new ArrayList<>();
		setLayout(new GridLayout(13, 4));
		for (int r = 0; r < 13; r++) {
			for (int c = 0; c < 4; c++) {
				// Indexes walk the grid row by row: row 1, column 2 gives index 6.
				String cardName = CardLabels.CARD_NAMES[r * 4 + c];
				final JButton button = new JButton(cardName);
				button.setBackground(idleColor);

				button.addActionListener(new ActionListener() {

					public final void actionPerformed(ActionEvent evt) {
						// Clicking a picked button unpicks it and removes its name. An unpicked
						// button is picked only while fewer than three cards are held.
						if (button.isSelected()) {
							button.setSelected(false);
							button.setBackground(idleColor);
							selectedCards.remove(button.getText());
							return;
						}
						if (selectedCards.size() < 3) {
							button.setSelected(true);
							selectedCards.add(button.getText());
							button.setBackground(pickedColor);
						}
					}
				});

				add(button);

			}
		}

		this.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), "Board"));
	}

	/**
	 * Static initialisers run at class load, so both constructors see these colours even though
	 * they are declared below the first one.
	 */
	static Color idleColor = new Color(190, 190, 190);
	static Color pickedColor = new Color(215, 215, 215);

	/**
	 * Joins names in pick order with no separator.
	 */
	public final String joinSelected() {
		String str = "";
		for (String i : selectedCards)
			str += i;
		return str;

	}

	public HoleCardPanel(byte i) {
		setLayout(new GridLayout(13, 4));
		for (int r = 0; r < 13; r++) {
			for (int c = 0; c < 4; c++) {
				int cardIndex = r * 4 + c;
				final JButton button = new JButton(CardLabels.CARD_NAMES[cardIndex]);

				// Dead cards are shown as picked and disabled, so their listener never fires.
				if (CardLabels.deadCards[cardIndex]) {
					button.setBackground(pickedColor);
					button.setSelected(true);
					button.setEnabled(false);
				} else {
					button.setBackground(idleColor);
				}

				button.addActionListener(new ActionListener() {

					public final void actionPerformed(ActionEvent evt) {
						// Only the latest pick can be undone. The second card clears directly, the
						// first only once the second slot is empty, and clicking the first while a
						// second is held does nothing.
						if (button.isSelected()) {
							if (StatusPanel.secondCardIndex == CardLabels
									.cardIndex(button.getText())) {
								button.setSelected(false);
								button.setBackground(idleColor);
								StatusPanel.secondCardIndex = -1;
								return;
							}

							if (StatusPanel.secondCardIndex < 0
									&& StatusPanel.firstCardIndex == CardLabels
											.cardIndex(button.getText())) {
								StatusPanel.firstCardIndex = -1;
								button.setBackground(idleColor);
								button.setSelected(false);
								return;
							}
						} else {
							// A new pick fills the first slot, then the second. Once both are
							// held, further clicks on unpicked buttons change nothing.
							if (StatusPanel.firstCardIndex < 0) {
								button.setSelected(true);
								button.setBackground(pickedColor);
								StatusPanel.firstCardIndex = CardLabels
										.cardIndex(button.getText());
								return;

							} else if (StatusPanel.secondCardIndex < 0) {
								button.setSelected(true);
								button.setBackground(pickedColor);
								StatusPanel.secondCardIndex = CardLabels
										.cardIndex(button.getText());

							}
						}

					}
				});

				add(button);

			}
		}

		setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), "Board"));

	}
}
