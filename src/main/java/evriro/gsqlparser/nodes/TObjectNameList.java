package evriro.gsqlparser.nodes;

/**
 * A list of names, such as the columns of a table; its text is all it carries.
 */
public class TObjectNameList extends TParseTreeNode {
}
