package evriro.gsqlparser.sqlenv;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TBaseType;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.util.SQLUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An environment read from DDL text: CREATE [OR REPLACE] TABLE, VIEW, PROCEDURE and FUNCTION
 * statements give its tables, views and routines; other statements are skipped up to their ";".
 */
public class TDDLSQLEnv extends TSQLEnv {
	/**
	 * First words of the lines of a table definition that are not columns.
	 */
	private static final List<String> constraintWords = Arrays.asList("CONSTRAINT", "PRIMARY", "UNIQUE", "FOREIGN",
			"CHECK", "KEY", "INDEX");

	private final TSQLEnv baseEnv;
	private final EDbVendor vendor;
	private final String sql;
	private boolean init;
	/**
	 * The solid tokens of the text, and the one being read.
	 */
	private List<TSourceToken> tokens;
	private int pos;

	/**
	 * The DDL in sql is read by initSQLEnv; baseEnv (may be null) gives the tables that a view's
	 * "*" names when this text does not create them. The lexer reads every vendor's text alike;
	 * the vendor tells where a routine ends.
	 */
	public TDDLSQLEnv(String defaultServer, String defaultDatabase, String defaultSchema, TSQLEnv baseEnv,
			EDbVendor vendor, String sql) {
		super(defaultServer, defaultDatabase, defaultSchema);
		this.baseEnv = baseEnv;
		this.vendor = vendor;
		this.sql = sql;
	}

	/**
	 * True when the text created at least one object.
	 */
	public boolean isInit() {
		return init;
	}

