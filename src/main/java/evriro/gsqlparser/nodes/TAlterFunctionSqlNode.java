package evriro.gsqlparser.nodes;

import evriro.gsqlparser.stmt.TAlterFunctionStmt;

/**
 * The node of ALTER FUNCTION: kind of change, function name, argument types and new owner.
 */
public class TAlterFunctionSqlNode extends TParseTreeNode {
	private TAlterFunctionStmt.AlterType alterType;
	private TObjectName functionName;
	private TParameterDeclarationList argTypeList;
	private TObjectName ownerName;

	/**
	 * arg1 is the AlterType, arg2 the function name, arg3 the argument types (may be null).
	 */
	public void init(Object arg1, Object arg2, Object arg3) {
		alterType = (TAlterFunctionStmt.AlterType) arg1;
		functionName = (TObjectName) arg2;
		argTypeList = (TParameterDeclarationList) arg3;
	}

	public TAlterFunctionStmt.AlterType getAlterType() {
		return alterType;
	}

	public TObjectName getFunctionName() {
		return functionName;
	}

	public TParameterDeclarationList getArgTypeList() {
		return argTypeList;
	}

	public TObjectName getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(TObjectName ownerName) {
		this.ownerName = ownerName;
	}
}
