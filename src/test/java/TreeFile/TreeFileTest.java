/*
 * Unit tests for TreeFile, each building its own trees in memory or in a JUnit temporary folder,
 * so no state is shared between them. They cover four areas: turning a .rng file of alternating
 * hand and value lines into sparse frequency, index and EV arrays; ordering child folders by stack
 * depth or player count; working out the player count and stack from the folder names above a
 * node; and merging another tree's children into this one.
 */
package TreeFile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreeFileTest {
    @TempDir
    File folder;

    /**
     * Writes the lines one per line to 0.rng in the temporary folder, then fills a TreeFile of
     * that name through initFreqs, so every test reads through the same file path the program
     * uses.
     */
    private TreeFile read(String... lines) throws Exception {
        File file = new File(folder, "0.rng");
        Files.write(file.toPath(), Arrays.asList(lines));
        TreeFile treeFile = new TreeFile("0.rng");
        treeFile.initFreqs(file);
        return treeFile;
    }

    @Test
    void keepsOnlyHandsWithFrequencyWithTheirLineIndex() throws Exception {
        // Worked: the pairs are AA=0, AKs=0.25, AQs=0, AJs=1; zero frequencies are dropped,
        // leaving freqs [0.25, 1] with indexes [1, 3], the positions of AKs and AJs among the
        // pairs; with no ";" column there are no EVs.
        TreeFile file = read("AA", "0", "AKs", "0.25", "AQs", "0", "AJs", "1");
        assertArrayEquals(new float[]{0.25f, 1f}, file.getFreqs());
        assertArrayEquals(new short[]{1, 3}, file.getIndexes());
        assertNull(file.getEvs());
        // A last line with no value is left out; the pairs before it are kept.
        assertArrayEquals(new float[]{1f}, read("AA", "1", "AKs").getFreqs());
    }

    @Test
    void readsTheEvColumnAndSharesOneEvGivenOnEveryLine() throws Exception {
        // Two different EVs are both kept in line order, but when every line gives the same EV (7)
        // a single value is expected instead of one per hand.
        assertArrayEquals(new float[]{120f, -40f}, read("AA", "1;120", "AKs", "0;-40").getEvs());
        assertArrayEquals(new float[]{7f}, read("AA", "0.5;7", "AKs", "1;7").getEvs());
    }

    @Test
    void sortsStacksDeepestFirstAndHeadsUpAsTwoPlayers() {
        TreeFile parent = new TreeFile("Hold'em");
        for (String name : new String[]{"40bb", "100bb", "20bb"})
            parent.add(new TreeFile(name));
        // Added as 40bb, 100bb, 20bb and expected as 100bb, 40bb, 20bb: neither insertion order
        // nor text order, which would put 20bb before 40bb.
        assertEquals(List.of("100bb", "40bb", "20bb"), names(parent));
        TreeFile game = new TreeFile("Hold'em");
        for (String name : new String[]{"6max", "HU", "3max"})
            game.add(new TreeFile(name));
        // HU comes before 3max, so it is ranked as a two-player table.
        assertEquals(List.of("HU", "3max", "6max"), names(game));
    }

    @Test
    void readsPlayersAndStackFromThePath() {
        // An unnamed top above Hold'em mirrors the root RangeServer builds, with 6max/100bb and
        // HU/deep as two paths to test.
        TreeFile top = new TreeFile("");
        TreeFile game = new TreeFile("Hold'em");
        TreeFile six = new TreeFile("6max");
        TreeFile heads = new TreeFile("HU");
        TreeFile deep = new TreeFile("100bb");
        TreeFile other = new TreeFile("deep");
        top.add(game);
        game.add(six);
        game.add(heads);
        six.add(deep);
        heads.add(other);
        assertEquals(6, deep.numberOfPlayers());
        assertEquals(2, other.numberOfPlayers());
        // 100bb is expected to give 200000, that is 2000 chips per big blind, matching the 2000
        // big blind GameState posts; the HU folder named deep, with no bb count, is expected to
        // give 400000.
        assertEquals(200000, deep.getStack());
        assertEquals(400000, other.getStack());
        // Setting a cost must leave the stack as read from the path.
        deep.setCost(250);
        assertEquals(200000, deep.getStack());
    }

    @Test
    void mergingMovesNewChildrenUnderThisTree() {
        TreeFile top = new TreeFile("");
        TreeFile game = new TreeFile("Hold'em");
        top.add(game);
        TreeFile other = new TreeFile("Hold'em");
        TreeFile heads = new TreeFile("HU");
        // Giving other its own parent makes mergeWith move heads out of that tree; the expected
        // full name then starts from game's unnamed top, which adds the leading separator.
        new TreeFile("served").add(other);
        other.add(heads);
        game.mergeWith(other);
        assertEquals("\\Hold'em\\HU", heads.getFullName());
    }

    private static List<String> names(TreeFile parent) {
        // Names in the order listTreeFiles returns, so the sorting tests see the children's stored
        // order.
        return parent.listTreeFiles().stream().map(TreeFile::getName).toList();
    }
}
