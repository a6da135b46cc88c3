// Stand-in for the outside hand-evaluator library (lib.eval.hand.rank), which no registry serves.
// It ranks seven cards numbered rank*4 + suit (rank 0 = deuce ... 12 = ace) by their best five.
package lib.eval.hand.rank;

public final class HandEvaluator {
    private static final int HIGH_CARD = 0, PAIR = 1, TWO_PAIR = 2, TRIPS = 3, STRAIGHT = 4, FLUSH = 5,
            FULL_HOUSE = 6, QUADS = 7, STRAIGHT_FLUSH = 8;

    /** This stand-in computes each rank directly, so there are no tables to build. */
    public static void init() {
    }

    /** The strength of the best five of the cards: higher beats lower, equal is a tie. */
    public static int evaluate(int[] cards) {
        int[] rankCounts = new int[13];
        int[] suitMasks = new int[4];
        int[] suitCounts = new int[4];
        int rankMask = 0;
        for (int card : cards) {
            rankCounts[card / 4]++;
            suitMasks[card % 4] |= 1 << (card / 4);
            suitCounts[card % 4]++;
            rankMask |= 1 << (card / 4);
        }
        for (int suit = 0; suit < 4; suit++) {
            if (suitCounts[suit] >= 5) {
                int high = straightHigh(suitMasks[suit]);
                if (high >= 0)
                    return score(STRAIGHT_FLUSH, high << 16);
                return score(FLUSH, topRanks(suitMasks[suit], 5));
            }
        }
        int quads = -1, trips = -1, pair = -1, secondPair = -1;
        for (int rank = 12; rank >= 0; rank--) {
            if (rankCounts[rank] == 4 && quads < 0)
                quads = rank;
            else if (rankCounts[rank] == 3 && trips < 0)
                trips = rank;
            else if (rankCounts[rank] >= 2 && pair < 0)
                pair = rank;
            else if (rankCounts[rank] >= 2 && secondPair < 0)
                secondPair = rank;
        }
        if (quads >= 0)
            return score(QUADS, quads << 16 | topRanks(rankMask & ~(1 << quads), 1) << 12);
        if (trips >= 0 && pair >= 0)
            return score(FULL_HOUSE, trips << 16 | pair << 12);
        int high = straightHigh(rankMask);
        if (high >= 0)
            return score(STRAIGHT, high << 16);
        if (trips >= 0)
            return score(TRIPS, trips << 16 | topRanks(rankMask & ~(1 << trips), 2) << 8);
        if (secondPair >= 0)
            return score(TWO_PAIR, pair << 16 | secondPair << 12 | topRanks(rankMask & ~(1 << pair) & ~(1 << secondPair), 1) << 8);
        if (pair >= 0)
            return score(PAIR, pair << 16 | topRanks(rankMask & ~(1 << pair), 3) << 4);
        return score(HIGH_CARD, topRanks(rankMask, 5));
    }

    /** The top rank of the highest five ranks in a row, with the ace also below the deuce; -1 if none. */
    private static int straightHigh(int mask) {
        int wheel = (mask << 1) | ((mask >> 12) & 1);
        for (int high = 12; high >= 3; high--) {
            if (((wheel >> (high - 3)) & 0x1F) == 0x1F)
                return high;
        }
        return -1;
    }

    /** The highest count ranks of the mask, four bits each, the highest in the top bits. */
    private static int topRanks(int mask, int count) {
        int packed = 0;
        for (int rank = 12; rank >= 0 && count > 0; rank--) {
            if ((mask & (1 << rank)) != 0) {
                packed = (packed << 4) | rank;
                count--;
            }
        }
        return packed;
    }

    /** The class above five four-bit tie-breakers, the first of them in the top bits. */
    private static int score(int handClass, int tieBreakers) {
        return handClass << 20 | tieBreakers;
    }
}
