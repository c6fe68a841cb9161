package evriro.gsqlparser.compiler;

import java.util.Stack;

/**
 * Looks names up in the scopes of a frame stack.
 */
public class TSymbolTableManager {

	/**
	 * Searches the frames from the top down, each scope and then the scopes that enclose it, and
	 * returns the first variable whose name equals the given one, ignoring case; null when none
	 * does.
	 */
	public static TVariable searchSymbolVariable(Stack<TFrame> frameStack, String name) {
		if (frameStack == null || name == null) return null;
		for (int i = frameStack.size() - 1; i >= 0; i--) {
			for (TScope scope = frameStack.get(i).getScope(); scope != null; scope = scope.getEnclosingScope()) {
				for (TVariable variable : scope.getVariables()) {
					if (name.equalsIgnoreCase(variable.getName())) {
						return variable;
					}
				}
			}
		}
		return null;
	}
}
