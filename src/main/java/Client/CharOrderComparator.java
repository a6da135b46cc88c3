/*
 * Orders Character objects by the rank FileTreeNode.cardRank gives them, lowest rank first,
 * returning the difference of the two ranks.
 */
package Client;

import java.util.Comparator;

final class CharOrderComparator implements Comparator
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		Character cha1 = (Character)obj1;
		Character cha2 = (Character)obj2;
		
		int cha1Place = FileTreeNode.cardRank(cha1);
		int cha2Place = FileTreeNode.cardRank(cha2);
		
		return cha1Place - cha2Place;
	}
}
