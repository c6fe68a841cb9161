/*
 * Tests CallRelationship: its ids, how it collects sources, and the transform label that each new
 * source gets from the kind of target. Also checks the flags it sets on RelationRows ends, and the
 * SQL hash and comment it records when the global option turns on SQL tracing. Tracing reads
 * shared static state in ModelBindingManager (the global option and the statement stack), so every
 * test ends by resetting that state.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TResultColumn;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

public class CallRelationshipTest {

	@After
	public void reset() {
		// The trace test pushes a statement and installs a tracing option; clearing the binding,
		// the option and the stack keeps them from leaking into later tests in the same JVM.
		ModelBindingManager.set(null);
		ModelBindingManager.setGlobalOption(new Option());
		ModelBindingManager.getGlobalStmtStack().clear();
	}

	private static TExpression parse(String text) {
		return TGSqlParser.parseExpression(EDbVendor.dbvoracle, text);
	}

	/**
	 * Wraps a parsed expression in a result column that has no owner, so a test can use it as a
	 * relationship target.
	 */
	private static RelationshipElement<?> columnOf(String expr) {
		TResultColumn column = new TResultColumn();
		column.init(parse(expr));
		return new ResultColumnRelationshipElement(new ResultColumn(null, column));
	}

	/** The transform labels a new source gets from a relationship with this target. */
	private static String labels(RelationshipElement<?> target) {
		// Builds a fresh relationship with the given target, adds one source and joins the first
		// field of each transform the source received with commas; "" means it received none.
		CallRelationship rel = new CallRelationship();
		rel.setTarget(target);
		RelationshipElement<String> source = new RelationshipElement<String>("s");
		rel.addSource(source);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < source.getTransforms().size(); i++) {
			sb.append(i == 0 ? "" : ",").append(source.getTransforms().get(i).first);
		}
		return sb.toString();
	}

	@Test
	public void callRelationshipLinksSourcesToTarget() {
		CallRelationship first = new CallRelationship();
		CallRelationship rel = new CallRelationship();
		// Ids come from a shared counter, so two relationships created one after the other get
		// consecutive ids.
		assertEquals(first.getId() + 1, rel.getId());
		assertEquals(RelationshipType.call, rel.getRelationshipType());

		rel.setTarget(columnOf("a + b"));
		RelationshipElement<String> a = new RelationshipElement<String>("a");
		RelationshipElement<String> b = new RelationshipElement<String>("b");
		rel.addSource(a);
		rel.addSource(b);
		// Adding a again and adding null change nothing: sources keep their first-insertion order
		// without duplicates, and a gets only one transform.
		rel.addSource(a);
		rel.addSource(null);
		assertEquals(Arrays.asList(a, b), new ArrayList<RelationshipElement<?>>(rel.getSources()));
		assertEquals(1, a.getTransforms().size());
		// An arithmetic target yields the label "expression", and the transform's second field
		// holds the target's expression.
		assertEquals("expression", a.getTransforms().get(0).first);
		assertEquals("a + b", a.getTransforms().get(0).second.toString());
		// With the default option, tracing is off, so neither hash nor comment is set.
		assertNull(rel.getSqlHash());
		assertNull(rel.getSqlComment());
	}

	@Test
	public void transformFollowsTargetKind() {
		// A qualified column gives "simple"; a function call and a plain constant both give
		// "function"; a CASE gives "case".
		assertEquals("simple", labels(columnOf("t.x")));
		assertEquals("function", labels(columnOf("f(x)")));
		assertEquals("function", labels(columnOf("1")));
		assertEquals("case", labels(columnOf("case when x = 1 then 2 end")));

		// A result column built from a Function takes its label from the wrapped object: an
		// aggregate call gives "function", a CASE gives "case".
		Function sum = new Function(parse("sum(a)").getFunctionCall());
		assertEquals("function", labels(new ResultColumnRelationshipElement(new FunctionResultColumn(sum))));
		Function when = new Function(parse("case when a = 1 then 2 end").getCaseExpression());
		assertEquals("case", labels(new ResultColumnRelationshipElement(new FunctionResultColumn(when))));

		TObjectName c1 = new TObjectName();
		c1.setText("c1");
		TCreateViewSqlStatement view = new TCreateViewSqlStatement(EDbVendor.dbvoracle);
		RelationshipElement<?> viewColumn = new ViewColumnRelationshipElement(new TableColumn(new Table(view), c1));
		// A view column gets no transform while its view has no subquery, "simple" once it has
		// one, and none when the column has no name.
		assertEquals("", labels(viewColumn));
		view.setSubquery(new TSelectSqlStatement(EDbVendor.dbvoracle));
		assertEquals("simple", labels(viewColumn));
		assertEquals("", labels(new ViewColumnRelationshipElement(new TableColumn(new Table(view), null))));
	}

	@Test
	public void relationRowsAreFlagged() {
		RelationRows targetRows = new RelationRows();
		RelationRows sourceRows = new RelationRows();
		CallRelationship rel = new CallRelationship();
		rel.setTarget(new RelationshipElement<RelationRows>(targetRows));
		rel.addSource(new RelationshipElement<RelationRows>(sourceRows));
		// Only the target's RelationRows keeps the relationship in its hold list; the source is
		// just flagged as having a relation.
		assertEquals(Arrays.asList(rel), targetRows.getHoldRelations());
		assertTrue(targetRows.hasRelation());
		assertTrue(sourceRows.hasRelation());
		assertTrue(sourceRows.getHoldRelations().isEmpty());
	}

	@Test
	public void traceSqlTakesHashAndCommentOfTopStatement() {
		// The top statement's text starts with a comment line; the inner statement is parsed under
		// it and pushed on the global stack.
		TCustomSqlStatement top = new TCustomSqlStatement(EDbVendor.dbvoracle);
		top.setText("-- note\nselect 1");
		TCustomSqlStatement inner = new TCustomSqlStatement(EDbVendor.dbvoracle);
		inner.doParseStatement(top);
		ModelBindingManager.getGlobalStmtStack().push(inner);

		Option option = new Option();
		option.setTraceSQL(true);
		ModelBindingManager.setGlobalOption(option);
		CallRelationship traced = new CallRelationship();
		traced.setTarget(new RelationshipElement<String>("t"));
		// The hash and the comment come from the outermost statement, not from the inner one on
		// the stack; the comment is its leading "-- note" line.
		assertEquals("95adb6e77a0884d9e50232cb8c5c969d", traced.getSqlHash());
		assertEquals("-- note", traced.getSqlComment());

		// The global option is a shared object, so switching tracing off on it affects
		// relationships built afterwards.
		option.setTraceSQL(false);
		CallRelationship plain = new CallRelationship();
		plain.setTarget(new RelationshipElement<String>("t"));
		assertNull(plain.getSqlHash());
		assertNull(plain.getSqlComment());
	}
}
