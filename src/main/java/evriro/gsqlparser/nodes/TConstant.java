package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ELiteralType;

/**
 * A literal: a quoted string or a number.
 */
public class TConstant extends TParseTreeNode {
	private ELiteralType literalType;

	/**
	 * arg1 is the ELiteralType.
	 */
	public void init(Object arg1) {
		literalType = (ELiteralType) arg1;
	}

	public ELiteralType getLiteralType() {
		return literalType;
	}
}
