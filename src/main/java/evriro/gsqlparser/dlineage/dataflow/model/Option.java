/*
 * Mutable bag of settings for the data flow analysis, read by the model classes through
 * ModelBindingManager.getGlobalOption. For example, traceSQL is read when a relationship's target
 * is set, and simpleOutput, ignoreRecordSet and simpleShowFunction decide whether functions are
 * shown. Most flags default to false, output defaults to true, startId to zero, and parallel to
 * half the processors. Setters accept any value without checks. clone returns a shallow copy, so
 * the vendor, the listener and the strings are shared with the copy.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.dlineage.dataflow.listener.DataFlowHandleListener;

public class Option implements Cloneable {

	private EDbVendor vendor;
	private DataFlowHandleListener handleListener;
	/**
	 * Has no initializer, so this too starts false.
	 */
	private boolean simpleOutput;
	private boolean textFormat = false;
	private boolean showJoin = false;
	private boolean ignoreRecordSet = false;
	private boolean ignoreTemporaryTable = false;
	private boolean ignoreTopSelect = false;
	private boolean showCallRelation = false;
	/**
	 * Only takes effect when simpleOutput or ignoreRecordSet is on, as Function.isShowFunction
	 * checks.
	 */
	private boolean simpleShowFunction = false;
	private boolean simpleShowTopSelectResultSet = false;
	private boolean linkOrphanColumnToFirstTable = false;
	
	private boolean ignoreCoordinate = false;
	
	private boolean transform = false;
	private boolean transformCoordinate = false;
	
	private boolean showImplicitSchema = false;
	private boolean showCountTableColumn = false;

	private boolean showConstantTable = false;

	/**
	 * Both paths start null.
	 */
	private String filePathDatabase;
	private String filePathSchema;

	private long startId = 0L;

	private boolean output = true;
	/**
	 * When true, setting a relationship's target records the hash and leading comment of the top
	 * statement on the global stack.
	 */
	private boolean traceSQL = false;

	/**
	 * Integer division: 8 processors give 4, 3 give 1, and a single processor gives 0.
	 */
	private int parallel = Runtime.getRuntime().availableProcessors() / 2;

	/**
	 * Server, database and schema defaults all start null.
	 */
	private String defaultServer;
	private String defaultDatabase;
	private String defaultSchema;
	
	private boolean showERDiagram = false;
	
	public EDbVendor getVendor() {
		return vendor;
	}

	public void setVendor(EDbVendor vendor) {
		this.vendor = vendor;
	}

	public DataFlowHandleListener getHandleListener() {
		return handleListener;
	}

	public void setHandleListener(DataFlowHandleListener handleListener) {
		this.handleListener = handleListener;
	}

	public boolean isSimpleOutput() {
		return simpleOutput;
	}

	public void setSimpleOutput(boolean simpleOutput) {
		this.simpleOutput = simpleOutput;
	}

	public boolean isTextFormat() {
		return textFormat;
	}

	public void setTextFormat(boolean textFormat) {
		this.textFormat = textFormat;
	}

	public boolean isShowJoin() {
		return showJoin;
	}

	public void setShowJoin(boolean showJoin) {
		this.showJoin = showJoin;
	}

	public boolean isIgnoreRecordSet() {
		return ignoreRecordSet;
	}

	public void setIgnoreRecordSet(boolean ignoreRecordSet) {
		this.ignoreRecordSet = ignoreRecordSet;
	}

	public boolean isLinkOrphanColumnToFirstTable() {
		return linkOrphanColumnToFirstTable;
	}

	public void setLinkOrphanColumnToFirstTable(boolean linkOrphanColumnToFirstTable) {
		this.linkOrphanColumnToFirstTable = linkOrphanColumnToFirstTable;
	}

	
	public boolean isIgnoreCoordinate() {
		return ignoreCoordinate;
	}

	public void setIgnoreCoordinate(boolean ignoreCoordinate) {
		this.ignoreCoordinate = ignoreCoordinate;
	}

	public boolean isTransform() {
		return transform;
	}

	public void setTransform(boolean transform) {
		this.transform = transform;
	}
	
	public boolean isTransformCoordinate() {
		return transformCoordinate;
	}

	public void setTransformCoordinate(boolean transformCoordinate) {
		this.transformCoordinate = transformCoordinate;
	}
	
	public boolean isSimpleShowFunction() {
		return simpleShowFunction;
	}

	public void setSimpleShowFunction(boolean simpleShowFunction) {
		this.simpleShowFunction = simpleShowFunction;
	}
	
	public boolean isSimpleShowTopSelectResultSet() {
		return simpleShowTopSelectResultSet;
	}

	public void setSimpleShowTopSelectResultSet(boolean simpleShowTopSelectResultSet) {
		this.simpleShowTopSelectResultSet = simpleShowTopSelectResultSet;
	}
	
	public boolean isShowImplicitSchema() {
		return showImplicitSchema;
	}

	public void setShowImplicitSchema(boolean showImplicitSchema) {
		this.showImplicitSchema = showImplicitSchema;
	}
	
	public boolean isShowCountTableColumn() {
		return this.showCountTableColumn;
	}

	public void setShowCountTableColumn(boolean showCountTableColumn) {
		this.showCountTableColumn = showCountTableColumn;
	}

	public boolean isShowConstantTable() {
		return showConstantTable;
	}

	public void setShowConstantTable(boolean showConstantTable) {
		this.showConstantTable = showConstantTable;
	}

	public long getStartId() {
		return startId;
	}

	public void setStartId(long startId) {
		this.startId = startId;
	}

	public boolean isOutput() {
		return output;
	}

	public void setOutput(boolean output) {
		this.output = output;
	}

	public int getParallel() {
		return parallel;
	}

	public void setParallel(int parallel) {
		this.parallel = parallel;
	}

	public boolean isTraceSQL() {
		return traceSQL;
	}

	public void setTraceSQL(boolean traceSQL) {
		this.traceSQL = traceSQL;
	}

	public boolean isIgnoreTopSelect() {
		return ignoreTopSelect;
	}

	public void setIgnoreTopSelect(boolean ignoreTopSelect) {
		this.ignoreTopSelect = ignoreTopSelect;
	}

	public void setShowCallRelation(boolean showCallRelation) {
		this.showCallRelation = showCallRelation;
	}

	public boolean isShowCallRelation() {
		return showCallRelation;
	}

	public String getFilePathDatabase() {
		return filePathDatabase;
	}

	public void setFilePathDatabase(String filePathDatabase) {
		this.filePathDatabase = filePathDatabase;
	}

	public String getFilePathSchema() {
		return filePathSchema;
	}

	public void setFilePathSchema(String filePathSchema) {
		this.filePathSchema = filePathSchema;
	}
	
	public String getDefaultServer() {
		return defaultServer;
	}

	public void setDefaultServer(String defaultServer) {
		this.defaultServer = defaultServer;
	}

	public String getDefaultDatabase() {
		return defaultDatabase;
	}

	public void setDefaultDatabase(String defaultDatabase) {
		this.defaultDatabase = defaultDatabase;
	}

	public String getDefaultSchema() {
		return defaultSchema;
	}

	public void setDefaultSchema(String defaultSchema) {
		this.defaultSchema = defaultSchema;
	}
	
	public boolean isShowERDiagram() {
		return this.showERDiagram;
	}
	
	public void setShowERDiagram(boolean showERDiagram) {
		this.showERDiagram = showERDiagram;
	}

	public boolean isIgnoreTemporaryTable() {
		return ignoreTemporaryTable;
	}

	public void setIgnoreTemporaryTable(boolean ignoreTemporaryTable) {
		this.ignoreTemporaryTable = ignoreTemporaryTable;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
