package evriro.gsqlparser.sqlenv;

/**
 * A column of the result a function returns.
 */
public class TFunctoinColumn extends TSQLColumn {

	/**
	 * A column of the given function; the function keeps it in its return column list.
	 */
	public TFunctoinColumn(TSQLFunction function, String columnName) {
		super(columnName);
	}

	/**
	 * Compares the column name with the given one, ignoring case; 0 when they are the same.
	 */
	public int compareTo(String columnName) {
		return getName().compareToIgnoreCase(columnName);
	}
}
