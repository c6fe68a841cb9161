/*
 * Parses two DDL statements as SQL Server text into metadata environments, then walks each
 * environment's catalogs, schemas and schema objects and prints every table or view with its
 * column names. It ends by building a where clause from text and printing it with its condition's
 * expression type.
 */
import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.dlineage.dataflow.model.SqlInfo;
import evriro.gsqlparser.dlineage.dataflow.sqlenv.SQLEnvParser;
import evriro.gsqlparser.nodes.TWhereClause;
import evriro.gsqlparser.sqlenv.TSQLCatalog;
import evriro.gsqlparser.sqlenv.TSQLColumn;
import evriro.gsqlparser.sqlenv.TSQLEnv;
import evriro.gsqlparser.sqlenv.TSQLSchema;
import evriro.gsqlparser.sqlenv.TSQLSchemaObject;
import evriro.gsqlparser.sqlenv.TSQLTable;

/**
 * Reads a small DDL text into a metadata environment and prints its tables, then builds a
 * where clause from text.
 */
public class Example {
	public static void main(String[] args) {
		SqlInfo info = new SqlInfo();
		// setSql also stores the MD5 hash of this text in the SqlInfo.
		info.setSql("CREATE TABLE orders (id INT PRIMARY KEY, customer_id INT, amount DECIMAL(10,2));\n"
				+ "CREATE VIEW big_orders AS SELECT id, amount AS total FROM orders WHERE amount > 100;");
		TSQLEnv[] envs = new SQLEnvParser(null, "shop", "dbo").parseSQLEnv(EDbVendor.dbvmssql, new SqlInfo[] {info});
		for (TSQLEnv env : envs) {
			for (TSQLCatalog catalog : env.getCatalogList()) {
				for (TSQLSchema schema : catalog.getSchemaList()) {
					for (TSQLSchemaObject object : schema.getSchemaObjectList()) {
						if (object instanceof TSQLTable) {
							TSQLTable table = (TSQLTable) object;
							StringBuilder columns = new StringBuilder();
							for (TSQLColumn column : table.getColumnList()) {
								// The separator is added only once text is present, so the columns
								// print as "id, customer_id, amount".
								columns.append(columns.length() == 0 ? "" : ", ").append(column.getName());
							}
							// isView picks the "view " or "table " prefix for the same TSQLTable
							// type.
							System.out.println((table.isView() ? "view " : "table ") + table.getQualifiedName() + " (" + columns + ")");
						}
					}
				}
			}
		}
		TWhereClause where = new TWhereClause("WHERE amount > 100 AND upper(status) = 'OPEN'");
		System.out.println("where clause:" + where);
		System.out.println("condition type: " + where.getCondition().getExpressionType());
	}
}
