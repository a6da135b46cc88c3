/*
 * Drives a sampling solver over a postflop tree. init numbers every two-card combo, solve builds
 * an Abstraction for the root and flop and starts worker threads, and sample deals one random
 * runout and runs a CfrWalker for each player. The ranges are loaded beforehand through reset and
 * addCombo, one call per player, and sample reads them together with the abstraction's bucket
 * tables. All state is static and shared by the workers. stop flags the workers, waits for them
 * and then takes the tree and window back down.
 */
package poker;

import Client.MainWindow;
import Client.FileTreeNode;
import lib.eval.hand.rank.HandEvaluator;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SplittableRandom;

public final class CardLabels
{
	/**
	 * Position is 4 * rank + suit, with suits ordered h, c, d, s, so "Th" is 32 and "Ah" is 48;
	 * cardIndex and cardLookup both use this order.
	 */
	public static final String[] CARD_NAMES = { "2h", "2c", "2d", "2s", "3h", "3c", "3d", "3s", "4h", "4c", "4d", "4s", "5h", "5c", "5d", "5s", "6h", "6c", "6d", "6s", "7h", "7c", "7d", "7s", "8h", "8c", "8d", "8s", "9h", "9c", "9d", "9s", "Th", "Tc", "Td", "Ts", "Jh", "Jc", "Jd", "Js", "Qh", "Qc", "Qd", "Qs", "Kh", "Kc", "Kd", "Ks", "Ah", "Ac", "Ad", "As" };
	/**
	 * Together with CARD_SECOND, gives the two card indices of each of the 1326 combo indices,
	 * lower card first; init fills both.
	 */
	public static final int[] CARD_FIRST = new int[1326];
	public static final int[] CARD_SECOND = new int[1326];
	/**
	 * Inverse of CARD_FIRST and CARD_SECOND, filled for both card orders; the diagonal stays 0 and
	 * names no real combo.
	 */
	public static final int[][] PAIR_INDEX = new int[52][52];
	/**
	 * Parallel per-player lists: combo indices and their weights scaled so the largest is 1.
	 * sample treats the list position as the seat.
	 */
	static ArrayList<int[]> combos = new ArrayList<>();
	static ArrayList<double[]> comboWeights = new ArrayList<>();
	private static SplittableRandom random = new SplittableRandom();
	private static int comboCount;
	private static Abstraction abstraction;
	/**
	 * True for the three board cards; copied into the walker's visited array at the start of every
	 * sample.
	 */
	static boolean[] deadCards;
	private static int[] multipliers;
	static long sampleCount = 0L;
	private static FileTreeNode root;
	public static HashMap<String, Integer> cardLookup = new HashMap<>();
	private static List<SolverWorker> workers = new ArrayList<>();
	private static boolean initialized = false;

	public static void init()
	{
		if (initialized)
		{
			return;
		}
		
		CardLabels.initialized = true;
		// Pairs are numbered (0,1), (0,2) ... (0,51), (1,2) and so on, so combo 0 is 2h2c and
		// combo 51 is 2c2d.
		int index = 0;
		
		for (int first = 0; first < 52; ++first)
		{
			for (int second = first + 1; second < 52; ++second)
			{
				CardLabels.CARD_FIRST[index] = first;
				CardLabels.CARD_SECOND[index] = second;
				CardLabels.PAIR_INDEX[first][second] = index;
				CardLabels.PAIR_INDEX[second][first] = index;
				++index;
			}
		}
		
		HandEvaluator.init();
	}

