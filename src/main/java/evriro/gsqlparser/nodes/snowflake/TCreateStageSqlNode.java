/*
 * Holds a stage name, an optional namespace object name and a list of table options, filled
 * through init and setTableOptions.
 */
package evriro.gsqlparser.nodes.snowflake;

import evriro.gsqlparser.EDbObjectType;
import evriro.gsqlparser.nodes.TCreateTableOption;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;

import java.util.ArrayList;

public class TCreateStageSqlNode extends TParseTreeNode {

    private  TObjectName stageName;
    private  TObjectName nameSpace;
    private ArrayList<TCreateTableOption> tableOptions;


    public void setTableOptions(ArrayList<TCreateTableOption> tableOptions) {
        this.tableOptions = tableOptions;
    }

    public ArrayList<TCreateTableOption> getTableOptions() {
        return tableOptions;
    }

    public void init(Object arg1){
        stageName = (TObjectName)arg1;
    }

    public TObjectName getStageName() {
        return stageName;
    }

    public TObjectName getNameSpace() {
        return nameSpace;
    }

    /**
     * The two-argument form records the stage name first, then tags the namespace as a schema
     * object; arg2 must be non-null, or the tagging call throws NullPointerException.
     */
    public void init(Object arg1, Object arg2){
        init(arg1);
        nameSpace = (TObjectName)arg2;
        nameSpace.setDbObjectType(EDbObjectType.schema);
    }
}
