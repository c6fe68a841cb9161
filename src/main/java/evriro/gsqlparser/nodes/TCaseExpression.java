package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;

/**
 * CASE [input] WHEN ... THEN ... [ELSE ...] END.
 */
public class TCaseExpression extends TParseTreeNode {
	private TExpression input_expr;
	private TWhenClauseItemList whenClauseItemList;
	private TExpression else_expr;

	/**
	 * arg1 is the input TExpression or null for a searched CASE, arg2 the TWhenClauseItemList,
	 * arg3 the ELSE TExpression or null.
	 */
	public void init(Object arg1, Object arg2, Object arg3) {
		input_expr = (TExpression) arg1;
		whenClauseItemList = (TWhenClauseItemList) arg2;
		else_expr = (TExpression) arg3;
	}

	public TWhenClauseItemList getWhenClauseItemList() {
		return whenClauseItemList;
	}

	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		if (input_expr != null) input_expr.doParse(psql, plocation);
		for (int i = 0; i < whenClauseItemList.size(); i++) {
			whenClauseItemList.getWhenClauseItem(i).doParse(psql, plocation);
		}
		if (else_expr != null) else_expr.doParse(psql, plocation);
	}

	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		if (input_expr != null) input_expr.acceptChildren(v);
		for (int i = 0; i < whenClauseItemList.size(); i++) {
			whenClauseItemList.getWhenClauseItem(i).acceptChildren(v);
		}
		if (else_expr != null) else_expr.acceptChildren(v);
		v.postVisit(this);
	}
}
