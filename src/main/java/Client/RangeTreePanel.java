/*
 * Builds the range browser: an outer tab pane holding a Cloud tab, a disabled Store tab and, when
 * a local ranges folder exists, a Local tab. Cloud data arrives as one serialized TreeFile read
 * from MainWindow's socket. Local data comes from walking Settings.folder/ranges on disk. Each
 * top-level folder becomes a sub-tab through addFolderTab, which nests tab panes while folders
 * hold further folders and otherwise places a JTree from addTreeView, where addChildNodes expands
 * dotted file names into action nodes. Selection listeners write the static selectedNode and
 * selectedNames and switch MainWindow's card panel, so all trees share that state.
 */
package Client;

import TreeFile.TreeFile;

import poker.BetAction;
import poker.GameState;
import poker.StrategyNode;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Construction reads from MainWindow's socket streams and icon byte fields, so those must be ready
 * before an instance is created.
 */
public final class RangeTreePanel extends JPanel {
    /**
     * Tab indexes matter: the constructor adds Cloud first and Store second, and then disables
     * index 1 on the assumption that it is Store.
     */
    private JTabbedPane tabs = new JTabbedPane();

    /**
     * Static and overwritten by every single-selection tree, so it holds the latest non-null pick
     * from whichever tree fired last.
     */
    static FileTreeNode selectedNode;
    // PNG image of a closed folder
    private static byte[] closedIconData = new byte[]{
        -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
        0, 0, 0, 24, 0, 0, 0, 24, 8, 6, 0, 0, 0, -32, 119, 61,
        -8, 0, 0, 1, 76, 73, 68, 65, 84, 72, -57, 99, 96, 24, 5, -60,
        0, 70, 70, -58, -77, 64, 10, 29, 31, 103, 98, 98, -46, -93, -106, 29,
        -1, 113, -32, -41, -44, -78, -28, 63, 30, -4, 30, -24, -61, 42, -96, 69,
        1, -92, 96, 102, 102, -26, 0, 98, 45, -96, 4, -113, 90, 0, -57, -33,
        -127, -8, 57, -108, -90, -102, 5, 127, -127, -111, -65, 20, 24, -103, 22, 34,
        34, 34, 76, 32, 67, 4, 5, 5, 89, -128, 124, 27, -96, -8, 106, 74,
        45, -8, 14, 52, -56, 15, -90, -103, -115, -115, 77, 9, 100, 48, 59, 59,
        -69, 28, 76, -116, -123, -123, 37, -116, 108, 11, -128, -122, 69, -128, 52, 1,
        105, 29, -96, 107, -113, 35, -53, 1, -7, 7, -127, -30, 106, -92, -28, -125,
        -1, 104, 6, -20, -123, 26, -82, 2, -54, 35, 80, -15, -41, 64, -15, -59,
        64, -6, 49, -108, -1, 18, 40, 47, 67, -106, 5, -64, 76, 20, 5, -46,
        0, 52, 112, 45, -110, -8, 105, -88, 57, -101, -111, -60, -26, -109, 101, 1,
        48, -68, -43, 100, 101, 101, 65, -111, -6, -107, 1, -110, -53, 103, 2, 45,
        -83, -128, 90, -102, 5, -30, 3, -103, 79, 65, -66, 34, -53, 2, 14, 14,
        14, 41, 96, -86, -31, -128, 6, -41, 85, 6, -20, -32, 32, 16, -1, 38,
        -53, 2, 96, -22, -80, -128, -22, -71, 15, 53, -28, 57, -48, -94, -19, 80,
        49, 80, 60, -128, -14, -61, 79, 32, -66, 72, 110, 36, 55, 66, -125, -93,
        8, 95, 28, 0, -27, -45, -56, 77, -90, 47, -127, -15, 32, -64, -51, -51,
        -51, 2, 52, 100, 37, 84, -20, 47, 16, 127, -122, -6, 8, 100, -8, 124,
        -96, 60, 19, -36, 116, -96, -64, 126, 32, 69, 52, 6, 70, 106, 1, -110,
        94, 80, -122, 90, 15, -11, -59, 90, 32, 31, -91, -104, 30, 5, 4, 1,
        0, -121, -89, 40, -92, -45, 6, -68, -127, 0, 0, 0, 0, 73, 69, 78,
        68, -82, 66, 96, -126};
    // PNG image of an open folder
    private static byte[] openIconData = new byte[]{
        -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
        0, 0, 0, 24, 0, 0, 0, 24, 8, 6, 0, 0, 0, -32, 119, 61,
        -8, 0, 0, 1, 40, 73, 68, 65, 84, 72, -57, 99, 96, 24, 5, -60,
        0, 70, 70, -58, -77, 64, 10, 29, 31, 103, 98, 98, -46, -93, -106, 29,
        -1, 113, -32, -41, -44, -78, -28, 63, 30, -4, 30, -24, -61, 42, -96, 69,
        1, -92, 96, 102, 102, -26, 0, 98, 45, -96, 4, -113, 90, 0, -57, -33,
        -127, -8, 57, -108, -90, -102, 5, 127, -127, -111, -65, 20, 24, -103, 22, 34,
        34, 34, 76, 32, 67, 4, 5, 5, 89, -128, 124, 27, -96, -8, 106, 74,
        45, -8, 14, 52, -56, 15, -90, -103, -115, -115, 77, 9, 100, 48, 59, 59,
        -69, 28, 76, -116, -123, -123, 37, -116, 108, 11, -128, -122, 69, -128, 52, 1,
        105, 29, -96, 107, -113, 35, -53, 1, -7, 7, -127, -30, 106, -92, -28, -125,
        -1, 104, 6, -20, -123, 26, -82, 2, -54, 35, 56, -44, -67, 4, -54, -53,
        -112, 101, 1, 48, 19, 69, -127, 52, 0, 45, 90, 75, 64, -19, 124, -78,
        44, 0, -122, -73, -102, -84, -84, 44, 40, 82, -65, 50, 64, 114, -7, 76,
        116, 12, 20, 127, 10, -60, -81, -55, -78, -128, -125, -125, 67, 10, -104, 106,
        56, -96, -63, 117, -107, 1, 59, 56, 8, -60, -65, -55, -78, 0, -104, 58,
        44, -96, 122, -18, 67, 13, 121, -114, 5, -1, 4, -30, -117, -28, 70, 114,
        35, 52, 14, -118, 8, -88, 75, 35, 55, -103, -66, 4, -58, -125, 0, 55,
        55, 55, 11, -48, -112, -107, 56, 12, -97, 15, -108, 103, -126, -101, 14, 20,
        -40, 15, -92, -120, -58, -64, -108, 84, -128, -92, 23, -108, -95, -42, 3, -15,
        105, 32, 94, 11, -28, -93, 20, -45, -93, -128, 32, 0, 0, -28, 81, 46,
        126, -33, -34, -26, 32, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96,
        -126};
    /**
     * Both icons are built in the static block from the byte arrays above, and the tree renderer
     * uses them for nodes that carry no icon of their own.
     */
    static ImageIcon closedIcon;
    static ImageIcon openIcon;

