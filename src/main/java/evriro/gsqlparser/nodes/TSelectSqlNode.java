package evriro.gsqlparser.nodes;

/**
 * The node of a SELECT query; its text is all it carries.
 */
public class TSelectSqlNode extends TParseTreeNode {
}
