/*
 * Represents an assignment in procedural SQL, in one of four forms chosen by AssignType: a plain
 * left = expression, a variable given an expression, a cursor given a query, or a variable given a
 * result set name. An init overload or constructor fills the fields, and doParseStatement then
 * parses the parts that form needs. For a plain assignment whose left side is a declared symbol
 * variable, the right side is evaluated and its text is stored on that variable. The vendor
 * defaults to Oracle when none is given.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TVisitorAbs;
import evriro.gsqlparser.compiler.TSymbolTableManager;
import evriro.gsqlparser.compiler.TVariable;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TSelectSqlNode;

/**
 * Assign statement, handle various types of assignment.
 */
public class TAssignStmt extends TCustomSqlStatement {
	
	public static enum AssignType {
		normal, variableAssignment, cursorAssignment, resultsetAssignment;
	}
	
	
	/**
	 * Stays normal unless the three-argument init sets it; the two-argument init and the
	 * constructors leave it normal.
	 */
	private AssignType assignType = AssignType.normal;
	
	private TSelectSqlNode queryNode;
	private TSelectSqlStatement query;
	
	
	private TObjectName resultsetName;
	
	private TObjectName variableName;

	public TSelectSqlStatement getQuery() {
		return query;
	}
	
	

	public AssignType getAssignType() {
		return assignType;
	}



	public TObjectName getResultsetName() {
		return resultsetName;
	}
	
	

	public TObjectName getVariableName() {
		return variableName;
	}



	public TAssignStmt(){
		this(EDbVendor.dbvoracle);
	}

	public TAssignStmt(TExpression pLeft, TExpression pExpr) {
		this(EDbVendor.dbvoracle);
		left = pLeft;
		expression = pExpr;
	}


	public TAssignStmt(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sst_assignstmt;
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
	 
	private TExpression left = null;
	
	public TExpression getExpression() {
		return expression;
	}

	public TExpression getLeft() {
		return left;
	}

	private TExpression expression = null;

	public void setLeft(TExpression left) {
		this.left = left;
	}

	public void setExpression(TExpression expression) {
		this.expression = expression;
	}

	/**
	 * Picks variableName or left by the runtime type of the first argument, and any other type
	 * leaves both untouched. The second argument is cast without a check, so it must be a
	 * TExpression or null.
	 */
	public void init(Object arg1, Object arg2) {
		
		if (arg1 instanceof TObjectName){
			variableName = (TObjectName)arg1;
		}else if (arg1 instanceof TExpression){
			left = (TExpression)arg1;
		}
		expression = (TExpression) arg2;
		
	}

	
	@Override
	public void init(Object arg1, Object arg2, Object arg3) {
		assignType = (AssignType)arg1;
		
		// normal has no case here, so passing it only sets the type and keeps the other fields as
		// they were.
		switch(assignType){
		case variableAssignment:
			variableName = (TObjectName)arg2;
			expression = (TExpression)arg3;
			break;
		case cursorAssignment:
			variableName = (TObjectName)arg2;
			queryNode = (TSelectSqlNode)arg3;
			break;
		case resultsetAssignment:
			variableName = (TObjectName)arg2;
			resultsetName = (TObjectName)arg3;
			break;
		}
	}



	/**
	 * resultsetAssignment has no case, so that form gets only the base parse. variableAssignment
	 * needs a non-null expression, and cursorAssignment needs queryNode set by init.
	 */
	public int doParseStatement(TCustomSqlStatement psql) {
		super.doParseStatement(psql);
		switch(this.getAssignType()){
		case variableAssignment:
			expression.doParse(this, ESqlClause.spAssignValue);
			break;
		case cursorAssignment:
			query = new TSelectSqlStatement(dbvendor);
			query.rootNode = queryNode;
			query.doParseStatement(this);
			break;
		case normal:
			
			if (left != null){
				left.doParse(this, ESqlClause.spAssignValue);
				
				// Only a bare name on the left is looked up in the frame stack's symbol tables.
				// For x := 1 + 2 with x declared, the expression is evaluated against the stack
				// and x's string value is set to the expression's plain text.
				if (left.getExpressionType() == EExpressionType.simple_object_name_t){
					//there is leftHand
					TVariable symbolVariable = TSymbolTableManager.searchSymbolVariable(getFrameStack(), left.getObjectOperand().toString());
					if (symbolVariable != null){
						expression.evaluate(getFrameStack(), this);
						symbolVariable.setVariableStr(expression.getPlainText());
					}
				}
			}
			
			
			// Runs for every normal assignment, even when left is null, so expression must not be
			// null here.
			expression.doParse(this, ESqlClause.spAssignValue);
			
			break;
		}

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
		if (left != null) {
			left.acceptChildren(v);
		}
		if (expression != null) {
			expression.acceptChildren(v);
		}
		v.postVisit(this);


	}

}
