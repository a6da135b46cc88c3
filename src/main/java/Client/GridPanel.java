package Client;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import poker.BetAction;
import poker.GameState;

/**
 * Holds a fixed pool of ten boards and shows the first players count of them in a grid sized by that
 * count.
 */
public final class GridPanel extends JPanel {
    private static final long serialVersionUID = 3498404857375256243L;
    private List<Board> panels = new ArrayList<Board>();
    private List<Board> visiblePanels = new ArrayList<Board>();
    private int count = 2;

    public GridPanel() {
        for (int i = 0; i < 10; i++)
            panels.add(new Board());
        setBackground(Color.white);
    }

    /**
     * Ensures the specified number of boards are shown with the right layout.
     *
     * @param state the game state holding the number of players
     */
    public final void updateLayout(GameState state) {
        // Only the first count boards of the pool are used, so a player count above ten would fail
        // in panels.get.
        count = state.players;

        removeAll();

        // Up to six boards fit a 3x2 grid; larger counts use 4x3, which holds at most twelve
        // cells.
        if (count <= 6) // 3 rows, 2 columns
            setLayout(new GridLayout(3, 2));
        else // 4 rows, 3 columns
            setLayout(new GridLayout(4, 3));

        // Re-add
        for (int i = 0; i < count; i++) {
            Board p = panels.get(i);
            p.setVisible(false);
            // Boards are appended on every call and visiblePanels is never cleared here, so it
            // keeps growing across layout updates.
            visiblePanels.add(p);
            add(p);
        }

        repaint();
        invalidate();
    }

    /**
     * Populate a board with one button per action of the given node.
     *
     * @param state the node whose actions are shown
     * @return the populated board
     */
    public final Board populate(FileTreeNode state) {
        // Maps the seat to act onto a board index, e.g. with count 6 a value of 1 becomes
        // -2, then 4.
        int seat = state.nodeState.currentSeat();
        seat -= 3; // Shift the node's position onto the panel indexes
        if (seat < 0)
            seat += count;
        // The modulo keeps values of count+3 and above inside the board range.
        int index = seat % count;

        Board p = panels.get(index);
        // Old buttons are dropped first so repeated calls do not stack buttons for previous nodes.
        p.header.removeAll();

        Insets nomarginInsets = new Insets(0, 0, 0, 0);
        for (Integer action : state.comboIndexes) {
            String label = BetAction.labelOf(action);
            String sizeOf = "" + state.labels.get(action);
            JButton b = new JButton(label + "(" + sizeOf + ")");
            p.header.add(b);
            b.setMargin(nomarginInsets);
            FileTreeNode match = state.findChildByAction(action);
            b.setIcon(BetAction.iconFor(action));
            // Actions with no child node get a disabled button so they stay listed but cannot be
            // followed.
            if (match != null)
                b.addActionListener(e -> {
                    match.buildPanel();
                });
            else
                b.setEnabled(false);
        }
        p.header.invalidate();
        p.setVisible(false);
        return p;
    }

}
