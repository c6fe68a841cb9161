package evriro.gsqlparser;

/**
 * Kind of database object a name refers to.
 */
public enum EDbObjectType {
	table, schema
}