    private ArrayList<JPanel> panels;

    // full names of the ranges shown in the cloud and local trees
    private static HashSet<String> seenNames = new HashSet<>();

    /**
     * The multi-select listener replaces this list with a new one rather than appending to it, and
     * clears it when that tree's selection becomes empty.
     */
    static ArrayList<String> selectedNames = new ArrayList<>();

    /**
     * Recurses depth first, adding children in listFiles order, which callers later sort. Plain
     * files are loaded through initFreqs, so every leaf file on disk is read while the Local tab
     * is built.
     */
    private TreeFile buildFileTree(File file) {
        if (file.isDirectory()) {
            TreeFile treeFile = new TreeFile(file.getName());
            for (File child : file.listFiles())
                treeFile.add(buildFileTree(child));
            return treeFile;
        } else {
            TreeFile treeFile = new TreeFile(file.getName());
            treeFile.initFreqs(file);
            return treeFile;
        }
    }

    /**
     * Sends the line "get" and expects exactly one serialized TreeFile in reply. Any failure,
     * including a reply of another type, is printed and replaced by an empty tree with no
     * children, so the Cloud tab still appears but has no sub-tabs.
     */
    private static TreeFile readCachedTree() {
        try {
            MainWindow.socketWriter.println("get");
            return (TreeFile)MainWindow.socketReader.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
            return new TreeFile("");
        }
    }

