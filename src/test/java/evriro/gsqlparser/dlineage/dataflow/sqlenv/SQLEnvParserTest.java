/*
 * Tests SQLEnvParser. parseSQLEnv takes DDL text, JSON metadata and DDL read from a file named by
 * an input with empty SQL. It collects their objects into one TSQLEnv per server name and records
 * which inputs were JSON metadata. An input that adds no objects adds no environment; no inputs at
 * all gives null; one failing input fails the whole call. The static mergeSQLEnv folds several
 * environments into the first one.
 */
package evriro.gsqlparser.dlineage.dataflow.sqlenv;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.dlineage.dataflow.model.SqlInfo;
import evriro.gsqlparser.sqlenv.ESQLDataObjectType;
import evriro.gsqlparser.sqlenv.TSQLEnv;
import evriro.gsqlparser.sqlenv.TSQLRoutine;
import evriro.gsqlparser.sqlenv.TSQLTable;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.*;

public class SQLEnvParserTest {

	/**
	 * An input that carries only SQL text; file name and path stay unset.
	 */
	private static SqlInfo info(String sql) {
		SqlInfo info = new SqlInfo();
		info.setSql(sql);
		return info;
	}

	private static String columns(TSQLTable table) {
		StringBuilder names = new StringBuilder();
		table.getColumnList().forEach(c -> names.append(c.getName()).append(' '));
		return names.toString().trim();
	}

	@Test
	public void parsesDdlJsonAndFilesIntoOneEnvPerServer() throws Exception {
		// This input's SQL is empty and its file name points to the temporary file, so the DDL is
		// read from disk.
		File file = File.createTempFile("ddl", ".sql");
		file.deleteOnExit();
		Files.write(file.toPath(), "CREATE FUNCTION f(x INT) RETURNS INT RETURN x;".getBytes(StandardCharsets.UTF_8));
		SqlInfo fromFile = info("");
		fromFile.setFileName(file.getPath());
		SqlInfo json = info("{\"server\": \"s2\", \"databases\": [{\"name\": \"hr\", \"schemas\": [{\"name\": \"app\","
				+ " \"tables\": [{\"name\": \"emp\", \"isView\": false, \"columns\": [\"id\", \"name\"]}],"
				+ " \"procedures\": [{\"name\": \"p\", \"definition\": \"BEGIN NULL; END\"}]}]}]}");
		// a JSON null is an absent member: the default server, no view flag, no definition
		SqlInfo jsonNulls = info("{\"server\": null, \"databases\": [{\"name\": \"db\", \"schemas\": [{\"name\": \"dbo\","
				+ " \"tables\": [{\"name\": \"jt\", \"isView\": null, \"columns\": [\"a\"]}],"
				+ " \"procedures\": [{\"name\": \"jp\", \"definition\": null}]}]}]}");
		// The procedure holds nested BEGIN/END and its own semicolons; the checks below make sure
		// its definition takes in the whole body and that the table created after it is still
		// found.
		String proc = "CREATE PROCEDURE p2 AS BEGIN BEGIN TRAN; UPDATE t SET a = 1; COMMIT; END";
		SqlInfo ddl = info("CREATE TABLE t1 (a INT, b VARCHAR(10));\nCREATE TABLE sales.t2 (c INT);\n"
				+ "CREATE VIEW v1 AS SELECT a AS x, b FROM t1;\nCREATE TABLE d2.s.t3 (d INT);\n"
				+ "CREATE TABLE [dbo].[orders] ([id] INT, [note] NVARCHAR(20));\n" + proc + ";\nCREATE TABLE after_p (x INT);");
		// The parser has no server, default database "db" and default schema "dbo", so unqualified
		// names land in db.dbo of the environment whose server name is null.
		SQLEnvParser parser = new SQLEnvParser(null, "db", "dbo");
		// "just words" and the JSON for server s3, which lists no databases, add nothing; that
		// leaves two environments.
		TSQLEnv[] envs = parser.parseSQLEnv(EDbVendor.dbvmssql, new SqlInfo[]{ddl, json, jsonNulls, fromFile,
				info("just words"), info("{\"server\": \"s3\"}")});

		assertEquals(2, envs.length);
		// The order of the returned array is not fixed here, so the environments are told apart by
		// server name.
		TSQLEnv local = envs[0].getDefaultServerName() == null ? envs[0] : envs[1];
		TSQLEnv s2 = envs[0] == local ? envs[1] : envs[0];
		assertEquals("s2", s2.getDefaultServerName());
		// Lookup ignores case, and the defaults fill the catalog and schema of unqualified DDL, so
		// "db.dbo.T1" finds t1.
		assertEquals("a b", columns(local.searchTable("db.dbo.T1")));
		assertEquals("c", columns(local.searchTable("sales.t2")));
		// t2 was created in schema "sales", so the bare name, which resolves to the default
		// schema, does not reach it.
		assertNull(local.searchTable("t2"));
		assertNotNull(local.searchTable("D2.S.T3"));
		// Bracketed identifiers are stored without their brackets.
		assertEquals("id note", columns(local.searchTable("db.dbo.orders")));
		// The definition is the full statement text without the semicolon that ends it.
		assertEquals(proc, ((TSQLRoutine) local.searchSchemaObject("p2", ESQLDataObjectType.dotProcedure)).getDefinition());
		assertNotNull(local.searchTable("after_p"));
		// A JSON null for isView counts as false.
		assertFalse(local.searchTable("jt").isView());
		assertEquals("a", columns(local.searchTable("jt")));
		assertNull(((TSQLRoutine) local.searchSchemaObject("jp", ESQLDataObjectType.dotProcedure)).getDefinition());
		assertTrue(local.searchTable("v1").isView());
		// View columns come from the select list, with an alias replacing the name: "a AS x, b"
		// gives "x b".
		assertEquals("x b", columns(local.searchTable("v1")));
		assertEquals("CREATE FUNCTION f(x INT) RETURNS INT RETURN x",
				((TSQLRoutine) local.searchSchemaObject("f", ESQLDataObjectType.dotFunction)).getDefinition());
		assertEquals("id name", columns(s2.searchTable("hr.app.emp")));
		assertEquals("BEGIN NULL; END",
				((TSQLRoutine) s2.searchSchemaObject("hr.app.p", ESQLDataObjectType.dotProcedure)).getDefinition());
		// The object type is part of the lookup, so the procedure is not found as a function.
		assertNull(s2.searchSchemaObject("hr.app.p", ESQLDataObjectType.dotFunction));
		// Only the two JSON inputs count as metadata infos; the DDL and file inputs do not.
		assertEquals(2, parser.getMetadataInfos().size());
		assertTrue(parser.getMetadataInfos().containsAll(Arrays.asList(json, jsonNulls)));

		// Inputs that create no objects give an empty array, while no inputs give null.
		assertEquals(0, parser.parseSQLEnv(EDbVendor.dbvmssql, new SqlInfo[]{info("select 1;")}).length);
		assertNull(parser.parseSQLEnv(EDbVendor.dbvmssql, new SqlInfo[0]));
		// an input that fails to parse (a database without a name) fails the whole call
		try {
			// The JSON database has no name; its failure surfaces as a RuntimeException that wraps
			// the cause.
			parser.parseSQLEnv(EDbVendor.dbvmssql, new SqlInfo[]{ddl, info("{\"databases\": [{\"schemas\": []}]}")});
			fail("a failed input was left out silently");
		} catch (RuntimeException expected) {
			assertNotNull(expected.getCause());
		}
	}

