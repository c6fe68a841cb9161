/*
 * Bean for one lineage edge: either a target with its source columns or a caller with its callees,
 * plus an id and a free-text type. Nothing ties the two pairs together, so one, both or neither
 * may be set.
 */
package evriro.gsqlparser.dlineage.dataflow.model.xml;

import java.util.List;

/**
 * A relationship of the lineage result: a target and its sources, or for a call the caller and
 * its callees.
 */
public class relationship {

	private String id;

	private String type;

	private targetColumn target;

	private List<sourceColumn> sources;

	/**
	 * The caller and callees reuse the target and source column types, so they carry the same id,
	 * column and parent fields.
	 */
	private targetColumn caller;

	private List<sourceColumn> callees;

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public targetColumn getTarget() {
		return target;
	}

	public void setTarget(targetColumn target) {
		this.target = target;
	}

	public List<sourceColumn> getSources() {
		return sources;
	}

	public void setSources(List<sourceColumn> sources) {
		this.sources = sources;
	}

	public targetColumn getCaller() {
		return caller;
	}

	public void setCaller(targetColumn caller) {
		this.caller = caller;
	}

	public List<sourceColumn> getCallees() {
		return callees;
	}

	public void setCallees(List<sourceColumn> callees) {
		this.callees = callees;
	}
}
