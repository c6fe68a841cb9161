package evriro.gsqlparser.dlineage.dataflow.model.xml;

/**
 * The target end of a relationship: a column and the object it belongs to.
 */
public class targetColumn {

	private String id;

	private String column;

	private String parent_id;

	private String parent_name;

	public void setId(String id) {
		this.id = id;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setParent_name(String parent_name) {
		this.parent_name = parent_name;
	}
}
