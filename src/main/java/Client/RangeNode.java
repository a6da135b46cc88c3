/*
 * Defines RangeNode, a Swing tree node that carries extra public and package-private fields
 * alongside the parent link, children and user object it inherits from DefaultMutableTreeNode, so
 * it can sit in a JTree model. The class declares no methods, so these fields are the whole of
 * what it adds and they are read and set directly. Of the instance fields, all but labels and
 * selected start out null. It also declares a static array of rank patterns such as "AA(2A)",
 * built from the characters A, 2 to 9, T, J, Q and K with some ranks grouped in parentheses. That
 * array is shared by every instance and is neither private nor final, so any class in package
 * Client can replace it or overwrite entries, which changes what all nodes see. Any lookup by
 * array index depends on the entries' order, so inserting, removing or reordering one shifts the
 * index of every entry after it.
 */
package Client;

import TreeFile.TreeFile;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Because no behavior is overridden, node text comes from the inherited toString, which returns
 * the user object's string or null when there is none; a default JTree renderer uses that text.
 * Node behavior such as parent and child handling is likewise inherited unchanged. Subclassing
 * DefaultMutableTreeNode also makes RangeNode Serializable, which is why it declares a
 * serialVersionUID.
 */
public class RangeNode extends DefaultMutableTreeNode {
	/**
	 * Fixes the serialization identity of this class, so nodes written earlier can still be read
	 * back after compatible edits. Changing the value makes reading those earlier streams fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 7892157045288260111L;
	/**
	 * Public and left uninitialized, so it is null until some caller assigns a list; code that
	 * iterates it must check for null or run only after that assignment. ArrayList accepts
	 * duplicate and null elements, and nothing here keeps the indexes unique, sorted or in range.
	 */
	public ArrayList<Integer> comboIndexes;
	/**
	 * Created empty for each instance, so nodes never share a map and a lookup returns null for
	 * any key until one is put. It is package-private, reachable only from classes in package
	 * Client. Putting the same key twice keeps only the later label, and HashMap iteration order
	 * is unspecified, so code that needs labels in key order must sort the keys itself.
	 */
	HashMap<Integer, String> labels = new HashMap<Integer, String>();
	/**
	 * Public and null by default; this class neither sets nor checks it, so any format or range it
	 * follows is up to the code that assigns it.
	 */
	public String code;
	/**
	 * Public and null until assigned. Serializing a node writes its non-transient fields too, so
	 * when a node is serialized this must be null or refer to a Serializable object, or writing
	 * fails with NotSerializableException.
	 */
	public TreeFile file;
	/**
	 * Package-private and null by default; the class itself never reads it. The serialization rule
	 * above applies here too, since Icon implementations are not all Serializable.
	 */
	Icon icon;
	/**
	 * Separate from the user object inherited from DefaultMutableTreeNode, so setting this name
	 * does not change the node's toString text or what a default JTree renderer shows, and setting
	 * the user object does not change this field.
	 */
	String name;
	/**
	 * Starts false for every new node and is never changed by the shown code. It is a plain flag
	 * with no link to a JTree selection model, so it holds only what the code that sets it writes.
	 */
	public boolean selected = false;
	// Hand pattern labels
	static String[] handStrings = new String[] {
		"AAAA","AA(2A)","2AAA","AA(3A)","3AAA","AA(4A)","4AAA","AA(5A)","5AAA","AA(6A)","6AAA","AA(7A)","7AAA","AA(8A)","8AAA","AA(9A)","9AAA","AA(TA)","TAAA","AA(JA)","JAAA","AA(QA)","QAAA","AA(KA)","KAAA",
		"(2A)(2A)","2A(2A)","A(23A)","(2A)(3A)","3A(2A)","A(24A)","(2A)(4A)","4A(2A)","A(25A)","(2A)(5A)","5A(2A)","A(26A)","(2A)(6A)","6A(2A)","A(27A)","(2A)(7A)","7A(2A)","A(28A)","(2A)(8A)","8A(2A)","A(29A)","(2A)(9A)","9A(2A)","A(2TA)","(2A)(TA)","TA(2A)","A(2JA)","(2A)(JA)","JA(2A)","A(2QA)","(2A)(QA)","QA(2A)","A(2KA)","(2A)(KA)","KA(2A)",
		"22AA","2A(3A)","AA(23)","23AA","2A(4A)","AA(24)","24AA","2A(5A)","AA(25)","25AA","2A(6A)","AA(26)","26AA","2A(7A)","AA(27)","27AA","2A(8A)","AA(28)","28AA","2A(9A)","AA(29)","29AA","2A(TA)","AA(2T)","2TAA","2A(JA)","AA(2J)","2JAA","2A(QA)","AA(2Q)","2QAA","2A(KA)","AA(2K)","2KAA",
		"(3A)(3A)","3A(3A)","A(34A)","(3A)(4A)","4A(3A)","A(35A)","(3A)(5A)","5A(3A)","A(36A)","(3A)(6A)","6A(3A)","A(37A)","(3A)(7A)","7A(3A)","A(38A)","(3A)(8A)","8A(3A)","A(39A)","(3A)(9A)","9A(3A)","A(3TA)","(3A)(TA)","TA(3A)","A(3JA)","(3A)(JA)","JA(3A)","A(3QA)","(3A)(QA)","QA(3A)","A(3KA)","(3A)(KA)","KA(3A)",
		"33AA","3A(4A)","AA(34)","34AA","3A(5A)","AA(35)","35AA","3A(6A)","AA(36)","36AA","3A(7A)","AA(37)","37AA","3A(8A)","AA(38)","38AA","3A(9A)","AA(39)","39AA","3A(TA)","AA(3T)","3TAA","3A(JA)","AA(3J)","3JAA","3A(QA)","AA(3Q)","3QAA","3A(KA)","AA(3K)","3KAA",
		"(4A)(4A)","4A(4A)","A(45A)","(4A)(5A)","5A(4A)","A(46A)","(4A)(6A)","6A(4A)","A(47A)","(4A)(7A)","7A(4A)","A(48A)","(4A)(8A)","8A(4A)","A(49A)","(4A)(9A)","9A(4A)","A(4TA)","(4A)(TA)","TA(4A)","A(4JA)","(4A)(JA)","JA(4A)","A(4QA)","(4A)(QA)","QA(4A)","A(4KA)","(4A)(KA)","KA(4A)",
		"44AA","4A(5A)","AA(45)","45AA","4A(6A)","AA(46)","46AA","4A(7A)","AA(47)","47AA","4A(8A)","AA(48)","48AA","4A(9A)","AA(49)","49AA","4A(TA)","AA(4T)","4TAA","4A(JA)","AA(4J)","4JAA","4A(QA)","AA(4Q)","4QAA","4A(KA)","AA(4K)","4KAA",
		"(5A)(5A)","5A(5A)","A(56A)","(5A)(6A)","6A(5A)","A(57A)","(5A)(7A)","7A(5A)","A(58A)","(5A)(8A)","8A(5A)","A(59A)","(5A)(9A)","9A(5A)","A(5TA)","(5A)(TA)","TA(5A)","A(5JA)","(5A)(JA)","JA(5A)","A(5QA)","(5A)(QA)","QA(5A)","A(5KA)","(5A)(KA)","KA(5A)",
		"55AA","5A(6A)","AA(56)","56AA","5A(7A)","AA(57)","57AA","5A(8A)","AA(58)","58AA","5A(9A)","AA(59)","59AA","5A(TA)","AA(5T)","5TAA","5A(JA)","AA(5J)","5JAA","5A(QA)","AA(5Q)","5QAA","5A(KA)","AA(5K)","5KAA",
		"(6A)(6A)","6A(6A)","A(67A)","(6A)(7A)","7A(6A)","A(68A)","(6A)(8A)","8A(6A)","A(69A)","(6A)(9A)","9A(6A)","A(6TA)","(6A)(TA)","TA(6A)","A(6JA)","(6A)(JA)","JA(6A)","A(6QA)","(6A)(QA)","QA(6A)","A(6KA)","(6A)(KA)","KA(6A)",
		"66AA","6A(7A)","AA(67)","67AA","6A(8A)","AA(68)","68AA","6A(9A)","AA(69)","69AA","6A(TA)","AA(6T)","6TAA","6A(JA)","AA(6J)","6JAA","6A(QA)","AA(6Q)","6QAA","6A(KA)","AA(6K)","6KAA",
		"(7A)(7A)","7A(7A)","A(78A)","(7A)(8A)","8A(7A)","A(79A)","(7A)(9A)","9A(7A)","A(7TA)","(7A)(TA)","TA(7A)","A(7JA)","(7A)(JA)","JA(7A)","A(7QA)","(7A)(QA)","QA(7A)","A(7KA)","(7A)(KA)","KA(7A)",
		"77AA","7A(8A)","AA(78)","78AA","7A(9A)","AA(79)","79AA","7A(TA)","AA(7T)","7TAA","7A(JA)","AA(7J)","7JAA","7A(QA)","AA(7Q)","7QAA","7A(KA)","AA(7K)","7KAA",
		"(8A)(8A)","8A(8A)","A(89A)","(8A)(9A)","9A(8A)","A(8TA)","(8A)(TA)","TA(8A)","A(8JA)","(8A)(JA)","JA(8A)","A(8QA)","(8A)(QA)","QA(8A)","A(8KA)","(8A)(KA)","KA(8A)",
		"88AA","8A(9A)","AA(89)","89AA","8A(TA)","AA(8T)","8TAA","8A(JA)","AA(8J)","8JAA","8A(QA)","AA(8Q)","8QAA","8A(KA)","AA(8K)","8KAA",
		"(9A)(9A)","9A(9A)","A(9TA)","(9A)(TA)","TA(9A)","A(9JA)","(9A)(JA)","JA(9A)","A(9QA)","(9A)(QA)","QA(9A)","A(9KA)","(9A)(KA)","KA(9A)",
		"99AA","9A(TA)","AA(9T)","9TAA","9A(JA)","AA(9J)","9JAA","9A(QA)","AA(9Q)","9QAA","9A(KA)","AA(9K)","9KAA",
		"(TA)(TA)","TA(TA)","A(TJA)","(TA)(JA)","JA(TA)","A(TQA)","(TA)(QA)","QA(TA)","A(TKA)","(TA)(KA)","KA(TA)",
		"TTAA","TA(JA)","AA(TJ)","TJAA","TA(QA)","AA(TQ)","TQAA","TA(KA)","AA(TK)","TKAA",
		"(JA)(JA)","JA(JA)","A(JQA)","(JA)(QA)","QA(JA)","A(JKA)","(JA)(KA)","KA(JA)",
		"JJAA","JA(QA)","AA(JQ)","JQAA","JA(KA)","AA(JK)","JKAA",
		"(QA)(QA)","QA(QA)","A(QKA)","(QA)(KA)","KA(QA)",
		"QQAA","QA(KA)","AA(QK)","QKAA",
		"(KA)(KA)","KA(KA)",
		"KKAA",
		"22(2A)","2(23A)","(23)(2A)","23(2A)","2(24A)","(24)(2A)","24(2A)","2(25A)","(25)(2A)","25(2A)","2(26A)","(26)(2A)","26(2A)","2(27A)","(27)(2A)","27(2A)","2(28A)","(28)(2A)","28(2A)","2(29A)","(29)(2A)","29(2A)","2(2TA)","(2T)(2A)","2T(2A)","2(2JA)","(2J)(2A)","2J(2A)","2(2QA)","(2Q)(2A)","2Q(2A)","2(2KA)","(2K)(2A)","2K(2A)",
		"3(23A)","(234A)","4(23A)","(235A)","5(23A)","(236A)","6(23A)","(237A)","7(23A)","(238A)","8(23A)","(239A)","9(23A)","(23TA)","T(23A)","(23JA)","J(23A)","(23QA)","Q(23A)","(23KA)","K(23A)",
		"33(2A)","3(24A)","(34)(2A)","34(2A)","3(25A)","(35)(2A)","35(2A)","3(26A)","(36)(2A)","36(2A)","3(27A)","(37)(2A)","37(2A)","3(28A)","(38)(2A)","38(2A)","3(29A)","(39)(2A)","39(2A)","3(2TA)","(3T)(2A)","3T(2A)","3(2JA)","(3J)(2A)","3J(2A)","3(2QA)","(3Q)(2A)","3Q(2A)","3(2KA)","(3K)(2A)","3K(2A)",
		"4(24A)","(245A)","5(24A)","(246A)","6(24A)","(247A)","7(24A)","(248A)","8(24A)","(249A)","9(24A)","(24TA)","T(24A)","(24JA)","J(24A)","(24QA)","Q(24A)","(24KA)","K(24A)",
		"44(2A)","4(25A)","(45)(2A)","45(2A)","4(26A)","(46)(2A)","46(2A)","4(27A)","(47)(2A)","47(2A)","4(28A)","(48)(2A)","48(2A)","4(29A)","(49)(2A)","49(2A)","4(2TA)","(4T)(2A)","4T(2A)","4(2JA)","(4J)(2A)","4J(2A)","4(2QA)","(4Q)(2A)","4Q(2A)","4(2KA)","(4K)(2A)","4K(2A)",
		"5(25A)","(256A)","6(25A)","(257A)","7(25A)","(258A)","8(25A)","(259A)","9(25A)","(25TA)","T(25A)","(25JA)","J(25A)","(25QA)","Q(25A)","(25KA)","K(25A)",
		"55(2A)","5(26A)","(56)(2A)","56(2A)","5(27A)","(57)(2A)","57(2A)","5(28A)","(58)(2A)","58(2A)","5(29A)","(59)(2A)","59(2A)","5(2TA)","(5T)(2A)","5T(2A)","5(2JA)","(5J)(2A)","5J(2A)","5(2QA)","(5Q)(2A)","5Q(2A)","5(2KA)","(5K)(2A)","5K(2A)",
		"6(26A)","(267A)","7(26A)","(268A)","8(26A)","(269A)","9(26A)","(26TA)","T(26A)","(26JA)","J(26A)","(26QA)","Q(26A)","(26KA)","K(26A)",
		"66(2A)","6(27A)","(67)(2A)","67(2A)","6(28A)","(68)(2A)","68(2A)","6(29A)","(69)(2A)","69(2A)","6(2TA)","(6T)(2A)","6T(2A)","6(2JA)","(6J)(2A)","6J(2A)","6(2QA)","(6Q)(2A)","6Q(2A)","6(2KA)","(6K)(2A)","6K(2A)",
		"7(27A)","(278A)","8(27A)","(279A)","9(27A)","(27TA)","T(27A)","(27JA)","J(27A)","(27QA)","Q(27A)","(27KA)","K(27A)",
		"77(2A)","7(28A)","(78)(2A)","78(2A)","7(29A)","(79)(2A)","79(2A)","7(2TA)","(7T)(2A)","7T(2A)","7(2JA)","(7J)(2A)","7J(2A)","7(2QA)","(7Q)(2A)","7Q(2A)","7(2KA)","(7K)(2A)","7K(2A)",
		"8(28A)","(289A)","9(28A)","(28TA)","T(28A)","(28JA)","J(28A)","(28QA)","Q(28A)","(28KA)","K(28A)",
		"88(2A)","8(29A)","(89)(2A)","89(2A)","8(2TA)","(8T)(2A)","8T(2A)","8(2JA)","(8J)(2A)","8J(2A)","8(2QA)","(8Q)(2A)","8Q(2A)","8(2KA)","(8K)(2A)","8K(2A)",
		"9(29A)","(29TA)","T(29A)","(29JA)","J(29A)","(29QA)","Q(29A)","(29KA)","K(29A)",
		"99(2A)","9(2TA)","(9T)(2A)","9T(2A)","9(2JA)","(9J)(2A)","9J(2A)","9(2QA)","(9Q)(2A)","9Q(2A)","9(2KA)","(9K)(2A)","9K(2A)",
		"T(2TA)","(2TJA)","J(2TA)","(2TQA)","Q(2TA)","(2TKA)","K(2TA)",
		"TT(2A)","T(2JA)","(TJ)(2A)","TJ(2A)","T(2QA)","(TQ)(2A)","TQ(2A)","T(2KA)","(TK)(2A)","TK(2A)",
		"J(2JA)","(2JQA)","Q(2JA)","(2JKA)","K(2JA)",
		"JJ(2A)","J(2QA)","(JQ)(2A)","JQ(2A)","J(2KA)","(JK)(2A)","JK(2A)",
		"Q(2QA)","(2QKA)","K(2QA)",
		"QQ(2A)","Q(2KA)","(QK)(2A)","QK(2A)",
		"K(2KA)",
		"KK(2A)",
		"222A","22(3A)","2A(23)","223A","22(4A)","2A(24)","224A","22(5A)","2A(25)","225A","22(6A)","2A(26)","226A","22(7A)","2A(27)","227A","22(8A)","2A(28)","228A","22(9A)","2A(29)","229A","22(TA)","2A(2T)","22TA","22(JA)","2A(2J)","22JA","22(QA)","2A(2Q)","22QA","22(KA)","2A(2K)","22KA",
		"(23)(3A)","23(3A)","2(34A)","(24)(3A)","24(3A)","2(35A)","(25)(3A)","25(3A)","2(36A)","(26)(3A)","26(3A)","2(37A)","(27)(3A)","27(3A)","2(38A)","(28)(3A)","28(3A)","2(39A)","(29)(3A)","29(3A)","2(3TA)","(2T)(3A)","2T(3A)","2(3JA)","(2J)(3A)","2J(3A)","2(3QA)","(2Q)(3A)","2Q(3A)","2(3KA)","(2K)(3A)","2K(3A)",
		"3A(23)","(23)(4A)","A(234)","4A(23)","(23)(5A)","A(235)","5A(23)","(23)(6A)","A(236)","6A(23)","(23)(7A)","A(237)","7A(23)","(23)(8A)","A(238)","8A(23)","(23)(9A)","A(239)","9A(23)","(23)(TA)","A(23T)","TA(23)","(23)(JA)","A(23J)","JA(23)","(23)(QA)","A(23Q)","QA(23)","(23)(KA)","A(23K)","KA(23)",
		"233A","23(4A)","3A(24)","2A(34)","234A","23(5A)","3A(25)","2A(35)","235A","23(6A)","3A(26)","2A(36)","236A","23(7A)","3A(27)","2A(37)","237A","23(8A)","3A(28)","2A(38)","238A","23(9A)","3A(29)","2A(39)","239A","23(TA)","3A(2T)","2A(3T)","23TA","23(JA)","3A(2J)","2A(3J)","23JA","23(QA)","3A(2Q)","2A(3Q)","23QA","23(KA)","3A(2K)","2A(3K)","23KA",
		"(24)(4A)","24(4A)","2(45A)","(25)(4A)","25(4A)","2(46A)","(26)(4A)","26(4A)","2(47A)","(27)(4A)","27(4A)","2(48A)","(28)(4A)","28(4A)","2(49A)","(29)(4A)","29(4A)","2(4TA)","(2T)(4A)","2T(4A)","2(4JA)","(2J)(4A)","2J(4A)","2(4QA)","(2Q)(4A)","2Q(4A)","2(4KA)","(2K)(4A)","2K(4A)","4A(24)",
		"(24)(5A)","A(245)","5A(24)","(24)(6A)","A(246)","6A(24)","(24)(7A)","A(247)","7A(24)","(24)(8A)","A(248)","8A(24)","(24)(9A)","A(249)","9A(24)","(24)(TA)","A(24T)","TA(24)","(24)(JA)","A(24J)","JA(24)","(24)(QA)","A(24Q)","QA(24)","(24)(KA)","A(24K)","KA(24)",
		"244A","24(5A)","4A(25)","2A(45)","245A","24(6A)","4A(26)","2A(46)","246A","24(7A)","4A(27)","2A(47)","247A","24(8A)","4A(28)","2A(48)","248A","24(9A)","4A(29)","2A(49)","249A","24(TA)","4A(2T)","2A(4T)","24TA","24(JA)","4A(2J)","2A(4J)","24JA","24(QA)","4A(2Q)","2A(4Q)","24QA","24(KA)","4A(2K)","2A(4K)","24KA",
		"(25)(5A)","25(5A)","2(56A)","(26)(5A)","26(5A)","2(57A)","(27)(5A)","27(5A)","2(58A)","(28)(5A)","28(5A)","2(59A)","(29)(5A)","29(5A)","2(5TA)","(2T)(5A)","2T(5A)","2(5JA)","(2J)(5A)","2J(5A)","2(5QA)","(2Q)(5A)","2Q(5A)","2(5KA)","(2K)(5A)","2K(5A)","5A(25)",
		"(25)(6A)","A(256)","6A(25)","(25)(7A)","A(257)","7A(25)","(25)(8A)","A(258)","8A(25)","(25)(9A)","A(259)","9A(25)","(25)(TA)","A(25T)","TA(25)","(25)(JA)","A(25J)","JA(25)","(25)(QA)","A(25Q)","QA(25)","(25)(KA)","A(25K)","KA(25)",
		"255A","25(6A)","5A(26)","2A(56)","256A","25(7A)","5A(27)","2A(57)","257A","25(8A)","5A(28)","2A(58)","258A","25(9A)","5A(29)","2A(59)","259A","25(TA)","5A(2T)","2A(5T)","25TA","25(JA)","5A(2J)","2A(5J)","25JA","25(QA)","5A(2Q)","2A(5Q)","25QA","25(KA)","5A(2K)","2A(5K)","25KA",
		"(26)(6A)","26(6A)","2(67A)","(27)(6A)","27(6A)","2(68A)","(28)(6A)","28(6A)","2(69A)","(29)(6A)","29(6A)","2(6TA)","(2T)(6A)","2T(6A)","2(6JA)","(2J)(6A)","2J(6A)","2(6QA)","(2Q)(6A)","2Q(6A)","2(6KA)","(2K)(6A)","2K(6A)","6A(26)",
		"(26)(7A)","A(267)","7A(26)","(26)(8A)","A(268)","8A(26)","(26)(9A)","A(269)","9A(26)","(26)(TA)","A(26T)","TA(26)","(26)(JA)","A(26J)","JA(26)","(26)(QA)","A(26Q)","QA(26)","(26)(KA)","A(26K)","KA(26)",
		"266A","26(7A)","6A(27)","2A(67)","267A","26(8A)","6A(28)","2A(68)","268A","26(9A)","6A(29)","2A(69)","269A","26(TA)","6A(2T)","2A(6T)","26TA","26(JA)","6A(2J)","2A(6J)","26JA","26(QA)","6A(2Q)","2A(6Q)","26QA","26(KA)","6A(2K)","2A(6K)","26KA",
		"(27)(7A)","27(7A)","2(78A)","(28)(7A)","28(7A)","2(79A)","(29)(7A)","29(7A)","2(7TA)","(2T)(7A)","2T(7A)","2(7JA)","(2J)(7A)","2J(7A)","2(7QA)","(2Q)(7A)","2Q(7A)","2(7KA)","(2K)(7A)","2K(7A)","7A(27)",
		"(27)(8A)","A(278)","8A(27)","(27)(9A)","A(279)","9A(27)","(27)(TA)","A(27T)","TA(27)","(27)(JA)","A(27J)","JA(27)","(27)(QA)","A(27Q)","QA(27)","(27)(KA)","A(27K)","KA(27)",
		"277A","27(8A)","7A(28)","2A(78)","278A","27(9A)","7A(29)","2A(79)","279A","27(TA)","7A(2T)","2A(7T)","27TA","27(JA)","7A(2J)","2A(7J)","27JA","27(QA)","7A(2Q)","2A(7Q)","27QA","27(KA)","7A(2K)","2A(7K)","27KA",
		"(28)(8A)","28(8A)","2(89A)","(29)(8A)","29(8A)","2(8TA)","(2T)(8A)","2T(8A)","2(8JA)","(2J)(8A)","2J(8A)","2(8QA)","(2Q)(8A)","2Q(8A)","2(8KA)","(2K)(8A)","2K(8A)","8A(28)",
		"(28)(9A)","A(289)","9A(28)","(28)(TA)","A(28T)","TA(28)","(28)(JA)","A(28J)","JA(28)","(28)(QA)","A(28Q)","QA(28)","(28)(KA)","A(28K)","KA(28)",
		"288A","28(9A)","8A(29)","2A(89)","289A","28(TA)","8A(2T)","2A(8T)","28TA","28(JA)","8A(2J)","2A(8J)","28JA","28(QA)","8A(2Q)","2A(8Q)","28QA","28(KA)","8A(2K)","2A(8K)","28KA",
		"(29)(9A)","29(9A)","2(9TA)","(2T)(9A)","2T(9A)","2(9JA)","(2J)(9A)","2J(9A)","2(9QA)","(2Q)(9A)","2Q(9A)","2(9KA)","(2K)(9A)","2K(9A)","9A(29)",
		"(29)(TA)","A(29T)","TA(29)","(29)(JA)","A(29J)","JA(29)","(29)(QA)","A(29Q)","QA(29)","(29)(KA)","A(29K)","KA(29)",
		"299A","29(TA)","9A(2T)","2A(9T)","29TA","29(JA)","9A(2J)","2A(9J)","29JA","29(QA)","9A(2Q)","2A(9Q)","29QA","29(KA)","9A(2K)","2A(9K)","29KA",
		"(2T)(TA)","2T(TA)","2(TJA)","(2J)(TA)","2J(TA)","2(TQA)","(2Q)(TA)","2Q(TA)","2(TKA)","(2K)(TA)","2K(TA)","TA(2T)",
		"(2T)(JA)","A(2TJ)","JA(2T)","(2T)(QA)","A(2TQ)","QA(2T)","(2T)(KA)","A(2TK)","KA(2T)",
		"2TTA","2T(JA)","TA(2J)","2A(TJ)","2TJA","2T(QA)","TA(2Q)","2A(TQ)","2TQA","2T(KA)","TA(2K)","2A(TK)","2TKA",
		"(2J)(JA)","2J(JA)","2(JQA)","(2Q)(JA)","2Q(JA)","2(JKA)","(2K)(JA)","2K(JA)","JA(2J)",
		"(2J)(QA)","A(2JQ)","QA(2J)",
	};
}
