package evriro.gsqlparser.dlineage.dataflow.model.json;

/**
 * One relationship of a JSON lineage result.
 */
public class Relationship {
}
