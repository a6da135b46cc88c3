/*
 * Starts the client and builds its main window on the Swing event thread: a range tree on the
 * left, and on the right a card panel that switches between the hold'em grid, the filterable Omaha
 * list, a solve page and the boards for three or more seats. The static fields are the shared
 * state the rest of the client reaches through: the frame, the models, the grid now in use, the
 * sample flag and the server streams. connectServer runs while the window is built, before the
 * range tree exists, and choosing a folder later swaps the tree for a new one. The Solve button
 * and the File menu lead to solve, openFolder, sample and a registration window.
 */
package Client;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.Socket;

import poker.CardLabels;
import poker.HoleCardPanel;
import poker.StatusPanel;
import poker.StrategyNode;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The program's start and its window: the range tree beside the card panel that shows the grids.
 * The window is built in main, after the classes it uses have loaded.
 */
public final class MainWindow {
    /**
     * Set once the window is built; it is the parent of the folder dialog and of solver messages,
     * and tests read its title and menu from it.
     */
    public static JFrame mainFrame;
    /** Left: the window's content; right: the solver's StatusPanel while it runs. */
    public static JSplitPane splitPane;
    /**
     * Uses a CardLayout with four cards named holdem, omaha, solve and multi; showCard picks among
     * three of them by number.
     */
    static JPanel cardPanel;
    /**
     * The 13x13 hold'em grid; tests and other code reach its cells by hand name through
     * cardsByName.
     */
    static Board holdemModel;
    /**
     * The Omaha list, narrowed again by the whole text of filterField each time that text changes.
     */
    static FilteredBoard omahaModel;
    static JScrollPane omahaScroll;
    static JTextField filterField;
    static GridPanel multiPanel;
    /**
     * The grid that range data goes to. It is the hold'em board at start, and showCard switches it
     * to the Omaha list and back; it is left as it was when the multi-seat card is shown.
     */
    public static Board currentModel;
    /**
     * Sample mode: true while the Sample menu item is ticked, and set before the redraw in sample.
     */
    static boolean running;
    /**
     * Both streams are filled by connectServer on success. When a connection fails they keep
     * whatever they held before, which is null if no connection has succeeded yet.
     */
    static PrintWriter socketWriter;
    static ObjectInputStream socketReader;
    private static JPanel content;
    /**
     * openFolder replaces this panel as a whole rather than refreshing it.
     */
    private static RangeTreePanel rangeTreePanel;
    static byte[] cloudIconBytes = Images.blankPng;
    /**
     * The Store tab alone takes its icon from PngImageBytes rather than from the blank image.
     */
    static byte[] storeIconBytes = PngImageBytes.bytes;
    static byte[] firstSubTabIconBytes = Images.blankPng;
    static byte[] secondSubTabIconBytes = Images.blankPng;

