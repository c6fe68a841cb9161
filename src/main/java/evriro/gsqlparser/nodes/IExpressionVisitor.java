package evriro.gsqlparser.nodes;

/**
 * Visitor of an expression tree, called once for each expression node.
 */
public interface IExpressionVisitor {
	boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode);
}
