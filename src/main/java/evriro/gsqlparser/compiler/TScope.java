package evriro.gsqlparser.compiler;

import java.util.ArrayList;
import java.util.List;

/**
 * The variables declared in one statement, and the scope that encloses it.
 */
public class TScope {
	private TScope enclosingScope;
	private boolean routine;
	private List<TVariable> variables = new ArrayList<TVariable>();

	public TScope() {
		this(false);
	}

	/**
	 * A routine scope is that of a procedure, function or block.
	 */
	public TScope(boolean routine) {
		this.routine = routine;
	}

	public TScope getEnclosingScope() {
		return enclosingScope;
	}

	public void setEnclosingScope(TScope enclosingScope) {
		this.enclosingScope = enclosingScope;
	}

	public boolean isRoutine() {
		return routine;
	}

	public List<TVariable> getVariables() {
		return variables;
	}

	public void addVariable(TVariable variable) {
		variables.add(variable);
	}
}
