package evriro.gsqlparser.compiler;

import java.util.Stack;

/**
 * A scope while it is active on a frame stack.
 */
public class TFrame {
	private TScope scope;

	public TFrame(TScope scope) {
		this.scope = scope;
	}

	public TScope getScope() {
		return scope;
	}

	public void pushMeToStack(Stack<TFrame> stack) {
		stack.push(this);
	}

	public void popMeFromStack(Stack<TFrame> stack) {
		stack.remove(this);
	}
}
