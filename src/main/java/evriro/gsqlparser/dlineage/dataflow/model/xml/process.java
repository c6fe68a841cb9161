package evriro.gsqlparser.dlineage.dataflow.model.xml;

/**
 * A process of the xml lineage result.
 */
public class process {
}
