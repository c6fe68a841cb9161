package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.compiler.TScope;
import evriro.gsqlparser.nodes.TBlockSqlNode;

/**
 * Base of procedures, functions and blocks: a body of statements in a routine scope of its own.
 */
public abstract class TCommonStoredProcedureSqlStatement extends TCustomSqlStatement {
	protected TBlockSqlNode blockBody;

	public TCommonStoredProcedureSqlStatement(EDbVendor dbvendor) {
		super(dbvendor);
		stmtScope = new TScope(true);
	}
}
