/*
 * Describes one problem found during analysis. It carries a type taken from the string constants,
 * a message, start and end positions as line, column and a hash string, and file details. fillInfo
 * maps the positions through SqlInfoHelper to the original file name, path and coordinates. Until
 * it runs, the origin fields hold only what the setters gave them.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.dlineage.DataFlowAnalyzer;
import evriro.gsqlparser.dlineage.dataflow.model.json.Coordinate;
import evriro.gsqlparser.dlineage.util.Pair;
import evriro.gsqlparser.dlineage.util.Pair3;
import evriro.gsqlparser.dlineage.util.SqlInfoHelper;

public class ErrorInfo {
	public static final String SYNTAX_ERROR = "SyntaxError";
	public static final String SYNTAX_HINT = "SyntaxHint";
	public static final String ANALYZE_ERROR = "AnalyzeError";
	public static final String LINK_ORPHAN_COLUMN = "LinkOrphanColumn";

	private String errorMessage;
	private String errorType;

	/**
	 * Each position is a (line, column, hash) triple, passed unchanged into a Coordinate by
	 * fillInfo.
	 */
	protected Pair3<Long, Long, String> startPosition;
	protected Pair3<Long, Long, String> endPosition;

	private String fileName;
	private String filePath;

	/**
	 * Line and column in the source file after mapping. These stay null unless fillInfo finds at
	 * least two positions or a setter assigns them.
	 */
	private Pair<Long, Long> originStartPosition;
	private Pair<Long, Long> originEndPosition;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Pair3<Long, Long, String> getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(Pair3<Long, Long, String> startPosition) {
		this.startPosition = startPosition;
	}

	public Pair3<Long, Long, String> getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(Pair3<Long, Long, String> endPosition) {
		this.endPosition = endPosition;
	}

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Pair<Long, Long> getOriginStartPosition() {
		return originStartPosition;
	}

	public void setOriginStartPosition(Pair<Long, Long> originStartPosition) {
		this.originStartPosition = originStartPosition;
	}

	public Pair<Long, Long> getOriginEndPosition() {
		return originEndPosition;
	}

	public void setOriginEndPosition(Pair<Long, Long> originEndPosition) {
		this.originEndPosition = originEndPosition;
	}

	public void fillInfo(DataFlowAnalyzer dataFlowAnalyzer) {
		// Both positions are required. If either is null, nothing is looked up and every field
		// keeps its value.
		if (startPosition == null || endPosition == null) {
			return;
		}
		SqlInfoHelper helper = new SqlInfoHelper(dataFlowAnalyzer);
		DbObjectPosition position = helper.getSelectedDbObjectInfo(
				new Coordinate(startPosition.first, startPosition.second, startPosition.third),
				new Coordinate(endPosition.first, endPosition.second, endPosition.third));
		if (position != null) {
			// At least two mapped positions are needed: the first becomes the start and the second
			// the end. With zero or one position, the origin positions are left as they were.
			if (position.getPositions() != null && position.getPositions().size() > 1) {
				this.originStartPosition = new Pair<Long, Long>(
						position.getPositions().get(0).first.longValue(),
						position.getPositions().get(0).second.longValue());
				this.originEndPosition = new Pair<Long, Long>(
						position.getPositions().get(1).first.longValue(),
						position.getPositions().get(1).second.longValue());
			}
			// File name and path are overwritten only by non-null values, so earlier values
			// survive a lookup that lacks them.
			if (position.getFile() != null) {
				this.fileName = position.getFile();
			} 
			if (position.getFilePath() != null) {
				this.filePath = position.getFilePath();
			} 
		}
	}

}
