package evriro.gsqlparser.nodes;

/**
 * A DB2 compound statement (BEGIN ... END): its declarations and its statements.
 */
public class TCompoundSqlNode extends TParseTreeNode {
	private TStatementListSqlNode declareStmts;
	private TStatementListSqlNode stmts;

	/**
	 * arg1 is the TStatementListSqlNode of declarations (may be null), arg2 that of statements.
	 */
	public void init(Object arg1, Object arg2) {
		declareStmts = (TStatementListSqlNode) arg1;
		stmts = (TStatementListSqlNode) arg2;
	}

	public TStatementListSqlNode getStmts() {
		return stmts;
	}

	public TStatementListSqlNode getDeclareStmts() {
		return declareStmts;
	}
}
