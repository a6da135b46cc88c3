package Client;

/**
 * Names the hand on each line of a range file: Omaha files follow allCombos, hold'em files the
 * Board grid row by row.
 */
final class HandCodes {

    static String omahaHand(int i) {
        // i indexes allCombos directly, so it must lie between 0 and the list's size minus one.
        return FileTreeNode.allCombos.get(i);
    }

    /**
     * Row-major over the 13x13 grid: pairs on the diagonal ("AA"), suited above it ("AKs"),
     * offsuit below it ("AKo"), the higher rank first.
     */
    static String holdemHand(int i) {
        // For example, i = 13 gives row 1, column 0. That is below the diagonal, so the name is
        // "AKo".
        int row = i / 13;
        int column = i % 13;
        if (column > row)
            return Board.RANKS[row] + Board.RANKS[column] + "s";
        if (column < row)
            return Board.RANKS[column] + Board.RANKS[row] + "o";
        return Board.RANKS[row] + Board.RANKS[column];
    }
}
