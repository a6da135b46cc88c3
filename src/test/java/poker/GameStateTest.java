/*
 * Tests for GameState, where a hand moves forward by building a new state from the previous one
 * and a BetAction. The tests cover blinds and the first seat to act, when a street closes (stage)
 * or the hand ends, pot-limit sizing capped by the stack, which actions a seat may take, and the
 * payoff table per showdown outcome.
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GameStateTest {

    /**
     * Applies the codes in order, each step building a new state from the last, so a test can keep
     * and reuse an earlier state.
     */
    private static GameState play(GameState state, int... codes) {
        for (int code : codes)
            state = new GameState(state, new BetAction(code));
        return state;
    }

    @Test
    void postsBlindsAndPicksTheFirstSeat() {
        // Blinds are 1000 and 2000: heads-up, seat 0 posts the small blind and acts first;
        // three-handed, seat 0 posts nothing and acts first; six-handed, seat 3 is expected to act
        // first.
        GameState headsUp = new GameState(2, 40000);
        assertArrayEquals(new int[]{1000, 2000}, headsUp.committed);
        assertEquals(0, headsUp.currentSeat());
        GameState three = new GameState(3, 40000);
        assertArrayEquals(new int[]{0, 1000, 2000}, three.committed);
        assertEquals(0, three.currentSeat());
        assertEquals(3, new GameState(6, 40000).currentSeat());
    }

    @Test
    void aCallClosesTheStreetOnceEverySeatActedAndAFoldEndsHeadsUp() {
        // A small-blind limp keeps stage 0 and passes to the big blind; its call closes the
        // preflop street (stage 1) and seat 1 then acts first on the flop, while a heads-up fold
        // (code 0) jumps straight to stage 4.
        GameState limp = play(new GameState(2, 40000), BetAction.CALL);
        assertEquals(0, limp.stage);
        assertEquals(1, limp.currentSeat());
        GameState flop = play(limp, BetAction.CALL);
        assertEquals(1, flop.stage);
        assertEquals(1, flop.currentSeat());
        assertEquals(4, play(new GameState(2, 40000), 0).stage);
        // Three-handed, a fold leaves the street open, moves to seat 1 and leaves two active
        // seats.
        GameState fold = play(new GameState(3, 40000), 0);
        assertEquals(0, fold.stage);
        assertEquals(1, fold.currentSeat());
        assertEquals(2, fold.activePlayerCount());
    }

    @Test
    void potLimitRaisesMatchFirstAndStopAtTheStack() {
        // Worked: the small blind has 1000 in against 2000; calling to 2000 makes a 4000 pot, so a
        // pot raise adds 4000 for 6000 and a half-pot raise adds 2000 for 4000; with a 5000 stack
        // the raise stops at 5000 and the call matches 5000.
        assertEquals(6000, play(new GameState(2, 40000), BetAction.POT).committed[0]);
        assertEquals(4000, play(new GameState(2, 40000), BetAction.HALF_POT).committed[0]);
        assertEquals(40000, play(new GameState(2, 40000), BetAction.ALL_IN).committed[0]);
        assertEquals(5000, play(new GameState(2, 5000), BetAction.POT).committed[0]);
        assertEquals(5000, play(new GameState(2, 5000), BetAction.POT, BetAction.CALL).committed[1]);
    }

    @Test
    void allowsOnlyActionsThatFitTheSeat() {
        GameState start = new GameState(2, 5000);
        assertTrue(start.isAllowed(BetAction.ACTION_FOLD));
        assertTrue(start.isAllowed(BetAction.ACTION_ALL_IN));
        assertTrue(start.isAllowed(BetAction.ACTION_HALF_POT));
        // A pot raise would put the whole stack in: that is the all-in.
        assertFalse(start.isAllowed(new BetAction(BetAction.POT)));
        GameState option = play(start, BetAction.CALL);
        // After a limp the big blind owes nothing, so fold is refused and call (a check) is
        // allowed.
        assertFalse(option.isAllowed(BetAction.ACTION_FOLD));
        assertTrue(option.isAllowed(BetAction.ACTION_CALL));
        // After three BET actions the test expects a fourth to be refused, and after a heads-up
        // fold not even a call is allowed.
        assertFalse(play(option, BetAction.BET, BetAction.BET, BetAction.BET).isAllowed(BetAction.ACTION_BET));
        assertFalse(play(start, 0).isAllowed(BetAction.ACTION_CALL));
    }

    @Test
    void payoffsGiveAShortAllInOnlyWhatItCovers() {
        // Raised by 30 small blinds past a 10000 stack, the big blind calls all in for 10000.
        GameState showdown = play(new GameState(2, 10000), BetAction.sbBase + 30, BetAction.CALL);
        assertEquals(4, showdown.stage);
        // Both seats end with 10000 in, so the outcome where seat 0 ranks better pays it +10000
        // and costs seat 1 10000, the reverse outcome swaps them, and a tie pays nothing.
        double[][] payoffs = showdown.payoffs();
        // Rank outcomes per seat, lower is better: [0,0], [0,1], [1,0], [1,1].
        assertArrayEquals(new double[]{0, 0}, payoffs[0]);
        assertArrayEquals(new double[]{10000, -10000}, payoffs[1]);
        assertArrayEquals(new double[]{-10000, 10000}, payoffs[2]);
        // After a fold the last seat wins the pot less its own chips, and the folded seat loses
        // its chips, whatever the cards.
        for (double[] outcome : play(new GameState(2, 10000), 0).payoffs()) {
            assertEquals(1000, outcome[1]);
            assertEquals(-1000, outcome[0]);
        }
    }
}
