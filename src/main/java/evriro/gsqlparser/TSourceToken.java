package evriro.gsqlparser;

/**
 * One token of the SQL text, linked to the tokens before and after it in the chain.
 */
public class TSourceToken {
	public String astext;
	/**
	 * Line and column of the first character, both counted from 1.
	 */
	public int lineNo;
	public int columnNo;
	public int tokencode;
	/**
	 * Index in the container list, -1 when the token is in no list.
	 */
	public int posinlist = -1;
	public TSourceTokenList container;

	private TSourceToken prevTokenInChain;
	private TSourceToken nextTokenInChain;

	public TSourceToken(String text) {
		astext = text;
	}

	public TSourceToken getPrevTokenInChain() {
		return prevTokenInChain;
	}

	public TSourceToken getNextTokenInChain() {
		return nextTokenInChain;
	}

	/**
	 * Links token1 in front of token2.
	 */
	public static void concatInChain(TSourceToken token1, TSourceToken token2) {
		token1.nextTokenInChain = token2;
		token2.prevTokenInChain = token1;
	}

	/**
	 * White space, line breaks and comments carry no meaning for the parser.
	 */
	public boolean isnonsolidtoken() {
		return tokencode == TBaseType.lexspace || tokencode == TBaseType.lexnewline
				|| tokencode == TBaseType.cmtdoublehyphen || tokencode == TBaseType.cmtslashstar;
	}

	public String toString() {
		return astext;
	}
}