    // The Omaha patterns that follow the three tables in allCombos
    static String[] handKeys = {"889T", "89(8J)", "88(9J)", "889J", "89(8Q)", "88(9Q)", "889Q", "89(8K)", "88(9K)", "889K",
            "(8T)(8T)", "8T(8T)", "8(8TJ)", "(8T)(8J)", "8J(8T)", "8(8TQ)", "(8T)(8Q)", "8Q(8T)", "8(8TK)", "(8T)(8K)",
            "8K(8T)", "88TT", "8T(8J)", "88(TJ)", "88TJ", "8T(8Q)", "88(TQ)", "88TQ", "8T(8K)", "88(TK)",
            "88TK", "(8J)(8J)", "8J(8J)", "8(8JQ)", "(8J)(8Q)", "8Q(8J)", "8(8JK)", "(8J)(8K)", "8K(8J)", "88JJ",
            "8J(8Q)", "88(JQ)", "88JQ", "8J(8K)", "88(JK)", "88JK", "(8Q)(8Q)", "8Q(8Q)", "8(8QK)", "(8Q)(8K)",
            "8K(8Q)", "88QQ", "8Q(8K)", "88(QK)", "88QK", "(8K)(8K)", "8K(8K)", "88KK", "99(89)", "9(89T)",
            "(89)(9T)", "9T(89)", "9(89J)", "(89)(9J)", "9J(89)", "9(89Q)", "(89)(9Q)", "9Q(89)", "9(89K)", "(89)(9K)",
            "9K(89)", "T(89T)", "(89TJ)", "J(89T)", "(89TQ)", "Q(89T)", "(89TK)", "K(89T)", "TT(89)", "T(89J)",
            "(89)(TJ)", "TJ(89)", "T(89Q)", "(89)(TQ)", "TQ(89)", "T(89K)", "(89)(TK)", "TK(89)", "J(89J)", "(89JQ)",
            "Q(89J)", "(89JK)", "K(89J)", "JJ(89)", "J(89Q)", "(89)(JQ)", "JQ(89)", "J(89K)", "(89)(JK)", "JK(89)",
            "Q(89Q)", "(89QK)", "K(89Q)", "QQ(89)", "Q(89K)", "(89)(QK)", "QK(89)", "K(89K)", "KK(89)", "8999",
            "99(8T)", "89(9T)", "899T", "99(8J)", "89(9J)", "899J", "99(8Q)", "89(9Q)", "899Q", "99(8K)",
            "89(9K)", "899K", "(8T)(9T)", "9T(8T)", "9(8TJ)", "(8T)(9J)", "9J(8T)", "9(8TQ)", "(8T)(9Q)", "9Q(8T)",
            "9(8TK)", "(8T)(9K)", "9K(8T)", "8T(9T)", "(9T)(8J)", "8(9TJ)", "8J(9T)", "(9T)(8Q)", "8(9TQ)", "8Q(9T)",
            "(9T)(8K)", "8(9TK)", "8K(9T)", "89TT", "9T(8J)", "8T(9J)", "89(TJ)", "89TJ", "9T(8Q)", "8T(9Q)",
            "89(TQ)", "89TQ", "9T(8K)", "8T(9K)", "89(TK)", "89TK", "(8J)(9J)", "9J(8J)", "9(8JQ)", "(8J)(9Q)",
            "9Q(8J)", "9(8JK)", "(8J)(9K)", "9K(8J)", "8J(9J)", "(9J)(8Q)", "8(9JQ)", "8Q(9J)", "(9J)(8K)", "8(9JK)",
            "8K(9J)", "89JJ", "9J(8Q)", "8J(9Q)", "89(JQ)", "89JQ", "9J(8K)", "8J(9K)", "89(JK)", "89JK",
            "(8Q)(9Q)", "9Q(8Q)", "9(8QK)", "(8Q)(9K)", "9K(8Q)", "8Q(9Q)", "(9Q)(8K)", "8(9QK)", "8K(9Q)", "89QQ",
            "9Q(8K)", "8Q(9K)", "89(QK)", "89QK", "(8K)(9K)", "9K(8K)", "8K(9K)", "89KK", "TT(8T)", "T(8TJ)",
            "(8T)(TJ)", "TJ(8T)", "T(8TQ)", "(8T)(TQ)", "TQ(8T)", "T(8TK)", "(8T)(TK)", "TK(8T)", "J(8TJ)", "(8TJQ)",
            "Q(8TJ)", "(8TJK)", "K(8TJ)", "JJ(8T)", "J(8TQ)", "(8T)(JQ)", "JQ(8T)", "J(8TK)", "(8T)(JK)", "JK(8T)",
            "Q(8TQ)", "(8TQK)", "K(8TQ)", "QQ(8T)", "Q(8TK)", "(8T)(QK)", "QK(8T)", "K(8TK)", "KK(8T)", "8TTT",
            "TT(8J)", "8T(TJ)", "8TTJ", "TT(8Q)", "8T(TQ)", "8TTQ", "TT(8K)", "8T(TK)", "8TTK", "(8J)(TJ)",
            "TJ(8J)", "T(8JQ)", "(8J)(TQ)", "TQ(8J)", "T(8JK)", "(8J)(TK)", "TK(8J)", "8J(TJ)", "(TJ)(8Q)", "8(TJQ)",
            "8Q(TJ)", "(TJ)(8K)", "8(TJK)", "8K(TJ)", "8TJJ", "TJ(8Q)", "8J(TQ)", "8T(JQ)", "8TJQ", "TJ(8K)",
            "8J(TK)", "8T(JK)", "8TJK", "(8Q)(TQ)", "TQ(8Q)", "T(8QK)", "(8Q)(TK)", "TK(8Q)", "8Q(TQ)", "(TQ)(8K)",
            "8(TQK)", "8K(TQ)", "8TQQ", "TQ(8K)", "8Q(TK)", "8T(QK)", "8TQK", "(8K)(TK)", "TK(8K)", "8K(TK)",
            "8TKK", "JJ(8J)", "J(8JQ)", "(8J)(JQ)", "JQ(8J)", "J(8JK)", "(8J)(JK)", "JK(8J)", "Q(8JQ)", "(8JQK)",
            "K(8JQ)", "QQ(8J)", "Q(8JK)", "(8J)(QK)", "QK(8J)", "K(8JK)", "KK(8J)", "8JJJ", "JJ(8Q)", "8J(JQ)",
            "8JJQ", "JJ(8K)", "8J(JK)", "8JJK", "(8Q)(JQ)", "JQ(8Q)", "J(8QK)", "(8Q)(JK)", "JK(8Q)", "8Q(JQ)",
            "(JQ)(8K)", "8(JQK)", "8K(JQ)", "8JQQ", "JQ(8K)", "8Q(JK)", "8J(QK)", "8JQK", "(8K)(JK)", "JK(8K)",
            "8K(JK)", "8JKK", "QQ(8Q)", "Q(8QK)", "(8Q)(QK)", "QK(8Q)", "K(8QK)", "KK(8Q)", "8QQQ", "QQ(8K)",
            "8Q(QK)", "8QQK", "(8K)(QK)", "QK(8K)", "8K(QK)", "8QKK", "KK(8K)", "8KKK", "9999", "99(9T)",
            "999T", "99(9J)", "999J", "99(9Q)", "999Q", "99(9K)", "999K", "(9T)(9T)", "9T(9T)", "9(9TJ)",
            "(9T)(9J)", "9J(9T)", "9(9TQ)", "(9T)(9Q)", "9Q(9T)", "9(9TK)", "(9T)(9K)", "9K(9T)", "99TT", "9T(9J)",
            "99(TJ)", "99TJ", "9T(9Q)", "99(TQ)", "99TQ", "9T(9K)", "99(TK)", "99TK", "(9J)(9J)", "9J(9J)",
            "9(9JQ)", "(9J)(9Q)", "9Q(9J)", "9(9JK)", "(9J)(9K)", "9K(9J)", "99JJ", "9J(9Q)", "99(JQ)", "99JQ",
            "9J(9K)", "99(JK)", "99JK", "(9Q)(9Q)", "9Q(9Q)", "9(9QK)", "(9Q)(9K)", "9K(9Q)", "99QQ", "9Q(9K)",
            "99(QK)", "99QK", "(9K)(9K)", "9K(9K)", "99KK", "TT(9T)", "T(9TJ)", "(9T)(TJ)", "TJ(9T)", "T(9TQ)",
            "(9T)(TQ)", "TQ(9T)", "T(9TK)", "(9T)(TK)", "TK(9T)", "J(9TJ)", "(9TJQ)", "Q(9TJ)", "(9TJK)", "K(9TJ)",
            "JJ(9T)", "J(9TQ)", "(9T)(JQ)", "JQ(9T)", "J(9TK)", "(9T)(JK)", "JK(9T)", "Q(9TQ)", "(9TQK)", "K(9TQ)",
            "QQ(9T)", "Q(9TK)", "(9T)(QK)", "QK(9T)", "K(9TK)", "KK(9T)", "9TTT", "TT(9J)", "9T(TJ)", "9TTJ",
            "TT(9Q)", "9T(TQ)", "9TTQ", "TT(9K)", "9T(TK)", "9TTK", "(9J)(TJ)", "TJ(9J)", "T(9JQ)", "(9J)(TQ)",
            "TQ(9J)", "T(9JK)", "(9J)(TK)", "TK(9J)", "9J(TJ)", "(TJ)(9Q)", "9(TJQ)", "9Q(TJ)", "(TJ)(9K)", "9(TJK)",
            "9K(TJ)", "9TJJ", "TJ(9Q)", "9J(TQ)", "9T(JQ)", "9TJQ", "TJ(9K)", "9J(TK)", "9T(JK)", "9TJK",
            "(9Q)(TQ)", "TQ(9Q)", "T(9QK)", "(9Q)(TK)", "TK(9Q)", "9Q(TQ)", "(TQ)(9K)", "9(TQK)", "9K(TQ)", "9TQQ",
            "TQ(9K)", "9Q(TK)", "9T(QK)", "9TQK", "(9K)(TK)", "TK(9K)", "9K(TK)", "9TKK", "JJ(9J)", "J(9JQ)",
            "(9J)(JQ)", "JQ(9J)", "J(9JK)", "(9J)(JK)", "JK(9J)", "Q(9JQ)", "(9JQK)", "K(9JQ)", "QQ(9J)", "Q(9JK)",
            "(9J)(QK)", "QK(9J)", "K(9JK)", "KK(9J)", "9JJJ", "JJ(9Q)", "9J(JQ)", "9JJQ", "JJ(9K)", "9J(JK)",
            "9JJK", "(9Q)(JQ)", "JQ(9Q)", "J(9QK)", "(9Q)(JK)", "JK(9Q)", "9Q(JQ)", "(JQ)(9K)", "9(JQK)", "9K(JQ)",
            "9JQQ", "JQ(9K)", "9Q(JK)", "9J(QK)", "9JQK", "(9K)(JK)", "JK(9K)", "9K(JK)", "9JKK", "QQ(9Q)",
            "Q(9QK)", "(9Q)(QK)", "QK(9Q)", "K(9QK)", "KK(9Q)", "9QQQ", "QQ(9K)", "9Q(QK)", "9QQK", "(9K)(QK)",
            "QK(9K)", "9K(QK)", "9QKK", "KK(9K)", "9KKK", "TTTT", "TT(TJ)", "TTTJ", "TT(TQ)", "TTTQ",
            "TT(TK)", "TTTK", "(TJ)(TJ)", "TJ(TJ)", "T(TJQ)", "(TJ)(TQ)", "TQ(TJ)", "T(TJK)", "(TJ)(TK)", "TK(TJ)",
            "TTJJ", "TJ(TQ)", "TT(JQ)", "TTJQ", "TJ(TK)", "TT(JK)", "TTJK", "(TQ)(TQ)", "TQ(TQ)", "T(TQK)",
            "(TQ)(TK)", "TK(TQ)", "TTQQ", "TQ(TK)", "TT(QK)", "TTQK", "(TK)(TK)", "TK(TK)", "TTKK", "JJ(TJ)",
            "J(TJQ)", "(TJ)(JQ)", "JQ(TJ)", "J(TJK)", "(TJ)(JK)", "JK(TJ)", "Q(TJQ)", "(TJQK)", "K(TJQ)", "QQ(TJ)",
            "Q(TJK)", "(TJ)(QK)", "QK(TJ)", "K(TJK)", "KK(TJ)", "TJJJ", "JJ(TQ)", "TJ(JQ)", "TJJQ", "JJ(TK)",
            "TJ(JK)", "TJJK", "(TQ)(JQ)", "JQ(TQ)", "J(TQK)", "(TQ)(JK)", "JK(TQ)", "TQ(JQ)", "(JQ)(TK)", "T(JQK)",
            "TK(JQ)", "TJQQ", "JQ(TK)", "TQ(JK)", "TJ(QK)", "TJQK", "(TK)(JK)", "JK(TK)", "TK(JK)", "TJKK",
            "QQ(TQ)", "Q(TQK)", "(TQ)(QK)", "QK(TQ)", "K(TQK)", "KK(TQ)", "TQQQ", "QQ(TK)", "TQ(QK)", "TQQK",
            "(TK)(QK)", "QK(TK)", "TK(QK)", "TQKK", "KK(TK)", "TKKK", "JJJJ", "JJ(JQ)", "JJJQ", "JJ(JK)",
            "JJJK", "(JQ)(JQ)", "JQ(JQ)", "J(JQK)", "(JQ)(JK)", "JK(JQ)", "JJQQ", "JQ(JK)", "JJ(QK)", "JJQK",
            "(JK)(JK)", "JK(JK)", "JJKK", "QQ(JQ)", "Q(JQK)", "(JQ)(QK)", "QK(JQ)", "K(JQK)", "KK(JQ)", "JQQQ",
            "QQ(JK)", "JQ(QK)", "JQQK", "(JK)(QK)", "QK(JK)", "JK(QK)", "JQKK", "KK(JK)", "JKKK", "QQQQ",
            "QQ(QK)", "QQQK", "(QK)(QK)", "QK(QK)", "QQKK", "KK(QK)", "QKKK", "KKKK"};

