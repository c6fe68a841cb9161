package evriro.gsqlparser.dlineage.dataflow.model;

/**
 * A relationship end that is a column of a view.
 */
public class ViewColumnRelationshipElement extends RelationshipElement<TableColumn> {

	public ViewColumnRelationshipElement(TableColumn element) {
		super(element);
	}
}
