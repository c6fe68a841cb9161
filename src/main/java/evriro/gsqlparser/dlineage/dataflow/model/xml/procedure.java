package evriro.gsqlparser.dlineage.dataflow.model.xml;

/**
 * A procedure of the xml lineage result.
 */
public class procedure {
}
