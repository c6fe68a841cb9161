package evriro.gsqlparser;

import java.util.ArrayList;

/**
 * The tokens of one text, in order.
 */
public class TSourceTokenList {
	private ArrayList<TSourceToken> tokens = new ArrayList<TSourceToken>();

	/**
	 * Appends the token, sets its position and container and links it after the last one.
	 */
	public void add(TSourceToken token) {
		if (!tokens.isEmpty()) {
			TSourceToken.concatInChain(tokens.get(tokens.size() - 1), token);
		}
		token.posinlist = tokens.size();
		token.container = this;
		tokens.add(token);
	}

	public TSourceToken get(int index) {
		return tokens.get(index);
	}

	public int size() {
		return tokens.size();
	}
}
