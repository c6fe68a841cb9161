package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TAlterProcedureSqlNode;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public class TAlterProcedureStmt extends TCustomSqlStatement {
	
	
	private TObjectName ownerName;
	
	public TObjectName getOwnerName() {
		return ownerName;
	}

	public enum AlterType { 
		unknown, sqlForm, externalForm
	}
	private AlterType alterType;
	
	public AlterType getAlterType() {
		return alterType;
	}

	private TObjectName procedureName;
	private TParameterDeclarationList argTypeList;
	
	public TObjectName getProcedureName() {
		return procedureName;
	}

	public TParameterDeclarationList getArgTypeList() {
		return argTypeList;
	}

	public TAlterProcedureStmt(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sstalterprocedure;
	}
	
	/**
	 * Returns -1 with no root node. Otherwise the alter type, procedure name, argument types and
	 * owner are copied from the root, which must be a TAlterProcedureSqlNode.
	 */
	public int doParseStatement(TCustomSqlStatement psql){
		if (rootNode == null) return -1;
		super.doParseStatement(psql);
		TAlterProcedureSqlNode node = (TAlterProcedureSqlNode)rootNode;

		alterType = node.getAlterType();
		procedureName = node.getProcedureName();
		argTypeList = node.getArgTypeList();
		ownerName = node.getOwnerName();
		return 0;
	}
	
	public void accept(TParseTreeVisitor v){
		v.preVisit(this);
		// the noded will be visited by the statement,so there are no nodes visited here.
	    v.postVisit(this);
	}


	/**
	 * Visits only this statement, not its name node.
	 */
	public void acceptChildren(TParseTreeVisitor v){
	    v.preVisit(this);
	    v.postVisit(this);
	}
	
	
	
}
