package evriro.gsqlparser;

import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TConstant;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TWhenClauseItem;
import evriro.gsqlparser.nodes.TWhenClauseItemList;

import java.util.ArrayList;

/**
 * Lexer and expression parser. It keeps no state between calls, so it may be used from several
 * threads at once.
 */
public class TGSqlParser {
	/**
	 * Vendor used where a caller names none.
	 */
	public static EDbVendor currentDBVendor = EDbVendor.dbvoracle;

	private static final String[] keywords = {"AND", "OR", "NOT", "CASE", "WHEN", "THEN", "ELSE", "END", "TABLE"};

	/**
	 * Splits the text into tokens: white space, line breaks, comments, names (a keyword gets its
	 * code from rrw_and on), numbers, quoted strings and names ("name", `name`, [name]), dollar-quoted
	 * bodies ($$ ... $$, $tag$ ... $tag$) as strings, two-character operators and single
	 * punctuation characters, which carry their own character code. A quote or comment that is
	 * never closed is one token to the end of the text, with the code of its first character.
	 */
	public static TSourceTokenList tokenize(String text) {
		TSourceTokenList list = new TSourceTokenList();
		int i = 0, line = 1, column = 1;
		while (i < text.length()) {
			char c = text.charAt(i);
			int j = i + 1;
			int code = c;
			if (c == '\n') {
				code = TBaseType.lexnewline;
			} else if (c == ' ' || c == '\t' || c == '\r') {
				while (j < text.length() && (text.charAt(j) == ' ' || text.charAt(j) == '\t' || text.charAt(j) == '\r')) j++;
				code = TBaseType.lexspace;
			} else if (text.startsWith("--", i)) {
				while (j < text.length() && text.charAt(j) != '\n') j++;
				code = TBaseType.cmtdoublehyphen;
			} else if (text.startsWith("/*", i)) {
				int end = text.indexOf("*/", i + 2);
				j = end < 0 ? text.length() : end + 2;
				code = end < 0 ? c : TBaseType.cmtslashstar;
			} else if (c == '\'') {
				while (j < text.length() && (text.charAt(j) != '\'' || text.startsWith("''", j))) {
					j += text.startsWith("''", j) ? 2 : 1;
				}
				code = j < text.length() ? TBaseType.sconst : c;
				j = Math.min(j + 1, text.length());
			} else if (c == '"' || c == '`' || c == '[') {
				int end = text.indexOf(c == '[' ? ']' : c, i + 1);
				j = end < 0 ? text.length() : end + 1;
				code = end < 0 ? c : TBaseType.ident;
			} else if (Character.isDigit(c) || (c == '.' && j < text.length() && Character.isDigit(text.charAt(j)))) {
				while (j < text.length() && (Character.isDigit(text.charAt(j)) || text.charAt(j) == '.')) j++;
				code = TBaseType.iconst;
			} else if (c == '$' && dollarTag(text, i) != null) {
				String tag = dollarTag(text, i);
				int end = text.indexOf(tag, i + tag.length());
				j = end < 0 ? text.length() : end + tag.length();
				code = end < 0 ? c : TBaseType.sconst;
			} else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#' || c == '$') {
				while (j < text.length() && (Character.isLetterOrDigit(text.charAt(j)) || "_@#$".indexOf(text.charAt(j)) >= 0)) j++;
				code = TBaseType.ident;
				for (int k = 0; k < keywords.length; k++) {
					if (keywords[k].equalsIgnoreCase(text.substring(i, j))) code = TBaseType.rrw_and + k;
				}
			} else if (text.startsWith("<>", i) || text.startsWith("!=", i)) {
				j = i + 2;
				code = TBaseType.not_equal;
			} else if (text.startsWith("<=", i)) {
				j = i + 2;
				code = TBaseType.less_equal;
			} else if (text.startsWith(">=", i)) {
				j = i + 2;
				code = TBaseType.great_equal;
			} else if (text.startsWith("||", i)) {
				j = i + 2;
				code = TBaseType.concatenationop;
			} else if (text.startsWith(":=", i)) {
				j = i + 2;
				code = TBaseType.assign_sign;
			}
			TSourceToken st = new TSourceToken(text.substring(i, j));
			st.tokencode = code;
			st.lineNo = line;
			st.columnNo = column;
			list.add(st);
			for (int k = i; k < j; k++) {
				if (text.charAt(k) == '\n') {
					line++;
					column = 1;
				} else {
					column++;
				}
			}
			i = j;
		}
		return list;
	}

	/**
	 * The tag $$ or $name$ that starts at i, or null.
	 */
	private static String dollarTag(String text, int i) {
		int k = i + 1;
		while (k < text.length() && (Character.isLetterOrDigit(text.charAt(k)) || text.charAt(k) == '_')) k++;
		return k < text.length() && text.charAt(k) == '$' ? text.substring(i, k + 1) : null;
	}

	/**
	 * Parses the text as one expression; null when it does not parse or tokens are left over.
	 */
	public static TExpression parseExpression(EDbVendor vendor, String text) {
		ExpressionReader reader = new ExpressionReader(tokenize(text));
		TExpression e = reader.orExpr();
		return reader.pos == reader.tokens.size() ? e : null;
	}

	/**
	 * Recursive-descent parser over the solid tokens of one text. Each call of parseExpression
	 * has its own reader, and each method returns null when its part does not parse. Precedence
	 * from low to high: OR, AND, NOT, comparison, + - ||, * /, unary minus.
	 */
	private static class ExpressionReader {
		private ArrayList<TSourceToken> tokens = new ArrayList<TSourceToken>();
		private int pos;

		ExpressionReader(TSourceTokenList list) {
			for (int i = 0; i < list.size(); i++) {
				if (!list.get(i).isnonsolidtoken()) tokens.add(list.get(i));
			}
		}

		/**
		 * Code of the current token, -1 after the last one.
		 */
		private int peek() {
			return pos < tokens.size() ? tokens.get(pos).tokencode : -1;
		}

		/**
		 * Takes the current token when it has the given code, else null.
		 */
		private TSourceToken take(int code) {
			return peek() == code ? tokens.get(pos++) : null;
		}

		TExpression orExpr() {
			TExpression left = andExpr();
			for (TSourceToken op; left != null && (op = take(TBaseType.rrw_or)) != null; ) {
				left = binary(EExpressionType.logical_or_t, left, op, andExpr());
			}
			return left;
		}

		private TExpression andExpr() {
			TExpression left = notExpr();
			for (TSourceToken op; left != null && (op = take(TBaseType.rrw_and)) != null; ) {
				left = binary(EExpressionType.logical_and_t, left, op, notExpr());
			}
			return left;
		}

		private TExpression notExpr() {
			TSourceToken not = take(TBaseType.rrw_not);
			if (not == null) return comparison();
			TExpression operand = notExpr();
			return operand == null ? null : operator(EExpressionType.logical_not_t, null, operand, not, not, operand.getEndToken());
		}

		/**
		 * At most one comparison: a = b = c leaves tokens over.
		 */
		private TExpression comparison() {
			TExpression left = additive();
			int code = peek();
			if (left == null || (code != '=' && code != '<' && code != '>' && code != TBaseType.not_equal
					&& code != TBaseType.less_equal && code != TBaseType.great_equal)) {
				return left;
			}
			TSourceToken op = tokens.get(pos++);
			return binary(EExpressionType.simple_comparison_t, left, op, additive());
		}

		private TExpression additive() {
			TExpression left = term();
			while (left != null) {
				int code = peek();
				EExpressionType type = code == '+' ? EExpressionType.arithmetic_plus_t
						: code == '-' ? EExpressionType.arithmetic_minus_t
						: code == TBaseType.concatenationop ? EExpressionType.concatenate_t : null;
				if (type == null) break;
				TSourceToken op = tokens.get(pos++);
				left = binary(type, left, op, term());
			}
			return left;
		}

		private TExpression term() {
			TExpression left = unary();
			while (left != null && (peek() == '*' || peek() == '/')) {
				TSourceToken op = tokens.get(pos++);
				EExpressionType type = op.tokencode == '*' ? EExpressionType.arithmetic_times_t : EExpressionType.arithmetic_divide_t;
				left = binary(type, left, op, unary());
			}
			return left;
		}

		private TExpression unary() {
			TSourceToken minus = take('-');
			if (minus == null) return primary();
			TExpression operand = unary();
			return operand == null ? null : operator(EExpressionType.unary_minus_t, null, operand, minus, minus, operand.getEndToken());
		}

		private TExpression primary() {
			switch (peek()) {
			case TBaseType.iconst:
				return constant(ELiteralType.etNumber);
			case TBaseType.sconst:
				return constant(ELiteralType.etString);
			case TBaseType.ident:
				return nameOrCall();
			case TBaseType.rrw_case:
				return caseExpr();
			case '(':
				TSourceToken open = tokens.get(pos++);
				TExpression inner = orExpr();
				TSourceToken close = inner == null ? null : take(')');
				return close == null ? null : operator(EExpressionType.parenthesis_t, inner, null, null, open, close);
			default:
				return null;
			}
		}

		private TExpression constant(ELiteralType literalType) {
			TConstant constant = new TConstant();
			constant.init(literalType);
			TSourceToken st = tokens.get(pos++);
			constant.setText(st, st);
			return leaf(EExpressionType.simple_constant_t, constant);
		}

		/**
		 * A dotted name a.b.c, or a function call when a ( follows the name.
		 */
		private TExpression nameOrCall() {
			TSourceToken start = tokens.get(pos++), end = start;
			while (take('.') != null) {
				end = take(TBaseType.ident);
				if (end == null) return null;
			}
			TObjectName name = new TObjectName();
			name.setText(start, end);
			if (take('(') == null) return leaf(EExpressionType.simple_object_name_t, name);
			ArrayList<TExpression> args = new ArrayList<TExpression>();
			TSourceToken close = take(')');
			while (close == null) {
				TExpression arg = orExpr();
				if (arg == null) return null;
				args.add(arg);
				close = take(')');
				if (close == null && take(',') == null) return null;
			}
			TFunctionCall call = new TFunctionCall();
			call.init(name, args);
			call.setText(start, close);
			return leaf(EExpressionType.function_t, call);
		}

		/**
		 * CASE [input] WHEN .. THEN .. (one or more) [ELSE ..] END.
		 */
		private TExpression caseExpr() {
			TSourceToken start = tokens.get(pos++);
			TExpression input = null;
			if (peek() != TBaseType.rrw_when && (input = orExpr()) == null) return null;
			TWhenClauseItemList items = new TWhenClauseItemList();
			for (TSourceToken when; (when = take(TBaseType.rrw_when)) != null; ) {
				TExpression condition = orExpr();
				if (condition == null || take(TBaseType.rrw_then) == null) return null;
				TExpression result = orExpr();
				if (result == null) return null;
				TWhenClauseItem item = new TWhenClauseItem();
				item.init(condition, result);
				item.setText(when, result.getEndToken());
				items.addWhenClauseItem(item);
			}
			TExpression elseExpr = null;
			if (items.size() == 0 || (take(TBaseType.rrw_else) != null && (elseExpr = orExpr()) == null)) return null;
			TSourceToken end = take(TBaseType.rrw_end);
			if (end == null) return null;
			TCaseExpression caseExpression = new TCaseExpression();
			caseExpression.init(input, items, elseExpr);
			caseExpression.setText(start, end);
			return leaf(EExpressionType.case_t, caseExpression);
		}

		/**
		 * An expression holding the node, with the node's tokens.
		 */
		private static TExpression leaf(EExpressionType type, TParseTreeNode node) {
			TExpression e = new TExpression();
			e.init(type, node);
			e.setText(node.getStartToken(), node.getEndToken());
			return e;
		}

		/**
		 * A left-to-right operator node over two operands; null when the right one did not parse.
		 */
		private static TExpression binary(EExpressionType type, TExpression left, TSourceToken op, TExpression right) {
			return right == null ? null : operator(type, left, right, op, left.getStartToken(), right.getEndToken());
		}

		private static TExpression operator(EExpressionType type, TExpression left, TExpression right, TSourceToken op,
				TSourceToken start, TSourceToken end) {
			TExpression e = new TExpression();
			e.init(type, left, right);
			e.setOperatorToken(op);
			e.setText(start, end);
			return e;
		}
	}
}
