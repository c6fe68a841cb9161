package evriro.gsqlparser.dlineage.dataflow.model;

/**
 * Kind of a relationship; the names are the type strings of the xml model.
 */
public enum RelationshipType {
	dataflow, call
}
