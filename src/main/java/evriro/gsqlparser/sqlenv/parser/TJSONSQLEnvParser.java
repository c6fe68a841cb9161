package evriro.gsqlparser.sqlenv.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.sqlenv.ESQLDataObjectType;
import evriro.gsqlparser.sqlenv.TSQLCatalog;
import evriro.gsqlparser.sqlenv.TSQLEnv;
import evriro.gsqlparser.sqlenv.TSQLRoutine;
import evriro.gsqlparser.sqlenv.TSQLSchema;
import evriro.gsqlparser.sqlenv.TSQLTable;
import evriro.gsqlparser.util.SQLUtil;

/**
 * Reads JSON metadata of this shape into one environment:
 * {"server": "s1", "databases": [{"name": "db", "schemas": [{"name": "dbo",
 * "tables": [{"name": "t", "isView": false, "columns": ["a", "b"]}],
 * "procedures": [{"name": "p", "definition": "..."}], "functions": [{"name": "f", "definition": "..."}]}]}]}
 * A member whose value is null counts as absent.
 */
public class TJSONSQLEnvParser implements TSQLEnvParser {
	private final String defaultServer;
	private final String defaultDatabase;
	private final String defaultSchema;

	/**
	 * The server is taken when the JSON names none; database and schema are the env's defaults.
	 */
	public TJSONSQLEnvParser(String defaultServer, String defaultDatabase, String defaultSchema) {
		this.defaultServer = defaultServer;
		this.defaultDatabase = defaultDatabase;
		this.defaultSchema = defaultSchema;
	}

	/**
	 * One environment, or null when the text is no JSON object with "databases".
	 */
	@Override
	public TSQLEnv[] parseSQLEnv(EDbVendor vendor, String sql) {
		if (SQLUtil.isEmpty(sql)) {
			return null;
		}
		JsonElement root;
		try {
			root = JsonParser.parseString(sql);
		} catch (JsonParseException e) {
			return null;
		}
		if (!root.isJsonObject() || member(root, "databases") == null) {
			return null;
		}
		JsonElement server = member(root, "server");
		TSQLEnv sqlEnv = new TSQLEnv(server != null ? server.getAsString() : defaultServer,
				defaultDatabase, defaultSchema);
		for (JsonElement database : list(root, "databases")) {
			TSQLCatalog catalog = sqlEnv.getSQLCatalog(name(database), true);
			for (JsonElement schemaItem : list(database, "schemas")) {
				TSQLSchema schema = catalog.getSchema(name(schemaItem), true);
				for (JsonElement tableItem : list(schemaItem, "tables")) {
					JsonElement isView = member(tableItem, "isView");
					TSQLTable table = schema.createTable(name(tableItem), 0);
					table.setView(isView != null && isView.getAsBoolean());
					for (JsonElement column : list(tableItem, "columns")) {
						table.addColumn(column.getAsString());
					}
				}
				addRoutines(schema, list(schemaItem, "procedures"), ESQLDataObjectType.dotProcedure);
				addRoutines(schema, list(schemaItem, "functions"), ESQLDataObjectType.dotFunction);
			}
		}
		return new TSQLEnv[]{sqlEnv};
	}

	private void addRoutines(TSQLSchema schema, JsonArray routines, ESQLDataObjectType dataObjectType) {
		for (JsonElement item : routines) {
			TSQLRoutine routine = (TSQLRoutine) schema.createSchemaObject(name(item), dataObjectType);
			JsonElement definition = member(item, "definition");
			if (definition != null) {
				routine.setDefinition(definition.getAsString());
			}
		}
	}

	private static String name(JsonElement item) {
		return item.getAsJsonObject().get("name").getAsString();
	}

	/**
	 * The value under key, null when the object has none or it is a JSON null.
	 */
	private static JsonElement member(JsonElement item, String key) {
		JsonElement value = item.getAsJsonObject().get(key);
		return value == null || value.isJsonNull() ? null : value;
	}

	/**
	 * The array under key, empty when the object has none.
	 */
	private static JsonArray list(JsonElement item, String key) {
		JsonElement array = member(item, key);
		return array == null ? new JsonArray() : array.getAsJsonArray();
	}
}
