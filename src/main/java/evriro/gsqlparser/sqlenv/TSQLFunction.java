/*
 * Models a function as a procedure-kind schema object of type dotFunction, owned by a schema or a
 * package, with a list of named return columns; addReturnColumn skips any name that searchColumn
 * already finds.
 */
package evriro.gsqlparser.sqlenv;

import java.util.ArrayList;
import java.util.List;

public class TSQLFunction extends TSQLProcedure{
	

	public TSQLFunction(TSQLSchema sqlSchema,String functionName){
		   super(sqlSchema,functionName, ESQLDataObjectType.dotFunction);
	   }

	public TSQLFunction(TSQLOraclePackage oraclePackage, String functionName) {
		super(oraclePackage, functionName, ESQLDataObjectType.dotFunction);
	}

	public List<TFunctoinColumn> getReturnColumnList() {
		return returnColumnList;
	}

	private List<TFunctoinColumn> returnColumnList = new ArrayList<TFunctoinColumn>();
	
	public void addReturnColumn(String columnName){
		if(!searchColumn(columnName))
		returnColumnList.add(new TFunctoinColumn(this, columnName));
	}
	
	/**
	 * Linear scan that returns true on the first column whose compareTo against the name gives 0,
	 * and false for an empty list.
	 */
	public boolean searchColumn(String columnName){
		boolean isFound=false;
		for (TFunctoinColumn s: returnColumnList){
			if (s.compareTo(columnName)==0){
				isFound = true;
				break;
			}
		}
		return isFound;
	}
	
	
}
