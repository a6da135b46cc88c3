/*
 * End-to-end solver tests run through the real program window. A helper writes a heads-up 20bb
 * range folder, opens it as the File menu does and walks to the flop node after a small-blind
 * action 2 and a big-blind call. The tests then solve that flop with the window's buttons and stop
 * it, check the per-seat combos and weights that addRanges puts into CardLabels, and check that
 * the river strategy grid reads the buffer row the solver writes. State is shared through statics
 * on MainWindow, CardLabels and StatusPanel, and the window is opened once for the whole class.
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Client.FileTreeNode;
import Client.MainWindow;
import Client.Ranges;

class SolverTest {
    @TempDir
    File folder;
    private JTree tree;

    /**
     * One window for the class: Ranges.openWindow starts the program only while mainFrame is still
     * null.
     */
    @BeforeAll
    static void openWindow() throws Exception {
        Ranges.openWindow();
    }

    /**
     * A heads-up 20bb set: the small blind raises the pot with AA, KK, 72o and half of QQ; the big
     * blind calls with KK and 32o. Returns the [FLOP] node under the big blind's call.
     */
    private StrategyNode flopAfterRaiseAndCall() throws Exception {
        File dir = Ranges.rangeFolder(folder, "Hold'em/HU/20bb");
        // File names are action paths: 0 and 2 are the small blind's choices at the root, and 2.0
        // and 2.1 the big blind's answers to action 2; each pair of files is complementary hand by
        // hand, so every hand's frequencies sum to 1.
        Ranges.write(dir, "0.rng", 169, i -> i == 0 || i == 14 || i == 163 ? "0" : i == 28 ? "0.5" : "1");
        Ranges.write(dir, "2.rng", 169, i -> i == 0 || i == 14 || i == 163 ? "1" : i == 28 ? "0.5" : "0");
        Ranges.write(dir, "2.0.rng", 169, i -> i == 14 || i == 167 ? "0" : "1");
        Ranges.write(dir, "2.1.rng", 169, i -> i == 14 || i == 167 ? "1" : "0");
        Ranges.choose(folder);
        tree = Ranges.tree("20bb");
        // The root's first child is the top node Ranges.tree matched on, named 20bb.
        FileTreeNode root = (FileTreeNode) ((FileTreeNode) tree.getModel().getRoot()).getChildAt(0);
        // Action 1 is the call, as BetAction.parseCode("call") shows, so this is the big blind's
        // call of action 2.
        return (StrategyNode) root.findChildByAction(2).findChildByAction(1);
    }

    /**
     * Turns one hand class's summed action weights into shares in place, changing the array stored
     * in the map; a zero total would give NaN shares.
     */
    private static double[] strategy(HashMap<String, double[]> classes, String hand) {
        double[] sums = classes.get(hand);
        double total = 0;
        for (double sum : sums)
            total += sum;
        for (int i = 0; i < sums.length; i++)
            sums[i] /= total;
        return sums;
    }

    /**
     * Looks for a SolverWorker frame in any live thread's stack, so the test can tell whether
     * solving still runs without holding the thread.
     */
    private static boolean workerRunning() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> {
            for (StackTraceElement frame : stack)
                if (frame.getClassName().equals(SolverWorker.class.getName()))
                    return true;
            return false;
        });
    }

    @Test
    void solvesAFlopChosenInTheWindowUntilStopped() throws Exception {
        StrategyNode flop = flopAfterRaiseAndCall();
        Ranges.select(tree, flop);
        // The board cards are picked through their buttons before Solve; invokeAndWait keeps each
        // click on the event thread and in order.
        for (String card : new String[]{"Kh", "8h", "4d"})
            SwingUtilities.invokeAndWait(() -> Ranges.button(card).doClick());
        SwingUtilities.invokeAndWait(() -> Ranges.button("Solve").doClick());
        // Solving is expected to swap the right pane for a StatusPanel and grow the flop node's
        // subtree.
        assertTrue(MainWindow.splitPane.getRightComponent() instanceof StatusPanel);
        assertTrue(flop.getChildCount() > 0);
        // The tree marks the flop node and the turn node after check-check.
        FileTreeNode turn = flop.findChildByAction(BetAction.CALL).findChildByAction(BetAction.CALL);
        assertTrue(tree.convertValueToText(flop, false, false, true, 0, false).startsWith("CALL [FLOP]"));
        assertTrue(tree.convertValueToText(turn, false, false, true, 0, false).startsWith("CALL [TURN]"));

        // The big blind acts first (check, half pot, all in): top set bets more than air.
        double[] set = null;
        double[] air = null;
        // Polls about once a second for up to 30 seconds, stopping early once 32o checks at least
        // 0.25 more often than KK; index 0 is the check.
        for (int second = 0; second < 30 && (set == null || air[0] - set[0] < 0.25); second++) {
            Thread.sleep(1000);
            HashMap<String, double[]> classes = flop.buildFrequencyMaps()[0];
            set = strategy(classes, "KK");
            air = strategy(classes, "32o");
        }
        assertTrue(air[0] - set[0] >= 0.25, "checks: KK " + set[0] + ", 32o " + air[0]);
        // A sample count above zero shows the solver has sampled cards.
        assertTrue(CardLabels.sampleCount > 0);

        SwingUtilities.invokeAndWait(() -> Ranges.button("Stop").doClick());
        // Waits up to about one second (100 × 10 ms) for the worker thread to end after Stop.
        for (int wait = 0; wait < 100 && workerRunning(); wait++)
            Thread.sleep(10);
        assertFalse(workerRunning());
        // Stopping is expected to clear the right pane and remove the solved subtree from the flop
        // node.
        assertNull(MainWindow.splitPane.getRightComponent());
        assertEquals(0, flop.getChildCount());
    }

    @Test
    void eachSeatGetsTheCombosOfTheActionsItTook() throws Exception {
        StrategyNode flop = flopAfterRaiseAndCall();
        // CardLabels is reset before addRanges fills its per-seat combos and weights.
        CardLabels.init();
        flop.addRanges();
        // Small blind: AA, KK and 72o at full weight, QQ at half, nothing else.
        HashMap<Integer, Double> small = seat(0);
        // Worked: each pocket pair has 6 combos and each offsuit hand 12, so the small blind holds
        // 6 + 6 + 6 + 12 = 30 and the big blind 6 + 12 = 18; the half-weight hand is kept at 0.5
        // rather than dropped.
        assertEquals(6 + 6 + 6 + 12, small.size());
        assertEquals(1.0, small.get(CardLabels.PAIR_INDEX[48][49]));
        assertEquals(0.5, small.get(CardLabels.PAIR_INDEX[40][41]));
        assertEquals(1.0, small.get(CardLabels.PAIR_INDEX[20][1]));
        assertFalse(small.containsKey(CardLabels.PAIR_INDEX[36][37]));
        assertEquals(6 + 12, seat(1).size());
    }

    /**
     * A seat's combos and comboWeights are parallel arrays, joined here into combo index to
     * weight.
     */
    private static HashMap<Integer, Double> seat(int seat) {
        HashMap<Integer, Double> weights = new HashMap<>();
        for (int i = 0; i < CardLabels.combos.get(seat).length; i++)
            weights.put(CardLabels.combos.get(seat)[i], CardLabels.comboWeights.get(seat)[i]);
        return weights;
    }

    @Test
    void riverGridReadsTheRowTheSolverWrites() throws Exception {
        StrategyNode flop = flopAfterRaiseAndCall();
        CardLabels.init();
        flop.addRanges();
        int[] board = {CardLabels.cardIndex("Ah"), CardLabels.cardIndex("Kh"), CardLabels.cardIndex("2c")};
        // Buffers must be allocated before the test writes regrets into them, and the board cards
        // are marked dead for the reads that follow.
        Abstraction abstraction = new Abstraction(flop, board, 1);
        abstraction.allocateBuffers();
        CardLabels.deadCards = new boolean[52];
        for (int card : board)
            CardLabels.deadCards[card] = true;
        // Check-check on the flop and on the turn.
        FileTreeNode river = flop;
        // Four CALLs are check-check on the flop and then on the turn, reaching the river node at
        // depth 3.
        for (int step = 0; step < 4; step++)
            river = river.findChildByAction(BetAction.CALL);
        StrategyNode node = (StrategyNode) river;
        assertEquals(3, abstraction.depths[node.nodeIndex]);

        // On this two-tone flop a heart turn leaves fewer river classes than maxBucket.
        int turn = CardLabels.cardIndex("9h");
        int riverCard = CardLabels.cardIndex("5s");
        assertTrue(abstraction.actionBuckets[turn] < abstraction.maxBucket);
        int seat = abstraction.actors[node.nodeIndex];
        int combo = CardLabels.PAIR_INDEX[CardLabels.cardIndex("Kc")][CardLabels.cardIndex("Kd")];
        // The row as CardLabels.sample builds it in transitions[seat][3].
        int row = (abstraction.bucketTable[seat][combo] * abstraction.bucketCount + abstraction.bucketIds[turn])
                * abstraction.maxBucket + abstraction.transitionIds[turn][riverCard];
        double[] regrets = abstraction.buffers[node.nodeIndex];
        int actions = node.comboIndexes.size();
        // Every row prefers action 0, and only the target row prefers action 1, so reading action
        // 1 at full share proves that the lookup found exactly this row.
        for (int i = 0; i < regrets.length; i += actions)
            regrets[i] = 1;
        regrets[row * actions] = 0;
        regrets[row * actions + 1] = 1;

        // The static turn and river cards choose the runout whose river grid
        // buildFrequencyMaps()[1] returns, keyed by hand text such as KdKc.
        StatusPanel.firstCardIndex = turn;
        StatusPanel.secondCardIndex = riverCard;
        double[] read = (double[]) node.buildFrequencyMaps()[1].get("KdKc");
        assertEquals(0.0, read[0]);
        assertEquals(1.0, read[1]);
    }
}
