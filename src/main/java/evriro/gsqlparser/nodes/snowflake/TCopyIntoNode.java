/*
 * Collects the parts of a Snowflake COPY INTO statement as parser actions supply them. init first
 * records which kind of copy it is. It then routes the remaining arguments into the table name,
 * stage location or subquery fields according to that kind and to each argument's runtime type.
 * Accessors expose the fields, and a field that neither init nor a setter fills stays null.
 */
package evriro.gsqlparser.nodes.snowflake;

import evriro.gsqlparser.nodes.TCreateTableOption;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TObjectNameList;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TSelectSqlNode;
import evriro.gsqlparser.nodes.TStageLocation;
import evriro.gsqlparser.stmt.snowflake.TSnowflakeCopyIntoStmt;

import java.util.ArrayList;

/**
 * Representing copy into in Snowflake
 */
public class TCopyIntoNode extends TParseTreeNode {

    private int copyIntoType;
    private TObjectName tableName;
    private TObjectNameList tableColumnList;
    private TSelectSqlNode subquery;
    private TStageLocation stageLocation;
    public ArrayList<TCreateTableOption> tableOptions;

    public void setTableColumnList(TObjectNameList tableColumnList) {
        this.tableColumnList = tableColumnList;
    }

    public TObjectNameList getTableColumnList() {
        return tableColumnList;
    }

    public TStageLocation getStageLocation() {
        return stageLocation;
    }

    public void setCopyIntoType(int copyIntoType) {
        this.copyIntoType = copyIntoType;
    }

    public int getCopyIntoType() {
        return copyIntoType;
    }

    public void setTableName(TObjectName tableName) {
        this.tableName = tableName;
    }

    public void setSubquery(TSelectSqlNode subquery) {
        this.subquery = subquery;
    }

    public TObjectName getTableName() {
        return tableName;
    }

    public TSelectSqlNode getSubquery() {
        return subquery;
    }

    /**
     * arg1 must be an Integer. When it matches neither COPY_INTO_TABLE nor COPY_INTO_LOCATION,
     * only the type is kept and arg2 is ignored.
     */
    public void init(Object arg1, Object arg2) {
        copyIntoType = ((Integer) arg1).intValue();
        if (copyIntoType == TSnowflakeCopyIntoStmt.COPY_INTO_TABLE) {
            tableName = (TObjectName) arg2;
        } else if (copyIntoType == TSnowflakeCopyIntoStmt.COPY_INTO_LOCATION) {
            stageLocation = (TStageLocation) arg2;
        }
    }

    /**
     * For COPY_INTO_TABLE, arg3 becomes the stage location or the subquery; for
     * COPY_INTO_LOCATION, it becomes the subquery or the table name. An arg3 of any other type,
     * including null, is ignored.
     */
    public void init(Object arg1, Object arg2, Object arg3) {
        init(arg1, arg2);
        if (copyIntoType == TSnowflakeCopyIntoStmt.COPY_INTO_TABLE) {
            if (arg3 instanceof TStageLocation) {
                stageLocation = (TStageLocation)arg3;
            } else if (arg3 instanceof TSelectSqlNode) {
                subquery = (TSelectSqlNode) arg3;
            }
        } else if (copyIntoType == TSnowflakeCopyIntoStmt.COPY_INTO_LOCATION) {
            if (arg3 instanceof TSelectSqlNode) {
                subquery = (TSelectSqlNode) arg3;
            } else if (arg3 instanceof TObjectName){
                tableName = (TObjectName) arg3;
            }
        }
    }
}
