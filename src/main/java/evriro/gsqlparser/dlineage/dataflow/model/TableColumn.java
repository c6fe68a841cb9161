package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * A column of a table or view and the node it comes from.
 */
public class TableColumn {

	private Table table;

	private TParseTreeNode columnObject;

	public TableColumn(Table table, TParseTreeNode columnObject) {
		this.table = table;
		this.columnObject = columnObject;
	}

	public Table getTable() {
		return table;
	}

	public TParseTreeNode getColumnObject() {
		return columnObject;
	}
}
