package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EAlterViewOption;

import java.util.ArrayList;

/**
 * The node of ALTER VIEW: the view, the kind of change and what the change names.
 */
public class TAlterViewSqlNode extends TParseTreeNode {
	private EAlterViewOption alterViewOption;
	private TObjectName viewName;
	private TObjectName newViewName;
	private TObjectName ownerName;
	private ArrayList<TPartitionExtensionClause> partitionSpecs;
	private TSelectSqlNode selectSqlNode;

	/**
	 * arg1 is the EAlterViewOption and arg2 the view name. arg3 is read by the option: the new
	 * name for rename, the owner for ownerTo, an ArrayList of TPartitionExtensionClause for
	 * addPartition and dropPartition, the TSelectSqlNode for asSelect.
	 */
	@SuppressWarnings("unchecked")
	public void init(Object arg1, Object arg2, Object arg3) {
		alterViewOption = (EAlterViewOption) arg1;
		viewName = (TObjectName) arg2;
		switch (alterViewOption) {
		case rename:
			newViewName = (TObjectName) arg3;
			break;
		case ownerTo:
			ownerName = (TObjectName) arg3;
			break;
		case addPartition:
		case dropPartition:
			partitionSpecs = (ArrayList<TPartitionExtensionClause>) arg3;
			break;
		case asSelect:
			selectSqlNode = (TSelectSqlNode) arg3;
			break;
		}
	}

	public EAlterViewOption getAlterViewOption() {
		return alterViewOption;
	}

	public TObjectName getViewName() {
		return viewName;
	}

	public TObjectName getNewViewName() {
		return newViewName;
	}

	public TObjectName getOwnerName() {
		return ownerName;
	}

	public ArrayList<TPartitionExtensionClause> getPartitionSpecs() {
		return partitionSpecs;
	}

	public TSelectSqlNode getSelectSqlNode() {
		return selectSqlNode;
	}
}