    /**
     * The Cloud tab is added before the server is queried, so it sits at index 0 even when the
     * reply fails. Only top-level directories become sub-tabs; loose files at the top level are
     * ignored.
     */
    private void addCloudTab() {
        JTabbedPane tabbedPane = new JTabbedPane();

        ImageIcon icon = null;
        try {
            icon = new ImageIcon(ImageIO.read(new ByteArrayInputStream(MainWindow.cloudIconBytes)));
        } catch (IOException ex) {
        }
        tabs.addTab("Cloud", icon, tabbedPane);

        TreeFile fileTree = readCachedTree();
        fileTree.sort();
        for (TreeFile file : fileTree.listTreeFiles()) {
            if (file.isDirectory()) {
                addFolderTab(file, tabbedPane, false, file.getName().equals("Omaha"));
            }
        }
    }

    /**
     * If Settings.folder/ranges does not exist, the method returns before adding any tab, so there
     * is no Local tab at all rather than an empty one.
     */
    private void addLocalTab() {
        JTabbedPane tabbedPane = new JTabbedPane();
        File rangesFolder = new File(Settings.folder, "ranges");
        TreeFile fileTree = null;
        if (rangesFolder.exists())
            fileTree = buildFileTree(rangesFolder);
        if (fileTree == null)
            return;

        ImageIcon icon = null;
        try {
            icon = new ImageIcon(ImageIO.read(new ByteArrayInputStream(Images.blankPng)));
        } catch (IOException ex) {
        }
        tabs.addTab("Local", icon, tabbedPane);

        fileTree.sort();
        for (TreeFile file : fileTree.listTreeFiles()) {
            if (file.isDirectory()) {
                addFolderTab(file, tabbedPane, false, file.getName().equals("Omaha"));
            }
        }
    }

