package evriro.gsqlparser.dlineage.dataflow.model.xml;

/**
 * A source end of a relationship: a column and the object it belongs to.
 */
public class sourceColumn {

	private String id;

	private String column;

	private String parent_id;

	private String parent_name;

	public String getId() {
		return id;
	}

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
