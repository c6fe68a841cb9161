package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EDbObjectType;
import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlClause;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;

/**
 * A name in the SQL text, such as a column, table or dotted name, and the statement and clause it
 * was bound to.
 */
public class TObjectName extends TParseTreeNode {
	private EDbObjectType dbObjectType;
	private ESqlClause location;
	private TCustomSqlStatement sqlStatement;

	/**
	 * A name of the given object type made of the one token.
	 */
	public static TObjectName createObjectName(EDbVendor dbVendor, EDbObjectType dbObjectType, TSourceToken token) {
		TObjectName name = new TObjectName();
		name.setDbObjectType(dbObjectType);
		name.setText(token, token);
		return name;
	}

	public EDbObjectType getDbObjectType() {
		return dbObjectType;
	}

	public void setDbObjectType(EDbObjectType dbObjectType) {
		this.dbObjectType = dbObjectType;
	}

	/**
	 * The clause the name was bound in, null before doParse.
	 */
	public ESqlClause getLocation() {
		return location;
	}

	/**
	 * The statement the name was bound to, null before doParse.
	 */
	public TCustomSqlStatement getSqlStatement() {
		return sqlStatement;
	}

	/**
	 * Binds the name to the statement and clause it stands in.
	 */
	public void doParse(TCustomSqlStatement psql, ESqlClause plocation) {
		sqlStatement = psql;
		location = plocation;
	}
}
