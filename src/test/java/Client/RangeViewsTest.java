/*
 * Drives the main window through its menu and trees, using range folders written by each test. It
 * covers the boards for three seats along a chain of folds, sample mode, and colours read from
 * settings.txt. The window is opened once for the class, while each test gets its own temporary
 * folder because folder is an instance field. selectRoot and buttons read back what the window
 * drew.
 */
package Client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import poker.BetAction;

class RangeViewsTest {
    @TempDir
    File folder;

    @BeforeAll
    static void openWindow() throws Exception {
        Ranges.openWindow();
    }

    /** Chooses the folder and clicks the top node of its 20bb tree. */
    private static FileTreeNode selectRoot(File folder) throws Exception {
        Ranges.choose(folder);
        JTree tree = Ranges.tree("20bb");
        FileTreeNode root = (FileTreeNode) ((FileTreeNode) tree.getModel().getRoot()).getChildAt(0);
        Ranges.select(tree, root);
        return root;
    }

    private static List<String> buttons(Board board) {
        List<String> labels = new ArrayList<>();
        for (Component button : board.header.getComponents())
            labels.add(((JButton) button).getText());
        return labels;
    }

    @Test
    void threePlayersShowOneBoardPerSeatAlongTheFolds() throws Exception {
        File dir = Ranges.rangeFolder(folder, "Hold'em/3max/20bb");
        // The root, its fold child and that node's fold child each get fold, call and pot files
        // with the same hands, so each action holds a third.
        for (String node : new String[]{"", "0.", "0.0."})
            for (int action = 0; action < 3; action++)
                Ranges.write(dir, node + action + ".rng", 169, i -> i % 3 == 0 ? "1" : "0");
        selectRoot(folder);

        // Three seats switch the right side to the multi-seat card.
        assertTrue(MainWindow.multiPanel.isShowing());
        Component[] boards = MainWindow.multiPanel.getComponents();
        assertEquals(3, boards.length);
        assertTrue(boards[0].isVisible());
        assertTrue(boards[1].isVisible());
        // Two folds end the hand, so the chain stops before a third board.
        assertFalse(boards[2].isVisible());
        assertEquals(List.of("FOLD(33.3%)", "CALL(33.3%)", "POT(33.3%)"), buttons((Board) boards[0]));
        assertEquals(List.of("FOLD(33.3%)", "CALL(33.3%)", "POT(33.3%)"), buttons((Board) boards[1]));

        // Pressing the first board's FOLD button hides that board while the next one stays shown.
        SwingUtilities.invokeAndWait(() -> ((JButton) ((Board) boards[0]).header.getComponent(0)).doClick());
        assertFalse(boards[0].isVisible());
        assertTrue(boards[1].isVisible());
    }

    @Test
    void sampleModeDrawsOneActionWithFrequencyPerHand() throws Exception {
        File dir = Ranges.rangeFolder(folder, "Hold'em/HU/20bb");
        // AA only raises the pot; AKs folds or calls; KK has no frequency.
        Ranges.write(dir, "0.rng", 169, i -> i == 1 ? "0.5" : "0");
        Ranges.write(dir, "1.rng", 169, i -> i == 1 ? "0.5" : "0");
        Ranges.write(dir, "2.rng", 169, i -> i == 0 ? "1" : "0");
        selectRoot(folder);
        JMenuItem sample = menuItem("Sample");

        // Ticking Sample turns sample mode on, and each further sample(true) draws again. Over 20
        // draws AKs may land on fold or call, while AA, which has only pot, never changes.
        SwingUtilities.invokeAndWait(sample::doClick);
        Board grid = MainWindow.holdemModel;
        for (int draw = 0; draw < 20; draw++) {
            assertEquals(BetAction.colorOf(2), grid.cardsByName.get("AA").getBackground());
            Color suited = grid.cardsByName.get("AKs").getBackground();
            assertTrue(suited.equals(BetAction.colorOf(0)) || suited.equals(BetAction.colorOf(1)));
            assertEquals(Color.black, grid.cardsByName.get("KK").getBackground());
            SwingUtilities.invokeAndWait(() -> MainWindow.sample(true));
        }
        // Unticking leaves sample mode, and the stacked-bar icons come back.
        SwingUtilities.invokeAndWait(sample::doClick);
        assertFalse(MainWindow.running);
        assertTrue(grid.cardsByName.get("AA").getIcon() instanceof StackedBarIcon);
    }

    @Test
    void coloursFromSettingsReachTheGridAndTheTree() throws Exception {
        // POT=bad cannot be read, so POT keeps (106, 190, 48); 3sb is a code added by the file.
        Files.writeString(new File(folder, "settings.txt").toPath(), "CALL=1,2,3\nPOT=bad\n3sb=4,5,6\n");
        File dir = Ranges.rangeFolder(folder, "Hold'em/HU/20bb");
        Ranges.write(dir, "0.rng", 169, i -> i == 0 ? "1" : "0");
        Ranges.write(dir, "1.rng", 169, i -> i == 1 ? "1" : "0");
        Ranges.write(dir, "1.0.rng", 169, i -> "1");
        FileTreeNode root = selectRoot(folder);

        Color call = new Color(1, 2, 3);
        assertEquals(new Color(106, 190, 48), BetAction.colorOf(BetAction.parseCode("POT")));
        assertEquals(new Color(4, 5, 6), BetAction.colorOf(BetAction.parseCode("3sb")));
        BarLabel cell = MainWindow.holdemModel.cardsByName.get("AKs");
        // Paints the AKs icon into an image. AKs only calls, so its middle pixel is the CALL
        // colour from settings.
        BufferedImage drawn = new BufferedImage(cell.getWidth(), cell.getHeight(), BufferedImage.TYPE_INT_RGB);
        cell.getIcon().paintIcon(cell, drawn.getGraphics(), 0, 0);
        assertEquals(call.getRGB(), drawn.getRGB(cell.getWidth() / 2, cell.getHeight() / 2));
        FileTreeNode callNode = root.findChildByAction(1);
        BufferedImage icon = (BufferedImage) ((ImageIcon) callNode.icon).getImage();
        // The call node's tree icon uses the same colour.
        assertEquals(call.getRGB(), icon.getRGB(11, 11));
    }

    /**
     * Looks up an item of the first menu, File, by its text; a missing item fails the test with
     * that text.
     */
    private static JMenuItem menuItem(String text) {
        JMenu menu = MainWindow.mainFrame.getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i).getText().equals(text))
                return menu.getItem(i);
        throw new AssertionError(text);
    }
}
