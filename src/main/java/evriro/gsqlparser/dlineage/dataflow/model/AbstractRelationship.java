/*
 * Base for lineage relationships that link one target element to an ordered set of distinct source
 * elements. Each instance takes its id from a counter on the current ModelBindingManager when it
 * is built. Setting the target does two things. It registers this relationship with a RelationRows
 * target. When SQL tracing is on, it also records the hash and leading comment of the top
 * statement on the global statement stack. Adding a source tags that source with a transform kind,
 * chosen from the target column's expression. Set the target before adding sources, because
 * addSource reads getTarget to pick the transform.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.dlineage.util.DlineageUtil;
import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TResultColumn;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractRelationship implements Relationship {

	private long id;

	private String function;

	private EffectType effectType;

	private boolean showStarRelation;

	protected RelationshipElement<?> target;

	/**
	 * LinkedHashSet keeps sources in insertion order and drops duplicates, so output order follows
	 * the order of addSource calls.
	 */
	protected Set<RelationshipElement<?>> sources = new LinkedHashSet<RelationshipElement<?>>();

	private Process process;

	private String sqlHash;

	private String sqlComment;

	public AbstractRelationship() {
		// Increments the shared RELATION_ID counter and takes the new value. For example, a
		// counter at 5 gives this relationship id 6 and leaves the counter at 6.
		id = ModelBindingManager.get().RELATION_ID += 1;
	}

	public long getId() {
		return id;
	}

	@Override
	public RelationshipElement<?> getTarget() {
		return target;
	}

	public void setTarget(RelationshipElement<?> target) {
		this.target = target;

		// Only the target RelationRows holds the relationship. Sources of that kind are merely
		// flagged in addSource.
		if (target.getElement() instanceof RelationRows) {
			((RelationRows) target.getElement()).holdRelation(this);
			((RelationRows) target.getElement()).setHasRelation(true);
		}

		if (ModelBindingManager.getGlobalOption().isTraceSQL()) {
			// The stack is peeked, not popped, so the statement stays in place for later callers.
			TCustomSqlStatement stmt = DlineageUtil
					.getTopStmt(ModelBindingManager.getGlobalStmtStack().peek());
			this.sqlHash = ModelBindingManager.get().getSqlHash(stmt);
			// Any exception while reading the comment is swallowed, which leaves sqlComment null.
			try {
				this.sqlComment = stmt.getCommentBeforeNode();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public Collection<RelationshipElement<?>> getSources() {
		return sources;
	}

	public void addSource(RelationshipElement<?> source) {
		// Null sources and sources already present are ignored, so transforms are added at most
		// once per distinct source.
		if (source != null && !sources.contains(source)) {
			sources.add(source);
			
			// If the target is unset or of another kind, neither branch matches and the source
			// gets no transform.
			if (getTarget() instanceof ResultColumnRelationshipElement) {
				ResultColumn column = ((ResultColumnRelationshipElement) getTarget()).getElement();
				if (column.getColumnObject() instanceof TResultColumn) {
					TResultColumn columnObject = (TResultColumn) column.getColumnObject();
					// Expression types map to labels: a column name gives "simple", a function or
					// a constant gives "function", a case gives "case", and a subquery gives
					// "subquery". Any other expression with an operator token, such as a + b,
					// gives "expression". Anything else gets no label.
					if (columnObject.getExpr().getExpressionType() == EExpressionType.simple_object_name_t) {
						source.addTransform("simple", columnObject.getExpr());
					} else if (columnObject.getExpr().getExpressionType() == EExpressionType.function_t) {
						source.addTransform("function", columnObject.getExpr());
					} else if (columnObject.getExpr().getExpressionType() == EExpressionType.simple_constant_t) {
						source.addTransform("function", columnObject.getExpr());
					} else if (columnObject.getExpr().getExpressionType() == EExpressionType.case_t) {
						source.addTransform("case", columnObject.getExpr());
					} else if (columnObject.getExpr().getExpressionType() == EExpressionType.subquery_t) {
						source.addTransform("subquery", columnObject.getExpr());
					} else if (columnObject.getExpr().getOperatorToken() != null) {
						source.addTransform("expression", columnObject.getExpr());
					}
				} else if (column instanceof FunctionResultColumn) {
					FunctionResultColumn functionColumn = (FunctionResultColumn) column;
					if (functionColumn.getFunction() instanceof TFunctionCall) {
						source.addTransform("function", functionColumn.getFunction());
					}
					if (functionColumn.getFunction() instanceof TCaseExpression) {
						source.addTransform("case", functionColumn.getFunction());
					}
				}
			} else if (getTarget() instanceof ViewColumnRelationshipElement) {
				TableColumn column = ((ViewColumnRelationshipElement) getTarget()).getElement();
				if (column.getTable() != null) {
					// A view column is tagged "simple" only when its table comes from a CREATE
					// VIEW with a subquery and the column object is non-null.
					if (column.getTable().getSqlStatement() instanceof TCreateViewSqlStatement) {
						TCreateViewSqlStatement view = (TCreateViewSqlStatement) column.getTable().getSqlStatement();
						if (view.getSubquery() != null) {
							if (column.getColumnObject() != null) {
								source.addTransform("simple", column.getColumnObject());
							}
						}
					}
				}
			}

			// A source RelationRows is flagged as having a relation but is not given this
			// relationship to hold.
			if (source.getElement() instanceof RelationRows) {
				((RelationRows) source.getElement()).setHasRelation(true);
			}

		}
	}

	@Override
	public EffectType getEffectType() {
		return effectType;
	}

	public void setEffectType(EffectType effectType) {
		this.effectType = effectType;
	}

	@Override
	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	@Override
	public boolean isShowStarRelation() {
		return showStarRelation;
	}

	public void setShowStarRelation(boolean showStarRelation) {
		this.showStarRelation = showStarRelation;
	}

	public Process getProcess() {
		return process;
	}

	public void setProcess(Process process) {
		this.process = process;
	}

	public String getSqlHash() {
		return sqlHash;
	}

	public String getSqlComment() {
		return sqlComment;
	}

}
