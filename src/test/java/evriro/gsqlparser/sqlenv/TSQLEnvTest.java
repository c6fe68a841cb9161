/*
 * Tests the sqlenv model. A function stores return columns by name without regard to case, and the
 * definition set on it is the one seen through a lookup in the environment. TDDLSQLEnv reads DDL
 * text once initSQLEnv has run: table columns without constraints, view columns from column lists,
 * aliases and star expansion, and routine definitions that contain inner semicolons.
 */
package evriro.gsqlparser.sqlenv;

import evriro.gsqlparser.EDbVendor;
import org.junit.Test;

import static org.junit.Assert.*;

public class TSQLEnvTest {

	private static TDDLSQLEnv ddl(String database, String schema, TSQLEnv baseEnv, String sql) {
		// Oracle and a null server; initSQLEnv must run before any lookup, which is why the helper
		// calls it.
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
		// "Total" and "TOTAL" count as one return column, so three adds leave two entries.
		f.addReturnColumn("TOTAL");
		f.addReturnColumn("n");
		assertEquals(2, f.getReturnColumnList().size());
		assertTrue(f.searchColumn("total"));
		assertFalse(f.searchColumn("x"));
		f.setDefinition("RETURN 1");
		// The lookup by qualified name in another case returns the same object whose definition
		// was set.
		assertEquals("RETURN 1", ((TSQLRoutine) schema.getSqlEnv().searchSchemaObject("db.dbo.F",
				ESQLDataObjectType.dotFunction)).getDefinition());
	}

	@Test
	public void tableColumnsSkipConstraintsAndNestedTypes() {
		// Constraint lines are not columns, commas inside NUMBER(10, 2) and 'a,b' do not split
		// entries, and quoted names lose their quotes, so "T" is found as t.
		TDDLSQLEnv env = ddl(null, null, null, "CREATE OR REPLACE TABLE \"T\" (id NUMBER(10, 2) NOT NULL,\n"
				+ " name VARCHAR2(20) DEFAULT 'a,b', CONSTRAINT pk PRIMARY KEY (id),\n PRIMARY KEY (id, name),"
				+ " UNIQUE (name), FOREIGN KEY (id) REFERENCES u(id), CHECK (id > 0), `ts` DATE)");
		assertEquals("id name ts", columns(env.searchTable("t")));
	}

	@Test
	public void viewColumnsFromListAliasesNamesAndStar() {
		// The base environment holds table b, which v4 reads through dbo.b to expand x.*.
		TSQLEnv base = ddl("db", "dbo", null, "create table b (p int, q int)");
		TDDLSQLEnv env = ddl("db", "dbo", base, "create table t (a int, b int);\n"
				+ "create view v1 (c1, c2) as select a, b from t;\n"
				+ "create view v2 as select t.a, f(b) total, a + b, count(*), b c from t;\n"
				+ "create view v3 as select * from t;\n"
				+ "create or replace view v4 as select x.*, 1 one from dbo.b x;\n"
				+ "create view v5 as select * from missing;\n"
				+ "create table u (c int, d int);\ncreate view v6 as select u.* from t, u;\n"
				+ "create view v7 as with w as (select a, b from t) select a from w;");
		// An explicit column list wins over the select list.
		assertEquals("c1 c2", columns(env.searchTable("v1")));
		// Aliases replace names, a qualified column keeps its last part, and items with neither an
		// alias nor a plain name ("a + b", "count(*)") are skipped.
		assertEquals("a total c", columns(env.searchTable("v2")));
		assertEquals("a b", columns(env.searchTable("v3")));
		// "x.*" expands to the base table's columns, and the alias "one" follows them.
		assertEquals("p q one", columns(env.searchTable("v4")));
		// A view over a table that is not defined still counts as a view, with no columns.
		assertTrue(env.searchTable("v5").isView());
		assertEquals(0, env.searchTable("v5").getColumnList().size());
		// "u.*" takes only u's columns, though t is also in FROM.
		assertEquals("c d", columns(env.searchTable("v6")));
		// A select from a CTE takes its columns from the outer select list.
		assertEquals("a", columns(env.searchTable("v7")));
		assertFalse(env.searchTable("t").isView());
	}

	@Test
	public void routineDefinitionRunsToTheSemicolonAfterItsEnd() {
		// The body nests END IF, a CASE ... END and an inner BEGIN ... END, each followed by ";";
		// the definition runs to the semicolon after the outer END.
		String body = "CREATE PROCEDURE p AS\nBEGIN\n  IF x THEN y := CASE WHEN a THEN 1 END; END IF;\n"
				+ "  BEGIN z; END;\nEND";
		// for Oracle, the declarations after IS or AS, a subprogram among them, hold ";" too
		String declaring = "CREATE OR REPLACE PROCEDURE p2 IS v NUMBER; PROCEDURE q IS BEGIN NULL; END; BEGIN v := 1; END";
		// A call spec has no BEGIN or END at all; the definition ends at the first semicolon.
		String callSpec = "CREATE PROCEDURE j AS LANGUAGE JAVA NAME 'a.b()'";
		TDDLSQLEnv env = ddl("db", "dbo", null, body + ";\n" + declaring + ";\n" + callSpec + ";\ncreate table t (a int);");
		assertEquals(body, ((TSQLRoutine) env.searchSchemaObject("p", ESQLDataObjectType.dotProcedure))
				.getDefinition());
		assertEquals(declaring, ((TSQLRoutine) env.searchSchemaObject("p2", ESQLDataObjectType.dotProcedure))
				.getDefinition());
		assertEquals(callSpec, ((TSQLRoutine) env.searchSchemaObject("j", ESQLDataObjectType.dotProcedure))
				.getDefinition());
		// The table after the routines is still read, so splitting resumes after each definition.
		assertNotNull(env.searchTable("t"));

		// For PostgreSQL, the ";" inside the dollar-quoted body does not end the definition.
		String dollar = "CREATE FUNCTION f() RETURNS int AS $$ SELECT 1; $$ LANGUAGE sql";
		TDDLSQLEnv pg = new TDDLSQLEnv(null, "db", "dbo", null, EDbVendor.dbvpostgresql, dollar + ";");
		pg.initSQLEnv();
		assertEquals(dollar, ((TSQLRoutine) pg.searchSchemaObject("f", ESQLDataObjectType.dotFunction))
				.getDefinition());
	}
}