	public static void solve(final StrategyNode root, final String flop) throws Exception
	{
		CardLabels.sampleCount = 0L;
		CardLabels.root = root;
		init();
		final GameState state = root.nodeState;
		CardLabels.multipliers = new int[state.players];
		
		// For 3 players the loop stores pow(3,2), pow(3,1), pow(3,0) from the first slot to the
		// last, so the first seat is the most significant digit of the outcome index.
		for (int i = 0; i < CardLabels.multipliers.length; ++i)
		{
			CardLabels.multipliers[CardLabels.multipliers.length - 1 - i] = Abstraction.pow(state.players, i);
		}
		
		// attempts starts at 1, so at most one rebuild at level 0 is tried before the exception is
		// thrown.
		int attempts = 1;
		long required = 0L;
		long free = 0L;
		CardLabels.abstraction = new Abstraction(root, parseCards(flop), 1);
		// Collecting garbage first lets memory from a discarded abstraction count as free in the
		// check.
		System.gc();
		
		// Falls back to a smaller abstraction when free memory is not enough.
		while ((free = Runtime.getRuntime().freeMemory()) < (required = CardLabels.abstraction.memoryEstimate - 834574848L))
		{
			--attempts;
			
			if (attempts < 0)
			{
				throw new Exception("<html>Free RAM: " + free / 1024L / 1024L + " mb. <br/> Minimum RAM: " + required / 1024L / 1024L + " mb.</html>");
			}
			
			// Children built by the rejected abstraction are dropped before the rebuild.
			root.removeAllChildren();
			CardLabels.abstraction = new Abstraction(root, parseCards(flop), 0);
			System.gc();
		}
		
		System.out.println("ABSTRACTION: " + attempts);
		CardLabels.abstraction.allocateBuffers();
		CardLabels.deadCards = new boolean[52];
		CardLabels.deadCards[CardLabels.abstraction.deadCards[0]] = true;
		CardLabels.deadCards[CardLabels.abstraction.deadCards[1]] = true;
		CardLabels.deadCards[CardLabels.abstraction.deadCards[2]] = true;
		// Leaves two cores free but always starts at least one worker; each worker gets its own
		// split random stream, so no generator state is shared.
		int threads = Runtime.getRuntime().availableProcessors() - 2;
		
		if (threads <= 0)
		{
			threads = 1;
		}
		
		System.out.println("Solving using " + threads + " threads.");
		
		for (int t = 0; t < threads; ++t)
		{
			final SolverWorker worker = new SolverWorker(CardLabels.abstraction, CardLabels.random.split());
			final Thread thread = new Thread(worker);
			thread.start();
			CardLabels.workers.add(worker);
		}
	}

	public static void stop()
	{
		// All stop flags are set before waiting on any worker, so the workers wind down in
		// parallel.
		for (final SolverWorker worker : CardLabels.workers)
		{
			worker.stopped = true;
		}
		
		for (final SolverWorker worker : CardLabels.workers)
		{
			while (worker.running)
			{
				Thread.yield();
			}
		}
		
		CardLabels.workers.clear();
		
		// Teardown only runs if solve has set a root.
		if (CardLabels.root != null)
		{
			CardLabels.root.removeAllChildren();
			CardLabels.root.treeModel.reload(CardLabels.root);
			CardLabels.abstraction.buffers = null;
			CardLabels.abstraction = null;
			CardLabels.root.comboIndexes = null;
			CardLabels.root = null;
			MainWindow.splitPane.setBottomComponent(null);
			MainWindow.mainFrame.setSize(new Dimension(MainWindow.mainFrame.getWidth() - 210, MainWindow.mainFrame.getHeight()));
			MainWindow.splitPane.revalidate();
			MainWindow.splitPane.repaint();
		}
	}

