package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.util.SQLUtil;

import java.util.Stack;

/**
 * State of the analysis running on the current thread: the manager with its relationship id
 * counter, the option, the stack of statements being analysed and the hash of the current SQL
 * text. Each thread has its own.
 */
public class ModelBindingManager {

	private static final ThreadLocal<ModelBindingManager> localManager = new ThreadLocal<ModelBindingManager>();

	private static final ThreadLocal<Option> localOption = ThreadLocal.withInitial(Option::new);

	private static final ThreadLocal<Stack<TCustomSqlStatement>> localStmtStack = ThreadLocal
			.withInitial(Stack::new);

	private static final ThreadLocal<String> localHash = new ThreadLocal<String>();

	/**
	 * The last relationship id given out; each new relationship adds one.
	 */
	public long RELATION_ID = 0;

	/**
	 * The manager of the current thread, created when the thread has none.
	 */
	public static ModelBindingManager get() {
		if (localManager.get() == null) {
			localManager.set(new ModelBindingManager());
		}
		return localManager.get();
	}

	public static void set(ModelBindingManager manager) {
		localManager.set(manager);
	}

	/**
	 * The option of the current thread, a default one until one is set.
	 */
	public static Option getGlobalOption() {
		return localOption.get();
	}

	public static void setGlobalOption(Option option) {
		localOption.set(option);
	}

	/**
	 * The statements being analysed on the current thread, the innermost on top.
	 */
	public static Stack<TCustomSqlStatement> getGlobalStmtStack() {
		return localStmtStack.get();
	}

	/**
	 * The hash of the SQL text being analysed on the current thread.
	 */
	public static String getGlobalHash() {
		return localHash.get();
	}

	public static void setGlobalHash(String hash) {
		localHash.set(hash);
	}

	/**
	 * The MD5 hex of the statement's text.
	 */
	public String getSqlHash(TCustomSqlStatement stmt) {
		return SQLUtil.stringToMD5(stmt.toString());
	}
}
