/*
 * Result set node for a function call or CASE expression, recording its name and source span. Both
 * constructors pass the visibility flag from isShowFunction to ResultSet. They then compute start
 * and end positions tagged with the global hash, and the accessors return these unchanged.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.dlineage.util.Pair3;
import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TParseTreeNode;

public class Function extends ResultSet {

	private String functionName;

	private Pair3<Long, Long, String> startPosition;
	private Pair3<Long, Long, String> endPosition;

	private TParseTreeNode functionObject;

	public Function(TFunctionCall functionObject) {
		super(functionObject, isShowFunction());
		this.functionObject = functionObject;

		TSourceToken startToken = functionObject.getStartToken();
		// A call without its own boundary tokens falls back to the tokens of its function name.
		if (startToken == null) {
			if (functionObject.getFunctionName() != null) {
				startToken = functionObject.getFunctionName().getStartToken();
			}
		}

		TSourceToken endToken = functionObject.getEndToken();
		if (endToken == null) {
			if (functionObject.getFunctionName() != null) {
				endToken = functionObject.getFunctionName().getEndToken();
			}
		}

		this.startPosition = new Pair3<Long, Long, String>((long) startToken.lineNo, (long) startToken.columnNo,
				ModelBindingManager.getGlobalHash());
		// The end column is the end token's column plus its text length, so it points just past
		// the token. For example, a three-character token at column 10 gives 13.
		this.endPosition = new Pair3<Long, Long, String>((long) endToken.lineNo,
				(long) endToken.columnNo + endToken.astext.length(), ModelBindingManager.getGlobalHash());

		if (functionObject.getFunctionName() != null) {
			this.functionName = functionObject.getFunctionName().toString();
		}
	}

	/**
	 * Functions are shown by default. When simple output or record-set ignoring is on, they are
	 * shown only if simpleShowFunction is set. For example, simpleOutput true with
	 * simpleShowFunction false returns false.
	 */
	private static boolean isShowFunction() {
		Option option = ModelBindingManager.getGlobalOption();
		if (option.isSimpleOutput() || option.isIgnoreRecordSet()) {
			if (option.isSimpleShowFunction()) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public Function(TCaseExpression caseExpression) {
		super(caseExpression, isShowFunction());
		this.functionObject = caseExpression;

		TSourceToken startToken = functionObject.getStartToken();
		TSourceToken endToken = functionObject.getEndToken();

		this.startPosition = new Pair3<Long, Long, String>((long) startToken.lineNo, (long) startToken.columnNo,
				ModelBindingManager.getGlobalHash());
		this.endPosition = new Pair3<Long, Long, String>((long) endToken.lineNo,
				(long) endToken.columnNo + endToken.astext.length(), ModelBindingManager.getGlobalHash());

		// Every CASE expression gets the fixed name "case-when", since it has no function name of
		// its own.
		this.functionName = "case-when";
	}

	@Override
	public Pair3<Long, Long, String> getStartPosition() {
		return startPosition;
	}

	@Override
	public Pair3<Long, Long, String> getEndPosition() {
		return endPosition;
	}

	public String getFunctionName() {
		return functionName;
	}

	public TParseTreeNode getFunctionObject() {
		return functionObject;
	}

}
