package evriro.gsqlparser.dlineage.dataflow.model.xml;

/**
 * An error of the xml lineage result.
 */
public class error {
}
