/*
 * Runs the client against a real RangeServer that serves a heads-up 20bb hold'em tree from a
 * temporary folder. The tests check three things: the Cloud tab shows the served ranges, an email
 * can be registered only once, and both the range connection and registration report failure when
 * nothing listens on the port. The client's only links to the test server are the rangeServer.port
 * and terms.url system properties, so the last test restores the port when it is done.
 */
package Client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.net.ServerSocket;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rangeserver.RangeServer;

class CloudTabTest {
    @TempDir
    static File folder;
    private static ServerSocket server;

    @BeforeAll
    static void startServer() throws Exception {
        Ranges.openWindow();
        File served = new File(folder, "served");
        File dir = new File(served, "Hold'em/HU/20bb");
        dir.mkdirs();
        Ranges.write(dir, "0.rng", 169, i -> i == 13 ? "1" : "0");
        Ranges.write(dir, "1.rng", 169, i -> i == 1 ? "1" : "0");
        Ranges.write(dir, "2.rng", 169, i -> i == 0 ? "1" : "0");
        // Port 0 lets the system pick a free port, which is then passed to connectServer through
        // rangeServer.port.
        server = RangeServer.serve(served, 0);
        System.setProperty("rangeServer.port", String.valueOf(server.getLocalPort()));
        System.setProperty("terms.url", new File("stubs/tos.html").toURI().toString());
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.close();
        // Also closes the stream that connectServer opened to this server.
        MainWindow.socketReader.close();
    }

    @Test
    void cloudTabShowsTheServersRanges() throws Exception {
        // Connects again now that the server is listening.
        assertNotEquals(0, MainWindow.connectServer());
        // A folder without ranges/: the tree can only come from the Cloud tab.
        Ranges.choose(new File(folder, "no ranges"));
        JTree tree = Ranges.tree("20bb");
        FileTreeNode root = (FileTreeNode) ((FileTreeNode) tree.getModel().getRoot()).getChildAt(0);
        // 27.3% is AA's 6 combos out of the 22 in AA, AKs and AKo.
        assertEquals("POT (27.3%)", root.getChildAt(0).toString());
        Ranges.select(tree, root);
        assertTrue(MainWindow.holdemModel.cardsByName.get("AA").getIcon() instanceof StackedBarIcon);
    }

    /** Fills the form, presses Create, ticks the terms and agrees; returns the panel. */
    private static RegistrationPanel register(String email) throws Exception {
        JFrame frame = new JFrame();
        // A one-element array lets the lambda hand the panel back to the test thread.
        RegistrationPanel[] panel = new RegistrationPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new RegistrationPanel(frame);
            frame.setContentPane(panel[0]);
            for (JTextField field : Ranges.find(JTextField.class, panel[0]))
                field.setText(field instanceof JPasswordField ? "secret" : email);
            Ranges.button(panel[0], "Create").doClick();
        });
        SwingUtilities.invokeAndWait(() -> {
            Container terms = frame.getContentPane();
            if (terms != panel[0]) {
                Ranges.find(JCheckBox.class, terms).get(0).setSelected(true);
                Ranges.button(terms, "I agree").doClick();
            }
        });
        return panel[0];
    }

    @Test
    void anEmailIsRegisteredOnce() throws Exception {
        RegistrationPanel first = register("new@example.com");
        assertTrue(first.statusLabel.getText().startsWith("Account created."));
        // A successful agreement disables both buttons.
        assertFalse(Ranges.button(first.frame.getContentPane(), "I agree").isEnabled());
        RegistrationPanel again = register("new@example.com");
        assertEquals("Email address in use.", again.statusLabel.getText());
        // A refused registration leaves Cancel usable.
        assertTrue(Ranges.button(again.frame.getContentPane(), "Cancel").isEnabled());
    }

    @Test
    void withoutAServerNothingConnects() throws Exception {
        String port = System.getProperty("rangeServer.port");
        // Binding a socket and closing it at once yields a port that nothing listens on.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("rangeServer.port", String.valueOf(free.getLocalPort()));
        }
        try {
            assertEquals(0, MainWindow.connectServer());
            assertEquals("Could not connect to server.", register("other@example.com").statusLabel.getText());
        } finally {
            System.setProperty("rangeServer.port", port);
        }
    }
}
