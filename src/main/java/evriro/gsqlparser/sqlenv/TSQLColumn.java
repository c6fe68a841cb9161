package evriro.gsqlparser.sqlenv;

/**
 * A column of a table, view or function result.
 */
public class TSQLColumn {
	private final String name;

	public TSQLColumn(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
