/*
 * Checks the Snowflake CREATE STAGE, CREATE STREAM and CREATE TASK statements and the COPY INTO
 * node, each built from hand-made nodes. The statements read their fields from rootNode in
 * doParseStatement and return 0, or -1 when no root node is set. Stage settings come from a list
 * of typed table options. The stream's table is taken from the node's text. The task's body
 * statement is parsed with the task as its parent, and the COPY INTO node files its two arguments
 * by the type constant.
 */
package evriro.gsqlparser.stmt.snowflake;

import static org.junit.Assert.*;

import evriro.gsqlparser.EDbObjectType;
import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.nodes.*;
import evriro.gsqlparser.nodes.snowflake.TCopyIntoNode;
import evriro.gsqlparser.nodes.snowflake.TCreateStageSqlNode;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import org.junit.Test;

import java.util.ArrayList;

/**
 * Snowflake CREATE STAGE / STREAM / TASK and COPY INTO, built as a caller builds them.
 */
public class TSnowflakeStmtTest {
	static final EDbVendor SF = EDbVendor.dbvsnowflake;

	static TObjectName name(String text) {
		TObjectName n = new TObjectName();
		n.setText(text);
		return n;
	}

	/**
	 * Pairs an option kind with its raw value; the stage reads URL, FORMAT_NAME and TYPE into
	 * three separate getters.
	 */
	static TCreateTableOption option(TCreateTableOption.OptionKind kind, String value) {
		TCreateTableOption o = new TCreateTableOption();
		o.init(kind, value);
		return o;
	}

	@Test
	public void createStageTakesNameNamespaceAndOptions() {
		TCreateStageSqlNode n = new TCreateStageSqlNode();
		// The second name is the namespace, which parsing marks as a schema object.
		n.init(name("st1"), name("raw"));
		ArrayList<TCreateTableOption> opts = new ArrayList<TCreateTableOption>();
		opts.add(option(TCreateTableOption.OptionKind.URL, "s3://bucket/in/"));
		opts.add(option(TCreateTableOption.OptionKind.FORMAT_NAME, "csv_fmt"));
		opts.add(option(TCreateTableOption.OptionKind.TYPE, "CSV"));
		n.setTableOptions(opts);
		TCreateStageStmt s = new TCreateStageStmt(SF);
		s.rootNode = n;
		assertEquals(0, s.doParseStatement(null));
		assertEquals("st1", s.getStageName().toString());
		assertEquals("raw", s.getNameSpace().toString());
		assertEquals(EDbObjectType.schema, s.getNameSpace().getDbObjectType());
		assertEquals("s3://bucket/in/", s.getExternalStageURL());
		assertEquals("csv_fmt", s.getFileFormatName());
		assertEquals("CSV", s.getFileFormatType());
	}

	@Test
	public void createStreamFindsTheTableAfterTable() {
		TDummy d = new TDummy();
		// init receives only the stream name; the table is found in the text after TABLE and is
		// marked as a table object.
		d.setText("CREATE STREAM s1 ON TABLE sales");
		d.init(name("s1"));
		TCreateStreamStmt s = new TCreateStreamStmt(SF);
		s.rootNode = d;
		assertEquals(0, s.doParseStatement(null));
		assertEquals("s1", s.getStreamName().toString());
		assertEquals("sales", s.getTableName().toString());
		assertEquals(EDbObjectType.table, s.getTableName().getDbObjectType());

		d = new TDummy();
		// With ON VIEW instead of ON TABLE, the table name stays null.
		d.setText("CREATE STREAM s2 ON VIEW v1");
		d.init(name("s2"));
		s = new TCreateStreamStmt(SF);
		s.rootNode = d;
		assertEquals(0, s.doParseStatement(null));
		assertNull(s.getTableName());
	}

	@Test
	public void createTaskParsesItsBodyWithTheTaskAsParent() {
		TSelectSqlStatement body = new TSelectSqlStatement(SF);
		TStatementSqlNode sn = new TStatementSqlNode();
		sn.init(body);
		TDummy d = new TDummy();
		// init takes the task name and a statement node that wraps the body statement.
		d.init(name("t1"), sn);
		TCreateTaskStmt s = new TCreateTaskStmt(SF);
		s.rootNode = d;
		assertEquals(0, s.doParseStatement(null));
		assertEquals("t1", s.getTaskName().toString());
		assertSame(body, s.getSqlStatement());
		assertSame(s, body.getParentStmt());
	}

	@Test
	public void copyIntoPlacesPartsByType() {
		TObjectName t = name("t");
		TStageLocation stage = new TStageLocation();
		stage.setText("@st1/in");
		TSelectSqlNode q = new TSelectSqlNode();
		TCopyIntoNode n = new TCopyIntoNode();
		// The constant decides how the other two arguments are read: for COPY_INTO_TABLE they are
		// the table and the stage, and for COPY_INTO_LOCATION they are the stage and a subquery,
		// which leaves the table null.
		n.init(TSnowflakeCopyIntoStmt.COPY_INTO_TABLE, t, stage);
		assertSame(t, n.getTableName());
		assertSame(stage, n.getStageLocation());
		n = new TCopyIntoNode();
		n.init(TSnowflakeCopyIntoStmt.COPY_INTO_LOCATION, stage, q);
		assertSame(stage, n.getStageLocation());
		assertSame(q, n.getSubquery());
		assertNull(n.getTableName());
	}

	@Test
	public void withoutRootNodeEachReturnsMinusOne() {
		assertEquals(-1, new TCreateStageStmt(SF).doParseStatement(null));
		assertEquals(-1, new TCreateStreamStmt(SF).doParseStatement(null));
		// Without a root node the task's body statement also stays null.
		TCreateTaskStmt t = new TCreateTaskStmt(SF);
		assertEquals(-1, t.doParseStatement(null));
		assertNull(t.getSqlStatement());
	}
}
