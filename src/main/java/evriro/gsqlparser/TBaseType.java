package evriro.gsqlparser;

/**
 * Token codes of the lexer and helpers on literal text. A punctuation token carries its own
 * character code; the codes below are for everything else.
 */
public class TBaseType {
	public final static int lexspace = 256;
	public final static int lexnewline = 257;
	public final static int cmtdoublehyphen = 258;
	public final static int cmtslashstar = 259;
	public final static int ident = 260;
	public final static int iconst = 261;
	public final static int sconst = 262;
	public final static int not_equal = 263;
	public final static int less_equal = 264;
	public final static int great_equal = 265;
	public final static int concatenationop = 266;
	public final static int assign_sign = 267;

	/**
	 * Reserved words, in the order AND OR NOT CASE WHEN THEN ELSE END TABLE from 300.
	 */
	public final static int rrw_and = 300;
	public final static int rrw_or = 301;
	public final static int rrw_not = 302;
	public final static int rrw_case = 303;
	public final static int rrw_when = 304;
	public final static int rrw_then = 305;
	public final static int rrw_else = 306;
	public final static int rrw_end = 307;

	/**
	 * Text between the quotes of a string literal, with doubled quotes made single, so 'it''s'
	 * gives it's. Text that is not quoted is returned as it is.
	 */
	public static String getStringInsideLiteral(String literal) {
		if (literal == null || literal.length() < 2 || !literal.startsWith("'") || !literal.endsWith("'")) {
			return literal;
		}
		return literal.substring(1, literal.length() - 1).replace("''", "'");
	}
}
