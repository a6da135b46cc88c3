package Client;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Test helper: the window as the program builds it, and range folders written on disk.
 */
public final class Ranges {

    /** Starts the program once for all tests and waits until its window is built. */
    public static void openWindow() throws Exception {
        // MainWindow.main runs only while no frame exists, so every test class that calls this
        // shares one window.
        if (MainWindow.mainFrame == null)
            MainWindow.main(new String[0]);
        // An empty task on the event thread returns only after every event queued before it has
        // run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Makes folder/ranges/path and returns it. */
    public static File rangeFolder(File folder, String path) {
        File dir = new File(new File(folder, "ranges"), path);
        // mkdirs also makes "ranges" and any missing parents; a folder that already exists is kept
        // as it is.
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes a .rng file: each hand's name, then its line (frequency or frequency;ev); 169 lines
     * name the hold'em hands, other counts the first Omaha hands.
     */
    public static void write(File dir, String name, int count, IntFunction<String> line) throws IOException {
        try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(new File(dir, name).toPath()))) {
            // Each hand takes two lines, its name and then its value, so the file has 2 * count
            // lines.
            for (int i = 0; i < count; i++)
                out.println((count == 169 ? HandCodes.holdemHand(i) : HandCodes.omahaHand(i)) + "\n" + line.apply(i));
        }
    }

    /** Chooses the folder as the File menu does, and waits for the tree to be rebuilt. */
    public static void choose(File folder) throws Exception {
        // openFolder runs on the event thread, and this returns only after it has finished.
        SwingUtilities.invokeAndWait(() -> MainWindow.openFolder(folder.getPath()));
    }

    /** The window's tree whose top node is named so, or null. */
    public static JTree tree(String topNode) {
        for (JTree tree : find(JTree.class, MainWindow.mainFrame.getContentPane())) {
            FileTreeNode root = (FileTreeNode) tree.getModel().getRoot();
            // The unnamed root is never matched itself; only its first child's name is compared,
            // and a root with no children is skipped.
            if (root.getChildCount() > 0 && root.getChildAt(0).toString().equals(topNode))
                return tree;
        }
        return null;
    }

    /** The window's button with this text, or null. */
    public static JButton button(String text) {
        return button(MainWindow.mainFrame.getContentPane(), text);
    }

    /** The container's button with this text, or null. */
    static JButton button(Container container, String text) {
        for (JButton button : find(JButton.class, container))
            if (button.getText().equals(text))
                return button;
        return null;
    }

    /**
     * Searches depth first and stops at a match, so a component of the type nested inside another
     * match is not found.
     */
    static <T> List<T> find(Class<T> type, Container container) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component))
                found.add(type.cast(component));
            else if (component instanceof Container)
                found.addAll(find(type, (Container) component));
        }
        return found;
    }

    /** Clicks the node in its tree, as a user selecting it does. */
    public static void select(JTree tree, FileTreeNode node) throws Exception {
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(node.getPath())));
        // Selection listeners may queue more work on the event thread; this second empty task
        // waits until that work has run too.
        SwingUtilities.invokeAndWait(() -> { });
    }
}
