/*
 * Represents an ALTER FUNCTION statement. doParseStatement copies the alter type, function name,
 * argument type list and owner from the parse tree's TAlterFunctionSqlNode root into fields that
 * the getters return. Those fields stay null until a parse with a root node has run. Visitors get
 * only pre- and post-visit calls on the statement, never its child nodes.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TAlterFunctionSqlNode;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

//ALTER FUNCTION database_object_name owner_to_clause | schema_clause
//ALTER FUNCTION database_object_name set_compile_clause
public class TAlterFunctionStmt extends TCustomSqlStatement {

	private TObjectName ownerName;
	
	public TObjectName getOwnerName() {
		return ownerName;
	}

	public enum AlterType { 
		unknown, ownerTo, setSchema, executeProtected, executeNotProtected, compile, compileOnly
	}
	private AlterType alterType;
	
	public AlterType getAlterType() {
		return alterType;
	}

	private TObjectName functionName;
	private TParameterDeclarationList argTypeList;
	
	public TObjectName getFunctionName() {
		return functionName;
	}

	public TParameterDeclarationList getArgTypeList() {
		return argTypeList;
	}

	public TAlterFunctionStmt(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sstalterfunction;
	}
	
	/**
	 * Returns -1 and touches no field when there is no root node. Otherwise the base parse runs
	 * first and the root is then cast, so a root of any other node type throws ClassCastException.
	 */
	public int doParseStatement(TCustomSqlStatement psql){
		if (rootNode == null) return -1;
		super.doParseStatement(psql);
		TAlterFunctionSqlNode node = (TAlterFunctionSqlNode)rootNode;

		alterType = node.getAlterType();
		functionName = node.getFunctionName();
		argTypeList = node.getArgTypeList();
		ownerName = node.getOwnerName();
		
		return 0;
	}
	
	public void accept(TParseTreeVisitor v){
		v.preVisit(this);
		// the noded will be visited by the statement,so there are no nodes visited here.
	    v.postVisit(this);
	}


	public void acceptChildren(TParseTreeVisitor v){
	    v.preVisit(this);
	    v.postVisit(this);
	}
	
	
	
}
