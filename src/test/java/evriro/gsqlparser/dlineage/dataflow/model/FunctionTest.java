/*
 * Tests the lineage model's Function, built from either a parsed function call or a CASE
 * expression. Checks its name, the object it wraps, and its start and end positions, which are
 * tagged with the global hash. Also checks isShown, which depends on the global option. Both the
 * hash and the option are static state, so they are reset after each test.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.dlineage.util.Pair3;
import evriro.gsqlparser.nodes.TFunctionCall;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class FunctionTest {

	@After
	public void reset() {
		// The tests set a global hash and options; resetting them keeps later tests from seeing
		// "h1" or simple output.
		ModelBindingManager.setGlobalOption(new Option());
		ModelBindingManager.setGlobalHash(null);
	}

	/**
	 * Positions are (line, column, hash) triples; every Function here is built while the global
	 * hash is "h1".
	 */
	private static void assertAt(long line, long column, Pair3<Long, Long, String> position) {
		assertEquals(Long.valueOf(line), position.first);
		assertEquals(Long.valueOf(column), position.second);
		assertEquals("h1", position.third);
	}

	@Test
	public void functionTakesNameAndSpan() {
		ModelBindingManager.setGlobalHash("h1");
		TFunctionCall call = TGSqlParser.parseExpression(EDbVendor.dbvoracle, "x + sum(ab)").getRightOperand()
				.getFunctionCall();
		Function sum = new Function(call);
		assertEquals("sum", sum.getFunctionName());
		assertSame(call, sum.getFunctionObject());
		// In "x + sum(ab)", "sum" starts at column 5 and ")" sits at column 11; the end column 12
		// lies one past the last character.
		assertAt(1, 5, sum.getStartPosition());
		assertAt(1, 12, sum.getEndPosition());
		assertTrue(sum.isShown());

		// without tokens of its own, the call spans its name
		call.setStartToken((TSourceToken) null);
		call.setEndToken((TSourceToken) null);
		// "sum" covers columns 5 to 7, so the end lands at 8, again one past the last character.
		Function named = new Function(call);
		assertAt(1, 5, named.getStartPosition());
		assertAt(1, 8, named.getEndPosition());

		Function when = new Function(TGSqlParser.parseExpression(EDbVendor.dbvoracle,
				"case when a = 1\nthen 'x' end").getCaseExpression());
		assertEquals("case-when", when.getFunctionName());
		assertAt(1, 1, when.getStartPosition());
		assertAt(2, 13, when.getEndPosition());
	}

	@Test
	public void shownPerOption() {
		TFunctionCall call = TGSqlParser.parseExpression(EDbVendor.dbvoracle, "f(a)").getFunctionCall();
		Option option = new Option();
		ModelBindingManager.setGlobalOption(option);
		// With the default option a function is shown; simple output hides it unless
		// simpleShowFunction is also set, and ignoreRecordSet hides it on its own.
		option.setSimpleOutput(true);
		assertFalse(new Function(call).isShown());
		option.setSimpleShowFunction(true);
		assertTrue(new Function(call).isShown());
		option.setSimpleOutput(false);
		option.setSimpleShowFunction(false);
		option.setIgnoreRecordSet(true);
		assertFalse(new Function(call).isShown());
	}
}
