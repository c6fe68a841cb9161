/*
 * Evaluates parsed expressions against a statement's frame stack and compares the plain text left
 * on each node. The top frame's scope holds variable v1 = "hello". With it, a variable name turns
 * into its value whatever its case, and it can be concatenated with a literal.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.compiler.TFrame;
import evriro.gsqlparser.compiler.TVariable;
import org.junit.Test;

import java.util.Stack;

import static org.junit.Assert.*;

/**
 * Evaluation of parsed expressions to plain text through calculateExprVisitor.
 */
public class TExpressionTest {

	@Test
	public void evaluateGivesPlainText() {
		TCustomSqlStatement stmt = new TCustomSqlStatement(EDbVendor.dbvoracle);
		Stack<TFrame> frames = stmt.getFrameStack();
		TVariable v = new TVariable("v1");
		v.setVariableStr("hello");
		// The variable goes into the scope of the top frame, the one evaluate receives; the case
		// "V1" still finds it.
		frames.peek().getScope().addVariable(v);

		String[][] cases = {
				{"'ab' || 'cd'", "abcd"},
				{"'a' || 'b' || 'c'", "abc"},
				{"a.b", "a_b"},
				{"f(x)", "f"},
				{"case when a > 1 then 'x' || 'y' else 'z' end", "xy"},
				{"V1", "hello"},
				{"v1 + '!'", "hello!"},
				{"12", "12"},
		};
		for (String[] c : cases) {
			TExpression e = TGSqlParser.parseExpression(EDbVendor.dbvoracle, c[0]);
			e.evaluate(frames, stmt);
			// The input text is the assertion message, so a failure names the expression.
			assertEquals(c[0], c[1], e.getPlainText());
		}
	}
}
