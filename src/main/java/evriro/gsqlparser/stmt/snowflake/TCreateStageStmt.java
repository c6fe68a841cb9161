/*
 * Holds the parsed form of a CREATE STAGE statement. The constructor sets the statement type, and
 * doParseStatement copies the stage name and namespace out of the root parse node, then has each
 * table option parse itself against this statement. The file format name, file format type and
 * external stage URL are set only through their setters, never by doParseStatement.
 */
package evriro.gsqlparser.stmt.snowflake;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TCreateTableOption;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.snowflake.TCreateStageSqlNode;

import java.util.ArrayList;

public class TCreateStageStmt extends TCustomSqlStatement {
	private String fileFormatName = null;
	private String fileFormatType = null;

	public void setFileFormatName(String fileFormatName) {
		this.fileFormatName = fileFormatName;
	}

	public void setFileFormatType(String fileFormatType) {
		this.fileFormatType = fileFormatType;
	}

	public String getFileFormatName() {
		return fileFormatName;
	}

	public String getFileFormatType() {
		return fileFormatType;
	}

	public void setExternalStageURL(String externalStageURL) {
		this.externalStageURL = externalStageURL;
	}

	private String externalStageURL = null;
	private TObjectName stageName,nameSpace;

	public String getExternalStageURL() {
		return externalStageURL;
	}

	public void setStageName(TObjectName stageName) {
		this.stageName = stageName;
	}

	public TObjectName   getStageName() {
		return stageName;
	}

	public TObjectName getNameSpace() {
		return nameSpace;
	}

	public TCreateStageStmt(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sstCreateStage;
	}

	/**
	 * Returns -1 and leaves every field untouched when no root node was attached. Otherwise it
	 * runs the shared statement parsing first, then reads the root as a TCreateStageSqlNode, so a
	 * root of any other type throws ClassCastException.
	 */
	public int doParseStatement(TCustomSqlStatement psql) {
		if (rootNode == null) {
			return -1;
		}
		super.doParseStatement(psql);
		TCreateStageSqlNode node = (TCreateStageSqlNode) rootNode;
		stageName = node.getStageName();
		nameSpace = node.getNameSpace();
		ArrayList<TCreateTableOption> tableOptions = node.getTableOptions();
		// A null option list is skipped, and options are parsed in list order with the unknown
		// clause.
		if (tableOptions != null) {
			for (int i = 0; i < tableOptions.size(); i++) {
				TCreateTableOption option = tableOptions.get(i);
				option.doParse(this, ESqlClause.unknown);
			}
		}
		return 0;
	}

	/**
	 * Both visitor methods visit only this node; the stage name, namespace and options are not
	 * walked.
	 */
	public void accept(TParseTreeVisitor v) {

		v.preVisit(this);
		v.postVisit(this);
	}

	public void acceptChildren(TParseTreeVisitor v) {
		v.preVisit(this);
		v.postVisit(this);
	}
}
