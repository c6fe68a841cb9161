package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.compiler.TVariable;
import evriro.gsqlparser.nodes.TObjectName;

/**
 * A variable declaration; parsing it puts the variable in the scope of the top frame.
 */
public class TVarDeclStmt extends TCustomSqlStatement {
	private TObjectName elementName;
	private TVariable variable;

	public TVarDeclStmt(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sstplsql_vardecl;
	}

	/**
	 * arg1 is the TObjectName of the declared variable.
	 */
	public void init(Object arg1) {
		elementName = (TObjectName) arg1;
	}

	/**
	 * Records the parent and declares the variable in the scope of the top frame of the stack, so
	 * that the statements after it in the same block resolve its name.
	 */
	public int doParseStatement(TCustomSqlStatement psql) {
		super.doParseStatement(psql);
		variable = new TVariable(elementName.toString());
		getFrameStack().peek().getScope().addVariable(variable);
		return 0;
	}

	/**
	 * The declared variable, null before the statement is parsed.
	 */
	public TVariable getVariable() {
		return variable;
	}
}
