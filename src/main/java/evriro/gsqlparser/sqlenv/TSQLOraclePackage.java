package evriro.gsqlparser.sqlenv;

/**
 * An Oracle package in a schema.
 */
public class TSQLOraclePackage extends TSQLSchemaObject {

	public TSQLOraclePackage(TSQLSchema schema, String packageName) {
		super(schema, packageName, ESQLDataObjectType.dotOraclePackage);
	}
}
