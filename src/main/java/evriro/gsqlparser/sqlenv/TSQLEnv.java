package evriro.gsqlparser.sqlenv;

import evriro.gsqlparser.util.SQLUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQL objects of one server: its catalogs (databases), their schemas, and the tables and
 * routines in them. Names are compared ignoring case.
 */
public class TSQLEnv {
	/**
	 * Database or schema name taken when neither the name nor the environment gives one.
	 */
	private static final String DEFAULT = "DEFAULT";

	private String defaultServerName;
	private final String defaultCatalogName;
	private final String defaultSchemaName;
	private final List<TSQLCatalog> catalogList = new ArrayList<TSQLCatalog>();

	/**
	 * An empty environment; an empty database or schema name stands for DEFAULT.
	 */
	public TSQLEnv(String defaultServerName, String defaultCatalogName, String defaultSchemaName) {
		this.defaultServerName = defaultServerName;
		this.defaultCatalogName = SQLUtil.isEmpty(defaultCatalogName) ? DEFAULT : defaultCatalogName;
		this.defaultSchemaName = SQLUtil.isEmpty(defaultSchemaName) ? DEFAULT : defaultSchemaName;
	}

	public String getDefaultServerName() {
		return defaultServerName;
	}

	public void setDefaultServerName(String defaultServerName) {
		this.defaultServerName = defaultServerName;
	}

	public List<TSQLCatalog> getCatalogList() {
		return catalogList;
	}

	/**
	 * The catalog of that name; when there is none, a new one if create is set, else null.
	 */
	public TSQLCatalog getSQLCatalog(String catalogName, boolean create) {
		for (TSQLCatalog catalog : catalogList) {
			if (catalog.getName().equalsIgnoreCase(catalogName)) {
				return catalog;
			}
		}
		if (!create) {
			return null;
		}
		TSQLCatalog catalog = new TSQLCatalog(this, catalogName);
		catalogList.add(catalog);
		return catalog;
	}

	/**
	 * The table or view named db.schema.name, schema.name or name, or null.
	 */
	public TSQLTable searchTable(String qualifiedName) {
		return (TSQLTable) searchSchemaObject(qualifiedName, ESQLDataObjectType.dotTable);
	}

	/**
	 * The object of that type named db.schema.name, schema.name or name, or null.
	 */
	public TSQLSchemaObject searchSchemaObject(String qualifiedName, ESQLDataObjectType dataObjectType) {
		String[] parts = nameParts(qualifiedName);
		TSQLSchema schema = resolveSchema(parts, false);
		return schema == null ? null : schema.findSchemaObject(parts[parts.length - 1], dataObjectType);
	}

	/**
	 * The schema that the parts of a dotted name point to, missing parts taken from the defaults;
	 * catalog and schema are made when create is set.
	 */
	TSQLSchema resolveSchema(String[] parts, boolean create) {
		int n = parts.length;
		TSQLCatalog catalog = getSQLCatalog(n > 2 ? parts[n - 3] : defaultCatalogName, create);
		return catalog == null ? null : catalog.getSchema(n > 1 ? parts[n - 2] : defaultSchemaName, create);
	}

	/**
	 * The parts of a dotted name, quotes removed.
	 */
	static String[] nameParts(String qualifiedName) {
		return unquote(qualifiedName).split("\\.");
	}

	/**
	 * The name without its double quotes, back quotes or square brackets.
	 */
	static String unquote(String name) {
		return name.replace("\"", "").replace("`", "").replace("[", "").replace("]", "");
	}
}
