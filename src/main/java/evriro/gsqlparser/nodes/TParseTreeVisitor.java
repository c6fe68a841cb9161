package evriro.gsqlparser.nodes;

/**
 * Visitor of parse tree nodes; override the methods for the nodes of interest.
 */
public class TParseTreeVisitor {

	public void preVisit(TParseTreeNode node) {
	}

	public void postVisit(TParseTreeNode node) {
	}
}
