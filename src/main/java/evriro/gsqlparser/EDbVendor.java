/*
 * The SQL dialects a caller can name, as Example passes dbvmssql; TGSqlParser.currentDBVendor
 * falls back to dbvoracle when none is named.
 */
package evriro.gsqlparser;

/**
 * Database vendors whose SQL dialect the parser knows.
 */
public enum EDbVendor {
	dbvaccess, dbvfirebird, dbvgeneric, dbvinformix, dbvhive, dbvimpala, dbvsnowflake, dbvredshift, dbvgreenplum,
	dbvmdx, dbvnetezza, dbvmssql, dbvoracle, dbvmysql, dbvdb2, dbvpostgresql, dbvsybase, dbvteradata, dbvansi,
	dbvodbc, dbvbigquery, dbvcouchbase, dbvhana, dbvvertica, dbvsparksql, dbvexasol, dbvopenedge, dbvathena,
	dbvpresto, dbvdatabricks
}
