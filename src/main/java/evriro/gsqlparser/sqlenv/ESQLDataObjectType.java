package evriro.gsqlparser.sqlenv;

/**
 * Kinds of object in a SQL environment.
 */
public enum ESQLDataObjectType {
	dotCatalog, dotSchema, dotTable, dotColumn, dotProcedure, dotFunction, dotOraclePackage
}
