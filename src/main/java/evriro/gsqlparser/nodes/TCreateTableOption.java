package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.stmt.snowflake.TCreateStageStmt;

/**
 * One option of a CREATE statement: its kind and its value.
 */
public class TCreateTableOption extends TParseTreeNode {

	/**
	 * The option kinds: a stage's URL, its file format name and its file format type.
	 */
	public enum OptionKind {
		URL, FORMAT_NAME, TYPE
	}

	private OptionKind kind;
	private String value;

	/**
	 * arg1 is the OptionKind, arg2 the String value.
	 */
	public void init(Object arg1, Object arg2) {
		kind = (OptionKind) arg1;
		value = (String) arg2;
	}

	/**
	 * On a TCreateStageStmt, sets the stage's external URL, file format name or file format type
	 * to the value, per kind; other statements are left as they are.
	 */
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		if (!(psql instanceof TCreateStageStmt)) return;
		TCreateStageStmt stage = (TCreateStageStmt) psql;
		switch (kind) {
		case URL:
			stage.setExternalStageURL(value);
			break;
		case FORMAT_NAME:
			stage.setFileFormatName(value);
			break;
		case TYPE:
			stage.setFileFormatType(value);
			break;
		}
	}
}
