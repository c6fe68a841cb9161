package evriro.gsqlparser;

import evriro.gsqlparser.compiler.TFrame;
import evriro.gsqlparser.compiler.TScope;
import evriro.gsqlparser.nodes.TParseTreeNode;

import java.util.Stack;

/**
 * Base of every SQL statement: its vendor, kind, the node it is built from and the scope of the
 * names it declares.
 */
public class TCustomSqlStatement extends TParseTreeNode {
	public EDbVendor dbvendor;
	public ESqlStatementType sqlstatementtype = ESqlStatementType.sstunknown;
	public TParseTreeNode rootNode;
	protected TScope stmtScope = new TScope();

	private TCustomSqlStatement parentStmt;
	private Stack<TFrame> frameStack;

	public TCustomSqlStatement(EDbVendor dbvendor) {
		this.dbvendor = dbvendor;
	}

	/**
	 * Records the enclosing statement; subclasses parse their nodes after calling this.
	 */
	public int doParseStatement(TCustomSqlStatement psql) {
		parentStmt = psql;
		return 0;
	}

	public TCustomSqlStatement getParentStmt() {
		return parentStmt;
	}

	/**
	 * The frame stack of the top-level statement, which starts with one global frame.
	 */
	public Stack<TFrame> getFrameStack() {
		if (parentStmt != null) return parentStmt.getFrameStack();
		if (frameStack == null) {
			frameStack = new Stack<TFrame>();
			new TFrame(new TScope()).pushMeToStack(frameStack);
		}
		return frameStack;
	}

	/**
	 * The comments just before the start token, white space between them skipped, or null when
	 * there are none.
	 */
	public String getCommentBeforeNode() {
		if (getStartToken() == null) return null;
		String comment = null;
		for (TSourceToken st = getStartToken().getPrevTokenInChain(); st != null && st.isnonsolidtoken(); st = st.getPrevTokenInChain()) {
			if (st.tokencode == TBaseType.cmtdoublehyphen || st.tokencode == TBaseType.cmtslashstar) {
				comment = comment == null ? st.astext : st.astext + "\n" + comment;
			}
		}
		return comment;
	}
}
