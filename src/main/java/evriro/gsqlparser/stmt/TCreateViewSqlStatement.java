/*
 * Tags the statement as sstcreateview in its constructor and stores the view's defining SELECT in
 * a field that callers set and read through the accessor pair.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;

/**
 * A CREATE VIEW statement and the query that defines the view.
 */
public class TCreateViewSqlStatement extends TCustomSqlStatement {
	/**
	 * Null until setSubquery runs, because the constructor leaves it unset.
	 */
	private TSelectSqlStatement subquery;

	public TCreateViewSqlStatement(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sstcreateview;
	}

	public TSelectSqlStatement getSubquery() {
		return subquery;
	}

	public void setSubquery(TSelectSqlStatement subquery) {
		this.subquery = subquery;
	}
}
