package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;

import java.util.ArrayList;

/**
 * A list of statement nodes, parsed and visited in order.
 */
public class TStatementListSqlNode extends TParseTreeNode {
	private ArrayList<TStatementSqlNode> list = new ArrayList<TStatementSqlNode>();

	public void add(TStatementSqlNode node) {
		list.add(node);
	}

	/**
	 * Parses each statement in order, with psql as parent.
	 */
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		for (TStatementSqlNode node : list) {
			node.doParse(psql, plocation);
		}
	}

	/**
	 * Visits this list and the children of each statement in turn.
	 */
	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		for (TStatementSqlNode node : list) {
			node.getStmt().acceptChildren(v);
		}
		v.postVisit(this);
	}
}
