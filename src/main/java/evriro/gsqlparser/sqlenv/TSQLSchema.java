package evriro.gsqlparser.sqlenv;

import java.util.ArrayList;
import java.util.List;

/**
 * A schema of a catalog, holding tables, views and routines.
 */
public class TSQLSchema {
	private final TSQLCatalog catalog;
	private final String name;
	private final List<TSQLSchemaObject> schemaObjectList = new ArrayList<TSQLSchemaObject>();

	public TSQLSchema(TSQLCatalog catalog, String name) {
		this.catalog = catalog;
		this.name = name;
	}

	public TSQLCatalog getCatalog() {
		return catalog;
	}

	public String getName() {
		return name;
	}

	public TSQLEnv getSqlEnv() {
		return catalog.getSqlEnv();
	}

	public List<TSQLSchemaObject> getSchemaObjectList() {
		return schemaObjectList;
	}

	/**
	 * The table of that name, made if the schema has none, with the priority given.
	 */
	public TSQLTable createTable(String tableName, int priority) {
		TSQLTable table = (TSQLTable) createSchemaObject(tableName, ESQLDataObjectType.dotTable);
		table.setPriority(priority);
		return table;
	}

	/**
	 * The object of that name and type; when the schema has none, a new table, procedure, function
	 * or package as the type says (null for other types).
	 */
	public TSQLSchemaObject createSchemaObject(String objectName, ESQLDataObjectType dataObjectType) {
		TSQLSchemaObject object = findSchemaObject(objectName, dataObjectType);
		if (object != null) {
			return object;
		}
		switch (dataObjectType) {
		case dotTable:
			object = new TSQLTable(this, objectName);
			break;
		case dotProcedure:
			object = new TSQLProcedure(this, objectName, dataObjectType);
			break;
		case dotFunction:
			object = new TSQLFunction(this, objectName);
			break;
		case dotOraclePackage:
			object = new TSQLOraclePackage(this, objectName);
			break;
		default:
			return null;
		}
		schemaObjectList.add(object);
		return object;
	}

	/**
	 * The object of that name (ignoring case) and type, or null.
	 */
	TSQLSchemaObject findSchemaObject(String objectName, ESQLDataObjectType dataObjectType) {
		for (TSQLSchemaObject object : schemaObjectList) {
			if (object.getDataObjectType() == dataObjectType && object.getName().equalsIgnoreCase(objectName)) {
				return object;
			}
		}
		return null;
	}
}
