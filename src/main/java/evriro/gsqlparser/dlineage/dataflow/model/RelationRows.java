package evriro.gsqlparser.dlineage.dataflow.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The row count of a result set or table as a relationship end; it holds the relationships that
 * end on it and is flagged once any relationship uses it.
 */
public class RelationRows {

	private List<Relationship> holdRelations = new ArrayList<Relationship>();

	private boolean hasRelation;

	public void holdRelation(Relationship relation) {
		holdRelations.add(relation);
	}

	public List<Relationship> getHoldRelations() {
		return holdRelations;
	}

	public boolean hasRelation() {
		return hasRelation;
	}

	public void setHasRelation(boolean hasRelation) {
		this.hasRelation = hasRelation;
	}
}
