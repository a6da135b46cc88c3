/*
 * Writes range folders to disk and checks what the Local tab makes of them: tree labels with each
 * action's share, and the grid's icons, colours, tooltips and window title. It also checks the
 * arithmetic of shares weighted by combo count. The first test goes through the window; the second
 * builds a TreeFile chain and a FileTreeNode by hand.
 */
package Client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTabbedPane;
import javax.swing.JTree;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import TreeFile.TreeFile;

class LocalTabTest {
    @TempDir
    static File folder;

    @BeforeAll
    static void openWindow() throws Exception {
        Ranges.openWindow();
    }

    @Test
    void choosingAFolderShowsItsRangesAndANodesGrid() throws Exception {
        File dir = Ranges.rangeFolder(folder, "Hold'em/HU/20bb");
        // AA (6 combos) raises the pot, AKs (4) calls, AKo (12) folds; every other hand is empty.
        Ranges.write(dir, "0.rng", 169, i -> i == 13 ? "1;0" : "0");
        Ranges.write(dir, "1.rng", 169, i -> i == 1 ? "1;3000" : "0");
        Ranges.write(dir, "2.rng", 169, i -> i == 0 ? "1;4000" : "0");
        Ranges.write(dir, "2.0.rng", 169, i -> "0.5");
        Ranges.write(dir, "2.1.rng", 169, i -> "0.5");
        Ranges.choose(folder);

        JTree tree = Ranges.tree("20bb");
        FileTreeNode root = (FileTreeNode) ((FileTreeNode) tree.getModel().getRoot()).getChildAt(0);
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++)
            labels.add(root.getChildAt(i).toString());
        // Shares are counted in combos: 12, 4 and 6 out of 22 give 54.5%, 18.2% and 27.3%.
        assertEquals(Arrays.asList("POT (27.3%)", "CALL [FLOP] (18.2%)", "FOLD [FLOP] (54.5%)"), labels);

        Ranges.select(tree, root);
        Board grid = MainWindow.holdemModel;
        assertTrue(grid.cardsByName.get("AA").getIcon() instanceof StackedBarIcon);
        // KK has no frequency in any action, so its cell gets no icon and a black background.
        assertNull(grid.cardsByName.get("KK").getIcon());
        assertEquals(Color.black, grid.cardsByName.get("KK").getBackground());
        assertEquals("FOLD(54.5%) CALL(18.2%) POT(27.3%) ", MainWindow.mainFrame.getTitle());
        assertTrue(grid.cardsByName.get("AKs").getToolTipText().contains("CALL: 1.5 bb"));
        JTabbedPane tabs = Ranges.find(JTabbedPane.class, MainWindow.mainFrame.getContentPane()).stream()
                .filter(pane -> pane.indexOfTab("Store") >= 0).findFirst().get();
        // The Store tab's icon is 32 pixels wide, unlike the blank 16x16 placeholder used on the
        // other tabs.
        assertEquals(32, tabs.getIconAt(tabs.indexOfTab("Store")).getIconWidth());
    }

    @Test
    void sharesAreWeightedByComboCountAndSmallOnesKeepALeadingZero() throws Exception {
        TreeFile game = new TreeFile("Hold'em");
        TreeFile players = new TreeFile("HU");
        TreeFile stack = new TreeFile("20bb");
        // The TreeFile with an empty name is the root above game, players and stack.
        new TreeFile("").add(game);
        game.add(players);
        players.add(stack);
        File dir = new File(folder, "shares");
        dir.mkdirs();
        // Every hand folds; AKs (4 of 1326 combos) also calls.
        Ranges.write(dir, "0.rng", 169, i -> "1");
        Ranges.write(dir, "1.rng", 169, i -> i == 1 ? "1" : "0");
        for (String name : new String[]{"0.rng", "1.rng"}) {
            TreeFile file = new TreeFile(name);
            file.initFreqs(new File(dir, name));
            stack.add(file);
        }
        FileTreeNode node = new FileTreeNode("20bb", "", null, false, stack);
        node.comboIndexes = new ArrayList<>(Arrays.asList(0, 1));
        node.computePercentages();
        // Fold holds all 1326 combos and call holds 4, so fold is 1326/1330 = 99.7% and call is
        // 4/1330 = 0.30%, printed with its leading zero as 0.3%.
        assertEquals("99.7%", node.labels.get(0));
        assertEquals("0.3%", node.labels.get(1));
        // An action without its .rng file keeps an empty column; the later call keeps its share.
        node.comboIndexes = new ArrayList<>(Arrays.asList(0, 4, 1));
        node.computePercentages();
        assertEquals("0.0%", node.labels.get(4));
        assertEquals("0.3%", node.labels.get(1));
    }
}
