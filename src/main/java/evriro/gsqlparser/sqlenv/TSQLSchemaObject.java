package evriro.gsqlparser.sqlenv;

/**
 * An object that lives in a schema: a table, view, routine or package.
 */
public abstract class TSQLSchemaObject {
	private final TSQLSchema schema;
	private final String name;
	private final ESQLDataObjectType dataObjectType;
	/**
	 * Weight of the source the object came from; a merge keeps the higher one.
	 */
	private int priority;

	public TSQLSchemaObject(TSQLSchema schema, String name, ESQLDataObjectType dataObjectType) {
		this.schema = schema;
		this.name = name;
		this.dataObjectType = dataObjectType;
	}

	public TSQLSchema getSchema() {
		return schema;
	}

	public String getName() {
		return name;
	}

	public ESQLDataObjectType getDataObjectType() {
		return dataObjectType;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * The name as database.schema.name.
	 */
	public String getQualifiedName() {
		return schema.getCatalog().getName() + "." + schema.getName() + "." + name;
	}
}
