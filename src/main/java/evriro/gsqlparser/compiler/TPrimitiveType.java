package evriro.gsqlparser.compiler;

/**
 * Data type of an evaluated value.
 */
public enum TPrimitiveType {
	String
}
