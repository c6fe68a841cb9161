package evriro.gsqlparser;

/**
 * Base of the statement iterators.
 */
public abstract class TVisitorAbs {
}
