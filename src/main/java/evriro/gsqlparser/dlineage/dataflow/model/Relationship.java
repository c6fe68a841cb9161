package evriro.gsqlparser.dlineage.dataflow.model;

import java.util.Collection;

/**
 * A link in the lineage from source elements to a target element.
 */
public interface Relationship {

	RelationshipType getRelationshipType();

	RelationshipElement<?> getTarget();

	Collection<RelationshipElement<?>> getSources();

	EffectType getEffectType();

	String getFunction();

	boolean isShowStarRelation();
}
