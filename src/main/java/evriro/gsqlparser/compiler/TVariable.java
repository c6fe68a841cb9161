package evriro.gsqlparser.compiler;

/**
 * A declared variable and the text last assigned to it.
 */
public class TVariable {
	private String name;
	private String variableStr;

	public TVariable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getVariableStr() {
		return variableStr;
	}

	public void setVariableStr(String variableStr) {
		this.variableStr = variableStr;
	}
}
