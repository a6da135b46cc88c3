/*
 * Models one betting position in a poker hand for two or more seats: the chips each seat has
 * committed against a per-seat cap, who has folded or acted, whose turn it is, and the street.
 * Each action builds a child state through the BetAction constructor. That constructor copies the
 * parent's arrays, applies the action and then moves the turn, starts the next street, or ends the
 * hand at stage 4. isAllowed and reaches test a candidate action by building such a child and
 * reading its commitment. payoffs turns a state into net chip results per seat for every possible
 * ranking of the seats.
 */
package poker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class GameState implements Serializable
{
	private static final long serialVersionUID = -323947560836481348L;
	/**
	 * Stages 0 and 1 use the smaller fixed BET and later stages the doubled one; at stage 4
	 * isAllowed refuses every action.
	 */
	public int stage = 0;
	private int betCount = 0;
	private static int createdCount = 0;
	int[] committed;
	public BetAction lastAction;
	/**
	 * The parent's hash times BetAction.sbBase plus the action code, starting at 0 in the root
	 * constructor.
	 */
	private long hash = 1L;
	private int depth;
	private int parentStage;
	int maxStack = 200000;
	static int blindSize = 2000;
	/**
	 * Each child appends "." and its action code to its parent's key.
	 */
	private String key = "";
	public GameState parent;
	public boolean extra = false;
	private boolean[] acted = new boolean[10];
	private boolean[] folded = new boolean[10];
	/**
	 * Per-seat chip limit: every entry is maxStack, or 0 when maxStack is -1. Children share this
	 * array by reference.
	 */
	private int[] caps;
	int toAct = 0;
	public int lastActor = -1;
	private int bigBlindSeat = 1;
	public int players = 2;
	/**
	 * Counts sizing actions on the current street, not folds, calls or all-ins; BET is refused
	 * once it reaches 3.
	 */
	int betsThisStreet;

	double pot()
	{
		double total = 0.0;
		
		for (int committed : this.committed)
		{
			total += committed;
		}
		
		return total;
	}

	/**
	 * With the default blind, heads-up seat 0 posts 1000 and seat 1 posts 2000. With more seats,
	 * seats 1 and 2 post, and seat 3 % players acts first, which is seat 0 for three players.
	 */
	public GameState(final int players, final int maxStack)
	{
		this.players = players;
		this.committed = new int[players];
		this.maxStack = maxStack;
		this.folded = new boolean[players];
		this.acted = new boolean[players];
		this.caps = new int[10];
		
		if (maxStack != -1)
		{
			fillInts(this.caps, maxStack);
		}
		
		if (players > 2)
		{
			this.bigBlindSeat = 2;
		}
		else
		{
			this.bigBlindSeat = 1;
		}
		
		if (players > 2)
		{
			this.committed[2] = GameState.blindSize;
			this.committed[1] = GameState.blindSize / 2;
		}
		else
		{
			this.committed[1] = GameState.blindSize;
			this.committed[0] = GameState.blindSize / 2;
		}
		
		this.toAct = ((players == 2) ? 0 : (3 % players));
		this.hash = 0L;
		this.lastAction = null;
		this.betCount = 0;
		this.depth = 0;
	}

	private static void fillInts(final int[] array, final int value)
	{
		for (int i = 0; i < array.length; ++i)
		{
			array[i] = value;
		}
	}

	/**
	 * Copies commitments and flags but shares caps; parent is not carried over and stays null.
	 */
	public GameState(final GameState state)
	{
		this.players = state.players;
		this.bigBlindSeat = state.bigBlindSeat;
		this.caps = state.caps;
		this.maxStack = state.maxStack;
		this.extra = state.extra;
		this.lastAction = state.lastAction;
		this.depth = state.depth;
		this.stage = state.stage;
		this.parentStage = state.parentStage;
		this.betCount = state.betCount;
		this.key = state.key;
		this.committed = copyInts(state.committed);
		this.betsThisStreet = state.betsThisStreet;
		this.hash = state.hash;
		this.toAct = state.toAct;
		this.folded = copyFlags(state.folded);
		this.acted = copyFlags(state.acted);
		this.lastActor = state.lastActor;
	}

	/**
	 * The loop always ends at the latest when it reaches the seat that just acted, which has not
	 * folded; after a fold it is only called while two or more seats are live.
	 */
	private void advanceSeat()
	{
		do
		{
			this.toAct = (this.toAct + 1) % this.players;
		}
		while (this.folded[this.toAct]);
	}

	/**
	 * Action on a new street starts from seat 1, or from the next live seat after it.
	 */
	private void resetToSeatOne()
	{
		this.toAct = 1;
		
		while (this.folded[this.toAct])
		{
			this.toAct = (this.toAct + 1) % this.players;
		}
	}

	private int maxCommitted()
	{
		int max = 0;
		
		for (int i = 0; i < this.committed.length; ++i)
		{
			max = Math.max(max, this.committed[i]);
		}
		
		return max;
	}

	/**
	 * Applies one action for the seat to act. Raise amounts are measured on top of the largest
	 * commitment, so the raiser first matches the current bet. For example, with 2000 and 1000 in
	 * and a pot-sized raise: 2000 + 4000 (the pot after matching) = 6000.
	 */
	public GameState(final GameState state, final BetAction bet)
	{
		this.extra = state.extra;
		this.players = state.players;
		this.bigBlindSeat = state.bigBlindSeat;
		this.caps = state.caps;
		this.maxStack = state.maxStack;
		this.lastAction = new BetAction(bet);
		this.depth = state.depth;
		this.stage = state.stage;
		this.parentStage = state.stage;
		this.betCount = state.betCount;
		this.betsThisStreet = state.betsThisStreet;
		this.parent = state;
		this.committed = copyInts(state.committed);
		this.key = state.key + "." + bet.code;
		this.folded = copyFlags(state.folded);
		++this.depth;
		this.hash = state.hash * BetAction.sbBase + bet.code;
		this.toAct = state.toAct;
		this.lastActor = state.toAct;
		this.acted = copyFlags(state.acted);
		this.acted[this.toAct] = true;
		
		final int seat = this.toAct;
		
		// Codes above 40000 carry a percentage of the pot after matching: code 40050, with [1000,
		// 2000] and seat 0 to act, first sets seat 0 to 2000 and then adds half of 4000, giving
		// 4000.
		if (bet.code > 40000)
		{
			final int pct = bet.code - 40000;
			this.committed[seat] = this.maxCommitted();
			this.committed[seat] += this.pot() * pct / 100.0;
			this.advanceSeat();
		}
		else if (bet.code > BetAction.sbBase)
		{
			final int mult = bet.code - BetAction.sbBase;
			this.committed[seat] = this.maxCommitted() + mult * GameState.blindSize / 2;
			this.advanceSeat();
		}
		else if (bet.code == BetAction.CALL)
		{
			// A call never goes past the seat's cap, so a short stack calls all-in for less.
			this.committed[seat] = Math.min(this.caps[seat], this.maxCommitted());
			
			// Settlement is checked before allMatched, so a call that leaves no one able to put in
			// chips ends the hand at once.
			if (this.isSettled())
			{
				this.stage = 4;
			}
			else if (this.allMatched())
			{
				this.resetToSeatOne();
				++this.stage;
				fillFlags(this.acted, false);
				this.betsThisStreet = 0;
			}
			else
			{
				this.advanceSeat();
			}
		}
		else
		{
			if (bet.code == BetAction.BET)
			{
				this.committed[seat] = this.maxCommitted();
				
				// Fixed bet of one big blind on stages 0 and 1, and two big blinds after that.
				if (this.stage <= 1)
				{
					this.committed[seat] += GameState.blindSize;
				}
				else
				{
					this.committed[seat] += GameState.blindSize << 1;
				}
				
				++this.betCount;
				this.advanceSeat();
			}
			else if (bet.code == BetAction.PERCENT)
			{
				this.committed[seat] = this.maxCommitted();
				this.committed[seat] += this.pot() * bet.amount;
				++this.betCount;
				this.advanceSeat();
			}
			else if (bet.code == BetAction.POT)
			{
				this.committed[seat] = this.maxCommitted();
				this.committed[seat] += this.pot();
				++this.betCount;
				this.advanceSeat();
			}
			else if (bet.code == BetAction.HALF_POT)
			{
				this.committed[seat] = this.maxCommitted();
				this.committed[seat] += this.pot() / 2.0;
				++this.betCount;
				this.advanceSeat();
			}
			else if (bet.code == BetAction.ALL_IN)
			{
				this.committed[seat] = this.caps[seat];
				++this.betCount;
				this.advanceSeat();
			}
			else if (bet.code == 0)
			{
				this.folded[seat] = true;
				
				// A fold ends the hand when it leaves one live seat, or no seat that can still
				// act.
				if (this.lessThanTwoLive() || this.isSettled())
				{
					this.stage = 4;
				}
				else if (this.allMatched())
				{
					this.resetToSeatOne();
					++this.stage;
					fillFlags(this.acted, false);
					this.betsThisStreet = 0;
				}
				else
				{
					this.advanceSeat();
				}
			}
			else if (bet.code == BetAction.QUARTER_POT)
			{
				this.committed[seat] = this.maxCommitted();
				this.committed[seat] += this.pot() / 4.0;
				++this.betCount;
				this.advanceSeat();
			}
			else if (bet.code == BetAction.THREE_QUARTER_POT)
			{
				this.committed[seat] = this.maxCommitted();
				this.committed[seat] += 3.0 * this.pot() / 4.0;
				++this.betCount;
				this.advanceSeat();
			}
			else if (bet.code == BetAction.DOUBLE_POT)
			{
				this.committed[seat] = this.maxCommitted();
				this.committed[seat] += this.pot() * 2.0;
				++this.betCount;
				this.advanceSeat();
			}
			else if (bet.code == BetAction.MIN)
			{
				// With no prior action, or after a call, the raise is one big blind. Otherwise it
				// is the amount this seat has to call, and at least one big blind on stage 0. For
				// example, with [2000, 6000] and seat 0 to act, min is 4000 and seat 0 goes to
				// 10000.
				if (BetAction.codeOf(state.lastAction) == BetAction.CALL || state.lastAction == null)
				{
					this.committed[seat] = this.maxCommitted();
					this.committed[seat] += GameState.blindSize;
				}
				else
				{
					int min = this.maxCommitted() - this.committed[seat];
					
					if (this.stage == 0)
					{
						min = Math.max(min, GameState.blindSize);
					}
					
					this.committed[seat] = this.maxCommitted();
					this.committed[seat] += min;
				}
				
				++this.betCount;
				this.advanceSeat();
			}
			
			// The pot-based sizes in this branch can exceed the stack, so they are cut back to the
			// cap.
			if (this.committed[seat] > this.caps[seat])
			{
				this.committed[seat] = this.caps[seat];
			}
		}
		
		if (bet.code != 0 && bet.code != BetAction.CALL && bet.code != BetAction.ALL_IN)
		{
			++this.betsThisStreet;
		}
	}

	public final int currentSeat()
	{
		return this.toAct;
	}

	public final boolean lastActionFolded()
	{
		if (BetAction.codeOf(this.lastAction) == 0)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Calling is always allowed before stage 4. Folding is allowed only when the seat faces a
	 * larger bet and still has chips behind.
	 */
	public final boolean isAllowed(final BetAction action)
	{
		if (this.stage == 4)
		{
			return false;
		}
		
		if (action.code == BetAction.CALL)
		{
			return true;
		}
		
		if (action.code == 0 && this.committed[this.toAct] < this.maxCommitted() && this.committed[this.toAct] < this.caps[this.toAct])
		{
			return true;
		}
		
		if (action.code == 0)
		{
			return false;
		}
		
		if (action.code == BetAction.ALL_IN)
		{
			// All-in needs this seat to have chips beyond the current bet, and at least two live
			// seats, this one included, with caps above that bet, so that someone can still
			// respond.
			if (this.maxCommitted() < this.caps[this.toAct])
			{
				int deeper = 0;
				final int max = this.maxCommitted();
				for (int player = 0; player < this.players; ++player)
				{
					if (!this.folded[player])
					{
						if (this.caps[player] > max)
						{
							++deeper;
						}
					}
				}
				
				if (deeper > 1)
				{
					return true;
				}
			}
			
			return false;
		}
		
		if (action.code == BetAction.BET)
		{
			if (this.betsThisStreet < 3)
			{
				return true;
			}
			
			return false;
		}
		
		// Other sizes are tried on a child state and refused if the seat would reach its cap,
		// since ALL_IN covers that case.
		final int seat = this.toAct;
		final int committedAfter = new GameState(this, action).committed[seat];
		
		if (committedAfter >= this.caps[seat])
		{
			return false;
		}
		
		return true;
	}

	/**
	 * True when the action would put the seat at or above the given fraction of its cap, with the
	 * target truncated to an int: 0.5 of 200000 gives 100000.
	 */
	public final boolean reaches(final double percent, BetAction action)
	{
		final int target = (int) (percent * this.caps[this.toAct]);
		final int seat = this.toAct;
		final int committedAfter = new GameState(this, action).committed[seat];
		
		if (committedAfter >= target)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Same test as reaches, with the fraction fixed at 0.7.
	 */
	public final boolean reachesSeventy(final BetAction action)
	{
		final int target = (int) (0.7 * this.caps[this.toAct]);
		final int seat = this.toAct;
		final int committedAfter = new GameState(this, action).committed[seat];
		
		if (committedAfter >= target)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Sets every element to false; both callers use it to clear acted at a street change.
	 */
	private static void fillFlags(final boolean[] array, final boolean value)
	{
		for (int i = 0; i < array.length; ++i)
		{
			array[i] = false;
		}
	}

	/**
	 * Settled when no seat can still put in chips. That is the case when every seat is folded or
	 * at its cap, or when exactly one live seat is below its cap and already matches the largest
	 * commitment. For example, heads-up with seat 0 at 200000 and seat 1 calling to 200000 leaves
	 * moves at 0.
	 */
	private boolean isSettled()
	{
		int moves = this.players;
		int live = 0;
		int num = 0;
		int singleIndex = -1;
		
		for (int player = 0; player < this.players; ++player)
		{
			if (this.folded[player] || this.committed[player] == this.caps[player])
			{
				--moves;
			}
			
			if (!this.folded[player])
			{
				++num;
				
				if (this.committed[player] == this.caps[player])
				{
					++live;
				}
				else
				{
					singleIndex = player;
				}
			}
		}
		
		if (moves <= 0)
		{
			return true;
		}
		
		if (num > 1 && num - live == 1)
		{
			if (this.committed[singleIndex] >= this.maxCommitted())
			{
				return true;
			}
			
			return false;
		}
		else
		{
			return false;
		}
	}

	/**
	 * A street ends only when every live seat has acted since the last street change and all live
	 * commitments equal the largest one.
	 */
	private boolean allMatched()
	{
		boolean live = true;
		
		for (int player = 0; player < this.acted.length; ++player)
		{
			if (!this.folded[player])
			{
				if (!this.acted[player])
				{
					live = false;
					break;
				}
			}
		}
		
		if (!live)
		{
			return false;
		}
		
		for (int player = 0; player < this.committed.length; ++player)
		{
			if (!this.folded[player])
			{
				if (this.committed[player] != this.maxCommitted())
				{
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * The number of seats that have not folded.
	 */
	public final int activePlayerCount()
	{
		int live = 0;
		for (int player = 0; player < this.players; ++player)
			if (!this.folded[player])
				++live;
		return live;
	}

	private boolean lessThanTwoLive()
	{
		int live = 0;
		
		for (int player = 0; player < this.folded.length; ++player)
		{
			if (!this.folded[player])
			{
				++live;
			}
		}
		
		if (live <= 1)
		{
			return true;
		}
		
		return false;
	}

	private static boolean[] copyFlags(final boolean[] array)
	{
		final boolean[] copy = new boolean[array.length];
		
		for (int i = 0; i < array.length; ++i)
		{
			copy[i] = array[i];
		}
		
		return copy;
	}

	private static int[] copyInts(final int[] array)
	{
		final int[] copy = new int[array.length];
		
		for (int i = 0; i < array.length; ++i)
		{
			copy[i] = array[i];
		}
		
		return copy;
	}

	/**
	 * Appends all n^n vectors with entries 0 to n-1 in counting order, first entry most
	 * significant: n = 2 gives [0,0], [0,1], [1,0], [1,1]. Each vector is its own copy.
	 */
	private void enumerate(final ArrayList<int[]> list, final int n, final int step, final int[] partial)
	{
		if (step >= n)
		{
			list.add(partial);
			return;
		}
		
		for (int card = 0; card < n; ++card)
		{
			final int[] next = copyInts(partial);
			next[step] = card;
			this.enumerate(list, n, step + 1, next);
		}
	}

	/**
	 * One row of net payoffs per rank outcome. If only one seat is left, every row gives that seat
	 * the pot minus its own commitment, and each folded seat loses its commitment.
	 */
	public final double[][] payoffs()
	{
		final ArrayList<int[]> ranks = new ArrayList<>();
		this.enumerate(ranks, this.players, 0, new int[this.players]);
		final double[][] utilities = new double[ranks.size()][this.players];
		
		if (this.lessThanTwoLive())
		{
			for (int seat = 0; seat < this.players; ++seat)
			{
				for (int outcome = 0; outcome < ranks.size(); ++outcome)
				{
					utilities[outcome][seat] = (this.folded[seat] ? 0 : this.pot()) - this.committed[seat];
				}
			}
			
			return utilities;
		}
		
		// Row i holds the settlement for the i-th vector from enumerate.
		int idx = 0;
		
		for (final int[] outcome : ranks)
		{
			utilities[idx] = this.settle(outcome);
			++idx;
		}
		
		return utilities;
	}

	// Distributes the committed chips by hand rank (lower is better), splitting between tied players.
	private double[] settle(final int[] ranks)
	{
		final double[] winnings = new double[this.players];
		
		for (int i = 0; i < winnings.length; ++i)
		{
			winnings[i] = this.committed[i];
		}
		
		// Folded seats get rank 9999 so they never win. This overwrites the caller's array, which
		// the outcomes from enumerate tolerate.
		for (int i = 0; i < ranks.length; ++i)
		{
			if (this.folded[i])
			{
				ranks[i] = 9999;
			}
		}
		
		// Seats are settled from the best rank down. The current seat takes from each lower-ranked
		// unsettled seat the smaller of their two holdings, divided by ties, the number of
		// unsettled seats sharing the best rank. With ranks [0, 0, 1] and 2000 each, seat 0 takes
		// 1000 from seat 2 and seat 1 takes its remaining 1000, netting [1000, 1000, -2000].
		final boolean[] settled = new boolean[ranks.length];
		int act = this.minIndex(ranks, settled);
		
		while (act != -1)
		{
			int bestRank = 9999990;
			int ties = 0;
			
			for (int player = 0; player < ranks.length; ++player)
			{
				if (!settled[player])
				{
					if (ranks[player] < bestRank)
					{
						bestRank = ranks[player];
					}
				}
			}
			
			for (int player = 0; player < ranks.length; ++player)
			{
				if (!settled[player])
				{
					if (ranks[player] == bestRank)
					{
						++ties;
					}
				}
			}
			
			settled[act] = true;
			double award = 0;
			
			for (int seat = 0; seat < ranks.length; ++seat)
			{
				if (!settled[seat])
				{
					if (ranks[seat] != bestRank)
					{
						// Taking the smaller holding limits what a short stack wins from each
						// loser to its own stake.
						final double won = Math.min(winnings[act], winnings[seat]) / ties;
						award += won;
						winnings[seat] -= won;
					}
				}
			}
			
			winnings[act] += award;
			act = this.minIndex(ranks, settled);
		}
		
		// Turns the final holdings into net gain by subtracting each seat's own commitment.
		for (int seat = 0; seat < winnings.length; ++seat)
		{
			winnings[seat] -= this.committed[seat];
		}
		
		return winnings;
	}

	/**
	 * Picks the unsettled seat with the lowest rank, then the smaller commitment, then the lower
	 * index, and returns -1 once every seat is settled. Settling smaller stacks first lets them
	 * take only their share before larger stacks collect the rest.
	 */
	private int minIndex(final int[] ranks, final boolean[] settled)
	{
		int act = -1;
		
		for (int player = 0; player < ranks.length; ++player)
		{
			if (!settled[player])
			{
				if (act == -1)
				{
					act = player;
				}
				else if (ranks[player] < ranks[act])
				{
					act = player;
				}
				else if (ranks[player] == ranks[act] && this.committed[player] < this.committed[act])
				{
					act = player;
				}
			}
		}
		
		return act;
	}
}
