package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.TCustomSqlStatement;

/**
 * A table or view, with the statement it is defined or used in.
 */
public class Table {

	private TCustomSqlStatement sqlStatement;

	public Table(TCustomSqlStatement sqlStatement) {
		this.sqlStatement = sqlStatement;
	}

	public TCustomSqlStatement getSqlStatement() {
		return sqlStatement;
	}
}
