/*
 * Holds a CREATE TASK statement whose body is another SQL statement. doParseStatement takes the
 * task name from node1 of the root TDummy, then parses the nested statement node in node2 with
 * this statement as its parent.
 */
package evriro.gsqlparser.stmt.snowflake;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TStatementSqlNode;

public class TCreateTaskStmt extends TCustomSqlStatement
{
	public TCreateTaskStmt(EDbVendor dbvendor)
	{
		super( dbvendor );
		sqlstatementtype = ESqlStatementType.sstCreateTask;
	}

	private TCustomSqlStatement sqlStatement;
	private TObjectName taskName;

	public TCustomSqlStatement getSqlStatement() {
		return sqlStatement;
	}
	public TObjectName getTaskName() {
		return taskName;
	}

	public int doParseStatement(TCustomSqlStatement psql)
	{
		if (rootNode == null) {
			return -1;
		}
		super.doParseStatement( psql );


		TDummy node = (TDummy)rootNode;
		taskName = (TObjectName)node.node1;
		TStatementSqlNode sqlNode = (TStatementSqlNode) node.node2;
		// The nested statement is read only after doParse has run on its node, so these two steps
		// must stay in this order.
		sqlNode.doParse( this,ESqlClause.unknown );
		sqlStatement = sqlNode.getStmt();
		return 0;
	}

	/**
	 * Both visitor methods visit only this node; the task name and the nested statement are not
	 * walked.
	 */
	public void accept(TParseTreeVisitor v)
	{
		v.preVisit(this);
		v.postVisit(this);
	}

	public void acceptChildren(TParseTreeVisitor v)
	{
		v.preVisit(this);
		v.postVisit(this);
	}
}
