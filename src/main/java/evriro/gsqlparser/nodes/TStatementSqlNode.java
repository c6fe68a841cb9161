package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;

/**
 * A node that wraps one statement, so that a statement can stand in a list or a block.
 */
public class TStatementSqlNode extends TParseTreeNode {
	private TCustomSqlStatement stmt;

	/**
	 * arg1 is the TCustomSqlStatement.
	 */
	public void init(Object arg1) {
		stmt = (TCustomSqlStatement) arg1;
	}

	public TCustomSqlStatement getStmt() {
		return stmt;
	}

	/**
	 * Parses the statement with psql as its parent.
	 */
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		stmt.doParseStatement(psql);
	}
}
