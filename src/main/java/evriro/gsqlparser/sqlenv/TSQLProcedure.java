package evriro.gsqlparser.sqlenv;

/**
 * A stored procedure, in a schema or in an Oracle package.
 */
public class TSQLProcedure extends TSQLRoutine {

	public TSQLProcedure(TSQLSchema schema, String procedureName, ESQLDataObjectType dataObjectType) {
		super(schema, procedureName, dataObjectType);
	}

	/**
	 * A routine of an Oracle package; it belongs to the package's schema.
	 */
	public TSQLProcedure(TSQLOraclePackage oraclePackage, String procedureName, ESQLDataObjectType dataObjectType) {
		super(oraclePackage.getSchema(), procedureName, dataObjectType);
	}
}
