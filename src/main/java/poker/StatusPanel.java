/*
 * Swing panel shown while solving, holding a HoleCardPanel, an iteration counter and a Stop button
 * that calls CardLabels.stop(). Construction makes it the bottom of the main split pane and widens
 * the main frame by 210 pixels. The two static indexes hold the chosen turn and river cards, -1
 * for none, and are reset each time a panel is built.
 */
package poker;

import Client.LoginPanel;
import Client.MainWindow;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class StatusPanel extends JPanel {
    private static JLabel iterationLabel;
    static int firstCardIndex = -1;
    static int secondCardIndex = -1;

    public StatusPanel() {
        firstCardIndex = -1;
        secondCardIndex = -1;
        this.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        iterationLabel = new JLabel("0k");
        iterationLabel.setIcon(LoginPanel.successIcon);
        this.add(new HoleCardPanel((byte)0), constraints);
        this.add(iterationLabel, constraints);
        this.setPreferredSize(new Dimension(200, 100));
        JButton stopButton = new JButton("Stop");
        stopButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                CardLabels.stop();
            }
        });
        this.add(stopButton);
        MainWindow.splitPane.setBottomComponent(this);
        MainWindow.mainFrame.setSize(new Dimension(MainWindow.mainFrame.getWidth() + 210, MainWindow.mainFrame.getHeight()));
        MainWindow.splitPane.revalidate();
        MainWindow.splitPane.repaint();
    }

    @Override
    public final void paint(Graphics g) {
        super.paint(g);
        long i = CardLabels.sampleCount;
        if (i >= 1000000L) {
            // The label is refreshed on each paint, keeping one truncated decimal for millions.
            // Example: 2,345,678 shows as 2.3m and 45,600 as 45k.
            iterationLabel.setText("Iterations: " + i / 1000000L + "." + i % 1000000L / 100000L + "m");
        } else {
            iterationLabel.setText("Iterations: " + i / 1000L + "k");
        }

    }
}
