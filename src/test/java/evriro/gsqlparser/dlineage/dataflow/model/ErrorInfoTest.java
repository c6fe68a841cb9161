/*
 * Tests ErrorInfo.fillInfo. The third element of the error's start position is a hash; fillInfo
 * looks for the analyzer input whose hash matches it. On a match, it copies that input's file name
 * and path and turns the start and end positions into (line, column) origin pairs. When nothing
 * matches, or when the end position is absent, the error keeps its earlier values.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.dlineage.DataFlowAnalyzer;
import evriro.gsqlparser.dlineage.util.Pair;
import evriro.gsqlparser.dlineage.util.Pair3;
import org.junit.Test;

import static org.junit.Assert.*;

public class ErrorInfoTest {

	/**
	 * The path is "/sql/" plus the name, so each assertion can tell the copied name from the
	 * copied path.
	 */
	private static SqlInfo info(String sql, String file) {
		SqlInfo info = new SqlInfo();
		info.setSql(sql);
		info.setFileName(file);
		info.setFilePath("/sql/" + file);
		return info;
	}

	private static ErrorInfo error(String hash) {
		ErrorInfo error = new ErrorInfo();
		error.setStartPosition(new Pair3<Long, Long, String>(2L, 3L, hash));
		error.setEndPosition(new Pair3<Long, Long, String>(2L, 9L, hash));
		return error;
	}

	private final SqlInfo[] infos = { info("select 1", "a.sql"), info("select 2", "b.sql") };

	@Test
	public void fillInfoTakesFileOfHashedSql() {
		// The second input's hash selects b.sql rather than a.sql.
		ErrorInfo error = error(infos[1].getHash());
		error.fillInfo(new DataFlowAnalyzer(infos));
		assertEquals("b.sql", error.getFileName());
		assertEquals("/sql/b.sql", error.getFilePath());
		assertEquals(new Pair<Long, Long>(2L, 3L), error.getOriginStartPosition());
		assertEquals(new Pair<Long, Long>(2L, 9L), error.getOriginEndPosition());
	}

	@Test
	public void fillInfoKeepsValuesWhenNothingMatches() {
		// No input has this hash, so the name set beforehand stays and the path and origins stay
		// null.
		ErrorInfo unknown = error("no-such-hash");
		unknown.setFileName("kept.sql");
		unknown.fillInfo(new DataFlowAnalyzer(infos));
		assertEquals("kept.sql", unknown.getFileName());
		assertNull(unknown.getFilePath());
		assertNull(unknown.getOriginStartPosition());

		ErrorInfo noEnd = error(infos[0].getHash());
		// Even with a matching hash, an absent end position means nothing is filled in.
		noEnd.setEndPosition(null);
		noEnd.fillInfo(new DataFlowAnalyzer(infos));
		assertNull(noEnd.getFileName());
		assertNull(noEnd.getOriginStartPosition());
	}
}
