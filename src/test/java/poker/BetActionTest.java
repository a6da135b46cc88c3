/*
 * Checks that BetAction converts action text to integer codes and back in three forms: named
 * actions, small-blind multiples and percentages. Parsing is case-insensitive for names, and
 * unknown text gives -1.
 */
package poker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

class BetActionTest {

    @Test
    void readsAndNamesPlainSmallBlindAndPercentCodes() {
        assertEquals(1, BetAction.parseCode("call"));
        assertEquals(9, BetAction.parseCode("3/4 POT"));
        assertEquals(-1, BetAction.parseCode("RAISE"));
        assertEquals("3/4 POT", BetAction.labelOf(9));
        assertEquals(14, BetAction.parseCode("3sb"));
        assertEquals("3 sb", BetAction.labelOf(14));
        // Labels are not always the parsed text: 3sb comes back as "3 sb", while 50% maps to 40050
        // and back unchanged.
        assertEquals(40050, BetAction.parseCode("50%"));
        assertEquals("50%", BetAction.labelOf(40050));
        // The code of no action gets the black icon.
        assertNotNull(BetAction.iconFor(BetAction.codeOf(null)));
    }
}
