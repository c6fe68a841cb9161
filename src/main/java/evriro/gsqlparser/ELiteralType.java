package evriro.gsqlparser;

/**
 * Kind of a literal constant.
 */
public enum ELiteralType {
	etString, etNumber
}
