/*
 * Abstract schema object that adds a settable definition string, null until setDefinition runs;
 * the constructor passes schema, name and object type straight to TSQLSchemaObject.
 */
package evriro.gsqlparser.sqlenv;

/**
 * represents procedure SQL Object
 */
public abstract class TSQLRoutine extends TSQLSchemaObject{

	///Procedure body
	private String definition;
	
	public void setDefinition(String definition){
		this.definition = definition;
	}
	
	public String getDefinition(){
		return definition;
	}

	public TSQLRoutine(TSQLSchema schema, String objectName,
			ESQLDataObjectType dataObjectType) {
		super(schema, objectName, dataObjectType);
	}
	
	
	
	


}
