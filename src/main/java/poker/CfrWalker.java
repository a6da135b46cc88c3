/*
 * Runs counterfactual regret passes over the flat preorder tree from Abstraction, one updating
 * seat per pass. The node arrays and regret buffers are shared by reference with the Abstraction,
 * so several walkers can update the same regrets, and each read or update of a node's slice is
 * synchronized on that node's buffer. transitions and the payoff array must be filled before
 * walkFor. walk then moves one cursor through the node numbers, recursing into children and
 * jumping over the subtrees it prunes.
 */
package poker;

import java.util.SplittableRandom;

public final class CfrWalker {
    private int[] nodeTypes; // betting round per node
    private int[] skipCounts; // subtree size per node, used to skip pruned branches
    private int[] actors;
    private int[] childCounts; // child count per node
    private double[] playerFoldValues = null;
    /**
     * These are the Abstraction.buffers arrays, so allocateBuffers must already have run.
     */
    private double[][] regretSums; // regrets table
    private double[][] foldValues;
    /**
     * After a child call returns, the cursor points at that child's last descendant.
     */
    private int cursor = 0; // current node index
    /**
     * Per-walker scratch arrays sized by child count; null at terminal nodes.
     */
    private double[][] nodeValues; // node values
    private double[][] weights; // node weights
    private double[] payoffs; // terminal node values
    /**
     * [seat][round] holds the combined card bucket; multiplied by the child count, it gives the
     * offset of the node's slice.
     */
    int[][] transitions;
    boolean[] visited;
    SplittableRandom rng;
    int[] strengths;
    int[] levels;
    int[] cards = new int[7];

    public CfrWalker(SplittableRandom rng, Abstraction abst) {
        this.nodeTypes = abst.depths;
        this.skipCounts = abst.subtreeSizes;
        this.actors = abst.actors;
        this.childCounts = abst.numChildren;
        this.foldValues = abst.foldValues;
        this.regretSums = abst.buffers;
        this.strengths = new int[this.foldValues.length];
        this.levels = new int[this.strengths.length];
        this.transitions = new int[this.strengths.length][4];
        this.nodeValues = new double[this.nodeTypes.length][];
        this.weights = new double[this.nodeTypes.length][];

        for(int i = 0; i < this.nodeTypes.length; ++i) {
            if (this.nodeTypes[i] < 4) {
                this.nodeValues[i] = new double[this.childCounts[i]];
                this.weights[i] = new double[this.childCounts[i]];
            }
        }

        this.visited = new boolean[52];
        this.rng = rng.split();
    }

    public final void setPayoffs(double[] payoffs) {
        this.payoffs = payoffs;
    }

    /**
     * Adds the regret-matched strategy of the slice starting at srcOffset, dst.length long, into
     * dst. Example: {3, -1, 1} adds {0.75, 0, 0.25}; with no positive entry, dst is left
     * unchanged.
     */
    public static final void accumulate(double[] src, double[] dst, int srcOffset) {
        int k = dst.length;
        double sum = 0.0;
        synchronized(src) {
            int i;
            for(i = 0; i < k; ++i) {
                if (src[srcOffset + i] > 0.0) {
                    sum += src[srcOffset + i];
                }
            }

            if (sum > 0.0) {
                for(i = 0; i < k; ++i) {
                    if (src[srcOffset + i] > 0.0) {
                        dst[i] += src[srcOffset + i] / sum;
                    } else {
                        dst[i] += 0.0;
                    }
                }

            } else {
                for(i = 0; i < k; ++i) {
                    dst[i] += 0.0;
                }

            }
        }
    }

    public final void walkFor(int player) {
        this.cursor = 1;
        this.playerFoldValues = this.foldValues[player];
        this.walk(player, 1.0);
    }

    /**
     * Returns the subtree value for player, already multiplied by reach, the product of other
     * seats' weights along the path.
     */
    private double walk(int player, double reach) {
        int node = this.cursor;
        double[] nodeWeights = this.weights[node];
        double[] locals = this.regretSums[node];
        int bb = this.transitions[this.actors[node]][this.nodeTypes[node]] * this.childCounts[node];
        double sum = 0.0;
        int k = nodeWeights.length;
        synchronized(locals) {
            int i;
            for(i = 0; i < k; ++i) {
                if (locals[bb + i] > 0.0) {
                    sum += locals[bb + i];
                }
            }

            // When no regret is positive the strategy is uniform, so three actions get 1/3 each.
            if (sum > 0.0) {
                for(i = 0; i < k; ++i) {
                    if (locals[bb + i] > 0.0) {
                        nodeWeights[i] = locals[bb + i] / sum;
                    } else {
                        nodeWeights[i] = 0.0;
                    }
                }
            } else {
                for(i = 0; i < k; ++i) {
                    nodeWeights[i] = 1.0 / k;
                }
            }
        }

        if (player == this.actors[node]) {
            double expected = 0.0;
            double[] values = this.nodeValues[node];

            int b;
            for(b = 0; b < values.length; ++b) {
                // Moves to the next child, since the previous child's subtree was either walked to
                // its end or jumped over.
                ++this.cursor;
                // Entries in playerFoldValues stay at 1.0 unless buildNode stored a negative
                // investment there. Such an entry is taken as the value and its subtree is skipped.
                if (this.playerFoldValues[this.cursor] < 0.5) {
                    // A fold child is valued at the stored negative commitment times reach, and
                    // its subtree is skipped.
                    values[b] = this.playerFoldValues[this.cursor] * reach;
                    this.cursor += this.skipCounts[this.cursor];
                } else if (this.nodeTypes[this.cursor] >= 4) {
                    values[b] = reach * this.payoffs[this.cursor];
                } else {
                    values[b] = this.walk(player, reach);
                }

                expected += nodeWeights[b] * values[b];
            }

            synchronized(locals) {
                for(b = 0; b < values.length; ++b) {
                    // The strategy was computed under an earlier lock, so other walkers may have
                    // changed locals before this update.
                    locals[bb + b] += values[b] - expected;
                }

                return expected;
            }
        } else {
            double value = 0.0;

            for(int b = 0; b < nodeWeights.length; ++b) {
                ++this.cursor;
                // Branches weighted at or below 1e-9 are pruned. Fold values are not consulted at
                // other seats' nodes.
                if (nodeWeights[b] > 1.0E-9) {
                    if (this.nodeTypes[this.cursor] >= 4) {
                        value += nodeWeights[b] * reach * this.payoffs[this.cursor];
                    } else {
                        value += this.walk(player, reach * nodeWeights[b]);
                    }
                } else {
                    this.cursor += this.skipCounts[this.cursor];
                }
            }

            return value;
        }
    }
}
