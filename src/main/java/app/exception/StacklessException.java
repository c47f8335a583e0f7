package app.exception;

/** Abstract base class for exceptions that do not contain stack traces. */
public abstract class StacklessException extends Exception {
	/**
	 * True when the surefire test class path system property is set, i.e. when running under tests.
	 */
	public static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;

	public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

	/**
	 * Returning without capturing the stack means constructing these exceptions never walks the
	 * call stack.
	 */
	@Override
	public final synchronized Throwable fillInStackTrace() {
		return null;
	}
}
