/*
 * Provides one shared, preallocated StacklessException whose stack trace is set to the empty
 * array.
 */
package app.exception;

public final class PrebuiltStacklessException extends StacklessException {

  public static final PrebuiltStacklessException instance;
  static {
    instance = new PrebuiltStacklessException();
    instance.setStackTrace(emptyStackTrace);
  }
}
