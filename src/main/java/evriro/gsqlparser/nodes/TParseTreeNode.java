package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;

/**
 * Base of every node of the parse tree: a run of source tokens from a start token to an end
 * token along the token chain.
 */
public class TParseTreeNode {
	private TSourceToken startToken;
	private TSourceToken endToken;

	public TSourceToken getStartToken() {
		return startToken;
	}

	public TSourceToken getEndToken() {
		return endToken;
	}

	public void setStartToken(TSourceToken startToken) {
		this.startToken = startToken;
	}

	public void setEndToken(TSourceToken endToken) {
		this.endToken = endToken;
	}

	/**
	 * Takes the start token of the given node; a null node leaves the start token unchanged.
	 */
	public void setStartToken(TParseTreeNode node) {
		if (node != null) this.startToken = node.getStartToken();
	}

	/**
	 * Takes the end token of the given node; a null node leaves the end token unchanged.
	 */
	public void setEndToken(TParseTreeNode node) {
		if (node != null) this.endToken = node.getEndToken();
	}

	/**
	 * Lexes the text; the node then runs from its first to its last solid token.
	 */
	public void setText(String nodeText) {
		TSourceTokenList list = TGSqlParser.tokenize(nodeText);
		startToken = null;
		endToken = null;
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).isnonsolidtoken()) {
				if (startToken == null) startToken = list.get(i);
				endToken = list.get(i);
			}
		}
	}

	public void setText(TSourceToken startToken, TSourceToken endToken) {
		this.startToken = startToken;
		this.endToken = endToken;
	}

	/**
	 * The text of the tokens from the start token to the end token, or null without a start
	 * token.
	 */
	public String toString() {
		if (startToken == null) return null;
		StringBuilder sb = new StringBuilder();
		for (TSourceToken st = startToken; st != null; st = st.getNextTokenInChain()) {
			sb.append(st.astext);
			if (st == endToken) break;
		}
		return sb.toString();
	}

	public void init(Object arg1) {
	}

	public void init(Object arg1, Object arg2) {
	}

	public void init(Object arg1, Object arg2, Object arg3) {
	}

	/**
	 * Binds the node to the statement it stands in; a plain node has nothing to bind.
	 */
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
	}

	public void accept(TParseTreeVisitor v) {
		v.preVisit(this);
		v.postVisit(this);
	}

	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		v.postVisit(this);
	}
}
