package evriro.gsqlparser.nodes;

/**
 * The parameter declarations of a routine; their text is all it carries.
 */
public class TParameterDeclarationList extends TParseTreeNode {
}
