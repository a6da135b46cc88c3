/*
 * Lays out a 13 by 13 grid of coloured cells, one per two-rank starting hand, under a header strip
 * that other code fills with buttons. Each cell is kept in a two-dimensional array and is also
 * indexed by its hand name, so callers can recolour cells later. The constructor adds the header
 * and grid first and then calls initCards, so a subclass that overrides initCards runs it from
 * here, before its own instance fields are set. getPreferredSize keeps the board square, sized to
 * the parent's shorter side.
 */
package Client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;

public class Board extends JPanel {
    private boolean dirty = false;
    private boolean locked = false;

    /**
     * Ranks run from high to low, so index 0 is the ace and row and column 0 hold the ace hands.
     */
    static String[] RANKS = new String[]{"A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2"};
    /**
     * Maps a hand name such as "AKs" to its cell; cardNames keeps the same names in creation
     * order, row by row.
     */
    public HashMap<String, BarLabel> cardsByName = new HashMap<String, BarLabel>();
    public ArrayList<String> cardNames = new ArrayList<String>();

    private BarLabel[][] cards;

    private JPanel grid = new JPanel(new GridLayout(13, 13));
    JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    public Board() {
        super();
        setLayout(new BorderLayout());
        add(header, BorderLayout.NORTH);
        add(grid);
        setPreferredSize(new Dimension(300, 300));
        initCards();

        setBackground(Color.white);
        setVisible(true);
    }

    public void resetColors() {
        // Relies on the cards array filled by this class's initCards.
        for (int i = 0; i < 13; i++)
            for (int j = 0; j < 13; j++)
                cards[i][j].setBackground(Color.white);
    }

    @Override
    public Dimension getPreferredSize() {
        super.getPreferredSize();
        Container f = getParent();
        if (f != null) {
            Dimension d = f.getSize();
            int w = (int) d.getWidth();
            int h = (int) d.getHeight();
            // A 400 by 300 parent gives 300 by 300; with no parent the board asks for only 10 by
            // 10.
            int size = w < h ? w : h;
            return new Dimension(size, size);
        } else
            return new Dimension(10, 10);
    }

    protected void initCards() {
        cards = new BarLabel[13][13]; // Keep every cell so its colour can be changed later
        for (int y = 0; y < 13; y++) {
            for (int x = 0; x < 13; x++) {
                // Because RANKS is ordered high to low, both naming branches put the higher rank
                // first: y=0, x=1 gives "AKs" above the diagonal, and y=1, x=0 gives "AKo" below
                // it, while the diagonal gives pairs such as "AA" with no suffix.
                if (x > y) {
                    // Suited
                    cards[y][x] = new BarLabel(RANKS[y] + RANKS[x] + "s", new Color(255, 99, 71));
                    cardsByName.put(RANKS[y] + RANKS[x] + "s", cards[y][x]);
                    cardNames.add(RANKS[y] + RANKS[x] + "s");
                } else if (x < y) {
                    // Offsuited
                    cards[y][x] = new BarLabel(RANKS[x] + RANKS[y] + "o", new Color(255, 235, 205));
                    cardsByName.put(RANKS[x] + RANKS[y] + "o", cards[y][x]);
                    cardNames.add(RANKS[x] + RANKS[y] + "o");
                } else { // equal, can't be offsuited or suited
                    // Doubles
                    cards[y][x] = new BarLabel(RANKS[y] + RANKS[x], new Color(144, 238, 144));
                    cardNames.add(RANKS[y] + RANKS[x]);
                    cardsByName.put(RANKS[y] + RANKS[x], cards[y][x]);
                }
                // The GridLayout fills row by row, so adding in this loop order puts each cell at
                // its own row and column.
                grid.add(cards[y][x]);// add to the grid
            }
        }
    }
}
