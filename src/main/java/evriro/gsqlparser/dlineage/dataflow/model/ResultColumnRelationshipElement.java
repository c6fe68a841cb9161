package evriro.gsqlparser.dlineage.dataflow.model;

/**
 * A relationship end that is a column of a result set.
 */
public class ResultColumnRelationshipElement extends RelationshipElement<ResultColumn> {

	public ResultColumnRelationshipElement(ResultColumn element) {
		super(element);
	}
}
