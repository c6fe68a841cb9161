/*
 * Checks how TCommonBlock parses a hand-built block body. Declarations and statements are wrapped
 * in statement-list nodes, placed in a TBlockSqlNode (or a DB2 compound node) that becomes
 * rootNode, and parsed in one call. During that call, assignments to declared variables evaluate
 * their right-hand side into the variable's string value, and each child statement gets its
 * enclosing block as parent. A symbol frame is pushed for the body and popped afterwards. The
 * helpers build the pieces, and the tests read results back through the declaration statements and
 * the frame stack.
 */
package evriro.gsqlparser.stmt;

import static org.junit.Assert.*;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.compiler.TSymbolTableManager;
import evriro.gsqlparser.nodes.*;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Assignments and blocks as a caller builds them: declarations and statements in a block
 * body, parsed through the block.
 */
public class TCommonBlockTest {

	static TObjectName name(String text) {
		TObjectName n = new TObjectName();
		n.setText(text);
		return n;
	}

	/**
	 * Declares a variable by name only, with no type or default.
	 */
	static TVarDeclStmt decl(String var) {
		TVarDeclStmt d = new TVarDeclStmt(EDbVendor.dbvoracle);
		d.init(name(var));
		return d;
	}

	/**
	 * Both sides are parsed from Oracle expression text, so string literals still carry their
	 * quotes.
	 */
	static TAssignStmt assign(String left, String right) {
		return new TAssignStmt(TGSqlParser.parseExpression(EDbVendor.dbvoracle, left),
				TGSqlParser.parseExpression(EDbVendor.dbvoracle, right));
	}

	/**
	 * Wraps each statement in its own TStatementSqlNode, keeping the given order, which is the
	 * order the block processes them.
	 */
	static TStatementListSqlNode list(TCustomSqlStatement... stmts) {
		TStatementListSqlNode l = new TStatementListSqlNode();
		for (TCustomSqlStatement s : stmts) {
			TStatementSqlNode n = new TStatementSqlNode();
			n.init(s);
			l.add(n);
		}
		return l;
	}

	/**
	 * decls may be null, as the nested block in the frame test passes.
	 */
	static TCommonBlock block(TStatementListSqlNode decls, TStatementListSqlNode stmts) {
		TBlockSqlNode body = new TBlockSqlNode();
		body.init(stmts);
		body.setDeclareStmts(decls);
		TCommonBlock b = new TCommonBlock(EDbVendor.dbvoracle);
		b.rootNode = body;
		return b;
	}

	@Test
	public void assignmentsStoreEvaluatedTextInDeclaredVariables() {
		TVarDeclStmt v = decl("v"), w = decl("w"), m1 = decl("m1"), m2 = decl("m2"), m3 = decl("m3");
		TAssignStmt undeclared = assign("x", "'zz'");
		// Assignments run in order, so w sees v already set: 'ab' || 'cd' gives abcd, then v ||
		// '!' gives abcd!. The last one targets the undeclared x and is checked only for its
		// parent.
		TCommonBlock b = block(list(v, w, m1, m2, m3), list(assign("v", "'ab' || 'cd'"), assign("w", "v || '!'"),
				assign("m1", "'x' || (p - q)"), assign("m2", "'n' || -1"), assign("m3", "'a' + 1 * 2"), undeclared));
		assertEquals(0, b.doParseStatement(null));
		assertEquals("abcd", v.getVariable().getVariableStr());
		assertEquals("abcd!", w.getVariable().getVariableStr());
		// an operator other than + and || is taken whole
		assertEquals("x(p - q)", m1.getVariable().getVariableStr());
		// Quotes are dropped when operands are joined: 'n' || -1 gives n-1, and in 'a' + 1 * 2 the
		// + joins a with the whole 1 * 2 text, giving a1 * 2.
		assertEquals("n-1", m2.getVariable().getVariableStr());
		assertEquals("a1 * 2", m3.getVariable().getVariableStr());
		assertEquals(b, undeclared.getParentStmt());
	}

	@Test
	public void assignmentKindsFillTheirFields() {
		TObjectName var = name("c1");
		TAssignStmt a = new TAssignStmt();
		TExpression e = TGSqlParser.parseExpression(EDbVendor.dbvoracle, "a + 1");
		// The kind given to init decides what the third argument is: an expression here, a query
		// node for cursorAssignment, a result-set name for resultsetAssignment.
		a.init(TAssignStmt.AssignType.variableAssignment, var, e);
		a.doParseStatement(null);
		assertSame(var, a.getVariableName());
		assertSame(e, a.getExpression());

		TSelectSqlNode q = new TSelectSqlNode();
		q.setText("select a from t");
		TAssignStmt c = new TAssignStmt();
		c.init(TAssignStmt.AssignType.cursorAssignment, var, q);
		c.doParseStatement(null);
		// The cursor query becomes a select statement rooted at the given node, with the
		// assignment as its parent.
		assertSame(q, c.getQuery().rootNode);
		assertSame(c, c.getQuery().getParentStmt());

		TObjectName rs = name("rs");
		TAssignStmt r = new TAssignStmt();
		r.init(TAssignStmt.AssignType.resultsetAssignment, var, rs);
		r.doParseStatement(null);
		assertSame(rs, r.getResultsetName());
	}

	@Test
	public void blockParsesBodyInItsOwnFrameThenPopsIt() {
		TVarDeclStmt v = decl("v");
		TAssignStmt inner = assign("v", "'in'");
		TCommonBlock nested = block(null, list(inner));
		TCommonBlock outer = block(list(v), list(nested));
		// One frame exists before parsing, and the count must be back to one afterwards, so the
		// body's frame was pushed and popped.
		assertEquals(1, outer.getFrameStack().size());
		outer.doParseStatement(null);
		assertEquals(1, outer.getFrameStack().size());
		assertSame(outer, v.getParentStmt());
		assertSame(outer, nested.getParentStmt());
		assertSame(nested, inner.getParentStmt());
		// The inner block's assignment still sets v, which is declared one block out.
		assertEquals("in", v.getVariable().getVariableStr());
		// the block's variable is gone from the remaining global frame
		assertNull(TSymbolTableManager.searchSymbolVariable(outer.getFrameStack(), "v"));
	}

	@Test
	public void db2CompoundBecomesTheBodyAndIsWalked() {
		TVarDeclStmt v = decl("v");
		TAssignStmt a = assign("v", "'q'");
		TCompoundSqlNode c = new TCompoundSqlNode();
		c.init(list(v), list(a));
		c.setText("BEGIN DECLARE v; SET v = 'q'; END");
		// For DB2 the compound node is turned into a TBlockSqlNode body that keeps the compound's
		// text, as the walk below shows.
		TCommonBlock b = new TCommonBlock(EDbVendor.dbvdb2);
		b.rootNode = c;
		b.doParseStatement(null);

		final List<TParseTreeNode> seen = new ArrayList<TParseTreeNode>();
		// preVisit records nodes in visiting order: the block first, then its body, with the
		// declaration before the assignment and the assignment's expression reached as well.
		b.acceptChildren(new TParseTreeVisitor() {
			public void preVisit(TParseTreeNode node) {
				seen.add(node);
			}
		});
		assertSame(b, seen.get(0));
		assertTrue(seen.get(1) instanceof TBlockSqlNode);
		assertEquals("BEGIN DECLARE v; SET v = 'q'; END", seen.get(1).toString());
		assertTrue(seen.indexOf(v) < seen.indexOf(a));
		assertTrue(seen.contains(a.getExpression()));
	}
}
