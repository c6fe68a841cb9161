package evriro.gsqlparser.nodes;

import java.util.ArrayList;

/**
 * The WHEN ... THEN ... parts of a CASE expression, in order.
 */
public class TWhenClauseItemList extends TParseTreeNode {
	private ArrayList<TWhenClauseItem> items = new ArrayList<TWhenClauseItem>();

	public void addWhenClauseItem(TWhenClauseItem item) {
		items.add(item);
	}

	public TWhenClauseItem getWhenClauseItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}
}
