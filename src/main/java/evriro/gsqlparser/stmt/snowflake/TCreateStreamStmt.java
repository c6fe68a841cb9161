/*
 * Holds a CREATE STREAM statement. The stream name comes from the root node, while the table name
 * is recovered by scanning the raw source tokens rather than the parse tree.
 */
package evriro.gsqlparser.stmt.snowflake;

import evriro.gsqlparser.EDbObjectType;
import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public class TCreateStreamStmt extends TCustomSqlStatement
{
	private TObjectName streamName,tableName;

	public TObjectName getTableName() {
		return tableName;
	}
	public void setStreamName(TObjectName streamName)
	{
		this.streamName = streamName;
	}

	public TObjectName   getStreamName()
	{
		return streamName;
	}
	public TCreateStreamStmt(EDbVendor dbvendor)
	{
		super( dbvendor );
		sqlstatementtype = ESqlStatementType.sstCreateStream;
	}

	/**
	 * Returns -1 when no root node exists; otherwise the root is read as a TDummy whose node1 is
	 * the stream name.
	 */
	public int doParseStatement(TCustomSqlStatement psql)
	{
		if (rootNode == null) {
			return -1;
		}
		super.doParseStatement( psql );
		TDummy node = (TDummy)rootNode;
		streamName = (TObjectName)node.node1;
		TSourceToken startToken= node.getStartToken();
		TSourceTokenList stList = startToken.container;
		TSourceToken st = null;
		boolean isReady = false;
		// the table name is the first solid token after the ON keyword
		for (int i= startToken.posinlist; i<stList.size();i++){
			// The scan starts at the statement's first token and may run to the end of the whole
			// token list. If no token with code 308 is met, tableName stays null and 0 is still
			// returned.
			st = stList.get( i );
			if (!st.isnonsolidtoken()){
				if (st.tokencode == 308) {
					isReady = true;
				}else if (isReady){
					tableName = TObjectName.createObjectName( dbvendor,EDbObjectType.table,st);
					return 0;
				}
			}
		}
		return 0;
	}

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
