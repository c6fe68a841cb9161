package evriro.gsqlparser.sqlenv;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.sqlenv.parser.TJSONSQLEnvParser;
import org.junit.Test;

import static org.junit.Assert.*;

public class TSQLEnvTest {

	private static TDDLSQLEnv ddl(String database, String schema, TSQLEnv baseEnv, String sql) {
		TDDLSQLEnv env = new TDDLSQLEnv(null, database, schema, baseEnv, EDbVendor.dbvoracle, sql);
		env.initSQLEnv();
		return env;
	}

	private static String columns(TSQLTable table) {
		StringBuilder names = new StringBuilder();
		table.getColumnList().forEach(c -> names.append(c.getName()).append(' '));
		return names.toString().trim();
	}

	@Test
	public void functionStoresReturnColumnOnceAndKeepsDefinition() {
		TSQLSchema schema = new TSQLEnv(null, "db", "dbo").getSQLCatalog("db", true).getSchema("dbo", true);
		TSQLFunction f = (TSQLFunction) schema.createSchemaObject("f", ESQLDataObjectType.dotFunction);
		f.addReturnColumn("Total");
		f.addReturnColumn("TOTAL");
		f.addReturnColumn("n");
		assertEquals(2, f.getReturnColumnList().size());
		assertTrue(f.searchColumn("total"));
		assertFalse(f.searchColumn("x"));
		f.setDefinition("RETURN 1");
		assertEquals("RETURN 1", ((TSQLRoutine) schema.getSqlEnv().searchSchemaObject("db.dbo.F",
				ESQLDataObjectType.dotFunction)).getDefinition());
	}

	@Test
	public void resolvesNamesAgainstDefaults() {
		TDDLSQLEnv env = ddl("db", null, null, "create table a (x int); create table s.b (y int);"
				+ " create table d2.s.c (z int);");
		assertTrue(env.isInit());
		assertEquals("db.DEFAULT.a", env.searchTable("A").getQualifiedName());
		assertNotNull(env.searchTable("db.default.a"));
		assertEquals("db.s.b", env.searchTable("s.b").getQualifiedName());
		assertNull(env.searchTable("b"));
		assertNotNull(env.searchTable("D2.S.C"));
		assertNull(env.searchTable("c"));
		assertNull(env.searchSchemaObject("a", ESQLDataObjectType.dotProcedure));
		assertFalse(ddl("db", "dbo", null, "insert into t values (1); select * from t").isInit());
	}

	@Test
	public void tableColumnsSkipConstraintsAndNestedTypes() {
		TDDLSQLEnv env = ddl(null, null, null, "CREATE OR REPLACE TABLE \"T\" (id NUMBER(10, 2) NOT NULL,\n"
				+ " name VARCHAR2(20) DEFAULT 'a,b', CONSTRAINT pk PRIMARY KEY (id),\n PRIMARY KEY (id, name),"
				+ " UNIQUE (name), FOREIGN KEY (id) REFERENCES u(id), CHECK (id > 0), `ts` DATE)");
		assertEquals("id name ts", columns(env.searchTable("t")));
	}

	@Test
	public void viewColumnsFromListAliasesNamesAndStar() {
		TSQLEnv base = ddl("db", "dbo", null, "create table b (p int, q int)");
		TDDLSQLEnv env = ddl("db", "dbo", base, "create table t (a int, b int);\n"
				+ "create view v1 (c1, c2) as select a, b from t;\n"
				+ "create view v2 as select t.a, f(b) total, a + b, count(*), b c from t;\n"
				+ "create view v3 as select * from t;\n"
				+ "create or replace view v4 as select x.*, 1 one from dbo.b x;\n"
				+ "create view v5 as select * from missing;");
		assertEquals("c1 c2", columns(env.searchTable("v1")));
		assertEquals("a total c", columns(env.searchTable("v2")));
		assertEquals("a b", columns(env.searchTable("v3")));
		assertEquals("p q one", columns(env.searchTable("v4")));
		assertTrue(env.searchTable("v5").isView());
		assertEquals(0, env.searchTable("v5").getColumnList().size());
		assertFalse(env.searchTable("t").isView());
	}

	@Test
	public void routineDefinitionRunsToTheSemicolonAfterItsEnd() {
		String body = "CREATE PROCEDURE p AS\nBEGIN\n  IF x THEN y := CASE WHEN a THEN 1 END; END IF;\n"
				+ "  BEGIN z; END;\nEND";
		TDDLSQLEnv env = ddl("db", "dbo", null, body + ";\ncreate table t (a int);");
		assertEquals(body, ((TSQLRoutine) env.searchSchemaObject("p", ESQLDataObjectType.dotProcedure))
				.getDefinition());
		assertNotNull(env.searchTable("t"));
	}

	@Test
	public void jsonParserRejectsOtherTextAndTakesServer() {
		TJSONSQLEnvParser parser = new TJSONSQLEnvParser("dflt", "db", "dbo");
		assertNull(parser.parseSQLEnv(EDbVendor.dbvoracle, "{\"server\": \"s\""));
		assertNull(parser.parseSQLEnv(EDbVendor.dbvoracle, "[1, 2]"));
		assertNull(parser.parseSQLEnv(EDbVendor.dbvoracle, "{\"server\": \"s\"}"));
		assertNull(parser.parseSQLEnv(EDbVendor.dbvoracle, "create table t (a int)"));
		TSQLEnv env = parser.parseSQLEnv(EDbVendor.dbvoracle, "{\"databases\": [{\"name\": \"db\", \"schemas\":"
				+ " [{\"name\": \"dbo\", \"tables\": [{\"name\": \"v\", \"isView\": true, \"columns\": []}]}]}]}")[0];
		assertEquals("dflt", env.getDefaultServerName());
		assertTrue(env.searchTable("v").isView());
	}
}
