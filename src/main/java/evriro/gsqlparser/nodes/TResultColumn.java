package evriro.gsqlparser.nodes;

/**
 * One item of a select list: its expression, whose tokens it spans.
 */
public class TResultColumn extends TParseTreeNode {
	private TExpression expr;

	/**
	 * arg1 is the TExpression of the column.
	 */
	public void init(Object arg1) {
		expr = (TExpression) arg1;
		setStartToken(expr);
		setEndToken(expr);
	}

	public TExpression getExpr() {
		return expr;
	}
}
