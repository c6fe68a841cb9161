package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * The result column of a function or CASE expression; its column object is the function's node.
 */
public class FunctionResultColumn extends ResultColumn {

	public FunctionResultColumn(Function function) {
		super(function, function.getFunctionObject());
	}

	/**
	 * The function call or CASE expression node.
	 */
	public TParseTreeNode getFunction() {
		return getColumnObject();
	}
}
