package evriro.gsqlparser;

/**
 * Clause of a statement in which a node stands.
 */
public enum ESqlClause {
	unknown, where, spAssignValue
}
