package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;

/**
 * A SELECT statement, built from a TSelectSqlNode as its root node.
 */
public class TSelectSqlStatement extends TCustomSqlStatement {

	public TSelectSqlStatement(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sstselect;
	}
}
