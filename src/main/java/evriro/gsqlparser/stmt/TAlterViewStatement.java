/*
 * Holds an ALTER VIEW statement. doParseStatement copies the option, view name, new name, owner
 * and partition specs from a TAlterViewSqlNode root. When that node carries a query, it also
 * builds and parses a nested TSelectSqlStatement. Setters let callers replace these values after
 * parsing. acceptChildren visits the nested query between pre- and post-visit, while accept visits
 * nothing below the statement.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EAlterViewOption;
import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TAlterViewSqlNode;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TPartitionExtensionClause;

import java.util.ArrayList;

public class TAlterViewStatement extends TCustomSqlStatement {
	private TObjectName viewName;
	private EAlterViewOption alterViewOption;
	private TObjectName newViewName;
	private ArrayList<TPartitionExtensionClause> partitionSpecs;
	private TSelectSqlStatement selectSqlStatement;
	private TObjectName ownerName;
	
	public void setOwnerName(TObjectName ownerName) {
		this.ownerName = ownerName;
	}
	public TObjectName getOwnerName() {
		return ownerName;
	}
	public TAlterViewStatement(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sstalterview;
	}
	public TObjectName getViewName() {
		return viewName;
	}
	public EAlterViewOption getAlterViewOption() {
		return alterViewOption;
	}
	public TObjectName getNewViewName() {
		return newViewName;
	}
	public ArrayList<TPartitionExtensionClause> getPartitionSpecs() {
		return partitionSpecs;
	}
	public TSelectSqlStatement getSelectSqlStatement() {
		return selectSqlStatement;
	}
	
	
	/**
	 * Returns -1 and leaves every field unchanged when there is no root. Otherwise the base parse
	 * runs before the root is cast to TAlterViewSqlNode, and a root of another type throws
	 * ClassCastException.
	 */
	public int doParseStatement(TCustomSqlStatement psql){
		if (rootNode == null) return -1;
		super.doParseStatement(psql);
		TAlterViewSqlNode node = (TAlterViewSqlNode)rootNode;

		alterViewOption = node.getAlterViewOption();
		viewName = node.getViewName();
		newViewName = node.getNewViewName();
		ownerName = node.getOwnerName();
		partitionSpecs = node.getPartitionSpecs();
		if (node.getSelectSqlNode() != null){
			// The nested query is always created with the Hive vendor, whatever this statement's
			// own vendor is. It gets the select node as its root and that node's start and end as
			// its bounds, and is then parsed with this statement as its parent.
			this.selectSqlStatement = new TSelectSqlStatement(EDbVendor.dbvhive);
			this.selectSqlStatement.rootNode = node.getSelectSqlNode();
			this.selectSqlStatement.setStartToken(node.getSelectSqlNode());
			this.selectSqlStatement.setEndToken(node.getSelectSqlNode());
			this.selectSqlStatement.doParseStatement(this);
		}
		return 0;
	}
	public void setViewName(TObjectName viewName) {
		this.viewName = viewName;
	}
	public void setAlterViewOption(EAlterViewOption alterViewOption) {
		this.alterViewOption = alterViewOption;
	}
	public void setNewViewName(TObjectName newViewName) {
		this.newViewName = newViewName;
	}
	public void setSelectSqlStatement(TSelectSqlStatement selectSqlStatement) {
		this.selectSqlStatement = selectSqlStatement;
	}
	
	public void accept(TParseTreeVisitor v){
		v.preVisit(this);
		// the noded will be visited by the statement,so there are no nodes visited here.
	    v.postVisit(this);
	}


	public void acceptChildren(TParseTreeVisitor v){
	    v.preVisit(this);
	    // Only the nested query is visited; names, owner and partition specs are not walked.
	    if (selectSqlStatement != null) selectSqlStatement.accept(v);
	    v.postVisit(this);
	}
	
}