	public static void sample(final CfrWalker walker)
	{
		final int[] deadCards = CardLabels.abstraction.deadCards;
		final boolean[] used = walker.visited;
		final boolean[] dead = CardLabels.deadCards;
		
		// Each sample starts with only the board cards marked as used.
		for (int card = 0; card < used.length; ++card)
		{
			used[card] = dead[card];
		}
		
		final SplittableRandom rng = walker.rng;
		final int[][] transitions = walker.transitions;
		final int[] strengths = walker.strengths;
		final int[] hand = walker.cards;
		hand[2] = deadCards[0];
		hand[3] = deadCards[1];
		hand[4] = deadCards[2];
		
		// Draws one hole-card combo per player, weighted by its range frequency.
		for (int player = 0; player < CardLabels.comboCount; ++player)
		{
			final int[] combos = CardLabels.combos.get(player);
			final double[] ps = CardLabels.comboWeights.get(player);
			int pick;
			int combo;
			
			// A uniformly picked combo is kept only if both its cards are free and a uniform draw
			// does not exceed its weight: weight 1 always passes, 0.25 passes a quarter of the
			// time. A range needs at least one free combo with positive weight for this loop to
			// end.
			for (pick = (int) (rng.nextDouble() * combos.length), combo = combos[pick]; used[CardLabels.CARD_FIRST[combo]] || used[CardLabels.CARD_SECOND[combo]] || rng.nextDouble() > ps[pick]; combo = combos[pick])
			{
				pick = (int) (rng.nextDouble() * combos.length);
			}
			
			used[CardLabels.CARD_FIRST[combo]] = true;
			used[CardLabels.CARD_SECOND[combo]] = true;
			transitions[player][1] = combo;
		}
		
		int turn;
		
		do
		{
			// Redraws until an unused card comes up; the river loop below does the same once the
			// turn is marked.
			turn = (int) (rng.nextDouble() * 52.0);
		}
		while (used[turn]);
		
		used[turn] = true;
		int river;
		
		do
		{
			river = (int) (rng.nextDouble() * 52.0);
		}
		while (used[river]);
		
		used[river] = true;
		hand[5] = turn;
		hand[6] = river;
		
		for (int player = 0; player < CardLabels.comboCount; ++player)
		{
			// The hole cards must be read from the combo before the next line replaces
			// transitions[player][1] with its bucket.
			hand[0] = CardLabels.CARD_FIRST[transitions[player][1]];
			hand[1] = CardLabels.CARD_SECOND[transitions[player][1]];
			transitions[player][1] = CardLabels.abstraction.bucketTable[player][transitions[player][1]];
			// Slot 2 extends the flop bucket with the turn's id, and slot 3 extends that with the
			// turn-river id.
			transitions[player][2] = transitions[player][1] * CardLabels.abstraction.bucketCount + CardLabels.abstraction.bucketIds[turn];
			transitions[player][3] = transitions[player][2] * CardLabels.abstraction.maxBucket + CardLabels.abstraction.transitionIds[turn][river];
			strengths[player] = HandEvaluator.evaluate(hand);
		}
		
		final int[] levels = walker.levels;
		
		for (int slot = 0; slot < levels.length; ++slot)
		{
			levels[slot] = -1;
		}
		
		int added = 0;
		int level = 0;
		
		// Orders the players by hand strength; equal strengths share a level.
		while (added < strengths.length)
		{
			// Higher evaluator values rank first. For strengths [500, 800, 500] the passes give
			// levels [1, 0, 1].
			int high = -1;
			
			for (int seat = 0; seat < strengths.length; ++seat)
			{
				if (strengths[seat] > high)
				{
					if (levels[seat] == -1)
					{
						high = strengths[seat];
					}
				}
			}
			
			for (int seat = 0; seat < strengths.length; ++seat)
			{
				if (strengths[seat] == high)
				{
					levels[seat] = level;
					++added;
				}
			}
			
			++level;
		}
		
		int outcome = 0;
		
		for (int slot = 0; slot < levels.length; ++slot)
		{
			// With weights 9, 3, 1 the levels [1, 0, 1] give outcome 10.
			outcome += levels[slot] * CardLabels.multipliers[slot];
		}
		
		for (int player = 0; player < CardLabels.comboCount; ++player)
		{
			walker.setPayoffs(CardLabels.abstraction.chanceValues[outcome][player]);
			walker.walkFor(player);
		}
		
		++CardLabels.sampleCount;
	}

	private static int[] parseCards(final String cards)
	{
		// Reads two characters per card, so "AhKd" gives [48, 46]; an odd trailing character is
		// ignored and unknown names give -1.
		final int[] ints = new int[cards.length() / 2];
		
		for (int i = 0; i < ints.length; ++i)
		{
			ints[i] = cardIndex(cards.substring(2 * i, 2 * i + 2));
		}
		
		return ints;
	}

	public static int cardIndex(final String card)
	{
		for (int i = 0; i < 52; ++i)
		{
			if (CardLabels.CARD_NAMES[i].equals(card))
			{
				return i;
			}
		}
		
		return -1;
	}

	static
	{
		for (int card = 0; card < 52; ++card)
		{
			CardLabels.cardLookup.put(CardLabels.CARD_NAMES[card], card);
		}
	}

	/**
	 * Call this before loading new ranges, since addCombo appends and comboCount counts the ranges
	 * added.
	 */
	public static void reset()
	{
		CardLabels.combos.clear();
		CardLabels.comboWeights.clear();
		CardLabels.comboCount = 0;
	}

	/**
	 * Scales the passed array in place by its largest entry, so [0.5, 2.0, 1.0] becomes [0.25,
	 * 1.0, 0.5].
	 */
	public static void addCombo(final int[] combo, final double[] ratios)
	{
		double max = 0.0;
		
		for (int i = 0; i < ratios.length; ++i)
		{
			if (ratios[i] > max)
			{
				max = ratios[i];
			}
		}
		
		for (int i = 0; i < ratios.length; ++i)
		{
			ratios[i] /= max;
		}
		
		CardLabels.combos.add(combo);
		CardLabels.comboWeights.add(ratios);
		++CardLabels.comboCount;
	}
}