    public static void main(String[] args) {
        // Building is queued on the event dispatch thread, since Swing components are meant to be
        // created and changed only there.
        SwingUtilities.invokeLater(MainWindow::buildWindow);
    }

    private static void buildWindow() {
        // The models come first, because the Omaha scroll pane, the card panel and the listeners
        // below all refer to them.
        holdemModel = new Board();
        omahaModel = new FilteredBoard("omaha");
        omahaScroll = new JScrollPane(omahaModel);
        filterField = new JTextField();
        // Both insertions and removals refilter with the field's whole current text, so typing,
        // deleting and setText all leave the list matching the field.
        filterField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                omahaModel.filter(filterField.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                omahaModel.filter(filterField.getText());
            }

            // Attribute changes do not alter the text, so there is nothing to refilter.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        JPanel omahaPanel = new JPanel(new BorderLayout());
        omahaPanel.add(filterField, BorderLayout.NORTH);
        omahaPanel.add(omahaScroll);
        multiPanel = new GridPanel();
        // CardLayout shows the first card added, holdem, until another is chosen, which matches
        // the starting value of currentModel below.
        cardPanel = new JPanel(new CardLayout());
        cardPanel.add(holdemModel, "holdem");
        cardPanel.add(omahaPanel, "omaha");
        HoleCardPanel flopPanel = new HoleCardPanel();
        JButton solveButton = new JButton("Solve");
        // The selected node and the flop are read when the button is pressed, not when the button
        // is built.
        solveButton.addActionListener(e -> solve((StrategyNode) RangeTreePanel.selectedNode, flopPanel.joinSelected()));
        JPanel solvePanel = new JPanel(new BorderLayout());
        solvePanel.add(flopPanel);
        solvePanel.add(solveButton, BorderLayout.SOUTH);
        cardPanel.add(solvePanel, "solve");
        cardPanel.add(multiPanel, "multi");
        currentModel = holdemModel;

        // The server connection is opened before the tree panel is made; the Cloud tab's ranges
        // come from this server. A failed connection returns 0 here and the window is still built.
        connectServer();
        rangeTreePanel = new RangeTreePanel();
        content = new JPanel(new BorderLayout());
        content.add(rangeTreePanel, BorderLayout.WEST);
        content.add(cardPanel);
        // The right side stays empty until the solver's status panel is put there.
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, content, null);

