package evriro.gsqlparser.sqlenv.parser;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.sqlenv.TSQLEnv;

/**
 * Reads SQL metadata text into SQL environments.
 */
public interface TSQLEnvParser {

	/**
	 * The environments the text describes, or null when the parser cannot read it.
	 */
	TSQLEnv[] parseSQLEnv(EDbVendor vendor, String sql);
}
