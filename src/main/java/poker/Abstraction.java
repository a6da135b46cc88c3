/*
 * Builds the flop betting tree and the card abstraction that the solver walks. Hole cards, turn
 * cards and river cards are first grouped into classes that differ only by relabelling suits not
 * seen on the flop. Every state of the betting tree is then numbered in preorder, which fills flat
 * per-node arrays and hangs a StrategyNode in the display tree for each non-terminal child.
 * allocateBuffers sizes the per-node buffers from those class counts, and it has to run before any
 * CfrWalker is built, because the walker copies the buffers reference in its constructor.
 */
package poker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class Abstraction {
    /**
     * Values 1 to 3 pick the flop, turn and river buffer layouts; 4 and above marks a terminal
     * node.
     */
    int[] depths; // betting round per node
    /**
     * Counts descendants only, so adding it to a node's index lands on that node's last descendant
     * in preorder; terminal nodes keep 0.
     */
    int[] subtreeSizes; // subtree size per node
    /**
     * Seat to act per node, or -1 at terminal nodes.
     */
    int[] actors;
    private boolean[] isFoldNode;
    int[] numChildren; // child counts
    /**
     * Indexed [seat][node]. Entries start at 1.0; at a node reached by a fold, the folding seat's
     * entry becomes minus its committed chips, which CfrWalker detects with a test against 0.5.
     */
    double[][] foldValues;
    /**
     * Before allocateBuffers this is [node][row][column], non-null only at terminal nodes;
     * afterwards it is [row][column][node].
     */
    double[][][] chanceValues; // terminal payoffs
    private int nodeCount = 0; // node counter
    /**
     * Only the first three entries are read, as the flop; card / 4 is treated as the rank part and
     * card % 4 as the suit part.
     */
    int[] deadCards; // flop cards
    /**
     * Per node, index ((hand * bucketCount + turnClass) * maxBucket + riverClass) * numChildren +
     * action, keeping only the factors its round uses; null at terminal nodes and slot 0.
     */
    double[][] buffers; // cfr buffers
    /**
     * Turn-card class per card; flop cards keep the default 0.
     */
    int[] bucketIds; // card->bucket map
    int bucketCount; // bucket count
    /**
     * [turn][river] gives the river-card class within that turn card's row, or -1 for flop cards
     * and for river equal to turn.
     */
    int[][] transitionIds; // card transitions
    int[] actionBuckets;
    int maxBucket; // largest entry of actionBuckets
    /**
     * [seat][combo 0..1325] gives the hole-card class, or -1 for combos absent from the seat's
     * list, touching the flop, or weighted below MIN_WEIGHT.
     */
    int[][] bucketTable; // bucket table per slot
    private int[] bucketsPerSeat; // bucket count per slot
    private static double MIN_WEIGHT = 1.0E-4; // minimum hand weight
    long memoryEstimate = 0L; // estimated buffer memory in bytes
    /**
     * 0 selects the first action menu in availableActions; any other value selects the second.
     */
    private int mode = 1;

    public Abstraction(StrategyNode root, int[] deadCards, int mode) {
        this.deadCards = deadCards;
        this.mode = mode;
        // buildIndices must run first, because the memory estimate in buildTree reads
        // bucketsPerSeat, bucketCount and maxBucket.
        this.buildIndices(root);
        this.buildTree(root);
    }

    private void buildIndices(StrategyNode root) {
        // Gives each suit seen on the flop a class from 1 up, in order of first appearance; absent
        // suits keep class 0 and become interchangeable. Example: flop cards 0, 5, 9 have suits 0,
        // 1, 1, giving suitCounts {1, 2, 0, 0}, so cards 10 and 11 share key 2 * 4 + 0 = 8.
        int suitBase = 0;
        int[] suitCounts = new int[4];

        int i;
        for(i = 0; i < this.deadCards.length; ++i) {
            if (suitCounts[this.deadCards[i] % 4] == 0) {
                ++suitBase;
                suitCounts[this.deadCards[i] % 4] = suitBase;
            }
        }

        // Maps a canonical key to its class id; it is cleared before each numbering pass so ids
        // restart at 0.
        HashMap<Integer, Integer> uniq = new HashMap<>();
        this.bucketTable = new int[root.nodeState.players][1326];
        this.bucketsPerSeat = new int[this.bucketTable.length];

        for(int slot = 0; slot < root.nodeState.players; ++slot) {
            int[] handList = CardLabels.combos.get(slot);
            double[] weights = CardLabels.comboWeights.get(slot);

            for(i = 0; i < 1326; ++i) {
                this.bucketTable[slot][i] = -1;
            }

            uniq.clear();
            this.bucketsPerSeat[slot] = 0;

            for(i = 0; i < handList.length; ++i) {
                int card1 = CardLabels.CARD_FIRST[handList[i]];
                int card2 = CardLabels.CARD_SECOND[handList[i]];

                if (card1 != this.deadCards[0]
                    && card1 != this.deadCards[1]
                        && card1 != this.deadCards[2]
                        && card2 != this.deadCards[0]
                        && card2 != this.deadCards[1]
                        && card2 != this.deadCards[2]
                        && !(weights[i] < MIN_WEIGHT)) {
                    // Each card part is at most 12 * 4 + 3 = 51, so part1 * 52 + part2 is unique
                    // per ordered pair of parts. Combos that differ only in suits absent from the
                    // flop share a key and get one class id, numbered in the order of the seat's
                    // hand list.
                    int key = (card1 / 4 << 2) + suitCounts[card1 % 4];
                    key *= 52;
                    key += (card2 / 4 << 2) + suitCounts[card2 % 4];
                    if (uniq.containsKey(key)) {
                        this.bucketTable[slot][handList[i]] = uniq.get(key);
                    } else {
                        uniq.put(key, this.bucketsPerSeat[slot]);
                        this.bucketTable[slot][handList[i]] = this.bucketsPerSeat[slot];
                        ++this.bucketsPerSeat[slot];
                    }
                }
            }
        }

        uniq.clear();
        this.bucketCount = 0;
        this.bucketIds = new int[52];

        // Turn classes use the same one-card key and are counted into bucketCount.
        for(i = 0; i < 52; ++i) {
            if (i != this.deadCards[0] && i != this.deadCards[1] && i != this.deadCards[2]) {
                int key = (i / 4 << 2) + suitCounts[i % 4];
                if (uniq.containsKey(key)) {
                    this.bucketIds[i] = uniq.get(key);
                } else {
                    uniq.put(key, this.bucketCount);
                    this.bucketIds[i] = this.bucketCount;
                    ++this.bucketCount;
                }
            }
        }

        // For each turn card i, river cards are grouped by the flop suit classes only, so the turn
        // card's suit does not split them. The ids restart at 0 for each i, and maxBucket keeps
        // the largest count.
        this.actionBuckets = new int[52];
        this.transitionIds = new int[52][52];

        for(i = 0; i < this.transitionIds.length; ++i) {
            for(int j = 0; j < this.transitionIds[i].length; ++j) {
                this.transitionIds[i][j] = -1;
            }
        }

        System.out.println(this.bucketCount);
        uniq.clear();

        for(i = 0; i < 52; ++i) {
            if (i != this.deadCards[0] && i != this.deadCards[1] && i != this.deadCards[2]) {
                int[] transRow = this.transitionIds[i];
                uniq.clear();

                for(int j = 0; j < 52; ++j) {
                    if (j != this.deadCards[0] && j != this.deadCards[1] && j != this.deadCards[2] && j != i) {
                        int key = (j / 4 << 2) + suitCounts[j % 4];
                        if (uniq.containsKey(key)) {
                            transRow[j] = uniq.get(key);
                        } else {
                            uniq.put(key, this.actionBuckets[i]);
                            transRow[j] = this.actionBuckets[i];
                            ++this.actionBuckets[i];
                            if (this.actionBuckets[i] > this.maxBucket) {
                                this.maxBucket = this.actionBuckets[i];
                            }
                        }
                    }
                }
            }
        }

        System.out.println(this.maxBucket);
    }

    /**
     * Returns the child actions in a fixed order: fold, call, one bet size, then all-in. That
     * order becomes the child order, the comboIndexes order and the action offset inside each
     * buffer slice, so countNodes and buildNode must get the same list for a state.
     */
    private ArrayList<BetAction> availableActions(GameState state) {
        ArrayList<BetAction> result;
        if (this.mode == 0) {
            result = new ArrayList<>();
            if (state.isAllowed(BetAction.ACTION_FOLD)) {
                result.add(BetAction.ACTION_FOLD);
            }

            if (state.isAllowed(BetAction.ACTION_CALL)) {
                result.add(BetAction.ACTION_CALL);
            }

            // In mode 0, bets and raises are left out when the previous state has the same seat to
            // act as this one. Fold, call and all-in are still checked.
            boolean last = state.parent != null && state.parent.toAct == state.toAct;
            if (!last) {
                // With extra set, the only sizing is a plain bet while betsThisStreet is below 3,
                // and all-in is not offered.
                if (state.extra) {
                    if (state.betsThisStreet < 3) {
                        result.add(BetAction.ACTION_BET);
                    }
                } else {
                    // The pot picks one sizing, each dropped when reaches is true for it. With
                    // blindSize 2, a pot of 71 exceeds 70 and offers three-quarter pot, while a
                    // pot of 70 offers half pot.
                    if (state.pot() > GameState.blindSize * 35 && !state.reaches(0.5, BetAction.ACTION_THREE_QUARTER_POT)) {
                        result.add(BetAction.ACTION_THREE_QUARTER_POT);
                    }

                    if (state.pot() <= GameState.blindSize * 35 && !state.reaches(0.6, BetAction.ACTION_HALF_POT)) {
                        result.add(BetAction.ACTION_HALF_POT);
                    }
                }
            }

            if (!state.extra && state.isAllowed(BetAction.ACTION_ALL_IN)) {
                result.add(BetAction.ACTION_ALL_IN);
            }

            return result;
        } else {
            // Same menu without the repeated-actor check, using reachesSeventy as the cap test.
            result = new ArrayList<>();
            if (state.isAllowed(BetAction.ACTION_FOLD)) {
                result.add(BetAction.ACTION_FOLD);
            }

            if (state.isAllowed(BetAction.ACTION_CALL)) {
                result.add(BetAction.ACTION_CALL);
            }

            if (state.extra) {
                if (state.betsThisStreet < 3) {
                    result.add(BetAction.ACTION_BET);
                }
            } else {
                if (state.pot() > GameState.blindSize * 35 && !state.reachesSeventy(BetAction.ACTION_THREE_QUARTER_POT)) {
                    result.add(BetAction.ACTION_THREE_QUARTER_POT);
                }

                if (state.pot() <= GameState.blindSize * 35 && !state.reachesSeventy(BetAction.ACTION_HALF_POT)) {
                    result.add(BetAction.ACTION_HALF_POT);
                }

                if (state.isAllowed(BetAction.ACTION_ALL_IN)) {
                    result.add(BetAction.ACTION_ALL_IN);
                }
            }

            return result;
        }
    }

    /**
     * Counts states in the same preorder buildNode uses, terminal ones included, so buildTree can
     * size its arrays first.
     */
    private void countNodes(GameState state) {
        ++this.nodeCount;
        if (state.stage >= 4) {
            return;
        }

        for (BetAction action : this.availableActions(state)) {
            this.countNodes(new GameState(state, action));
        }

    }

    private void buildTree(StrategyNode root) {
        GameState rootState = root.nodeState;
        this.nodeCount = 0;
        this.countNodes(new GameState(rootState));
        // buildNode numbers nodes from 1, so slot 0 is a placeholder; walkFor starts at node 1.
        this.actors = new int[this.nodeCount + 1];
        this.isFoldNode = new boolean[this.nodeCount + 1];
        this.numChildren = new int[this.nodeCount + 1];
        this.depths = new int[this.nodeCount + 1];
        this.subtreeSizes = new int[this.nodeCount + 1];
        this.chanceValues = new double[this.nodeCount + 1][][];
        this.foldValues = new double[rootState.players][this.nodeCount + 1];

        for(int i = 0; i < this.foldValues.length; ++i) {
            Arrays.fill(this.foldValues[i], 1.0);
        }

        // Reset so that buildNode assigns the same numbers countNodes counted.
        this.nodeCount = 0;
        this.buildNode(root, rootState, rootState);

        // Adds 8 bytes per double of each future buffer; terminal nodes and slot 0 match no round
        // and add nothing.
        for(int i = 0; i < this.actors.length; ++i) {
            int buckets = this.actors[i] >= 0 ? this.bucketsPerSeat[this.actors[i]] : -1;
            if (this.depths[i] == 1) {
                this.memoryEstimate += 8 * this.numChildren[i] * buckets;
            } else if (this.depths[i] == 2) {
                this.memoryEstimate += 8 * this.numChildren[i] * buckets * this.bucketCount;
            } else if (this.depths[i] == 3) {
                this.memoryEstimate += 8 * this.numChildren[i] * buckets * this.bucketCount * this.maxBucket;
            }
        }


    }

    public final void allocateBuffers() {
        int n = this.bucketTable.length;
        double[][][] oldChance = this.chanceValues;
        // With n seats there are n^n rows, for example 4 rows of 2 values for 2 seats; a payoffs()
        // result with more rows or columns throws ArrayIndexOutOfBoundsException below.
        int poss = pow(n, n);
        double[][][] newChance = new double[poss][n][oldChance.length];

        // Transposes so that one row and column give a flat array indexed by node, the shape
        // CfrWalker reads through setPayoffs; non-terminal nodes stay 0.
        for(int node = 0; node < oldChance.length; ++node) {
            double[][] nodeVals = oldChance[node];
            if (nodeVals != null) {
                for(int t = 0; t < nodeVals.length; ++t) {
                    for(int i = 0; i < nodeVals[t].length; ++i) {
                        newChance[t][i][node] = nodeVals[t][i];
                    }
                }
            }
        }

        this.chanceValues = newChance;
        this.buffers = new double[this.actors.length][];

        // Uses the same sizes as the memory estimate. Example: a turn node with 3 actions, 100
        // hole classes and 40 turn classes gets 3 * 100 * 40 = 12000 doubles.
        for(int i = 0; i < this.buffers.length; ++i) {
            int bucketCount = this.actors[i] >= 0 ? this.bucketsPerSeat[this.actors[i]] : -1;
            if (this.depths[i] == 1) {
                this.buffers[i] = new double[this.numChildren[i] * bucketCount];
            } else if (this.depths[i] == 2) {
                this.buffers[i] = new double[this.numChildren[i] * bucketCount * this.bucketCount];
            } else if (this.depths[i] == 3) {
                this.buffers[i] = new double[this.numChildren[i] * bucketCount * this.bucketCount * this.maxBucket];
            }
        }

    }

    /**
     * Numbers this state and its subtree in preorder, matching countNodes, and returns {subtree
     * size including this node, this node's number}.
     */
    private int[] buildNode(StrategyNode node, GameState root, GameState state) {
        ++this.nodeCount;
        int cur = this.nodeCount;
        this.depths[this.nodeCount] = state.stage;
        this.actors[this.nodeCount] = state.toAct;
        // Only the seat that just folded gets a value, minus its committed chips; CfrWalker uses
        // it in place of walking on.
        if (state.lastActionFolded()) {
            this.foldValues[state.lastActor][this.nodeCount] = -state.committed[state.lastActor];
        }

        this.isFoldNode[cur] = state.lastActionFolded();
        // Round 4 and above is terminal. It stores payoffs, gets no actor, and is never added to
        // the tree view.
        if (state.stage >= 4) {
            this.actors[this.nodeCount] = -1;
            this.chanceValues[this.nodeCount] = state.payoffs();
            return new int[]{1, cur};
        } else {
            ArrayList<BetAction> actions = this.availableActions(state);
            this.numChildren[this.nodeCount] = actions.size();
            int count = 0;
            // comboIndexes holds action codes in child order; StrategyNode uses its size as the
            // action count per bucket.
            node.comboIndexes = new ArrayList();
            node.nodeIndex = cur;
            node.abstraction = this;

            for (BetAction action : actions) {
                node.comboIndexes.add(action.code);
            }

            for (BetAction action : actions) {
                GameState nextState = new GameState(state, action);
                // The index nodeCount + 1 is exactly the number the recursive call below assigns,
                // because buildNode pre-increments nodeCount.
                StrategyNode nodeFile = new StrategyNode(this, this.nodeCount + 1, action.code, String.valueOf(node.code) + action + ".", node.selected, node);
                // Terminal children are numbered but never shown in the tree view.
                if (nextState.stage < 4) {
                    if (nextState.stage == 3 && state.stage < 3) {
                        nodeFile.setUserObject(BetAction.describe(action) + " [RIVER]");
                    } else if (nextState.stage == 2 && state.stage < 2) {
                        nodeFile.setUserObject(BetAction.describe(action) + " [TURN]");
                    }

                    // Inserting at position 0 each time lists the children in reverse action
                    // order.
                    node.treeModel.insertNodeInto(nodeFile, node, 0);
                    nodeFile.treeModel = node.treeModel;
                    nodeFile.file = node.file;
                }

                count += this.buildNode(nodeFile, root, nextState)[0];
            }

            this.subtreeSizes[cur] = count;
            return new int[]{count + 1, cur};
        }
    }

    /**
     * Integer power by repeated multiplication; a power of 0 or less gives 1, and results beyond
     * int range wrap around.
     */
    public static int pow(int n, int power) {
        int value = 1;

        for(int i = 0; i < power; ++i) {
            value *= n;
        }

        return value;
    }
}
