/*
 * Maps each database vendor to a Properties table of function entries read from a classpath
 * resource, loading each vendor at most once and caching the result in a shared static map.
 * getFunctionList calls the synchronized loader and then reads that map. A vendor whose resource
 * is missing or fails to load is cached with a null value, so later calls neither retry nor log
 * again, and they get null.
 */
package evriro.gsqlparser.util;

import evriro.gsqlparser.EDbVendor;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

class functionLoader {
	/**
	 * keep database vendor => function properties mapping
	 */
	private static Map<EDbVendor, Properties> functionMap = new HashMap<EDbVendor, Properties>();
	/**
	 * Does nothing for a null vendor or for one already present as a key, including keys cached as
	 * null. Because the method is synchronized, two threads asking for the same vendor load its
	 * file only once.
	 */
	private static synchronized void loadFunctionList(EDbVendor vendor) {
		if (vendor != null && !functionMap.containsKey(vendor)) {
			String vendorString = null;
			// A vendor with no case leaves vendorString null, so the path becomes
			// "/evriro/gsqlparser/util/null_function.properties".
			switch(vendor){
			case dbvaccess:
				vendorString = "access";
				break;
			case dbvfirebird:
				vendorString = "firebird";
				break;
			case dbvgeneric:
				vendorString = "generic";
				break;
			case dbvinformix:
				vendorString = "informix";
				break;
			case dbvhive:
				vendorString = "hive";
				break;
			case dbvimpala:
				vendorString = "impala";
				break;
			case dbvsnowflake:
				vendorString = "snowflake";
				break;
			case dbvredshift:
				vendorString = "redshift";
				break;
			case dbvgreenplum:
				vendorString = "greenplum";
				break;
			case dbvmdx:
				vendorString = "mdx";
				break;
			case dbvnetezza:
				vendorString = "netezza";
				break;
			case dbvmssql:
				vendorString = "mssql";
				break;
			case dbvoracle:
				vendorString = "oracle";
				break;
			case dbvmysql:
				vendorString = "mysql";
				break;
			case dbvdb2:
				vendorString = "db2";
				break;
			case dbvpostgresql:
				vendorString = "postgresql";
				break;
			case dbvsybase:
				vendorString = "sybase";
				break;
			case dbvteradata:
				vendorString = "teradata";
				break;
			case dbvansi:
				vendorString = "ansi";
				break;
			case dbvodbc:
				vendorString = "odbc";
				break;
			case dbvbigquery:
				vendorString = "bigquery";
				break;
			case dbvcouchbase:
				vendorString = "couchbase";
				break;
			case dbvhana:
				vendorString = "hana";
				break;
			case dbvvertica:
				vendorString = "vertica";
				break;
			case dbvsparksql:
				vendorString = "sparksql";
				break;
			case dbvexasol:
				vendorString = "exasol";
				break;
			case dbvopenedge:
				vendorString = "openedge";
				break;
			case dbvathena:
				vendorString = "athena";
				break;
			case dbvpresto:
				vendorString = "presto";
				break;
			case dbvdatabricks:
				vendorString = "databricks";
				break;
			}
			// For example, dbvoracle reads "/evriro/gsqlparser/util/oracle_function.properties".
			InputStream is = functionLoader.class.getResourceAsStream("/evriro/gsqlparser/util/"+vendorString+"_function.properties");
			// getResourceAsStream returns null when the resource is absent, which leads to the
			// warning below.
			if (is != null) {
				Properties properties = new Properties();
				try {
					properties.load(is);
					// On success, the early return skips the null entry below, while the finally
					// block still closes the stream.
					functionMap.put(vendor, properties);
					return;
				} catch (IOException e) {
					// The message names only vendorString plus ".properties", not the full
					// resource file name.
					Logger.getLogger(functionLoader.class.getName()).log(Level.WARNING,
							"Load " + vendorString + ".properties failed.", e);
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						// nothing is left to release
					}
				}
			} else {
				Logger.getLogger(functionLoader.class.getName()).log(Level.WARNING, "Doesn't implement " + vendor);
			}
			// Reached after a missing resource or an IOException, this marks the vendor as already
			// tried.
			functionMap.put(vendor, null);
		}
	}

	/**
	 * For a null vendor nothing is loaded, and the lookup returns null because no null key is ever
	 * stored.
	 */
	public static Properties getFunctionList(EDbVendor vendor) {
		loadFunctionList(vendor);
		return functionMap.get(vendor);
	}
}
