/*
 * Checks that ALTER FUNCTION, ALTER PROCEDURE and ALTER VIEW statements copy their fields from a
 * hand-built root node when doParseStatement runs. Each test builds a node with init, assigns it
 * to the statement's rootNode, parses with a null argument, and compares the getters with the
 * node's inputs, mostly by identity. The view tests show that the single extra argument given to
 * init lands in a different field for each EAlterViewOption. The last test pins the -1 return and
 * the null fields when no root node was set.
 */
package evriro.gsqlparser.stmt;

import static org.junit.Assert.*;

import evriro.gsqlparser.EAlterViewOption;
import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.nodes.*;
import org.junit.Test;

import java.util.ArrayList;

/**
 * ALTER FUNCTION / PROCEDURE / VIEW: fields copied from the root node.
 */
public class TAlterStmtTest {

	/**
	 * Builds a bare name node; the assertions expect its toString to give back the same text.
	 */
	static TObjectName name(String text) {
		TObjectName n = new TObjectName();
		n.setText(text);
		return n;
	}

	@Test
	public void alterFunctionAndProcedureCopyTheNode() {
		TObjectName owner = name("bob");
		TParameterDeclarationList args = new TParameterDeclarationList();
		args.setText("(int, varchar)");

		TAlterFunctionSqlNode fn = new TAlterFunctionSqlNode();
		// init takes the alter kind, the function name and the argument type list, while the owner
		// goes through its own setter.
		fn.init(TAlterFunctionStmt.AlterType.ownerTo, name("f1"), args);
		fn.setOwnerName(owner);
		TAlterFunctionStmt f = new TAlterFunctionStmt(EDbVendor.dbvpostgresql);
		f.rootNode = fn;
		// Zero means the node was accepted; the same args and owner objects feed both statements,
		// and the assertSame checks show they are passed through as is.
		assertEquals(0, f.doParseStatement(null));
		assertEquals(TAlterFunctionStmt.AlterType.ownerTo, f.getAlterType());
		assertEquals("f1", f.getFunctionName().toString());
		assertSame(args, f.getArgTypeList());
		assertSame(owner, f.getOwnerName());

		TAlterProcedureSqlNode pn = new TAlterProcedureSqlNode();
		pn.init(TAlterProcedureStmt.AlterType.sqlForm, name("p1"), args);
		pn.setOwnerName(owner);
		TAlterProcedureStmt p = new TAlterProcedureStmt(EDbVendor.dbvpostgresql);
		p.rootNode = pn;
		assertEquals(0, p.doParseStatement(null));
		assertEquals(TAlterProcedureStmt.AlterType.sqlForm, p.getAlterType());
		assertEquals("p1", p.getProcedureName().toString());
		assertSame(args, p.getArgTypeList());
		assertSame(owner, p.getOwnerName());
	}

	@Test
	public void alterViewQueryBecomesASelectStatement() {
		TSelectSqlNode q = new TSelectSqlNode();
		q.setText("select a, b from t");
		TAlterViewSqlNode n = new TAlterViewSqlNode();
		// With asSelect the third init argument is the query node, which parsing wraps in a new
		// TSelectSqlStatement whose root is that very node and whose parent is the view statement.
		n.init(EAlterViewOption.asSelect, name("v1"), q);
		TAlterViewStatement s = new TAlterViewStatement(EDbVendor.dbvhive);
		s.rootNode = n;
		assertEquals(0, s.doParseStatement(null));
		assertEquals("v1", s.getViewName().toString());
		TSelectSqlStatement sel = s.getSelectSqlStatement();
		assertEquals("select a, b from t", sel.toString());
		assertSame(q, sel.rootNode);
		assertSame(s, sel.getParentStmt());
	}

	/**
	 * Ignores the parse result and returns the statement so callers check only fields; the type of
	 * arg depends on the option: a name for rename and ownerTo, a list for dropPartition.
	 */
	static TAlterViewStatement alterView(EAlterViewOption option, Object arg) {
		TAlterViewSqlNode n = new TAlterViewSqlNode();
		n.init(option, name("v1"), arg);
		TAlterViewStatement s = new TAlterViewStatement(EDbVendor.dbvhive);
		s.rootNode = n;
		s.doParseStatement(null);
		return s;
	}

	@Test
	public void alterViewOptionsFillTheirFields() {
		// rename fills only the new name and ownerTo fills only the owner, so each case also
		// checks that the other field stayed null.
		TAlterViewStatement s = alterView(EAlterViewOption.rename, name("v2"));
		assertEquals("v2", s.getNewViewName().toString());
		assertNull(s.getOwnerName());
		s = alterView(EAlterViewOption.ownerTo, name("bob"));
		assertEquals("bob", s.getOwnerName().toString());
		assertNull(s.getNewViewName());
		ArrayList<TPartitionExtensionClause> specs = new ArrayList<TPartitionExtensionClause>();
		// dropPartition stores the given list itself and leaves the select and the new name unset.
		s = alterView(EAlterViewOption.dropPartition, specs);
		assertSame(specs, s.getPartitionSpecs());
		assertEquals(EAlterViewOption.dropPartition, s.getAlterViewOption());
		assertNull(s.getSelectSqlStatement());
		assertNull(s.getNewViewName());
	}

	@Test
	public void withoutRootNodeEachReturnsMinusOne() {
		TAlterFunctionStmt f = new TAlterFunctionStmt(EDbVendor.dbvoracle);
		TAlterProcedureStmt p = new TAlterProcedureStmt(EDbVendor.dbvoracle);
		TAlterViewStatement v = new TAlterViewStatement(EDbVendor.dbvoracle);
		// No rootNode was assigned, so there is nothing to copy: each returns -1 and leaves its
		// name getter null.
		assertEquals(-1, f.doParseStatement(null));
		assertEquals(-1, p.doParseStatement(null));
		assertEquals(-1, v.doParseStatement(null));
		assertNull(f.getFunctionName());
		assertNull(p.getProcedureName());
		assertNull(v.getViewName());
	}
}
