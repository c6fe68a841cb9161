package evriro.gsqlparser.stmt.snowflake;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;

/**
 * A Snowflake COPY INTO statement; the constants name its two kinds of target.
 */
public class TSnowflakeCopyIntoStmt extends TCustomSqlStatement {
	/** Copies files from a stage into a table. */
	public static final int COPY_INTO_TABLE = 1;
	/** Unloads a table or query into a stage location. */
	public static final int COPY_INTO_LOCATION = 2;

	public TSnowflakeCopyIntoStmt(EDbVendor dbvendor) {
		super(dbvendor);
		sqlstatementtype = ESqlStatementType.sstCopyInto;
	}
}
