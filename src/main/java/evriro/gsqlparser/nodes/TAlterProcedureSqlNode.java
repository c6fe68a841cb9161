package evriro.gsqlparser.nodes;

import evriro.gsqlparser.stmt.TAlterProcedureStmt;

/**
 * The node of ALTER PROCEDURE: kind of change, procedure name, argument types and new owner.
 */
public class TAlterProcedureSqlNode extends TParseTreeNode {
	private TAlterProcedureStmt.AlterType alterType;
	private TObjectName procedureName;
	private TParameterDeclarationList argTypeList;
	private TObjectName ownerName;

	/**
	 * arg1 is the AlterType, arg2 the procedure name, arg3 the argument types (may be null).
	 */
	public void init(Object arg1, Object arg2, Object arg3) {
		alterType = (TAlterProcedureStmt.AlterType) arg1;
		procedureName = (TObjectName) arg2;
		argTypeList = (TParameterDeclarationList) arg3;
	}

	public TAlterProcedureStmt.AlterType getAlterType() {
		return alterType;
	}

	public TObjectName getProcedureName() {
		return procedureName;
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
