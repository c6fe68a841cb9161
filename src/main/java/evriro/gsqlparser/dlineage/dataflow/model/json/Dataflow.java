/*
 * Holds one lineage result as a bean: the database objects, the relationships between them, any
 * errors and an orientation string, each read and written through getters and setters.
 */
package evriro.gsqlparser.dlineage.dataflow.model.json;

import evriro.gsqlparser.dlineage.metadata.Sqlflow;

public class Dataflow {

    private Sqlflow dbobjs;

    private Relationship[] relationships;

    private evriro.gsqlparser.dlineage.dataflow.model.json.Error[] errors;

    private String orientation;

    public Relationship[] getRelationships() {
        return relationships;
    }

    /**
     * Writes the same relationships field as setRelationships, so either method fills the array
     * that getRelationships returns.
     */
    public void setDataflows(Relationship[] relationships) {
        this.relationships = relationships;
    }

    public evriro.gsqlparser.dlineage.dataflow.model.json.Error[] getErrors() {
        return errors;
    }

    public void setErrors(evriro.gsqlparser.dlineage.dataflow.model.json.Error[] errors) {
        this.errors = errors;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public Sqlflow getDbobjs() {
        return dbobjs;
    }

    public void setDbobjs(Sqlflow dbobjs) {
        this.dbobjs = dbobjs;
    }

    public void setRelationships(Relationship[] relationships) {
        this.relationships = relationships;
    }
}
