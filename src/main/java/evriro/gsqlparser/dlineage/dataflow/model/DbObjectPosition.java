package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.dlineage.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a database object is in the originating file: the file's name and path and the line and
 * column of its start and end.
 */
public class DbObjectPosition {

	private String file;

	private String filePath;

	private List<Pair<Integer, Integer>> positions = new ArrayList<Pair<Integer, Integer>>();

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Line and column pairs, the start first and the end second.
	 */
	public List<Pair<Integer, Integer>> getPositions() {
		return positions;
	}
}
