package evriro.gsqlparser.dlineage.dataflow.model.xml;

import java.util.List;

/**
 * A database object of the lineage result (table, view, result set, variable and the like)
 * with its columns.
 */
public class table implements Cloneable {

	private String id;

	private String name;

	private String type;

	private List<column> columns;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<column> getColumns() {
		return columns;
	}

	public void setColumns(List<column> columns) {
		this.columns = columns;
	}

	/**
	 * A shallow copy: the copy shares the column list until it is given one of its own.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
