package evriro.gsqlparser.nodes;

import java.util.ArrayList;

/**
 * A list of names, such as the columns of a table.
 */
public class TObjectNameList extends TParseTreeNode {
	private ArrayList<TObjectName> names = new ArrayList<TObjectName>();

	public void addObjectName(TObjectName name) {
		names.add(name);
	}
}
