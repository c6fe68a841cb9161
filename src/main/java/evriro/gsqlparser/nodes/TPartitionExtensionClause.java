package evriro.gsqlparser.nodes;

/**
 * A partition spec, as in ALTER VIEW ... ADD PARTITION; its text is all it carries.
 */
public class TPartitionExtensionClause extends TParseTreeNode {
}
