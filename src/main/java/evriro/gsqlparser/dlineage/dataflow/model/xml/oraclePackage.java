package evriro.gsqlparser.dlineage.dataflow.model.xml;

/**
 * An Oracle package of the xml lineage result.
 */
public class oraclePackage {
}
