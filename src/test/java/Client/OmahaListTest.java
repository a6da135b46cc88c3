/*
 * Checks the Omaha list's text filter through the shared filter field. Only hands with frequency
 * are shown, sorted by value from high to low, and loose cards and bracketed groups match in
 * whatever order they are typed. Setup writes a 16432-line set in which only even-numbered hands
 * have frequency, then selects its root.
 */
package Client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OmahaListTest {
    @TempDir
    static File folder;

    /** An Omaha set where the even hands have frequency, each with its own EV. */
    @BeforeAll
    static void selectOmahaRoot() throws Exception {
        Ranges.openWindow();
        File dir = Ranges.rangeFolder(folder, "Omaha/HU/20bb");
        Ranges.write(dir, "0.rng", 16432, i -> i % 2 == 0 ? "0.5" : "0");
        // i * 7919 % 10007 gives values that do not rise with the index, so a list sorted by value
        // differs from file order. The largest product, 16431 * 7919, still fits in an int.
        Ranges.write(dir, "2.rng", 16432, i -> (i % 2 == 0 ? "0.5;" : "0;") + (i * 7919 % 10007));
        Ranges.write(dir, "2.0.rng", 100, i -> "1");
        Ranges.choose(folder);
        JTree tree = Ranges.tree("20bb");
        Ranges.select(tree, (FileTreeNode) ((FileTreeNode) tree.getModel().getRoot()).getChildAt(0));
    }

    private static List<String> typed(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> MainWindow.filterField.setText(text));
        // An empty task queued behind the first lets anything the typing queued on the event
        // thread run before the list is read.
        SwingUtilities.invokeAndWait(() -> { });
        List<String> shown = new ArrayList<>();
        for (Component component : MainWindow.omahaModel.getComponents())
            shown.add(((BarLabel) component).text);
        return shown;
    }

    @Test
    void typingFiltersTheHandsWithFrequencyByValue() throws Exception {
        List<String> shown = typed("AA");
        assertFalse(shown.isEmpty());
        double last = Double.MAX_VALUE;
        for (String hand : shown) {
            // An even index means the hand has frequency in the setup.
            assertEquals(0, FileTreeNode.allCombos.indexOf(hand) % 2, hand);
            assertTrue(hand.chars().filter(c -> c == 'A').count() >= 2, hand);
            double value = MainWindow.omahaModel.cardsByName.get(hand).value;
            // Values never rise further down the list.
            assertTrue(value <= last);
            last = value;
        }
    }

    @Test
    void looseCardsAndGroupsAreReadInEitherOrder() throws Exception {
        List<String> loose = typed("AKQ");
        assertEquals(loose, typed("QKA"));
        assertFalse(loose.isEmpty());
        loose.forEach(hand -> assertTrue(hand.contains("QKA"), hand));
        // A bracketed group matches whatever the order of the cards inside it and wherever it
        // stands in the query.
        List<String> grouped = typed("(KQ)A");
        assertEquals(grouped, typed("A(QK)"));
        assertFalse(grouped.isEmpty());
        grouped.forEach(hand -> assertTrue(hand.contains("A(QK)"), hand));
    }

    @Test
    void twoLooseCardsMatchAHandHoldingBoth() {
        // A loose A and a K inside a group both count.
        assertTrue(FilteredBoard.matches("2A(3K)".toCharArray(), "AK".toCharArray()));
        assertTrue(FilteredBoard.matches("(2K)(3A)".toCharArray(), "AK".toCharArray()));
        assertFalse(FilteredBoard.matches("2A(3Q)".toCharArray(), "AK".toCharArray()));
        // The card after a found one in the same group does not count.
        assertFalse(FilteredBoard.matches("23(KA)".toCharArray(), "AK".toCharArray()));
        // A bracket in the query, or a card beyond those that match, makes the match fail.
        assertFalse(FilteredBoard.matches("2A(3K)".toCharArray(), "(A".toCharArray()));
        assertFalse(FilteredBoard.matches("2A(3K)".toCharArray(), "AK2".toCharArray()));
    }
}
