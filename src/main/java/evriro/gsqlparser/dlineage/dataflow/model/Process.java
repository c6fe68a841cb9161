package evriro.gsqlparser.dlineage.dataflow.model;

/**
 * The SQL process through which a relationship takes effect.
 */
public class Process {
}
