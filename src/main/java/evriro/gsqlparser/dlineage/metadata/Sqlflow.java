package evriro.gsqlparser.dlineage.metadata;

/**
 * The database objects of a JSON lineage result.
 */
public class Sqlflow {
}
