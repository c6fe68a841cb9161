package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;

import java.util.List;

/**
 * A function call: the function's name and its argument expressions.
 */
public class TFunctionCall extends TParseTreeNode {
	private TObjectName functionName;
	private List<TExpression> args;

	/**
	 * arg1 is the TObjectName of the function, arg2 the List of argument TExpressions (empty for
	 * f()).
	 */
	@SuppressWarnings("unchecked")
	public void init(Object arg1, Object arg2) {
		functionName = (TObjectName) arg1;
		args = (List<TExpression>) arg2;
	}

	public TObjectName getFunctionName() {
		return functionName;
	}

	/**
	 * Binds the names in the arguments; the function name itself is not a column and stays unbound.
	 */
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		for (TExpression arg : args) {
			arg.doParse(psql, plocation);
		}
	}

	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		functionName.acceptChildren(v);
		for (TExpression arg : args) {
			arg.acceptChildren(v);
		}
		v.postVisit(this);
	}
}
