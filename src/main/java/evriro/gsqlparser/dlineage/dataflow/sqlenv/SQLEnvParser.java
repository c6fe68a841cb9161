package evriro.gsqlparser.dlineage.dataflow.sqlenv;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.dlineage.dataflow.model.SqlInfo;
import evriro.gsqlparser.sqlenv.TDDLSQLEnv;
import evriro.gsqlparser.sqlenv.TSQLCatalog;
import evriro.gsqlparser.sqlenv.TSQLColumn;
import evriro.gsqlparser.sqlenv.TSQLEnv;
import evriro.gsqlparser.sqlenv.TSQLRoutine;
import evriro.gsqlparser.sqlenv.TSQLSchema;
import evriro.gsqlparser.sqlenv.TSQLSchemaObject;
import evriro.gsqlparser.sqlenv.TSQLTable;
import evriro.gsqlparser.sqlenv.parser.TJSONSQLEnvParser;
import evriro.gsqlparser.sqlenv.parser.TSQLEnvParser;
import evriro.gsqlparser.util.SQLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A class to parse SQL metadata.
 */
public class SQLEnvParser implements TSQLEnvParser{

    private TSQLEnv metadataSQLEnv;
    private String defaultServer;
    private String defaultDatabase;
    private String defaultSchema;

    /**
     * Copy-on-write list, because parser worker threads append to it concurrently.
     */
    private List<SqlInfo> metadataInfos = new CopyOnWriteArrayList<>();

    public SQLEnvParser(TSQLEnv metadataSQLEnv,String defaultServer,String defaultDatabase,String defaultSchema){
        this.metadataSQLEnv=metadataSQLEnv;
        this.defaultServer=defaultServer;
        this.defaultDatabase=defaultDatabase;
        this.defaultSchema=defaultSchema;
    }

    /**
     * No base environment; DDL parsing later passes a null metadataSQLEnv to TDDLSQLEnv.
     */
    public SQLEnvParser(String defaultServer,String defaultDatabase,String defaultSchema){
        this.metadataSQLEnv = null;
        this.defaultServer=defaultServer;
        this.defaultDatabase=defaultDatabase;
        this.defaultSchema=defaultSchema;
    }

