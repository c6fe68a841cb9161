/*
 * Turns a column-level lineage graph into a table-level one, working only on a copy of its input.
 * convertToTableLevelDataflow copies the graph with cloneDataflow and gathers the object-to-object
 * links of each relationship type. It then gives every database object a single placeholder column
 * and rebuilds one relationship per link between those columns. getDataflowDbObjMap supplies the
 * id lookup that these steps share. cloneTables gives each copied object its own column list, so
 * the rewrite stays on the copy.
 */
package evriro.gsqlparser.dlineage.util;

import evriro.gsqlparser.dlineage.dataflow.model.RelationshipType;
import evriro.gsqlparser.dlineage.dataflow.model.xml.column;
import evriro.gsqlparser.dlineage.dataflow.model.xml.dataflow;
import evriro.gsqlparser.dlineage.dataflow.model.xml.relationship;
import evriro.gsqlparser.dlineage.dataflow.model.xml.sourceColumn;
import evriro.gsqlparser.dlineage.dataflow.model.xml.table;
import evriro.gsqlparser.dlineage.dataflow.model.xml.targetColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DataflowUtility {
    /**
     * Converts the column level lineage of a copy of the given dataflow to table level lineage.
     * @param source the column level dataflow
     * @return a table level copy of the dataflow
     */
    public static dataflow convertToTableLevelDataflow(dataflow source){

        dataflow copy = cloneDataflow(source);

        // Without relationships there is nothing to aggregate, and the copy keeps its original
        // columns.
        if (copy.getRelationships()==null)return copy;

        // Holds one ordered set per relationship type name, created for every value of
        // RelationshipType so that the lookups by type below find a set; insertion order fixes the
        // output order within a type.
        Map<String, LinkedHashSet<Pair<String, String>>> relationMap = new HashMap<>();

        for (RelationshipType type : RelationshipType.values()) {
            relationMap.put(type.name(), new LinkedHashSet<>());
        }

        for (relationship rel : copy.getRelationships()) {
            String targetId;
            String sourceId;
            // For call relationships the target is the caller's parent object, while each callee
            // adds its own id rather than a parent id; every other type links the target column's
            // parent to each source column's parent.
            if (RelationshipType.call.name().equals(rel.getType())){
                targetId = rel.getCaller().getParent_id();
                for (evriro.gsqlparser.dlineage.dataflow.model.xml.sourceColumn srcCol:rel.getCallees() ) {
                    sourceId = srcCol.getId();
                    relationMap.get(rel.getType()).add(new Pair<>(targetId,sourceId));
                }
            }else{
                targetId = rel.getTarget().getParent_id();
                for (evriro.gsqlparser.dlineage.dataflow.model.xml.sourceColumn srcCol:rel.getSources() ) {
                    sourceId = srcCol.getParent_id();
                    relationMap.get(rel.getType()).add(new Pair<>(targetId,sourceId));
                }
            }

        }

        // Finds the largest object id; each id must parse as a long, or Long.valueOf throws
        // NumberFormatException.
        long maxId=0;
        Map<String, table> dbObjMap = getDataflowDbObjMap(copy);
        for (table dbObj : dbObjMap.values()) {
            if (Long.valueOf(dbObj.getId())>maxId){
                maxId=Long.valueOf(dbObj.getId());
            }
        }



        // New ids start above every existing object id: with a largest id of 42, the first
        // placeholder column gets 10000043, and later columns and relationships count up from
        // there.
        AtomicLong id=new AtomicLong(maxId+10000000);

        //replace each db object's columns with a single column named after its type
        for (table dbObj : dbObjMap.values()) {
            // These objects are the copies made by cloneTables, so setting their columns leaves
            // the source dataflow's objects as they were.
            column newCol = new column();
            newCol.setId(String.valueOf(id.incrementAndGet()));
            newCol.setName(dbObj.getType());
            dbObj.setColumns(Arrays.asList(newCol));
        }

        List<relationship> relations = new ArrayList<>();

        // Walks the types in enum order, so the output relationships come grouped by type whatever
        // the input order.
        for (RelationshipType type : RelationshipType.values()) {

            LinkedHashSet<Pair<String, String>> relationSet = relationMap.get(type.name());

            for (Pair<String, String> pair : relationSet) {

                // A link is dropped when either end is missing from the object map, for example a
                // callee that is a procedure, package or process, since getDataflowDbObjMap leaves
                // those lists out.
                if (dbObjMap.get(pair.first)==null || dbObjMap.get(pair.second)==null){
                    continue;
                }

                relationship rel =new relationship();
                rel.setType(type.name());
                rel.setId(String.valueOf(id.incrementAndGet()));
                targetColumn tgtCol = new targetColumn();
                tgtCol.setId(dbObjMap.get(pair.first).getColumns().get(0).getId());
                tgtCol.setColumn(dbObjMap.get(pair.first).getColumns().get(0).getName());
                tgtCol.setParent_id(pair.first);
                tgtCol.setParent_name(dbObjMap.get(pair.first).getName());

                sourceColumn srcCol = new sourceColumn();
                srcCol.setId(dbObjMap.get(pair.second).getColumns().get(0).getId());
                srcCol.setColumn(dbObjMap.get(pair.second).getColumns().get(0).getName());
                srcCol.setParent_id(pair.second);
                srcCol.setParent_name(dbObjMap.get(pair.second).getName());

                // Call links go back into caller and callees and the others into target and
                // sources, matching how they were read above.
                if (RelationshipType.call.name().equals(rel.getType())){
                    rel.setCaller(tgtCol);
                    rel.setCallees(Arrays.asList(srcCol));
                }else{
                    rel.setTarget(tgtCol);
                    rel.setSources(Arrays.asList(srcCol));
                }

                relations.add(rel);
            }


        }

        // Replaces the copied list of original relationships wholesale; the original relationship
        // objects are not changed.
        copy.setRelationships(relations);

        return copy;
    }

    /**
     * Copies each list of objects item by item through cloneTables, while relationships, errors,
     * packages, procedures and processes get only a new list of the same elements; lists that are
     * null in the source stay unset.
     */
    public static dataflow cloneDataflow(dataflow source) {
        dataflow dataflowCopy = new dataflow();

        if (source.getTables() != null) {
            dataflowCopy.setTables(cloneTables(source.getTables()));
        }

        if (source.getViews() != null) {
            dataflowCopy.setViews(cloneTables(source.getViews()));
        }

        if (source.getRelationships() != null) {
            dataflowCopy.setRelationships(new ArrayList<>(source.getRelationships()));
        }

        if (source.getErrors() != null) {
            dataflowCopy.setErrors(new ArrayList<>(source.getErrors()));
        }

        if (source.getPaths() != null) {
            dataflowCopy.setPaths(cloneTables(source.getPaths()));
        }

        if (source.getPackages() != null) {
            dataflowCopy.setPackages(new ArrayList<>(source.getPackages()));
        }

        if (source.getProcedures() != null) {
            dataflowCopy.setProcedures(new ArrayList<>(source.getProcedures()));
        }

        if (source.getProcesses() != null) {
            dataflowCopy.setProcesses(new ArrayList<>(source.getProcesses()));
        }

        if (source.getResultsets() != null) {
            dataflowCopy.setResultsets(cloneTables(source.getResultsets()));
        }

        if (source.getVariables() != null) {
            dataflowCopy.setVariables(cloneTables(source.getVariables()));
        }

        if (source.getStages() != null) {
            dataflowCopy.setStages(cloneTables(source.getStages()));
        }

        if (source.getSequences() != null) {
            dataflowCopy.setSequences(cloneTables(source.getSequences()));
        }

        if (source.getDatasources() != null) {
            dataflowCopy.setDatasources(cloneTables(source.getDatasources()));
        }

        if (source.getDatabases() != null) {
            dataflowCopy.setDatabases(cloneTables(source.getDatabases()));
        }

        if (source.getSchemas() != null) {
            dataflowCopy.setSchemas(cloneTables(source.getSchemas()));
        }

        if (source.getStreams() != null) {
            dataflowCopy.setStreams(cloneTables(source.getStreams()));
        }

        dataflowCopy.setOrientation(source.getOrientation());

        return dataflowCopy;
    }

    /**
     * Gives each clone a new list of the same column objects, so replacing columns on the clone
     * leaves the original untouched; an item whose clone throws is printed and left out, so the
     * result can be shorter than the input.
     */
    private static List<table> cloneTables(List<table> tableList) {
        if (tableList == null) return null;

        List<table> tables = new ArrayList<>(tableList.size());
        for (table item : tableList) {
            try {
                table clone = (table) item.clone();
                if (item.getColumns()!=null) {
                    clone.setColumns(new ArrayList<>(item.getColumns()));
                }
                tables.add(clone);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return tables;
    }

    /**
     * Indexes tables, views, paths, result sets, variables, stages, sequences, data sources,
     * databases, schemas and streams by id, leaving out packages, procedures and processes; when
     * ids repeat, the object added later in that order wins.
     */
    public static Map<String, table> getDataflowDbObjMap(dataflow source) {
        List<table> tables = new ArrayList<>();
        if (source.getTables()!= null) {
            tables.addAll(source.getTables());
        }

        if (source.getViews()!= null) {
            tables.addAll(source.getViews());
        }

        if (source.getPaths()!= null) {
            tables.addAll(source.getPaths());
        }

        if (source.getResultsets()!= null) {
            tables.addAll(source.getResultsets());
        }

        if (source.getVariables()!= null) {
            tables.addAll(source.getVariables());
        }

        if (source.getStages()!= null) {
            tables.addAll(source.getStages());
        }

        if (source.getSequences()!= null) {
            tables.addAll(source.getSequences());
        }

        if (source.getDatasources()!= null) {
            tables.addAll(source.getDatasources());
        }

        if (source.getDatabases()!= null) {
            tables.addAll(source.getDatabases());
        }

        if (source.getSchemas()!= null) {
            tables.addAll(source.getSchemas());
        }

        if (source.getStreams()!= null) {
            tables.addAll(source.getStreams());
        }

        Map<String, table> dbObjMap= new HashMap<>();
        for (table dbObj:tables) {
            dbObjMap.put(dbObj.getId(),dbObj);
        }

        return dbObjMap;
    }
}
