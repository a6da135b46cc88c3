/*
 * Tree-view node tied to one node number of an Abstraction, which turns that node's regret slices
 * into action frequencies for the hand grid. buildFrequencyMaps maps each live combo to its slice,
 * using the StatusPanel turn and river cards at later rounds. It regret-matches the slice into two
 * maps, one per grid class and one per exact two-card hand. updateGrid draws those maps as stacked
 * bars. sampleGrid draws the class bars the same way, but colours each exact hand by one randomly
 * drawn action.
 */
package poker;

import Client.BarLabel;
import Client.Board;
import Client.FileTreeNode;
import Client.MainWindow;
import Client.StackedBarIcon;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StrategyNode extends FileTreeNode {
    Abstraction abstraction;
    int nodeIndex;

    public StrategyNode(Abstraction abstraction, int nodeIndex, int code, String label, boolean modified, FileTreeNode parent) {
        super(code, label, null, modified, parent);
        this.nodeIndex = nodeIndex;
        this.abstraction = abstraction;
    }

    @Override
    public final void updateTitle() {
        String title = "Flop: " + CardLabels.CARD_NAMES[this.abstraction.deadCards[0]] + CardLabels.CARD_NAMES[this.abstraction.deadCards[1]] + CardLabels.CARD_NAMES[this.abstraction.deadCards[2]];
        MainWindow.mainFrame.setTitle(title);
    }

    /**
     * Returns {class map, exact-hand map}. A class entry sums its combos' distributions, so a
     * class with six live combos can total 6, while an exact-hand entry sums to 1, or to 0 when no
     * regret is positive.
     */
    @Override
    public final HashMap<String, double[]>[] buildFrequencyMaps() {
        HashMap<String, double[]>[] result = new HashMap[2];
        result[0] = new HashMap<>();
        result[1] = new HashMap<>();
        HashMap<String, double[]> comboMap = result[0];
        HashMap<String, double[]> pairMap = result[1];

        for(int i = 0; i < 1326; ++i) {
            // CardLabels.deadCards is a per-card flag array, separate from the abstraction's flop
            // list.
            if (!CardLabels.deadCards[CardLabels.CARD_FIRST[i]] && !CardLabels.deadCards[CardLabels.CARD_SECOND[i]]) {
                int bucket = this.abstraction.bucketTable[this.abstraction.actors[this.nodeIndex]][i];
                if (this.abstraction.depths[this.nodeIndex] > 1) {
                    if (StatusPanel.firstCardIndex < 0) {
                        continue;
                    }

                    // Later rounds append the turn class as a digit in base bucketCount. Every id
                    // is below its radix, so a -1 hole class stays negative: with bucketCount 40
                    // the result is at most -40 + 39 = -1, and the bucket >= 0 test still drops
                    // it.
                    bucket = bucket * this.abstraction.bucketCount + this.abstraction.bucketIds[StatusPanel.firstCardIndex];
                }

                if (this.abstraction.depths[this.nodeIndex] > 2) {
                    if (StatusPanel.secondCardIndex < 0) {
                        continue;
                    }

                    // A third digit is added for the river card. Its radix is maxBucket, the
                    // largest river-class count over the turn cards, as in the depth-3 buffers
                    // and the rows sample writes into transitions.
                    bucket = bucket * this.abstraction.maxBucket + this.abstraction.transitionIds[StatusPanel.firstCardIndex][StatusPanel.secondCardIndex];
                }

                if (bucket >= 0) {
                    String card1 = CardLabels.CARD_NAMES[CardLabels.CARD_FIRST[i]];
                    String card2 = CardLabels.CARD_NAMES[CardLabels.CARD_SECOND[i]];
                    String comboKey;
                    // Equal first characters give a pair key and equal second characters a suited
                    // key; otherwise the key is offsuit. card2's first character is written first.
                    if (card1.charAt(0) == card2.charAt(0)) {
                        comboKey = "" + card1.charAt(0) + card1.charAt(0);
                    } else if (card1.charAt(1) == card2.charAt(1)) {
                        comboKey = "" + card2.charAt(0) + card1.charAt(0) + "s";
                    } else {
                        comboKey = "" + card2.charAt(0) + card1.charAt(0) + "o";
                    }

                    // Orders the names so the larger string comes first, giving one key per exact
                    // hand.
                    if (card1.compareTo(card2) < 0) {
                        String tmp = card1;
                        card1 = card2;
                        card2 = tmp;
                    }

                    if (!comboMap.containsKey(comboKey)) {
                        comboMap.put(comboKey, new double[this.comboIndexes.size()]);
                    }

                    // The offset bucket * comboIndexes.size() works because buildNode sets the
                    // child count and comboIndexes from the same action list.
                    double[] pairBuf = new double[this.comboIndexes.size()];
                    CfrWalker.accumulate(this.abstraction.buffers[this.nodeIndex], pairBuf, bucket * pairBuf.length);
                    pairMap.put(card1 + card2, pairBuf);
                    double[] comboBuf = comboMap.get(comboKey);
                    CfrWalker.accumulate(this.abstraction.buffers[this.nodeIndex], comboBuf, bucket * comboBuf.length);
                }
            }
        }

        return result;
    }

    /**
     * Terminal nodes have no comboIndexes and leave the grid untouched.
     */
    @Override
    public final void updateGrid(Board board) {
        if (this.comboIndexes == null) {
            return;
        }

        HashMap<String, double[]>[] result = this.buildFrequencyMaps();
        HashMap<String, double[]> comboMap = result[0];
        HashMap<String, double[]> pairMap = result[1];
        board.resetColors();

        for (String cardName : board.cardNames) {
            double[] combos = comboMap.get(cardName);
            if (combos == null) {
                combos = new double[this.comboIndexes.size()];
            }

            Color[] bucketColors = new Color[combos.length];
            int i = 0;
            // One colour per action, in the same order as the frequency arrays.
            for (int code : this.comboIndexes) {
                bucketColors[i++] = BetAction.colorOf(code);
            }

            BarLabel cardLabel = board.cardsByName.get(cardName);
            List<String> expanded = FileTreeNode.expandCombos(cardName);
            List<BarLabel> popupButtons = new ArrayList<>();

            for (String pairName : expanded) {
                double[] pairFreqs;
                if ((pairFreqs = pairMap.get(pairName)) != null) {
                    double sum = 0.0;
                    for (int j = 0; j < pairFreqs.length; ++j) {
                        sum += pairFreqs[j];
                    }

                    // Hands with no strategy mass are left out of the popup unless the node has
                    // only one action.
                    if (sum > 0.0 || this.comboIndexes.size() == 1) {
                        BarLabel pairButton = new BarLabel(pairName, Color.black);
                        pairButton.setIcon(new StackedBarIcon(bucketColors, pairFreqs, cardLabel.getWidth(), cardLabel.getHeight(), cardLabel));
                        pairButton.setPreferredSize(cardLabel.getSize());
                        popupButtons.add(pairButton);
                    }
                }
            }

            cardLabel.popup.show(popupButtons);
            cardLabel.setToolTipText(null);
            StackedBarIcon icon = new StackedBarIcon(bucketColors, combos, cardLabel.getWidth(), cardLabel.getHeight(), cardLabel);
            // Empty classes are dimmed: a selected node only clears the highlight, while any other
            // node blanks the cell to black.
            if (!(icon.total > 0.0) && this.comboIndexes.size() != 1) {
                if (this.selected) {
                    cardLabel.highlighted = false;
                } else {
                    cardLabel.setIcon(null);
                    cardLabel.setBackground(Color.black);
                }
            } else {
                cardLabel.setIcon(icon);
                cardLabel.highlighted = true;
            }
        }

        MainWindow.currentModel.repaint();
    }

    /**
     * Each exact hand in the popup is coloured by one action drawn in proportion to its
     * frequencies, so repeated calls can differ.
     */
    @Override
    public final void sampleGrid(Board board) {
        if (this.comboIndexes == null) {
            return;
        }

        HashMap<String, double[]>[] result = this.buildFrequencyMaps();
        HashMap<String, double[]> comboMap = result[0];
        HashMap<String, double[]> pairMap = result[1];
        board.resetColors();

        for (String cardName : board.cardNames) {
            double[] combos = comboMap.get(cardName);
            if (combos == null) {
                combos = new double[this.comboIndexes.size()];
            }

            Color[] bucketColors = new Color[combos.length];
            int i = 0;
            for (int code : this.comboIndexes) {
                bucketColors[i++] = BetAction.colorOf(code);
            }

            BarLabel cardLabel = board.cardsByName.get(cardName);
            List<String> expanded = FileTreeNode.expandCombos(cardName);
            List<BarLabel> popupButtons = new ArrayList<>();

            for (String pairName : expanded) {
                double[] pairFreqs;
                if ((pairFreqs = pairMap.get(pairName)) != null) {
                    double sum = 0.0;
                    for (int j = 0; j < pairFreqs.length; ++j) {
                        sum += pairFreqs[j];
                    }

                    if (sum > 0.0 || this.comboIndexes.size() == 1) {
                        // sum is 0 only with a single action; target is then 0 and the first
                        // action is returned.
                        int chosenCode = this.sampleAction(pairFreqs, sum);
                        BarLabel pairButton = new BarLabel(pairName, BetAction.colorOf(chosenCode));
                        pairButton.setPreferredSize(cardLabel.getSize());
                        popupButtons.add(pairButton);
                    }
                }
            }

            cardLabel.popup.show(popupButtons);
            cardLabel.setToolTipText(null);
            StackedBarIcon sampledIcon = new StackedBarIcon(bucketColors, combos, cardLabel.getWidth(), cardLabel.getHeight(), cardLabel);
            if (!(sampledIcon.total > 0.0) && this.comboIndexes.size() != 1) {
                if (this.selected) {
                    cardLabel.highlighted = false;
                } else {
                    cardLabel.setIcon(null);
                    cardLabel.setBackground(Color.black);
                }
            } else {
                cardLabel.setIcon(sampledIcon);
                cardLabel.highlighted = true;
            }
        }

        MainWindow.currentModel.repaint();
    }

    /**
     * Roulette selection over actions in comboIndexes order. When floating-point rounding leaves
     * the target above every remaining entry, the last action with a share is chosen.
     */
    private int sampleAction(double[] distribution, double total) {
        int idx = 0;
        int chosen = -1;
        // Example: frequencies {0.2, 0, 0.8}, total 1.0 and target 0.5. The first entry fails and
        // target drops to 0.3, the zero entry fails and is not recorded, and the third entry, 0.8
        // >= 0.3, is returned.
        double target = Math.random() * total;

        for (int code : this.comboIndexes) {
            if (distribution[idx] >= target) {
                return code;
            }

            if (distribution[idx] > 0) {
                chosen = code;
            }

            target -= distribution[idx];
            ++idx;
        }

        return chosen;
    }
}