    /**
     * Parses an array of SqlInfo objects and returns an array of TSQLEnv objects.
     *
     * @param vendor The EDbVendor enum representing the database vendor.
     * @param sqlInfos The array of SqlInfo objects to parse.
     * @return An array of TSQLEnv objects representing the parsed metadata, or null if no SqlInfo is given.
     * @throws RuntimeException if parsing one of the SqlInfo objects fails; its cause is that failure.
     */
    public TSQLEnv[] parseSQLEnv(EDbVendor vendor, SqlInfo[] sqlInfos) {
        // A null or empty input returns null. A non-empty input that yields no environment returns
        // an empty array instead.
        if(sqlInfos==null || sqlInfos.length==0){
            return null;
        }
        // One count per SqlInfo. The count is released in a finally block, so a failing task
        // cannot leave the wait below blocked forever.
        CountDownLatch latch = new CountDownLatch(sqlInfos.length);

        List<TSQLEnv> sqlenvs = new ArrayList<>();
        List<Future<?>> futures = new ArrayList<>();
        // Thread count is min(processors/4 + 2, number of infos). For example, 16 processors and 3
        // infos give min(6, 3) = 3 threads. It is at least 1, because the input is non-empty here.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()/4+2<sqlInfos.length?Runtime.getRuntime().availableProcessors()/4+2:sqlInfos.length);
        for (int i = 0; i < sqlInfos.length; i++) {
            SqlInfo sqlInfo = sqlInfos[i];
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        String sql = sqlInfo.getSql();
                        // File content is read only when the inline SQL is empty and the named
                        // file exists. Otherwise the empty or null SQL is passed on as is.
                        if (SQLUtil.isEmpty(sql) && sqlInfo.getFileName() != null && new File(sqlInfo.getFileName()).exists()) {
                            sql = SQLUtil.getFileContent(sqlInfo.getFileName());
                        }
                        // JSON metadata is tried first, with a fresh parser per task. Only inputs
                        // accepted as JSON are recorded in metadataInfos.
                        TJSONSQLEnvParser jsonSQLEnvParser = new TJSONSQLEnvParser(defaultServer,defaultDatabase,defaultSchema);
                        TSQLEnv[] sqlenv = jsonSQLEnvParser.parseSQLEnv(vendor, sql);
                        if (sqlenv == null) {
                            // Falls back to the String overload below, which parses the text as
                            // DDL.
                            sqlenv = parseSQLEnv(vendor, sql);
                        } else {
                            metadataInfos.add(sqlInfo);
                        }
                        // sqlenvs is a plain ArrayList shared by all workers, so appends are
                        // serialized on it.
                        synchronized (sqlenvs){
                            if (sqlenv != null) {
                                sqlenvs.addAll(Arrays.asList(sqlenv));
                            }
                        }
                    } finally {
                        latch.countDown();
                    }
                }
            };
            futures.add(executor.submit(task));
        }
        try {
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All tasks have counted down by now, so shutdown only releases the pool threads.
        executor.shutdown();
        // A task that failed fails the whole parse, rather than leaving its input out unnoticed.
        for (Future<?> future : futures) {
            try {
                future.get();
            } catch (ExecutionException e) {
                throw new RuntimeException(e.getCause());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        // Environments are grouped by default server name, and a null name groups under
        // "DEFAULT_SERVER". One merged environment is produced per group. HashMap iteration leaves
        // the order of the returned array unspecified.
        Map<String, List<TSQLEnv>> sqlenvMap = new HashMap<>();
        for (TSQLEnv sqlenv : sqlenvs) {
            String serverName = sqlenv.getDefaultServerName();
            if (serverName==null){
                serverName="DEFAULT_SERVER";
            }
            if (!sqlenvMap.containsKey(serverName)) {
                sqlenvMap.put(serverName, new ArrayList<>());
            }
            sqlenvMap.get(serverName).add(sqlenv);
        }
        List<TSQLEnv> mergeSQLEnvs = new ArrayList<>();
        for (String key : sqlenvMap.keySet()) {
            List<TSQLEnv> sqlenvItem = sqlenvMap.get(key);
            mergeSQLEnvs.add(mergeSQLEnv(sqlenvItem));
        }
        
        return mergeSQLEnvs.toArray(new TSQLEnv[0]);
    }
    /**
     * Merges a list of SQL environment objects into a single SQL environment object.
     *
     * @param sqlenvs a list of SQL environment objects
     * @return the merged SQL environment object
     */
    public static TSQLEnv mergeSQLEnv(List<TSQLEnv> sqlenvs) {
        // An empty list yields null. The first environment is the merge target and is modified in
        // place; the others are only read.
        if (sqlenvs.size()==0){
            return null;
        }
        TSQLEnv sqlenv = sqlenvs.get(0);
        for (int i = 1; i < sqlenvs.size(); i++) {
            TSQLEnv temp = sqlenvs.get(i);
            // The target takes the first real server name (non-empty and not "DEFAULT_SERVER")
            // found among later entries. Once it has one, later names do not override it.
            if ((SQLUtil.isEmpty(sqlenv.getDefaultServerName()) || sqlenv.getDefaultServerName().equals("DEFAULT_SERVER")) && !SQLUtil.isEmpty(temp.getDefaultServerName()) && !temp.getDefaultServerName().equals("DEFAULT_SERVER")) {
                sqlenv.setDefaultServerName(temp.getDefaultServerName());
            }
            if (temp.getCatalogList() != null) {
                for (int j = 0; j < temp.getCatalogList().size(); j++) {
                    mergeCatalog(sqlenv, temp.getCatalogList().get(j));
                }
            }
        }
        return sqlenv;
    }
    /**
     * Merges a given catalog with a corresponding catalog in the given SQL environment object. If a catalog with the same name does not exist, a new catalog is created.
     *
     * @param sqlenv      the SQL environment object to search for the corresponding catalog
     * @param catalog     the catalog to merge with the corresponding catalog in the sqlenv
     */
    private static void mergeCatalog(TSQLEnv sqlenv, TSQLCatalog catalog) {
        // Catalogs are matched by name and created in the target when absent, per the contract
        // above.
        TSQLCatalog mergeCatalog =  sqlenv.getSQLCatalog(catalog.getName(), true);
        List<TSQLSchema> schemaList = catalog.getSchemaList();
        if (schemaList!=null){
            for (int i = 0; i < schemaList.size(); i++) {
                mergeSchema(mergeCatalog,schemaList.get(i));
            }
        }
    }

    /**
     * Merges a given schema with a corresponding schema in the given catalog. If a schema with the same name does not exist, a new schema is created.
     *
     * @param catalog the catalog to search for the corresponding schema
     * @param schema the schema to merge with the corresponding schema in the catalog
     */
    private static void mergeSchema(TSQLCatalog catalog, TSQLSchema schema) {
        TSQLSchema mergeSchema = catalog.getSchema(schema.getName(), true);

        List<TSQLSchemaObject> schemaObjectList = schema.getSchemaObjectList();
        if (schemaObjectList!=null){
            for (int i = 0; i < schemaObjectList.size(); i++) {
                mergeSchemaObject(mergeSchema,schemaObjectList.get(i));
            }
        }
    }

    /**
     * Merges a given schema object with a corresponding schema object in the given schema. If a table or routine with the same name does not exist, a new table or routine is created.
     *
     * @param schema the schema to search for the corresponding table or routine
     * @param schemaObject the schema object to merge with the corresponding table or routine in the schema
     */
    private static void mergeSchemaObject(TSQLSchema schema, TSQLSchemaObject schemaObject) {
        if (schemaObject instanceof TSQLTable){
            TSQLTable sqlTable = (TSQLTable)schemaObject;
            // Tables are looked up by qualified name across the whole target environment, not only
            // this schema.
            TSQLTable mergeTable = schema.getSqlEnv().searchTable(schemaObject.getQualifiedName());
            if (mergeTable==null){
                mergeTable = schema.createTable(schemaObject.getName(), schemaObject.getPriority());
                // The view flag is copied only when the table is created. An existing table keeps
                // its own flag.
                mergeTable.setView(  sqlTable.isView());
            }else {
                // On a match the higher priority is kept.
                if (schemaObject.getPriority()> mergeTable.getPriority()){
                    mergeTable.setPriority(schemaObject.getPriority());
                }
            }
            List<TSQLColumn> columnList = sqlTable.getColumnList();
            if (columnList!=null) {
                for (int i = 0; i < columnList.size(); i++) {
                    // Only column names are carried over into the merged table.
                    mergeTable.addColumn(columnList.get(i).getName());
                }
            }
        }else if (schemaObject instanceof TSQLRoutine){
            TSQLRoutine sqlRoutine = (TSQLRoutine)schemaObject;
            // Routines match on both qualified name and object type.
            TSQLSchemaObject mergeRoutine = schema.getSqlEnv().searchSchemaObject(schemaObject.getQualifiedName(),sqlRoutine.getDataObjectType());
            if (mergeRoutine==null){
                mergeRoutine = schema.createSchemaObject(schemaObject.getName(),schemaObject.getDataObjectType());
            }
            // A non-null definition overwrites the existing one, so the last non-null definition
            // merged wins.
            if (sqlRoutine.getDefinition()!=null) {
                ((TSQLRoutine) mergeRoutine).setDefinition(sqlRoutine.getDefinition());
            }
        }
    }

    /**
     * Returns a list of SqlInfo objects containing metadata information.
     *
     * @return a list of SqlInfo objects containing metadata information
     */
    public List<SqlInfo> getMetadataInfos() {
        return metadataInfos;
    }

    /**
     * Sets the list of SqlInfo objects containing metadata information.
     *
     * @param metadataInfos the list of SqlInfo objects containing metadata information
     */
    public void setMetadataInfos(List<SqlInfo> metadataInfos) {
        this.metadataInfos = metadataInfos;
    }

    /**
     * Parses the DDL statements in the given SQL string and returns the resulting SQL environment.
     *
     * @param vendor the database vendor for the SQL string
     * @param sql the SQL string containing DDL statements
     * @return an array holding the resulting SQL environment, or null if initialization failed
     */
    @Override
    public TSQLEnv[] parseSQLEnv(EDbVendor vendor, String sql) {
        // The metadataSQLEnv given to the constructor serves as the base environment for the DDL
        // parse.
        TDDLSQLEnv ddlSQLEnv = new TDDLSQLEnv(defaultServer,defaultDatabase,defaultSchema,metadataSQLEnv, vendor, sql);
        ddlSQLEnv.initSQLEnv();
        if (ddlSQLEnv.isInit()){
            return new TSQLEnv[]{ddlSQLEnv};
        }else {
            return null;
        }
    }
}
