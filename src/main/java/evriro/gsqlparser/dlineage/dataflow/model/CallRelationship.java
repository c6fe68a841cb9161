/*
 * Relationship of type call that keeps its own SQL hash and comment fields. Its getters return
 * these rather than the values the base class stores.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.dlineage.util.DlineageUtil;

public class CallRelationship extends AbstractRelationship {

	private String sqlHash;

	private String sqlComment;

	@Override
	public RelationshipType getRelationshipType() {
		return RelationshipType.call;
	}

	@Override
	public String getSqlHash() {
		return sqlHash;
	}

	@Override
	public void setTarget(RelationshipElement<?> target) {
		// The base setTarget runs first, so RelationRows registration still happens. When tracing
		// is on, the same lookup is then repeated into this class's fields, and a failed comment
		// read leaves the comment null.
		super.setTarget(target);

		if (ModelBindingManager.getGlobalOption().isTraceSQL()) {
			TCustomSqlStatement stmt = DlineageUtil
					.getTopStmt(ModelBindingManager.getGlobalStmtStack().peek());
			this.sqlHash = ModelBindingManager.get().getSqlHash(stmt);
			try {
				this.sqlComment = stmt.getCommentBeforeNode();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public String getSqlComment() {
		return this.sqlComment;
	}
}
