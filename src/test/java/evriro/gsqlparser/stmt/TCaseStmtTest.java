/*
 * Checks how TCaseStmt binds its CASE expression to itself during doParseStatement. The
 * expressions are parsed from Oracle text, and the binding is observed through the first WHEN's
 * return operand, which gets the statement as its owner and keeps an unknown clause location.
 */
package evriro.gsqlparser.stmt;

import static org.junit.Assert.*;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TObjectName;
import org.junit.Test;

/**
 * The CASE statement: its CASE is parsed with the statement, taken from init or, for
 * Teradata, from the root node.
 */
public class TCaseStmtTest {

	/**
	 * Parses the text as a standalone expression and keeps only its CASE part.
	 */
	static TCaseExpression caseOf(String text) {
		return TGSqlParser.parseExpression(EDbVendor.dbvoracle, text).getCaseExpression();
	}

	static TObjectName firstReturn(TCaseExpression c) {
		return c.getWhenClauseItemList().getWhenClauseItem(0).getReturn_expr().getObjectOperand();
	}

	@Test
	public void caseFromInitIsBoundToTheStatement() {
		TCaseExpression c = caseOf("case when x > 1 then a else b end");
		TCaseStmt s = new TCaseStmt();
		s.init(c);
		assertEquals(0, s.doParseStatement(null));
		assertSame(s, firstReturn(c).getSqlStatement());
		assertEquals(ESqlClause.unknown, firstReturn(c).getLocation());
	}

	@Test
	public void teradataTakesTheRootNode() {
		TCaseExpression fromInit = caseOf("case when y = 2 then c end");
		TCaseExpression root = caseOf("case when x = 1 then a end");
		// For Teradata the rootNode wins over the expression given to init, so only the root's
		// operands are bound and the init expression's operand keeps a null statement.
		TCaseStmt s = new TCaseStmt(EDbVendor.dbvteradata);
		s.init(fromInit);
		s.rootNode = root;
		s.doParseStatement(null);
		assertSame(root, s.getCaseExpr());
		assertSame(s, firstReturn(root).getSqlStatement());
		assertNull(firstReturn(fromInit).getSqlStatement());
	}
}
