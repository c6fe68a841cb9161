package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * A column of a result set and the node it comes from.
 */
public class ResultColumn {

	private ResultSet resultSet;

	private TParseTreeNode columnObject;

	public ResultColumn(ResultSet resultSet, TParseTreeNode columnObject) {
		this.resultSet = resultSet;
		this.columnObject = columnObject;
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public TParseTreeNode getColumnObject() {
		return columnObject;
	}
}
