package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.dlineage.util.Pair3;
import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * A set of rows that a node of the SQL text produces, with the span of that node.
 */
public class ResultSet {

	private boolean shown;

	private Pair3<Long, Long, String> startPosition;

	private Pair3<Long, Long, String> endPosition;

	/**
	 * Positions are the line and column of the node's start and end tokens, the end column one
	 * past the last character, each with the global hash. A node without tokens has none.
	 */
	public ResultSet(TParseTreeNode node, boolean shown) {
		this.shown = shown;
		TSourceToken startToken = node.getStartToken();
		TSourceToken endToken = node.getEndToken();
		if (startToken != null && endToken != null) {
			this.startPosition = new Pair3<Long, Long, String>((long) startToken.lineNo, (long) startToken.columnNo,
					ModelBindingManager.getGlobalHash());
			this.endPosition = new Pair3<Long, Long, String>((long) endToken.lineNo,
					(long) endToken.columnNo + endToken.astext.length(), ModelBindingManager.getGlobalHash());
		}
	}

	public boolean isShown() {
		return shown;
	}

	public Pair3<Long, Long, String> getStartPosition() {
		return startPosition;
	}

	public Pair3<Long, Long, String> getEndPosition() {
		return endPosition;
	}
}
