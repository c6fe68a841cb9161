package evriro.gsqlparser.dlineage.util;

import evriro.gsqlparser.dlineage.DataFlowAnalyzer;
import evriro.gsqlparser.dlineage.dataflow.model.DbObjectPosition;
import evriro.gsqlparser.dlineage.dataflow.model.SqlInfo;
import evriro.gsqlparser.dlineage.dataflow.model.json.Coordinate;

/**
 * Finds the SQL info that a position's hash names among those an analysis ran on.
 */
public class SqlInfoHelper {

	private DataFlowAnalyzer dataFlowAnalyzer;

	public SqlInfoHelper(DataFlowAnalyzer dataFlowAnalyzer) {
		this.dataFlowAnalyzer = dataFlowAnalyzer;
	}

	/**
	 * The file name, file path and the line and column of start and end, in that order, of the
	 * SQL info whose hash the start coordinate carries; null when no info has that hash.
	 */
	public DbObjectPosition getSelectedDbObjectInfo(Coordinate start, Coordinate end) {
		for (SqlInfo info : dataFlowAnalyzer.getSqlInfos()) {
			if (info.getHash() != null && info.getHash().equals(start.getHash())) {
				DbObjectPosition position = new DbObjectPosition();
				position.setFile(info.getFileName());
				position.setFilePath(info.getFilePath());
				position.getPositions().add(new Pair<Integer, Integer>((int) start.getX(), (int) start.getY()));
				position.getPositions().add(new Pair<Integer, Integer>((int) end.getX(), (int) end.getY()));
				return position;
			}
		}
		return null;
	}
}
