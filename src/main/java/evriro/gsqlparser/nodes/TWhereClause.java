/*
 * Holds a WHERE condition as an expression node and lets it be set from raw text. The text is
 * parsed into an expression whose tokens are chained behind a newline, a where keyword and a
 * space, so the clause's rendered text carries its keyword. When curerntOf is set, doParse skips
 * resolving the condition.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.TSourceToken;

public class TWhereClause extends TParseTreeNode{
	private boolean curerntOf = false; 

	public TWhereClause(){

	}
	
	public TWhereClause(String text) {
		this();
		setText(text);
	}

	public void setCurerntOf(boolean curerntOf) {
	    this.curerntOf = curerntOf;
	}
	
	public boolean isCurerntOf() {
	    return curerntOf;
	}
	
	
	//support set where clause by string
	@Override
	public void setText(String nodeText){	    
		String whereStr = nodeText.trim();
		if(whereStr.toLowerCase().startsWith("where"))
		    whereStr = whereStr.substring("where".length());		
		// Parsing uses the vendor in TGSqlParser.currentDBVendor; a null result leaves condition
		// unchanged and stores only the literal text.
		TExpression e = TGSqlParser.parseExpression(TGSqlParser.currentDBVendor, whereStr);

		if (e == null) {
		    super.setText("\nwhere " + whereStr);
		} else {			
			condition = e;
			TSourceToken newLineToken = new TSourceToken("\n");
			TSourceToken whereToken = new TSourceToken("where");
			TSourceToken spaceToken = new TSourceToken(" ");
			// Linking the three new tokens ahead of the expression's start token lets the node
			// span from the newline to the expression's end token.
			TSourceToken.concatInChain(newLineToken, whereToken);
			TSourceToken.concatInChain(whereToken, spaceToken);
			TSourceToken.concatInChain(spaceToken, e.getStartToken());
			super.setText(newLineToken, e.getEndToken());
		}
	}
	
	private TExpression condition = null;
	public TExpression getCondition(){
		return condition;
	}

	public void init(Object arg1){
		condition = (TExpression)arg1;
	}
	
	public void setCondition(TExpression condition) {
		this.condition = condition;
		// setText re-parses this text, so when parsing succeeds condition is replaced by the
		// freshly parsed expression.
		if (condition.toString() != null)
			setText(condition.toString());
	}
	
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation){
		if (!isCurerntOf()) {
			condition.doParse(psql, plocation);
		}
	}
	
	public void accept(TParseTreeVisitor v) {
		v.preVisit(this);
		v.postVisit(this);
	}
	
	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		condition.acceptChildren(v);
		v.postVisit(this);
	}

	

}
