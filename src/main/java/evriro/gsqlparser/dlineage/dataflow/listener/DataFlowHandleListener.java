package evriro.gsqlparser.dlineage.dataflow.listener;

/**
 * Receives notice of the progress of a data-flow analysis.
 */
public interface DataFlowHandleListener {
}