	@Test
	public void mergeKeepsHigherPriorityAddsColumnsAndLastDefinition() {
		// Three environments for merging: the first has no server and holds t with priority 1; the
		// second is on server s1 and holds T with priority 5 and procedure p ("old"); the third
		// holds t with priority 2 and procedure P ("new").
		TSQLEnv first = new TSQLEnv(null, "db", "dbo");
		first.getSQLCatalog("db", true).getSchema("dbo", true).createTable("t", 1).addColumn("a");
		TSQLEnv second = new TSQLEnv("s1", "db", "dbo");
		TSQLTable t = second.getSQLCatalog("DB", true).getSchema("DBO", true).createTable("T", 5);
		t.addColumn("A");
		t.addColumn("b");
		((TSQLRoutine) second.getSQLCatalog("db", true).getSchema("x", true)
				.createSchemaObject("p", ESQLDataObjectType.dotProcedure)).setDefinition("old");
		TSQLEnv third = new TSQLEnv(null, "db", "dbo");
		third.getSQLCatalog("db", true).getSchema("dbo", true).createTable("t", 2);
		((TSQLRoutine) third.getSQLCatalog("db", true).getSchema("x", true)
				.createSchemaObject("P", ESQLDataObjectType.dotProcedure)).setDefinition("new");

		TSQLEnv merged = SQLEnvParser.mergeSQLEnv(Arrays.asList(first, second, third));
		// The result is the first environment itself. Its missing server name is taken from s1,
		// and names match across case, so there is one catalog. The priority-5 table wins, its
		// columns join the others with "A" matched to "a", and the later definition "new" replaces
		// "old".
		assertSame(first, merged);
		assertEquals("s1", merged.getDefaultServerName());
		assertEquals(1, merged.getCatalogList().size());
		assertEquals(5, merged.searchTable("t").getPriority());
		assertEquals("a b", columns(merged.searchTable("t")));
		assertEquals("new", ((TSQLRoutine) merged.searchSchemaObject("db.x.p", ESQLDataObjectType.dotProcedure))
				.getDefinition());
	}
}
