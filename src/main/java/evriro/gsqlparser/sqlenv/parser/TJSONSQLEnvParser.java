package evriro.gsqlparser.sqlenv.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
		if (!root.isJsonObject() || !root.getAsJsonObject().has("databases")) {
			return null;
		}
		JsonObject json = root.getAsJsonObject();
		TSQLEnv sqlEnv = new TSQLEnv(json.has("server") ? json.get("server").getAsString() : defaultServer,
				defaultDatabase, defaultSchema);
		for (JsonElement database : json.getAsJsonArray("databases")) {
			TSQLCatalog catalog = sqlEnv.getSQLCatalog(name(database), true);
			for (JsonElement schemaItem : list(database, "schemas")) {
				TSQLSchema schema = catalog.getSchema(name(schemaItem), true);
				for (JsonElement tableItem : list(schemaItem, "tables")) {
					JsonObject object = tableItem.getAsJsonObject();
					TSQLTable table = schema.createTable(name(tableItem), 0);
					table.setView(object.has("isView") && object.get("isView").getAsBoolean());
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
			JsonElement definition = item.getAsJsonObject().get("definition");
			if (definition != null) {
				routine.setDefinition(definition.getAsString());
			}
		}
	}

	private static String name(JsonElement item) {
		return item.getAsJsonObject().get("name").getAsString();
	}

	/**
	 * The array under key, empty when the object has none.
	 */
	private static JsonArray list(JsonElement item, String key) {
		JsonArray array = item.getAsJsonObject().getAsJsonArray(key);
		return array == null ? new JsonArray() : array;
	}
}
