/*
 * Checks SQLUtil's per-vendor keyword and built-in function lookups, and that a null vendor
 * answers false to both.
 */
package evriro.gsqlparser.util;

import evriro.gsqlparser.EDbVendor;
import org.junit.Test;

import static org.junit.Assert.*;

public class SQLUtilTest {

	@Test
	public void looksUpVendorKeywordsAndFunctions() {
		assertTrue(SQLUtil.isKeyword("select", EDbVendor.dbvoracle));
		// nvl is an Oracle built-in function but not a keyword, and the MySQL list does not
		// contain it.
		assertFalse(SQLUtil.isKeyword("nvl", EDbVendor.dbvoracle));
		assertTrue(SQLUtil.isBuiltInFunction("nvl", EDbVendor.dbvoracle));
		assertFalse(SQLUtil.isBuiltInFunction("nvl", EDbVendor.dbvmysql));
		assertTrue(SQLUtil.isBuiltInFunction("IfNull", EDbVendor.dbvmysql));
		assertTrue(SQLUtil.isKeyword("select", EDbVendor.dbvdatabricks));
		assertTrue(SQLUtil.isBuiltInFunction("explode", EDbVendor.dbvdatabricks));
	}

	@Test
	public void vendorWithoutListHasNoKeywords() {
		// With a null vendor both lookups return false rather than throwing.
		assertFalse(SQLUtil.isKeyword("select", null));
		assertFalse(SQLUtil.isBuiltInFunction("nvl", null));
	}
}
