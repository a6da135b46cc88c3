/*
 * Shows one label per combo in FileTreeNode.allCombos in a wrapping list, and a text filter picks
 * which labels appear. initCards runs from Board's constructor and puts the labels into the static
 * allCards and the inherited name maps, leaving the grid array unset. The constructor then
 * replaces the border layout with WrapLayout. filter turns the typed text into a rank-sorted
 * search key, sorts allCards, and on the Swing event thread re-adds only the highlighted labels
 * that match.
 */
package Client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.SwingUtilities;

public final class FilteredBoard extends Board {
    /**
     * Static, so every FilteredBoard shares it; resetColors and filter both walk it.
     */
    static ArrayList<BarLabel> allCards = new ArrayList<BarLabel>();
    public static Dimension cardSize = new Dimension(57, 20);
    private boolean filtered = false;
    private StartupTask selection = null;

    public FilteredBoard(String name) {
        super();
        setPreferredSize(null);
        setLayout(new WrapLayout(FlowLayout.LEFT, 0, 0));
    }

    @Override
    public final void resetColors() {
        for (BarLabel card : allCards)
            card.setBackground(Color.white);
    }

    @Override
    protected final void initCards() {
        // The labels are only created here; none of them is added to the panel until filter runs.
        for (String combo : FileTreeNode.allCombos) {
            cardNames.add(combo);
            BarLabel l = new BarLabel(combo, Color.white);
            allCards.add(l);
            l.setPreferredSize(cardSize);
            cardsByName.put(combo, l);
        }
    }

    /**
     * Swaps the pair when b has the lower cardRank, so a ends up holding the lower-ranked char.
     */
    private static void swapIfLess(char[] chars, int a, int b) {
        if (FileTreeNode.cardRank(chars[b]) < FileTreeNode.cardRank(chars[a])) {
            char temp = chars[a];
            chars[a] = chars[b];
            chars[b] = temp;
        }
    }

    // Sorts a range in an array by card rank
    private static void sortChars(char[] chars, int start, int endExcl) {
        // Ranges of 2 to 4 characters are sorted; other lengths are left unchanged
        int count = (endExcl - start);
        if (count == 2)
            swapIfLess(chars, start, endExcl - 1);
        else if (count == 3) {
            // A three-element sorting network: it orders the last two, moves the smallest to the
            // front, then orders the first two. Ranks 3,2,1 become 3,1,2, then 2,1,3, then 1,2,3.
            swapIfLess(chars, start + 1, start + 2);
            swapIfLess(chars, start, start + 2);
            swapIfLess(chars, start, start + 1);
        } else if (count == 4) {
            // First sort the two halves
            swapIfLess(chars, start, start + 1);
            swapIfLess(chars, start + 2, start + 3);
            // Meld them
            swapIfLess(chars, start, start + 2);
            swapIfLess(chars, start + 1, start + 3);
            swapIfLess(chars, start + 1, start + 2);
        }
    }

    public final void filter(String f) {
        // While Settings.enabled is set, empty input or a lone bracket leaves the current view
        // unchanged.
        if (Settings.enabled && (f.length() == 0 || f.equals("(") || f.equals(")")))
            return;
        char[] chars = f.toCharArray();
        StringBuilder startingWith = new StringBuilder();
        String strictMatch = "";
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            // A group runs to the next ')' or to the end of the text, and its inner chars are
            // sorted in place. For "A(KQ)" the range is 2 to 4 and "(KQ)" is appended with its
            // closing bracket. For "A(KQ" the index moves past the end, the range 2 to 4 is still
            // sorted, and "(KQ" is appended.
            if (ch == '(') {
                int start = i + 1;
                while (i < chars.length - 1)
                    if (chars[++i] == ')')
                        break;
                if (i == chars.length - 1 && chars[i] != ')')
                    i++; // End right at the end
                sortChars(chars, start, i);
                startingWith.append("(");
                for (int j = start; j < i + 1 && j < chars.length; j++)
                    startingWith.append(chars[j]);
            } else {
                // Chars outside groups are collected here; sortChars orders them only when there
                // are 2 to 4 of them.
                strictMatch += chars[i];
            }

        }
        char[] strictChars = strictMatch.toCharArray();
        sortChars(strictChars, 0, strictChars.length);
        // The key is the sorted loose chars followed by every group in input order.
        final String searchStartingWith = new String(strictChars) + startingWith.toString(); // Copy to final
        // matches gets the raw, unsorted input rather than the sorted key.
        final char[] searchMatching = f.toCharArray();

        MainWindow.omahaScroll.setVisible(true);
        // Sorts with BarLabel's natural ordering before the rebuild, so labels are re-added in
        // that order.
        Collections.sort(allCards);

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // removeAll drops every child, including the header and grid added by Board, so
                // afterwards only the matching labels are shown.
                removeAll();
                // A label is shown only if it is highlighted and its text either contains the key
                // or passes matches against the raw filter.
                for (BarLabel l : allCards)
                    if (l.highlighted)
                        if (l.text.contains(searchStartingWith) || matches(l.text.toCharArray(), searchMatching)) // Check each card
                            add(l);
                revalidate();
                repaint();
            }
        });
    }

    /**
     * Only a two-char filter that does not start with '(' can match; any other filter returns
     * false.
     */
    public static boolean matches(char[] hand, char[] filter) {
        if (filter.length == 2 && filter[0] != '(') {
            // Check for just the two cards
            final char a = filter[0];
            final char b = filter[1];
            // After the first filter char is found, matching holds the index of the other one, so
            // "ab" matches a hand with a then b or b then a. A filter char found inside a
            // parenthesised group makes the next char of that group not count.
            int matching = -1; // -1 until one filter char is found, then the index of the other one
            boolean inGroup = false;
            boolean skipNext = false;
            // Worked case: hand "AK" with filter "KA" sees 'A' equal to b, sets matching to 0, and
            // then 'K' equals filter[0], so it returns true. With hand "(AK)" and filter "AK", 'A'
            // is found inside the group, so 'K' is skipped and the result is false.
            for (int i = 0; i < hand.length; i++) {
                if (skipNext && hand[i] != ')') {
                    skipNext = false;
                } else {
                    if (hand[i] == '(') {
                        inGroup = true;
                    }
                    if (hand[i] == ')') {
                        inGroup = false;
                    }
                    if (matching == -1) {
                        if (hand[i] == a) {
                            matching = 1;
                            if (inGroup)
                                skipNext = true;
                        } else if (hand[i] == b) {
                            matching = 0;
                            if (inGroup)
                                skipNext = true;
                        }
                    } else {
                        if (hand[i] == filter[matching]) {
                            // Shown!
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

}