        JMenuItem folderItem = new JMenuItem("Choose folder...");
        folderItem.addActionListener(e -> chooseFolder());
        JCheckBoxMenuItem sampleItem = new JCheckBoxMenuItem("Sample");
        sampleItem.addActionListener(e -> sample(sampleItem.isSelected()));
        JMenuItem accountItem = new JMenuItem("Create account...");
        // Each click opens a fresh frame, and the panel receives it so that its Cancel button can
        // dispose it.
        accountItem.addActionListener(e -> {
            JFrame frame = new JFrame("Create account");
            frame.setContentPane(new RegistrationPanel(frame));
            frame.pack();
            frame.setVisible(true);
        });
        JMenu menu = new JMenu("File");
        menu.add(folderItem);
        menu.add(sampleItem);
        menu.add(accountItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);

        mainFrame = new JFrame("Ranges");
        mainFrame.setIconImages(Images.images);
        mainFrame.setJMenuBar(menuBar);
        mainFrame.add(splitPane);
        // Closing the main window ends the program, even while registration frames are open.
        mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        mainFrame.setSize(1000, 700);
        mainFrame.setVisible(true);
    }

    private static void chooseFolder() {
        // Opens at the stored folder and accepts only directories; a cancelled dialog changes
        // nothing.
        JFileChooser chooser = new JFileChooser(Settings.folder);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(mainFrame) == JFileChooser.APPROVE_OPTION)
            openFolder(chooser.getSelectedFile().getPath());
    }

    /**
     * Stores the folder and rebuilds the range tree, so the Local tab shows its ranges/ subfolder.
     */
    static void openFolder(String folder) {
        // The folder is stored before the new tree panel is made, so that the new panel reads the
        // new folder.
        Settings.setFolder(folder);
        content.remove(rangeTreePanel);
        rangeTreePanel = new RangeTreePanel();
        content.add(rangeTreePanel, BorderLayout.WEST);
        // The content panel is already showing, so it must be laid out and repainted again before
        // the swapped panel appears.
        content.revalidate();
        content.repaint();
    }

    /**
     * Solves the spot of a [FLOP] node on the given flop (e.g. "AhKd2c"): each seat's range from
     * the tree, then the solver's threads, its status panel right of the window and the node's
     * grid. A refusal, such as too little free memory, is shown in a message.
     */
    static void solve(StrategyNode node, String flop) {
        // Order matters: CardLabels is initialised and the node's seat ranges are added before
        // CardLabels.solve runs on them.
        CardLabels.init();
        node.addRanges();
        try {
            CardLabels.solve(node, flop);
        } catch (Exception ex) {
            // Any exception from starting the solver ends here: its message is shown, and no
            // status timer or grid is made.
            JOptionPane.showMessageDialog(mainFrame, ex.getMessage());
            return;
        }
        StatusPanel status = new StatusPanel();
        // The panel shows CardLabels.sampleCount when it paints, so it is repainted until Stop
        // takes it away.
        Timer timer = new Timer(500, null);
        timer.addActionListener(e -> {
            // Once the panel is no longer showing, the timer stops itself, so no timer outlives
            // its panel.
            if (status.isShowing())
                status.repaint();
            else
                timer.stop();
        });
        timer.start();
        // The grid is built last, once the solver has started.
        node.buildPanel();
    }

    /**
     * In sample mode each hand shows one action, drawn in proportion to its frequencies; the
     * selected node is drawn again.
     */
    static void sample(boolean on) {
        // The flag is set before the redraw so that buildPanel draws in the new mode.
        running = on;
        FileTreeNode node = RangeTreePanel.selectedNode;
        // Nothing is redrawn when no node is selected or when the node has no comboIndexes; the
        // flag still changes.
        if (node != null && node.comboIndexes != null)
            node.buildPanel();
    }

    /**
     * 0 shows the hold'em board, 1 the Omaha list, 2 the boards of three or more players.
     */
    static void showCard(int card) {
        CardLayout layout = (CardLayout) cardPanel.getLayout();
        // currentModel follows the visible grid, so later range data goes to it. Any number other
        // than 0 or 1 shows the multi-seat boards and leaves currentModel unchanged.
        if (card == 0) {
            currentModel = holdemModel;
            layout.show(cardPanel, "holdem");
        } else if (card == 1) {
            currentModel = omahaModel;
            layout.show(cardPanel, "omaha");
        } else {
            layout.show(cardPanel, "multi");
        }
    }

    /**
     * Connects to the range server named by the rangeServer.host and rangeServer.port properties
     * (this machine, port 7070, by default). Returns 0 when it could not be reached.
     */
    static int connectServer() {
        try {
            // Integer.getInteger falls back to 7070 when the property is absent or not a number;
            // CloudTabTest points the client at its own server this way.
            Socket socket = new Socket(System.getProperty("rangeServer.host", "localhost"),
                    Integer.getInteger("rangeServer.port", 7070));
            // Auto-flush makes each println reach the server at once.
            socketWriter = new PrintWriter(socket.getOutputStream(), true);
            // The ObjectInputStream constructor reads the stream header the server sends, so this
            // call blocks until the server has written it. A failure there is also an IOException
            // and gives 0.
            socketReader = new ObjectInputStream(socket.getInputStream());
            return 1;
        } catch (IOException ex) {
            return 0;
        }
    }

    /**
     * Only the Store tree calls this, and the Store tab has no tree yet.
     */
    static void showInfo(FileTreeNode node) {
    }
}
