/*
 * Runs TGSqlParser.parseExpression on Oracle text through the private parse helper. Checks the
 * shape of the returned tree: the node type at each level, which operand holds which
 * subexpression, the text each node prints back, and the line, column and code of the operator
 * token. The last test feeds malformed or empty inputs and expects null for each one.
 */
package evriro.gsqlparser;

import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TExpression;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Expression parsing into typed trees with their tokens; null for bad text.
 */
public class TGSqlParserTest {

	/**
	 * Every test goes through this helper, so all texts are parsed with the Oracle vendor; the
	 * result is the root expression, or null when the text does not parse.
	 */
	private static TExpression parse(String text) {
		return TGSqlParser.parseExpression(EDbVendor.dbvoracle, text);
	}

	@Test
	public void parsesTypesAndPrecedence() {
		// "*" binds tighter than "+", so the root is the plus node and the product hangs on its
		// right side.
		TExpression e = parse("a + b * c");
		assertEquals(EExpressionType.arithmetic_plus_t, e.getExpressionType());
		assertEquals("+", e.getOperatorToken().astext);
		assertEquals(EExpressionType.arithmetic_times_t, e.getRightOperand().getExpressionType());
		assertEquals("b * c", e.getRightOperand().toString());

		// Minus groups from the left: the root is the second minus, and its left operand prints as
		// "a - b".
		e = parse("a - b - c");
		assertEquals(EExpressionType.arithmetic_minus_t, e.getExpressionType());
		assertEquals("a - b", e.getLeftOperand().toString());

		// NOT binds looser than "=" but tighter than OR, so the OR's left operand is a NOT node
		// whose right operand is the comparison "a = 1".
		e = parse("NOT a = 1 OR b = 2");
		assertEquals(EExpressionType.logical_or_t, e.getExpressionType());
		assertEquals(EExpressionType.logical_not_t, e.getLeftOperand().getExpressionType());
		assertEquals(EExpressionType.simple_comparison_t, e.getLeftOperand().getRightOperand().getExpressionType());

		// AND binds tighter than OR, so the AND ends up as the left operand of the OR root.
		e = parse("a = 1 AND b = 2 OR c = 3");
		assertEquals(EExpressionType.logical_and_t, e.getLeftOperand().getExpressionType());

		// Unary minus keeps its operand on the right, and the parenthesis node keeps its inner
		// expression on the left.
		e = parse("-(a)");
		assertEquals(EExpressionType.unary_minus_t, e.getExpressionType());
		assertEquals(EExpressionType.parenthesis_t, e.getRightOperand().getExpressionType());
		assertEquals("a", e.getRightOperand().getLeftOperand().getObjectOperand().toString());
		assertEquals("-(a)", e.toString());

		// The literal type tells string constants from number constants; "1.5" counts as a number.
		e = parse("'ab' || 'cd'");
		assertEquals(EExpressionType.concatenate_t, e.getExpressionType());
		assertEquals(ELiteralType.etString, e.getLeftOperand().getConstantOperand().getLiteralType());
		assertEquals(ELiteralType.etNumber, parse("1.5").getConstantOperand().getLiteralType());

		assertEquals("x.y.z", parse("x.y.z").getObjectOperand().toString());

		// A call is an ordinary operand, and its printed text keeps the argument list as written,
		// including an empty one.
		e = parse("f(x, 1) / 2");
		assertEquals(EExpressionType.arithmetic_divide_t, e.getExpressionType());
		assertEquals(EExpressionType.function_t, e.getLeftOperand().getExpressionType());
		assertEquals("f", e.getLeftOperand().getFunctionCall().getFunctionName().toString());
		assertEquals("f(x, 1)", e.getLeftOperand().toString());
		assertEquals("g()", parse("g()").getFunctionCall().toString());

		// tokens: comments skipped, the node spans its solid tokens, operator token positioned
		e = parse("a /* c */\n <= b -- end");
		assertEquals("a /* c */\n <= b", e.toString());
		assertEquals(2, e.getOperatorToken().lineNo);
		assertEquals(2, e.getOperatorToken().columnNo);
		assertEquals(TBaseType.less_equal, e.getOperatorToken().tokencode);
	}

	@Test
	public void parsesCase() {
		// A searched CASE with one WHEN gives a list of one item; the CASE node prints back its
		// full source text.
		TExpression e = parse("case when a > 1 then 'x' else 'y' end");
		assertEquals(EExpressionType.case_t, e.getExpressionType());
		TCaseExpression c = e.getCaseExpression();
		assertEquals(1, c.getWhenClauseItemList().size());
		assertEquals("'x'", c.getWhenClauseItemList().getWhenClauseItem(0).getReturn_expr().toString());
		assertEquals("case when a > 1 then 'x' else 'y' end", c.toString());

		// With a selector after CASE, each WHEN is its own item; item 1 is the second WHEN, so its
		// return is "4".
		c = parse("CASE k WHEN 1 THEN 2 WHEN 3 THEN 4 END").getCaseExpression();
		assertEquals(2, c.getWhenClauseItemList().size());
		assertEquals("4", c.getWhenClauseItemList().getWhenClauseItem(1).getReturn_expr().toString());
	}

	@Test
	public void badTextGivesNull() {
		// Each text is unfinished, has two operands with no operator between them, repeats or
		// chains "=", is empty or a comment only, or leaves a quote open.
		String[] bad = {"(a", "a +", "a b", "", "  -- only a comment", "case when a then b", "f(a,", "f(a b)",
				"a = = 1", "a = b = c", "case end", "case when a then b else end", "x.", "NOT", "()", ")",
				"a = 'x"};
		for (String text : bad) {
			// The input is the assertion message, so a failure names the text that wrongly parsed.
			assertNull(text, parse(text));
		}
	}
}
