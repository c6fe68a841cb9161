package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;

/**
 * The body of a block: its declarations, if any, and its statements.
 */
public class TBlockSqlNode extends TParseTreeNode {
	private TStatementListSqlNode declareStmts;
	private TStatementListSqlNode bodyStatements;

	/**
	 * arg1 is the TStatementListSqlNode of the block's statements.
	 */
	public void init(Object arg1) {
		bodyStatements = (TStatementListSqlNode) arg1;
	}

	public void setDeclareStmts(TStatementListSqlNode declareStmts) {
		this.declareStmts = declareStmts;
	}

	/**
	 * Parses the declarations, when there are any, then the statements, with psql as parent.
	 */
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		if (declareStmts != null) declareStmts.doParse(psql, plocation);
		bodyStatements.doParse(psql, plocation);
	}

	/**
	 * Visits this block, its declarations and then its statements.
	 */
	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		if (declareStmts != null) declareStmts.acceptChildren(v);
		bodyStatements.acceptChildren(v);
		v.postVisit(this);
	}
}
