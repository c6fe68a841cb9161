package evriro.gsqlparser.dlineage.util;

import evriro.gsqlparser.TCustomSqlStatement;

/**
 * Helpers shared by the lineage model.
 */
public class DlineageUtil {

	/**
	 * The outermost statement that encloses the given one, or the statement itself at top level.
	 */
	public static TCustomSqlStatement getTopStmt(TCustomSqlStatement stmt) {
		while (stmt.getParentStmt() != null) {
			stmt = stmt.getParentStmt();
		}
		return stmt;
	}
}
