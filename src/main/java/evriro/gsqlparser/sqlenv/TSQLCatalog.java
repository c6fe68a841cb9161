package evriro.gsqlparser.sqlenv;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalog (database) of a SQL environment, holding schemas.
 */
public class TSQLCatalog {
	private final TSQLEnv sqlEnv;
	private final String name;
	private final List<TSQLSchema> schemaList = new ArrayList<TSQLSchema>();

	public TSQLCatalog(TSQLEnv sqlEnv, String name) {
		this.sqlEnv = sqlEnv;
		this.name = name;
	}

	public TSQLEnv getSqlEnv() {
		return sqlEnv;
	}

	public String getName() {
		return name;
	}

	public List<TSQLSchema> getSchemaList() {
		return schemaList;
	}

	/**
	 * The schema of that name, ignoring case; when there is none, a new one if create is set, else
	 * null.
	 */
	public TSQLSchema getSchema(String schemaName, boolean create) {
		for (TSQLSchema schema : schemaList) {
			if (schema.getName().equalsIgnoreCase(schemaName)) {
				return schema;
			}
		}
		if (!create) {
			return null;
		}
		TSQLSchema schema = new TSQLSchema(this, schemaName);
		schemaList.add(schema);
		return schema;
	}
}
