package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.compiler.TFrame;
import evriro.gsqlparser.compiler.TPrimitiveType;

import java.util.Stack;

/**
 * An expression node. A leaf holds a name, constant, function call or CASE expression; an
 * operator node holds its operator token and its operands (a unary minus or NOT only the right
 * one, a parenthesis only the left one).
 */
public class TExpression extends TParseTreeNode {
	private EExpressionType expressionType;
	private TSourceToken operatorToken;
	private TExpression leftOperand;
	private TExpression rightOperand;
	private TObjectName objectOperand;
	private TConstant constantOperand;
	private TFunctionCall functionCall;
	private TCaseExpression caseExpression;
	private String plainText;
	private Object val;
	private TPrimitiveType dataType;

	/**
	 * A leaf: arg1 is the EExpressionType, arg2 its TObjectName, TConstant, TFunctionCall or
	 * TCaseExpression.
	 */
	public void init(Object arg1, Object arg2) {
		expressionType = (EExpressionType) arg1;
		if (arg2 instanceof TObjectName) {
			objectOperand = (TObjectName) arg2;
		} else if (arg2 instanceof TConstant) {
			constantOperand = (TConstant) arg2;
		} else if (arg2 instanceof TFunctionCall) {
			functionCall = (TFunctionCall) arg2;
		} else if (arg2 instanceof TCaseExpression) {
			caseExpression = (TCaseExpression) arg2;
		}
	}

	/**
	 * An operator node: arg1 is the EExpressionType, arg2 and arg3 the left and right operand
	 * TExpressions, either of them null.
	 */
	public void init(Object arg1, Object arg2, Object arg3) {
		expressionType = (EExpressionType) arg1;
		leftOperand = (TExpression) arg2;
		rightOperand = (TExpression) arg3;
	}

	public EExpressionType getExpressionType() {
		return expressionType;
	}

	public TSourceToken getOperatorToken() {
		return operatorToken;
	}

	public void setOperatorToken(TSourceToken operatorToken) {
		this.operatorToken = operatorToken;
	}

	public TExpression getLeftOperand() {
		return leftOperand;
	}

	public TExpression getRightOperand() {
		return rightOperand;
	}

	public TObjectName getObjectOperand() {
		return objectOperand;
	}

	public TConstant getConstantOperand() {
		return constantOperand;
	}

	public TFunctionCall getFunctionCall() {
		return functionCall;
	}

	public TCaseExpression getCaseExpression() {
		return caseExpression;
	}

	/**
	 * The text set by setPlainText (an evaluation result), else the node's source text.
	 */
	public String getPlainText() {
		return plainText != null ? plainText : toString();
	}

	public void setPlainText(String plainText) {
		this.plainText = plainText;
	}

	public void setVal(Object val) {
		this.val = val;
	}

	public void setDataType(TPrimitiveType dataType) {
		this.dataType = dataType;
	}

	/**
	 * Binds every name in the tree to the statement and clause; names inside function arguments
	 * and CASE parts are bound by those nodes.
	 */
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		if (objectOperand != null) objectOperand.doParse(psql, plocation);
		if (functionCall != null) functionCall.doParse(psql, plocation);
		if (caseExpression != null) caseExpression.doParse(psql, plocation);
		if (leftOperand != null) leftOperand.doParse(psql, plocation);
		if (rightOperand != null) rightOperand.doParse(psql, plocation);
	}

	/**
	 * Works out the plain text of the tree with calculateExprVisitor: names are looked up in the
	 * frames, constants lose their quotes, plus and concatenate join their operands' text.
	 */
	public void evaluate(Stack<TFrame> frameStack, TCustomSqlStatement stmt) {
		postOrder(new calculateExprVisitor(frameStack, stmt));
	}

	/**
	 * Visits the operands before their operator. Only plus and concatenate nodes are walked into;
	 * every other node is a leaf, taken whole.
	 */
	private void postOrder(IExpressionVisitor v) {
		if (expressionType != EExpressionType.concatenate_t && expressionType != EExpressionType.arithmetic_plus_t) {
			v.exprVisit(this, true);
			return;
		}
		if (leftOperand != null) leftOperand.postOrder(v);
		if (rightOperand != null) rightOperand.postOrder(v);
		v.exprVisit(this, false);
	}

	/**
	 * Visits this node, then every sub-node (names, constants, calls, CASE parts, operands).
	 */
	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		if (objectOperand != null) objectOperand.acceptChildren(v);
		if (constantOperand != null) constantOperand.acceptChildren(v);
		if (functionCall != null) functionCall.acceptChildren(v);
		if (caseExpression != null) caseExpression.acceptChildren(v);
		if (leftOperand != null) leftOperand.acceptChildren(v);
		if (rightOperand != null) rightOperand.acceptChildren(v);
		v.postVisit(this);
	}
}
