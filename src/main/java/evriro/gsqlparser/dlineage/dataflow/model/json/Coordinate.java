package evriro.gsqlparser.dlineage.dataflow.model.json;

/**
 * A line (x) and column (y) in the SQL text with the given hash.
 */
public class Coordinate {

	private long x;

	private long y;

	private String hash;

	public Coordinate(long x, long y, String hash) {
		this.x = x;
		this.y = y;
		this.hash = hash;
	}

	public long getX() {
		return x;
	}

	public long getY() {
		return y;
	}

	public String getHash() {
		return hash;
	}
}
