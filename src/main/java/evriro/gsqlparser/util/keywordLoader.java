/*
 * Maps each database vendor to a Properties table of keyword entries read from a classpath
 * resource, loading each vendor at most once and caching the result in a shared static map.
 * getKeywordList calls the synchronized loader and then reads that map. A vendor whose resource is
 * missing or unreadable is cached as null, so later calls neither retry nor log again, and they
 * return null.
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

class keywordLoader {
	/**
	 * keep database vendor => keyword properties mapping
	 */
	private static Map<EDbVendor, Properties> keywordMap = new HashMap<EDbVendor, Properties>();
	/**
	 * Skips a null vendor and any vendor already present as a key, even one cached as null. The
	 * synchronized modifier keeps concurrent first requests for the same vendor from loading its
	 * file twice.
	 */
	private static synchronized void loadKeywordList(EDbVendor vendor) {
		if (vendor != null && !keywordMap.containsKey(vendor)) {
			String vendorString = null;
			// Any vendor not listed here leaves vendorString null, giving the path
			// "/evriro/gsqlparser/util/null_keyword.properties".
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
			// For example, dbvmysql reads "/evriro/gsqlparser/util/mysql_keyword.properties".
			InputStream is = keywordLoader.class.getResourceAsStream("/evriro/gsqlparser/util/"+vendorString+"_keyword.properties");
			// A null stream means the resource was not found on the classpath, which leads to the
			// warning in the else branch.
			if (is != null) {
				Properties properties = new Properties();
				try {
					properties.load(is);
					// The return right after a successful load skips the null entry below, and the
					// finally block still closes the stream.
					keywordMap.put(vendor, properties);
					return;
				} catch (IOException e) {
					// The logged name is vendorString plus ".properties", which is shorter than
					// the file actually requested.
					Logger.getLogger(keywordLoader.class.getName()).log(Level.WARNING,
							"Load " + vendorString + ".properties failed.", e);
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						// nothing is left to release
					}
				}
			} else {
				Logger.getLogger(keywordLoader.class.getName()).log(Level.WARNING, "Doesn't implement " + vendor);
			}
			// Only a missing resource or an IOException reaches here, recording the vendor so that
			// it is not loaded again.
			keywordMap.put(vendor, null);
		}
	}

	/**
	 * A null vendor loads nothing and yields null, since the map never holds a null key.
	 */
	public static Properties getKeywordList(EDbVendor vendor) {
		loadKeywordList(vendor);
		return keywordMap.get(vendor);
	}
}
