/*
 * Parses a procedural block. It takes a TBlockSqlNode from the root, converting a DB2 compound
 * node into one, then runs the base parse. The body is parsed inside a new frame that is pushed
 * onto the shared frame stack just for that parse. acceptChildren walks the block body.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.compiler.TFrame;
import evriro.gsqlparser.nodes.TBlockSqlNode;
import evriro.gsqlparser.nodes.TCompoundSqlNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public class TCommonBlock extends TCommonStoredProcedureSqlStatement {

	public TCommonBlock(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sst_plsql_block;
	}

	public int doParseStatement(TCustomSqlStatement psql) {
		switch(dbvendor){
		case dbvdb2:
			if (rootNode instanceof TCompoundSqlNode){
				TCompoundSqlNode db2CompoundSqlNode = (TCompoundSqlNode)rootNode;
				
				// For DB2, a compound node is copied into a fresh block node along with its
				// statements, declarations and start and end tokens, so the code below can treat
				// it as an ordinary block.
				blockBody = new TBlockSqlNode();
				
				blockBody.init(db2CompoundSqlNode.getStmts());
				blockBody.setDeclareStmts(db2CompoundSqlNode.getDeclareStmts());
				
				blockBody.setStartToken(db2CompoundSqlNode.getStartToken());
				blockBody.setEndToken(db2CompoundSqlNode.getEndToken());
				
			}else{
				blockBody = (TBlockSqlNode) rootNode;
			}
			break;
		default:
			blockBody = (TBlockSqlNode) rootNode;
			break;
		}
		super.doParseStatement(psql);

		TFrame currentFrame = new TFrame(stmtScope);
		TFrame upFrame = getFrameStack().peek();
		// The block scope is linked to the enclosing scope only when the frame above is a routine;
		// otherwise it gets no enclosing scope here.
		if ( upFrame.getScope().isRoutine() ){// a block inside a routine is enclosed by the routine's scope
			stmtScope.setEnclosingScope(upFrame.getScope());
		}
		currentFrame.pushMeToStack(getFrameStack());

		blockBody.doParse(this, ESqlClause.unknown);
		// Popping right after the body parse keeps the shared stack balanced, so the frame is
		// present only while the body is parsed.
		currentFrame.popMeFromStack(getFrameStack());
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
		blockBody.acceptChildren(v);
		v.postVisit(this);


	}

}
