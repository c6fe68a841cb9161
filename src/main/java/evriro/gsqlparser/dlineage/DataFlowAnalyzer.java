package evriro.gsqlparser.dlineage;

import evriro.gsqlparser.dlineage.dataflow.model.SqlInfo;

/**
 * Holds the SQL infos that a data-flow analysis runs on.
 */
public class DataFlowAnalyzer {

	private SqlInfo[] sqlInfos;

	public DataFlowAnalyzer(SqlInfo[] sqlInfos) {
		this.sqlInfos = sqlInfos;
	}

	public SqlInfo[] getSqlInfos() {
		return sqlInfos;
	}
}
