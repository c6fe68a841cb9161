package evriro.gsqlparser.nodes;

/**
 * The stage location of a Snowflake COPY INTO; its text is all it carries.
 */
public class TStageLocation extends TParseTreeNode {
}
