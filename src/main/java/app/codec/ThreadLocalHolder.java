/*
 * Holds one shared, untyped ThreadLocal for keeping a per-thread value.
 */
package app.codec;

public abstract class ThreadLocalHolder {
  public final static ThreadLocal threadLocal = new ThreadLocal();
}
