package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;

/**
 * One WHEN ... THEN ... part of a CASE expression.
 */
public class TWhenClauseItem extends TParseTreeNode {
	private TExpression comparison_expr;
	private TExpression return_expr;

	/**
	 * arg1 is the WHEN expression, arg2 the THEN expression.
	 */
	public void init(Object arg1, Object arg2) {
		comparison_expr = (TExpression) arg1;
		return_expr = (TExpression) arg2;
	}

	public TExpression getReturn_expr() {
		return return_expr;
	}

	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		comparison_expr.doParse(psql, plocation);
		return_expr.doParse(psql, plocation);
	}

	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		comparison_expr.acceptChildren(v);
		return_expr.acceptChildren(v);
		v.postVisit(this);
	}
}
