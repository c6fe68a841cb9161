package evriro.gsqlparser.sqlenv;

import java.util.ArrayList;
import java.util.List;

/**
 * A table or view and the names of its columns.
 */
public class TSQLTable extends TSQLSchemaObject {
	private boolean view;
	private final List<TSQLColumn> columnList = new ArrayList<TSQLColumn>();

	public TSQLTable(TSQLSchema schema, String tableName) {
		super(schema, tableName, ESQLDataObjectType.dotTable);
	}

	public boolean isView() {
		return view;
	}

	public void setView(boolean view) {
		this.view = view;
	}

	public List<TSQLColumn> getColumnList() {
		return columnList;
	}

	/**
	 * Adds a column, unless the table has one of that name (ignoring case).
	 */
	public void addColumn(String columnName) {
		for (TSQLColumn column : columnList) {
			if (column.getName().equalsIgnoreCase(columnName)) {
				return;
			}
		}
		columnList.add(new TSQLColumn(columnName));
	}
}