	/**
	 * Reads the DDL statement by statement into this environment.
	 */
	public void initSQLEnv() {
		if (SQLUtil.isEmpty(sql)) {
			return;
		}
		TSourceTokenList list = TGSqlParser.tokenize(sql);
		tokens = new ArrayList<TSourceToken>();
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).isnonsolidtoken()) {
				tokens.add(list.get(i));
			}
		}
		for (int start = 0, end; start < tokens.size(); start = end + 1) {
			end = statementEnd(start);
			readStatement(start, end);
		}
	}

	/**
	 * Takes in the objects that the statement from start to end (its ";") creates.
	 */
	private void readStatement(int start, int end) {
		int k = objectWord(start);
		pos = k + 1;
		if (k < 0 || pos >= end) {
			return;
		}
		if (is(k, "TABLE")) {
			readTable(end);
		} else if (is(k, "VIEW")) {
			readView(end);
		} else if (is(k, "PROCEDURE") || is(k, "FUNCTION")) {
			TSQLRoutine routine = (TSQLRoutine) create(readName(),
					is(k, "PROCEDURE") ? ESQLDataObjectType.dotProcedure : ESQLDataObjectType.dotFunction);
			routine.setDefinition(text(start, end - 1));
		}
	}

	/**
	 * Index of the word after CREATE [OR REPLACE] at start, or -1 when the statement is no CREATE.
	 */
	private int objectWord(int start) {
		if (!is(start, "CREATE")) {
			return -1;
		}
		return is(start + 1, "OR") && is(start + 2, "REPLACE") ? start + 3 : start + 1;
	}

	/**
	 * Index of the ";" ending the statement at start, or the token count. In a procedure or function
	 * a ";" between BEGIN (or CASE) and its END does not count; BEGIN TRAN[SACTION] opens no block,
	 * and END IF, END LOOP, END WHILE and END REPEAT close none. For Oracle, a ";" between a
	 * routine's IS or AS and its BEGIN does not count either, nor one in a subprogram declared
	 * there; IS or AS before LANGUAGE or EXTERNAL (a call spec) has no BEGIN.
	 */
	private int statementEnd(int start) {
		int k = objectWord(start);
		boolean routine = k > 0 && (is(k, "PROCEDURE") || is(k, "FUNCTION"));
		boolean oracle = routine && vendor == EDbVendor.dbvoracle;
		// header: after PROCEDURE or FUNCTION, before its IS or AS; declaring: the IS or AS that
		// still wait for their BEGIN
		boolean header = oracle;
		int depth = 0, declaring = 0;
		for (int i = start; i < tokens.size(); i++) {
			if (depth <= 0 && declaring == 0 && is(i, ";")) {
				return i;
			} else if (is(i, ";")) {
				header = false;
			} else if (header && (is(i, "IS") || is(i, "AS"))) {
				header = false;
				declaring += is(i + 1, "LANGUAGE") || is(i + 1, "EXTERNAL") ? 0 : 1;
			} else if (oracle && declaring > 0 && (is(i, "PROCEDURE") || is(i, "FUNCTION"))) {
				header = true;
			} else if (routine && is(i, "BEGIN") && !is(i + 1, "TRAN") && !is(i + 1, "TRANSACTION")
					|| routine && is(i, "CASE")) {
				declaring -= declaring > 0 && is(i, "BEGIN") ? 1 : 0;
				depth++;
			} else if (routine && is(i, "END")) {
				if (is(i + 1, "IF") || is(i + 1, "LOOP") || is(i + 1, "WHILE") || is(i + 1, "REPEAT")) {
					i++;
				} else {
					depth--;
					if (is(i + 1, "CASE")) {
						i++;
					}
				}
			}
		}
		return tokens.size();
	}

	/**
	 * CREATE TABLE [IF NOT EXISTS] name (columns and constraints): the table with its column names.
	 */
	private void readTable(int end) {
		if (is(pos, "IF") && is(pos + 1, "NOT") && is(pos + 2, "EXISTS")) {
			pos += 3;
		}
		TSQLTable table = (TSQLTable) create(readName(), ESQLDataObjectType.dotTable);
		if (!is(pos, "(")) {
			return;
		}
		boolean lineStart = true;
		int depth = 0;
		for (pos++; pos < end && !(depth == 0 && is(pos, ")")); pos++) {
			String word = tokens.get(pos).astext;
			if (lineStart && !constraintWords.contains(word.toUpperCase())) {
				table.addColumn(unquote(word));
			}
			lineStart = depth == 0 && is(pos, ",");
			if (is(pos, "(")) {
				depth++;
			} else if (is(pos, ")")) {
				depth--;
			}
		}
	}

	/**
	 * CREATE VIEW name [(columns)] AS [WITH ...] SELECT ...: a view whose columns are the list, else
	 * the names of the select items of the SELECT after a WITH's parentheses; a "*" gives the
	 * columns of the first FROM table, a "q.*" those of table q (or, when q is no table, an alias,
	 * those of the first FROM table).
	 */
	private void readView(int end) {
		TSQLTable view = (TSQLTable) create(readName(), ESQLDataObjectType.dotTable);
		view.setView(true);
		if (is(pos, "(")) {
			for (pos++; pos < end && !is(pos, ")"); pos++) {
				if (!is(pos, ",")) {
					view.addColumn(unquote(tokens.get(pos).astext));
				}
			}
			return;
		}
		// after a WITH, its subqueries stand in parentheses before the view's own SELECT
		boolean with = false;
		for (int nesting = 0; pos < end && !(is(pos, "SELECT") && (nesting == 0 || !with)); pos++) {
			with |= is(pos, "WITH");
			nesting += is(pos, "(") ? 1 : is(pos, ")") ? -1 : 0;
		}
		// bounds: the SELECT, the commas between the items, and the FROM (or the end)
		List<Integer> bounds = new ArrayList<Integer>();
		bounds.add(pos);
		int depth = 0;
		int from = pos + 1;
		for (; from < end && !(depth == 0 && is(from, "FROM")); from++) {
			if (depth == 0 && is(from, ",")) {
				bounds.add(from);
			} else if (is(from, "(")) {
				depth++;
			} else if (is(from, ")")) {
				depth--;
			}
		}
		bounds.add(from);
		for (int b = 0; b + 1 < bounds.size(); b++) {
			int first = bounds.get(b) + 1;
			int last = bounds.get(b + 1) - 1;
			if (first > last) {
				continue;
			}
			if (is(last, "*")) {
				pos = from + 1;
				TSQLTable table = is(last - 1, ".") && last - 2 >= first ? findTable(text(first, last - 2)) : null;
				if (table == null && pos < end) {
					table = findTable(readName());
				}
				if (table != null) {
					for (TSQLColumn column : table.getColumnList()) {
						view.addColumn(column.getName());
					}
				}
			} else if (tokens.get(last).tokencode == TBaseType.ident && (first == last || !isOperator(last - 1))) {
				view.addColumn(unquote(tokens.get(last).astext));
			}
		}
	}

	/**
	 * True for a token that joins two operands, such as + or ||, so that the name after it is an
	 * operand and not an alias.
	 */
	private boolean isOperator(int i) {
		int code = tokens.get(i).tokencode;
		return code < TBaseType.lexspace && !is(i, ")") && !is(i, ".")
				|| code >= TBaseType.not_equal && code <= TBaseType.assign_sign;
	}

	/**
	 * The table of that name in this environment, else in the base environment, or null.
	 */
	private TSQLTable findTable(String name) {
		TSQLTable table = searchTable(name);
		if (table == null && baseEnv != null) {
			table = baseEnv.searchTable(name);
		}
		return table;
	}

	/**
	 * Makes (or finds) the object of that dotted name and type, in its schema or the default one.
	 */
	private TSQLSchemaObject create(String qualifiedName, ESQLDataObjectType dataObjectType) {
		String[] parts = nameParts(qualifiedName);
		init = true;
		return resolveSchema(parts, true).createSchemaObject(parts[parts.length - 1], dataObjectType);
	}

	/**
	 * Reads a dotted name from pos on.
	 */
	private String readName() {
		StringBuilder name = new StringBuilder(tokens.get(pos++).astext);
		while (is(pos, ".") && pos + 1 < tokens.size()) {
			name.append('.').append(tokens.get(pos + 1).astext);
			pos += 2;
		}
		return name.toString();
	}

	/**
	 * The text from token first to token last, with the white space and comments between.
	 */
	private String text(int first, int last) {
		StringBuilder text = new StringBuilder();
		for (TSourceToken t = tokens.get(first); t != tokens.get(last); t = t.getNextTokenInChain()) {
			text.append(t.astext);
		}
		return text.append(tokens.get(last).astext).toString();
	}

	private boolean is(int i, String word) {
		return i >= 0 && i < tokens.size() && tokens.get(i).astext.equalsIgnoreCase(word);
	}
}
