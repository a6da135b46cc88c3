/*
 * Builds a tree of named nodes, each holding sorted children, a parent link, a cost, and optional
 * arrays of positive values with their positions read from a text file. Nodes join a parent
 * through add, which re-sorts the siblings and sets the parent link. Lookups and merges match
 * children by display name, which carries a cost suffix when the cost is positive. getFullName
 * joins names from the root with backslashes, and numberOfPlayers reads the third segment of that
 * path.
 */
package TreeFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TreeFile implements Serializable, Comparable<TreeFile> {
	private static final long serialVersionUID = 8104339003566162407L;
	private List<TreeFile> children = new ArrayList();
	private String name;
	private int cost;
	private float[] freqs;
	private short[] index;
	private float evs[];
	TreeFile parent;

	public TreeFile(String name) {
		this.name = name;
	}

	/**
	 * Estimates memory in bytes: 2 per short and 4 per float plus 12 per array, a flat 200 per
	 * node, then each child recursively. Example: index and freqs of 3 entries each with no evs
	 * give 18 + 24 + 200 = 242.
	 */
	public long getMem() {
		long sum = 0;
		if (index != null)
			sum += index.length * 2 + 12;
		if (freqs != null)
			sum += freqs.length * 4 + 12;
		if (evs != null)
			sum += evs.length * 4 + 12;
		sum += 200;

		if (children != null) {
			for (TreeFile child : children) {
				sum += child.getMem();
			}
		}
		return sum;
	}

	public float[] getFreqs() {
		return freqs;
	}

	public float[] getEvs() {
		return evs;
	}

	public short[] getIndexes() {
		return index;
	}
	
	

	public void initFreqs(File file) {

		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String s;			
			short i = 0;
			List<Float> mylist = new ArrayList<Float>();
			List<Short> indexlist = new ArrayList<Short>();
			List<Float> evlist = new ArrayList<Float>();
			boolean evUsed = false;
			boolean isChopEv = true;
			float lastev = 0;
			// Input comes in pairs of lines: the first is skipped, the second holds the value,
			// optionally followed by ";" and a chop value. With an odd line count the last line has
			// no value and ends the reading.
			while ((s = br.readLine()) != null) {
				String evtext = br.readLine();
				if (evtext == null)
					break;
				int semicolon_index = evtext.indexOf(';');
				float ev = 0;
				if (semicolon_index >= 0) {
					ev = Float.parseFloat(evtext.substring(0, semicolon_index));
					float chopev = Float.parseFloat(evtext.substring(semicolon_index + 1));
					// The first pair is never compared, so isChopEv stays true only while every
					// later chop value equals the one before it.
					if (i > 0 && chopev != lastev)
						isChopEv = false;
					lastev = chopev;

					evUsed = true;
					evlist.add(chopev);
				} else {
					ev = Float.parseFloat(evtext);
				}

				// Only positive values are kept, and index records the pair number each came from;
				// values 0, 0.5, 1 give freqs {0.5, 1} and index {1, 2}.
				if (ev > 0) {
					indexlist.add(i);
					mylist.add(ev);
				}
				i++;
			}

			// The fields are assigned only after the whole file is read, so a parse failure leaves
			// freqs and index as they were.
			freqs = new float[mylist.size()];
			index = new short[mylist.size()];

			for (short j = 0; j < mylist.size(); j++) {
				freqs[j] = mylist.get(j);
				index[j] = indexlist.get(j);
			}

			// With no semicolon on any value line, evs is left unchanged; when all chop values
			// match, a single element stands for all of them.
			if (evUsed) {
				if (isChopEv) {
					this.evs = new float[1];
					this.evs[0] = evlist.get(0);
				} else {
					this.evs = new float[evlist.size()];
					for (short j = 0; j < evs.length; j++) {
						evs[j] = evlist.get(j);
					}
				}

			}

		} catch (Exception e) {

			// Any read or parse failure is printed and not rethrown.
			e.printStackTrace();
		}
	}

	public void setEvs(float[] evs) {
		this.evs = evs;
	}

	public void sort() {
		Collections.sort(children);
	}

	/**
	 * Re-sorting after every add keeps children in compareTo order, and the parent link lets
	 * getFullName walk up to the root.
	 */
	public void add(TreeFile treeFile) {
		children.add(treeFile);
		Collections.sort(children);
		treeFile.parent = this;
	}

	public boolean isDirectory() {
		if (children.size() > 0)
			return true;
		return false;

	}

	public List<TreeFile> listTreeFiles() {
		return this.children;
	}

	public String getFullName() {
		if (parent != null)
			return parent.getFullName() + "\\" + getName();
		else
			return getName();
	}

	public String getName() {
		// The suffix shows whole euros only: 250 cents gives "€2". get and mergeWith compare
		// against this suffixed name.
		if (cost > 0)
			return name + centsToString(cost);
		return this.name;
	}

	public static String centsToString(int cents) {
		return "\u20AC" + (cents / 100);
	}

	/**
	 * Children missing here are moved over without re-sorting; children whose names match are
	 * merged recursively.
	 */
	public void mergeWith(TreeFile other) {

		for (TreeFile child : other.children) {
			TreeFile target = get(child.getName());
			if (target == null) {
				children.add(child);
				child.parent = this;
			} else
				target.mergeWith(child);
		}

	}

	public TreeFile get(String name) {

		if (children != null) {
			for (TreeFile child : children) {
				if (child.getName().equals(name))
					return child;
			}
		}
		return null;

	}

	/**
	 * Descends one path segment per level and returns the first match; level must be below
	 * parts.length.
	 */
	public TreeFile get(String[] parts, int level) {
		if (children != null) {
			for (TreeFile child : children) {
				if (child.getName().equals(parts[level])) {
					if (parts.length == level + 1)
						return child;
					else
						return child.get(parts, level + 1);
				}
			}
		}
		return null;
	}

	public boolean isAllHands() {

		for (int i = 0; i < freqs.length; i++) {
			if (freqs[i] != 1)
				return false;
		}
		return true;

	}

	/**
	 * "100bb" gives 100 * 2000 = 200000; a name without "bb" gives 400000.
	 */
	public int getStack() {
		if (name.endsWith("bb")) {
			return Integer.parseInt(name.substring(0, name.length() - 2)) * 2000;
		} else
			return 200 * 2000;
	}

	public String getComparableName() {
		if (name.equals("HU"))
			return "2";
		int firstSpace = name.indexOf(' ');
		return firstSpace < 0 ? name : name.substring(0, firstSpace);
	}

	public int compareTo(TreeFile b) {
		String a = this.getComparableName();
		String b2 = b.getComparableName();
		// Two "bb" names sort by descending number, so "100bb" comes before "50bb"; any other pair
		// falls back to string order.
		if (a.endsWith("bb") && b2.endsWith("bb")) {
			Integer numA = Integer.parseInt(a.substring(0, a.length() - 2));
			Integer numb2 = Integer.parseInt(b2.substring(0, b2.length() - 2));
			return numb2.compareTo(numA);
		} else
			return a.compareTo(b2);
	}

	public int getCost() {
		return cost;
	}

	public int numberOfPlayers() {
		// Splits on a single backslash. The third segment gives 2 for "HU", otherwise its first
		// digit, so "6max" gives 6.
		String[] parts = getFullName().split("\\\\");
		if (parts[2].equals("HU"))
			return 2;
		return Integer.parseInt(parts[2].substring(0, 1));

	}

	public void setCost(int cost) {
		this.cost = cost;
	}

}
