/*
 * Checks both hand-naming orders: the Omaha list has 16432 distinct names running from AAAA to
 * KKKK, and the hold'em names match the Board's cells row by row.
 */
package Client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class HandCodesTest {

    @Test
    void omahaListHoldsEverySuitPatternOnce() {
        HashSet<String> patterns = new HashSet<>();
        for (int i = 0; i < 16432; i++)
            patterns.add(HandCodes.omahaHand(i));
        assertEquals(16432, FileTreeNode.allCombos.size());
        assertEquals(16432, patterns.size());
        assertEquals("AAAA", HandCodes.omahaHand(0));
        assertEquals("KKKK", HandCodes.omahaHand(16431));
    }

    @Test
    void holdemNamesFollowTheGridRowByRow() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 169; i++)
            names.add(HandCodes.holdemHand(i));
        assertEquals(new Board().cardNames, names);
        assertEquals(List.of("AA", "AKs", "AQs"), names.subList(0, 3));
        // Index 13 is row 1, column 0, below the diagonal, so the hand is offsuit with the higher
        // rank first.
        assertEquals("AKo", names.get(13));
        assertEquals("22", names.get(168));
    }
}
