/*
 * Wraps a CASE expression used as a procedural statement. The expression comes from init or
 * setCaseExpr, or for Teradata from the root node, and doParseStatement parses it with an unknown
 * clause. Visitors reach only the statement itself, never the expression.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TVisitorAbs;
import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public class TCaseStmt extends TCustomSqlStatement{

	
	public TCaseStmt(){
		this(EDbVendor.dbvoracle);
	}

	public TCaseStmt(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sst_casestmt;
	}

	void clear(){
	}

	 void iterate(TVisitorAbs pvisitor){

	}

	String getasprettytext() {
		return "";
	}

	 void buildsql(){

	}
	
	private TCaseExpression caseExpr = null;
	
	@Override
	public void init(Object arg1) {
		caseExpr = (TCaseExpression)arg1;
	}
	
	

	public TCaseExpression getCaseExpr() {
		return caseExpr;
	}

	public int doParseStatement(TCustomSqlStatement psql) {
		super.doParseStatement(psql);
		// Only Teradata takes caseExpr from the root node. Other vendors need init or setCaseExpr
		// called first, since caseExpr is dereferenced below without a null check.
		switch(dbvendor){
		case dbvteradata:
			//a case expr in a procedure is really a case statement
			caseExpr = (TCaseExpression)rootNode;
			break;
		}
		
		
		caseExpr.doParse(this, ESqlClause.unknown);

		return 0;
	}

	public void accept(TParseTreeVisitor v) {
		v.preVisit(this);
		// the noded will be visited by the statement,so there are no nodes
		// visited here.
		v.postVisit(this);
	}

	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		v.postVisit(this);


	}

	public void setCaseExpr(TCaseExpression caseExpr) {
		this.caseExpr = caseExpr;
	}

}
