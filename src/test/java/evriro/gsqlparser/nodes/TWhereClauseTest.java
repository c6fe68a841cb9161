/*
 * Tests TWhereClause built from text with or without the WHERE keyword. Replacing its text with
 * text that does not parse keeps the raw text, while a new condition replaces the old one. doParse
 * binds column names to a statement and clause, but not function names, and binds nothing while
 * the current-of flag is set. A TParseTreeVisitor collects the TObjectName nodes that are checked.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TGSqlParser;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * A where clause built from text, re-set, bound to a statement and visited.
 */
public class TWhereClauseTest {

	/**
	 * The names a visitor meets under the node, in order.
	 */
	private static List<TObjectName> names(TParseTreeNode node) {
		// acceptChildren calls preVisit on each node beneath the given one, so the list follows
		// visit order.
		final List<TObjectName> found = new ArrayList<TObjectName>();
		node.acceptChildren(new TParseTreeVisitor() {
			public void preVisit(TParseTreeNode n) {
				if (n instanceof TObjectName) found.add((TObjectName) n);
			}
		});
		return found;
	}

	@Test
	public void whereClauseFromText() {
		TWhereClause where = new TWhereClause("WHERE a.x = 1 AND upper(b) <> 'y'");
		TExpression condition = where.getCondition();
		assertEquals(EExpressionType.logical_and_t, condition.getExpressionType());
		// A parsed condition prints after a newline and a lower-case "where"; the condition keeps
		// its text as written.
		assertEquals("\nwhere a.x = 1 AND upper(b) <> 'y'", where.toString());

		// text that does not parse: raw text kept, the old condition stays
		where.setText("a = = 1");
		assertSame(condition, where.getCondition());
		// Raw text prints without the leading newline.
		assertEquals("where a = = 1", where.toString());

		where.setCondition(TGSqlParser.parseExpression(EDbVendor.dbvoracle, "c >= 2"));
		assertEquals(EExpressionType.simple_comparison_t, where.getCondition().getExpressionType());
		assertEquals("\nwhere c >= 2", where.toString());
	}

	@Test
	public void doParseBindsNamesAndVisitorSeesThem() {
		TCustomSqlStatement stmt = new TCustomSqlStatement(EDbVendor.dbvoracle);
		TWhereClause where = new TWhereClause("a.x = 1 AND upper(b) <> 'y'");
		List<TObjectName> found = names(where);
		// The visitor meets the qualified column, the function name "upper" and its argument b, in
		// source order.
		assertEquals(3, found.size());
		assertEquals("a.x", found.get(0).toString());
		assertEquals("upper", found.get(1).toString());
		assertEquals("b", found.get(2).toString());

		where.setCurerntOf(true);
		where.doParse(stmt, ESqlClause.where);
		// While the current-of flag is set, doParse leaves every name unbound.
		for (TObjectName n : found) assertNull(n.getSqlStatement());

		where.setCurerntOf(false);
		where.doParse(stmt, ESqlClause.where);
		// With the flag cleared, column names take the statement and the clause passed in.
		assertSame(stmt, found.get(0).getSqlStatement());
		assertEquals(ESqlClause.where, found.get(2).getLocation());
		assertNull(found.get(1).getSqlStatement()); // a function name is no column

		// names in CASE parts, call arguments, unary minus and parentheses
		TExpression e = TGSqlParser.parseExpression(EDbVendor.dbvoracle, "case k when f(a) then -b else (c) end = 1");
		// The names are k, f, a, b and c; the function name f at index 1 is the only one that
		// stays unbound, so 4 are bound.
		found = names(e);
		assertEquals(5, found.size());
		e.doParse(stmt, ESqlClause.spAssignValue);
		int bound = 0;
		for (TObjectName n : found) {
			if (n.getSqlStatement() == stmt && n.getLocation() == ESqlClause.spAssignValue) bound++;
		}
		assertEquals(4, bound);
		assertNull(found.get(1).getSqlStatement());
	}
}
