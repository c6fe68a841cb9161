package evriro.gsqlparser.sqlenv;

/**
 * Kinds of object in a SQL environment.
 */
public enum ESQLDataObjectType {
	dotTable, dotProcedure, dotFunction, dotOraclePackage
}
