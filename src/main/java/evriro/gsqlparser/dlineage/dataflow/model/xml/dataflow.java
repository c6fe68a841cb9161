/*
 * Mutable bean holding one lineage result as lists of model objects plus an orientation string.
 * Every field starts null, and each setter stores the reference it is given. Each getter hands
 * back that same list, so later changes to it show here. Callers must check for null before
 * iterating any list.
 */
package evriro.gsqlparser.dlineage.dataflow.model.xml;

import java.util.List;

/**
 * Column-level or table-level lineage result: the database objects, the relationships between
 * them and what else the analysis found.
 */
public class dataflow {

	/**
	 * Relationships name their ends by column id and parent id strings rather than holding the
	 * table objects themselves.
	 */
	private List<relationship> relationships;

	/**
	 * Tables and the ten other lists typed List<table> all hold objects of one shape. Only the
	 * list an object sits in, and its type field, tell a view from a result set, stage or schema.
	 */
	private List<table> tables;

	private List<table> views;

	private List<error> errors;

	private List<table> paths;

	/**
	 * Packages, procedures and processes are the only kinds with their own types instead of table.
	 */
	private List<oraclePackage> packages;

	private List<procedure> procedures;

	private List<process> processes;

	private List<table> resultsets;

	private List<table> variables;

	private List<table> stages;

	private List<table> sequences;

	private List<table> datasources;

	private List<table> databases;

	private List<table> schemas;

	private List<table> streams;

	/**
	 * Orientation is free text; nothing here checks or limits its value.
	 */
	private String orientation;

	public List<relationship> getRelationships() {
		return relationships;
	}

	public void setRelationships(List<relationship> relationships) {
		this.relationships = relationships;
	}

	public List<table> getTables() {
		return tables;
	}

	public void setTables(List<table> tables) {
		this.tables = tables;
	}

	public List<table> getViews() {
		return views;
	}

	public void setViews(List<table> views) {
		this.views = views;
	}

	public List<error> getErrors() {
		return errors;
	}

	public void setErrors(List<error> errors) {
		this.errors = errors;
	}

	public List<table> getPaths() {
		return paths;
	}

	public void setPaths(List<table> paths) {
		this.paths = paths;
	}

	public List<oraclePackage> getPackages() {
		return packages;
	}

	public void setPackages(List<oraclePackage> packages) {
		this.packages = packages;
	}

	public List<procedure> getProcedures() {
		return procedures;
	}

	public void setProcedures(List<procedure> procedures) {
		this.procedures = procedures;
	}

	public List<process> getProcesses() {
		return processes;
	}

	public void setProcesses(List<process> processes) {
		this.processes = processes;
	}

	public List<table> getResultsets() {
		return resultsets;
	}

	public void setResultsets(List<table> resultsets) {
		this.resultsets = resultsets;
	}

	public List<table> getVariables() {
		return variables;
	}

	public void setVariables(List<table> variables) {
		this.variables = variables;
	}

	public List<table> getStages() {
		return stages;
	}

	public void setStages(List<table> stages) {
		this.stages = stages;
	}

	public List<table> getSequences() {
		return sequences;
	}

	public void setSequences(List<table> sequences) {
		this.sequences = sequences;
	}

	public List<table> getDatasources() {
		return datasources;
	}

	public void setDatasources(List<table> datasources) {
		this.datasources = datasources;
	}

	public List<table> getDatabases() {
		return databases;
	}

	public void setDatabases(List<table> databases) {
		this.databases = databases;
	}

	public List<table> getSchemas() {
		return schemas;
	}

	public void setSchemas(List<table> schemas) {
		this.schemas = schemas;
	}

	public List<table> getStreams() {
		return streams;
	}

	public void setStreams(List<table> streams) {
		this.streams = streams;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}
}
