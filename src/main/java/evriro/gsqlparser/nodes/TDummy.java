package evriro.gsqlparser.nodes;

/**
 * A general node that holds up to two child nodes for a statement to read.
 */
public class TDummy extends TParseTreeNode {
	public TParseTreeNode node1;
	public TParseTreeNode node2;

	public void init(Object arg1) {
		node1 = (TParseTreeNode) arg1;
	}

	public void init(Object arg1, Object arg2) {
		init(arg1);
		node2 = (TParseTreeNode) arg2;
	}
}
