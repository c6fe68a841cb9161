package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.util.SQLUtil;

/**
 * A SQL text given for analysis, the file it came from, and its hash.
 */
public class SqlInfo {
	private String sql;
	/**
	 * MD5 of the SQL text, which positions in the analysed text carry.
	 */
	private String hash;
	private String fileName;
	private String filePath;

	public String getSql() {
		return sql;
	}

	/**
	 * Sets the text and its hash.
	 */
	public void setSql(String sql) {
		this.sql = sql;
		this.hash = SQLUtil.stringToMD5(sql);
	}

	public String getHash() {
		return hash;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