    /**
     * Picks between nested tabs and a tree view. Only the first sub-folder is probed: if folder
     * A's first sub-folder B contains a folder C, A becomes a tab pane of sub-tabs. If B holds
     * only files, A becomes a single tree, even when a later sibling has deeper folders.
     */
    private void addFolderTab(TreeFile fileTree, JTabbedPane tabbedPane, boolean removeDuplicates, boolean omaha) {
        fileTree.sort();
        String name = fileTree.getName();
        boolean passed = false;
        System.out.println(name);

        // only the first sub-folder decides whether this level holds nested tabs
        for (TreeFile file : fileTree.listTreeFiles()) {
            if (file.isDirectory()) {
                for (TreeFile child : file.listTreeFiles())
                    if (child.isDirectory()) {
                        passed = true;
                        break;
                    }
                break;
            }
        }

        // Each sub-directory recurses with the omaha flag ORed in, so once a folder named "Omaha"
        // is passed, everything beneath it stays in Omaha mode.
        if (passed) {
            JTabbedPane tbPane = new JTabbedPane();
            for (TreeFile file : fileTree.listTreeFiles())
                if (file.isDirectory())
                    addFolderTab(file, tbPane, removeDuplicates, omaha || file.getName().equals("Omaha"));

            tabbedPane.addTab(name, tbPane);
            // The listener goes on the parent pane, not on the new one. Selecting the parent's
            // first tab shows card 0, and any other tab shows card 1.
            if (!removeDuplicates && name.equals("Hold'em")) {
                tabbedPane.addChangeListener(
                        new ChangeListener() {
                    @Override
                    public final void stateChanged(ChangeEvent e) {
                        Component select = tabbedPane.getSelectedComponent();
                        if (tabbedPane.getComponentAt(0) == select) {
                        	MainWindow.showCard(0);
                        } else {
                        	MainWindow.showCard(1);
                        }
                    }
                });
            }
            // The font and icons are applied to the parent pane each time a nested pane is added
            // to it. The count check ensures index 1 exists before it is read, and a second tab
            // titled "Solver" keeps its own icon.
            tabbedPane.setFont(tabbedPane.getFont().deriveFont(16.0F));
            try {
                tabbedPane.setIconAt(0, new ImageIcon(ImageIO.read(new ByteArrayInputStream(MainWindow.firstSubTabIconBytes))));
                if ((tabbedPane.getComponentCount() > 1) && (!tabbedPane.getTitleAt(1).equals("Solver")))
                    tabbedPane.setIconAt(1, new ImageIcon(ImageIO.read(new ByteArrayInputStream(MainWindow.secondSubTabIconBytes))));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Nested levels return here, so they never get a tree view of their own.
            return;
        }
        // Leaf level: the tree sits in the panel's centre inside a scroll pane, and
        // collectSelectedNames later finds it among that panel's direct children.
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        addTreeView(fileTree, panel, removeDuplicates, omaha);
        JScrollPane scroller = new JScrollPane(panel);
        scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        tabbedPane.addTab(name, scroller);
    }

    /**
     * A hidden "root" node parents one node per file. When removeDuplicates is set, the tree
     * allows multiple selection and feeds selectedNames; otherwise it allows a single selection
     * and drives MainWindow's cards.
     */
    private void addTreeView(TreeFile fileTree, final JPanel panel, boolean removeDuplicates, boolean omaha) {
        FileTreeNode root = new FileTreeNode("root", "", null, omaha, null);
        final JTree tree = new JTree(root);
        tree.setShowsRootHandles(true);
        tree.setRowHeight(24);
        // A node's own icon wins; otherwise the renderer falls back to the shared closed and open
        // folder icons.
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                Component comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                Icon icon = ((FileTreeNode)value).icon;
                if (icon != null) {
                    setIcon(icon);
                } else {
                    setClosedIcon(RangeTreePanel.closedIcon);
                    setOpenIcon(RangeTreePanel.openIcon);
                }
                return comp;
            }
        });
        // Clicking outside any row clears the selection, which fires the selection listener with a
        // null node. The other mouse callbacks do nothing.
        tree.addMouseListener(new MouseListener() {
            @Override
            public final void mouseClicked(MouseEvent e) {
                int row = tree.getRowForLocation(e.getX(), e.getY());
                if (row == -1) {
                    tree.clearSelection();
                }
            }

            @Override
            public final void mousePressed(MouseEvent mouseevent) {
            }

            @Override
            public final void mouseReleased(MouseEvent mouseevent) {
            }

            @Override
            public final void mouseEntered(MouseEvent mouseevent) {
            }

            @Override
            public final void mouseExited(MouseEvent mouseevent) {
            }
        });
        if (removeDuplicates) {
            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            tree.addTreeSelectionListener(
                    new TreeSelectionListener() {
                @Override
                public final void valueChanged(TreeSelectionEvent treeselectionevent) {
                    FileTreeNode node = (FileTreeNode)tree.getLastSelectedPathComponent();
                    // Null means the selection was emptied, so the shared names are dropped as
                    // well.
                    if (node == null) {
                        tree.clearSelection();
                        selectedNames.clear();
                        return;
                    }
                    ArrayList<String> names = new ArrayList<>();
                    // Rebuilt from every selected path in the panel's trees, not just the newest
                    // node, so deselecting one node also removes its name.
                    RangeTreePanel.collectSelectedNames(panel, names);
                    selectedNames = names;
                    MainWindow.showInfo(node);
                }
            });
        } else {
            tree.addTreeSelectionListener(
                    new TreeSelectionListener() {
                @Override
                public final void valueChanged(TreeSelectionEvent treeselectionevent) {
                    FileTreeNode node = (FileTreeNode)tree.getLastSelectedPathComponent();

                    if (node == null)
                        return;
                    selectedNode = node;
                    // A node with no comboIndexes shows the "solve" card. Otherwise the node's
                    // selected flag picks the "omaha" or "holdem" card before the node builds its
                    // panel.
                    if (node.comboIndexes == null) {
                        ((CardLayout)MainWindow.cardPanel.getLayout()).show(MainWindow.cardPanel, "solve");
                    } else {
                        ((CardLayout)MainWindow.cardPanel.getLayout()).show(MainWindow.cardPanel, node.selected ? "omaha" : "holdem");
                        node.buildPanel();
                    }
                }
            });
            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }
        // insertNodeInto at index 0 prepends, so the sorted order appears reversed: files sorted
        // as a, b, c are shown as c, b, a.
        DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
        fileTree.sort();
        for (TreeFile fileNode : fileTree.listTreeFiles()) {
            try {
                String name = fileNode.getFullName();
                if (!removeDuplicates) {
                    seenNames.add(name);
                } else {
                    // skip names without a prefix and names whose prefix is already shown
                    if (!name.contains(" "))
                        continue;
                    // In duplicate-removal mode, a name such as "X Y" is skipped when "X" was
                    // recorded by a normal-mode tree earlier. Results therefore depend on which
                    // trees were built first, and seenNames is static, so it also holds names from
                    // earlier panel instances.
                    if (seenNames.contains(name.substring(0, name.indexOf(' '))))
                        continue;
                }
                // In duplicate-removal mode, no file is passed to the constructor and nodeState is
                // cleared afterwards. Normal mode keeps whatever state the constructor derived
                // from the file.
                FileTreeNode node = new FileTreeNode(fileNode.getName(), "", null, omaha, removeDuplicates ? null : fileNode);
                if (removeDuplicates)
                    node.nodeState = null;
                node.file = fileNode;
                // comboIndexes receives the top-level action indexes. Any exception, such as a
                // non-numeric code in a file name, is printed and drops only this file's node.
                node.comboIndexes = addChildNodes(fileNode, model, node, removeDuplicates, omaha);
                if (!removeDuplicates)
                    node.computePercentages();
                model.insertNodeInto(node, root, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        tree.setRootVisible(false);
        // The root is hidden but expanded, so the per-file nodes show as the top rows.
        tree.expandPath(new TreePath(((FileTreeNode)tree.getModel().getRoot()).getPath()));
        panel.add(tree, "Center");
    }

    // counts the dots in s; the character argument is not used
    private static int countChar(String s, char c) {
        int count = 0;
        for (int a = 0; a < s.length(); a++)
            if (s.charAt(a) == '.')
                count++;
        return count;
    }

    /**
     * File names encode action paths as numbers joined by dots, with one final segment after the
     * last dot. With parent code "", file "2.txt" has one dot, so it gives action 2. Its child
     * code is then "2.", and "2.1.txt" (two dots, prefix "2.") gives action 1. The trailing dot in
     * each code stops "2.10.txt" from matching under "2.1.".
     */
    private static ArrayList<Integer> addChildNodes(TreeFile node, DefaultTreeModel model, FileTreeNode parent, boolean removeDuplicates, boolean omaha) {
        ArrayList<Integer> actions = new ArrayList();
        int depth = countChar(parent.code, '.');

        for (TreeFile file : node.listTreeFiles()) {
            String name = file.getName();
            int count = countChar(name, '.');
            if ((name.startsWith(parent.code)) && (count == depth + 1)) {
                String code = name.substring(0, name.lastIndexOf('.'));
                int lastDot = code.lastIndexOf('.');
                if (lastDot < 0)
                    actions.add(Integer.parseInt(code));
                else
                    actions.add(Integer.parseInt(code.substring(lastDot + 1)));
            }
        }

        Iterator<Integer> iter = actions.iterator();
        while (iter.hasNext()) {
            Integer index = iter.next();
            // Each child gets the full sibling index list and extends the parent code with its
            // index and a dot. It recurses before insertion, so its comboIndexes are known by the
            // time the branch below is chosen.
            FileTreeNode child = new FileTreeNode(index.intValue(), parent.code + index + ".", actions, omaha, parent);
            child.treeModel = model;
            child.file = node;
            ArrayList<Integer> indices = addChildNodes(node, model, child, removeDuplicates, omaha);
            child.comboIndexes = indices;
            // A childless action 0 or 1 is never inserted as itself. In normal mode, when the
            // parent is not selected and has a nodeState, the action is applied to a new
            // GameState, and a "[FLOP]" StrategyNode is inserted only if fewer than 4 players
            // remain active. Other children are prepended and get their percentages computed.
            if (((index.intValue() == 1) && (indices.isEmpty())) || ((index.intValue() == 0) && (indices.isEmpty()))) {
                if ((!removeDuplicates) && (!parent.selected) && (parent.nodeState != null)) {
                    GameState state = new GameState(parent.nodeState, new BetAction(index.intValue()));
                    if (state.activePlayerCount() < 4) {
                        FileTreeNode flopNode = new StrategyNode(null, 0, index, parent.code + index + ".", omaha, parent);
                        flopNode.setUserObject(BetAction.labelOf(index.intValue()) + " [FLOP]");
                        flopNode.treeModel = model;
                        flopNode.file = node;
                        model.insertNodeInto(flopNode, parent, 0);
                    }
                }
            } else {
                model.insertNodeInto(child, parent, 0);
                if (!removeDuplicates)
                    child.computePercentages();
            }
        }
        // The returned list still includes the 0 and 1 leaves that were not inserted as nodes.
        return actions;
    }

    /**
     * Only direct JTree children of the panel are searched. Each selected node other than the
     * hidden root adds its file's full name. Child nodes carry their enclosing file, so selecting
     * several nodes under one file adds that name once per node.
     */
    public static void collectSelectedNames(JPanel panel, List<String> names) {
        for (Component component : panel.getComponents()) {
            if ((component instanceof JTree)) {
                JTree tree = (JTree)component;
                TreePath[] selectedPaths = tree.getSelectionPaths();
                if (selectedPaths != null) {
                    for (TreePath path : selectedPaths) {
                        FileTreeNode node = (FileTreeNode)path.getLastPathComponent();
                        if ((node.name != null) && (!node.name.equals("root")))
                            names.add(node.file.getFullName());
                    }
                }
            }
        }
    }

    private static JLabel cartLabel = new JLabel("0 items in cart.");

    /**
     * Tab order is Cloud, Store, then Local. setEnabledAt(1) relies on addCloudTab always adding
     * its tab first, so Store lands at index 1.
     */
    public RangeTreePanel() {
        this.setLayout(new BorderLayout(0, 0));
        this.panels = new ArrayList();

        addCloudTab();

        JPanel newPanel = new JPanel();
        newPanel.setLayout(new BoxLayout(newPanel, BoxLayout.Y_AXIS));

        JTabbedPane trPanel = new JTabbedPane();

        newPanel.add(trPanel, "Center");

        ImageIcon icon = null;
        try {
            icon = new ImageIcon(ImageIO.read(new ByteArrayInputStream(MainWindow.storeIconBytes)));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        tabs.addTab("Store", icon, newPanel);
        tabs.setEnabledAt(1, false);
        addLocalTab();
        tabs.setFont(tabs.getFont().deriveFont(22.0F));
        tabs.setPreferredSize(new Dimension(270, 50));
        this.add(tabs, "Center");
    }

    static {
        // ImageIcon decodes the byte arrays directly. Static initializers run in source order, so
        // the arrays are already assigned when this block runs.
        closedIcon = new ImageIcon(closedIconData);
        openIcon = new ImageIcon(openIconData);
    }
}
