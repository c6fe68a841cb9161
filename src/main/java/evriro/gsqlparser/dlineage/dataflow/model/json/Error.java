package evriro.gsqlparser.dlineage.dataflow.model.json;

/**
 * One error of a JSON lineage result.
 */
public class Error {
}
